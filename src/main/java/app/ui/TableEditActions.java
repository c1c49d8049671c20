/*
 * Select-all, clear and invert actions for the column selection of an AssignTableDialog. Each
 * first stops any active cell edit on the dialog's table, so the edit is finished before the
 * column model's selection changes.
 */
package app.ui;

import javax.swing.JComponent;
import javax.swing.table.TableCellEditor;

class TableEditActions extends CheckAllPanel {

@Override
public void selectAll()
{
    TableCellEditor cellEditor = dialog._table.getCellEditor();
    if (cellEditor != null)
    {
        cellEditor.stopCellEditing();
    }
    dialog.columnModel.selectAll();
}

@Override
public void deselectAll()
{
    TableCellEditor cellEditor = dialog._table.getCellEditor();
    if (cellEditor != null)
    {
        cellEditor.stopCellEditing();
    }
    dialog.columnModel.clearSelection();
}

@Override
public void reverseSelection()
{
    TableCellEditor cellEditor = dialog._table.getCellEditor();
    if (cellEditor != null)
    {
        cellEditor.stopCellEditing();
    }
    dialog.columnModel.invertSelection();
}

/**
 * The label and right-hand component go to CheckAllPanel.
 */
TableEditActions(final AssignTableDialog dialog, final String string,
		final JComponent rightComponent) {
	super(string, rightComponent);
	this.dialog = dialog;
}

final AssignTableDialog dialog;

}
