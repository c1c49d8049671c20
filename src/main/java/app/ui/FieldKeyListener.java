/*
 * On every key release in the watched text field, asks the export dialog to show that field's
 * current text as a formatted date in its time value label.
 */
package app.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

class FieldKeyListener extends KeyAdapter {

    final JTextField field;

    final ExportDialog owner;

    FieldKeyListener(ExportDialog owner, JTextField field) {
        super();
        this.owner = owner;
        this.field = field;
    }

    public void keyReleased(KeyEvent e) {
    	owner.showFormattedDate(field.getText(), owner.timeValueLabel);
  }

}
