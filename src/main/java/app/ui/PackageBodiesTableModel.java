/*
 * Read-only table model of package bodies. One six-column layout is built in a static block and
 * shared by every instance. Rows are the PackageBody objects in the list given to the constructor.
 * getValueAt passes that list to getCellValue, which maps each column index to the row icon,
 * schema, name, status, created time or modified time.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class PackageBodiesTableModel extends RowListTableModel
{
	/**
	 * Static, so every instance shares one column model; its column order must match the index
	 * checks in getColumnClass and getCellValue.
	 */
	private static final DefaultTableColumnModel columnModel;
	private ArrayList bodies = null;
	private boolean frozen = false;
	/**
	 * The same icon object is returned in column 0 for every row.
	 */
	private ImageIcon icon = EditorResources.getIcon("TREE_CONN_PACKAGEBODY");
	

	static
	{
		columnModel = new DefaultTableColumnModel();
		
		TableColumn col;
		
	    col = new TableColumn();
	    col.setHeaderValue(" ");
	    col.setPreferredWidth(20);
	    columnModel.addColumn(col);
	    
		col = new TableColumn();
		col.setHeaderValue(Messages.get("OraPackBodiesModel.columnSchema", "Schema"));
		col.setPreferredWidth(100);
		columnModel.addColumn(col);
		
		col = new TableColumn();
		col.setHeaderValue(Messages.get("OraPackBodiesModel.columnName", "Name"));
		col.setPreferredWidth(175);
		columnModel.addColumn(col);
		
		col = new TableColumn();
		col.setHeaderValue(Messages.get("OraPackBodiesModel.columnStatus", "Status"));
		col.setPreferredWidth(70);
		columnModel.addColumn(col);
		
		col = new TableColumn();
		col.setHeaderValue(Messages.get("OraPackBodiesModel.columnCreated", "Created"));
		col.setPreferredWidth(150);
		columnModel.addColumn(col);
		
		col = new TableColumn();
		col.setHeaderValue(Messages.get("OraPackBodiesModel.columnModified", "Modified"));
		col.setPreferredWidth(150);
		columnModel.addColumn(col);
	}
	
	public PackageBodiesTableModel(ArrayList list)
	{
		// The superclass gets an array of null names sized to the column count (6); visible names
		// come from getColumnName, which reads the shared headers.
		super(new String[columnModel.getColumnCount()], list);
		
		bodies = list;
	}
	
	public int getRowCount() 
	{
		int retval = 0;
		// A null list gives zero rows rather than an exception.
		if(bodies != null)
			retval = bodies.size();
		return retval;
	}
	
	public Class getColumnClass(int columnIndex) 
	{
		if(columnIndex == 0)
			return ImageIcon.class;
		if(columnIndex == 1)
			return String.class;
		if(columnIndex == 2)
			return String.class;
		if(columnIndex == 3)
			return String.class;
		if(columnIndex == 4)
			return Timestamp.class;
		if(columnIndex == 5)
			return Timestamp.class;
		// Any index outside 0 to 5 has no class and returns null.
		return null;
	}

	public int getColumnCount() 
	{
		return columnModel.getColumnCount();
	}
	
	public String getColumnName(int column)
	{
		TableColumn col = columnModel.getColumn(column);
		return (String)col.getHeaderValue();
	}
	
	public boolean isCellEditable(int rowIndex, int columnIndex) 
	{
		return false;
	}
	
	public Object getCellValue(Object list, int rowIndex, int columnIndex) 
	{
		// This local shadows the field, so the method reads whatever list it is given, not
		// necessarily the model's own.
		ArrayList bodies = (ArrayList)list;
		if(bodies != null
				&& rowIndex >= 0
				&& rowIndex < bodies.size())
		{
			PackageBody body = (PackageBody)bodies.get(rowIndex);
			if(columnIndex == 0)
				return icon;
			if(columnIndex == 1)
				return body._schema;
			if(columnIndex == 2)
				return body.name;
			if(columnIndex == 3)
				return body.status;
			if(columnIndex == 4)
				return body.createTime;
			if(columnIndex == 5)
				return body.updateTime;
			// A valid row with a column index past 5 gives an empty string.
			return "";
		}
		// A null list or an out-of-range row gives null; for example row 3 of a three-element list
		// fails the rowIndex < size check.
		return null;
	}
	
	public Object getValueAt(int rowIndex, int columnIndex) 
	{
		if(bodies != null)
		{
			return this.getCellValue(bodies, rowIndex, columnIndex);
		}
		else
			return null;
	}

	/**
	 * Edits are dropped; isCellEditable is always false.
	 */
	public void setValueAt(Object value, int rowIndex, int columnIndex) {
	}
	
	public boolean isValueAcceptable(int rowIndex, int columnIndex, Object value)
	{
		return false;
	}
        
	public void beginUpdate()
	{
		frozen = true;
	}
	
	public void endUpdate()
	{
		frozen = false;
	}
      
	@Override
	public TableColumnModel getColumnModel()
	{
		return columnModel;
	}

}
