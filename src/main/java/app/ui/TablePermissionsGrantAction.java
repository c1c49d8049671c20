/*
 * Action that runs the inherited table-script generation under the grant-permissions key and, when
 * a script results, puts it into a query window opened for the inherited owner.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class TablePermissionsGrantAction extends TablesScriptAction 
{
	
	public TablePermissionsGrantAction()
	{
		super("SCRIPT_TABLE_PERMISSIONS_GRANT");
	}

    @Override
    public void performAction(WorkspaceFrame frame, ActionEvent evt)
	{
		super.performAction(frame, evt);
        
		if (script != null)
		{
			// Nothing is shown when no query window is returned.
			QueryPanel query = ScriptUtils.openQueryWindow(frame, owner, false);
			
			if (query != null)
			{
				query.setText(script);
				query = null;
			}	
		}
	}


}
