/*
 * Action registered as FIND_NEXT: when the active document is a FileEditorPanel it calls findNext
 * on it, and otherwise, including when no document is open, it does nothing.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class FindNextAction extends AppAction {
  public FindNextAction() {
    super("FIND_NEXT");
  }

  @Override
  public void performAction(WorkspaceFrame frame, ActionEvent event) {
    CPanelView view = frame.getActiveDocument();
    if (view != null) {
      if (view instanceof FileEditorPanel)
        ((FileEditorPanel)frame.getActiveDocument()).findNext();
    }
  }

}
