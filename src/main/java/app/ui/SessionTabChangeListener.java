/*
 * When the session detail tabs change, tab index 2 triggers loadOpenCursors and index 3 triggers
 * loadSelectedSessionCursors. Selecting any other tab does nothing.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SessionTabChangeListener
    implements ChangeListener
{
    SessionTabChangeListener(DbaSessionPanel dbasessionpanel)
    {
        owner = dbasessionpanel;
    }

    @Override
    public void stateChanged(ChangeEvent changeevent)
    {
        switch(owner.detailTabs.getSelectedIndex())
        {
        case 2:
            owner.loadOpenCursors();
            break;

        case 3:
            owner.loadSelectedSessionCursors();
            break;
        }
    }

    final DbaSessionPanel owner;
}
