/*
 * Drives the installed-plugins side of the form end to end against the test plugin site: scanning
 * a new install folder, adding plugins with their dependencies, a failed download, an update and
 * removals. Each test starts a form and marks plugins selected on their LotroPlugin objects. It
 * then hands an install or removal worker to run, together with the status label, the expected
 * final status text and any dialog answers. Assertions check files under the install and downloads
 * folders and the form's installed list.
 */
package com.selrador.lpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selrador.lpc.utils.PluginXmlUtils;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class InstalledPluginsTest extends ProgramTestBase {

    /**
     * Shared by every worker this class starts; the status label also goes to run along with the
     * expected final text.
     */
    private final JProgressBar bar = new JProgressBar();
    private final JLabel status = new JLabel();

    /**
     * Installs one plugin found by name in the filtered available list: it is marked selected and
     * handed, in a mutable list, to an Install worker that uses the form's agent.
     */
    private void add(PluginCompendiumForm form, String name, String finalStatus, Object... answers) throws Exception {
        LotroPlugin plugin = named(form.getFilteredAllPlugins(), name);
        plugin.setSelected(true);
        List<LotroPlugin> list = new LinkedList<LotroPlugin>(Arrays.asList(plugin));
        run(new PluginInstallThread(PluginInstallThread.InstallType.Install, form.getAgent(), list, form, bar, status, null),
                status, finalStatus, answers);
    }

    @Test(timeout = 60000)
    public void scanOfNewInstallPathListsManagedAndUnmanaged() throws Exception {
        // An empty second folder that later becomes the install path, so the scan runs on a
        // location the form has not seen.
        File other = tmp.newFolder("OtherPlugins");
        PluginCompendiumForm form = startForm();
        assertTrue(form.getInstalledPlugins().isEmpty());

        install = other;
        copyHosted("101");
        // Alpha is installed at 0.9 with a config, older than the feed's 1.0, making it a managed
        // plugin that has an update.
        write(new File(other, "Selrador/Alpha.plugincompendium"), "<PluginConfig><Id>101</Id><Name>Alpha</Name>"
                + "<Author>Selrador</Author><Version>0.9</Version><DownloadUrl>" + site.base + "/downloads/download101</DownloadUrl>"
                + "<Descriptors><descriptor>Selrador\\Alpha.plugin</descriptor></Descriptors></PluginConfig>");
        // Two loose descriptors made from Beta's by renaming, with no config beside them.
        String bare = new String(Files.readAllBytes(new File(site.folder, "102/Selrador/Beta.plugin").toPath()), "UTF-8");
        write(new File(other, "Loose/Original.plugin"), bare.replace(">Beta<", ">Delta Original<"));
        write(new File(other, "Loose/Ignored.plugin"), bare.replace(">Beta<", ">Ignored<"));

        // The path field is found by its text matching the configured path; the rescan is
        // triggered by setting new text and firing focusLost on the event thread.
        JTextField path = find(form.getContentPane(), JTextField.class).stream()
                .filter(f -> f.getText().equals(form.getAgent().getConfig().getPluginInstallPathString())).findFirst().get();
        SwingUtilities.invokeAndWait(() -> {
            path.setText(other.getAbsolutePath());
            for (FocusListener l : path.getFocusListeners()) {
                l.focusLost(new FocusEvent(path, FocusEvent.FOCUS_LOST));
            }
        });

        List<LotroPlugin> installed = form.getInstalledPlugins();
        // Only two entries, Alpha and one unmanaged plugin; the second loose descriptor is not
        // among them.
        assertEquals(2, installed.size());
        LotroPlugin alpha = named(installed, "Alpha");
        assertEquals("0.9", alpha.getVersion());
        assertEquals("1.0", alpha.getNewVersion());
        // Without a config beside it, the unmanaged plugin has no feed id.
        assertNull(named(installed, "Delta").getId());

        JTable grid = grid(form, 6);
        // Rows are checked by name, since their order is not asserted.
        for (int row = 0; row < 2; row++) {
            Component name = grid.prepareRenderer(grid.getCellRenderer(row, 1), row, 1);
            Component box = grid.prepareRenderer(grid.getCellRenderer(row, 0), row, 0);
            if ("Alpha".equals(grid.getValueAt(row, 1))) {
                // A managed row gets light yellow and an enabled checkbox; the unmanaged row is
                // light gray, labelled (Unmanaged), with its checkbox disabled.
                assertEquals(PluginTableCellRenderer.LightYellow, name.getBackground());
                assertTrue(box.isEnabled());
            } else {
                assertEquals("Delta (Unmanaged)", ((JLabel) name).getText());
                assertEquals(PluginTableCellRenderer.LightGray, name.getBackground());
                assertFalse(box.isEnabled());
            }
        }
    }

    @Test(timeout = 60000)
    public void addInstallsThePluginAndItsDependencies() throws Exception {
        PluginCompendiumForm form = startForm();
        // Beta pulls in Gamma, which in turn names Alpha, so three plugins end up installed.
        add(form, "Beta", "Install Complete");

        // The downloaded archive is kept under downloads with the feed's file name.
        assertTrue(new File(downloads, "Beta-2.1.zip").isFile());
        assertTrue(new File(install, "Selrador/Beta/Main.lua").isFile());
        // The config written for Beta records Gamma's id 103 as its dependency.
        assertEquals(Arrays.asList(103), PluginXmlUtils.readConfigXml(new File(install, "Selrador/Beta.plugincompendium"))
                .getDependencies().getDependency());
        // Gamma, Beta's dependency in lpc.properties, comes in an archive under Plugins/ and names Alpha itself.
        assertTrue(new File(install, "Gamma/Gamma.plugin").isFile());
        // The Plugins/ prefix inside Gamma's archive is dropped on extraction.
        assertFalse(new File(install, "Plugins").exists());
        assertTrue(new File(install, "Selrador/Alpha.plugin").isFile());
        assertEquals(3, form.getInstalledPlugins().size());
        // Afterwards the filtered available list holds only plugins with no install path.
        assertTrue(form.getFilteredAllPlugins().stream().allMatch(p -> p.getInstallPath() == null));
    }

    @Test(timeout = 60000)
    public void failedAddAlertsAndKeepsNoPartialArchive() throws Exception {
        PluginCompendiumForm form = startForm();
        LotroPlugin alpha = named(form.getFilteredAllPlugins(), "Alpha");
        String url = alpha.getDownloadUrl();
        // A loopback server on a free port, accepting one connection, serves the truncated
        // download.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                // The connection closes after 4 of the 1000 bytes it announces.
                try (Socket s = server.accept()) {
                    s.getInputStream().read(new byte[8192]);
                    s.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 1000\r\n\r\nPK\3\4".getBytes("ISO-8859-1"));
                } catch (IOException e) {
                    // The install reports it.
                }
            }).start();
            alpha.setDownloadUrl("http://127.0.0.1:" + server.getLocalPort() + "/downloads/download101");
            // The final status still reads Install Complete; OK_OPTION answers the alert raised
            // for the broken download.
            add(form, "Alpha", "Install Complete", JOptionPane.OK_OPTION);
        }
        // Neither the partial archive nor an extracted folder is left behind.
        assertFalse(new File(downloads, "Alpha-1.0.zip").exists());
        assertFalse(new File(install, "Selrador").exists());

        // A feed entry without a file name makes the worker itself throw.
        alpha.setDownloadUrl(url);
        // With no archive name the worker throws, and the exception's class name appears in the
        // status.
        alpha.setCompressedFile(null);
        add(form, "Alpha", "Install Failed: java.lang.NullPointerException");

        // With the URL and name restored, the same plugin installs normally, so the earlier
        // failures left nothing in the way.
        alpha.setCompressedFile("Alpha-1.0.zip");
        add(form, "Alpha", "Install Complete");
        assertTrue(new File(install, "Selrador/Alpha/Main.lua").isFile());
    }

    @Test(timeout = 60000)
    public void updateReinstallsNewVersionWithoutOldDescriptor() throws Exception {
        PluginCompendiumForm form = startForm();
        // Gamma 0.5 is installed, then the hosted copy gets a renamed descriptor at 0.6 and the
        // list is refreshed on the event thread.
        add(form, "Gamma", "Install Complete");
        File hosted = new File(site.folder, "103/Plugins/Gamma");
        String plugin = new String(Files.readAllBytes(new File(hosted, "Gamma.plugin").toPath()), "UTF-8");
        new File(hosted, "Gamma.plugin").delete();
        write(new File(hosted, "GammaMain.plugin"), plugin.replace("0.5", "0.6"));
        SwingUtilities.invokeAndWait(() -> form.refreshPlugins(true));

        LotroPlugin gamma = named(form.getInstalledPlugins(), "Gamma");
        assertEquals("0.6", gamma.getNewVersion());
        gamma.setSelected(true);
        List<LotroPlugin> list = new LinkedList<LotroPlugin>(Arrays.asList(gamma));
        // An Update worker must leave no descriptor from the old version behind.
        run(new PluginInstallThread(PluginInstallThread.InstallType.Update, form.getAgent(), list, form, bar, status, null),
                status, "Install Complete");

        assertFalse(new File(install, "Gamma/Gamma.plugin").exists());
        assertTrue(new File(install, "Gamma/GammaMain.plugin").isFile());
        assertEquals("0.6", named(form.getInstalledPlugins(), "Gamma").getVersion());
    }

    @Test(timeout = 60000)
    public void removeDeletesTheInstallFolder() throws Exception {
        PluginCompendiumForm form = startForm();
        // Installing Gamma also installs Alpha, its dependency; only Gamma is marked for removal.
        add(form, "Gamma", "Install Complete");
        named(form.getInstalledPlugins(), "Gamma").setSelected(true);

        run(new PluginRemovalThread(form.getAgent(), form, bar, status, null), status, "Removal Complete");

        // Gamma's folder is gone, Alpha's files stay, and one plugin remains installed.
        assertFalse(new File(install, "Gamma").exists());
        assertTrue(new File(install, "Selrador/Alpha.plugin").isFile());
        assertEquals(1, form.getInstalledPlugins().size());
    }

    @Test(timeout = 60000)
    public void removeAsksBeforeDeletingAllOrAFolderWithOthers() throws Exception {
        PluginCompendiumForm form = startForm();
        // Beta, Gamma and Alpha are installed, and all three are marked.
        add(form, "Beta", "Install Complete");
        form.getInstalledPlugins().forEach(p -> p.setSelected(true));

        // NO to the question about removing every plugin keeps all three.
        run(new PluginRemovalThread(form.getAgent(), form, bar, status, null), status, "Removal Complete", JOptionPane.NO_OPTION);
        assertEquals(3, form.getInstalledPlugins().size());

        // Alpha shares its folder with Beta.
        named(form.getInstalledPlugins(), "Alpha").setSelected(true);
        // Only Alpha is marked now (had the first run left Gamma marked, Gamma would go too), yet
        // YES to the shared-folder question deletes all of Selrador, taking Beta with it.
        run(new PluginRemovalThread(form.getAgent(), form, bar, status, null), status, "Removal Complete", JOptionPane.YES_OPTION);
        assertFalse(new File(install, "Selrador").exists());
        assertEquals("Gamma", form.getInstalledPlugins().get(0).getName());
        assertEquals(1, form.getInstalledPlugins().size());
    }
}
