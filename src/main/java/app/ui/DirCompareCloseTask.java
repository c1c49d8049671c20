/*
 * Closes the workspace's active document tab and then asks, with localized text, whether to run
 * another directory compare. Yes resets the diff dialog to its selection step, clears the host
 * task's cancelled flag and shows the dialog again; No disposes the dialog.
 */
package app.ui;

import javax.swing.JOptionPane;

class DirCompareCloseTask implements Runnable
{
	final ProcessingTask host;

	DirCompareCloseTask(ProcessingTask pt) {
		host = pt;
	}

	@Override
	public void run() {
		WorkspaceFrame wf = host.context.getOwner();
		SchemaDiffDialog sdd = host.context.getDbContext();
		String activeTab = wf.getDocumentTabs().getActiveDocumentName();
		wf.getDocumentTabs().closeSingleDocument(activeTab);

		String sMessage = Messages.get("DDLGenerator.msgAnotherDiff", "Would you like to do another directory diff?");
		String sTitle = Messages.get("DDLGenerator.titleDirCompare", "Dir Compare");
		if (DialogUtils.showOptionDialog(wf, sMessage, sTitle, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
			sdd.resetToSelect();
			host.cancelled = false;
			sdd.setVisible(true);
			sdd.showSelectPage();
		} else {
			sdd.dispose();
		}
	}
}
