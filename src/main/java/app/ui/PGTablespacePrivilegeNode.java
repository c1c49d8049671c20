/*
 * Represents one tablespace row in a privilege table, with a single Create privilege. Built with a
 * DbRole, the Create flag is read and written on that role's createPriv. Without one, the flag
 * lives in the base class, and getOwner assembles a new DbRole from it and the tablespace's
 * rawSetting. copy duplicates both held objects, so the copy can be edited on its own.
 */
package app.ui;

import javax.swing.Icon;

public class PGTablespacePrivilegeNode extends ObjectPrivilege {
	/**
	 * Only one privilege exists, at index 0, and privilegeFlags is sized to match.
	 */
	private static final String[] ACTIONS = { "Create" };
	/**
	 * Holds the TablespaceInfo for this row. Its rawSetting goes to the base constructor and into
	 * any DbRole that getOwner builds.
	 */
	private TablespaceInfo databaseNode;
	/**
	 * Holds the DbRole whose createPriv backs the Create flag. It is null after the no-argument
	 * constructor, and also when a null role is passed for a tablespace with no existing grant.
	 */
	private DbRole tablespaceInfo;


	/**
	 * No tablespaceInfo or databaseNode here, so flags stay in the base class and getOwner cannot
	 * be used.
	 */
	public PGTablespacePrivilegeNode() {
		super("", "");
		privilegeNames = ACTIONS;
		privilegeFlags = new int[ACTIONS.length];
		setObjectNameCaption(TablespaceInfo.TYPE_LABEL);

		setDefaultWidth(200);
		setSchemaSupported(false);
	}

	public PGTablespacePrivilegeNode(TablespaceInfo databaseNode, DbRole info, String effectiveObjectType, int effectiveGranteeType) {
		// databaseNode must be non-null, since its rawSetting is read before any field is set.
		super("", databaseNode.rawSetting);
		privilegeNames = ACTIONS;
		privilegeFlags = new int[ACTIONS.length];
		setObjectNameCaption(TablespaceInfo.TYPE_LABEL);

		// Both are kept for getOwner, which passes them into the DbRole it builds when
		// tablespaceInfo is null.
		this.granteeType = effectiveGranteeType;
		this.objectType = effectiveObjectType;

		this.databaseNode = databaseNode;
		this.tablespaceInfo = info;
		setSchemaSupported(false);
	}

	@Override
	public boolean hasSchema() {
		return false;
	}

	@Override
	public Icon getIcon() {
		return EditorResources.getIcon("TREE_CONN_TABLESPACES");

	}

	/**
	 * With tablespaceInfo, index 0 reads its createPriv and every other index gives 0. Without it,
	 * the base class answers.
	 */
	@Override
	public int getPrivilegeFlag(int actionFlag) {
		if (tablespaceInfo == null) {
			return super.getPrivilegeFlag(actionFlag);
		}
		switch (actionFlag) {
		case 0:
			return tablespaceInfo.createPriv;
		}
		return 0;
	}

	/**
	 * With tablespaceInfo, only index 0 writes createPriv and every other index is ignored.
	 * Without it, the base class stores the value.
	 */
	@Override
	public void setPrivilegeFlag(int actionFlag, int privValue) {
		if (tablespaceInfo == null) {
			super.setPrivilegeFlag(actionFlag, privValue);
			return;
		}
		switch (actionFlag) {
		case 0:
			tablespaceInfo.createPriv = privValue;
			break;
		}
	}

	/**
	 * Without tablespaceInfo, this builds a fresh DbRole on every call, so edits to the result are
	 * not kept. It needs a non-null databaseNode.
	 */
	@Override
	public DbRole getOwner() {
		if (tablespaceInfo != null) return tablespaceInfo;

		DbRole dbc = new DbRole(databaseNode.rawSetting, "", "Tablespaces", objectType, granteeType);
		dbc.createPriv = super.getPrivilegeFlag(0);
		return dbc;
	}

	/**
	 * Duplicates the role and deep-copies the database node so edits to the copy leave this node
	 * alone. On an exception it prints the trace and returns whatever was built, which is null if
	 * super.copy failed.
	 */
	@Override
	public ObjectPrivilege copy() {
		PGTablespacePrivilegeNode dbc = null;
		try {
			dbc = (PGTablespacePrivilegeNode)super.copy();
			if (tablespaceInfo != null) {
				dbc.tablespaceInfo = tablespaceInfo.duplicate();
			}
			if (databaseNode != null) {
				dbc.databaseNode = databaseNode.deepCopy();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return dbc;
	}
}
