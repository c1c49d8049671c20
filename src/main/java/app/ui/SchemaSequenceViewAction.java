/*
 * Opens the properties dialog for the sequence chosen in the workspace. The selection is resolved
 * through SequenceInfoFactory, then the sequence is looked up by profile, connection, database,
 * schema and name. The dialog opens in properties mode only when the profile's visual-editing
 * property, read with a default of true, is set; otherwise an error dialog shows the permission
 * message. A missing identity, connection, profile or sequence ends the action silently.
 */
package app.ui;

import java.awt.event.ActionEvent;
import javax.swing.JOptionPane;

public class SchemaSequenceViewAction extends AppAction {

    public SchemaSequenceViewAction() {
        super("SCHEMA_SEQUENCE_VIEW");
    }

    @Override
    public void performAction(WorkspaceFrame main, ActionEvent event) {
        ObjectIdentity2 id = SequenceInfoFactory.create(main);
        if (id != null) {
            if ((id.connection == null) || (id.profile == null)) {
                return;
            }
            SequenceObject sequence = SequenceQueries.findSequence(id.profile, id.connection, id._database, id._schema, id.objectName);
            if (sequence == null) {
                return;
            }
            if (id.profile.getPropertyBool("property.visualeditingprops", true)) {
                SequenceDialog sequenceDialog
                        = new SequenceDialog(main, id.profile, id.connection, sequence, CommonSchemaDialog.MODE_PROPERTIES);
                sequenceDialog.setVisible(true);
            } else {
                DialogUtils.showOptionDialog(main, Messages.get("SchemaSequenceView.Msg-PermissionFail", "Local Permission: View Properties not allowed. [Change in Server Registration->Permissions]."), accessDeniedMessage, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
            }
        }
    }
}
