package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class InvokeAction2 extends AbstractAction
{
    final DiagramEditor owner;

    InvokeAction2( DiagramEditor owner, String title )
    {
        super( title );
        this.owner = owner;
    }

    public void actionPerformed( ActionEvent e )
    {
        // Deletes the sheet through the editor; no confirmation is asked here.
        owner.deleteSheet();
    }
}
