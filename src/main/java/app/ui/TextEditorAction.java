package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

public class TextEditorAction extends AppAction
{
  
  public TextEditorAction()
  {
    super("TEXT_EDITOR");
  }
  
  @Override
  public void performAction(WorkspaceFrame win, ActionEvent evt)
  {
    ResultsTextView pane = new ResultsTextView();
    win.addDocument(pane);
    // invokeLater runs the focus request after the current event, once addDocument has finished.
    SwingUtilities.invokeLater(new TextEditorActionRequestFocusRunnable(this, pane));
  }
}
