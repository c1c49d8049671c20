package app.ui;

class ColumnRefreshAction extends ObjectTreeModel {
    final OracleStoragePanel panel;
    
    ColumnRefreshAction(final OracleStoragePanel panel, final MapProvider provider) {
        this.panel = panel;
        super(provider);
    }
    
    @Override
    public void onSizeUnitChanged() {
        // Re-applies the size-unit header to the titles of columns 5, 6 and 7.
        this.localizeColumnTitle(5);
        this.localizeColumnTitle(6);
        this.localizeColumnTitle(7);
    }
}
