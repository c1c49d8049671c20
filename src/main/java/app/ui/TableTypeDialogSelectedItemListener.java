/*
 * Refreshes the type list only when an item becomes selected, so the deselection of the previous
 * item does not cause a second refresh.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class TableTypeDialogSelectedItemListener implements ItemListener
{
	final TableTypeDialog owner;

	TableTypeDialogSelectedItemListener( TableTypeDialog tabletypedialog )
	{
		owner = tabletypedialog;
	}

	public void itemStateChanged( ItemEvent itemevent )
	{
		if( itemevent.getStateChange() == ItemEvent.SELECTED )
		{
			owner.refreshTypeList();
		}
	}
}
