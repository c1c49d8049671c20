/*
 * Swing action with a name and an icon that calls closeWindow on its DerbyServiceManagerFrame each
 * time it fires.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * Closes the owning window. The event itself is not used.
 */
class DerbyServiceManagerFrameCloseAction extends AbstractAction {
    final DerbyServiceManagerFrame window;

    DerbyServiceManagerFrameCloseAction(DerbyServiceManagerFrame window, String name, Icon icon) {
        super(name, icon);
        this.window = window;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        this.window.closeWindow();
    }
}
