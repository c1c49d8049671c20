package app.ui;

import javax.swing.Icon;

/**
 * Tree node that displays table privileges.<br>
 * Its children are:<br>
 * 1) Select 2) Insert 3) Update 4) Delete 5) References<br>
 */

public class TablePrivilegeNode extends ObjectPrivilege
{
	/** Titles of privileges. */
	private static String privilegeTitles[] = { "Select", "Insert", "Update", "Delete", "References" };

	/** Table being described by instance of this class. */
	private TableInfo2 tableInfo;
	
	/** System object that receives that object's privilege changes. */
	private DbRole privilegeSet;

	/**
	 * Creates new instance of TablePrivilegeNode.
	 */
	public TablePrivilegeNode()
	{
		super();
		// Flag indexes 0-4 match privilegeTitles (Select, Insert, Update, Delete, References); the
		// get/set switches and getOwner use the same order.
		privilegeNames = privilegeTitles;
		privilegeFlags = new int[privilegeTitles.length];
		
		setObjectNameCaption(TableInfo2.TYPE_LABEL);
		
		setDefaultWidth(150);
		setMaxWidth(150);
	}

	/**
	 * Creates new instance of TablePrivilegeNode.
	 *
	 * @param tableInfo table being described by node.
	 * @param privilegeSet system object holding privilege flags changes for the table.
	 * @param escapedObjectName escaped object name.
	 * @param grantee type of grantee.
	 */
	public TablePrivilegeNode(TableInfo2 tableInfo, DbRole privilegeSet, String escapedObjectName, int grantee)
	{
		super(tableInfo._schema, tableInfo._name);
		privilegeNames = privilegeTitles;
		privilegeFlags = new int[privilegeTitles.length];
		setObjectNameCaption(TableInfo2.TYPE_LABEL);
		
		granteeType = grantee;
		objectType = escapedObjectName;

		this.tableInfo = tableInfo;
		this.privilegeSet = privilegeSet;
	}

	/**
	 * Returns icon that must be used to display table node.<br>
	 *
	 * @return icon representing tables node.
	 */
	public Icon getIcon()
	{
		return EditorResources.getIcon("TREE_CONN_TABLES");
	}

	/**
	 * Returns privilege flag for subtree specified by index.
	 *
	 * @param subnodeIndex number of child node that represents the privilege.
	 *
	 * @return privilege flags of the child node, 0 for an unknown index.
	 */

	public int getPrivilegeFlag(int subnodeIndex)
	{
		// If no privileges set, delegate call to parent.
		if (privilegeSet == null)
		{
			return super.getPrivilegeFlag(subnodeIndex);
		}

		switch (subnodeIndex)
		{
			case 0:
				return privilegeSet.selectPriv;
			case 1:
				return privilegeSet.insertPriv;
			case 2:
				return privilegeSet.updatePriv;
			case 3:
				return privilegeSet.deletePriv;
			case 4:
				return privilegeSet.referencesPriv;
		}
		// Indexes outside 0-4 return 0.
		return 0;
	}

	/**
	 * Sets privilege flag for table.
	 *
	 * @param subnodeIndex zero-based index of privilege being set.
	 * @param flags flag combination to set.
	 */
	public void setPrivilegeFlag(int subnodeIndex, int flags)
	{
		// If no privileges set, delegate call to parent.
		if (privilegeSet == null)
		{
			super.setPrivilegeFlag(subnodeIndex, flags);
		}
		else
		{
			// Indexes outside 0-4 are ignored without error.
			switch (subnodeIndex)
			{
				case 0:
					privilegeSet.selectPriv = flags;
					break;
				case 1:
					privilegeSet.insertPriv = flags;
					break;
				case 2:
					privilegeSet.updatePriv = flags;
					break;
				case 3:
					privilegeSet.deletePriv = flags;
					break;
				case 4:
					privilegeSet.referencesPriv = flags;
					break;
			}
		}
	}

	/**
	 * Returns privileges object holding the privilege flags of the table.
	 *
	 * @return table privileges.
	 */
	public DbRole getOwner()
	{
		// An existing privilegeSet is returned itself after refreshing its table info, so callers
		// share and may change it; otherwise a new object is built from the node's own flags.
		DbRole privileges = null;
		// If privileges' set already set, that means that it exists and
		// was probably modified.
		if (privilegeSet != null)
		{
			privilegeSet.setOwner(tableInfo);
			return (privilegeSet);
		}
		
		// Otherwise, generate new DbRole object.
		privileges = new DbRole(tableInfo._name, tableInfo._schema, "Tables", 
				objectType, granteeType);
		// super is used because privilegeSet is null here, so the node's own flags are the only
		// source.
		privileges.selectPriv = super.getPrivilegeFlag(0);
		privileges.insertPriv = super.getPrivilegeFlag(1);
		privileges.updatePriv = super.getPrivilegeFlag(2);
		privileges.deletePriv = super.getPrivilegeFlag(3);
		privileges.referencesPriv = super.getPrivilegeFlag(4);
		privileges.setOwner(tableInfo);
		
		return privileges;
	}

	/**
	 * Returns copy of this object.
	 *
	 * @return exact copy of this object.
	 */
	public ObjectPrivilege copy()
	{
		TablePrivilegeNode node = null;
		try
		{
			// privilegeSet and tableInfo are duplicated so edits to the copy do not reach the
			// original; any exception is printed and the result may be null.
			node = (TablePrivilegeNode) super.copy();
			if (privilegeSet != null)
			{
				node.privilegeSet = privilegeSet.duplicate();
			}
			if (tableInfo != null)
			{
				node.tableInfo = tableInfo.copy();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return node;
	}
}
