/*
 * Passes this action's name to the active document's handleMenuAction when that document is a
 * QueryPanel, showing a wait cursor on the frame during the call; with any other document, or
 * none, it does nothing.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

public final class UncommentCmtAction extends AppAction
{
    public UncommentCmtAction()
    {
        super("MENU_AUTOMATE_UNCOMMENTCMT");
    }
    
    
    
    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e)
    {
        CPanelView panel = frame.getActiveDocument();
        QueryPanel qPanel;
        if((panel != null) && (panel instanceof QueryPanel))
        {
            qPanel = (QueryPanel)frame.getActiveDocument();
            
            frame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
            qPanel.handleMenuAction(getName());
            frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }
}
