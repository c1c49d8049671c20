/*
 * Runs the inherited CreateIndexAction step under its own action key, then opens the generatedSql
 * it leaves behind in a new window, so the super call must run first.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ScriptRevokeNewWindowAction extends CreateIndexAction {
   public ScriptRevokeNewWindowAction() {
      super("SCRIPT_INDEX_PERMISSIONS_REVOKE_NEWWIN");
   }

   @Override
   public void performAction(WorkspaceFrame frame, ActionEvent event) {
      super.performAction(frame, event);
      this.openInNewWindow(frame, this.generatedSql);
   }
}
