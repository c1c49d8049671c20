package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action labelled name that opens the properties of the note node's item in the diagram editor.
 */
class NodePropertiesAction extends AbstractAction {
    final DiagramEditor target;
    final NoteNode owner;

    NodePropertiesAction(NoteNode node, String name, DiagramEditor target) {
        super(name);
        owner = node;
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        owner.getModel().attach(target);
    }
}
