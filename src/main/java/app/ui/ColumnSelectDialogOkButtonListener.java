/*
 * Plain action listener that confirms a column select dialog by calling onOk on every event, the
 * same call ColumnSelectDialogOkAction makes.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the OK button click to the dialog's onOk.
 */
class ColumnSelectDialogOkButtonListener implements ActionListener
{
    final ColumnSelectDialog owner;
    
    ColumnSelectDialogOkButtonListener(final ColumnSelectDialog owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public void actionPerformed(final ActionEvent e) {
        this.owner.onOk();
    }
}
