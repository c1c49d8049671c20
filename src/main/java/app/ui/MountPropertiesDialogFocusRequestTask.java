/*
 * Runnable bound to one MountPropertiesDialog. requestFocusInWindow only asks for focus, so the
 * move can fail when the dialog's window is not focused.
 */
package app.ui;

/**
 * When run, this moves keyboard focus to the dialog's filter field.
 */
class MountPropertiesDialogFocusRequestTask
    implements Runnable {

    MountPropertiesDialogFocusRequestTask(app.ui.MountPropertiesDialog mountpropertiesdialog) {
        super();
        dialog = mountpropertiesdialog;
    }

    public void run() {
        dialog.filterField.requestFocusInWindow();
    }

    final app.ui.MountPropertiesDialog dialog;
}
