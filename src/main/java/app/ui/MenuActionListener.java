/*
 * Menu listener that ignores the event and always asks the server registration dialog to delete a
 * filter.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener for menu options
 *
 */
class  MenuActionListener implements ActionListener {
	
    final ServerRegistrationDialog handler;

    MenuActionListener(ServerRegistrationDialog f) {handler = f;}

	@Override
	public void actionPerformed(ActionEvent ae) {
		handler.deleteFilter();	
	}
	    
}
