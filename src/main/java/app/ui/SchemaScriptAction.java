/*
 * Builds a schema script for the frame's current data source and stores it in script for
 * subclasses to use after calling this method. Nothing is generated when there is no node,
 * connection or profile.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Generate the schema script. */
public class SchemaScriptAction extends AppAction
{
	/**
	 * Holds the last generated script; the early returns leave its previous value in place.
	 */
	protected String script = null;	

	public SchemaScriptAction(String commAndKey)
	{
		super(commAndKey);
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent e)
	{
		ObjectIdentity2 node = null;

		/**
		 * Build the parent schema info of selected data source. */
		node = ConnectionInfos.buildConnectionInfo(frame);
		Properties properties = ProductSettings.getInstance2().getProperties();
		if (node == null)
		{
			return;
		}
		
		if (node.connection == null || node.profile == null)
		{
			return;
		}

		/**
		 * Generate the script. */
		String statementSeparator = node.profile.getStatementSeparator();
		String indent = "\n\t";
		
		String spaceIndentCount = properties.getProperty("scripts.spaceindent", "4");
		int indentCount = 4;
		
		try
		{
			indentCount = Integer.parseInt(spaceIndentCount);
			indent = "\n" + ProductSettings.repeatChar(' ', indentCount);
		}
		catch (Exception ex) {}
		
		StringBuilder open = new StringBuilder();
		StringBuilder close = new StringBuilder();
		boolean qualify = DbVendorSettings.isQualifyObjectSupported(node.profile);

		// Fills open and close with the vendor's identifier quote characters, which generateScript
		// uses around names.
		DbVendorSettings.appendQuoteIdentifier(node.profile, open, close);

		StringBuilder b = new StringBuilder();
		b.append(ScriptUtils.generateScript(null, node, open, close, qualify, statementSeparator, "Schemas"));
		
		this.script = b.toString();
	}
}
