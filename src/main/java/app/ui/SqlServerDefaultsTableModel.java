/*
 * Read-only table model that lists defaults in five columns: icon, owner, name, value and creation
 * time. Headers and widths live in one static column model shared by all instances. cellValue maps
 * each column index to a field of the DatabaseObject2 in that row. Writes are ignored, and no cell
 * reports itself editable.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class SqlServerDefaultsTableModel extends RowListTableModel {

  /**
   * Built once at class load. Header text comes from Messages.get, with the English string as the
   * fallback.
   */
  private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
  static {
    TableColumn col0 = new TableColumn();
    col0.setHeaderValue(" ");
    col0.setPreferredWidth(20);
    columnModel.addColumn(col0);
    TableColumn col1 = new TableColumn();
    col1.setHeaderValue(Messages.get("MSDefaultsModel.columnOwner", "Owner"));
    col1.setPreferredWidth(100);
    columnModel.addColumn(col1);
    TableColumn col2 = new TableColumn();
    col2.setHeaderValue(Messages.get("MSDefaultsModel.columnName", "Name"));
    col2.setPreferredWidth(175);
    columnModel.addColumn(col2);
    TableColumn col3 = new TableColumn();
    col3.setHeaderValue(Messages.get("MSDefaultsModel.columnValue", "Value"));
    col3.setPreferredWidth(175);
    columnModel.addColumn(col3);
    TableColumn col4 = new TableColumn();
    col4.setHeaderValue(Messages.get("MSDefaultsModel.columnCreated", "Created"));
    col4.setPreferredWidth(150);
    columnModel.addColumn(col4);
  }

  /**
   * Kept for getRowCount and getValueAt. A null list gives zero rows.
   */
  private ArrayList rows128 = null;
  private boolean busy = false;
  private ImageIcon treeIcon = EditorResources.getIcon("TREE_CONN_DEFAULTS");

  public SqlServerDefaultsTableModel(ArrayList rows) {
    // Supplies five null names because getColumnName reads the headers from columnModel.
    super(new String[columnModel.getColumnCount()], rows);
    rows128 = rows;
  }
  
  /**********************************************************************
   **  TableModel
   **********************************************************************/

  public int getRowCount() {
    int i = 0;
    if(rows128 != null) {
      i = rows128.size();
    }
    return i;
  }

  /**
   * Column 0 holds icons, columns 1 to 3 hold strings, and column 4 holds timestamps. Other
   * indexes return null. This order must match both columnModel and cellValue.
   */
  public Class getColumnClass(int columnIndex) {
    if(columnIndex == 0) {
      return ImageIcon.class;
    } else if(columnIndex == 1) {
      return String.class;
    } else if(columnIndex == 2) {
      return String.class;
    } else if(columnIndex == 3) {
      return String.class;
    } else if(columnIndex == 4) {
      return Timestamp.class;
    }
    return null;
  }

  public int getColumnCount() {
    return columnModel.getColumnCount();
  }

  public String getColumnName(int columnIndex) {
    return (String)columnModel.getColumn(columnIndex).getHeaderValue();
  }

  public boolean isCellEditable(int row, int column) {
    return false;
  }

  /**
   * A null list or an out-of-range row returns null. Every element must be a DatabaseObject2, or
   * the cast fails.
   */
  public Object cellValue(Object data, int row, int column) {
    ArrayList list = (ArrayList)data;
    if((list == null) || (row < 0) || (row >= list.size())) {
      return null;
    }
    DatabaseObject2 object = (DatabaseObject2)list.get(row);
    if(column == 0) {
      return treeIcon;
    } else if(column == 1) {
      return object._schema;
    } else if(column == 2) {
      return object.name;
    } else if(column == 3) {
      // The Value column is filled from the object's label field.
      return object.label;
    } else if(column == 4) {
      return object.createdDate;
    } else {
      // Indexes above 4 give an empty string.
      return "";
    }
  }

  public Object getValueAt(int row, int column) {
    if(rows128 != null) {
      return cellValue(rows128, row, column);
    }
    return null;
  }

  /**
   * Discards any value written, so the table stays read-only.
   */
  public void setValueAt(Object value, int row, int column) {
  }

  public boolean acceptsEdit(int row, int column, Object value) {
    return false;
  }

  public void markBusy() {
    busy = true;
  }

  public void markIdle() {
    busy = false;
  }

  /**
   * Returns the shared static model, so changes made to it through one instance affect every
   * instance.
   */
  @Override
  public TableColumnModel getColumnModel() {
    return columnModel;
  }
}
