/*
 * Table model over a list of RecordData session rows. It declares ten columns with widths and
 * classes, hands the list to ObjectListModel, and maps each column index to a RecordData field.
 * The agent id and the connection time are converted into BigDecimal and Timestamp so the values
 * match the declared column classes.
 */
package app.ui;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;

/**
 * Table of session rows, each a RecordData; the order of the columns added here must match the
 * indexes in getColumnValue.
 */
public class ResultSetTableModel extends ObjectListModel
{
    public ResultSetTableModel(java.util.ArrayList rows)
    {
        super();

        // Declared as BigDecimal, so index 0 in getColumnValue must yield a BigDecimal or null.
        this.addColumn(new DataColumn(
                           Db2SessionTableModel.AGENT_ID_COLUMN,
                           100, // width
		                   BigDecimal.class)); // columnClass

        this.addColumn(new DataColumn(
                           Db2SessionTableModel.AUTH_ID_COLUMN,
                           100, // width
		                   String.class)); // columnClass

        this.addColumn(new DataColumn(
                           Db2SessionTableModel.DATABASE_COLUMN,
                           100, // width
		                   String.class)); // columnClass

        this.addColumn(new DataColumn(
                           Db2SessionTableModel.APPLICATION_COLUMN,
                           75, // width
		                   String.class)); // columnClass

        this.addColumn(new DataColumn(
                           Db2SessionTableModel.APPLICATION_STATUS_COLUMN,
                           80, // width
		                   String.class)); // columnClass

        this.addColumn(new DataColumn(
                           Db2SessionTableModel.CLIENT_PROTOCOL_COLUMN,
                           60, // width
		                   String.class)); // columnClass

        this.addColumn(new DataColumn(
                           Db2SessionTableModel.CLIENT_PLATFORM_COLUMN,
                           60, // width
		                   String.class)); // columnClass

        this.addColumn(new DataColumn(
                           Db2SessionTableModel.CLIENT_NAME_COLUMN,
                           60, // width
		                   String.class)); // columnClass

        // Declared as Timestamp; index 8 in getColumnValue produces it with Timestamp.valueOf.
        this.addColumn(new DataColumn(
                           Db2SessionTableModel.CONNECTION_TIME_COLUMN,
                           90, // width
		                   java.sql.Timestamp.class)); // columnClass

        this.addColumn(new DataColumn(
                           Db2SessionTableModel.INBOUND_ADDRESS_COLUMN,
                           100, // width
		                   String.class)); // columnClass
        // The rows are stored as given; each one must be a RecordData, because getColumnValue
        // casts it.
        this.setList(rows);
    }

    public Object getColumnValue(Object row, int col)
    {
        Object ret = null;
        RecordData info = (RecordData)row;

		if (info != null)
		{							
			if (col == 0) 
			{
				try
				{
					// If the conversion to BigDecimal fails for any reason, the cell is left null
					// instead of the exception propagating.
					ret = new BigDecimal(info.agentId);
				}
				catch (Exception ex)
				{
					ret = null;
				}
			}
			else if (col == 1) 
			{
				ret = info.authId;
			}
			else if (col == 2) 
			{
				ret = info.database;
			}
			else if (col == 3) 
			{
				ret = info.application;
			}
			else if (col == 4) 
			{
				ret = info.applicationStatus;
			}
			else if (col == 5) 
			{
				ret = info.clientProtocol;
			}
			else if (col == 6) 
			{
				ret = info.clientPlatform;
			}
			else if (col == 7) 
			{
				ret = info.clientName;
			}
			else if (col == 8) 
			{
				// Unlike column 0, this conversion is not wrapped in a try, so a value that
				// Timestamp.valueOf rejects propagates to the caller.
				ret = java.sql.Timestamp.valueOf(info.connectionTime);
			}
			else if (col == 9) 
			{
				ret = info.inboundAddress;
			}
		}
        // A null row, or a column index outside 0 to 9, returns null.
        return ret;
    }
}
