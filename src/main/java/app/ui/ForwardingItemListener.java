/*
 * Item listener that answers every selection change by calling the find dialog's
 * selectProcedureSources.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ForwardingItemListener implements ItemListener
{
	final FindDialog target;

	ForwardingItemListener(FindDialog dialog)
	{
		target = dialog;
	}

	@Override
	public void itemStateChanged(ItemEvent event)
	{
		target.selectProcedureSources();
	}

}
