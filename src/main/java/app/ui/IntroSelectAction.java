/*
 * Menu action that passes its own action name to the active editor if that is a query panel, a
 * procedure editor or a package editor, with a wait cursor on the frame while the editor handles
 * it. With no active document, or any other document type, it does nothing.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

public final class IntroSelectAction extends AppAction
{
    public IntroSelectAction()
    {
        super("MENU_AUTOMATE_INTROSELECT");
    }
    
    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent evt)
    {
        CPanelView doc = frame.getActiveDocument();
        if(doc == null)
            return;
        
        // The procedure editor takes the name through handleAutomateMenu and the other two through
        // handleMenuAction. Each branch restores the default cursor after the call returns.
        if(doc instanceof QueryPanel)
        {
            QueryPanel panel = (QueryPanel)frame.getActiveDocument();
            frame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
            panel.handleMenuAction(getName());
            frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
        else if(doc instanceof ProcedureEditorPanel)
        {
            ProcedureEditorPanel panel = (ProcedureEditorPanel)frame.getActiveDocument();
            frame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
            panel.handleAutomateMenu(getName());
            frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
        else if(doc instanceof PackageEditorPanel)
        {
            PackageEditorPanel panel = (PackageEditorPanel)frame.getActiveDocument();
            frame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
            panel.handleMenuAction(getName());
            frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        }
    }
}
