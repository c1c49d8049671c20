/*
 * Reacts to selection changes in the security panel by queuing a refresh task on the Swing event
 * thread. Events that report getValueIsAdjusting, such as those fired during a mouse drag, are
 * skipped, so each finished change queues one refresh.
 */
package app.ui;

import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class SelectionChangeHandler implements ListSelectionListener
{
    final MssqlSecurityPanel owner;

    SelectionChangeHandler(MssqlSecurityPanel owner)
    {
        this.owner = owner;
    }

    public void valueChanged(ListSelectionEvent e)
    {
        if (!e.getValueIsAdjusting())
        {
            // run after the current selection event has been handled
            SwingUtilities.invokeLater(new SelectionChangeHandlerRefreshTask(this));
        }
    }
}
