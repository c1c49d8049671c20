/*
 * Builds script text for the databases of the frame's current connection through
 * ScriptUtils.generateScript. The result is left in the script field for subclasses or callers to
 * read after performAction returns.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Task : Script Generation
 */
public class ScriptGenerateAction extends AppAction {

	protected String script = null;
	
	public ScriptGenerateAction(String cmdKey) {
		super(cmdKey);
	}

	/**
	 * Builds a script for all databases into script. Returns early, leaving script null, when
	 * there is no target info, connection or profile.
	 */
	@Override
	public void performAction(WorkspaceFrame parent, ActionEvent e) {
		// Cleared first so that any early return leaves null instead of the previous run's script.
		script = null;
		ObjectIdentity2 info = DatabaseInfoFactory.createDatabaseInfo(parent);
		Properties props = ProductSettings.getInstance2().readProperties();
		if (info == null)
			return;
		String terminator = "";
		if (info.connection == null || info.profile == null)
			return;

		terminator = info.profile.getStatementSeparator();
		String indent = props.getProperty("scripts.spaceindent", "4");
		String prefix = "\n\t";
		try {
			int spaces = Integer.parseInt(indent);
			prefix = "\n" + ProductSettings.repeatChar(' ', spaces);
		} catch (Exception ignore) {
		}
		StringBuilder lq = new StringBuilder();
		StringBuilder rq = new StringBuilder();
		// The profile supplies the statement terminator, whether names may be qualified, and the
		// opening and closing quote characters written into lq and rq.
		boolean inWhere = DbVendorSettings.isQualifyObjectSupported(info.profile);
		DbVendorSettings.appendQuoteIdentifier(info.profile, lq, rq);
		StringBuilder objDefs = new StringBuilder();
		objDefs.append(ScriptUtils.generateScript(null, info, lq, rq, inWhere, terminator, "Databases"));		
	    script = objDefs.toString();
	}

}
