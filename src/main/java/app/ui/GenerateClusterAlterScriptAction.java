/*
 * Builds cluster DDL for the selected schema node into script. It resolves the context through
 * SchemaContextFactory and derives the indent, quote strings and qualification flag from the
 * settings and profile. It loads the cluster through OracleClusterReader using the context's
 * database, schema and object name, then passes it to ClusterDdlBuilder.createCluster.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class GenerateClusterAlterScriptAction extends AppAction {

	/** The generated script. */
	protected String script = null;

	public GenerateClusterAlterScriptAction(String actionKey)
	{
		super(actionKey);
	}

	public void performAction(WorkspaceFrame frame, ActionEvent e)
	{
		// Cleared first so any early return leaves script null, not the previous one.
		script = null;
		ObjectIdentity2 context = SchemaContextFactory.resolveContext(frame);
		if (context == null)
			return;

		if (context.connection == null || context.profile == null)
			return;

		Properties p = ProductSettings.getInstance2().readProperties();

		String sep = context.profile.getStatementSeparator();

		String indents = p.getProperty("scripts.spaceindent", "4");
		String fmt = "\n\t";
		int indentTabWidth = 4;

		try
		{
			// Indent comes from scripts.spaceindent, default 4. E.g. "2" gives "\n" plus two
			// spaces, and a non-number keeps "\n\t".
			int spaces = Integer.parseInt(indents);
			fmt = "\n" + ProductSettings.repeatChar(' ', spaces);
		}
		catch (Exception ignore)
		{
		}

		StringBuilder preScript = new StringBuilder();
		StringBuilder postScript = new StringBuilder();

		boolean qualifyNames = DbVendorSettings.isQualifyObjectSupported(context.profile);

		DbVendorSettings.appendQuoteIdentifier(context.profile, preScript,
				postScript);
		
		// The cluster is found by database, schema and object name together, so all three fields
		// of the context feed the lookup.
		ClusterInfo node = OracleClusterReader.loadCluster(context.profile,context.connection, context._database,context._schema, context.objectName);	
		
		// No cluster found leaves script null.
		if(node == null){
			return;
		}

		// fmt is the only value derived from the settings that goes to the builder; the separator
		// is added here rather than inside createCluster.
		String result = ClusterDdlBuilder.createCluster(context.profile,node, fmt,
				preScript.toString(), postScript.toString(), qualifyNames);
		
		// Wraps the DDL with newlines and the separator, e.g. ";" gives "\n<ddl>\n;\n".
		script = "\n" + result + '\n' + sep + '\n';

	}
}
