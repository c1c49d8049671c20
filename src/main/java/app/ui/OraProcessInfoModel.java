/*
 * Supplies a read-only table of session rows. Ten columns live in one static column model shared
 * by all instances, and each row is a RecordData from the list given to the constructor.
 * getValueAt passes that list to getCellValue. getCellValue returns an icon for column 0, parses
 * the session ID, OS session ID and serial number into Integer, and returns the other fields as
 * stored. All write methods refuse or ignore changes.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class OraProcessInfoModel extends RowListTableModel {

  private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
  /**
   * The same list passed to the superclass; the row count and every value come from it, and null
   * shows no rows.
   */
  private ArrayList rowList = null;
  private boolean active = false;
  /**
   * Loaded once per model and returned in column 0 of every row.
   */
  private ImageIcon icon = EditorResources.getIcon(
    "TREE_CONN_PROCESS");

  static {
    // Column order here fixes the indexes that getColumnClass and getCellValue test, so adding or
    // moving a column means updating all three.
    TableColumn c = null;

    c = new TableColumn();
    c.setHeaderValue(" ");
    c.setPreferredWidth(20);
    columnModel.addColumn(c);

    c = new TableColumn();
    c.setHeaderValue(Messages.get("OraProcessInfoModel.columnSessionID", "Session ID"));
    c.setPreferredWidth(90);
    columnModel.addColumn(c);

    c = new TableColumn();
    c.setHeaderValue(Messages.get("OraProcessInfoModel.columnStatus", "Status"));
    c.setPreferredWidth(90);
    columnModel.addColumn(c);

    c = new TableColumn();
    c.setHeaderValue(Messages.get("OraProcessInfoModel.columnOSSessionID", "OS Session ID"));
    c.setPreferredWidth(90);
    columnModel.addColumn(c);

    c = new TableColumn();
    c.setHeaderValue(Messages.get("OraProcessInfoModel.columnSerialNum", "Serial #"));
    c.setPreferredWidth(90);
    columnModel.addColumn(c);

    c = new TableColumn();
    c.setHeaderValue(Messages.get("OraProcessInfoModel.columnUser", "User"));
    c.setPreferredWidth(100);
    columnModel.addColumn(c);

    c = new TableColumn();
    c.setHeaderValue(Messages.get("OraProcessInfoModel.columnOSUser", "OS User"));
    c.setPreferredWidth(100);
    columnModel.addColumn(c);

    c = new TableColumn();
    c.setHeaderValue(Messages.get("OraProcessInfoModel.columnTerminal", "Terminal"));
    c.setPreferredWidth(100);
    columnModel.addColumn(c);

    c = new TableColumn();
    c.setHeaderValue(Messages.get("OraProcessInfoModel.columnProgram", "Program"));
    c.setPreferredWidth(100);
    columnModel.addColumn(c);

    c = new TableColumn();
    c.setHeaderValue(Messages.get("OraProcessInfoModel.columnMachine", "Machine"));
    c.setPreferredWidth(110);
    columnModel.addColumn(c);

  } // end static

  public OraProcessInfoModel(ArrayList rows) {
    // The array only fixes the column count; its entries are null, and the headers come from
    // getColumnName.
    super(new String[columnModel.getColumnCount()], rows);
    this.rowList = rows;
  }

  public int getRowCount() {
    int count = 0;
    if (rowList != null) {
      count = rowList.size();
    }
    return count;
  }

  /**
   * Columns 1, 3 and 4 report Integer to match the parsed values getCellValue returns for them; an
   * index past 9 gives null.
   */
  public Class getColumnClass(int columnIndex) {
    if (columnIndex == 0) {
      return ImageIcon.class;
    } else if (columnIndex == 1) {
      return Integer.class;
    } else if (columnIndex == 2) {
      return String.class;
    } else if (columnIndex == 3) {
      return Integer.class;
    } else if (columnIndex == 4) {
      return Integer.class;
    } else if (columnIndex == 5) {
      return String.class;
    } else if (columnIndex == 6) {
      return String.class;
    } else if (columnIndex == 7) {
      return String.class;
    } else if (columnIndex == 8) {
      return String.class;
    } else if (columnIndex == 9) {
      return String.class;
    }
    return null;
  }

  public int getColumnCount() {
    // The static column model is read through this, so every instance reports the same ten
    // columns.
    return this.columnModel.getColumnCount();
  }

  public String getColumnName(int columnIndex) {
    // An index outside 0..9 throws from the column model rather than returning null.
    return(String) columnModel.getColumn(columnIndex).getHeaderValue();
  }

  public boolean isCellEditable(int rowIndex, int columnIndex) {
    // Always false, so a JTable never starts an editor here.
    return false;
  }

  public Object getCellValue(Object rowObject, int rowIndex, int columnIndex) {
    // Unchecked cast: an argument that is not an ArrayList throws ClassCastException.
    ArrayList rows = (ArrayList) rowObject;
    // A null list or an out-of-range row gives null, so a table reading a stale index gets no
    // exception.
    if (rows == null || (rowIndex < 0 || rowIndex >= rows.size())) {
      return null;
    }
    // Every row must be a RecordData, or this cast throws.
    RecordData row = (RecordData) rows.get(rowIndex);
    if (columnIndex == 0) {
      return icon;
    } else if (columnIndex == 1) {
      Integer value = null;
      try {
        // If sessionId holds "57", the cell is the Integer 57; anything valueOf rejects is caught
        // and the cell is left null.
        value = Integer.valueOf(row.sessionId);
      } catch (Exception e) {
      }
      ;
      return value;      
    } else if (columnIndex == 2) {
      return row.status;
    } else if (columnIndex == 3) {
      Integer value = null;
      try {
        // Same parse-or-null rule as the session ID column.
        value = Integer.valueOf(row.spid);
      } catch (Exception e) {
      }
      ;
      return value;      
    } else if (columnIndex == 4) {
      Integer value = null;
      try {
        // Same parse-or-null rule as the session ID column.
        value = Integer.valueOf(row.serialNumber);
      } catch (Exception e) {
      }
      ;
      return value;      
    } else if (columnIndex == 5) {
      return row.userName;
    } else if (columnIndex == 6) {
      return row.osUser;
    } else if (columnIndex == 7) {
      return row.terminal;
    } else if (columnIndex == 8) {
      return row.program;
    } else if (columnIndex == 9) {
      return row.machine;
    }
    // Reached only for a column past 9 on a valid row; the result is an empty string, not the null
    // used for bad rows.
    return "";
  }

  public Object getValueAt(int rowIndex, int columnIndex) {
    // no data
    if (this.rowList != null) {
      // getCellValue handles bad rows itself, so this check only covers a missing list.
      return getCellValue(rowList, rowIndex, columnIndex);
    }
    return null;
  }

  /**
   * Empty body: edits are dropped, matching isCellEditable.
   */
  public void setValueAt(Object value, int rowIndex, int columnIndex) {
  }

  public boolean onCellChanged(int rowIndex, int columnIndex, Object value) {
    // Always false, in line with isCellEditable.
    return false;
  }

  public void setActive() {
    active = true;
  }

  public void clearActive() {
    active = false;
  }

  public TableColumnModel getColumnModel() {
    // Returns the shared static model, so tables built from different instances use the same
    // column objects.
    return columnModel;
  }

}
