package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CheckBoxActionListener implements ActionListener
{
    /**
     * The jobs dialog holding the event log check box
     */
    final JobDialog owner;
    
    /**
     * Constructor
     *
     * @param owner the jobs dialog.
     */
    CheckBoxActionListener(JobDialog owner)
    {
        this.owner=owner;
    }
    

    /**
     * Listen to action.
     *
     * @param ae the event produced by the owner.
     */
    public void actionPerformed(ActionEvent ae) 	
    {
    	// Enables the event log exactly when the check box is ticked, and disables it when it is
    	// cleared.
    	owner.setEventLogEnabled(owner.eventLogCheck.isSelected());
    }
}
