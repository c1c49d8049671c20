package app.ui;

import java.awt.event.ActionEvent;

public class RuleCreateNewWindowAction extends CreateScriptAction10
{
  public RuleCreateNewWindowAction()
  {
    super("SCRIPT_RULE_CREATE_NEWWIN");
  }

  @Override
  public void execute(WorkspaceFrame frame, ActionEvent event)
  {
    // Must run first, because it produces generatedScript, which is shown next.
    super.execute(frame, event);

    // Present the script in a new window
    openInNewWindow(frame, generatedScript);
  }
}
