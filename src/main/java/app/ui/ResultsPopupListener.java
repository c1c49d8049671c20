/*
 * Mouse listener for a JTable: a right-button press selects the row under the pointer, and the
 * release then shows the user or role popup menu of the owning ChangePanel.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

class ResultsPopupListener extends MouseAdapter
{
    final ChangePanel menuHolder;

    ResultsPopupListener( ChangePanel tableViewerPanel )
    {
        menuHolder = tableViewerPanel;
    }

    public void mousePressed( MouseEvent e )
    {
        // PopupListener. Select row. 
        if ( e.getButton() == MouseEvent.BUTTON3 )
        {
            // The listener must be attached to a JTable; any other event source makes this cast
            // throw ClassCastException.
            JTable table = (JTable)e.getSource();
            // work out selected row.
            int row = table.rowAtPoint( e.getPoint() );
            table.getSelectionModel().setSelectionInterval( row, row );
        }
    }

    public void mouseReleased( MouseEvent e )
    {
        // The menu opens only when the release is both a button-3 event and a platform popup
        // trigger.
        if ( (e.getButton() == MouseEvent.BUTTON3) && (PlatformUtils.isPopupTrigger( e )) )
        {
            // PopupListener. popup menu activated. 
            JTable table = (JTable)e.getSource();
            // The user menu takes precedence. If neither a user nor a role node is selected, no
            // menu is shown.
            if ( menuHolder.isUserNodeSelected() )
                menuHolder.userMenu.show( table, e.getX(),
                    e.getY() );
            else
                if ( menuHolder.isRoleNodeSelected() )
                    menuHolder.roleMenu.show( table, e.getX(), e.getY() );
        }
    }
}
