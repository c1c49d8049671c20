/*
 * Supplies a read-only Swing table view of TableInfo2 rows with an icon, an owner schema and a
 * name column. Column headers and widths live in one static column model filled at class load.
 * getColumnCount, getColumnName and getColumnModel read that model, and the constructor uses it to
 * size the superclass's names array. getValueAt passes the stored list to cellValue, which
 * range-checks the row, casts it to TableInfo2 and selects the value by column.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class PGSystemTablesModel extends RowListTableModel {
  /**
   * Static, so every instance shares one column model, and the headers are looked up once at class
   * load.
   */
  private static final DefaultTableColumnModel COLUMNS = new DefaultTableColumnModel();
  /**
   * The list handed to the superclass; getRowCount and getValueAt both treat null as an empty
   * table.
   */
  private ArrayList entries = null;
  private boolean loading = false;
  /**
   * Fetched in the constructor and returned for column 0 on every row.
   */
  private ImageIcon treeIcon = null;

  static {
    TableColumn statusColumn = new TableColumn();
    statusColumn.setHeaderValue(" ");
    statusColumn.setPreferredWidth(20);
    COLUMNS.addColumn(statusColumn);
    TableColumn ownerColumn = new TableColumn();
    ownerColumn.setHeaderValue(Messages.get("PGSystemTablesModel.columnOwner", "Owner"));
    ownerColumn.setPreferredWidth(100);
    COLUMNS.addColumn(ownerColumn);
    TableColumn nameColumn = new TableColumn();
    nameColumn.setHeaderValue(Messages.get("PGSystemTablesModel.columnName", "Name"));
    nameColumn.setPreferredWidth(225);
    COLUMNS.addColumn(nameColumn);

  }

  public PGSystemTablesModel(ArrayList tablesList) {
    // The header array is empty and sized to the column count; names come from getColumnName
    // instead.
    super(new String[COLUMNS.getColumnCount()], tablesList);
    treeIcon = EditorResources.getIcon("TREE_CONN_TABLES");
    entries = tablesList;
  }

  @Override
  public int getRowCount() {
    int rows = 0;
    if(entries != null) {
      rows = entries.size();
    }

    return rows;
  }

  @Override
  public Class getColumnClass(int columnIndex) {
    // Column 0 holds the icon, 1 and 2 hold strings; any other index gives null.
    if(columnIndex == 0) {
      return ImageIcon.class;
    } else if(columnIndex == 1) {
      return String.class;
    } else if(columnIndex == 2) {
      return String.class;
    }
    return null;
  }

  @Override
  public int getColumnCount() {
    return COLUMNS.getColumnCount();
  }

  @Override
  public String getColumnName(int columnIndex) {
    // The cast holds since each header in the static block is set to a String.
    return (String) COLUMNS.getColumn(columnIndex).getHeaderValue();
  }

  @Override
  public boolean isCellEditable(int rowIndex, int columnIndex) {
    return false;
  }

  /**
   * A null list or an out-of-range row gives null, while an unknown column on a valid row gives an
   * empty string.
   */
  public Object cellValue(Object rows, int rowIndex, int columnIndex) {
    // This local hides the entries field, so cellValue reads only the list it is given.
    ArrayList entries = (ArrayList) rows;
    if(entries != null && rowIndex >= 0 && rowIndex < entries.size()) {
      // Elements of another type throw ClassCastException here.
      TableInfo2 entry = (TableInfo2) entries.get(rowIndex);
      if(columnIndex == 0) {
        return treeIcon;
      } else if(columnIndex == 1) {
        // A null or empty schema shows as "postgres".
        if(entry._schema != null && entry._schema.length() != 0) {
          return entry._schema;
        }

        return "postgres";
      } else if(columnIndex == 2) {
        return entry._name;
      }

      return "";
    }

    return null;
  }

  @Override
  public Object getValueAt(int rowIndex, int columnIndex) {
    // Example: with a list of 3 entries, getValueAt(3, 1) fails the row check in cellValue and
    // yields null, not an exception.
    return entries != null ? this.cellValue(entries, rowIndex, columnIndex) : null;
  }

  @Override
  public void setValueAt(Object value, int rowIndex, int columnIndex) {
  }

  /**
   * Always false, matching isCellEditable and the no-op setValueAt.
   */
  public boolean acceptEdit(int rowIndex, int columnIndex, Object value) {
    return false;
  }

  public void setLoading() {
    loading = true;
  }

  public void clearLoading() {
    loading = false;
  }

  @Override
  public TableColumnModel getColumnModel() {
    return COLUMNS;
  }
}
