package com.selrador.lpc;

import java.util.LinkedList;
import java.util.List;

/**
 * Outcome of installing one plugin: a success flag and the ids of the plugins it depends on.
 */
public class PluginInstallResponse {

	private boolean successful;
	private List<Integer> dependencies;

	/**
	 * Starts with an empty list so callers can loop over dependencies without a null check.
	 */
	public PluginInstallResponse(boolean successful) {
		this.successful = successful;
		this.dependencies = new LinkedList<Integer>();
	}

	/**
	 * The list is kept as given, null included.
	 */
	public PluginInstallResponse(boolean successful, List<Integer> dependencies) {
		this.successful = successful;
		this.dependencies = dependencies;
	}

	/**
	 * @return the successful
	 */
	public final boolean isSuccessful() {
		return successful;
	}
	/**
	 * @param successful the successful to set
	 */
	public final void setSuccessful(boolean successful) {
		this.successful = successful;
	}
	/**
	 * @return the dependencies
	 */
	public final List<Integer> getDependencies() {
		return dependencies;
	}
	/**
	 * @param dependencies the dependencies to set
	 */
	public final void setDependencies(List<Integer> dependencies) {
		this.dependencies = dependencies;
	}
}
