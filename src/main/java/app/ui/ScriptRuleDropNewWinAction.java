package app.ui;

import java.awt.event.ActionEvent;

public class ScriptRuleDropNewWinAction extends GenerateDropScriptAction4
{
    public ScriptRuleDropNewWinAction ()
    {
        super("SCRIPT_RULE_DROP_NEWWIN");
    }


    @Override
    public void perform(ActionContext c, ActionEvent e)
    {
        // The superclass perform runs first, then generatedScript is passed to showScript.
        super.perform(c, e);

        showScript(c, generatedScript);
    }
    
}
