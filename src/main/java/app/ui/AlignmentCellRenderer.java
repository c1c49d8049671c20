package app.ui;

import java.awt.Component;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 * Sets alignment by value type before delegating. Numbers go right; text, dates, times and
 * booleans go left; icons are centered; anything else goes left.
 */
public class AlignmentCellRenderer extends ResultCellRenderer {
    private boolean centered = false;

    public AlignmentCellRenderer(boolean alignment) {
        centered = alignment;
    }

    /**
     * Returns the default table cell renderer.
     *
     * @param table  the <code>JTable</code>
     * @param value  the value to assign to the cell at
     *               <code>[row, column]</code>
     * @param isSelected true if cell is selected
     * @param hasFocus true if cell has focus
     * @param row  the row of the cell to render
     * @param column the column of the cell to render
     * @return the default table cell renderer
     *
     * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(JTable, Object, boolean, boolean, int, int)
     */
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected,
                                                   boolean hasFocus, int row,
                                                   int column) {
        // When the constructor flag is true, every cell is right-aligned whatever its type.
        if (centered){
            setHorizontalAlignment(SwingConstants.RIGHT);
        }
        else if(value instanceof String) {
            setHorizontalAlignment(SwingConstants.LEFT);
        }
        else if(value instanceof BigDecimal) {
            setHorizontalAlignment(SwingConstants.RIGHT);
        }
        else if(value instanceof BigInteger) {
            setHorizontalAlignment(SwingConstants.RIGHT);
        }
        else if(value instanceof Double) {
            setHorizontalAlignment(SwingConstants.RIGHT);
        }
        else if(value instanceof Float) {
            setHorizontalAlignment(SwingConstants.RIGHT);
        }
        else if(value instanceof Long) {
            setHorizontalAlignment(SwingConstants.RIGHT);
        }
        else if(value instanceof Integer) {
            setHorizontalAlignment(SwingConstants.RIGHT);
        }
        else if(value instanceof Short) {
            setHorizontalAlignment(SwingConstants.RIGHT);
        }
        else if(value instanceof Timestamp) {
            setHorizontalAlignment(SwingConstants.LEFT);
        }
        else if(value instanceof Date) {
            setHorizontalAlignment(SwingConstants.LEFT);
        }
        else if(value instanceof Time) {
            setHorizontalAlignment(SwingConstants.LEFT);
        }
        else if(value instanceof Boolean){
            setHorizontalAlignment(SwingConstants.LEFT);
        }
        else if(value instanceof Icon){
            setHorizontalAlignment(SwingConstants.CENTER);
        }
        else{
            setHorizontalAlignment(SwingConstants.LEFT);
        }

        // Every branch above sets alignment, so no earlier cell's setting carries over to this
        // one.
        return super.getTableCellRendererComponent(table, value,
                                                   isSelected, hasFocus,
                                                   row, column);
    }
}
