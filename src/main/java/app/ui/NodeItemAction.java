package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Menu action that opens the properties of its note in the diagram editor.
 */
class NodeItemAction extends AbstractAction {
    final NoteNode owner;
    final DiagramEditor item;

    NodeItemAction(NoteNode owner, String name, DiagramEditor item) {
        super(name);
        this.owner = owner;
        this.item = item;
    }

    public void actionPerformed(ActionEvent event) {
        owner.source.attach(item);
    }
}
