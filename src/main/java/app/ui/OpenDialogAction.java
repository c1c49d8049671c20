/*
 * Opens a DbObjectBrowser for the owning TableEditor's schema object, connection, database and
 * user, passing browse type 6 when the editor is in properties mode and 5 otherwise.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenDialogAction implements ActionListener {
	final TableEditor owner;

	OpenDialogAction(TableEditor inOwner) {
		owner = inOwner;
	} 

	public void actionPerformed(ActionEvent inEvent) {
		String user = owner.user.name;
		int openMode = 0;
		int type = 5; 
				
		// the editor in mode 3 browses object type 6
		if (owner.mode == CommonSchemaDialog.MODE_PROPERTIES)
			type = 6;        
		
		new DbObjectBrowser(owner, type, owner.schemaObject, 
				owner._conn, owner._database, user, openMode).setVisible(true);				
	} 
}
