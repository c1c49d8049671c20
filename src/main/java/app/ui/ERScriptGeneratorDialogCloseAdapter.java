/*
 * Routes the dialog's window-closing event into its closeWindow method; the WindowEvent itself is
 * never read.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Listens for Window close events and passes the event to the UI
 */
class ERScriptGeneratorDialogCloseAdapter extends WindowAdapter
{
    /**
     * The dialog whose close logic runs, fixed at construction.
     */
    final ERScriptGeneratorDialog owner;

    ERScriptGeneratorDialogCloseAdapter(ERScriptGeneratorDialog gen)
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
