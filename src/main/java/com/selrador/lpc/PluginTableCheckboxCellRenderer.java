/*
 * Draws the boolean selection column of the plugin tables as a centred checkbox, using the same
 * row colouring rules as the text renderer. One checkbox instance is reused for every cell, so
 * each call sets its enabled state, background and checked state from the LotroPlugin found by
 * converting the view row to a model row in the agent's list for the table type.
 */
package com.selrador.lpc;

import com.selrador.lpc.utils.LpcGeneralUtils;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

public class PluginTableCheckboxCellRenderer extends JCheckBox implements TableCellRenderer {

	public static final Color LightGreen = new Color(64, 210, 164);
    public static final Color LightGray = new Color(192, 192, 192);
    public static final Color LightYellow = new Color(255, 255, 153);
    public static final Color OffWhite = new Color(242, 242, 242);
	private LotroInterfaceAgent agent;
	private PluginTableType type;
	
    public PluginTableCheckboxCellRenderer(LotroInterfaceAgent agent, PluginTableType type) {
        this.agent = agent;        
        this.type = type;
        this.setHorizontalAlignment(SwingConstants.CENTER);
    }
    
    /**
     * Returns this checkbox, configured to render the given cell.
     *
     * @param table the JTable
     * @param value the value to assign to the cell at
     *        <I>[row, column]</I>
     * @param isSelected true if cell is selected
     * @param hasFocus true if cell has focus
     * @param row the row of the cell to render
     * @param column the column of the cell to render
     * @return this checkbox renderer
     */
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, 
                                                   boolean isSelected, boolean hasFocus, int row, int column) {
        LotroPlugin p;
        if (this.type == PluginTableType.InstalledPlugins) {
            p = agent.getInstalledPlugins().get(table.convertRowIndexToModel(row));        	
        } else if (this.type == PluginTableType.AllPlugins) {
            p = agent.getFilteredAllPlugins().get(table.convertRowIndexToModel(row));        	
        } else {
        	return this;
        }
        
        // Enabled is reset on each call because the single checkbox would otherwise keep the state
        // of the previously rendered cell.
        this.setEnabled(true);
        if (this.type == PluginTableType.InstalledPlugins) {
                if (p.getId() != null && !LpcGeneralUtils.isEmpty(p.getCompressedFile()) && !LpcGeneralUtils.isEmpty(p.getDownloadUrl())) {
                	if (!equalVersions(p.getVersion(), p.getNewVersion())) {
                		this.setBackground(LightYellow);
                	} else if (row % 2 == 0) {
                		this.setBackground(OffWhite);
                	} else {                		
                		this.setBackground(Color.WHITE);
                	}
                } else {                    
                	this.setBackground(LightGray);
                	// Unmanaged installed plugins get a disabled box, which also forces it to
                	// render unchecked below.
                	this.setEnabled(false);
                }        	
        } else if (this.type == PluginTableType.AllPlugins) {
                if (p.getInstallPath() != null) {
                	this.setBackground(LightGreen);
                } else if (row % 2 == 0) {
                	this.setBackground(OffWhite);
                } else {                		
                	this.setBackground(Color.WHITE);
                }        	
        }


        // Checked only when enabled and the cell value is Boolean true; a null value renders
        // unchecked, and a non-Boolean value throws ClassCastException.
        this.setSelected(this.isEnabled() && (value != null && ((Boolean)value).booleanValue()));
        return this;
    }

	/**
	 * Uses the same normalization as the text renderer, so both renderers agree on which rows are
	 * highlighted; e.g. "V2.0" and "v2_0" both become "v20".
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
