package app.ui;

/**
 * Enables or disables the search controls of a history dialog as one step, and keeps keyboard
 * focus in step with that.
 */
class SetControlsEnabledTask implements Runnable {
    final boolean val$value;
    final HistoryDialog dialog;

    SetControlsEnabledTask(HistoryDialog historyDialog, boolean z) {
        this.dialog = historyDialog;
        this.val$value = z;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Remember the focused control before disabling, so focus can return to it later.
        if (!this.val$value) {
            this.dialog.pendingComponent = this.dialog.getFocusOwner();
        }
        this.dialog.setSuppressShow(!this.val$value);
        this.dialog.searchBar.setActionsEnabled(this.val$value);
        this.dialog.searchButton.setEnabled(this.val$value);
        this.dialog.clearButton.setEnabled(this.val$value);
        this.dialog.endDateBox.setEnabled(this.val$value);
        this.dialog.startDateBox.setEnabled(this.val$value);
        this.dialog.caseSensitiveBox.setEnabled(this.val$value);
        this.dialog.searchField.setEnabled(this.val$value);
        this.dialog.historySelector.setEnabled(this.val$value);
        this.dialog.archiveSelector.setEnabled(this.val$value);
        this.dialog.setArchiveSortable(this.val$value);
        if (!this.val$value) {
            // Sorting is reset while the controls are off.
            this.dialog.resetSorting();
        }
        if (!this.val$value) {
            // Move focus off the controls being disabled and onto the content pane.
            this.dialog.getContentPane().requestFocusInWindow();
        }
        // On enabling, hand focus back to the remembered control, if one was saved.
        if (this.val$value && null != this.dialog.pendingComponent) {
            this.dialog.pendingComponent.requestFocus();
        }
    }
}
