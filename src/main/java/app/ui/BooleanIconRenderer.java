/*
 * Renders a Boolean table cell as an icon with no text: true shows the closed-folder icon and
 * false shows the file icon.
 */
package app.ui;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class BooleanIconRenderer extends DefaultTableCellRenderer {

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {

        if (value instanceof Boolean) {
            if (value.equals(Boolean.TRUE)) setIcon(EditorResources.getIcon("TREE_CONN_CLOSEDFOLDER"));
            else setIcon(EditorResources.getIcon("TREE_CONN_FILE"));
        }
        setHorizontalAlignment(JLabel.LEFT);
        // Passing an empty string as the value makes the inherited renderer set blank text, so
        // only the icon shows.
        return super.getTableCellRendererComponent(table, "", isSelected, hasFocus, row, column);
    }
}
