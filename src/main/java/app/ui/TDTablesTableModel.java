/*
 * Presents a list of TableInfo2 records as a read-only Swing table of 25 columns, running from
 * schema and name through counts, flags and timestamps. The static block builds the shared column
 * model once, and getColumnCount and getColumnName read only from that model. getValueAt hands the
 * stored list to getCellValue, which checks the row range, casts the element and reads one field
 * per column. Several of those fields go through CodeLabels helpers before display. getColumnClass
 * must name the type each getCellValue branch returns, because JTable chooses each column's
 * renderer from it.
 */
package app.ui;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Read-only table model over a list of TableInfo2 rows, showing 25 fixed columns that every
 * instance shares.
 */
public class TDTablesTableModel extends RowListTableModel
{
    /**
     * Each constant is a column's position in columnModel, so it must match the order of the
     * addColumn calls in the static block. Moving one without the other puts a header over another
     * column's values.
     */
    private static final int COLUMN_ICON                     = 0;
    private static final int COLUMN_SCHEMA                   = 1;
    private static final int COLUMN_NAME                     = 2;
    private static final int COLUMN_VERSION                  = 3;
    private static final int COLUMN_TABLE_KIND               = 4; 
    private static final int COLUMN_PROTECTION_TYPE          = 5; 
    private static final int COLUMN_JOURNAL                  = 6; 
    private static final int COLUMN_CREATOR                  = 7; 
    private static final int COLUMN_PARENT_COUNT             = 8; 
    private static final int COLUMN_CHILD_COUNT              = 9; 
    private static final int COLUMN_NAMED_CHECK_COUNT        = 10; 
    private static final int COLUMN_UNNAMED_CHECK_EXISTS     = 11; 
    private static final int COLUMN_PRIMARY_KEY_INDEX_ID     = 12; 
    private static final int COLUMN_REP_STATUS               = 13; 
    private static final int COLUMN_CREATED                  = 14; 
    private static final int COLUMN_LAST_ALTER_NAME          = 15; 
    private static final int COLUMN_LAST_ALTERED             = 16;
    private static final int COLUMN_REQUEST_TEXT_OVERFLOW    = 17; 
    private static final int COLUMN_ACCESS_COUNT             = 18; 
    private static final int COLUMN_LAST_ACCESSED            = 19; 
    private static final int COLUMN_UTILITY_VERSION_COUNT    = 20; 
    private static final int COLUMN_QUEUEING_OPTION          = 21; 
    private static final int COLUMN_COMMIT_OPTION            = 22;
    private static final int COLUMN_TRANS_LOG                = 23; 
    /**
     * COLUMN_CHECK_OPTION, at 24, is the highest index, so the static block must add exactly 25
     * columns and getColumnCount returns 25.
     */
    private static final int COLUMN_CHECK_OPTION             = 24; 
    
    /**
     * Static, so every instance and every table given this model through getColumnModel shares the
     * same column objects. Resizing or moving a column in one view changes it for all of them.
     */
    private static final DefaultTableColumnModel columnModel =
        new DefaultTableColumnModel();
    
