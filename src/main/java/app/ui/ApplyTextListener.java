/*
 * Adapts an action event to SearchTextListener.applyText; the event itself is ignored.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyTextListener implements ActionListener {
    final SearchTextListener listener;

    ApplyTextListener(SearchTextListener listener) {
        this.listener = listener;
    }

    public void actionPerformed(ActionEvent e) {
        listener.applyText();
    }
}
