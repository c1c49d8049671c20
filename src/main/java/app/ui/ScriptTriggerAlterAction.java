package app.ui;

import java.awt.event.ActionEvent;

public class ScriptTriggerAlterAction extends GenerateTriggerAlterScriptAction {
   public ScriptTriggerAlterAction() {
      super("SCRIPT_TRIGGER_ALTER_NEWWIN");
   }

   @Override
   public void performAction(WorkspaceFrame frame, ActionEvent event) {
      // Runs first so that scriptText is filled before the new window opens.
      super.performAction(frame, event);
      openInNewWindow(frame, scriptText);
   }
}
