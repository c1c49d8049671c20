/*
 * Presents a list of TablespaceInfo objects as a read-only five-column table. getValueAt hands the
 * stored list to getCellValue, which casts the row and maps the column index to the icon, the
 * name, a label derived from the status code, or a fixed value. Headers and widths come from one
 * static column model built when the class loads, which getColumnCount, getColumnName and
 * getColumnModel all read, so the row list is the only per-instance data shown.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only table of TablespaceInfo rows. All instances share one fixed five-column layout.
 */
public class DB2Tablespaces81TableModel extends RowListTableModel
{
  /**
   * Column order here must match the indexes used in getColumnClass and getCellValue.
   */
  private static final DefaultTableColumnModel COLUMN_MODEL;
  
  static {
    COLUMN_MODEL = new DefaultTableColumnModel();
    
    // Column 0 holds only the icon, so its header is a single blank.
    TableColumn column = new TableColumn();
    column.setHeaderValue(" ");
    column.setPreferredWidth(20);
    COLUMN_MODEL.addColumn(column);
    
    column = new TableColumn();
    column.setHeaderValue(Messages.get("DB2Tablespaces81Model.columnName", "Name"));
    column.setPreferredWidth(225);
    COLUMN_MODEL.addColumn(column);
    
    column = new TableColumn();
    column.setHeaderValue(Messages.get("DB2Tablespaces81Model.columnOwner", "Owner"));
    column.setPreferredWidth(100);
    COLUMN_MODEL.addColumn(column);
    
    column = new TableColumn();
    column.setHeaderValue(Messages.get("DB2Tablespaces81Model.columnType", "Type"));
    column.setPreferredWidth(90);
    COLUMN_MODEL.addColumn(column);
    
    column = new TableColumn();
    column.setHeaderValue(Messages.get("DB2Tablespaces81Model.columnCreatedDate", "Created Date"));
    column.setPreferredWidth(110);
    COLUMN_MODEL.addColumn(column);
  }
  
  /**
   * The list given to the constructor, kept by reference here; getRowCount and getValueAt both
   * read it.
   */
  private ArrayList rows = null;
  private boolean loading = false;
  /**
   * Fetched once per instance and returned for column 0 of every row.
   */
  private ImageIcon treeIcon = EditorResources.getIcon("TREE_CONN_TABLESPACES");
  

  public DB2Tablespaces81TableModel(ArrayList rows)
  {
    // The superclass gets an empty name array of the right length. Header text comes from
    // COLUMN_MODEL through getColumnName.
    super(new String[COLUMN_MODEL.getColumnCount()], rows);
    this.rows = rows;
  }
  

  @Override
  public int getRowCount()
  {
    int count = 0;
    if (rows != null) {
      count = rows.size();
    }
    return count;
  }
  


  @Override
  public Class getColumnClass(int column)
  {
    if (column == 0) {
      return ImageIcon.class;
    }
    if (column == 1) {
      return String.class;
    }
    if (column == 2) {
      return String.class;
    }
    if (column == 3) {
      return String.class;
    }
    if (column == 4) {
      return String.class;
    }
    // Any index outside 0 to 4 has no declared class.
    return null;
  }
  


  @Override
  public int getColumnCount()
  {
    return COLUMN_MODEL.getColumnCount();
  }
  

  @Override
  public String getColumnName(int column)
  {
    // An index outside 0 to 4 throws from DefaultTableColumnModel.getColumn instead of returning
    // null.
    return (String)COLUMN_MODEL.getColumn(column).getHeaderValue();
  }
  

  @Override
  public boolean isCellEditable(int row, int column)
  {
    return false;
  }
  
  public Object getCellValue(Object data, int row, int column) {
    ArrayList oRows = (ArrayList)data;
    // Null data or an out-of-range row yields null rather than an exception.
    if ((oRows == null) || (row < 0) || (row >= oRows.size())) {
      return null;
    }
    // Every element of the list has to be a TablespaceInfo, or this cast throws
    // ClassCastException.
    TablespaceInfo info = (TablespaceInfo)oRows.get(row);
    switch (column)
    {
    case 0: 
      return treeIcon;
    
    case 1: 
      return info.name;
    
    case 2: 
      // Status "S" shows as System and "D" as Database. A null status or any other code shows as
      // an empty string.
      String type = info.status;
      if (type != null) {
        if (type.equals("S")) {
          return "System";
        }
        if (type.equals("D")) {
          return "Database";
        }
      }
      return "";
    
    case 3: 
      // Column 3 shows the same SchemaStrings.user value on every row, whatever the row holds.
      return SchemaStrings.user;
    
    case 4: 
      // Column 4 is blank for every row.
      return "";
    }
    // Unknown columns give an empty string, not null.
    return "";
  }
  


  @Override
  public Object getValueAt(int row, int column)
  {
    // A null list gives null for every cell without calling getCellValue.
    if (rows != null) {
      return getCellValue(rows, row, column);
    }
    return null;
  }
  


  /**
   * Edits are discarded; since isCellEditable is false, a JTable does not start edits that would
   * reach this.
   */
  @Override
  public void setValueAt(Object value, int row, int column) {}
  


  /**
   * Reports every value as not settable, in line with setValueAt ignoring input.
   */
  public boolean canSetValueAt(int row, int column, Object value)
  {
    return false;
  }
  



  public void beginLoading()
  {
    loading = true;
  }
  



  public void endLoading()
  {
    loading = false;
  }
  

  @Override
  public TableColumnModel getColumnModel()
  {
    // Returns the shared static model, so any change made to it shows in every instance of this
    // class.
    return COLUMN_MODEL;
  }
}
