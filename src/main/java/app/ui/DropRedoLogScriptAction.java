package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

/**
 * Generates a script to drop a redo log file.
 */
public class DropRedoLogScriptAction extends GeneratedScriptAction
{
    // Constructors

    public DropRedoLogScriptAction()
    {
        super("SCRIPT_REDOLOG_DROP");
    }

    // Public methods

    public void performAction(WorkspaceFrame frame, ActionEvent event)
    {
        // Generate the script for dropping the redo log file
        super.performAction(frame, event);

        // Check for a valid script
        if (generatedScript == null)
        {
            // With no generated script, no query window is opened.
            return;
        }

        // Open a new query analyzer window
        QueryPanel queryPanel = ScriptUtils.openQueryWindow(frame, owner, false);

        // Check if query analyzer was opened
        if (queryPanel != null)
        {
            // If no query window could be opened, the script is not shown anywhere.
            queryPanel.insertText(generatedScript);
            queryPanel = null;
        }

    }
}
