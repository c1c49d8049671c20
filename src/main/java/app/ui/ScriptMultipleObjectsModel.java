package app.ui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Table model for scripting several objects at once. Its seven columns are status, type, name,
 * type again, owner schema, database and source server. Rows live in a private ArrayList filled
 * from the constructor's list. setRowStatus updates a row's status and repaints only that row.
 * getSelectedItems gathers the items whose isSuccessful() is true.
 */
public class ScriptMultipleObjectsModel extends AbstractTableModel {

	/**
	 * One static column model, so its columns and widths are the same for every instance.
	 */
	private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
	/**
	 * Created as an ArrayList and never reassigned, which the cast in getValueAt relies on.
	 */
	private List<Scriptable> items = new ArrayList<Scriptable>();

	static {
		TableColumn stateColumn = new TableColumn();
		stateColumn.setHeaderValue(" ");
		stateColumn.setPreferredWidth(20);
		columnModel.addColumn(stateColumn);

		TableColumn selectedColumn = new TableColumn();
		selectedColumn.setHeaderValue(" ");
		selectedColumn.setPreferredWidth(20);
		columnModel.addColumn(selectedColumn);
		
		TableColumn objectName = new TableColumn();
		objectName.setHeaderValue(Messages.get(
				"ScriptMultipleObjectsModel.column-ObjectName", "Object Name"));
		objectName.setPreferredWidth(120);
		columnModel.addColumn(objectName);

		TableColumn objectType = new TableColumn();
		objectType.setHeaderValue(Messages.get(
				"ScriptMultipleObjectsModel.column-ObjectType", "Object Type"));
		objectType.setPreferredWidth(100);
		columnModel.addColumn(objectType);

		TableColumn ownerColumn = new TableColumn();
		ownerColumn.setHeaderValue(Messages.get(
				"ScriptMultipleObjectsModel.column-Owner", "Owner"));
		ownerColumn.setPreferredWidth(120);
		columnModel.addColumn(ownerColumn);

		TableColumn databaseColumn = new TableColumn();
		databaseColumn.setHeaderValue(Messages.get(
				"ScriptMultipleObjectsModel.column-Database", "Database"));
		databaseColumn.setPreferredWidth(120);
		columnModel.addColumn(databaseColumn);

		TableColumn serverColumn = new TableColumn();
		serverColumn.setHeaderValue(Messages.get(
				"ScriptMultipleObjectsModel.column-Server", "Server"));
		serverColumn.setPreferredWidth(130);
		columnModel.addColumn(serverColumn);
	}

	public ScriptMultipleObjectsModel(List<Scriptable> t) {
		setList(t);
	}

	private void setList(List<Scriptable> t) {
		// Copies the elements into the model's own list, so later changes to the caller's list
		// don't add or remove rows; a null list throws NullPointerException.
		this.items.addAll(t);
	}

	/**
	 * Returns the live internal list: changes made through it alter the rows without firing any
	 * table event.
	 */
	public List getList() {
		return this.items;
	}

	public String getColumnName(int columnIndex) {

		// An index with no column gives an empty header instead of an exception.
		String colName = "";
		try {
			colName = (String) columnModel.getColumn(columnIndex)
					.getHeaderValue();
		} catch (Exception e) {
		}
		return colName;
	}

	public Class getColumnClass(int columnIndex) {
		// Every column reports String, whatever getValueAt returns for it.
		return String.class;
	}

	public int getColumnCount() {
		if (columnModel != null) {
			return columnModel.getColumnCount();
		} else {
			return 0;
		}
	}

	@Override
	public int getRowCount() {

		if (items != null) {
			return items.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getValueAt(int rowIndex, int columnIndex) {
		ArrayList<Scriptable> l = (ArrayList<Scriptable>) items;

		// A row outside 0..size-1 gives null rather than throwing.
		if (l == null || rowIndex < 0 || rowIndex >= l.size())
			return null;

		Scriptable s = l.get(rowIndex);

		// A null element gives null in every column.
		if (s != null) {
			switch (columnIndex) {
			case 0:
				return s.getStatus();
			case 1:
				return s.getType();
			case 2:
				return s.getName();
			case 3:
				return s.getType();
			case 4:
				return s.getSchema();
			case 5:
				return s.getDatabase();
			case 6:
				// The Server column shows the name of the item's source.
				return s.getSource().getName();
			}
		}

		return null;
	}

	public TableColumnModel getColumnModel() {
		return columnModel;
	}

	public void setRowStatus(String status, int rowNum) {
		// rowNum must be in range, or List.get throws before anything changes.
		Scriptable s = items.get(rowNum);
		s.setStatus(status);
		// Only this row is redrawn after the status change.
		this.fireTableRowsUpdated(rowNum, rowNum);
	}
	
	/**
	 * Returns a new list, in row order, of the items whose isSuccessful() is true.
	 */
	public ArrayList getSelectedItems() {
		ArrayList l = new ArrayList();
		for(Scriptable s : items){
			if(s.isSuccessful()){
				l.add(s);
			}
		}
		return l;
	}
}
