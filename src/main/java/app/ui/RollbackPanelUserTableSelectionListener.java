/*
 * Calls loadCursorDetails on the owning RollbackPanel each time the user table's selection
 * settles, so the cursor details follow the chosen row.
 */
package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class RollbackPanelUserTableSelectionListener implements ListSelectionListener {
   final RollbackPanel owner;

   RollbackPanelUserTableSelectionListener(RollbackPanel owner) {
      this.owner = owner;
   }

   public void valueChanged(ListSelectionEvent event) {
      // Waits until the selection stops adjusting, so details load once per change.
      if (!event.getValueIsAdjusting()) {
         this.owner.loadCursorDetails();
      }
   }
}
