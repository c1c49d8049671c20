/*
 * Action for the BEAUTIFYSQL key that reformats the current statement in the active query panel,
 * showing a wait cursor while it runs; any other active document is left alone.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

public final class BeautifySqlAction extends AppAction
{
  public BeautifySqlAction()
  {
    super("BEAUTIFYSQL");
  }

  @Override
  public void performAction(WorkspaceFrame frame, ActionEvent event)
  {
    CPanelView document = frame.getActiveDocument();
    if (document != null && (document instanceof QueryPanel)) {
      QueryPanel panel = (QueryPanel)frame.getActiveDocument();
      frame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
      panel.beautifyCurrentStatement();
      frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }
  }
}
