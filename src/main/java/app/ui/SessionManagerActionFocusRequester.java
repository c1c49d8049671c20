/*
 * Pairs a component with the session manager action it came from. Running it asks for focus on the
 * component, and run never reads owner.
 */
package app.ui;

import javax.swing.JComponent;

/**
 * Runnable that requests focus for the component when run, so the request can be deferred.
 */
class SessionManagerActionFocusRequester implements Runnable {
    final JComponent component;
    final SessionManagerAction owner;

    SessionManagerActionFocusRequester(SessionManagerAction sessionAction, JComponent component) {
        owner = sessionAction;
        this.component = component;
    }

    public void run() {
        this.component.requestFocus();
    }

}
