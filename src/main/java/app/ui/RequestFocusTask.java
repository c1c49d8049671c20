/*
 * Runnable that calls requestFocus on the stored component each time it runs.
 */
package app.ui;

import javax.swing.JComponent;

class RequestFocusTask implements Runnable {
    final JComponent component;
    final AppAction owner;

    RequestFocusTask(final AppAction owner, final JComponent component) {
        this.owner = owner;
        this.component = component;
    }

    @Override
    public void run() {
        this.component.requestFocus();
    }
}
