/*
 * Swing action labelled with the caller's name that, when fired, passes its DiagramEditor to the
 * attach method of the relation held by the ERRelationNode it was built for.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action labelled name that opens the properties of the node's relation in the diagram editor.
 */
class ForwardAction extends AbstractAction {
    final DiagramEditor target;
    final ERRelationNode owner;

    ForwardAction(ERRelationNode node, String name, DiagramEditor target) {
        super(name);
        owner = node;
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        owner.relation.attach(target);
    }
}
