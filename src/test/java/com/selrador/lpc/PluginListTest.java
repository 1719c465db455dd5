/*
 * Tests the available-plugins list built from the static list and the feed served by the test
 * site: its order, the fields taken from hosted descriptors, marking of installed plugins,
 * filtering, the details pane, the RSS feed and an unreachable feed. installAlphaByHand places
 * Alpha in the install folder with a config and no worker, so the list sees it as installed.
 */
package com.selrador.lpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.selrador.lpc.exception.LpcException;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class PluginListTest extends ProgramTestBase {

    /**
     * Writes a config at version 1.0, the feed's version, with no links or dependencies.
     */
    private void installAlphaByHand() throws Exception {
        copyHosted("101");
        write(new File(install, "Selrador/Alpha.plugincompendium"), "<PluginConfig><Id>101</Id><Name>Alpha</Name>"
                + "<Author>Selrador</Author><Version>1.0</Version>"
                + "<Descriptors><descriptor>Selrador\\Alpha.plugin</descriptor></Descriptors></PluginConfig>");
    }

    @Test(timeout = 60000)
    public void listsStaticThenFeedNewestFirstMarkingAndHidingInstalled() throws Exception {
        installAlphaByHand();
        // Truncating to whole seconds before adding a day makes Beta the newest and lets the Date
        // compare equal after a round trip at second precision: 12345 ms becomes 12000, then
        // 86412000.
        long newest = System.currentTimeMillis() / 1000 * 1000 + 86400000L;
        new File(site.folder, "102/Selrador/Beta.plugin").setLastModified(newest);
        PluginCompendiumForm form = startForm();

        List<LotroPlugin> all = form.getAgent().getAllPlugins();
        // Static entries come first, then feed entries.
        assertEquals("Static One", all.get(0).getName());
        assertEquals(4, all.size());
        LotroPlugin beta = named(all, "Beta");
        assertEquals("2.1", beta.getVersion());
        assertEquals("Selrador", beta.getAuthor());
        // The XML feed gives a download count of 0 here, where the RSS feed later gives -1.
        assertEquals(Integer.valueOf(0), beta.getDownloadCount());
        assertEquals(new Date(newest), beta.getUpdated());
        assertEquals(site.base + "/downloads/download102", beta.getDownloadUrl());
        assertNotNull("installed plugin marked", named(all, "Alpha").getInstallPath());
        // Alpha is in the full list with its install path set, but the filtered list hides it by
        // default.
        assertNull("installed plugin hidden", named(form.getFilteredAllPlugins(), "Alpha"));

        JTable grid = grid(form, 7);
        // Three rows with Alpha hidden, and Beta first since its file time is the newest.
        assertEquals(3, grid.getRowCount());
        assertEquals("Beta", grid.getValueAt(0, 1));
        JLabel updated = (JLabel) grid.prepareRenderer(grid.getCellRenderer(0, 6), 0, 6);
        // The Updated column shows the date as MM/dd/yyyy.
        assertEquals(new SimpleDateFormat("MM/dd/yyyy").format(new Date(newest)), updated.getText());
    }

    @Test(timeout = 60000)
    public void filterAndHideInstalledApplyTogether() throws Exception {
        installAlphaByHand();
        PluginCompendiumForm form = startForm();
        JCheckBox hide = find(form.getContentPane(), JCheckBox.class).stream()
                .filter(c -> "Hide Installed".equals(c.getText())).findFirst().get();
        // The filter is the first text field in the same panel as Hide Installed.
        JTextField filter = find(hide.getParent(), JTextField.class).get(0);
        JTable grid = grid(form, 7);

        // ALP matches only Alpha, so case is ignored; Alpha is hidden, so no rows appear until the
        // box is clicked, and then Alpha shows in light green.
        SwingUtilities.invokeAndWait(() -> filter.setText("ALP"));
        assertEquals(0, grid.getRowCount());
        SwingUtilities.invokeAndWait(hide::doClick);
        assertEquals(1, grid.getRowCount());
        assertEquals("Alpha", grid.getValueAt(0, 1));
        assertEquals(PluginTableCellRenderer.LightGreen, grid.prepareRenderer(grid.getCellRenderer(0, 1), 0, 1).getBackground());
        // An empty filter shows all four, and hiding installed again leaves three.
        SwingUtilities.invokeAndWait(() -> filter.setText(""));
        assertEquals(4, grid.getRowCount());
        SwingUtilities.invokeAndWait(hide::doClick);
        assertEquals(3, grid.getRowCount());
    }

    @Test(timeout = 60000)
    public void clickedRowShowsItsDetailsUnescaped() throws Exception {
        PluginCompendiumForm form = startForm();
        JTable grid = grid(form, 7);
        int row = -1;
        // Alpha's row is looked up by name because the order depends on file times.
        for (int i = 0; i < grid.getRowCount(); i++) {
            if ("Alpha".equals(grid.getValueAt(i, 1))) {
                row = i;
            }
        }
        Rectangle cell = grid.getCellRect(row, 1, true);
        int at = row;
        // Selecting the row and sending a click on the event thread makes the form fill in the
        // details.
        SwingUtilities.invokeAndWait(() -> {
            grid.setRowSelectionInterval(at, at);
            grid.dispatchEvent(new MouseEvent(grid, MouseEvent.MOUSE_CLICKED, 0, 0, cell.x + 2, cell.y + 2, 1, false));
        });

        // The ampersand in the description is shown as a plain character.
        assertEquals("Counts your bags & wallet.", find(form.getContentPane(), JTextPane.class).get(0).getText());
        List<JLabel> labels = find(form.getContentPane(), JLabel.class);
        // Version and author are joined by two spaces.
        assertTrue(labels.stream().anyMatch(l -> "1.0  Selrador".equals(l.getText())));
        assertTrue(labels.stream().anyMatch(l -> "(view)".equals(l.getText())));
        assertEquals("http://www.lotrointerface.com/downloads/info101", form.getSelectedPlugin().getInfoUrl());
    }

    @Test(timeout = 60000)
    public void rssFeedListsNameVersionIdAndPublishedDate() throws Exception {
        // A day in the past at whole seconds, set on all of Gamma's files so that the RSS
        // published date matches exactly.
        long published = System.currentTimeMillis() / 1000 * 1000 - 86400000L;
        for (File f : new File(site.folder, "103/Plugins/Gamma").listFiles()) {
            f.setLastModified(published);
        }
        // The settings point at the test site's RSS feed before the form starts.
        writeSettings(site.base + "/rss/plugincompendium.xml");
        PluginCompendiumForm form = startForm();

        LotroPlugin gamma = named(form.getAgent().getAllPlugins(), "Gamma");
        assertEquals("0.5", gamma.getVersion());
        assertEquals(Integer.valueOf(103), gamma.getId());
        assertEquals("Selrador", gamma.getAuthor());
        // RSS entries report -1 as their download count.
        assertEquals(Integer.valueOf(-1), gamma.getDownloadCount());
        assertEquals(new Date(published), gamma.getUpdated());

        // RSS lets an entry go without a description.
        File plugin = new File(site.folder, "103/Plugins/Gamma/Gamma.plugin");
        write(plugin, new String(Files.readAllBytes(plugin.toPath()), "UTF-8").replace("<Description>Needs Alpha.</Description>", ""));
        // A new agent refreshed without any form still lists all four; the entry missing its
        // description reads as null.
        LotroInterfaceAgent agent = new LotroInterfaceAgent();
        agent.refreshPlugins(true);
        assertEquals(4, agent.getAllPlugins().size());
        assertNull(named(agent.getAllPlugins(), "Gamma").getDescription());
    }

    @Test(timeout = 60000)
    public void unreachableFeedGivesMessageForTheUser() throws Exception {
        int port;
        // Binding and then closing a socket yields a port with nothing listening, so the
        // connection is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        LotroInterfaceAgent agent = new LotroInterfaceAgent();
        agent.getConfig().setPluginFeedUrl("http://127.0.0.1:" + port + "/fav/plugincompendium.xml");
        try {
            agent.refreshPlugins(true);
            fail("no listing expected");
        } catch (LpcException e) {
            // The failure arrives as an LpcException flagged to be shown to the user, with a
            // message describing the listing problem.
            assertTrue(e.isShowUserMessage());
            assertTrue(e.getMessage(), e.getMessage().startsWith("Problem while retrieving plugin listing"));
        }
    }
}
