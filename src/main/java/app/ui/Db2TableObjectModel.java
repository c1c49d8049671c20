/*
 * Table model over a list of rows, declaring twelve localized columns whose positions are the
 * COLUMN_ constants. getColumnValue casts each row to ObjectInfo and picks one field per column.
 * It turns the type code into a label through typeLabel and passes the Data and Indexes fields
 * through integerToDecimal. Changing the size unit calls localizeColumnTitle for those same two
 * columns. Small code-to-label helpers turn one-letter codes into localized text and return
 * unknown codes as they are.
 */
package app.ui;

import java.sql.Date;
import java.util.ArrayList;

public class Db2TableObjectModel extends NumberFormattingModel
{

    public Db2TableObjectModel(ArrayList arraylist)
    {
        // Columns are added in the order of the COLUMN_ constants, 0 to 11, because getColumnValue
        // switches on those positions. Reordering one side without the other puts values under the
        // wrong headings.
        addColumn(new DataColumn(Messages.get("Db2ObjectTableModel.column.ObjectName", "Table Name"), 150, String.class));
        addColumn(new DataColumn(Messages.get("Db2ObjectTableModel.column.Owner", "Table Schema"), 150, String.class));
        addColumn(new DataColumn(Messages.get("Db2ObjectTableModel.column.Tablespace", "Tablespace"), 150, String.class));
        addColumn(new DataColumn(Messages.get("Db2ObjectTableModel.column.ObjectType", "Type"), 150, String.class));
        addColumn(new DataColumn(Messages.get("Db2ObjectTableModel.column.Data", "Data"), 80, Integer.class));
        addColumn(new DataColumn(Messages.get("Db2ObjectTableModel.column.Cardinality", "Cardinality"), 100, Integer.class));
        addColumn(new DataColumn(Messages.get("Db2ObjectTableModel.column.Indexes", "Indexes"), 80, Integer.class));
        addColumn(new DataColumn(Messages.get("Db2ObjectTableModel.column.PagesUsed", "Pages Used"), 100, Integer.class));
        addColumn(new DataColumn(Messages.get("Db2ObjectTableModel.column.PagesContainingRow", "Pages Containing Row"), 150, Integer.class));
        addColumn(new DataColumn(Messages.get("Db2ObjectTableModel.column.OccupiedBlocks", "Occupied Blocks"), 120, Integer.class));
        addColumn(new DataColumn(Messages.get("Db2ObjectTableModel.column.RowsThatOverflow", "Rows That Overflow"), 120, Integer.class));
        addColumn(new DataColumn(Messages.get("Db2ObjectTableModel.column.CreateTime", "Created Date"), 150, Date.class));
        // The row list is set only after all twelve columns exist.
        setList(arraylist);
    }

    @Override
    public void setSizeUnit(SizeUnit f)
    {
        // The superclass applies the new unit first. setDefaultSort then calls localizeColumnTitle
        // for the Data and Indexes columns, the only two whose values go through integerToDecimal.
        super.setSizeUnit(f);
        setDefaultSort();
    }

    private void setDefaultSort()
    {
        localizeColumnTitle(COLUMN_DATA);
        localizeColumnTitle(COLUMN_INDEXES);
    }

    @Override
    public Object getColumnValue(Object obj, int i)
    {
        // value stays null for any index outside 0 to 11. It also stays null when the cast or a
        // field read throws, because the empty catch swallows every exception.
        Object value = null;
        try
        {
            // A row that is not an ObjectInfo throws ClassCastException here and so shows as a
            // null cell.
            ObjectInfo objectinfo = (ObjectInfo)obj;
            switch(i)
            {
            case COLUMN_OBJECT_NAME:
                value = objectinfo.source;
                break;

            case COLUMN_OWNER:
                value = objectinfo.path;
                break;

            case COLUMN_TABLESPACE:
                value = objectinfo.label;
                break;

            case COLUMN_TYPE:
                value = typeLabel(objectinfo.target);
                break;

            // Unlike the other numeric columns, Data and Indexes are converted with
            // integerToDecimal.
            case COLUMN_DATA:
                value = integerToDecimal(objectinfo.minSeq);
                break;

            case COLUMN_CARDINALITY:
                value = objectinfo.maxSeq;
                break;

            case COLUMN_INDEXES:
                value = integerToDecimal(objectinfo.step);
                break;

            case COLUMN_PAGES_USED:
                value = objectinfo.cache;
                break;

            case COLUMN_PAGES_CONTAINING_ROW:
                value = objectinfo.cycle;
                break;

            case COLUMN_OCCUPIED_BLOCKS:
                value = objectinfo.scale;
                break;

            case COLUMN_ROWS_OVERFLOW:
                value = objectinfo.precision;
                break;

            case COLUMN_CREATE_TIME:
                value = objectinfo.lastRun;
                break;
            }
        }
        catch(Exception exception) { }
        return value;
    }

