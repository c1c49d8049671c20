/*
 * Table model for a role-permission grid with a Permit checkbox column and a Database Role text
 * column. Its column model is built once in a static block and shared by every instance. The model
 * holds no rows: getRowCount returns 0, getValueAt returns an empty string and the mutators do
 * nothing. Only the editable flag changes state.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

@SuppressWarnings("rawtypes")
public class UserAccessRoleModel extends BaseTableModel {
	private static final DefaultTableColumnModel columnModel;	
	static {
		columnModel = new DefaultTableColumnModel();
		TableColumn column = new TableColumn();
		column.setHeaderValue(Messages.get("UserAccessRoleModel.columnPermit", "Permit"));
		column.setPreferredWidth(150);
		columnModel.addColumn(column);

		column = new TableColumn();
		column.setHeaderValue(Messages.get("UserAccessRoleModel.columnDatabaseRole", "Database Role"));
		column.setPreferredWidth(150);
		columnModel.addColumn(column);
	}

	
	/**
	 * Starts true. When it is false no cell is editable; otherwise only the Permit column is.
	 */
	private boolean editable = true;

	@Override
	public int getRowCount() {
		return 0;
	}

	@Override
	public Class getColumnClass(int columnIndex) {
		// Indexes past 1 get null, which matches the two columns built in the static block.
		if (columnIndex == 0)
			return Boolean.class;
		else if (columnIndex == 1)
			return String.class;
		else
			return null;
	}

	@Override
	public int getColumnCount() {
		// The count comes from the shared column model, so it is 2.
		return columnModel.getColumnCount();
	}

	@Override
	public String getColumnName(int columnIndex) {
		return (String) columnModel.getColumn(columnIndex).getHeaderValue();
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		if (!editable) {
			return false;
		}
		if (columnIndex == 0) {
			return true;
		}
		return false;
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		return "";
	}

	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
	}

	public void clear() {
	}

	public void enableEditing() {
		editable = true;
	}

	public void disableEditing() {
		editable = false;
	}

	@Override
	public void removeRow(int row) {
	}

	public ArrayList getRowList() {
		return null;
	}

	@Override
	public TableColumnModel getColumnModel() {
		return columnModel;
	}

	@Override
	public void moveRowUp(int row) {
	}

}
