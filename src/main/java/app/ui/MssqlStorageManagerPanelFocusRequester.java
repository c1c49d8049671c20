/*
 * Holds one panel reference and, each time it runs, asks that panel's tabs component for keyboard
 * focus; it keeps no other state.
 */
package app.ui;

/**
 * Moves keyboard focus to the owner's tab pane when run.
 */
class MssqlStorageManagerPanelFocusRequester implements Runnable {
    final MssqlStorageManagerPanel owner;

    MssqlStorageManagerPanelFocusRequester(MssqlStorageManagerPanel owner) { this.owner = owner; }

    @Override
    public void run() {
        owner.tabs.requestFocus();
    }
}
