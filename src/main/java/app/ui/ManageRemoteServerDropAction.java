/*
 * Drops the linked or remote server selected in the workspace. It resolves the selection context,
 * finds the server object, asks the user to confirm, runs a generated drop script and then removes
 * the selected tree node. Each step returns quietly when it yields nothing or fails. So nothing
 * runs and the tree stays unchanged unless every earlier step succeeds. Whether the profile is SQL
 * Server decides if the wording says Linked Server or Remote Server.
 */
package app.ui;

import java.awt.event.ActionEvent;
import javax.swing.JOptionPane;

public class ManageRemoteServerDropAction extends AppAction {

    public ManageRemoteServerDropAction() {
        super("MANAGE_REMOTESERVER_DROP");
    }

    @Override
    public void performAction(WorkspaceFrame editorframe, ActionEvent actionevent) {
        ObjectIdentity2 context = DatabaseLinkResolver.resolveLinkContext(editorframe);
        if (context == null) {
            return;
        }

        // A connection and a profile are both needed for the lookup and the script run below.
        if (context.connection == null || context.profile == null) {
            return;
        }

        // A missing role is passed on as empty text rather than null.
        String role = context.profile.getRole();
        if (role == null) {
            role = "";
        }

        ServerConnection2 server = DatabaseLinkLoader.findServer(context.profile, context.connection, context._database, context._schema, context.objectName, role);
        if (server == null) {
            return;
        }

        String linkedServerMessage = Messages.getFormatted("ManageRemoteServerDrop.msgConfirmDropLinkedServer", "Are you sure you want to DROP the Linked Server {0}?", server._name);
        String remoteServerMessage = Messages.getFormatted("ManageRemoteServerDrop.msgConfirmDropRemoteServer", "Are you sure you want to DROP the Remote Server {0}?", server._name);
        String linkedServerTitle = Messages.get("ManageRemoteServerDrop.titleDropLinkedServer", "Drop Linked Server");
        String remoteServerTitle = Messages.get("ManageRemoteServerDrop.titleDropRemoteServer", "Drop Remote Server");
        int i = DialogUtils.showOptionDialog(editorframe, context.profile.isSqlServer() ? linkedServerMessage : remoteServerMessage, context.profile.isSqlServer() ? linkedServerTitle : remoteServerTitle, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        // Only Yes goes ahead; closing the dialog or any other choice cancels.
        if (i != JOptionPane.YES_OPTION) {
            return;
        }

        // The profile's quote markers are passed to the script builder so that names in the script
        // are quoted for that database.
        String[] markers = SqlStatementUtil.quoteMarkers(context.profile);
        String openQuote = markers[0];
        String closeQuote = markers[1];
        String secondOpenQuote = markers[2];
        String secondCloseQuote = markers[3];
        String script = ServerScriptBuilder.generateDropScript(context.profile, server, true, "GO", openQuote, closeQuote, true, false);

        // If running the script fails, the tree node is left where it is.
        if (!SqlBatchRunner.runStatements(editorframe, context.profile, context.connection, true, script)) {
            return;
        }

        // Docked frame 0 must be the tree selection for this cast to succeed.
        RefreshService.removeSelectedNode((TreeSelection) editorframe.getDockedFrame(0));
    }
}
