/*
 * Runnable that puts a TableEditorThread's error log into its owner's results pane, selects tab
 * index 3, then reports the thread's status message.
 */
package app.ui;

class RefreshResultsTask implements Runnable {
    final TableEditorThread owner;

    RefreshResultsTask(TableEditorThread thread) {
        this.owner = thread;
    }

    public void run() {
        owner.owner.getResultsPane().setText(owner.errorLog.toString());
        owner.owner.getTabbedPane().setSelectedIndex(3);
        owner.setResult(owner.statusMessage, false);
    }

}
