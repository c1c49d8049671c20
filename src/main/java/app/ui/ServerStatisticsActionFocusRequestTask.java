/*
 * Holds a component and the statistics action it belongs to, and asks for focus on the component
 * each time it is run; run never reads owner.
 */
package app.ui;

import javax.swing.JComponent;

/**
 * Runnable wrapper so that a focus request can be run later.
 */
class ServerStatisticsActionFocusRequestTask implements Runnable
{
    final JComponent component;
    final ServerStatisticsAction owner;
    
    ServerStatisticsActionFocusRequestTask(final ServerStatisticsAction action, final JComponent aComponent) {
        this.owner = action;
        this.component = aComponent;
    }
    
    @Override
    public void run() {
        // requestFocus only asks for focus. It does not guarantee the component receives it.
        this.component.requestFocus();
    }
}
