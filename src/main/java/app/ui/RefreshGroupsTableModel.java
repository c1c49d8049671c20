/*
 * Read-only Swing table model that shows a list of group nodes as three columns: a shared icon,
 * the group key and the name. A static column model supplies the headers and widths, and it is
 * returned as the table's column model. getValueAt passes the list kept from the constructor to
 * getRowValue, which casts each row to ObjectGroupNode and picks a field by column index.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class RefreshGroupsTableModel extends RowListTableModel {

  /**
   * Shared by all instances and built once in the static block below, so the headers are fixed.
   */
  private static final DefaultTableColumnModel COLUMNS;
  static {
    COLUMNS = new DefaultTableColumnModel();
    TableColumn col = null;
    col = new TableColumn();
    // A single-space header for the narrow icon column at index 0.
    col.setHeaderValue(" ");
    col.setPreferredWidth(20);
    COLUMNS.addColumn(col);
    col = new TableColumn();
    col.setHeaderValue(Messages.get("OraRefreshGroupsModel.columnSchema", "Schema"));
    col.setPreferredWidth(100);
    COLUMNS.addColumn(col);
    col = new TableColumn();
    col.setHeaderValue(Messages.get("OraRefreshGroupsModel.columnName", "Name"));
    col.setPreferredWidth(225);
    COLUMNS.addColumn(col);
  }

  // Reference to the original data set, a list of ObjectGroupNode objects.
  private ArrayList groupRows = null;

  private boolean loading = false;
  private ImageIcon refreshIcon;

  public RefreshGroupsTableModel(ArrayList rows) {
    // The superclass gets an array of nulls sized to the column count, because headers are served
    // from COLUMNS instead.
    super(new String[COLUMNS.getColumnCount()], rows);
    refreshIcon = EditorResources.getIcon("TREE_CONN_REFRESHGROUP");
    groupRows = rows;
  }

  @Override
  public int getRowCount() {
    int count = 0;

    // A null list reports zero rows rather than throwing.
    if (groupRows != null) {
      count = groupRows.size();
    }

    return count;
  }

  @Override
  public Class getColumnClass(int cx) {
    if (cx == 0)
      return ImageIcon.class;
    if (cx == 1)
      return String.class;
    if (cx == 2)
      return String.class;
    return null;
  }

  @Override
  public int getColumnCount() {
    return COLUMNS.getColumnCount();
  }

  @Override
  public String getColumnName(int cx) {
    return (String) COLUMNS.getColumn(cx).getHeaderValue();
  }

  @Override
  public boolean isCellEditable(int row, int cx) {
    return false;
  }

  // Can only be called when rows contains ObjectGroupNode objects.
  public Object getRowValue(Object data, int row, int cx) {
    Object value = null;
    ArrayList Array = (ArrayList) data;

    if (Array != null) {
      // Check if the row is in range.
      if ((row >= 0) && (row < Array.size())) {
        // Get row data and display it.
        ObjectGroupNode ggNode = (ObjectGroupNode) Array.get(row);

        // Example: row 2 with cx 1 gives the third node's groupKey. Any other cx gives an empty
        // string, and a row out of range gives null.
        if (cx == 0) {
          value = refreshIcon;
        } else if (cx == 1) {
          value = ggNode.groupKey;
        } else if (cx == 2) {
          value = ggNode._name;
        } else {
          value = "";
        }
      }
    }

    return value;
  }

  @Override
  public Object getValueAt(int row, int cx) {
    Object value = null;

    if (groupRows != null) {
      value = getRowValue(groupRows, row, cx);
    }

    return value;
  }

  @Override
  public void setValueAt(Object value, int row, int cx) {
  }

  /**
   * Always reports failure, and no cell value is stored.
   */
  public boolean updateCell(int row, int cx, Object value) {
    boolean success = false;

    return success;
  }

  public void startLoading() {
    loading = true;
  }

  public void stopLoading() {
    loading = false;
  }

  @Override
  public TableColumnModel getColumnModel() {
    return COLUMNS;
  }
}
