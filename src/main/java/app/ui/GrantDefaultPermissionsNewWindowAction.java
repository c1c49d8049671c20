/*
 * Produces the default permissions GRANT script through ScriptGenerationAction and opens the
 * generated text in a new window.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class GrantDefaultPermissionsNewWindowAction extends ScriptGenerationAction
  {
    public GrantDefaultPermissionsNewWindowAction()
      {
        super("SCRIPT_DEFAULT_PERMISSIONS_GRANT_NEWWIN");
      }
    
    @Override
    public void performAction(WorkspaceFrame context, ActionEvent event)
      {
        // The parent must run first, to set scriptText.
        super.performAction(context, event);
        openInNewWindow(context, scriptText);
      }
  }
