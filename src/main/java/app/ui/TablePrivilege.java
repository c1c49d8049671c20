/*
 * Table privilege entry with eight fixed privileges, indexed 0 to 7 in the order of
 * privilegeNames3. When it is built with a DbRole, flag reads and writes go straight to that
 * role's fields. Otherwise they fall back to the superclass. getOwner turns either form into a
 * DbRole tied to the table, and copy gives the copy its own role and table.
 */
package app.ui;

import javax.swing.Icon;

public class TablePrivilege extends ObjectPrivilege
{
	/**
	 * An array position is the priv_idx used by the flag methods; for example, 4 is Control, which
	 * getPrivilegeMode handles apart.
	 */
	private static final String[] privilegeNames3 = { "Select", "Insert", "Update", "Delete", "Control", "Alter", "Index", "References" }; 

	private TableInfo2 table;
	private DbRole privileges;
	
	public TablePrivilege()
	{
		// Blank schema and name; privileges stays null, so flag access goes to the superclass.
		super("", "");
		privilegeNames = privilegeNames3;
		// One flag per privilege name, eight in all.
		privilegeFlags = new int[privilegeNames3.length];
		setObjectNameCaption(TableInfo2.TYPE_LABEL);
	}

	public TablePrivilege( TableInfo2 table, DbRole privileges, String objectType, int granteeType )
	{
		super(table._schema, table._name);
		privilegeNames = privilegeNames3;
		privilegeFlags = new int[privilegeNames3.length];
		setObjectNameCaption(TableInfo2.TYPE_LABEL);

		this.granteeType = granteeType;
		this.objectType = objectType;
		
		this.table = table;
		this.privileges = privileges;
	}
	
	@Override
	public Icon getIcon()
	{
		return EditorResources.getIcon("TREE_CONN_TABLES");
	}

	@Override
	public int getPrivilegeFlag( final int priv_idx )
	{
		if( this.privileges == null )
			return super.getPrivilegeFlag(priv_idx);
		
		switch(priv_idx) {
			case 0:// selectPriv
				return this.privileges.selectPriv; 
			case 1:// insertPriv
				return this.privileges.insertPriv; 
			case 2:// updatePriv
				return this.privileges.updatePriv; 
			case 3:// deletePriv
				return this.privileges.deletePriv; 
			case 4:// controlPriv
				return this.privileges.controlPriv; 
			case 5:// alterPriv
				return this.privileges.alterPriv; 
			case 6:// indexPriv
				return this.privileges.indexPriv; 
			case 7:// referencesPriv
				return this.privileges.referencesPriv; 
			// An index outside 0 to 7 reads as 0.
			default:
				return 0;
		}
	}

	@Override
	public void setPrivilegeFlag( final int priv_idx, final int priv_flag )
	{
		// With a role, the write edits that role object itself; an index outside 0 to 7 matches no
		// case and is dropped.
		if( this.privileges == null )
			super.setPrivilegeFlag(priv_idx, priv_flag);
		else
		switch(priv_idx) {
			case 0:// selectPriv
				this.privileges.selectPriv = priv_flag; 
				break;
			case 1:// insertPriv
				this.privileges.insertPriv = priv_flag; 
				break;
			case 2:// updatePriv
				this.privileges.updatePriv = priv_flag; 
				break;
			case 3:// deletePriv
				this.privileges.deletePriv = priv_flag; 
				break;
			case 4:// controlPriv
				this.privileges.controlPriv = priv_flag; 
				break;
			case 5:// alterPriv
				this.privileges.alterPriv = priv_flag; 
				break;
			case 6:// indexPriv
				this.privileges.indexPriv = priv_flag; 
				break;
			case 7:// referencesPriv
				this.privileges.referencesPriv = priv_flag; 
				break;
		}
	}
	
	@Override
	public int getPrivilegeMode(final int p_idx) {
		// Control always reports mode 2; every other index uses the inherited mode.
		if( p_idx == 4 )//control
			return 2;
		else
			return super.getPrivilegeMode(p_idx);
	}
	
	@Override
	public DbRole getOwner()
	{
		// The existing role itself is returned after being pointed at this table, so callers share
		// it.
		if( this.privileges != null ) 
		{
			this.privileges.setOwner(this.table);
			return this.privileges;
		}

		// Without a role, a fresh one is built from the superclass flags under the fixed category
		// "Tables".
		DbRole own = new DbRole(this.table._name, this.table._schema, "Tables", objectType, granteeType);
		own.selectPriv= super.getPrivilegeFlag(0); 
		own.insertPriv= super.getPrivilegeFlag(1); 
		own.updatePriv= super.getPrivilegeFlag(2); 
		own.deletePriv= super.getPrivilegeFlag(3); 
		own.controlPriv= super.getPrivilegeFlag(4); 
		own.alterPriv= super.getPrivilegeFlag(5); 
		own.indexPriv= super.getPrivilegeFlag(6); 
		own.referencesPriv= super.getPrivilegeFlag(7); 
		own.setOwner(this.table);
		return own;
	}

	@Override
	public ObjectPrivilege copy()
	{
		TablePrivilege n = null;
		
		try {
			// If any step throws, the trace is printed and n is returned as it stands: null, or
			// partly copied.
			n = (TablePrivilege) super.copy();
			
			// Replaces the references taken over from super.copy, so the copy holds its own role
			// and table rather than this object's.
			if(this.privileges != null)
				n.privileges = this.privileges.duplicate();

			if(this.table != null)
				n.table = this.table.copy();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}

		return n;
	}
}
