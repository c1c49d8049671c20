/*
 * Table model that shows a list of materialized views as nine read-only columns, an icon followed
 * by fields read from each MaterializedView. One static column model, built once and shared by all
 * instances, supplies the column count, headers and widths, with header text from Messages and
 * English fallbacks. getValueAt hands the model's row list to valueAt, which checks the row index
 * and picks a field by column index; the setters store nothing.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class DB2iMatViewsModel extends RowListTableModel
{	
	// TableModel implementation
	private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
	
/**
 * Columns are added in display order, and their positions must match the indexes used in
 * getColumnClass and valueAt, so adding or moving a column means changing all three.
 */
static
  {
    TableColumn col = new TableColumn();
    col.setHeaderValue(" ");
    col.setPreferredWidth(20);
    columnModel.addColumn(col);
    
    col = new TableColumn();
    col.setHeaderValue(Messages.get("DB2iMatViewsModel.columnSchema", "Schema"));
    col.setPreferredWidth(100);
    columnModel.addColumn(col);

    col = new TableColumn();
    col.setHeaderValue(Messages.get("DB2iMatViewsModel.columnName", "Name"));
    col.setPreferredWidth(225);
    columnModel.addColumn(col);
    
    col = new TableColumn();
    col.setHeaderValue(Messages.get("DB2iMatViewsModel.columnMaintanedBy", "Maintained By"));
    col.setPreferredWidth(150);
    columnModel.addColumn(col);
    
    col = new TableColumn();
    col.setHeaderValue(Messages.get("DB2iMatViewsModel.columnRefreshMode", "Refresh Mode"));
    col.setPreferredWidth(150);
    columnModel.addColumn(col);
    
    col = new TableColumn();
    col.setHeaderValue(Messages.get("DB2iMatViewsModel.columnRefreshTime", "Refresh Time"));
    col.setPreferredWidth(150);
    columnModel.addColumn(col);
    
    col = new TableColumn();
    col.setHeaderValue(Messages.get("DB2iMatViewsModel.columnLastModified", "Last Modified"));
    col.setPreferredWidth(150);
    columnModel.addColumn(col);
    
    col = new TableColumn();
    col.setHeaderValue(Messages.get("DB2iMatViewsModel.columnDefinition", "Definition"));
    col.setPreferredWidth(150);
    columnModel.addColumn(col);
    
    col = new TableColumn();
    col.setHeaderValue(Messages.get("DB2iMatViewsModel.columnEnabled", "Enabled"));
    col.setPreferredWidth(90);
    columnModel.addColumn(col);
  }
	
	/**
	 * Holds the caller's list by reference, not a copy; getRowCount and getValueAt read it on
	 * every call.
	 */
	private ArrayList rows = null;
	
	private boolean readOnly = false;
  private ImageIcon icon;
	
	public DB2iMatViewsModel(ArrayList a_rows)  
	{
		// The superclass gets an array of nine null names, one per column, together with the same
		// row list.
		super(new String[columnModel.getColumnCount()], a_rows);
	  rows = a_rows;
	  // One icon is loaded per model and shown in column 0 of every row.
	  icon = EditorResources.getIcon("TREE_CONN_TABLES");
	}
	
	public int getRowCount()
  {
    int count = 0;
    if (rows != null)
      count = rows.size();
    return count; 
  }

	public Class getColumnClass(int columnIndex) 
	{
    if (columnIndex == 0)
      return ImageIcon.class;
    
    if (columnIndex == 1)
      return String.class; // schema
    
    if (columnIndex == 2)
      return String.class; // name
    
    if (columnIndex == 3)
      return String.class; // maintained by
    
    if (columnIndex == 4)
      return String.class; // refresh mode
    
    // JTable picks a renderer by column class, and Timestamp extends Date, so columns 5 and 6 get
    // the date renderer unless one is registered for Timestamp.
    if (columnIndex == 5)
      return Timestamp.class; // refresh time
    
    if (columnIndex == 6)
      return Timestamp.class; // last modified
		
    if (columnIndex == 7)
      return String.class; // definition
    
    if (columnIndex == 8)
      return String.class; // enabled
    
    // Any index outside 0 to 8 gets null.
    return null;
	}

  public int getColumnCount()
  {
    return columnModel.getColumnCount();
  }
  
  public String getColumnName(int columnIndex)
  {
    // The cast holds because the static block sets every header value to a String.
    return (String)columnModel.getColumn(columnIndex).getHeaderValue();
  }
  
  public boolean isCellEditable(int rowIndex, int columnIndex)
  {
    // Always false, so a JTable never starts a cell editor and never calls setValueAt from user
    // input.
    return false;
  }
  
  public Object valueAt(Object oList, int rowIndex, int columnIndex)
  {
    Object valueAt = null;

    ArrayList collRows = (ArrayList)oList;
    
    // A null list or an out-of-range row gives null, for example row 5 of a five-element list; a
    // column above 8 on a valid row gives an empty string instead.
    if ((collRows != null) && (rowIndex >= 0) && (rowIndex < collRows.size()))
    {
      // Each element must be a MaterializedView, or this cast throws ClassCastException.
      MaterializedView matView = (MaterializedView)collRows.get(rowIndex);
      
      if (columnIndex == 0)
        valueAt = icon;
      else if (columnIndex == 1)
        valueAt = matView._schema;
      else if (columnIndex == 2)
        valueAt = matView._name;
      else if(columnIndex == 3)
    	valueAt = matView.storageOptions;
      else if(columnIndex == 4)
      	valueAt = matView.refreshType;
      else if(columnIndex == 5)
      	valueAt = matView.createDate;
      else if(columnIndex == 6)
      	valueAt = matView.updateTime;
      else if(columnIndex == 7)
       	valueAt = matView.buildMode;
      else if(columnIndex == 8)
      	valueAt = matView.comments;
      else 
        valueAt = "";
    }
    else
    {
      valueAt = null;
    }
   
    return valueAt;
  }
  
  public Object getValueAt(int rowIndex, int columnIndex)
  {
    Object value = null;
    // A null row list makes every cell null without calling valueAt.
    if (rows != null)
      value = valueAt(rows, rowIndex, columnIndex);
 
    return value;
  }

  /**
   * Discards the value, so the model never changes through the table.
   */
  public void setValueAt(Object value, int rowIndex, int columnIndex) 
  {
    
  }
  
  public boolean setValueAtHelper(int rowIndex, int columnIndex, Object value)
  {
    return false;
  }

  public void lockEditing()
  {
    readOnly = true;
  }  
  
  public void unlockEditing()
  {
    readOnly = false;
  }
  
  public TableColumnModel getColumnModel()
  {
    // Returns the shared static model, so tables built from any instance share the same
    // TableColumn objects.
    return columnModel;
  }
}
