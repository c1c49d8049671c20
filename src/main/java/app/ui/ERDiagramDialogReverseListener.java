/*
 * Action listener that inverts which object types are checked in ERDiagramDialog, then hands the
 * full row list of typeModel to onTypesChanged so the dialog can react to the new set of types.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Applies the dialog's type model and passes the resulting types back to the dialog.
 */
class ERDiagramDialogReverseListener implements ActionListener
{
  final ERDiagramDialog owner;
  
  ERDiagramDialogReverseListener(ERDiagramDialog owner)
  {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    // Selection is cleared before the type selection is inverted.
    owner.clearSelectionTables();
    owner.typeModel.invertSelection();
    owner.onTypesChanged(owner.typeModel.getRows());
  }
}
