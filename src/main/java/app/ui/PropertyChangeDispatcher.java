/*
 * Listens for property changes and, for each event, queues a RefreshRunnable4 on the Swing event
 * thread without reading the event. The runnable gets this dispatcher, through which the owner can
 * be reached.
 */
package app.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.SwingUtilities;

class PropertyChangeDispatcher
    implements PropertyChangeListener
{

    PropertyChangeDispatcher( DiffColorProvider diffcolorprovider )
    {
        super();
        owner = diffcolorprovider;
    }

    public void propertyChange( PropertyChangeEvent event )
    {
        SwingUtilities.invokeLater( new RefreshRunnable4( this ) );
    }

    final DiffColorProvider owner;
}
