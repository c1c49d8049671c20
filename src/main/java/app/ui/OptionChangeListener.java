/*
 * On each state change, copies the owner's refreshOnChangeCheck selection into its refreshing
 * setting, then calls toggleStatusColor.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class OptionChangeListener implements ChangeListener
{
	final DbaSessionPanel owner;

	OptionChangeListener(DbaSessionPanel d)
	{
		this.owner = d;
	}

	public void stateChanged(ChangeEvent ce)
	{
		owner.setRefreshing(owner.refreshOnChangeCheck.isSelected());
		owner.toggleStatusColor();
	}
};
