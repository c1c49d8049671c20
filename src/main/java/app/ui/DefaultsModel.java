/*
 * Read-only table model that lists rows as icon, owner, name, value and created date. A single
 * static column model, built once in the static block, is shared by every instance and supplies
 * the column count, headers and preferred widths. getValueAt delegates to getCellValue, which
 * casts each row to DatabaseObject2 and picks a field by column index. The setter and the change
 * hook accept nothing.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class DefaultsModel extends RowListTableModel {

  /**
   * Static, so header text is fixed when the class loads and all instances share the same
   * TableColumn objects.
   */
  private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
  private ArrayList rowList = null;
  private boolean active = false;
  private ImageIcon icon  = EditorResources.getIcon(
      "TREE_CONN_DEFAULTS");

  static {
    TableColumn c = null;

    c = new TableColumn();
    // Blank header for the 20-pixel icon column at index 0.
    c.setHeaderValue(" ");
    c.setPreferredWidth(20);
    columnModel.addColumn(c);

    c = new TableColumn();
    c.setHeaderValue(Messages.get("SybaseDefaultsModel.columnOwner", "Owner"));
    c.setPreferredWidth(100);
    columnModel.addColumn(c);

    c = new TableColumn();
    c.setHeaderValue(Messages.get("SybaseDefaultsModel.columnName", "Name"));
    c.setPreferredWidth(175);
    columnModel.addColumn(c);

    c = new TableColumn();
    c.setHeaderValue(Messages.get("SybaseDefaultsModel.columnValue", "Value"));
    c.setPreferredWidth(175);
    columnModel.addColumn(c);

    c = new TableColumn();
    c.setHeaderValue(Messages.get("SybaseDefaultsModel.columnCreated", "Created"));
    c.setPreferredWidth(150);
    columnModel.addColumn(c);

  } // end static

  public DefaultsModel(ArrayList rows) {
    // Passes an array of five null names, sized from the shared column model; headers come from
    // getColumnName instead.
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

  public Class getColumnClass(int columnIndex) {
    if (columnIndex == 0) {
      return ImageIcon.class;
    }
    else if (columnIndex == 1) {
      return String.class;
    }
    else if (columnIndex == 2) {
      return String.class;
    }
    else if (columnIndex == 3) {
      return String.class;
    }
    else if (columnIndex == 4) {
      return Timestamp.class;
    }
    // Any index outside 0 to 4 gets null as its column class.
    return null;
  }

  public int getColumnCount() {
    return this.columnModel.getColumnCount();
  }

  public String getColumnName(int columnIndex) {
    return(String) columnModel.getColumn(columnIndex).getHeaderValue();
  }

  public boolean isCellEditable(int rowIndex, int columnIndex) {
    return false;
  }

  public Object getCellValue(Object rowObject, int rowIndex, int columnIndex) {
    ArrayList rows = (ArrayList) rowObject;
    // An out-of-range row gives null, while an unknown column on a valid row falls through to the
    // empty string at the end.
    if (rows == null || (rowIndex < 0 || rowIndex >= rows.size())) {
      return null;
    }
    // Every row must be a DatabaseObject2, otherwise this cast throws ClassCastException.
    DatabaseObject2 row = (DatabaseObject2) rows.get(rowIndex);
    if (columnIndex == 0) {
      return icon;
    }
    else if (columnIndex == 1) {
      return row._schema;
    }
    else if (columnIndex == 2) {
      return row.name;
    }
    else if (columnIndex == 3) {
      // The Value column is filled from the row's label field.
      return row.label;
    }
    else if (columnIndex == 4) {
      return row.createdDate;
    }
    return "";
  }

  public Object getValueAt(int rowIndex, int columnIndex) {
    // no data
    if (this.rowList != null) {
      return getCellValue(rowList, rowIndex, columnIndex);
    }
    return null;
  }

  public void setValueAt(Object value, int rowIndex, int columnIndex) {
  }

  public boolean onCellChanged(int rowIndex, int columnIndex, Object value) {
    return false;
  }

  public void setActive() {
    active = true;
  }

  public void clearActive() {
    active = false;
  }
  public TableColumnModel getColumnModel() {
    return columnModel;
  }

}
