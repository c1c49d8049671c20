/*
 * Forwards each action event to the column dialog's moveDown and ignores the event's contents.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MoveDownListener implements ActionListener {

    final ColumnSelectDialog dialog;

    MoveDownListener( ColumnSelectDialog dialog ) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed( ActionEvent event ) {
        this.dialog.moveDown();
    }
}
