/*
 * Runs the inherited script generation, then opens a new query window holding the generated
 * script, if one was produced.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class RedoLogScriptAction extends SqlAction
{
    public RedoLogScriptAction()
    {
        super("SCRIPT_REDOLOG_CREATE");
    }
    
    @Override
    public void performAction(WorkspaceFrame app, ActionEvent e)
    {
        super.performAction(app, e);
        
        // If the superclass produced no script, nothing is opened.
        if (this.generatedScript != null)
        {
            QueryPanel queryPanel = ScriptUtils.openQueryWindow(app, owner, false);
            if (queryPanel != null)
            {
                queryPanel.setText(this.generatedScript);
                queryPanel = null;
            }
        }
    }
}
