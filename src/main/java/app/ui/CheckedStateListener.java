package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/* Updates the owner's control state when an item becomes selected. */
class CheckedStateListener implements ItemListener {
    
	final SaveResultsDialog owner;
	
	CheckedStateListener(SaveResultsDialog owner)
	{
		this.owner =  owner;
	}
    @Override
    public void itemStateChanged ( ItemEvent ev )
    {
        // Only SELECTED triggers a refresh. DESELECTED events are ignored.
        if( ev.getStateChange( ) == ItemEvent.SELECTED )
        {
        	owner.updateControlState();
        }
    }
}
