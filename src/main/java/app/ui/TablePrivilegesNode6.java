/*
 * Privilege grid row for a table that exposes four flags, Select, Insert, Update and Delete, at
 * positions 0 to 3. When a DbRole is attached, getters and setters read and write that role's
 * fields directly, and getOwner hands back that same role. Without a role, the flags sit in the
 * inherited array and getOwner builds a fresh DbRole from them on each call. copy replaces the
 * role and the table on the copy with their duplicate() and copy() results.
 */
package app.ui;

import javax.swing.Icon;

public class TablePrivilegesNode6 extends ObjectPrivilege {


    /**
     * Positions in this array fix the mapping the switch statements below rely on.
     */
    private static String[] PRIVILEGE_NAMES = new String[]{"Select",
        "Insert", "Update", "Delete"};
    private TableInfo2 table;
    private DbRole privileges;

    public TablePrivilegesNode6() {
        privilegeNames = PRIVILEGE_NAMES;
        // One slot per privilege name; this array is used only while no DbRole is attached.
        privilegeFlags = new int[PRIVILEGE_NAMES.length];
        setObjectNameCaption(ViewEntry.VIEW_LABEL);
        setDefaultWidth(150);
        setMaxWidth(150);
    }

    public TablePrivilegesNode6(TableInfo2 table, DbRole op,
            String owner3, int i) {
        super(table._schema, table._name);
        privilegeNames = PRIVILEGE_NAMES;
        privilegeFlags = new int[PRIVILEGE_NAMES.length];
        setObjectNameCaption(ViewEntry.VIEW_LABEL);
        // owner3 is stored as objectType and i as granteeType; getOwner passes both to the DbRole
        // it builds.
        granteeType = i;
        objectType = owner3;
        this.table = table;
        privileges = op;
    }

    @Override
    public Icon getIcon() {
        return EditorResources.getIcon("TREE_CONN_VIEWS");
    }

    @Override
    public int getPrivilegeFlag(int pos) {
        // With no DbRole attached, flags live in the inherited array. Otherwise reads
        // and writes go straight to the attached object.
        if (privileges == null) return super.getPrivilegeFlag(pos);

        switch (pos){
            case 0: 
                return privileges.selectPriv;
            case 1: 
                return privileges.insertPriv;
            case 2: 
                return privileges.updatePriv;
            case 3: 
                return privileges.deletePriv;
        }
        // With a role attached, any position outside 0 to 3 reads as 0.
        return 0;
    }

    @Override
    public void setPrivilegeFlag(int pos, int value) {
        if (privileges == null) {
            super.setPrivilegeFlag(pos, value);
        } else {
            // Positions outside 0 to 3 are ignored here.
            switch (pos){
                case 0: 
                    privileges.selectPriv = value;
                    break;
                case 1: 
                    privileges.insertPriv = value;
                    break;
                case 2:
                    privileges.updatePriv = value;
                    break;
                case 3:
                    privileges.deletePriv = value;
                    break;
            }
        }
    }

    @Override
    public DbRole getOwner() {
        if (privileges != null) {
            // The owner is set on the attached role before each return, so the returned role
            // points at this node's table.
            privileges.setOwner(table);
            return privileges;
        } else {
            // Snapshot: later flag changes on this node do not reach the returned role. For
            // example, inherited flags 1, 0, 1, 0 give selectPriv 1, insertPriv 0, updatePriv 1
            // and deletePriv 0.
            DbRole op = new DbRole(table._name, table._schema, 
                    "Views", objectType, granteeType);

            op.selectPriv = super.getPrivilegeFlag(0);
            op.insertPriv = super.getPrivilegeFlag(1);
            op.updatePriv = super.getPrivilegeFlag(2);
            op.deletePriv = super.getPrivilegeFlag(3);
            op.setOwner(table);
            return op;
        }
    }

    @Override
    public ObjectPrivilege copy() {
        TablePrivilegesNode6 node = null;
        // If anything in here throws, the stack trace is printed and the method returns whatever
        // was assigned so far, possibly null.
        try {
            node = (TablePrivilegesNode6) super.copy();
            if (privileges != null)
                node.privileges = privileges.duplicate();
            if (table != null)
                node.table = table.copy();
        } 
        catch (Exception e) {
            e.printStackTrace();
        }
        return node;
    }
}
