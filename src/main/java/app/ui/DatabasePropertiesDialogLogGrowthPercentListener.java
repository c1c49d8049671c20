/*
 * Counterpart of the KB log growth listener: it saves the dialog's log file growth on change
 * events only while the percent spinner is enabled, so a spinner that the growth-type listener has
 * disabled triggers no saves.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * 	Saves the log file growth when the observed value changes.
 */
class DatabasePropertiesDialogLogGrowthPercentListener implements ChangeListener
{
	/** Reference to <code>DatabasePropertiesDialog</code> */
	final DatabasePropertiesDialog	owner;


	/**
	 * 	Construct with a specified owner.
	 *
	 *	@param		owner	Reference to <code>DatabasePropertiesDialog</code>
	 */
	DatabasePropertiesDialogLogGrowthPercentListener(DatabasePropertiesDialog owner)
	{
		super();

		this.owner	=	owner;
	}


	/**
	 * 	The observed value is changing.
	 */
	@Override
	public void stateChanged(ChangeEvent e)
	{
		// Changes made while the percent spinner is disabled are not saved.
		if (owner.logGrowthPercentSpinner.isEnabled())
		{
			owner.saveLogFileGrowth();
		}
	}
}
