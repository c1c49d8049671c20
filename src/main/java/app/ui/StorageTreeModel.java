package app.ui;

/**
 *  Model for the storage manager panel
 */
class StorageTreeModel extends ObjectTreeModel {
    final MssqlStorageManagerPanel pane;


    StorageTreeModel(MssqlStorageManagerPanel storageManagerPanel, MapProvider mapProvider) {
        super(mapProvider);

        pane = storageManagerPanel;
    }

    /**
     *  changes the size unit for columns with size values
     */
    @Override
    public void onSizeUnitChanged() {
        // Columns 4, 5 and 9 hold size values. Other columns keep their display when the unit
        // changes.
        applySizeUnitToColumn(4);
        applySizeUnitToColumn(5);
        applySizeUnitToColumn(9);
    }
}
