/*
 * A Swing action tied to a TreeNodeWrapper and a DiagramEditor. When performed, it opens
 * ActionUtil's dialog in that editor for the node's connection, passing null and false.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class TreeNodeWrapperNewIndexAction extends AbstractAction {
   final DiagramEditor target;
   final TreeNodeWrapper owner;

   TreeNodeWrapperNewIndexAction(TreeNodeWrapper owner, String name, DiagramEditor target) {
      super (name);

      this.owner = owner;
      this.target = target;
   }

   @Override
   public void actionPerformed(ActionEvent ev) {
      // The connection is taken from the owner's node at click time, not when the action is built.
      ActionUtil.showDialog(target, owner.node.getConnection(), null, false);
   }
}
