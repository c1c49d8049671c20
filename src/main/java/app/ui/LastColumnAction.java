/*
 * On action, adds random values to the owner's dataset at its last column index, getColumnCount()
 * minus one; with no columns that index is -1.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LastColumnAction implements ActionListener {
	final ListChartDemo owner;

    LastColumnAction(ListChartDemo _owner) {
      this.owner = _owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      owner.addRandomValues(owner.dataset, owner.dataset.getColumnCount() - 1);
    }
}
