/*
 * An action that does nothing when performed and always reports itself disabled.
 */
package app.ui;

import java.awt.event.ActionEvent;

class DisabledAction extends VCCommitAction {

	final ScriptTreeMenu owner;
	
	DisabledAction(ScriptTreeMenu owner) {
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent event) {
		;
	}

	public boolean isEnabled() {
		return false;
	}

	
}
