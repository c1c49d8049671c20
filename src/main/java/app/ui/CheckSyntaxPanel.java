/*
 * Panel holding one button that checks the dialog's pending change script against the connection.
 * On click it asks the host dialog for the script and reports when there is nothing to check or
 * when validation failed. Otherwise it runs the host's extra SQL through the session, if there is
 * any, and hands the statements to SqlBatchRunner. It announces success only when that run returns
 * true.
 */
package app.ui;

import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class CheckSyntaxPanel extends JPanel implements ActionListener
    {
    private CommonSchemaDialog host;
    private ConnectionProfile session;
    /**
     * May be null; the button then does nothing when pressed.
     */
    private Connection _conn;

    private JButton checkButton = new AutoSizeButton(
            Messages.get("CheckSyntaxPanel.Button-CheckSyntax", "Check Syntax" ) );


    public CheckSyntaxPanel(CommonSchemaDialog host, ConnectionProfile session, Connection conn)
        {
        super();

        this.host = host;
        this.session = session;
        this._conn = conn;

        checkButton.setActionCommand( "CHECK" );
        checkButton.addActionListener( this );

        setLayout( new FlowLayout( FlowLayout.LEFT ) );
        add( checkButton );
        }


    public void actionPerformed( ActionEvent e )
        {
        // Only the CHECK command is handled, and only with a non-null connection, so a null _conn
        // makes every click a no-op.
        if ( e.getActionCommand().equals("CHECK") && _conn != null ) {
            ScriptInfo script = host.getChangeScript();
            final String tit = Messages.get("CheckSyntaxPanel.OptionPaneTitle-SyntaxCheck", "Syntax Check");
            final String noChanges = Messages.get("CheckSyntaxPanel.Msg-NoChangesMade", "No changes have been made.");
            if ( script == null )
                {
                DialogUtils.showMessageWithTitle(this, noChanges, tit, JOptionPane.INFORMATION_MESSAGE);
                return;
                }
            // sequence selects the outcome: 0 means no changes, 2 means validation failed with the
            // reason carried in objectName, and 1 means the script can be checked. Any other value
            // falls through with no dialog.
            if ( script.sequence == 0 )
                {
                DialogUtils.showMessageWithTitle(this, noChanges, tit, JOptionPane.INFORMATION_MESSAGE);
                return;
                }
            else if ( script.sequence == 2 )
                {
                DialogUtils.showMessageWithTitle(this, script.objectName, Messages.get("CheckSyntaxPanel.Msg-ValidationFailed", "Validation Failed"), JOptionPane.WARNING_MESSAGE);
                return;
                }
            else if ( script.sequence == 1 )
                {
                String extraSql = host.getExtraSql();
                if ( extraSql != null && extraSql.length() > 0 )
                    {
                    try
                        {
                        // A failure here is only printed; the check still goes on to run the
                        // statements.
                        session.useDatabase( _conn, extraSql );
                        }
                    catch( Exception ee )
                        {
                        ee.printStackTrace();
                        }
                    }

                // On false the method returns without a success message.
                if ( ! SqlBatchRunner.runStatements( host,session,_conn,true,script.ownerName, true) )
                    return;
                DialogUtils.showMessageWithTitle(host,
                        Messages.get("CheckSyntaxPanel.Msg-SyntaxCheck", "Syntax check successful"), tit, JOptionPane.INFORMATION_MESSAGE);
                }
            }
        }
    }
