/*
 * Swing action that calls refreshAll on the connection tool panel it was built with each time it
 * fires, without reading the event.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class RefreshAllAction extends AbstractAction
{
    private ConnectionToolPanel target;

    public RefreshAllAction(ConnectionToolPanel connectiontoolpanel)
    {
        target = connectiontoolpanel;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent)
    {
        target.refreshAll();
    }
}
