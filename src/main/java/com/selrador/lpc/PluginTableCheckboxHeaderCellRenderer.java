/*
 * Renders a table header cell as a centered checkbox and turns clicks on that cell into toggles.
 * The first render for a table hooks a mouse listener onto that table's header. Each render also
 * records the column index that the listener compares click positions with, so the box flips only
 * when the click lands on the column this renderer last drew.
 */
package com.selrador.lpc;

import java.awt.Component;
import java.awt.event.ItemListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

/**
 * Header of a checkbox column. A click on the header cell toggles the box, and the listener gets
 * the ItemEvent from it.
 */
public class PluginTableCheckboxHeaderCellRenderer extends JCheckBox implements TableCellRenderer {

	private JTableHeader header;
	private int column = -1;

	public PluginTableCheckboxHeaderCellRenderer(ItemListener listener) {
		this.setHorizontalAlignment(SwingConstants.CENTER);
		this.addItemListener(listener);
	}

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
			int row, int column) {
		this.column = column;
		// Comparing with the stored header adds the listener once per header rather than on every
		// repaint; a later, different header gets a listener of its own.
		if (table != null && header != table.getTableHeader()) {
			header = table.getTableHeader();
			header.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					if (header.columnAtPoint(e.getPoint()) == PluginTableCheckboxHeaderCellRenderer.this.column) {
						// Flipping the state fires the ItemEvent to the listener given to the
						// constructor; the repaint redraws the header so the box shows its new
						// state.
						setSelected(!isSelected());
						header.repaint();
					}
				}
			});
		}
		return this;
	}
}
