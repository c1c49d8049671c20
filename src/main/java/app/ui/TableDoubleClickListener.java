/*
 * Mouse listener that opens a popup editor showing the text of a table cell when that cell is
 * double-clicked.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JTable;

final class TableDoubleClickListener extends MouseAdapter {
	final JTable table;

	TableDoubleClickListener(JTable table) {
		this.table = table;
	}

	public void mouseClicked(MouseEvent evt) {
		// Uses the current selection rather than the click point, relying on the first click
		// having selected the cell.
		if (evt.getClickCount() == 2) {
			int column = table.getSelectedColumn();
			// Nothing happens when no column or row is selected (-1) or when the cell holds null.
			if (column >= 0) {
				int row = table.getSelectedRow();
				if (row >= 0) {
					Object value = table.getValueAt(row, column);
					if (null != value) {
						JFrame frame = GuiUtils.getJFrame(table);
						// The editor gets the cell's toString() text and the JFrame holding the
						// table.
						PopEditorDialog popEditor = new PopEditorDialog(
								frame,
								value.toString(), true, true);
						popEditor.open();
					}

				}
			}
		}
	}
}
