/*
 * Privilege node for one stored procedure with five fixed privileges, indexed 0 to 4: Execute,
 * Alter, Control, Take Ownership and View Definition. When a DbRole is attached, flag reads and
 * writes go straight to its fields. Without one, they use the superclass flag array, which is
 * sized to those five names. getOwner turns either form into a DbRole tied to the procedure.
 */
package app.ui;

import javax.swing.Icon;

public class ProcedurePrivilegesNode extends ObjectPrivilege
{
	private StoredProcedure procedure;
	private DbRole permissions;

	private static String[] PRIVILEGE_NAMES = new String[]{"Execute","Alter","Control","Take Ownership","View Definition"};
	/**
	 * Leaves the procedure and permissions null, so the flags are held in the superclass array.
	 */
	public ProcedurePrivilegesNode()
	{
		super();
		this.privilegeNames = this.PRIVILEGE_NAMES;
		this.privilegeFlags = new int[this.PRIVILEGE_NAMES.length];
		this.setObjectNameCaption(StoredProcedure.TYPE_NAME);
		this.setDefaultWidth(350);
	}
	public ProcedurePrivilegesNode(ConnectionProfile profile, StoredProcedure procedure, DbRole permissions, String objectType, int granteeType) {
		super(procedure._schema, procedure._name);
		this.privilegeNames = this.PRIVILEGE_NAMES;
		this.privilegeFlags = new int[this.PRIVILEGE_NAMES.length];
		this.setObjectNameCaption(StoredProcedure.TYPE_NAME);
		this.setObjectName(procedure._name);
		this.granteeType = granteeType;
		this.objectType = objectType;
		this.procedure = procedure;
		this.permissions = permissions;
	}

	@Override
	public Icon getIcon() {
		return EditorResources.getIcon("TREE_CONN_STOREDPROCEDURES");
	}

	/**
	 * With a role attached, the indexes map to execute, alter, control, take ownership and view
	 * definition, and any other index gives 0.
	 */
	@Override
	public int getPrivilegeFlag(int index) {
		if(this.permissions==null)
			return super.getPrivilegeFlag(index);
		switch(index) {
			case 0: {
				return this.permissions.executePriv;
			}
			case 1: {
				return this.permissions.alterPriv;
			}
			case 2: {
				return this.permissions.controlPriv;
			}
			case 3: {
				return this.permissions.takeOwnershipPriv;
			}
			case 4: {
				return this.permissions.viewDefinitionPriv;
			}
			default: {
				return 0;
			}
		}
	}

	/**
	 * With a role attached, indexes outside 0..4 are ignored.
	 */
	@Override
	public void setPrivilegeFlag(int index, int flag) {
		if(this.permissions==null){
			super.setPrivilegeFlag(index,flag);
		}else {
			switch (index) {
				case 0: {
					this.permissions.executePriv = flag;
					break;
				}
				case 1: {
					this.permissions.alterPriv= flag;
					break;
				}
				case 2: {
					this.permissions.controlPriv = flag;
					break;
				}
				case 3: {
					this.permissions.takeOwnershipPriv = flag;
					break;
				}
				case 4: {
					this.permissions.viewDefinitionPriv = flag;
					break;
				}
			}
		}
	}

	/**
	 * With a role attached, that same instance is returned after setOwner, so later flag changes
	 * stay visible through it. Otherwise each call fills a new role of kind "Procedures" from the
	 * superclass flags.
	 */
	@Override
	public DbRole getOwner() {
		if(this.permissions!=null){
			this.permissions.setOwner(this.procedure);
			return this.permissions;
		}else {
			DbRole privileges = new DbRole(this.procedure._name, this.procedure._schema, "Procedures", this.objectType, this.granteeType);
			privileges.executePriv = super.getPrivilegeFlag(0);
			privileges.alterPriv = super.getPrivilegeFlag(1);
			privileges.controlPriv = super.getPrivilegeFlag(2);
			privileges.takeOwnershipPriv = super.getPrivilegeFlag(3);
			privileges.viewDefinitionPriv = super.getPrivilegeFlag(4);
			privileges.setOwner(this.procedure);
			return privileges;
		}
	}
	/**
	 * The copy's role and procedure are replaced with the results of duplicate() and copy() when
	 * present. If anything throws, the trace is printed and the copy is returned as far as it got,
	 * or null if the superclass copy failed.
	 */
	@Override
	public ObjectPrivilege copy() {
		ProcedurePrivilegesNode copy = null;
		try{
			copy = (ProcedurePrivilegesNode) super.copy();
			if(this.permissions!=null)
				copy.permissions = this.permissions.duplicate();
			if(this.procedure!=null)
				copy.procedure=this.procedure.copy();
		}catch(Exception e){
			e.printStackTrace();
		}
		return copy;
	}
}
