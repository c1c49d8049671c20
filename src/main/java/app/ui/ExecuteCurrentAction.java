/*
 * Runs whatever the active document holds: a query panel executes its current statement, an HTML
 * file tab refreshes, and a scriptor panel runs its script.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.HtmlFileTab;
import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class ExecuteCurrentAction extends AppAction
{
    public ExecuteCurrentAction()
    {
        super( "EXECUTECURRENT" );
    }

    public void performAction( WorkspaceFrame w, ActionEvent ae )
    {
        CPanelView panel = w.getActiveDocument();

        // With no active document, or with a panel of any other type, the action does nothing; the
        // first matching instanceof check decides.
        if ( panel != null )
        {
            // query panel: execute the current statement
            if ( panel instanceof QueryPanel )
                ( (QueryPanel)panel ).executeCurrentStatement();
            else
                if ( panel instanceof HtmlFileTab )
                    panel.refresh();
                else
                   if (panel instanceof ScriptorPanel)
                      ((ScriptorPanel)panel).runScript();
        }
    }
}
