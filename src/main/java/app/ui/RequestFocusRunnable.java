/*
 * Runnable that asks the given component for keyboard focus when run, so focus can be requested
 * later from a queued task.
 */
package app.ui;

import javax.swing.JComponent;

class RequestFocusRunnable implements Runnable {
    final JComponent component;
    final SchemaSyncScriptBuilder context;

    RequestFocusRunnable(SchemaSyncScriptBuilder context, JComponent component) {
        this.context = context;
        this.component = component;
    }

    public void run() {
        component.requestFocus();
    }
}
