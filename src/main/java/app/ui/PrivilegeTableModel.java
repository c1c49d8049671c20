package app.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Table model for displaying and editing privilege flags. 
 */
public class PrivilegeTableModel extends BaseTableModel {
	/** The column model built from the layout information. */
	private DefaultTableColumnModel columnModel = null;
	
	/** The row list. */
	private ArrayList rows = new ArrayList();
	
	/** The number of leading columns that are not privilege flags. */
	private int fixedColumnCount = 0;
	
	/** Map of original row objects to their change entries. */
	private HashMap changeMap = null;
	
	/**
	 * Constructor.
	 * 
	 * @param inChangeSet Set used to track changes.
	 * @param inLayoutInfo The column layout information. 
	 * @param inRowList The table data rows.
	 */
	public PrivilegeTableModel(HashMap inChangeSet, ObjectPrivilege inLayoutInfo, ArrayList inRowList) {
		// setupColumns sets fixedColumnCount, which every privilege lookup subtracts from the
		// column index.
		setupColumns(inLayoutInfo);
		loadData(inChangeSet, inLayoutInfo, inRowList);
	}
	
	/**
	 * Sets the table row data.
	 * 
	 * @param inChangeSet Map used to track changes.
	 * @param inLayoutInfo The column layout information.
	 * @param inRowList The table data rows.
	 */
	public void loadData(HashMap inChangeSet, ObjectPrivilege inLayoutInfo, ArrayList inRowList) {
		// assign the row data
		rows = inRowList;
		// Both the list and the map are kept by reference; edits are written straight into the
		// caller's map.
		changeMap = inChangeSet;
	}
	
	/**
	 * Test whether the row and column cell is editable.
	 * Both row and column numbers must be within the valid range of this table
	 * model. The column layout should be pre-setup before calling this method.
	 * 
	 * @param inRow The row index.
	 * @param inColumn The column index.
	 * @return true if the cell is editable, otherwise false.
	 */
	public boolean isCellEditable(int inRow, int inColumn) {
		// Only privilege columns, at fixedColumnCount and above, are editable, and only while
		// getReorderable is true.
		return getReorderable() && inColumn >= fixedColumnCount;
	}
	
	/**
	 * Sets up the columns for the specified column layout information.
	 * 
	 * @param inLayoutInfo The column layout information.
	 */
	public void setupColumns(ObjectPrivilege inLayoutInfo) {
		// A null layout leaves the previous columns and fixedColumnCount unchanged.
		if (inLayoutInfo != null) {
			// create the column objects
			columnModel = new DefaultTableColumnModel();
			
			// add the node icon image placeholder column
			fixedColumnCount = 0;
			TableColumn iconColumn = new TableColumn();
			iconColumn.setHeaderValue(" ");
			iconColumn.setPreferredWidth(20);
			columnModel.addColumn(iconColumn);
			fixedColumnCount++;
			
			// add the grantee name column
			TableColumn nameColumn = new TableColumn();
			nameColumn.setHeaderValue(inLayoutInfo.getGranteeTypeLabel());
			nameColumn.setPreferredWidth(inLayoutInfo.getDefaultWidth());
			columnModel.addColumn(nameColumn);
			fixedColumnCount++;
			
			// Privilege i lands in column i + fixedColumnCount; with the two fixed columns,
			// privilege 0 is column 2.
			int columnCount = inLayoutInfo.getPrivilegeCount();
			
			// add one column per privilege
			for (int i = 0; i < columnCount; i++) {
				TableColumn keyColumn = new TableColumn();
				keyColumn.setHeaderValue(inLayoutInfo.getPrivilegeName(i));
				keyColumn.setPreferredWidth(50);
				columnModel.addColumn(keyColumn);
			}
		}
	}
	
	/**
	 * Gets the column class for the specified index.
	 * The column index must be within the valid range of this table model.
	 * 
	 * @param inColumn The column index.
	 * @return The table column class.
	 */
	public Class getColumnClass(int inColumn) {
		// Every column past 1 carries CellValue2, matching what getCellValue returns.
		if (inColumn == 0)
			return ImageIcon.class;
		else if (inColumn == 1)
			return String.class;
		else
			return CellValue2.class;
	}

