package app.ui;

import javax.swing.JComponent;

/**
 * Requests focus for the stored component each time it runs.
 */
class FocusRequestRunnable2 implements Runnable {
    final JComponent component;
    final OpenQueryAnalyzerAction host;

    FocusRequestRunnable2(OpenQueryAnalyzerAction host, JComponent component) {
        this.host = host;
        this.component = component;
    }

    @Override
    public void run() {
        this.component.requestFocus();
    }
}
