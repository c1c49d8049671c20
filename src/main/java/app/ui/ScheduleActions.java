/*
 * Tree table model for the storage manager panel; it takes its data from the given provider
 * through ObjectTreeModel and overrides only the size-unit change.
 */
package app.ui;

/**
 *  Model for the DB2 storage manager's tree table
 */
class ScheduleActions extends ObjectTreeModel {
    /**
     * The owning panel, kept for callers of this model.
     */
    final StorageManagerPanel panel;

    ScheduleActions(StorageManagerPanel panel, MapProvider provider) {
        super(provider);
        this.panel = panel;
    }

    /**
     *  Only the size and free columns hold sizes; extent and prefetch sizes count pages.
     */
    @Override
    public void onSizeUnitChanged() {
        // Changing the unit reformats just these two columns; other columns keep their values as
        // shown.
        applySizeUnitToColumn(StorageNode.COLUMN_SIZE);
        applySizeUnitToColumn(StorageNode.COLUMN_FREE);
    }
}
