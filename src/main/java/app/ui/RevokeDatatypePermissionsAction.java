/*
 * Lets the superclass produce the revoke script, then opens a query window and inserts the script
 * there.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;
import java.awt.event.ActionEvent;

public class RevokeDatatypePermissionsAction extends ScriptDataTypesAction {
   public RevokeDatatypePermissionsAction() {
      super("SCRIPT_DATATYPE_PERMISSIONS_REVOKE");
   }

   @Override
   public void performAction(WorkspaceFrame frame, ActionEvent event) {
      super.performAction(frame, event);
      // If there is no script, or no window is returned, nothing is inserted.
      if (scriptText != null) {
         QueryPanel qp = ScriptUtils.openQueryWindow(frame, owner, false);
         if (qp != null) {
            qp.insertText(scriptText);
         }
      }
   }
}
