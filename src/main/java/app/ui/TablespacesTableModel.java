/*
 * Presents a list of TablespaceInfo rows as a read-only four-column table: an icon, then three
 * text columns. Headers and widths live in one static column model shared by every instance, and
 * both getColumnCount and getColumnName read it. A column added in the static block must also get
 * a class in getColumnClass and a value in cellValue.
 */
package app.ui;

import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Table model for a list of tablespaces.
 */
public class TablespacesTableModel extends RowListTableModel
{
  /**
   * Built once in the static block and returned by getColumnModel to every instance.
   */
  private static final DefaultTableColumnModel columnModel = new DefaultTableColumnModel();
  private ArrayList rowList = null;
  private boolean loading = false;
  private ImageIcon treeIcon = EditorResources.getIcon( "TREE_CONN_TABLESPACES" );

  static
  {

    // Blank-headed, 20-pixel column for the icon.
    TableColumn aTableColumn = new TableColumn();
    aTableColumn.setHeaderValue( " " );
    aTableColumn.setPreferredWidth( 20 );
    columnModel.addColumn( aTableColumn );

    aTableColumn = new TableColumn();
    aTableColumn.setHeaderValue(Messages.get( "PGTablespacesModel.columnOwner", "Owner" ) );
    aTableColumn.setPreferredWidth( 100 );
    columnModel.addColumn( aTableColumn );

    aTableColumn = new TableColumn();
    aTableColumn.setHeaderValue( Messages.get( "PGTablespacesModel.columnName", "Name" ) );
    aTableColumn.setPreferredWidth( 150 );
    columnModel.addColumn( aTableColumn );

    aTableColumn = new TableColumn();
    aTableColumn.setHeaderValue( Messages.get( "PGTablespacesModel.columnLocation", "Location" ) );
    aTableColumn.setPreferredWidth( 150 );
    columnModel.addColumn( aTableColumn );
  }

  public TablespacesTableModel( ArrayList rows )
  {
    // The superclass gets an array of as many null names as there are columns; this class's
    // getColumnName reads headers from the column model instead.
    super( new String[ columnModel.getColumnCount() ], rows );
    this.rowList = rows;
  }

  public int getRowCount()
  {
    int rows = 0;
    if ( rowList != null )
      rows = rowList.size();
    return rows;
  }

  /**
   * Column 0 holds icons and columns 1 to 3 hold strings; any other index gives null.
   */
  public Class getColumnClass( int columnIndex )
  {

    if ( columnIndex == 0 )
    {
      return ImageIcon.class;
    }
    else if ( columnIndex == 1 )
    {
      return String.class;
    }
    else if ( columnIndex == 2 )
    {
      return String.class;
    }
    else if ( columnIndex == 3 )
    {
      return String.class;
    }
    return null;
  }

  public int getColumnCount()
  {
    return columnModel.getColumnCount();
  }

  public String getColumnName( int columnIndex )
  {
    return (String) columnModel.getColumn( columnIndex ).getHeaderValue();
  }

  public boolean isCellEditable( int row, int col )
  {
    return false;
  }

  /**
   * The row list arrives as a plain Object and is cast to ArrayList; a null list or a row outside
   * 0 to size-1 gives null. Column 1 shows pathPrefix, column 2 rawSetting and column 3 ownerRole,
   * and every row shares the same icon in column 0.
   */
  public Object cellValue( Object obj, int row, int col )
  {
    ArrayList rows = (ArrayList) obj;
    if ( rows == null || row < 0 || row >= rows.size() )
      return null;

    TablespaceInfo tablespace = (TablespaceInfo) rows.get( row );

    if ( col == 0 )
    {
      return treeIcon;
    }
    else if ( col == 1 )
    {
      return tablespace.pathPrefix;
    }
    else if ( col == 2 )
    {
      return tablespace.rawSetting;
    }
    else if ( col == 3 )
    {
      return tablespace.ownerRole;
    }
    else
    {
      // Columns past 3 show an empty string.
      return ( "" );
    }
  }

  public Object getValueAt( int rowIndex, int columnIndex )
  {
    if ( rowList != null )
    {
      return cellValue( rowList, rowIndex, columnIndex );
    }
    return null;
  }

  /**
   * Ignores edits; isCellEditable and acceptsValue both refuse them.
   */
  public void setValueAt( Object oValue, int rowIndex, int columnIndex )
  {
  }

  public boolean acceptsValue( int rowIndex, int columnIndex, Object value )
  {
    return false;
  }

  public void beginLoad()
  {
    loading = true;
  }

  public void endLoad()
  {
    loading = false;
  }

  @Override
  public TableColumnModel getColumnModel()
  {
    return columnModel;
  }
}
