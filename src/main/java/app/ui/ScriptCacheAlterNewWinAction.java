/*
 * Generates the cache ALTER script through the parent action, then opens generatedScript in a new
 * window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ScriptCacheAlterNewWinAction extends GenerateCacheAlterScriptAction {
	public ScriptCacheAlterNewWinAction() {
		super("SCRIPT_CACHE_ALTER_NEWWIN");
	}
	@Override
	public void performAction(WorkspaceFrame cp, ActionEvent ev) {
		super.performAction(cp, ev);
		openInNewWindow(cp,generatedScript);
	}
}
