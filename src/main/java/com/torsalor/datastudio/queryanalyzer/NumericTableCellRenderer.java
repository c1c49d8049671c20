/*
 * Table cell renderer that right-aligns Integer and Long values and shows them through the trimmed
 * decimal formatter, left-aligns every other value, and bolds the row that maps to row 0 of an
 * enclosing DataTablePanel.
 */
package com.torsalor.datastudio.queryanalyzer;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import app.ui.GuiUtils;
import app.ui.NumberFormatUtil;
import app.ui.DataTablePanel;

final class NumericTableCellRenderer extends DefaultTableCellRenderer {

    @Override
    public Component getTableCellRendererComponent(JTable table,
                                                   Object value,
                                                   boolean isSelected,
                                                   boolean hasFocus,
                                                   int row,
                                                   int column) {
        // super fills in the default text, colours and the table's font; one renderer instance
        // paints every cell, so alignment and font style are reset in every branch to keep state
        // from leaking between cells.
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (value instanceof Integer) {
            setHorizontalAlignment(RIGHT);
            // Integers and longs are widened to double before formatting, e.g. 42 is passed as
            // 42.0.
            setText(NumberFormatUtil.formatDecimalTrimmed(((Integer) value).doubleValue()));
        } else if (value instanceof Long) {
            setHorizontalAlignment(RIGHT);
            setText(NumberFormatUtil.formatDecimalTrimmed(((Long) value).doubleValue()));
        } else {
            setHorizontalAlignment(LEFT);
        }
        // Bold or plain is derived from the table font that super just applied, so styles never
        // accumulate across cells.
        if (isSummaryRow(table, row)) {
            setFont(getFont().deriveFont(Font.BOLD));
        } else {
            setFont(getFont().deriveFont(Font.PLAIN));
        }
        return this;
    }

    /**
     * The summary row is the one that maps to actual row 0 in the enclosing
     * DataTablePanel. Outside such a pane, no row is a summary row.
     */
    private boolean isSummaryRow(JTable table, int row) {
        final DataTablePanel stcp =
                (DataTablePanel) GuiUtils.findAncestorOfClass(DataTablePanel.class, table);
        if (stcp != null) {
            return (stcp.getActualRowAt(row) == 0);
        }
        return false;
    }
}
