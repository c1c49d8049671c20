/*
 * Key listener tied to one LinkedTextField. It reads the field's associatedComponent on every
 * Enter press, so changing the link takes effect without replacing the listener.
 */
package app.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Enter in a linked text field hands the focus back to the component it is linked to, such as the
 * table its value applies to. Nothing happens while no component is linked.
 */
class LinkedTextKeyListener extends KeyAdapter
{
    final LinkedTextField field;

    LinkedTextKeyListener(LinkedTextField field)
    {
        this.field = field;
    }

    @Override
    public void keyPressed(KeyEvent e)
    {
        if (e.getKeyCode() == KeyEvent.VK_ENTER && field.associatedComponent != null)
            field.associatedComponent.requestFocusInWindow();
    }
}
