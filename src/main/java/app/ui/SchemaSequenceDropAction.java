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
        // Does nothing when there is no target, no connection or no profile, or when the sequence
        // is not found.
        if (profileinfo == null) {
            return;
        }
        if (profileinfo.connection != null && profileinfo.profile != null) {
            SequenceObject sequence = SequenceQueries.findSequence(profileinfo.profile, profileinfo.connection, profileinfo._database, profileinfo._schema, profileinfo.objectName);
            if (sequence == null) {
                return;
            }
            // A missing property counts as true, so dropping is allowed unless the profile turns
            // it off.
            boolean flag = profileinfo.profile.getPropertyBool("property.visualeditingdrop", true);
            if (flag) {
                String s = Messages.getFormatted("SchemaSequenceDrop.Msg-Confirm", "Are you sure you want to DROP the sequence {0}.{1}?", sequence._schema, sequence._name);
                String s1 = Messages.get("SchemaSequenceDrop.OptionPanetitle-Title", "Drop Sequence");
                // Only Yes goes on to the drop.
                if (DialogUtils.showOptionDialog(cconnectionprofile, s, s1, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
                    // The marker array must hold at least four entries. Only the first two go to
                    // the statement builder.
                    String[] as = SqlStatementUtil.quoteMarkers(profileinfo.profile);
                    String s2 = as[0];
                    String s3 = as[1];
                    String s4 = as[2];
                    String s5 = as[3];
                    String s6 = SequenceSqlBuilder.dropSequenceSql(profileinfo.profile, sequence, "GO", s2, s3, true, false);
                    if (!SqlBatchRunner.runStatements(cconnectionprofile, profileinfo.profile, profileinfo.connection, true, s6)) {
                        return;
                    }
                    // The tree node is removed only after the statements have run successfully.
                    TreeSelection table = (TreeSelection) cconnectionprofile.getDockedFrame(0);
                    RefreshService.removeSelectedNode(table);
                }
            } else {
                String s7 = Messages.get("SchemaSequenceDrop.Msg-PermissionFail", "Local Permission: DROP not allowed. [Change in Server Registration->Permissions].");
                DialogUtils.showOptionDialog(cconnectionprofile, s7, accessDeniedMessage, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
            }
            return;
        }
    }
}
