/*
 * Forwards each change event to the owning panel by calling its loadCursorStatement method,
 * ignoring the event itself.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class DelegatingChangeListener implements ChangeListener {
   final RollbackPanel owner;

   DelegatingChangeListener(RollbackPanel owner) {
      this.owner = owner;
   }

   @Override
   public void stateChanged(ChangeEvent event) {
      this.owner.loadCursorStatement();
   }
}
