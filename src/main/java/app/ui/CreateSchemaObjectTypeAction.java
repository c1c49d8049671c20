package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class CreateSchemaObjectTypeAction extends AppAction
{
	public CreateSchemaObjectTypeAction()
	{
		super("SCHEMA_OBJECTTYPE_NEW");
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent evt)
	{
		// Returns quietly when there is no context or it lacks a connection or profile, so the
		// dialog never opens without both.
		ObjectIdentity2 contextInfo = ContextInfoFactory.createFromContext(frame);
		if (contextInfo == null)
			return;
		if (contextInfo.connection == null || contextInfo.profile == null)
			return;
		// Read before the dialog opens. Creation counts as allowed when the profile does not set
		// the property.
		boolean allowCreate = contextInfo.profile.getPropertyBool("property.visualeditingcreate", true);

		if (allowCreate)
		{
			ObjectTypeDialog objDlg = new ObjectTypeDialog(frame,
															contextInfo.profile,
															contextInfo.connection,
															contextInfo._database,
															CommonSchemaDialog.MODE_CREATE);
			objDlg.setVisible(true);
			if (objDlg.hasBeenSaved())
			{
				// Docked frame 0 must be a TreeSelection. The tree is refreshed only when the
				// dialog was accepted.
				TreeSelection componentFrame = (TreeSelection) frame.getDockedFrame(0);
				RefreshService.refreshSelectedNode(componentFrame);
			}
		} 
		else
		{
			DialogUtils.showOptionDialog(frame, 
						Messages.get("SchemaObjectTypeNew.Msg-PermissionFail", 
								"Local Permission: CREATE not allowed. [Change in Server Registration->Permissions]."), 
								accessDeniedMessage, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
		}
	}
}
