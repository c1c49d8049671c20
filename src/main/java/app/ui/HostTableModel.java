/*
 * Table model with a single "Host" column, which shows the host of the server user behind each
 * login node in the list it is given.
 */
package app.ui;

import java.util.ArrayList;

public class HostTableModel extends IndexedValueProvider
{
  public HostTableModel( ArrayList nodes )
  {
    addColumn( new DataColumn( "Host", 150, String.class ) );
    setList( nodes );
  }

  @Override
  public Object getColumnValue( Object value, int col )
  {
    SecurityNode node = (SecurityNode) value;
    // Rows that are null, that are not logins or that have no target show an empty cell.
    if( (node == null) || !node.isLogin() || (node.getTarget() == null) )
    {
      return null;
    }

    ServerUser user = (ServerUser) node.getTarget();

    try
    {
      // Only column 0 has a value; any other column index yields null.
      switch( col )
      {
        case 0:
          return user.host;

        default:
          return null;
      }
    }
    catch( Exception e )
    {
      e.printStackTrace();
    }

    return null;
  }
}
