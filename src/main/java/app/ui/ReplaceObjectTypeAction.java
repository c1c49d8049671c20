/*
 * Runs the inherited script action and, when it leaves a non-null script, opens a query window for
 * the frame and inserts that script.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class ReplaceObjectTypeAction extends TypeCreateOrReplaceScriptAction
{

  public ReplaceObjectTypeAction ()
  {
    super ( "SCRIPT_OBJECTTYPE_REPLACE" );
  }

  @Override
  public void performAction ( WorkspaceFrame parentFrame, ActionEvent event )
  {
    super.performAction ( parentFrame, event );
    if (this.script != null)
    {
      QueryPanel queryPanel = ScriptUtils.openQueryWindow ( parentFrame, owner, false );
      // If no query panel comes back, nothing is inserted.
      if (queryPanel != null)
      {
        queryPanel.insertText ( this.script );
        Object object = null;
      }
    }
  }


}
