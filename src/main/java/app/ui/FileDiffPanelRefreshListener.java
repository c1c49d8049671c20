/*
 * Connects a diff panel's refresh control to the tree refresh: each action builds a new
 * RefreshTreeAction and runs it against the frame of the view that holds the panel's callback.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This is the listener that triggers a refresh.
 */
class FileDiffPanelRefreshListener implements ActionListener
{
    final FileDiffPanel panel;

    /**
     * Simple constructor to save a reference to our file diff panel so that we can manipulate it.
     * 
     * @param panel a non-null FileDiffPanel object.
     */
    FileDiffPanelRefreshListener(FileDiffPanel panel)
    {
        this.panel = panel;
    }

    /**
     * Runs the refresh action on the frame that contains the panel.
     * 
     * @param evt an ActionEvent.
     */
    @Override
    public void actionPerformed(ActionEvent evt)
    {
        // A new action is created for each event, so nothing carries over from earlier refreshes;
        // the event given to it names this listener as its source.
        RefreshTreeAction refresh = new RefreshTreeAction();
        ActionEvent dummy = new ActionEvent(this, 0, "Refresh");
        // The callback's parent must be a DiffPanelView, or this cast throws a ClassCastException. The
        // synthetic event carries only the Refresh command.
        refresh.performAction(((DiffPanelView)panel.callback.getParent()).getFrame(), dummy);
    }
}
