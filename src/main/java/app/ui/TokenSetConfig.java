/*
 * Table model that reapplies the current size unit to columns 3, 4, 6, 7, 8 and 9 whenever that
 * unit changes; columns 0 to 2 and 5 are left untouched.
 */
package app.ui;

class TokenSetConfig extends ObjectTreeModel {

    final SybaseStorageManagerPanel parser;

    TokenSetConfig(SybaseStorageManagerPanel parser, MapProvider columnSet) {
        super(columnSet);
        this.parser = parser;
    }

    @Override
    public void onSizeUnitChanged() {
        applySizeUnitToColumn(3);
        applySizeUnitToColumn(4);
        applySizeUnitToColumn(6);
        applySizeUnitToColumn(7);
        applySizeUnitToColumn(8);
        applySizeUnitToColumn(9);
    }
}
