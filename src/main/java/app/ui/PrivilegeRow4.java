/*
 * Holds Select and Update levels for one column row, at indices 0 and 1. When a ColumnMetadata
 * entry is attached, levels are read and written straight through to its selectPrivilege and
 * updatePrivilege fields; otherwise they live in the inherited levels array. getDescriptor returns
 * that entry, or builds a new one from the stored levels.
 */
package app.ui;

public class PrivilegeRow4 extends PrivilegeItem
{
    private static String PRIVILEGES[] = {"Select", "Update"};

    private TableColumn2 tableItem;

    private ColumnMetadata grantEntry;

    private String grantee;

    public PrivilegeRow4(String priv, boolean apply)
    {
        super(priv, apply);
        privileges = PRIVILEGES;
        levels = new int[PRIVILEGES.length];
        // Only this constructor sets _columnName, which getDescriptor uses as the name when there
        // is no table column.
        _columnName = priv;
    }

    public PrivilegeRow4(TableColumn2 tableCol, ColumnMetadata descriptor, String grantee, boolean apply)
    {
        super(tableCol._name, apply);
        privileges = PRIVILEGES;
        levels = new int[PRIVILEGES.length];
        this.grantee = grantee;
        this.tableItem = tableCol;
        this.grantEntry = descriptor;
    }

    @Override
    public ColumnMetadata getDescriptor()
    {
        if (grantEntry != null)
            return grantEntry;

        // The levels are copied in as ints, so later changes on this row do not reach the returned
        // descriptor.
        ColumnMetadata desc = new ColumnMetadata("", "", tableItem != null ? tableItem._name : _columnName,
            grantee);
        desc.selectPrivilege = super.getPrivilegeLevel(0);
        desc.updatePrivilege = super.getPrivilegeLevel(1);
        return desc;
        
    }
    
    @Override
    public int getPrivilegeLevel(int privilegeIndex)
    {
        if (grantEntry == null)
            return super.getPrivilegeLevel(privilegeIndex);

        // With an entry attached, indices other than 0 and 1 give 0.
        switch (privilegeIndex)
        {
            case 0 :
                return grantEntry.selectPrivilege;
            case 1 :
                return grantEntry.updatePrivilege;
        }

        return 0;
    }

    @Override
    public void setPrivilegeLevel(int privilegeIndex, int privilegeLevel)
    {
        // With an entry attached, indices other than 0 and 1 are ignored.
        if (grantEntry == null)
            super.setPrivilegeLevel(privilegeIndex, privilegeLevel);
        else
            switch (privilegeIndex)
            {
                case 0 :
                    grantEntry.selectPrivilege = privilegeLevel;
                    break;
                case 1 :
                    grantEntry.updatePrivilege = privilegeLevel;
                    break;
            }
    }

    @Override
    public PrivilegeItem copy()
    {
        // The entry and table column are copied so the copy does not edit this row's objects. If
        // any step throws, the trace is printed and copy is returned as far as it got, which is
        // null when super.copy failed.
        PrivilegeRow4 copy = null;
        try
        {
            copy = (PrivilegeRow4)super.copy();
            if (grantEntry != null)
                copy.grantEntry = grantEntry.copy();
            if (tableItem != null)
                copy.tableItem = tableItem.copyColumn();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return copy;
    }
}
