/*
 * Menu action that attaches the node's table to the diagram editor; its label and editor come from
 * the creator, and the event is ignored.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ERTableTreeNodePropertiesAction extends AbstractAction {
    final DiagramEditor target;
    final ERTableTreeNode owner;

    /** of ERTableTreeNode */
    ERTableTreeNodePropertiesAction(ERTableTreeNode node, String name, DiagramEditor target) {
        super(name);
        owner = node;
        this.target = target;
    }

    public void actionPerformed(ActionEvent evt) {
        owner.table.attach(target);
    }
}
