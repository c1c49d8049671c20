package app.ui;

import java.awt.event.ActionEvent;

/**
 * Action for generating user script in a new query window.
 */
public class CreateUserScriptWindowAction extends GenerateUserCreateScriptAction
{
  /**
   * Constructor.
   */
  public CreateUserScriptWindowAction()
  {
    super("SCRIPT_USER_CREATE_NEWWIN");
  }

  /**
   * Performs this action.
   *
   * @param win  the workspace window
   * @param evt  the event associated with triggering of this action
   */
  @Override
  public void performAction(WorkspaceFrame win, ActionEvent evt)
  {
    super.performAction(win, evt);
    // generatedScript is read only after super.performAction has run.
    openInNewWindow(win, generatedScript);
  }
}
