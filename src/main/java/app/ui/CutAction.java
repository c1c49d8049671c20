/*
 * Forwards the cut command to the frame's active document when it is a FileEditorPanel; with no
 * document or any other panel type nothing happens.
 */
package app.ui;

import java.awt.event.ActionEvent;

public final class CutAction extends AppAction
{
	public CutAction()
    {
        super("CUT"); //$NON-NLS-1$
    }

	@Override
    public void performAction(WorkspaceFrame frame, ActionEvent e)
    {
        CPanelView activeComponent = frame.getActiveDocument();
        if(activeComponent != null && (activeComponent instanceof FileEditorPanel))
        	((FileEditorPanel)frame.getActiveDocument()).cut();
    }
}
