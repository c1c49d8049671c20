/*
 * Opens an existing trigger for editing in stages. It resolves the selected trigger's identity and
 * stops without a message if there is none, or if the connection or profile is missing. It then
 * checks that the profile allows visual ALTER, and for Informix switches to the trigger's database
 * and requires that auto-commit can be toggled. Finally it loads the trigger definition and opens
 * the dialog in alter mode, and it refreshes the selected tree node only if the dialog reports a
 * save.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 * Opens the trigger dialog to alter the selected trigger, and refreshes the selected tree node once it is saved.
 */
public class SchemaTriggerEditAction extends AppAction {

    public SchemaTriggerEditAction() {
        super("SCHEMA_TRIGGER_EDIT");
    }

    @Override
    public void performAction(WorkspaceFrame container, ActionEvent e) {
        ObjectIdentity2 entry = TriggerInfoFactory.createTriggerInfo(container);
        if (entry == null)
            return;

        if (entry.connection == null || entry.profile == null)
            return;

        // The property defaults to true, so a profile without it allows altering.
        if (!entry.profile.getPropertyBool("property.visualeditingalter", true)) {
            DialogUtils.showOptionDialog(container, Messages.get("SchemaTriggerEdit.Msg-PermissionFail", "Local Permission: ALTER not allowed. [Change in Server Registration->Permissions]."), accessDeniedMessage, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
            return;
        }

        if (entry.profile.isInformix()) {
            try {
                entry.profile.useDatabase(entry.connection, entry._database);
                // A failed database switch and a missing auto-commit toggle are both caught below
                // and end in the same transaction-support message.
                if (!PrivilegeFlags.canToggleAutoCommit(entry.profile, entry.connection)) {
                    throw new Exception("No Trans Support");
                }
            }
            catch (Exception ex) {
                DialogUtils.showMessageWithTitle(container,
                        Messages.get("SchemaTriggerEdit.Msg-TransSupport", "Transaction support required for altering this object."),
                        Messages.get("SchemaTriggerEdit.OptionPaneTitle-TransSupport", "Transaction Support"),
                        JOptionPane.INFORMATION_MESSAGE);
                return;
            }
        }

        TriggerDef trig = TriggerLoader.findTrigger(entry.profile, entry.connection, entry._database, entry._schema, entry.objectName, entry.tableSchema, entry._tableName);

        if (trig == null)
            return;

        TriggerDialog dlg = new TriggerDialog(container, entry.profile, entry.connection, trig, CommonSchemaDialog.MODE_ALTER);
        dlg.setVisible(true);
        if (dlg.hasBeenSaved()) {
            RefreshService.refreshSelectedNode((TreeSelection) container.getDockedFrame(0));
        }
    }
}
