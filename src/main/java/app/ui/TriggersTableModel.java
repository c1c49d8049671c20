package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only table of triggers. The column model is static and shared by all instances, so its
 * column order must match getColumnClass and getCellValue.
 */
public class TriggersTableModel extends RowListTableModel {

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
	
	private ImageIcon icon = EditorResources.getIcon("TREE_CONN_TRIGGERS");

	
	/**
	 * static initialization of column model
	 */
	static {
		// Column 0 is the icon column. It gets a single space as its header instead of a message.
		TableColumn column = null;
		
		column = new TableColumn();
		column.setHeaderValue(" ");
		column.setPreferredWidth(20);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("InfTriggersModel.columnOwner", "Owner"));
		column.setPreferredWidth(100);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("InfTriggersModel.columnName", "Name"));
		column.setPreferredWidth(125);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("InfTriggersModel.columnTableOwner", "Table Owner"));
		column.setPreferredWidth(100);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("InfTriggersModel.columnTableName", "Table Name"));
		column.setPreferredWidth(125);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("InfTriggersModel.columnEvent", "Event"));
		column.setPreferredWidth(125);
		columnModel.addColumn(column);

	}

	/**
	 * creates new triggers table model
	 */
	public TriggersTableModel(final ArrayList triggers) {
		// The header array is sized from the shared column model, which gives six entries. The
		// same list is kept in rows, so changes to the caller's list show up in the table.
		super(new String[columnModel.getColumnCount()], triggers);
		rows = triggers;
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
		} else if (columnIndex == 1) {
			result = String.class;
		} else if (columnIndex == 2) {
			result = String.class;
		} else if (columnIndex == 3) {
			result = String.class;
		} else if (columnIndex == 4) {
			result = String.class;
		} else if (columnIndex == 5) {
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
	 * gets value of trigger list at row and column
	 *
	 * @param rowIndex trigger index
	 * @param columnIndex column index
	 *
	 * @return cell value if available
	 */
	public Object getCellValue(Object rowsList, int rowIndex, int columnIndex) {
		Object result = null;
		final ArrayList rows = (ArrayList) rowsList;

		if (rows != null && rowIndex >= 0 && rowIndex < rows.size()) {			
			final TriggerDef trigger = (TriggerDef) rows.get(rowIndex);

			if (columnIndex == 0) {
				result = icon;
			} else if (columnIndex == 1) {
				result = trigger._schema;
			} else if (columnIndex == 2) {
				result = trigger._name;
			} else if (columnIndex == 3) {
				result = trigger.catalog;
			} else if (columnIndex == 4) {
				result = trigger.tableName;
			} else if (columnIndex == 5) {
				result = trigger.body;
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
