package app.ui;

import java.awt.event.ActionEvent;

/**
 * creates a script to rename an existing data file.
 * 
 */
public class DataFileRenameAction extends GenerateDataFileRenameScriptAction
{
    public DataFileRenameAction()
    {
        super("SCRIPT_DATAFILE_RENAME_NEWWIN");
    }
    
    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent e)
    {
        super.performAction(frame, e);
        // Shows script, as set by the base execute, in the frame's status text.
        this.openInNewWindow(frame, this.script);
    }
    
}
