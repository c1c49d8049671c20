/*
 * Displays session records as a read-only table with eight columns: icon, session id, user,
 * account, database, logon date, host id and client. TDProcessInfoFolder builds it from
 * SessionQuery.listAllSessions. getValueAt passes the row list to getRowValue, which casts each
 * element to RecordData, picks one field per column and turns the name and host id into text. The
 * static block builds the column headers and widths once, and every instance shares them through
 * getColumnModel, getColumnCount and getColumnName.
 */
package app.ui;

import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only table model of RecordData rows, shown through one static column model shared by all
 * instances.
 */
public class TDProcessInfoTableModel extends RowListTableModel
{
  /**
   * These indices must match the order in which the static block adds columns.
   */
  private static final int COL_ICON = 0;
  private static final int COL_SESSION_ID = 1;
  private static final int COL_USER = 2;
  private static final int COL_ACCOUNT = 3;
  private static final int COL_DATABASE = 4;
  private static final int COL_LOGON_DATE = 5;
  private static final int COL_HOST_ID = 6;
  private static final int COL_CLIENT = 7;

/**
   * a JTable DefaultTableColumnModel
   */
  private final static DefaultTableColumnModel columnModel ;




/**
   * Array List
   */
private ArrayList rows = null;

  /**
   * boolean suspended
   */
private boolean suspended = false;

/**
 * Loaded per instance and returned as the icon cell of every row.
 */
private ImageIcon processIcon = EditorResources.getIcon( "TREE_CONN_PROCESS" );

  /**
   * Initialise the JTable DefaultTableColumnModel
   */
  static
  {
    // Headers are localized once, at class load, for every instance.
    columnModel = new DefaultTableColumnModel();

    // Icon

    TableColumn col = new TableColumn();
    // The icon column has a blank header and a narrow width.
    col.setHeaderValue( " " );
    col.setPreferredWidth( 20 );
    columnModel.addColumn( col );

    // Every text column is 100 wide except Client, which gets 200.
    col = new TableColumn();
    col.setHeaderValue( Messages.get( "TDProcessInfoModel.columnSessionID", "Session ID" ) );
    col.setPreferredWidth( 100 );
    columnModel.addColumn( col );

    col = new TableColumn();
    col.setHeaderValue( Messages.get( "TDProcessInfoModel.columnUser", "User" ) );
    col.setPreferredWidth( 100 );
    columnModel.addColumn( col );

    col = new TableColumn();
    col.setHeaderValue( Messages.get( "TDProcessInfoModel.columnAccount", "Account" ) );
    col.setPreferredWidth( 100 );
    columnModel.addColumn( col );

    col = new TableColumn();
    col.setHeaderValue( Messages.get( "TDProcessInfoModel.columnDatabase", "Database" ) );
    col.setPreferredWidth( 100 );
    columnModel.addColumn( col );

    col = new TableColumn();
    col.setHeaderValue( Messages.get( "TDProcessInfoModel.columnLogonDate", "Logon Date" ) );
    col.setPreferredWidth( 100 );
    columnModel.addColumn( col );

    col = new TableColumn();
    col.setHeaderValue( Messages.get( "TDProcessInfoModel.columnHostID", "Host ID" ) );
    col.setPreferredWidth( 100 );
    columnModel.addColumn( col );

    col = new TableColumn();
    col.setHeaderValue( Messages.get( "TDProcessInfoModel.columnClient", "Client" ) );
    col.setPreferredWidth( 200 );
    columnModel.addColumn( col );
  }

  /**
   *
   * @param rows ArrayList
   */
  public TDProcessInfoTableModel( ArrayList rows )
  {
    // One empty name slot per column; getColumnName here reads names from the column model
    // instead.
    super(new String[columnModel.getColumnCount()], rows);
    // A separate reference is kept so that a null list shows as zero rows.
    this.rows = rows;
  }

  /**
   * Returns the number of rows
   *
   * @return int
   */
@Override
public int getRowCount()
  {
    return (rows == null) ? 0 : rows.size();
  }

