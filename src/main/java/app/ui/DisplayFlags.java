/*
 * Set of column-display flags: selectedOnly, primaryKeys and allColumns act as one exclusive
 * choice, while visibleOnly, sortable and editable are independent switches. matches decides from
 * the exclusive choice whether a column is shown.
 */
package app.ui;

/**
 * Holds the flags that determine which columns are included.
 */
public class DisplayFlags
{
    private boolean selectedOnly;
    private boolean primaryKeys;
    private boolean allColumns;
    private boolean visibleOnly;
    private boolean sortable;
    private boolean editable;

    public DisplayFlags() {}

    /**
     * The argument is not read; this constructor always turns on allColumns, visibleOnly, sortable
     * and editable, leaving the other two false.
     */
    public DisplayFlags(boolean force) {
        allColumns = true;
        visibleOnly = true;
        sortable = true;
        editable = true;
    }

    public DisplayFlags(DisplayFlags flags) {
        this.selectedOnly = flags.selectedOnly;
        this.primaryKeys = flags.primaryKeys;
        this.allColumns = flags.allColumns;
        this.visibleOnly = flags.visibleOnly;
        this.sortable = flags.sortable;
        this.editable = flags.editable;
    }

    public boolean matches(Column col) {
        // With selectedOnly as the choice this returns false for every column, since only
        // allColumns, or a primary key under primaryKeys, passes.
        if (allColumns || (primaryKeys && col.isPrimaryKey())) return true;
        return false;
    }

    public void setSelectedOnly(boolean boo) {
        // Passing false changes nothing; a choice is only cleared by setting another of the three
        // to true.
        if (boo) {
            this.selectedOnly = true;
            this.primaryKeys = false;
            this.allColumns = false;
        }
    }

    public boolean getSelectedOnly()
    {
        return selectedOnly;
    }

    public void setPrimaryKeys(boolean boo)
    {
        if (boo) {
            this.selectedOnly = false;
            this.primaryKeys = true;
            this.allColumns = false;
        }
    }

    public boolean getPrimaryKeys()
    {
        return primaryKeys;
    }

    public void setAllColumns(boolean boo)
    {
        if (boo) {
            this.selectedOnly = false;
            this.primaryKeys = false;
            this.allColumns = true;
        }
    }

    public boolean getAllColumns()
    {
        return allColumns;
    }

    public void setVisibleOnly(boolean visibleOnly)
    {
        this.visibleOnly = visibleOnly;
    }

    public boolean getVisibleOnly()
    {
        return visibleOnly;
    }

    public void setSortable(boolean sortable)
    {
        this.sortable = sortable;
    }

    public boolean getSortable()
    {
        return sortable;
    }

    public void setEditable(boolean editable)
    {
        this.editable = editable;
    }

    public boolean getEditable()
    {
        return editable;
    }
}
