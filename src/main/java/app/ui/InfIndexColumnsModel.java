/*
 * Lists IndexColumn rows in a Swing table as four read-only columns: an icon, the column name, the
 * sortDirection field and an ascending or descending label. A shared static column model holds the
 * headers and widths, and getColumnCount, getColumnName and getColumnModel read from it.
 * getValueAt hands the list kept in rows177 to getCellValue, which range-checks the row and picks
 * a value by column index. Edits are refused by isCellEditable and canEdit and ignored by
 * setValueAt.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only model listing index columns, with an icon column first.
 */
public class InfIndexColumnsModel extends RowListTableModel
{
  /**
   * Static, so every instance shares one column model and its header titles.
   */
  private static final DefaultTableColumnModel columnModel;
  /**
   * Null reads as zero rows and null cells.
   */
  private ArrayList rows177 = null;
  private boolean updating = false;

  /**
   * Set in the constructor. Column 0 of every row returns this same object.
   */
  private ImageIcon connectionIcon;

  static
  {
    columnModel = new DefaultTableColumnModel();

    TableColumn column = new TableColumn();
    column.setHeaderValue(" ");
    column.setPreferredWidth(20);

    columnModel.addColumn(column);

    column = new TableColumn();
    column.setHeaderValue(Messages.get("InfIndexColumnsModel.columnName", "Name"));
    column.setPreferredWidth(175);

    columnModel.addColumn(column);

    column = new TableColumn();
    column.setHeaderValue(Messages.get("InfIndexColumnsModel.columnOrdinal", "Ordinal"));
    column.setPreferredWidth(60);

    columnModel.addColumn(column);

    column = new TableColumn();
    column.setHeaderValue(Messages.get("InfIndexColumnsModel.columnOrder", "Order"));
    column.setPreferredWidth(60);

    columnModel.addColumn(column);
  }

  // constructor to pass in a list that represents a table
  public InfIndexColumnsModel(ArrayList list) {
    // The superclass gets an empty name array sized to the shared column count.
    super(new String[columnModel.getColumnCount()], list);

    connectionIcon = EditorResources.getIcon("TREE_CONN_COLUMN");

    // Stored after the icon lookup. The superclass received this same reference.
    rows177 = list;
  }

  @Override
  public int getRowCount() {
    int count = 0;
    if (rows177 != null)
      count = rows177.size();

    return count;
  }

  @Override
  public Class getColumnClass(int column) {

    // Column classes follow the four header columns; any other index returns null.
    if (column == 0)
      return ImageIcon.class;

    else if (column == 1)
      return String.class;

    else if (column == 2)
      return Integer.class;

    else if (column == 3)
      return String.class;

    return null;
  }

  @Override
  public int getColumnCount() {
    // Always 4, from the shared model.
    return columnModel.getColumnCount();
  }

  @Override
  public String getColumnName(int columnIndex) {
    // The index must be 0 to 3, or getColumn throws.
    return (String) columnModel.getColumn(columnIndex).getHeaderValue();
  }

  @Override
  public boolean isCellEditable(int rowIndex, int columnIndex) {
    return false;
  }

  public Object getCellValue(Object listObject, int rowIndex, int columnIndex) {

    // The argument must be an ArrayList or null, or the cast throws before any check.
    ArrayList list = (ArrayList) listObject;
    Object cellValue;

    // A row index outside the list, or a null list, gives null; a column index above 3 gives an
    // empty string.
    if (list != null && rowIndex >= 0 && rowIndex < list.size()) {
      // get the object representing the row
      IndexColumn col = (IndexColumn) list.get(rowIndex);

      // the column id tells which column
      if (columnIndex == 0)
        cellValue = connectionIcon;

      else if (columnIndex == 1)
        cellValue = col._name;

      else if (columnIndex == 2)
        cellValue = col.sortDirection;

      else if (columnIndex == 3) {
        // Only ordinal equal to IndexColumn.ASC shows ascending; any other value shows descending.
        if (col.ordinal == IndexColumn.ASC)
          cellValue = SchemaStrings.asc;
        else
          cellValue = SchemaStrings.desc;
      }
      else
        cellValue = "";
    }
    else
      cellValue = null;

    // Example: in a two-row list, row 1 column 3 gives the asc or desc label, row 1 column 5 gives
    // "", and row 2 gives null.
    return cellValue;
  }

  @Override
  public Object getValueAt(int rowIndex, int columnIndex) {
    Object value = null;
    // Without a list, every cell is null.
    if (rows177 != null)
      value = getCellValue(rows177, rowIndex, columnIndex);

    return value;
  }

  @Override
  public void setValueAt(Object val, int rowIndex, int columnIndex) {

  }

  /**
   * Always false, whatever row, column or value is passed.
   */
  public boolean canEdit(int row, int column, Object val) {
    boolean canEdit = false;

    return canEdit;
  }

  /**
   * Sets the flag, and endUpdate clears it. Neither fires a table event.
   */
  public void beginUpdate()
  { updating = true; }

  public void endUpdate()
  { updating = false; }

  @Override
  public TableColumnModel getColumnModel() {
    // The shared static instance, so changes made through it reach every table.
    return columnModel;
  }

}
