/*
 * Button listener bound to one commit panel. Every click asks that panel to discard its selected
 * file, and the event itself is never read.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Button handler that discards the file selected in the commit panel.
 */
class SvnCommitPanelDiscardListener implements ActionListener {
    final SvnCommitPanel target;
    SvnCommitPanelDiscardListener(SvnCommitPanel panel) {
        target = panel;
    }
    public void actionPerformed(ActionEvent ae) {
        target.discardSelectedFile();
    }
}
