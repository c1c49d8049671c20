/*
 * Cancellation flag tied to an import dialog: it starts clear, setCanceled sets or clears it, and
 * code holding it as a Cancelable polls isCanceled to learn whether to stop.
 */
package app.ui;

class ImportDialogCancelFlag implements Cancelable {
    /**
     * Volatile, so a cancel set on one thread is seen by a worker polling isCanceled.
     */
    private volatile boolean canceled;
    final ImportDialog owner;

    ImportDialogCancelFlag(ImportDialog dialog) {
        this.owner = dialog;
        canceled = false;
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean _canceled) {
        canceled = _canceled;
    }
}
