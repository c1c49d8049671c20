/*
 * Turns automatic refreshing of the owning panel on or off to match the auto-refresh check box
 * each time the box fires an action.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CheckBoxSyncListener implements ActionListener
{
	final SGAManagerPanel owner;
	
	CheckBoxSyncListener(SGAManagerPanel sga)
	{
		owner = sga;
	}

	@Override
	public void actionPerformed(ActionEvent event)
	{
		owner.setRefreshing(owner.autoRefreshBox.isSelected());
	}
}
