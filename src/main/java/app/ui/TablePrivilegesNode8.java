/*
 * Each row keeps its nine flags in one of two places. If a DbRole is given to the four-argument
 * constructor, every read and write goes to that role field by field. Otherwise the flags live in
 * the flag array set up by ObjectPrivilege. getOwner returns either form as a DbRole for the
 * table, and copy duplicates the role and the table for the new row.
 */
package app.ui;

import javax.swing.Icon;

/**
 * Grant row for a MySQL table. Privilege indexes 0 to 8 follow PRIVILEGE_NAMES, the nine table
 * privileges in the order DbRole writes them for MySQL.
 */
public class TablePrivilegesNode8
    extends ObjectPrivilege
{
    /**
     * This same array object becomes privilegeNames of every instance.
     */
    private static String[] PRIVILEGE_NAMES =
        new String[]{"Select", "Insert", "Update", "Delete", "Create", "Drop", "Grant Option", "Index", "Alter"};

    private TableInfo2 table;
    private DbRole tableState;

    /**
     * The no-argument form fixes the column width at 150 and leaves table and tableState null, so
     * flags are kept in the inherited array.
     */
    public TablePrivilegesNode8()
    {
        privilegeNames = PRIVILEGE_NAMES;
        privilegeFlags = new int[PRIVILEGE_NAMES.length];
        setObjectNameCaption(TableInfo2.TYPE_LABEL);
        setDefaultWidth(150);
        setMaxWidth(150);
    }

    /**
     * granteeType and objectType are stored here so that getOwner can pass them to a new DbRole
     * when tableState is null.
     */
    public TablePrivilegesNode8(TableInfo2 table, DbRole tableState, String objectType, int granteeType)
    {
        super(table._schema, table._name);
        privilegeNames = PRIVILEGE_NAMES;
        privilegeFlags = new int[PRIVILEGE_NAMES.length];
        setObjectNameCaption(TableInfo2.TYPE_LABEL);
        this.granteeType = granteeType;
        this.objectType = objectType;
        this.table = table;
        this.tableState = tableState;
    }

    public Icon getIcon()
    {
        return EditorResources.getIcon("TREE_CONN_TABLES");
    }

    /**
     * With a tableState the flags are read from it. Otherwise the inherited array is used.
     */
    public int getPrivilegeFlag(int index)
    {
        if (tableState == null) {
            return super.getPrivilegeFlag(index);
        }
        // Indexes outside 0 to 8 read as 0.
        switch (index) {
            case 0: return tableState.selectPriv;
            case 1: return tableState.insertPriv;
            case 2: return tableState.updatePriv;
            case 3: return tableState.deletePriv;
            case 4: return tableState.createPriv;
            case 5: return tableState.dropPriv;
            case 6: return tableState.grantOptionPriv;
            case 7: return tableState.indexPriv;
            case 8: return tableState.alterPriv;
        }
        return 0;
    }

    public void setPrivilegeFlag(int index, int flag)
    {
        if (tableState == null) {
            super.setPrivilegeFlag(index, flag);
            return;
        }
        // Indexes outside 0 to 8 are ignored.
        switch (index) {
            case 0: tableState.selectPriv = flag; break;
            case 1: tableState.insertPriv = flag; break;
            case 2: tableState.updatePriv = flag; break;
            case 3: tableState.deletePriv = flag; break;
            case 4: tableState.createPriv = flag; break;
            case 5: tableState.dropPriv = flag; break;
            case 6: tableState.grantOptionPriv = flag; break;
            case 7: tableState.indexPriv = flag; break;
            case 8: tableState.alterPriv = flag; break;
        }
    }

    /**
     * An existing tableState is returned with its table set. Otherwise a new DbRole is built from
     * the inherited flags.
     */
    public DbRole getOwner()
    {
        if (tableState != null) {
            // setOwner runs on every call, so the stored role always points at this row's current
            // table.
            tableState.setOwner(table);
            return tableState;
        }
        // A new role is built on each call, and its flags are copied ints, so later changes to
        // this row's flags do not reach a role already returned.
        DbRole owner = new DbRole(table._name, table._schema, "Tables", objectType, granteeType);
        owner.selectPriv = super.getPrivilegeFlag(0);
        owner.insertPriv = super.getPrivilegeFlag(1);
        owner.updatePriv = super.getPrivilegeFlag(2);
        owner.deletePriv = super.getPrivilegeFlag(3);
        owner.createPriv = super.getPrivilegeFlag(4);
        owner.dropPriv = super.getPrivilegeFlag(5);
        owner.grantOptionPriv = super.getPrivilegeFlag(6);
        owner.indexPriv = super.getPrivilegeFlag(7);
        owner.alterPriv = super.getPrivilegeFlag(8);
        owner.setOwner(table);
        return owner;
    }

    public ObjectPrivilege copy()
    {
        TablePrivilegesNode8 item = null;
        try {
            item = (TablePrivilegesNode8)super.copy();
            if (tableState != null)
                item.tableState = tableState.duplicate();
            if (table != null)
                item.table = this.table.copy();
        } catch (Exception e) {
            // On failure only the trace is printed and item is returned as it stands, which is
            // null if super.copy threw.
            e.printStackTrace();
        }
        return item;
    }
}
