/*
 * Keeps one FileDialogHost for its whole life, so every control that registers this listener
 * refreshes that same host's status.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action to the host's refreshStatus; the event is ignored.
 */
class FileDialogHostRefreshStatusListener implements ActionListener
{

    final FileDialogHost target;


    FileDialogHostRefreshStatusListener(FileDialogHost host)
    {
      target = host;
    }

    @Override
    public
    void actionPerformed(ActionEvent actionevent)
    {
        target.refreshStatus();
    }
}
