/*
 * Checks the form as a whole: start-up through main with a splash shown before the tabs, the
 * first-start folder prompt and settings file in a separate JVM, and the header checkbox of the
 * available-plugins table ticking and clearing every listed row.
 */
package com.selrador.lpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Properties;

import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

import org.junit.Test;

public class PluginCompendiumFormTest extends ProgramTestBase {

    @Test(timeout = 60000)
    public void startsFromMainWithSplashThenTabs() throws Exception {
        PluginCompendiumForm.main(new String[0]);
        PluginCompendiumForm form = null;
        // The form is looked up among the open frames, polled every 100 ms until one is showing;
        // the test timeout bounds the wait.
        while (form == null) {
            for (Frame f : Frame.getFrames()) {
                if (f instanceof PluginCompendiumForm && f.isShowing()) {
                    form = (PluginCompendiumForm) f;
                }
            }
            Thread.sleep(100);
        }
        try {
            Properties lpc = new Properties();
            lpc.load(ClassLoader.getSystemResourceAsStream("lpc.properties"));
            // The expected title carries the version read from lpc.properties on the classpath.
            assertEquals("LOTRO Plugin Compendium (LPC) (v" + lpc.getProperty("version") + ")", form.getTitle());
            JTabbedPane tabs = find(form.getContentPane(), JTabbedPane.class).get(0);
            // While the splash is up the tabs are not showing, though their titles are already
            // set.
            assertFalse("splash first", tabs.isShowing());
            assertEquals("Installed Plugins", tabs.getTitleAt(0));
            assertEquals("Add New Plugins", tabs.getTitleAt(1));
            assertEquals("Configuration", tabs.getTitleAt(2));
            // Waits for the tabs to replace the splash before counting the four listed plugins.
            while (!tabs.isShowing()) {
                Thread.sleep(100);
            }
            assertEquals(4, form.getFilteredAllPlugins().size());
        } finally {
            // Disposed on the event thread so the frame does not outlive the test.
            SwingUtilities.invokeAndWait(form::dispose);
        }
    }

    @Test(timeout = 60000)
    public void firstStartAsksForFolderAndExitWritesSettingsReadOnNextStart() throws Exception {
        File fresh = tmp.newFolder("fresh");
        // A child JVM with an empty user.home has no settings; -Xlog:class+load prints each class
        // as it loads, so the first load of the option pane UI shows the folder prompt is up.
        Process p = new ProcessBuilder(PluginSiteProcess.JAVA, "-Duser.home=" + fresh, "-Xlog:class+load=info",
                "-cp", System.getProperty("java.class.path"), PluginCompendiumForm.class.getName())
                .redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(p.getInputStream()));
        String line;
        // The trailing space matches that class itself and not nested classes such as
        // BasicOptionPaneUI$Handler.
        while ((line = out.readLine()) != null && !line.contains("javax.swing.plaf.basic.BasicOptionPaneUI ")) {
            // The folder prompt comes before any settings file exists.
        }
        assertNotNull("the folder prompt was not shown", line);
        File settings = new File(fresh, ".PluginCompendium/lpc-usersettings.properties");
        // No settings file exists while the prompt is open; it exists once the process has been
        // destroyed and waited for, so it is written as the process exits.
        assertFalse(settings.exists());
        p.destroy();
        p.waitFor();
        assertTrue(settings.exists());

        // Pointing this JVM's user.home at the same folder makes a new config read that file.
        System.setProperty("user.home", fresh.getPath());
        PluginCompendiumConfig next = new PluginCompendiumConfig();
        // The saved file is used instead of defaults, reports no version change and keeps the
        // default feed URL.
        assertFalse(next.isUsingDefaults());
        assertFalse("no prompt on the next start", next.hasVersionChanged());
        assertEquals("https://api.lotrointerface.com/fav/plugincompendium.xml", next.getPluginFeedUrl());
    }

    @Test(timeout = 60000)
    public void headerCheckboxTicksAndClearsEveryRow() throws Exception {
        PluginCompendiumForm form = startForm();
        JTable grid = grid(form, 7);
        JTableHeader header = grid.getTableHeader();
        Rectangle cell = header.getHeaderRect(0);
        // A click five pixels inside header column 0, where the checkbox is drawn.
        MouseEvent click = new MouseEvent(header, MouseEvent.MOUSE_CLICKED, 0, 0, cell.x + 5, cell.y + 5, 1, false);

        // The first click ticks all four listed plugins, and the same click again clears them;
        // each is dispatched on the event thread.
        SwingUtilities.invokeAndWait(() -> header.dispatchEvent(click));
        assertEquals(4, form.getFilteredAllPlugins().size());
        for (LotroPlugin p : form.getFilteredAllPlugins()) {
            assertTrue(p.getName(), p.isSelected());
        }
        SwingUtilities.invokeAndWait(() -> header.dispatchEvent(click));
        for (LotroPlugin p : form.getFilteredAllPlugins()) {
            assertFalse(p.getName(), p.isSelected());
        }
    }
}
