/*
 * Privilege node for a view with seven privileges addressed by index. When it is built with a
 * DbRole, reads and writes go directly to that role's fields. Otherwise they use the inherited
 * privilegeFlags array. getOwner either returns that role or builds a new one from the inherited
 * flags.
 */
package app.ui;

import javax.swing.Icon;

public class TablePrivilegesNode3 extends ObjectPrivilege {
    /**
     * The array order fixes the index mapping used by getPrivilegeFlag, setPrivilegeFlag and
     * getOwner: Select is 0 and Trigger is 6.
     */
    private static final String[] PRIVILEGE_NAMES = new String[]{"Select", "Insert",
            "Update", "Delete", "References", "Rule", "Trigger"};
    private ViewEntry dbObject;
    private DbRole state;

    public TablePrivilegesNode3() {
        privilegeNames = PRIVILEGE_NAMES;
        // One slot per name, so the inherited storage covers indexes 0 to 6.
        privilegeFlags = new int[PRIVILEGE_NAMES.length];
        this.setObjectNameCaption(ViewEntry.VIEW_LABEL);
    }

    public TablePrivilegesNode3(ViewEntry schema, DbRole stateParam, String objectTypeParam,
                                int granteeParam) {
        // The view entry is dereferenced here, so it must not be null.
        super(schema._schema, schema._name);
        privilegeNames = PRIVILEGE_NAMES;
        privilegeFlags = new int[PRIVILEGE_NAMES.length];
        this.setObjectNameCaption(ViewEntry.VIEW_LABEL);
        this.granteeType = granteeParam;
        this.objectType = objectTypeParam;
        dbObject = schema;
        state = stateParam;
    }

    @Override
    public Icon getIcon() {
        return EditorResources.getIcon("TREE_CONN_VIEWS");
    }

    @Override
    public int getPrivilegeFlag(int privilege) {
        // Without a role, the value comes from the inherited flags.
        if (state == null)
            return super.getPrivilegeFlag(privilege);

        switch (privilege) {
            case 0:
                return state.selectPriv;
            case 1:
                return state.insertPriv;
            case 2:
                return state.updatePriv;
            case 3:
                return state.deletePriv;
            case 4:
                return state.referencesPriv;
            case 5:
                return state.rulePriv;
            case 6:
                return state.triggerPriv;
            // When a role is present, an index outside 0 to 6 reads as 0.
            default:
                return 0;
        }
    }

    @Override
    public void setPrivilegeFlag(int privilege, int flag) {
        if (state == null) {
            super.setPrivilegeFlag(privilege, flag);
            return;
        }

        // An out-of-range index matches no case and changes nothing.
        switch (privilege) {
            case 0:
                state.selectPriv = flag;
                break;
            case 1:
                state.insertPriv = flag;
                break;
            case 2:
                state.updatePriv = flag;
                break;
            case 3:
                state.deletePriv = flag;
                break;
            case 4:
                state.referencesPriv = flag;
                break;
            case 5:
                state.rulePriv = flag;
                break;
            case 6:
                state.triggerPriv = flag;
                break;
        }
    }

    @Override
    public DbRole getOwner() {
        if (state != null) {
            // Returns the backing role itself, so changes a caller makes to its fields show up in
            // this node's getPrivilegeFlag.
            state.setOwner(dbObject);
            return state;
        }
        // Uses the view entry, which only the four-argument constructor sets, and copies each
        // inherited flag into a new role under the "Views" category.
        DbRole role = new DbRole(dbObject._name, dbObject._schema, "Views", objectType, granteeType);
        role.selectPriv = super.getPrivilegeFlag(0);
        role.insertPriv = super.getPrivilegeFlag(1);
        role.updatePriv = super.getPrivilegeFlag(2);
        role.deletePriv = super.getPrivilegeFlag(3);
        role.referencesPriv = super.getPrivilegeFlag(4);
        role.rulePriv = super.getPrivilegeFlag(5);
        role.triggerPriv = super.getPrivilegeFlag(6);
        role.setOwner(dbObject);
        return role;
    }

    @Override
    public ObjectPrivilege copy() {
        TablePrivilegesNode3 result = null;
        try {
            // The copy's role and view entry are then replaced with the results of duplicate() and
            // copy(). On any exception the trace is printed and the method returns whatever result
            // holds, which is null if the superclass copy or the cast failed.
            result = (TablePrivilegesNode3) super.copy();
            if (state != null)
                result.state = state.duplicate();
            if (dbObject != null)
                result.dbObject = (ViewEntry) dbObject.copy();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
