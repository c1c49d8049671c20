/*
 * Swing action that calls saveAs on its DiagramEditor's documentManager each time it fires; the
 * caption passed in becomes the action's label.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DiagramEditorSaveAsAction extends AbstractAction {
   final DiagramEditor owner;

   DiagramEditorSaveAsAction(DiagramEditor owner, String caption) {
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
