/*
 * Looks up the synonym for the selected node and asks SynonymSql for its drop statement. The
 * profile's quoting and qualification settings and the conditional-drop option are passed in. The
 * result, wrapped in line separators and the profile's statement separator, is stored in
 * generatedScript, which subclasses read after calling this method.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Builds the drop script of the selected synonym into generatedScript, for the actions that show
 * it in the query window, a new window or a file.
 */
public class SynonymDropBaseAction extends AppAction {

	protected String generatedScript = null;

	public SynonymDropBaseAction(String cmd) {
		super(cmd);
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent event) {
		boolean dropIfExists = OptionSettings.getPropertyBool("scripts.useconditionaldrop", false);

		// Cleared first, so every early return leaves no script.
		generatedScript = null;

		ObjectIdentity2 node = NodeContextUtil.createNodeContext(frame);
		if (node == null)
			return;
		if (node.connection == null || node.profile == null)
			return;

		Properties props = ProductSettings.getInstance2().readProperties();
		String terminator = node.profile.getStatementSeparator();

		// Defaults to a newline plus a tab, and is replaced by a newline plus scripts.spaceindent
		// spaces (4 when the setting is unset). For example, a value of 2 gives "\n" followed by
		// two spaces. A non-numeric value makes parseInt throw, and the tab default is kept.
		String t = "\n\t";
		try {
			int spaces = Integer.parseInt(props.getProperty("scripts.spaceindent", "4"));
			t = "\n" + ProductSettings.repeatChar(' ', spaces);
		}
		catch (Exception e) {
		}

		StringBuilder q1 = new StringBuilder();
		StringBuilder q2 = new StringBuilder();
		boolean qualifyObjects = DbVendorSettings.isQualifyObjectSupported(node.profile);
		// appendQuoteIdentifier fills q1 and q2, which are then passed to dropStatement as the two
		// quote strings.
		DbVendorSettings.appendQuoteIdentifier(node.profile, q1, q2);

		SynonymInfo synonym = SynonymQueries.findSynonym(node.profile, node.connection, node._database, node._schema, node.objectName);
		// A synonym that cannot be found leaves generatedScript null, just as a missing node,
		// connection or profile does.
		if (synonym == null)
			return;

		// The layout is separator, statement, separator, statement separator, separator, so the
		// terminator always stands on its own line.
		generatedScript = lineSeparator
				+ SynonymSql.dropStatement(node.profile, synonym, t, q1.toString(), q2.toString(), qualifyObjects, dropIfExists)
				+ lineSeparator + terminator + lineSeparator;
	}
}
