/*
 * Runs the inherited action under a fixed key; if that leaves a script, it opens a query window
 * for owner and inserts the script text there.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class ArrayTypeRevokeAction extends ArrayTypesScriptAction2 {
   public ArrayTypeRevokeAction() {
      super("SCRIPT_ARRAYTYPE_PERMISSIONS_REVOKE");
   }

   @Override
   public void performAction(WorkspaceFrame frame, ActionEvent event) {
      super.performAction(frame, event);
      if (script != null) {
         QueryPanel qp = ScriptUtils.openQueryWindow(frame, owner, false);
         if (qp != null) {
            qp.insertText(script);
            qp = null;
         }
      }
   }
}
