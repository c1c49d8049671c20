/*
 * Relies on the superclass leaving its result in generatedScript. A null result, or a query window
 * that fails to open, means nothing is inserted.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

/**
 * Generates the array type's CREATE script and inserts it into a query window.
 */
public class ScriptArrayTypeCreateAction extends ArrayTypeCreateScriptAction
{
    public ScriptArrayTypeCreateAction()
    {
        super("SCRIPT_ARRAYTYPE_CREATE");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent event)
    {
        super.performAction(frame, event);
        if (generatedScript != null)
        {
            QueryPanel qp = ScriptUtils.openQueryWindow(frame, owner, false);
            if (qp != null)
                qp.insertText(generatedScript);
        }
    }
}
