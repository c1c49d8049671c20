/*
 * Dialog asking whether to enable or disable one trigger; the enable flag picks the title, prompt
 * and script. The script comes from TriggerSqlBuilder with "GO" as separator and the first two
 * profile quote markers, then is shown via setSqlText.
 */
package app.ui;

import java.sql.Connection;

import javax.swing.JFrame;

public class TriggerStateDialog extends ExecuteStatementDialog {

	public TriggerStateDialog(JFrame parent, ConnectionProfile profile, Connection conn, TriggerDef triggerDef, boolean enable) {

		super(parent, profile, conn,
			enable ? Messages.get("EnableTriggerDialog.titleEnableTrigger", "Enable Trigger") :
							  Messages.get("EnableTriggerDialog.titleDisableTrigger", "Disable Trigger"),
		        buildPrompt(enable, triggerDef._name), "");

        reSize(parent, 480, 240);
 	    addWindowCloseHandler(null);

		String fn = "";
        String[] markers = SqlStatementUtil.quoteMarkers(profile);
        String qm1 = markers[0];
        String qm2 = markers[1];
        String qm3 = markers[2];
        String batchSep = markers[3];

		if (enable) {
			fn = TriggerSqlBuilder.buildEnable(profile, triggerDef, "GO", qm1, qm2, true);
		} else {
			fn = TriggerSqlBuilder.buildDisable(profile, triggerDef, "GO", qm1, qm2, true);

		}

		setSqlText(fn);
	}


	/**
	 * Static so the constructor can call it within its super call, before the instance exists.
	 */
	public static String buildPrompt(boolean enable, String name) {
		if (enable) {
			return Messages.getFormatted("EnableTriggerDialog.msgEnableTrigger", "Enable Trigger '{0}'?", name);
		} else {
			return Messages.getFormatted("EnableTriggerDialog.msgDisableTrigger", "Disable Trigger '{0}'?", name);
		}
	}

}
