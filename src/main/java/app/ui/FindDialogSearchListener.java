/*
 * Ties one find dialog to its search trigger; the event object itself is never read.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FindDialogSearchListener implements ActionListener {
   final FindDialog dialog;

   FindDialogSearchListener(final FindDialog dialog) {
      this.dialog = dialog;
   }

   public void actionPerformed(final ActionEvent e) {
      // Each action event starts the dialog's search.
      dialog.startSearch();
   }
}
