/*
 * Opens the rollback segment dialog in alter mode for the selected tree node. The action stops
 * silently when there is no node info, no connection or profile, or when the lookup by object name
 * finds no segment.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class RollbackSegmentEditAction extends AppAction
{
        public RollbackSegmentEditAction()
        {
            super("MANAGE_ROLLBACKSEGMENT_EDIT");
        }

        public void performAction(WorkspaceFrame editor, ActionEvent e)
        {
    		ObjectIdentity2 ident = SelectedNodeInfos.getNodeInfo(editor);
    		if (ident == null) return;
    		if (ident.connection == null || ident.profile == null) return;       

            ObjectRecord sd = RollbackSegmentQuery.findRollbackSegment(ident.profile, ident.connection, ident.objectName);
            if (sd != null)
            {
                RollbackSegmentDialog dialog = new RollbackSegmentDialog(editor, ident.profile, ident.connection, sd, CommonSchemaDialog.MODE_ALTER);
                dialog.setVisible(true);
    		}
        }
}
