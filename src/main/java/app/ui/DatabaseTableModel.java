/*
 * A table model that lists databases. It shows the name column alone, or, when the profile reports
 * MySQL 5.0 or later, the name plus default character set, default collation and total size.
 * Columns are added in that fixed order so the COLUMN_ constants match their indexes.
 * getColumnValue reads each DatabaseInfo row field by that index.
 */
package app.ui;

import java.math.BigDecimal;
import java.util.ArrayList;

public class DatabaseTableModel extends NumberFormattingModel
{
	public static final int COLUMN_NAME = 0;
	public static final int COLUMN_CHARSET = 1;
	public static final int COLUMN_COLLATION = 2;
	public static final int COLUMN_TOTAL_SIZE = 3;

	public DatabaseTableModel(ArrayList data, ConnectionProfile session)
	{
		DataColumn column;

		column = new DataColumn(Messages.get("MyDatabaseModel.columnName", "Name"), 170, String.class);
		addColumn(column);

		// On older servers only the name column is added, so only index 0 exists.
		if (session.isMySqlVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_5_0))
		{
			column = new DataColumn(Messages.get("MyDatabaseModel.columnDefaultCharset", "Default Char Set"), 120, String.class);
			addColumn(column);

			column = new DataColumn(Messages.get("MyDatabaseModel.columnDefaultCollation", "Default Collation"), 120, String.class);
			addColumn(column);

			column = new DataColumn(Messages.get("MyDatabaseModel.columnTotalSize", "Total Size"), 100, BigDecimal.class);
			addColumn(column);
		}
		
		setList(data);
	}

	public void setSizeUnit(SizeUnit unit)
	{
		super.setSizeUnit(unit);
		// After the unit changes, localizeColumnTitle is called on column 3, but only when more
		// than three columns exist.
		hideTotalSizeColumn();
	}
	
	private void hideTotalSizeColumn()
	{
		if (getColumnCount() > 3) localizeColumnTitle(3);
	}

	public Object getColumnValue(Object object, int columnIndex)
	{
		Object outVal = null;
		DatabaseInfo database = (DatabaseInfo) object;
		if (database != null)
		{
			// A null row gives null. Any exception while reading a field is swallowed, so that
			// cell also shows null.
			try
			{
				switch (columnIndex)
				{
	    			case COLUMN_NAME: 		outVal = database._database; break;
	    			case COLUMN_CHARSET: 	outVal = database._charset; break;
	    			case COLUMN_COLLATION: 	outVal = database.collationDefault; break;
	    			// dataSizeMb goes through doubleToDecimal to fit the column's BigDecimal
	    			// class.
	    			case COLUMN_TOTAL_SIZE: outVal = doubleToDecimal(database.dataSizeMb); break;
				}
			}
			catch (Exception e) {}
		}
		return outVal;
	}
}
