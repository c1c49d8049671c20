package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 *  An item listener that updates the owner's enabled state whenever an item changes.
 */
class ReloadOnItemListener
    implements ItemListener
{

	//***************************************************************
	
    ReloadOnItemListener(OperatorDialog operatordialog)
    {
        super();
        owner = operatordialog;
    }

	//***************************************************************
    
    @Override
    public void itemStateChanged(ItemEvent itemevent)
    {
        // Runs on both selection and deselection, so the owner's enabled state follows every
        // toggle of the item.
        owner.updateEnabledState();
    }

	//***************************************************************
    
    final OperatorDialog owner;
}
