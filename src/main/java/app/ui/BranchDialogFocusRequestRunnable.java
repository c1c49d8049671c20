/*
 * Runnable holding a BranchDialog; its run method moves focus to the dialog's branchNameField.
 */
package app.ui;

/**
 * When run, asks for focus on the dialog's branchNameField within its window.
 */
class BranchDialogFocusRequestRunnable implements Runnable {
    final BranchDialog owner;

    BranchDialogFocusRequestRunnable(BranchDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // requestFocusInWindow asks for focus only within the field's window and does not bring
        // that window forward.
        owner.branchNameField.requestFocusInWindow();
    }
}
