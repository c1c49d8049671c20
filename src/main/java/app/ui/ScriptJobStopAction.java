package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

/**
 * Action handler for job stop option.
 */
public class ScriptJobStopAction extends GenerateJobStopScriptAction
{
    /**
     * Default constructor.
     */
    public ScriptJobStopAction()
    {
        // The key selects which script the superclass generates; this subclass only decides where
        // the result goes.
        super("SCRIPT_JOB_STOP");
    }

    /**
     * Performs the action and opens the generated script in a query window.
     * 
     * @param cp The frame the action runs in.
     * @param event The event object.
     */
    @Override
    public void performAction(WorkspaceFrame cp, ActionEvent event)
    {
        super.performAction(cp, event);
        
        // Nothing opens when the superclass left generatedScript null.
        if (generatedScript != null)
        {
            QueryPanel query = ScriptUtils.openQueryWindow(cp, owner, false);
            // The window may fail to open, in which case the script is dropped.
            if (query != null)
            {
                query.insertText(generatedScript);
                query = null;
            }
        }
    }
}
