/*
 * Builds a trigger's recreate script into scriptText. It identifies the trigger from the frame,
 * reads the indent setting, gets the identifier quotes and qualification support from the vendor
 * settings, loads the trigger definition, and hands all of it to triggerScript. Callers read
 * scriptText after performAction returns.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.sql.Connection;
import java.util.Properties;

/** Action that creates the DDL to recreate a trigger. */
public class TriggerCreateOrReplaceScriptAction extends AppAction {
	/**
	 * Protected so that subclasses can read the result after performAction.
	 */
	protected String scriptText = null;

	/**
	 * Creates an instance of this action.
	 */
	public TriggerCreateOrReplaceScriptAction(String id) {
		super(id);
	}

	/**
	 * Creates the DDL statements for object(s).
	 * @param frame the schema editor frame
	 * @param e the event
	 */
	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent e) {
		// The script is cleared first, so every early return below leaves scriptText null, meaning
		// no script was produced.
		scriptText = null;
		// The identity supplies the connection, the profile and every name used for the lookup
		// below.
		ObjectIdentity2 id = TriggerInfoFactory.createTriggerInfo(frame);
		if (id == null) {
			return;
		}
		Connection conn = id.connection;
		ConnectionProfile profile = id.profile;
		if (conn == null || profile == null) {
			return;
		}

		// Read again on each run, so a changed indent setting applies to the next script.
		Properties pps = ProductSettings.getInstance2().readProperties();
		String term = profile.getStatementSeparator();
		String indent = pps.getProperty("scripts.spaceindent", "4");
		// Indentation defaults to four spaces. For example, a setting of "2" gives a newline
		// followed by two spaces, and a non-numeric setting falls back to a newline and a tab.
		int indentLevel = 4;
		try {
			indentLevel = Integer.parseInt(indent);
			indent = "\n" + ProductSettings.repeatChar(' ', indentLevel);
		} catch(Exception ignored) {
			// A non-numeric setting makes parseInt throw, which lands here.
			indent = "\n\t";
		}

		StringBuilder start = new StringBuilder();
		StringBuilder end = new StringBuilder();
		// Tells the builder whether names may be qualified by their schema or database.
		boolean qualify = DbVendorSettings.isQualifyObjectSupported(profile);
		// start and end receive the profile's identifier quote strings, which are passed to the
		// SQL builder below.
		DbVendorSettings.appendQuoteIdentifier(profile, start, end);
		// The definition is loaded through the open connection, and finding none ends the action
		// before any text is built.
		TriggerDef ui = TriggerLoader.findTrigger(profile, conn, id._database, id._schema, id.objectName, id.tableSchema, id._tableName);
		if (ui == null) {
			return;
		}

		String stmt = triggerScript(profile, ui, indent, start.toString(), end.toString(), qualify);
		// The statement is wrapped in newlines and followed by the profile's batch separator on
		// its own line.
		scriptText = '\n' + stmt + '\n' + term + '\n';
	}

	/** The statement that recreates the trigger; subclasses script another statement on it. */
	protected String triggerScript(ConnectionProfile profile, TriggerDef trigger, String indent, String start,
			String end, boolean qualify) {
		// Overriding this hook changes only the statement; the surrounding newlines and the
		// separator are still added by performAction.
		return TriggerSqlBuilder.buildCreateOrReplace(profile, trigger, indent, start, end, qualify);
	}
}
