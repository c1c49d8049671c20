/*
 * A JScrollPane that wraps the view it is given and keeps a reference to the editor's text area.
 * Both focus request methods are redirected to that text area.
 */
package app.ui;

import java.awt.Component;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * The scroll pane that a text area TextCellEditor hands to the table as its editor component. The
 * table gives focus to the editor component, so the pane passes it on to the text area.
 */
class TextAreaScrollPane extends JScrollPane {
    final TextCellEditor editor;
    final JTextArea textArea;

    TextAreaScrollPane(TextCellEditor editor, Component view, JTextArea textArea) {
        super(view);
        this.editor = editor;
        this.textArea = textArea;
    }

    @Override
    public void requestFocus() {
        textArea.requestFocus();
    }

    @Override
    public boolean requestFocusInWindow() {
        // Returns the text area's own answer, so the caller learns whether focus can really move
        // there.
        return textArea.requestFocusInWindow();
    }
}
