/*
 * Edits an existing server profile: builds an ObjectIdentity2 from the frame's current selection,
 * looks up the profile definition by profile, connection and object name, and opens ProfileDialog
 * in alter mode. The action ends silently when no identity, connection, profile or matching
 * definition is found.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ServerProfileEditAction extends AppAction {

    public ServerProfileEditAction() {
        super("MANAGE_SERVERPROFILE_EDIT");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e) {
        ObjectIdentity2 info;

        info = ProfileNodeInfoFactory.createConnectionInfo(frame);

        if (info == null) {
            return;
        }
        if (info.connection != null) {
            if (info.profile == null) {
            } else {

                // The lookup uses the selected object's name, so when nothing matches, the action
                // ends without any message.
                ServerProfile definition = ProfileLoader.findProfile(
                        info.profile, info.connection, info.objectName);
                if (definition == null) {
                } else {

                    ProfileDialog dialog = new ProfileDialog(frame, info.profile, info.connection, definition, CommonSchemaDialog.MODE_ALTER);
                    dialog.setVisible(true);

                    // Only a saved edit refreshes the selected tree node. The docked frame at
                    // index 0 must be a TreeSelection, or the cast throws.
                    if (dialog.hasBeenSaved()) {
                        TreeSelection componentFrame = (TreeSelection)frame.getDockedFrame(0);
                        RefreshService.refreshSelectedNode(componentFrame);
                    }
                }
            }
        }

    }
}
