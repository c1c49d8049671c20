/*
 * A privilege row for one package with three columns, Bind, Control and Execute. When a DbRole
 * state is given, reads and writes of the flags go straight to that state's fields. Without one,
 * they go to the inherited flag array. getOwner hands back a DbRole carrying the current flags and
 * the package, and copy also copies the state and the package.
 */
package app.ui;

import javax.swing.Icon;

public class PackageNodeModel extends ObjectPrivilege
{

	/**
	 * The array order fixes the column numbers used by the switches below: 0 is Bind, 1 is Control
	 * and 2 is Execute.
	 */
	private static final String[] modeNames = new String[] { "Bind", // 0
			"Control", // 1
			"Execute", // 2
	};

	private DbPackage owner;

	private DbRole packageState;

	private boolean readOnly = false;

	public PackageNodeModel(boolean readOnly)
	{
		// With no package, names are empty and packageState is null, so every flag access uses the
		// inherited array.
		super("", "");
		privilegeNames = modeNames;
		// One int flag per privilege column, all starting at 0.
		privilegeFlags = new int[modeNames.length];

		setObjectNameCaption(DbPackage.PACKAGE_TYPE_NAME);
		setDefaultWidth(150);
		setMaxWidth(150);
		this.readOnly = readOnly;
	}

	public PackageNodeModel(DbPackage pkg, DbRole packageState, String objectSchema,
			int granteeType, boolean readOnly)
	{
		super(pkg._schema, pkg.packageName);
		privilegeNames = modeNames;
		privilegeFlags = new int[modeNames.length];

		setObjectNameCaption(DbPackage.PACKAGE_TYPE_NAME);
		this.readOnly = readOnly;

		this.granteeType = granteeType;
		this.objectType = objectSchema;

		this.owner = pkg;
		this.packageState = packageState;
	}

	public Icon getIcon()
	{
		return EditorResources.getIcon("TREE_CONN_PACKAGE");
	}

	/**
	 * With a state present, the flag comes from its matching field; a column outside 0 to 2 gives
	 * 0.
	 */
	public int getPrivilegeFlag(int column)
	{
		if (packageState == null)
		{
			return super.getPrivilegeFlag(column);
		}

		switch (column)
		{
			case 0:
				return packageState.bindPriv;
			case 1:
				return packageState.controlPriv;
			case 2:
				return packageState.executePriv;
			default:
				return 0;
		}
	}

	/**
	 * With a state present, a column outside 0 to 2 is ignored; without one, the call goes to the
	 * inherited setter.
	 */
	public void setPrivilegeFlag(int column, int flag)
	{
		if (packageState == null)
		{
			super.setPrivilegeFlag(column, flag);
			return;
		}

		switch (column)
		{
			case 0:
				packageState.bindPriv = flag;
				break;
			case 1:
				packageState.controlPriv = flag;
				break;
			case 2:
				packageState.executePriv = flag;
				break;
		}
	}

	/**
	 * Returns 3 for a read-only row and 2 otherwise, whatever the column.
	 */
	public int getPrivilegeMode(int column)
	{
		if (readOnly)
		{
			return 3;
		}
		else
		{
			return 2;
		}
	}

	/**
	 * Get the package grantee state.
	 * 
	 * @return the grantee state.
	 */
	public DbRole getOwner()
	{
		// Returns the existing state itself, not a copy, after pointing it at this row's package,
		// so later flag changes show up in the returned object.
		if (packageState != null)
		{
			packageState.setOwner(owner);
			return packageState;
		}

		// This path needs owner to be set, which only the five-argument constructor does. It
		// builds a new DbRole each call, copying the three flags from the inherited array.
		DbRole next = new DbRole(owner.packageName, owner._schema, "Packages",
				objectType, granteeType);
		next.bindPriv = super.getPrivilegeFlag(0);
		next.controlPriv = super.getPrivilegeFlag(1);
		next.executePriv = super.getPrivilegeFlag(2);

		next.setOwner(owner);

		return next;
	}

	/**
	 * Copies packageState and owner as well, so the copy can change flags without touching this
	 * row.
	 */
	public ObjectPrivilege copy()
	{
		PackageNodeModel copy = null;

		try
		{
			copy = (PackageNodeModel) super.copy();

			if (packageState != null)
			{
				copy.packageState = packageState.duplicate();
			}
			if (owner != null)
			{
				copy.owner = owner.copy();
			}
		}
		catch (Exception e)
		{
			// Any exception is printed, and the copy reached so far is returned; that is null if
			// super.copy itself threw.
			e.printStackTrace();
		}

		return copy;
	}
}
