package app.ui;

import java.util.ArrayList;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only table of error rows. All instances share one static column model, so the column count
 * and headers are the same for every table.
 */
public class ErrorListTableModel extends BaseTableModel
{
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

  /**
   * The list is kept by reference, so changes the caller makes to it show on the next repaint.
   */
  public ErrorListTableModel(ArrayList paramArrayList)
  {
    this.active = true;
    this.rows = null;
    this.rows = paramArrayList;
  }

  public ArrayList createRowList()
  {
    return new ArrayList();
  }

  public ArrayList createSkipList()
  {
    return new ArrayList();
  }

  /**
   * Each call returns two new, separate empty lists.
   */
  public ArrayList[] createListPair()
  {
    ArrayList localArrayList = new ArrayList();
    ArrayList localObject = new ArrayList();
    return new ArrayList[] { localArrayList, localObject };
  }

  @Override
  public int getRowCount()
  {
    // A null row list reads as an empty table.
    if (this.rows != null)
      return this.rows.size();
    return 0;
  }

  @Override
  public Class getColumnClass(int paramInt)
  {
    // Column indexes follow the order the static block adds the columns; only 0 to 2 have a class,
    // and any other index gives null.
    if (paramInt == 0)
      return String.class;
    if (paramInt == 1)
      return String.class;
    if (paramInt == 2)
      return String.class;
    return null;
  }

  @Override
  public int getColumnCount()
  {
    return _columnModel.getColumnCount();
  }

  @Override
  public String getColumnName(int paramInt)
  {
    return (String)_columnModel.getColumn(paramInt).getHeaderValue();
  }

  @Override
  public boolean isCellEditable(int paramInt1, int paramInt2)
  {
    return false;
  }

  /**
   * Cells are never editable, so edits are rejected here and ignored by setValueAt.
   */
  @Override
  public boolean setRowValue(int paramInt1, int paramInt2, Object paramObject)
  {
    return false;
  }

  /**
   * Entries must be NamedItem5, or the cast throws ClassCastException. A null list or an
   * out-of-range row gives null, and an unknown column gives "".
   */
  public Object getCellValue(Object paramObject, int paramInt1, int paramInt2)
  {
    ArrayList localArrayList = (ArrayList)paramObject;
    if ((localArrayList != null) && (paramInt1 >= 0) && (paramInt1 < localArrayList.size()))
    {
      NamedItem5 localNamedItem = (NamedItem5)localArrayList.get(paramInt1);
      if (paramInt2 == 0)
        return localNamedItem.extraA;
      if (paramInt2 == 1)
        return localNamedItem.extraB;
      if (paramInt2 == 2)
        return localNamedItem._text;
      return "";
    }
    return null;
  }

  @Override
  public Object getValueAt(int paramInt1, int paramInt2)
  {
    return getCellValue(this.rows, paramInt1, paramInt2);
  }

  @Override
  public void setValueAt(Object paramObject, int paramInt1, int paramInt2)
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
  public void removeRow2(int paramInt)
  {
  }

  @Override
  public void moveRowUp(int paramInt)
  {
  }

  @Override
  public boolean hasRowFilter()
  {
    return false;
  }

  /**
   * Adding order sets the column indexes used above: 0 Line (width 50), 1 Position (70), 2 Text
   * (360).
   */
  static
  {
    _columnModel = new DefaultTableColumnModel();
    Object localObject = new TableColumn();
    ((TableColumn)localObject).setHeaderValue(Messages.get("ErrorModel.ColumnName-Line", "Line"));
    ((TableColumn)localObject).setPreferredWidth(50);
    _columnModel.addColumn((TableColumn)localObject);
    localObject = new TableColumn();
    ((TableColumn)localObject).setHeaderValue(Messages.get("ErrorModel.ColumnName-Position", "Position"));
    ((TableColumn)localObject).setPreferredWidth(70);
    _columnModel.addColumn((TableColumn)localObject);
    localObject = new TableColumn();
    ((TableColumn)localObject).setHeaderValue(Messages.get("ErrorModel.ColumnName-Text", "Text"));
    ((TableColumn)localObject).setPreferredWidth(360);
    _columnModel.addColumn((TableColumn)localObject);
  }
}
