/*
 * Opens the rollback segment for the selected tree node in a RollbackSegmentDialog in properties
 * mode, after looking it up by object name over the node's profile and connection. It does nothing
 * when no node is selected, either value is missing, or no record is found.
 */
package app.ui;

import java.awt.event.ActionEvent;

/**
 * Opens the dialog used to view an existing ROLLBACK SEGMENT.
 */
public class RollbackSegmentViewAction extends AppAction
{

	public RollbackSegmentViewAction()
	{
		super("MANAGE_ROLLBACKSEGMENT_VIEW");  //$NON-NLS-1$
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent e)
	{
		ObjectIdentity2 info = SelectedNodeInfos.getNodeInfo(frame);
		if (info == null)
		{
			return;
		}

		if (info.connection == null || info.profile == null)
		{
			return;
		}

		ObjectRecord rollbackSegmentRecord = RollbackSegmentQuery.findRollbackSegment(info.profile, info.connection,
				info.objectName);
		if (rollbackSegmentRecord == null)
		{
			return;
		}

		RollbackSegmentDialog dialog = new RollbackSegmentDialog(frame, info.profile, info.connection,
				rollbackSegmentRecord, CommonSchemaDialog.MODE_PROPERTIES);
		dialog.setVisible(true);
	}
}
