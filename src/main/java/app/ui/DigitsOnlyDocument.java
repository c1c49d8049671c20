/*
 * Text document that strips every non-digit character from inserted text before handing the
 * remainder to the standard insert, so typed or pasted input keeps only digits.
 */
package app.ui;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Document that restricts the input to digits
 *
 */
public class DigitsOnlyDocument extends PlainDocument {

    @Override
    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
        if (str == null) {
            return;
        }
        // Digits are compacted to the front of the same array; for example "a1b2" leaves length 2
        // and inserts "12". Character.isDigit also accepts non-ASCII Unicode digits.
        char[] upper = str.toCharArray();
        int length = 0;
        for (int i = 0; i < upper.length; i++) {
            if (Character.isDigit(upper[i])) {
                upper[length++] = upper[i];
            }
        }
        super.insertString(offs, new String(upper, 0, length), a);
    }
}
