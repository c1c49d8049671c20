/*
 * Privilege row for one table with five privileges, indexed 0 to 4. When it is built with an
 * existing role record, flags are read and written directly on that record; otherwise they live in
 * the inherited flag array. getOwner turns either form into a role record tied to the table, and
 * copy deep-copies the table and the record.
 */
package app.ui;

import javax.swing.Icon;

public class TableTreeNode2
    extends ObjectPrivilege
{
    /**
     * The order fixes the index used by the flag getters, the setters and getOwner, from 0 for
     * Select to 4 for References.
     */
    private static String[] PRIVILEGE_NAMES =
        new String[]{"Select", "Insert", "Update", "Delete", "References"};

    private TableInfo2 table;
    private DbRole tableState;

    /**
     * Table and role record stay null here. getOwner reads the table's name, so it needs a node
     * made with the other constructor.
     */
    public TableTreeNode2()
    {
        privilegeNames = PRIVILEGE_NAMES;
        privilegeFlags = new int[PRIVILEGE_NAMES.length];
        setObjectNameCaption(TableInfo2.TYPE_LABEL);
        setDefaultWidth(150);
        setMaxWidth(150);
        
    }

    public TableTreeNode2(TableInfo2 table, DbRole tableState, String objectType,
        int grantToSelect)
    {
        super(table._schema, table._name);
        privilegeNames = PRIVILEGE_NAMES;
        privilegeFlags = new int[PRIVILEGE_NAMES.length];
        setObjectNameCaption(TableInfo2.TYPE_LABEL);
        granteeType = grantToSelect;
        this.objectType = objectType;
        this.table = table;
        this.tableState = tableState;
    }

    public Icon getIcon()
    {
        return EditorResources.getIcon("TREE_CONN_TABLES");
    }

    /**
     * When a role record exists, an index outside 0 to 4 returns 0. Without a record, the call
     * goes to the inherited array.
     */
    public int getPrivilegeFlag(int index)
    {
        if (tableState == null) {
            return super.getPrivilegeFlag(index);
        }
        int flag = 0;
        switch (index) {
            case 0:
                flag = tableState.selectPriv;
                break;
            case 1:
                flag = tableState.insertPriv;
                break;
            case 2:
                flag = tableState.updatePriv;
                break;
            case 3:
                flag = tableState.deletePriv;
                break;
            case 4:
                flag = tableState.referencesPriv;
                break;
        }
        return flag;
    }

    /**
     * When a role record exists, an index outside 0 to 4 is silently ignored.
     */
    public void setPrivilegeFlag(int index, int flag)
    {
        if (tableState == null) {
            super.setPrivilegeFlag(index, flag);
            return;
        }
        switch (index) {
            case 0:
                tableState.selectPriv = flag;
                break;
            case 1:
                tableState.insertPriv = flag;
                break;
            case 2:
                tableState.updatePriv = flag;
                break;
            case 3:
                tableState.deletePriv = flag;
                break;
            case 4:
                tableState.referencesPriv = flag;
                break;
        }
    }

    public DbRole getOwner()
    {
        DbRole owner = null;
        if (tableState != null) {
            // The stored record itself is returned, after being tied to the table. Later flag
            // edits on this node therefore change the returned object too.
            tableState.setOwner(table);
            owner = tableState;
        } else {
            // A new record in category "Tables" is filled from the inherited flags. It is a
            // snapshot, so later edits on this node do not reach it.
            owner = new DbRole(table._name, table._schema, "Tables", objectType, granteeType);
    
            owner.selectPriv = super.getPrivilegeFlag(0);
            owner.insertPriv = super.getPrivilegeFlag(1);
            owner.updatePriv = super.getPrivilegeFlag(2);
            owner.deletePriv = super.getPrivilegeFlag(3);
            owner.referencesPriv = super.getPrivilegeFlag(4);
            owner.setOwner(table);
        }
        return owner;
    }
    
    public ObjectPrivilege copy()
    {
        TableTreeNode2 item = null;
        try {
            // The table and role record are replaced with copies, so flag edits on the clone leave
            // this node's record alone. On any exception the trace is printed, and the result may
            // be null or only partly copied.
            item = (TableTreeNode2)super.copy();
            if (tableState != null) {
                item.tableState = tableState.duplicate();
            }
            if (table != null) {
                item.table = this.table.copy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return item;
    }
}
