/*
 * Handles the package editor's object chooser. On the "Open" command it closes the chooser and
 * asks the panel's queryState whether to go on. If so, it loads the chosen package through
 * PackageQueries and hands it to setPackage.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PackageEditorPanelOpenActionListener implements ActionListener
{
    final PackageEditorPanel owner;

    PackageEditorPanelOpenActionListener( PackageEditorPanel owner )
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed( ActionEvent e )
    {
        // Closes the chooser first. The package is loaded only if queryState returns 1 or 2.
        if( e.getActionCommand().equals( "Open" ) )
        {
            owner.objectDialog.dispose();
            int state = owner.queryState( false, false, false );
            if( state == CPanelView.CLOSE || state == CPanelView.BUTTON_OTHER )
            {
                // The selection is read after dispose(), from the dialog object that still holds
                // it.
                DbObjectInfo2 selected = owner.objectDialog.getSelectedObject();
                // The database comes from the panel's current one. Only the schema and name come
                // from the chooser.
                DbPackage pkg = PackageQueries.findPackage( owner.profile, owner._conn,
                                               owner.getCurrentDatabase(), selected.getSchema(), selected.getName() );

                owner.setPackage( pkg );
            }
        }
    }
}
