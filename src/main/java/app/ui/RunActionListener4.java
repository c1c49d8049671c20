package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RunActionListener4 implements ActionListener
{
    final PrintDialog target;
    
    RunActionListener4(PrintDialog source)
    {
        target = source;
    }
    
    /**
     * Cancels the print dialog this listener was built for; the event is ignored.
     */
    public void actionPerformed(ActionEvent event)
    {
        this.target.onCancel();
    }
}
