/*
 * Relays each change event to the owning DiffColorProvider, handing updateColor the owner itself
 * and its own red, green and blue values.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ChangeRelayListener implements ChangeListener {
	final DiffColorProvider owner ;
	
	ChangeRelayListener(DiffColorProvider owner) {
		this.owner = owner ;
	}
	
	public void stateChanged(ChangeEvent ce) {
		owner.updateColor(owner, owner.red, owner.green, owner.blue) ;
	}

}
