/*
 * Shows a Compile and a Show Errors button beside a status label, and both buttons drive
 * actionPerformed through their action commands. Show Errors opens an ErrorsDialog for the target
 * panel's database, schema and name. Compile asks the host dialog for its change script and uses
 * the script's sequence value to report that nothing changed, show a validation warning, or run
 * the SQL. A run switches database if needed, runs the change statements and, when the host has a
 * post script, runs that script, the change statements again and host.beforeSave(). Both buttons
 * do nothing while the connection is null, and any failed batch ends the remaining steps.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class CompilePanel
    extends JPanel
    implements ActionListener
{
    /**
     * Host dialog that supplies the change script, extra SQL and post script, and owns the dialogs
     * opened here.
     */
    private CommonSchemaDialog host;
    private ConnectionProfile serverInfo;
    /**
     * May be null, and then both buttons do nothing.
     */
    private Connection _conn;
    private JLabel statusLabel;
    /**
     * Source of the database, schema and object name given to the errors dialog.
     */
    private DatabaseSchemaPanel target;
    private String scriptPath;

    public CompilePanel( CommonSchemaDialog host,
                         ConnectionProfile serverInfo,
                         Connection conn,
                         DatabaseSchemaPanel target,
                         String scriptPath )
    {
        this.host = host;
        this.serverInfo = serverInfo;
        _conn = conn;
        this.target = target;
        this.scriptPath = scriptPath;

        JButton compileButton = new AutoSizeButton( Messages.get( "CompilePanel.Button-Compile", "Compile" ) );
        JButton showErrorsButton = new AutoSizeButton( Messages.get( "CompilePanel.Button-ShowErrors", "Show Errors" ) );

        // actionPerformed compares these exact strings, so the two must stay in step.
        compileButton.setActionCommand( "COMPILE" );
        compileButton.addActionListener( this );
        showErrorsButton.setActionCommand( "SHOWERRORS" );
        showErrorsButton.addActionListener( this );


        setLayout( new BorderLayout() );
        // A single space rather than empty text keeps the label at text height before the first
        // status arrives.
        statusLabel = new JLabel( " " );

        add( statusLabel, BorderLayout.EAST );

        JPanel compilePanel = new JPanel();
        compilePanel.setLayout( new FlowLayout( FlowLayout.LEFT ) );
        compilePanel.add( compileButton );
        compilePanel.add( showErrorsButton );
        add( compilePanel, BorderLayout.CENTER );
    }

    /**
     * Prefixes the localized "Status: " text and expects a non-null status, since the value is
     * compared only after the label text is set.
     */
    public void setStatus( String statusLabel )
    {
        String statusMsg = Messages.get( "CompilePanel.Label-Status", "Status: " ) + statusLabel;

        this.statusLabel.setText( statusMsg );

        // Only the exact, case-sensitive value VALID is black; for example "INVALID" or "valid"
        // turns the label red.
        if( statusLabel.equals( "VALID" ) )
        {
            this.statusLabel.setForeground( Color.BLACK );
        }
        else
        {
            this.statusLabel.setForeground( Color.RED );
        }
    }

    // Event Handlers

    @Override
    public void actionPerformed( ActionEvent evt )
    {
        if( evt.getActionCommand().equals( "SHOWERRORS" ) )
        {
            if( _conn != null )
            {
                // The object is read from the target panel on each click, so the dialog follows
                // the target's current database, schema and name.
                ErrorsDialog dialog = new ErrorsDialog(
                                                           host,
                                                           serverInfo,
                                                           _conn,
                                                           target.getDatabase(),
                                                           target.getSchema(),
                                                           target.getName(),
                                                           0,
														   scriptPath );
                dialog.setVisible( true );
            }
        }
        else if( evt.getActionCommand().equals( "COMPILE" ) )
        {
            if( _conn != null )
            {
                // The change script is fetched on each click, and a null result is reported the
                // same way as an unchanged script.
                ScriptInfo scriptInfo = host.getChangeScript();
                String title = Messages.get( "CompilePanel.OptionPaneTitle-NoSave", "No Save" );
                String messageInfo = Messages.get( "CompilePanel.Msg-NoChangesMade", "No changes have been made." );
                if( scriptInfo != null )
                {
                    // Sequence 0 gets the no-changes message and sequence 2 shows the script's
                    // objectName as the warning text. Only sequence 1 runs SQL, and any other
                    // value, for example 3, ends with no feedback.
                    if( scriptInfo.sequence == 0 )
                    {
                        DialogUtils.showMessageWithTitle( this,
                                messageInfo, title, JOptionPane.INFORMATION_MESSAGE );
                    }
                    else if( scriptInfo.sequence == 2 )
                    {
                        DialogUtils.showMessageWithTitle( this,
                                scriptInfo.objectName, Messages.get( "CompilePanel.Msg-ValidationFailed", "Validation failed" ), JOptionPane.WARNING_MESSAGE );
                    }
                    else if( scriptInfo.sequence == 1 )
                    {
                        // Non-empty extra SQL goes to useDatabase before any statement runs; a
                        // failure there is only printed, and the compile goes on in the current
                        // database.
                        String usePhrase = host.getExtraSql();

                        if ( usePhrase != null && usePhrase.length() > 0 )
                        {
                            try
                            {
                                serverInfo.useDatabase( _conn, usePhrase );
                            }
                            catch (Exception ex) { ex.printStackTrace(); }
                        }

                        // The script's ownerName field is what is passed as the statement text. A
                        // false result ends the compile, so the post script and beforeSave are
                        // skipped.
                        if( !SqlBatchRunner.runStatements(
                                                              host,
                                                              serverInfo,
                                                              _conn,
                                                              true,
                                                              scriptInfo.ownerName,
                                                              false ) )
                        {
                            return;
                        }

                        // With no post script the compile ends after the first run and
                        // host.beforeSave() is not called.
                        String postScript = host.getPostScript();
                        if( postScript != null )
                        {
                            if( !SqlBatchRunner.runStatements(
                                                                  host,
                                                                  serverInfo,
                                                                  _conn,
                                                                  true,
                                                                  postScript,
                                                                  false ) )
                            {
                                return;
                            }

                            // Run the change script again after the post script.

                            if( !SqlBatchRunner.runStatements(
                                                                  host,
                                                                  serverInfo,
                                                                  _conn,
                                                                  true,
                                                                  scriptInfo.ownerName,
                                                                  false ) )
                            {
                                return;
                            }

                            host.beforeSave();
                        }
                    }
                }
                else
                {
                    // A null change script gets the same no-changes message as sequence 0.
                    DialogUtils.showMessageWithTitle( this,
                            messageInfo, title, JOptionPane.INFORMATION_MESSAGE );
                }
            }
        }
    }
}
