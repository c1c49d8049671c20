/*
 * Defers change events to the Swing event queue: stateChanged posts a StateChangeTask holding this
 * object and the event, which can read the pane and listener fields.
 */
package app.ui;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class EdtChangeListener
    implements ChangeListener
{

    EdtChangeListener(PaddedTabbedPane paddedtabbedpane, ChangeListener changelistener)
    {
        tabbedPane = paddedtabbedpane;
        listener = changelistener;
    }

    @Override
    public void stateChanged(ChangeEvent changeevent)
    {
        SwingUtilities.invokeLater(new StateChangeTask(this, changeevent));
    }

    final PaddedTabbedPane tabbedPane;
    final ChangeListener listener;
}
