/*
 * Carries out a session kill from the workspace tree in a fixed order. It resolves the selected
 * session, checks the profile's local drop permission and asks for confirmation. It then builds
 * and runs the kill SQL, and finally updates the tree. Each check returns early, so nothing runs
 * on the server unless all of them pass.
 */
package app.ui;

import java.awt.event.ActionEvent;
import javax.swing.JOptionPane;

/**
 * Kills the selected server session after a confirmation, and then removes its node from the
 * tree.
 */
public class ServerSessionDropAction extends AppAction {
   public ServerSessionDropAction() {
      super("MANAGE_SERVERSESSION_DROP");
   }

   @Override
   public void performAction(WorkspaceFrame frame, ActionEvent event) {
      ObjectIdentity2 oii = ServerSessionNodeInfoFactory.create(frame);
      // Does nothing when there is no selection, no connection or profile, or no matching session.
      if (oii == null) return;
      if (oii.connection == null || oii.profile == null) return;
      RecordData session = SessionQuery.findSession(oii.profile, oii.connection, oii.objectName);
      if (session == null) return;

      // The permission defaults to true, so a profile without property.visualeditingdrop allows
      // the kill; only an explicit false stops it with an error dialog.
      if (!oii.profile.getPropertyBool("property.visualeditingdrop", true)) {
         String msg = Messages.get("ManageServerSessionDrop.Msg-PermissionFail", "Local Permission: DROP not allowed. [Change in Server Registration->Permissions].");
         DialogUtils.showOptionDialog(frame, msg, accessDeniedMessage, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
         return;
      }
      String question = Messages.getFormatted("ManageServerSessionDrop.Msg-Confirm", "Are you sure you want to kill the session {0}?", oii.objectName);
      String title = Messages.get("ManageServerSessionDrop.OptionPaneTitle-Title", "Kill Session");
      // Only Yes goes on to the kill.
      if (DialogUtils.showOptionDialog(frame, question, title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION) return;
      // The kill statement is built from the session record found above, not from the selected
      // name alone.
      String sql = KillSqlBuilder.buildSessionKillSql(oii.profile, session);
      if (!SqlBatchRunner.runStatements(frame, oii.profile, oii.connection, true, sql)) return;
      // The tree node is removed only after the kill has run successfully.
      RefreshService.removeSelectedNode((TreeSelection) frame.getDockedFrame(0));
   }
}
