/*
 * Drops the schema selected in the workspace after the user confirms. It builds connection info
 * and lists the schema's tables to get its SchemaGroup. If the profile's drop setting (default
 * true) allows, it asks Yes/No, builds the drop script with the argument "GO", runs it, and
 * removes the selected tree node. Without that permission it shows an access-denied dialog, and
 * missing info ends the action silently.
 */
package app.ui;

import java.sql.Connection;
import java.awt.event.ActionEvent;
import javax.swing.JOptionPane;

public class SchemaDropAction extends AppAction {

    public SchemaDropAction() {
        super("SCHEMA_SCHEMA_DROP");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e) {
        ObjectIdentity2 info = ConnectionInfos.buildConnectionInfo(frame);
        if (info == null) return;
        ConnectionProfile profile = info.profile;
        SchemaGroup schemaGroup = null;
        Connection connection = info.connection;
        String databaseName = info._database;
        String schemaName = info._schema;
        if (connection == null || profile == null) return;
        schemaGroup = SchemaTableLister.listTables(profile, connection, databaseName, schemaName, true, false);
        if (schemaGroup == null) return;
        if (profile.getPropertyBool("property.visualeditingdrop", true)) {
            String message = Messages.getFormatted("SchemaSchemaDrop.Msg-Confirm", "Are you sure you want to DROP the schema {0}?", schemaGroup._name);
            String title = Messages.get("SchemaSchemaDrop.OptionPanetitle-Title", "Drop Schema");
            // Any answer other than Yes, including closing the dialog, ends the action before any
            // SQL is built.
            if (DialogUtils.showOptionDialog(frame, message, title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) !=
                    JOptionPane.YES_OPTION) {
                return;
            }
            // Expects at least four markers; only the first two reach the script builder.
            String[] quoteMarkers = SqlStatementUtil.quoteMarkers(profile);
            String rawQuote = quoteMarkers[0];
            String rawUnquote = quoteMarkers[1];
            String userStartQuote = quoteMarkers[2];
            String userEndQuote = quoteMarkers[3];
            boolean quote = true;
            boolean safe = false;
            String statement = SchemaScriptBuilder.dropSchemaSql(profile, schemaGroup, "GO", rawQuote, rawUnquote, quote, safe);
            boolean success = SqlBatchRunner.runStatements(frame, profile, connection, true, statement);
            // A failed run leaves the tree node in place.
            if (!success) return;
            // The first docked frame must be a TreeSelection, or this cast throws
            // ClassCastException after the schema has already been dropped.
            TreeSelection dockedFrame = (TreeSelection) frame.getDockedFrame(0);
            RefreshService.removeSelectedNode(dockedFrame);
        } else {
            DialogUtils.showOptionDialog(frame,
                    Messages.get("SchemaSchemaDrop.Msg-PermissionFail", "Local Permission: DROP not allowed. [Change in Server Registration->Permissions]."), accessDeniedMessage, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
        }
    }
}
