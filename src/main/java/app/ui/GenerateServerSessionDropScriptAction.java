/*
 * Generates a kill statement for the server session selected in the workspace and stores it in
 * script. performAction resolves the selection into connection, profile and object name, and reads
 * the session's record through the connection. It hands the profile and record to the kill builder
 * and frames the result with newlines and the profile's statement separator. When the selection,
 * connection, profile or session record is missing, script stays null.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class GenerateServerSessionDropScriptAction extends AppAction {
	/**
	 * Last generated kill script, or null if the latest run ended early.
	 */
	protected String script = null;
	
	public GenerateServerSessionDropScriptAction(String name) {
		super(name);
	}
	
	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent event) {		
		boolean useCondition = OptionSettings.getPropertyBool(
				"scripts.useconditionaldrop", false);
		// Cleared first, so every early return leaves script null instead of the previous run's
		// text.
		script = null;
		ObjectIdentity2 oi = ServerSessionNodeInfoFactory.create(frame);
		if (oi == null) {
			return;
		}
		if (oi.connection == null) {
			return;
		}
		if (oi.profile == null) {
			return;
		}
		
		
		Properties properties = ProductSettings.getInstance2()
				.readProperties();
		String str = oi.profile.getStatementSeparator();
		String indentProperty = properties.getProperty("scripts.spaceindent",
				"4");
		// If the indent setting is not a number, the indent stays a newline plus a tab; "2" gives
		// a newline plus two spaces.
		String indent = "\n\t";
		int i = 4;
		try {
			i = Integer.parseInt(indentProperty);

			indent = "\n" + ProductSettings.repeatChar(' ', i);
		} catch (Exception ex) {

		}

		StringBuilder headers = new StringBuilder();
		StringBuilder footers = new StringBuilder();
		boolean includequoteprops = DbVendorSettings
				.isQualifyObjectSupported(oi.profile);
		DbVendorSettings.appendQuoteIdentifier(oi.profile, headers,
					footers);
		
		// The session is found by object name alone through the live connection. The kill builder
		// receives only the profile and this record.
		RecordData data = SessionQuery.findSession(oi.profile, oi.connection, oi.objectName);
		if(data == null){
			return;
		}
		
		String sql = KillSqlBuilder.buildSessionKillSql(oi.profile, data); 
		// The script is framed by newlines and ends with the profile's statement separator.
		script = "\n" + sql + "\n" + str + "\n";
		
	}
	
}
