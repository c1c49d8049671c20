/*
 * Passes an action event on to the owning HistoryToolBar's onAutoArchiveToggled, but only while
 * the toolbar's loading flag is true; at any other time the event is ignored.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ConditionalActionListener implements ActionListener
{
    ConditionalActionListener(HistoryToolBar owner)
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        if (owner.loading)
        {
            owner.onAutoArchiveToggled();
        }
    }

    final HistoryToolBar owner;
}
