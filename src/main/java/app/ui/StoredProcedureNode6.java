/*
 * Privilege node for a stored procedure with one privilege, Execute. When a DbRole is attached,
 * the flag is read and written through that role's executePriv. Otherwise the base class storage
 * holds it. getOwner returns the attached role, or builds a new one from the base flag. copy also
 * duplicates the role and the procedure.
 */
package app.ui;

import javax.swing.Icon;

public class StoredProcedureNode6 extends ObjectPrivilege
{
	/**
	 * Position 0 is Execute, and privilegeFlags is sized to match.
	 */
	private static String ACTIONS[] =
	{
		"Execute"
	};

	private DbRole procedureInfo;

	private StoredProcedure procedure;

	public StoredProcedureNode6()
	{
	    this.privilegeNames = ACTIONS;
        this.privilegeFlags = new int[ACTIONS.length];
		setObjectNameCaption(StoredProcedure.TYPE_NAME);
		setDefaultWidth(350);
	}

	public StoredProcedureNode6(ConnectionProfile profile, StoredProcedure procedure, DbRole details, String objectType, int granteeType)
	{
		super(procedure._schema, procedure._name);
		this.privilegeNames = ACTIONS;
        this.privilegeFlags = new int[ACTIONS.length];
		setObjectNameCaption(StoredProcedure.TYPE_NAME);
		setObjectName(procedure._name);
		this.granteeType = granteeType;
		this.objectType = objectType;
		this.procedure = procedure;
		this.procedureInfo = details;
	}

	public Icon getIcon()
	{
		return EditorResources.getIcon("TREE_CONN_STOREDPROCEDURES");
	}

	public int getPrivilegeFlag(int index)
	{
		if (this.procedureInfo == null)
		{
			return super.getPrivilegeFlag(index);
		}
		// Any index other than 0 reads as 0 while a role is attached.
		switch (index)
		{
			case 0:
			{
				return this.procedureInfo.executePriv;
			}
			default:
			{
				return 0;
			}
		}
	}

	public void setPrivilegeFlag(int index, int privilegeFlag)
	{
		if (this.procedureInfo == null)
		{
			super.setPrivilegeFlag(index, privilegeFlag);
		}
		else
		{
			// Writes to indices other than 0 are ignored while a role is attached.
			switch (index)
			{
				case 0:
					this.procedureInfo.executePriv = privilegeFlag;
					break;
			}
		}
	}

	public DbRole getOwner()
	{
		if (this.procedureInfo != null)
		{
			// Attaches the procedure on every call. Without procedureInfo, a new DbRole
			// is built from base flag 0.
			this.procedureInfo.setOwner(this.procedure);
			return this.procedureInfo;
		}
		else
		{
			DbRole details = new DbRole(this.procedure._name,
				this.procedure._schema, "Procedures", this.objectType, this.granteeType);

            // The new role takes its Execute flag from base slot 0.
            details.executePriv = super.getPrivilegeFlag(0);
			details.setOwner(this.procedure);
			return details;
		}
	}

	public ObjectPrivilege copy()
	{
		StoredProcedureNode6 node = null;

		try
		{
			// If the base copy or either duplicate throws, the trace is printed and the method
			// returns null or a partly copied node.
			node = (StoredProcedureNode6) super.copy();
			if (this.procedureInfo != null)
			{
				node.procedureInfo = this.procedureInfo.duplicate();
			}
			if (this.procedure != null)
			{
				node.procedure = this.procedure.copy();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return node;
	}
}
