package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Show Changes of the affected paths menu: calls back to {@link SvnHistoryPanel#openPathDiff()}.
 */
class ForwardingActionListener8 implements ActionListener {
    final SvnHistoryPanel panel;

    ForwardingActionListener8(SvnHistoryPanel panel) {
        this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        panel.openPathDiff();
    }
}
