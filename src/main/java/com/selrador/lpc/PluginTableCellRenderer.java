/*
 * Renders the text cells of the installed-plugins and all-plugins tables, formatting dates and the
 * downloads placeholder and colouring each row from the LotroPlugin behind it. The plugin is
 * looked up in the agent's list for the table type. Installed rows are yellow when the versions
 * differ, gray and marked unmanaged when the plugin is not managed, and striped otherwise; in the
 * all-plugins table installed plugins are green. The selected row is bold.
 */
package com.selrador.lpc;

import com.selrador.lpc.utils.LpcGeneralUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class PluginTableCellRenderer extends DefaultTableCellRenderer {

    public static final Color LightGreen = new Color(64, 210, 164);
    public static final Color LightGray = new Color(192, 192, 192);
    public static final Color LightYellow = new Color(255, 255, 153);
    public static final Color OffWhite = new Color(242, 242, 242);
    /**
     * Shared by every renderer instance; formats dates as month/day/year.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
	private LotroInterfaceAgent agent;
	private PluginTableType type;
	
    public PluginTableCellRenderer(LotroInterfaceAgent agent, PluginTableType type) {
        this.agent = agent;
        this.type = type;
    }

    /**
     * <p>
     * {@inheritDoc}
     * </p>
     *
     * @see DefaultTableCellRenderer#getTableCellRendererComponent(JTable,
     *      Object, boolean, boolean, int, int)
     */
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
                                                   int column) {

        if (value instanceof Date) {
            value = dateFormat.format(value);
        }
        if ("Downloaded".equals(table.getColumnName(column))) {
            // -1 marks an unknown download count, as set for RSS feed entries, and is shown blank.
            if (Integer.valueOf(-1).equals(value)) {
                value = "";
            }
        }

        Component comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

        LotroPlugin p;
        if (this.type == PluginTableType.InstalledPlugins) {
            // row is a view index, so it is converted to a model index to stay correct when the
            // table is sorted or filtered.
            p = agent.getInstalledPlugins().get(table.convertRowIndexToModel(row));
        } else if (this.type == PluginTableType.AllPlugins) {
            p = agent.getFilteredAllPlugins().get(table.convertRowIndexToModel(row));
        } else {
            return comp;
        }

        if (this.type == PluginTableType.InstalledPlugins) {
            // A plugin counts as managed only with an id, a compressed file and a download URL.
            if (p.getId() != null && !LpcGeneralUtils.isEmpty(p.getCompressedFile()) && !LpcGeneralUtils.isEmpty(p.getDownloadUrl())) {
                if (!equalVersions(p.getVersion(), p.getNewVersion())) {
                    comp.setBackground(LightYellow);
                } else if (row % 2 == 0) {
                    comp.setBackground(OffWhite);
                } else {
                    comp.setBackground(Color.WHITE);
                }
            } else {
                if (column == 1) {
                    value = value + " (Unmanaged)";
                    // The component's text was already set from the old value, so it is rendered
                    // again to show the suffix.
                    comp = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                }
                comp.setBackground(LightGray);
            }
        } else if (this.type == PluginTableType.AllPlugins) {
            if (p.getInstallPath() != null) {
                comp.setBackground(LightGreen);
            } else if (row % 2 == 0) {
                comp.setBackground(OffWhite);
            } else {
                comp.setBackground(Color.WHITE);
            }        	
        }

        Font font = comp.getFont();
        // getSelectedRow gives the first selected row, so when several rows are selected only that
        // one is bold.
        if (row == table.getSelectedRow()) {
            comp.setFont(font.deriveFont(Font.BOLD));
        } else {
            comp.setFont(font.deriveFont(Font.PLAIN));
        }
        comp.setForeground(Color.BLACK);
        return comp;
    }

	/**
	 * Compares versions ignoring case and every character except letters and digits, with null
	 * counting as empty; e.g. "1.2b" and "1-2 B" both become "12b" and are equal.
	 */
	public boolean equalVersions(String v1, String v2) {
		if (null == v1) {
			v1 = "";
		}
		if (null == v2) {
			v2 = "";
		}
		
		v1 = v1.toLowerCase().replaceAll("[^a-z0-9]", "");
		v2 = v2.toLowerCase().replaceAll("[^a-z0-9]", "");
		
		return v1.equals(v2);
	}

}
