/*
 * Opens the tablespace editor for the object chosen in the workspace and refreshes the selected
 * tree node once the dialog reports a save. For Oracle profiles, the tablespace is found by
 * passing a TablespaceInfo whose tableSpaceType holds the object name. Other databases fetch it by
 * name directly.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class EditTablespaceAction extends AppAction {

    public  EditTablespaceAction() {
        super("MANAGE_TABLESPACE_EDIT");
    }

    @Override
    public void performAction(WorkspaceFrame context, ActionEvent event) {

        ObjectIdentity2 identity = TablespaceTargetFactory.createTarget(context);

        TablespaceInfo response = null;
        // A missing target, connection or profile, or a failed lookup, ends the action without
        // showing a dialog.
        if (identity == null)
            return;

        if (identity.connection == null || identity.profile == null)
            return;

        TablespaceInfo info = null;
        if (identity.profile.isOracle()) {

            info = new TablespaceInfo();
            info.tableSpaceType = identity.objectName;
            response = TablespaceQuery.findTablespace(identity.profile, identity.connection, info);

        } else {


            response = TablespaceQuery.getTablespace(identity.profile, identity.connection, identity.objectName);
        }

        if (response == null)
            return;

        // Containers are loaded onto the found tablespace before the dialog is built, so the
        // dialog opens in alter mode with them.
        response = TablespaceQuery.loadContainers(identity.profile, identity.connection, response);
        TablespaceDialog dialog = new TablespaceDialog(
                context, identity.profile, identity.connection, response, CommonSchemaDialog.MODE_ALTER);
        dialog.setVisible(true);
        if (dialog.hasBeenSaved()) {
            // Docked frame 0 is cast to TreeSelection, so the refresh expects the first docked
            // frame to be the tree.
            RefreshService.refreshSelectedNode((TreeSelection) context.getDockedFrame(0));
        }


    }
}
