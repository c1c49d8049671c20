package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class CreateRedoLogGroupScriptAction extends BaseAction2 {
   public CreateRedoLogGroupScriptAction() {
      super("SCRIPT_REDOLOGGROUP_CREATE");
   }

   @Override
   public void performScript(WorkspaceFrame frame, ActionEvent event) {
      super.performScript(frame, event);
      // A query window opens only when the superclass produced a script.
      if (this.script != null) {
         QueryPanel queryPanel = ScriptUtils.openQueryWindow(frame, this.session, false);
         // When no window opens, the script is not shown anywhere.
         if (queryPanel != null) {
            queryPanel.setScriptText(this.script);
            Object o = null;
         }
      }

   }
}