    static
    {
        // The icon column gets a blank header and a narrow width because it only holds the row
        // icon.
        TableColumn tc = new TableColumn();
        tc.setHeaderValue(" ");
        tc.setPreferredWidth(20);
        columnModel.addColumn(tc);
        
        // Each block makes a new TableColumn before configuring it, so reassigning tc never alters
        // a column already added.
        tc = new TableColumn();
        // Headers are resolved once, at class load, and held as fixed values; getColumnName casts
        // each one back to String.
        tc.setHeaderValue(Messages.get("TDTablesModel.columnSchema", "Schema"));
        tc.setPreferredWidth(150);
        columnModel.addColumn(tc);

        tc = new TableColumn();
        tc.setHeaderValue(Messages.get("TDTablesModel.columnName", "Name"));
        tc.setPreferredWidth(150);
        columnModel.addColumn(tc);
        
        tc = new TableColumn();
        tc.setHeaderValue(Messages.get("TDTablesModel.columnVersion", "Version"));
        // Widths are preferred sizes only: 70 here, and 100, 120 or 150 elsewhere, with 20 for the
        // icon.
        tc.setPreferredWidth(70);
        columnModel.addColumn(tc);
        
        tc = new TableColumn();
        tc.setHeaderValue(Messages.get("TDTablesModel.columnTableKind", "Type"));
        tc.setPreferredWidth(150);
        columnModel.addColumn(tc);
        
        tc = new TableColumn();
        tc.setHeaderValue(Messages.get("TDTablesModel.columnProtectionType",
            "Protection Type"));
        tc.setPreferredWidth(120);
        columnModel.addColumn(tc);
        
        tc = new TableColumn();
        tc.setHeaderValue(Messages.get("TDTablesModel.columnJournalFlag", 
            "Journal"));
        tc.setPreferredWidth(100);
        columnModel.addColumn(tc);
        
        tc = new TableColumn();
        tc.setHeaderValue(Messages.get("TDTablesModel.columnCreatorName", 
            "Creator"));
        tc.setPreferredWidth(120);
        columnModel.addColumn(tc);
        
        tc = new TableColumn();
        tc.setHeaderValue(Messages.get("TDTablesModel.columnParent Count", 
            "Parent Count"));
        tc.setPreferredWidth(100);
        columnModel.addColumn(tc);
        
        tc = new TableColumn();
        tc.setHeaderValue(Messages.get("TDTablesModel.columnChildCount", 
            "Child Count"));
        tc.setPreferredWidth(100);
        columnModel.addColumn(tc);
        
        tc = new TableColumn();
        tc.setHeaderValue(Messages.get("TDTablesModel.columnNamedTblCheckCount", 
            "Named Table Check Count"));
        tc.setPreferredWidth(100);
        columnModel.addColumn(tc);
        
        tc = new TableColumn();
        tc.setHeaderValue(Messages.get("TDTablesModel.columnUnnamedTblCheckExist", 
            "Unnamed Table Check Exist"));
        tc.setPreferredWidth(100);
        columnModel.addColumn(tc);
        
        tc = new TableColumn();
        tc.setHeaderValue(Messages.get("TDTablesModel.columnPrimaryKeyIndexID",
            "Primary Key Index ID"));
        tc.setPreferredWidth(100);
        columnModel.addColumn(tc);
        
        tc = new TableColumn();
        tc.setHeaderValue(Messages.get("TDTablesModel.columnRepStatus", "Rep Status"));
        tc.setPreferredWidth(100);
        columnModel.addColumn(tc);
        
        tc = new TableColumn();
        tc.setHeaderValue(Messages.get("TDTablesModel.columnCreateTimestamp",
            "Created"));
        tc.setPreferredWidth(150);
        columnModel.addColumn(tc);
        
        tc = new TableColumn();
        tc.setHeaderValue(Messages.get("TDTablesModel.columnLastAlterName",
            "Last Altered By"));
        tc.setPreferredWidth(100);
        columnModel.addColumn(tc);
        
        tc = new TableColumn();
        tc.setHeaderValue(Messages.get("TDTablesModel.columnLastAlterTimestamp", "Last Altered"));
        tc.setPreferredWidth(150);
        columnModel.addColumn(tc);
        
        tc = new TableColumn();
        tc.setHeaderValue(Messages.get("TDTablesModel.columnRequestTxtOverflow", "Request Text Overflow"));
        tc.setPreferredWidth(100);
        columnModel.addColumn(tc);
        
        tc = new TableColumn();
        tc.setHeaderValue(Messages.get("TDTablesModel.columnAccessCount", "Access Count"));
        tc.setPreferredWidth(100);
        columnModel.addColumn(tc);
        
        tc = new TableColumn();
        tc.setHeaderValue(Messages.get("TDTablesModel.columnLastAccessTimestamp", "Last Accessed"));
        tc.setPreferredWidth(150);
        columnModel.addColumn(tc);
        
        tc = new TableColumn();
        tc.setHeaderValue(Messages.get("TDTablesModel.columnUtilVersion", "Utility Version Count"));
        tc.setPreferredWidth(100);
        columnModel.addColumn(tc);
        
        tc = new TableColumn();
        tc.setHeaderValue(Messages.get("TDTablesModel.columnQueueFlag", "Queueing Option"));
        tc.setPreferredWidth(100);
        columnModel.addColumn(tc);
        
        tc = new TableColumn();
        tc.setHeaderValue(Messages.get("TDTablesModel.columnCommitOpt", "Commit Option"));
        tc.setPreferredWidth(100);
        columnModel.addColumn(tc);
        
        tc = new TableColumn();
        tc.setHeaderValue(Messages.get("TDTablesModel.columnTransLog", "Trans Log"));
        tc.setPreferredWidth(100);
        columnModel.addColumn(tc);
        
        tc = new TableColumn();
        tc.setHeaderValue(Messages.get("TDTablesModel.columnCheckOpt", "Check Option"));
        tc.setPreferredWidth(100);
        columnModel.addColumn(tc);
    }

