/*
 * Drops the array type behind the workspace's selected node after checks and a confirmation. The
 * node is described, the type is looked up over its connection, the profile's drop permission is
 * read, and the user is asked. On Yes, drop SQL built with the profile's quote markers is run, and
 * only a successful run removes the node from the tree.
 */
package app.ui;

import java.awt.event.ActionEvent;
import javax.swing.JOptionPane;

public class SchemaArrayTypeDropAction
extends AppAction {

    public SchemaArrayTypeDropAction() {
        super("SCHEMA_ARRAYTYPE_DROP");
    }

    @Override
    public void performAction(WorkspaceFrame cconnectionprofile, ActionEvent actionevent) {
        ObjectIdentity2 profileinfo = SchemaNodeDescriber.describeNode(cconnectionprofile);
        if (profileinfo == null) {
            return;
        }
        // Without both a connection and a profile, the action does nothing.
        if (profileinfo.connection != null && profileinfo.profile != null) {
            ArrayTypeInfo arrayType = OracleArrayTypeQuery.findArrayType(profileinfo.profile, profileinfo.connection, profileinfo._database, profileinfo._schema, profileinfo.objectName);
            if (arrayType == null) {
                return;
            }
            // The property is read with true as its second argument; false leads to the error
            // dialog below.
            boolean allowed = profileinfo.profile.getPropertyBool("property.visualeditingdrop", true);
            if (allowed) {
                String message = Messages.getFormatted("SchemaArrayTypeDrop.Msg-Confirm", "Are you sure you want to DROP the array type {0}.{1}?", arrayType._schema, arrayType._name);
                String title = Messages.get("SchemaArrayTypeDrop.OptionPanetitle-Title", "Drop Array Type");
                // Only Yes goes on to the drop.
                if (DialogUtils.showOptionDialog(cconnectionprofile, message, title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
                    String[] markers = SqlStatementUtil.quoteMarkers(profileinfo.profile);
                    String openQuote = markers[0];
                    String closeQuote = markers[1];
                    String secondOpenQuote = markers[2];
                    String secondCloseQuote = markers[3];
                    String dropSql = VarrayTypeSqlBuilder.dropTypeSql(profileinfo.profile, arrayType, "GO", openQuote, closeQuote, true, false);
                    // A failed run returns here, before the tree is touched, so the node stays.
                    if (!SqlBatchRunner.runStatements(cconnectionprofile, profileinfo.profile, profileinfo.connection, true, dropSql)) {
                        return;
                    }
                    // Docked frame 0 is cast to TreeSelection, which fails for any other type; its
                    // selected node is the one removed.
                    TreeSelection table = (TreeSelection) cconnectionprofile.getDockedFrame(0);
                    RefreshService.removeSelectedNode(table);
                }
            } else {
                String message = Messages.get("SchemaArrayTypeDrop.Msg-PermissionFail", "Local Permission: DROP not allowed. [Change in Server Registration->Permissions].");
                // A refused drop only shows an error dialog titled with the inherited
                // accessDeniedMessage; no SQL runs.
                DialogUtils.showOptionDialog(cconnectionprofile, message, accessDeniedMessage, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
            }
            return;
        }
    }
}
