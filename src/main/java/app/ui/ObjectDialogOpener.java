package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener class that opens ObjectBrowserDialog3.
 */
class ObjectDialogOpener implements ActionListener
{
	/** Owner RoleDialog */
	final RoleDialog owner;
	
	/**
	 * Constructor.
	 * @param owner Owner RoleDialog.
	 */
	ObjectDialogOpener(final RoleDialog owner)
	{
		this.owner = owner;
	}
	
	// ========================================================================
	// Methods
	// ========================================================================
	
	/**
	 * Opens a ObjectBrowserDialog3, selecting the object and viewing permission
	 * for the owning DbRole.
	 * 
	 * {@inheritDoc}
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(final ActionEvent e)
	{
		// Get the role's name.
		String roleName = owner.originalRole._name;
		int selectTypes = 1;
		int securityMode = 5;
		
		// Dialog mode 3 opens the browser in security mode 6. Any other mode uses 5. The lookup
		// uses the role's original name, not an edited one.
		if (owner.mode == CommonSchemaDialog.MODE_PROPERTIES)
		{
			securityMode = 6;
		}
		
		// Open an ObjectBrowserDialog3 to show this role's DB objects.
		new ObjectBrowserDialog3(owner, securityMode, owner.schemaObject, owner._conn,
				owner._database, roleName, selectTypes).setVisible(true);
	}

}
