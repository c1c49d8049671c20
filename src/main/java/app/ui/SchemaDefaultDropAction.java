/*
 * Drops the database default selected in the workspace tree. It resolves the node to a profile,
 * connection and object, checks the profile's drop permission, asks for confirmation, generates
 * the DROP script and runs it, and only then removes the node. Every failed step returns without
 * touching the database or the tree.
 */
package app.ui;

import java.awt.event.ActionEvent;
import javax.swing.JOptionPane;

/**
 * Drops the selected default after a confirmation, and then removes its node from the tree.
 */
public class SchemaDefaultDropAction extends AppAction {

    public SchemaDefaultDropAction() {
        super("SCHEMA_DEFAULT_DROP");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e) {
        ObjectIdentity2 nodeInfo = SchemaNodeInfoFactory.buildNodeInfo(frame);
        // Does nothing when there is no node, connection or profile, or when the default is not
        // found.
        if (nodeInfo == null || nodeInfo.connection == null || nodeInfo.profile == null) {
            return;
        }
        DatabaseObject2 def = SqlObjectLister.findObject(nodeInfo.profile, nodeInfo.connection, nodeInfo._database,
                nodeInfo._schema, nodeInfo.objectName);
        if (def == null) {
            return;
        }
        // The drop permission defaults to true, so a profile without the property allows the drop.
        if (!nodeInfo.profile.getPropertyBool("property.visualeditingdrop", true)) {
            String msg = Messages.get("SchemaDefaultDrop.Msg-PermissionFail", "Local Permission: DROP not allowed. [Change in Server Registration->Permissions].");
            DialogUtils.showOptionDialog(frame, msg, accessDeniedMessage, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
            return;
        }
        // The question names the default as schema.name, taken from the found object rather than
        // the node.
        String question = Messages.getFormatted("SchemaDefaultDrop.Msg-Confirm", "Are you sure you want to DROP the default {0}.{1}?", def._schema, def.name);
        String title = Messages.get("SchemaDefaultDrop.OptionPaneTitle-Title", "Drop Default");
        // Only Yes goes on to the drop.
        if (DialogUtils.showOptionDialog(frame, question, title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION) {
            return;
        }
        // The profile's two markers go to the script generator in this order, together with the
        // generated script text.
        String[] markers = SqlStatementUtil.quoteMarkers(nodeInfo.profile);
        String sql = DefaultScriptGenerator2.dropDefaultScript(nodeInfo.profile, def, "\n\t", markers[0], markers[1], true, false);
        // A false result from runStatements returns here and leaves the node in the tree.
        if (!SqlBatchRunner.runStatements(frame, nodeInfo.profile, nodeInfo.connection, true, sql)) {
            return;
        }
        // The tree node is removed only after the statement has run successfully.
        RefreshService.removeSelectedNode((TreeSelection) frame.getDockedFrame(0));
    }
}
