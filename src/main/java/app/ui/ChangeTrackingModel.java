package app.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Table model that lists file changes by action and path.
 *
 */
public class ChangeTrackingModel extends BaseTableModel {
    private DefaultTableColumnModel columnModel;
    /**
     * Per-action tallies. Only insertEntry changes them, and nothing here resets them.
     */
    private int modifiedCount;
    private int addedCount;
    private int deletedCount;
    private int conflictedCount;
    
	/**
	 * Row order of the table. sortByColumn reorders this list in place.
	 */
	protected List<FileReference> entries;
    
    /**
     * Constructor. Create change tracking model class.
     */
    public ChangeTrackingModel() {
        super();
        
        // Each instance builds its own column model. Column 0 is the action and column 1 the path,
        // matching getValueAt.
        columnModel = new DefaultTableColumnModel();
        
        TableColumn col;

        col = new TableColumn();
        col.setHeaderValue(Messages.get("VCLogTableModel.columnAction", "Action"));
        col.setPreferredWidth(120);
        col.setMinWidth(70);
        columnModel.addColumn(col);

        col = new TableColumn();
        col.setHeaderValue(Messages.get("VCLogTableModel.columnPath", "Path"));
        // The large preferred width lets the path take most of the table's width.
        col.setPreferredWidth(1000);
        columnModel.addColumn(col);

        entries = new ArrayList<FileReference>();
    }

    /**
     * Add table entry to the table model.
     * 
     * @param status change status
     * @param path the location of the file
     * @param label file details
     */
    public void addEntry(ActionType status, String path, String label) {
		insertEntry(new FileReference(status, path, label));
    }
    
    /**
     * Add table entry to the table model.
     * @param status change status
     * @param path the location of the file
     */
    public void addEntry(ActionType status, String path) {
		insertEntry(new FileReference(status, path));
    }
    
    /**
     * Add table entry to the table model.
     * @param ref the file to insert into the model
     */
    private void insertEntry(FileReference ref) {
        // The new row's index. With 3 rows, the added row is reported at index 3.
        int oldSize = entries.size();
        entries.add(ref);
		
		ActionType a = ref.source;
		// DELETED and REMOVED share one counter. An action not listed here is still stored but
		// raises no counter.
		switch (a) {
			case ADDED:
				addedCount++;
				break;
				
			case DELETED:
			case REMOVED:
				deletedCount ++;
				break;
				
			case UPDATED:
				modifiedCount ++;
				break;
				
			case CONFLICTED:
				conflictedCount++;
				break;
		}
        
        // Fired after the add so that listeners find the row already present at oldSize.
        fireTableRowsInserted(oldSize, oldSize);
    }

    /**
     * Sort entries at the column using the sort order and then fires table data change event.
     * @param column index of the column used in sorting
     * @param sortAscending force ascending sort order
     */
    public void sortByColumn(int column, boolean sortAscending) {
        // Any row may move, so a full data-changed event is fired instead of per-row events.
        Collections.sort(entries, new ColumnComparator(this, column, sortAscending));
        fireTableDataChanged();
    }
    
    /**
     * Get number of rows in table model.
     * @return number of rows in table model
     */
    public int getRowCount() {
        return entries.size();
    }

    /**
     * Get count of added entries in table.
     * @return count of added entries in table
     */
	public int getAddedCount() 
	{
		return addedCount;
	}

    /**
     * Get count of conflicted entries in table.
     * @return count if conflicted entries in table
     */
	public int getConflictedCount() 
	{
		return conflictedCount;
	}

    /**
     * Get count of deleted entries in table.
     * @return count if deleted entries in table
     */
	public int getDeletedCount() 
	{
		return deletedCount;
	}

    /**
     * Get count of modified or updated entries in table.
     * @return count if updated entries in table
     */
	public int getModifiedCount() 
	{
		return modifiedCount;
	}
	
    /**
     * Get number of columns in table model.
     * @return number of columns in table model
     */
    public int getColumnCount() {
        return columnModel.getColumnCount();
    }
    
    /**
     * Get column name at index.
     * @param column index which to fetch the column name
     * @return name of column
     */
    public String getColumnName(int column) {
        TableColumn col = columnModel.getColumn(column);
        return (String)col.getHeaderValue();
    }

    /**
     * Determines, by column number, whether cell is editable.
     * @param row cell row location
     * @param column cell column location
     * @return false if cell can not be edited; true if cell can be edited
     */
    public boolean isCellEditable(int row, int column) {
        return false;
    }
        
    /**
     * Gets status of log entry at row.
     * @param row the row of the log entry
     * @return the action of the row
     */
    public ActionType getActionAt(final int row) {
        ActionType retval = null;
	
        // An out-of-range row gives null instead of throwing.
        if (row >= 0 && row < getRowCount()) {
            retval = entries.get(row).source;
        }
    
        return retval;
    }
    
    /**
     * Gets path of log entry at row
     * @param row the row of the log entry
     * @return the path marking the entry
     */
    public String getPathAt(final int row) {
        String retval = null;
        
        if (row >= 0 && row < getRowCount()) {
            retval = entries.get(row).path;
        }
        
        return retval;
    }

    /**
     * Get value at cell.
     * @param row cell row location
     * @param column cell column location
     * @return the cell value or null if not found
     */
    public Object getValueAt(int row, int column) {
        Object retval = null;

        // Only columns 0 and 1 hold data. Any other column, or an out-of-range row, gives null.
        if (row >= 0 && row < getRowCount()) {
            switch (column) {
            case 0:
                retval = entries.get(row).source;
                break;
            case 1:
                retval = entries.get(row).path;
                break;
            }
        }
        
        return retval;
    }

    /**
     * Gets detail for entry at row
     * @param row the row of the log entry
     * @return the detail of the entry
     */
    public String getDetailAt(final int row) {
        String retval = null;
        
        if (row >= 0 && row < getRowCount()) {
	          retval = entries.get(row).fileAs;
        }
        
        return retval;
    }
    
    /**
     * Gets path for entry at row
     * @param row the row of the log entry
     * @return the path of the entry
     */
    public String getRowPathAt(final int row) {
        String retval = null;
        
        if (row >= 0 && row < getRowCount()) {
            retval = entries.get(row).path;
        }
        
        return retval;
    }
    
    /**
     * Get column model for table.
     * @return the table column model instance
     */
    @Override
    public TableColumnModel getColumnModel() {
        return columnModel;
    }
    
    /**
     * No-op. Rows are only ever added, so the action counts stay in step with entries.
     */
    @Override
    public void removeRow2(int row) {
        // DO NOTHING
        
    }

    @Override
    public void moveRowUp(int row) {
        // DO NOTHING
        
    }

    @Override
    public Class<?> getColumnClass(int col) {
        // Column 0 holds ActionType values. Declaring String makes the default renderer show them
        // through toString.
        return String.class;
    }

    /**
     * No-op, so entries and counts survive a clear request.
     */
    @Override
    public void clear() {
        // DO NOTHING
    }
}
