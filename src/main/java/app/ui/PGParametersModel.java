/*
 * Presents a list of ParamInfo rows as an eight-column, read-only Swing table. A static column
 * model, built once in the class initializer, supplies the headers, preferred widths and column
 * count to every instance. getValueAt hands the held row list to getCellValue, which maps each
 * column index to one field of the row, and getColumnClass reports the matching cell types. The
 * list passed to the constructor is kept by reference in rows201, so later changes to it are seen
 * on the next getRowCount or getValueAt call.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only parameter table over ParamInfo rows. The column model is static and shared by
 * every instance.
 */
public class PGParametersModel extends RowListTableModel
{
  /**
   * Column order set here must match the indexes in getColumnClass and getCellValue.
   */
  private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
  private boolean updating;
  /**
   * Same list object as the constructor argument; a null list means zero rows and null cells.
   */
  private ArrayList<ParamInfo> rows201;
  /**
   * Loaded once per instance and returned for column 0 of every row, so all rows share one icon
   * object.
   */
  private ImageIcon icon = EditorResources.getIcon("TREE_CONN_PARAMETER");

  /**
   * Runs once when the class loads, so the header text is fixed from Messages at that moment for
   * every instance; the preferred widths are 20, 175, 50, 50, 100, 60, 60 and 60 in column order.
   */
  static
  {
    TableColumn column = new TableColumn();
    column.setHeaderValue(" ");
    column.setPreferredWidth(20);
    columnModel.addColumn(column);
    column = new TableColumn();
    column.setHeaderValue(Messages.get("PGParametersModel.columnName", "Name"));
    column.setPreferredWidth(175);
    columnModel.addColumn(column);
    column = new TableColumn();
    column.setHeaderValue(Messages.get("PGParametersModel.columnOrdinal", "Ordinal"));
    column.setPreferredWidth(50);
    columnModel.addColumn(column);
    column = new TableColumn();
    column.setHeaderValue(Messages.get("PGParametersModel.columnMode", "Mode"));
    column.setPreferredWidth(50);
    columnModel.addColumn(column);
    column = new TableColumn();
    column.setHeaderValue(Messages.get("PGParametersModel.columnDataType", "Data Type"));
    column.setPreferredWidth(100);
    columnModel.addColumn(column);
    column = new TableColumn();
    column.setHeaderValue(Messages.get("PGParametersModel.columnLength", "Length"));
    column.setPreferredWidth(60);
    columnModel.addColumn(column);
    TableColumn precisionColumn = new TableColumn();
    precisionColumn.setHeaderValue(Messages.get("PGParametersModel.columnPrecision", "Precision"));
    precisionColumn.setPreferredWidth(60);
    columnModel.addColumn(precisionColumn);
    TableColumn scaleColumn = new TableColumn();
    scaleColumn.setHeaderValue(Messages.get("PGParametersModel.columnScale", "Scale"));
    scaleColumn.setPreferredWidth(60);
    columnModel.addColumn(scaleColumn);
  }

  /**
   * rows may be null; getRowCount, getValueAt and getCellValue all treat a null list as empty.
   */
  public PGParametersModel(ArrayList<ParamInfo> rows)
  {
    // Only the array size is used; headers come from getColumnName.
    super(new String[columnModel.getColumnCount()], rows);
    rows201 = rows;
  }

  @Override
  public int getRowCount()
  {
    return this.rows201 == null ? 0 : this.rows201.size();
  }

  /**
   * An index outside 0..7 gives null.
   */
  @Override
  public Class getColumnClass(int column) {
    
    // The types follow what getCellValue returns: ImageIcon for 0, String for 1, 3 and 4, Integer
    // for 2 and 5 to 7, where 5 to 7 may also be null.
    if (column == 0)
      return ImageIcon.class;
    if (column == 1)
      return String.class;
    if (column == 2){
      return Integer.class;
    }
    if (column == 3)
      return String.class;
    if (column == 4)
      return String.class;
    if (column == 5)
      return Integer.class;
    if (column == 6)
      return Integer.class;
    if (column == 7)
      return Integer.class;
    return null;
  }

