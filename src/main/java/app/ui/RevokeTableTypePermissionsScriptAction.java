/*
 * Runs the superclass action first, then, only if the script field is non-null afterwards, opens a
 * query window and fills it with that text; a null panel leaves nothing shown.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class RevokeTableTypePermissionsScriptAction extends ScriptTableTypesAction {
   public RevokeTableTypePermissionsScriptAction() {
      super("SCRIPT_TABLETYPE_PERMISSIONS_REVOKE");
   }

   @Override
   public void performAction(WorkspaceFrame frame, ActionEvent event) {
      super.performAction(frame, event);
      if (this.script != null) {
         QueryPanel queryPanel = ScriptUtils.openQueryWindow(frame, this.owner, false);
         if (queryPanel != null) {
            queryPanel.setText(this.script);
            queryPanel = null;
         }
      }
   }
}
