/*
 * Forwards every action event to the dialog given at construction, calling its startGeneration
 * method.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BridgeActionListener implements ActionListener
{
    final ERDiagramDialog target;

    BridgeActionListener(ERDiagramDialog dialog)
    {
        target = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        target.startGeneration();
    }
}
