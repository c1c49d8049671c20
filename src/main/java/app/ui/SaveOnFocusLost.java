/*
 * Focus listener that saves the HistoryToolBar's properties when focus leaves, but only while its
 * loading flag is set.
 */
package app.ui;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class SaveOnFocusLost extends FocusAdapter {
	final HistoryToolBar panel;

	SaveOnFocusLost(HistoryToolBar panelx) {
		this.panel = panelx;
	}

	public void focusLost(FocusEvent e) {
		if (this.panel.loading) {
			this.panel.saveProperties();
		}
	}
}
