/*
 * Runs the inherited drop-script action first. If the inherited script field is then non-null, it
 * opens a query window for owner and puts the script text into it.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class ScriptDatabaseLinkDropAction extends GenerateDropScriptAction
{
	
    public ScriptDatabaseLinkDropAction()
    {
        super("SCRIPT_DATABASE_LINK_DROP");
    }

    @Override
    public void performAction(WorkspaceFrame mainframe, ActionEvent actionevent)
    {
        super.performAction(mainframe, actionevent);
        if(script != null)
        {
			QueryPanel queryEditor = ScriptUtils.openQueryWindow(mainframe, owner, false);
			if (queryEditor != null) {
				queryEditor.setText(script);
				queryEditor = null;
			}
        }
    }
    
}
