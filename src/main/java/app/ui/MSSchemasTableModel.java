package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class MSSchemasTableModel extends RowListTableModel
{
  /**
   * One column model with icon, owner and name columns is shared by all instances. Its order must
   * match getColumnClass and valueFromList.
   */
  private static final DefaultTableColumnModel columnModel;

  static
  {
    TableColumn column;

    columnModel = new DefaultTableColumnModel();

    // Used for the icon column
    column = new TableColumn();
    column.setHeaderValue(" ");
    column.setPreferredWidth(20);
    columnModel.addColumn(column);

    column = new TableColumn();
    column.setHeaderValue(Messages.get("MSSchemasModel.columnOwner", "Owner"));
    column.setPreferredWidth(100);
    columnModel.addColumn(column);

    column = new TableColumn();
    column.setHeaderValue(Messages.get("MSSchemasModel.columnName", "Name"));
    column.setPreferredWidth(175);
    columnModel.addColumn(column);

  } // end static class initializer


  private ArrayList rows = null;
  private boolean loading = false;

  private ImageIcon icon;


  /**
   * Constructor
   */
  public MSSchemasTableModel(ArrayList schemas)
  {
    // The base class gets a null-filled array sized to the column count. The list is also kept in
    // rows.
    super(new String[columnModel.getColumnCount()], schemas);

    icon = EditorResources.getIcon("TREE_CONN_SCHEMA");
    rows = schemas;

  } // end MSSchemasTableModel()


  // Javadoc inherited
  @Override
public int getRowCount()
  {
    // A null list counts as zero rows.
    return (rows != null ? rows.size() : 0);

  } // end getRowCount()



  // Javadoc inherited
  @Override
  public Class getColumnClass(int col)
  {
    // Only indexes 0 to 2 have a class; others return null.
    if ( col == 0 )
      return ImageIcon.class;
    else if ( col == 1 )
      return String.class;
    else if ( col == 2 )
      return String.class;

    else return null;

  } // end getColumnClass()



  // Javadoc inherited
  @Override
public int getColumnCount()
  {
    return columnModel.getColumnCount();

  } // end getColumnCount()



  // Javadoc inherited
  @Override
  public String getColumnName(int col)
  {
    return (String) columnModel.getColumn(col).getHeaderValue();

  } // end getColumnName()



  // Javadoc inherited
  @Override
  public boolean isCellEditable(int row, int col)
  {
    return false;
  } // end isCellEditable()



  // Returns the value of a cell taken from the given row list.
  public Object valueFromList(Object rows, int row, int col)
  {
    SchemaGroup o;
    ArrayList rows2;

    // A null list or a row outside 0 to size-1 gives null.
    if ( rows != null )
      rows2 = (ArrayList)rows;
    else
      return null;

    if ( rows2 == null || row < 0 || row >= rows2.size() )
      return null;
    else
      o = (SchemaGroup)rows2.get(row);

    // An unknown column gives an empty string.
    if ( col == 0 )
      return icon;
    else if ( col == 1 )
      return o.owner;
    else if ( col == 2 )
      return o._name;

    else return "";

  } // end valueFromList()



  // Javadoc inherited
  @Override
  public Object getValueAt(int row, int col)
  {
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
    return columnModel;

  } // end getColumnModel()

}
