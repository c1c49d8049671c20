/*
 * Default table cell renderer that sets a fixed font style on every cell it renders, using the
 * style given to its constructor.
 */
package com.torsalor.datastudio.tools.querybuilder;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class FontSizeCellRenderer extends DefaultTableCellRenderer
{
    // java.awt.Font style applied to the rendered cell
    int fontSize;
    
    public FontSizeCellRenderer(int size)
    {
        this.fontSize = size;
    }
    
    @Override
    public Component getTableCellRendererComponent (
        JTable table,Object value,
        boolean isSelected,
        boolean hasFocus,
        int row,
        int column)
    {
        Component c =
            super.getTableCellRendererComponent(
            table,value,isSelected,hasFocus,row,column);
        // deriveFont with an int argument changes only the style, so Font.BOLD keeps the current
        // size and makes it bold. Passing a float would change the size instead.
        c.setFont(c.getFont().deriveFont(fontSize));
        return c;
    }
}
