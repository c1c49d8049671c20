/*
 * Holds the selection listener and, when run, reaches through that listener's owner field to call
 * refresh on the SecurityManagerPanel.
 */
package app.ui;

/**
 * Calls refresh on the listener's owner. It is meant to be queued as a Runnable.
 */
class SecurityManagerPanelRefreshRunnable implements Runnable {
   final SecurityManagerPanelTreeTableSelectionListener owner;

   SecurityManagerPanelRefreshRunnable(SecurityManagerPanelTreeTableSelectionListener owner) {
      this.owner = owner;
   }

   public void run() {
      this.owner.owner.refresh();
   }
}
