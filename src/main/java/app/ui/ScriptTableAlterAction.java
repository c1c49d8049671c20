package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

/**
 * Lets the parent action generate its script. If a script exists and a query window opens, the
 * script text is placed in that window.
 */
public class ScriptTableAlterAction
    extends GenerateTableAlterScriptAction
{
    public ScriptTableAlterAction() { super("SCRIPT_TABLE_ALTER"); }

    @Override
    public void performAction(WorkspaceFrame wsf, ActionEvent e)
    {
        super.performAction(wsf, e);
        if (script != null)
        {
            QueryPanel qp = ScriptUtils.openQueryWindow(wsf, owner, false);
            if (qp != null)
            {
                qp.setText(script);
                Object o = null;
            }
        }
    }
}
