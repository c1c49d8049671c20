/*
 * Finishes a directory scan. When the worker did not succeed or has finished, it notifies
 * completion and either reshows the diff dialog's selection panel after a restart or disposes the
 * dialog. Otherwise it shows the results, warning first if the status list is visible.
 */
package app.ui;

import javax.swing.JOptionPane;

class ScanCompletionTask implements Runnable {
	final ProcessWorker owner;

	ScanCompletionTask(ProcessWorker worker) {
		owner = worker;
	}

	@Override
	public void run() {
		if (!owner.succeeded || owner.finished) {
			final DirDiffDialog resultDialog = owner.task.getViewContext();
			owner.notifyDone();
			if (owner.restarted) {
				resultDialog.setVisible(true);
				resultDialog.showSelectionPanel();
			} else if (resultDialog != null) {
				resultDialog.dispose();
			}
			return;
		}
		// Warn only when the status list shows messages; the results are shown either way.
		if (owner.task.getStatusScroll().isVisible())
			JOptionPane.showMessageDialog(this.owner.task,
					Messages.get("DirStructureGenerator.Msg-ScanFailed",
							"There were errors scanning directory structure."),
					Messages.get("DirStructureGenerator.OptionPaneTitle-ScanFailed", "Processing Errors"),
					JOptionPane.WARNING_MESSAGE);
		owner.task.showResults();
	}
}
