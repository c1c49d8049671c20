/*
 * Query-window variant of the trigger replace action: scriptText comes from
 * TriggerCreateOrReplaceScriptAction, the window from ScriptUtils.openQueryWindow, and insertText
 * places the text.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

/**
 * Generates the replace script of the selected trigger into a query window.
 */
public class ScriptTriggerReplaceAction extends TriggerCreateOrReplaceScriptAction {
	public ScriptTriggerReplaceAction() {
		super("SCRIPT_TRIGGER_REPLACE");
	}

	@Override
	public void performAction(WorkspaceFrame cp, ActionEvent ev) {
		super.performAction(cp, ev);
		// Nothing opens when the superclass built no script.
		if (scriptText != null) {
			// A null panel leaves the method with nothing inserted.
			QueryPanel queryPanel = ScriptUtils.openQueryWindow(cp, owner, false);
			if (queryPanel != null) {
				queryPanel.insertText(scriptText);
			}
		}
	}
}
