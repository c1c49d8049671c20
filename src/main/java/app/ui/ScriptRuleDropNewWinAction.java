/*
 * Runs the inherited rule-drop script action first, then passes the generatedScript field and the
 * same frame to openInNewWindow.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ScriptRuleDropNewWinAction extends GenerateRuleDropScriptAction
{
    public ScriptRuleDropNewWinAction ()
    {
        super("SCRIPT_RULE_DROP_NEWWIN");
    }


    @Override
    public void performAction(WorkspaceFrame c, ActionEvent e)
    {
        super.performAction(c, e);

        openInNewWindow(c, generatedScript);
    }
    
}
