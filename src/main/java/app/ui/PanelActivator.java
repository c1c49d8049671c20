/*
 * Runnable that focuses a component of the storage manager. It only calls requestFocus, so it must
 * run after the component is showing.
 */
package app.ui;

import javax.swing.JComponent;

class PanelActivator implements Runnable
{
    /**
     * Stored with the component. run uses only the component.
     */
    private final DbaToolsStorageManagerAction owner;
    final JComponent component;

    PanelActivator(final DbaToolsStorageManagerAction owner,
                   final JComponent component)
    {
        this.owner = owner;
        this.component = component;
    }

    /**
     * Requests focus for the new storage panel once it has been added, as StorageManagerActionFocusRequestTask
     * does for StorageManagerAction.
     */
    public void run()
    {
        this.component.requestFocus();
    }
}
