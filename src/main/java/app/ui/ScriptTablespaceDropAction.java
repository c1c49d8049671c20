/*
 * Builds a tablespace drop script through the conditional drop superclass and, when one results,
 * opens a query window showing it.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class ScriptTablespaceDropAction extends ConditionalDropScriptAction
{
    public ScriptTablespaceDropAction()
    {
        super("SCRIPT_TABLESPACE_DROP");
    }

    @Override
    public void performAction(WorkspaceFrame tree, ActionEvent e)
    {
        super.performAction(tree, e);
        // When the superclass leaves script null, no query window opens.
        if (this.script != null) {
            QueryPanel panel = ScriptUtils.openQueryWindow(tree, this.owner, false);
            if (panel != null)
                panel.setText(this.script);
            Object result = null;
        }
    }
}
