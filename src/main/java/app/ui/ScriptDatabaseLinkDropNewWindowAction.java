/*
 * Runs the inherited drop-script step for a database link, then hands this.script to the inherited
 * openInNewWindow for the given frame.
 */
package app.ui;

import java.awt.event.ActionEvent;

/**
 * Action that runs the inherited drop-script handling and then shows the resulting script.
 */
public class ScriptDatabaseLinkDropNewWindowAction extends GenerateDropScriptAction
{
    public ScriptDatabaseLinkDropNewWindowAction()
    {
        super("SCRIPT_DATABASE_LINK_DROP_NEWWIN");
    }

    @Override
    public void performAction(final WorkspaceFrame frame, final ActionEvent e)
    {
        // The inherited handling runs first; this.script is read only after it returns, so keep
        // this order.
        super.performAction(frame, e);
        // No null check comes before this call, so a null script is passed to openInNewWindow as
        // it is.
        openInNewWindow(frame, this.script);
    }
}
