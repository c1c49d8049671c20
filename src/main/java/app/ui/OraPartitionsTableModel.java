/*
 * Read-only Swing table model showing one row per Partition in a list, under thirteen columns: an
 * icon and twelve partition attributes. The column model is built once in a static initializer and
 * shared by every instance. getColumnCount, getColumnName and the array passed to the superclass
 * all derive from it, so adding a column there changes each of them. getValueAt delegates to
 * valueFromList, which bounds-checks the row and picks a field by column index. No cell is
 * editable, and setValueAt ignores what it is given.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class OraPartitionsTableModel extends RowListTableModel
{
  /**
   * Shared by all instances; the order in which columns are added fixes the indexes used by
   * getColumnClass and valueFromList.
   */
  private static final DefaultTableColumnModel columnModel;

  /**
   * Runs once when the class loads, so each header text is fetched through Messages at that moment
   * and stored on its column.
   */
  static
  {
    TableColumn column;

    columnModel = new DefaultTableColumnModel();

    // Used for the icon column
    column = new TableColumn();
    // A single-space header leaves the icon column untitled; index 0 returns the icon in
    // valueFromList.
    column.setHeaderValue(" ");
    column.setPreferredWidth(20);
    columnModel.addColumn(column);

    column = new TableColumn();
    column.setHeaderValue(Messages.get("OraPartitionsModel.columnName", "Name"));
    column.setPreferredWidth(120);
    columnModel.addColumn(column);

    column = new TableColumn();
    column.setHeaderValue(Messages.get("OraPartitionsModel.columnTableOwner", "Table Owner"));
    column.setPreferredWidth(90);
    columnModel.addColumn(column);

    column = new TableColumn();
    column.setHeaderValue(Messages.get("OraPartitionsModel.columnTableName", "Table Name"));
    column.setPreferredWidth(130);
    columnModel.addColumn(column);

    column = new TableColumn();
    column.setHeaderValue(Messages.get("OraPartitionsModel.columnComposite", "Composite"));
    column.setPreferredWidth(80);
    columnModel.addColumn(column);

    column = new TableColumn();
    column.setHeaderValue(Messages.get("OraPartitionsModel.column.high value", "High Value"));
    column.setPreferredWidth(160);
    columnModel.addColumn(column);

    column = new TableColumn();
    column.setHeaderValue(Messages.get("OraPartitionsModel.column.subpartition count", "SubPartition Count"));
    column.setPreferredWidth(100);
    columnModel.addColumn(column);

    column = new TableColumn();
    column.setHeaderValue(Messages.get("OraPartitionsModel.column.high value len", "High Value Length"));
    column.setPreferredWidth(120);
    columnModel.addColumn(column);

    column = new TableColumn();
    column.setHeaderValue(Messages.get("OraPartitionsModel.column.partition position", "Partition Position"));
    column.setPreferredWidth(110);
    columnModel.addColumn(column);

    column = new TableColumn();
    column.setHeaderValue(Messages.get("OraPartitionsModel.columnPercFree", "% Free"));
    column.setPreferredWidth(70);
    columnModel.addColumn(column);

    column = new TableColumn();
    column.setHeaderValue(Messages.get("OraPartitionsModel.columnPercUsed", "% Used"));
    column.setPreferredWidth(70);
    columnModel.addColumn(column);

    column = new TableColumn();
    column.setHeaderValue(Messages.get("OraPartitionsModel.columnTablespace", "Tablespace"));
    column.setPreferredWidth(130);
    columnModel.addColumn(column);

    column = new TableColumn();
    column.setHeaderValue(Messages.get("OraPartitionsModel.columnLastAnalyzed", "Last Analyzed"));
    column.setPreferredWidth(150);
    columnModel.addColumn(column);

  } // end static class initializer


  /**
   * A null list gives zero rows and null cell values instead of failing.
   */
  private ArrayList rows = null;
  private boolean loading = false;

  /**
   * Loaded once per instance in the constructor and returned for every row in column 0.
   */
  private ImageIcon icon;


  /**
   * Constructor
   */
  public OraPartitionsTableModel(ArrayList indexes)
  {
    // The superclass receives an array sized to the column count, thirteen here, with every
    // element null.
    super(new String[columnModel.getColumnCount()], indexes);

    icon = EditorResources.getIcon("TREE_CONN_TABLEPARTITION");
    rows = indexes;

  } // end OraPartitionsTableModel()


  // Javadoc inherited
  @Override
