package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

public final class CommentStatementAction extends AppAction
{

    public CommentStatementAction()
    {
        super("MENU_AUTOMATE_COMMENTSTMT");
    }

    @Override
    public void performAction(WorkspaceFrame workspaceframe, ActionEvent actionevent)
    {
        CPanelView cpanelview = workspaceframe.getActiveDocument();
        // The action applies only when the active document is a query panel. Otherwise nothing
        // happens.
        if(cpanelview != null && (cpanelview instanceof QueryPanel))
        {
            QueryPanel querypanel = (QueryPanel)workspaceframe.getActiveDocument();
            // The wait cursor is shown while the menu action runs on this thread, then the default cursor
            // returns.
            workspaceframe.setCursor(new Cursor(Cursor.WAIT_CURSOR));
            querypanel.handleMenuAction(getName());
            workspaceframe.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }
}
