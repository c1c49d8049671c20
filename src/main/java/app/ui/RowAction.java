/*
 * Swing action carrying a label that, when fired, calls deleteIndex on its handler with the target
 * DiagramEditor.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RowAction extends AbstractAction {
   final DiagramEditor target;
   final TreeNodeWrapper handler;

   RowAction(TreeNodeWrapper handler, String label, DiagramEditor target) {
      super(label);
      this.handler = handler;
      this.target = target;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      handler.deleteIndex(target);
   }
}
