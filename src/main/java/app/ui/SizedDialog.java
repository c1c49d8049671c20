/*
 * An ExecuteStatementDialog sized to 480 by 240 against its parent, with a window close handler
 * registered with null.
 */
package app.ui;

import java.sql.Connection;

import javax.swing.JFrame;

public class SizedDialog extends ExecuteStatementDialog
{
    public SizedDialog( JFrame parent, ConnectionProfile session, Connection conn,
                               String title, String tempScript, String scriptText )
    {
        super( parent, session, conn, title, tempScript, scriptText );
        reSize( parent, 480, 240 );
        addWindowCloseHandler( null );
    }
}
