/*
 * Renders the row-type column. It looks the cell value up as a key in SchemaDiffRow.ICONS_BY_KEY,
 * shows that icon left-aligned, and leaves the text, colours and selection styling to
 * DefaultTableCellRenderer for the same value.
 */
package app.ui;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

class SchemaDiffRowTypeRenderer extends DefaultTableCellRenderer {

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus, int row, int column) {

        // The value must be a String key or null, else the cast throws. An unknown key yields a
        // null icon, so the cell shows no icon.
        String key = (String) value;
        setIcon(SchemaDiffRow.ICONS_BY_KEY.get(key));
        setHorizontalAlignment(SwingConstants.LEFT);
        // The icon is set before the super call, which sets the text from the value but leaves the
        // icon alone.
        return super
                .getTableCellRendererComponent(table, value, isSelected, hasFocus, row,
                        column);
    }
}
