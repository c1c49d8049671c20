/*
 * Read-only table model that shows a list of LockInfo rows in four columns: an icon, a numeric
 * session ID, waitClass and lockRequest. One static column model is shared by every instance and
 * supplies the column count and headers, while getValueAt passes the row list to getCellValue,
 * which turns one list element into one cell.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class DbLocksProcessTableModel extends RowListTableModel
{
  private static final DefaultTableColumnModel columnModel;
  static 
  {
    // Columns are added in the order that fixes their indexes; getColumnClass and getCellValue
    // assume this order, so a column moved here must be moved there too.
    columnModel = new DefaultTableColumnModel();
    
    TableColumn col = new TableColumn();
    col.setHeaderValue(" ");
    col.setPreferredWidth(20);
    columnModel.addColumn(col);
    
    col = new TableColumn();
    col.setHeaderValue(Messages.get("DB2LocksProcessModel.columnSessionID", "Session ID"));
    col.setPreferredWidth(100);
    columnModel.addColumn(col);

    col = new TableColumn();
    col.setHeaderValue(Messages.get("DB2LocksProcessModel.columnLogin", "Login"));
    col.setPreferredWidth(200);
    columnModel.addColumn(col);

    col = new TableColumn();
    col.setHeaderValue(Messages.get("DB2LocksProcessModel.columnDatabase", "Database"));
    col.setPreferredWidth(150);
    columnModel.addColumn(col);
  }

  ////////////////////////////////////////////////////////////////////////////
  // Instance members
  //
  private ArrayList rows = null;
  private boolean suspended = false;
  private ImageIcon icon = EditorResources.getIcon("TREE_CONN_LOCKSPROCESS");

  ////////////////////////////////////////////////////////////////////////////
  // Construction
  //
  public DbLocksProcessTableModel(ArrayList e)
  { 
    // The superclass gets an array of nulls sized to the column count, and rows refers to the same
    // list, so later changes to that list are seen by getRowCount and getValueAt.
    super(new String[columnModel.getColumnCount()], e);
    rows = e;
  }

  ////////////////////////////////////////////////////////////////////////////
  // TableModel implementation
  //
  public int getRowCount()
  { 
    int count = 0;
    // A null list gives an empty table rather than an error.
    if (rows != null)
      count = rows.size();
    
    return count;
  }

  public Class getColumnClass(int columnIndex) 
  {
    if (columnIndex == 0)
      return ImageIcon.class;
    else if (columnIndex == 1)
      return Integer.class;
    else if (columnIndex == 2)
      return String.class;
    else if (columnIndex == 3)
      return String.class;

    // Indexes past 3 report no class.
    return null;
  }

  public int getColumnCount()
  { 
    return columnModel.getColumnCount();
  }

  public String getColumnName(int columnIndex)
  {
    TableColumn col = columnModel.getColumn(columnIndex);
    String name = (String)col.getHeaderValue();
    return name;
  }

  public boolean isCellEditable(int rowIndex, int columnIndex)
  { 
    return false;
  }

  public Object getCellValue(Object objModel, int rowIndex, int columnIndex) 
  {
    ArrayList objs = (ArrayList)objModel;
    // Out-of-range rows, and a null list, give null; each element must be a LockInfo or the cast
    // throws.
    if (objs == null || rowIndex < 0 || rowIndex >= objs.size())
      return null;
    
    LockInfo info = (LockInfo)objs.get(rowIndex);
    if (columnIndex == 0)
    {
      return icon;
      
    }
    else if (columnIndex == 1)
    {
      // a value that is not numeric is shown as an empty cell
      Integer id = null;
      // For example, objectName "57" gives 57, while "12a" or a null name makes valueOf throw and
      // the catch leaves null.
      try { id = Integer.valueOf(info.objectName); } catch (Exception _e) {id = null; }
      return id;
    }
    else if (columnIndex == 2)
      return info.waitClass;
    else if (columnIndex == 3)
      return info.lockRequest;
      
    return "";
  }

  public Object getValueAt(int rowIndex, int columnIndex) 
  {
    if (rows != null) 
      return getCellValue(rows, rowIndex, columnIndex);
    else
      return null;
  }

  /**
   * setValueAt does nothing and acceptValue refuses every value, so edits never reach the rows.
   */
  public void setValueAt(Object aValue, int rowIndex, int columnIndex) 
  {
  }

  public boolean acceptValue(int row, int col, Object value)
  {
    return false;
  }
  
  public void suspend()
  {
    suspended = true;
  }
  
  public void resume()
  {
    suspended = false;
  }
  
  ////////////////////////////////////////////////////////////////////////////
  // RowListTableModel implementation
  public TableColumnModel getColumnModel()
  {
    return columnModel;
  }
}
