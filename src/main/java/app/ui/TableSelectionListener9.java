package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class TableSelectionListener9 implements ListSelectionListener {
	final TableDialog owner;

	TableSelectionListener9(TableDialog owner) {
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
