/*
 * Listener that ignores the event's details and calls updateShrinkToState on the owning shrink
 * dialog for every action it receives.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionRunner implements ActionListener {
   final ShrinkDatabaseDialog dialog;

   ActionRunner(ShrinkDatabaseDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      this.dialog.updateShrinkToState();
   }
}
