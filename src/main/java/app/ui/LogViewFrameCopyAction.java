/*
 * A Swing action that asks the owning LogViewFrame to copy its events each time it fires from a
 * button, menu item or key binding.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

class LogViewFrameCopyAction extends AbstractAction {
    LogViewFrameCopyAction(LogViewFrame owner, String label, Icon copyIcon) {
        // The label and icon become the action's NAME and SMALL_ICON values, which components
        // built from it display.
        super(label, copyIcon);
        this.owner = owner;
    }

    /**
     * Copies the owner's events. The label and icon are supplied by the caller.
     */
    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        owner.copyEvents();
    }

    final LogViewFrame owner;
}
