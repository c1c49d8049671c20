/*
 * Opens the remote-server properties dialog for the link found from the current tree selection,
 * then refreshes the selected node if the dialog reports a save.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ManageRemoteServerAction extends AppAction {
   public ManageRemoteServerAction() {
      super("MANAGE_REMOTESERVER_VIEW");
   }

   @Override
   public void performAction(WorkspaceFrame frame, ActionEvent event) {
      ObjectIdentity2 info = DatabaseLinkResolver.resolveLinkContext(frame);
      if (info != null) {
         // A missing profile or connection, as when the selection matched no link kind, ends the
         // action without showing anything.
         if (info.connection != null && info.profile != null) {
            String role = info.profile.getRole();
            // findServer always receives a non-null role, with null turned into the empty string.
            if (role == null) {
               role = "";
            }

            ServerConnection2 server = DatabaseLinkLoader.findServer(info.profile, info.connection, info._database, info._schema, info.objectName, role);
            // The dialog opens in properties mode, and the server's isLocalMode flag from the
            // lookup is passed straight through.
            CommonSchemaDialog dialog = new RemoteServerDialog(frame, info.profile, info.connection, server, server.isLocalMode, CommonSchemaDialog.MODE_PROPERTIES);
            if (dialog != null) {
               dialog.setVisible(true);
               if (dialog.hasBeenSaved()) {
                  // After a save, the selected node of docked frame 0 is refreshed, and that frame
                  // must be a TreeSelection.
                  TreeSelection componentFrame = (TreeSelection)frame.getDockedFrame(0);
                  RefreshService.refreshSelectedNode(componentFrame);
               }
            }

         } else {
            return;
         }
      }
   }
}
