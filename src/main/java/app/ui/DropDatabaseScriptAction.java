/*
 * Generates a database drop script and opens it in a new window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class DropDatabaseScriptAction extends GenerateDatabaseDropScriptAction
{
    public DropDatabaseScriptAction()
    {
        super("SCRIPT_DATABASE_DROP_NEWWIN");
    }
    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e)
    {
        // Must run first, since generatedScript is read right after.
        super.performAction(frame, e);
        openInNewWindow(frame, generatedScript);
    }
}
