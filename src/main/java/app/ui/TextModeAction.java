package app.ui;

import com.torsalor.aquaeditor.EditorMode;

import java.awt.event.ActionEvent;

/** action to open a new TEXT document
 *
 */
public final class TextModeAction extends AbstractFileOpener{
	
	/**
	 * constructor
	 */
	public TextModeAction(){
		super("EDITOR_TEXT");
	}
	/**
     * invoked when an action occurs
	 * @param f frame where the action is invoked
     * @param e the event
     */
	@Override
	public void performAction(WorkspaceFrame f, ActionEvent e){
		// Each call creates a new TEXT-mode ResultsTextView; no existing panel is reused.
		showDocument(f, new ResultsTextView(EditorMode.TEXT, owner));
	}
	
}
