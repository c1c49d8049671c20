/*
 * Read-only table model listing TableInfo2 entries as icon, owner, name and creation-time rows.
 * One static column model, built when the class loads, supplies the count, names and widths for
 * every instance. getCellValue gives null for out-of-range rows and an empty string for unknown
 * columns.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class SybaseSystemTablesModel extends RowListTableModel  {
	private static final DefaultTableColumnModel columns = new DefaultTableColumnModel();
	/**
	 * The same list is passed to the superclass. Null is allowed and yields zero rows.
	 */
	private ArrayList rows75 = null;
	private boolean loading = false;
	private ImageIcon tableIcon = EditorResources.getIcon("TREE_CONN_TABLES");

	static {
		TableColumn tc = new TableColumn();
		tc.setHeaderValue(" ");
		tc.setPreferredWidth(20);
		columns.addColumn(tc);

		tc = new TableColumn();
		tc.setHeaderValue(Messages.get("SybaseSystemTablesModel.columnOwner","Owner"));
		tc.setPreferredWidth(100);
		columns.addColumn(tc);

		tc = new TableColumn();
		tc.setHeaderValue(Messages.get("SybaseSystemTablesModel.columnName","Name"));
		tc.setPreferredWidth(175);
		columns.addColumn(tc);

		tc = new TableColumn();
		tc.setHeaderValue(Messages.get("SybaseSystemTablesModel.columnCreated","Created"));
		tc.setPreferredWidth(150);
		columns.addColumn(tc);
	}
	
	public SybaseSystemTablesModel( ArrayList rows75) {
		// The superclass receives an array of null headers sized to the column count. The real
		// names come from getColumnName.
		super( new String[columns.getColumnCount()], rows75);
		this.rows75 = rows75;
	}
	
	@Override
	public int getRowCount() {
		int size = 0;
		if( rows75 != null ) size = rows75.size();
		return size;
	}
	
	@Override
	public Class getColumnClass(int col) {
		// Each class matches the value getCellValue returns for that column. Any index above 3
		// gives null.
		if( col == 0 ) return ImageIcon.class;
		if( col == 1 ) return String.class;
		if( col == 2 ) return String.class;
		if( col == 3 ) return java.sql.Timestamp.class;
		return null;
	}
	
	@Override
	public int getColumnCount() {
		return columns.getColumnCount();
	}
	
	@Override
	public String getColumnName(int column) {
		return (String)columns.getColumn(column).getHeaderValue();		
	}
	
	@Override
	public boolean isCellEditable(int row, int col) { return false; }
	
	/**
	 * Works on whatever list is passed in. For example, row 2, column 1 returns that entry's
	 * _schema.
	 */
	public Object getCellValue(Object obj, int row, int col) {
		ArrayList rows = (ArrayList)obj;
		Object o = null;
		if( rows != null && row >= 0 && row < rows.size() ) {
			final TableInfo2 map = (TableInfo2)rows.get(row);
			if( col == 0 ) o = tableIcon;
			else if( col == 1 ) o = map._schema;
			else if( col == 2 ) o = map._name;
			else if( col == 3 ) o = map.createTime;
			else o = "";
		}
		return o;
	}
	
	@Override
	public Object getValueAt(int row, int col) {
		Object o = null;
		if( rows75 != null ) {
			o = getCellValue(rows75, row, col);
		}
		return o;
	}
	
	@Override
	public void setValueAt(Object value, int row, int col) {}
	public boolean canSetValueAt(int rowIndex, int columnIndex, Object value) { return false; }
	
	public void beginLoad() { loading = true; }
	public void endLoad() { loading = false; }
	
	@Override
	public TableColumnModel getColumnModel() {
 		// Every instance shares this static model, so changing it affects all tables that use this
 		// class.
 		return columns;
	}
}
