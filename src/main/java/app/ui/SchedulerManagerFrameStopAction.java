/*
 * Swing action with name and icon that calls stopScheduler on its scheduler manager frame each
 * time it fires.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Action that only stops the scheduler of the frame it was built with.
 */
class SchedulerManagerFrameStopAction extends AbstractAction
{
	/**
	 * The frame whose scheduler is stopped.
	 */
	final SchedulerManagerFrame target;

	SchedulerManagerFrameStopAction(SchedulerManagerFrame frame, String name, Icon icon)
	{
		super(name, icon);
		this.target = frame;
	}

	public void actionPerformed(ActionEvent event)
	{
		this.target.stopScheduler();
	}
}
