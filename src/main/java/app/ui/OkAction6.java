package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Forwards the button action to the dialog's onOk handler.
 */
class OkAction6 extends AbstractAction {
   final MountConnectionDialog dialog;

   OkAction6(MountConnectionDialog dialog, String name) {
      super(name);
      this.dialog = dialog;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      this.dialog.onOk();
   }
}
