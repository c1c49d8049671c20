package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Menu action that selects its diagram item in the owner's source.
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
        owner.source.select(item);
    }
}
