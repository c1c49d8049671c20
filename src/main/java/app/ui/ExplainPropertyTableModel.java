/*
 * Read-only table model whose rows are read live from an ExplainNode. getRowCount and getValueAt
 * delegate to the node's column count, names and values. Headers and the column count come from a
 * two-column model built once in the static initializer. Swapping the node through
 * setPropertySource changes what every later call returns.
 */
package app.ui;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

/**
 * Two-column property/value view of an explain node. Each column of the node becomes one row of
 * this table.
 */
public class ExplainPropertyTableModel extends AbstractTableModel
{
  /**
   * Static, so every instance shares the same column model and headers.
   */
  private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();

  static
  {
    // Property, Value
    TableColumn column = new TableColumn();
    column.setHeaderValue(Messages.get("OperatorTableModel.column-Property", "Property"));
    column.setPreferredWidth(150);
    columnModel.addColumn(column);

    column = new TableColumn();
    column.setHeaderValue(Messages.get("OperatorTableModel.column-Value", "Value"));
    column.setPreferredWidth(150);
    columnModel.addColumn(column);
  }

  // -- instance members --
  private ExplainNode propertySource;

  public ExplainPropertyTableModel(ExplainNode node)
  {
    propertySource = node;
  }

  /**
   * Fires no table model event, so a caller swapping nodes must notify listeners itself for views
   * to resize and redraw.
   */
  public void setPropertySource(ExplainNode node)
  {
    propertySource = node;
  }

  public int getRowCount()
  {
    // A null source shows an empty table rather than failing.
    if (propertySource == null)
      return 0;
    // Rows come from the node's column count. For example, a node with 6 columns gives 6 rows.
    return propertySource.getColumnCount();
  }

  public Class getColumnClass(int column)
  {
    return String.class;
  }

  public int getColumnCount()
  {
    // Always 2, the columns added in the static block.
    return columnModel.getColumnCount();
  }

  public String getColumnName(int column)
  {
    // Headers come from the shared columns, so column must be 0 or 1, or getColumn throws.
    return (String)columnModel.getColumn(column).getHeaderValue();
  }

  public boolean isCellEditable(int row, int column)
  {
    return false;
  }

  public Object getValueAt(int row, int column)
  {
    if (propertySource == null)
      return null;

    // Column 0 is the node's column name and column 1 its value. Any other column shows "?".
    if (column == 0)
      return propertySource.getColumnName(row);
    else if (column == 1)
      return propertySource.getColumnValue(row);
    else
      return "?";
  }

  /**
   * Intentionally empty, since every cell is read-only.
   */
  public void setValueAt(Object value, int row, int column) {}
}
