/*
 * Supplies a read-only Swing table of lock rows. Eight columns are defined once in a static column
 * model shared by every instance, and each row is a LockInfo from the list given to the
 * constructor. getValueAt passes that list to cellValue, which picks a field by column index.
 * cellValue returns the icon for column 0 and parses three fields into Integer so those columns
 * sort by value. Edits are refused through isCellEditable and acceptsValue, and setValueAt has an
 * empty body.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class OraLocksModel extends RowListTableModel
{
  // ---------- Members ----------

  private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();

  /**
   * The same list given to the superclass; null means the table shows no rows.
   */
  private ArrayList rowList = null;
  private boolean busy = false;
  /**
   * Loaded once per model instance and returned for every row in column 0.
   */
  private ImageIcon lockIcon = EditorResources.getIcon("TREE_CONN_LOCKSPROCESS");

  // ---------- Static Members ----------

  static
  {
    // Column order here must match the indexes used in getColumnClass and cellValue; adding or
    // moving a column means updating all three.
    TableColumn col;

    // Column 0 carries the row icon, so it gets a blank header and a 20-pixel width.
    col = new TableColumn();
    col.setHeaderValue(" ");
    col.setPreferredWidth(20);
    columnModel.addColumn(col);

    col = new TableColumn();
    col.setHeaderValue(Messages.get("OraLocksModel.columnSessionID", "Session ID"));
    col.setPreferredWidth(100);
    columnModel.addColumn(col);

    col = new TableColumn();
    col.setHeaderValue(Messages.get("OraLocksModel.columnUser", "User"));    
    col.setPreferredWidth(110);
    columnModel.addColumn(col);


    col = new TableColumn();
    col.setHeaderValue(Messages.get("OraLocksModel.columnLockMode", "Lock Mode"));    
    col.setPreferredWidth(100);
    columnModel.addColumn(col);
                       
    col = new TableColumn();
    col.setHeaderValue(Messages.get("OraLocksModel.columnRequestedMode", "Requested Mode"));          
    col.setPreferredWidth(100);
    columnModel.addColumn(col);


    col = new TableColumn();
    col.setHeaderValue(Messages.get("OraLocksModel.columnLockType", "Lock Type"));    
    col.setPreferredWidth(100);
    columnModel.addColumn(col);


    col = new TableColumn();
    col.setHeaderValue(Messages.get("OraLocksModel.columnSerialNumber", "Serial Number"));    
    col.setPreferredWidth(100);
    columnModel.addColumn(col);


    col = new TableColumn();
    col.setHeaderValue(Messages.get("OraLocksModel.columnID1", "ID 1"));    
    col.setPreferredWidth(100);
    columnModel.addColumn(col);

  }

  /**
   * The superclass only receives an array sized to the column count; names come from the static
   * column model.
   */
  public OraLocksModel(ArrayList rows)
  {
    super(new String[columnModel.getColumnCount()], rows);
    // Kept here because getRowCount and getValueAt read this field rather than anything held by
    // the superclass.
    this.rowList = rows;
  }

  /**
   * Returns 0 when no list was given, so the table shows as empty and does not fail.
   */
  @Override
  public int getRowCount()
  {
    int count = 0;

    if (rowList != null)
    {
      count = rowList.size();
    }

    return count;
  }

  /**
   * Columns 1, 6 and 7 are Integer so they sort as numbers; any index past 7 gives null.
   */
  @Override
  public Class getColumnClass(int col)
  {
    // Reporting ImageIcon lets a JTable paint column 0 with its icon renderer instead of showing
    // the icon's toString text.
    if (col == 0)
    {
      return ImageIcon.class;
    }

    if (col == 1)
    {
      return Integer.class;  // Session ID
    }    

    if (col == 2)
    {
      return String.class; // User
    }

    if (col == 3)
    {
      return String.class; // Lock mode
    }

    if (col == 4)
    {
      return String.class; // Requested Mode
    }

    if (col == 5)
    {
      return String.class; // Lock Type
    }

    if (col == 6)
    {
      return Integer.class; // Serial Number
    }

    if (col == 7)
    {
      return Integer.class; // ID1
    }

    return null;
  }  

  @Override
  public int getColumnCount()
  {
    // The count comes from the static model, so the eight columns added in the static block fix
    // the width of every instance.
    return columnModel.getColumnCount();
  }  

  @Override
  public String getColumnName(int col)
  {
    // An index outside 0..7 throws from the column model rather than returning null.
    return (String) columnModel.getColumn(col).getHeaderValue();
  }

  @Override
  public boolean isCellEditable(int row, int col)
  {
    // Always false, so a JTable never starts an editor on these cells.
    return false;
  }  

  /**
   * Returns null for a null list or an out-of-range row; an unknown column gives an empty string.
   */
  public Object cellValue(Object obj, int row, int col)
  {
    LockInfo info;
    ArrayList rows;

    // Unchecked cast: an argument that is not an ArrayList throws ClassCastException before the
    // range check runs.
    rows = (ArrayList) obj;

    if ((rows == null) || (row < 0) || (row >= rows.size()))
    {
      return null;
    }    

    // Every row must be a LockInfo, or this cast throws.
    info = (LockInfo) rows.get(row);

    if (col == 0)
    {
      // The same icon object is returned for every row.
      return lockIcon;
    }

    // Cells that convert to Integer swallow any conversion exception, so text that is not a number
    // becomes an empty (null) cell.
    if (col == 1)
    {
      Integer objectName = null;

      try
      {
        // If the field holds "123", the cell is the Integer 123; text such as "12a" or "" makes
        // valueOf throw, the exception is caught and the cell stays null.
        objectName = Integer.valueOf(info.objectName);
      }
      catch (Exception e)
      {
      }

      return objectName;
    }  

    if (col == 2)
    {
      return info.hostName;
    }    

    if (col == 3)
    {
      return info.lockMode;
    }    

    if (col == 4)
    {
      return info.lockOwner;
    }   

    if (col == 5)
    {
      return info._type;
    }

    if (col == 6)
    {
      Integer blockingSid = null;

      try
      {
        // Same parse-or-null rule as column 1.
        blockingSid = Integer.valueOf(info.blockingSid);
      }
      catch (Exception e)
      {
      }

      return blockingSid;
    }   

    if (col == 7)
    {
      Integer requestMode = null;

      try
      {
        requestMode = Integer.valueOf(info.requestMode);
      }
      catch (Exception e)
      {
      }

      return requestMode;
    }   

    // Reached only for a column past 7 on a valid row; the empty string here differs from the null
    // returned for a bad row.
    return "";
  }  

  /**
   * Always reads the list given to the constructor, not any list kept by the superclass.
   */
  @Override
  public Object getValueAt(int row, int col)
  {
    Object value = null;

    if (rowList != null)
    {
      // Row range checks happen in cellValue, so a table asking for a row after the list shrank
      // gets null, not an exception.
      value = cellValue(rowList, row, col);
    }

    return value;
  }  

  /**
   * Cells are read-only, so edits are ignored.
   */
  @Override
  public void setValueAt(Object value, int row, int col)
  {
  }  

  public boolean acceptsValue(int row, int col, Object value)
  {
    // Always false, in line with isCellEditable.
    return false;
  }  

  public void markBusy()
  {
    this.busy = true;
  }

  public void markIdle()
  {
    this.busy = false;
  }  

  @Override
  public TableColumnModel getColumnModel()
  {
    // Returns the shared static model, so every table using an OraLocksModel shares these same
    // column objects and their widths.
    return columnModel;
  }  
}
