/*
 * Builds a drop-view script for the view selected in the workspace frame and stores it in script.
 * performAction resolves the node through ViewInfoFactory and loads the view definition. It then
 * formats the statement with the configured indent, identifier quoting, qualification flag and
 * conditional-drop option. If the node, connection, profile or definition is missing, it returns
 * with script still null.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class ObjectScriptAction extends AppAction
{
	/**
	 * Reset to null at the start of each call; it is non-null only after a successful build.
	 */
	protected String script = null;

	public ObjectScriptAction(String name)
	{
		super(name);
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent ae) {

		boolean useCondDrop = OptionSettings.getPropertyBool( "scripts.useconditionaldrop", false);

		script = null;

		ObjectIdentity2 nodeInfo = ViewInfoFactory.buildViewInfo( frame);
		if (nodeInfo == null)
		{
			return;
		}

		if (nodeInfo.connection == null || nodeInfo.profile == null)
		{
			return;
		}

		ProductSettings sett = ProductSettings.getInstance2();
		Properties props = sett.readProperties();

		String stmtSeparator = nodeInfo.profile.getStatementSeparator();

		String strIndent = "\n\t";
		try
		{
			String spaceIndent = props.getProperty("scripts.spaceindent", "4");
			int indent = Integer.parseInt(spaceIndent);
			strIndent = "\n" + (ProductSettings.repeatChar(' ', indent));
		}
		catch (Exception ex)
		{
		}

		StringBuilder prefix = new StringBuilder();
		StringBuilder postfix = new StringBuilder();
		boolean qualifyObject = DbVendorSettings.isQualifyObjectSupported( nodeInfo.profile);
		DbVendorSettings.appendQuoteIdentifier( nodeInfo.profile, prefix, postfix);

		ViewEntry ddo = MetadataLoader.getViewDefinition(
			nodeInfo.profile,
			nodeInfo.connection,
			nodeInfo._database,
			nodeInfo._schema,
			nodeInfo.objectName);
		if( ddo == null) {
			return;
		}

		//create script
		String sql = ViewSqlBuilder.dropViewSql(
			nodeInfo.profile,
			ddo,
			strIndent,
			prefix.toString(),
			postfix.toString(),
			qualifyObject,
			useCondDrop);
		// Wrapped in newlines, with the profile's statement separator on its own line.
		script = "\n" + sql + "\n" + stmtSeparator + "\n";
	}
}
