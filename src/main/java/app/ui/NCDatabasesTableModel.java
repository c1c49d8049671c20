/*
 * Shows a list of DatabaseInfo entries as a five-column read-only Swing table, with an icon in the
 * first column. A static column model, built once in the static block, gives every instance its
 * count, headers and widths. getValueAt passes the stored list to valueAt, which checks the row
 * and picks a field by the index constants. getColumnClass reports ImageIcon for column 0 and
 * String for the other columns.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 *  The TableModel for the table that lists current databases.
 * 
 */

public class NCDatabasesTableModel extends RowListTableModel {

	/** Icon for database display */
  private ImageIcon databaseIcon;
	/**
	 * These indices are used by getColumnClass and valueAt.
	 */
	private static final int ICON_COLUMN=0;
	private static final int NAME_COLUMN=1;
	private static final int OWNER_COLUMN=2;
	private static final int TYPE_COLUMN=3;
	private static final int ENCODING_COLUMN=4;

	/** Column headers */

 private static final DefaultTableColumnModel columnModel;
 static {
    // Filled at class load, before any constructor reads its column count to size the header
    // array.
    columnModel = new DefaultTableColumnModel();

    TableColumn column = new TableColumn();
    // A one-space title leaves the icon column's header blank.
    column.setHeaderValue(" ");
    column.setPreferredWidth(20);
    columnModel.addColumn(column);

    column = new TableColumn();
    column.setHeaderValue(Messages.get("NCDatabasesModel.columnName", "Name"));
    column.setPreferredWidth(150);
    columnModel.addColumn(column);

    column = new TableColumn();
    column.setHeaderValue(Messages.get("NCDatabasesModel.columnOwner", "Owner"));
    column.setPreferredWidth(100);
    columnModel.addColumn(column);

    column = new TableColumn();
    column.setHeaderValue(Messages.get("NCDatabasesModel.columnType", "Type"));
    column.setPreferredWidth(100);
    columnModel.addColumn(column);

    column = new TableColumn();
    column.setHeaderValue(Messages.get("NCDatabasesModel.columnEncoding", "Encoding"));
    column.setPreferredWidth(100);
    columnModel.addColumn(column);

 }

 /** Databases listed in the table */
	private ArrayList databases=null;
	/** Flag to reflect whether in edit mode */
	private boolean editing=false;
	/** Name of connection used to access data source */
	private String connectionName="";

	public NCDatabasesTableModel(ArrayList databases, String source) {
		// The superclass receives an array sized to the column model, with every entry null.
		super(new String[columnModel.getColumnCount()], databases);
		
		//set properties
		databaseIcon = EditorResources.getIcon("TREE_CONN_DATABASE");
		// Held by reference. getRowCount and getValueAt read it on every call.
		this.databases = databases;
		this.connectionName = source;
	}

	
	/**
	 * @see javax.swing.table.TableModel#getRowCount()
	 */
	@Override
	public int getRowCount() {
		// A null list gives an empty table.
		return (databases==null)?0:databases.size();
	}

	
	/**
	 * @see javax.swing.table.TableModel#getColumnClass(int)
	 */
	@Override
	public Class getColumnClass(int columnIndex){
		Class columnClass = null;
		// Any index that is not listed here gets a null class.
		switch (columnIndex) {
			case ICON_COLUMN:
				columnClass = ImageIcon.class;
				break;
			case NAME_COLUMN:
			case OWNER_COLUMN:
			case TYPE_COLUMN:
			case ENCODING_COLUMN:
  			columnClass = String.class;
			break;
		}
		return columnClass;
	}
	
	
	/**
	 * @see javax.swing.table.TableModel#getColumnCount()
	 */
	@Override
	public int getColumnCount() {
		// This is five, the number of columns the static block adds.
		return columnModel.getColumnCount();
	}


	/**
	 * @see javax.swing.table.TableModel#getColumnName(int)
	 */
	@Override
	public String getColumnName(int column) {
		// DefaultTableColumnModel.getColumn throws for an index outside 0 to 4, so a null result
		// is not how a bad index shows up.
		TableColumn tableColumn = columnModel.getColumn(column);
		return (tableColumn==null)?null:(String)tableColumn.getHeaderValue();
	}


	/**
	 * @see javax.swing.table.TableModel#isCellEditable(int, int)
	 */
	@Override
	public boolean isCellEditable(int row, int column) {
		// Cells are always read-only, whatever the editing flag says.
		return false;
	}


	public Object valueAt(Object object_list, int row, int column) {
		if (object_list == null) return null;
		// A non-List, a null list or a row out of range yields null instead of throwing.
		if (!(object_list instanceof List)) return null;
		List object_list1 = (List)object_list;
		if (row < 0 || row >= object_list1.size()) return null;

		// Stays null for a column index outside 0 to 4.
		Object value = null;

		// Elements must be DatabaseInfo. Any other type throws ClassCastException, and valueAt
		// does not catch it.
		DatabaseInfo row1 = (DatabaseInfo)object_list1.get(row);
		switch (column) {
			case ICON_COLUMN:
				// Every row shows the same icon.
				value = databaseIcon;
				break;
			case OWNER_COLUMN:
				value = row1._database;
				break;
			case NAME_COLUMN:
				value = row1.collation;
				break;
			case TYPE_COLUMN:
				value = row1.recoveryInfo;
				break;
			case ENCODING_COLUMN:
				// Only backupTime goes through ValueUtils.nullToText. Other fields are returned as
				// stored.
				value = ValueUtils.nullToText(row1.backupTime);
				break;
		}
		
		return value;
	}
	
	
	/**
	 * @see javax.swing.table.TableModel#getValueAt(int, int)
	 */
	@Override
	public Object getValueAt(int row, int column) {
		// valueAt does its own null and range checks, so none are needed here.
		return valueAt(databases, row, column);
	}


	/**
	 * Cells are read-only; values are ignored.
	 * @see javax.swing.table.TableModel#setValueAt(Object, int, int)
	 */
	@Override
	public void setValueAt(Object value, int row, int column) {
	}


	/**
	 * Always returns false.
	 */
	public boolean isValid(int row, int column, Object value) {
		boolean result = false;
		
		return result;
	}


	public void enableEditing() {
		editing = true;
	}


	public void disableEditing() {
		editing = false;
	}


	/**
	 * TableColumnModel methods
	 */
	@Override
	public TableColumnModel getColumnModel() {
		// Every instance returns this one static model, so a change made through it shows in all
		// of them.
		return columnModel;
	}


}
