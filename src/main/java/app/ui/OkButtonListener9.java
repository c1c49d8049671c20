package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the OK button click to the dialog's onOk.
 */
class OkButtonListener9 implements ActionListener
{
    final ColumnSelectDialog owner;
    
    OkButtonListener9(final ColumnSelectDialog owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public void actionPerformed(final ActionEvent e) {
        this.owner.onOk();
    }
}
