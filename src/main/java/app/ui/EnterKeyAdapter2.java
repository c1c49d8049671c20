package app.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class EnterKeyAdapter2 extends KeyAdapter
{
    final DialogHost dialog;
    
    EnterKeyAdapter2(final DialogHost host) {
        super();
        this.dialog = host;
    }
    
    @Override
    public void keyPressed(final KeyEvent e) {
        // Only Enter triggers the dialog's OK handler; other keys are ignored.
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            this.dialog.onOk();
        }
    }
}