    /**
     * The constructor's list, read live on every call; null is allowed and reads as zero rows.
     */
    private ArrayList rows = null;
    /**
     * Set by startLoading and cleared by stopLoading.
     */
    private boolean loading = false;
    
    /**
     * Loaded once per model; getCellValue returns this same object for every row's icon cell.
     */
    private ImageIcon treeConnIcon = EditorResources.getIcon("TREE_CONN_TABLES");
    
    public TDTablesTableModel(ArrayList tables)
    {
        // The array only fixes the column count to match columnModel; getColumnName supplies the
        // headers.
        super(new String[columnModel.getColumnCount()], tables);
        // The list is kept by reference, so later changes to it are seen by getRowCount and
        // getValueAt.
        this.rows = tables;
    }

    @Override
    public int getRowCount()
    {
        // A null list counts as empty rather than failing.
        return rows == null ? 0 : rows.size();
    }
    
    @Override
    public Class getColumnClass(int columnIndex)
    {
        Class cType = null;
        // JTable picks a default renderer from this class, so each column's values should be of
        // the type returned here. Any index outside 0..24 returns null.
        switch (columnIndex)
        {
            // Column 0 is the only ImageIcon column, so JTable draws the icon rather than its
            // text.
            case COLUMN_ICON:
            {
                cType = ImageIcon.class;
                break;
            }
            // Fourteen text columns: some show a raw field, others the result of a CodeLabels
            // helper in getCellValue.
            case COLUMN_TRANS_LOG:
            case COLUMN_SCHEMA:
            case COLUMN_NAME:
            case COLUMN_TABLE_KIND:
            case COLUMN_PROTECTION_TYPE:
            case COLUMN_JOURNAL:
            case COLUMN_CREATOR:
            case COLUMN_UNNAMED_CHECK_EXISTS:
            case COLUMN_REP_STATUS:
            case COLUMN_LAST_ALTER_NAME:
            case COLUMN_REQUEST_TEXT_OVERFLOW:
            case COLUMN_QUEUEING_OPTION:
            case COLUMN_COMMIT_OPTION:
            case COLUMN_CHECK_OPTION:
            {
                cType = String.class;
                break;
            }
            
            // Seven numeric columns. getCellValue boxes Version and Named Table Check Count with
            // new Integer and assigns the other five fields as read.
            case COLUMN_VERSION:
            case COLUMN_PRIMARY_KEY_INDEX_ID:
            case COLUMN_UTILITY_VERSION_COUNT:
            case COLUMN_PARENT_COUNT:
            case COLUMN_CHILD_COUNT:
            case COLUMN_NAMED_CHECK_COUNT:
            case COLUMN_ACCESS_COUNT:
            {
                cType = Integer.class;
                break;
            }
            // These return the row's lastUsed, updateTime and createTime fields, in that order.
            case COLUMN_LAST_ACCESSED:
            case COLUMN_LAST_ALTERED:
            case COLUMN_CREATED:
            {
                cType = Timestamp.class;
                break;
            }
            default:
        }
        return cType;
    }

