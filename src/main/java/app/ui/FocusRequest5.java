package app.ui;

/**
 * When run, moves keyboard focus to the lock dialog's comment.
 */
class FocusRequest5 implements Runnable {
    final LockDialog dialog;

    FocusRequest5(LockDialog dialog) {
        this.dialog = dialog;
    }

    public void run() {
        dialog.commentArea.requestFocusInWindow();
    }
}
