/*
 * After every key release, passes the text field's whole current contents and the dialog's
 * dateTimeValueLabel to showFormattedDate, so the label follows each edit as it is made.
 */
package app.ui;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTextField;

class ExportDialogDateTimeFormatKeyListener implements KeyListener {

    final JTextField searchField;
    final ExportDialog owner;
    
    ExportDialogDateTimeFormatKeyListener(ExportDialog dialog, JTextField field) {
        owner = dialog;
        searchField = field;
    }
    /**
     * Typed and pressed events do nothing; all the work happens on release.
     */
    @Override
    public void keyTyped(KeyEvent event) {}
    
    @Override
    public void keyPressed(KeyEvent event) {}

    /**
     * keyReleased is used because keyTyped fires before the character is inserted into the field.
     * By key release the text is current.
     */
    @Override
    public void keyReleased(KeyEvent event) {
        owner.showFormattedDate(searchField.getText(), owner.dateTimeValueLabel);
    }
}
