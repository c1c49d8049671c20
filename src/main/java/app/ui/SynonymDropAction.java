/*
 * Runs the parent synonym drop action and then, if it produced a script, opens a query window and
 * inserts the script there. Nothing happens when generatedScript is null or no window opens.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class SynonymDropAction extends SynonymDropBaseAction
{
    public SynonymDropAction()
    {
        super("SCRIPT_SYNONYM_DROP");
    }

    @Override
    public void performAction(WorkspaceFrame cp, ActionEvent actionevent)
    {
        super.performAction(cp, actionevent);
        if(generatedScript != null)
        {
            QueryPanel querypanel = ScriptUtils.openQueryWindow(cp, owner, false);
            if(querypanel != null)
            {
                querypanel.insertText(generatedScript);
            }
        }
    }
}
