package app.ui;

/**
 * Defers a row selection. When run, it passes the model row to selectConstraint on the owner field of the listener.
 */
class RowSelectTask implements Runnable {

    final TableDialogConstraintTypeComboListener owner;

    final int row;

    RowSelectTask(final TableDialogConstraintTypeComboListener listener, final int row) {
        this.owner = listener;
        this.row = row;
    }

    @Override
    public void run() {
        owner.owner.selectConstraint(row);
    }
}
