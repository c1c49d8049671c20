/*
 * Item listener that redraws the owning dialog's space usage charts on every item event, whether
 * selection or deselection.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ItemChangeHandler implements ItemListener
{
	final DatabasePropertiesDialog owner;
	ItemChangeHandler( final DatabasePropertiesDialog owner )
	{
		this.owner = owner;
	}
	public void itemStateChanged(ItemEvent e)
	{
		owner.updateSpaceUsageCharts();
	}
}
