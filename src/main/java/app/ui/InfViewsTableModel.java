/*
 * Supplies a read-only Swing table model that lists TableInfo2 rows as views, with an icon, owner,
 * name and creation time. The static column model is built once at class load, shared by every
 * instance, and supplies the column count, headers and widths. getValueAt gives the list held from
 * the constructor to valueAt, which bounds-checks the row and maps each column index to a
 * TableInfo2 field. beginLoading and endLoading set and clear the loading flag.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Views table model
 */
public class InfViewsTableModel extends RowListTableModel {
  /**
   * Static and shared by every instance. Headers are resolved once at class load, and the order
   * here fixes the indexes used by getColumnClass and valueAt.
   */
  private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();

  static {
    TableColumn column;
    column = new TableColumn();
    column.setHeaderValue(" ");
    // Width 20 fits only the icon; the text and time columns get 100, 225 and 150.
    column.setPreferredWidth(20);
    columnModel.addColumn(column);
    column = new TableColumn();
    column.setHeaderValue(Messages.get("InfViewsModel.columnOwner", "Owner"));
    column.setPreferredWidth(100);
    columnModel.addColumn(column);
    column = new TableColumn();
    column.setHeaderValue(Messages.get("InfViewsModel.columnName", "Name"));
    column.setPreferredWidth(225);
    columnModel.addColumn(column);
    column = new TableColumn();
    column.setHeaderValue(Messages.get("InfViewsModel.columnCreated", "Created"));
    column.setPreferredWidth(150);
    columnModel.addColumn(column);
  }

  private ArrayList rows296 = null;
  private boolean loading = false;
  private ImageIcon icon = EditorResources.getIcon("TREE_CONN_VIEWS");

  public InfViewsTableModel(ArrayList list) {
    // The base receives an array of nulls sized to the column count. Visible names come from
    // getColumnName instead.
    super(new String[columnModel.getColumnCount()], list);
    // This is the same list reference given to super, so its size and contents are read live from
    // it.
    this.rows296 = list;
  }

  @Override
  public int getRowCount() {
    int rowCount = 0;
    if (rows296 != null)
      rowCount = rows296.size();
    return rowCount;
  }

  @Override
  public Class getColumnClass(int columnIndex) {
    Class retval = null;
    // Index 0 is the icon and 3 the creation Timestamp. Any index outside 0-3 yields null.
    if (columnIndex == 0)
      retval = ImageIcon.class;
    else if (columnIndex == 1)
      retval = String.class;
    else if (columnIndex == 2)
      retval = String.class;
    else if (columnIndex == 3)
      retval = Timestamp.class;
    return retval;
  }

  @Override
  public int getColumnCount() {
    return columnModel.getColumnCount();
  }

  @Override
  public String getColumnName(int columnIndex) {
    // An index outside 0 to 3 makes getColumn throw rather than return a name.
    return (String) columnModel.getColumn(columnIndex).getHeaderValue();
  }

  @Override
  public boolean isCellEditable(int rowIndex, int columnIndex) {
    return false;
  }

  public Object valueAt(Object row, int rowIndex, int columnIndex) {
    Object retval = null;
    ArrayList list = (ArrayList) row;
    // A null list or an out-of-range row returns null instead of throwing.
    if ((list == null) || (rowIndex < 0) || (rowIndex >= list.size())) {
      retval = null;
    }
    else {
      // An element that is not a TableInfo2 throws ClassCastException.
      TableInfo2 fi = (TableInfo2) list.get(rowIndex);
      // A valid row with an unknown column index yields an empty string.
      retval = "";
      // Example: on a one-row list, getValueAt(0, 2) returns that row's _name, getValueAt(0, 7)
      // returns the empty string, and getValueAt(1, 2) returns null. Column 3 returns the raw
      // Timestamp, matching the class reported for it.
      if (columnIndex == 0)
        retval = icon;
      else if (columnIndex == 1)
        retval = fi._schema;
      else if (columnIndex == 2)
        retval = fi._name;
      else if (columnIndex == 3)
        retval = fi.createTime;
    }
    return retval;
  }

  @Override
  public Object getValueAt(int rowIndex, int columnIndex) {
    Object retval = null;
    // Without this check valueAt would still return null for a null list, so the check only skips
    // the call.
    if (rows296 != null)
      retval = valueAt(rows296, rowIndex, columnIndex);
    return retval;
  }

  /**
   * Writes are ignored; the model is read-only.
   */
  @Override
  public void setValueAt(Object value, int rowIndex, int columnIndex) {
  }

  public boolean canEdit(int rowIndex, int columnIndex, Object context) {
    // Always false, like isCellEditable.
    return false;
  }

  public void beginLoading() {
    // Paired with endLoading, which clears the same flag.
    loading = true;
  }

  public void endLoading() {
    loading = false;
  }

  @Override
  public TableColumnModel getColumnModel() {
    // Returns the shared static model, so changes affect every instance.
    return columnModel;
  }
}
