/*
 * Opens a new ResultsTextView in JavaScript editor mode through showDocument when the action runs;
 * the action key goes to the superclass.
 */
package app.ui;

import com.torsalor.aquaeditor.EditorMode;

import java.awt.event.ActionEvent;

public class EditorJavaScriptAction extends AbstractFileOpener {
    public EditorJavaScriptAction() {
        super("EDITOR_JAVASCRIPT");
    }

    @Override
    public void performAction(final WorkspaceFrame cp, ActionEvent evt) {
        showDocument(cp, new ResultsTextView(EditorMode.JAVASCRIPT, owner));
    }
}
