/*
 * Generates the script for the action ID SCRIPT_SERVERSESSION_DROP through the inherited
 * performAction and, only when a script was produced, opens a query window for the inherited owner
 * and loads the script text into it.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class DropSessionAction extends GenerateServerSessionDropScriptAction
{
    public DropSessionAction()
    {
        super("SCRIPT_SERVERSESSION_DROP");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e)
    {
        super.performAction(frame, e);

        if (script != null)
        {
            QueryPanel panel = ScriptUtils.openQueryWindow(frame, owner, false);

            if (panel != null)
            {
                panel.setText(script);
                panel = null;
            }
        } // end if(script)
    }
}