public int getRowCount()
  {
    // A null list reads as empty, so the table shows no rows.
    return (rows != null ? rows.size() : 0);

  } // end getRowCount()



  // Javadoc inherited
  @Override
  public Class getColumnClass(int col)
  {
    // JTable picks a renderer by this class; indexes follow the column model order, and any index
    // outside 0 to 12 returns null.
    if ( col == 0 )
      return ImageIcon.class;
    else if ( col == 1 )
      return String.class;
    else if ( col == 2 )
      return String.class;
    else if ( col == 3 )
      return String.class;
    else if ( col == 4 )
      return String.class;
    else if ( col == 5 )
      return String.class;
    else if ( col == 6 )
      return Integer.class;
    else if ( col == 7 )
      return Integer.class;
    else if ( col == 8 )
      return Integer.class;
    else if ( col == 9 )
      return Integer.class;
    else if ( col == 10 )
      return Integer.class;
    else if ( col == 11 )
      return String.class;
    else if ( col == 12 )
      return Timestamp.class;

    else return null;

  } // end getColumnClass()



  // Javadoc inherited
  @Override
public int getColumnCount()
  {
    // Thirteen, fixed by the static initializer.
    return columnModel.getColumnCount();

  } // end getColumnCount()



  // Javadoc inherited
  @Override
  public String getColumnName(int col)
  {
    // Header values are set as Strings, so the cast holds; an index outside the model makes
    // getColumn throw.
    return (String) columnModel.getColumn(col).getHeaderValue();

  } // end getColumnName()



  // Javadoc inherited
  @Override
  public boolean isCellEditable(int row, int col)
  {
    // Always false, so a JTable opens no cell editor for this model.
    return false;
  } // end isCellEditable()



  // Returns the value of a cell taken from the given row list.
  public Object valueFromList(Object rows, int row, int col)
  {
    // The list arrives as an Object and must be an ArrayList of Partition, or the casts throw
    // ClassCastException.
    Partition o;
    ArrayList rows2;

    if ( rows != null )
      rows2 = (ArrayList)rows;
    else
      return null;

    // Example: with three rows, row 3 or row -1 returns null rather than throwing.
    if ( rows2 == null || row < 0 || row >= rows2.size() )
      return null;
    else
      o = (Partition)rows2.get(row);

    // Column 0 gives the shared icon and columns 1 to 12 each return one Partition field; any
    // other index gives an empty string.
    if ( col == 0 )
      return icon;
    else if ( col == 1 )
      return o._name;
    else if ( col == 2 )
      return o.owner;
    else if ( col == 3 )
      return o._tableName;
    else if ( col == 4 )
      return o.fileGroup;
    else if ( col == 5 )
      return o.boundaryValue;
    else if ( col == 6 )
      return o.rows;
    else if ( col == 7 )
      return o.fillFactor;
    else if ( col == 8 )
      return o.pages;
    else if ( col == 9 )
      return o.partitionNumber;
    else if ( col == 10 )
      return o.rangeType;
    else if ( col == 11 )
      return o.partitionFunction;
    else if ( col == 12 )
      return o.createdDate;

    else return "";

  } // end valueFromList()



  // Javadoc inherited
  @Override
  public Object getValueAt(int row, int col)
  {
    // Reads this model's own rows field; a null list gives null for every cell.
    if ( rows != null )
      return valueFromList(rows, row, col);
    else
      return null;

  } // end getValueAt()

  // Cells are not editable, so values are ignored.
  @Override
public void setValueAt(Object value, int row, int col)
  {

  } // end setValueAt()


  // Determines if the item is editable.
  public boolean isEditable(int row, int col, Object o)
  {
    // Matches isCellEditable: false for any row, column or object.
    return false;

  } // end isEditable()



  /**
   * Places the table model in a "loading" state.
   */
  public void startLoading()
  {
    loading = true;

  } // end startLoading()



  /**
   * Sets the table model back to a loaded state.
   */
  public void stopLoading()
  {
    loading = false;

  } // end stopLoading()



  // Javadoc inherited
  @Override
public TableColumnModel getColumnModel()
  {
    // The static model is shared, so column width changes made through it apply to every table
    // using this class.
    return columnModel;

  } // end getColumnModel()

}
