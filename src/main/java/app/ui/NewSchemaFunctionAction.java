/*
 * Opens a function dialog in create mode for the connection and database of the current context,
 * then refreshes the selected tree node if the dialog was saved. Creation is gated by the
 * profile's "property.visualeditingcreate" flag, which defaults to true; when the flag is off, an
 * error dialog is shown instead.
 */
package app.ui;

import java.awt.event.ActionEvent;
import javax.swing.JOptionPane;

public class NewSchemaFunctionAction extends AppAction
{
    public NewSchemaFunctionAction() {
        super("SCHEMA_FUNCTION_NEW");
    }
    
    @Override
    public void performAction(final WorkspaceFrame cp, final ActionEvent actionEvent) {
        final ObjectIdentity2 fromContext = FunctionInfoBuilder.fromContext(cp);
        if (fromContext == null) {
            return;
        }
        // Without both a connection and a profile, the action does nothing.
        if (fromContext.connection != null && fromContext.profile != null) {
            if (fromContext.profile.getPropertyBool("property.visualeditingcreate", true)) {
                final FunctionDialog functionDialog = new FunctionDialog(cp, fromContext.profile, fromContext.connection, fromContext._database, CommonSchemaDialog.MODE_CREATE);
                functionDialog.setVisible(true);
                // The refresh runs after setVisible returns, and it casts the first docked frame
                // to TreeSelection.
                if (functionDialog.hasBeenSaved()) {
                    RefreshService.refreshSelectedNode((TreeSelection)cp.getDockedFrame(0));
                }
            }
            else {
                DialogUtils.showOptionDialog(cp, Messages.get("SchemaFunctionNew.Msg-PermissionFail", "Local Permission: CREATE not allowed. [Change in Server Registration->Permissions]."), accessDeniedMessage, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
            }
            return;
        }
    }
}
