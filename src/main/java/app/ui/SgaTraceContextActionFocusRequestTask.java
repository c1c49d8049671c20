/*
 * Pairs a component with the context action that owns it. run asks for focus on the component and
 * never reads owner.
 */
package app.ui;

import javax.swing.JComponent;

/**
 * Runnable wrapper so a focus request can be queued to run later.
 */
class SgaTraceContextActionFocusRequestTask implements Runnable {
    final JComponent component;
    final SgaTraceContextAction owner;

    SgaTraceContextActionFocusRequestTask(SgaTraceContextAction owner, JComponent component) {
        this.owner = owner;
        this.component = component;
    }

    public void run() {
        component.requestFocus();
    }
}
