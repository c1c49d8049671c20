package app.ui;

import javax.swing.JComponent;

/**
 * Requests focus for the stored component whenever this task is run.
 */
final class FocusRequestTask8 implements Runnable {

        final JComponent component;

        FocusRequestTask8(JComponent component) {
            this.component = component;
        }
        
        @Override
        public void run() {
            component.requestFocus();
        }
        
    }