    /**
     * Maps a one-letter table type code to its localized label: A, H, N, S, T, U, V and W each
     * have one. Any other value, null included, comes back unchanged, so "X" yields "X" and null
     * yields null.
     */
    static String typeLabel(String s)
    {
        if("A".equals(s))
            return TYPE_LABEL_ALIAS;
        if("H".equals(s))
            return TYPE_LABEL_HIERARCHY_TABLE;
        if("N".equals(s))
            return TYPE_LABEL_NICKNAME;
        if("S".equals(s))
            return TYPE_LABEL_MAT_QUERY_TABLE;
        if("T".equals(s))
            return TYPE_LABEL_TABLE;
        if("U".equals(s))
            return TYPE_LABEL_TYPED_TABLE;
        if("V".equals(s))
            return TYPE_LABEL_VIEW;
        // The ternary returns the typed-view label only for W and otherwise echoes the input.
        return !"W".equals(s) ? s : TYPE_LABEL_TYPED_VIEW;
    }

    /**
     * Follows the same pattern for lock codes: R gives the row label, T gives the table label, and
     * anything else is returned as is.
     */
    private String lockLabel(String s)
    {
        if("R".equals(s))
            return LOCK_LABEL_ROW;
        return !"T".equals(s) ? s : LOCK_LABEL_TABLE;
    }

    /**
     * Status codes: N gives normal, C gives check pending and X gives inoperative; any other
     * value, null included, passes through.
     */
    private String statusLabel(String s)
    {
        if("N".equals(s))
            return STATUS_LABEL_NORMAL;
        if("C".equals(s))
            return STATUS_LABEL_CHECK_PENDING;
        return !"X".equals(s) ? s : STATUS_LABEL_INOPERATIVE;
    }

    public static final int COLUMN_OBJECT_NAME = 0;
    public static final int COLUMN_OWNER = 1;
    public static final int COLUMN_TABLESPACE = 2;
    public static final int COLUMN_TYPE = 3;
    public static final int COLUMN_DATA = 4;
    public static final int COLUMN_CARDINALITY = 5;
    public static final int COLUMN_INDEXES = 6;
    public static final int COLUMN_PAGES_USED = 7;
    public static final int COLUMN_PAGES_CONTAINING_ROW = 8;
    public static final int COLUMN_OCCUPIED_BLOCKS = 9;
    public static final int COLUMN_ROWS_OVERFLOW = 10;
    public static final int COLUMN_CREATE_TIME = 11;
    /**
     * Each label is looked up once through Messages.get, when the class is initialized.
     */
    private static final String TYPE_LABEL_ALIAS = Messages.get("Db2ObjectTableModel.typeLabelAlias", "Alias");
    private static final String TYPE_LABEL_HIERARCHY_TABLE = Messages.get("Db2ObjectTableModel.typeLabelHTable", "Hierarchy Table");
    private static final String TYPE_LABEL_NICKNAME = Messages.get("Db2ObjectTableModel.typeLabelNickname", "Nickname");
    private static final String TYPE_LABEL_MAT_QUERY_TABLE = Messages.get("Db2ObjectTableModel.typeLabelMatQueryTable", "Materialized Query Table");
    private static final String TYPE_LABEL_TABLE = Messages.get("Db2ObjectTableModel.typeLabelTable", "Table");
    private static final String TYPE_LABEL_TYPED_TABLE = Messages.get("Db2ObjectTableModel.typeLabelTypedTable", "Typed Table");
    private static final String TYPE_LABEL_VIEW = Messages.get("Db2ObjectTableModel.typeLabelView", "View");
    private static final String TYPE_LABEL_TYPED_VIEW = Messages.get("Db2ObjectTableModel.typeLabelTypedView", "Typed View");
    private static final String LOCK_LABEL_ROW = Messages.get("Db2ObjectTableModel.lockLabelLockRow", "Row");
    private static final String LOCK_LABEL_TABLE = Messages.get("Db2ObjectTableModel.lockLabelLockTable", "Table");
    private static final String STATUS_LABEL_NORMAL = Messages.get("Db2ObjectTableModel.statusLabelNormal", "Normal");
    private static final String STATUS_LABEL_CHECK_PENDING = Messages.get("Db2ObjectTableModel.statusLabelCheckPending", "Check pending");
    private static final String STATUS_LABEL_INOPERATIVE = Messages.get("Db2ObjectTableModel.statusLabelInOperative", "Inoperative");

}
