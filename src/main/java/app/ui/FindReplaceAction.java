/*
 * Application action built with the identifier FIND_REPLACE. On each call it checks the frame's
 * active document and starts replace when that document is a file editor panel.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class FindReplaceAction extends AppAction {
  public FindReplaceAction() {
    super("FIND_REPLACE");
  }

  @Override
  public void performAction(WorkspaceFrame frame, ActionEvent event) {
    // Only a file editor panel can replace; with any other document, or none, nothing happens.
    CPanelView view = frame.getActiveDocument();
    if (view instanceof FileEditorPanel)
      ((FileEditorPanel) view).replace();
  }
}
