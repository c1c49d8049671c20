/*
 * Table model listing control file statistics, one row per ColumnMetadata4 object, in six columns:
 * a text type and five BigDecimal values. The constructor defines the columns and then hands over
 * the row list, and getColumnValue maps each row object and column index to its cell value.
 */
package app.ui;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 	Shows information about a control file.
 */
public class ControlFileStatsTableModel extends ListTableModel
{
	/**
	 * 	Construct with an array list.
	 */
	public ControlFileStatsTableModel(ArrayList list)
	{
		super();

		// Column order must match the indexes handled in getColumnValue: 0 is the type text, and 1
		// to 5 are numeric.
		addColumn(new DataColumn(Messages.get("ControlFileStatsModel.columnType","Type"), 135, String.class, false));
		addColumn(new DataColumn(Messages.get("ControlFileStatsModel.columnRecordSize","Record Size"),85,BigDecimal.class, false));
		addColumn(new DataColumn(Messages.get("ControlFileStatsModel.columnRecordsTotal","Records Total"),85,BigDecimal.class, false));
		addColumn(new DataColumn(Messages.get("ControlFileStatsModel.columnRecordsUsed","Records Used"),85,BigDecimal.class, false));
		addColumn(new DataColumn(Messages.get("ControlFileStatsModel.columnUsedSize","Used Size"),75,BigDecimal.class, false));
		addColumn(new DataColumn(Messages.get("ControlFileStatsModel.columnFreeSize","Free Size"),75,BigDecimal.class,false));

		setList(list);
	}


	/**
	 * 	Get a value for a specific row object and column.
	 */
	@Override
	public Object getColumnValue(Object list, int col)
	{
		ColumnMetadata4	columnSettings	=	(ColumnMetadata4)list;
		Object						res				=	null;

		// A null row object, or a column index outside 0 to 5, leaves the result null.
		if (columnSettings != null)
		{
			if ( col == 0 )
			{
				res	=	columnSettings._type;
			}
			else if ( col == 1 )
			{
				res	=	new BigDecimal(columnSettings.database);
			}
			else if ( col == 2 )
			{
				res	=	new BigDecimal(columnSettings.schema);
			}
			else if ( col == 3 )
			{
				res	=	new BigDecimal(columnSettings.objectName);
			}
			else if ( col == 4 )
			{
				// Used and free sizes are zero for every row.
				res	=	new BigDecimal("0");
			}
			else if ( col == 5 )
			{
				res	=	new BigDecimal("0");
			}
		}

		return res;
	}
}
