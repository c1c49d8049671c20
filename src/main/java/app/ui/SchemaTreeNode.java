/*
 * A privilege row for a schema with two flag columns, Create and Usage. When built with a DbRole,
 * the flags are read from and written to that role's createPriv and usagePriv. Otherwise the
 * inherited flag array holds them. getOwner returns that role, or builds one from the inherited
 * flags, and copy also duplicates the role and the group.
 */
package app.ui;

import javax.swing.Icon;

public class SchemaTreeNode extends ObjectPrivilege
{
    private static final String[] tabNames = { "Create", "Usage" };

	private SchemaGroup connectionInfo;
	private DbRole schemaInfo;

    public SchemaTreeNode()
	{
		this.privilegeNames = tabNames;
		// There is one flag per tab name, so the valid indexes are 0 and 1.
		this.privilegeFlags = new int[this.privilegeNames.length];
		setObjectNameCaption(SchemaGroup.schemaType);
		setDefaultWidth(200);
	}

	public SchemaTreeNode(SchemaGroup connectionInfo, DbRole schemaInfo, String objectType, int granteeType)
	{
		super("", connectionInfo._name);
		this.privilegeNames = tabNames;
		this.privilegeFlags = new int[this.privilegeNames.length];
		setObjectNameCaption(SchemaGroup.schemaType);
		
		this.granteeType = granteeType;
        this.objectType = objectType;
		this.connectionInfo = connectionInfo;
		this.schemaInfo = schemaInfo;
	}

    public boolean hasSchema()
	{
		return false;
	}

	public Icon getIcon()
	{
		return EditorResources.getIcon("TREE_CONN_SCHEMA");
	}

    // If schemaInfo is supplied and not null then read privilege flag from that object
    public int getPrivilegeFlag(int colIndex)
	{
        if (schemaInfo == null) return super.getPrivilegeFlag(colIndex);
        switch (colIndex)
        {
        	case 0: return schemaInfo.createPriv;
        	case 1: return schemaInfo.usagePriv;
        }
		// When a role is attached, any column other than 0 or 1 gives 0.
		return 0;
	}

	public void setPrivilegeFlag(int colIndex, int newValue)
	{
		if (schemaInfo == null) super.setPrivilegeFlag(colIndex, newValue);
		else
		{
            switch (colIndex)
            {
                case 0: schemaInfo.createPriv = newValue; break;
                case 1: schemaInfo.usagePriv = newValue; break;
            }
		}
	}
    
    public DbRole getOwner()
    {
        if (schemaInfo != null) return schemaInfo;
        // A fresh role is built on each call and is not stored, so changes to it do not reach this
        // node's flags.
        DbRole owner = new DbRole(connectionInfo._name, "", "Schemas", objectType, granteeType);
        owner.createPriv = super.getPrivilegeFlag(0);
        owner.usagePriv = super.getPrivilegeFlag(1);
		return owner;
    }
    
	public ObjectPrivilege copy()
	{
	    SchemaTreeNode node = null;
	    try
	    {
            node = (SchemaTreeNode) super.copy();
            if (this.schemaInfo != null) node.schemaInfo = this.schemaInfo.duplicate();
            if (this.connectionInfo != null) node.connectionInfo = this.connectionInfo.copy();
	    }
	    catch (Exception e) { e.printStackTrace(); }
		return node;
	}
}
