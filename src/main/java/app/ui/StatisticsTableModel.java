/*
 * Table model over a list of NameValuePair rows with four columns: name, value, and two unlabelled
 * columns holding the Boolean enabled flag and the description.
 */
package app.ui;

import java.util.ArrayList;

public class StatisticsTableModel extends ListTableModel
{
    public StatisticsTableModel( ArrayList items )
    {
        addColumn( new DataColumn( Messages.get( "StatAnalysisModel.columnStatistics", "Statistic" ), 200, String.class, false ) );
        addColumn( new DataColumn( Messages.get( "StatAnalysisModel.columnValue", "Value" ), 75, String.class, false ) );
        addColumn( new DataColumn( "", 40, Boolean.class, false ) );
        addColumn( new DataColumn( "", 200, String.class, false ) );

        setList( items );
    }

    @Override
    public Object getColumnValue( Object o, int column )
    {
        Object result = null;
        // Rows must be NameValuePair or the cast fails; a null row or a column outside 0 to 3
        // gives null.
        NameValuePair nvp = (NameValuePair) o;

        if( nvp != null )
        {
            if( column == 0 )
            {
                result = nvp._name;
            }
            else if( column == 1 )
            {
                result = nvp._value;
            }
            else if( column == 2 )
            {
                result = nvp.enabled;
            }
            else if( column == 3 )
            {
                result = nvp.description;
            }
        }

        return result;
    }
}
