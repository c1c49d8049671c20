/*
 * Read-only three-column table model (line, position, text) over a list of ErrorListEntry rows.
 * Headers and column count come from one static column model, built once in the static initializer
 * and shared by every instance. getValueAt passes its own row list to getCellValue, which also
 * accepts any other list. Editing, row removal and moving are all no-ops.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ErrorListTableModel extends BaseTableModel
{
  /**
   * Shared by all instances, so column count, header text and preferred widths are the same for
   * every error list.
   */
  private static final DefaultTableColumnModel _columnModel;
  private ArrayList rows;
  private boolean active;

  public ArrayList getRows()
  {
    return this.rows;
  }

  @Override
  public TableColumnModel getColumnModel()
  {
    return _columnModel;
  }

  public ErrorListTableModel(ArrayList rows)
  {
    this.active = true;
    this.rows = null;
    this.rows = rows;
  }

  public ArrayList createRowList()
  {
    return new ArrayList();
  }

  public ArrayList createSkipList()
  {
    return new ArrayList();
  }

  public ArrayList[] createListPair()
  {
    ArrayList first = new ArrayList();
    ArrayList second = new ArrayList();
    return new ArrayList[] { first, second };
  }

  @Override
  public int getRowCount()
  {
    // A null row list shows as an empty table rather than failing.
    if (this.rows != null)
      return this.rows.size();
    return 0;
  }

  @Override
  public Class getColumnClass(int column)
  {
    if (column == 0)
      return String.class;
    if (column == 1)
      return String.class;
    if (column == 2)
      return String.class;
    // Every column is reported as String; indexes past 2 give null.
    return null;
  }

  @Override
  public int getColumnCount()
  {
    return _columnModel.getColumnCount();
  }

  @Override
  public String getColumnName(int column)
  {
    // The header is the localized text set in the static block, so the order there fixes the names
    // for indexes 0 to 2.
    return (String)_columnModel.getColumn(column).getHeaderValue();
  }

  @Override
  public boolean isCellEditable(int row, int column)
  {
    // Both edit paths refuse changes, which keeps the view read-only.
    return false;
  }

  @Override
  public boolean setRowValue(int row, int column, Object value)
  {
    return false;
  }

  /**
   * Entries must be ErrorListEntry, or the cast throws ClassCastException. A null list or an
   * out-of-range row gives null, and an unknown column gives "".
   */
  public Object getCellValue(Object rowList, int row, int column)
  {
    ArrayList list = (ArrayList)rowList;
    if ((list != null) && (row >= 0) && (row < list.size()))
    {
      ErrorListEntry item = (ErrorListEntry)list.get(row);
      if (column == 0)
        return item.extraA;
      if (column == 1)
        return item.extraB;
      if (column == 2)
        return item._text;
      return "";
    }
    return null;
  }

  @Override
  public Object getValueAt(int row, int column)
  {
    return getCellValue(this.rows, row, column);
  }

  @Override
  public void setValueAt(Object value, int row, int column)
  {
  }

  public void activate()
  {
    this.active = true;
  }

  public void deactivate()
  {
    this.active = false;
  }

  public void reset()
  {
  }

  @Override
  public void removeRow2(int row)
  {
  }

  @Override
  public void moveRowUp(int row)
  {
  }

  @Override
  public boolean hasRowFilter()
  {
    return false;
  }

  static
  {
    // Columns are added in the order Line (width 50), Position (70), Text (360). That order must
    // match getCellValue, which maps 0 to extraA, 1 to extraB and 2 to _text.
    _columnModel = new DefaultTableColumnModel();
    Object column = new TableColumn();
    ((TableColumn)column).setHeaderValue(Messages.get("ErrorModel.ColumnName-Line", "Line"));
    ((TableColumn)column).setPreferredWidth(50);
    _columnModel.addColumn((TableColumn)column);
    column = new TableColumn();
    ((TableColumn)column).setHeaderValue(Messages.get("ErrorModel.ColumnName-Position", "Position"));
    ((TableColumn)column).setPreferredWidth(70);
    _columnModel.addColumn((TableColumn)column);
    column = new TableColumn();
    ((TableColumn)column).setHeaderValue(Messages.get("ErrorModel.ColumnName-Text", "Text"));
    ((TableColumn)column).setPreferredWidth(360);
    _columnModel.addColumn((TableColumn)column);
  }
}
