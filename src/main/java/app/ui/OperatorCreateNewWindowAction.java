/*
 * After the superclass builds the script, shows it in a new window. The script is passed on
 * without a null check.
 */
package app.ui;

import java.awt.event.ActionEvent;

public class OperatorCreateNewWindowAction extends ScriptDropCreateAction {
   public OperatorCreateNewWindowAction() {
      super("SCRIPT_OPERATOR_CREATE_NEWWIN");
   }

   @Override
   public void performAction(WorkspaceFrame frame, ActionEvent event) {
      super.performAction(frame, event);
      this.openInNewWindow(frame, this.script);
   }
}
