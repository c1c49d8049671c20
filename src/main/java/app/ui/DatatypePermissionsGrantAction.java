/*
 * Runs the inherited datatype script generation, then, if that left a non-null script, opens a
 * query window for the owner and inserts the script text into it.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class DatatypePermissionsGrantAction extends DataTypesScriptAction {
   public DatatypePermissionsGrantAction() {
      super("SCRIPT_DATATYPE_PERMISSIONS_GRANT");
   }

   @Override
   public void performAction(WorkspaceFrame frame, ActionEvent event) {
      super.performAction(frame, event);
      if (script != null) {
         QueryPanel queryPanel = ScriptUtils.openQueryWindow(frame, owner, false);
         if (queryPanel != null) {
            queryPanel.insertText(script);
            queryPanel = null;
         }

      }
   }
}
