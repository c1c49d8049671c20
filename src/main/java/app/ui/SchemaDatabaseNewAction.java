/*
 * Creates a new database from the workspace frame. It needs a database context with both a
 * connection and a profile and otherwise does nothing. When the profile allows visual create
 * editing, the properties dialog opens in create mode. Otherwise a permission error is shown.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class SchemaDatabaseNewAction
    extends AppAction {
    public SchemaDatabaseNewAction() {
        super("SCHEMA_DATABASE_NEW");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e) {
        ObjectIdentity2 qctx = DatabaseInfoFactory.createDatabaseInfo(frame);
        if (qctx == null) {
          return;
        }

        if (qctx.connection == null || qctx.profile == null) {
            return;
        }

        // The setting defaults to true, so a profile without it opens the dialog.
        if (qctx.profile.getPropertyBool("property.visualeditingcreate", true)) {
            DatabasePropertiesDialog dl = new DatabasePropertiesDialog(frame,
                qctx.profile, qctx.connection, CommonSchemaDialog.MODE_CREATE);
            dl.setVisible(true);

            // refresh the browser once the dialog has saved
            if (dl.hasBeenSaved()) {
                // Docked frame 0 is cast to TreeSelection, so a different component there would
                // throw ClassCastException.
                RefreshService.refreshSelectedNode(
                (TreeSelection) frame.getDockedFrame(0));
            }

        }
        else {
            DialogUtils.showOptionDialog(frame,
                                  Messages.get("SchemaDatabaseNew.Msg-PermissionFail",
                                               "Local Permission: CREATE not allowed. [Change in Server Registration->Permissions]."),
                                         accessDeniedMessage,
                                         JOptionPane.DEFAULT_OPTION,
                                         JOptionPane.ERROR_MESSAGE);
        }

    }

}
