/*
 * Table renderer that draws StyledText values with their own icon, text, colors, boldness and
 * tooltip, starting from the default look for the cell's selection and focus.
 */
package app.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class StyledCellRenderer extends DefaultTableCellRenderer {

	public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean hasFocus, int row, int column) {
		// Passes null so the superclass sets empty text; values that are not StyledText therefore
		// show as blank cells.
		super.getTableCellRendererComponent(table, null, selected, hasFocus, row, column);

		if (value instanceof StyledText) {
			StyledText st = (StyledText)value;
			setIcon(st.getIcon());
			setText(st.getText());
			
			Color background = st.getBackground();
			// The style's background is blended with the current one through GuiUtils.blendColor
			// rather than replacing it.
			if (background != null)
				setBackground(GuiUtils.blendColor(210, getBackground(), background));

			Color foreground = st.getForeground();
			if (foreground != null)
				setForeground(foreground);
			else
				setForeground(getForeground());
			
			if (st.isBold())
				setFont(table.getFont().deriveFont(Font.BOLD));
			else
				setFont(table.getFont());
		
			setToolTipText(st.getToolTip());
		}
		
		return this;
	}
	
	
}
