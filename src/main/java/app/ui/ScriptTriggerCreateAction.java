/*
 * Generates a trigger CREATE script through the parent action and, when a script was produced,
 * opens a query window and puts the script text into it.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class ScriptTriggerCreateAction extends GenerateTriggerCreateScriptAction
{
  public ScriptTriggerCreateAction()
  {
    super("SCRIPT_TRIGGER_CREATE");
  }

  @Override
  public void performAction(WorkspaceFrame frame, ActionEvent event)
  {
    super.performAction(frame, event);
    if (generatedScript != null)
    {
      QueryPanel sql = ScriptUtils.openQueryWindow(frame, owner, false);
      if (sql != null)
      {
        sql.setText(generatedScript);
        sql = null;
      }
    }
  }
}
