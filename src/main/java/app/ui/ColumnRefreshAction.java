/*
 * Keeps a reference to a storage panel and, on a size-unit change, reapplies the unit to model
 * columns 5, 6 and 7.
 */
package app.ui;

class ColumnRefreshAction extends ObjectTreeModel {
    final OracleStoragePanel panel;
    
    ColumnRefreshAction(final OracleStoragePanel panel, final MapProvider provider) {
        super(provider);
        this.panel = panel;
    }
    
    @Override
    public void onSizeUnitChanged() {
        this.applySizeUnitToColumn(5);
        this.applySizeUnitToColumn(6);
        this.applySizeUnitToColumn(7);
    }
}
