package app.ui;

import java.awt.event.ActionEvent;

/**
 * Action which generates a create table script and opens it.
 */
public class CreateTableScriptAction extends GenerateTableCreateScriptAction {
    /**
     * Creates the action with its preset name.
     */
    public CreateTableScriptAction()
    {
        super( "SCRIPT_TABLE_CREATE_NEWWIN" );
    }

    /**
     * Runs the base class and then opens the generated script.
     * 
     * @param cp
     *            - current workspace frame.
     * @param ev
     *            - the incoming event.
     */
    @Override
    public void performAction( WorkspaceFrame cp, ActionEvent ev )
    {
        // Order matters: openScript reads this.script, so the base action has to run first.
        super.performAction( cp, ev );
        openInNewWindow( cp, this.script );
    }
}
