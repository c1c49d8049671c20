/*
 * Action built with the key EDITOR_JAVA that opens a new ResultsTextView in Java editor mode
 * through showDocument on the workspace frame.
 */
package app.ui;

import com.torsalor.aquaeditor.EditorMode;

import java.awt.event.ActionEvent;

public class JavaEditorAction extends AbstractFileOpener
{
    public JavaEditorAction()
    {
        super("EDITOR_JAVA");
    }

    @Override
    public void performAction(WorkspaceFrame cp, ActionEvent actionevent)
    {
        showDocument(cp, new ResultsTextView(EditorMode.JAVA, owner));
    }
}
