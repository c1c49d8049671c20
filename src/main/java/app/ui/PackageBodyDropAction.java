/*
 * Drops the package body chosen in the workspace tree. It resolves the selection, loads the body's
 * source and checks the profile's drop permission. It then asks the user to confirm, runs a
 * generated DROP script and removes the tree node.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class PackageBodyDropAction extends AppAction
{
	public PackageBodyDropAction()
	{
		super("SCHEMA_PACKAGEBODY_DROP");
	}

	@Override
 	public void performAction( WorkspaceFrame frame,ActionEvent evt )
	{
		ObjectIdentity2 parsed = SelectionResolver.resolveSelection(frame);
		if(parsed == null)
			return;

		// A selection with no live connection or profile ends the action without any message.
		if(parsed.connection == null || parsed.profile == null)
			return;

		// If the body cannot be loaded, the action stops before any prompt is shown.
		PackageBody packageBlock = PackageBodyQueries.getPackageBodySource(parsed.profile,parsed.connection,parsed._database,parsed._schema,parsed.objectName);
		if(packageBlock == null)
			return;

		// Dropping is allowed unless the profile sets this property to false. When it is false,
		// only the permission error dialog below is shown.
		if(parsed.profile.getPropertyBool("property.visualeditingdrop",true))
		{
			String message = Messages.getFormatted("SchemaPackageBodyDrop.Msg-Confirm","Are you sure you want to DROP the package body {0}.{1}?",packageBlock._schema,packageBlock.name);
			int result = DialogUtils.showOptionDialog(frame,message,Messages.get("SchemaPackageBodyDrop.OptionPanetitle-Title","Drop Package Body"),JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE);
			if(result != JOptionPane.YES_OPTION)
				return;

			// Only the first two quote markers are passed to the script writer.
			String[] quotes = SqlStatementUtil.quoteMarkers(parsed.profile);
			String openQuote = quotes[0];
			String closeQuote = quotes[1];
			String openBracket = quotes[2];
			String closeBracket = quotes[3];

			// The script uses "GO" as its batch separator.
			String script = PackageSqlWriter.dropPackageBodySql(parsed.profile,packageBlock,"GO",openQuote,closeQuote,true,false);
			// If the script fails, the action returns early and the tree is left unchanged.
			boolean ok = SqlBatchRunner.runStatements(frame,parsed.profile,parsed.connection,true,script);
			if(!ok)
				return;

			// Docked frame 0 is cast to the tree selection. Its selected node is removed only
			// after a successful drop.
			TreeSelection tp = (TreeSelection) frame.getDockedFrame(0);
			RefreshService.removeSelectedNode(tp);
		}
		else
		{
			String message = Messages.get("SchemaPackageBodyDrop.Msg-PermissionFail","Local Permission: DROP not allowed. [Change in Server Registration->Permissions].");
			DialogUtils.showOptionDialog(frame,message,accessDeniedMessage,JOptionPane.DEFAULT_OPTION,JOptionPane.ERROR_MESSAGE);
		}
	}
}
