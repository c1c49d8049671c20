/*
 * Runs the inherited table-type script action and, when it leaves a non-null script, opens a query
 * window for the owner and puts the script into it.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class CreateTableTypeAction extends CreateTableTypeScriptAction {
	public CreateTableTypeAction() {
		super("SCRIPT_TABLETYPE_CREATE");
	}

	@Override
	public void performAction(WorkspaceFrame parent, ActionEvent event) {
		super.performAction(parent, event);

		if (script != null) {
			QueryPanel editor = ScriptUtils.openQueryWindow(parent, owner, false);

			if (editor != null)
				editor.setText(script);
		}
	}
}
