/*
 * An action holding a TreeNodeWrapper and a DiagramEditor. The wrapper's node field is read only
 * when the action is performed.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class TreeNodeWrapperRenameAction extends AbstractAction {
   final DiagramEditor target;
   final TreeNodeWrapper node;

   TreeNodeWrapperRenameAction(TreeNodeWrapper node, String name, DiagramEditor target) {
      super(name);
      this.node = node;
      this.target = target;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      // Opens the rename dialog for the wrapped tree node in the target editor.
      EModelRenameAction.openRenameDialog(target, node.node);
   }
}
