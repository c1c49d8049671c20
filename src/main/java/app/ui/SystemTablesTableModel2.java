package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only table of system tables, with a shared static column model: icon, owner, name.
 */
public class SystemTablesTableModel2 extends RowListTableModel
{
  private static final DefaultTableColumnModel columnModel;
  private ArrayList rows;
  private boolean active;
  private ImageIcon tableIcon;

  @Override
  public TableColumnModel getColumnModel()
  {
    return columnModel;
  }

  public SystemTablesTableModel2(ArrayList paramArrayList)
  {
    // The superclass gets a name array sized to the column count whose entries are all null.
    super(new String[columnModel.getColumnCount()], paramArrayList);
    this.rows = null;
    this.active = false;
    // One icon is shared by every row in column 0.
    this.tableIcon = EditorResources.getIcon("TREE_CONN_TABLES");
    this.rows = paramArrayList;
  }

  @Override
  public int getRowCount()
  {
    int i = 0;
    if (this.rows != null)
      i = this.rows.size();
    return i;
  }

  @Override
  public Class getColumnClass(int paramInt)
  {
    // Column 0 reports ImageIcon so JTable's default renderer draws the icon instead of its text.
    if (paramInt == 0)
      return ImageIcon.class;
    if (paramInt == 1)
      return String.class;
    if (paramInt == 2)
      return String.class;
    return null;
  }

  @Override
  public int getColumnCount()
  {
    return columnModel.getColumnCount();
  }

  @Override
  public String getColumnName(int paramInt)
  {
    return (String)columnModel.getColumn(paramInt).getHeaderValue();
  }

  @Override
  public boolean isCellEditable(int paramInt1, int paramInt2)
  {
    return false;
  }

  /**
   * Entries must be TableInfo2. Column 1 shows _schema under the Owner header. A null list or an
   * out-of-range row gives null, and an unknown column gives "".
   */
  public Object getCellValue(Object paramObject, int paramInt1, int paramInt2)
  {
    ArrayList localArrayList = (ArrayList)paramObject;
    if ((localArrayList != null) && (paramInt1 >= 0) && (paramInt1 < localArrayList.size()))
    {
      TableInfo2 localTableInfo2 = (TableInfo2)localArrayList.get(paramInt1);
      if (paramInt2 == 0)
        return this.tableIcon;
      if (paramInt2 == 1)
        return localTableInfo2._schema;
      if (paramInt2 == 2)
        return localTableInfo2._name;
      return "";
    }
    return null;
  }

  @Override
  public Object getValueAt(int paramInt1, int paramInt2)
  {
    if (this.rows != null)
      return getCellValue(this.rows, paramInt1, paramInt2);
    return null;
  }

  @Override
  public void setValueAt(Object paramObject, int paramInt1, int paramInt2)
  {
  }

  public boolean canSetValueAt(int paramInt1, int paramInt2, Object paramObject)
  {
    return false;
  }

  public void activate()
  {
    this.active = true;
  }

  public void deactivate()
  {
    this.active = false;
  }

  /**
   * Adding order sets the column indexes: 0 is the icon column, with a blank header and width 20,
   * then Owner (100) and Name (225).
   */
  static
  {
    columnModel = new DefaultTableColumnModel();
    Object localObject = new TableColumn();
    ((TableColumn)localObject).setHeaderValue(" ");
    ((TableColumn)localObject).setPreferredWidth(20);
    columnModel.addColumn((TableColumn)localObject);
    localObject = new TableColumn();
    ((TableColumn)localObject).setHeaderValue(Messages.get("SyIQSystemTablesModel.columnOwner", "Owner"));
    ((TableColumn)localObject).setPreferredWidth(100);
    columnModel.addColumn((TableColumn)localObject);
    localObject = new TableColumn();
    ((TableColumn)localObject).setHeaderValue(Messages.get("SyIQSystemTablesModel.columnName", "Name"));
    ((TableColumn)localObject).setPreferredWidth(225);
    columnModel.addColumn((TableColumn)localObject);
  }
}
