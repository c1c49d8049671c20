/*
 * Edits the files or directories of a tablespace as a four-column table of name, type, size and
 * size unit. Rows live in fileSet.children and are paired index by index with RowEntry objects in
 * the inherited cells list, which track each row's original and its inserted, deleted and modified
 * state; both lists must change together. When editing is enabled, a placeholder row whose display
 * value equals owner waits for new input. After editing, getDeletedRows, getInsertedRows and
 * getChangedRows read the pending changes from the row entries.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class TablespaceFileTableModel extends BaseTableModel
{
    private static final String DIR_TYPE = "DIR";
    /**
     * This text is also the display value that marks an untouched placeholder row.
     */
    private String owner = "";
    /**
     * Static, so every instance shares one column model with its headers and widths.
     */
    private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
    private TablespaceInfo fileSet = null;
    private TablespaceInfo originalFileSet = null;
    private boolean editable = true;
    private boolean directoryMode = false;

    static
    {
        TableColumn col = new TableColumn();
        col.setHeaderValue(Messages
            .get("TablespaceFileDB2Model.columnFileName", "File / Device Name")); //$NON-NLS-1$ //$NON-NLS-2$
        col.setPreferredWidth(250);
        columnModel.addColumn(col);
        col = new TableColumn();
        col.setHeaderValue(Messages
            .get("TablespaceFileDB2Model.columnType", "Type")); //$NON-NLS-1$ //$NON-NLS-2$
        col.setPreferredWidth(50);
        columnModel.addColumn(col);
        col = new TableColumn();
        col.setHeaderValue(Messages
            .get("TablespaceFileDB2Model.columnSize", "Size")); //$NON-NLS-1$ //$NON-NLS-2$
        col.setPreferredWidth(50);
        columnModel.addColumn(col);
        col = new TableColumn();
        col.setHeaderValue(Messages
            .get("TablespaceFileDB2Model.columnSizeType", "Size Type")); //$NON-NLS-1$ //$NON-NLS-2$
        col.setPreferredWidth(70);
        columnModel.addColumn(col);
    }

    public TablespaceFileTableModel(String owner) 
    {
        this.owner = owner;
    }

    public TablespaceFileTableModel(String owner, TablespaceInfo originalFileSet, TablespaceInfo fileSet)
    {
        this.owner = owner;
        setFileSets(originalFileSet, fileSet);
    }

    public void setDirectoryMode(boolean directoryMode)
    {
        this.directoryMode = directoryMode;
        fireTableDataChanged();
    }

    /**
     * Rows are paired by index, so when fileSet is non-null, originalFileSet must be non-null and
     * have at least as many children. A null fileSet leaves cells as they were.
     */
    public void setFileSets(TablespaceInfo originalFileSet, TablespaceInfo fileSet)
    {
        this.fileSet = fileSet;
        this.originalFileSet = originalFileSet;

        if(this.fileSet != null)
        {
            cells.clear();

            for(int i = 0; i < this.fileSet.children.size(); ++i)
            {
                final ColumnInfo2 q = (ColumnInfo2) this.fileSet.children.get(i);
                final ColumnInfo2 qOriginal = (ColumnInfo2) this.originalFileSet.children.get(i);
                final RowEntry r = new RowEntry(q, qOriginal);
                cells.add(r);
            }

            // The placeholder is appended to fileSet.children itself.
            if (editable) appendRow();
        }
    }

    @Override
    public int getRowCount() 
    {
        // Counts fileSet.children, so a placeholder row is included.
        if(this.fileSet != null && this.fileSet.children != null)
        {
            return this.fileSet.children.size();
        }
        else
            return 0;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Class getColumnClass(int columnIndex) 
    {
        // All four columns report String; any other index gets null.
        if(columnIndex == 0) return String.class;
        else if(columnIndex == 1) return String.class;
        else if(columnIndex == 2) return String.class;
        else if(columnIndex == 3) return String.class;
        else return null;
    }

    @Override
    public int getColumnCount() 
    {
        return columnModel.getColumnCount();
    }

    @Override
    public String getColumnName(int columnIndex) 
    {
       return (String)columnModel.getColumn(columnIndex).getHeaderValue();
    }

    /**
     * When the model is not editable nothing can be edited, and in directory mode only the name
     * column can be. Otherwise size and size unit are always editable, while name and type need
     * getReorderable() or a row inserted in this model; for example, column 0 of a loaded row is
     * read-only unless getReorderable() is true.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) 
    {
    	if(!editable) return false;
    	
    	if(this.directoryMode && (columnIndex == 1 || columnIndex == 2 || columnIndex == 3))
    		return false;

    	RowEntry entry = getRowObject(rowIndex);
        if ((getReorderable() || entry.inserted || columnIndex == 2 || columnIndex == 3)) 
        	return true;
        return false;
    }

    @Override
    public boolean setRowValue(int rowIndex, int columnIndex, Object o) 
    {
    	// Compares the new value with the cell of the row's own original. setValueAt stores
    	// the result in entry.modified.
    	Object original = getRowObject(rowIndex).getOriginal();
    	// For an inserted row there is no original, so the list stays empty and getCellValue
    	// yields null as the value to compare against.
    	ArrayList originals = new ArrayList();
    	if (original != null) originals.add(original);
    	return compare(o,
            getCellValue(originals, 0, columnIndex));
    }

    /**
     * Reads column values from a ColumnInfo2 list: 0 is displayValue, 1 is catalog or DIR_TYPE in
     * directory mode, 2 is the stored kilobyte value in c.name converted to the row's unit, and 3
     * is the unit. A null list or an index outside it gives null, while a missing value, or
     * directory mode in columns 2 and 3, gives an empty string.
     */
    public Object getCellValue(Object children, int rowIndex, int columnIndex)
    {
        ArrayList objects = (ArrayList) children;
        if(objects != null && rowIndex >= 0 && rowIndex < objects.size())
        {
            ColumnInfo2 c = (ColumnInfo2) objects.get(rowIndex);
            if(columnIndex == 0)
            {
                if(c.displayValue != null)
                    return c.displayValue;
            }
            else if(columnIndex == 1)
            {
                if(this.directoryMode) 
                {
                	return DIR_TYPE;
                }
                else if(c.catalog != null)
                {
                	return c.catalog;
                }
            }
            else if(columnIndex == 2)
            {
                if(this.directoryMode)
                {
                    return "";
                }
                else
                {
                    return SizeUnit.convert(SizeUnit.SIZE_KBYTES, c.name, c.sizeUnit);
                }
            }
            else if(columnIndex == 3)
            {
                if(this.directoryMode)
                {
                    return "";
                }
                else
                {
                    if(c.sizeUnit != null)
                        return c.sizeUnit;
                }
            }

            return "";
        }
        else return null;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) 
    {
        if (fileSet != null)
            return getCellValue(fileSet.children, rowIndex, columnIndex);
        return null;
    }

    @Override
    public void setValueAt(Object o, int rowIndex, int columnIndex) 
    {
        if( fileSet != null && fileSet.children != null
                && rowIndex >= 0 && rowIndex < fileSet.children.size() )
        {
            RowEntry entry = getRowObject(rowIndex);
            // An unchanged value leaves the row and its modified flag untouched.
            if (!isCellChanged(rowIndex, columnIndex, o)) return;

            final ColumnInfo2 q = (ColumnInfo2) fileSet.children.get(rowIndex);
            if(columnIndex == 0)
            {
                q.displayValue = (String) o;
            }
            else if(columnIndex == 1)
            {
                q.catalog = (String )o;
            }
            else if(columnIndex == 2)
            {
                // sizes are stored in kilobytes
                q.name = SizeUnit.convert(q.sizeUnit, (String) o, SizeUnit.SIZE_KBYTES);
            }
            else if(columnIndex == 3)
            {
                // Changing the unit changes how the stored kilobytes are shown, so the size cell
                // in the previous column is redrawn.
                q.sizeUnit = (SizeUnit) o;
                fireTableCellUpdated(rowIndex, columnIndex-1);
            }

            // The modified flag reflects every column of the row.
            boolean modified = false;
            // Each column's current value is compared with the original's, and one difference is
            // enough to mark the row.
            for (int c = 0; c < getColumnCount(); ++c)
                modified |= setRowValue(rowIndex, c, getCellValue(fileSet.children, rowIndex, c));
            entry.modified = modified;
        }
    }

	/**
	 * The editing flag affects later isCellEditable calls and whether setFileSets adds a
	 * placeholder; existing placeholders stay.
	 */
	public void enableEditing() 
    {
		editable = true;
	}

	public void disableEditing() 
    {
		editable = false;
	}

    @Override
    public void appendRow()
    {
        // Inserts the placeholder at index size, which removeRow2 accepts as the end of the list.
        if(fileSet != null && fileSet.children != null)
            removeRow2(fileSet.children.size()); // Append
    }

    @Override
    public void removeRow2(int rowIndex)
    {
        // Only while getHeaderVisible() is true, and for an index from 0 to size inclusive; the
        // placeholder goes into fileSet.children and cells at the same index so the two stay
        // aligned, and it has no original.
        if(getHeaderVisible() && fileSet != null && fileSet.children != null
                && rowIndex >= 0 && rowIndex <= fileSet.children.size())
        {
            ColumnInfo2 q = new ColumnInfo2();
            q.sizeUnit = SizeUnit.SIZE_MBYTES;
            q.name = "5120";
            q.catalog = "FILE";
            // A display value equal to owner marks the row as an unedited placeholder for
            // isRowLocked and getInsertedRows.
            q.displayValue = owner;

            fileSet.children.add(rowIndex, q);
            final RowEntry r = new RowEntry(q, null, true, false, false);
            cells.add(rowIndex, r);
            this.fireTableDataChanged();
        }
    }

    /**
     * Inserted rows are physically removed from both lists. Existing rows are only flagged
     * deleted, so they stay listed and show up in getDeletedRows. fileSet must be non-null here.
     */
    @Override
    public void moveRowUp(int rowIndex)
    {
         //Removes or marks rows for removal
         RowEntry entry = getRowObject(rowIndex);
         // Nothing happens unless getResizable() is true or the row was inserted here.
         if (getResizable() || entry.inserted)
         {
             // Flag item as deleted
             entry.deleted = true;
             
             if (entry.inserted) 
             {
                fileSet.children.remove(rowIndex);
                cells.remove(rowIndex);
                this.fireTableRowsDeleted(rowIndex, rowIndex);
             }
             else
             {
                 this.fireTableRowsUpdated(rowIndex, rowIndex);
             }
         }
    }

    @Override
    public boolean hasRowFilter()
    {
        // Checks the last row; with no rows the index is -1, which isRowLocked treats as locked,
        // so the result is true.
        return isRowLocked(getRowCount() - 1);
    }

    @Override
    public boolean isRowLocked(int rowIndex)
    {
        // fileSet must be non-null. Any index outside the list counts as locked, and an index
        // inside it is locked while its display value still equals owner.
        if (rowIndex >= 0 && rowIndex < fileSet.children.size())
        {
            ColumnInfo2 c = (ColumnInfo2) fileSet.children.get(rowIndex);
            return owner.equals(c.displayValue);
        }
        return true;
    }

    public ArrayList getFileList()
    {
        // Returns the live list, with placeholders and deleted-but-kept rows included.
        return fileSet.children;
    }

    @Override
    public TableColumnModel getColumnModel()
    {
        return columnModel;
    }

    public ArrayList getDeletedRows()
    {
        ArrayList addedFileList = new ArrayList();

        for(int i = 0; i < this.cells.size(); ++i)
        {
            RowEntry entry = getRowObject(i);
            // Rows inserted here have no original and are removed outright by moveRowUp, so only
            // loaded rows appear, each as its original.
            if(entry.deleted && !entry.inserted)
            {
                final ColumnInfo2 q = (ColumnInfo2) entry.getOriginal();
                addedFileList.add(q);
            }
        }

        return addedFileList;
    }

    public ArrayList getInsertedRows()
    {
        ArrayList removedFileList = new ArrayList();

        for(int i = 0; i < this.cells.size(); ++i)
        {
            RowEntry entry = getRowObject(i);
            // Only inserted, undeleted rows whose display value differs from owner count, so an
            // untouched placeholder is left out.
            if(entry.inserted && !entry.deleted)
            {
                ColumnInfo2 c = (ColumnInfo2) entry.getObject();
                if (!owner.equals(c.displayValue))
                {
                    removedFileList.add(entry.getObject());
                }
            }
        }

        return removedFileList;
    }

    /**
     * Returns two parallel lists: index 0 holds the originals and index 1 the edited items, one
     * pair per modified loaded row that is not deleted.
     */
    public ArrayList[] getChangedRows()
    {
        ArrayList changedOriginalList = new ArrayList();
        ArrayList changedItemList = new ArrayList();
        ArrayList[] changedList = new ArrayList[] {changedOriginalList, changedItemList};

        for(int i = 0; i < this.cells.size(); ++i)
        {
            RowEntry entry = getRowObject(i);
            if (entry.modified && !entry.deleted && !entry.inserted)
            {
                final ColumnInfo2 qOriginal = (ColumnInfo2) entry.getOriginal();
                final ColumnInfo2 q = (ColumnInfo2) entry.getObject();
                changedOriginalList.add(qOriginal);
                changedItemList.add(q);
            }
        }

        return changedList;
    }
}
