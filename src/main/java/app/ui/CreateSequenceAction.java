/*
 * Runs the parent's sequence script generation, then hands the resulting script field to
 * openInNewWindow.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class CreateSequenceAction extends SequenceCreateScriptAction
{
    public CreateSequenceAction()
    {
        super("SCRIPT_SEQUENCE_CREATE_NEWWIN"); //$NON-NLS-1$

    }

    @Override
    public void performAction(WorkspaceFrame dbRef, ActionEvent evt)
    {
        super.performAction(dbRef, evt);

        openInNewWindow(dbRef, this.script);

    }

}
