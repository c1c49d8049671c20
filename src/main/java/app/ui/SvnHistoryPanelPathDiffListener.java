/*
 * Listener bound to one history panel. Every action event, whatever its source, calls openPathDiff
 * on that panel, and the event is otherwise ignored.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Show Changes of the affected paths menu: calls back to {@link SvnHistoryPanel#openPathDiff()}.
 */
class SvnHistoryPanelPathDiffListener implements ActionListener {
    final SvnHistoryPanel panel;

    SvnHistoryPanelPathDiffListener(SvnHistoryPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        panel.openPathDiff();
    }
}
