/*
 * Presents a list of MatViewLog rows as a read-only table with four columns: an icon, the schema,
 * the name, and the remarks shown under "Log Table". Every instance shares the headers and widths
 * in one static column model, which getColumnCount, getColumnName and getColumnModel all read.
 * getValueAt passes the stored list to getCellValue, and getCellValue picks the field for each
 * column.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * <p>Used to project Materialized View Logs information on the table workspace.</p>
 */
public class MaterializedViewLogsTableModel extends RowListTableModel
{
  /**
   * The column definitions.
   */
  private static final DefaultTableColumnModel colModel = new DefaultTableColumnModel();

  /**
   * The raw list of materialized view logs.
   */
  private ArrayList logList = null;

  /**
   * Set while the list is loading.
   */
  private boolean busy = false;

  /**
   * Icon shown for each log.
   */
  private ImageIcon icon = EditorResources.getIcon("TREE_CONN_MATERIALIZEDVIEWLOG");

  /**
   * Builds the shared columns once, when the class loads. Their order fixes the indices that
   * getColumnClass and getCellValue use, and column 0 has a blank header and a width of 20 for the
   * icon.
   */
  static
  {
    TableColumn ic = new TableColumn();
    ic.setHeaderValue(" ");
    ic.setPreferredWidth(20);
    colModel.addColumn(ic);

    TableColumn owner = new TableColumn();
    owner.setHeaderValue(Messages.get("OraMatViewLogsModel.columnOwner", "Owner"));
    owner.setPreferredWidth(100);
    colModel.addColumn(owner);

    TableColumn log = new TableColumn();
    log.setHeaderValue(Messages.get("OraMatViewLogsModel.columnName", "Name"));
    log.setPreferredWidth(225);
    colModel.addColumn(log);

    TableColumn logTable = new TableColumn();
    logTable.setHeaderValue(Messages.get("OraMatViewLogsModel.columnLogTable", "Log Table"));
    logTable.setPreferredWidth(150);
    colModel.addColumn(logTable);
  }

  public MaterializedViewLogsTableModel(ArrayList dbSpaces)
  {
    // Passes an array of null names sized to the column count, because getColumnName reads the
    // names from colModel instead. The same list reference is kept in logList for row counts and
    // cell lookups.
    super(new String[colModel.getColumnCount()], dbSpaces);
    this.logList = dbSpaces;
  }

  @Override
  public int getRowCount()
  {
    int count = 0;

    // A null list yields zero rows instead of failing.
    if (logList != null)
    {
      count = logList.size();
    }

    return count;
  }

  @Override
  public Class getColumnClass(int column)
  {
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
    else
    {
      // An index outside 0–3 has no column, so the method returns null.
      return null;
    }
  }

  @Override
  public int getColumnCount()
  {
    return colModel.getColumnCount();
  }


  @Override
  public String getColumnName(int col)
  {
    return (String)colModel.getColumn(col).getHeaderValue();
  }

  /**
   * Indicates whether or not a cell within the table model editable.
   *
   * @param rowIndex    the row coordinate of the cell.
   * @param columnIndex the column coordinate of the cell.
   *
   * @return true, if the cell may be edited.
   */
  @Override
  public boolean isCellEditable(int rowIndex, int columnIndex)
  {
    return false;
  }

  /**
   * rowT must be an ArrayList of MatViewLog. An out-of-range row returns null, and a column beyond
   * 3 returns an empty string. Example: with two logs, (2, 0) gives null while (0, 7) gives "".
   */
  public Object getCellValue(Object rowT,int rowIndex, int columnIndex)
  {
    ArrayList rows = (ArrayList)rowT;
    if ((rows != null) && (rowIndex >= 0) && (rowIndex < rows.size()))
    {
      MatViewLog row = (MatViewLog)rows.get(rowIndex);
      if (columnIndex == 0)
      {
        return icon;
      }
      else if (columnIndex == 1)
      {
        return row._schema;
      }
      else if (columnIndex == 2)
      {
        return row._name;
      }
      else if (columnIndex == 3)
      {
        return row.remarks;
      }
      else
      {
        return "";
      }
    }
    else
    {
      return null;
    }
  }

  @Override
  public Object getValueAt(int rowIndex, int columnIndex)
  {
    if (logList != null)
    {
      return getCellValue(logList,rowIndex,columnIndex);
    }
    else
    {
      return null;
    }
  }

  /**
   * Ignores writes, which matches isCellEditable returning false for every cell.
   */
  @Override
  public void setValueAt(Object aValue, int row, int column)
  {
  }

  public boolean isEditableAt(int rowIndex, int columnIndex, Object oValue)
  {
    return false;
  }

  public void startLoading()
  {
    busy = true;
  }

  public void stopLoading()
  {
    busy = false;
  }

  @Override
  public TableColumnModel getColumnModel()
  {
    return colModel;
  }
}
