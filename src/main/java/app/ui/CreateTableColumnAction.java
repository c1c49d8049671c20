/*
 * Opens a query window filled with the column-creation script; when the superclass leaves script
 * null or no window opens, the action stops quietly.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class CreateTableColumnAction extends DdlScriptAction
{
  public CreateTableColumnAction()
  {
    super("SCRIPT_TABLE_COLUMN_CREATE");
  }

  public void performAction(WorkspaceFrame frame, ActionEvent event)
  {
    super.performAction(frame, event);
    if (script == null)
      return;
    
    QueryPanel window = ScriptUtils.openQueryWindow(frame, owner, false);
    if (window == null)
      return;

    window.setText(script);
  }
}
