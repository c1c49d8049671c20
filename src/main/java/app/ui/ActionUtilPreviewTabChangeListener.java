/*
 * Rebuilds the SQL preview when the owner's tab pane changes its selection. Only a switch to the
 * preview panel itself reloads its text from the owner's script; a change to any other tab leaves
 * the preview as it was.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ActionUtilPreviewTabChangeListener implements ChangeListener {

  final PaddedTabbedPane tabs;
  final SqlPreviewPanel textPane;
  final ActionUtil owner;

  ActionUtilPreviewTabChangeListener(ActionUtil owner, PaddedTabbedPane tabs,
    SqlPreviewPanel textPane) {
    this.owner = owner;
    this.tabs = tabs;
    this.textPane = textPane;
  }

  @Override
  public void stateChanged(ChangeEvent e) {
    // Special behavior for the preview panel.
    if (tabs.getSelectedComponent() == textPane) {
      // The preview is regenerated each time its tab is selected, so it reflects edits made on
      // other tabs.
      textPane.setText(owner.getScript());
    }
  }
}
