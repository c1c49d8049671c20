/*
 * Has the parent class generate a create script for a database link. If a script was produced, it
 * opens a query window for the script's owner and inserts the script text there.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class DatabaseLinkCreateAction extends GenerateDatabaseLinkCreateScriptAction
{
  public DatabaseLinkCreateAction()
  {
    super("SCRIPT_DATABASE_LINK_CREATE");
  }

  @Override
  public void performAction(WorkspaceFrame main, ActionEvent e)
  {
    super.performAction(main, e);
    if (script != null) {
      QueryPanel sql = ScriptUtils.openQueryWindow(main, owner, false);
      if (sql != null) {
        sql.insertText(script);

        sql = null;
      }
    }
  }
}
