/*
 * Runs the parent action first. If that leaves generatedScript non-null, opens a query window and
 * inserts the script into it; a null panel skips the insertion.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class ScriptCacheCreateAction extends GenerateCacheCreateScriptAction
{
  public ScriptCacheCreateAction()
  {
    super("SCRIPT_CACHE_CREATE");
  }

  @Override
  public void performAction(WorkspaceFrame viewer, ActionEvent event)
  {
    super.performAction(viewer, event);
    if (this.generatedScript != null) {
      QueryPanel sqlPanel = ScriptUtils.openQueryWindow(viewer, this.owner, false);
      if (sqlPanel != null) {
        sqlPanel.insertText(this.generatedScript);
        sqlPanel = null;
      }
    }
  }
}
