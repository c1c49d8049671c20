/*
 * Represents a single Execute privilege on a stored procedure for a grantee. When a DbRole detail
 * object is given, the flag is read and written straight through its executePriv field; otherwise
 * it lives in the superclass flag array. getOwner returns that detail object or builds a new
 * DbRole from the procedure's name and schema and the stored flag. In both cases the procedure is
 * attached to the returned role. copy duplicates the details and procedure.
 */
package app.ui;

import javax.swing.Icon;

public class StoredProcedureNode3 extends ObjectPrivilege {

	private static String[] actionNames = { "Execute" };
	private StoredProcedure procedure;
	private DbRole procedureDetails;

	public StoredProcedureNode3() {
		super();
		// One flag slot per action name, so index 0 is Execute.
		this.privilegeNames = StoredProcedureNode3.actionNames;
		this.privilegeFlags = new int[StoredProcedureNode3.actionNames.length];

		this.setObjectNameCaption(StoredProcedure.TYPE_NAME);
		this.setDefaultWidth(350);
	}

	public StoredProcedureNode3(ConnectionProfile cp, StoredProcedure procInfo,
			DbRole procDetails, String objectType, int granteeType) {
		super(procInfo._schema, procInfo._name);
		this.privilegeNames = StoredProcedureNode3.actionNames;
		this.privilegeFlags = new int[StoredProcedureNode3.actionNames.length];

		this.setObjectNameCaption(StoredProcedure.TYPE_NAME);
		this.setObjectName(procInfo._name);
		this.granteeType = granteeType;
		this.objectType = objectType;
		this.procedure = procInfo;
		this.procedureDetails = procDetails;
	}

	@Override
	public Icon getIcon() {
		return (EditorResources.getIcon("TREE_CONN_STOREDPROCEDURES"));
	}

	@Override
	public int getPrivilegeFlag(int index) {
		if (this.procedureDetails == null) {
			return (super.getPrivilegeFlag(index));
		}
		// Any index other than 0 reads as 0, and writes to it are ignored, while details are
		// present.
		switch (index) {
		case 0:
			return (this.procedureDetails.executePriv);
		default:
			return (0);
		}
	}

	@Override
	public void setPrivilegeFlag(int index, int flag) {
		if (this.procedureDetails == null) {
			super.setPrivilegeFlag(index, flag);
		} else {
			switch (index) {
			case 0:
				this.procedureDetails.executePriv = flag;
			}
		}
	}

	@Override
	public DbRole getOwner() {
		if (this.procedureDetails != null) {
			// The node's own details object is returned, not a copy, and is re-linked to the
			// procedure on each call.
			this.procedureDetails.setOwner(this.procedure);
			return (this.procedureDetails);
		} else {
			DbRole owner = new DbRole(this.procedure._name,
					this.procedure._schema, "Procedures",
					this.objectType, this.granteeType);

			// get selected privileges
			owner.executePriv = super.getPrivilegeFlag(0);

			owner.setOwner(this.procedure);
			return (owner);
		}
	}

	@Override
	public ObjectPrivilege copy() {
		StoredProcedureNode3 tpi = null;

		try {
			tpi = (StoredProcedureNode3) super.copy();
			if (this.procedureDetails != null) {
				tpi.procedureDetails = this.procedureDetails.duplicate();
			}
			if (this.procedure != null) {
				tpi.procedure = this.procedure.copy();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return (tpi);
	}
}
