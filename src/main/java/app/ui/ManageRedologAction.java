/*
 * The MANAGE_REDOLOG_VIEW action resolves the selected redo log node from the workspace. It loads
 * that redo log group through the node's profile and connection, and opens the group in a dialog
 * in properties mode.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ManageRedologAction
    extends AppAction
{
    public ManageRedologAction()
    {
        super("MANAGE_REDOLOG_VIEW");
    }

    @Override
    public void performAction(WorkspaceFrame workspaceFrame, ActionEvent e)
    {
        ObjectIdentity2 objectIdentity = RedoLogNodeInfoFactory.resolveNodeInfo(workspaceFrame);

        if (objectIdentity != null)
        {
            // Nothing opens when the node, its connection or its profile is missing, or when no
            // group is found.
            if (objectIdentity.connection != null &&
                objectIdentity.profile != null)
            {
                ObjectDefinition redoLogGroup =
                    RedoLogReader.getRedoLog(objectIdentity.profile, objectIdentity.connection, objectIdentity.parentName);

                if (redoLogGroup != null)
                {
                    new RedoLogDialog(workspaceFrame, objectIdentity.profile, objectIdentity.connection, redoLogGroup, CommonSchemaDialog.MODE_PROPERTIES).setVisible(true);
                }
            }
        }
    }
}
