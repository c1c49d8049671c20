/*
 * After the base SQL action runs, puts any generated scriptText into a query window opened through
 * ScriptUtils.openQueryWindow; nothing is shown when no text was produced or no window is
 * returned.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public
class ScriptTablespaceCreateAction extends ScriptSqlAction
{

    public ScriptTablespaceCreateAction()
    {
        super ("SCRIPT_TABLESPACE_CREATE");
    }

    @Override
    public void performAction(WorkspaceFrame workspaceframe, ActionEvent actionevent) {
		super.performAction(workspaceframe, actionevent);
		if (scriptText != null) {
			QueryPanel query = ScriptUtils.openQueryWindow(workspaceframe, owner, false);
			if (query != null) {
				query.setText(scriptText);
                Object x = null;
			}
		}
    }
}
