/*
 * Runnable holding a component and its StorageManagerAction; running it asks the component for
 * focus, so the request happens whenever the runner schedules it.
 */
package app.ui;

import javax.swing.JComponent;

class StorageManagerActionFocusRequestTask implements Runnable
{
    private final StorageManagerAction owner;
    final JComponent component;

    StorageManagerActionFocusRequestTask(final StorageManagerAction owner,
                      final JComponent component)
    {
        this.owner = owner;
        this.component = component;
    }

    /**
     * Requests focus for the component whenever this task is run.
     */
    public void run()
    {
        this.component.requestFocus();
    }
}
