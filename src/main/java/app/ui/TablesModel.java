/*
 * Presents a list of TableInfo2 entries as a read-only five-column Swing table. The columns are a
 * shared icon, the table name, its schema under the Owner header, a fixed type text and an empty
 * created-date cell. A static column model, built once in the static initializer, gives every
 * instance its headers, widths and column count. getValueAt passes each cell to getCellValue with
 * the list from the constructor; cells cannot be edited, and setValueAt ignores its input.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class TablesModel extends RowListTableModel {

  /**
   * Shared by all instances; its column order fixes the indexes that getColumnClass and
   * getCellValue rely on.
   */
  private static final DefaultTableColumnModel COLUMN_MODEL = new DefaultTableColumnModel();

  private ArrayList tables = null;
  private boolean busy = false;
  private ImageIcon icon;

  public TablesModel(ArrayList tables) {
    // The static initializer runs before any constructor, so the array is sized for the five
    // columns.
    super(new String[COLUMN_MODEL.getColumnCount()], tables);
    icon = EditorResources.getIcon("TREE_CONN_TABLES");
    this.tables = tables;
  }

  static {
    TableColumn tc;
    tc = new TableColumn();
    tc.setHeaderValue(" ");
    tc.setPreferredWidth(20);
    COLUMN_MODEL.addColumn(tc);

    tc = new TableColumn();
    tc.setHeaderValue(Messages.get("DB2iCurrentActivityModel.columnName", "Name"));
    tc.setPreferredWidth(225);
    COLUMN_MODEL.addColumn(tc);

    tc = new TableColumn();
    tc.setHeaderValue(Messages.get("DB2iCurrentActivityModel.columnOwner", "Owner"));
    tc.setPreferredWidth(100);
    COLUMN_MODEL.addColumn(tc);

    tc = new TableColumn();
    tc.setHeaderValue(Messages.get("DB2iCurrentActivityModel.columnType", "Type"));
    tc.setPreferredWidth(90);
    COLUMN_MODEL.addColumn(tc);

    tc = new TableColumn();
    tc.setHeaderValue(Messages.get("DB2iCurrentActivityModel.columnCreatedDate", "Created Date"));
    tc.setPreferredWidth(110);
    COLUMN_MODEL.addColumn(tc);
  }

  public boolean isValidCell(int rowIndex, int columnIndex, Object newValue) {
    return false;
  }

  public void markBusy() {
    busy = true;
  }

  public void clearBusy() {
    busy = false;
  }

  @Override
  public int getRowCount() {
    int rows = 0;
    if (tables != null) {
      rows = tables.size();
    }
    return rows;
  }

  @Override
  public Class getColumnClass(int columnIndex) {
    if (columnIndex == 0) {
      return ImageIcon.class;
    } else if (columnIndex == 1) {
      return String.class;
    } else if (columnIndex == 2) {
      return String.class;
    } else if (columnIndex == 3) {
      return String.class;
    } else if (columnIndex == 4) {
      return String.class;
    } else {
      return null;
    }
  }

  @Override
  public int getColumnCount() {
    return COLUMN_MODEL.getColumnCount();
  }

  @Override
  public String getColumnName(int columnIndex) {
    return (String) COLUMN_MODEL.getColumn(columnIndex).getHeaderValue();
  }

  @Override
  public boolean isCellEditable(int rowIndex, int col) {
    return false;
  }

  /**
   * A null list or a row outside 0..size-1 gives null. For row 0, column 2, the result is the
   * first table's _schema.
   */
  public Object getCellValue(Object data, int rowIndex, int columnIndex) {
    ArrayList tables = (ArrayList) data;
    if (tables == null || rowIndex < 0 || rowIndex >= tables.size()) {
      return null;
    }

    TableInfo2 tableInfo = (TableInfo2) tables.get(rowIndex);
    if (columnIndex == 0) {
      return icon;
    } else if (columnIndex == 1) {
      return tableInfo._name;
    } else if (columnIndex == 2) {
      return tableInfo._schema;
    } else if (columnIndex == 3) {
      // Every row shows the same SchemaStrings.user value in the Type column, and the created-date
      // column is always empty.
      return SchemaStrings.user;
    } else if (columnIndex == 4) {
      return "";
    } else {
      return "";
    }
  }

  @Override
  public Object getValueAt(int rowIndex, int columnIndex) {
    if (tables != null) {
      return getCellValue(tables, rowIndex, columnIndex);
    }
    return null;
  }

  @Override
  public void setValueAt(Object value, int rowIndex, int columnIndex) {
  }

  @Override
  public TableColumnModel getColumnModel() {
    return COLUMN_MODEL;
  }

}
