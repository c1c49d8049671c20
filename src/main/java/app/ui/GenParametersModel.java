/*
 * Read-only table model listing ParamInfo rows in eight columns: icon, name, ordinal, mode, data
 * type, length, precision and scale. getValueAt forwards the held list to getCellValue, which
 * casts each row and reads one ParamInfo field per column, deriving mode from three boolean flags
 * and parsing the last three columns from text. The static column model is built once when the
 * class loads, and its add order fixes the indexes used in getColumnClass and getCellValue.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only model of procedure parameters. Its column model is static and shared by every
 * instance.
 */
public class GenParametersModel extends RowListTableModel
{
  private static final DefaultTableColumnModel columns;
  /**
   * Same list as given to the superclass; row count and cells read it live, so later additions
   * appear without a new model.
   */
  private ArrayList rows176 = null;
  
  private boolean loading = false;
  
  /**
   * One icon object, loaded per instance, is returned in column 0 of every row.
   */
  private ImageIcon parameterIcon = EditorResources.getIcon(
    "TREE_CONN_PARAMETER");
  
  static
  {
    columns = new DefaultTableColumnModel();
    TableColumn iconColumn = new TableColumn();
    // Icon column: blank header and 20 pixels wide.
    iconColumn.setHeaderValue(" ");
    iconColumn.setPreferredWidth(20);
    columns.addColumn(iconColumn);
    
    TableColumn nameColumn = new TableColumn();
    nameColumn.setHeaderValue(Messages.get(
      "GenParametersModel.columnName", "Name"));
    nameColumn.setPreferredWidth(175);
    columns.addColumn(nameColumn);
    
    TableColumn ordinalColumn = new TableColumn();
    ordinalColumn.setHeaderValue(Messages.get(
      "GenParametersModel.columnOrdinal", "Ordinal"));
    ordinalColumn.setPreferredWidth(50);
    columns.addColumn(ordinalColumn);
    
    TableColumn modeColumn = new TableColumn();
    modeColumn.setHeaderValue(Messages.get(
      "GenParametersModel.columnMode", "Mode"));
    modeColumn.setPreferredWidth(50);
    columns.addColumn(modeColumn);
    
    TableColumn dataTypeColumn = new TableColumn();
    dataTypeColumn.setHeaderValue(Messages.get(
      "GenParametersModel.columnDataType", "Data Type"));
    dataTypeColumn.setPreferredWidth(100);
    columns.addColumn(dataTypeColumn);
    
    TableColumn lengthColumn = new TableColumn();
    lengthColumn.setHeaderValue(Messages.get(
      "GenParametersModel.columnLength", "Length"));
    lengthColumn.setPreferredWidth(60);
    columns.addColumn(lengthColumn);
    
    TableColumn precisionColumn = new TableColumn();
    precisionColumn.setHeaderValue(Messages.get(
      "GenParametersModel.columnPrecision", "Precision"));
    precisionColumn.setPreferredWidth(60);
    columns.addColumn(precisionColumn);
    
    TableColumn scaleColumn = new TableColumn();
    scaleColumn.setHeaderValue(Messages.get(
      "GenParametersModel.columnScale", "Scale"));
    scaleColumn.setPreferredWidth(60);
    columns.addColumn(scaleColumn);
  }
  
  public GenParametersModel(ArrayList rows)
  {
    // The header array only sets the column count. Names come from the static column model.
    super(new String[columns.getColumnCount()], rows);
    this.rows176 = rows;
  }
  
  /**
   * A null row list counts as zero rows.
   */
  @Override
  public int getRowCount()
  {
    int i = 0;
    if (this.rows176 != null) {
      i = this.rows176.size();
    }
    return i;
  }
  
  /**
   * The classes must match what getCellValue returns per column: icon, name, ordinal, mode, type,
   * then three integers.
   */
  @Override
  public Class getColumnClass(int column)
  {
    if (column == 0) {
      return ImageIcon.class;
    }
    if (column == 1) {
      return String.class;
    }
    if (column == 2) {
      return Integer.class;
    }
    if (column == 3) {
      return String.class;
    }
    if (column == 4) {
      return String.class;
    }
    if (column == 5) {
      return Integer.class;
    }
    if (column == 6) {
      return Integer.class;
    }
    if (column == 7) {
      return Integer.class;
    }
    return null;
  }
  
