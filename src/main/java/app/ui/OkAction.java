package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Button action that forwards to the onOk of the dialog it was made for: the delete participants
 * dialog, the service browser or the mount properties dialog.
 */
class OkAction extends AbstractAction {
   final DeleteParticipantsDialog dialog;
   final ServiceBrowserDialog serviceDialog;
   final MountPropertiesDialog mountDialog;
   final SaveHtmlDialog htmlDialog;

   OkAction(DeleteParticipantsDialog dialog, String caption) {
      super(caption);
      this.dialog = dialog;
      this.serviceDialog = null;
      this.mountDialog = null;
      this.htmlDialog = null;
   }

   OkAction(ServiceBrowserDialog dialog, String text) {
      super(text);
      this.dialog = null;
      this.serviceDialog = dialog;
      this.mountDialog = null;
      this.htmlDialog = null;
   }

   OkAction(MountPropertiesDialog dialog, String text) {
      super(text);
      this.dialog = null;
      this.serviceDialog = null;
      this.mountDialog = dialog;
      this.htmlDialog = null;
   }

   /** Enter in the save-as-HTML dialog, which has no caption for it. */
   OkAction(SaveHtmlDialog dialog) {
      this.dialog = null;
      this.serviceDialog = null;
      this.mountDialog = null;
      this.htmlDialog = dialog;
   }

   /**
    * Forwards every action to the dialog's onOk; the event is ignored.
    */
   public void actionPerformed(ActionEvent e) {
      if (serviceDialog != null)
         serviceDialog.onOk();
      else if (mountDialog != null)
         mountDialog.onOk();
      else if (htmlDialog != null)
         htmlDialog.onOk();
      else
         dialog.onOk();
   }
}
