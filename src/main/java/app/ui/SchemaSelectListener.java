package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Listener implementation for changes to the schema combo box.
 */
class SchemaSelectListener implements ItemListener {
	final ObjectPermissionDialog dialog;
	
	SchemaSelectListener(ObjectPermissionDialog _this) {
		dialog = _this;
	}

	@Override
	public void itemStateChanged( ItemEvent evt ){
		// A combo change also fires DESELECTED for the old item. Reacting only to SELECTED runs
		// one search per change.
		if( evt.getStateChange() == ItemEvent.SELECTED ){
			// When databases are not selectable, the current dialog._database is kept.
			if( dialog.isDatabaseSelectable() ){
				// we have selectable databases so we have to update the selected database
				dialog._database = (String) dialog.databaseCombo.getSelectedItem();
			}
			dialog.updateColumnsButton();
			String type = (String) dialog.objectTypeCombo.getSelectedItem();
			// The radio state only picks the boolean flag; type, database and schema are passed
			// the same either way.
			if( dialog.allObjectsRadio.isSelected() ){
				dialog.startSearch( type, true, dialog._database, (String) dialog.schemaCombo.getSelectedItem() );
			} else {
				dialog.startSearch( type, false, dialog._database, (String) dialog.schemaCombo.getSelectedItem() );
			}
		}
	}
}
