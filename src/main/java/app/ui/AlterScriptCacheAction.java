/*
 * Runs the inherited script generation, then, when that leaves a non-null generatedScript, opens a
 * query window and inserts the script text into it; otherwise nothing more happens.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class AlterScriptCacheAction extends GenerateCacheAlterScriptAction
{
  public AlterScriptCacheAction()
  {
    super("SCRIPT_CACHE_ALTER");
  }
  
  public void performAction(WorkspaceFrame owner, ActionEvent e)
  {
    super.performAction(owner, e);
    
    if (generatedScript != null)
    {
      QueryPanel queryPanel = ScriptUtils.openQueryWindow(owner, this.owner, false);
      
      if (queryPanel != null)
      {
        queryPanel.insertText(generatedScript);
        queryPanel = null;
      }
    }
  }
}
