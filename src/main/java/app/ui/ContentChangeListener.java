/*
 * Reloads the session statement of its DbaSessionPanel on every change event, whatever the event
 * carries.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ContentChangeListener
    implements ChangeListener
{

    ContentChangeListener(DbaSessionPanel dbasessionpanel)
    {
        owner = dbasessionpanel;
    }

    @Override
    public void stateChanged(ChangeEvent changeevent)
    {
        owner.loadSessionStatement();
    }

    final DbaSessionPanel owner;
}
