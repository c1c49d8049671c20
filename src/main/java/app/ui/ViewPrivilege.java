/*
 * Privilege row for a view with five grantable privileges. When built with a DbRole, flags are
 * read from and written to that role's fields; otherwise they sit in the superclass flag array.
 * getOwner returns a DbRole that carries the current flags with the view attached. copy duplicates
 * the role and the view so that edits to a copy stay separate.
 */
package app.ui;

import javax.swing.Icon;

public class ViewPrivilege extends ObjectPrivilege
{
	/**
	 * The index order here matches cases 0 to 4 in getPrivilegeFlag and setPrivilegeFlag.
	 */
	private static String[] PRIVILEGES = {"Select", "Insert", "Update", "Delete", "References"};

	private ViewEntry view;

	private DbRole statistics;

	public ViewPrivilege()
	{
		privilegeNames = PRIVILEGES;
		privilegeFlags = new int[PRIVILEGES.length];
		setObjectNameCaption(ViewEntry.VIEW_LABEL);
		setDefaultWidth(150);
		setMaxWidth(150);
	}

	public ViewPrivilege(ViewEntry view, DbRole statistics, String objType, int _granteeType)
	{
		super(view._schema, view._name);
		privilegeNames = PRIVILEGES;
		privilegeFlags = new int[PRIVILEGES.length];
		setObjectNameCaption(ViewEntry.VIEW_LABEL);
		
		granteeType = _granteeType;
		objectType = objType;
		this.view = view;
		this.statistics = statistics;
	}

	public Icon getIcon()
	{
		return EditorResources.getIcon("TREE_CONN_VIEWS"); 
	}

	public int getPrivilegeFlag(int i)
	{
		if ( statistics == null )
			return super.getPrivilegeFlag(i);

		// Any index outside 0 to 4 reads as 0, and a write to such an index is ignored.
		switch (i)
		{
			case 0:
				return statistics.selectPriv;
			case 1:
				return statistics.insertPriv;
			case 2:
				return statistics.updatePriv;
			case 3:
				return statistics.deletePriv;
			case 4:
				return statistics.referencesPriv;
			default:
				return 0;
		}

	}

	public void setPrivilegeFlag(int i, int v)
	{
		if ( statistics == null )
			super.setPrivilegeFlag(i, v);
		else
		{

			switch (i)
			{
				case 0:
					statistics.selectPriv = v;
					break;
				case 1:
					statistics.insertPriv = v;
					break;
				case 2:
					statistics.updatePriv = v;
					break;
				case 3:
					statistics.deletePriv = v;
					break;
				case 4:
					statistics.referencesPriv = v;
					break;
				default:
					break;
			}
		}

	}
	
	public DbRole getOwner()
	{
		// Returns the same role object, so flag changes made through setPrivilegeFlag are already
		// in it.
		if ( this.statistics != null )
		{
			statistics.setOwner(view);
			return statistics;
		}

		// Without a role, a new one is built under the category "Views" and filled from the
		// superclass flags.
		DbRole p = new DbRole( view._name, view._schema, "Views", objectType, granteeType);
		
		p.selectPriv = super.getPrivilegeFlag(0);
		p.insertPriv = super.getPrivilegeFlag(1);
		p.updatePriv = super.getPrivilegeFlag(2);
		p.deletePriv = super.getPrivilegeFlag(3);
		p.referencesPriv =  super.getPrivilegeFlag(4);
				
		p.setOwner(view);
		
		return p;
			
	}
	
	public ObjectPrivilege copy()
	{
		ViewPrivilege priv = null;
		
		try 
		{
			priv = (ViewPrivilege)super.copy();
			
			if ( this.statistics != null )
				priv.statistics = statistics.duplicate();
				
			if ( view != null )
				priv.view = (ViewEntry)view.copy();
		}
			
		catch(Exception ex)
		{
			// If super.copy throws, priv is still null and null is returned.
			ex.printStackTrace();
		}	
		
		return priv;
		
	}

}
