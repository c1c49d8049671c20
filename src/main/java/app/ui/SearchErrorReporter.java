/*
 * Shows the owning search worker's collected error messages in an error-details dialog over the
 * search frame, titled as the find dialog.
 */
package app.ui;

class SearchErrorReporter implements Runnable {
    final SearchWorker owner;

    SearchErrorReporter(SearchWorker searchWorker) {
        owner = searchWorker;
    }

    public void run() {
        DialogUtils.showErrorDetails(owner.searchFrame.getRootPane(), "A problem occurred during search:",
                    FindDialog.TITLE, owner.errorMessages);
    }
}
