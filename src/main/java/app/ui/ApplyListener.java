/*
 * Handles the apply action on the diagram dialog. It clears the table selection, marks every type
 * row selected, and then passes all type rows to onTypesChanged.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyListener implements ActionListener {
  final ERDiagramDialog owner;

  ApplyListener(ERDiagramDialog dialog) {
    this.owner = dialog;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    this.owner.clearSelectionTables();
    this.owner.typeModel.setAllSelected(true);
    this.owner.onTypesChanged(this.owner.typeModel.getRows());
  }
}
