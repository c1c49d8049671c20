package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * A table model for locked objects
 *
 */
public class LocksObjectTableModel extends RowListTableModel {

	/**
	 * current column model
	 */
	private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();

	/**
	 * list of data rows
	 */
	private ArrayList rows = null;

	/**
	 * true if model is enabled for actions
	 */
	private boolean enabled = false;
	
	private ImageIcon icon = EditorResources.getIcon("TREE_CONN_LOCKSOBJECTS");
	
	/**
	 * static initialization of column model
	 */
	static {
		TableColumn column = null;
		
		// Column 0 is the icon column. It gets a single space as its header instead of a message.
		column = new TableColumn();
		column.setHeaderValue(" ");
		column.setPreferredWidth(20);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("DB2zOSLocksObjectModel.columnName", "Name"));
		column.setPreferredWidth(150);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("DB2zOSLocksObjectModel.columnSchema", "Schema"));
		column.setPreferredWidth(150);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("DB2zOSLocksObjectModel.columnSpace", "Space"));
		column.setPreferredWidth(150);
		columnModel.addColumn(column);
	
	}

	/**
	 * creates new locked objects table model
	 */
	public LocksObjectTableModel(final ArrayList l) {
		// The header array is sized from the shared column model, which gives four entries. The
		// caller's list is kept in rows and read directly.
		super(new String[columnModel.getColumnCount()], l);
		rows = l;
	}


	/**
	 * gets table model row count
	 */
	@Override
	public int getRowCount() {
		int result = 0;

		if (rows != null) {
			result = rows.size();
		}
	
		return result;
	}

	/**
	 * gets table model column class at column index
	 *
	 * @param columnIndex int column index
	 *
	 * @return Class
	 */
	@Override
	public Class getColumnClass(int columnIndex) {
		
		Class result = null;

		if (columnIndex == 0) {		
			result = ImageIcon.class;
		}
		
		else if (columnIndex == 1) {
			result = String.class;
		} else if (columnIndex == 2) {
			result = String.class;
		} else if (columnIndex == 3) {
			result = String.class;
		}

		return result;
	}

	/**
	 * gets table model column count
	 *
	 * @return int
	 */
	@Override
	public int getColumnCount() {
		return columnModel.getColumnCount();
	}

	/**
	 * get table model column name at column index
	 *
	 * @param columnIndex index of column in table model
	 *
	 * @return column name
	 */
	@Override
	public String getColumnName(int columnIndex) {
		return (String) columnModel.getColumn(columnIndex).getHeaderValue();
	}

	/**
	 * indicates if cell can be edited
	 *
	 * @param rowIndex row index of cell
	 * @param columnIndex column index of cell
	 *
	 * @return true if cell at position can be edited
	 */
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}

	/**
	 * gets value of cell at row and column
	 *
	 * @param rowIndex row index
	 * @param columnIndex column index
	 *
	 * @return cell value if available
	 */
	public Object getCellValue(Object rowsList, int rowIndex, int columnIndex) {
		Object result = null;
		final ArrayList rows = (ArrayList) rowsList;

		if (rows != null && rowIndex >= 0 && rowIndex < rows.size()) {			
			final LockInfo lockInfo = (LockInfo) rows.get(rowIndex);

			if (columnIndex == 0) {
				result = icon;
			} else if (columnIndex == 1) {
				// The "Name" column shows lockTimeout. A null or empty value is shown as "SYSTEM".
				result = lockInfo.lockTimeout;
				if (result == null || result.equals("")) {
					result = "SYSTEM";
				}
			} else if (columnIndex == 2) {
				// The "Schema" column shows lockHolder, and the "Space" column below shows
				// lockRequest.
				result = lockInfo.lockHolder;
				
			} else if (columnIndex == 3) {
				result = lockInfo.lockRequest;
			} else {
				result = "";
			}
		}

		return result;
	}

	/**
	 * gets table model value at row and column
	 *
	 * @param rowIndex row index
	 * @param columnIndex column index
	 *
	 * @return table model value
	 */
	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		
		Object result = null;

		if (rows != null) {
			result = getCellValue(rows, rowIndex, columnIndex);
		}
		
		return result;
	}

	/**
	 * ignores values set into table model; cells are read-only
	 *
	 * @param rowIndex row index
	 * @param columnIndex column index
	 */
	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
	}
	
	/**
	 * sets value into cell at row and col
	 *
	 * @param row row index of cell
	 * @param col column index of cell
	 * @param value new value of cell
	 *
	 * @return boolean true if value was set successfully
	 */
	public boolean setCellValue(int row, int col, Object value) {
		// Always refuses the value, in line with isCellEditable.
		return false;
	}

	/**
	 * enables model
	 */
	public void enable() {
		enabled = true;
	}

	/**
	 * disables model
	 */
	public void disable() {
		enabled = false;
	}

	/**
	 * gets column model
	 * 
	 * @return TableColumnModel
	 */
	@Override
	public TableColumnModel getColumnModel() {
		return columnModel;
	}
	
	
	
}
