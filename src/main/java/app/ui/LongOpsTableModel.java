/*
 * Table model for a list of SessionLongOp rows, one per long-running operation. The constructor
 * defines eighteen columns with localized headers and value classes, then installs the list.
 * getColumnValue maps a column index to the matching field or getter of a row.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;

public class LongOpsTableModel extends ObjectListModel2 {
    public LongOpsTableModel(ArrayList list) {
        super();
        // The order of these calls is the index contract for getColumnValue: the n-th addColumn is
        // case n-1 there, so adding, removing or reordering a column needs the switch changed in
        // step. The class given to each column should match the value that case returns.
        addColumn(new DataColumn(Messages.get("OraLongOpsModel.columnSID", "SID"), 40, String.class, false));
        addColumn(new DataColumn(Messages.get("OraLongOpsModel.columnCompletion", "Completion"), 75, Float.class,
                false));
        addColumn(new DataColumn(Messages.get("OraLongOpsModel.columnStartTime", "Start Time"), 120,
                Timestamp.class, false));
        addColumn(new DataColumn(Messages.get("OraLongOpsModel.columnTimeRemaining", "Time Remaining"), 100,
                Float.class, false));
        addColumn(new DataColumn(Messages.get("OraLongOpsModel.columnElapsedSeconds", "Elapsed Seconds"), 100,
                Float.class, false));
        addColumn(new DataColumn(Messages.get("OraLongOpsModel.columnMessage", "Message"), 200, String.class,
                false));
        addColumn(new DataColumn(Messages.get("OraLongOpsModel.columnOperationName", "Operation Name"), 100,
                String.class, false));
        addColumn(new DataColumn(Messages.get("OraLongOpsModel.columnTarget", "Target"), 75, String.class,
                false));
        addColumn(new DataColumn(Messages.get("OraLongOpsModel.columnTargetDescription", "Target Description"),
                200, String.class, false));
        addColumn(new DataColumn(Messages.get("OraLongOpsModel.columnUnitsOfWorkDone", "Units of Work Done"), 75,
                Float.class, false));
        addColumn(new DataColumn(Messages.get("OraLongOpsModel.columnTotalWork", "Total Work"), 75, Float.class,
                false));
        addColumn(new DataColumn(Messages.get("OraLongOpsModel.columnUnits", "Units"), 75, String.class, false));
        addColumn(new DataColumn(Messages.get("OraLongOpsModel.columnUpdateTime", "Last Update Time"), 120,
                Timestamp.class, false));
        addColumn(new DataColumn(Messages.get("OraLongOpsModel.columnUsername", "Username"), 75, String.class,
                false));
        addColumn(new DataColumn(Messages.get("OraLongOpsModel.columnSerialNumber", "Serial #"), 75, String.class,
                false));
        addColumn(new DataColumn(Messages.get("OraLongOpsModel.columnContext", "Context"), 75, String.class,
                false));
        addColumn(new DataColumn(Messages.get("OraLongOpsModel.columnSQLAddress", "SQL Address"), 75,
                String.class, false));
        addColumn(new DataColumn(Messages.get("OraLongOpsModel.columnSQLHashValue", "SQL Hash Value"), 75,
                String.class, false));
        // Rows are expected to be SessionLongOp objects, because getColumnValue casts each row.
        this.setList(list);
    }

    @Override
    public Object getColumnValue(Object row, int columnIndex) {
        // Stays null for a null row or an index outside 0 to 17.
        Object value = null;
        // A row of any other type throws ClassCastException here.
        SessionLongOp longOp = (SessionLongOp) row;
        if (longOp != null) {
            switch (columnIndex) {
                case 0:
                    return longOp.SID;
                case 1:
                    // Completion is the only column read through a getter; the other cases read
                    // fields directly.
                    return longOp.getPercentComplete();
                case 2:
                    return longOp.startTime;
                case 3:
                    return longOp.timeRemaining;
                case 4:
                    return longOp.elapsedSeconds;
                case 5:
                    return longOp.MESSAGE;
                case 6:
                    return longOp.operationName;
                case 7:
                    return longOp.TARGET;
                case 8:
                    return longOp.targetDescription;
                case 9:
                    return longOp.sofar;
                case 10:
                    return longOp.totalWork;
                case 11:
                    return longOp.UNITS;
                case 12:
                    return longOp.lastUpdateTime;
                case 13:
                    return longOp.USERNAME;
                case 14:
                    return longOp.operationOwner;
                case 15:
                    return longOp.context;
                case 16:
                    return longOp.sqlAddress;
                case 17:
                    return longOp.sqlHashValue;
            }
        }
        return value;
    }
}
