/*
 * Document pane that runs its normal tab-change handling first, then tells the owning editor which
 * sheet is now active, or null when no document is active.
 */
package app.ui;

import com.jidesoft.document.DocumentPane;

import javax.swing.event.ChangeEvent;

class ActiveDocumentPane extends DocumentPane {
   final DiagramEditor owner;

   ActiveDocumentPane(DiagramEditor owner) {
      this.owner = owner;
   }

   public void stateChanged(ChangeEvent event) {
      super.stateChanged(event);
      DocumentPanel activeDocument = (DocumentPanel)this.owner.documentPane.getActiveDocument();
      this.owner.onSheetActivated(activeDocument == null ? null : activeDocument.owner);
   }
}
