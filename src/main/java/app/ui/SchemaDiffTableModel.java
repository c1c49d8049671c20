/*
 * Holds one SchemaDiffRow per compared object and serves them to a Swing table, with an optional
 * filter that hides rows that do not match. Rows are added before filtering is switched on. Any
 * change to the rows, the filter or the filter switch sets dirty, and each read through
 * getRowCount, getRowAt or getValueAt first rebuilds the visible index list. View indexes go
 * through that list only while filtering is on and a filter exists; getRowUnfiltered and
 * getTotalRowCount always address every row.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumnModel;

/**
 * Table model over diff rows with an optional filter. The filtered view is an index array into
 * rows, rebuilt lazily whenever dirty is set.
 */
public class SchemaDiffTableModel
    extends AbstractTableModel
{
    /**
     * A copy of the constructor's collection, used to build the initial filter and passed to the
     * filter's copy method.
     */
    private ArrayList<DbObjectInfo2> sourceRows;
    private ArrayList<SchemaDiffRow> rows = new ArrayList<SchemaDiffRow>();
    // Filtering
    private boolean filtered = false;
    private int[] filteredIndexes = null;
    private DiffFilterModel filter = null;
    private boolean dirty = false;


    public SchemaDiffTableModel(Collection<DbObjectInfo2> sources) {
    	sourceRows = new ArrayList<DbObjectInfo2>(sources);
    	// Starts with a filter built from the sources, but filtering is not switched on.
    	setFilter(new DiffFilterModel(sources), false);
    }

    public void clear()
    {
        // Free space
        int size = getRowCount();
        // An already empty model fires no event.
        if (size > 0) {
            rows = new ArrayList<SchemaDiffRow>();
            dirty = true;
            // Fired with the old size, because the new list is already empty.
            fireTableRowsDeleted(0,size-1);
        }
    }

    public static TableColumnModel getDefaultColumnModel() {
        return SchemaDiffRow.createColumnModel();
    }

    public static int[] getDefaultColumnIndexes() {
        return SchemaDiffRow.getColumnOrder();
    }

    public ArrayList<DbObjectInfo2> getSourceRows() {
		return sourceRows;
	}

	public boolean isFiltered() {
        return filtered;
    }
    /**
     * Does nothing when the value is unchanged, so no event is fired.
     */
    public void setFiltered(boolean value) {
        if (filtered == value) {
            return;
        }
        dirty = true;
        filtered = value;
        fireTableDataChanged();
    }
    public DiffFilterModel getFilterResult() {
        return filter == null ? null : filter.copy(sourceRows);
    }

    /**
     * May fire two data-changed events, one from setFiltered when the switch flips and one here.
     * The constructor's call with false fires only one, because filtering starts off.
     */
    public void setFilter(DiffFilterModel value, boolean toFiltered) {
        filter = value;
        dirty = true;
        setFiltered(toFiltered);
        fireTableDataChanged();
    }

    /**
     * Runs only after a change. For example, rows 0..4 where rows 1 and 3 match gives [1, 3], so
     * view row 1 maps to row 3.
     */
    private void refreshFilter() {
        if (!dirty) {
            return;
        }
        dirty = false;

        // Readers check filter != null before using the index array, so a null array here is never
        // indexed.
        if (filter == null) {
            filteredIndexes = null;
            return;
        }

        int count = 0;
        // Sized for the case where every row matches, then trimmed to the real count below.
        int[] temp = new int[rows.size()];
        for (int row=0; row<rows.size(); row++) {
            SchemaDiffRow nd = rows.get(row);
            if (nd.matches(filter)) {
                temp[count++] = row;
            }
        }

        filteredIndexes = new int[count];
        if (count > 0) {
            System.arraycopy(temp,0,filteredIndexes,0,count);
        }
    }

    /**
     * Returns true if any row matches the filter.
     */
    public boolean matchesFilter(DiffFilterModel value) {
        // Tests rows against the given filter, not the stored one. A null filter counts as
        // matching.
        refreshFilter();
        
        // Shortcut
        if (value == null) {
            return true;
        }

        for (SchemaDiffRow row: rows) {
            if (row.matches(value)) {
                return true;
            }
        }

        return false;
    }

    //============================================================
    // DATA ACCESS TABLE MODEL
    //============================================================

    public SchemaDiffRow getRowAt(int row) {
        refreshFilter();
        // The view row indexes filteredIndexes only while filtered with a filter set; otherwise it
        // indexes rows directly.
        int realRow = filtered && filter != null ? filteredIndexes[row] : row;
        return rows.get(realRow);
    }

    public SchemaDiffRow getRowUnfiltered(int row) {
        return this.rows.get(row);
    }

    public void addRow(SchemaDiffRow node) {
        // Rows belong before filtering is switched on. With assertions off the row is still added,
        // and marking dirty rebuilds the index list on the next read.
        assert !filtered : "Cannot add a row after a filter is applied!";
        rows.add(node);
        dirty = true;
    }

    //============================================================
    // TABLE MODEL IMPLEMENTATION
    //============================================================

    @Override
    public int getRowCount() {
        refreshFilter();
        // For example, ten rows with three matching report 3 while filtering is on and 10 while it
        // is off.
        return filtered && filter != null ? filteredIndexes.length : rows.size();
    }

    public int getTotalRowCount() {
        return rows.size();
    }

    @Override
    public Class getColumnClass(int col) {
        return SchemaDiffRow.getColumnClass(col);
    }

    @Override
    public int getColumnCount() {
        return SchemaDiffRow.getColumnCount();
    }

    @Override
    public Object getValueAt(int row, int col) {
        refreshFilter();

        int realRow = filtered && filter != null ? filteredIndexes[row] : row;
        // An out-of-range row in the unfiltered view returns null instead of throwing.
        if (realRow < rows.size()) {
            SchemaDiffRow data = rows.get(realRow);
            return data.getValueAt(col);
        }
        return null;
    }

    @Override
    public String getColumnName(int col)
    {
        return SchemaDiffRow.getColumnName(col);
    }

}
