package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

/**
 * This class is listens for clicks of the IconToggleButton and toggles the state to any other desired selection, 
 * in a cyclical way as well. 
 */
class CycleSelectionListener implements ActionListener {
    final IconToggleButton owner;

	CycleSelectionListener(IconToggleButton panel) {
		owner = panel;
	}

    public void actionPerformed(ActionEvent e) {
    	
    		// The selection wraps around owner.index states, so with 3 it goes 0, 1, 2, 0. index
    		// must be positive, or the modulo throws ArithmeticException.
    		owner.state.firstFlag = (owner.state.firstFlag + 1) % owner.index;
    		owner.setStateValues(
				owner.state.firstFlag,
				owner.state.secondFlag
			);
			
			// now we call toggle to force the event so that it keeps alternating
			ItemListener [] j = owner.getItemListeners();
			if (j != null && j.length > 0){
				// Only the first item listener is called, and it gets a null event, so it must
				// handle null.
				j[0].itemStateChanged(null);
			}
    }
}
