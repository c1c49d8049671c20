package app.ui;

import javax.swing.JComponent;

class RequestFocusTask2 implements Runnable
{
    private final StorageManagerAction owner;
    final JComponent component;

    RequestFocusTask2(final StorageManagerAction owner,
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
