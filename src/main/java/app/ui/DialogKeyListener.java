/*
 * Adds keyboard shortcuts to the print dialog: Escape calls onCancel and Enter calls onOk, both on
 * key press. Key release and typed events are ignored.
 */
package app.ui;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class DialogKeyListener
    implements KeyListener
{
    final PrintDialog dialog;

    DialogKeyListener(
        final PrintDialog dialog)
    {
        this.dialog = dialog;
    }

    public void keyPressed(final KeyEvent e)
    {
        if (e.getKeyCode() == KeyEvent.VK_ESCAPE)
            dialog.onCancel();
        else if (e.getKeyCode() == KeyEvent.VK_ENTER)
            dialog.onOk();
    }

    public void keyReleased(final KeyEvent e)
    {
    }

    public void keyTyped(final KeyEvent e)
    {
    }
}
