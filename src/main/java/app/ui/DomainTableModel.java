/*
 * Supplies a read-only seven-column table of SqlDataType rows: an icon, two strings, three
 * integers parsed from text specs, and a boolean. The column layout lives in one static column
 * model, built once in the static block and shared by every instance; column count, names and
 * widths all come from it. getValueAt forwards to getCellValue with the row list given to the
 * constructor, while setValueAt ignores writes and no cell is editable.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class DomainTableModel
  extends RowListTableModel
{
  /**
   * Shared by all instances, so a change made through getColumnModel shows in every table that
   * uses this model.
   */
  private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
  private ArrayList rows = null;
  private boolean selectionLocked = false;
  private ImageIcon treeIcon;
  
  /**
   * Column order here must match the indexes in getColumnClass and getCellValue: 0 icon, 1 Name, 2
   * Base Type, 3 Length, 4 Precision, 5 Scale, 6 Nulls.
   */
  static
  {
    TableColumn column = new TableColumn();
    column.setHeaderValue(" ");
    column.setPreferredWidth(20);
    columnModel.addColumn(column);
    column = new TableColumn();
    column.setHeaderValue(Messages.get("SyIQDomainsModel.columnName", "Name"));
    column.setPreferredWidth(175);
    columnModel.addColumn(column);
    column = new TableColumn();
    column.setHeaderValue(Messages.get("SyIQDomainsModel.columnBaseType", "Base Type"));
    column.setPreferredWidth(90);
    columnModel.addColumn(column);
    column = new TableColumn();
    column.setHeaderValue(Messages.get("SyIQDomainsModel.columnLength", "Length"));
    column.setPreferredWidth(60);
    columnModel.addColumn(column);
    column = new TableColumn();
    column.setHeaderValue(Messages.get("SyIQDomainsModel.columnPrecision", "Precision"));
    column.setPreferredWidth(60);
    columnModel.addColumn(column);
    column = new TableColumn();
    column.setHeaderValue(Messages.get("SyIQDomainsModel.columnScale", "Scale"));
    column.setPreferredWidth(60);
    columnModel.addColumn(column);
    column = new TableColumn();
    column.setHeaderValue(Messages.get("SyIQDomainsModel.columnNulls", "Nulls"));
    column.setPreferredWidth(60);
    columnModel.addColumn(column);
  }
  
  public DomainTableModel(ArrayList rows)
  {
    // Only the length of this header array matters: it holds seven null entries, and getColumnName
    // reads the real headers from columnModel.
    super(new String[columnModel.getColumnCount()], rows);
    
    this.treeIcon = EditorResources.getIcon("TREE_CONN_UDDTS");
    
    // getRowCount and getValueAt read this field, so a null list gives zero rows and null cells.
    this.rows = rows;
  }
  
  @Override
  public int getRowCount()
  {
    int count = 0;
    if (this.rows != null) {
      count = this.rows.size();
    }
    return count;
  }
  
  @Override
  public Class getColumnClass(int col)
  {
    if (col == 0) {
      return ImageIcon.class;
    }
    if (col == 1) {
      return String.class;
    }
    if (col == 2) {
      return String.class;
    }
    if (col == 3) {
      return Integer.class;
    }
    if (col == 4) {
      return Integer.class;
    }
    if (col == 5) {
      return Integer.class;
    }
    if (col == 6) {
      return Boolean.class;
    }
    // Any index outside 0 to 6 has no column class.
    return null;
  }
  
  @Override
  public int getColumnCount()
  {
    return columnModel.getColumnCount();
  }
  
  @Override
  public String getColumnName(int col)
  {
    TableColumn column = columnModel.getColumn(col);
    return (String)column.getHeaderValue();
  }
  
  @Override
  public boolean isCellEditable(int row, int col)
  {
    return false;
  }
  
  /**
   * Returns null for a null list or an out-of-range row before any cast; otherwise each element
   * must be a SqlDataType or the cast throws.
   */
  public Object getCellValue(Object rows, int row, int column)
  {
    ArrayList r = (ArrayList)rows;
    if ((r == null) || (row < 0) || (row >= r.size())) {
      return null;
    }
    SqlDataType rowdata = (SqlDataType)r.get(row);
    if (column == 0) {
      return this.treeIcon;
    }
    if (column == 1) {
      // The Name column shows _datatype, and the Base Type column shows typeName.
      return rowdata._datatype;
    }
    if (column == 2) {
      return rowdata.typeName;
    }
    // Any exception from the parse is swallowed, so a spec that cannot be read as a whole number,
    // such as "10,2", leaves the cell null instead of failing the paint.
    if (column == 3) {
      Integer length = null;
      try
      {
        length = Integer.valueOf(rowdata.lengthSpec);
      }
      catch (Exception e) {}
      return length;
    }
    if (column == 4) {
      Integer length = null;
      try
      {
        length = Integer.valueOf(rowdata.lengthSpec);
      }
      catch (Exception e) {}
      return length;
    }
    if (column == 5) {
      Integer precision = null;
      try
      {
        precision = Integer.valueOf(rowdata.precisionSpec);
      }
      catch (Exception e) {}
      return precision;
    }
    if (column == 6)
    {
      Boolean nulls = null;
      // The Nulls cell is TRUE when readOnly is set and FALSE otherwise.
      nulls = rowdata.readOnly ? Boolean.TRUE : Boolean.FALSE;
      return nulls;
    }
    // Any column past 6 gets an empty string rather than null.
    return "";
  }
  
  @Override
  public Object getValueAt(int row, int column)
  {
    // A model built with a null list answers null for every cell.
    if (this.rows != null) {
      return getCellValue(this.rows, row, column);
    }
    return null;
  }
  
  @Override
  public void setValueAt(Object obj, int rowIndex, int columnIndex) {}
  
  public boolean isEditable(int row, int column, Object data)
  {
    return false;
  }
  
  public void lockSelection()
  {
    this.selectionLocked = true;
  }
  
  public void unlockSelection()
  {
    this.selectionLocked = false;
  }
  
  /**
   * Returns the shared static model rather than a per-instance copy.
   */
  @Override
  public TableColumnModel getColumnModel()
  {
    return columnModel;
  }
}
