/*
 * Table model of twenty columns whose localized titles, widths and value classes are set up in the
 * constructor. getColumnValue maps each column position to one field of an ExplainStatistics row.
 * The COL_ constants give those positions. Changing the size unit refreshes the titles of the
 * three memory columns.
 */
package app.ui;

import java.math.BigDecimal;
import java.util.ArrayList;

public class SqlAreaTableModel extends NumberFormattingModel {

    /**
     * The values follow the order of the addColumn calls. Reordering the columns means updating
     * these constants and the cases in getColumnValue together.
     */
    public static final int COL_SQL = 0;
    public static final int COL_PARSING_USER = 1;
    public static final int COL_SHARABLE_MEM = 2;
    public static final int COL_PERSISTENT_MEM = 3;
    public static final int COL_RUNTIME_MEM = 4;
    public static final int COL_SORT = 5;
    public static final int COL_EXECUTIONS = 6;
    public static final int COL_PARSE_CALLS = 7;
    public static final int COL_MODULE = 8;
    public static final int COL_BUFFER_GETS = 9;
    public static final int COL_DISK_READS = 10;
    public static final int COL_VERSION_COUNT = 11;
    public static final int COL_USERS_OPENING = 12;
    public static final int COL_LOADS = 13;
    public static final int COL_FIRST_TIME_LOAD = 14;
    public static final int COL_ADDRESS = 15;
    public static final int COL_HASH_VALUE = 16;
    public static final int COL_ROWS_PROCESSED = 17;
    public static final int COL_COMMAND_TYPE = 18;
    public static final int COL_OPTIMIZER = 19;

    public SqlAreaTableModel(ArrayList aList) {

        // Columns declared as BigDecimal expect numeric values; String columns are the text
        // fields.
        addColumn(new DataColumn(
                Messages.get("SQLAreaModel.columnSQL", "Sql"), 180,
                String.class, false));

        addColumn(new DataColumn(
                Messages.get("SQLAreaModel.columnParsingUser", "Parsing User"), 100,
                String.class, false));
        addColumn(new DataColumn(
                Messages.get("SQLAreaModel.columnSharableMem", "Sharable Mem"), 120,
                BigDecimal.class, false));
        addColumn(new DataColumn(
                Messages.get("SQLAreaModel.columnPersistentMem", "Persistent Mem"), 120,
                BigDecimal.class, false));
        addColumn(new DataColumn(
                Messages.get("SQLAreaModel.columnRuntimeMem", "Runtime Mem"), 120,
                BigDecimal.class, false));
        addColumn(new DataColumn(
                Messages.get("SQLAreaModel.columnSort", "Sort"), 50,
                BigDecimal.class, false));
        addColumn(new DataColumn(
                Messages.get("SQLAreaModel.columnExecutions", "Executions"), 75,
                BigDecimal.class, false));
        addColumn(new DataColumn(
                Messages.get("SQLAreaModel.columnParseCalls", "Parse Calls"), 75,
                BigDecimal.class, false));

        addColumn(new DataColumn(
                Messages.get("SQLAreaModel.columnModule", "Module"), 85,
                String.class, false));

        addColumn(new DataColumn(
                Messages.get("SQLAreaModel.columnBufferGets", "Buffer Gets"), 75,
                BigDecimal.class, false));
        addColumn(new DataColumn(
                Messages.get("SQLAreaModel.columnDiskReads", "Disk Reads"), 75,
                BigDecimal.class, false));
        addColumn(new DataColumn(
                Messages.get("SQLAreaModel.columnVersionCount", "Version Count"), 90,
                BigDecimal.class, false));
        addColumn(new DataColumn(
                Messages.get("SQLAreaModel.columnUsersOpening", "Users Opening"), 90,
                BigDecimal.class, false));
        addColumn(new DataColumn(
                Messages.get("SQLAreaModel.columnLoads", "Loads"), 75,
                BigDecimal.class, false));

        addColumn(new DataColumn(
                Messages.get("SQLAreaModel.columnFirstTimeLoad", "First Time Load"), 125,
                String.class, false));
        addColumn(new DataColumn(
                Messages.get("SQLAreaModel.columnAddress", "Address"), 80,
                String.class, false));
        addColumn(new DataColumn(
                Messages.get("SQLAreaModel.columnHashValue", "Hash Value"), 80,
                BigDecimal.class, false));
        addColumn(new DataColumn(
                Messages.get("SQLAreaModel.columnRowsProcessed", "Rows Processed"), 100,
                BigDecimal.class, false));
        addColumn(new DataColumn(
                Messages.get("SQLAreaModel.columnCommandType", "Command Type"), 90,
                BigDecimal.class, false));
        addColumn(new DataColumn(
                Messages.get("SQLAreaModel.columnOptimizer", "Optimizer"), 85,
                String.class, false));


        setList(aList);
    }


    @Override
    public void setSizeUnit(SizeUnit unit) {
        // The superclass stores the new unit first, so the titles are refreshed with the unit
        // already in place.
        super.setSizeUnit(unit);
        formatNumericColumns();
    }

    private void formatNumericColumns() {
        // Only the three memory columns, positions 2 to 4, get their titles refreshed.
        localizeColumnTitle(COL_SHARABLE_MEM);
        localizeColumnTitle(COL_PERSISTENT_MEM);
        localizeColumnTitle(COL_RUNTIME_MEM);
    }

    @Override
    public Object getColumnValue(Object value, int column) {
        ExplainStatistics stats = (ExplainStatistics) value;
        // Stays null for a null row, for a column outside 0 to 19, or when reading a field throws.
        Object retObj = null;
        if (stats != null) {
            try {
                // The cases use literal positions that match the COL_ constants. The field read is
                // chosen by position alone, so case 0 fills the first column, whatever the field
                // is named.
                switch (column) {

                    case 0:
                        retObj = stats.owner;
                        break;
                    case 1:
                        retObj = stats.name;
                        break;
                    case 2:
                        // Columns 2-4 are declared BigDecimal, and their values go through
                        // roundDecimal. The other cases pass fields through unchanged.
                        retObj = roundDecimal(stats.ioCost);
                        break;
                    case 3:
                        retObj = roundDecimal(stats.cpuCost);
                        break;
                    case 4:
                        retObj = roundDecimal(stats.cardinality);
                        break;
                    case 5:
                        retObj = stats.bytes;
                        break;
                    case 6:
                        retObj = stats.position;
                        break;
                    case 7:
                        retObj = stats.partitionStart;
                        break;
                    case 8:
                        retObj = stats.options;
                        break;
                    case 9:
                        retObj = stats.partitionStop;
                        break;
                    case 10:
                        retObj = stats.partitionId;
                        break;
                    case 11:
                        retObj = stats.distribution;
                        break;
                    case 12:
                        retObj = stats.tempSpace;
                        break;
                    case 13:
                        retObj = stats.otherCost;
                        break;
                    case 14:
                        retObj = stats.objectType;
                        break;
                    case 15:
                        retObj = stats.optimizer;
                        break;
                    case 16:
                        retObj = stats.remarks;
                        break;
                    case 17:
                        retObj = stats.searchColumns;
                        break;
                    case 18:
                        retObj = stats.otherTag;
                        break;
                    case 19:
                        retObj = stats.objectInstance;
                        break;
                }

            } catch (Exception e) {
                // The exception is printed and the cell falls back to null.
                e.printStackTrace();
            }
        }
        return retObj;
    }
}
