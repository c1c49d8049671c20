package app.ui;

import javax.swing.Icon;

/**
 * 	Tree node that represents the privileges on a user-defined function.
 */
public class FunctionsTreeNode extends ObjectPrivilege
{
	//	PERMISSION VALUES
	private static String[]		tabNames	=	{ "Select", "References" };

	/**
	 * While tabularData is set, privilege reads and writes go to it; otherwise they fall back to
	 * the base class flags.
	 */
	private FunctionDefinition			source;
   	private DbRole			tabularData;


	/**
	 * 	Initializes the node.
	 */
	public FunctionsTreeNode()
	{
		super();


		// The flag array is sized from tabNames, so index 0 is Select and index 1 is References.
		privilegeNames	=	tabNames;
		privilegeFlags	=	new int[tabNames.length];

		setObjectNameCaption(FunctionDefinition.TYPE_NAME);
		setDefaultWidth(150);
		setMaxWidth(150);
	}


	/**
	 * 	Initializes the node.
	 */
	public FunctionsTreeNode(ConnectionProfile profile, FunctionDefinition source, DbRole tableInfo, String schemaName,
		int granteeType)
	{
		// source is dereferenced here, so a null source throws NullPointerException.
		super(source._schema, source._name);


		privilegeNames	=	tabNames;
		privilegeFlags	=	new int[tabNames.length];

		setObjectNameCaption(FunctionDefinition.TYPE_NAME);

		this.granteeType	=	granteeType;
		this.objectType		=	schemaName;
		this.source			=	source;
		this.tabularData	=	tableInfo;
	}


	/**
	 * 	Gets the icon associated with this node.
	 *
	 *	@return		class javax.swing.Icon
	 */
	@Override
	public Icon getIcon()	{ return EditorResources.getIcon("TREE_CONN_UDFS"); }


	/**
	 * 	Gets the value for a particular privilege.
	 *
	 *	@return		constant int
	 *	@param		index is between 0 and the # of privileges - 1
	 */
	@Override
	public int getPrivilegeFlag(int index)
	{
		if (tabularData == null)
		{
			return super.getPrivilegeFlag(index);
		}

		// Indexes outside 0 and 1 read as 0.
		switch (index)
		{
			case 0:	return tabularData.selectPriv;
			case 1:	return tabularData.referencesPriv;
		}

		return 0;
	}


	/**
	 * 	Sets the value for a privilege.
	 *
	 *	@param	index is between 0 and the # of privileges - 1
	 *	@param	value is the flag value
	 */
	@Override
	public void setPrivilegeFlag(int index, int value)
	{
		if (tabularData == null)
		{
			super.setPrivilegeFlag(index, value);
			return;
		}

		// Writes to indexes outside 0 and 1 are ignored.
		switch (index)
		{
			case 0:	tabularData.selectPriv		=	value; break;
			case 1:	tabularData.referencesPriv	=	value; break;
		}
	}


	/**
	 * 	Get an owner structure that represents the a role associated
	 *	with this node. The role is fully up to date with user
	 *	privileges, etc.
	 *
	 *	@return		class app.ui.DbRole
	 */
	@Override
	public DbRole getOwner()
	{
		DbRole	owner;


		if (tabularData != null)
		{
			// The routine is set on the held role, and callers get that same object.
			tabularData.setOwner(source);

			return tabularData;
		}

		else
		{
			// Without a role, a new one is built from the base flags; changes to it do not flow
			// back to this node.
			owner				=	new DbRole(source._name,
												source._schema,
												"Functions (Tabular)",
												objectType,
												granteeType);
			owner.selectPriv	=	super.getPrivilegeFlag(0);
			owner.referencesPriv=	super.getPrivilegeFlag(1);
			owner.setOwner(source);

			return owner;
		}
	}


	/**
	 * 	Constructs a copy of this object.
	 *
	 *	@return		class app.ui.ObjectPrivilege
	 */
	@Override
	public ObjectPrivilege copy()
	{
		// If copying throws, the trace is printed and the result is null or a partly copied node.
		FunctionsTreeNode	ptr	=	null;


		try
		{
			ptr	=	(FunctionsTreeNode)super.copy();

			if (tabularData != null)
			{
				ptr.tabularData	=	tabularData.duplicate();
			}

			if (source != null)
			{
				ptr.source	=	(FunctionDefinition)source.copy();
			}
		}

		catch(Exception ex)	{ ex.printStackTrace(); }

		return ptr;
	}
}
