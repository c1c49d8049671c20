/*
 * Swing action with a caller-given name, bound to one MountConnectionDialog. Being an Action, it
 * can be set on buttons or key bindings, and each firing calls the dialog's onOk.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Forwards the button action to the dialog's onOk handler.
 */
class MountConnectionDialogOkAction extends AbstractAction {
   final MountConnectionDialog dialog;

   MountConnectionDialogOkAction(MountConnectionDialog dialog, String name) {
      super(name);
      this.dialog = dialog;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      this.dialog.onOk();
   }
}
