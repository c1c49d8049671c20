/*
 * Builds a two-tab dialog ("General" and "Options") that collects backup settings for one database
 * and turns them into a backup script. The constructor stores the database info and connection,
 * builds both tabs, then seeds the device list from a device query or a default disk path.
 * Package-visible update and show methods switch groups of controls on or off and open helper
 * dialogs. setBackupFiles and addDevice take results back into the dialog's state. getChangeScript
 * reads every control through small getters and hands the values to
 * DatabaseScriptBuilder.backupDatabaseScript, or returns a "required" message when the backup name
 * or the destination device is missing.
 */
package app.ui;

import com.jidesoft.combobox.DateComboBox;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.sql.Connection;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EmptyBorder;

/**
 * Holds two kinds of state side by side: the Swing controls, and two maps (deviceTypes and
 * backupFiles) that keep data the list and text fields can't hold. getChangeScript turns both into
 * script arguments.
 */
public class BackupDatabaseDialog extends CommonSchemaDialog {
    /**
     * Media kind codes. They are stored as Integer values in deviceTypes and passed to
     * DeviceContentsDialog when a device's contents are shown.
     */
    public final static int MEDIA_DISK = 0;
    public final static int MEDIA_TAPE = 1;
    /**
     * Backup type codes. They equal the selected index of backupTypeCombo, because both label
     * arrays below list complete, differential and (full model only) log in that order.
     */
    public final static int TYPE_FULL = 0;
    public final static int TYPE_DIFFERENTIAL = 1;
    public final static int TYPE_LOG = 2;
    /**
     * Has only two entries, so when this model is in use the combo index never reaches TYPE_LOG.
     */
    public static final String[] SIMPLE_RECOVERY_TYPES = {Messages.get("MssqlBackupDatabaseDialog.bkpSimpleTypeComplete", "Database Complete"), 
                                                          Messages.get("MssqlBackupDatabaseDialog.bkpSimpleTypeDifferential", "Database Differential")}; 
    public static final String[] FULL_RECOVERY_TYPES = {Messages.get("MssqlBackupDatabaseDialog.bkpDatabaseComplete", "Database Complete"), 
                                                        Messages.get("MssqlBackupDatabaseDialog.bkpDatabaseDifferential", "Database Differential"), 
                                                        Messages.get("MssqlBackupDatabaseDialog.bkpTransactionLog", "Transaction Log")}; 
    /**
     * Tab titles in tab order. Index 0 is General and index 1 is Options; tabPanels and tabIcons
     * use the same indices, and getTabCount returns this array's length.
     */
    private final static String[] titles = {Messages.get("MssqlBackupDatabaseDialog.tabGeneral", "General"), 
                                            Messages.get("MssqlBackupDatabaseDialog.tabOptions", "Options")};
    /**
     * Both arrays are created in initComponents and sized from titles. The getTab* overrides index
     * into them directly, so an index outside 0..1 throws ArrayIndexOutOfBoundsException.
     */
    private JPanel[] tabPanels = null;
    private Icon[] tabIcons = null;
    // database group

