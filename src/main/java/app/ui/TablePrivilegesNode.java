/*
 * Table node for a privilege grid with nine fixed privilege columns. Flags are read and written by
 * index 0 to 8. When a DbRole is attached each index maps to one of its named fields; otherwise
 * the flags live in the superclass's privilegeFlags array. getOwner turns the node back into a
 * DbRole, and copy duplicates both the attached DbRole and the table.
 */
package app.ui;

import javax.swing.Icon;

public class TablePrivilegesNode extends ObjectPrivilege
{
    private TableInfo2 table;

    private DbRole privileges;

    /**
     * Order matters: a name's position is the index that getPrivilegeFlag, setPrivilegeFlag and
     * getOwner use for the matching DbRole field, so Update is index 2 and maps to updatePriv.
     */
    private static String privilegeNames2[] = { "Select",
        "Insert",
        "Update",
        "Delete",
        "References",
        "Alter",
        "Control",
        "Take Ownership",
        "View Definition" };

    /**
     * Leaves table and privileges null, so every flag lives in privilegeFlags; getOwner reads
     * table fields in that case, so it relies on a node built by the other constructor.
     */
    public TablePrivilegesNode()
    {
        privilegeNames = privilegeNames2;
        privilegeFlags = new int[privilegeNames2.length];

        setObjectNameCaption(TableInfo2.TYPE_LABEL);
        setDefaultWidth(150);
        setMaxWidth(150);
    }

    public TablePrivilegesNode(TableInfo2 table,
        DbRole
        privileges, String objectType, int grantorType)
    {
        super(table._schema, table._name);

        privilegeNames = privilegeNames2;
        privilegeFlags = new int[privilegeNames2.length];

        setObjectNameCaption(TableInfo2.TYPE_LABEL);

        // The grantorType argument is stored in granteeType, which getOwner later passes to a new
        // DbRole.
        this.granteeType = grantorType;
        this.objectType = objectType;
        this.table = table;
        this.privileges = privileges;
    }

    public Icon getIcon()
    {
        return (EditorResources.getIcon("TREE_CONN_TABLES"));
    }

    /**
     * With a DbRole attached, an index outside 0 to 8 returns 0; without one, the superclass
     * handles every index.
     */
    public int getPrivilegeFlag(int i)
    {
        if (privileges == null)
        {
            return super.getPrivilegeFlag(i);
        }

        switch (i)
        {
            case 0:
                return privileges.selectPriv;

            case 1:
                return privileges.insertPriv;

            case 2:
                return privileges.updatePriv;

            case 3:
                return privileges.deletePriv;

            case 4:
                return privileges.referencesPriv;

            case 5:
                return privileges.alterPriv;

            case 6:
                return privileges.controlPriv;

            case 7:
                return privileges.takeOwnershipPriv;

            case 8:
                return privileges.viewDefinitionPriv;
        }

        return 0;
    }

    /**
     * With a DbRole attached, writes go straight into it and an index outside 0 to 8 is ignored.
     */
    public void setPrivilegeFlag(int i, int j)
    {
        if (privileges == null)
        {
            super.setPrivilegeFlag(i, j);
        }
        else
        {
            switch (i)
            {
                case 0:
                    privileges.selectPriv = j;
                    break;

                case 1:
                    privileges.insertPriv = j;
                    break;

                case 2:
                    privileges.updatePriv = j;
                    break;

                case 3:
                    privileges.deletePriv = j;
                    break;

                case 4:
                    privileges.referencesPriv = j;
                    break;

                case 5:
                    privileges.alterPriv = j;
                    break;

                case 6:
                    privileges.controlPriv = j;
                    break;

                case 7:
                    privileges.takeOwnershipPriv = j;
                    break;

                case 8:
                    privileges.viewDefinitionPriv = j;
                    break;
            }
        }
    }

    public DbRole getOwner()
    {
        // The attached DbRole itself is returned, not a copy, so later flag changes on this node
        // show up in it.
        if (privileges != null)
        {
            privileges.setOwner(table);
            return privileges;
        }
        else
        {
            // Without one, a new DbRole labelled Tables is filled from the superclass flags, for
            // example index 0 into selectPriv and index 8 into viewDefinitionPriv.
            DbRole tp = new DbRole(
                table._name,
                table._schema,
                "Tables",
                objectType,
                granteeType);

            tp.selectPriv = super.getPrivilegeFlag(0);
            tp.insertPriv = super.getPrivilegeFlag(1);
            tp.updatePriv = super.getPrivilegeFlag(2);
            tp.deletePriv = super.getPrivilegeFlag(3);
            tp.referencesPriv = super.getPrivilegeFlag(4);
            tp.alterPriv = super.getPrivilegeFlag(5);
            tp.controlPriv = super.getPrivilegeFlag(6);
            tp.takeOwnershipPriv = super.getPrivilegeFlag(7);
            tp.viewDefinitionPriv = super.getPrivilegeFlag(8);
            tp.setOwner(table);

            return (tp);
        }
    }

    @Override
    public ObjectPrivilege copy()
    {
        // If super.copy throws, null is returned; if a later duplicate or copy throws, the trace
        // is printed and the partly copied node is returned. Copying privileges and table keeps
        // the clone from sharing them with this node.
        TablePrivilegesNode n = null;
        try
        {
            n = (TablePrivilegesNode) super.copy();

            if (privileges != null)
            {
                n.privileges = this.privileges.duplicate();
            }

            if (table != null)
            {
                n.table = this.table.copy();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return (n);
    }
}
