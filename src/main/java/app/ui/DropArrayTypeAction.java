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
  public void performAction(WorkspaceFrame paramWorkspaceFrame, ActionEvent paramActionEvent)
  {
    // The superclass builds the script. A query window opens only when it produced text, and gets
    // nothing if no window could be opened.
    super.performAction(paramWorkspaceFrame, paramActionEvent);
    if (scriptText != null)
    {
      QueryPanel localObject = ScriptUtils.openQueryWindow(paramWorkspaceFrame, owner, false);
      if (localObject != null)
      {
        localObject.setText(scriptText);
        localObject = null;
      }
    }
  }
}
