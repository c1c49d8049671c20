/*
 * Runs the inherited ConditionalDropAction step and then passes the scriptText it set to the
 * inherited openInNewWindow.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class ScriptOperatorDropNewWindowAction extends ConditionalDropAction
{
  public ScriptOperatorDropNewWindowAction()
  {
    super("SCRIPT_OPERATOR_DROP_NEWWIN");
  }
  



  @Override
  public void performAction(WorkspaceFrame context, ActionEvent e)
  {
    // The superclass handles the event first. The script text is run only after that.
    super.performAction(context, e);
    

    openInNewWindow(context, scriptText);
  }
}
