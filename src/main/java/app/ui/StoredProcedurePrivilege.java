/*
 * Privilege row for a stored procedure that has one action, Execute. When a DbRole is attached,
 * reads and writes of position 0 go straight to that role's executePriv; without a role they fall
 * back to the superclass flags. getOwner returns the attached role or builds a new one from the
 * procedure and the superclass flag. copy duplicates the role and the procedure.
 */
package app.ui;

import javax.swing.Icon;

public class StoredProcedurePrivilege extends ObjectPrivilege {
	private static final String[] ACTIONS = { "Execute" };
	private StoredProcedure procedure;
	private DbRole info;

	public StoredProcedurePrivilege() {
		super("", "");
		privilegeNames = ACTIONS;
		// One flag for each action, so a single entry that starts at 0.
		privilegeFlags = new int[ACTIONS.length];
		setObjectNameCaption(StoredProcedure.TYPE_NAME);
		setDefaultWidth(300);
	}

	public StoredProcedurePrivilege(ConnectionProfile profile, StoredProcedure pi,
			DbRole _info, String ownerName, int ownerType) {
		super(pi._schema, pi._name);
		privilegeNames = ACTIONS;
		privilegeFlags = new int[ACTIONS.length];
		setObjectNameCaption(StoredProcedure.TYPE_NAME);
		// The displayed name is the procedure name followed by its argument list as produced for
		// this profile.
		setObjectName(pi._name + pi.getArgumentList(profile));
		granteeType = ownerType;
		objectType = ownerName;
		procedure = pi;
		info = _info;
	}

	@Override
	public Icon getIcon() {
		return (EditorResources.getIcon("TREE_CONN_STOREDPROCEDURES"));
	}

	@Override
	public int getPrivilegeFlag(int pos) {
		if (info == null) {
			return super.getPrivilegeFlag(pos);
		} // end if

		switch (pos) {
		case 0:
			return (info.executePriv);

		// When a role is attached, any position other than 0 reads as 0, and the setter ignores
		// it.
		default:
			return 0;
		} // end switch
	}

	@Override
	public void setPrivilegeFlag(int pos, int set) {
		if (info == null) {
			super.setPrivilegeFlag(pos, set);
		} // end if
		else {
			switch (pos) {
			case 0:
				info.executePriv = set;

				break;
			} // end switch
		} // end else
	}

	@Override
	public DbRole getOwner() {
		if (info != null) {
			// The procedure is set on the role each time it is fetched.
			info.setOwner(procedure);

			return info;
		} // end if

		DbRole ssm = new DbRole(procedure._name, procedure._schema, "Procedures",
				objectType, granteeType);

		ssm.executePriv = super.getPrivilegeFlag(0);
		ssm.setOwner(procedure);

		return ssm;
	}

	@Override
	public ObjectPrivilege copy() {
		StoredProcedurePrivilege op = null;

		try {
			// If any step throws, the trace is printed and op is returned as far as it got, which
			// is null if super.copy failed.
			op = (StoredProcedurePrivilege) super.copy();

			if (info != null) {
				op.info = info.duplicate();
			} // end if

			if (procedure != null) {
				op.procedure = procedure.copy();
			} // end if
		} // end try
		catch (Exception e) {
			e.printStackTrace();
		} // end catch

		return op;
	}
}
