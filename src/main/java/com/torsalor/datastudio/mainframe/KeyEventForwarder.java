/*
 * A KeyAdapter that must be attached to components outside the main frame with
 * addKeyListenerRecursive. It turns each unconsumed key press into a copy aimed at the frame's
 * root pane and runs that frame's key bindings on it.
 */
package com.torsalor.datastudio.mainframe;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Hands key presses from components shown outside the main frame, such as a floating tree or
 * detail view, to the main frame's key bindings, so its menu shortcuts work there too.
 */
public class KeyEventForwarder extends KeyAdapter {
    private final JFrame frame;

    public KeyEventForwarder(JFrame frame) {
        this.frame = frame;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        // Inside the main frame its own bindings already see the key.
        if (e.isConsumed() || SwingUtilities.getWindowAncestor(e.getComponent()) == frame)
            return;
        // The copy is aimed at the root pane because processKeyBindings looks bindings up from the
        // event's own component. The original component would never find the main frame's
        // bindings.
        KeyEvent forwarded = new KeyEvent(frame.getRootPane(), e.getID(), e.getWhen(), e.getModifiers(),
            e.getKeyCode(), e.getKeyChar(), e.getKeyLocation());
        // The original is consumed only when a binding acted, so keys the frame does not bind
        // still reach the component where they were typed.
        if (SwingUtilities.processKeyBindings(forwarded))
            e.consume();
    }

    /**
     * Adds the listener to the component and to every component inside it.
     */
    public static void addKeyListenerRecursive(Component component, KeyListener listener) {
        // The listener reaches only components present at this moment. Children added later need
        // another call.
        component.addKeyListener(listener);
        if (component instanceof Container) {
            for (Component child : ((Container) component).getComponents())
                addKeyListenerRecursive(child, listener);
        }
    }
}
