/*
 * Runnable that holds the storage panel and, when run, calls requestFocusInWindow on its treeView,
 * which must be non-null by then.
 */
package app.ui;

/**
 * When run, moves keyboard focus to the storage panel's tree table.
 */
class OracleStoragePanelFocusRequest implements Runnable {
    final OracleStoragePanel owner;

    OracleStoragePanelFocusRequest(OracleStoragePanel owner) {
        this.owner = owner;
    }

    public void run() {
        owner.treeView.requestFocusInWindow();
    }
}
