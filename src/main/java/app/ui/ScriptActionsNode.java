/*
 * Tree node for three schema privileges, create in, drop in and alter in, indexed 0 to 2. When a
 * DbRole is supplied, the flags are read and written directly in that role's fields. Otherwise
 * they live in the superclass's flag storage. getOwner returns the supplied role or builds a new
 * one from the local flags. copy duplicates the role and the group for the new node.
 */
package app.ui;

import javax.swing.Icon;

/**
 * Tree node for schema-level create, drop and alter privileges.
 */
public class ScriptActionsNode extends ObjectPrivilege
{
	protected String[] operationNames = { "Create In", "Drop In", "Alter In" };
	/**
	 * Sized from the names array, so there is one flag slot per operation name.
	 */
	protected int[] operationFlags = new int[operationNames.length];

	private SchemaGroup database;
	private DbRole schemaSettings;
	
	public ScriptActionsNode()
	{
		super( "", "" );

		privilegeNames = operationNames;
		privilegeFlags = operationFlags;

		setObjectNameCaption( SchemaGroup.schemaType );
		setDefaultWidth( 200 );
	}
	
	public ScriptActionsNode( SchemaGroup _db, DbRole _schemaSettings, String objectType, int granteeType )
	{
		super( "", _db._name );

		privilegeNames = operationNames;
		privilegeFlags = operationFlags;

		setObjectNameCaption( SchemaGroup.schemaType );
		this.granteeType = granteeType;
		this.objectType = objectType;
		
		database = _db;
		schemaSettings = _schemaSettings;
	}
	
	public boolean hasSchema()
	{
		return false;
	}

	public Icon getIcon()
	{
		return EditorResources.getIcon( "TREE_CONN_SCHEMA" );
	}

	public int getPrivilegeFlag( int idx )
	{
		// Without a role, flags come from superclass storage; with one, any index outside 0 to 2
		// yields 0.
		if (schemaSettings == null)
			return super.getPrivilegeFlag( idx );
		
		switch ( idx )
		{
		case 0:
			return schemaSettings.createInPriv;
		case 1:
			return schemaSettings.dropInPriv;
		case 2:
			return schemaSettings.alterInPriv;
		}

		return 0;
	}
	
	public void setPrivilegeFlag( int idx, int flags )
	{
		if (schemaSettings == null)
		{
			super.setPrivilegeFlag( idx, flags );
			return;
		}
		
		switch ( idx )
		{
		case 0:
			schemaSettings.createInPriv = flags;
			break;
		case 1:
			schemaSettings.dropInPriv = flags;
			break;
		case 2:
			schemaSettings.alterInPriv = flags;
			break;
		}
	}

	public DbRole getOwner()
	{
		if (schemaSettings != null)
			return schemaSettings;

		//else make new privileges
		DbRole owner = new DbRole( database._name, "", "Schemas", objectType, granteeType );
		// A new role is built on each call, so changing the returned role does not change this
		// node's flags.
		owner.createInPriv = super.getPrivilegeFlag( 0 );
		owner.dropInPriv = super.getPrivilegeFlag( 1 );
		owner.alterInPriv = super.getPrivilegeFlag( 2 );
		return owner;
	}
	
	public ObjectPrivilege copy()
	{
		ScriptActionsNode e = null;
		// If copying fails, the trace is printed and null is returned.
		try
		{
			e = (ScriptActionsNode)super.copy();
			if (schemaSettings != null)
				e.schemaSettings = schemaSettings.duplicate();
			if (database != null)
				e.database = database.copy();
		}
		catch ( Exception ex )
		{
			ex.printStackTrace();
		}
		return e;
	}
}
