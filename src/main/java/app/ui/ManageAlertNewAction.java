/*
 * Opens a create-mode AlertDialog for the connection and profile resolved from the frame, doing
 * nothing when either is missing, and refreshes the selected tree node once the dialog reports a
 * save.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ManageAlertNewAction
        extends AppAction {

    /** Creates a new instance of ManageAlertNewAction */
    public ManageAlertNewAction() {
        super("MANAGE_ALERT_NEW");
    }

    @Override
    public void performAction(WorkspaceFrame frame,
                        ActionEvent e) {

        ObjectIdentity2 context = NodeContextResolver.resolveContext(frame);

        if (context == null) {
            return;
        }

        if ((context.connection == null)
                || (context.profile == null)) {
            return;
        }

        AlertDialog dialog = new AlertDialog(frame,
                context.profile,
                context.connection,
                null,
                CommonSchemaDialog.MODE_CREATE);

        dialog.setVisible(true);

        if (dialog.hasBeenSaved()) {
            // Docked frame 0 is cast to TreeSelection; any other type there raises
            // ClassCastException.
            TreeSelection tree = (TreeSelection) frame.getDockedFrame(0);

            RefreshService.refreshSelectedNode(tree);
        }
    }
}
