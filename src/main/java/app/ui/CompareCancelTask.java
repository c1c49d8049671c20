/*
 * Asks the user whether to cancel the owner's running diff load, offering Yes, New Compare or No,
 * and records the choice on the loader as a cancel action.
 */
package app.ui;

import javax.swing.JOptionPane;

class CompareCancelTask implements Runnable
{
	final SchemaDiffResultsPanel owner;

	CompareCancelTask(SchemaDiffResultsPanel owner)
	{
		this.owner = owner;
	}

	public void run()
	{
		String yesString = Messages.get("SchemaDiffResults.Label-Yes", "Yes");
		int answer = DialogUtils.showCustomOptionDialog(owner.diffLoader.getParentWindow(),
				Messages.get("SchemaDiffResults.Msg-ConfirmCancel", "Would you like to cancel this operation?"),
				owner.getTitle(),
				JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE, null,
				new Object[] { yesString,
					Messages.get("SchemaDiffResults.Btn-New", "New Compare"),
					Messages.get("SchemaDiffResults.Btn-No", "No")}, yesString);

		// The dialog is shown first, so if the loader finished meanwhile the answer is dropped;
		// index 0 is Yes, 1 is New Compare, and No or any other returned value falls to the else
		// branch.
		if (owner.diffLoader != null && !owner.diffLoader.isFinished())
		{
			if (answer == 0)
			{
				owner.diffLoader.setCancelAction(ProcessingTask.CANCEL_STOP);
			}
			else if (answer == 1)
			{
				owner.diffLoader.setCancelAction(ProcessingTask.CANCEL_NEW);
			}
			else
			{
				owner.diffLoader.setCancelAction(ProcessingTask.CANCEL_CONTINUE);
				owner.diffLoader.setCancelled(true);
			}
		}
	}

}
