/*
 * Records one shortcut from key presses in a text field into a ShortcutPropertiesDialog's
 * _keyStroke and shows it as text. Backspace clears the shortcut, and bare modifier presses are
 * skipped, so the stroke is taken when a non-modifier key goes down with modifiers held.
 */
package com.torsalor.datastudio.tools.querybuilder;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;
import javax.swing.KeyStroke;

import app.ui.KeyBinding;

class KeyStrokeRecorder extends KeyAdapter
{
    final ShortcutPropertiesDialog owner;
 
    KeyStrokeRecorder(ShortcutPropertiesDialog owner)
    {
        this.owner = owner;
    }


    /**
     * Typed characters are consumed, so the field shows only the formatted stroke and never raw
     * input.
     */
    public void keyTyped (KeyEvent keyEvent)
    {
        keyEvent.consume ();
    }
    
    
    public void keyPressed (KeyEvent keyEvent)
    {
        // Escape is returned without being consumed, so it still reaches other listeners and
        // bindings.
        if (keyEvent.getKeyCode() == KeyEvent.VK_ESCAPE)
        {
            return;
        }

        keyEvent.consume ();

        // Ignore modifiers
        switch (keyEvent.getKeyCode())
        {
            case KeyEvent.VK_SHIFT:
            case KeyEvent.VK_CONTROL:
            case KeyEvent.VK_ALT:
            case KeyEvent.VK_ALT_GRAPH:
                 return;
        }

        // The event source must be a JTextField, or this cast throws ClassCastException.
        JTextField tf = (JTextField)keyEvent.getSource();

        if (keyEvent.getKeyCode() == KeyEvent.VK_BACK_SPACE)
        {
            owner._keyStroke = null;
            tf.setText ("");
        }
        else
        {
            KeyStroke ks = KeyStroke.getKeyStrokeForEvent(keyEvent);
            owner._keyStroke = ks;
            tf.setText (KeyBinding.toKeyStrokeString (owner._keyStroke));
        }
    }

}
