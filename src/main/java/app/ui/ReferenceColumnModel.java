/*
 * A PrivilegeItem for one table column with two options, Select at index 0 and References at index
 * 1. Built from a name alone, it keeps levels in the inherited array; built from a TableColumn2
 * and ColumnMetadata, privilege reads and writes go straight to that metadata instead.
 * getDescriptor returns that metadata, or else a new one filled from the levels.
 */
package app.ui;

public class ReferenceColumnModel extends PrivilegeItem {

    /* data members */
    private static String[] COLUMN_OPTIONS;
    private String ownerName;
    private TableColumn2 sourceColumn;
    private ColumnMetadata columnState;

    static {
        COLUMN_OPTIONS = new String[]{"Select", "References"};
    }

    public ReferenceColumnModel(String itemName, boolean isParent) {
        super(itemName, isParent);
        this.privileges = ReferenceColumnModel.COLUMN_OPTIONS;
        // One level slot per option, so two entries.
        this.levels = new int[this.privileges.length];
        this._columnName = itemName;
    }

    public ReferenceColumnModel(TableColumn2 tableColumn, ColumnMetadata colState, String dbUserName_,
                    boolean isParent) {
        super(tableColumn._name, isParent);
        this.privileges = ReferenceColumnModel.COLUMN_OPTIONS;
        this.levels = new int[this.privileges.length];
        this.ownerName = dbUserName_;
        this.sourceColumn = tableColumn;
        this.columnState = colState;
    }

    @Override
    public ColumnMetadata getDescriptor() {
        if (this.columnState != null) {
            return this.columnState;
        }
        // Built fresh on each call, so changes made to the returned object do not reach this item.
        final ColumnMetadata colDescriptor = new ColumnMetadata("", "", this.sourceColumn != null ? this.sourceColumn._name : this._columnName, this.ownerName);
        colDescriptor.selectPrivilege = super.getPrivilegeLevel(0);
        colDescriptor.referencesPrivilege = super.getPrivilegeLevel(1);
        return colDescriptor;
    }

    @Override
    public int getPrivilegeLevel(final int priv) {
        if (this.columnState == null) {
            return super.getPrivilegeLevel(priv);
        }
        // Any index other than 0 or 1 reads as 0.
        switch (priv) {
            case 0: {
                return this.columnState.selectPrivilege;
            }
            case 1: {
                return this.columnState.referencesPrivilege;
            }
            default: {
                return 0;
            }
        }
    }

    @Override
    public void setPrivilegeLevel(final int priv, final int level) {
        if (this.columnState == null) {
            super.setPrivilegeLevel(priv, level);
        }
        else {
            switch (priv) {
                case 0: {
                    this.columnState.selectPrivilege = level;
                    break;
                }
                case 1: {
                    this.columnState.referencesPrivilege = level;
                    break;
                }
            }
        }
    }

    @Override
    public PrivilegeItem copy() {
        ReferenceColumnModel tableColumnItem = null;
        try {
            // Replaces columnState and sourceColumn with the results of their own copy methods; if
            // anything throws, the trace is printed and whatever was assigned so far is returned,
            // which is null when super.copy failed.
            tableColumnItem = (ReferenceColumnModel) super.copy();
            if (this.columnState != null) {
                tableColumnItem.columnState = this.columnState.copy();
            }
            if (this.sourceColumn != null) {
                tableColumnItem.sourceColumn = this.sourceColumn.copyColumn();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return tableColumnItem;
    }
}
