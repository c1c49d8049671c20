/*
 * Relays the columns table's selection to the dialog: once a change settles, the selected view row
 * goes to selectColumn as is, without the model mapping that the constraint listener applies.
 */
package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class TableDialogColumnSelectionListener implements ListSelectionListener {
	final TableDialog owner;

	TableDialogColumnSelectionListener(TableDialog owner) {
      super();

	  this.owner = owner;
   }

   @Override
   public void valueChanged(ListSelectionEvent e) {
      // Only the final event of a selection change is handled; a row of -1 is passed on when
      // nothing is selected.
      if (e.getValueIsAdjusting() == false) {
         owner.selectColumn(owner.columnsTable.getSelectedRow());
      }
   }
}
