/*
 * Table model for SQL messages that shows either all rows or a filtered subset. Filtering turns
 * the user's text into a case-insensitive regular expression, tests it against each message's
 * number, severity, language and description, and stores the matching positions in
 * filteredIndexes; every row lookup goes through that array while filterActive is set.
 * createColumnModel builds the matching five-column layout without needing a model instance.
 */
package app.ui;

import java.util.ArrayList;
import java.util.regex.Pattern;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 *   Table model for the SQL Message dialog.
 *
 */

class SqlMessageTableModel extends AbstractTableModel {
    private static final int COL_ERROR = 0;
    private static final int COL_SEVERITY = 1;
    private static final int COL_LANGUAGE = 2;
    private static final int COL_LOGGED = 3;
    private static final int COL_DESCRIPTION = 4;

    /**
     * Backing list in insertion order; view rows map to positions here through filteredIndexes
     * when a filter is active.
     */
    private ArrayList<SqlMessage> rows = new ArrayList<SqlMessage>();
    private boolean filterActive = false;
    /**
     * Maps each visible row to an index into rows; only read while filterActive is true.
     */
    private int[] filteredIndexes;

    /**
     * Pattern used to filter rows.
     */
    private Pattern filterPattern;

    /**
     * The trimmed filter text entered by the user.
     */
    private String filterText = "";

    static private PaddedRightCellRenderer errorRenderer = new PaddedRightCellRenderer();

    /**
     * Column count comes from this array's length, five, and its order must match the COL_
     * constants.
     */
    static private Class[] columnClasses =
        {Integer.class, Integer.class, String.class, Boolean.class, String.class};

    public void setRows(ArrayList<SqlMessage> rows) {
        // Keeps the given list itself rather than a copy, then refilters or signals a full
        // refresh.
        this.rows = rows;
        if (filterActive)
            applyFilter();
        else
            fireTableDataChanged();
    }

    public SqlMessage getRow(int row) {
        SqlMessage m = null;
        // A row of -1 yields null; otherwise a filtered view row is first mapped to its position
        // in rows.
        if (row != -1) {
            if (filterActive)
                row = filteredIndexes[row];
            m = rows.get(row);
        }
        return m;
    }

    public void addRow(SqlMessage sm) {
        rows.add(sm);

        // Refilters even with no filter set: empty text gives the pattern ".*.*", which matches
        // each row whose text has no line break, and leaves filterActive true.
        applyFilter();
        fireTableDataChanged();
    }

    public void replaceRow(int row, SqlMessage sm) {
        if (row != -1) {
            int index = row;
            if (filterActive)
                index = filteredIndexes[row];
            rows.remove(index);
            rows.add(index, sm);
            // The replacement keeps its position and is not refiltered, so it stays visible even
            // if it no longer matches; the event uses the view row.
            fireTableRowsUpdated(row, row);
        }
    }

    public void setFilter(String filterText) {
        // Compared with the stored trimmed text, so input differing only by surrounding spaces
        // gets past this check and refilters.
        if (filterText.equals(this.filterText))
            return;
        this.filterText = filterText.trim();
        if (this.filterText.length() == 0) {
            filterActive = false;
            filteredIndexes = null;
            fireTableDataChanged();
        } else
            applyFilter();
    }

    private void applyFilter() {
        StringBuilder regEx = new StringBuilder(".*");  //NOI18N
        for (int i = 0; i < filterText.length(); i++) {
            char c = filterText.charAt(i);
            // Regex metacharacters are backslash-escaped so they match literally; "a.b" becomes
            // ".*a\.b.*".
            if ("\\[.?+*^${}()|".indexOf(c) != -1) //NOI18N
                regEx.append('\\');
            regEx.append(c);
        }
        regEx.append(".*"); //NOI18N
        // Each run of spaces then becomes ".*", so "foo  bar" matches any text with foo followed
        // later by bar, ignoring case.
        filterPattern = Pattern.compile(regEx.toString().replaceAll(" +", ".*"), Pattern.CASE_INSENSITIVE); //NOI18N
        filterActive = true;

        int numMatched = 0;
        int[] matchArray = new int[rows.size()];
        for (int trans = 0; trans < rows.size(); trans++) {
            SqlMessage sm = rows.get(trans);
            StringBuilder text = new StringBuilder();
            // Row text is number, severity code, language and description joined by single spaces;
            // matches() must cover all of it, hence the leading and trailing ".*".
            text.append(String.format("%d %d %s %s", sm.number, sm.severity.code, sm.language, sm.description));

            if (filterPattern.matcher(text.toString()).matches())
                matchArray[numMatched++] = trans;
        }

        // Install an array long enough to map to the exact number of rows that match.
        filteredIndexes = new int[numMatched];
        if (numMatched > 0)
            System.arraycopy(matchArray, 0, filteredIndexes, 0, numMatched);
        fireTableDataChanged();
    }

    @Override
    public int getRowCount() {
        return filterActive ? filteredIndexes.length : rows.size();
    }

    /**
     * Error and Severity share the one static errorRenderer, and the first four columns get
     * maximum widths of 120, 100, 100 and 75 while Description has no cap.
     */
    static public TableColumnModel createColumnModel() {
        TableColumnModel columnModel = new DefaultTableColumnModel();
        TableColumn column;

        int dataCol = COL_ERROR;
        column = new TableColumn(dataCol, 100);
        String msg = Messages.get("SQLMessageModel.columnError", "Error"); //NOI18N
        column.setHeaderValue(msg);
        column.setCellRenderer(errorRenderer);
        column.setMaxWidth(120);
        columnModel.addColumn(column);

        dataCol = COL_SEVERITY;
        column = new TableColumn(dataCol, 75);
        msg = Messages.get("SQLMessageModel.columnSeverity","Severity"); //NOI18N
        column.setHeaderValue(msg);
        column.setCellRenderer(errorRenderer);
        column.setMaxWidth(100);
        columnModel.addColumn(column);

        dataCol = COL_LANGUAGE;
        column = new TableColumn(dataCol);
        msg = Messages.get("SQLMessageModel.columnLanguage","Language"); //NOI18N
        column.setHeaderValue(msg);
        column.setMaxWidth(100);
        columnModel.addColumn(column);

        dataCol = COL_LOGGED;
        column = new TableColumn(dataCol);
        msg = Messages.get("SQLMessageModel.columnLogged","Logged"); //NOI18N
        column.setHeaderValue(msg);
        column.setMaxWidth(75);
        columnModel.addColumn(column);

        dataCol = COL_DESCRIPTION;
        column = new TableColumn(dataCol);
        msg = Messages.get("SQLMessageModel.columnDescription","Description"); //NOI18N
        column.setHeaderValue(msg);
        columnModel.addColumn(column);

        return columnModel;
    }

    @Override
    public Class<?> getColumnClass(int col) {
        return columnClasses[col];
    }

    @Override
    public int getColumnCount() {
        return columnClasses.length;
    }

    @Override
    public Object getValueAt(int row, int column) {
        // Rows at or past getRowCount give null instead of an exception.
        if (row < getRowCount()) {
            if (filterActive)
                row = filteredIndexes[row];

            SqlMessage sm = rows.get(row);

            switch (column) {
            case COL_ERROR:
                return sm.number;

            case COL_SEVERITY:
                return sm.severity.code;

            case COL_LANGUAGE:
                return sm.language;

            case COL_LOGGED:
                return sm.logged;

            case COL_DESCRIPTION:
                return sm.description;

            default:
                assert false : "Invalid column index"; //NOI18N
                break;
            }
        }
        return null;
    }
}
