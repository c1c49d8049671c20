/*
 * Handles the new-procedure action. It looks up the procedure context from the workspace and stops
 * quietly if the context, its connection or its profile is missing. If the profile's
 * create-editing property is off, it shows an error instead. Otherwise it opens a ProcedureDialog
 * in create mode for the context's database and, once the user has saved, refreshes the selected
 * tree node.
 */
package app.ui;

import java.awt.event.ActionEvent;
import javax.swing.JOptionPane;

public class SchemaProcedureNewAction extends AppAction {

    public SchemaProcedureNewAction() {
        super("SCHEMA_PROCEDURE_NEW");
    }

    @Override
    public void performAction(WorkspaceFrame canvasPanel, ActionEvent actionEvent) {
        String accessMsg;
        ObjectIdentity2 context = ProcedureContextFinder.findProcedureContext(canvasPanel);
        if (context == null) {
            return;
        }

        // Both are needed to open the dialog; a missing one ends the action without any message.
        if (context.connection == null || context.profile == null) {
            return;
        }

        if (!context.profile.getPropertyBool("property.visualeditingcreate", true)) {
            accessMsg = Messages.get("SchemaProcedureNew.Msg-PermissionFail", "Local Permission: CREATE not allowed. [Change in Server Registration->Permissions].");
            DialogUtils.showOptionDialog(canvasPanel, accessMsg, accessDeniedMessage, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
            return;
        }

        ProcedureDialog procedureDialog = new ProcedureDialog(canvasPanel, context.profile, context.connection, context._database, CommonSchemaDialog.MODE_CREATE);
        procedureDialog.setVisible(true);

        if (procedureDialog.hasBeenSaved()) {
            RefreshService.refreshSelectedNode((TreeSelection) canvasPanel.getDockedFrame(0));
        }
    }
}
