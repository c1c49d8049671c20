/*
 * Runs the DESCRIBE_COMPLETE command on the workspace's active document. A query panel gets a
 * table description, an HTML file tab is refreshed, and any other or missing document is ignored.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.HtmlFileTab;
import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

public final class DescribeCompleteAction extends AppAction {
  public DescribeCompleteAction() {
    super("DESCRIBE_COMPLETE");
  }

  @Override
  public void performAction(WorkspaceFrame frame,ActionEvent e) {
    CPanelView panel = frame.getActiveDocument();
    if (panel != null) {
      if (panel instanceof QueryPanel) {
        QueryPanel qanPanel = (QueryPanel)frame.getActiveDocument();
        // The wait cursor stays up while the describe call runs and is set back to the default
        // once it returns.
        frame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        qanPanel.describeTable(true);
        frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      } else if (panel instanceof HtmlFileTab) {
        panel.refresh();
      }
    }
  }
}
