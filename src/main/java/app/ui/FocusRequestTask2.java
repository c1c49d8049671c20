package app.ui;

import javax.swing.JComponent;

/**
 * Runnable wrapper so a focus request can be queued to run later.
 */
class FocusRequestTask2 implements Runnable {
    final JComponent component;
    final SgaTraceAction2 owner;

    FocusRequestTask2(SgaTraceAction2 owner, JComponent component) {
        this.owner = owner;
        this.component = component;
    }

    public void run() {
        component.requestFocus();
    }
}
