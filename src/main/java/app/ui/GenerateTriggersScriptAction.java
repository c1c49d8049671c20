/*
 * Builds a creation script for the triggers of the object chosen in the owner window and stores it
 * in script. If the trigger info, its connection or its profile is missing, the method returns
 * early.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

/**
 * Action performed to create scripts for Triggers objects.
 */
public class GenerateTriggersScriptAction extends AppAction {
	protected String script = null;

	public GenerateTriggersScriptAction(String name) {
		super(name);
	}

	@Override
	public void performAction(WorkspaceFrame owner, ActionEvent e) {
		script = null;
		ObjectIdentity2 triggerInfo = TriggerInfoFactory.createTriggerInfo(
				owner);
		Properties userProp = ProductSettings.getInstance2()
				.readProperties();

		if (triggerInfo == null) {
			return;
		}

		if ((triggerInfo.connection == null) || (triggerInfo.profile == null)) {
			return;
		}

		String sepChar = triggerInfo.profile.getStatementSeparator();
		// The property defaults to "4", so the indent is normally a newline followed by spaces:
		// "2" gives a newline and two spaces. A non-numeric value makes parseInt throw, which
		// leaves the newline-and-tab default.
		String indentString = userProp.getProperty("scripts.spaceindent", "4");
		int indentSize = 4;
		String indent = "\n\t";

		try {
			indentSize = Integer.parseInt(indentString);
			indent = "\n" + ProductSettings.repeatChar(' ', indentSize);
		} // end try
		catch (Exception ex) {
			// keep the default indent
		} // end catch

		StringBuilder bp = new StringBuilder();
		StringBuilder ep = new StringBuilder();

		// The profile's quoting settings fill bp and ep. The qualify check is passed to
		// generateScript together with the separator and the "Triggers" type.
		boolean isSqlServer = DbVendorSettings.isQualifyObjectSupported(
				triggerInfo.profile);

		DbVendorSettings.appendQuoteIdentifier(triggerInfo.profile, bp, ep);

		StringBuilder sb = new StringBuilder();
		sb.append(ScriptUtils.generateScript(null, triggerInfo, bp, ep,
				isSqlServer, sepChar, "Triggers", true));

		// Cleared at the top, so an early return leaves it null.
		script = sb.toString();
	}
}
