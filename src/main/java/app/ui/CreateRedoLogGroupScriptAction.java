/*
 * Runs the inherited script-building step under the SCRIPT_REDOLOGGROUP_CREATE key, then opens a
 * query window and puts the produced script text into it.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class CreateRedoLogGroupScriptAction extends CreateLogFileGroupScriptAction {
   public CreateRedoLogGroupScriptAction() {
      super("SCRIPT_REDOLOGGROUP_CREATE");
   }

   @Override
   public void performAction(WorkspaceFrame frame, ActionEvent event) {
      super.performAction(frame, event);
      // A null script skips the window entirely, so nothing opens when the inherited step produced
      // no text.
      if (this.script != null) {
         QueryPanel queryPanel = ScriptUtils.openQueryWindow(frame, this.owner, false);
         if (queryPanel != null) {
            queryPanel.setText(this.script);
            Object o = null;
         }
      }

   }
}
