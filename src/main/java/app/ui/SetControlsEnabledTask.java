/*
 * Switches the history dialog's search and archive controls on or off together as one task;
 * disabling saves the focused component, suppresses showing, resets sorting and moves focus to the
 * content pane, and enabling gives focus back to the saved component.
 */
package app.ui;

class SetControlsEnabledTask implements Runnable {
    final boolean enabled;
    final HistoryDialog dialog;

    SetControlsEnabledTask(HistoryDialog historyDialog, boolean enabled) {
        this.dialog = historyDialog;
        this.enabled = enabled;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (!this.enabled) {
            // The focus owner is saved before any control is disabled, since a disabled control
            // gives up focus.
            this.dialog.pendingComponent = this.dialog.getFocusOwner();
        }
        this.dialog.setSuppressShow(!this.enabled);
        this.dialog.searchBar.setActionsEnabled(this.enabled);
        this.dialog.searchButton.setEnabled(this.enabled);
        this.dialog.clearButton.setEnabled(this.enabled);
        this.dialog.endDateBox.setEnabled(this.enabled);
        this.dialog.startDateBox.setEnabled(this.enabled);
        this.dialog.caseSensitiveBox.setEnabled(this.enabled);
        this.dialog.searchField.setEnabled(this.enabled);
        this.dialog.historySelector.setEnabled(this.enabled);
        this.dialog.archiveSelector.setEnabled(this.enabled);
        this.dialog.setArchiveSortable(this.enabled);
        if (!this.enabled) {
            this.dialog.resetSorting();
        }
        if (!this.enabled) {
            this.dialog.getContentPane().requestFocusInWindow();
        }
        // pendingComponent is never cleared here, so it is refocused on each later enable.
        if (this.enabled && null != this.dialog.pendingComponent) {
            this.dialog.pendingComponent.requestFocus();
        }
    }
}
