/*
 * Keeps every commit item in allItems, and keeps the items that pass both filter flags in
 * shownItems, the list the table's rows come from. Setting items, filtering and removing keep the
 * two lists in step and fire table events, and row numbers always index shownItems. Only column 0
 * can be edited; it sets an item's selected flag.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The files of a commit dialog: a check box that picks each for the commit, a folder or file
 * icon, the path and the status. The filter hides unversioned and system files; the hidden ones
 * are kept, and come back when the filter allows them again.
 */
public class CommitTableModel extends ListTableModel {

    /**
     * allItems keeps the filtered-out items, so a later filterItems call can show them again.
     */
    private final ArrayList<CommitItem> allItems = new ArrayList<CommitItem>();
    private final ArrayList<CommitItem> shownItems = new ArrayList<CommitItem>();
    private boolean showUnversioned = true;
    private boolean showSystemFiles = true;

    public CommitTableModel() {
        DataColumn check = new DataColumn(Messages.get("VControlCommitDialog.column.commit", "Commit"), 50, Boolean.class, true);
        check.setMaxWidth(50);
        addColumn(check);
        DataColumn kind = new DataColumn("", 22, Boolean.class, false);
        kind.setMaxWidth(22);
        addColumn(kind);
        addColumn(new DataColumn(Messages.get("VControlCommitDialog.column.file", "File"), 500, String.class, false));
        addColumn(new DataColumn(Messages.get("VControlCommitDialog.column.status", "Status"), 100, String.class, false));
        setList(shownItems);
    }

    /** Shows the items the collection found, through the current filter. */
    public void setItems(Collection<CommitItem> items) {
        allItems.clear();
        allItems.addAll(items);
        // The last filter flags are applied again, so new items follow the filter already in
        // force.
        filterItems(showUnversioned, showSystemFiles);
    }

    /** The items shown, checked or not. */
    public ArrayList<CommitItem> getItems() {
        return shownItems;
    }

    public void filterItems(boolean showUnversioned, boolean showSystemFiles) {
        this.showUnversioned = showUnversioned;
        this.showSystemFiles = showSystemFiles;
        shownItems.clear();
        for (CommitItem item : allItems) {
            // An item is shown only if it passes both tests: with showUnversioned false, an
            // unversioned item stays hidden even when showSystemFiles is true.
            if ((showUnversioned || item.getStatus() != VersionStatus.UNVERSIONED) && (showSystemFiles || !item.isSystem))
                shownItems.add(item);
        }
        fireTableDataChanged();
    }

    public void removeItems(Collection<CommitItem> items) {
        allItems.removeAll(items);
        // Items are removed from both lists, so a hidden item can't come back on the next filter.
        shownItems.removeAll(items);
        fireTableDataChanged();
    }

    public void removeRow(int row) {
        // The shown item at row is removed from allItems too; row must lie within shownItems, or
        // remove throws IndexOutOfBoundsException.
        allItems.remove(shownItems.remove(row));
        fireTableRowsDeleted(row, row);
    }

    /** The number of items, shown or hidden by the filter. */
    public int size() {
        // Hidden items count too, so this can be larger than the table's row count.
        return allItems.size();
    }

    /** The number of shown items checked for the commit. */
    public int getSelectedRowCount() {
        int count = 0;
        for (CommitItem item : shownItems) {
            if (item.isSelected())
                count++;
        }
        return count;
    }

    /** Checks every shown item (true), unchecks them (false), or turns each over (null). */
    public void setAllSelected(Boolean selected) {
        for (CommitItem item : shownItems)
            item.setSelected(selected == null ? !item.isSelected() : selected);
        fireTableDataChanged();
    }

    @Override
    public Object getColumnValue(Object obj, int column) {
        CommitItem item = (CommitItem) obj;
        switch (column) {
        case 0:
            return Boolean.valueOf(item.isSelected());
        case 1:
            // True when the item's file is a directory.
            return Boolean.valueOf(item.getFile().isDirectory());
        case 2:
            return item.getName();
        default:
            return item.getStatusString();
        }
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return column == 0;
    }

    /** Checking an item checks its folders, and unchecking one unchecks what it holds. */
    @Override
    public void setValueAt(Object value, int row, int column) {
        // Only a Boolean in column 0 changes anything, and other values are ignored; the whole
        // table is redrawn, not just the changed row.
        if (column == 0 && value instanceof Boolean) {
            shownItems.get(row).setSelected((Boolean) value);
            fireTableDataChanged();
        }
    }
}
