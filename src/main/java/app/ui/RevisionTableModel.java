package app.ui;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.netbeans.lib.cvsclient.command.log.LogInformation;

/**
 * A table model for displaying the revisions in the current log.
 */
class RevisionTableModel extends BaseTableModel
{
    /** The list of individual revision structures shown in the table. */
    List<LogInformation.Revision> revisions;

    /** Column definitions shared by all instances. */
    private static final DefaultTableColumnModel COLUMNS;

    /**
     * These columns are shared by all instances, so a width change made through one table affects
     * every table using this model.
     */
    static
    {
        // Initialize the column model statically as a class (there is only one for all of them)
        // Properties for the Revision column
        TableColumn revisionColumn = new TableColumn();
        revisionColumn.setHeaderValue(Messages.get("LogEntryCompareTableModel.columnRevision", "Revision"));
        revisionColumn.setPreferredWidth(75);
        COLUMNS = new DefaultTableColumnModel();
        COLUMNS.addColumn(revisionColumn);

        // Properties for the Date column
        TableColumn dateColumn = new TableColumn();
        dateColumn.setHeaderValue(Messages.get("LogEntryCompareTableModel.columnDate", "Date"));
        dateColumn.setPreferredWidth(170);
        // The maximum equals the preferred width, so the Date column never grows past 170 and
        // extra width goes to the other columns.
        dateColumn.setMaxWidth(170);
        // This renderer formats the Date objects that getValueAt returns for column 1.
        dateColumn.setCellRenderer(new DateTimeCellRenderer());
        COLUMNS.addColumn(dateColumn);

        // Properties for the Author column
        TableColumn authorColumn = new TableColumn();
        authorColumn.setHeaderValue(Messages.get("LogEntryCompareTableModel.columnAuthor", "Author"));
        authorColumn.setPreferredWidth(75);
        COLUMNS.addColumn(authorColumn);
    }

    /**
     * Simple constructor for when the table is first used.
     */
    public RevisionTableModel()
    {
        super();
        this.revisions = null;
    }

    /**
     * Overloaded constructor for an existing revisions list.
     * 
     * @param revisions a List<> of Revision structures for this table to save and display.
     */
    public RevisionTableModel(List<LogInformation.Revision> revisions)
    {
        super();
        this.revisions = revisions;
    }

    /**
     * Wrapper for initializing/resetting the Revisions.
     * 
     * @param revisions a List<> of Revision structures for this table to save and display.
     */
    public void setList(List<LogInformation.Revision> revisions)
    {
        // The old list is cleared before it is replaced, so a caller still holding it sees it
        // emptied. Passing the list already held empties it before it is stored again.
        if (this.revisions != null) {
            this.revisions.clear();
        }

        this.revisions = revisions;

        // Force the data to be displayed
        super.fireTableDataChanged();
    }

    /**
     * Clear any existing revisions, or create an empty list if there is none.
     */
    public void clearRevisions()
    {
        if (this.revisions != null) {
            this.revisions.clear();
        }
        else {
            // Creating an empty list replaces the "Please wait..." placeholder row with zero rows.
            this.revisions = new ArrayList<LogInformation.Revision>();
        }

        // Force the data to be displayed
        super.fireTableDataChanged();
    }

    /**
     * Returns the revision object associated with the desired index.
     * 
     * @param index an index for an item in the list, ranged from [0 to n).
     */
    public LogInformation.Revision getRevision(int index)
    {
        // A missing list or an out-of-range index gives null instead of an exception.
        if ((revisions != null) && (index >= 0) && (index < revisions.size())) {
            return revisions.get(index);
        }

        return null;
    }

    /**
     * Simple accessor for the number of rows in the table.
     * 
     * @return the number of rows in this table.
     */
    @Override
    public int getRowCount()
    {
        if (revisions != null) {
            return revisions.size();
        }

        // With no list there is one placeholder row showing "Please wait..."; an empty list shows
        // no rows.
        return 1;
    }

    /**
     * Simple accessor for the number of columns in the table.
     * 
     * @return the number of columns in the table (Revision, Date, and Author).
     */
    @Override
    public int getColumnCount()
    {
        return COLUMNS.getColumnCount();
    }

    /**
     * Returns a string indicating the column's contents.
     * 
     * @param c a column index [0 - 2, inclusive].
     * 
     * @return a non-null, non-empty string describing the contents of the passed column.
     */
    @Override
    public String getColumnName(int c)
    {
        // Every header value set in the static block is a String, so this cast holds.
        return (String) COLUMNS.getColumn(c).getHeaderValue();
    }

    /**
     * Overridden method indicating whether one cell in the table is editable.
     * 
     * @param r a row from the table (not the model).
     * @param c a column from the table (not the model).
     * 
     * @return false always as all cells are read-only.
     */
    @Override
    public boolean isCellEditable(int r, int c)
    {
        return false;
    }

    /**
     * Returns a string or date value for a given row and column.
     * 
     * @param r a row from the table (not the model).
     * @param c a column from the table (not the model).
     * 
     * @return for a valid row, either a string (in the case of column [0] or [2]) or a Date object (in the case of column [1]).  For a row without a
     *         revision, the string "Please wait..." in column [1] and null otherwise.
     */
    @Override
    public Object getValueAt(int r, int c)
    {
        // A column outside 0 to 2 on a valid row returns null. A row with no revision shows only
        // the wait text, in column 1.
        if ((revisions != null) && (r >= 0) && (r < revisions.size())) {
            LogInformation.Revision currRevision = revisions.get(r);

            switch (c) {
                case 0: // The revision number of this revision
                    return currRevision.getNumber();
                case 1: // The date/time of the revision
                    return currRevision.getDate();
                case 2: // The author/committer of this revision
                    return currRevision.getAuthor();
            }
        }
        else {
            if (c == 1) {
                return Messages.get("LogEntryCompareTableModel.wait", "Please wait...");
            }
        }

        return null;
    }

    /**
     * Simple method to fetch the column models.
     * 
     * @return the static COLUMNS object.
     */
    @Override
    public TableColumnModel getColumnModel()
    {
        return COLUMNS;
    }

    /**
     * Not supported by this model.
     * 
     * @param column an int.
     */
    public void sortByColumn(int column)
    {
    }

    /**
     * Not supported by this model.
     */
    public void resort()
    {
    }

    /**
     * Not supported by this model.
     * 
     * @param col an int.
     */
    public void setSortColumn(int col)
    {
    }

    /**
     * Simple routine for stating the class of this table, which reflects the object of the data itself.
     * 
     * @return <b>String.class</b> for all columns except [1] - that one is <b>Date.class</b>.
     */
    @Override
    public Class<?> getColumnClass(int columnIndex)
    {
        // This must stay in step with getValueAt and with the Date renderer on column 1.
        switch (columnIndex) {
            case 1:
                return Date.class;
            default:
                return String.class;
        }
    }
}
