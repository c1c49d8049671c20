/*
 * Opens the session dialog in properties mode for the server session chosen in the frame.
 */
package app.ui;

import java.awt.event.ActionEvent;

/**
 * Displays the view session dialog.
 *
 */
public class ManageServerSessionViewAction extends AppAction {
   public ManageServerSessionViewAction() {
      super("MANAGE_SERVERSESSION_VIEW");
   }

   @Override
   public void performAction(WorkspaceFrame frame, ActionEvent event) {
      // Returns without showing anything when no object info is found, when its connection or
      // profile is missing, or when no session matches its name.
      ObjectIdentity2 oii = ServerSessionNodeInfoFactory.create(frame);
      if (oii == null) return;
      if (oii.connection == null || oii.profile == null) return;
      RecordData session = SessionQuery.findSession(
            oii.profile, oii.connection, oii.objectName);
      if (session == null) return;

      SessionTabbedDialog tdialog = new SessionTabbedDialog(frame,
            oii.profile, oii.connection, session,
            CommonSchemaDialog.MODE_PROPERTIES);

      tdialog.setVisible(true);
   }
}
