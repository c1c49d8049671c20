/*
 * Loads the log file growth for the row selected in the dialog's log files table once a selection
 * change has settled.
 */
package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class DatabasePropertiesDialogLogFileSelectionListener implements ListSelectionListener {
   final DatabasePropertiesDialog owner;

   DatabasePropertiesDialogLogFileSelectionListener(DatabasePropertiesDialog owner) {
      this.owner = owner;
   }

   public void valueChanged(ListSelectionEvent event) {
      // Acts only once the selection stops adjusting, so logfile growth loads once for each final
      // selection rather than on every intermediate change.
      if (!event.getValueIsAdjusting()) {
         // The index goes to loadLogFileGrowth exactly as the table reports it, with no
         // view-to-model conversion and no check for an empty selection.
         int selectedRow = this.owner.logFilesTable.getSelectedRow();
         this.owner.loadLogFileGrowth(selectedRow);
      }

   }
}
