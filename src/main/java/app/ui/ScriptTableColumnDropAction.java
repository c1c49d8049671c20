/*
 * Builds a column-drop script through the superclass action, then, when a script was produced,
 * opens a query window for the owner and inserts the script there.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class ScriptTableColumnDropAction extends TableScriptAction3 {

	public ScriptTableColumnDropAction() {
		super("SCRIPT_TABLE_COLUMN_DROP"); //$NON-NLS-1$
	}

	@Override
	public void performAction(WorkspaceFrame controller, ActionEvent event) {
		super.performAction(controller, event);
		if (script != null) {
			QueryPanel queryPanel = ScriptUtils.openQueryWindow(controller, owner, false);
			if (queryPanel != null) {
				queryPanel.insertText(script);
				queryPanel = null;
			}
		}
	}

}
