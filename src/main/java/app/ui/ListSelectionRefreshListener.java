/*
 * Waits until a list selection in the security panel has settled, then queues a refresh task on
 * the Swing event thread instead of running it inline.
 */
package app.ui;

import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ListSelectionRefreshListener implements ListSelectionListener {
    final MssqlSecurityPanel owner;

    ListSelectionRefreshListener(MssqlSecurityPanel mssqlsecuritypanel) {
        owner = mssqlsecuritypanel;
    }

    @Override
    public void valueChanged(ListSelectionEvent listselectionevent) {
        // Events still marked as adjusting, such as those during a drag, are skipped, so one task
        // runs per finished change.
        if (!listselectionevent.getValueIsAdjusting())
            SwingUtilities.invokeLater(new ListSelectionRefreshTask(this));
    }
}
