package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SelectedItemListener2 implements ItemListener
{
	final TableTypeDialog owner;

	SelectedItemListener2( TableTypeDialog tabletypedialog )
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
