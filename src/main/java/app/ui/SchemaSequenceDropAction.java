/*
 * Drops the sequence behind the workspace's selected node once the object is found, the profile
 * permits drops and the user confirms. A SequenceInfoFactory identity supplies the connection and
 * names, and SequenceQueries finds the sequence. SequenceSqlBuilder writes the drop with the
 * profile's quote markers and SqlBatchRunner runs it; the tree node is removed only after a
 * successful run.
 */
package app.ui;

import java.awt.event.ActionEvent;
import javax.swing.JOptionPane;

public class SchemaSequenceDropAction
extends AppAction {

    public SchemaSequenceDropAction() {
        super("SCHEMA_SEQUENCE_DROP");
    }

    @Override
    public void performAction(WorkspaceFrame cconnectionprofile, ActionEvent actionevent) {
        ObjectIdentity2 profileinfo = SequenceInfoFactory.create(cconnectionprofile);
        if (profileinfo == null) {
            return;
        }
        // A missing connection or profile ends the action with nothing shown.
        if (profileinfo.connection != null && profileinfo.profile != null) {
            SequenceObject sequence = SequenceQueries.findSequence(profileinfo.profile, profileinfo.connection, profileinfo._database, profileinfo._schema, profileinfo.objectName);
            if (sequence == null) {
                return;
            }
            // The property is read with true as its second argument; false leads to the error
            // dialog below.
            boolean allowed = profileinfo.profile.getPropertyBool("property.visualeditingdrop", true);
            if (allowed) {
                String message = Messages.getFormatted("SchemaSequenceDrop.Msg-Confirm", "Are you sure you want to DROP the sequence {0}.{1}?", sequence._schema, sequence._name);
                String title = Messages.get("SchemaSequenceDrop.OptionPanetitle-Title", "Drop Sequence");
                // Only Yes goes on to the drop.
                if (DialogUtils.showOptionDialog(cconnectionprofile, message, title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
                    String[] markers = SqlStatementUtil.quoteMarkers(profileinfo.profile);
                    String openQuote = markers[0];
                    String closeQuote = markers[1];
                    String secondOpenQuote = markers[2];
                    String secondCloseQuote = markers[3];
                    String dropSql = SequenceSqlBuilder.dropSequenceSql(profileinfo.profile, sequence, "GO", openQuote, closeQuote, true, false);
                    // On failure the method returns before touching the tree, so the node stays.
                    if (!SqlBatchRunner.runStatements(cconnectionprofile, profileinfo.profile, profileinfo.connection, true, dropSql)) {
                        return;
                    }
                    // Frame 0 is cast to TreeSelection, which fails for any other type; its
                    // selected node is removed.
                    TreeSelection table = (TreeSelection) cconnectionprofile.getDockedFrame(0);
                    RefreshService.removeSelectedNode(table);
                }
            } else {
                String message = Messages.get("SchemaSequenceDrop.Msg-PermissionFail", "Local Permission: DROP not allowed. [Change in Server Registration->Permissions].");
                // When drops are not permitted, the only outcome is an error dialog titled with
                // the inherited accessDeniedMessage.
                DialogUtils.showOptionDialog(cconnectionprofile, message, accessDeniedMessage, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
            }
            return;
        }
    }
}
