/*
 * Swing action bound to one DiagramEditor; firing it calls the editor's convertModel, and the name
 * passed in becomes the action's label.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DiagramEditorConvertModelAction extends AbstractAction {

    final DiagramEditor owner;

    DiagramEditorConvertModelAction(DiagramEditor owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // All work is delegated to the owning editor's convertModel.
        this.owner.convertModel();
    }

}
