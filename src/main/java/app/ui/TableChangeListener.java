/*
 * On any table change, enables the owner's add-mapping button once the mapping model has no blank
 * login; nothing here disables it again.
 */
package app.ui;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class TableChangeListener implements TableModelListener {

	final RemoteServerDialog owner;
	TableChangeListener(RemoteServerDialog dialog) {
		owner = dialog;
	}

	@Override
	public void tableChanged(TableModelEvent event) {
		boolean blankLogin = owner.specificMappingModel.hasBlankLogin();
		if (!blankLogin) {
			owner.addSpecificMappingButton.setEnabled(true);
		}
	}
}
