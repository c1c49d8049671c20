/*
 * Shows a list of session records as a table. The constructor defines twenty-one columns, with
 * headers taken from MssqlSessionModel, and then installs the list. getColumnValue maps each
 * column index to one field of a RecordData row, so the column order and the index checks must
 * stay aligned.
 */
package app.ui;

import java.util.ArrayList;

public class ObjectInfoTableModel extends ObjectListModel
  {
    public ObjectInfoTableModel(ArrayList sessionList)
      {
        // The order of these calls fixes each column's index (0 for this one through 20 for the
        // last). Inserting or removing a column shifts every later index, so the branches in
        // getColumnValue must change with it. Every column is declared with String as its class.
        addColumn(new DataColumn(MssqlSessionModel.processIdColumn, 100, String.class));
        addColumn(new DataColumn(MssqlSessionModel.contextIdColumn, 100, String.class));
        addColumn(new DataColumn(MssqlSessionModel.userColumn, 100, String.class));
        addColumn(new DataColumn(MssqlSessionModel.databaseColumn, 75, String.class));
        addColumn(new DataColumn(MssqlSessionModel.statusColumn, 80, String.class));
        addColumn(new DataColumn(MssqlSessionModel.openTransactionsColumn, 60, String.class));
        addColumn(new DataColumn(MssqlSessionModel.commandColumn, 60, String.class));
        addColumn(new DataColumn(MssqlSessionModel.applicationColumn, 60, String.class));
        addColumn(new DataColumn(MssqlSessionModel.waitTimeColumn, 90, String.class));
        addColumn(new DataColumn(MssqlSessionModel.waitTypeColumn, 100, String.class));
        addColumn(new DataColumn(MssqlSessionModel.waitResourceColumn, 100, String.class));
        addColumn(new DataColumn(MssqlSessionModel.cpuColumn, 100, String.class));
        addColumn(new DataColumn(MssqlSessionModel.physicalIoColumn, 100, String.class));
        addColumn(new DataColumn(MssqlSessionModel.memoryUsageColumn, 100, String.class));
        addColumn(new DataColumn(MssqlSessionModel.loginTimeColumn, 100, String.class));
        addColumn(new DataColumn(MssqlSessionModel.lastBatchColumn, 100, String.class));
        addColumn(new DataColumn(MssqlSessionModel.hostColumn, 100, String.class));
        addColumn(new DataColumn(MssqlSessionModel.networkLibraryColumn, 100, String.class));
        addColumn(new DataColumn(MssqlSessionModel.networkAddressColumn, 100, String.class));
        addColumn(new DataColumn(MssqlSessionModel.blockedByColumn, 100, String.class));
        addColumn(new DataColumn(MssqlSessionModel.blockingColumn, 100, String.class));
        
        // Each element of the list becomes one row and must be a RecordData, since getColumnValue
        // casts every row object to that type.
        setList(sessionList);
      }

    @Override
    public Object getColumnValue(Object o, int column)
      {
        // Stays null for a null row or for a column index outside 0 to 20, so such cells come back
        // as null instead of raising an error.
        Object value = null;
        // A row that is not a RecordData throws ClassCastException here. A null row passes the
        // cast and is handled by the check below.
        RecordData sd = (RecordData)o;
        
        if (sd != null)
          {
            // For example, column 4 fails the first four tests and returns sd.status, matching the
            // fifth header added in the constructor.
            if (column == 0)
              value = sd.processId;
            else if (column == 1)
              value = sd.contextId;
            else if (column == 2)
              value = sd.user;
            else if (column == 3)
              value = sd.database;
            else if (column == 4)
              value = sd.status;
            else if (column == 5)
              value = sd.openTransactions;
            else if (column == 6)
              value = sd.command;
            else if (column == 7)
              value = sd.application;
            else if (column == 8)
              value = sd.waitTime;
            else if (column == 9)
              value = sd.waitType;
            else if (column == 10)
              value = sd.waitResource;
            else if (column == 11)
              value = sd.cpu;
            else if (column == 12)
              value = sd.physicalIo;
            else if (column == 13)
              value = sd.memoryUsage;
            else if (column == 14)
              value = sd.loginTime;
            else if (column == 15)
              value = sd.lastBatch;
            else if (column == 16)
              value = sd.host;
            else if (column == 17)
              value = sd.networkLibrary;
            else if (column == 18)
              value = sd.networkAddress;
            else if (column == 19)
              value = sd.blockedBy;
            else if (column == 20)
              value = sd.blocking;
          }
        
        return value;
      }
    
  }
