/*
 * Runs the inherited script generation, then opens the resulting generatedScript in a new window;
 * the super call must come first so the script exists.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class DropRedoLogNewWindowAction extends GeneratedScriptAction
{
    public DropRedoLogNewWindowAction()
    {
        super("SCRIPT_REDOLOG_DROP_NEWWIN");
    }

    @Override
    public void performAction(final WorkspaceFrame frame, final ActionEvent e)
    {
        super.performAction(frame, e);

        openInNewWindow(frame, generatedScript);
    }
}