  /**
   * Returns the Class for each column
   *
   * @param col int
   * @return Class
   */
@Override
public Class getColumnClass(int col)
  {
    // Any column index outside 0 to 7 gives null.
    Class type = null;

    switch (col)
    {
    case COL_ICON:
      type = ImageIcon.class;
      break;

    case COL_SESSION_ID:
      type = String.class;
      break;

    case COL_USER:
      type = String.class;
      break;

    case COL_ACCOUNT:
      type = String.class;
      break;

    case COL_DATABASE:
      type = String.class;
      break;

    // Logon Date reports java.sql.Date, from the import above, and getRowValue returns logonDate
    // as stored, without conversion.
    case COL_LOGON_DATE:
      type = Date.class;
      break;

    // Host ID reports String because getRowValue converts hostId with String.valueOf.
    case COL_HOST_ID:
      type = String.class;
      break;

    case COL_CLIENT:
      type = String.class;
      break;
    }

    return type;
  }

  /**
   * Returns the number of columns
   *
   * @return int
   */
@Override
public int getColumnCount()
  {
    // Always eight, matching the COL_ constants.
    return columnModel.getColumnCount();
  }

  /**
   * Returns the column name
   *
   * @param col int
   * @return String
   */
@Override
public String getColumnName(int col)
  {
    // DefaultTableColumnModel.getColumn throws for an index out of range rather than returning
    // null.
    TableColumn column = columnModel.getColumn(col);

    // The header is cast to String, and every header set in the static block is a String.
    return (column == null) ? null : (String) column.getHeaderValue();
  }

  /**
   * is cell editable
   *
   * @param row int
   * @param col int
   * @return boolean
   */
@Override
public boolean isCellEditable(int row, int col)
  {
    // Every cell is read-only; setValueAt ignores input and acceptsEdit rejects it.
    return false;
  }

  /**
   * getRowValue
   *
   * @param rows Object
   * @param rowIndex int
   * @param col int
   * @return Object
   */
public Object getRowValue(Object rows, int rowIndex, int col)
  {
    // A null or non-List source and an out-of-range row give null instead of throwing.
    if((rows == null) || !(rows instanceof List))
    {
      return null;
    }

    List list = (List) rows;

    // For example, with three rows a rowIndex of 3 or -1 returns null before any cast.
    if( (rowIndex < 0) || (rowIndex >= list.size()) )
    {
      return null;
    }

    Object value = null;
    // Each element must be a RecordData; any other type throws ClassCastException here, outside
    // the try.
    RecordData info = (RecordData) list.get( rowIndex );

    // Exceptions while reading a field are swallowed, and the cell shows null.
    try
    {
      // An unknown col leaves value null.
      switch( col )
      {
        case COL_ICON:
            value = processIcon;
            break;

        case COL_SESSION_ID:
          // String.valueOf turns a null name into the text "null" rather than an empty cell.
          value = String.valueOf( info._name );
          break;

        case COL_USER:
          // User, account, database and client are returned as stored, so a null field gives a
          // null cell value, unlike the session id.
          value = info.user;
          break;

        case COL_ACCOUNT:
          value = info.account;
          break;

        case COL_DATABASE:
          value = info.database;
          break;

        case COL_LOGON_DATE:
          value = info.logonDate;
          break;

        case COL_HOST_ID:
          // hostId becomes text whatever its type, which keeps this column consistent with the
          // String class reported for it.
          value = String.valueOf( info.hostId );
          break;

        case COL_CLIENT:
          value = info.client;
          break;
      }
    }
    catch (Exception e) {}

    return value;
  }

  /**
   * getValueAt
   *
   * @param row int
   * @param col int
   * @return Object
   */
@Override
public Object getValueAt(int row, int col)
  {
    // Always passes this instance's own list; getRowValue itself accepts any object and returns
    // null for anything that is not a List.
    return getRowValue(this.rows, row, col);
  }

  /**
   * setValueAt
   *
   * @param value Object
   * @param row int
   * @param col int
   */
@Override
public void setValueAt(Object value, int row, int col) {
	// do nothing
}

  /**
   * acceptsEdit
   *
   * @param row int
   * @param col int
   * @param edit Object
   * @return boolean
   */
public boolean acceptsEdit(int row, int col, Object edit)
  {
    // Always false, whatever edit is offered.
    return false;
  }

  /**
   * suspend and resume only set and clear the suspended flag.
   */
  public void suspend()
  {
    suspended = true;
  }

  public void resume()
  {
    suspended = false;
  }

  /**
   * get the Column Model
   *
   * @return TableColumnModel
   */
@Override
public TableColumnModel getColumnModel()
  {
    // Returns the shared static instance, so a change made through it, such as a column width,
    // affects every TDProcessInfoTableModel.
    return columnModel;
  }



    }
