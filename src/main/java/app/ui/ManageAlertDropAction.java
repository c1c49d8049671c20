/*
 * Action that drops the alert behind the selected tree node after the user confirms. It resolves
 * the node's connection and profile, loads the alert by the node's object name, and builds the
 * drop script through AlertScriptGenerator. The node is removed from the tree only when running
 * that script reports success.
 */
package app.ui;

import java.awt.event.ActionEvent;
import javax.swing.JOptionPane;

public class ManageAlertDropAction extends AppAction
{
    public ManageAlertDropAction()
    {
        super("MANAGE_ALERT_DROP");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent event)
    {
        ObjectIdentity2 identity = NodeContextResolver.resolveContext(frame);
        if (identity == null)
        {
            return;
        }
        // Without both a connection and a profile there is nothing to run against, so the action
        // ends silently.
        if (identity.connection == null || identity.profile == null)
        {
            return;
        }
        // If no alert is found under the node's object name, the action ends without a message.
        JobDefinition alert = AlertLoader.getAlert(identity.profile, identity.connection, identity.objectName);
        if (alert == null)
        {
            return;
        }
        int choice = DialogUtils.showOptionDialog(frame, Messages.getFormatted("ManageAlertDrop.msgConfirmDropAlert", "Are you sure you want to DROP the alert {0}?", alert._name), Messages.get("ManageAlertDrop.titleDropAlert", "Drop Alert"), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        // Only Yes drops the alert; any other result does nothing.
        if (choice == JOptionPane.YES_OPTION)
        {
            String[] markers = SqlStatementUtil.quoteMarkers(identity.profile);
            String quoteStart = markers[0];
            String quoteEnd = markers[1];
            String thirdMarker = markers[2];
            String fourthMarker = markers[3];
            String script = AlertScriptGenerator.dropAlertScript(identity.profile, alert, quoteStart, quoteEnd, true, false);
            // A false result leaves the tree node in place, so the tree still matches the server.
            if (!SqlBatchRunner.runStatements(frame, identity.profile, identity.connection, true, script))
            {
                return;
            }
            // The first docked frame is cast to TreeSelection, so it must be of that type for the
            // removal to work.
            RefreshService.removeSelectedNode((TreeSelection)frame.getDockedFrame(0));
        }
    }
}
