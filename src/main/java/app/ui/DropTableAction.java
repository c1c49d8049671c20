package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

/**
 * Creates script with Drop Table statement and opens new query doc.
 */
public class DropTableAction extends
		GenerateTableDropScriptAction
{
//<editor-fold defaultstate="collapsed" desc=" Constructors ">
	public DropTableAction()
	{
		super("SCRIPT_TABLE_DROP");
	}
//</editor-fold>

//<editor-fold defaultstate="collapsed" desc=" Public methods ">
	@Override
	public void performAction(WorkspaceFrame aWorkspace, ActionEvent aEvent)
	{
		super.performAction(aWorkspace, aEvent);
        
        // With no generated script, nothing is opened.
        if (script != null)
		{
            QueryPanel qp = ScriptUtils.openQueryWindow(aWorkspace,owner, false);
            // If no query window could be opened, the script is dropped without notice.
            if (qp != null)
            {
                qp.setText(script);
            }
		}
	}
//</editor-fold>
}
