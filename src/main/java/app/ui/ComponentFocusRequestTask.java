/*
 * Packages one requestFocus call as a Runnable, with the component captured at construction and
 * reused on every run.
 */
package app.ui;

import javax.swing.JComponent;

/**
 * Requests focus for the stored component whenever this task is run.
 */
final class ComponentFocusRequestTask implements Runnable {

        final JComponent component;

        ComponentFocusRequestTask(JComponent component) {
            this.component = component;
        }
        
        @Override
        public void run() {
            component.requestFocus();
        }
        
    }
