package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * This class is the table model for the quota pane.
 */
public class QuotaTableModel extends BaseTableModel {
	/** the column collection */
	private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();

	static {
		// Built once and shared by every instance. The column order here must match the indexes 0
		// to 3 used by getValueAt, setValueAt and getColumnClass.
		TableColumn column = new TableColumn();
		column.setHeaderValue(" ");
		column.setPreferredWidth(20);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("QuotaModel.columnTablespace", "Tablespace"));
		column.setPreferredWidth(150);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("QuotaModel.columnQuotaSize", "Quota Size"));
		column.setPreferredWidth(80);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("QuotaModel.columnSizeType", "Size Type"));
		column.setPreferredWidth(80);
		columnModel.addColumn(column);
	}

	/** 
	 * Create the model for the given quotas.
	 * @param quotas the list of quotas
	 */
	public QuotaTableModel(ArrayList quotas) {
		super();
	    setQuotas(quotas);
	}

	/**
	 * Set the list of quota entries.
	 * @param quotas the list of quotas
	 */
	public void setQuotas(ArrayList quotas) {
		// A null list leaves the current rows unchanged; a non-null one replaces them all.
		if (quotas != null) {
			cells.clear();
			for (int i=0; i<quotas.size(); i++) {
				SpaceQuota quota = (SpaceQuota) quotas.get(i);
				// Each row keeps the quota and a duplicate, so getCheckedPairLists can compare the
				// edited entry against its counterpart.
				SpaceQuota duplicate = quota.duplicate();
				RowEntry cell = new RowEntry(quota, duplicate);
				cells.add(cell);
			}
		}
	}

	/**
	 * Answer the number of rows in the table.
	 * @return the integer number of rows in the table
	 */
	public int getRowCount() {
		return (cells != null) ? cells.size() : 0;
	}

	/**
	 * Return the class of the specified column.
	 * @param columnIndex the column we're asking for
	 * @return the Class type of the specified column
	 */
	public Class getColumnClass(int columnIndex) {
		Class type = null;
		if (columnIndex == 0) {
			type = ImageIcon.class;
		} else if (columnIndex == 1) {
			type = String.class;
		} else if (columnIndex == 2) {
			type = String.class;
		} else if (columnIndex == 3) {			
			type = String.class;
		}
		return type;
	}
	
	/**
	 * Answer the number of columns in the table.
	 * @return the integer size of the columns
	 */
	public int getColumnCount() {
		return columnModel.getColumnCount();
	}

	/**
	 * Answer the name of the column.
	 * @param columnIndex the index of the header name requested
	 * @return the name of the column
	 */
	public String getColumnName(int columnIndex) {
		return (String) columnModel.getColumn(columnIndex).getHeaderValue();
	}

	public boolean isCellEditable(int rowIndex, int columnIndex) {
		// Nothing is editable unless getReorderable() is true, and even then only the size (2) and
		// unit (3) columns.
		if (!getReorderable()) {
			return false;
		}

		if (columnIndex <= 1) {
			return false;
		}
		return true;
	}
	
	/**
	 * Answer the value of the cell of the specified row and column.
	 * @param rowIndex the row model index
	 * @param columnIndex the column model index
	 * @return the object contained inside the specified cell
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		Object value = null;
		if (cells == null || rowIndex < 0 || rowIndex >= cells.size()) {
			return value;
		}
		RowEntry record = getRowObject(rowIndex);
		SpaceQuota quota = (SpaceQuota) record.getObject();
		if (quota == null) {
			return value;
		}
		
		if (columnIndex == 0) {
			value = SpaceQuota.getIcon();
		} else if (columnIndex == 1) {
			value = quota.name;
		} else if (columnIndex == 2) {
			// Only numeric sizes are converted to the row's unit for display; the none and
			// unlimited labels show as stored. setValueAt applies the reverse conversion, so the
			// two calls must stay paired.
			if (!quota.size.equals(SpaceQuota.NONE_LABEL) &&
			    !quota.size.equals(SpaceQuota.UNLIMITED_LABEL)) {
			    value = SizeUnit.convert(SizeUnit.SIZE_KBYTES, quota.size, quota.unit);
			} else {
				value = quota.size;
			}
		} else if (columnIndex == 3) {
			value = quota.unit;
		} else {
			value = "";
		}
		return value;
	}
	
  	public void setValueAt(Object value, int rowIndex, int columnIndex) {
		if (cells == null || rowIndex < 0 || rowIndex >= cells.size()) {
			return;
		}
		RowEntry record = getRowObject(rowIndex);
		SpaceQuota quota = (SpaceQuota) record.getObject();
		if (!isCellChanged(rowIndex, columnIndex, value)) {
			return;
		}

		if (columnIndex == 2 ) {
			String sizeText = (String) value;
			if (sizeText.equals(SpaceQuota.NONE_LABEL) ||
				sizeText.equals(SpaceQuota.UNLIMITED_LABEL)) {
				// Label sizes carry no unit.
				quota.unit = null;
				quota.size = sizeText;
			} else {
				// A number typed into a row that had a label defaults to kilobytes.
				if (quota.unit == null) {
					quota.unit = SizeUnit.SIZE_KBYTES;
				}
				quota.size = SizeUnit.convert(quota.unit, sizeText, SizeUnit.SIZE_KBYTES);
			}
			// Size and unit display depend on each other, so editing one repaints the other
			// column.
			fireTableCellUpdated(rowIndex, columnIndex + 1);
		} else if (columnIndex == 3 && value instanceof SizeUnit) {
			quota.unit = (SizeUnit) value;
			fireTableCellUpdated(rowIndex, columnIndex - 1);
		}

		// This is also reached for column 3 when the value is not a SizeUnit.
		getRowObject(rowIndex).modified = isCellChanged(rowIndex, columnIndex, value);
	}

	//-------------------------------------------------------------------------
	//                          helper methods
	//-------------------------------------------------------------------------

	public void moveRowUp(int rowIndex) {
		// no implementation
	}
	
	public void moveRowDown(int rowIndex) {
		// no implementation
	}
	
	public void addRow() {
		// no implementation
	}
	
	/**
	 * Get a pair of lists, the 'left' and 'rights', to be compared
	 * @return the pair of list
	 */
	public ArrayList[] getCheckedPairLists() {
		ArrayList lists[] = new ArrayList[2];
		ArrayList left = new ArrayList();
		ArrayList right = new ArrayList();
		lists[0] = left;
		lists[1] = right;
		
		for (int i=0; i<cells.size(); i++) {
			RowEntry record = getRowObject(i);
			// Only rows whose pair differs are returned, with original and edited entries at the
			// same index in both lists.
			boolean different = SpaceQuota.isDifferent((SpaceQuota)record.getOriginal(), (SpaceQuota)record.getObject());
			if (different) {
				left.add(record.getOriginal());
				right.add(record.getObject());
			}
		}
		return lists;
	}
	
	/**
	 * Get the list of quota entries that have been removed
	 * during the edit session.
	 * @return the list of quotas
	 */
	public ArrayList getRemovedItems() {
		return null;
	}
	
	/**
	 * Get the column model of the table.
	 * @return the table's column model 
	 */
	public TableColumnModel getColumnModel() {
		return columnModel;
	}
}
