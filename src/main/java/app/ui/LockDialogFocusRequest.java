/*
 * Runnable that holds one LockDialog and, when run, calls requestFocusInWindow on its commentArea.
 */
package app.ui;

/**
 * When run, moves keyboard focus to the lock dialog's comment.
 */
class LockDialogFocusRequest implements Runnable {
    final LockDialog dialog;

    LockDialogFocusRequest(LockDialog dialog) {
        this.dialog = dialog;
    }

    public void run() {
        dialog.commentArea.requestFocusInWindow();
    }
}
