/*
 * On any change to the security mapping table, enables the add-mapping button once no mapping has
 * a blank name; the button is never disabled here.
 */
package app.ui;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class TableModelChangeListener implements
		TableModelListener {
	final RemoteServerDialog dialog;


	TableModelChangeListener(RemoteServerDialog serverDialog) {
		dialog = serverDialog;
	}


	@Override
	public void tableChanged(TableModelEvent e) {
		if (!dialog.securityMappingModel.hasBlankName()) {
			dialog.addMappingButton.setEnabled(true);
		}
	}
}
