/*
 * Runs the "DESCRIBE" action on the workspace's active document. A query panel describes its
 * table, with a wait cursor shown while describeTable runs, and an HTML file tab is refreshed. Any
 * other panel type, or having no active document, does nothing.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.HtmlFileTab;
import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

//----------------------------------------------------------------

public final class DescribeAction extends AppAction
{

//----------------------------------------------------------------

    public DescribeAction()
    {
	super("DESCRIBE");
    }

//----------------------------------------------------------------

    @Override
    public void performAction(WorkspaceFrame parent, ActionEvent e)
    {
	CPanelView panel = parent.getActiveDocument();
	if (panel != null)
	{
	    if ((panel instanceof QueryPanel))
	    {
		QueryPanel qp = (QueryPanel)parent.getActiveDocument();
		parent.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		qp.describeTable(false);
		// The default cursor is restored only after describeTable returns, so the wait cursor
		// covers the whole describe call.
		parent.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	    }
	    else if ((panel instanceof HtmlFileTab))
	    {
		panel.refresh();
	    }
	}
    }

//----------------------------------------------------------------

}
