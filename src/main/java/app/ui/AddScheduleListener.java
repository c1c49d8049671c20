/*
 * Opens a schedule dialog in new mode on a default schedule for the parent job dialog's job. If
 * the user confirms, the schedule is added to the parent's schedule model and the table selects
 * the row at the count taken before the add.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddScheduleListener implements ActionListener
{
	 final JobDialog parent;
	 
	 AddScheduleListener(JobDialog parent)
	 {
		 this.parent = parent;
	 }
	 
    @Override
    public void actionPerformed(ActionEvent e)
    {
    	ScheduleInfo schedule = ScheduleInfo.createDefault();    		
        JobScheduleDialog schedDialog = new JobScheduleDialog(parent, parent.job.name, schedule, FormMode.NEW);

        if(schedDialog.prompt())
        {
        	int row = parent.scheduleModel.getRowCount();
        	parent.scheduleModel.addJob(schedule);
        	parent.scheduleTable.getSelectionModel().setSelectionInterval(row, row);
        }
    }
}
