/*
 * Removes the selected CIS mapping row from a remote server dialog when the action fires.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RemoveCisMappingListener implements ActionListener
{
  final RemoteServerDialog panel;
  
  RemoveCisMappingListener(RemoteServerDialog panel)
  {
    this.panel = panel;
  }
  
  @Override
  public void actionPerformed(ActionEvent e)
  {
    int row = panel.cisMappingTable.getSelectedRow();
    // The selected row is passed through getActualRowAt before removal, and the model is indexed
    // by the result.
    int actualRow = panel.cisMappingPanel.getActualRowAt(row);
    panel.cisMappingModel.removeRow(actualRow);
  }
}
