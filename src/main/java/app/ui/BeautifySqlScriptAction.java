/*
 * Action registered under the key BEAUTIFYSQLSCRIPT. When the workspace's active document is a
 * QueryPanel, it shows a wait cursor, reformats all of that panel's statements, and then restores
 * the default cursor.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

/**
 * Action that executes the editing action to format the query.
 */
public final class BeautifySqlScriptAction extends AppAction
{
	public BeautifySqlScriptAction()
	{
		super("BEAUTIFYSQLSCRIPT"); //$NON-NLS-1$
	}

	@Override
	public void performAction(WorkspaceFrame frame, ActionEvent e)
	{
		CPanelView document = frame.getActiveDocument();
		// With no active document, the action does nothing.
		if (document != null)
		{
			// Any other kind of active document is ignored.
			if (document instanceof QueryPanel)
			{
				QueryPanel qpu = (QueryPanel) frame.getActiveDocument();
				// Wait cursor is shown only while all statements are reformatted.
				frame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
				qpu.beautifyAllStatements();
				frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			}
		}
	}
}
