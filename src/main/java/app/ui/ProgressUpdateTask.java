/*
 * Runnable that sets the owner's progress item to indeterminate or not, then calls the owner's
 * finishSearch.
 */
package app.ui;

class ProgressUpdateTask implements Runnable {
    final boolean indeterminate;
    final HistoryDialog owner;
    ProgressUpdateTask(HistoryDialog owner, boolean indeterminate) {
        this.owner = owner;
        this.indeterminate = indeterminate;
    }
    @Override
    public void run() {
        owner.progressItem.setIndeterminate(indeterminate);
        owner.finishSearch();
    }
}
