/*
 * Handles the role dialog's Object Permissions button by opening an object browser for that role.
 * It reads the owner's originalRole, mode, schemaObject, connection and database at click time,
 * not when it is constructed.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the object browser for the role, using the name from originalRole.
 */
class IfxRoleDialogObjectPermsListener implements ActionListener
{
	/**
	 * The dialog whose state each click reads.
	 */
	final IfxRoleDialog owner;

	IfxRoleDialogObjectPermsListener( IfxRoleDialog _owner )
	{
		super();
		this.owner = _owner;
	}

	/**
	 * Each click builds a new browser. originalRole must be non-null, since its name is read
	 * first.
	 */
	@Override
	public void actionPerformed( ActionEvent e )
	{
		/* init */
		String roleName = owner.originalRole.name;

		/* get object type for the dialog's mode */
		int selectType = 5;
		// The object type is 5, or 6 when the owner's mode is 3; the select mode is always 1.
		int selectMode = 1;
		if ( owner.mode == CommonSchemaDialog.MODE_PROPERTIES )
			selectType = 6;

		/* show table selection dialog */
		ObjectBrowserDialog browseDialog = new ObjectBrowserDialog( owner,
		                                                                selectType,
		                                                                owner.schemaObject,
		                                                                owner._conn,
		                                                                owner._database,
		                                                                roleName,
		                                                                selectMode );
		// The browser is given the owner's profile, connection and database.
		browseDialog.setVisible( true );
	}
}
