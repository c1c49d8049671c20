/*
 * Presents a list of IndexDefinition rows as a read-only, seven-column table. Headers and widths
 * come from one static column model built when the class loads and shared by every instance.
 * getValueAt hands the row list to cellValue, which picks a field of the indexed IndexDefinition
 * by column and turns numeric codes into SchemaStrings labels. isCellEditable, setValueAt and
 * acceptsValue all refuse edits.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class MsIndexesTableModel extends RowListTableModel
{
  /**
   * getColumnCount, getColumnName and getColumnModel all read this, so a column added in the
   * static block also needs a case in getColumnClass and cellValue.
   */
  private static final DefaultTableColumnModel dcm =
    new DefaultTableColumnModel();

  /**
   * This is the same list handed to the superclass; when it is null the table has zero rows.
   */
  private ArrayList rows = null;
  /**
   * Only markBusy and clearBusy touch this flag.
   */
  private boolean busy = false;

  /**
   * One icon instance is returned for column 0 of every row.
   */
  private ImageIcon cacheIcon = EditorResources.getIcon("TREE_CONN_INDEXES");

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
    col.setHeaderValue(Messages.get("MSIndexesModel.columnOwner", "Owner"));
    col.setPreferredWidth(90);

    dcm.addColumn(col);

    col = new TableColumn();
    col.setHeaderValue(Messages.get("MSIndexesModel.columnIndexName"
      , "Index Name"));
    col.setPreferredWidth(135);

    dcm.addColumn(col);

    col = new TableColumn();
    col.setHeaderValue(Messages.get("MSIndexesModel.columnTableName"
      , "Table Name"));
    col.setPreferredWidth(135);

    dcm.addColumn(col);

    col = new TableColumn();
    col.setHeaderValue(Messages.get("MSIndexesModel.columnClustered"
      , "Clustered"));
    col.setPreferredWidth(90);

    dcm.addColumn(col);

    col = new TableColumn();
    col.setHeaderValue(Messages.get("MSIndexesModel.columnUnique"
      , "Unique"));
    col.setPreferredWidth(70);

    dcm.addColumn(col);

    col = new TableColumn();
    col.setHeaderValue(Messages.get("MSIndexesModel.columnFilegroup"
      , "Filegroup"));
    col.setPreferredWidth(175);

    dcm.addColumn(col);
  }

  public MsIndexesTableModel(ArrayList _rows)
  {
    // The superclass gets an array of seven null names; headers are served from dcm through
    // getColumnName instead.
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
    // Column 0 reports ImageIcon so a table can render the icon, columns 1 to 6 report String, and
    // any other index gives null.
    if (columnIndex == 0)
      return ImageIcon.class;
    else if (columnIndex == 1)
      return String.class;
    else if (columnIndex == 2)
      return String.class;
    else if (columnIndex == 3)
      return String.class;
    else if (columnIndex == 4)
      return String.class;
    else if (columnIndex == 5)
      return String.class;
    else if (columnIndex == 6)
      return String.class;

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
      IndexDefinition lc = (IndexDefinition) rs.get(rowIndex);

      if (columnIndex == 0)
        return cacheIcon;
      else if (columnIndex == 1)
        return lc._schema;
      else if (columnIndex == 2)
        return lc.name;
      else if (columnIndex == 3)
        return lc._tableName;
      else if (columnIndex == 4)
      {
        // Only position codes 6 and 7 have labels; any other value falls through to the empty
        // string.
        if (lc.position == 6)
          return SchemaStrings.clustered;
        else if (lc.position == 7)
          return SchemaStrings.nonClustered;
      }
      else if (columnIndex == 5)
      {
        // Five objectId codes map to uniqueness labels; an unmatched code falls through to the
        // empty string.
        if (lc.objectId == IndexDefinition.NONE)
          return SchemaStrings.nonUnique;
        else if (lc.objectId == IndexDefinition.UNIQUE)
          return SchemaStrings.unique;
        else if (lc.objectId == IndexDefinition.BITMAP)
          return SchemaStrings.uniqueKey;
        else if (lc.objectId == 3)
          return SchemaStrings.primaryKey;
        else if (lc.objectId == 4)
          return SchemaStrings.uniqueConstraint;
      }
      else if (columnIndex == 6)
        return lc.comment;

      // Also reached for a column index outside 0 to 6.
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
   * the structure in the RowListTableModel class. The MsIndexesTableModel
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
