/*
 * Builds a new ObjectBrowserDialog4 on every click from the owning UserDialog's current user, mode
 * and connection state, then shows it; nothing is kept between clicks.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the object permissions browser for the user being edited, as OpenEditorListener does for
 * a role.
 */
class OpenScriptListener implements ActionListener {
   final UserDialog dialog;

   OpenScriptListener(UserDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      // With no user loaded, the browser opens with a null name.
      String userName = null;
      if (dialog.user != null) {
         userName = dialog.user._name;
      }
      // Context is 5 by default and 6 when the dialog only views the user.
      int context = 5;
      if (dialog.mode == CommonSchemaDialog.MODE_PROPERTIES) {
         context = 6;
      }

      // The UserDialog is the browser's parent, and its schemaObject, _conn and _database are read
      // at click time.
      ObjectBrowserDialog4 browser = new ObjectBrowserDialog4(dialog, context, dialog.schemaObject, dialog._conn, dialog._database, userName, 0);
      browser.setVisible(true);
   }
}
