/*
 * Table model for the applications list in the DB2 session window, holding RecordData rows in a
 * ListItemHolder. The constructor declares ten columns with preferred widths and value classes,
 * then hands over the row list. getColumnValue maps each column index to the RecordData field in
 * the same order the columns were added. When a column is added or moved, both places must change
 * together.
 */
package app.ui;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;

/**
 * Applications table model for the DB2 session window.
 */
public class Db2ApplicationTableModel extends ListItemHolder {

    public Db2ApplicationTableModel(ArrayList data) {

        // Agent id is declared as BigDecimal, and getColumnValue converts the stored value to
        // match that class.
        addColumn(new DataColumn(Db2SessionTableModel.AGENT_ID_COLUMN, 100, BigDecimal.class));
        addColumn(new DataColumn(Db2SessionTableModel.AUTH_ID_COLUMN, 100, String.class));
        addColumn(new DataColumn(Db2SessionTableModel.DATABASE_COLUMN, 100, String.class));
        addColumn(new DataColumn(Db2SessionTableModel.APPLICATION_COLUMN, 75, String.class));
        addColumn(new DataColumn(Db2SessionTableModel.APPLICATION_STATUS_COLUMN, 80, String.class));
        addColumn(new DataColumn(Db2SessionTableModel.CLIENT_PROTOCOL_COLUMN, 60, String.class));
        addColumn(new DataColumn(Db2SessionTableModel.CLIENT_PLATFORM_COLUMN, 60, String.class));
        addColumn(new DataColumn(Db2SessionTableModel.CLIENT_NAME_COLUMN, 60, String.class));
        // Connection time is declared as Timestamp; column 8 builds it with Timestamp.valueOf.
        addColumn(new DataColumn(Db2SessionTableModel.CONNECTION_TIME_COLUMN, 90, Timestamp.class));
        addColumn(new DataColumn(Db2SessionTableModel.INBOUND_ADDRESS_COLUMN, 100, String.class));

        setList(data);
    }

    @Override
    public Object getColumnValue(Object rowData, int columnIndex) {

        Object result = null;
        RecordData rowValue = (RecordData)rowData;
        // A null row yields null for every column.
        if (rowValue != null) {

            if (columnIndex == 0) {
                // If the BigDecimal conversion throws, the cell shows null instead of the
                // exception escaping from the table model.
                try {
                    result = new BigDecimal(rowValue.agentId);
                } catch (Exception e) {
                    result = null;
                }
            } else if (columnIndex == 1) {
                result = rowValue.authId;
            } else if (columnIndex == 2) {
                result = rowValue.database;
            } else if (columnIndex == 3) {
                result = rowValue.application;
            } else if (columnIndex == 4) {
                result = rowValue.applicationStatus;
            } else if (columnIndex == 5) {
                result = rowValue.clientProtocol;
            } else if (columnIndex == 6) {
                result = rowValue.clientPlatform;
            } else if (columnIndex == 7) {
                result = rowValue.clientName;
            } else if (columnIndex == 8) {
                result = Timestamp.valueOf(rowValue.connectionTime);
            } else if (columnIndex == 9) {
                result = rowValue.inboundAddress;

            }
        }
        // Any index outside 0 to 9 matches no branch and returns null.
        return result;
    }

}
