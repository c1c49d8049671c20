/*
 * Reacts to a change event by passing the owner panel's current blocks to its schema browser as
 * procedures, then refreshing the panel's titles.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class BlocksChangeHandler implements ChangeListener {

	final PackageEditorPanel owner;

	BlocksChangeHandler(PackageEditorPanel owner) {
		this.owner = owner;
	}

	@Override
	public void stateChanged(ChangeEvent e) {
		owner.schemaBrowser.setProcedures(owner.getBlocks());
		owner.updateTitles();
	}
}
