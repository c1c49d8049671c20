package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Button action that runs the dialog's OK handling.
 */
class OkAction extends AbstractAction {
   final MountPropertiesDialog dialog;

   OkAction(MountPropertiesDialog dialog, String text) {
      super(text);
      this.dialog = dialog;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      this.dialog.onOk();
   }
}
