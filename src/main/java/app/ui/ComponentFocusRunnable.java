/*
 * Calls requestFocusInWindow on the panel's treeTable field, read when run is invoked rather than
 * at construction.
 */
package app.ui;

/**
 * Gives the storage panel's rebuilt tree table the keyboard focus once it is in place.
 */
class ComponentFocusRunnable implements Runnable {
    final SybaseStorageManagerPanel owner;

    ComponentFocusRunnable(SybaseStorageManagerPanel owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.treeTable.requestFocusInWindow();
    }
}
