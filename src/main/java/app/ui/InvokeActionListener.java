/*
 * Action listener that cancels the current edit in its ChartOptionDialog whenever an action fires,
 * whatever the event holds.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InvokeActionListener implements ActionListener
{
    final ChartOptionDialog target;
    
    InvokeActionListener(ChartOptionDialog target)
    {
        this.target = target;
    }
    
    public void actionPerformed(ActionEvent e)
    {
        this.target.cancelEdit();
    }
}
