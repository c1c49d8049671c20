/*
 * A read-only table model that shows a list of DatabaseInfo rows in four columns: a connection
 * icon, the name, the status text and the create time. Column headers and widths are built once in
 * a static block and shared by every instance. The column count, column names and column model all
 * come from that block. getValueAt passes the list given to the constructor to cellValue, which
 * picks the field for each cell.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class DatabaseListModel2 extends RowListTableModel {
	/**
	 * Built once in the static initializer and shared by all instances, so a header or width
	 * changed here changes every table that uses this model.
	 */
	private static final DefaultTableColumnModel columnModel;
	private ArrayList databases = null;
	private boolean loading = false;
	private ImageIcon connectionIcon;

	static { // space
		columnModel = new DefaultTableColumnModel();
	    TableColumn column4 = new TableColumn();
	    column4.setHeaderValue(" ");
	    column4.setPreferredWidth(20);
	    columnModel.addColumn(column4);
	    // name
	    column4 = new TableColumn();
	    column4.setHeaderValue(Messages.get("MSDatabasesModel.columnName", "Name"));
	    column4.setPreferredWidth(175);
	    columnModel.addColumn(column4);
	    // status
	    column4 = new TableColumn();
	    column4.setHeaderValue(Messages.get("MSDatabasesModel.columnStatus", "Status"));
	    column4.setPreferredWidth(90);
	    columnModel.addColumn(column4);
	    // create time
	    column4 = new TableColumn();
	    column4.setHeaderValue(Messages.get("MSDatabasesModel.columnCreated", "Created"));
	    column4.setPreferredWidth(150);
	    columnModel.addColumn(column4);
	}

	public DatabaseListModel2(ArrayList list1) {
		// The superclass gets a name array as long as the shared column model (four entries, all
		// null). The visible names come from getColumnName instead.
		super(new String[columnModel.getColumnCount()], list1);
		databases = list1;
		connectionIcon = EditorResources.getIcon("TREE_CONN_DATABASE");
	}

	/**
	 * A null list counts as zero rows, so an empty table shows instead of an exception.
	 */
	public int getRowCount() {
		int i = 0;
		if( databases != null ) { i = databases.size(); }
		return i;
	}

	/**
	 * These types match what cellValue returns for each index: 0 is the icon, 3 is the Timestamp.
	 * Any index above 3 gets null.
	 */
	public Class getColumnClass(int column) {
		if( column == 0 ) { return ImageIcon.class; }
		if( column == 1 ) { return String.class; }
		if( column == 2 ) { return String.class; }
		if( column == 3 ) { return Timestamp.class; }
		return null;
	}

	public int getColumnCount() {
		return columnModel.getColumnCount();
	}

	public String getColumnName(int column) {
		return (String)columnModel.getColumn(column).getHeaderValue();
	}

	public boolean isCellEditable(int row, int column) {
		return false;
	}

	public Object cellValue(Object obj, int row, int column) {
		Object val = null;
		ArrayList al = (ArrayList)obj;
		// A row outside the list gives null. For example, row 5 of a 3-element list returns null
		// without reading the list.
		if( al == null || row < 0 || row >= al.size() ) { val = null; }
		else {
			DatabaseInfo info = (DatabaseInfo)al.get(row);
			// Columns beyond 3 give an empty string rather than null.
			if( column == 0 ) { val = connectionIcon; }
			else if( column == 1 ) { val = info._database; }
			else if( column == 2 ) { val = info.status.toString(); }
			else if( column == 3 ) { val = info.createTime; }
			else { val = ""; }
		}
		return val;
	}

	public Object getValueAt(int row, int column) {
		Object val = null;
		if( databases != null ) { val = cellValue(databases, row, column); }
		return val;
	}

	/**
	 * Writes are ignored. Together with isCellEditable returning false, this keeps the model
	 * read-only.
	 */
	public void setValueAt(Object obj, int row, int column) {}

	public boolean acceptsValue(int row, int column, Object val) {
		return false;
	}

	public void startLoading() {
		loading = true;
	}

	public void stopLoading() {
		loading = false;
	}

	@Override
	public TableColumnModel getColumnModel() {
		return columnModel;
	}
}
