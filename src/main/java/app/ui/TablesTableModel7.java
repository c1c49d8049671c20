/*
 * Provides a read-only table model that lists TableInfo2 rows. Its seven columns are an icon, the
 * name, the storage clause, the compression, and three timestamps. The columns are defined once in
 * a static DefaultTableColumnModel shared by every instance. Column count and names come from that
 * model, and getColumnClass and getCellValue use the same indexes 0 to 6. Both getRowCount and
 * getValueAt treat a null row list as empty.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class TablesTableModel7 extends RowListTableModel {
  /**
   * Static and shared by all instances. Class initialisation runs this initializer and then the
   * static block, so all seven columns exist before any constructor runs.
   */
  private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
  private ArrayList rows = null;
  private boolean loading = false;
  private ImageIcon tableIcon = EditorResources.getIcon("TREE_CONN_TABLES");

  public TablesTableModel7(ArrayList rows) {
    // The array passed as column names has seven null entries; getColumnName reads the headers
    // from the column model instead.
    super(new String[columnModel.getColumnCount()], rows);
    this.rows = rows;
  }

  /**
   * A null row list gives 0 rows.
   */
  public int getRowCount() {
    int i = 0;
    if (this.rows != null) {
      i = this.rows.size();
    }
    return i;
  }

  /**
   * These indexes must match the order of addColumn in the static block and the branches of
   * getCellValue. Column 0 is the icon, 1 to 3 are strings, and 4 to 6 are timestamps; any other
   * index returns null.
   */
  public Class getColumnClass(int column) {
    if (column == 0)
      return ImageIcon.class;
    if (column == 1)
      return String.class;
    if (column == 2)
      return String.class;
    if (column == 3)
      return String.class;
    if (column == 4)
      return Timestamp.class;
    if (column == 5)
      return Timestamp.class;
    if (column == 6) {
      return Timestamp.class;
    }
    return null;
  }

  public int getColumnCount() {
    return columnModel.getColumnCount();
  }

  public String getColumnName(int column) {
    // The cast holds because the static block sets every header value to a String.
    return ((String) columnModel.getColumn(column).getHeaderValue());
  }

  public boolean isCellEditable(int row, int column) {
    return (false);
  }

  /**
   * Returns null for a null list or a row out of range; for example, row 3 of a three-element list
   * gives null. A column outside 0 to 6 gives an empty string rather than null.
   */
  public Object getCellValue(Object rowList, int row,
      int column) {
    ArrayList list = (ArrayList) rowList;
    if ((list == null) || (row < 0)
        || (row >= list.size())) {
      return null;
    }
    TableInfo2 table = (TableInfo2) list.get(row);
    // Every row shows the same shared table icon in column 0.
    if (column == 0)
      return this.tableIcon;
    if (column == 1)
      return table._name;
    if (column == 2)
      return table.storageClause;
    if (column == 3)
      return table.compression;
    if (column == 4)
      return table.createTime;
    if (column == 5)
      return table.updateTime;
    if (column == 6) {
      return table.expiresAt;
    }
    return "";
  }

  public Object getValueAt(int row, int column) {
    Object value = null;
    if (this.rows != null)
      value = getCellValue(this.rows, row, column);
    return (value);
  }

  /**
   * Writes are ignored, matching isCellEditable and isEditableAt, which both return false.
   */
  public void setValueAt(Object value, int row, int column) {
  }

  public boolean isEditableAt(int row, int column,
      Object value) {
    return (false);
  }

  public void startLoading() {
    this.loading = (true);
  }

  public void stopLoading() {
    this.loading = (!true);
  }

  public TableColumnModel getColumnModel() {
    return columnModel;
  }

  static {
    // The order of addColumn calls fixes the indexes 0 to 6. The first column has a blank header
    // and a preferred width of 20 for the icon. Each other header uses Messages.get with an
    // English fallback text.
    TableColumn column = new TableColumn();
    column.setHeaderValue(" ");
    column.setPreferredWidth(20);
    columnModel.addColumn(column);

    column = new TableColumn();
    column.setHeaderValue(Messages.get("MyTablesModel.columnName",
        "Name"));
    column.setPreferredWidth(150);
    columnModel.addColumn(column);

    column = new TableColumn();
    column.setHeaderValue(Messages.get(
        "MyTablesModel.columnEngine", "Engine"));
    column.setPreferredWidth(150);
    columnModel.addColumn(column);

    column = new TableColumn();
    column.setHeaderValue(Messages.get(
        "MyTablesModel.columnCollation", "Collation"));
    column.setPreferredWidth(150);
    columnModel.addColumn(column);

    column = new TableColumn();
    column.setHeaderValue(Messages.get(
        "MyTablesModel.columnCreated", "Created"));
    column.setPreferredWidth(150);
    columnModel.addColumn(column);

    column = new TableColumn();
    column.setHeaderValue(Messages.get(
        "MyTablesModel.columnUpdated", "Updated"));
    column.setPreferredWidth(150);
    columnModel.addColumn(column);

    column = new TableColumn();
    column.setHeaderValue(Messages.get(
        "MyTablesModel.columnChecked", "Checked"));
    column.setPreferredWidth(150);
    columnModel.addColumn(column);
  }
}
