/*
 * List selection listener that queues a RefreshTaskRunnable built with itself once a selection
 * change has settled.
 */
package app.ui;

import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Refreshes the users panel when the list selection changes.
 */
class SecurityUsersPanelUserTreeSelectionListener implements ListSelectionListener {
  /**
   * Kept for the queued RefreshTaskRunnable, which receives this listener rather than the panel.
   */
  final SecurityUsersPanel panel;
  SecurityUsersPanelUserTreeSelectionListener(SecurityUsersPanel securityuserspanel) {
    super();
    panel = securityuserspanel;
  }
  public void valueChanged(ListSelectionEvent listselectionevent) {
    // Intermediate adjusting events are skipped. The refresh is queued to run later on the event
    // thread.
    if(!listselectionevent.getValueIsAdjusting())
      SwingUtilities.invokeLater(new RefreshTaskRunnable(this));
  }
}
