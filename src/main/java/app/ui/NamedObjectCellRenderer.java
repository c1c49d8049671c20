/*
 * Renders table cells through the date-time cell renderer. Tree nodes show their data's name and
 * session nodes show their toString, each with its own icon; other values pass through unchanged.
 */
package app.ui;

import java.awt.Component;

import javax.swing.JTable;

public class NamedObjectCellRenderer extends DateTimeCellRenderer {

    final DbaSessionPanel owner;

    public NamedObjectCellRenderer(DbaSessionPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        if (value instanceof TreeNodeBase) {
            TreeNodeBase node = (TreeNodeBase) value;
            // The superclass call gets the name instead of the node, and the icon is then set on
            // this same component.
            super.getTableCellRendererComponent(table, node.getData()._name, isSelected, hasFocus, row, column);
            setIcon(node.getIcon());
        } else if (value instanceof SessionNode) {
            SessionNode node = (SessionNode) value;
            super.getTableCellRendererComponent(table, node.toString(), isSelected, hasFocus, row, column);
            setIcon(node.getIcon());
        } else {
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        }
        // The superclass return value is not used; this renderer is returned as the cell
        // component.
        return this;
    }
}
