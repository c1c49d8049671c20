/*
 * Presents a list of CacheSettings rows as a read-only, seven-column table. Headers and widths
 * come from one static column model built when the class loads and shared by every instance.
 * getValueAt hands the row list to cellValue, which picks a field of the indexed row by column.
 * The three size columns are wrapped in NumericValue objects, and all edits are refused.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class SybaseCachesTableModel extends RowListTableModel
{
  /**
   * getColumnCount, getColumnName and getColumnModel all read this, so a new column also needs
   * cases in getColumnClass and cellValue.
   */
  private static final DefaultTableColumnModel dcm =
    new DefaultTableColumnModel();

  /**
   * This is the same list given to the superclass; when it is null the table has zero rows.
   */
  private ArrayList rows = null;
  /**
   * Only markBusy and clearBusy touch this flag.
   */
  private boolean busy = false;

  private ImageIcon cacheIcon = EditorResources.getIcon("TREE_CONN_CACHE");

  /**
   * The order of the addColumn calls sets column indexes 0 to 6, which cellValue and
   * getColumnClass rely on.
   */
  static
  {
    TableColumn col = null;

    col = new TableColumn();
    col.setHeaderValue(" ");
    col.setPreferredWidth(20);

    dcm.addColumn(col);

    col = new TableColumn();
    col.setHeaderValue(Messages.get("SybaseCachesModel.columnName"
      , "Name"));
    col.setPreferredWidth(175);

    dcm.addColumn(col);

    col = new TableColumn();
    col.setHeaderValue(Messages.get("SybaseCachesModel.columnType"
      , "Type"));
    col.setPreferredWidth(100);

    dcm.addColumn(col);

    col = new TableColumn();
    col.setHeaderValue(Messages.get("SybaseCachesModel.columnStatus"
      , "Status"));
    col.setPreferredWidth(100);

    dcm.addColumn(col);

    col = new TableColumn();
    col.setHeaderValue(Messages.get("SybaseCachesModel.columnConfigured"
      , "Configured (KB)"));
    col.setPreferredWidth(100);

    dcm.addColumn(col);

    col = new TableColumn();
    col.setHeaderValue(Messages.get("SybaseCachesModel.columnRunSize"
      , "Run Size (KB)"));
    col.setPreferredWidth(100);

    dcm.addColumn(col);

    col = new TableColumn();
    col.setHeaderValue(Messages.get("SybaseCachesModel.columnOverhead"
      , "Overhead (KB)"));
    col.setPreferredWidth(100);

    dcm.addColumn(col);
  }

  public SybaseCachesTableModel(ArrayList _rows)
  {
    // The superclass gets seven null names; headers are served from dcm through getColumnName.
    super(new String[dcm.getColumnCount()], _rows);

    rows = _rows;
  }

  @Override
  public int getRowCount()
  {
    return rows != null ? rows.size() : 0;
  }

  @Override
  public Class getColumnClass(int columnIndex)
  {
    // Columns 4 to 6 report NumericValue to match the objects cellValue builds for the sizes; an
    // index outside 0 to 6 gives null.
    if (columnIndex == 0)
      return ImageIcon.class;
    else if (columnIndex == 1)
      return String.class;
    else if (columnIndex == 2)
      return String.class;
    else if (columnIndex == 3)
      return String.class;
    else if (columnIndex == 4)
      return NumericValue.class;
    else if (columnIndex == 5)
      return NumericValue.class;
    else if (columnIndex == 6)
      return NumericValue.class;

    return null;
  }

  @Override
  public int getColumnCount()
  {
    return dcm.getColumnCount();
  }

  @Override
  public String getColumnName(int columnIndex)
  {
    return (String) dcm.getColumn(columnIndex).getHeaderValue();
  }

  @Override
  public boolean isCellEditable(int rowIndex, int columnIndex)
  {
    return false;
  }

  public Object cellValue(Object row, int rowIndex, int columnIndex)
  {
    ArrayList rs = (ArrayList) row;

    // A null list or a row index outside 0 to size-1 gives null rather than an exception.
    if (rs != null && rowIndex >= 0 && rowIndex < rs.size())
    {
      CacheSettings lc = (CacheSettings) rs.get(rowIndex);

      // Column 2 returns the status field and column 3 the mode field.
      if (columnIndex == 0)
        return cacheIcon;
      else if (columnIndex == 1)
        return lc._name;
      else if (columnIndex == 2)
        return lc.status;
      else if (columnIndex == 3)
        return lc.mode;
      else if (columnIndex == 4)
        return (new NumericValue(lc.sizeFree)).divide2(1024.0, 2);
      else if (columnIndex == 5)
        return (new NumericValue(lc.sizeLimit)).divide2(1024.0, 2);
      else if (columnIndex == 6)
        return (new NumericValue(lc.sizeUsed)).divide2(1024.0, 2);

      // Reached only for a column index outside 0 to 6.
      return "";
    }

    return null;
  }

  @Override
  public Object getValueAt(int rowIndex, int columnIndex)
  {
    if (rows != null)
    {
      return cellValue(rows, rowIndex, columnIndex);
    }

    return null;
  }

  @Override
  public void setValueAt(Object _value, int rowIndex, int columnIndex)
  {
    return;
  }

  public boolean acceptsValue(int row, int col, Object value)
  {
    // cannot change values in grid
    return false;
  }

  public void markBusy()
  {
    busy = true;
  }

  public void clearBusy()
  {
    busy = false;
  }

  /**
   * Method <code>getColumnModel</code> overrides the normal method that uses
   * the structure in the RowListTableModel class. The SybaseCachesTableModel
   * depends on having a custom model of the columns, so return the static
   * column model.
   *
   * @return a <code>TableColumnModel</code> value
   */
  @Override
  public TableColumnModel getColumnModel()
  {
    return dcm;
  }
}
