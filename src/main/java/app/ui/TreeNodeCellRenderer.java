/*
 * Draws table cells as tree-like entries: a ListEntry gets its icon, name and indentation, in bold
 * when it is a folder, and any other value is shown as plain text with no icon or indent.
 */
package app.ui;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class TreeNodeCellRenderer extends DefaultTableCellRenderer 
{
    private IndentedBorder indentBorder = new IndentedBorder(1, 2);
    private Font plainFont, boldFont;

    public TreeNodeCellRenderer() {
        setBorder(indentBorder);
        // Both fonts are derived once from the default font, so switching between them per cell
        // needs no new font objects.
        plainFont = getFont();
        boldFont = plainFont.deriveFont(Font.BOLD);
    }

    @Override
    public Component getTableCellRendererComponent(
                        JTable table, Object value,
                        boolean isSelected, boolean hasFocus, int row, int column) 
    {
        // One component paints every cell, so each call sets the icon, text, indent, font and
        // colours again.
        if (value instanceof ListEntry) 
        {
            ListEntry le = (ListEntry) value;
            setIcon(le.icon);
            setText(le.name);
            indentBorder.setIndent(le.indent);
            setFont(le.folder ? boldFont : plainFont);
        } 
        else 
        {
            setIcon(null);
            setText(value == null ? null : value.toString());
            indentBorder.setIndent(0);
            setFont(plainFont);
        }

        if (isSelected) 
        {
            setBackground(table.getSelectionBackground());
            setForeground(table.getSelectionForeground());
        } 
        else 
        {
            setBackground(table.getBackground());
            setForeground(table.getForeground());
        }

        return this;
    }
}
