package app.ui;

/**
 * Moves keyboard focus to the owner's tab pane when run.
 */
class FocusRequester10 implements Runnable {
    final StorageManagerPanel2 owner;

    FocusRequester10(StorageManagerPanel2 owner) { this.owner = owner; }

    @Override
    public void run() {
        owner.tabs.requestFocus();
    }
}
