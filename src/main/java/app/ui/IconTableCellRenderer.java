/*
 * Renders a cell whose value is a FileKind: it looks up that kind's icon in
 * DirDiffRow.iconsByItem, left-aligns the label, and lets the default renderer draw the value's
 * text beside the icon.
 */
package app.ui;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * A cell renderer that specifically sets an icon, based on the type
 */
class IconTableCellRenderer extends DefaultTableCellRenderer 
{
	public Component getTableCellRendererComponent(	JTable table, 
									                              Object value, 
									                              boolean isSelected, 
									                              boolean hasFocus,
									                              int row,
									                              int column) 
	{         
		// The cast means every value in this column must be a FileKind; any other type throws
		// ClassCastException.
		setIcon(DirDiffRow.iconsByItem.get((FileKind)value));
    setHorizontalAlignment(LEFT);
  									                           	                                             
		return super.getTableCellRendererComponent(	table, 
                                                value.toString(), 
                                                isSelected,
		                                            hasFocus, row, column);
	}    
}
