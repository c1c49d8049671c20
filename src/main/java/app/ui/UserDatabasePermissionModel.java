/*
 * Table model for a user's per-database permissions, with a checkbox column followed by database
 * and user columns. A static column model holds the headers, so every instance shares the same
 * three columns. Editing is switched with enableEditing and disableEditing, and it only ever
 * applies to the checkbox column.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class UserDatabasePermissionModel extends BaseTableModel {

  @Override
  public int getRowCount() {
    return 0;
  }

  @Override
  public Class getColumnClass(int columnIndex) {
    // Column 0 returns Boolean so tables render it as a checkbox. Any index past 2 returns null.
    if (columnIndex == 0)
      return Boolean.class;
    else if (columnIndex == 1)
      return String.class;
    else if (columnIndex == 2)
      return String.class;
    return null;
  }

  @Override
  public int getColumnCount() {
    return columns.getColumnCount();
  }

  @Override
  public String getColumnName(int column) {
    return (String) columns.getColumn(column).getHeaderValue();
  }

  @Override
  public boolean isCellEditable(int row, int column) {

    // When editing is disabled every cell is locked; when it is enabled only the checkbox column
    // is editable.
    if (!editable) return false;
    if (column == 0)
      return true;

    return false;
  }

  @Override
  public Object getValueAt(int row, int column) {

    return "";
  }

  @Override
  public void setValueAt(Object value, int row, int column) {
  }

  public void enableEditing() {
    editable = true;
  }

  public void disableEditing() {
    editable = false;
  }

  public void refresh() {
  }

  @Override
  public void removeRow2(int idx) {
  }

  @Override
  public void moveRowUp(int idx) {
  }

  public ArrayList getRowList() {
    return null;
  }

  @Override
  public TableColumnModel getColumnModel() {
    return columns;
  }

  private boolean editable = true;
  /**
   * Static, so header changes or added columns appear in every instance of this model.
   */
  private static final DefaultTableColumnModel columns = new DefaultTableColumnModel();

  static {
    // Headers come from Messages, with English fallbacks used when no translation is found.
    TableColumn col0 = new TableColumn();
    col0.setHeaderValue(Messages.get("UserDatabasePermissionModel.columnPermit", "Permit"));
    col0.setPreferredWidth(150);
    columns.addColumn(col0);

    TableColumn col1 = new TableColumn();
    col1.setHeaderValue(Messages.get("UserDatabasePermissionModel.columnDatabase", "Database"));
    col1.setPreferredWidth(150);
    columns.addColumn(col1);

    TableColumn col2 = new TableColumn();
    col2.setHeaderValue(Messages.get("UserDatabasePermissionModel.columnUser", "User"));
    col2.setPreferredWidth(150);
    columns.addColumn(col2);
  }

}
