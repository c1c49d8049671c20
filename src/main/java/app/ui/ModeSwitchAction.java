/*
 * Check-all control for the script generator dialog. Select, deselect and invert each stop cell
 * editing on the dialog first, then apply the change to every row of the dialog's objectModel.
 */
package app.ui;

import javax.swing.JComponent;

class ModeSwitchAction extends CheckAllPanel {

    final ServerScriptGeneratorDialog owner;
    
    ModeSwitchAction(ServerScriptGeneratorDialog owner, String text, JComponent check, JComponent uncheck) {
        super(text, check, uncheck);
        this.owner = owner;
    }
    
    @Override
    public void selectAll() {
        owner.stopCellEditing();
        owner.objectModel.setAllSelected(true);
    }
    
    @Override
    public void deselectAll() {
        owner.stopCellEditing();
        owner.objectModel.setAllSelected(false);
    }
    
    @Override
    public void reverseSelection() {
        owner.stopCellEditing();
        owner.objectModel.invertSelection();
    }
}
