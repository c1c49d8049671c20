/*
 * Builds the DROP statement for the event selected in the schema tree and leaves it in script.
 * performAction gathers the node identity, the indent, the identifier quotes and the
 * conditional-drop option. It then loads the first matching event record and passes everything to
 * buildScript, which subclasses can override to script another statement. A missing node,
 * connection, profile or event leaves script null.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class GenerateEventDropScriptAction extends AppAction {

	protected String script = null;

	public GenerateEventDropScriptAction( String name) {
		super( name);
	}

	@Override
	public void performAction( WorkspaceFrame frame, ActionEvent ae) {

		// Read at the start of every run, so a changed option applies the next time a script is
		// generated.
		boolean useCondDrop = OptionSettings.getPropertyBool( "scripts.useconditionaldrop", false);

		// Cleared first so every early return below leaves script null rather than a result from
		// an earlier run.
		script = null;

		ObjectIdentity2 nodeInfo = SchemaNodeInfoFactory.buildNodeInfo( frame);
		if( nodeInfo == null) {
			return;
		}
		if( nodeInfo.connection == null || nodeInfo.profile == null) {
			return;
		}

		ProductSettings sett = ProductSettings.getInstance2();
		Properties props = sett.readProperties();

		String stmtSeparator = nodeInfo.profile.getStatementSeparator();

		String strIndent = "\n\t";
		try {
			String spaceIndent = props.getProperty( "scripts.spaceindent", "4");
			int indent = Integer.parseInt( spaceIndent);
			// A non-numeric setting keeps the tab default; the default "4" gives a newline
			// followed by four spaces.
			strIndent = "\n" + (ProductSettings.repeatChar( ' ', indent));
		}
		catch( Exception ex) {
		}

		StringBuilder prefix = new StringBuilder();
		StringBuilder postfix = new StringBuilder();
		// qualifyObject and the quote text in prefix and postfix come from the profile and are
		// handed to buildScript unchanged.
		boolean qualifyObject = DbVendorSettings.isQualifyObjectSupported( nodeInfo.profile);
		DbVendorSettings.appendQuoteIdentifier( nodeInfo.profile, prefix, postfix);

		// Looks up the event by the database, schema and name from the node. A null result means
		// no event matched and nothing is produced.
		DatabaseObjectInfo info = EventQuery.loadFirst(
			nodeInfo.profile,
			nodeInfo.connection,
			nodeInfo._database,
			nodeInfo._schema,
			nodeInfo.objectName);
		if( info == null) {
			return;
		}

		String sql = buildScript(
			nodeInfo.profile,
			info,
			strIndent,
			prefix.toString(),
			postfix.toString(),
			qualifyObject,
			useCondDrop);
		// The statement sits between newlines and ends with the profile's separator, so appended
		// scripts stay separate.
		script = "\n" + sql + "\n" + stmtSeparator + "\n";
	}

	/**
	 * The event's DROP statement.
	 */
	protected String buildScript( ConnectionProfile profile, DatabaseObjectInfo info, String indent, String prefix,
			String postfix, boolean qualifyObject, boolean useCondDrop) {
		return EventSqlBuilder.buildDropEvent( profile, info, indent, prefix, postfix, qualifyObject, useCondDrop);
	}
}
