/*
 * Receives progress messages with percentages, and alerts, during a plugin install.
 */
package com.selrador.lpc;

public interface PluginProgressCallback
{
	public void progress(String message, Integer percent);
	public void alert(String message);
}
