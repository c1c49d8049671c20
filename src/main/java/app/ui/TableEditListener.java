/*
 * Wires a check-all panel's select, deselect and invert actions to the selection model of a
 * DirectoryFilterDialog, reached through the dialog's model and _table fields.
 */
package app.ui;

import javax.swing.JComponent;
import javax.swing.table.TableCellEditor;

class TableEditListener
  extends CheckAllPanel
{
  final DirectoryFilterDialog owner;
  
  TableEditListener
    (
      DirectoryFilterDialog dialog, 
      String message, 
      JComponent owner
    )
  {
    super( message, owner);
    this.owner = dialog;
  }

  @Override
  public void selectAll()
  { 
    this.owner.model.setAllSelected( true);
  }
  @Override
  public void deselectAll()
  {
    this.owner.model.setAllSelected( false);
  }
  @Override
  public void reverseSelection()
  { 
    // Any running cell edit is stopped first, so it is not left open while invertSelection changes
    // the rows.
    TableCellEditor editor = this.owner._table.getCellEditor();
    if ( editor != null)
    {
      editor.stopCellEditing();
    }
    this.owner.model.invertSelection();
  }

}
