/*
 * Moves keyboard focus to the owner dialog's fileField when the window is first opened, reading
 * the field from the owner at event time.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class FocusOnOpenListener extends WindowAdapter {
   final SaveResultsDialog owner;

   FocusOnOpenListener(SaveResultsDialog owner) {
      this.owner = owner;
   }

   @Override
   public void windowOpened(WindowEvent event) {
      this.owner.fileField.requestFocus();
   }
}
