/*
 * A Runnable that ends an archive search in the owning thread's progress dialog. If no dialog
 * exists, it does nothing. When the owner asked to be notified, it first shows a
 * search-interrupted message. The message is drawn in the configured error colours if result
 * message coloring is on, and as plain status text if not. It then marks the search finished and
 * updates the search UI.
 */
package app.ui;

import com.torsalor.datastudio.options.OptionSettings;
import com.torsalor.datastudio.options.OptionSettingsDefaults;

import java.awt.Color;

class SearchStatusUpdater
		implements Runnable {

	public void run() {
		if (owner.progressDialog != null) {
			if (owner.notifyWhenDone) {
				// For example, resultCount 40 and sizeLimit 100 give "Search Results: 40 out of
				// 100 entries [Search Interrupted]".
				String statusMessage =
						Messages.getFormatted("ArchiveSearchThread.Msg-SearchResultsInterrupted",
						                      "Search Results: {0} out of {1} entries [Search Interrupted]",
						                      Integer.valueOf(resultCount),
						                      Integer.valueOf(owner.sizeLimit));
				if (OptionSettings.getPropertyBool("results.messagecoloring.enabled", false)) {
					Color bgr = OptionSettings.getPropertyColor("results.messagecoloring.errorbgr", OptionSettingsDefaults.RESULTS_MESSAGE_COLORING_ERROR_BACKGROUND);
					Color fgr = OptionSettings.getPropertyColor("results.messagecoloring.errorfgr", OptionSettingsDefaults.RESULTS_MESSAGE_COLORING_ERROR_FOREGROUND);
					owner.progressDialog.setStatusMessage(statusMessage, bgr, fgr);
				} else {
					owner.progressDialog.setStatusText(statusMessage);
				}
			}
			// Runs whether or not a message was shown, so the dialog leaves its searching state in
			// both cases.
			owner.progressDialog.finishSearch();
			owner.progressDialog.updateSearchUi(true);
		}
	}

	final int resultCount;
	final ArchiveSearchThread owner;

	/**
	 * i becomes resultCount, the first number in the status message.
	 */
	SearchStatusUpdater(ArchiveSearchThread archivesearchthread, int i) {
		owner = archivesearchthread;
		resultCount = i;
	}
}
