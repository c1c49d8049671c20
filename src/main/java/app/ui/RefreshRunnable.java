package app.ui;

/**
 * Runnable that lets the diff panel open its content in an editor.
 */
class RefreshRunnable implements Runnable {
    final FileDiffPanel refreshable;

    RefreshRunnable(final FileDiffPanel notify) {
        refreshable = notify;
    }

    @Override
    public void run() {
        // Only forwards to the panel given at construction.
        refreshable.openInEditor();
    }
}
