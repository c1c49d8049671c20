/*
 * Action listener that makes the index dialog recompute its non-unique options on each action
 * event.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DelegatingActionListener4 implements ActionListener {
	final IndexDialog owner;

	DelegatingActionListener4(IndexDialog id) {
		owner = id;
	}

	public void actionPerformed(ActionEvent evt) {
		owner.updateNonUniqueOptions();
	}
}
