/*
 * ObjectPrivilege row with the two actions listed in ACTIONS. When it is built with a DbRole, the
 * flags are read from and written to that role's createPriv and tempPriv. Otherwise the base class
 * holds the flags, and getOwner packs them into a new DbRole on demand. copy replaces the copied
 * node's role and database with the results of duplicate and copyDatabase.
 */
package app.ui;

import javax.swing.Icon;

/**
 * Row of the database grants grid: the CREATE and TEMP privileges on one database for one
 * grantee, as PrivilegeReader reads them for "Databases".
 */
public class PGDatabasePrivilegeNode extends ObjectPrivilege {
	/**
	 * The order fixes the action indexes: 0 is Create and 1 is Temp, as getPrivilegeFlag and
	 * setPrivilegeFlag expect.
	 */
	private static final String[] ACTIONS = { "Create", "Temp" };
	private DatabaseInfo databaseInfo;
	private DbRole databasePrivilege;

	/**
	 * Without a database or role, the flags stay in the base class.
	 */
	public PGDatabasePrivilegeNode() {
		super("", "");
		privilegeNames = ACTIONS;
		// Sized from ACTIONS, so it always has one slot per action, two in all.
		privilegeFlags = new int[ACTIONS.length];
		setObjectNameCaption(DatabaseInfo.DATABASE_TYPE);

		setDefaultWidth(200);
		setSchemaSupported(false);
	}

	public PGDatabasePrivilegeNode(DatabaseInfo databaseInfo, DbRole info, String effectiveObjectType, int effectiveGranteeType) {
		// The database name becomes the object name passed to the base class.
		super("", databaseInfo._database);
		privilegeNames = ACTIONS;
		privilegeFlags = new int[ACTIONS.length];
		setObjectNameCaption(DatabaseInfo.DATABASE_TYPE);

		this.granteeType = effectiveGranteeType;
		this.objectType = effectiveObjectType;

		this.databaseInfo = databaseInfo;
		this.databasePrivilege = info;
		setSchemaSupported(false);
	}

	@Override
	public boolean hasSchema() {
		return false;
	}

	@Override
	public Icon getIcon() {
		return EditorResources.getIcon("TREE_CONN_DATABASE");
	}

	/**
	 * Index 0 is createPriv and 1 is tempPriv of the role; without a role the base class answers.
	 */
	@Override
	public int getPrivilegeFlag(int actionFlag) {
		if (databasePrivilege == null) {
			return super.getPrivilegeFlag(actionFlag);
		}
		switch (actionFlag) {
		case 0:
			return databasePrivilege.createPriv;
		case 1:
			return databasePrivilege.tempPriv;
		}
		// While a role is attached, any index other than 0 or 1 reads as 0.
		return 0;
	}

	@Override
	public void setPrivilegeFlag(int actionFlag, int privValue) {
		if (databasePrivilege == null) {
			super.setPrivilegeFlag(actionFlag, privValue);
			return;
		}
		// While a role is attached, writes to any other index are ignored.
		switch (actionFlag) {
		case 0:
			databasePrivilege.createPriv = privValue;
			break;
		case 1:
			databasePrivilege.tempPriv = privValue;
			break;
		}
	}

	/**
	 * Without a role, a new one is built from the flags on every call.
	 */
	@Override
	public DbRole getOwner() {
		if (databasePrivilege != null) return databasePrivilege;

		// The database name fills both name arguments with the "Databases" type. Base-class flags
		// 0 and 1 then become createPriv and tempPriv, so edits to the returned role do not flow
		// back into this node.
		DbRole dbc = new DbRole(databaseInfo._database, databaseInfo._database, "Databases", objectType, granteeType);
		dbc.createPriv = super.getPrivilegeFlag(0);
		dbc.tempPriv = super.getPrivilegeFlag(1);
		return dbc;
	}

	@Override
	public ObjectPrivilege copy() {
		PGDatabasePrivilegeNode dbc = null;
		try {
			// The cast relies on super.copy returning an instance of this class; if anything here
			// throws, the trace is printed and dbc is returned as it stands.
			dbc = (PGDatabasePrivilegeNode)super.copy();
			if (databasePrivilege != null) {
				dbc.databasePrivilege = databasePrivilege.duplicate();
			}
			if (databaseInfo != null) {
				dbc.databaseInfo = databaseInfo.copyDatabase();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return dbc;
	}
}
