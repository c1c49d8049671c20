/*
 * Forwards each change event it receives to the owning BufferPoolDialog by calling
 * syncFieldsFromSlider, ignoring the event's contents.
 */
package app.ui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ChangeRefresher implements ChangeListener {

    final BufferPoolDialog dialog;

    ChangeRefresher(BufferPoolDialog owner) {
        super();
        dialog = owner;
    }

    @Override
    public void stateChanged(ChangeEvent changeevent) {
        dialog.syncFieldsFromSlider();
    }
}
