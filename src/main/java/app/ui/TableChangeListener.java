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
		boolean flag = owner.specificMappingModel.hasBlankLogin();
		if (!flag) {
			owner.addSpecificMappingButton.setEnabled(true);
		}
	}
}
