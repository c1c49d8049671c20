/*
 * Refreshes the import dialog's date sample as the user types in a text field.
 */
package app.ui;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTextField;

class TextFieldKeyListener implements KeyListener
{   
    final JTextField textField;
    final ImportDialog owner;
    
    TextFieldKeyListener(ImportDialog owner, JTextField textField)
    {
        this.owner = owner;
        this.textField = textField;
    }

    public void keyTyped(KeyEvent e)
    {
        
    }

    public void keyPressed(KeyEvent e)
    {
        
    }

    /**
     * Key release is used because the typed character is already in the field by then, so getText
     * includes it.
     */
    public void keyReleased(KeyEvent e)
    {
        owner.updateDateSample(textField.getText(), owner.dateSampleLabel);
    }
}
