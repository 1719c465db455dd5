/*
 * Gives each test a fresh site process, a temporary user.home and a settings file naming that
 * site's feed and the empty install and download folders. Tests build forms with startForm and
 * drive SwingWorkers with run, which answers option dialogs through answer and then polls the
 * status label; stopSite disposes every form built and destroys the site.
 */
package com.selrador.lpc;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Each test gets a temporary user.home whose settings point the feed at a fresh stand-in of the
 * plugin site, and empty install and download folders, so the program starts without a prompt.
 */
abstract class ProgramTestBase {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    PluginSiteProcess site;
    File home;
    File install;
    File downloads;
    private final List<PluginCompendiumForm> forms = new ArrayList<PluginCompendiumForm>();

    @Before
    public void startSite() throws Exception {
        site = new PluginSiteProcess(tmp.newFolder("work"));
        home = tmp.newFolder("home");
        install = tmp.newFolder("Plugins");
        downloads = tmp.newFolder("downloads");
        System.setProperty("user.home", home.getPath());
        writeSettings(site.favoritesUrl);
    }

    @After
    public void stopSite() throws Exception {
        SwingUtilities.invokeAndWait(() -> forms.forEach(PluginCompendiumForm::dispose));
        site.close();
    }

    void writeSettings(String feedUrl) throws IOException {
        File dir = new File(home, ".PluginCompendium");
        dir.mkdirs();
        try (Writer w = new FileWriter(new File(dir, "lpc-usersettings.properties"))) {
            // Backslashes are doubled because the properties format reads a backslash as an
            // escape: C:\work\Plugins would load as C:workPlugins.
            w.write("pluginInstallPath=" + install.getPath().replace("\\", "\\\\") + "\n");
            w.write("pluginDownloadPath=" + downloads.getPath().replace("\\", "\\\\") + "\n");
            w.write("pluginFeedUrl=" + feedUrl + "\n");
            w.write("autoUpdateCheck=true\nlastVersion=1.0\n");
        }
    }

    PluginCompendiumForm startForm() throws Exception {
        // The one-element array carries the form out of the lambda; invokeAndWait returns only
        // once the event thread has built it.
        PluginCompendiumForm[] form = new PluginCompendiumForm[1];
        SwingUtilities.invokeAndWait(() -> form[0] = new PluginCompendiumForm());
        forms.add(form[0]);
        return form[0];
    }

    /** Copies one hosted plugin's files into the install folder, as a hand install would. */
    void copyHosted(String id) throws IOException {
        PluginSiteProcess.copyTree(new File(site.folder, id).toPath(), install.toPath());
    }

    void write(File file, String text) throws IOException {
        file.getParentFile().mkdirs();
        try (Writer w = new FileWriter(file)) {
            w.write(text);
        }
    }

    static LotroPlugin named(List<LotroPlugin> plugins, String name) {
        for (LotroPlugin p : plugins) {
            if (name.equals(p.getName())) {
                return p;
            }
        }
        return null;
    }

    /**
     * Runs the worker, gives the dialogs it shows the answers, in turn, and waits until its done()
     * has set a status that starts with finalStatus.
     */
    static void run(SwingWorker<?, ?> worker, JLabel status, String finalStatus, Object... answers) throws Exception {
        // Clearing the label keeps a status from an earlier run from ending the wait at once.
        status.setText("");
        worker.execute();
        // Each answer waits, without a time limit, for a dialog to show, so answers go to dialogs
        // in the order they appear.
        for (Object answer : answers) {
            answer(answer);
        }
        try {
            // get returns when doInBackground ends, but done() may still be queued on the event
            // thread, hence the polling below.
            worker.get();
        } catch (ExecutionException e) {
            // done() reports it in the status.
        }
        // Polls every 50 ms for up to 20 seconds; on timeout the assertion fails with the last
        // status as its message.
        long end = System.currentTimeMillis() + 20000;
        while (!String.valueOf(status.getText()).startsWith(finalStatus) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        // Running an empty task on the event thread and waiting for it lets events already queued
        // finish before the check.
        SwingUtilities.invokeAndWait(() -> { });
        assertTrue(status.getText(), status.getText().startsWith(finalStatus));
    }

    /** Waits for a shown option dialog, checks that the event thread shows it, and answers it. */
    static void answer(Object value) throws Exception {
        List<JOptionPane> panes = new ArrayList<JOptionPane>();
        while (panes.isEmpty()) {
            Thread.sleep(50);
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    panes.addAll(find(((JDialog) w).getContentPane(), JOptionPane.class));
                }
            }
        }
        // Any thread caught inside a JOptionPane show method must be the event thread, so a dialog
        // shown straight from a worker's background thread fails the test.
        for (Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement e : t.getValue()) {
                if (e.getClassName().equals(JOptionPane.class.getName()) && e.getMethodName().startsWith("show")) {
                    assertTrue(t.getKey().getName(), t.getKey().getName().startsWith("AWT-EventQueue"));
                }
            }
        }
        // Setting the value hides a dialog made by JOptionPane and makes its show call return that
        // value; only the first pane found is answered.
        SwingUtilities.invokeAndWait(() -> panes.get(0).setValue(value));
    }

    static <T extends Component> List<T> find(Container root, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(find((Container) c, type));
            }
        }
        return found;
    }

    /** The installed grid has six columns, the grid of new plugins seven. */
    static JTable grid(PluginCompendiumForm form, int columns) {
        // Tables are told apart by column count alone; the first one with the count is returned,
        // or null if none has it.
        for (JTable t : find(form.getContentPane(), JTable.class)) {
            if (t.getColumnCount() == columns) {
                return t;
            }
        }
        return null;
    }
}
