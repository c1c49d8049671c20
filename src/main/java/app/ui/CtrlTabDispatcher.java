/*
 * Intercepts Ctrl+Tab presses across the application and hands them to the nearest enclosing
 * ProgressListener of the component that received the key. With Shift held it calls onSuccess;
 * otherwise it calls onFailure. dispatchKeyEvent only starts receiving events after install has
 * registered this object with the current keyboard focus manager.
 */
package app.ui;

import java.awt.Component;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;

public class CtrlTabDispatcher implements KeyEventDispatcher
{
    public CtrlTabDispatcher()
    {
    }

    public boolean dispatchKeyEvent(KeyEvent ke)
    {
        boolean consumed = false;
        // Only the KEY_PRESSED event qualifies, so one press gives exactly one callback and the
        // matching release is ignored.
        if (ke.getKeyCode() == KeyEvent.VK_TAB && ke.getID() == KeyEvent.KEY_PRESSED && ke.isControlDown())
        {
            ProgressListener dialog = (ProgressListener)GuiUtils.findAncestorOfClass(ProgressListener.class, (Component)ke.getSource());
            if (dialog != null)
            {
                if (ke.isShiftDown())
                {
                    dialog.onSuccess();
                }
                else
                {
                    dialog.onFailure();
                }
                // Consuming the event and returning true ends further dispatching of it; when no
                // ProgressListener ancestor exists, false is returned and the key passes through
                // untouched.
                ke.consume();
                consumed = true;
            }
        }
        return consumed;
    }

    public void install()
    {
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(this);
    }

}
