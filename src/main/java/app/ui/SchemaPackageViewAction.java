package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

/**
 * Displays properties of a package.
 */
public class SchemaPackageViewAction extends AppAction
{
	/**
	 * Constructor
	 */
	public SchemaPackageViewAction()
	{
		super("SCHEMA_PACKAGE_VIEW");
	}

	/**
	 * Command Performer - Do the work here
	 * @param frame - Parent frame that this action was invoked from.
	 * @param e - Event that triggered this action.
	 */
	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent e)
	{
		// The action does nothing unless the selection resolves to both a connection and a
		// profile.
		ObjectIdentity2 col = ConnectionInfoFactory.infoFromSelection(frame);

		if (col == null)
		{
			return;
		}
		
		if (col.connection == null || col.profile == null)
			return;

		DbPackage lPackage = PackageQueries.findPackage(col.profile, 
				col.connection, 
				col._database, 
				col._schema, 
				col.objectName);		
		
		// A package that cannot be found ends the action silently.
		if (lPackage == null)
			return;
		
		// The profile permission defaults to true when unset. When it is off, an error dialog
		// replaces the editor.
		if (col.profile.getPropertyBool("property.visualeditingprops", true))
			new PackageEditorDialog(frame, col.profile, col.connection,lPackage, CommonSchemaDialog.MODE_PROPERTIES).setVisible(true);
		else
			DialogUtils.showOptionDialog(frame,
				Messages.get("SchemaPackageView.Msg-PermissionFail", "Local Permission: View Properties not allowed. [Change in Server Registration->Permissions]."),
				accessDeniedMessage, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE);
	}

}
