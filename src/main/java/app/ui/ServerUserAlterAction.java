/*
 * Lets the base class generate the server-user alter script, then opens a query window and puts
 * the script text into it.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class ServerUserAlterAction extends GenerateServerUserAlterScriptAction {
	public ServerUserAlterAction() {
		super("SCRIPT_SERVERUSER_ALTER");
	}


	@Override
	public void performAction(WorkspaceFrame wsFrame, ActionEvent ae) {
		super.performAction(wsFrame, ae);
		// Nothing opens when no script was produced, and the text is set only when a query window
		// was returned.
		if (this.script != null) {
			QueryPanel panel = ScriptUtils.openQueryWindow(wsFrame, this.owner, false);
			if (panel != null) {
				panel.setText(this.script);
				panel = null;
			}
		}
	}
}
