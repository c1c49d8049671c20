/*
 * Models a table row in the privilege grid, with five privilege columns in array order. When a
 * DbRole is attached, reads and writes of the flags go to that DbRole; otherwise they go to the
 * superclass flags. getOwner returns that DbRole, or builds one from the superclass flags. The
 * no-argument constructor sets up column caption and width for the shared model.
 */
package app.ui;

import javax.swing.Icon;

public class TableObjectNode extends ObjectPrivilege
{
    /**
     * Column indexes 0 to 4 in the get and set switches follow this order, from Select to
     * References.
     */
    private static String[] privileges = { "Select", "Insert", "Update", "Delete", "References" };

    private boolean summaryMode;

    private TableInfo2 tableInfo;

    /**
     * May be null; when it is, the privilege flags stay in the superclass arrays.
     */
    private DbRole stats;

    public TableObjectNode()
    {
        privilegeNames = privileges;
        privilegeFlags = new int[privileges.length];
        setObjectNameCaption(TableInfo2.TYPE_LABEL);
        setDefaultWidth(150);
        setMaxWidth(150);
    }

    public TableObjectNode(TableInfo2 ti, DbRole ui, String objectType, int granteeType)
    {
        // summaryMode is not set here, so a node built from data starts with false and reports
        // mode 2.
        super(ti._schema, ti._name);
        privilegeNames = privileges;
        privilegeFlags = new int[privileges.length];
        setObjectNameCaption(TableInfo2.TYPE_LABEL);
        this.granteeType = granteeType;
        this.objectType = objectType;
        this.tableInfo = ti;
        stats = ui;
    }

    @Override
    public Icon getIcon()
    {
        return EditorResources.getIcon("TREE_CONN_TABLES");
    }

    @Override
    public int getPrivilegeFlag(int column)
    {
        if (stats == null)
        {
            return super.getPrivilegeFlag(column);
        }

        switch (column)
        {
        case 0:
            return stats.selectPriv;
        case 1:
            return stats.insertPriv;
        case 2:
            return stats.updatePriv;
        case 3:
            return stats.deletePriv;
        case 4:
            return stats.referencesPriv;
        }
        // A column outside 0 to 4 reads as 0 when a DbRole is attached.
        return 0;
    }

    @Override
    public void setPrivilegeFlag(int column, int flag)
    {
        if (stats == null)
        {
            super.setPrivilegeFlag(column, flag);
        }
        else
        {
            // Writes go straight into the shared DbRole, so getOwner later returns them; a column
            // outside 0 to 4 is ignored.
            switch (column)
            {
            case 0:
                stats.selectPriv = flag;
                break;
            case 1:
                stats.insertPriv = flag;
                break;
            case 2:
                stats.updatePriv = flag;
                break;
            case 3:
                stats.deletePriv = flag;
                break;
            case 4:
                stats.referencesPriv = flag;
                break;
            }
        }
    }

    @Override
    public int getPrivilegeMode(int column)
    {
        if (summaryMode)
        {
            return 3;
        }
        else
        {
            return 2;
        }
    }

    @Override
    public void setActive(boolean value)
    {
        summaryMode = value;
    }

    @Override
    public DbRole getOwner()
    {
        if (stats != null)
        {
            // The attached DbRole is updated in place and returned as is, so callers get the same
            // object, not a copy.
            stats.setOwner(tableInfo);

            return stats;
        }

        // With no DbRole attached, a new one labelled "Tables" is filled from the superclass
        // flags, columns 0 to 4, so each call returns a fresh object.
        DbRole info = new DbRole(tableInfo._name, tableInfo._schema, "Tables", objectType, granteeType);
        info.selectPriv = super.getPrivilegeFlag(0);
        info.insertPriv = super.getPrivilegeFlag(1);
        info.updatePriv = super.getPrivilegeFlag(2);
        info.deletePriv = super.getPrivilegeFlag(3);
        info.referencesPriv = super.getPrivilegeFlag(4);

        info.setOwner(tableInfo);

        return info;
    }

    @Override
    public ObjectPrivilege copy()
    {
        TableObjectNode newNode = null;
        try
        {
            // The DbRole and table info are copied below, so edits to the copy leave this node
            // unchanged.
            newNode = (TableObjectNode)super.copy();
            if (stats != null)
            {
                newNode.stats = stats.duplicate();
            }
            if (tableInfo != null)
            {
                newNode.tableInfo = tableInfo.copy();
            }

        }
        catch (Exception e)
        {
            // If super.copy throws, null is returned; if a later copy step throws, the partly
            // copied node is returned.
            e.printStackTrace();
        }
        return newNode;
    }
}
