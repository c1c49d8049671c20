/*
 * Read-only table model showing IndexDefinition rows as icon, schema, index name, table name,
 * clustered and unique columns. getValueAt passes the held list to getCellValue, which casts the
 * row and maps numeric codes in position and objectId to SchemaStrings text; codes it does not
 * know show as empty text. The static column model is shared by all instances, and its add order
 * defines the column indexes.
 */
package app.ui;

import com.torsalor.datastudio.schematree.SchemaStrings;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only six-column index table. Rows must be IndexDefinition objects.
 */
public class GenIndexesTableModel extends RowListTableModel
{
  /**
   * Shared by all instances. Column order here must match the indexes in getColumnClass and
   * getCellValue.
   */
  private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();

  /**
   * Same list object as given to the superclass. getRowCount reads its size live, and null counts
   * as zero rows.
   */
  private ArrayList rows = null;

  private boolean loaded = false;

  private ImageIcon indexIcon = EditorResources.getIcon("TREE_CONN_INDEXES");

  static
  {
    TableColumn col1 = new TableColumn();
    // Icon column: blank header, 20 pixels wide.
    col1.setHeaderValue(" ");
    col1.setPreferredWidth(20);
    columnModel.addColumn(col1);

    TableColumn col2 = new TableColumn();
    col2.setHeaderValue(Messages.get("GenIndexesModel.columnSchema", "Schema"));
    col2.setPreferredWidth(90);
    columnModel.addColumn(col2);

    TableColumn col3 = new TableColumn();
    col3.setHeaderValue(Messages.get("GenIndexesModel.columnIndexName", "Index Name"));
    col3.setPreferredWidth(150);
    columnModel.addColumn(col3);

    TableColumn col4 = new TableColumn();
    col4.setHeaderValue(Messages.get("GenIndexesModel.columnTableName", "Table Name"));
    col4.setPreferredWidth(110);
    columnModel.addColumn(col4);

    TableColumn col5 = new TableColumn();
    col5.setHeaderValue(Messages.get("GenIndexesModel.columnClustered", "Clustered"));
    col5.setPreferredWidth(75);
    columnModel.addColumn(col5);

    TableColumn col6 = new TableColumn();
    col6.setHeaderValue(Messages.get("GenIndexesModel.columnUnique", "Unique"));
    col6.setPreferredWidth(60);
    columnModel.addColumn(col6);
  }

  // Constructors

  public GenIndexesTableModel(ArrayList rowData)
  {
    // Header array sized by the column model, six entries.
    super(new String[columnModel.getColumnCount()], rowData);
    rows = rowData;
  }

  // Public methods

  public int getRowCount()
  {
    int rowCount = 0;

    if (rows != null)
    {
      rowCount = rows.size();
    }

    return rowCount;
  }

  public Class getColumnClass(int columnIndex)
  {
    // Every column after the icon is declared String, including the clustered and unique columns
    // that map codes to text.
    if (columnIndex == 0)
    {
      return ImageIcon.class;
    }
    else if (columnIndex == 1)
    {
      return String.class;
    }
    else if (columnIndex == 2)
    {
      return String.class;
    }
    else if (columnIndex == 3)
    {
      return String.class;
    }
    else if (columnIndex == 4)
    {
      return String.class;
    }
    else if (columnIndex == 5)
    {
      return String.class;
    }

    // Column indexes outside 0-5 have no class.
    return null;
  }

  public int getColumnCount()
  {
    return columnModel.getColumnCount();
  }

  public String getColumnName(int columnIndex)
  {
    // Looks the column up by position, so an index outside 0-5 throws; the cast holds since every
    // header set above is a String.
    String name = (String)columnModel.getColumn(columnIndex).getHeaderValue();
    return name;
  }

  public boolean isCellEditable(int rowIndex, int columnIndex)
  {
    return false;
  }

  public Object getCellValue(Object rowList, int rowIndex, int columnIndex)
  {
    // Uses the list passed in rather than the field; getValueAt supplies the held list.
    ArrayList rowData = (ArrayList)rowList;

    // A null list or an out-of-range row returns null.
    if (rowData == null || rowIndex < 0 || rowIndex >= rowData.size())
    {
      return null;
    }

    // Each element must be an IndexDefinition, or this cast throws ClassCastException.
    IndexDefinition ent = (IndexDefinition)rowData.get(rowIndex);

    if (columnIndex == 0)
    {
      return indexIcon;
    }
    else if (columnIndex == 1)
    {
      // Schema, index name and table name are returned as stored, with no substitution for null.
      return ent._schema;
    }
    else if (columnIndex == 2)
    {
      return ent.name;
    }
    else if (columnIndex == 3)
    {
      return ent._tableName;
    }
    else if (columnIndex == 4)
    {
      // position carries the clustered code here: 6 clustered, 7 nonclustered. Other values give
      // an empty cell.
      if (ent.position == 6)
      {
        return SchemaStrings.clustered;
      }
      else if (ent.position == 7)
      {
        return SchemaStrings.nonClustered;
      }
    }
    else if (columnIndex == 5)
    {
      // objectId carries the uniqueness kind: 0 no, 1 yes, 2 bitmap, 3 full text, 4 generalized
      // key. Anything else gives an empty cell.
      if (ent.objectId == IndexDefinition.NONE)
      {
        return SchemaStrings.no;
      }
      else if (ent.objectId == IndexDefinition.UNIQUE)
      {
        return SchemaStrings.yes;
      }
      else if (ent.objectId == IndexDefinition.BITMAP)
      {
        return SchemaStrings.bitmap;
      }
      else if (ent.objectId == 3)
      {
        return SchemaStrings.fullText;
      }
      else if (ent.objectId == 4)
      {
        return SchemaStrings.generalizedKey;
      }
    }

    // Reached for unmatched codes and for column indexes beyond 5.
    return "";
  }

  public Object getValueAt(int rowIndex, int columnIndex)
  {
    // Stays null when no list was given, so a model over null shows only null cells.
    Object retval = null;

    if (rows != null)
    {
      retval = getCellValue(rows, rowIndex, columnIndex);
    }

    return retval;
  }

  public void setValueAt(Object aValue, int rowIndex, int columnIndex)
  {
    // Row editing is not supported
  }

  /**
   * Always false, like isCellEditable.
   */
  public boolean isValidEdit(int rowIndex, int columnIndex, Object aValue)
  {
    // Row editing is not supported
    return false;
  }

  public void markLoaded()
  {
    // Only sets the flag; nothing is reloaded and no event is fired here.
    loaded = true;
  }

  public void markUnloaded()
  {
    loaded = false;
  }

  // Property accessor methods

  public TableColumnModel getColumnModel()
  {
    // The shared static model: width or order changes made through one table reach every instance.
    return columnModel;
  }
}
