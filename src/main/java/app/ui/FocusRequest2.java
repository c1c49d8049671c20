package app.ui;

/**
 * When run, moves keyboard focus to the storage panel's tree table.
 */
class FocusRequest2 implements Runnable {
    final OracleStoragePanel owner;

    FocusRequest2(OracleStoragePanel owner) {
        this.owner = owner;
    }

    public void run() {
        owner.treeView.requestFocusInWindow();
    }
}
