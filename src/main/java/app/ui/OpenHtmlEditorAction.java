/*
 * Each time the action runs, it opens a new HTML-mode ResultsTextView in the workspace frame,
 * using the inherited owner.
 */
package app.ui;

import com.torsalor.aquaeditor.EditorMode;

import java.awt.event.ActionEvent;

public class OpenHtmlEditorAction extends AbstractFileOpener
{
	public OpenHtmlEditorAction()
	{
		super("EDITOR_HTML");
	}

	public void performAction(WorkspaceFrame frame, ActionEvent event)
	{
		ResultsTextView editor = new ResultsTextView(EditorMode.HTML, owner);
		showDocument(frame, editor);
	}
}
