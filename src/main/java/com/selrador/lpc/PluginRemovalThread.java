/*
 * Deletes the install folders of the plugins selected in the agent's installed list on a
 * SwingWorker background thread, reporting progress to a bar and label. doInBackground groups
 * plugins by install folder, asks for confirmation through dialogs run on the event thread, and
 * deletes whole folders, passing RemovalStatus objects through publish to process, which updates
 * the bar and label. done then re-enables the buttons, shows success or the failure cause, and has
 * the form refresh its plugin list.
 */
package com.selrador.lpc;

import com.selrador.lpc.utils.FileUtils;
import com.selrador.lpc.utils.LpcGeneralUtils;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

public class PluginRemovalThread extends SwingWorker<Void, PluginRemovalThread.RemovalStatus> {

    /**
     * Carries one status message and a 0 to 100 progress percentage from the background thread to
     * process.
     */
    public static class RemovalStatus {
        private String message;
        private int progress;
        @SuppressWarnings("unused")
        private RemovalStatus() {
        }
        public RemovalStatus(String message, int progress) {
            this.message = message;
            this.progress = progress;
        }
        public String getMessage() {return message;}
        public int getProgress() {return progress;}
    }

    private LotroInterfaceAgent agent;
    private PluginCompendiumForm form;

    private JProgressBar progressBar;
    private JLabel statusLabel;
    /**
     * Re-enabled in done; may be null, in which case no buttons are touched.
     */
    private JButton[] buttons;

    public PluginRemovalThread(LotroInterfaceAgent agent, PluginCompendiumForm form, JProgressBar progressBar, JLabel statusLabel, JButton[] buttons) {
        this.agent = agent;
        this.form = form;
        this.progressBar = progressBar;
        this.statusLabel = statusLabel;
        this.buttons = buttons;
    }

    @Override
    protected Void doInBackground() throws Exception {
        int selectedCount = 0;

        List<LotroPlugin> installedPlugins = agent.getInstalledPlugins();
        // Keyed by install folder: several plugins can share one folder, and deleting that folder
        // deletes them all, so selected and unselected names are tracked per folder.
        Map<File, Integer> folderCounts = new HashMap<File, Integer>();
        Map<File, List<String>> folderNotRemoved = new HashMap<File, List<String>>();
        Map<File, List<String>> folderRemoved = new HashMap<File, List<String>>();
        for (LotroPlugin p : installedPlugins) {
            File installPath = p.getInstallPath();

            Integer count = folderCounts.get(installPath);
            if (count == null) {
                folderCounts.put(installPath, 1);
            } else {
                folderCounts.put(installPath, count + 1);
            }

            List<String> notRemoved = folderNotRemoved.get(installPath);
            if (notRemoved == null) {
                notRemoved = new LinkedList<String>();
                folderNotRemoved.put(installPath, notRemoved);
            }
            // Unselected plugins in a folder are the ones that would be lost as a side effect of
            // deleting it.
            if (!p.isSelected()) {
                notRemoved.add(p.getName());
            }

            List<String> removed = folderRemoved.get(installPath);
            if (removed == null) {
                removed = new LinkedList<String>();
                folderRemoved.put(installPath, removed);
            }
            if (p.isSelected()) {
                selectedCount += 1;
                removed.add(p.getName());
            }
        }

        // The extra confirmation appears only when every installed plugin is selected and there
        // are at least two; a single selected plugin that is also the only one installed gets no
        // dialog.
        if (selectedCount == installedPlugins.size() && selectedCount > 1) {
            // Dialogs are shown on the event thread; the worker waits for the answer.
            FutureTask<Integer> resp = new FutureTask<Integer>(() -> JOptionPane.showConfirmDialog(form, "Are you sure you wish to delete all plugins?", "Confirm delete", JOptionPane.YES_NO_OPTION));
            SwingUtilities.invokeLater(resp);
            // get blocks this worker until the dialog on the event thread returns; any answer but
            // Yes, including closing the dialog, cancels the whole removal.
            if (resp.get() != JOptionPane.YES_OPTION) {
                return null;
            }
        }

        int count = 0;
        // The total counts every folder, including folders with nothing selected, which are
        // skipped below without advancing count; e.g. with four folders of which two have
        // selections, the two published values are 0 and 25.
        int total = folderRemoved.keySet().size();
        for (Map.Entry<File, List<String>> entry : folderRemoved.entrySet()) {
            File folder = entry.getKey();
            List<String> removeNames = entry.getValue();
            if (removeNames.isEmpty()){
                continue;
            }
            String removing = LpcGeneralUtils.commaDelimit(removeNames);

            publish(new RemovalStatus("Removing " + removing, (int) (count++ * 100.0 / total)));

            // A folder already gone from disk is skipped without a message.
            if (folder.exists()) {
                List<String> notRemoved = folderNotRemoved.get(folder);
                // If the folder also holds unselected plugins, the user must confirm losing them;
                // declining skips only this folder and the loop continues with the rest.
                if (notRemoved != null && !notRemoved.isEmpty()) {
                    String message = "Removing " + removing + " will remove the following plugin(s) as well.\n\t" +
                            LpcGeneralUtils.commaDelimit(notRemoved) + "\nProceed?";
                    FutureTask<Integer> resp = new FutureTask<Integer>(() -> JOptionPane.showConfirmDialog(form, message, "Confirm delete", JOptionPane.YES_NO_OPTION));
                    SwingUtilities.invokeLater(resp);
                    if (resp.get() != JOptionPane.YES_OPTION) {
                        continue;
                    }
                    FileUtils.delete(folder);
                } else {
                    FileUtils.delete(folder);
                }
            }
        }

        return null;
    }

    @Override
    protected void process(List<RemovalStatus> chunks) {
        // SwingWorker may coalesce several publish calls into one chunk list, so only the newest
        // status is shown.
        if (!chunks.isEmpty()) {
            RemovalStatus stat = chunks.get(chunks.size() - 1);
            progressBar.setValue(stat.getProgress());
            statusLabel.setText(stat.getMessage());
        }
    }

    @Override
    protected void done() {
        // done() runs on the event thread after doInBackground returns or throws, so the buttons
        // are re-enabled even when a removal fails, and the failure is shown in the status bar. A
        // null array means there are no buttons to restore.
        if (buttons != null) {
            for (JButton b : buttons) {
                b.setEnabled(true);
            }
        }

        progressBar.setValue(0);
        try {
            get();
            statusLabel.setText("Removal Complete");
        } catch (InterruptedException | ExecutionException e) {
            statusLabel.setText("Removal Failed: " + e.getCause());
        }

        // Runs after both success and failure, so the form's list reflects whatever was actually
        // deleted.
        form.refreshPlugins(false);
    }
}
