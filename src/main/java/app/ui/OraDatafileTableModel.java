/*
 * A table model for Oracle datafiles with twelve columns whose positions are fixed by the COLUMN_
 * constants. getColumnValue reads each cell from the ServerOptions held by an OraStorageNodeRow.
 * Size, free, increment and max size are parsed into BigDecimal. Used comes straight from
 * getAmount. When the size unit changes, setSizeUnit has those four size titles re-localized.
 */
package app.ui;

import java.math.BigDecimal;
import java.util.ArrayList;

public class OraDatafileTableModel extends NumberFormattingModel {

    /**
     * These indexes must match the order of the addColumn calls below, or cells land under the
     * wrong titles.
     */
    public static final int COLUMN_NAME = 0;
    public static final int COLUMN_PATH = 1;
    public static final int COLUMN_TABLESPACE = 2;
    public static final int COLUMN_STATUS = 3;
    public static final int COLUMN_CONTENTS = 4;
    public static final int COLUMN_LOGGING = 5;
    public static final int COLUMN_SIZE = 6;
    public static final int COLUMN_FREE = 7;
    public static final int COLUMN_USED = 8;
    public static final int COLUMN_AUTO_EXTENT = 9;
    public static final int COLUMN_INCREMENT_BY = 10;
    public static final int COLUMN_MAX_SIZE = 11;

    public OraDatafileTableModel(ArrayList list) {
        addColumn(new DataColumn(Messages.get("OraDatafileModel.columnName", "Name"), 130, String.class));
        addColumn(new DataColumn(Messages.get("OraDatafileModel.columnPath", "Path"), 200, String.class));
        addColumn(new DataColumn(Messages.get("OraDatafileModel.columnTablespace", "Tablespace"), 150, String.class));
        addColumn(new DataColumn(Messages.get("OraDatafileModel.columnStatus", "Status"), 75, String.class));
        addColumn(new DataColumn(Messages.get("OraDatafileModel.columnContents", "Contents"), 75, String.class));
        addColumn(new DataColumn(Messages.get("OraDatafileModel.columnLogging", "Logging"), 75, String.class));
        addColumn(new DataColumn(Messages.get("OraDatafileModel.columnSize", "Size"), 75, BigDecimal.class));
        addColumn(new DataColumn(Messages.get("OraDatafileModel.columnFree", "Free"), 75, BigDecimal.class));
        addColumn(new DataColumn(Messages.get("OraDatafileModel.columnUsed", "Used"), 85, BigDecimal.class));
        addColumn(new DataColumn(Messages.get("OraDatafileModel.columnAutoExtent", "Auto Extent"), 85, String.class));
        addColumn(new DataColumn(Messages.get("OraDatafileModel.columnIncrementBy", "Increment By"), 110, BigDecimal.class));
        addColumn(new DataColumn(Messages.get("OraDatafileModel.columnMaxSize", "Max Size"), 95, BigDecimal.class));

        // The list is set only after all columns exist.
        setList(list);
    }

    @Override
    public void setSizeUnit(SizeUnit unit) {
        // The parent updates the unit first, so the re-localized titles reflect the new unit.
        super.setSizeUnit(unit);
        configureColumns();
    }

    private void configureColumns() {
        localizeColumnTitle(COLUMN_SIZE);
        localizeColumnTitle(COLUMN_FREE);
        localizeColumnTitle(COLUMN_INCREMENT_BY);
        localizeColumnTitle(COLUMN_MAX_SIZE);
    }

    @Override
    public Object getColumnValue(Object o, int col) {
        Object val = null;
        OraStorageNodeRow u;
        // Rows must be OraStorageNodeRow; any other type throws ClassCastException here, outside
        // the try block.
        u = (OraStorageNodeRow) o;

        if (u != null) {
            if (u.getStorageNode() != null) {
                ServerOptions sn = u.getStorageNode();
                try {
                    // A column index outside 0 to 11 matches no case, so the cell stays null.
                    switch (col) {
                        case COLUMN_NAME:
                            val = sn._name;
                            break;
                        case COLUMN_PATH:
                            val = sn._path;
                            break;
                        case COLUMN_TABLESPACE:
                            val = sn.tablespace;
                            break;
                        case COLUMN_STATUS:
                            val = sn.status;
                            break;
                        case COLUMN_CONTENTS:
                            val = sn.contents;
                            break;
                        case COLUMN_LOGGING:
                            val = sn.logging;
                            break;
                        case COLUMN_SIZE:
                            // The stored value is text and is turned into a BigDecimal for
                            // display. Any exception from parsing or reading falls to the empty
                            // catch, leaving the cell null.
                            val = parseDecimal(sn.size);
                            break;
                        case COLUMN_FREE:
                            val = parseDecimal(sn.free);
                            break;
                        case COLUMN_USED:
                            val = sn.getAmount();
                            break;
                        case COLUMN_AUTO_EXTENT:
                            val = sn.autoExtent;
                            break;
                        case COLUMN_INCREMENT_BY:
                            val = parseDecimal(sn.increment);
                            break;
                        case COLUMN_MAX_SIZE:
                            val = parseDecimal(sn.maxSize);
                            break;
                    }
                } catch (Exception e) { 
		}
            }
        }

        return val;
    }
}
