/*
 * A named Swing action that, each time it fires, passes its stored DiagramEditor to the attach
 * method of the owning wrapper's node.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that opens the given target through the owner's node.
 */
class ActionBridge extends AbstractAction {
    final DiagramEditor target;
    final TreeNodeWrapper owner;

    ActionBridge(TreeNodeWrapper wrapper, String name, DiagramEditor target) {
        super(name);
        this.owner = wrapper;
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        this.owner.node.attach(this.target);
    }
}
