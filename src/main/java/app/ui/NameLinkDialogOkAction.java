/*
 * A Swing action labelled with the given title. Whenever it fires, it calls onOk on the name-link
 * dialog it was built with.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class NameLinkDialogOkAction extends AbstractAction {
   final NameLinkDialog handler;

   NameLinkDialogOkAction(NameLinkDialog handler, String title) {
      super(title);
      this.handler = handler;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      // The title only names the action. Triggering it calls onOk on the dialog.
      handler.onOk();
   }
}
