/*
 * Reuses the parent action to build a job's create script, then shows that script in a newly
 * opened query window.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class CreateScriptJobAction extends GenerateJobCreateScriptAction
{
    public CreateScriptJobAction() {
        super("SCRIPT_JOB_CREATE");
    }

    @Override
    public void performAction(WorkspaceFrame wspace, ActionEvent e)
    {
        super.performAction(wspace, e);

        // Open a query window for this script
        if (generatedScript != null) {
            // Reached only when the parent left a non-null generatedScript; a null panel from
            // openQueryWindow gets no text.
            QueryPanel p = ScriptUtils.openQueryWindow(wspace, owner, false);
            if (p != null) {
                p.setText(generatedScript);
            }
        }
    }
}
