/*
 * Opens a query window and inserts the script text prepared by the superclass step, unless that
 * text is null.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class ScriptOperatorDropAction extends ConditionalDropAction
{
    public ScriptOperatorDropAction()
    {
        super("SCRIPT_OPERATOR_DROP");
    }

    @Override
    public void performAction(WorkspaceFrame window, ActionEvent e)
    {
        // The superclass step runs first and leaves scriptText either null or holding the text to
        // insert.
        super.performAction(window, e);
        if (scriptText == null) return;
        QueryPanel panel = ScriptUtils.openQueryWindow(window, owner, false);
        // openQueryWindow may return null, in which case nothing is inserted.
        if (panel != null)
        {
            panel.insertText(scriptText);
            panel = null;
        }
    }
}
