/*
 * An editable table model over the FileSpec log files of a DatabaseInfo. Each current row is
 * paired with the original at the same index in a RowEntry held in the inherited cells list. An
 * edit writes into the current FileSpec, and then every column is compared with the original to
 * set the row's modified flag. Rows inserted here, rows flagged deleted and rows modified are
 * gathered by the collect methods, which walk cells by those flags. Column headers and widths come
 * from one static column model shared by all instances.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class LogFilesTableModel extends BaseTableModel
{
	private String location = "";
	/**
	 * This is filled once in the static block at the end, so every instance shares the same five
	 * columns and headers.
	 */
	private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
    private boolean editable = true;
	private DatabaseInfo current = null;
	private DatabaseInfo original = null;

	private static final int COLUMN_FILENAME = 0;
	/**
	 * Index 1 is the narrow unnamed column between file name and location, and it has no constant.
	 */
	private static final int COLUMN_LOCATION = 2;
	private static final int COLUMN_SIZE = 3;
	private static final int COLUMN_SIZETYPE = 4;

	public LogFilesTableModel(String location)
	{
		// This directory is given to each new row made by insertNewRow.
		this.location = location;
	}

	public void setData(DatabaseInfo original, DatabaseInfo current)
	{
		this.current = current;
		this.original = original;
		if (this.current != null)
		{
		    // An empty list is created so the loop and later inserts have a list to work on.
		    if (this.current.logFiles == null) this.current.logFiles = new ArrayList();
		    // Clearing first makes the rebuild replace earlier entries instead of adding to them.
		    cells.clear();
			for (int i = 0; i < this.current.logFiles.size(); i++)
			{
				FileSpec f = (FileSpec) this.current.logFiles.get(i);
				// Rows are paired by position, so original.logFiles needs at least as many entries
				// as current.logFiles.
				FileSpec origFile = (FileSpec) this.original.logFiles.get(i);
				RowEntry entry = new RowEntry(f, origFile);
				cells.add(entry);
			}
			// appendNewRow adds a row only when getHeaderVisible() is true.
			if (editable) appendNewRow(); // add an empty row as last row
		}
	}

    public int getRowCount()
	{
	    if (current == null || current.logFiles == null) return 0;
        // This counts the list directly, so an appended blank row is included.
        return current.logFiles.size();
	}
	
	public Class getColumnClass(int columnIndex)
	{
		if (columnIndex == COLUMN_FILENAME) 	return String.class;
	    if (columnIndex == 1) 					return String.class;
		if (columnIndex == COLUMN_LOCATION) 	return String.class;
		if (columnIndex == COLUMN_SIZE) 		return String.class;
		if (columnIndex == COLUMN_SIZETYPE) 	return String.class;
		return null;
	}

	public int getColumnCount()
	{
		return columnModel.getColumnCount();
	}

	public String getColumnName(int columnIndex)
	{
		return (String) columnModel.getColumn(columnIndex).getHeaderValue();
	}

	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
	    if (editable == false) return false;

		RowEntry rowEntry = this.getRowObject(rowIndex);
		// When getReorderable() is false, rows loaded from the original allow only the size and
		// size type columns. Rows inserted here stay fully editable.
		if (getReorderable() == false &&
				rowEntry.inserted == false &&
				columnIndex != COLUMN_SIZE &&
				columnIndex != COLUMN_SIZETYPE) return false;

		return true;
	}

    public boolean setRowValue(int rowIndex, int columnIndex, Object aValue)
    {
        // Returns what compare gives for the value against the original FileSpec's cell at the
        // same row. setValueAt ORs these results over all columns.
        return compare(aValue, getCellValue(original.logFiles, rowIndex, columnIndex));
    }

    public Object getCellValue(Object val, int rowIndex, int columnIndex)
    {
        ArrayList list = (ArrayList)val;
        // A null list or out-of-range row gives null. An in-range row with an unknown column index
        // gives the empty string.
        if (list != null && rowIndex >= 0 && rowIndex < list.size())
        {
            FileSpec fileSpec = (FileSpec) list.get(rowIndex);
    
            if (columnIndex == COLUMN_FILENAME)
            {
                return fileSpec.logicalName;
            }
            if (columnIndex == 1)
            {
                return "";
            }
            if (columnIndex == COLUMN_LOCATION)
            {
                return fileSpec.directory;
            }
            if (columnIndex == COLUMN_SIZE)
            {
                // recompute size based on unit selected
                return SizeUnit.convert(SizeUnit.SIZE_KBYTES, fileSpec.fileGroup, fileSpec.sizeUnit); 
            }
            if (columnIndex == COLUMN_SIZETYPE)
            {
                return fileSpec.sizeUnit;
            }
        }
        else return null;
        
        return "";
    }

	public Object getValueAt(int rowIndex, int columnIndex)
	{
		if (current != null) return getCellValue(current.logFiles, rowIndex, columnIndex);
		else return null;
	}

	public void setValueAt(Object aValue, int rowIndex, int columnIndex)
	{
		if (current != null && current.logFiles != null && rowIndex >= 0 && rowIndex < current.logFiles.size())
		{
		    // When isCellChanged reports no change, nothing is written and the modified flag keeps
		    // its value.
		    if (isCellChanged(rowIndex, columnIndex, aValue) == false) return;

			FileSpec fileSpec = (FileSpec) current.logFiles.get(rowIndex);

			if (columnIndex == COLUMN_FILENAME)

			{
				fileSpec.logicalName = (String) aValue;
			}
			else if (columnIndex == 1)
			{
				// Column 1 also writes directory, while getCellValue always shows that column as
				// the empty string.
				fileSpec.directory = (String) aValue;
			}
			else if (columnIndex == COLUMN_LOCATION)
			{
				fileSpec.directory = (String) aValue;
			}
			else if (columnIndex == COLUMN_SIZE)
			{
				// store the size in kilobytes, converted from the unit selected
				fileSpec.fileGroup = SizeUnit.convert(fileSpec.sizeUnit, (String) aValue, SizeUnit.SIZE_KBYTES);
			}
			else if (columnIndex == COLUMN_SIZETYPE)
			{
			    // the size column shows the stored size in the newly selected unit
				fileSpec.sizeUnit = (SizeUnit) aValue;
                fireTableCellUpdated(rowIndex, COLUMN_SIZE);
			}

			RowEntry rowEntry = this.getRowObject(rowIndex);
			boolean modified = false;
			// The modified flag is rebuilt over every column, not just the edited one. Because
			// setRowValue is on the left of ||, it is called for every column.
			for (int c = 0; c < getColumnCount(); c++)
				modified = this.setRowValue(rowIndex, c, getCellValue(current.logFiles, rowIndex, c)) || modified;
			rowEntry.modified = modified;
		}
	}

    public void enableEditing()
    {
        this.editable = true;
    }

    public void disableEditing()
    {
        this.editable = false;
    }
    
	// insert a log file at end of list
	public void appendNewRow()
	{
	    // Inserting at index size places the row after the last one.
	    if (current != null && current.logFiles != null) insertNewRow(current.logFiles.size());
	}

	public void insertNewRow(int rowIndex)
	{
		// Nothing happens unless getHeaderVisible() is true and rowIndex is between 0 and size
		// inclusive.
		if (getHeaderVisible() && current != null && current.logFiles != null &&
		        rowIndex >= 0 && rowIndex <= current.logFiles.size())
		{
			// The location comes from the constructor, and the unit is set to kilobytes.
			FileSpec fs = new FileSpec(1, "", "", this.location, "5120", "-1", "10", "%");
			fs.sizeUnit = SizeUnit.SIZE_KBYTES;
			current.logFiles.add(rowIndex, fs);
			// The entry has no original. It goes into cells at the same index as the FileSpec, so
			// the two lists stay aligned.
			RowEntry newEntry = new RowEntry(fs, null, true, false, false);
			cells.add(rowIndex, newEntry);
			// The whole table is refreshed because every row after the insert shifts down.
			this.fireTableDataChanged();
		}
	}

	public void moveRowUp(int rowIndex)
	{
		RowEntry rowEntry = this.getRowObject(rowIndex);
		// Acts only when getResizable() is true or the row was inserted here. An inserted row is
		// removed at once from both current.logFiles and cells. Any other row stays in place, is
		// flagged deleted, and is repainted.
		if (getResizable() || rowEntry.inserted)
		{
    		// mark row as deleted
    		rowEntry.deleted = true;
    		if (rowEntry.inserted) // a newly added row is removed directly
    		{
    			current.logFiles.remove(rowIndex);
    			cells.remove(rowIndex);
    			this.fireTableRowsDeleted(rowIndex, rowIndex);
    		}
    		else
    		{
    		    fireTableRowsUpdated(rowIndex, rowIndex);
    		}
		}
	}
	
	public boolean hasRowFilter() 
	{
	    // True when there are no rows or the last FileSpec is empty.
	    return isRowLocked(getRowCount() - 1);
	}

	// true if the row is out of range or empty
    public boolean isRowLocked(int row)
    {
        // Requires a non-null current and log file list.
        if (row >= 0 && row < current.logFiles.size())
        {
            FileSpec fspec = (FileSpec) current.logFiles.get(row);
            return fspec.isEmpty();
        }
        return true;
    }

    public ArrayList getCurrentRows()
	{
		// Returns the live list, so any change the caller makes shows in the table.
		return current.logFiles;
	}

	public TableColumnModel getColumnModel()
	{
		return columnModel;
	}

	// an ArrayList of FileSpec
	public ArrayList getUpdatedRows()
	{
		// Returns the originals of rows flagged deleted that were not inserted here, without
		// copying them.
		return collectUpdatedRows(false);
	}
	
	// an ArrayList of FileSpec
	public ArrayList collectUpdatedRows(boolean copyObject)
	{
		ArrayList updatedRows = new ArrayList();
		for (int i=0; i<cells.size(); i++)
		{
			RowEntry rowEntry = this.getRowObject(i);
			if (rowEntry.deleted == true && rowEntry.inserted == false)
			{
				FileSpec fs = (FileSpec) rowEntry.getOriginal();
				if (copyObject) updatedRows.add(fs.copy());
				else updatedRows.add(fs);
			}
		}
		return updatedRows;
	}

	// an ArrayList of FileSpec
	public ArrayList getDeletedRows()
	{
		return collectDeletedRows(false);
	}

	// an ArrayList of FileSpec
	public ArrayList collectDeletedRows(boolean copyObject)
	{
		ArrayList deletedRows = new ArrayList();
		for (int i=0; i<cells.size(); i++)
		{
			RowEntry rowEntry = this.getRowObject(i);
			// Picks rows inserted here and not flagged deleted, and skips ones that are still
			// empty, such as a trailing blank row.
			if (rowEntry.inserted == true && rowEntry.deleted == false)
			{
				FileSpec fs = (FileSpec) rowEntry.getObject();
				if (fs.isEmpty() == false)
				{
					if (copyObject) deletedRows.add(fs.copy());
					else deletedRows.add(fs);
				}
			}
		}
		return deletedRows;
	}

	// return ArrayList[] - idx 0 is original object list, idx 1 is current object list
	public ArrayList[] getChangedRows()
	{
		return collectChangedRows(false);
	}

	// return ArrayList[] - idx 0 is original object list, idx 1 is current object list
	public ArrayList[] collectChangedRows(boolean copyObject)
	{
		ArrayList list1 = new ArrayList();
		ArrayList list2 = new ArrayList();
		ArrayList[] changedRows = new ArrayList[] {list1, list2};
		for (int i=0; i<cells.size(); i++)
		{
			RowEntry rowEntry = this.getRowObject(i);
			// Only rows that are modified, not deleted and not inserted are kept. Each original
			// and its current row go to the same position in the two lists.
			if (rowEntry.modified == true && rowEntry.deleted == false && rowEntry.inserted == false)
			{
				FileSpec origFs = (FileSpec) rowEntry.getOriginal();
				FileSpec currFs = (FileSpec) rowEntry.getObject();
				if (copyObject == true)
				{
					changedRows[0].add(origFs.copy());
					changedRows[1].add(currFs.copy());
				}
				else
				{
					changedRows[0].add(origFs);
					changedRows[1].add(currFs);
				}
			}
		}
		return changedRows;
	}
	
	/**
	 * Runs once when the class loads. These five columns fix getColumnCount and getColumnName for
	 * every instance, and their order must match the column indexes used above.
	 */
	static 
	{
        TableColumn column;
		
		column = new TableColumn();
		column.setHeaderValue(Messages.get("LogFilesModel.ColumnName-FileName", "File Name"));
		column.setPreferredWidth(125);
		columnModel.addColumn(column);
		
		column = new TableColumn();
		column.setHeaderValue(" ");
        column.setPreferredWidth(25);
        columnModel.addColumn(column);
		
		column = new TableColumn();
		column.setHeaderValue(Messages.get("LogFilesModel.ColumnName-Location", "Location"));
		column.setPreferredWidth(335);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("LogFilesModel.ColumnName-Size", "Size"));
		column.setPreferredWidth(90);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("LogFilesModel.ColumnName-SizeType", "Size Type"));
		column.setPreferredWidth(90);
		columnModel.addColumn(column);
	}
}
