package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * This table has one row per redo log group, and each row is an ObjectDefinition whose fields are
 * reused for the log columns.
 */
public class RedoLogsTableModel extends RowListTableModel {
  /**
   * Column order here must match the indices in getColumnClass and getLogValue.
   */
  private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
  static {
    TableColumn col = new TableColumn();
    col.setHeaderValue(" ");
    col.setPreferredWidth(20);
    columnModel.addColumn(col);
    
    // group number
    col = new TableColumn();
    col.setHeaderValue(Messages.get("OraRedoLogsModel.columnGroupNum", "Group Number"));
    col.setPreferredWidth(100);
    columnModel.addColumn(col);

    // status
    col = new TableColumn();
    col.setHeaderValue(Messages.get("OraRedoLogsModel.columnStatus", "Status"));
    col.setPreferredWidth(100);
    columnModel.addColumn(col);

    // members
    col = new TableColumn();
    col.setHeaderValue(Messages.get("OraRedoLogsModel.columnMembers", "Members"));
    col.setPreferredWidth(150);
    columnModel.addColumn(col);

    // size
    col = new TableColumn();
    col.setHeaderValue(Messages.get("OraRedoLogsModel.columnSize", "Size (KB)"));
    col.setPreferredWidth(110);
    columnModel.addColumn(col);

    // sequence number
    col = new TableColumn();
    col.setHeaderValue(Messages.get("OraRedoLogsModel.columnSeqNum", "Sequence Number"));
    col.setPreferredWidth(110);
    columnModel.addColumn(col);

    //First Change Number
    col = new TableColumn();
    col.setHeaderValue(Messages.get("OraRedoLogsModel.columnFirstChangeNum", "First Change Number"));
    col.setPreferredWidth(150);
    columnModel.addColumn(col);
    
    //Archived
    col = new TableColumn();
    col.setHeaderValue(Messages.get("OraRedoLogsModel.columnArchived", "Archived"));
    col.setPreferredWidth(90);
    columnModel.addColumn(col);

  }

  private ArrayList logs = null;
  private boolean listening = false;
  private ImageIcon connectionIcon = EditorResources.getIcon("TREE_CONN_REDOLOGS");

  public RedoLogsTableModel(ArrayList logs) {
    // The superclass receives an empty header array sized to the column count. The headers come
    // from the column model.
    super(new String[columnModel.getColumnCount()], logs);
    this.logs = logs;
  }

  /**
   * Returns a count of the number of rows in the table.
   *
   * @see javax.swing.table.TableModel#getRowCount()
   */
  @Override
  public int getRowCount() {
    int rows = 0;

    if (logs != null) {
      rows = logs.size();
    }

    return rows;
  }

  /**
   * Returns the class of the values for a column.
   * 
   * @see javax.swing.table.TableModel#getColumnClass(int)
   */
  @Override
  public Class getColumnClass(int columnIndex) {
    // The class for each index must agree with what getLogValue returns for that column. Indices
    // outside 0 to 7 give null.
    if (columnIndex == 0) return ImageIcon.class;
    else if (columnIndex == 1) return Integer.class;
    else if (columnIndex == 2) return String.class;//Status
    else if (columnIndex == 3) return Integer.class;//Members
    else if (columnIndex == 4) return NumericValue.class;//Size
    else if (columnIndex == 5) return Integer.class;//Sequence number
    else if (columnIndex == 6) return NumericValue.class;//First change number
    else if (columnIndex == 7) return String.class;
    return null;
  }

  /**
   * Returns a count of the number of columns in the table.
   * 
   * @see javax.swing.table.TableModel#getColumnCount()
   */
  @Override
  public int getColumnCount() {
    return columnModel.getColumnCount();
  }

  /**
   * Gets a column name.
   * 
   * @see javax.swing.table.TableModel#getColumnName(int)
   */
  @Override
  public String getColumnName(int columnIndex) {
    return (String) columnModel.getColumn(columnIndex).getHeaderValue();
  }

  /**
   * Determines if a cell is editable. Table cells are not editable, so any
   * cell requested will return false.
   * 
   * @param rowIndex
   *            The row index of the cell in question.
   * @param columnIndex
   *            The column index of the cell in question.
   * @see javax.swing.table.TableModel#isCellEditable(int, int)
   */
  @Override
  public boolean isCellEditable(int rowIndex, int columnIndex) {
    return false;
  }

  public Object getLogValue(Object list, int rowIndex, int columnIndex) {
    ArrayList log = (ArrayList) list;
    Object value = null;

    // A null list or an out-of-range row gives an empty cell rather than an exception.
    if (log == null || rowIndex < 0 || rowIndex >= log.size()) return null;

    // The fields map to columns as follows: name is the group number, charset is the status,
    // comment is the member count, size is the size in bytes, owner is the sequence number,
    // tablespace is the first change number, and collation is the archived flag. The size is
    // divided by 1024, so 52428800 bytes shows as 51200 KB.
    ObjectDefinition ct = (ObjectDefinition) log.get(rowIndex);

    if (columnIndex == 0) {
      value = connectionIcon;
    }
    else if (columnIndex == 1) {
      // Text that is not an integer shows as an empty cell instead of breaking rendering.
      try {
        value = Integer.valueOf(ct.name);
      }
      catch (Exception e) {
        value = null;
      }
    }
    else if (columnIndex == 2) {
      value = ct.charset;
    }
    else if (columnIndex == 3) {
      try {
        value = Integer.valueOf(ct.comment);
      }
      catch (Exception e) {
        value = null;
      }

    }
    else if (columnIndex == 4) {
      // size in KB
      value = new NumericValue(ct.size).divide3(1024.0);

    }
    else if (columnIndex == 5) {
      try {
        value = Integer.valueOf(ct.owner);
      }
      catch (Exception e) {
        value = null;
      }

    }
    else if (columnIndex == 6) {
      value = new NumericValue(ct.tablespace);
    }
    else if (columnIndex == 7) value = ct.collation;
    else
      value = "";

    return value;
  }

  /**
   * Obtains the value for a given cell.
   * 
   * @see javax.swing.table.TableModel#getValueAt(int, int)
   */
  @Override
  public Object getValueAt(int rowIndex, int columnIndex) {
    // A model built with a null list has no rows and no values.
    if (logs != null) {
      return getLogValue(logs, rowIndex, columnIndex);
    }

    return null;
  }

  /**
   * Sets the value for a given cell.
   * 
   * @see javax.swing.table.TableModel#setValueAt(Object, int, int)
   */
  @Override
  public void setValueAt(Object aValue, int rowIndex, int columnIndex) {}

  public boolean isSettable(int rowIndex, int columnIndex, Object aValue) {
    return false;
  }

  public void enableEvents() {
    listening = true;
  }

  public void disableEvents() {
    listening = false;
  }

  @Override
  public TableColumnModel getColumnModel() {
    return columnModel;
  }
}
