/*
 * After the parent action builds its script, opens a query window and places the generated text in
 * it.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class ScriptFunctionExecuteAction extends GenerateFunctionExecuteBindScriptAction
{
  public ScriptFunctionExecuteAction()
  {
    super("SCRIPT_FUNCTION_EXECUTE_BIND");
  }

  @Override
  public void performAction(WorkspaceFrame frame, ActionEvent event)
  {
    super.performAction(frame, event);

    // When the parent produced no script, no window is opened. A null window from openQueryWindow
    // is skipped.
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
