/*
 * Unnamed Swing action bound to a connection tool panel; firing it calls the panel's
 * onPanelHidden.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class ConnectionToolPanelAlternateSizeAction extends AbstractAction
{
    /**
     * Not final, but set only in the constructor; nothing here changes it afterwards.
     */
    private ConnectionToolPanel controller;
    
    public ConnectionToolPanelAlternateSizeAction(ConnectionToolPanel controller)
    {
        this.controller = controller;
    }
    
    @Override
    public void actionPerformed(ActionEvent e)
    {
        // Every action tells the controller its panel was hidden; the event is not inspected.
        controller.onPanelHidden();
    }

}
