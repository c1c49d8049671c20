/*
 * Generates the database permission grant script through its superclass, then opens a query window
 * and fills it with that script.
 */
package app.ui;

import com.torsalor.datastudio.queryanalyzer.QueryPanel;

import java.awt.event.ActionEvent;

public class GrantDatabasePermissionsAction extends ScriptGenerateAction{

	 public GrantDatabasePermissionsAction()
	    {
	        super("SCRIPT_DATABASE_PERMISSIONS_GRANT");
	    }
	 public void performAction(WorkspaceFrame aOwner, ActionEvent e)
	    {
	        super.performAction(aOwner, e);

	        if (script != null) {
	            // owner here is the inherited field, not the aOwner parameter. No text is set when
	            // openQueryWindow returns null.
	            QueryPanel query = ScriptUtils.openQueryWindow(aOwner, owner, false);
	            if (query != null) {
	                // Fill the query pane with the SQL script
	            	query.setText(script);
	            	query = null;
	            }
	        }

	    }
}
