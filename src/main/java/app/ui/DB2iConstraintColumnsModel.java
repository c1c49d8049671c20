/*
 * Presents a list of TableInfo2 objects as a read-only five-column table with an icon, the table
 * name, its schema, a fixed value and an empty column. getValueAt forwards the stored list to
 * getCellValue, which casts the row and selects a field by column index. All header text and
 * widths come from the static column model, read through getColumnCount, getColumnName and
 * getColumnModel, so each instance adds only its row list and icon.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class DB2iConstraintColumnsModel extends RowListTableModel
{
  /**
   * Static, so every instance shares one column model. Headers and widths are built once when the
   * class loads.
   */
  private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
  /**
   * The same list given to the superclass; a null list yields zero rows and null cells.
   */
  private ArrayList rowList = null;

  private boolean loading = false;
  private ImageIcon tableIcon;

  static
  {
    TableColumn column = new TableColumn();
    column.setHeaderValue(" ");
    column.setPreferredWidth(20);
    columnModel.addColumn(column);

    column = new TableColumn();
    column.setHeaderValue(Messages.get("DB2iConstraintColumnsModel.columnName", "Name"));
    column.setPreferredWidth(225);
    columnModel.addColumn(column);

    column = new TableColumn();
    column.setHeaderValue(Messages.get("DB2iConstraintColumnsModel.columnOwner", "Owner"));
    column.setPreferredWidth(100);
    columnModel.addColumn(column);

    column = new TableColumn();
    column.setHeaderValue(Messages.get("DB2iConstraintColumnsModel.columnType", "Type"));
    column.setPreferredWidth(90);
    columnModel.addColumn(column);

    column = new TableColumn();
    column.setHeaderValue(Messages.get("DB2iConstraintColumnsModel.columnCreatedDate", "Created Date"));
    column.setPreferredWidth(110);
    columnModel.addColumn(column);
  }

  public DB2iConstraintColumnsModel(ArrayList rows)
  {
    // The name array is only sized to the five columns. Names come from getColumnName.
    super(new String[columnModel.getColumnCount()], rows);
    // The icon is fetched per instance and returned for column 0 of every row.
    tableIcon = EditorResources.getIcon("TREE_CONN_TABLES");
    rowList = rows;
  }

  @Override
  public int getRowCount()
  {
    // A null row list counts as zero rows.
    int rowCount = 0;
    if (rowList != null)
    {
      rowCount = rowList.size();
    }
    return rowCount;
  }

  @Override
  public Class getColumnClass(int column)
  {
    // Column 0 shows an icon and 1 to 4 show text. Any other index returns null.
    if (column == 0)
    {
      return ImageIcon.class;
    }
    else if (column == 1)
    {
      return String.class;
    }
    else if (column == 2)
    {
      return String.class;
    }
    else if (column == 3)
    {
      return String.class;
    }
    else if (column == 4)
    {
      return String.class;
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
    // An index outside 0 to 4 throws from DefaultTableColumnModel.getColumn rather than returning
    // null.
    return (String) columnModel.getColumn(column).getHeaderValue();
  }

  @Override
  public boolean isCellEditable(int r, int col)
  {
    return false;
  }

  /**
   * rows must be a list of TableInfo2, or the cast throws. An out-of-range row or null list gives
   * null.
   */
  public Object getCellValue(Object rows, int r, int col)
  {
    TableInfo2 table;
    ArrayList tableList = (ArrayList) rows;

    if ((tableList != null) && ((r >= 0) && (r < tableList.size())))
    {
      table = (TableInfo2) tableList.get(r);
    }
    else
    {
      return null;
    }

    if (col == 0)
    {
      return tableIcon;
    }
    else if (col == 1)
    {
      return table._name;
    }
    else if (col == 2)
    {
      // Column 2 shows the table's schema under the header labelled Owner.
      return table._schema;
    }
    else if (col == 3)
    {
      // Column 3 always shows the same fixed value, whatever the row.
      return SchemaStrings.user;
    }
    else if (col == 4)
    {
      // Column 4 is always empty.
      return "";
    }
    else
    {
      // Any other index returns an empty string, while getColumnClass returns null for it.
      return "";
    }
  }

  @Override
  public Object getValueAt(int r, int col)
  {
    // With no list every cell is null, and getCellValue is not called.
    if (rowList != null)
    {
      return getCellValue(rowList, r, col);
    }

    return null;
  }

  /**
   * The table is read-only, so edits are dropped here and refused by isCellEditable.
   */
  @Override
  public void setValueAt(Object value, int r, int col)
  {
    // do nothing
  }

  /**
   * Every value is refused, matching setValueAt dropping input.
   */
  public boolean canSetValueAt(int r, int col, Object value)
  {
    return false;
  }

  public void startLoading()
  {
    loading = true;
  }

  public void stopLoading()
  {
    loading = false;
  }

  @Override
  public TableColumnModel getColumnModel()
  {
    // Returns the shared static model, so a change to its columns shows in every instance.
    return columnModel;
  }
}
