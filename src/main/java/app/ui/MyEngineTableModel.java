/*
 * Builds a table model over a list of MySqlEngine objects on top of NumberFormattingModel. The
 * constructor adds six String columns, then adds six BigDecimal columns only when the connection
 * profile passes the 5.0 version check, and finally hands the rows to setList. getColumnValue maps
 * each column index to one engine field and runs three of them through roundDecimal. A new size
 * unit goes through setSizeUnit: the base class applies it first, and then the titles of the three
 * size columns are localized again.
 */
package app.ui;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Table model over MySqlEngine rows. The column indexes below must match the order in which the
 * constructor adds columns.
 */
public class MyEngineTableModel extends NumberFormattingModel
{

    /**
     * Indexes 6 to 11 exist only when the constructor adds the six numeric columns.
     */
    public final static int NAME_COLUMN = 0;

    public final static int SUPPORT_COLUMN = 1;

    public final static int TRANSACTION_SUPPORT_COLUMN = 2;

    public final static int XA_SUPPORT_COLUMN = 3;

    public final static int SAVEPOINT_SUPPORT_COLUMN = 4;

    public final static int COMMENTS_COLUMN = 5;

    public final static int TABLE_COUNT_COLUMN = 6;

    public final static int ROWS_COLUMN = 7;

    /**
     * DATA_SIZE_COLUMN, INDEX_SIZE_COLUMN and TOTAL_SIZE_COLUMN are the only columns that
     * hideSizeColumns retitles and the only ones whose values pass through roundDecimal.
     */
    public final static int DATA_SIZE_COLUMN = 8;

    public final static int INDEX_SIZE_COLUMN = 9;

    public final static int TOTAL_SIZE_COLUMN = 10;

    public final static int INDEX_FRACTION_COLUMN = 11;

    /**
     * connProf must not be null, because its version check runs unguarded. That check fixes the
     * instance at either six or twelve columns for its whole life.
     */
    public MyEngineTableModel(ArrayList objs, ConnectionProfile connProf)
    {
        super();
        addColumn(new DataColumn(Messages.get("MyEngineModel.columnName", "Name"), 170, String.class));
        addColumn(new DataColumn(Messages.get("MyEngineModel.columnSupport", "Support"), 100, String.class));
        addColumn(new DataColumn(Messages.get("MyEngineModel.columnTransactionSupport",
            "Transaction Support"), 140, String.class));
        addColumn(new DataColumn(Messages.get("MyEngineModel.columnXASupport", "XA Support"),
            140, String.class));
        addColumn(new DataColumn(Messages.get("MyEngineModel.columnSavepointSupport",
            "Savepoint Support"), 140, String.class));
        addColumn(new DataColumn(Messages.get("MyEngineModel.columnComments", "Comments"), 250,
            String.class));
        // The six BigDecimal columns are added only when connProf.isMySqlVersion(VERSION_GREATER_OR_EQUAL, VERSION_5_0)
        // holds. Otherwise the model has just six columns.
        if (connProf.isMySqlVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_5_0))
        {
            // The six columns from here to the end of the block take indexes 6 to 11 in the order
            // written. Reordering them would shift every constant from TABLE_COUNT_COLUMN on.
            addColumn(new DataColumn(Messages.get("MyEngineModel.columnTableCount",
                "Table Count"), 100, BigDecimal.class));
            addColumn(new DataColumn(Messages.get("MyEngineModel.columnRows", "Rows (million)"),
                100, BigDecimal.class));
            addColumn(new DataColumn(Messages.get("MyEngineModel.columnDataSize", "Data Size"),
                100, BigDecimal.class));
            addColumn(new DataColumn(Messages.get("MyEngineModel.columnIndexSize",
                "Index Size"), 100, BigDecimal.class));
            addColumn(new DataColumn(Messages.get("MyEngineModel.columnTotalSize",
                "Total Size"), 100, BigDecimal.class));
            addColumn(new DataColumn(Messages.get("MyEngineModel.columnIndexFraction",
                "Index Fraction"), 100, BigDecimal.class));
        }
        // Columns are fully defined before setList(objs) supplies the rows.
        setList(objs);
    }

    /**
     * The base class takes the new unit first, and only then are the size column titles refreshed.
     */
    @Override
    public void setSizeUnit(SizeUnit unit)
    {
        super.setSizeUnit(unit);
        // Runs after every unit change. With the six-column layout it does nothing.
        hideSizeColumns();
    }

    /**
     * Acts only when more than 10 columns exist, which is the twelve-column layout. With six
     * columns, size indexes 8 to 10 would be out of range.
     */
    private void hideSizeColumns()
    {
        if (getColumnCount() > 10)
        {
            // Each call handles one size column by index. Column 11 and the other BigDecimal
            // columns keep their titles.
            localizeColumnTitle(DATA_SIZE_COLUMN);
            localizeColumnTitle(INDEX_SIZE_COLUMN);
            localizeColumnTitle(TOTAL_SIZE_COLUMN);
        }
    }

    /**
     * A null engine, an unmapped column index or any exception while reading all give null.
     * Columns 8 to 10 pass through roundDecimal, and the rest return the field as stored.
     */
    @Override
    public Object getColumnValue(Object userObj, int column)
    {
        // Starts as null, so a null engine or a column outside 0 to 11 leaves null after the
        // switch.
        Object value = null;
        // This cast is outside the try. A row that is not a MySqlEngine therefore throws
        // ClassCastException to the caller instead of giving null.
        MySqlEngine engine = (MySqlEngine)userObj;
        if (engine != null)
        {
            try
            {
                // Each case reads one field of the engine. No value is converted except in the
                // three roundDecimal cases.
                switch (column)
                {
                    case NAME_COLUMN :
                        value = engine._name;
                    break;
                    case SUPPORT_COLUMN :
                        value = engine.description;
                    break;
                    case TRANSACTION_SUPPORT_COLUMN :
                        value = engine.options;
                    break;
                    case XA_SUPPORT_COLUMN :
                        value = engine.charset;
                    break;
                    case SAVEPOINT_SUPPORT_COLUMN :
                        value = engine.collation;
                    break;
                    case COMMENTS_COLUMN :
                        value = engine.comment;
                    break;
                    case TABLE_COUNT_COLUMN :
                        value = engine.dataSize;
                    break;
                    case ROWS_COLUMN :
                        value = engine.indexSize;
                    break;
                    case DATA_SIZE_COLUMN :
                        // Only columns 8 to 10 go through roundDecimal. If it throws, the catch
                        // below swallows the exception and the cell stays null, because the
                        // assignment never happens.
                        value = roundDecimal(engine.dataFree);
                    break;
                    case INDEX_SIZE_COLUMN :
                        value = roundDecimal(engine.rowCount);
                    break;
                    case TOTAL_SIZE_COLUMN :
                        value = roundDecimal(engine.avgRowLength);
                    break;
                    case INDEX_FRACTION_COLUMN :
                        value = engine.autoIncrement;
                    break;
                }
            }
            catch (Exception ex)
            {}
        }
        return value;
    }
}
