/*
 * Read-only table model that shows a list of ObjectName rows as assemblies: an icon, the owner
 * schema, the name and the creation time. The column count, headers and widths come from one
 * static column model that all instances share. getValueAt reads each cell through getCellValue.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class AssembliesTableModel extends RowListTableModel
{
  private static final DefaultTableColumnModel columnModel;
  private ArrayList rows = null;
  private boolean loading = false;
  private ImageIcon assemblyIcon;

  public AssembliesTableModel(ArrayList assemblyRows)
  {
    // The static block runs at class initialization, before any constructor, so the column count
    // here is already 4.
    super(new String[columnModel.getColumnCount()], assemblyRows); this.rows = assemblyRows; this.assemblyIcon = EditorResources.getIcon("TREE_CONN_ASSEMBLY");
  }

  @Override
  public int getRowCount()
  {
    int numRows = 0;
    // A null row list reports zero rows instead of throwing.
    if (this.rows != null)
    {
      numRows = this.rows.size();
    }
    return numRows;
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
      return Timestamp.class;
    }
    return null;
  }

  @Override
  public int getColumnCount()
  {
    return columnModel.getColumnCount();
  }

  @Override
  public String getColumnName(int column)
  {
    return (String)columnModel.getColumn(column)
      .getHeaderValue();
  }

  @Override
  public boolean isCellEditable(int row, int col)
  {
    return false;
  }

  /**
   * Returns null for a null list or for a row outside 0..size-1, and "" for a column past 3; for
   * example, row 0, column 2 yields that row's _name.
   */
  public Object getCellValue(Object rows, int row, int col)
  {
    ArrayList al = (ArrayList)rows;
    if ((al != null) && (row >= 0) && (row < al.size())) {
      ObjectName on = (ObjectName)al.get(row);
      if (col == 0)
        return this.assemblyIcon;
      if (col == 1)
        return on._schema;
      if (col == 2)
        return on._name;
      if (col == 3) {
        return on.createTime;
      }
      return "";
    }

    return null;
  }

  @Override
  public Object getValueAt(int rowIndex, int columnIndex)
  {
    if (this.rows != null) {
      return getCellValue(this.rows, rowIndex, columnIndex);
    }
    return null;
  }

  @Override
  public void setValueAt(Object aValue, int rowIndex, int columnIndex)
  {
  }

  public boolean acceptsValue(int modelRowIndex, int modelColumnIndex, Object value)
  {
    return false;
  }

  public void startLoading()
  {
    this.loading = true;
  }
  public void stopLoading() {
    this.loading = false;
  }
  /**
   * Returns the shared static model, so changing its columns affects every instance.
   */
  @Override
  public TableColumnModel getColumnModel() {
    return columnModel;
  }

  static
  {
    // Four columns in display order: a 20-wide icon column with a blank header, then owner (100),
    // name (175) and created date (150).
    columnModel = new DefaultTableColumnModel();

    TableColumn column = null;
    column = new TableColumn(); column.setHeaderValue(" "); column.setPreferredWidth(20);
    columnModel.addColumn(column);
    column = new TableColumn(); column.setHeaderValue(Messages.get("MSAssembliesModel.columnOwner", "Owner")); column.setPreferredWidth(100);
    columnModel.addColumn(column);
    column = new TableColumn(); column.setHeaderValue(Messages.get("MSAssembliesModel.columnName", "Name")); column.setPreferredWidth(175);
    columnModel.addColumn(column);
    column = new TableColumn(); column.setHeaderValue(Messages.get("MSAssembliesModel.columnCreatedDate", "Created Date")); column.setPreferredWidth(150);
    columnModel.addColumn(column);
  }
}
