/*
 * Lets DefaultCreateScriptAction build generatedScript, then opens a new query window for owner
 * and inserts that script into it.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class ScriptDefaultCreateAction extends DefaultCreateScriptAction
{
    public ScriptDefaultCreateAction()
    {
        super("SCRIPT_DEFAULT_CREATE");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent event)
    {
        super.performAction(frame, event);
        // If the superclass perform leaves generatedScript null, no window is opened.
        if (generatedScript != null)
        {
            QueryPanel queryPanel = ScriptUtils.openQueryWindow(frame, owner, false);
            // A null panel means no window opened, and the generated script is not shown anywhere.
            if (queryPanel != null)
            {
                queryPanel.insertText(generatedScript);
                Object reset = null;
            }
        }
    }
}
