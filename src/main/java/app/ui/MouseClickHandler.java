/*
 * Forwards tab mouse events to a WorkspaceFrame. With Control held it calls onActivate, otherwise
 * it calls onDeactivate, and in both cases it then marks the event consumed.
 */
package app.ui;

import java.awt.event.MouseEvent;

class MouseClickHandler extends CloseModeDocumentPane {
    final WorkspaceFrame handler;

    /**
     * handler receives the activate and deactivate calls, while window is passed only to the
     * superclass constructor.
     */
    MouseClickHandler(WorkspaceFrame handler, WorkspaceFrame window)  {
        super(window); 
        this.handler = handler;
    }

    // call-back for mouse clicks
    @Override
    public void onTabMouse(MouseEvent e)  {
        int modifiers = e.getModifiers();
        boolean control = ((modifiers & MouseEvent.CTRL_MASK) != 0);
        boolean alt = ((modifiers & MouseEvent.ALT_MASK) != 0);
        boolean shift = ((modifiers & MouseEvent.SHIFT_MASK) != 0);

        if (control) {
            handler.onActivate();
        }
        else {
            handler.onDeactivate();
        }
        e.consume();
    }
}
