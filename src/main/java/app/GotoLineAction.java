/*
 * Handles the GOTO action by calling gotoLine on the active document, which only FileEditorPanel
 * offers. The instanceof test also rules out a null active document.
 */
package app;

import java.awt.event.ActionEvent;

import app.ui.AppAction;
import app.ui.CPanelView;
import app.ui.FileEditorPanel;
import app.ui.WorkspaceFrame;

public class GotoLineAction extends AppAction {
  public GotoLineAction() {
    super("GOTO");
  }

  @Override
  public void performAction(WorkspaceFrame frame, ActionEvent event) {
    // Only a file editor panel has lines to go to; with any other document, or none, nothing happens.
    CPanelView view = frame.getActiveDocument();
    if (view instanceof FileEditorPanel)
      ((FileEditorPanel) view).gotoLine();
  }
}
