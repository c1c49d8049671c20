/*
 * An AppAction under the command "COMMIT" that looks up the frame's active document and, when it
 * is a QueryPanel, asks it to commit.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

/**
 * <p>Title: QueryPanelCommitAction</p>
 *
 * <p>Description: Commits the current transaction in query</p>
 *
 */

public final class QueryPanelCommitAction extends AppAction
{
  public QueryPanelCommitAction() {
    super("COMMIT");
  }

  /**
   * Commit the active transaction if the active document is a QueryPanel
   * If the active document is not a QueryPanel, nothing will occur
   *
   * @param frame WorkspaceFrame
   * @param e ActionEvent
   */
  @Override
  public void performAction(WorkspaceFrame frame, ActionEvent e)
  {
    // With no active document, or one that is not a QueryPanel, this does nothing; the instanceof
    // check guards the cast.
    CPanelView view = frame.getActiveDocument();
    // The cast fetches the active document a second time, so the call assumes it is the same
    // document that passed the check.
    if(view != null && (view  instanceof QueryPanel))
        ( (QueryPanel) frame.getActiveDocument()).commit();
  }
}
