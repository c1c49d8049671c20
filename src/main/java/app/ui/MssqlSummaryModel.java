/*
 * Two-column table model that lists ConfigRow entries as name and value text, taken from the list
 * passed in at construction, with preferred widths of 175 and 400.
 */
package app.ui;

import java.util.ArrayList;

public class MssqlSummaryModel extends ListTableModel
{
  public MssqlSummaryModel( ArrayList arraylist )
  {
    // "SQL Server Component"
    addColumn( new DataColumn( Messages.get( "MssqlSummaryModel.columnComponent", "SQL Server Component" ), 175, String.class, false ) );
    // "Value"
    addColumn( new DataColumn( Messages.get( "MssqlSummaryModel.columnValue", "Value" ), 400, String.class, false ) );
    setList( arraylist );
  }

  /**
   * obj is a ConfigRow. Column 0 gives its name and column 1 its value; a null row or any other
   * index gives null.
   */
  @Override
  public Object getColumnValue( Object obj, int i )
  {
    Object value = null;
    // The cast throws ClassCastException if the list holds anything other than ConfigRow.
    ConfigRow row = (ConfigRow)obj;
    if ( row != null )
      if ( i == 0 )
        value = row._name;
      else if ( i == 1 )
        value = row._value;
    return value;
  }

}
