/*
 * Removes the selected row of the dialog's security table from its mapping model, passing the
 * selected index through the security panel's getActualRowAt first.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeleteRowListener
  implements ActionListener
{
  final RemoteServerDialog owner;
  
  DeleteRowListener(RemoteServerDialog dialog) { owner = dialog; }
  
  @Override
  public void actionPerformed(ActionEvent e) {
    int selectedRow = owner.securityTable.getSelectedRow();
    int realRow = owner.securityPanel.getActualRowAt(selectedRow);
    owner.securityMappingModel.removeRow(realRow);
  }
}
