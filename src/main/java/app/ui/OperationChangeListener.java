/*
 * Refreshes the DBCC dialog's card when an item becomes selected. Deselection events are ignored,
 * so one switch refreshes only once.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class OperationChangeListener implements ItemListener
{
	OperationChangeListener(DbccDialog dbccDialog)
	{
		wr = dbccDialog;
	}

	@Override
    public void itemStateChanged(ItemEvent itemevent)
	{
		if (itemevent.getStateChange() == itemevent.SELECTED)
			wr.refreshCard();
	}

	final DbccDialog wr;
}
