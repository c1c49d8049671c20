/*
 * Lets the parent action build the buffer pool create script, then offers a save-as using the
 * stored product properties and saves the product settings afterwards.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.util.Properties;

public class BufferPoolScriptAction extends GenerateBufferPoolCreateScriptAction {
	public BufferPoolScriptAction() {
		super("SCRIPT_BUFFERPOOL_CREATE_FILEAS");
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent ev) {
		// Runs first so the inherited script field holds the generated text before it is saved.
		super.performAction(frame, ev);
		Properties properties = ProductSettings.getInstance2().readProperties();
		ScriptUtils.saveScriptAs(frame, script, properties, "document.scripts");
		ProductSettings.getInstance2();
		ProductSettings.saveSettings();
	}
}
