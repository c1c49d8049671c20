package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class DB2iLocksObjectModel extends RowListTableModel {
  private ArrayList rows134 = null;
  /**
   * A single static column model is shared by all instances.
   */
  private static final DefaultTableColumnModel columnModel;
  private boolean loading;
  private ImageIcon lockIcon;
  static {
    columnModel = new DefaultTableColumnModel();
    TableColumn column = new TableColumn();
    // Column 0 has a blank header and holds the lock icon.
    column.setHeaderValue(" ");
    column.setPreferredWidth(20);
    columnModel.addColumn(column);
    TableColumn col = null;
    col = new TableColumn();
    col.setHeaderValue(Messages.get("DB2iLocksObjectModel.columnName", "Name"));
    col.setPreferredWidth(150);
    columnModel.addColumn(col);
    col = new TableColumn();
    col.setHeaderValue(Messages.get("DB2iLocksObjectModel.columnSchema", "Schema"));
    col.setPreferredWidth(150);
    columnModel.addColumn(col);
    col = new TableColumn();
    col.setHeaderValue(Messages.get("DB2iLocksObjectModel.columnSpace", "Space"));
    col.setPreferredWidth(150);
    columnModel.addColumn(col);

  }

  /**
   * Constructor.
   */
  public DB2iLocksObjectModel(ArrayList list) {
    // The superclass gets an array of null names sized to the column count; getColumnName reads
    // the headers from the shared column model instead.
    super(new String[columnModel.getColumnCount()], list);
    this.rows134 = list;
    loading = false;
    lockIcon = EditorResources.getIcon("TREE_CONN_LOCKSOBJECTS");
  }

  /**
   * @return The number of rows in the table.
   */
  @Override
  public int getRowCount() {
    int rc = 0;
    // A null list counts as zero rows.
    if (rows134 != null) {
      rc = rows134.size();
    }
    return rc;
  }

  /**
   * @param columnIndex the column number
   * @return the java.lang.Class object that represents the data type used to
   *   represent this column
   */
  @Override
  public Class getColumnClass(int columnIndex) {
    if (columnIndex == 0) {
      return ImageIcon.class;
    }
    if (columnIndex == 1) {
      return String.class;
    }
    if (columnIndex == 2) {
      return String.class;
    }
    if (columnIndex == 3) {
      return String.class;
    }

    // Indices beyond 3 have no class and return null.
    return null;
  }

  /**
   * @return The number of columns in the table.
   */
  @Override
  public int getColumnCount() {
    return columnModel.getColumnCount();
  }

  /**
   * @param columnIndex The column to return a name for.
   * @return The column name.
   */
  @Override
  public String getColumnName(int columnIndex) {
    TableColumn tc = columnModel.getColumn(columnIndex);
    return (String) tc.getHeaderValue();
  }

  /**
   * @param rowIndex the row whose value is to be queried
   * @param columnIndex the column whose value is to be queried
   * @return true if the cell is editable.
   */
  @Override
  public boolean isCellEditable(int rowIndex, int columnIndex) {
    return false;
  }

  /**
   * @param data the row object
   * @param rowIndex The row number.
   * @param columnIndex The column number.
   * @return The cell value.
   */
  public Object getCellValue(Object data, int rowIndex, int columnIndex) {
    // data must be an ArrayList, or the cast throws; a null list or an out-of-range row gives
    // null.
    ArrayList rows = (ArrayList) data;
    if ( (rows == null) || (rowIndex < 0) || (rowIndex >= rows.size())) {
      return null;
    }
    LockInfo zi = (LockInfo) rows.get(rowIndex);
    if (columnIndex == 0) {
      return lockIcon;
    }
    if (columnIndex == 1) {
      // Column 1 shows lockTimeout; null or "" is shown as "SYSTEM".
      String tmt = zi.lockTimeout;
      if (tmt == null || tmt.equals("")) {
        tmt = "SYSTEM";
      }
      return (tmt);
    }
    if (columnIndex == 2) {
      return zi.lockHolder;
    }
    if (columnIndex == 3) {
      return zi.lockRequest;
    }
    // Any other column index gives "".
    return "";
  }

  @Override
  public Object getValueAt(int rowIndex, int columnIndex) {
    if (rows134 != null) {
      return getCellValue(rows134, rowIndex, columnIndex);
    }
    else {
      return null;
    }
  }

  /**
   * The table is read-only: edits are dropped, and setCellValue always reports false.
   */
  @Override
  public void setValueAt(Object value, int rowIndex, int columnIndex) {
    // nothing
    return;
  }

  public boolean setCellValue(int rowIndex, int columnIndex, Object value) {
    return false;
  }

  public void beginLoading() {
    loading = true;
  }

  public void endLoading() {
    loading = false;
  }

  @Override
  public TableColumnModel getColumnModel() {
    return columnModel;
  }

}
