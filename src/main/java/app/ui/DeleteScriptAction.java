/*
 * After the inherited performAction runs, a non-null script is inserted into a new query window
 * opened for owner; nothing happens if no window opens.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class DeleteScriptAction extends GenerateFullScriptAction
{

  public DeleteScriptAction()
  {
    super("SCRIPT_DELETE");
  }

  @Override
  public void performAction(WorkspaceFrame cp, ActionEvent e)
  {
    QueryPanel qqp;
    super.performAction(cp, e);
    
    if ( script != null )
    {
      qqp = ScriptUtils.openQueryWindow(cp, owner, false);
      if ( qqp != null )
      {
        qqp.insertText(script);
        qqp = null;
      }
    }
  }
}
