/*
 * Opens a new BranchDialog for the CVS manager each time the action fires.
 */
package app.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class OpenAction extends AbstractAction
{
    final CvsManager nodeHolder;

    OpenAction( CvsManager owner, String title )
    {
        super( title );
        nodeHolder = owner;
    }

    public void actionPerformed( ActionEvent event )
    {
        BranchDialog dialog = new BranchDialog( nodeHolder );

        dialog.open();
    }
}
