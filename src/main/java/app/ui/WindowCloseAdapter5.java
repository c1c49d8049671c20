package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Listens for Window close events and passes the event to the UI
 */
class WindowCloseAdapter5 extends WindowAdapter
{
    final ERScriptGeneratorDialog owner;

    WindowCloseAdapter5(ERScriptGeneratorDialog gen)
    {
        owner = gen;
    }
    
    @Override
    public void windowClosing(WindowEvent e) 
    {
        // Closing is delegated to the owner's closeWindow.
        owner.closeWindow();
    }
}
