/*
 * Change listener for the dialog's tabs that, on every change, rebuilds the search bar's toolbar
 * for the selected tab and then refreshes the preview.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class HistoryDialogTabChangeListener implements ChangeListener {
   final HistoryDialog dialog;

   HistoryDialogTabChangeListener(HistoryDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void stateChanged(ChangeEvent event) {
      // getSelectedIndex gives -1 when no tab is selected, and that value is passed on as it is.
      int selected = this.dialog.tabs.getSelectedIndex();
      // Keeps the search bar on the selected tab index. While suppressShow is set, false is passed
      // as the second argument.
      this.dialog.searchBar.buildToolBar(selected, !this.dialog.suppressShow);
      this.dialog.refreshPreview();
   }
}
