/*
 * Lets the user build a list of backup media, either server files picked in a remote directory
 * browser or named backup devices, and hand one choice back to a restore dialog. deviceTypes pairs
 * each listed name with its kind, 0 for a file and 1 for a device, and that kind travels with the
 * name to the contents viewer and to the callback. The button listeners are separate objects that
 * receive this dialog. onOk casts the callback to RestoreDatabaseDialog, so setCallback must
 * supply one before OK is handled.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class MssqlBackupDeviceDialog
    extends BaseDialog2
{
    /**
     * Media selector whose model holds the two label constants that chooseDeviceToAdd compares.
     */
    private JComboBox mediaCombo = new JComboBox();
    private DefaultComboBoxModel mediaModel = new DefaultComboBoxModel();
    private JList deviceList = new JList();
    private JScrollPane deviceScroll = new JScrollPane( deviceList );
    /**
     * Backing model of deviceList, holding file paths or device names in the order they were
     * added.
     */
    private DefaultComboBoxModel deviceListModel = new DefaultComboBoxModel();
    private JButton addButton = new AutoSizeButton( Messages.get( "MssqlSpecifyDeviceDialog.btnAdd", "Add" ) );
    private JButton removeButton = new AutoSizeButton( Messages.get( "MssqlSpecifyDeviceDialog.btnRemove", "Remove" ) );
    private JButton contentsButton = new AutoSizeButton( Messages.get( "MssqlSpecifyDeviceDialog.btnContents", "Contents" ) );
    /**
     * The browse or selection dialog opened last; its result is read after it closes.
     */
    private BaseDialog2 subDialog = null;
    private DeviceContentsDialog contentsDialog = null;

    private JButton okButton = new AutoSizeButton( ButtonStrings.OK );
    private JButton cancelButton = new AutoSizeButton( ButtonStrings.CANCEL );

    private CommonSchemaDialog callback = null;
    private DatabaseInfo context = null;
    private ConnectionProfile serverInfo = null;
    private Connection _conn = null;

    /**
     * Maps each listed name to its kind, 0 for a file or 1 for a device; onOk and showContents
     * unbox the entry for the selected name.
     */
    private Hashtable deviceTypes = new Hashtable();

    public static final String FILES_LABEL = Messages.get( "MssqlSpecifyDeviceDialog.stringFiles", "Files" );
    public static final String BACKUP_DEVICE_LABEL = Messages.get( "MssqlSpecifyDeviceDialog.stringBackupDevice", "Backup Device" );

    /** Creates new form MssqlBackupDeviceDialog */
    public MssqlBackupDeviceDialog( JFrame parent, boolean modal, ConnectionProfile serverInfo, Connection conn, DatabaseInfo context )
    {
        // init only builds components and registers listeners; the connection fields and list and
        // combo models are set after it returns.
        super( parent, Messages.get( "MssqlSpecifyDeviceDialog.titleBackup", "Specify backup " ), 500, 300, modal );
        init();
        this.serverInfo = serverInfo;
        _conn = conn;
        this.context = context;
        deviceList.setModel( deviceListModel );
        mediaModel.addElement( FILES_LABEL );
        mediaModel.addElement( BACKUP_DEVICE_LABEL );
        mediaCombo.setModel( mediaModel );
    }

    public void init()
    {
        JPanel mainPanel = new JPanel( new BorderLayout() );
        JPanel topPanel = new JPanel( new BorderLayout() );
        topPanel.setBorder( new EtchedTitledBorder( Messages.get( "MssqlSpecifyDeviceDialog.borderBackupDevices", "Backup devices" ) ) );

        //creates top panel for drop down menu
        JPanel hidePanel = new JPanel( new GridLayout( 1, 1, 2, 2 ) );
        // Widths of the label and combo on the media row.
        Dimension dims[] = { new Dimension( 180, 20 ), new Dimension( 150, 20 )  };
        hidePanel.add( new ComponentPanel( new JComponent[] { new JLabel( Messages.get( "MssqlSpecifyDeviceDialog.lblBackupMedia", "Backup media:" ) ), mediaCombo }, dims ) );

        //creates panel with selected files list
        JPanel listPanel = new JPanel( new GridLayout( 1, 1 ) );
        listPanel.add( deviceScroll );

        JPanel buttonPanel = new JPanel( new GridLayout( 3, 1, 2, 2 ) );
        Dimension buttonDims[] = { new Dimension( 120, 20 ) };
        buttonPanel.add( new ComponentPanel( new JComponent[] { addButton }, buttonDims ) );
        buttonPanel.add( new ComponentPanel( new JComponent[] { removeButton }, buttonDims ) );
        buttonPanel.add( new ComponentPanel( new JComponent[] { contentsButton }, buttonDims ) );

        removeButton.addActionListener( new MssqlBackupDeviceDialogRemoveListener( this ) );
        addButton.addActionListener( new MssqlBackupDeviceDialogAddListener( this ) );
        contentsButton.addActionListener( new ShowContentsListener( this ) );

        topPanel.add( hidePanel, "North" );
        topPanel.add( listPanel, "Center" );
        topPanel.add( buttonPanel, "East" );

        mainPanel.add( topPanel, "Center" );
        mainPanel.add( new ButtonPanel( okButton, cancelButton ), "South" );

        okButton.addActionListener( new MssqlBackupDeviceDialogOkButtonListener( this ) );
        cancelButton.addActionListener( new DialogActionListener( this ) );
        getContentPane().add( mainPanel );
    }

    public void setCallback( CommonSchemaDialog callback )
    {
        this.callback = callback;
    }

     /**
      * Adds and selects the name, but the kind is recorded only for a non-null, non-empty name.
      * Adding the same name twice lists it twice, and its single map entry keeps the later kind.
      */
     public void addDevice( String name, int deviceType )
     {
        deviceListModel.addElement( name );
        deviceListModel.setSelectedItem( name );
        deviceList.setSelectedValue( name, true );
        if( name != null && !name.equals( "" ) )
        {
            deviceTypes.put( name, deviceType );
        }
     }

     final void hideDialog()
    {
        this.setVisible( false );
    }

    final void onOk()
    {
        // With nothing selected, OK does nothing and the dialog stays open.
        if( deviceList.getSelectedValue() == null )
        {
            return;
        }
        // The restore dialog receives the selected name with its stored kind, and only then does
        // this dialog hide.
        int deviceType = ((Integer)deviceTypes.get( (String)deviceList.getSelectedValue() )).intValue();
        ((RestoreDatabaseDialog)callback).setDeviceFile( (String)deviceList.getSelectedValue(), deviceType );
        this.setVisible( false );
    }

    final void removeSelectedDevice()
    {
        // The index is taken before removal, and removeElement drops the first equal entry.
        // Removing index 2 selects index 1, while removing index 0 sets no new selection here.
        int index = deviceList.getSelectedIndex();
        deviceListModel.removeElement( deviceList.getSelectedValue() );
        if( index > 0 )
        {
            deviceList.setSelectedIndex( index - 1 );
        }
    }

    final void chooseDeviceToAdd()
    {
        // The combo's selected label picks the source; file browsing starts at the server's backup
        // path from SqlBatchRunner.
        if( mediaModel.getSelectedItem().equals( FILES_LABEL ) )
        {
            String path = SqlBatchRunner.getBackupPath( serverInfo, _conn );
            subDialog = new RemoteDirBrowseDialog( this,
                                                   serverInfo,
                                                   _conn,
                                                   path,
                                                   true );
            // isOk is read right after setVisible returns, which relies on the sub-dialog blocking
            // until it is closed.
            subDialog.setVisible( true );
            if( ((RemoteDirBrowseDialog)subDialog).isOk() )
            {
                String name = ((RemoteDirBrowseDialog)subDialog).getFilePath();
                addDevice( name, 0 );
            }
        }
        else if( mediaModel.getSelectedItem().equals( BACKUP_DEVICE_LABEL ) )
        {
            int size = deviceListModel.getSize();
            // Every name already in the list is passed as an exclusion to the device selection
            // dialog.
            ArrayList excludes = new ArrayList();
            for( int i = 0; i < size; i++ )
            {
                excludes.add( deviceListModel.getElementAt( i ) );
            }
            subDialog = new DeviceSelectionDialog( (JFrame)getParent(),
                                                   true,
                                                   serverInfo,
                                                   _conn,
                                                   excludes );
            subDialog.setVisible( true );
            if( ((DeviceSelectionDialog)subDialog).isOk() )
            {
                String name = ((DeviceSelectionDialog)subDialog).getSelectedDevice();
                // Devices are recorded with kind 1, and files above with kind 0.
                addDevice( name, 1 );
            }
        }
    }

    final void showContents()
    {
        // Needs a selection; the stored kind goes to the contents dialog with the name.
        String name = (String)deviceList.getSelectedValue();
        if( name != null )
        {
            int deviceType = ((Integer)deviceTypes.get( name )).intValue();
            contentsDialog = new DeviceContentsDialog( (JFrame)getParent(),
                                                       true,
                                                       serverInfo,
                                                       _conn,
                                                       name,
                                                       deviceType );
            contentsDialog.setVisible( true );
        }
    }
}
