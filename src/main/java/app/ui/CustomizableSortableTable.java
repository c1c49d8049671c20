/*
 * Extends a JIDE sortable table so that it consults its owning panel. Key handling depends on the
 * panel's auto-fit flag, and a cell opened with a GenericCellEditor has its editor component
 * passed to the panel for selection and focus.
 */
package app.ui;

import com.jidesoft.grid.SortableTable;

import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

class CustomizableSortableTable extends SortableTable 
{
	final CustomizableTablePanel owner;
	
	CustomizableSortableTable(CustomizableTablePanel panel, TableModel dataModel) 
	{
		super(dataModel);
		this.owner = panel;
	}
			
	/* Alt key bindings are ignored unless auto-fit is on, and F2 is never
	 * handled by the table.
	 */
	@Override
	public boolean processKeyBinding(KeyStroke ks, KeyEvent e, int condition, boolean pressed) 
	{
		// Returning false leaves the keystroke unconsumed, so it passes on to other handlers.
		if ((owner.autoFit == false) && (e.isAltDown()))
		{
			return false;
		}

		if (ks.getKeyCode() == KeyEvent.VK_F2) 
		{
			return false;
		}

		return super.processKeyBinding(ks, e, condition, pressed);
	}

	@Override
	public boolean editCellAt(int row, int column) 
	{
		super.editCellAt(row, column);
					
		// The result of the base call is not used; the return value depends only on whether the
		// cell is editable.
		if (isCellEditable(row, column)) 
		{
			// This guards getColumn, which cannot take a negative index.
			if (column >= 0) 
			{
				TableCellEditor comp = getColumnModel().getColumn(column).getCellEditor();
				if ((comp != null) && (comp instanceof GenericCellEditor)) 
				{
					JComponent editorComp = (JComponent)((GenericCellEditor)comp).getComponent();
					owner.selectAndFocus(editorComp);
				}
			}
						
			return true;
		}
					
		return false;
	}
}