  @Override
  public int getColumnCount()   {
    // Read from the shared column model, giving 8 with the columns built in the static block.
    return columnModel.getColumnCount();
  }
  
  @Override
  public String getColumnName(int column)   {
    // The cast holds because the static block sets only String header values.
    return (String)columnModel.getColumn(column).getHeaderValue();
  }

  @Override
  public boolean isCellEditable(int row, int column) {
    return false;
  }

  /**
   * Takes the list as an argument instead of reading rows201; getValueAt passes rows201, and any
   * other caller must pass an ArrayList of ParamInfo or the casts throw ClassCastException.
   */
  public Object getCellValue(Object rowList, int row, int column)
  {
    ArrayList list = (ArrayList)rowList;

    // A null list or an out-of-range row gives an empty cell.
    if ((list == null) || (row < 0) || (row >= list.size()))
      return null;

    ParamInfo localColDesc = (ParamInfo)list.get(row);
    // Column 0 ignores the row's fields; only the row range check above decides whether the icon
    // or null is returned.
    if (column == 0) {
      return icon;
    }
    if (column == 1) {
      return localColDesc._name;
    }
    if (column == 2) {
      // The Ordinal column shows maxLength.
      return localColDesc.maxLength;
    }
    if (column == 3) {
      // indexed is checked first, so it wins over the other flags. With no flag set, the cell
      // falls through to "".
      if (localColDesc.indexed) {
        return "RETURN";
      } else if (localColDesc.primaryKey && localColDesc.unique) {
        return "INOUT";
      } else if (localColDesc.primaryKey) {
        return "IN";
      } else if (localColDesc.unique) {
        return "OUT";
      }
    }
    if (column == 4) {
      // Returned as is, so a null defaultValue gives a null cell rather than an empty string.
      return localColDesc.defaultValue;
    }
    // Columns 5–7 parse comment, dataType and domain. Text that is null or not numeric gives a
    // null cell.
    if (column == 5) {
      Integer num_precision;
      try {
        // Integer.valueOf accepts only an optional sign and decimal digits, so "64" gives 64 while
        // " 64" or "6.4" also end up null.
        num_precision = Integer.valueOf(localColDesc.comment); 
      } catch( Exception e ) {
        num_precision = null;
      }
      return num_precision;
    }
    if (column == 6) {
      Integer num_scale;
      try {
        num_scale = Integer.valueOf(localColDesc.dataType);
      } catch( Exception e ) {
        num_scale = null;
      }
      return num_scale;
    }
    if (column == 7) {
      Integer num_length;
      try {
        num_length = Integer.valueOf(localColDesc.domain);
      } catch( Exception e ) {
        num_length = null;
      } 
      return num_length;
    } 
	// Also returned for column 3 when no flag is set, and for any index above 7.
	return "";
  }

  @Override
  public Object getValueAt(int row, int column) {
    Object value = null;
    // With a null list, getCellValue is skipped and the cell stays null.
    if (this.rows201 != null)
      value = getCellValue(this.rows201, row, column);
    return value;
  }

  /**
   * Edits are ignored; isCellEditable is always false.
   */
  @Override
  public void setValueAt(Object value, int row, int column) {
  }

  /**
   * Always refuses, in line with isCellEditable and the empty setValueAt.
   */
  public boolean isCellSettable(int row, int column, Object value) {
    return false;
  }

  public void beginUpdate() {
    this.updating = true;
  }

  public void endUpdate() {
    this.updating = false;
  }
    
  @Override
  public TableColumnModel getColumnModel() {
    // Returns the shared static instance itself, so a change a caller makes to it affects every
    // PGParametersModel and every table built on one.
    return columnModel;
  }
}
