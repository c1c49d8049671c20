package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class OkAction extends AbstractAction {
   final DeleteParticipantsDialog dialog;

   OkAction(DeleteParticipantsDialog dialog, String caption) {
      super(caption);
      this.dialog = dialog;
   }

   /**
    * Forwards every action to the dialog's onOk; the event is ignored.
    */
   public void actionPerformed(ActionEvent e) {
      dialog.onOk();
   }
}
