/*
 * Shows one view as a privileges tree row with four columns: select, insert, update and delete.
 * Flags are read and written on the DbRole given to the constructor, or on the base class's flag
 * array when none is given. getOwner hands the grants out as a DbRole either way, and copy clones
 * the role and the view so the copy can be edited separately.
 */
package app.ui;

import javax.swing.Icon;

/*
 * Allows user to modify SELECT, INSERT, UPDATE, and DELETE
 * view privileges.
 *
 */
public class ViewPrivilegeNode extends ObjectPrivilege {

	/**
	 * Indices 0-3 map to the select, insert, update and delete fields in the get and set methods.
	 */
	private static final String[] ACTIONS = {
		"Select",
		"Insert",
		"Update",
		"Delete"
	};

	private ViewEntry view;
	private DbRole privileges;

	public ViewPrivilegeNode() {
		super();

		privilegeNames = ACTIONS;
		privilegeFlags = new int[ACTIONS.length];

		setObjectNameCaption(ViewEntry.VIEW_LABEL);
		// Default and maximum width are both 150, so the column can't grow.
		setDefaultWidth(150);
		setMaxWidth(150);
	}

	public ViewPrivilegeNode(ViewEntry view, DbRole pp, String pObjectType, int pRoleFlag) {
		// view must not be null, since its schema and name are read before anything else.
		super(view._schema, view._name);

		privilegeNames = ACTIONS;
		privilegeFlags = new int[ACTIONS.length];
		setObjectNameCaption(ViewEntry.VIEW_LABEL);
		granteeType = pRoleFlag;
		objectType = pObjectType;
		this.view = view;

		// pp may be null. In that case flags live in the base node's array.
		privileges = pp;
	}

	@Override
	public Icon getIcon() {
		return EditorResources.getIcon("TREE_CONN_VIEWS");
	}

	@Override
	public int getPrivilegeFlag(int pColumn) {
		if (privileges == null) {
			return super.getPrivilegeFlag(pColumn);
		}

		switch (pColumn) {
			// The cases follow the order of ACTIONS, so changing that array means changing both
			// switches.
			case 0: return privileges.selectPriv;
			case 1: return privileges.insertPriv;
			case 2: return privileges.updatePriv;
			case 3: return privileges.deletePriv;
			// Unknown columns read as 0, and setPrivilegeFlag ignores them.
			default:
				return 0;
		}
	}

	@Override
	public void setPrivilegeFlag(int pColumn, int flag) {
		if (privileges == null) {
			super.setPrivilegeFlag(pColumn, flag);
			return;
		}

		switch (pColumn) {
			case 0: privileges.selectPriv = flag; break;
			case 1: privileges.insertPriv = flag; break;
			case 2: privileges.updatePriv = flag; break;
			case 3: privileges.deletePriv = flag; break;
		}
	}
        
        
	/**
	 * Returns Privileges object associated with this tree node.
	 */
	@Override
	public DbRole getOwner() {
		// With no privileges object, a new one is built from the base flags on each call, so
		// changes to it are not kept here.
		if (privileges != null) {
			// The owner is set again on every call, so the shared role points at this node's view
			// each time it is handed out.
			privileges.setOwner(view);
			return privileges;
		}

		// Flags are copied in ACTIONS order, from column 0 into select through column 3 into
		// delete.
		DbRole p = new DbRole(view._name,view._schema, "Views", objectType, granteeType);
		p.selectPriv = super.getPrivilegeFlag(0);
		p.insertPriv = super.getPrivilegeFlag(1);
		p.updatePriv = super.getPrivilegeFlag(2);
		p.deletePriv = super.getPrivilegeFlag(3);
                
		p.setOwner(view);

		return p;
	}

	@Override
	public ObjectPrivilege copy() {
		// Privileges and view are cloned so the copy is independent. On an exception the trace is
		// printed and the result may be null or partly copied.
		ViewPrivilegeNode ret = null;

		try {
			ret = (ViewPrivilegeNode) super.copy();

			if (privileges != null) {
				ret.privileges = privileges.duplicate();
			}

			if (view != null) {
				ret.view = (ViewEntry) view.copy();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		return ret;
	}

}
