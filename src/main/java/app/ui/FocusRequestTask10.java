package app.ui;

/**
 * When run, this moves keyboard focus to the dialog's filter field.
 */
class FocusRequestTask10
    implements Runnable {

    FocusRequestTask10(app.ui.MountPropertiesDialog mountpropertiesdialog) {
        super();
        dialog = mountpropertiesdialog;
    }

    public void run() {
        dialog.filterField.requestFocusInWindow();
    }

    final app.ui.MountPropertiesDialog dialog;
}
