package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DelegateAction2 extends AbstractAction {
   final DiagramEditor owner;

   DelegateAction2(DiagramEditor owner, String caption) {
      super(caption);
      this.owner = owner;
   }

   /**
    * Runs the document manager's default action; the event is ignored.
    */
   public void actionPerformed(ActionEvent event) {
      this.owner.documentManager.saveAs();
   }
}
