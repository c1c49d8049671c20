/*
 * Runs the parent's array-type drop script generation. If that produced script text, it opens a
 * query window and places the text in it.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class DropArrayTypeAction extends GenerateArrayTypeDropScriptAction
{
  public DropArrayTypeAction()
  {
    super("SCRIPT_ARRAYTYPE_DROP");
  }

  @Override
  public void performAction(WorkspaceFrame frame, ActionEvent e)
  {
    super.performAction(frame, e);
    // scriptText and owner are inherited fields, read after super.performAction has run.
    if (scriptText != null)
    {
      QueryPanel queryPanel = ScriptUtils.openQueryWindow(frame, owner, false);
      if (queryPanel != null)
      {
        queryPanel.setText(scriptText);
        queryPanel = null;
      }
    }
  }
}
