/*
 * Document for an editable combo box that turns typing into search and selection rather than free
 * editing. While combo.selectingItem is set, both edit methods return without changing anything.
 * In popup mode, remove only moves the caret. insertString keeps the typed text and then, in
 * suspended or strict mode, looks the whole text up in the combo's searchable list and swaps in an
 * element's string through setText.
 */
package app.ui;

import javax.swing.UIManager;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class CompletionDocument extends PlainDocument {

    final ComboBoxSearchSupport combo;
    
    protected CompletionDocument(ComboBoxSearchSupport c) {
        combo = c;
    }

    @Override
    public void remove(int offset, int length) throws BadLocationException {
        if (combo.selectingItem) {
            return;
        }

        // No characters are deleted in popup mode: with the popup visible, a deletion at offset 3
        // only moves the caret to 2, and at offset 0 the look and feel gives error feedback.
        if (combo.showPopup) {

            if(offset > 0){
                if(combo.popupVisible){
                    offset--;
                }
            }else{
                UIManager.getLookAndFeel().provideErrorFeedback(combo.textComponent);
            }

            combo.moveCaret(offset);

        } else {
            super.remove(offset, length);
        }
    }

    @Override
    public void insertString(int offset, String str, AttributeSet a) throws BadLocationException {
        if (combo.selectingItem) {
            return;
        }

        super.insertString(offset, str, a);

        if (combo.isSuspended() || combo.isStrict()) {
            String content = getText(0, getLength());
            int index = combo.getSearchable().findFromCursor(content);
            
            // A match selects that element, and the caret lands just after the typed characters.
            if (index != -1) {
                Object selected = combo.getSearchable().getElementAt(index);
                combo.setSelectedItem(selected);
                setText(combo.getSearchable().convertElementToString(selected));
                combo.moveCaret(offset + str.length());
            } 
            else if (combo.isStrict()) {
                int selected = combo.getSearchable().getSelectedIndex();
                // With nothing selected and a non-empty list, the first element is selected and
                // its string becomes the text to restore.
                if (selected == -1 && combo.getSearchable().getElementCount() > 0) {
                    selected = 0;
                    combo.getSearchable().setSelectedIndex(0, false);
                }
                if (selected != -1) {
                    Object value = combo.getSearchable().getElementAt(selected);
                    // shift plus str.length() equals offset, so the caret goes back to where the
                    // rejected text was typed; for example, offset 5 with "x" gives shift 4 and
                    // caret 5.
                    int shift = offset - str.length();
                    UIManager.getLookAndFeel().provideErrorFeedback(combo.textComponent);
                    setText(combo.getSearchable().convertElementToString(value));
                    combo.moveCaret(shift + str.length());
                }
            }
        }
    }

    protected void setText(String text) {
        try {
            if (combo.isStrictCompletion()) {
                super.remove(0, getLength());
                super.insertString(0, text, null);
            }
            else {
                // Shrinks length until the first length characters of the current text match the
                // new text, ignoring case. With current "abcx" and new text "ABCDEF" it stops at
                // 3, giving "abcDEF", so the matched prefix keeps the user's case.
                String currentText = super.getText(0, getLength());
                int length = currentText.length();
                for (int i=0; i<currentText.length(); i++) {
                    if (!currentText.substring(0, length).equalsIgnoreCase(text.substring(0, length))) {
                        length--;
                    }
                }
                super.remove(length, getLength()-length);
                super.insertString(length, text.substring(length), null);
            }
        } 
        catch (BadLocationException e) {
            // A BadLocationException is rethrown unchecked, so callers need no throws clause.
            throw new RuntimeException(e.toString());
        }
    }
    
}
