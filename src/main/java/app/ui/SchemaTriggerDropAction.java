package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 * Drops the trigger selected in the workspace. It resolves the trigger's identity and definition,
 * checks the profile's drop permission, asks the user to confirm, then builds and runs the drop
 * script and removes the node from the tree. A missing identity, connection, profile or
 * definition, or a declined confirmation, ends the action with no message; only a refused
 * permission shows an error.
 */
public class SchemaTriggerDropAction extends AppAction {
    public SchemaTriggerDropAction() { super("SCHEMA_TRIGGER_DROP"); }

    @Override
    public void performAction(WorkspaceFrame window, ActionEvent e) {
        ObjectIdentity2 identity = TriggerInfoFactory.createTriggerInfo(window);
        if (identity == null) return;

        // The trigger lookup and the permission check both need the profile, and the lookup also
        // needs the connection.
        if (identity.connection != null && identity.profile != null) {
            TriggerDef def = TriggerLoader.findTrigger(identity.profile, identity.connection, identity._database, identity._schema,
                identity.objectName, identity.tableSchema, identity._tableName);

            if (def == null) {
                return;
            }

            // Dropping is allowed by default when the profile does not set this property.
            if (identity.profile.getPropertyBool("property.visualeditingdrop", true)) {
                String message = Messages.getFormatted("SchemaTriggerDrop.Msg-Confirm", "Are you sure you want to DROP the trigger {0}.{1}?", def._schema, def._name);

                if (DialogUtils.showOptionDialog(window, message,
                    Messages.get("SchemaTriggerDrop.OptionPanetitle-Title", "Drop Trigger"),
                    JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
                    String[] tokens = SqlStatementUtil.quoteMarkers(identity.profile);
                    String fill = tokens[0];
                    String fill2 = tokens[1];
                    String fill3 = tokens[2];
                    String fill4 = tokens[3];

                    String text = TriggerSqlBuilder.buildDrop(identity.profile, def, "GO", fill, fill2, true, false);
                    // The tree node is removed only after the statements report success; on
                    // failure the method returns and the node stays.
                    if (!SqlBatchRunner.runStatements(window, identity.profile, identity.connection, true, text)) return;

                    RefreshService.removeSelectedNode((TreeSelection) window.getDockedFrame(0));
                }
            } else {
                String message = Messages.get("SchemaTriggerDrop.Msg-PermissionFail", "Local Permission: DROP not allowed. [Change in Server Registration->Permissions].");
                DialogUtils.showOptionDialog(window, message, accessDeniedMessage, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
            }
        }
    }
}
