/*
 * Builds a DDL script for the synonym selected in the workspace and leaves it in the script field
 * for callers or subclasses. It resolves the node context, reads the indent and quoting settings,
 * and looks up the synonym. It then appends an optional drop statement, the create statement and
 * optional permission statements, each followed by the profile's statement separator.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class DropCreateScriptAction extends AppAction {

	protected String script = null;
	
	
	public DropCreateScriptAction(String cmd) {
		super(cmd);
	}


	@Override
	public void performAction(WorkspaceFrame owner, ActionEvent event) {
	
		boolean dropIfExists = OptionSettings.getPropertyBool("scripts.useconditionaldrop", false);
		
		// Cleared first so that a run which exits early leaves null rather than the previous
		// script.
		script = null;

		ObjectIdentity2 node = NodeContextUtil.createNodeContext(owner);
		
		if (node == null)
			return;
		
		
		if (node.connection == null || node.profile == null)
			return;
		
		Properties props = ProductSettings.getInstance2().readProperties();
		
		String terminator = node.profile.getStatementSeparator();

		String t = "\n\t";
		int spaces = 4;
		
		String spaceIndent = props.getProperty("scripts.spaceindent", "4");

		try {
			spaces = Integer.parseInt(spaceIndent);
			// An indent setting of 4 gives a newline followed by four spaces. A non-numeric
			// setting keeps the newline-plus-tab default.
			t = "\n" + ProductSettings.repeatChar(' ', spaces);
		}
		catch (Exception e) {
		}
		
		
		StringBuilder q1 = new StringBuilder();
		StringBuilder q2 = new StringBuilder();
		boolean qualifyObjects = DbVendorSettings.isQualifyObjectSupported(node.profile);		
		DbVendorSettings.appendQuoteIdentifier(node.profile, q1, q2);
				
		
		SynonymInfo synonym = SynonymQueries.findSynonym(node.profile, node.connection, node._database, node._schema, node.objectName);
		if (synonym == null)
			return;

		// This local shadows the field of the same name, so only the final assignment publishes
		// the result.
		String script = lineSeparator;
		
		
		if (OptionSettings.getPropertyBool("scripts.dropncreate", false)) {
			// DROP
			
			script += SynonymSql.dropStatement(node.profile, synonym, t, q1.toString(), q2.toString(), qualifyObjects, dropIfExists);
	
			// statement separator
			script += lineSeparator + terminator + lineSeparator;
		}
		
		
		// CREATE
		script += SynonymSql.createStatement(node.profile, synonym, t, q1.toString(), q2.toString(), qualifyObjects);

		// statement separator
		script += lineSeparator + terminator + lineSeparator;
		
		
		if (OptionSettings.getPropertyBool("scripts.createincludesperms", false)) {

			// Permissions
			script += ScriptUtils.generateScript(null, node, q1, q2, qualifyObjects, terminator, "Synonyms");
		}
		
		this.script = script;
	}	
}