	/**
	 * Gets the label for the specified column.
	 * The column index must be within the valid range of this table model.
	 * 
	 * @param inColumn The column index.
	 * @return The column name.
	 */
	public String getColumnName(int inColumn) {
		// Without a column model every name is empty and getColumnCount is 0.
		if (columnModel != null)
			return (String) columnModel.getColumn(inColumn).getHeaderValue();
		else
			return "";
	}
	
	/**
	 * Gets the number of fixed columns for the current model.
	 * 
	 * @return The number of columns which are not privilege flags.
	 */
	public int getFixedColumnCount() {
		return fixedColumnCount;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void discardChanges() {
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void moveRowUp(int inRow) {
	}

	/**
	 * {@inheritDoc}
	 */
	public void removeRow2(int inRow) {
	}
	
	// table interface methods
	public TableColumnModel getColumnModel() {
		return columnModel;
	}

	/**
	 * {@inheritDoc}
	 */
	public int getColumnCount() {
		return (columnModel != null ? columnModel.getColumnCount() : 0);
	}

	/**
	 * {@inheritDoc}
	 */
	public int getRowCount() {
		return (rows != null ? rows.size() : 0);
	}
	
	/**
	 * Gets the row object, using the modified copy if one exists.
	 * 
	 * @param inRow The row index.
	 * @return The row object, or null if the row is out of range.
	 */
	public Object getRowObject2(int inRow) {
		// changeMap must be non-null whenever rows has entries; it is read without a check.
		if (rows != null && inRow >= 0 && inRow < rows.size()) {
			// get the original table entry
			ObjectPrivilege original = (ObjectPrivilege) rows.get(inRow);
			
			// check for modified table object in this map
			RowEntry change = (RowEntry) changeMap.get(original);
			
			if (change != null)
				// get the modified object
				return change.getObject();
			else
				// get the unchanged original object
				return original;
		}
		
		return null;
	}

	/**
	 * Gets the cell value for the specified row and column.
	 * The row and column index must be within the valid range of this table
	 * model.
	 * 
	 * @param inRow The row index.
	 * @param inColumn The column index.
	 * @return The cell value.
	 */
	public Object getValueAt(int inRow, int inColumn) {
		if (rows != null) {
			return getCellValue(rows, inRow, inColumn);
		}
		else {
			return null;
		}
	}
	
	/**
	 * Gets the cell value for the specified row and column from the given
	 * row list, using the modified copy of the row if one exists.
	 * 
	 * @param inRowData The row list.
	 * @param inRow The row index.
	 * @param inColumn The column index.
	 * @return The cell value.
	 */	
	public Object getCellValue(Object inRowData, int inRow, int inColumn) {
		ArrayList rowlist = (ArrayList) inRowData;
		ObjectPrivilege rowobject = null;
		RowEntry change = null;
		
		// load the table if defined
		if (rowlist != null && inRow >= 0 && inRow < rowlist.size()) {
			// get the original table entry
			ObjectPrivilege original = (ObjectPrivilege) rowlist.get(inRow);
			
			// check for modified table object in this map
			change = (RowEntry) changeMap.get(original);
			
			if (change != null)
				// get the modified object
				rowobject = (ObjectPrivilege) change.getObject();
			else
				// get the unchanged original object
				rowobject = original;
		} else {
			return null;
		}
		// A change entry holding a null object makes the whole row show as empty.
		if (rowobject == null) return null;
		
		// Column 1 appends @host only when a host name is set; type ab with host h1 gives ab@h1.
		if (inColumn == 0)
			return rowobject.getIcon();
		else if (inColumn == 1)
			return rowobject.getObjectType() + (rowobject.getHostName() != null && rowobject.getHostName().length() != 0 ? "@" + rowobject.getHostName() : "");
		else {
			// The pair is the current flag and the original flag; unedited rows pair the flag with
			// itself, so equal flags mean the cell is unchanged.
			CellValue2 value = null;
			
			// pair the current flag with the original one
			if (change != null) {
				ObjectPrivilege originalValue = (ObjectPrivilege) change.getOriginal();
				value = new CellValue2(rowobject.getPrivilegeFlag(inColumn - fixedColumnCount), originalValue.getPrivilegeFlag(inColumn - fixedColumnCount));
			}
			else {
				int flag = rowobject.getPrivilegeFlag(inColumn - fixedColumnCount);
				value = new CellValue2(flag, flag);
			}
			
			return value;
		}
	}
	
	/**
	 * Sets the object value for the specified row and column.
	 * The row and column index must be within the valid range of this table
	 * model.
	 * 
	 * @param inValue The object value to set.
	 * @param inRow The row index.
	 * @param inColumn The column index.
	 */
	public void setValueAt(Object inValue, int inRow, int inColumn) {
		if (rows != null && inRow >= 0 && inRow < rows.size()) {
			// get the original entry
			ObjectPrivilege original = (ObjectPrivilege) rows.get(inRow);
			// Looked up before the unchanged check, which reads the same map through getValueAt.
			RowEntry change = (RowEntry) changeMap.get(original);
			
			// exit if the cell value is unchanged
			if (!isCellChanged(inRow, inColumn, inValue))
				return;
			
			// Only firstFlag of the incoming value is stored; its secondFlag is ignored.
			CellValue2 cv = (CellValue2) inValue;
						
			// The first edit of a row copies the original and keys the entry by the original
			// object, so later edits of any column update the same copy.
			if (change == null) {
				// make a copy of the original
				ObjectPrivilege modified = original.copy();
				change = new RowEntry(modified, original);
				
				// modify the new object
				modified.setPrivilegeFlag(inColumn - fixedColumnCount, cv.firstFlag);
				
				// store the change
				changeMap.put(original, change);
				// Stays true even if a later edit restores the original flag; getChanges filters
				// such rows by comparing privileges.
				change.modified = true;
			}
			else {
				change.modified = true;
				
				// modify the existing change object
				ObjectPrivilege modified = (ObjectPrivilege) change.getObject();
				modified.setPrivilegeFlag(inColumn - fixedColumnCount, cv.firstFlag);
			}
		}
	}
	
	/**
	 * Checks if two cell values differ in their first flag.
	 * 
	 * @param original The first value.
	 * @param modified The second value.
	 * @return true if exactly one value is null or the first flags differ.
	 */
	public boolean isChanged(CellValue2 original, CellValue2 modified) {
		// Two nulls count as unchanged; otherwise only firstFlag is compared.
		if (original != null && modified != null)
			return (original.firstFlag != modified.firstFlag);
		else if ((original == null && modified != null) || (original != null && modified == null))
			return true;
		else
			return false;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public boolean isCellChanged(int inRow, int inColumn, Object inValue) {
		// get the default value or return
		CellValue2 original = (CellValue2) getValueAt(inRow, inColumn);
		// A value that is not a CellValue2 throws ClassCastException.
		CellValue2 modified = (CellValue2) inValue;
		
		// check for changed values
		return isChanged(original, modified);
	}
	
	/**
	 * Collects the original and modified objects of all rows whose privileges
	 * changed.
	 * 
	 * @return Two lists: the original objects and the modified objects.
	 */
	public ArrayList[] getChanges() {
		// create an unmodified array
		ArrayList origArray = new ArrayList();
		ArrayList newArray = new ArrayList();
		ArrayList[] transactions = new ArrayList[] { origArray, newArray };
		
		// Only entries whose privileges still differ are returned, and the two lists stay
		// index-aligned: original i pairs with modified i.
		if (changeMap != null) {
			// iterate through the map collecting all edited records
			Collection c = changeMap.values();
			Iterator iterator = c.iterator();
			
			while (iterator.hasNext()) {
				// get the next edit
				RowEntry change = (RowEntry) iterator.next();
				
				// compare the original and modified privileges
				ObjectPrivilege originalEntryValue = (ObjectPrivilege) change.getOriginal();
				ObjectPrivilege modifiedEntryValue = (ObjectPrivilege) change.getObject();
				
				if (ObjectPrivilege.hasDifferentPrivileges(originalEntryValue, modifiedEntryValue)) {
					// add the modified object
					newArray.add(change.getObject());
					// add the original object
					origArray.add(change.getOriginal());
				}
			}
		}
		
		// The lists are new on every call; the change map is not cleared here.
		return transactions;
	}
}
