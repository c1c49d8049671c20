/*
 * Runnable that passes one stored ChangeEvent to the listener held by an EdtChangeListener,
 * catching and discarding any exception the listener throws.
 */
package app.ui;

import javax.swing.event.ChangeEvent;

class StateChangeTask implements Runnable
{
    final EdtChangeListener source;
    final ChangeEvent event;

    StateChangeTask(final EdtChangeListener source, final ChangeEvent event)
    {
        this.source = source;
        this.event = event;
    }

    @Override
    public void run()
    {
        try
        {
            source.listener.stateChanged(event);
        }
        catch (final Exception ex)
        {
        }
    }
}
