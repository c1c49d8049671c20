/*
 * Implements CheckAllPanel's select all, deselect all and reverse selection actions against the
 * owning ScriptGeneratorDialog's object types. Each action first stops cell editing, then updates
 * objectTypeModel, and finally passes all of its rows to selectTypes.
 */
package app.ui;

import javax.swing.JComponent;

class FlagAction extends CheckAllPanel {

    final ScriptGeneratorDialog owner;

    FlagAction(ScriptGeneratorDialog owner, String message, JComponent table) {
        super(message, table);
        this.owner = owner;
    }

    @Override
    public void selectAll() {
        owner.stopCellEditing();
        owner.objectTypeModel.setAllSelected(true);
        owner.selectTypes(owner.objectTypeModel.getRows());
    }

    @Override
    public void deselectAll() {
        owner.stopCellEditing();
        owner.objectTypeModel.setAllSelected(false);
        owner.selectTypes(owner.objectTypeModel.getRows());
    }

    @Override
    public void reverseSelection() {
        owner.stopCellEditing();
        owner.objectTypeModel.invertSelection();
        owner.selectTypes(owner.objectTypeModel.getRows());
    }

}
