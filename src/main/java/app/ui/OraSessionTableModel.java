/*
 * List-backed table model of database sessions. The constructor defines twenty read-only-flagged
 * columns in a fixed order and then sets the session list. getColumnValue maps a column index to
 * the matching RecordData field, so the index order there must follow the addColumn order. The two
 * ID columns are parsed into BigDecimal, and the others pass the field through unchanged.
 */
package app.ui;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;

public class OraSessionTableModel extends ListItemHolder {

    public OraSessionTableModel(ArrayList sessions) {
        // Column positions start at 0 here (SID) and end at 19 (Action). Inserting or reordering a
        // column shifts every index that getColumnValue relies on.
        addColumn(new DataColumn(Messages.get("OraSessionModel.columnSID", "SID"), 75, BigDecimal.class, false));
        addColumn(new DataColumn(Messages.get("OraSessionModel.columnAUDSID", "AUDSID"), 75, BigDecimal.class, false));
        addColumn(new DataColumn(Messages.get("OraSessionModel.columnClientInfo", "Client Info"), 90, String.class, false));
        addColumn(new DataColumn(Messages.get("OraSessionModel.columnCommand", "Command"), 120, String.class, false));
        addColumn(new DataColumn(Messages.get("OraSessionModel.columnLastCallET", "Last Call ET"), 75, String.class, false));
        addColumn(new DataColumn(Messages.get("OraSessionModel.columnLockWait", "Lock Wait"), 75, String.class, false));
        // Declared as Timestamp; getColumnValue returns row.loginTime as is, so that field must
        // hold a value of this type.
        addColumn(new DataColumn(Messages.get("OraSessionModel.columnLoginTime", "Logon Time"), 135, Timestamp.class, false));
        addColumn(new DataColumn(Messages.get("OraSessionModel.columnMachine", "Machine"), 95, String.class, false));
        addColumn(new DataColumn(Messages.get("OraSessionModel.columnModule", "Module"), 95, String.class, false));
        addColumn(new DataColumn(Messages.get("OraSessionModel.columnOSUser", "OS User"), 95, String.class, false));
        addColumn(new DataColumn(Messages.get("OraSessionModel.columnPADDR", "PADDR"), 70, String.class, false));
        addColumn(new DataColumn(Messages.get("OraSessionModel.columnProcess", "Process"), 60, String.class, false));
        addColumn(new DataColumn(Messages.get("OraSessionModel.columnProgram", "Program"), 145, String.class, false));
        addColumn(new DataColumn(Messages.get("OraSessionModel.columnSchemaName", "Schema Name"), 85, String.class, false));
        addColumn(new DataColumn(Messages.get("OraSessionModel.columnSerialNumber", "Serial Number"), 60, String.class, false));
        addColumn(new DataColumn(Messages.get("OraSessionModel.columnServer", "Server"), 65, String.class, false));
        addColumn(new DataColumn(Messages.get("OraSessionModel.columnStatus", "Status"), 60, String.class, false));
        addColumn(new DataColumn(Messages.get("OraSessionModel.columnTerminal", "Terminal"), 85, String.class, false));
        addColumn(new DataColumn(Messages.get("OraSessionModel.columnType", "Type"), 60, String.class, false));
        addColumn(new DataColumn(Messages.get("OraSessionModel.columnAction", "Action"), 75, String.class, false));
        // The list is set only after all columns exist.
        setList(sessions);
    }

    /**
     * rowObject must be a RecordData. A null row, or an index outside 0..19, returns null.
     */
    @Override
    public Object getColumnValue(Object rowObject, int col) {
        RecordData row = (RecordData) rowObject;
        Object result = null;
        if (row != null) {
            if (col == 0) {
                // SID is shown as a BigDecimal so it holds a numeric value, for example "142"
                // becomes 142. Any exception from the conversion, including a null or non-numeric
                // field, leaves the cell null instead of failing the table.
                try {
                    result = new BigDecimal(row.sid);
                } catch (Exception ex) {
                    return null;
                }
            } else if (col == 1) {
                // AUDSID gets the same conversion and the same null-on-exception rule as SID.
                try {
                    result = new BigDecimal(row.audsid);
                } catch (Exception ex) {
                    return null;
                }
            } else if (col == 2) {
                result = row.clientInfo;
            } else if (col == 3) {
                result = row.command;
            } else if (col == 4) {
                // Last Call ET is passed through as declared, with no numeric conversion.
                result = row.lastCallEt;
            } else if (col == 5) {
                result = row.lockWait;
            } else if (col == 6) {
                result = row.loginTime;
            } else if (col == 7) {
                result = row.machine;
            } else if (col == 8) {
                result = row.module;
            } else if (col == 9) {
                result = row.osUser;
            } else if (col == 10 ) {
                result = row.paddr;
            } else if (col == 11) {
                result = row.process;
            } else if (col == 12) {
                result = row.program;
            } else if (col == 13) {
                result = row.schemaName;
            } else if (col == 14) {
                result = row.serialNumber;
            } else if (col == 15) {
                result = row.server;
            } else if (col == 16) {
                result = row.status;
            } else if (col == 17) {
                result = row.terminal;
            } else if (col == 18) {
                result = row.type;
            } else if (col == 19) {
                result = row.action;
            }
        }
        return result;
    }
}
