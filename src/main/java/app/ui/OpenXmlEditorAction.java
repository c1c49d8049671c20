/*
 * Opens a new text view in XML mode, built with the action's owner field, and shows it through
 * showDocument for the window that fired the action.
 */
package app.ui;

import com.torsalor.aquaeditor.EditorMode;

import java.awt.event.ActionEvent;

public final class OpenXmlEditorAction extends AbstractFileOpener {
	public OpenXmlEditorAction() {
		super("EDITOR_XML");
	}

	@Override
	public void performAction(WorkspaceFrame owner, ActionEvent e) {
		ResultsTextView gc = new ResultsTextView(EditorMode.XML, this.owner);
		showDocument(owner, gc);
	}
}
