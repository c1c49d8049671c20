/*
 * Swing action with text and icon that asks the scheduler manager frame to show its dialog for
 * altering a job.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Menu action that opens the job alter dialog on its frame.
 */
class SchedulerManagerFrameAlterJobAction 
  extends AbstractAction
{

	/**
	 * The frame whose showAlterJobDialog runs.
	 */
	final SchedulerManagerFrame frame;

  SchedulerManagerFrameAlterJobAction(SchedulerManagerFrame frame, String text, Icon icon)
  {
    super(text, icon);
    this.frame = frame;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    frame.showAlterJobDialog();
  }

}
