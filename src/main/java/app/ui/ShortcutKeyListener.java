/*
 * Captures a keystroke for a key-binding text field. Each key press other than Escape or a lone
 * modifier becomes the owner's binding and is shown in the field, and Backspace clears the
 * binding; every press that gets that far ends with owner.refreshConflicts.
 */
package app.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;
import javax.swing.KeyStroke;

class ShortcutKeyListener extends KeyAdapter
{
    final KeyBindingDialog owner;

    ShortcutKeyListener (KeyBindingDialog owner)
    {
        this.owner = owner;
    }


    @Override
    public void keyTyped (KeyEvent e)
    {
        // swallow events that aren't caught by keyPressed()
        e.consume ();
    }


    @Override
    public void keyPressed (KeyEvent e)
    {
        // Escape returns before consume, so other listeners still receive it.
        if (e.getKeyCode () == KeyEvent.VK_ESCAPE)
            return;

        e.consume ();

        switch (e.getKeyCode ())
        {
            // A modifier pressed on its own is consumed but otherwise ignored until the key it
            // modifies arrives with it.
            case KeyEvent.VK_SHIFT:
            case KeyEvent.VK_CONTROL:
            case KeyEvent.VK_ALT:
            case KeyEvent.VK_ALT_GRAPH:
                return;
        }

        JTextField tf = (JTextField) e.getSource ();

        if (e.getKeyCode () == KeyEvent.VK_BACK_SPACE)
        {
            owner.binding.setKeyStroke (null);
            tf.setText ("");
        }
        else
        {
            KeyStroke ks = KeyStroke.getKeyStrokeForEvent (e);
            owner.binding.setKeyStroke (ks);
            tf.setText (owner.binding.toKeyStrokeString ());
        }

        owner.refreshConflicts ();
    }
}
