/*
 * Shows the results pane of the active document when that document is a QueryPanel; with no active
 * document or another document type the action does nothing.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

/**
 * This action activates query analyzer document.
 * 
 */
public final class ShowEditorWindowAction extends AppAction
{

    public ShowEditorWindowAction()
    {
        super("WINDOW_SHOW_EDITORWINDOW"); //$NON-NLS-1$
    }

    @Override
    public void performAction(WorkspaceFrame frame2, ActionEvent e)
    {
        CPanelView editor = frame2.getActiveDocument();
        if(editor != null && editor instanceof QueryPanel) {
            QueryPanel p = (QueryPanel)frame2.getActiveDocument();
            p.showResultsPane();
        }
    }
}
