/*
 * Shows a login icon in table cells whose text is a name in one of the owning dialog's two name
 * sets, and leaves text, colours and focus styling to the default label renderer.
 */
package app.ui;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class CisCellRenderer extends DefaultTableCellRenderer {
    final RemoteServerDialog owner;

    CisCellRenderer(RemoteServerDialog dialog) {
        super();
        owner = dialog;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        // Null, non-string and empty values get no icon. The sybase set is checked first, so a
        // name in both sets gets the logins icon.
        if (value != null && value instanceof String && ((String) value).length() > 0) {
            String text = (String) value;
            if (owner.sybaseLoginNames.contains(text)) {
                setIcon(EditorResources.getIcon("TREE_CONN_LOGINS")); 
            }
            else if (owner.cisLoginNames.contains(text)) {
                setIcon(EditorResources.getIcon("TREE_CONN_SERVERROLES")); 
            }
            else {
                setIcon(null);
            }
        }
        else {
            // The icon must be cleared here because Swing reuses one renderer component for every
            // cell, so a previous cell's icon would otherwise stay.
            setIcon(null);
        }

        return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    }
}
