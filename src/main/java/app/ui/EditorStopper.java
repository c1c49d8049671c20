/*
 * Ends any cell edit in progress in the grid owner's object table, so the edited value reaches the
 * table model.
 */
package app.ui;

import javax.swing.table.TableCellEditor;

class EditorStopper implements Runnable
{
	final GrantLoader grid;
	
	EditorStopper(GrantLoader grid)
	{
		this.grid = grid;
	}
	
	public void run()
	{
		TableCellEditor editor = grid.owner.objectTable.getCellEditor();
		if ( editor != null )
			editor.stopCellEditing();
	}
}
