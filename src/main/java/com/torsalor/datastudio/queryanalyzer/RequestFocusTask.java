/*
 * Wraps a component in a Runnable that calls requestFocus on it, so a focus request can be handed
 * over and run later.
 */
package com.torsalor.datastudio.queryanalyzer;

import javax.swing.JComponent;

final class RequestFocusTask implements Runnable {
    final JComponent component;
    
    RequestFocusTask(JComponent component) {
        this.component = component;
    }

    @Override
    public void run() {
        component.requestFocus();
    }
}
