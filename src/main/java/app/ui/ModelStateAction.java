/*
 * Select-all, deselect-all and invert actions for the object type table of a script generator
 * dialog. Each first ends any in-progress cell edit, changes the selection flags of all rows, then
 * passes the model's full row list to the dialog's selectObjects.
 */
package app.ui;

import javax.swing.JComponent;

class ModelStateAction extends CheckAllPanel {
  final ServerScriptGeneratorDialog model;

  ModelStateAction(ServerScriptGeneratorDialog owner, String title, JComponent button) {
    super(title, button);
    model = owner;
  }

  @Override
  public void selectAll() {
    model.stopCellEditing();
    model.objectTypeModel.setAllSelected(true);
    model.selectObjects(model.objectTypeModel.getRows());
  }

  @Override
  public void deselectAll() {
    model.stopCellEditing();
    model.objectTypeModel.setAllSelected(false);
    model.selectObjects(model.objectTypeModel.getRows());
  }

  @Override
  public void reverseSelection() {
    model.stopCellEditing();
    model.objectTypeModel.invertSelection();
    model.selectObjects(model.objectTypeModel.getRows());
  }
}
