package app.ui;

import java.awt.event.ActionEvent;
import java.util.ArrayList;

import javax.swing.JOptionPane;

/**
 * Action to edit (ALTER) the current (selected) view, and then refresh the tree display of the current database connection if the ALTER was actually performed.
 */
public class SchemaViewEditAction extends AppAction
{
    public SchemaViewEditAction() {
        super("SCHEMA_VIEW_EDIT");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e)
    {
        // Grab the selected node
        ObjectIdentity2 info = ViewInfoFactory.buildViewInfo(frame);
        if (info == null) {
            return;
        }

        // Without both a connection and a profile the action silently does nothing.
        if ((info.connection == null) || (info.profile == null)) {
            return;
        }

        // The property defaults to true, so a profile that never set it allows ALTER.
        if (info.profile.getPropertyBool("property.visualeditingalter", true)) {

            if (info.profile.isInformix()) {
                // Be sure we have transaction support
                try {
                    // The database is switched first, then auto-commit toggling is checked. Any
                    // failure, including one from useDatabase, shows the transaction message and
                    // aborts.
                    info.profile.useDatabase(info.connection, info._database);
                    if (!PrivilegeFlags.canToggleAutoCommit(info.profile, info.connection)) {
                        // Thrown only to reach the shared catch below.
                        throw new Exception("No Trans Support");
                    }
                }
                catch (Exception ex) {
                    String msg = Messages.get("SchemaViewEdit.Msg-TransSupport", "Transaction support required for altering this object.");
                    DialogUtils.showMessageWithTitle(frame, msg, Messages.get("SchemaViewEdit.OptionPaneTitle-TransSupport", "Transaction Support"),
                            JOptionPane.INFORMATION_MESSAGE);
                    return;
                }
            }

            // Get the view definition
            ViewEntry view = MetadataLoader.getViewDefinition(info.profile, info.connection, info._database, info._schema, info.objectName);
            // A missing view definition ends the action without a message.
            if (view == null) {
                return;
            }

            // Get the list of triggers for this view
            ArrayList triggers = TriggerLoader.listTriggers(info.profile, info.connection, view._database, null, view._schema, view._name);

            // View edit dialog
            ViewEditDialog dialog = new ViewEditDialog(frame, info.profile, info.connection, view, triggers, CommonSchemaDialog.MODE_ALTER);
            dialog.setVisible(true);

            if (dialog.hasBeenSaved()) {
                // Refresh tree if altered
                if (dialog.isReadOnlyMode()) {
                    RefreshService.refreshSelectedNode((TreeSelection) frame.getDockedFrame(0));
                }
            }

        }
        else {
            DialogUtils.showOptionDialog(frame, Messages.get("SchemaViewEdit.Msg-PermissionFail",
                    "Local Permission: ALTER not allowed. [Change in Server Registration->Permissions]."), accessDeniedMessage, JOptionPane.DEFAULT_OPTION,
                    JOptionPane.ERROR_MESSAGE);
        }
    }
}
