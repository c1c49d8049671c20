/*
 * Privilege node for a view, with four privileges indexed 0 to 3 as Select, Insert, Update and
 * Delete. When a `DbRole` is attached, privilege flags are read from and written to that role.
 * Otherwise they use the inherited flag array, and `getOwner` builds a new role from those flags
 * on each call. `copy` duplicates the attached role and the view entry, so a copy does not share
 * them with the original.
 */
package app.ui;

import javax.swing.Icon;

public class ViewFolderNode extends ObjectPrivilege
{
	/**
	 * The array order fixes the column indexes used by the switch statements below.
	 */
	private static String[] commandNames = {"Select", "Insert", "Update", "Delete"};
	private ViewEntry treeSource;
	private DbRole viewsSettings;

	
	/**
	 * This constructor leaves the view entry and the role null and fixes the column width at 150.
	 */
	public ViewFolderNode()
	{
		privilegeNames = commandNames;
		privilegeFlags = new int[commandNames.length];
		setObjectNameCaption (ViewEntry.VIEW_LABEL);
		
		setDefaultWidth (150);
		setMaxWidth (150);
	}
	
	public ViewFolderNode(ViewEntry treeSource, DbRole viewsSettings, String objectType, int granteeType)
	{
		super(treeSource._schema, treeSource._name);
		privilegeNames = commandNames;
		privilegeFlags = new int[commandNames.length];
		setObjectNameCaption (ViewEntry.VIEW_LABEL);
		
		this.granteeType = granteeType;
		this.objectType = objectType;
		this.treeSource = treeSource;
		this.viewsSettings = viewsSettings;
	}

	@Override
	public Icon getIcon() 
	{ 
		return EditorResources.getIcon ("TREE_CONN_VIEWS");
	}

	@Override
	public int getPrivilegeFlag(int column)
	{
		// Without an attached role, flags are kept in the inherited array.
		if (viewsSettings == null)
			return super.getPrivilegeFlag (column);

		switch (column)
		{
		case 0:
			return viewsSettings.selectPriv;
			
		case 1:
			return viewsSettings.insertPriv;
			
		case 2:
			return viewsSettings.updatePriv;
			
		case 3:
			return viewsSettings.deletePriv;
		}

		// When a role is attached, any column outside 0 to 3 reads as 0.
		return 0;
	}

	@Override
	public void setPrivilegeFlag(int column, int flag)
	{
		// When a role is attached, a column outside 0 to 3 is ignored.
		if (viewsSettings == null)
			super.setPrivilegeFlag (column, flag);
		else
		{
			switch (column)
			{
			case 0:
				viewsSettings.selectPriv = flag;
				break;
				
			case 1:
				viewsSettings.insertPriv = flag;
				break;
				
			case 2:
				viewsSettings.updatePriv = flag;
				break;
				
			case 3:
				viewsSettings.deletePriv = flag;
				break;
			}
		}
	}

	@Override
	public DbRole getOwner()
	{
		if (viewsSettings != null)
		{
			// The attached role is re-linked to the view entry on every call before it is
			// returned.
			viewsSettings.setOwner (treeSource);
			return viewsSettings;
		}
		else
		{
			// A fresh role is built on every call from the current inherited flags, so later
			// changes to it are not written back into this node.
			DbRole role = new DbRole (treeSource._name, treeSource._schema, "Views", objectType, granteeType);
			role.selectPriv = super.getPrivilegeFlag (0);
			role.insertPriv = super.getPrivilegeFlag (1);
			role.updatePriv = super.getPrivilegeFlag (2);
			role.deletePriv = super.getPrivilegeFlag (3);
			role.setOwner (treeSource);
			return role;
		}
	}

	@Override
	public ObjectPrivilege copy()
	{
		ViewFolderNode copy = null;
		
		try
		{
			copy = (ViewFolderNode) super.copy();

			// The role and the entry are replaced with duplicates, so editing the copy leaves this
			// node unchanged.
			if (viewsSettings != null)
				copy.viewsSettings = viewsSettings.duplicate();
			
			if (treeSource != null)
				copy.treeSource = (ViewEntry) treeSource.copy();
		}
		catch (Exception e)
		{
			// If `super.copy()` throws, null is returned; if a later duplication throws, the
			// partly copied node is returned.
			e.printStackTrace();
		}
		
		return copy;
	}
}
