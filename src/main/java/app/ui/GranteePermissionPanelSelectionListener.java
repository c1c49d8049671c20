/*
 * Item listener that asks the GranteePermissionPanel it was built with to refresh its grantees. It
 * keeps no state beyond that panel.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class GranteePermissionPanelSelectionListener implements ItemListener
{
	final GranteePermissionPanel owner;
    
	GranteePermissionPanelSelectionListener(GranteePermissionPanel owner_) 
	{
		this.owner = owner_;
	}
	public void itemStateChanged(ItemEvent ie)
	{
		// Only SELECTED reacts; the deselection event from the same change is ignored, so grantees
		// refresh once per choice.
		if (ie.getStateChange() == ItemEvent.SELECTED)
			owner.refreshGrantees();
	}
}
