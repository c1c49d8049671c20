/*
 * Generates an array-type permission grant script through the superclass action. If script text
 * was produced, it opens a query window for the owner and puts the text there.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class ScriptPermissionsGrantAction extends ArrayTypesScriptAction {
   public ScriptPermissionsGrantAction() {
      super("SCRIPT_ARRAYTYPE_PERMISSIONS_GRANT");
   }

   @Override
   public void performAction(WorkspaceFrame parent, ActionEvent event) {
      super.performAction(parent, event);
      if(this.scriptText != null) {
         QueryPanel panel = ScriptUtils.openQueryWindow(parent, this.owner, false);
         // openQueryWindow can return null, in which case the generated script is not shown.
         if(panel != null) {
            panel.setText(this.scriptText);
            panel = null;
         }
      }

   }
}
