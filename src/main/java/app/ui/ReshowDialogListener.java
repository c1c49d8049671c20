package app.ui;

import java.awt.Dialog;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Keeps the progress dialog up while the query runs: closing it reopens it unless the query was
 * canceled or has finished.
 */
class ReshowDialogListener extends WindowAdapter
{
 final ProgressBarDialog owner;
 
	ReshowDialogListener(ProgressBarDialog owner_) 
	{
		super();
		this.owner = owner_;
	}
	public void windowClosed(WindowEvent e)
	{
		Dialog dialog = (Dialog)e.getSource();
		// Re-show the dialog unless the query was canceled or has finished:
		if (!owner.query.cancelFlag.isCanceled() && !owner.query.resultsDone)
			dialog.setVisible(true);
	}
}
