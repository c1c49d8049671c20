/*
 * Removes the selected login row from the dialog's model, first mapping the table's view row to
 * the model row that removeRow expects.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectRowActionListener implements ActionListener
{
  final RemoteServerDialog owner;

  SelectRowActionListener(final RemoteServerDialog dialog)
  {
    super();
    owner = dialog;
  }

  public void actionPerformed(ActionEvent ax)
  {
    int row = owner.specificLoginTable.getSelectedRow();
    row = owner.specificLoginPanel.getActualRowAt(row);
    
    owner.specificLoginModel.removeRow(row);
  }
}
