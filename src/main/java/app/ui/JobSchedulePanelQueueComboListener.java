/*
 * Item listener that calls JobSchedulePanel.updateAgentFields for each item event it receives.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class JobSchedulePanelQueueComboListener implements ItemListener
{
	final JobSchedulePanel stateTarget;
	
	JobSchedulePanelQueueComboListener(JobSchedulePanel t)
	{
		stateTarget = t;
	}
	
    @Override
    public void itemStateChanged(ItemEvent evt)
    {
		// Any item change, select or deselect, refreshes the agent fields.
		stateTarget.updateAgentFields();
    }
    
}
