/*
 * Forwards every change event to the owning CardinalityPanel's onButtonChanged, passing the
 * component that fired it.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class OwnerChangeListener implements ChangeListener {

    final CardinalityPanel owner;

    OwnerChangeListener(CardinalityPanel owner) {
        this.owner = owner;
    }

    public void stateChanged(ChangeEvent e) {
        owner.onButtonChanged(e.getSource());
    }

}
