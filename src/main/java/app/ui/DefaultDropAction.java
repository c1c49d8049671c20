package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class DefaultDropAction extends DefaultDropScriptAction
{
  public DefaultDropAction()
  {
    super("SCRIPT_DEFAULT_DROP");
  }
  /**
   * Called when this action is executed by the user.
   *
   * @param ev the generated ActionEvent.
   */
  @Override
  public void performAction(WorkspaceFrame frame,ActionEvent ev)
  {
    super.performAction(frame, ev);
    // A null script means there is nothing to insert, so no query window is opened.
    if (generatedScript != null)
    {
      // Open a Query Window
      QueryPanel panel = ScriptUtils.openQueryWindow(frame,owner,false);

      // When no query window is returned, the script is not inserted anywhere.
      if (panel != null)
      {
        // Insert drop script into the query window
        panel.insertText(generatedScript);
        Object result = null;
      }
    }
  }
}
