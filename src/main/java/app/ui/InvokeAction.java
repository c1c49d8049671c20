/*
 * Swing action with a name and an icon; firing it opens the create-job dialog of its
 * SchedulerManagerFrame.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class InvokeAction extends AbstractAction
{
	final SchedulerManagerFrame target;
	InvokeAction(SchedulerManagerFrame target, String name, Icon icon) {
		super(name, icon);
		this.target = target;
	}

	public void actionPerformed(ActionEvent ev) {
                target.showCreateJobDialog();
	
	}
}
