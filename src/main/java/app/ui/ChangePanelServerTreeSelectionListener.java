/*
 * Queues a FlushTask on the event thread once the server tree's row selection settles; the task is
 * handed this listener.
 */
package app.ui;

import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ChangePanelServerTreeSelectionListener implements ListSelectionListener
{
    final ChangePanel owner;
    
    ChangePanelServerTreeSelectionListener(final ChangePanel owner) {
        this.owner = owner;
    }
    
    public void valueChanged(final ListSelectionEvent listSelectionEvent) {
        // Skips intermediate events while the selection is still adjusting, and defers the flush
        // until current event handling finishes.
        if (!listSelectionEvent.getValueIsAdjusting()) {
            // Each settled change queues its own task, so several quick changes queue several
            // flushes.
            SwingUtilities.invokeLater(new FlushTask(ChangePanelServerTreeSelectionListener.this));
        }
    }
}
