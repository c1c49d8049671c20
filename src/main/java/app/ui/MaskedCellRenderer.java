/*
 * Renders table cells as asterisks in place of their text: "abc" shows as "***", an empty string
 * shows as nothing, and null shows as five asterisks.
 */
package app.ui;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class MaskedCellRenderer extends DefaultTableCellRenderer {
	final RemoteServerDialog owner;
	
	MaskedCellRenderer(RemoteServerDialog remoteserverdialog) {
		owner = remoteserverdialog;
	}
	
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		// show one '*' per character so the value stays hidden
		String masked = "";
		if (value != null) {
			int length = value.toString().length();
			for (int k = 0; k < length; k++) {
				masked = masked + "*";
			}
		} else {
			masked = "*****";
		}
		// The masked text, not the value, goes to the default renderer, so the usual selection and
		// focus styling still applies.
		return super.getTableCellRendererComponent(table, masked, isSelected, hasFocus, row, column);
	}
}
