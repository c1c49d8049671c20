/*
 * Action listener that sends every action event to the mount connection dialog's
 * browseMountDirectory method.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MethodDelegateListener implements ActionListener {
   final MountConnectionDialog owner;

   MethodDelegateListener(final MountConnectionDialog owner) {
      this.owner = owner;
   }

   public void actionPerformed(final ActionEvent e) {
      owner.browseMountDirectory();
   }
}
