/*
 * Outside CommonSchemaDialog.MODE_PROPERTIES, any item state change recomputes the enabled state
 * of the dialog's two data growth spinners from its autogrow checkbox and unit radios, and then
 * saves the data file growth.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class DatabasePropertiesDialogItemStateHandler implements ItemListener
{
	final DatabasePropertiesDialog owner;

	DatabasePropertiesDialogItemStateHandler( DatabasePropertiesDialog _owner )
	{
		super();
		this.owner = _owner;
	}

	@Override
	public void itemStateChanged( ItemEvent e )
	{
		// In mode 3 the growth spinners are left as they are and nothing is saved.
		if ( this.owner.mode != CommonSchemaDialog.MODE_PROPERTIES )
		{
			// Each spinner is enabled only when autogrow is checked and its own unit radio is
			// selected.
			this.owner.dataGrowthKbSpinner.setEnabled( this.owner.dataKbRadio.isSelected() && this.owner.autoGrowDataCheck.isSelected() );
			this.owner.dataGrowthPercentSpinner.setEnabled( this.owner.dataPercentRadio.isSelected() && this.owner.autoGrowDataCheck.isSelected() );

			// Runs after both enable states are set, and on both SELECTED and DESELECTED events,
			// because the event's state change is never checked.
			this.owner.saveDataFileGrowth();
		}
	}
}
