package app.ui;

import java.awt.event.ActionEvent;

public class ScriptJobDropNewWindowAction extends GenerateJobDropScriptAction {

  public ScriptJobDropNewWindowAction() {
    super("SCRIPT_JOB_DROP_NEWWIN");
  }

  /**
   * Generates the script and passes it on together with the frame.
   */
  public void performAction(WorkspaceFrame frame, ActionEvent ev) {
    super.performAction(frame, ev);
    // Always called after generation, with whatever value the superclass left in generatedScript.
    openInNewWindow(frame, generatedScript);
  }
}
