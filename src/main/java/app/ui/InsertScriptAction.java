/*
 * Adds to the inherited insert-script generation: a non-null generatedScript is inserted into the
 * query window that openQueryWindow returns, and nothing happens if either is null.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

/**
 * Generate an insert script and open in a query window.
 */
public class InsertScriptAction
extends GenerateInsertScriptAction
{
    public InsertScriptAction()
    {
        super( "SCRIPT_INSERT");
    }
    
    @Override
    public void performAction( WorkspaceFrame wsFrame, ActionEvent ev)
    {
        super.performAction( wsFrame, ev);

        if( generatedScript != null) {
            QueryPanel queryPanel = ScriptUtils.openQueryWindow( wsFrame, owner, false);
            if( queryPanel != null) {
                queryPanel.insertText( generatedScript);

                queryPanel = null;
            }
        }
    }

}
