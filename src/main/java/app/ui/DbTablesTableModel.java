/*
 * Read-only table model that shows a list of TableInfo2 rows in eleven columns: an icon, schema
 * and name, then eight further fields of each element. A static column model shared by all
 * instances fixes the column count and headers; getValueAt forwards the row list to getCellValue,
 * which picks one field of one element per column index.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class DbTablesTableModel extends RowListTableModel
{
  private static final DefaultTableColumnModel columnModel;
  
  static 
  {
    // The order of addColumn calls fixes the column indexes that getColumnClass and getCellValue
    // switch on; inserting a column here shifts every later index in both methods.
    columnModel = new DefaultTableColumnModel();
      
    TableColumn col = new TableColumn();
    col.setHeaderValue(" ");
    col.setPreferredWidth(20);
    columnModel.addColumn(col);

    col = new TableColumn();
    col.setHeaderValue(Messages.get("OraTablesModel.columnSchema", "Schema"));
    col.setPreferredWidth(100);
    columnModel.addColumn(col);
 
    col = new TableColumn();
    col.setHeaderValue(Messages.get("OraTablesModel.columnName", "Name"));
    col.setPreferredWidth(175);
    columnModel.addColumn(col);
 
    col = new TableColumn();
    col.setHeaderValue(Messages.get("OraTablesModel.columnPercFree", "% Free"));
    col.setPreferredWidth(100);
    columnModel.addColumn(col);
    
    col = new TableColumn();
    col.setHeaderValue(Messages.get("OraTablesModel.columnPercUsed", "% Used"));
    col.setPreferredWidth(100);
    columnModel.addColumn(col);

    col = new TableColumn();
    col.setHeaderValue(Messages.get("OraTablesModel.columnTablespace", "Tablespace"));
    col.setPreferredWidth(110);
    columnModel.addColumn(col);

    col = new TableColumn();
    col.setHeaderValue(Messages.get("OraTablesModel.columnPartitioned", "Partitioned"));
    col.setPreferredWidth(110);
    columnModel.addColumn(col);

    col = new TableColumn();
    col.setHeaderValue(Messages.get("OraTablesModel.columnOrganization", "Organization"));
    col.setPreferredWidth(110);
    columnModel.addColumn(col);

    col = new TableColumn();
    col.setHeaderValue(Messages.get("OraTablesModel.columnCreated", "Created"));
    col.setPreferredWidth(150);
    columnModel.addColumn(col);

    col = new TableColumn();
    col.setHeaderValue(Messages.get("OraTablesModel.columnLastModified", "Last Modified"));
    col.setPreferredWidth(150);
    columnModel.addColumn(col);

    col = new TableColumn();
    col.setHeaderValue(Messages.get("OraTablesModel.columnLastAnalyzed", "Last Analyzed"));
    col.setPreferredWidth(150);
    columnModel.addColumn(col);
  }

  ////////////////////////////////////////////////////////////////////////////
  // Instance members
  //
  private ArrayList rows = null;
  private boolean suspended = false;
  private ImageIcon icon = EditorResources.getIcon("TREE_CONN_TABLES");

  ////////////////////////////////////////////////////////////////////////////
  // Construction
  //
  public DbTablesTableModel(ArrayList e)
  { 
    // The superclass receives an array of nulls sized to the eleven columns, and rows refers to
    // the very list passed in, so rows added to it later are counted by getRowCount.
    super(new String[columnModel.getColumnCount()], e);
    rows = e;
  }

  ////////////////////////////////////////////////////////////////////////////
  // TableModel implementation
  //
  public int getRowCount()
  { 
    int count = 0;
    // No list means zero rows.
    if (rows != null)
      count = rows.size();
    
    return count;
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
      return Integer.class;
    else if (columnIndex == 4)
      return Integer.class;
    else if (columnIndex == 5)
      return String.class;
    else if (columnIndex == 6)
      return String.class;
    else if (columnIndex == 7)
      return String.class;
    else if (columnIndex == 8)
      return Timestamp.class;
    else if (columnIndex == 9)
      return Timestamp.class;
    else if (columnIndex == 10)
      return Timestamp.class;

    // Any index outside 0 to 10 reports no class.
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
    // A null list or a row outside 0 to size minus one gives null; every element is cast to
    // TableInfo2.
    if (objs == null || rowIndex < 0 || rowIndex >= objs.size())
      return null;
    
    TableInfo2 info = (TableInfo2)objs.get(rowIndex);
    if (columnIndex == 0)
    {
      // Every row shares the one icon loaded when the model was created.
      return icon;
      
    }
    else if (columnIndex == 1)
      return info._schema;
    else if (columnIndex == 2)
      return info._name;
    else if (columnIndex == 3)
    {
      // negative values are shown as an empty cell
      int pb = info.lastIndex;
      // For example, lastIndex 12 shows as "12" and -1 as an empty cell; the value comes back as a
      // String either way.
      if (pb < 0) return "";
      return String.valueOf(pb);
    }
    else if (columnIndex == 4)
    {
      // count follows the same rule: 40 shows "40", any negative number shows blank.
      int pb = info.count;
      if (pb < 0) return "";
      return String.valueOf(pb);
    }
    else if (columnIndex == 5)
      return info.rawName;
    else if (columnIndex == 6)
      return info.tablespaceName;
    else if (columnIndex == 7)
      return info.partitionName;
    else if (columnIndex == 8)
      return info.createTime;
    else if (columnIndex == 9)
      return info.updateTime;
    else if (columnIndex == 10)
      return info.lastAnalyzed;
      
    // Columns 5 to 10 return their fields unchanged; an index past 10 falls through to an empty
    // string.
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
   * Edits are never stored: setValueAt is empty, while isCellEditable and acceptValue always
   * return false.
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
    // The shared static model itself is handed out, so changes made through it, such as column
    // widths, affect every instance.
    return columnModel;
  }
}
