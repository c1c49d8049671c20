package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Button handler that discards the file selected in the commit panel.
 */
class ButtonActionListener3 implements ActionListener {
    final SvnCommitPanel target;
    ButtonActionListener3(SvnCommitPanel panel) {
        target = panel;
    }
    public void actionPerformed(ActionEvent ae) {
        target.discardSelectedFile();
    }
}
