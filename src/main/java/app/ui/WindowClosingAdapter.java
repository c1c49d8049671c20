/*
 * Routes a window-closing event to the owning ApplicationFrame's requestClose method.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowClosingAdapter extends WindowAdapter {

    final ApplicationFrame owner;

    WindowClosingAdapter(ApplicationFrame owner) {
        this.owner = owner;
    }

    @Override
    public void windowClosing(WindowEvent event) {
        this.owner.requestClose();
    }

}
