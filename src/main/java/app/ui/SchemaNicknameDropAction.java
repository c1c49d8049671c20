/*
 * Drops the nickname for the selected node after confirmation. It resolves the node's identity,
 * looks up the remote table, checks the profile's drop permission and asks yes or no. It then runs
 * the generated DROP script and, only if that succeeds, removes the node from the docked tree.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class SchemaNicknameDropAction
    extends AppAction {

    public SchemaNicknameDropAction() {
        super("SCHEMA_NICKNAME_DROP");
    }

    @Override
    public void performAction(WorkspaceFrame frame,
                    ActionEvent event) {

        ObjectIdentity2 identity = NodeInfoFactory.buildInfo(frame);

        // Any missing piece (identity, connection, profile or catalog entry) ends the action
        // silently, without a dialog.
        if (identity == null) {
            return;
        }

        if (identity.connection == null || identity.profile == null) {
            return;
        }

        NicknameType nicknameInfo = TableCatalogQuery.findRemoteTable(identity.profile, identity.connection,
                identity._database, identity._schema, identity.objectName);

        if (nicknameInfo == null) {
            return;
        }

        // First check for local permission
        boolean permitted = identity.profile.getPropertyBool("property.visualeditingdrop", true);
        if (permitted) {

            // Check for confirmation
            int option = DialogUtils.showOptionDialog(frame,
                            Messages.getFormatted("SchemaNicknameDrop.Msg-Confirm","Are you sure you want to DROP the nickname {0}.{1}?"
                                    ,nicknameInfo._schema, nicknameInfo._name),
                            Messages.get("SchemaNicknameDrop.OptionPanetitle-Title","Drop Nickname"),
                            JOptionPane.YES_NO_OPTION,
                            JOptionPane.QUESTION_MESSAGE);
            if (option == JOptionPane.YES_OPTION) {

                // Fetch the Db quoting characters
                String[] quotes = SqlStatementUtil.quoteMarkers(identity.profile);
                String openQuote = quotes[0];
                String closeQuote = quotes[1];
                String secondOpenQuote = quotes[2];
                String secondCloseQuote = quotes[3];

                // The script is built from the first open and close quote markers, together with
                // the "GO" argument.
                String cmd = NicknameScripter.dropNickname(identity.profile, nicknameInfo, "GO",
                        openQuote, closeQuote, true, false);

                // A failed run returns before the tree is touched, so the node stays visible.
                if (!SqlBatchRunner.runStatements(frame, identity.profile, identity.connection,
                        true, cmd)) {
                    return;
                }

                // Get the tree and remove the selected nickname
                TreeSelection d = (TreeSelection) frame.getDockedFrame(0);
                RefreshService.removeSelectedNode(d);
            }
        }
        else {
            // When permission is denied, only an error dialog is shown, titled with
            // accessDeniedMessage; nothing is run.
            DialogUtils.showOptionDialog(frame,
                    Messages.get("SchemaNicknameDrop.Msg-PermissionFail","Local Permission: DROP not allowed. [Change in Server Registration->Permissions]."),
                    accessDeniedMessage,
                    JOptionPane.CLOSED_OPTION,
                    JOptionPane.ERROR_MESSAGE);
        }
    }
}
