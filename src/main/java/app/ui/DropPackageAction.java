/*
 * Drops the package behind the current tree selection. It resolves connection and profile from the
 * selection, looks up the package, asks for confirmation, then runs a generated drop script and
 * removes the selected node. A missing selection, connection, profile or package ends the action
 * silently.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.sql.Connection;

import javax.swing.JOptionPane;

/** 
 * Drops the selected package.
 */
public class DropPackageAction extends AppAction
{
	public DropPackageAction()
	{
		super("SCHEMA_PACKAGE_DROP");
	}
	
	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent evt)
	{
		ObjectIdentity2 info = ConnectionInfoFactory.infoFromSelection(frame);
		if (info == null)
			return;
		if (info.connection == null)
			return;
		if (info.profile == null)
			return;
		
		ConnectionProfile profile = info.profile;
		Connection conn           = info.connection;
		
		DbPackage packg = PackageQueries.findPackage(profile, conn, info._database, info._schema, info.objectName);
		if (packg == null)
			return;

		// The property defaults to true, so dropping is allowed unless the profile turns it off;
		// when it is off, only an error dialog appears.
		if (profile.getPropertyBool("property.visualeditingdrop", true))
		{
			if (DialogUtils.showOptionDialog(
					frame,
					Messages.getFormatted("SchemaPackageDrop.Msg-Confirm",
							"Are you sure you want to DROP the package {0}.{1}?", packg._schema, packg.packageName),
					Messages.get("SchemaPackageDrop.OptionPanetitle-Title",
							"Drop Package"),
					JOptionPane.YES_NO_OPTION,
					JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION)
			{
				return;
			}
			
			// quoteMarkers returns four markers, and only the first two are passed to dropPackage
			// below.
			String[] quotes = SqlStatementUtil.quoteMarkers(profile);
			String leftQuote = quotes[0];
			String rightQuote = quotes[1];
			String leftIdQuote = quotes[2];
			String rightIdQuote = quotes[3];
			
			// The tree node is removed only when runStatements reports success; on failure the
			// action returns and leaves the tree as it was.
			String script = PackageSqlWriter.dropPackage(profile, 
					packg, 
					"GO",
					leftQuote,
					rightQuote,
					true,
					false);
			
			// Run the script, then refresh the tree node
			if (!SqlBatchRunner.runStatements(frame, profile, conn, true, script ))
				return;
			
			// Refresh the tree node ...
			RefreshService.removeSelectedNode((TreeSelection) frame.getDockedFrame(0));
		}
		else
			// drop is denied at the local machine security level.
			DialogUtils.showOptionDialog(frame, 
					Messages.get("SchemaPackageDrop.Msg-PermissionFail",
							"Local Permission: DROP not allowed. [Change in Server Registration->Permissions]."),
					accessDeniedMessage,
					JOptionPane.DEFAULT_OPTION,
					JOptionPane.ERROR_MESSAGE);
	}
}
