/*
 * Runnable that asks for focus on the dialog's filterField within its window. It keeps only the
 * dialog given at construction.
 */
package app.ui;

/**
 * Puts the focus in the mount properties' filter field once the dialog opens; the directory field
 * is read-only.
 */
class MountDialogFocusTask implements Runnable {
    final MountPropertiesDialog dialog;

    MountDialogFocusTask(MountPropertiesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.filterField.requestFocusInWindow();
    }
}
