/*
 * Text area capped at maxLength characters. append adds the text, then deletes from the start
 * whatever is over the cap.
 */
package app.ui;

import javax.swing.JTextArea;

/**
 * Text area that keeps only the last maxLength characters: appending beyond that drops the
 * oldest text.
 */
public class MaxLengthTextArea extends JTextArea {
    private final int maxLength;

    public MaxLengthTextArea(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public void append(String str) {
        super.append(str);
        // Example: maxLength 100, 95 characters held, append 10. The excess is 5, so the first 5
        // characters are deleted.
        int excess = getDocument().getLength() - maxLength;
        if (excess > 0)
            replaceRange("", 0, excess);
    }
}
