/*
 * Lets DropAndCreateAction run first, then passes the inherited script field to openInNewWindow.
 * The order matters because script is read only after the superclass returns.
 */
package app.ui;

import java.awt.event.ActionEvent;

/**
 * Open the script in a new query window.
 * 
 */
public class ScriptEventCreateNewWindowAction extends DropAndCreateAction
{
  public ScriptEventCreateNewWindowAction()
  {
    super("SCRIPT_EVENT_CREATE_NEWWIN");
  }

  @Override
  public void performAction(WorkspaceFrame DStudio, ActionEvent event)
  {
    super.performAction(DStudio, event);
    openInNewWindow(DStudio, script);
  }
}
