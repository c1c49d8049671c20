/*
 * Table cell renderer that right-aligns values and shows non-null ones with two decimals and a KB
 * suffix, so 12.5 displays as "12.50 KB".
 */
package app.ui;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class KilobyteCellRenderer extends DefaultTableCellRenderer {

    @Override
    public Component getTableCellRendererComponent(JTable table,Object value,boolean isSelected,boolean hasFocus,int row, int column){
        setHorizontalAlignment(RIGHT);
        if(value!=null)
            value = String.format("%.2f KB",value);
        return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
    }
}
