/*
 * Shows the selected tablespace in TablespaceDialog in MODE_PROPERTIES. Target info gives profile,
 * connection and name. The tablespace is looked up through a different query for Oracle, its
 * containers are loaded, and the result opens the dialog.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ManageTablespaceViewAction extends AppAction {

    public ManageTablespaceViewAction() {
        super("MANAGE_TABLESPACE_VIEW");
    }

    /**
     * Shows the selected tablespace read-only; a missing context or tablespace opens nothing.
     */
    @Override
    public void performAction(WorkspaceFrame context, ActionEvent event) {

        ObjectIdentity2 identity = TablespaceTargetFactory.createTarget(context);
        if (identity == null || identity.connection == null || identity.profile == null)
            return;

        // Null after either lookup path means not found, and the action then ends.
        TablespaceInfo response = null;
        // Oracle lookup goes through a TablespaceInfo carrying objectName in tableSpaceType;
        // others look up by name.
        if (identity.profile.isOracle()) {
            TablespaceInfo info = new TablespaceInfo();
            info.tableSpaceType = identity.objectName;
            response = TablespaceQuery.findTablespace(identity.profile, identity.connection, info);
        } else {
            response = TablespaceQuery.getTablespace(identity.profile, identity.connection, identity.objectName);
        }

        if (response == null)
            return;

        // loadContainers runs only after a successful lookup. Its return value replaces response,
        // so the dialog gets the object it returns.
        response = TablespaceQuery.loadContainers(identity.profile, identity.connection, response);
        TablespaceDialog dialog = new TablespaceDialog(
                context, identity.profile, identity.connection, response, CommonSchemaDialog.MODE_PROPERTIES);
        dialog.setVisible(true);
    }
}
