/*
 * Privilege row for one column offering Select and Update levels at indexes 0 and 1. When built
 * with a ColumnMetadata, levels are read from and written to that descriptor; otherwise they live
 * in the inherited levels array and getDescriptor builds a fresh descriptor from them.
 */
package app.ui;

public class PrivilegeRow extends PrivilegeItem {

    /**
     * Shared by every instance; both constructors point privileges at it and size levels to its
     * two entries.
     */
    private static String[] privilegeNames = { "Select", "Update" };

    private String _testDBName;
    private TableColumn2 _tableInfo;
    private ColumnMetadata _columnDescriptor;

    public PrivilegeRow(String columnName, boolean allSelected) {
        super(columnName, allSelected);
        privileges = privilegeNames;
        levels = new int[privilegeNames.length];

        _columnName = columnName;
    }

    public PrivilegeRow(TableColumn2 tableInfo, ColumnMetadata columnDescriptor,
                        String columnName, boolean allSelected) {
        super(tableInfo._name, allSelected);
        privileges = privilegeNames;
        levels = new int[privilegeNames.length];

        this._testDBName = columnName;

        this._tableInfo = tableInfo;
        this._columnDescriptor = columnDescriptor;
    }

    @Override
    public ColumnMetadata getDescriptor() {
        if (_columnDescriptor != null) {
            return _columnDescriptor;
        }

        // Without a stored descriptor this makes a new object on each call, so changing its
        // privilege fields does not change this row's levels; the name comes from the table info
        // when present, else from _columnName.
        ColumnMetadata descr = new ColumnMetadata("", "", _tableInfo != null ? _tableInfo._name : _columnName,
                _testDBName);
        descr.selectPrivilege = super.getPrivilegeLevel(0);
        descr.updatePrivilege = super.getPrivilegeLevel(1);

        return descr;
    }

    @Override
    public int getPrivilegeLevel(int index) {
        if (_columnDescriptor == null) {
            return super.getPrivilegeLevel(index);
        }

        switch (index) {
            case 0:
                return _columnDescriptor.selectPrivilege;
                
            case 1:
                return _columnDescriptor.updatePrivilege;
        }
        // In descriptor mode any index other than 0 or 1 reads as 0, and setPrivilegeLevel ignores
        // such indexes in the same way.
        return 0;
    }

    @Override
    public void setPrivilegeLevel(int index, int level) {
        if (_columnDescriptor == null) {
            super.setPrivilegeLevel(index, level);
        } else {
            switch (index) {
                case 0:
                    _columnDescriptor.selectPrivilege = level;
                    break;

                case 1:
                    _columnDescriptor.updatePrivilege = level;
                    break;
            }
        }
    }

    @Override
    public PrivilegeItem copy() {
        PrivilegeRow copy = null;

        try {
            // If super.copy or the cast fails the result is null; a failure in either replacement
            // below still returns the copy with the fields replaced so far.
            copy = (PrivilegeRow) super.copy();

            if (_columnDescriptor != null) {
                copy._columnDescriptor = _columnDescriptor.copy();
            }

            if (_tableInfo != null) {
                copy._tableInfo = _tableInfo.copyColumn();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return copy;
    }

}
