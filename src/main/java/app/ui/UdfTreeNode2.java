/*
 * Represents a function's grant entry with two privileges, Execute at index 0 and References at
 * index 1. When a DbRole is attached, the flags are read from and written to its executePriv and
 * referencesPriv fields; otherwise they use the flag array inherited from ObjectPrivilege.
 * getOwner returns the attached role, or builds a new one from the inherited flags, with the
 * function set as its owner.
 */
package app.ui;

import javax.swing.Icon;

@SuppressWarnings("serial")
public class UdfTreeNode2 extends ObjectPrivilege {
    /**
     * The position of each name is the index used by the switch statements below.
     */
    private static String[] TAB_NAMES = {
            "Execute",
            "References",
    };

    private FunctionDefinition routine;

    private DbRole details;

    @Override
    public Icon getIcon() {
        return EditorResources.getIcon("TREE_CONN_UDFS");
    }

    /**
     * Leaves routine and details null; getOwner reads routine, so it needs a node built with a
     * function.
     */
    public UdfTreeNode2() {
        privilegeNames = TAB_NAMES;
        privilegeFlags = new int[TAB_NAMES.length];
        setObjectNameCaption(FunctionDefinition.TYPE_NAME);
        setDefaultWidth(350);
    }

    public UdfTreeNode2(ConnectionProfile connProfile, FunctionDefinition routine, DbRole db,
    								String objectType, int granteeType) {
    	super(routine._schema, routine._name);

        privilegeNames = TAB_NAMES;
        privilegeFlags = new int[TAB_NAMES.length];
        setObjectNameCaption(FunctionDefinition.TYPE_NAME);
        setObjectName(routine._name);
        this.granteeType = granteeType;
        this.objectType = objectType;
        this.routine = routine;
        this.details = db;
    }

    @Override
    public int getPrivilegeFlag(int idx) {
        if (details == null) {
            return super.getPrivilegeFlag(idx);
        }

        int res = 0;
        switch (idx) {
        case 0:
            res = details.executePriv;
            break;
        case 1:
            res = details.referencesPriv;
            break;
        // Any index other than 0 or 1 reads as 0 and ignores writes.
        default:
            break;
        }
        return res;
    }

    @Override
    public void setPrivilegeFlag(int idx, int value) {
        if (details == null) {
            super.setPrivilegeFlag(idx, value);
        } else {
            switch (idx) {
            case 0:
                details.executePriv = value;
                break;
            case 1:
                details.referencesPriv = value;
                break;
            default:
                break;
            }
        }
    }

    @Override
    public DbRole getOwner() {

        // Returns the attached instance itself, after setting its owner, so the caller's changes
        // reach this node.
        if (details != null) {
            details.setOwner(routine);
            return details;
        }

        // A fresh role takes its flags from the inherited array, because no details object is
        // attached.
        DbRole db = new DbRole(routine._name, routine._schema, "Functions (Scalar)", objectType, granteeType);
        db.executePriv = super.getPrivilegeFlag(0);
        db.referencesPriv = super.getPrivilegeFlag(1);
        db.setOwner(routine);
        return db;
    }

    /**
     * Replaces the copied references with details.duplicate() and routine.copy(), so the copy does
     * not share these two objects with the original. On any exception the trace is printed and the
     * returned node may be null.
     */
    @Override
    public ObjectPrivilege copy() {
        UdfTreeNode2 node = null;
        try {
            node = (UdfTreeNode2) super.copy();
            if (details != null) {
                node.details = details.duplicate();
            }

            if (routine != null) {
                node.routine = (FunctionDefinition) routine.copy();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return node;
    }
}
