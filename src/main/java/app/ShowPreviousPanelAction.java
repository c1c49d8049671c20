/*
 * Shows or hides the detail pane each time it runs. Only MainFrame has toggleDetail, so any other
 * WorkspaceFrame subclass is ignored.
 */
package app;

import java.awt.event.ActionEvent;

import app.ui.AppAction;
import app.ui.WorkspaceFrame;

import com.torsalor.datastudio.mainframe.MainFrame;

/**
 * Window: Show/Hide Preview Panel. Shows or hides the main window's detail pane, which previews
 * the selected tree node.
 */
public class ShowPreviousPanelAction extends AppAction {
  public ShowPreviousPanelAction() {
    super("WINDOW_SHOW_PREVPANEL");
  }

  @Override
  public void performAction(WorkspaceFrame frame, ActionEvent event) {
    // instanceof is false for null, so a missing frame is ignored as well.
    if (frame instanceof MainFrame)
      ((MainFrame) frame).toggleDetail();
  }
}
