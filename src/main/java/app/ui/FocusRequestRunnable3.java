package app.ui;

/**
 * When run, asks for focus on the dialog's branchNameField within its window.
 */
class FocusRequestRunnable3 implements Runnable {
    final BranchDialog owner;

    FocusRequestRunnable3(BranchDialog owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.branchNameField.requestFocusInWindow();
    }
}
