package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forward calls from the listener to the invoker.
 */
class SvnHistoryPanelOpenListener implements ActionListener {
    /** The handler of the action call back. */
	final SvnHistoryPanel panel;

    /**
     * Creates an action listener that calls back to {@link SvnHistoryPanel#openPathAtRevision()}.
     * @param panel the object to handle the call back
     */
    SvnHistoryPanelOpenListener( SvnHistoryPanel panel ) {
        // The panel is fixed at construction, so one listener serves exactly one history panel.
        this.panel = panel;
    }

    /**
     * Calls {@link SvnHistoryPanel#openPathAtRevision()}.
     * @param evt the event object, ignored
     */
    public void actionPerformed( ActionEvent evt ) {
        // The event is not inspected. Every action makes the same call on the panel.
        this.panel.openPathAtRevision();
    }
}
