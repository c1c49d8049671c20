package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

/** 
 * Generates the replace script for the selected table and opens a query window with the script. 
 */
public class ReplaceTableScriptAction extends GenerateTableReplaceScriptAction
{
  public ReplaceTableScriptAction()
  {
    super("SCRIPT_TABLE_REPLACE");
  }
  
  @Override
  public void performAction(WorkspaceFrame frame, ActionEvent evt)
  {
	super.performAction(frame, evt);

    // A query window opens only when super.performAction left a script, and text is set only if a
    // window was returned.
    if (script != null)
    {
		QueryPanel queryPanel = ScriptUtils.openQueryWindow(frame, owner, false);
		if (queryPanel != null)
			queryPanel.insertText(script);
    }
  }
}
