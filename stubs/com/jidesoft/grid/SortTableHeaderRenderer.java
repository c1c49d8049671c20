// Stand-in for JIDE's commercial grid class, written from this project's callers.
package com.jidesoft.grid;

import java.awt.Component;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

/** Shows a cell as a header cell, as for the row numbers of a row header. */
public class SortTableHeaderRenderer extends DefaultTableCellRenderer {
    public SortTableHeaderRenderer() {
        setHorizontalAlignment(SwingConstants.CENTER);
    }

    /**
     * No sort arrow or sort order is painted here, while JIDE's renderer shows the sort direction
     * of a sorted column.
     */
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, false, row, column);
        if (!isSelected) {
            setBackground(UIManager.getColor("TableHeader.background"));
            setForeground(UIManager.getColor("TableHeader.foreground"));
        }
        setBorder(UIManager.getBorder("TableHeader.cellBorder"));
        return this;
    }
}