  @Override
  public int getColumnCount()
  {
    return columns.getColumnCount();
  }
  
  @Override
  public String getColumnName(int column)
  {
    // Looks the column up by position, so an index outside 0-7 throws; the cast holds because
    // every header set above is a String.
    return (String)columns.getColumn(column).getHeaderValue();
  }
  
  @Override
  public boolean isCellEditable(int row, int column)
  {
    return false;
  }
  
  /**
   * Returns null for a null list or an out-of-range row. Column 2 shows maxLength.
   */
  public Object getCellValue(Object rowList, int row, int column)
  {
    // Works on the list passed in; getValueAt supplies the held one.
    ArrayList list = (ArrayList)rowList;
    if ((list == null) || (row < 0) || (
      row >= list.size())) {
      return null;
    }
    // Each element must be a ParamInfo, or this cast throws ClassCastException.
    ParamInfo parameter = (ParamInfo)list.get(row);
    if (column == 0) {
      return this.parameterIcon;
    }
    if (column == 2) {
      return parameter.maxLength;
    }
    // Mode is derived from flags and checked in this order: indexed gives RETURN, primaryKey plus
    // unique gives INOUT, then IN, then OUT. With no flag set it falls through to the final empty
    // string.
    if (column == 3)
    {
      // Example: with indexed, primaryKey and unique all true the mode is RETURN, since indexed is
      // checked first; primaryKey and unique without indexed give INOUT.
      if (parameter.indexed) {
        return "RETURN";
      }
      if ((parameter.primaryKey) && (parameter.unique)) {
        return "INOUT";
      }
      if (parameter.primaryKey) {
        return "IN";
      }
      if (parameter.unique) {
        return "OUT";
      }
    }
    else if (column == 4)
    {
      // Column 4, declared String, shows defaultValue as stored.
      return parameter.defaultValue;
    }
    // Columns 0 and 2-4 have already returned, so testing the name column here, after them,
    // changes nothing.
    if (column == 1) {
      return parameter._name;
    }
    // Length, precision and scale are parsed from text fields. Null or non-numeric text yields
    // null instead of an exception.
    if (column == 5)
    {
      Integer length = null;
      try
      {
        // Example: a comment of "20" shows 20, while "20 chars" or null leaves the cell null.
        length = Integer.valueOf(parameter.comment);
      }
      catch (Exception e) {}
      return length;
    }
    if (column == 6)
    {
      Integer precision = null;
      try
      {
        // Precision is parsed from dataType, and scale below from domain.
        precision = Integer.valueOf(parameter.dataType);
      }
      catch (Exception e) {}
      return precision;
    }
    if (column == 7)
    {
      Integer scale = null;
      try
      {
        scale = Integer.valueOf(parameter.domain);
      }
      catch (Exception e) {}
      return scale;
    }
    // Also reached for any column index below 0 or above 7.
    return "";
  }
  
  @Override
  public Object getValueAt(int row, int column)
  {
    // With a null list every cell is null, whatever the column.
    if (this.rows176 != null) {
      return getCellValue(this.rows176, row, column);
    }
    return null;
  }
  
  @Override
  public void setValueAt(Object value, int row, int column) {}
  
  /**
   * Always false, matching isCellEditable and the empty setValueAt.
   */
  public boolean acceptsValue(int row, int column, Object value)
  {
    return false;
  }
  
  public void startLoading()
  {
    // Only the flag changes; nothing is loaded and no event is fired here.
    this.loading = true;
  }
  
  public void stopLoading()
  {
    this.loading = false;
  }
  
  @Override
  public TableColumnModel getColumnModel()
  {
    // The shared static model: a width or order change made through one table affects every
    // instance.
    return columns;
  }
}
