/*
 * Read-only table model that lists tables in ten columns, one row per TableInfo2 in the supplied
 * list. All instances share one static column model, which supplies the column count, the header
 * text and the widths. getValueAt hands the stored list to cellValue, which maps each column index
 * to a TableInfo2 field. setValueAt ignores its input, and isCellEditable and acceptsEdit both
 * return false.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class Db2TablesModel extends RowListTableModel {

  /**
   * Built once at class load and shared by every instance. Each header is looked up through
   * Messages.get, with the English text as the fallback.
   */
  private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
  static {
    TableColumn col0 = new TableColumn();
    // Column 0 has a blank header and is only 20 pixels wide because it shows just the row icon.
    col0.setHeaderValue(" ");
    col0.setPreferredWidth(20);
    columnModel.addColumn(col0);
    TableColumn col1 = new TableColumn();
    col1.setHeaderValue(Messages.get("DB2TablesModel.columnSchema", "Schema"));
    col1.setPreferredWidth(100);
    columnModel.addColumn(col1);
    TableColumn col2 = new TableColumn();
    col2.setHeaderValue(Messages.get("DB2TablesModel.columnName", "Name"));
    col2.setPreferredWidth(225);
    columnModel.addColumn(col2);
    TableColumn col3 = new TableColumn();
    col3.setHeaderValue(Messages.get("DB2TablesModel.columnPercFree", "% Free"));
    col3.setPreferredWidth(100);
    columnModel.addColumn(col3);
    TableColumn col4 = new TableColumn();
    col4.setHeaderValue(Messages.get("DB2TablesModel.columnTablespace", "Tablespace"));
    col4.setPreferredWidth(150);
    columnModel.addColumn(col4);
    TableColumn col5 = new TableColumn();
    col5.setHeaderValue(Messages.get("DB2TablesModel.columnIndexTbSpace", "Index Tbspace"));
    col5.setPreferredWidth(150);
    columnModel.addColumn(col5);
    TableColumn col6 = new TableColumn();
    col6.setHeaderValue(Messages.get("DB2TablesModel.columnLongTbSpace", "Long Tbspace"));
    col6.setPreferredWidth(150);
    columnModel.addColumn(col6);
    TableColumn col7 = new TableColumn();
    col7.setHeaderValue(Messages.get("DB2TablesModel.columnType", "Type"));
    col7.setPreferredWidth(150);
    columnModel.addColumn(col7);
    TableColumn col8 = new TableColumn();
    col8.setHeaderValue(Messages.get("DB2TablesModel.columnCreated", "Created"));
    col8.setPreferredWidth(150);
    columnModel.addColumn(col8);
    TableColumn col9 = new TableColumn();
    col9.setHeaderValue(Messages.get("DB2TablesModel.columnLastRunstats", "Last Runstats"));
    col9.setPreferredWidth(150);
    columnModel.addColumn(col9);
  }

  /**
   * The same list is passed to the superclass and kept here for getRowCount and getValueAt. A null
   * list behaves as an empty table.
   */
  private ArrayList rows127 = null;
  private boolean busy = false;
  private ImageIcon treeIcon = EditorResources.getIcon("TREE_CONN_TABLES");

  public Db2TablesModel(ArrayList rows) {
    // Passes an array of ten null names, one per column, because the real names come from
    // columnModel.
    super(new String[columnModel.getColumnCount()], rows);
    rows127 = rows;
  }
  
  /**********************************************************************
   **  TableModel
   **********************************************************************/

  public int getRowCount() {
    // Stays 0 when the model was built with a null list.
    int i = 0;
    if(rows127 != null) {
      i = rows127.size();
    }
    return i;
  }

  /**
   * Column 0 holds icons, columns 8 and 9 hold timestamps, and columns 1 to 7 hold strings. Any
   * other index returns null. This order must match both columnModel and cellValue.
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
      return String.class;
    } else if(columnIndex == 5) {
      return String.class;
    } else if(columnIndex == 6) {
      return String.class;
    } else if(columnIndex == 7) {
      return String.class;
    } else if(columnIndex == 8) {
      return Timestamp.class;
    } else if(columnIndex == 9) {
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
   * A null list or an out-of-range row returns null; for example, row 5 of a five-row list gives
   * null. Every element must be a TableInfo2, or the cast throws ClassCastException.
   */
  public Object cellValue(Object data, int row, int column) {
    ArrayList list = (ArrayList)data;
    if((list == null) || (row < 0) || (row >= list.size())) {
      return null;
    }
    TableInfo2 table = (TableInfo2)list.get(row);
    if(column == 0) {
      return treeIcon;
    } else if(column == 1) {
      return table._schema;
    } else if(column == 2) {
      return table._name;
    } else if(column == 3) {
      // A negative lastIndex is shown as an empty cell. A value of 0 or more is autoboxed to an
      // Integer.
      return (table.lastIndex >= 0 ? table.lastIndex : null);
    } else if(column == 4) {
      return table.rawName;
    } else if(column == 5) {
      return table.catalogName;
    } else if(column == 6) {
      return table.creator;
    } else if(column == 7) {
      return table._type;
    } else if(column == 8) {
      return table.createTime;
    } else if(column == 9) {
      return table.createdAt;
    } else {
      // Column indexes above 9 give an empty string rather than null.
      return "";
    }
  }

  public Object getValueAt(int row, int column) {
    if(rows127 != null) {
      return cellValue(rows127, row, column);
    }
    return null;
  }

  /**
   * Discards the value, so the cells cannot be changed through this model.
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
   * Returns the single static model, so any change made to it through one instance is seen by all
   * instances.
   */
  @Override
  public TableColumnModel getColumnModel() {
    return columnModel;
  }
}
