/*
 * Runnable that requests keyboard focus for a component stored at construction, alongside the
 * OpenQueryAnalyzerAction host; running it again requests focus again.
 */
package app.ui;

import javax.swing.JComponent;

/**
 * Requests focus for the stored component each time it runs.
 */
class OpenQueryAnalyzerActionFocusRequestRunnable implements Runnable {
    final JComponent component;
    final OpenQueryAnalyzerAction host;

    OpenQueryAnalyzerActionFocusRequestRunnable(OpenQueryAnalyzerAction host, JComponent component) {
        this.host = host;
        this.component = component;
    }

    @Override
    public void run() {
        this.component.requestFocus();
    }
}
