/*
 * Opens the alert dialog in alter mode for the alert behind the current node, looking the alert up
 * by the node's object name on its profile and connection. It returns without doing anything when
 * the context, its profile, its connection or the alert cannot be resolved.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ManageAlertEditAction extends AppAction {
    public ManageAlertEditAction() {
        super("MANAGE_ALERT_EDIT");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent event) {
        ObjectIdentity2 objectIdentity = NodeContextResolver.resolveContext(frame);
        if (objectIdentity == null || objectIdentity.profile == null || objectIdentity.connection == null) {
            return;
        }

        JobDefinition job = AlertLoader.getAlert(objectIdentity.profile, objectIdentity.connection, objectIdentity.objectName);
        if (job == null) {
            return;
        }

        AlertDialog dialog = new AlertDialog(frame, objectIdentity.profile, objectIdentity.connection, job, CommonSchemaDialog.MODE_ALTER);
        dialog.setVisible(true);
    }
}