    /**
     * Taken from columnModel, so the count always equals the number of addColumn calls in the
     * static block.
     */
    @Override
    public int getColumnCount()
    {
        return columnModel.getColumnCount();
    }

    @Override
    public String getColumnName(int columnIndex)
    {
        // DefaultTableColumnModel.getColumn throws for an index outside 0..getColumnCount()-1; the
        // null check only covers a null entry.
        TableColumn tc = columnModel.getColumn(columnIndex);
        // For example, index 2 returns the header stored from the TDTablesModel.columnName
        // message.
        return tc == null ? null : (String) tc.getHeaderValue();
    }

    /**
     * Cells are read-only: this returns false, setValueAt drops writes and canSetValueAt always
     * answers false.
     */
    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex)
    {
        return false;
    }

    public Object getCellValue(Object dataSource, int rowIndex, int columnIndex)
    {
        // Stays null for any column index that no case matches.
        Object cVal = null;
        // The instanceof test also rejects null. A source that is not a List, or a row outside
        // 0..size-1, gives an empty cell.
        if ( dataSource == null || !(dataSource instanceof List) ) return null;
        List dataRows = (List)dataSource;
        // With 10 rows, rowIndex 9 is read, and 10 or -1 returns null before the cast.
        if ( rowIndex < 0 || rowIndex >= dataRows.size() ) return null;
        // Every element must be a TableInfo2. The cast sits outside the try, so any other type
        // throws ClassCastException to the caller. A null element shows only the icon, because
        // every other column fails inside the try and stays null.
        TableInfo2 ti = (TableInfo2) dataRows.get(rowIndex);
        // Any exception from a field read or a CodeLabels conversion leaves the cell null, so one
        // bad value blanks a single cell instead of reaching the table.
        try
        {
            switch (columnIndex)
            {
                case COLUMN_ICON:
                {
                    // Every row shows the same icon instance.
                    cVal = treeConnIcon;
                    break;
                }
                case COLUMN_SCHEMA:
                {
                    // The Schema column shows the record's qualifier, and Name shows its getName
                    // result.
                    cVal = ti.getQualifier();
                    break;
                }
                case COLUMN_NAME:
                {
                    cVal = ti.getName();
                    break;
                }
                case COLUMN_TABLE_KIND:
                {
                       // Type, Protection Type and Journal each pass a stored code to a different
                       // CodeLabels helper; a throw from the helper is caught below and leaves the
                       // cell null.
                       cVal = CodeLabels.tableKind(ti.iotType);
                       break;
                }
                case COLUMN_PROTECTION_TYPE:
                {
                    cVal = CodeLabels.protection(ti.bufferPool);
                    break;
                }
                case COLUMN_VERSION:
                {
                    // Boxed as Integer to match the class getColumnClass declares for Version.
                    cVal = new Integer(ti.pctUsed);
                    break;
                }
                case COLUMN_JOURNAL:
                {
                    // Journal uses CodeLabels.journal on flashCache, and the result fills a String
                    // column.
                    cVal = CodeLabels.journal(ti.flashCache);
                    break;
                }
                case COLUMN_CREATOR:
                {
                    // Creator shows cellFlash as stored, with no conversion.
                    cVal = ti.cellFlash;
                    break;
                }
                case COLUMN_PARENT_COUNT:
                {
                    // Parent and Child Count assign degree and instances as read, without the
                    // explicit new Integer used for Version.
                    cVal = ti.degree;
                    break;
                }
                case COLUMN_CHILD_COUNT:
                {
                    cVal = ti.instances;
                    break;
                }
                case COLUMN_NAMED_CHECK_COUNT:
                {
                    cVal = new Integer(ti.cacheFlag);
                    break;
                }
                case COLUMN_UNNAMED_CHECK_EXISTS:
                {
                    // This is declared a String column, so the cell holds what CodeLabels.yesNo
                    // returns for monitoring rather than the raw field.
                    cVal = CodeLabels.yesNo(ti.monitoring);
                    break;
                }
                case COLUMN_PRIMARY_KEY_INDEX_ID:
                {
                    // Primary Key Index ID returns seedValue as read, for an Integer column.
                    cVal = ti.seedValue;
                    break;
                }
                case COLUMN_REP_STATUS:
                {
                    cVal = CodeLabels.repStatus(ti.skipCorrupt);
                    break;
                }
                case COLUMN_CREATED:
                {
                    // The three time columns hand back the stored objects unchanged, matching
                    // their Timestamp class.
                    cVal = ti.createTime;
                    break;
                }
                case COLUMN_LAST_ALTER_NAME:
                {
                    cVal = ti.clusterName;
                    break;
                }
                case COLUMN_LAST_ALTERED:
                {
                    cVal = ti.updateTime;
                    break;
                }
                case COLUMN_REQUEST_TEXT_OVERFLOW:
                {
                    // Request Text Overflow is the one column here routed through
                    // CodeLabels.localize.
                    cVal = CodeLabels.localize(ti.iotName);
                    break;
                }
                case COLUMN_ACCESS_COUNT:
                {
                   // Access Count returns rowLimit as read; the column is declared Integer.
                   cVal = ti.rowLimit;
                   break;
                }
                case COLUMN_LAST_ACCESSED:
                {
                    cVal = ti.lastUsed;
                    break;
                }
                case COLUMN_UTILITY_VERSION_COUNT:
                {
                    // Utility Version Count returns the version field as read, for an Integer
                    // column.
                    cVal = ti.version;
                    break;
                }
                case COLUMN_QUEUEING_OPTION:
                {
                    // Queueing, Commit, Trans Log and Check Option each call their own CodeLabels
                    // helper, so swapping two helpers changes the text shown without any error.
                    cVal = CodeLabels.yesNoFlag(ti.tempFlag);
                    break;
                }
                case COLUMN_COMMIT_OPTION:
                {
                    cVal = CodeLabels.commitOption(ti.secondaryFlag);
                    break;
                }
                case COLUMN_TRANS_LOG:
                {
                    // Trans Log is listed first among the String columns in getColumnClass but is
                    // read here near the end; only the index constants tie the two switches
                    // together.
                    cVal = CodeLabels.yesNoOption(ti.scopeName);
                    break;
                }
                 case COLUMN_CHECK_OPTION:
                 {
                     cVal = CodeLabels.yesNoChoice(ti.scopeOwner);
                     break;
                 }
                // An index outside 0..24 matches no case and leaves cVal null.
                default:
            }
        }
        catch(Exception e)
        {
            //default to null
        }

        // Returned after the catch, so a failed read and an unknown column both come back as null.
        return cVal;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        // Reads always go through the list given to the constructor, not a copy.
        return getCellValue(rows, rowIndex, columnIndex);
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        // Do nothing
    }
    
    /**
     * Row, column and value are never inspected.
     */
    public boolean canSetValueAt(int rowIndex, int columnIndex, Object v)
    {
        boolean returnValue = false;
        return returnValue;
    }
    
    public void startLoading()
    {
        loading = true;
    }
    
    public void stopLoading()
    {
        loading = false;
    }
    
    @Override
    public TableColumnModel getColumnModel()
    {
        // Returns the shared static model, so a JTable installing it takes the preferred widths
        // set in the static block.
        return columnModel;
    }
}
