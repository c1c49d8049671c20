package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

/**
 * Sends the comment-line command to the active document when it is a query, procedure or package
 * editor. Other documents and the no-document case are ignored.
 */
public final class CommentLineAction extends AppAction
{
    public CommentLineAction()
    {
        super("MENU_AUTOMATE_COMMENTLINE");
    }

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent aev)
    {
        CPanelView panel = frame.getActiveDocument();
        if (panel != null)
        {
            if (panel instanceof QueryPanel)
            {
                QueryPanel qp = (QueryPanel)frame.getActiveDocument();

                // change the cursor that indicate that the long process is working
                frame.setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));

                qp.handleMenuAction(this.getName());

                // get the cursor back to normal
                frame.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
            }
            else if (panel instanceof ProcedureEditorPanel)
            {
                ProcedureEditorPanel editor = (ProcedureEditorPanel)frame.getActiveDocument();

                // change the cursor that indicate that the long process is working
                frame.setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));

                editor.handleAutomateMenu(this.getName());

                // get the cursor back to normal
                frame.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
            }
            else if (panel instanceof PackageEditorPanel)
            {
                PackageEditorPanel editor = (PackageEditorPanel)frame.getActiveDocument();

                // change the cursor that indicate that the long process is working
                frame.setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));

                editor.handleMenuAction(this.getName());

                // get the cursor back to normal
                frame.setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
            }
        }
    }
}
