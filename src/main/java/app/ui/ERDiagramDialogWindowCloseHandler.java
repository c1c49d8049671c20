/*
 * Window adapter bound to one ERDiagramDialog that handles only the closing event; opening,
 * activation and the other window events keep WindowAdapter's empty defaults.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class ERDiagramDialogWindowCloseHandler extends WindowAdapter
  {
    final ERDiagramDialog owner;

    ERDiagramDialogWindowCloseHandler(final ERDiagramDialog owner)
    {
        super();
        this.owner = owner;
    }

    /**
     * Clears the owner's running flag, then stops its status panel, when the window closes.
     */
    @Override
    public void windowClosing(final WindowEvent evt)
    {
        owner.setRunning(false);
        owner.statusPanel.stop();
    }
}
