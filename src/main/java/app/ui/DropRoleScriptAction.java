package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class DropRoleScriptAction extends DropScriptAction {
   public DropRoleScriptAction() {
      super("SCRIPT_ROLE_DROP");
   }

   @Override
   public void performScript(WorkspaceFrame frame, ActionEvent event) {
      super.performScript(frame, event);
      // Opens a query window only when the superclass produced a script.
      if (this.script != null) {
         QueryPanel queryPanel = ScriptUtils.openQueryWindow(frame, this.session, false);
         // When no window opens, the script is not shown anywhere.
         if (queryPanel != null) {
            queryPanel.setText(this.script);
            Object o = null;
         }
      }

   }
}
