package app.ui;

import javax.swing.JOptionPane;

/**
 * Shows the low-memory error dialog over the owner's debug panel window. The caller chooses
 * the thread that runs it.
 */
class LowMemoryNotifier implements Runnable {
    final ScriptRunThread owner;

    LowMemoryNotifier(ScriptRunThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        DialogUtils.showMessageWithTitle(
                owner.window,
                Messages.get("DebuggeeThread.dlgLowMemoryMsg", "Very Low On Memory. Unable to display resultset.\n" + "Increase memory capacity and restart application as described in text results."),
                Messages.get("DebuggeeThread.dlgLowMemoryTitle", "Low On Memory"),
                JOptionPane.ERROR_MESSAGE);
    }
}
