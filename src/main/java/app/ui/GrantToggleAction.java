/*
 * Check-all panel for the script generator dialog's object type table. Select all, deselect all
 * and reverse each first stop the owner's cell editing, then change the selection of every row in
 * objectTypeModel, and then pass all rows to selectObjectTypes.
 */
package app.ui;

import javax.swing.JComponent;

class GrantToggleAction extends CheckAllPanel {

    final ERScriptGeneratorDialog owner;

    GrantToggleAction(ERScriptGeneratorDialog dbPermissionsPanel1, String s, JComponent jcomponent) {
        super(s, jcomponent);
        owner = dbPermissionsPanel1;
    }

    @Override
    public void selectAll() {
        owner.stopCellEditing();
        owner.objectTypeModel.setAllSelected(true);
        owner.selectObjectTypes(owner.objectTypeModel.getRows());
    }

    @Override
    public void deselectAll() {
        owner.stopCellEditing();
        owner.objectTypeModel.setAllSelected(false);
        owner.selectObjectTypes(owner.objectTypeModel.getRows());
    }
    
    @Override
    public void reverseSelection() {
        owner.stopCellEditing();
        owner.objectTypeModel.invertSelection();
        owner.selectObjectTypes(owner.objectTypeModel.getRows());
    }
}
