/*
 * Opens an object browser for the role dialog owner. It passes the name of the role being edited,
 * if any, and a type code chosen from the dialog mode.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenObjectBrowserListener implements ActionListener 
{
	final DB2RoleDialog owner;
	
	OpenObjectBrowserListener(DB2RoleDialog owner)
	{
		this.owner = owner;
	}
	
	public void actionPerformed(ActionEvent e) 
	{
		//name of the role being edited, if any
		String schema2check = null;
		if ( owner.originalRole != null )
			schema2check = owner.originalRole._name;
					
		// Type code 6 in properties mode, 5 otherwise.
		int objType = 5;
		if ( owner.mode == CommonSchemaDialog.MODE_PROPERTIES )
			objType = 6;
				
		DatabaseObjectBrowser browser = new DatabaseObjectBrowser(owner, objType,
			owner.schemaObject, owner._conn, owner._database, schema2check, 1);			
		browser.setVisible(true);
				
	}
}
