/*
 * A key listener on the editor's text component. It reacts only to key presses, and on a matching
 * key it consumes the event and then passes it to editor.forwardKeyEvent.
 */
package app.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

/**
 * Hands the cell navigation keys of a TextCellEditor's text component to the table being edited:
 * Tab always, and Enter from a one-line field. A text area keeps Enter for its new lines.
 */
class TextAreaKeyListener extends KeyAdapter {
    final TextCellEditor editor;
    final JTextComponent text;

    TextAreaKeyListener(TextCellEditor editor, JTextComponent text) {
        this.editor = editor;
        this.text = text;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        int key = e.getKeyCode();
        if (key == KeyEvent.VK_TAB || (key == KeyEvent.VK_ENTER && text instanceof JTextField)) {
            // The event is consumed before it is forwarded, so later handlers of this same press
            // see it as already used.
            e.consume();
            editor.forwardKeyEvent(e);
        }
    }
}
