/*
 * Swing document for a numeric text field that accepts an insertion only when the resulting full
 * text parses as an int, and beeps otherwise. Initial text given to a constructor is inserted
 * through the same check.
 */
package app.ui;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class NumericDocument extends PlainDocument {
    final NumericTextField context;

    public NumericDocument(final NumericTextField context) {
        super();
        this.context = context;
    }

    public NumericDocument(final NumericTextField context, final int n) {
        this(context, String.valueOf(n));
    }

    public NumericDocument(final NumericTextField context, final String s) {
        super();
        this.context = context;
        try {
            // Initial text that is not an integer is refused with a beep, leaving the document
            // empty; a bad offset is ignored.
            this.insertString(0, s, null);
        } catch (BadLocationException ex) {
        }
    }

    @Override
    public void insertString(final int n, final String str, final AttributeSet set) throws BadLocationException {
        if (str == null) {
            return;
        }
        // Builds the text as it would look after the insertion, e.g. "12" with "5" inserted at
        // offset 1 becomes "152", so the whole value is checked rather than only the inserted
        // piece.
        final int length = getLength();
        String s = null;
        if (length == 0) {
            s = str;
        } else {
            final String text = this.getText(0, length);
            final StringBuilder sb = new StringBuilder(text);
            sb.insert(n, str);
            s = sb.toString();
        }
        try {
            // Rejects anything Integer.parseInt refuses: letters, a lone "-", an empty insert into
            // an empty field, or a value beyond the int range such as "3000000000".
            Integer.parseInt(s);
            super.insertString(n, str, set);
        } catch (NumberFormatException ex) {
            Toolkit.getDefaultToolkit().beep();
        }
    }
}
