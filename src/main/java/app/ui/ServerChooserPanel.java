/*
 * Titled panel that lets the user pick a database connection for the schema compare.
 * promptConnection shows a ConnectionSelectDialog, and both it and setConnection pass the result
 * through applyConnection, which refuses generic connections and otherwise connects the shared
 * ConnectionHolder. update swaps the holder's panel in or out, relabels the button and notifies
 * the listener; promptConnection does not call it and only returns the connected state.
 * setConnection also preselects a database and schema after connecting.
 */
package app.ui;

import com.torsalor.datastudio.schematree.NodeInfo;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

class ServerChooserPanel extends JPanel
{
	private static final String NOT_SUPPORTED_MSG = Messages.get( "SchemaDiffWizard.Msg-NoSupportGeneric", "The Schema Compare Tool does not support Generic JDBC/ODBC connection types." );

	private ActionListener listener; 
	private JPanel serverPanel;
	private JPanel buttonPanel;
	private JButton chooseButton;
	private ConnectionHolder serverSelector;
		
	ServerChooserPanel( ConnectionHolder serverSelector, String title, ActionListener listener)
	{
		super(new BorderLayout());
	
		this.serverSelector = serverSelector;
		
		this.listener = listener;
		
	    setBorder( BaseDialog.createTitledBorder( title ) );
	    
	    serverPanel = new JPanel(new BorderLayout());
	    
	    buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 0));

	    buttonPanel.add(chooseButton = new AutoSizeButton( Messages.get( "SchemaDiffWizard.Btn-ChooseServer", "Choose Server..." ) ) );
	         
	    add( serverPanel, BorderLayout.CENTER );
	    add( buttonPanel, BorderLayout.SOUTH );
	    
	    chooseButton.addActionListener( new ServerChooserPanelUpdateActionListener( this ) );
	    
	}
	
	/**
	 * Clears the server area first, so a failed or dropped connection leaves it empty; validate
	 * and repaint are needed after changing the children of a visible panel.
	 */
	protected void update(boolean connect)
	{
		serverPanel.removeAll();
	
		if( connect )	
		{
			serverPanel.add( serverSelector.getPanel() );
			chooseButton.setText(Messages.get( "SchemaDiffWizard.Btn-ChangeServer", "Change Server..." ));
		}
		else
		{	
			chooseButton.setText(Messages.get( "SchemaDiffWizard.Btn-ChooseServerUpdate", "Choose Server..." ));
		}
		
		// The listener is notified after both connecting and disconnecting.
		listener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "ConnectEvent"));
		
		serverPanel.validate();
		serverPanel.repaint();
	}
	
	public void setConnection( NodeInfo info, String database, String schemaname )
	{
		Frame f = (Frame) SwingUtilities.getAncestorOfClass(Frame.class, this);
		
		// update gets the connected state from applyConnection; afterwards explicit database and
		// schema names win, otherwise the current database and the first schema reported by dbInfo
		// are used, and a null schema list leaves the schema unset.
		update( applyConnection(f, info.conn, info.dbInfo) );
		
		// update default selection after the connection has been set
		
		if( database != null ) 
		{
			serverSelector.setDatabaseName( database );
		}
		else if( info.dbInfo != null ) 
		{
			String db = info.dbInfo.getCurrentDatabaseName( info.conn );
			serverSelector.setDatabaseName(  db );
		}
		
		if( schemaname != null ) 
		{
			serverSelector.setSchema( schemaname );
		}
		else if( info.dbInfo != null ) 
		{
			String[] names = info.dbInfo.getSchemaNames( info.conn );
			if( names == null ) return;
			
			// An empty schema list also leaves the schema unchanged.
			if( names.length > 0 )	serverSelector.setSchema( names[0] );
		}		
	}
	
    public void setTitle( String title )
    {
    	setBorder( BaseDialog.createTitledBorder( title ) );
    }
	
	final boolean promptConnection()
	{
        Frame f = (Frame) SwingUtilities.getAncestorOfClass(Frame.class, this);
        
		ConnectionSelectDialog dlg = new ConnectionSelectDialog(f);
        dlg.setVisible(true);

        if (dlg.isOk())
        {
        	return applyConnection(f, dlg.connection, dlg.connectionSettings );
        }
        else
        {
        	// Cancelling the dialog keeps whatever connection the holder already had.
        	return serverSelector.isConnected();
        }
	}

	protected boolean applyConnection(Frame f, Connection conn, ConnectionProfile settings)
	{
        // Generic JDBC/ODBC profiles are refused: the warning is shown, the new connection is
        // handed to AsyncConnectionCloser.cancelQueryAsync and false is returned without touching
        // the holder.
        if(conn != null && settings != null && settings.isGenericConnection())
        {
           	DialogUtils.showMessageWithTitle(f, NOT_SUPPORTED_MSG, Messages.get("SchemaDiffWizard.Msg-ConnNotSupported", "Connection Not Supported"), JOptionPane.WARNING_MESSAGE);
           	AsyncConnectionCloser.cancelQueryAsync( conn, 0L );
           	return false;
        }
        
        if(conn != null && settings != null)
        {
        	serverSelector.connect(settings, conn);
        	setTitle( settings.getName() );
        }
        
        // With a null connection or profile nothing is applied, and the result is the holder's
        // existing state.
        return serverSelector.isConnected();
	}
}
