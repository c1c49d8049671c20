/*
 * Lets the user pick a directory through the owning config panel's chooser and writes its absolute
 * path into that panel's checkout directory field.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;

class BrowseDirectoryAction extends AbstractAction
{
    final SvnConfigPanel owner;

    BrowseDirectoryAction( SvnConfigPanel owner, String title )
    {
        super( title );
        this.owner = owner;
    }

    public void actionPerformed( ActionEvent e )
    {
        File dir = owner.chooseDirectory( owner );

        // A null result, as on cancel, leaves the field's current text unchanged.
        if( dir != null )
            owner.checkoutDirField.setText( dir.getAbsolutePath() );
    }
}
