/*
 * Installs a queue of plugins on a background thread and reports progress to a progress bar and a
 * status label. doInBackground takes plugins from the front of the shared list, asks the agent to
 * install each one and appends the dependencies of each successful install. Status sent through
 * publish reaches process on the event thread. done runs on the event thread afterwards,
 * re-enables the buttons, shows the outcome and asks the form to refresh its plugin list.
 */
package com.selrador.lpc;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

public class PluginInstallThread extends SwingWorker<Void, PluginInstallThread.InstallStatus>
{
	public static class InstallStatus
	{
		private String message;
		private int progress;

		private InstallStatus()
		{

		}

		public InstallStatus (String message, int progress)
		{
			this.message = message;
			this.progress = progress;
		}

		/**
		 * @return the message
		 */
		public String getMessage() {
			return message;
		}

		/**
		 * @return the progress
		 */
		public int getProgress() {
			return progress;
		}

	}

	public enum InstallType
	{
		Update,
		Install;
	}

	private InstallType type;
	private LotroInterfaceAgent agent;
	private List<LotroPlugin> plugins;
	private PluginCompendiumForm form;
	private JProgressBar progressBar;
	private JLabel statusLabel;
	private JButton[] buttons;

	public PluginInstallThread(InstallType type, LotroInterfaceAgent agent, List<LotroPlugin> plugins,
			PluginCompendiumForm form, JProgressBar progressBar, JLabel statusLabel, JButton[] buttons)
	{
		super();
		this.type = type;
		this.agent = agent;
		this.plugins = plugins;
		this.form = form;
		this.progressBar = progressBar;
		this.statusLabel = statusLabel;
		this.buttons = buttons;
	}

	/* (non-Javadoc)
	 * @see javax.swing.SwingWorker#process(java.util.List)
	 */
	@Override
	protected void process(List<InstallStatus> chunks) {
		// Several publishes may arrive in one call, so only the newest status is shown.
		if (!chunks.isEmpty())
		{
			InstallStatus stat = chunks.get(chunks.size()-1);
			progressBar.setValue(stat.getProgress());
			statusLabel.setText(stat.getMessage());
		}
	}

	/* (non-Javadoc)
	 * @see javax.swing.SwingWorker#doInBackground()
	 */
	@Override
	protected Void doInBackground() throws Exception
	{
		Map<Integer, LotroPlugin> finished = new HashMap<Integer, LotroPlugin>();
		PluginProgressCallback callback = new PluginProgressCallback()
		{

			@Override
			public void alert(String message)
			{
				// The dialog is shown on the event thread; the install waits until it is closed.
				try
				{
					// invokeAndWait blocks this worker thread until the dialog is dismissed;
					// interruption or a dialog error is rethrown unchecked, which ends the install
					// as a failure.
					SwingUtilities.invokeAndWait(() -> JOptionPane.showMessageDialog(form, message));
				}
				catch (InterruptedException | InvocationTargetException e)
				{
					throw new IllegalStateException(e);
				}
			}

			@Override
			public void progress(String message, Integer percent)
			{
				publish(new InstallStatus (message, percent));
			}
		};

		// The caller's list is consumed and extended here, so nothing else may change it while the
		// worker runs; cancellation is checked only between plugins.
		while (!isCancelled() && !plugins.isEmpty())
		{
			LotroPlugin plugin = plugins.remove(0);

			// Plugins already processed are skipped whether or not they succeeded, which also
			// stops dependency cycles from looping.
			if (finished.containsKey(plugin.getId()))
			{
				continue;
			}

			String oldVersion = plugin.getVersion();
			if (type == InstallType.Update)
			{
				// The agent installs the version held in version, so an update first swaps in the
				// new version and restores the old one if the install fails.
				plugin.setVersion(plugin.getNewVersion());
			}

			PluginInstallResponse resp = this.agent.installPlugin(plugin, callback);
			// Recorded before the result is checked, so a failed plugin is not retried when it is
			// queued again as a dependency.
			finished.put(plugin.getId(), plugin);
			if (resp != null && resp.isSuccessful())
			{
				plugin.setSelected(false);
				for (Integer dependency : resp.getDependencies())
				{
					LotroPlugin depPlug = agent.getIdToPluginMapping().get(dependency);
					if (!finished.containsKey(dependency) && depPlug != null)
					{
						// Dependencies are queued as installs of their current version; for
						// example, if plugin 10 reports [20, 30] and 20 is already finished, only
						// 30 is queued.
						depPlug.setNewVersion(depPlug.getVersion());
						plugins.add(depPlug);
					}
				}
			}
			else
			{
				if (type == InstallType.Update)
				{
					plugin.setVersion(oldVersion);
				}
			}
		}

		return null;
	}

	/* (non-Javadoc)
	 * @see javax.swing.SwingWorker#done()
	 */
	@Override
	protected void done()
	{
		// Runs after completion or an exception alike. An exception is shown in the status bar.
		if (buttons != null)
		{
			for (JButton b : buttons)
			{
				b.setEnabled(true);
			}
		}
		progressBar.setValue(0);
		try
		{
			get();
			statusLabel.setText("Install Complete");
		}
		catch (InterruptedException | ExecutionException e)
		{
			// get rethrows a failure from doInBackground wrapped in ExecutionException, so the
			// underlying cause is shown.
			statusLabel.setText("Install Failed: " + e.getCause());
		}
		form.refreshPlugins(false);
	}

}
