/*
 * Editable description of a table's storage settings plus its lists of index and constraint
 * entries. The copy constructor, used by copy, gives the new object its own lists with copied
 * elements, while the remaining fields refer to the same objects as the source. differsFrom
 * compares two definitions field by field and by matching index flags, and hasChanges reports
 * whether there is any constraint entry or any index with nonzero flags.
 */
package app.ui;

import java.util.ArrayList;

public final class TableDef implements Cloneable {
    public String _id;
    public String _name;
    public String version;
    public String owner;
    public String tablespace;
    public DateTimeKey initialExtent;
    public DateTimeKey nextExtent;
    public DateTimeKey pctFree;
    public DateTimeKey pctUsed;
    public DateTimeKey minExtents;
    public DateTimeKey maxExtents;
    public int fillFactor;
    public String options;
    public DateTimeKey lobStorage;
    public DateTimeKey partitionRange;
    public DateTimeKey logging;
    public final ArrayList<AlertOperator> indexes;
    public final ArrayList<NotificationOptions> constraints;

    public TableDef(String name) {
        this._name = name;
        // New definitions start at version 1 with empty lists and every storage key non-null,
        // which differsFrom relies on when it calls equals on them.
        this.version = "1";
        this.constraints = new ArrayList();
        this.indexes = new ArrayList();
        this.initialExtent = new DateTimeKey(0, 80000);
        this.pctFree = new DateTimeKey(0, 80000);
        this.minExtents = new DateTimeKey(0, 80000);
        this.nextExtent = new DateTimeKey(0, 180000);
        this.pctUsed = new DateTimeKey(0, 180000);
        this.maxExtents = new DateTimeKey(0, 180000);
        this.lobStorage = new DateTimeKey();
        this.partitionRange = new DateTimeKey();
        this.logging = new DateTimeKey();
    }

    public TableDef(final TableDef dataKey) {
        this._id = dataKey._id;
        this._name = dataKey._name;
        this.version = dataKey.version;
        this.owner = dataKey.owner;
        this.tablespace = dataKey.tablespace;
        // DateTimeKey fields are shared with the source, not copied, so changing one in place
        // affects both definitions.
        this.initialExtent = dataKey.initialExtent;
        this.nextExtent = dataKey.nextExtent;
        this.pctFree = dataKey.pctFree;
        this.pctUsed = dataKey.pctUsed;
        this.minExtents = dataKey.minExtents;
        this.maxExtents = dataKey.maxExtents;
        this.fillFactor = dataKey.fillFactor;
        this.options = dataKey.options;
        this.lobStorage = dataKey.lobStorage;
        this.partitionRange = dataKey.partitionRange;
        this.logging = dataKey.logging;
        this.indexes = new ArrayList();
        // Each index and constraint is copied through its own copy method, so edits to the lists
        // or elements of the copy stay separate from the source.
        for (final AlertOperator alertOperator : dataKey.indexes) {
            this.indexes.add(alertOperator.copy());
        }
        this.constraints = new ArrayList();
        for (final NotificationOptions notificationOptions : dataKey.constraints) {
            this.constraints.add(notificationOptions.copy());
        }
    }

    public TableDef copy() {
        return new TableDef(this);
    }

    @Override
    public String toString() {
        return this._name;
    }

    // Compares two strings, treating null as the empty string.
    private boolean equalsNullSafe(String s, String other) {
        if (s == null) {
            s = "";
        }
        if (other == null) {
            other = "";
        }
        return s.equals(other);
    }

    // Returns true when any property, or the flags of a matching index, differ.
    public boolean differsFrom(final TableDef tableDef) {
        if (tableDef == null) {
            return true;
        }
        // Strings go through equalsNullSafe, so null and empty count as equal; fillFactor is
        // compared as a number, and the storage keys use equals called on this side.
        if (this.equalsNullSafe(this._id, tableDef._id) && this.equalsNullSafe(this._name, tableDef._name) && this.equalsNullSafe(this.version, tableDef.version) && this.equalsNullSafe(this.owner, tableDef.owner) && this.equalsNullSafe(this.tablespace, tableDef.tablespace) && this.initialExtent.equals(tableDef.initialExtent) && this.nextExtent.equals(tableDef.nextExtent) && this.pctFree.equals(tableDef.pctFree) && this.pctUsed.equals(tableDef.pctUsed) && this.minExtents.equals(tableDef.minExtents) && this.maxExtents.equals(tableDef.maxExtents) && this.fillFactor == tableDef.fillFactor && this.equalsNullSafe(this.options, tableDef.options) && this.lobStorage.equals(tableDef.lobStorage) && this.partitionRange.equals(tableDef.partitionRange) && this.logging.equals(tableDef.logging)) {
            // For each of this definition's indexes, only the first index in the other list at the
            // same address is compared. Indexes without a match and the constraint lists are not
            // compared, so an extra index in the other definition leaves the result false.
            for (final AlertOperator alertOperator : this.indexes) {
                for (final AlertOperator alertOperator2 : tableDef.indexes) {
                    if (!alertOperator.hasSameAddress(alertOperator2)) {
                        continue;
                    }
                    if (alertOperator.getFlags() != alertOperator2.getFlags()) {
                        return true;
                    }
                    break;
                }
            }
        } else {
            return true;
        }
        return false;
    }

    public boolean hasChanges() {
        // Any constraint entry at all counts as a change, before the indexes are checked.
        if (this.constraints.size() > 0) {
            return true;
        }
        for (final AlertOperator alertOperator : this.indexes) {
            if (alertOperator.getFlags() != 0) {
                return true;
            }
        }
        return false;
    }
}
