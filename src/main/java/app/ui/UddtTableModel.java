/*
 * A read-only table model that lists user-defined data types, one SqlDataType per row, in eight
 * columns. Header text and widths come from a static column model shared by all instances. Cell
 * values are read from the row's fields. The numeric columns convert the field and show null when
 * the conversion fails. Edit calls are ignored.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class UddtTableModel extends RowListTableModel {
  /**
   * Built once in the static block and returned by getColumnModel, so a change to it affects every
   * instance of this model.
   */
  private static final DefaultTableColumnModel COLUMNS;

  static {
    COLUMNS = new DefaultTableColumnModel();

    TableColumn col;
    col = new TableColumn();
    col.setHeaderValue(" ");
    col.setPreferredWidth(20);
    COLUMNS.addColumn(col);

    col = new TableColumn();
    col.setHeaderValue(Messages.get("DB2zOSUDDTsModel.columnSchema", "Schema"));
    col.setPreferredWidth(100);
    COLUMNS.addColumn(col);

    col = new TableColumn();
    col.setHeaderValue(Messages.get("DB2zOSUDDTsModel.columnName", "Name"));
    col.setPreferredWidth(175);
    COLUMNS.addColumn(col);

    col = new TableColumn();
    col.setHeaderValue(Messages.get("DB2zOSUDDTsModel.columnBaseType", "Base Type"));
    col.setPreferredWidth(90);
    COLUMNS.addColumn(col);

    col = new TableColumn();
    col.setHeaderValue(Messages.get("DB2zOSUDDTsModel.columnLength", "Length"));
    col.setPreferredWidth(60);
    COLUMNS.addColumn(col);

    col = new TableColumn();
    col.setHeaderValue(Messages.get("DB2zOSUDDTsModel.columnPrecision", "Precision"));
    col.setPreferredWidth(60);
    COLUMNS.addColumn(col);

    col = new TableColumn();
    col.setHeaderValue(Messages.get("DB2zOSUDDTsModel.columnScale", "Scale"));
    col.setPreferredWidth(60);
    COLUMNS.addColumn(col);

    col = new TableColumn();
    col.setHeaderValue(Messages.get("DB2zOSUDDTsModel.columnCreated", "Created"));
    col.setPreferredWidth(150);
    COLUMNS.addColumn(col);
  }

  private ArrayList rows = null;
  private boolean loading = false;
  private ImageIcon treeIcon = EditorResources.getIcon("TREE_CONN_UDDTS");


  public UddtTableModel(ArrayList rows) {
    // Gives the superclass an array of empty names, one per column (eight). The headers come from
    // COLUMNS through getColumnName.
    super(new String[COLUMNS.getColumnCount()], rows);
    this.rows = rows;
  }

  public int getRowCount() {
    int result = 0;
    if (rows != null)
      result = rows.size();
    return result;
  }

  /**
   * Column 0 is the icon, 1 to 3 are strings, 4 to 6 are Integer and 7 is Timestamp; any other
   * index gives null.
   */
  public Class getColumnClass(int column) {
    Class result = null;

    if (column == 0)
      result = ImageIcon.class;
    else if (column == 1)
      result = String.class;
    else if (column == 2)
      result = String.class;
    else if (column == 3)
      result = String.class;
    else if (column == 4)
      result = Integer.class;
    else if (column == 5)
      result = Integer.class;
    else if (column == 6)
      result = Integer.class;
    else if (column == 7)
      result = Timestamp.class;

    return result;
  }

  public int getColumnCount() {
    return COLUMNS.getColumnCount();
  }

  public String getColumnName(int column) {
    return (String) COLUMNS.getColumn(column).getHeaderValue();
  }

  public boolean isCellEditable(int row, int column) {
    return false;
  }

  /**
   * rowObj is taken to be the row list. A null list or a row outside 0..size-1 gives null instead
   * of throwing.
   */
  public Object getCellValue(Object rowObj, int row, int column) {
    ArrayList rows = ((ArrayList) rowObj);
    if (rows == null || row < 0 || row >= rows.size())
      return null;
    SqlDataType uddt = (SqlDataType) rows.get(row);

    Object result = null;

    if (column == 0)
      result = treeIcon;
    else if (column == 1)
      result = uddt._schema;
    else if (column == 2)
      result = uddt._datatype;
    else if (column == 3)
      result = uddt.typeName;
    else if (column == 4) {
      // A failed conversion of any kind leaves the cell null instead of breaking rendering. For
      // example, a value that does not parse as an integer shows as an empty Integer cell.
      result = null;
      try {
        result = Integer.valueOf(uddt.lengthSpec);
      } catch (Exception E) {
        result = null;
      }
    } else if (column == 5) {
      // Converts the same way as column 4, with null on any exception.
      result = null;
      try {
        result = Integer.valueOf(uddt.lengthSpec);
      } catch (Exception E) {
        result = null;
      }
    } else if (column == 6) {
      result = null;
      try {
        result = Integer.valueOf(uddt.precisionSpec);
      } catch (Exception E) {
        result = null;
      }
    } else if (column == 7)
      result = uddt.createTime;
    else
      result = "";

    return result;
  }


  public Object getValueAt(int row, int column) {
    Object result = null;

    // With no row list, every cell reads as null, matching the zero row count.
    if (rows != null)
      result = getCellValue(rows, row, column);

    return result;
  }

  public void setValueAt(Object val, int row, int column) {
  }

  public boolean setCellValue(int row, int column, Object object) {
    return false;
  }

  public void startLoading() {
    loading = true;
  }

  public void stopLoading() {
    loading = false;
  }

  public TableColumnModel getColumnModel() {
    return COLUMNS;
  }


}
