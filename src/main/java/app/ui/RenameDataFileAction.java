package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class RenameDataFileAction extends GenerateDataFileRenameScriptAction
{
    public RenameDataFileAction()
    {
        super("SCRIPT_DATAFILE_RENAME");
    }

    /**
     * Opens the generated script in a query window.
     * 
     * @param dbRef
     *            the associated database frame
     * @param evt
     *            the action event
     */
    @Override
    public void performAction(WorkspaceFrame dbRef, ActionEvent evt)
    {
        super.performAction(dbRef, evt);
        // Without a generated script no window is opened.
        if (this.script != null)
        {
            QueryPanel panel = ScriptUtils.openQueryWindow(dbRef,
                    this.owner, false);
            // openQueryWindow may return null, in which case nothing is inserted.
            if (panel != null)
            {
                panel.insertText(this.script);
                Object params = null;
            }
        }
    }
}
