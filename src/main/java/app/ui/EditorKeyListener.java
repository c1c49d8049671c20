/*
 * Key listener whose effect depends on what the owning EditorKeyHandler's targetComponent holds at
 * the moment Enter is pressed; requestFocusInWindow moves focus only within the same window.
 */
package app.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Enter in the combo box's editor hands the focus back to the component set on it, as Enter does
 * in a linked text field. Nothing happens while no component is set.
 */
class EditorKeyListener extends KeyAdapter
{
    final EditorKeyHandler combo;

    EditorKeyListener(EditorKeyHandler combo)
    {
        this.combo = combo;
    }

    @Override
    public void keyPressed(KeyEvent e)
    {
        if (e.getKeyCode() == KeyEvent.VK_ENTER && combo.targetComponent != null)
            combo.targetComponent.requestFocusInWindow();
    }
}
