package app.ui;

import java.awt.event.ActionEvent;

/**
 * The superclass builds the drop script first, and showScript then displays the inherited script
 * field.
 */
public class RedoLogGroupDropAction extends ConditionalDropScriptAction2 {
  public RedoLogGroupDropAction() {
    super("SCRIPT_REDOLOGGROUP_DROP_NEWWIN");
  }
  @Override
  public void actionPerformed(WorkspaceFrame frame, ActionEvent event) {
    super.actionPerformed(frame, event);

    showScript(frame, script);
  }
}
