/*
 * Window listener that runs when the registration dialog opens. For an edited connection it
 * selects that connection's driver and focuses the name field; for a new connection it selects the
 * first driver when none is chosen and focuses the driver list.
 */
package app.ui;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class InitialFocusListener extends WindowAdapter
    {
    final ServerRegistrationDialog owner;
    
    InitialFocusListener( ServerRegistrationDialog owner )
        {
        super();
        this.owner = owner;
        }
    
    public void windowOpened( WindowEvent e )
        {
        if ( owner.editedConnection != null )
            {
            String dn = owner.editedConnection.getRdbms();
            String dName = ConnectionProfile.toDisplayName( dn );
            owner.driverList.setSelectedValue( dName, false );
            owner.nameField.requestFocus();
            }
        else
            {
            // An existing selection is kept and focus is left alone.
            if ( owner.driverList.getSelectedIndex() < 0 )
                {
                owner.driverList.setSelectedIndex( 0 );
                owner.driverList.requestFocus();
                }
            }
        }
    }
