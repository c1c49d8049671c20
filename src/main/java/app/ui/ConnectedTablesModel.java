/*
 * Read-only Swing table model that shows a list of TableInfo2 rows in five columns: icon, name,
 * schema, owner and created. Column headers and widths live in one static DefaultTableColumnModel
 * shared by every instance. getColumnCount, getColumnName and getColumnModel all read from it.
 * Cell values come from rowValue, which getValueAt calls with the list given to the constructor.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ConnectedTablesModel extends RowListTableModel    
{

	// static variables
	private static final DefaultTableColumnModel columns = new DefaultTableColumnModel();

	/**
	 * Builds the shared columns once per class load. Headers come from Messages with English
	 * fallbacks, and the first column has a blank header and is 20 pixels wide to hold the icon.
	 */
	static
	{
		TableColumn col;

		col = new TableColumn();
		col.setHeaderValue(" " );
		col.setPreferredWidth(20);
		columns.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue( Messages.get("MSDependanciesModel.columnName", "Name") );
		col.setPreferredWidth(175);
		columns.addColumn(col);


		col = new TableColumn();
		col.setHeaderValue( Messages.get("MSDependanciesModel.columnOwner", "Owner") );
		col.setPreferredWidth(100);
		columns.addColumn(col);


		col = new TableColumn();
		col.setHeaderValue( Messages.get("MSDependanciesModel.columnType", "Type") );
		col.setPreferredWidth(90);
		columns.addColumn(col);

		col = new TableColumn();
		col.setHeaderValue( Messages.get("MSDependanciesModel.columnCreated", "Created") );
		col.setPreferredWidth(150);
		columns.addColumn(col);
		
	}

	// local variables

	private ArrayList        data = null;
	private boolean loading = false;
	private ImageIcon connIcon;
	
	/**
	 * instantiates a new model over the given rows
	 */
	public ConnectedTablesModel(ArrayList data) 
	{
		// The superclass gets an array of nulls sized to the column count, and the same row list
		// is also kept here.
		super(new String[columns.getColumnCount()], data);
		
		this.connIcon = EditorResources.getIcon("TREE_CONN_TABLES");	
		this.data = data;
	}

	public int getRowCount() 
	{
		return (data == null) ? 0 : data.size();
	}

	public Class getColumnClass(int columnIndex)
	{
		if (columnIndex == 0)
			return ImageIcon.class;
		else if (columnIndex == 1)
			return String.class;
		else if (columnIndex == 2)
			return String.class;
		else if (columnIndex == 3)
			return String.class;
		else if (columnIndex == 4)
			return String.class;
		// Any index outside 0 to 4 has no column class.
		return null;
	}


	public int getColumnCount() 
	{
		return columns.getColumnCount();
	}

	public String getColumnName(int column) 
	{
		return (String)columns.getColumn(column).getHeaderValue();
	}

	public boolean isCellEditable(int rowIndex, int columnIndex) 
	{
		return false;
	}

	public Object rowValue(Object data, int row, int column) 
	{
		ArrayList rows = (ArrayList)data;

		// Null data or an out-of-range row gives null rather than an exception; each row is cast
		// to TableInfo2, so another element type fails here.
		if (rows == null || row < 0 || row >= rows.size())
			return null;
		
		TableInfo2 table = (TableInfo2)rows.get(row); 
		if (column == 0)
			return connIcon;
		else if (column == 1)
			return table._name;
		else if (column == 2)
			return table._schema;
		else if (column == 3)
			return SchemaStrings.user;
		else if (column == 4)
			return "";
		else
			return "";
	}

	public Object getValueAt(int rowIndex, int columnIndex) 
	{
		return data == null ? null : rowValue(data, rowIndex, columnIndex);
	}

	public void setValueAt(Object value, int rowIndex, int columnIndex) 
	{
	}

	public boolean canEdit(int row, int column, Object value)
	{
		return false;
	}

	/**
	 * switches the loading status
	 */
	public void startLoading()
	{
		// Only sets the loading flag; nothing in the methods shown reads it.
		loading = true;
	}

	public void stopLoading()
	{
		loading = false;
	}
	
	public TableColumnModel getColumnModel() {
		return columns;
	}
}
