/*
 * Holds one find dialog and acts on it for every event, without reading the event's content.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FindDialogDeselectAllListener implements ActionListener {
   final FindDialog parentDialog;

   FindDialogDeselectAllListener(FindDialog dialog) {
      this.parentDialog = dialog;
   }

   public void actionPerformed(ActionEvent event) {
      // This only turns schema selection off in the owning dialog.
      this.parentDialog.setSchemaSelectionEnabled(false);
   }
}
