/*
 * Privilege row for a view with four flags, select, insert, update and delete, at indexes 0 to 3.
 * When built with a DbRole, flags are read from and written to that role's fields; otherwise they
 * live in the inherited flag array. getOwner returns the role tied to the view, building a new one
 * from the inherited flags when none was given, and copy deep-copies the role and view.
 */
package app.ui;

import javax.swing.Icon;

public class ViewPrivilegesNode extends ObjectPrivilege {
	private static String[] PRIVILEGE_NAMES = { "Select", "Insert", "Update", "Delete" };

	private TableInfo2 view;

	private DbRole stats;

	public ViewPrivilegesNode() {
		this.privilegeNames = PRIVILEGE_NAMES;
		this.privilegeFlags = new int[PRIVILEGE_NAMES.length];
		setObjectNameCaption(ViewEntry.VIEW_LABEL);
		setDefaultWidth(150);
		setMaxWidth(150);
	}

	public ViewPrivilegesNode(TableInfo2 view, DbRole stats, String objectName, int granteeType) {
		super(view._schema, view._name);
		this.privilegeNames = PRIVILEGE_NAMES;
		this.privilegeFlags = new int[PRIVILEGE_NAMES.length];
		setObjectNameCaption(ViewEntry.VIEW_LABEL);
		this.granteeType = granteeType;
		this.objectType = objectName;
		this.view = view;
		this.stats = stats;
	}

	@Override
	public Icon getIcon() {
		return EditorResources.getIcon("TREE_CONN_VIEWS");
	}

	@Override
	public int getPrivilegeFlag(int index) {
		if (this.stats == null) {
			return super.getPrivilegeFlag(index);
		}
		switch (index) {
		case 0:
			return this.stats.selectPriv;
		case 1:
			return this.stats.insertPriv;
		case 2:
			return this.stats.updatePriv;
		case 3:
			return this.stats.deletePriv;
		}
		// With a role attached, indexes outside 0 to 3 read as 0 and are ignored on write.
		return 0;
	}

	@Override
	public void setPrivilegeFlag(int index, int value) {
		if (this.stats == null) {
			super.setPrivilegeFlag(index, value);
		} else {
			switch (index) {
			case 0:
				this.stats.selectPriv = value;
				break;
			case 1:
				this.stats.insertPriv = value;
				break;
			case 2:
				this.stats.updatePriv = value;
				break;
			case 3:
				this.stats.deletePriv = value;
				break;
			}
		}
	}

	@Override
	public DbRole getOwner() {
		if (this.stats != null) {
			// Attaches the view to the node's own role and returns that role itself, not a copy.
			this.stats.setOwner(this.view);
			return this.stats;
		}
		DbRole pe = new DbRole(this.view._name, this.view._schema, "Views", this.objectType, this.granteeType);
		pe.selectPriv = super.getPrivilegeFlag(0);
		pe.insertPriv = super.getPrivilegeFlag(1);
		pe.updatePriv = super.getPrivilegeFlag(2);
		pe.deletePriv = super.getPrivilegeFlag(3);
		pe.setOwner(this.view);
		return pe;
	}

	@Override
	public ObjectPrivilege copy() {
		ViewPrivilegesNode clone = null;
		try {
			clone = (ViewPrivilegesNode) super.copy();
			if (this.stats != null)
				clone.stats = this.stats.duplicate();
			if (this.view != null) {
				clone.view = this.view.copy();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return clone;
	}
}
