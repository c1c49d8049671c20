/*
 * Ties the server class selector to its dialog. Swing fires item events for both deselection and
 * selection, so one change of choice can re-evaluate the Sybase option state twice.
 */
package app.ui;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ServerClassItemListener implements ItemListener {
    final RemoteServerDialog owner;

    ServerClassItemListener(final RemoteServerDialog dialog) {
        owner = dialog;
    }

    @Override
    public void itemStateChanged(final ItemEvent e) {
        // A change of server class enables or disables the Sybase options; "local" disables them.
        owner.updateSybaseOptionsState();
    }

}
