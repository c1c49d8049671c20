/*
 * Enables the dialog's add-login button when the specific-login table model changes.
 */
package app.ui;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/*default*/ class MappingModelListener implements TableModelListener {
	final RemoteServerDialog owner;

	MappingModelListener(RemoteServerDialog owner) {
		this.owner = owner;
	}
	
	public void tableChanged(TableModelEvent tme) {
		// Changes that happen while the model reports that it is loading or updating are ignored,
		// so those fills leave the button as it is.
		if (!(owner.specificLoginModel.isLoading() || owner.specificLoginModel.isUpdating())) {
			owner.addSpecificLoginButton.setEnabled(true);
		}
	}
}
