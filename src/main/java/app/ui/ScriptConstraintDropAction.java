/*
 * Runs the parent's column-script generation. When that yields a script, it opens a query window
 * for the owner and inserts the script text there.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class ScriptConstraintDropAction extends ColumnScriptAction
{
  public ScriptConstraintDropAction()
  {
    super("SCRIPT_CONSTRAINT_DROP");
  }

  @Override
  public void performAction(WorkspaceFrame main, ActionEvent e)
  {
    super.performAction(main, e);

    if (script != null) {
      QueryPanel sql = ScriptUtils.openQueryWindow(main, owner, false);
      if (sql != null)
      {
        sql.insertText(script);

        sql = null;
      }
    }
  }
}
