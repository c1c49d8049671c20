/*
 * Builds a drop script for the database object behind the selected schema node and stores it in
 * generatedScript, which stays null when there is no node, connection, profile or matching object.
 * The indent, conditional-drop setting and identifier quoting are worked out as in the create
 * action, but the object is looked up by the node's objectName.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class DefaultDropScriptAction extends AppAction {
	protected String generatedScript = null;

	public DefaultDropScriptAction(String type) {
		super(type);
	}

	@Override
	public void performAction(WorkspaceFrame s, ActionEvent actionEvent) {
		// Read before anything else and passed straight to dropDefaultScript.
		boolean useConditionalDrop = OptionSettings.getPropertyBool("scripts.useconditionaldrop", false);
		// Cleared first, so every early return leaves no script instead of the previous one.
		generatedScript = null;
		ObjectIdentity2 info = SchemaNodeInfoFactory.buildNodeInfo(s);

		if (info == null) return;

		if (info.connection == null || info.profile == null) return;

		Properties properties = ProductSettings.getInstance2().readProperties();
		String separator = info.profile.getStatementSeparator();

		// The indent width comes from settings and defaults to 4; "2" gives a newline plus two
		// spaces. A value that does not parse keeps "\n\t".
		String space = properties.getProperty("scripts.spaceindent", "4");
		String nl = "\n\t";
		try {
			int indentCount = Integer.parseInt(space);
			nl = "\n" + ProductSettings.repeatChar(' ', indentCount);
		} catch (Exception ex) {
		}

		StringBuilder openQuote = new StringBuilder();
		StringBuilder closeQuote = new StringBuilder();
		// qualifySupported and the two quote builders depend only on the profile and are passed to
		// dropDefaultScript unchanged.
		boolean qualifySupported = DbVendorSettings.isQualifyObjectSupported(info.profile);
		DbVendorSettings.appendQuoteIdentifier(info.profile, openQuote, closeQuote);
		// A missing object returns with generatedScript still null, because it was cleared above.
		DatabaseObject2 object = SqlObjectLister.findObject(info.profile, info.connection, info._database, info._schema, info.objectName);
		if (object == null) return;

		String script = DefaultScriptGenerator2.dropDefaultScript(info.profile, object, nl, openQuote.toString(),
				closeQuote.toString(), qualifySupported,
				useConditionalDrop);

		// Adds a leading newline, then places the profile's getDefinition value on its own line
		// after the script.
		generatedScript = "\n" + script + "\n" + separator + "\n";
	}
}
