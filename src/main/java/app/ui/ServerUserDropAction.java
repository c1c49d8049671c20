/*
 * Builds a drop script through the superclass and, when a script was produced, inserts it into a
 * query window opened for the script's owner.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

/**
 * Drop Server User action.
 */

public class ServerUserDropAction extends ScriptActionBase {

	public ServerUserDropAction() {
		super("SCRIPT_SERVERUSER_DROP");
	}

	@Override
	public void performAction(WorkspaceFrame parent, ActionEvent e) {
		super.performAction(parent, e);

		if (script != null) {
    		QueryPanel qa = ScriptUtils.openQueryWindow(parent, owner, false);
			if(qa != null) {
    			qa.insertText(script);
				qa = null;
			}
		}
	}
}
