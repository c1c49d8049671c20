package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
* Forwards change events to the owning panel
*/
class ChangeListenerAdapter implements ChangeListener
{
	final InstanceManagerPanel owner;

	// Constructor
	ChangeListenerAdapter(InstanceManagerPanel mgr)
	{
		owner = mgr;
	}

	/**
	 * Every change event calls onTabChanged on the owner, whatever its source.
	 */
	@Override
	public void stateChanged(ChangeEvent evt)
	{
		owner.onTabChanged();
	}
}
