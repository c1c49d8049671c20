/*
 * Wraps a list of ObjectInfo rows as nine table columns: three text columns, a row count, four
 * space columns and a date. The constructor declares the columns, then hands the list to setList.
 * getColumnValue maps each column index to one ObjectInfo field, and setSizeUnit relabels the
 * space columns whenever the unit changes.
 */
package app.ui;

import java.math.BigDecimal;
import java.sql.Date;
import java.util.ArrayList;

/**
 * Table model of the SQL Server storage manager's tables: the rows ObjectListLoader reads, with
 * their space use in the chosen size unit.
 */
public class MssqlObjectTableModel extends NumberFormattingModel {

    /**
     * The order of columns here fixes the indexes that getColumnValue switches on and that
     * setSizeUnit relabels, so inserting a column shifts both.
     */
    public MssqlObjectTableModel(ArrayList al) {
        super();
        addColumn(new DataColumn(Messages.get("MssqlObjectModel.column-Name", "Table Name"), 150, String.class));
        addColumn(new DataColumn(Messages.get("MssqlObjectModel.column-SchemaName", "Schema"), 150, String.class));
        addColumn(new DataColumn(Messages.get("MssqlObjectModel.column-FileGroup", "File Group"), 100, String.class));
        addColumn(new DataColumn(Messages.get("MssqlObjectModel.column-Rows", "Rows"), 100, BigDecimal.class));
        addColumn(new DataColumn(Messages.get("MssqlObjectModel.column-Reserved", "Reserved"), 100, BigDecimal.class));
        addColumn(new DataColumn(Messages.get("MssqlObjectModel.column-Data", "Data"), 100, BigDecimal.class));
        addColumn(new DataColumn(Messages.get("MssqlObjectModel.column-Index", "Indexes"), 100, BigDecimal.class));
        addColumn(new DataColumn(Messages.get("MssqlObjectModel.column-Unused", "Unused"), 100, BigDecimal.class));
        addColumn(new DataColumn(Messages.get("MssqlObjectModel.column-CreatedDate", "Created Date"), 150, Date.class));
        // Called after every column is declared, so the rows are laid out against the full set of
        // nine columns.
        setList(al);
    }

    /**
     * The titles of the size columns, 4 to 7, name the new unit.
     */
    @Override
    public void setSizeUnit(SizeUnit unit) {
        super.setSizeUnit(unit);
        // Columns 4 to 7 are Reserved, Data, Indexes and Unused. Rows, at index 3, is a count and
        // keeps its title.
        for (int i = 4; i <= 7; i++) {
            localizeColumnTitle(i);
        }
    }

    /**
     * The space columns are read in kilobytes and shown in the chosen unit.
     */
    @Override
    public Object getColumnValue(Object row, int column) {
        ObjectInfo table = (ObjectInfo) row;
        // A null row yields null in every column instead of failing.
        if (table == null) {
            return null;
        }
        switch (column) {
        case 0:
            return table.note;
        case 1:
            return table.nickname;
        case 2:
            return table.locale;
        case 3:
            // The row count is returned as stored, without the rounding that the next four columns
            // get.
            return table.median;
        case 4:
            // Column 4 (Reserved) reads deviation, 5 (Data) reads variance, 6 (Indexes) reads
            // lowerBound and 7 (Unused) reads upperBound.
            return roundDecimal(table.deviation);
        case 5:
            return roundDecimal(table.variance);
        case 6:
            return roundDecimal(table.lowerBound);
        case 7:
            return roundDecimal(table.upperBound);
        case 8:
            return table.updatedAt;
        // Any index outside 0 to 8 yields null.
        default:
            return null;
        }
    }
}
