/*
 * Paints table cells with one fixed background colour, and uses the table's selection background
 * for selected cells instead.
 */
package com.torsalor.datastudio.tools.querybuilder;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

class ColorCellRenderer extends DefaultTableCellRenderer 
	{
	      Color _color;

	      public ColorCellRenderer(Color color) 
		{
		        super();
		        _color = color;
		}

		@Override
		public Component getTableCellRendererComponent(
			JTable table,
			Object value,
			boolean isSelected,
			boolean hasFocus,
			int row,
			int column)
			{
		        Component c = super.getTableCellRendererComponent(table,
		            value, isSelected, hasFocus, row, column);
			// The background is set on every call because the one renderer component is reused to
			// paint every cell.
			c.setBackground(isSelected? table.getSelectionBackground(): _color);
	        	return c;
	      }
	}
