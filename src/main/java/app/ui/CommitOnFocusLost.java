/*
 * Focus listener for a HistoryToolBar that calls validateMaxHistory when focus leaves, but only
 * while the panel's loading flag is set.
 */
package app.ui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class CommitOnFocusLost extends FocusAdapter {
	final HistoryToolBar panel;

	CommitOnFocusLost(HistoryToolBar panelx) {
		this.panel = panelx;
	}

	public void focusLost(FocusEvent e) {
		if (this.panel.loading) {
			this.panel.validateMaxHistory();
		}

	}
}
