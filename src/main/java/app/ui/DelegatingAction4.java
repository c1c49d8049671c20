/*
 * Swing action that ignores the event and forwards every actionPerformed call to the ActionTarget
 * given at construction, so one target can serve key bindings and buttons.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DelegatingAction4 extends AbstractAction {

    final ActionTarget target;

    DelegatingAction4(ActionTarget actionTarget) {
        super();
        target = actionTarget;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        target.performAction();
    }
}
