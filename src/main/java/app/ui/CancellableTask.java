/*
 * Contract for a task that can run synchronously or asynchronously, be cancelled, and expose an
 * AWT component.
 */
package app.ui;

import java.awt.Component;

public interface CancellableTask
{
    public boolean isAsynchronous();

    public void execute();

    public void cancel();

    public Component getComponent();
}
