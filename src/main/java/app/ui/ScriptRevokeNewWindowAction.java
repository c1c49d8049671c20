package app.ui;

import java.awt.event.ActionEvent;

public class ScriptRevokeNewWindowAction extends CreateIndexAction {
   public ScriptRevokeNewWindowAction() {
      super("SCRIPT_INDEX_PERMISSIONS_REVOKE_NEWWIN");
   }

   @Override
   public void perform(WorkspaceFrame frame, ActionEvent event) {
      super.perform(frame, event);
      // Runs the inherited generation first, then shows its generatedSql in the frame's status
      // text.
      this.setStatusText(frame, this.generatedSql);
   }
}
