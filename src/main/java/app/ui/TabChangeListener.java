/*
 * Enables the security panel's database combo only while tab 3, 4 or 5 is selected, and disables
 * it for every other tab.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TabChangeListener implements ChangeListener
{
	final MssqlSecurityPanel owner;
	
	TabChangeListener(MssqlSecurityPanel panel)
	{
		owner = panel;
	}

	@Override
	public void stateChanged(ChangeEvent event)
	{
		int i = owner.tabs.getSelectedIndex();
		owner.getDatabaseCombo().setEnabled(i == 3 || i == 4 || i == 5);
	}
}
