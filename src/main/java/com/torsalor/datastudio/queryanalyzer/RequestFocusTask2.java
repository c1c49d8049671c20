/*
 * Runnable that requests keyboard focus for the component it was built with whenever it is run.
 */
package com.torsalor.datastudio.queryanalyzer;

import javax.swing.JComponent;

final class RequestFocusTask2
implements Runnable {
    final JComponent component;

    RequestFocusTask2(JComponent jComponent) {
        this.component = jComponent;
    }

    @Override
    public void run() {
        this.component.requestFocus();
    }
}
