/*
 * Text field that keeps the LimitedDocument set at construction and ignores later setDocument
 * calls.
 */
package app.ui;

import javax.swing.JTextField;
import javax.swing.text.Document;

public class FixedLengthTextField extends JTextField {

    public FixedLengthTextField(int length) {
        super.setDocument(new LimitedDocument(this, length));
    }

    @Override
    public void setDocument(Document doc) {
    }

}