    private JFrame owner;           // parent frame
    private JTextField databaseField = new JTextField();
    /**
     * Shows databaseInfo.owner, the same value updateBackupTypeModel compares with "SIMPLE" to
     * choose the list of backup types.
     */
    private JTextField recoveryModelField = new JTextField();
    // backup group
    private ComboBoxModel backupTypeModel = null;
    private JTextField nameField = new JTextField();
    private JTextField descriptionField = new JTextField();
    /**
     * Its model is replaced in updateBackupTypeModel. The selected index drives the name label,
     * the log controls, the file label and the backup type code.
     */
    private JComboBox backupTypeCombo = new JComboBox();
    /**
     * Only takes effect while it is both enabled and selected. getFiles and getFileGroups check
     * both, so a box that was ticked and then disabled adds no files.
     */
    private JCheckBox fileFilegroupCheck = new JCheckBox(Messages.get("MssqlBackupDatabaseDialog.cboxFileFilegroup", "File and Filegroup")); 
    /**
     * Read-only summary of the chosen files and filegroups, written by setBackupFiles.
     * getFileFilegroupLabel treats empty text as "nothing chosen".
     */
    private JTextField filesField = new JTextField();
    private JButton selectFilesButton = new AutoSizeButton(Messages.get("MssqlBackupDatabaseDialog.btnSelectFiles", "Select Files")); 
    private FileGroupSelectDialog fileSelectDialog = null;
    // expiration group
    JCheckBox expireCheck = new JCheckBox(Messages.get("MssqlBackupDatabaseDialog.chkSetExpire", "Backup set will expire")); 
    // destination group
    private JRadioButton tapeRadio = new JRadioButton(Messages.get("MssqlBackupDatabaseDialog.btnTape", "Tape")); 
    /**
     * Disk is preselected and Tape is disabled in buildGeneralTab, so getMediaType returns "Disk"
     * unless other code enables and picks Tape.
     */
    private JRadioButton diskRadio = new JRadioButton(Messages.get("MssqlBackupDatabaseDialog.btnDisk", "Disk")); 
    private ButtonGroup mediaTypeGroup = new ButtonGroup();
    // device list
    private JList deviceList = new JList();
    private JScrollPane deviceListScroll = new JScrollPane(deviceList);
    private JButton addDeviceButton = new AutoSizeButton(Messages.get("MssqlBackupDatabaseDialog.btnAddDevice", "Add Device")); 
    private JButton removeDeviceButton = new AutoSizeButton(Messages.get("MssqlBackupDatabaseDialog.btnRemoveDevice", "Remove Device")); 
    private JButton contentsButton = new AutoSizeButton(Messages.get("MssqlBackupDatabaseDialog.btnContents", "Contents")); 
    /**
     * Helper dialogs are created anew each time they are shown; these fields only keep the most
     * recent one.
     */
    private DeviceSelectionDialog deviceListDialog = null;
    private DeviceContentsDialog deviceContentsDialog = null;
    // media set group
    private JRadioButton existingMediaRadio = new JRadioButton(Messages.get("MssqlBackupDatabaseDialog.radioExistingMedia", "Backup to the existing media set")); 
    private JRadioButton newMediaRadio = new JRadioButton(Messages.get("MssqlBackupDatabaseDialog.radioNewMedia", "Backup to a new media set, and erase all existing backup sets")); 
    /**
     * The leading spaces indent these options under the existing-media radio, since the panel has
     * no other nesting.
     */
    private JRadioButton appendMediaRadio = new JRadioButton("          " + Messages.get("MssqlBackupDatabaseDialog.radioAppendToMedia", "Append to Media")); 
    private JRadioButton overwriteMediaRadio = new JRadioButton("          " + Messages.get("MssqlBackupDatabaseDialog.radioOverwriteMedia", "Overwrite Existing Media")); 
    private JCheckBox checkMediaNameCheck = new JCheckBox("         " + Messages.get("MssqlBackupDatabaseDialog.radioCheckMedia", "Check media set name and backup set expiration"));  
    private JTextField existingMediaNameField = new JTextField();
    private JTextField newMediaNameField = new JTextField();
    private JTextArea newMediaDescriptionArea = new JTextArea();
    private JScrollPane newMediaDescriptionScroll = new JScrollPane(newMediaDescriptionArea, ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS, ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    private ButtonGroup overwriteGroup = new ButtonGroup();
    private ButtonGroup mediaSetGroup = new ButtonGroup();
    // verify group
    private JCheckBox verifyCheck = new JCheckBox(Messages.get("MssqlBackupDatabaseDialog.chkVerifyUponCompletion", "Verify backup upon completion"));  
    JCheckBox checksumCheck = new JCheckBox(Messages.get("MssqlBackupDatabaseDialog.chkPerformChecksum", "Perform checksum before writing to media")); 
    /**
     * Starts disabled. isContinueOnError also requires checksumCheck, so this box has no effect on
     * the script unless checksum is ticked.
     */
    JCheckBox continueOnErrorCheck = new JCheckBox("           " + Messages.get("MssqlBackupDatabaseDialog.chkContinueOnError", "Continue on error"));  
    // transaction log group
    private JRadioButton truncateLogRadio = new JRadioButton(Messages.get("MssqlBackupDatabaseDialog.radioTruncateLog", "Truncate the transaction log")); 
    private JRadioButton tailLogRadio = new JRadioButton(Messages.get("MssqlBackupDatabaseDialog.radioBackupLogTail", "Back up the tail of the log, and leave the database in the restoring state")); 
    private ButtonGroup logGroup = new ButtonGroup();
    // tape drive group
    private JCheckBox unloadTapeCheck = new JCheckBox(Messages.get("MssqlBackupDatabaseDialog.chkUnloadTape", "Unload the tape after the backup")); 
    private JCheckBox rewindTapeCheck = new JCheckBox(Messages.get("MssqlBackupDatabaseDialog.chkRewindTape", "Rewind the tape before unloading")); 
    // expiration controls
    private JRadioButton expireAfterRadio = new JRadioButton(Messages.get("MssqlBackupDatabaseDialog.radioExpireAfter", "After:")); 
    private JRadioButton expireOnRadio = new JRadioButton(Messages.get("MssqlBackupDatabaseDialog.radioExpireOn", "On:")); 
    private ButtonGroup expireGroup = new ButtonGroup();
    /**
     * Days until expiry, from 0 to 365 in steps of 1. getExpireDays reads it only when expiration
     * is on and "After" is chosen.
     */
    private JSpinner expireDaysSpinner = new JSpinner(new SpinnerNumberModel(0, 0, 365, 1));
    /**
     * Its format is set in the constructor, and getExpireDate formats the chosen date with that
     * same format.
     */
    private DateComboBox expireDateCombo = new DateComboBox();

    private DatabaseInfo databaseInfo = null;
    private ConnectionProfile session = null;
    private Connection _conn = null;
    /**
     * The device list's model. Each entry is a device name or path string, and each entry must
     * have a matching key in deviceTypes.
     */
    private DefaultComboBoxModel deviceListModel = null;
    /**
     * Maps each device string in deviceListModel to an Integer MEDIA_DISK or MEDIA_TAPE.
     * showDeviceContents and getDeviceType unbox the value without a null check, so every add and
     * remove must update both this map and the list model.
     */
    private HashMap deviceTypes = new HashMap();
    /**
     * Key "group" holds a Vector of filegroup names. Every other key holds a Vector of values
     * shown as [key.value]. It stays null until the constructor sets it after initComponents.
     */
    private HashMap backupFiles = null;
    //-------------------------------------------------------------------------
    private int placeholderIndex = 0;
    
    /**
     * Field assignment has to come before initComponents. buildGeneralTab reads databaseInfo (type
     * model, backup name), and buildOptionsTab calls applyPermissions, which reads session.
     */
    public BackupDatabaseDialog(JFrame parent, ConnectionProfile session_, Connection connection, DatabaseInfo databaseInfo_) {
        super(parent, Messages.get("MssqlBackupDatabaseDialog.titleBackupDatabase", "Backup Database"), 730, 600, session_, connection, MODE_SCRIPT);
        owner = parent;
        // save the DatabaseInfo object of the selected database
        databaseInfo = databaseInfo_;
        session = session_;
        _conn = connection;
        // backupFiles is still null here. The build steps stay clear of it only because
        // fileFilegroupCheck starts unselected, so getFileFilegroupLabel returns "Database" before
        // it reaches getFiles.
        initComponents();
        // initialize the GUI with the database info
        databaseField.setText(databaseInfo._database);
        databaseField.setEditable(false);
        recoveryModelField.setText(databaseInfo.owner);
        recoveryModelField.setEditable(false);

        // backup destination group
        deviceListModel = new DefaultComboBoxModel();
        // The database name and ".bak" are appended directly, so the returned backup path must
        // already end with a separator. For example, a path ending in "Backup\" and database
        // "Sales" gives "...Backup\Sales.bak".
        String path = SqlBatchRunner.getBackupPath(session, connection) + databaseInfo._database + ".bak";
        BackupDevice device = BackupQueries.getMediaDevice(session, _conn,
                databaseInfo._database, "", "");
        // With no device found, the default disk path is used. Otherwise a device without a _name
        // is listed by its description as a disk, and a named device is listed by name as a tape.
        if (device != null) {
            if (device._name == null) {
                deviceListModel.addElement(device.description);
                deviceTypes.put(device.description, MEDIA_DISK);
            } else {
                deviceListModel.addElement(device._name);
                deviceTypes.put(device._name, MEDIA_TAPE);
            }
        }
        else {
            deviceListModel.addElement(path);
            deviceTypes.put(path, MEDIA_DISK);
        }
        deviceList.setModel(deviceListModel);
        deviceList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Preselects the only entry, so getChangeScript's device check passes unless the user
        // removes it.
        deviceList.setSelectedIndex(0);
        // backup files group
        backupFiles = new HashMap();
        // Starts with an empty filegroup Vector. setBackupFiles and getFileGroups read "group"
        // without a null check, so this key must always be present.
        backupFiles.put("group", new Vector());
        
        // Runs after buildOptionsTab has selected the existing-media and append radios. It enables
        // the existing-media options and disables the new-media fields.
        updateMediaSetControls();
        expireDateCombo.setFormat(new SimpleDateFormat("MM/dd/yyyy"));
        // Expiration starts switched off, matching the unticked expireCheck.
        // updateExpirationControls turns the controls back on.
        disableExpirationControls();
        addWindowCloseHandler(databaseField);
    }

    @Override
    public void initComponents() {
        // The tab arrays are filled before the tabs are built and before super.initComponents(),
        // because the build methods add into tabPanels and the getTab* accessors read both arrays.
        tabPanels = new JPanel[titles.length];
        tabIcons = new Icon[titles.length];
        tabPanels[0] = new JPanel(new BorderLayout());
        tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");
        tabPanels[0].setBorder(new EmptyBorder(10, 10, 10, 10));
        tabPanels[1] = new JPanel(new BorderLayout());
        tabPanels[1].setBorder(new EmptyBorder(10, 10, 10, 10));
        tabIcons[1] = EditorResources.getIcon("MENU_OPTIONS");

        buildGeneralTab();
        buildOptionsTab();

        super.initComponents();
    }

    /**
     * Lays out four groups: database, backup, expiration and destination. It also sets starting
     * states that the update methods later change: files field read-only, Select Files disabled,
     * After selected, Disk selected, Tape disabled.
     */
    private void buildGeneralTab() {
        /* BUILD THE DATABASE PART OF THE GENERAL SCREEN */
        JPanel topPanel = new JPanel(new GridLayout(2, 1, 2, 2));
        topPanel.setBorder(new EtchedTitledBorder(Messages.get("MssqlBackupDatabaseDialog.borderDatabase", "Database"))); 
        Dimension[] dims = new Dimension[2];
        dims[0] = new Dimension(100, 20);
        dims[1] = new Dimension(300, 20);
        JLabel label1 = new JLabel(Messages.get("MssqlBackupDatabaseDialog.lblDatabase", "Database:  ")); 
        ComponentPanel componentPanel = 
                new ComponentPanel(new JComponent[] {label1, databaseField}, dims);
        topPanel.add(componentPanel);
        JLabel label2 = new JLabel(Messages.get("MssqlBackupDatabaseDialog.lblRecoveryModel", "Recovery model:  ")); 
        componentPanel = 
                new ComponentPanel(new JComponent[] {label2, recoveryModelField}, dims);
        topPanel.add(componentPanel);
        /* BUILD THE BACKUP PART OF THE GENERAL SCREEN */
        updateBackupTypeModel();
        JPanel backupPanel = new JPanel(new BorderLayout());
        backupPanel.setBorder(new EtchedTitledBorder(Messages.get("MssqlBackupDatabaseDialog.borderBackup", "Backup"))); 
        JPanel centerPanel = new JPanel(new GridLayout(1, 1, 2, 2));
        JPanel northPanel = new JPanel(new BorderLayout());
        JPanel panel1 = new JPanel(new GridLayout(3, 1, 10, 10));
        label1 = new JLabel(Messages.get("MssqlBackupDatabaseDialog.lblName", "Name:  ")); 
        panel1.add(label1);
        label1 = new JLabel(Messages.get("MssqlBackupDatabaseDialog.lblDescription", "Description:  ")); 
        panel1.add(label1);
        label1 = new JLabel(Messages.get("MssqlBackupDatabaseDialog.lblBackupType", "Backup Type:  ")); 
        panel1.add(label1);
        JPanel panel2 = new JPanel(new GridLayout(3, 1, 10, 10));
        panel2.add(nameField);
        panel2.add(descriptionField);
        panel2.add(backupTypeCombo);
        northPanel.add(panel1, BorderLayout.WEST);
        northPanel.add(panel2, BorderLayout.CENTER);
        JPanel southPanel = new JPanel(new GridLayout(2, 1, 2, 2));
        JPanel innerPanel = new JPanel(new GridLayout(1, 2, 2, 2));
        dims = new Dimension[2];
        dims[0] = new Dimension(360, 20);
        dims[1] = new Dimension(20, 20);
        ComponentPanel compPanel = new ComponentPanel(
                new JComponent[] {filesField, selectFilesButton}, dims);
        filesField.setEditable(false);
        selectFilesButton.setEnabled(false);
        innerPanel.add(compPanel);
        southPanel.add(fileFilegroupCheck);
        updateBackupName();
        // Listeners get this dialog so they can call its package-visible update and show methods.
        fileFilegroupCheck.addActionListener(new BackupDatabaseDialogFileSelectionListener(this));
        selectFilesButton.addActionListener(new ReloadActionListener(this));
        backupTypeCombo.addActionListener(new BackupDatabaseDialogBackupTypeListener(this));
        
        southPanel.add(innerPanel);
        backupPanel.add(northPanel, BorderLayout.NORTH);
        backupPanel.add(centerPanel, BorderLayout.CENTER);
        backupPanel.add(southPanel, BorderLayout.SOUTH);

        /* BUILD THE EXPIRATION DATE PART OF THE GENERAL SCREEN */
        JPanel expirePanel = new JPanel(new BorderLayout());
        expirePanel.setPreferredSize(new Dimension(250, 200));
        expirePanel.setBorder(new EtchedTitledBorder(Messages.get("MssqlBackupDatabaseDialog.borderExpirationDate", "Expiration Date"))); 
        JPanel panel3 = new JPanel(new GridLayout(2, 2, 2, 2));
        Dimension[] dims2 = new Dimension[3];
        dims2[0] = new Dimension(60, 20);
        dims2[1] = new Dimension(80, 20);
        dims2[2] = new Dimension(40, 20);
        Dimension[] dims3 = new Dimension[2];
        dims3[0] = new Dimension(60, 20);
        dims3[1] = new Dimension(140, 20);
        expireGroup.add(expireAfterRadio);
        expireAfterRadio.setSelected(true);
        expireGroup.add(expireOnRadio);
        JLabel label4 = new JLabel(Messages.get("MssqlBackupDatabaseDialog.lblDays", "days"));
        ComponentPanel compPanel1 = new ComponentPanel(new JComponent[] {expireAfterRadio, expireDaysSpinner, label4}, dims2);
        panel3.add(compPanel1); 
        ComponentPanel compPanel2 = new ComponentPanel(new JComponent[] {expireOnRadio, expireDateCombo}, dims3);
        panel3.add(compPanel2);
        // The date can't be typed in, so getExpireDate only ever formats a date picked from the
        // combo.
        expireDateCombo.setEditable(false);
        expirePanel.add(expireCheck, BorderLayout.CENTER);
        expirePanel.add(panel3, BorderLayout.SOUTH);
        expireCheck.addActionListener(new BackupDatabaseDialogExpireListener(this));
        expireAfterRadio.addActionListener(new BackupDatabaseDialogExpireAfterListener(this));
        expireOnRadio.addActionListener(new DispatchActionListener(this));

        /* BUILD THE DESTINATION PART OF THE GENERAL SCREEN */
        JPanel destPanel = new JPanel(new BorderLayout());
        destPanel.setBorder(new EtchedTitledBorder(Messages.get("MssqlBackupDatabaseDialog.borderDestination", "Destination"))); 
        JPanel panel4 = new JPanel(new GridLayout(1, 3, 2, 2));
        label1 = new JLabel(Messages.get("MssqlBackupDatabaseDialog.lblBackupDestination", "Backup Destination")); 
        panel4.add(label1);
        mediaTypeGroup.add(tapeRadio);
        mediaTypeGroup.add(diskRadio);
        panel4.add(tapeRadio);
        panel4.add(diskRadio);
        diskRadio.setSelected(true);
        tapeRadio.setEnabled(false);
        JPanel panel5 = new JPanel(new GridLayout(1, 1));
        deviceListScroll.setPreferredSize(new Dimension(250, 200));
        panel5.add(deviceListScroll);
        JPanel panel6 = new JPanel(new GridLayout(3, 1, 2, 2));
        dims = new Dimension[1];
        dims[0] = new Dimension(120, 20);
        compPanel = new ComponentPanel(new JComponent[] {addDeviceButton}, dims);
        panel6.add(compPanel);
        compPanel = new ComponentPanel(new JComponent[] {removeDeviceButton}, dims);
        panel6.add(compPanel);
        compPanel = new ComponentPanel(new JComponent[] {contentsButton}, dims);
        panel6.add(compPanel);
        destPanel.add(panel4, BorderLayout.NORTH);
        destPanel.add(panel5, BorderLayout.CENTER);
        destPanel.add(panel6, BorderLayout.EAST);
        removeDeviceButton.addActionListener(new BackupDatabaseDialogRemoveDeviceListener(this));
        addDeviceButton.addActionListener(new BackupDatabaseDialogAddDeviceListener(this));
        contentsButton.addActionListener(new ActionCallbackListener(this));
        /* LAYOUT THE GENERAL SCREEN */
        JPanel panel7 = new JPanel(new BorderLayout());
        panel7.add(backupPanel, BorderLayout.CENTER);
        panel7.add(expirePanel, BorderLayout.EAST);
        JPanel panel8 = new JPanel(new BorderLayout());
        panel8.add(topPanel, BorderLayout.NORTH);
        panel8.add(panel7, BorderLayout.CENTER);
        // General tab: the database, backup and expiration groups sit at the top (NORTH), and the
        // destination group fills the rest (CENTER).
        tabPanels[0].add(panel8, BorderLayout.NORTH);
        tabPanels[0].add(destPanel, BorderLayout.CENTER);
    }

    /**
     * Builds the verify, overwrite, transaction log and tape drive groups. The log and tape
     * controls start disabled; updateTransactionLogControls later enables the log radios.
     */
    private void buildOptionsTab() {
        /* BUILD THE VERIFY BACKUP SCREEN */
        JPanel compatibilityPanel = new JPanel(new GridLayout(3, 1, 2, 2));
        compatibilityPanel.setBorder(new EtchedTitledBorder(
                Messages.get("MssqlBackupDatabaseDialog.borderVerifyBackup", "Verify Backup")));
        compatibilityPanel.add(verifyCheck);
        compatibilityPanel.add(checksumCheck);
        compatibilityPanel.add(continueOnErrorCheck);
        continueOnErrorCheck.setEnabled(false);
        // Called after the three verify boxes exist, since it may disable all of them.
        applyPermissions();
        checksumCheck.addActionListener(new ChecksumToggleListener(this));

        /* BUILD THE OVERWRITE MEDIA SCREEN */
        JPanel overwritePanel = new JPanel(new GridLayout(1, 2, 2, 20));
        overwritePanel.setBorder(new EtchedTitledBorder(Messages.get("MssqlBackupDatabaseDialog.borderOverwrite", "OverWrite"))); 
        JPanel panel1 = new JPanel(new BorderLayout());
        JPanel panel2 = new JPanel(new BorderLayout());
        JPanel panel3 = new JPanel(new GridLayout(4, 1, 2, 2));
        overwriteGroup.add(appendMediaRadio);
        overwriteGroup.add(overwriteMediaRadio);
        panel3.add(appendMediaRadio);
        panel3.add(overwriteMediaRadio);
        // existingMediaRadio is selected before it joins mediaSetGroup. The group keeps that
        // selection, so newMediaRadio starts unselected.
        existingMediaRadio.setSelected(true);
        panel3.add(checkMediaNameCheck);
        Dimension[] dims1 = new Dimension[2];
        dims1[0] = new Dimension(140, 20);
        dims1[1] = new Dimension(140, 20);
        ComponentPanel compPanel1 = new ComponentPanel(new JComponent[] {
                new JLabel("      " + Messages.get("MssqlBackupDatabaseDialog.lblMediaSetName", "Media set name:")), existingMediaNameField}, dims1); 
        panel3.add(compPanel1);
        // Enabled again only through updateMediaNameControl, when the media-name check is ticked.
        existingMediaNameField.setEnabled(false);
        panel1.add(existingMediaRadio, BorderLayout.NORTH);
        panel1.add(panel3, BorderLayout.CENTER);
        appendMediaRadio.setSelected(true);
        JPanel panel4 = new JPanel(new BorderLayout());
        Dimension[] dims2 = new Dimension[2];
        dims2[0] = new Dimension(150, 20);
        dims2[1] = new Dimension(140, 20);
        Dimension[] dims3 = new Dimension[2];
        dims3[0] = new Dimension(150, 20);
        dims3[1] = new Dimension(140, 50);
        ComponentPanel compPanel2 = new ComponentPanel(new JComponent[] {
                new JLabel("      " + Messages.get("MssqlBackupDatabaseDialog.lblNewMediaSetName", "New media set name:")), newMediaNameField}, dims2); 
        panel4.add(compPanel2, BorderLayout.NORTH);
        ComponentPanel compPanel3 = new ComponentPanel(new JComponent[] {
                new JLabel("      " + Messages.get("MssqlBackupDatabaseDialog.lblNewMediaSetDescription", "New media set description:")), newMediaDescriptionScroll}, dims3); 
        panel4.add(compPanel3, BorderLayout.CENTER);
        panel2.add(newMediaRadio, BorderLayout.NORTH);
        panel2.add(panel4, BorderLayout.CENTER);
        mediaSetGroup.add(existingMediaRadio);
        mediaSetGroup.add(newMediaRadio);
        overwritePanel.add(panel1);
        overwritePanel.add(panel2);
        existingMediaRadio.addActionListener(new BackupDatabaseDialogExistingMediaListener(this));
        newMediaRadio.addActionListener(new BackupDatabaseDialogNewMediaListener(this));
        checkMediaNameCheck.addActionListener(new BackupDatabaseDialogMediaNameCheckListener(this));

        /* BUILD THE TRANSACTION LOG SCREEN */
        JPanel transactionPanel = new JPanel(new GridLayout(2, 1, 2, 2));
        transactionPanel.setBorder(new EtchedTitledBorder(Messages.get("MssqlBackupDatabaseDialog.borderTransactionLog", "Transaction log"))); 
        transactionPanel.setPreferredSize(new Dimension(450, 100));
        transactionPanel.add(truncateLogRadio);
        transactionPanel.add(tailLogRadio);
        logGroup.add(truncateLogRadio);
        logGroup.add(tailLogRadio);
        // Truncate is the default, so isTailLogBackup is false unless the user picks the tail
        // option after choosing Transaction Log.
        truncateLogRadio.setSelected(true);
        truncateLogRadio.setEnabled(false);
        tailLogRadio.setEnabled(false);

        /* BUILD THE TAPE DRIVE SCREEN */
        JPanel tapeDrivePanel = new JPanel(new GridLayout(2, 1, 2, 2));
        tapeDrivePanel.setBorder(new EtchedTitledBorder(Messages.get("MssqlBackupDatabaseDialog.borderTapeDrive", "Tape drive"))); 
        tapeDrivePanel.setPreferredSize(new Dimension(250, 100));
        tapeDrivePanel.add(unloadTapeCheck);
        tapeDrivePanel.add(rewindTapeCheck);
        unloadTapeCheck.setEnabled(false);
        rewindTapeCheck.setEnabled(false);

        /* BUILD THE OPTIONS SCREEN */
        tabPanels[1].add(overwritePanel, BorderLayout.NORTH);
        tabPanels[1].add(compatibilityPanel, BorderLayout.CENTER);
        JPanel panel5 = new JPanel(new BorderLayout());
        panel5.add(transactionPanel, BorderLayout.CENTER);
        panel5.add(tapeDrivePanel, BorderLayout.EAST);
        tabPanels[1].add(panel5, BorderLayout.SOUTH);
    }
    //-------------------------------------------------------------------------
    // UTILITY METHODS
    //-------------------------------------------------------------------------
    final void updateBackupName() {
        // Example: database "Sales", Differential chosen, no file selection gives "Sales -
        // Differential Database Backup".
        String pre = getBackupTypeLabel();
        String post = getFileFilegroupLabel();
        nameField.setText(
                MessageFormat.format("{0} - {1} Backup", databaseInfo._database, pre + " " + post));
    }

    /**
     * Maps the combo index to a fixed English word (not the localized combo text). Index -1, when
     * nothing is selected, falls to the default and gives "Full".
     */
    private String getBackupTypeLabel() {
        String lbl = "";
        switch (backupTypeCombo.getSelectedIndex()) {
        case 0: // Full
            lbl = "Full"; 
            break;
        case 1: // Differential
            lbl = "Differential"; 
            break;
        case 2: // Transaction Log
            lbl = "Transaction Log"; 
            break;
        default: // Full
            lbl = "Full"; 
            break;
        }
        return lbl;
    }

    /**
     * Returns "Database" unless the file box is ticked, the summary field is non-empty and the
     * type is not log. If files and filegroups are both present it returns "File and Filegroup";
     * with only one kind present it returns "File" or "Filegroup".
     */
    private String getFileFilegroupLabel() {
        if (fileFilegroupCheck.isSelected() && !filesField.getText().equals("") 
                && backupTypeCombo.getSelectedIndex() != TYPE_LOG) {
            String lbl = "";
            if (!getFiles().isEmpty()) {
                lbl = "File";
                if (!getFileGroups().isEmpty())
                    lbl += " and ";
            }
            if (!getFileGroups().isEmpty())
                lbl += "Filegroup";
            return lbl;
        } else
            return "Database"; 
    }

    private void updateBackupTypeModel() {
        // A recovery model of "SIMPLE" allows only complete and differential backups and disables
        // file/filegroup selection. Any other value allows all three types.
        if (databaseInfo.owner.equals("SIMPLE")) {
            backupTypeModel = new DefaultComboBoxModel(SIMPLE_RECOVERY_TYPES);
            fileFilegroupCheck.setEnabled(false);
        } else {
            backupTypeModel = new DefaultComboBoxModel(FULL_RECOVERY_TYPES);
            fileFilegroupCheck.setEnabled(true);
        }
        backupTypeCombo.setModel(backupTypeModel);
    }

    /**
     * Existing media enables append/overwrite and the name check, and disables the new-media
     * fields. New media reverses this and also disables the existing-name field whatever the check
     * state.
     */
    final void updateMediaSetControls() {
        if (existingMediaRadio.isSelected()) {
            appendMediaRadio.setEnabled(true);
            overwriteMediaRadio.setEnabled(true);
            checkMediaNameCheck.setEnabled(true);
            newMediaNameField.setEnabled(false);
            newMediaDescriptionArea.setEnabled(false);
            newMediaDescriptionScroll.setEnabled(false);
            // The existing-name field also depends on the check box, so that rule is applied here
            // again rather than simply enabling the field.
            updateMediaNameControl();
        } else {
            appendMediaRadio.setEnabled(false);
            overwriteMediaRadio.setEnabled(false);
            checkMediaNameCheck.setEnabled(false);
            existingMediaNameField.setEnabled(false);
            newMediaNameField.setEnabled(true);
            newMediaDescriptionArea.setEnabled(true);
            newMediaDescriptionScroll.setEnabled(true);
        }
    }

    final void updateMediaNameControl() {
        if (checkMediaNameCheck.isSelected())
            existingMediaNameField.setEnabled(true);
        else
            existingMediaNameField.setEnabled(false);
    }

    private void applyPermissions() {
        // When this version check is true, the three verify-group boxes are disabled. The result
        // of the check is not stored, so it runs once, at build time.
        if (session.isSqlServerVersion(
                        5, ConnectionProfile.VERSION_8_0_B)) {
            verifyCheck.setEnabled(false); checksumCheck.setEnabled(false);
            continueOnErrorCheck.setEnabled(false);
        }
    }

    /**
     * Choosing Transaction Log enables the truncate/tail radios and disables the file box. Any
     * other type reverses this and then reapplies the file controls' state from the box.
     */
    final void updateTransactionLogControls() {
        if (backupTypeCombo.getSelectedIndex() == TYPE_LOG) {
            truncateLogRadio.setEnabled(true);
            tailLogRadio.setEnabled(true);
            fileFilegroupCheck.setEnabled(false);
        }
        else {
            truncateLogRadio.setEnabled(false);
            tailLogRadio.setEnabled(false);
            fileFilegroupCheck.setEnabled(true);
            updateFileSelectionControls();
        }
    }

    /**
     * The field and button follow the file box directly. The field stays read-only throughout, so
     * enabling it only changes how it looks.
     */
    final void updateFileSelectionControls() {
        if (fileFilegroupCheck.isSelected()) {
            filesField.setEnabled(true);
            selectFilesButton.setEnabled(true);
        }
        else {
            filesField.setEnabled(false);
            selectFilesButton.setEnabled(false);
        }
    }

    /**
     * Passes this dialog as the listener of the new FileGroupSelectDialog.
     */
    final void showFileSelectDialog() {
        fileSelectDialog = new FileGroupSelectDialog(owner, true, databaseInfo);
        fileSelectDialog.setListener(this);
        fileSelectDialog.setVisible(true);
    }

    /**
     * Copies the current entries into a fresh ArrayList, so the selection dialog gets the list as
     * it stands now rather than the live model.
     */
    final void showDeviceListDialog() {
        int sz = deviceListModel.getSize();
        ArrayList list = new ArrayList();
        for (int i = 0; i < sz; i++)
            list.add(deviceListModel.getElementAt(i));
        deviceListDialog = new DeviceSelectionDialog(owner, true, session, _conn, list);
        deviceListDialog.setListener(this);
        deviceListDialog.setVisible(true);
    }

    /**
     * Removes the entry from both the model and deviceTypes to keep them matched. With nothing
     * selected the value is null; neither collection holds null, so nothing changes.
     */
    final void removeSelectedDevice() {
        Object val = deviceList.getSelectedValue(); 
        deviceListModel.removeElement(val);
        deviceTypes.remove(val);
    }

    /**
     * With no selection it does nothing. Otherwise the device's MEDIA_* code from deviceTypes is
     * passed so the contents dialog knows the media kind.
     */
    final void showDeviceContents() {
        String device = (String) deviceList.getSelectedValue();
        if (device != null) {
            int type = ((Integer) deviceTypes.get(device)).intValue();
            deviceContentsDialog = new DeviceContentsDialog(owner,
                    true, session, _conn, device, type);
            deviceContentsDialog.setVisible(true);
        }
    }

    final void disableExpirationControls() {
        expireAfterRadio.setEnabled(false);
        expireDaysSpinner.setEnabled(false);
        expireOnRadio.setEnabled(false);
        expireDateCombo.setEnabled(false);
    }

    /**
     * Turns both radios on, then enables only the input that belongs to the selected radio: the
     * day spinner for After, the date combo for On.
     */
    final void updateExpirationControls() {
        expireAfterRadio.setEnabled(true);
        expireOnRadio.setEnabled(true);
        if (expireAfterRadio.isSelected()) {
            expireDaysSpinner.setEnabled(true);
            expireDateCombo.setEnabled(false);
        }
        else {
            expireDaysSpinner.setEnabled(false);
            expireDateCombo.setEnabled(true);
        }
    }

    /**
     * Replaces backupFiles with the given map, then builds the summary: filegroups first, then
     * each other key's values, joined by ", ". For example, group ["PRIMARY"] plus key "f1" with
     * ["a"] gives "[PRIMARY], [f1.a]". The map must contain "group", and every value must be a
     * Vector of Strings.
     */
    public void setBackupFiles(HashMap files) {
        backupFiles = files;
        String filesString = "";
        Vector group = (Vector) backupFiles.get("group"); 
        for (int i = 0; i < group.size(); i++) {
            if (!filesString.equals(""))
                  filesString += ", ";
            filesString += "[" + (String) group.get(i) + "]";
        }
        Set keys = backupFiles.keySet();
        for (Iterator iter = keys.iterator(); iter.hasNext(); ) {
            String key = (String) iter.next();
            // Skips the "group" entry, which was already listed by the loop above.
            if (key != "group") {
                Vector values = (Vector) backupFiles.get(key);
                for (int i = 0; i < values.size(); i++) {
                    if (!filesString.equals(""))
                        filesString += ", ";
                    filesString += "[" + key + "." + (String) values.get(i) + "]";
                }
            }
        }
        filesField.setText(filesString);
        // Puts the caret at the start so a long summary shows its beginning; the tooltip shows the
        // whole text.
        filesField.setCaretPosition(0);
        filesField.setToolTipText(filesString);
        // Recomputes the name, since the file part of the label depends on what was just selected.
        updateBackupName();
    }

    /**
     * Adds the device to both collections so showDeviceContents and getDeviceType can find its
     * type. A name that is already present is added to the list again, and its type in the map is
     * overwritten.
     */
    public void addDevice(String deviceName, int deviceType) {
        deviceListModel.addElement(deviceName);
        deviceTypes.put(deviceName, new Integer(deviceType));
    }

    @Override
    public int getTabCount() {
        return titles.length;
    }

    @Override
    public String getTabTitle(int tab) {
        return titles[tab];
    }

    @Override
    public JPanel getTabPanel(int tab) {
        return tabPanels[tab];
    }

    @Override
    public Icon getTabIcon(int tab) {
        return tabIcons[tab];
    }
    
    //-------------------------------------------------------------------------
    private String getBackupTypeCode() {
        // Only Transaction Log gives "LOG". Complete and differential both give "DATABASE", and
        // isDifferential tells those two apart.
        if (backupTypeCombo.getSelectedIndex() == TYPE_LOG)
            return "LOG"; 
        else
            return "DATABASE"; 
    }
    
    private String getBackupName() {
        return nameField.getText();
    }
    
    private String getDescription() {
        return descriptionField.getText();
    }
    
    private boolean isDifferential() {
        return (backupTypeCombo.getSelectedIndex() == TYPE_DIFFERENTIAL);
    }
    
    /**
     * Collects the values of every non-"group" key into one Vector, in the map's own iteration
     * order. The result is empty when the file box is disabled or unticked.
     */
    private Vector getFiles() {
        Iterator iter = backupFiles.keySet().iterator();
        Vector files = new Vector();
        if (fileFilegroupCheck.isEnabled() && fileFilegroupCheck.isSelected()) {
            while (iter.hasNext()) {
                String key = (String) iter.next();
                if (!key.equals("group")) {
                    Vector list = (Vector) backupFiles.get(key);
                    for (int i = 0; i < list.size(); i++)
                        files.add((String) list.get(i));
                }
            }
        }
        return files;
    }
    
    /**
     * Returns the stored "group" Vector itself, not a copy. If the file box is off, it returns a
     * new empty Vector.
     */
    private Vector getFileGroups() {
        if (fileFilegroupCheck.isEnabled() && fileFilegroupCheck.isSelected())
            return (Vector) backupFiles.get("group");
        else
            return new Vector();
    }
    
    /**
     * Disk is returned both when Disk is selected and when neither radio is selected.
     */
    private String getMediaType() {
        if (diskRadio.isSelected())
            return "Disk"; 
        else if (tapeRadio.isSelected())
            return "Tape"; 
        else
            return "Disk"; 
    }
    
    private String getSelectedDevice() {
        return (String) deviceList.getSelectedValue();
    }
    
    /**
     * Unboxes the stored Integer, so the device must be a key in deviceTypes.
     */
    private int getDeviceType(String device) {
        return ((Integer) deviceTypes.get(device)).intValue();
    }
    
    private boolean getFormat() {
        return newMediaRadio.isSelected();
    }
    
    /**
     * A new media set counts as both overwrite and append mode, so both flags are true when
     * newMediaRadio is selected.
     */
    private boolean isOverwriteMode() {
        return  overwriteMediaRadio.isSelected() 
                || newMediaRadio.isSelected();
    }
    
    private boolean isAppendMode() {
        return  appendMediaRadio.isSelected() 
                || newMediaRadio.isSelected();
    }
    
    private boolean isCopyOnly() {
        return false;
    }
    
    private boolean isDisabledOption() {
        return false;
    }
    
    /**
     * Returns 0 when expiration is off or "On" is chosen. getExpireDate covers the "On" case
     * instead.
     */
    private int getExpireDays() {
        if (expireCheck.isSelected() && expireAfterRadio.isSelected())
            return ((Integer) expireDaysSpinner.getValue()).intValue();
        else
            return 0;
    }
    
    /**
     * Returns "" unless expiration is on, "On" is chosen and a date is set. The date is then
     * written as two-digit month, two-digit day and four-digit year, using the format set in the
     * constructor.
     */
    private String getExpireDate() {
        if (expireCheck.isSelected() 
                && expireOnRadio.isSelected()
                && expireDateCombo.getDate() != null) {
            DateFormat df = expireDateCombo.getFormat();
            return df.format(expireDateCombo.getDate());
        }
        else
            return ""; 
    }
    
    /**
     * Existing media gives the typed name only when the name check is ticked, and "" otherwise.
     * New media always gives the new-name field's text.
     */
    private String getMediaSetName() {
        String nm = ""; 
        if (existingMediaRadio.isSelected()) {
            if (checkMediaNameCheck.isSelected())
                nm = existingMediaNameField.getText();
        }
        else
            nm = newMediaNameField.getText();
        return nm;
    }
    
    private String getNewMediaDescription() {
        if (newMediaRadio.isSelected())
            return newMediaDescriptionArea.getText();
        else
            return ""; 
    }
    
    private boolean isChecksumEnabled() {
        return checksumCheck.isSelected();
    }
    
    /**
     * Continue-on-error counts only together with checksum, which matches the box's indented place
     * under it.
     */
    private boolean isContinueOnError() {
        return  (checksumCheck.isSelected())
                && continueOnErrorCheck.isSelected();
    }
    
    private boolean isVerifyEnabled() {
        return verifyCheck.isSelected();
    }
    
    /**
     * The tail option counts only for log backups, even if the radio remains selected after the
     * type changes.
     */
    private boolean isTailLogBackup() {
        return backupTypeCombo.getSelectedIndex() == TYPE_LOG
                && tailLogRadio.isSelected();
    }

    /**
     * Checks the backup name first and then the device. A failed check returns sequence 2, a
     * localized message, a comment-style string in ownerName, tab index 0 and the component to
     * point at. On success it returns sequence 1 with the generated script in ownerName.
     */
    @Override
    public ScriptInfo getChangeScript() {
        ScriptInfo info = new ScriptInfo();
        String backupType = getBackupTypeCode();
        String backupName = getBackupName();
        if (backupName == null || backupName.equals("")) {
            // required backup name is not specified
            info.sequence = 2;
            info.objectName = Messages.get("MssqlBackupDatabaseDialog.msgSpecifyBackupName", "You have to specify a name for the backup"); 
            info.ownerName = Messages.get("MssqlBackupDatabaseDialog.msgRequiredBackupName", "/* Required: Backup name is required */"); 
            info.index = 0;
            info.component = nameField;
            return info;
        }
        String description = getDescription();
        boolean useDifferentialBackup = isDifferential();
        // files and fileGroups stay null when the file box is unticked, and are empty Vectors when
        // it is ticked but disabled. The script builder therefore gets either null or empty lists.
        Vector files = null;
        Vector fileGroups = null;
        if (fileFilegroupCheck.isSelected()) {
            files = getFiles();
            fileGroups = getFileGroups();
        }
        String mediaType = getMediaType();
        String device = getSelectedDevice();
        // A null device means no list entry is selected, for example after Remove Device.
        if (device == null || device.equals("")) {
            // required destination device is not specified
            info.sequence = 2;
            info.objectName = Messages.get("MssqlBackupDatabaseDialog.msgSpecifyDestinationDevice", "You have to specify a destination device"); 
            info.ownerName = Messages.get("MssqlBackupDatabaseDialog.msgRequiredDestinationDevice", "/* Required: Destination device */"); 
            info.index = 0;
            info.component = addDeviceButton;
            return info;
        }
        // Safe to unbox here because the device string came from the list, and every list entry
        // has a deviceTypes key.
        int deviceType = getDeviceType(device);
        boolean format = getFormat();
        boolean overwriteMode = isOverwriteMode();
        boolean appendMode = isAppendMode();
        boolean copyOnly = isCopyOnly();
        boolean disableOption = isDisabledOption();
        int expireDays = getExpireDays(); 
        String expireDate = getExpireDate();
        String mediaName = getMediaSetName();
        String mediaDescription = getNewMediaDescription();
        boolean enableChecksum = isChecksumEnabled();
        boolean continueOnError = isContinueOnError();
        boolean enableVerify = isVerifyEnabled();
        boolean tailLogBackup = isTailLogBackup();
        
        info.sequence = 1;
        // The argument order must match backupDatabaseScript's parameters. For example, fileGroups
        // comes before files, and deviceType comes before device.
        info.ownerName =
                DatabaseScriptBuilder.backupDatabaseScript(session, 
                databaseInfo, backupType, backupName, description, 
                useDifferentialBackup, fileGroups, files, mediaType, 
                deviceType, device, format, overwriteMode, appendMode, 
                copyOnly, disableOption, expireDays, expireDate, 
                mediaName, mediaDescription, enableChecksum, 
                continueOnError, enableVerify, tailLogBackup,
                batchSeparator, ownerName, tableName, true
                );
        return info;
    }
}
