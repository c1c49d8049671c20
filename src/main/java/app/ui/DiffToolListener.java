/*
 * Forwards an action to a main-frame ActionHandler as a synthetic TOOLS_TAB_DIFF command whose
 * source is the host reached through the popup customizer. The handler is created once, in the
 * constructor. An IllegalArgumentException is printed and not passed on.
 */
package app.ui;

import com.torsalor.datastudio.mainframe.ActionHandler;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DiffToolListener implements ActionListener {

	public void actionPerformed(ActionEvent event) {
			try {
				ActionEvent evt = new ActionEvent(owner.owner.host, 0, "TOOLS_TAB_DIFF");
				actionHandler.actionPerformed(evt);
			} catch (IllegalArgumentException rte) {
				rte.printStackTrace();
			}

	}

	ActionHandler actionHandler;
	final CloseModeDocumentPanePopupCustomizer owner;

	DiffToolListener(CloseModeDocumentPanePopupCustomizer examplecontext) {
		owner = examplecontext;
		actionHandler = new ActionHandler(owner.owner.host);
	}
}
