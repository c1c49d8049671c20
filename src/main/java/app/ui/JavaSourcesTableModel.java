/*
 * Read-only table model that lists Java source objects in six columns: icon, owner, name, status,
 * created and modified. The columns are defined once in a static column model that every instance
 * shares, and each row is read from a JavaObjectNode in the given list. getValueAt delegates to
 * valueFor, which checks the row bounds before casting, and both setters do nothing.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class JavaSourcesTableModel extends RowListTableModel {
  /**
   * Static, so all instances share the same columns and header text, resolved once at class load;
   * the column order here must match the indexes used in getColumnClass and valueFor.
   */
  private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();

  static {
    TableColumn column = new TableColumn();
    column.setHeaderValue(" ");
    column.setPreferredWidth(20);
    columnModel.addColumn(column);

    column = new TableColumn();
    column.setHeaderValue(Messages.get("OraJavaSourcesModel.columnOwner", "Owner"));
    column.setPreferredWidth(100);
    columnModel.addColumn(column);

    column = new TableColumn();
    column.setHeaderValue(Messages.get("OraJavaSourcesModel.columnName", "Name"));
    column.setPreferredWidth(225);
    columnModel.addColumn(column);

    column = new TableColumn();
    column.setHeaderValue(Messages.get("OraJavaSourcesModel.columnStatus", "Status"));
    column.setPreferredWidth(100);
    columnModel.addColumn(column);

    column = new TableColumn();
    column.setHeaderValue(Messages.get("OraJavaSourcesModel.columnCreated", "Created"));
    column.setPreferredWidth(150);
    columnModel.addColumn(column);

    column = new TableColumn();
    column.setHeaderValue(Messages.get("OraJavaSourcesModel.columnModified", "Modified"));
    column.setPreferredWidth(150);
    columnModel.addColumn(column);
  }

  /**
   * A null list gives zero rows and null for every cell.
   */
  private ArrayList rows = null;
  private boolean loading = false;
  private ImageIcon icon = EditorResources.getIcon("TREE_CONN_JAVASOURCE");


  public JavaSourcesTableModel(ArrayList rows) {
    // A blank array sized to the column count; the header text shown comes from getColumnName
    // instead.
    super(new String[columnModel.getColumnCount()], rows);
    this.rows = rows;
  }

  public int getRowCount() {
    int count = 0;
    if (this.rows != null) {
      count = this.rows.size();
    }

    return count;
  }

  public Class getColumnClass(int columnIndex) {
    if (columnIndex == 0) return ImageIcon.class;
    if (columnIndex == 1) return String.class;
    if (columnIndex == 2) return String.class;
    if (columnIndex == 3) return String.class;
    // Columns 4 and 5 hold Timestamps; any index past 5 gets null.
    if (columnIndex == 4) return Timestamp.class;
    if (columnIndex == 5) return Timestamp.class;
    return null;
  }

  public int getColumnCount() {
    return columnModel.getColumnCount();
  }

  @Override
  public String getColumnName(int column) {
    return (String) columnModel.getColumn(column).getHeaderValue();
  }

  @Override
  public TableColumnModel getColumnModel() {
    return columnModel;
  }

  public boolean isCellEditable(int row, int column) {
    return false;
  }

  /**
   * A null list or an out-of-range row gives null, while a column past 5 on a valid row gives an
   * empty string. Each row must be a JavaObjectNode, or the cast throws ClassCastException.
   */
  public Object valueFor(Object list, int row, int column) {
    ArrayList rows = (ArrayList) list;

    if (rows != null && row >= 0 && row < rows.size()) {
      JavaObjectNode jcon = (JavaObjectNode) rows.get(row);

      if (column == 0) return icon;
      if (column == 1) return jcon.schemaName;
      if (column == 2) return jcon._name;
      // The Status column shows the node's description field.
      if (column == 3) return jcon.description;
      if (column == 4) return jcon.createTime;
      if (column == 5) return jcon.updateTime;
      return "";
    }

    return null;
  }

  public Object getValueAt(int row, int column) {
    if (rows != null) {
      return valueFor(rows, row, column);
    }

    return null;
  }

  public void setValueAt(Object aValue, int row, int column) {
  }

  public boolean trySetValue(int row, int column, Object newValue) {
    return false;
  }

  public void startLoading() {
    loading = true;
  }

  public void stopLoading() {
    loading = false;
  }
}
