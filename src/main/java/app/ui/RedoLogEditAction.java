/*
 * Resolves the selected redo-log node from the workspace, reads its definition through
 * RedoLogReader with the node's profile, connection and parentName, and opens a RedoLogDialog in
 * alter mode.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class RedoLogEditAction extends AppAction
{
    public RedoLogEditAction()
	{
        super("MANAGE_REDOLOG_EDIT");
	}

    public void performAction(WorkspaceFrame cp, ActionEvent evt)
    {
        ObjectIdentity2 info = RedoLogNodeInfoFactory.resolveNodeInfo(cp);

        if(info != null)
        {
            // Missing node info, a null connection or profile, or a null definition all end the
            // action without a message.
            if(info.connection != null && info.profile != null)
            {
                ObjectDefinition ld = RedoLogReader.getRedoLog(info.profile, info.connection, info.parentName);

                if(ld== null)
                    return;

                RedoLogDialog d = new RedoLogDialog(cp, info.profile, info.connection, ld, CommonSchemaDialog.MODE_ALTER);
                d.setVisible(true);
            }
        }
    }
}
