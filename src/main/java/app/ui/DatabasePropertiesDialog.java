package app.ui;

import info.clearthought.layout.TableLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellEditor;

/**
 * Properties dialog for creating and altering a database on several server types. It is driven by
 * the mode passed in: MODE_CREATE, MODE_ALTER or MODE_PROPERTIES. Each server type builds its own tabs into
 * tabPanels and tabIcons, and getTabCount, getTabTitle, getTabPanel and getTabIcon must agree with
 * what was built. Controls of other server types stay null, so shared code checks for null or
 * branches on the server type first.
 */
public final class DatabasePropertiesDialog extends CommonSchemaDialog {
    /**
     * Placeholder put in the name field when the no-database constructor runs in MODE_CREATE.
     */
    public static final String NEW = Messages.get("DatabaseDialog.NEW_DATABASE_NAME", "<NEW_DATABASE_NAME>");
    /**
     * First entry of the ASE segment combo; resolveSegment turns this choice into SegmentItem(-1,
     * ALL, 0) instead of looking a segment up by name.
     */
    public static final String ALL = Messages.get("DatabaseDialog.ComboBox-All", "<All>");
    /**
     * First entry of each collationCombo. getCollation turns this choice into null, so
     * applyFieldsTo stores null in collationDefault rather than this display text.
     */
    public static final String COLLATION_DEFAULT = Messages.get("DatabaseDialog.ComboBox-CollationDefault", "(Server Default)");
    /**
     * Display texts for compatibility levels. populateFields maps collationName "60" through "100"
     * onto them and applyFieldsTo maps the selected text back, so each constant must stay paired
     * with its number in both places. buildOptionsTab offers only the levels the server version
     * allows, for example up to COMPAT_80 on an 8.0 server.
     */
    public static final String COMPAT_60 = Messages.get("DatabaseDialog.ComboBox-Compat60", "Database compatibility level 60");
    public static final String COMPAT_65 = Messages.get("DatabaseDialog.ComboBox-Compat65", "Database compatibility level 65");
    public static final String COMPAT_70 = Messages.get("DatabaseDialog.ComboBox-Compat70", "Database compatibility level 70");
    public static final String COMPAT_80 = Messages.get("DatabaseDialog.ComboBox-Compat80", "Database compatibility level 80");
    public static final String COMPAT_90 = Messages.get("DatabaseDialog.ComboBox-Compat90", "Database compatibility level 90");
    public static final String COMPAT_100 = Messages.get("DatabaseDialog.ComboBox-Compat100", "Database compatibility level 100");
    /**
     * Tab titles; getTabTitle picks one of the three arrays below by server type and indexes it
     * with the tab position.
     */
    public static final String TAB_GENERAL_TITLE = Messages.get("DatabaseDialog.TabTitle-General", "General");
    public static final String DATA_FILES_TITLE = Messages.get("DatabaseDialog.TabTitle-DataFiles", "Data Files");
    public static final String TRANSACTION_LOG_TITLE = Messages.get("DatabaseDialog.TabTitle-TransactionLog", "Transaction Log");
    public static final String FILEGROUPS_TITLE = Messages.get("DatabaseDialog.TabTitle-Filegroups", "Filegroups");
    public static final String OPTIONS_TITLE = Messages.get("DatabaseDialog.TabTitle-Options", "Options");
    public static final String SPACE_USAGE_TITLE = Messages.get("DatabaseDialog.TabTitle-SpaceUsage", "Space Usage");
    /**
     * Title order for SQL Server matches the tabPanels slots the builders fill: 0 general, 1 data
     * files, 2 transaction log, 3 filegroups, 4 options, 5 space usage. getTabCount cuts the list
     * to 3 in MODE_CREATE and 5 in MODE_ALTER, so the later titles are never asked for in those
     * modes.
     */
    private static final String[] FULL_TAB_TITLES = {DatabasePropertiesDialog.TAB_GENERAL_TITLE, DatabasePropertiesDialog.DATA_FILES_TITLE, DatabasePropertiesDialog.TRANSACTION_LOG_TITLE, DatabasePropertiesDialog.FILEGROUPS_TITLE, DatabasePropertiesDialog.OPTIONS_TITLE, DatabasePropertiesDialog.SPACE_USAGE_TITLE};
    /**
     * Shared by ASE and Anywhere. ASE fills general, options and, in MODE_PROPERTIES, space usage;
     * Anywhere fills only the first two, and getTabCount returns 2 for it, so the third title is
     * not read.
     */
    private static final String[] LIMITED_TAB_TITLES = {DatabasePropertiesDialog.TAB_GENERAL_TITLE, DatabasePropertiesDialog.OPTIONS_TITLE, DatabasePropertiesDialog.SPACE_USAGE_TITLE};

    /**
     * Single General tab used by Informix, PostgreSQL, MySQL and nCluster; its length also sizes
     * their tabPanels and tabIcons arrays, and Anywhere's tab count is computed from it as
     * titles.length + 1.
     */
    private static final String[] titles = {DatabasePropertiesDialog.TAB_GENERAL_TITLE};
    /**
     * Hyphenated display forms of the SQL Server recovery models. populateFields turns a stored
     * BULK_LOGGED into BULK-LOGGED for the combo and applyFieldsTo turns it back, while FULL and
     * SIMPLE pass through unchanged.
     */
    private static final String[] RECOVERY_MODELS = {"BULK-LOGGED", "FULL", "SIMPLE"};
    /**
     * ASE database option names. Each one is both the label of its checkbox and the key used in
     * originalOptionValues and changedOptions, and changedOptions is what
     * DatabaseScriptBuilder.setDatabaseOptionsScript receives.
     */
    private static final String OPTION_ABORT_TRAN_ON_LOG_FULL       = "abort tran on log full";
    private static final String OPTION_ALLOW_NULLS_DEFAULT          = "allow nulls by default";
    private static final String OPTION_ASYNC_LOG_SERVICE            = "async log service";
    private static final String OPTION_AUTO_IDENTITY                = "auto identity";
    private static final String OPTION_DBO_USE_ONLY                 = "dbo use only";
    private static final String OPTION_DDL_IN_TRAN                  = "ddl in tran";
    private static final String OPTION_DELAYED_COMMIT               = "delayed commit";
    private static final String OPTION_DISABLE_ALIAS_ACCESS         = "disable alias access";
    private static final String OPTION_IDENTITY_NONUNIQUE_INDEX     = "identity in nonunique index";
    private static final String OPTION_NO_CHKPT_ON_RECOVERY         = "no chkpt on recovery";
    private static final String OPTION_NO_FREE_SPACE_ACCTG          = "no free space acctg";
    private static final String OPTION_READ_ONLY                    = "read only";
    private static final String OPTION_SELECT_INTO_BULKCOPY         = "select into/bulkcopy/pllsort";
    private static final String OPTION_SINGLE_USER                  = "single user";
    private static final String OPTION_TRUNC_LOG_ON_CHKPT           = "trunc log on chkpt";
    private static final String OPTION_UNIQUE_AUTO_IDENTITY         = "unique auto_identity index";
    /**
     * The order fixes the checkbox order in optionCheckBoxes and the indexes buildAseOptionsTab
     * uses when reading originalDatabase. Index 6 is delayed commit, the one label with no entry
     * in originalOptionValues, and its checkbox stays disabled. Inserting a label shifts every
     * later index there.
     */
    private static final String[] SET_OPTION_LABELS = {OPTION_ABORT_TRAN_ON_LOG_FULL, OPTION_ALLOW_NULLS_DEFAULT,
        OPTION_ASYNC_LOG_SERVICE, OPTION_AUTO_IDENTITY, OPTION_DBO_USE_ONLY,
        OPTION_DDL_IN_TRAN, OPTION_DELAYED_COMMIT, OPTION_DISABLE_ALIAS_ACCESS,
        OPTION_IDENTITY_NONUNIQUE_INDEX, OPTION_NO_CHKPT_ON_RECOVERY, OPTION_NO_FREE_SPACE_ACCTG,
        OPTION_READ_ONLY, OPTION_SELECT_INTO_BULKCOPY, OPTION_SINGLE_USER, OPTION_TRUNC_LOG_ON_CHKPT,
        OPTION_UNIQUE_AUTO_IDENTITY};
    /**
     * SQL Server page verify modes; populateFields selects the stored userName text in
     * pageVerifyCombo and applyFieldsTo copies the selection back into userName.
     */
    private static final String PAGE_VERIFY_NONE = "NONE";
    private static final String PAGE_VERIFY_CHECKSUM = "CHECKSUM";
    private static final String PAGE_VERIFY_TORN_PAGE = "TORN_PAGE_DETECTION";
    /**
     * Offered on SQL Server 9.0 and on 10 or later, where the alter script sets the mode with
     * ALTER DATABASE SET PAGE_VERIFY.
     */
    private static final String[] PAGE_VERIFY_MODES = {PAGE_VERIFY_NONE, PAGE_VERIFY_CHECKSUM, PAGE_VERIFY_TORN_PAGE};
    /**
     * Offered on other versions and lacks CHECKSUM; for servers up to 8.0 the alter script maps
     * NONE and TORN_PAGE_DETECTION onto the torn page detection option set to FALSE or TRUE.
     */
    private static final String[] PAGE_VERIFY_MODES_LIMITED = {PAGE_VERIFY_NONE, PAGE_VERIFY_TORN_PAGE};
    /**
     * Anywhere page sizes in bytes; buildAnySettingsTab preselects 2048 and applyFieldsTo parses
     * the selected item's text back into defaultFileSize.
     */
    private static final int[] PAGE_SIZES = {1024, 2048, 4096, 8192, 16384, 32768};
    /**
     * Not read: the mode passed to the constructors is compared with the inherited MODE_CREATE,
     * MODE_ALTER and MODE_PROPERTIES, which locks the controls and adds the space usage tab.
     */
    private static final int MODE_UNSET = 0;

    // tab contents
    private JPanel[] tabPanels = null;
    /**
     * Icons per tab, filled by the same builders as tabPanels and read by position through
     * getTabIcon. The ASE and Anywhere builders make it one slot longer than tabPanels.
     */
    private Icon[] tabIcons = null;

    // general tab components
    private JTextField nameField = null;
    private StrictComboBox spacesCombo = null; // general tab-Informix
    /**
     * getCollation reads it for both server types; in MODE_ALTER the constructor makes it
     * read-only along with nameField.
     */
    private StrictComboBox collationCombo = null; // general tab-SQL Server, Anywhere

    private CustomizableTablePanel deviceGridPane; // general tab-Sybase ASE
    private JTable deviceTable; // general tab-Sybase ASE
    /**
     * Holds the ASE device rows; populateFields loads it with setModels(originalDatabase, info),
     * and applyFieldsTo and getChangeScript pull rows from it for the file lists and the scripts.
     */
    private StorageTableModel deviceModel = null; // general tab-Sybase ASE

    private JTextField locationField = null; // general tab-PostgreSQL
    /**
     * Filled with the names of existing databases; applyFieldsTo stores the chosen one in
     * logFileLocation.
     */
    private StrictComboBox templateCombo = null; // general tab-PostgreSQL

    private StrictComboBox tablespaceCombo = null; // PostgreSQL
    /**
     * The three Informix logging radios share one ButtonGroup; populateFields sets them from
     * autoGrow, autoClose and autoShrink, and applyFieldsTo writes the same three flags back.
     */
    private JRadioButton logRadio = null; // general tab-Informix
    private JRadioButton bufferedLogRadio = null; // general tab-Informix
    private JRadioButton logModeAnsiRadio = null; // general tab-Informix
    /**
     * Stored in autoCreateStats, while forLoadCheck below goes to autoUpdateStats. Both are made
     * read-only in MODE_ALTER.
     */
    private JCheckBox withOverrideCheck = null; // general tab-Sybase ASE
    private JCheckBox forLoadCheck = null; // general tab-Sybase ASE
    /**
     * Editor for the device column of the device grid; loadAseDevices fills it once
     * buildAseGeneralTab has created it.
     */
    private StrictComboBox deviceCombo = null; // general tab-Sybase ASE
    /**
     * Created by whichever space usage tab is built, SQL Server or ASE, with megabytes
     * preselected; its selection sets the unit in the border titles and charts.
     */
    private StrictComboBox sizeUnitsCombo = null; // usage tab

    // Anywhere general tab components
    private JCheckBox maintainLogCheck = null;
    /**
     * Its text goes into compatibilityLevel only while maintainLogCheck is selected; in
     * MODE_CREATE an empty value then stops getChangeScript with a message.
     */
    private JTextField logFileField = null;
    private JCheckBox mirrorLogCheck = null;
    /**
     * Read into filestreamDirectory only when both the log and mirror checks are selected, and
     * must then be non-empty in MODE_CREATE.
     */
    private JTextField mirrorFileField = null;
    /**
     * browseForFile fills nameField, logFileField or mirrorFileField for field numbers 0, 1 and 2.
     */
    private JButton nameBrowseButton = null;
    private JButton logBrowseButton = null;
    private JButton mirrorBrowseButton = null;
    /**
     * Items are Integer page sizes from PAGE_SIZES; applyFieldsTo parses the selected text, so a
     * value that fails to parse leaves defaultFileSize as it was.
     */
    private StrictComboBox pageSizeCombo = null; // settings tab-Anywhere

    // Anywhere settings tab components
    private JCheckBox encryptCheck = null;
    private JRadioButton simpleEncryptRadio = null;
    private JRadioButton strongEncryptRadio = null;
    private ButtonGroup encryptionGroup = null;
    /**
     * With strong encryption the key is stored in description and confirmKeyField's text in
     * serviceBrokerGuid; MODE_CREATE requires the key to be non-empty and both texts to be equal.
     */
    private JTextField encryptionKeyField = null;
    private JTextField confirmKeyField = null;
    /**
     * The settings checks below map to hasDiskUsage, isEnabled, isHidden and isSystem.
     * applyFieldsTo copies only those still enabled, so a check disabled for the server version
     * leaves its flag at the value the DatabaseInfo already had.
     */
    private JCheckBox ignoreBlanksCheck = null;
    private JCheckBox caseSensitiveStringsCheck = null;
    private JCheckBox caseSensitivePasswordCheck = null;
    /**
     * Built hidden, disabled and cleared; getChangeScript appends the system view scripts in
     * MODE_CREATE only when it is selected.
     */
    private JCheckBox createSysViewsCheck = null;
    private JCheckBox checksumCheck = null;

    /**
     * One checkbox per SET_OPTION_LABELS entry, in the same order. The array is allocated for
     * every server type, but its entries are created only by buildAseOptionsTab, so lockControls
     * checks each entry for null.
     */
    private JCheckBox[] optionCheckBoxes = new JCheckBox[SET_OPTION_LABELS.length]; // options tab-Sybase ASE
    /**
     * Maps each option label to the value read from originalDatabase when the options tab was
     * built; getChangeScript compares the checkbox states against it in MODE_ALTER.
     */
    private HashMap<String, Boolean> originalOptionValues = new HashMap<String, Boolean>(); // options tab-Sybase ASE
    /**
     * Replaced by a new map on each getChangeScript call for ASE create or alter. It holds the
     * options to script: the changed ones when altering, every checked one when creating.
     */
    private HashMap<String, Boolean> changedOptions = new HashMap<String, Boolean>(); // options tab-Sybase ASE

    private SegmentUsageTableModel segmentModel = null; // usage tab - Sybase ASE
    private SpaceUsageInfoPanel segmentChartPanel = null; // usage tab - Sybase ASE
    private Chart3DPanel segmentChart = null; // usage tab - Sybase ASE
    private JComboBox segmentCombo = null; // usage tab - Sybase ASE
    /**
     * Set by resolveSegment; refreshSegmentUsage loads it into the model only when it is non-null.
     */
    private SegmentItem selectedSegment = null; // usage tab - Sybase ASE

    /**
     * Selection stored in owner, with BULK-LOGGED written as BULK_LOGGED; pageVerifyCombo below is
     * stored in userName.
     */
    private StrictComboBox recoveryModelCombo = null; // options tab-SQL Server
    private StrictComboBox pageVerifyCombo = null; // options tab-SQL Server
    /**
     * The read-only labels below start as (Unknown) or None and are overwritten by populateFields
     * only in MODE_ALTER and MODE_PROPERTIES.
     */
    JLabel statusLabel; // general tab-SQL Server
    JLabel ownerLabel; // general tab-SQL Server
    JLabel sizeLabel; // general tab-SQL Server
    JLabel spaceAvailableLabel; // general tab-SQL Server
    JLabel userCountLabel; // general tab-SQL Server
    JLabel dateCreatedLabel; // general tab-SQL Server
    JLabel lastBackupLabel; // general tab-SQL Server
    JLabel lastLogBackupLabel; // general tab-SQL Server
    JLabel maintenancePlanLabel; // general tab-SQL Server

    CustomizableTablePanel dataFilesGridPane; // datafiles tab-SQL Server
    JTable dataFilesTable; // datafiles tab-SQL Server
    /**
     * Rows line up with editedDatabase.dataFiles: saveDataFileGrowth and loadDataFileGrowth use
     * the table's selected row as the index both into that list and into this model's row objects.
     */
    DatabaseFilesModel dataFilesModel = null; // datafiles tab-SQL Server
    private JButton deleteDataFileButton = null; // datafiles tab-SQL Server
    /**
     * Selected by default; when cleared, saveDataFileGrowth writes 0, 0 and an empty policy into
     * the file spec, which loadDataFileGrowth later reads back as no growth.
     */
    JCheckBox autoGrowDataCheck = null; // datafiles tab-SQL Server
    JRadioButton dataKbRadio = null; // datafiles tab-SQL Server
    JRadioButton dataPercentRadio = null; // datafiles tab-SQL Server
    private JRadioButton unrestrictedGrowthRadio = null; // datafiles tab-SQL Server
    JRadioButton restrictGrowthRadio = null; // datafiles tab-SQL Server
    /**
     * KB growth starts at 1024 with no upper limit, percent growth at 10 within 0 to 100, and the
     * maximum size at 1024 with no upper limit. The KB and maximum size spinners start disabled
     * because percent growth and unrestricted growth are the default choices.
     */
    JSpinner dataGrowthKbSpinner = null; // datafiles tab-SQL Server
    JSpinner dataGrowthPercentSpinner = null; // datafiles tab-SQL Server
    JSpinner dataMaxSizeSpinner = null; // datafiles tab-SQL Server

    CustomizableTablePanel logFilesGridPane; // logfiles tab-SQL Server
    JTable logFilesTable; // logfiles tab-SQL Server
    /**
     * Rows line up with editedDatabase.logFiles in the same way, used by saveLogFileGrowth and
     * loadLogFileGrowth.
     */
    LogFilesTableModel logFilesModel = null; // logfiles tab-SQL Server
    private JButton deleteLogFileButton = null; // logfiles tab-SQL Server
    private JCheckBox autoGrowLogCheck = null; // logfiles tab-SQL Server
    JRadioButton logKbRadio = null; // logfiles tab-SQL Server
    JRadioButton logPercentRadio = null; // logfiles tab-SQL Server
    private JRadioButton logUnrestrictedRadio = null; // logfiles tab-SQL Server
    JRadioButton logRestrictRadio = null; // logfiles tab-SQL Server
    JSpinner logGrowthKbSpinner = null; // logfiles tab-SQL Server
    JSpinner logGrowthPercentSpinner = null; // logfiles tab-SQL Server
    JSpinner logMaxSizeSpinner = null; // logfiles tab-SQL Server

    CustomizableTablePanel fileGroupsGridPane; // filegroups tab-SQL Server
    JTable fileGroupsTable; // filegroups tab-SQL Server
    /**
     * Created empty; populateFields loads it with setFilegroups, and applyFieldsTo reads the
     * filegroup names from it in MODE_ALTER.
     */
    FilegroupTableModel fileGroupsModel = null; // filegroups tab-SQL Server
    private JButton deleteFileGroupButton = null; // filegroups tab-SQL Server

    /**
     * Gates the two access radios through updateAccessControls; together they yield restrictMode
     * NONE, DBA_ONLY or SINGLE_USER in applyFieldsTo.
     */
    private JCheckBox restrictAccessCheck = null; // options tab-SQL Server
    private JCheckBox readOnlyCheck = null; // options tab-SQL Server
    private JRadioButton dbOwnerRadio = null; // options tab-SQL Server
    private JRadioButton singleUserRadio = null; // options tab-SQL Server
    /**
     * Each settings checkbox pairs with a DatabaseInfo flag whose name differs from its label:
     * ansiNullCheck with ansiWarnings, recursiveTriggersCheck with arithAbort,
     * autoUpdateStatsCheck with concatNullYieldsNull, autoCloseCheck with cursorCloseOnCommit,
     * autoShrinkCheck with numericRoundAbort, autoCreateStatsCheck with quotedIdentifier and
     * quotedIdentifiersCheck with recursiveTriggers. populateFields, applyFieldsTo and the alter
     * script all use these same pairs, so a change to one must be made in all three.
     */
    private JCheckBox ansiNullCheck = null; // options tab-SQL Server
    private JCheckBox recursiveTriggersCheck = null; // options tab-SQL Server
    private JCheckBox autoUpdateStatsCheck = null; // options tab-SQL Server
    private JCheckBox autoCloseCheck = null; // options tab-SQL Server
    private JCheckBox autoShrinkCheck = null; // options tab-SQL Server
    private JCheckBox autoCreateStatsCheck = null; // options tab-SQL Server
    private JCheckBox quotedIdentifiersCheck = null; // options tab-SQL Server
    /**
     * Its items depend on the server version, from 60 up to 100 on version 10 or later.
     */
    private StrictComboBox compatibilityCombo = null; // options tab-SQL Server
    /**
     * Stored in brokerEnabled and scripted as db chaining on 8.0 or later; on 7.0 it is left out
     * of the settings grid.
     */
    private JCheckBox crossDbChainingCheck = null; // options tab-SQL Server
    /**
     * Shown only on 7.0. It is stored in dateCorrelation, and selectIntoCheck below in
     * trustworthy, and both are scripted through sp_dboption for servers before 8.0.
     */
    private JCheckBox truncateLogCheck = null; // options tab-SQL Server
    private JCheckBox selectIntoCheck = null; // options tab-SQL Server

    /**
     * Created only by buildSpaceUsageTab; prepareChanges and lockControls check the table and
     * model for null before using them.
     */
    private PermissionTableModel partitionModel = null; // SQL Server
    private DataTablePanel partitionGridPane;
    private JTable partitionTable;

    private MssqlDataSpaceTableModel dataSpaceModel = null; // usage tab - SQL Server
    private JPanel dataSpacePanel = null; // usage tab - SQL Server
    private SpaceUsageInfoPanel dataSpaceChartPanel = null; // usage tab - SQL Server
    /**
     * The data and log usage models are filled by reloadSpaceUsage and drawn by
     * updateSpaceUsageCharts.
     */
    private LogSpaceUsageModel logSpaceModel = null; // usage tab - SQL Server
    private JPanel logSpacePanel = null; // usage tab - SQL Server
    private SpaceUsageInfoPanel logSpaceChartPanel = null; // usage tab - SQL Server
    private Chart3DPanel dataSpaceChart = null; // usage tab - SQL Server
    private Chart3DPanel logSpaceChart = null; // usage tab - SQL Server

    private StrictComboBox collationCombo2; // general tab-MySQL
    private StrictComboBox charsetCombo; // general tab-NCluster, MySQL

    /**
     * Set while loadDataFileGrowth or loadLogFileGrowth push a file spec into the growth controls.
     * The load methods themselves call updateDataGrowthControls or updateLogGrowthControls, which
     * end in a save; the flag makes those saves return early, so half-loaded control values are
     * not written back into the spec.
     */
    private boolean suppressEvents = false;
    /**
     * Baseline for the comparisons in getChangeScript and the source of the ASE option values; in
     * MODE_PROPERTIES reloadSpaceUsage replaces it with the entry that fillStorageSizes returns.
     */
    private DatabaseInfo originalDatabase;
    /**
     * Working copy that the controls and table models edit; populateFields fills the controls from
     * it and the growth save methods write into its file specs.
     */
    private DatabaseInfo editedDatabase;

    public static final String TITLE = Messages.get("DatabaseDialog.DialogTitle", "Database");


    /**
     * Creates the dialog without an existing database
     */
    public DatabasePropertiesDialog(Frame parent, ConnectionProfile profile, Connection conn, int mode) {
        // Starts at 580 by 530; initComponents later calls setSize with a size chosen for the
        // server type.
        super(parent, TITLE, 580, 530, profile, conn, mode);
        // With no existing database, baseline and working copy are two separate DatabaseInfo
        // objects built with the same arguments.
        originalDatabase = new DatabaseInfo("", "", true, true, true);
        editedDatabase = new DatabaseInfo("", "", true, true, true);
        // The controls must exist before populateFields writes into them, so the build comes
        // first.
        initComponents();
        populateFields(editedDatabase);
        // The placeholder is set after populateFields, so it replaces whatever name that step
        // wrote. With its default text, leaving it unchanged makes getChangeScript reject the name
        // for its angle brackets.
        if (mode == MODE_CREATE && nameField != null) {
            nameField.setText(NEW);
        }
        // Runs last, once initComponents has set the final width and height.
        reSize(parent, getWidth(), getHeight());
    }

    /**
     * Creates the dialog for the given database
     */
    public DatabasePropertiesDialog(Frame parent, ConnectionProfile profile, Connection conn, DatabaseInfo info, int mode) {
        super(parent, TITLE, 580, 530, profile, conn, mode);

        // A null info behaves like the no-database constructor, except that no name placeholder is
        // set.
        if (info == null) {
            originalDatabase = new DatabaseInfo("", "", true, true, true);
            editedDatabase = new DatabaseInfo("", "", true, true, true);
        } else {
            // File specs are switched to kilobytes before the copy, so baseline and working copy
            // agree on units; this changes the caller's DatabaseInfo in place.
            setKilobyteUnits(info.dataFiles);
            setKilobyteUnits(info.logFiles);

            originalDatabase = info;
            // Edits go to the result of copyDatabase, while originalDatabase stays the baseline
            // that getChangeScript compares against.
            editedDatabase = originalDatabase.copyDatabase();
        }

        initComponents();
        // Properties mode is view-only, so every control is locked before the fields are filled.
        if (this.mode == MODE_PROPERTIES) {
            lockControls();
        }
        if (this.mode == MODE_ALTER) {
            // In MODE_ALTER the name and collation are read-only; Informix, MySQL and PostgreSQL
            // then lock everything, and setNameEditable runs after these calls so its setEditable
            // has the final say on the name.
            setReadOnly(new JComponent[] {nameField, collationCombo});
            if (schemaObject.isSybaseAse()) {
                setReadOnly(new JComponent[] {withOverrideCheck, forLoadCheck});
            }
            if (schemaObject.isInformix() || schemaObject.isMySql() || schemaObject.isPostgres()) {
                lockControls();
            }
            // the name is editable only where the server supports a rename
            setNameEditable(supportsRename());
        }
        // Runs after the lock calls; populateFields only sets values, so locked controls still
        // show the database's settings.
        populateFields(editedDatabase);
        reSize(parent, getWidth(), getHeight());
    }

    /**
     * Converts the units of the given file specs to kilobytes
     */
    private void setKilobyteUnits(ArrayList list) {
        // A null list is skipped; every element must be a FileSpec, and each is changed in place
        // through changeUnit.
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            FileSpec spec = (FileSpec) list.get(i);
            spec.changeUnit(SizeUnit.SIZE_KBYTES);
        }
    }

    /**
     * Commits any cell edit still open in the file, device, filegroup and partition tables, so
     * values typed into a cell reach their table models before those models are read. Tables not
     * built for this server type are null and skipped.
     */
    @Override
    public void prepareChanges() {
        // stop any active cell edits
        if (dataFilesTable != null) {
            TableCellEditor ed = dataFilesTable.getCellEditor();
            if (ed != null) {
                // Under the TableCellEditor contract, stopCellEditing returns false and keeps
                // editing when the value is rejected; that result is not checked here.
                ed.stopCellEditing();
            }
        }
        if (deviceTable != null) {
            TableCellEditor ed = deviceTable.getCellEditor();
            if (ed != null) {
                ed.stopCellEditing();
            }
        }
        if (fileGroupsTable != null) {
            TableCellEditor ed = fileGroupsTable.getCellEditor();
            if (ed != null) {
                ed.stopCellEditing();
            }
        }
        if (logFilesTable != null) {
            TableCellEditor ed = logFilesTable.getCellEditor();
            if (ed != null) {
                ed.stopCellEditing();
            }
        }
        if (partitionTable != null) {
            TableCellEditor ed = partitionTable.getCellEditor();
            if (ed != null) {
                ed.stopCellEditing();
            }
        }
    }

    /**
     * True unless the server is PostgreSQL, Informix or SQL Server, which run database statements
     * outside a transaction.
     */
    @Override
    public boolean isTransactional() {
        ConnectionProfile profile = this.schemaObject;
        return ((!profile.isPostgres() && !profile.isInformix() && !profile.isSqlServer()));
    }

    @Override
    public void initComponents() {
        // Server checks run in a fixed order and the first match builds the tabs; a profile that
        // matches none leaves tabPanels, tabIcons and nameField null.
        if (schemaObject.isSqlServer()) {
            buildDatabaseTabs();
            if (mode == MODE_PROPERTIES) {
                setSize(800, 570);
            } else {
                setSize(800, 570);
            }

        } else if (schemaObject.isSybaseAse()) {
            buildAseTabs();
            // Runs after buildAseTabs because deviceCombo is created inside buildAseGeneralTab.
            loadAseDevices();
            if (mode == MODE_PROPERTIES) {
                setSize(780, 450);
            } else {
                setSize(780, 450);
            }

        } else if (schemaObject.isInformix()) {
            buildIfxTabs();
            setSize(560, 400);

        } else if (schemaObject.isSybaseAnywhere()) {
            buildAnyTabs();
            setSize(520, 580);

        } else if (schemaObject.isPostgres()) {
            buildPgTabs();
            setSize(560, 400);

        } else if (schemaObject.isMySql()) {
            buildMyTabs();
            setSize(560, 400);

        } else if (schemaObject.isNCluster()) {
            buildNClusterTabs();
            setSize(560, 400);
        }

        // Runs after the builders have filled tabPanels and tabIcons, the arrays that getTabPanel
        // and getTabIcon return from.
        super.initComponents();
        addWindowCloseHandler(nameField);
    }

    /**
     * Builds the tabs for SQL Server
     */
    private void buildDatabaseTabs() {
        // # tabs differs in create mode
        if (mode == MODE_CREATE) {
            // MODE_CREATE gets only the general, data file and log file tabs in three-slot arrays,
            // matching the 3 that getTabCount returns.
            tabPanels = new JPanel[3];
            tabIcons = new Icon[3];

            buildGeneralTab();
            buildDataFilesTab();
            buildLogFilesTab();
        } else {
            // Other modes use six slots; MODE_ALTER leaves slot 5 empty, and getTabCount returns 5
            // there, so it is never read.
            tabPanels = new JPanel[FULL_TAB_TITLES.length];
            tabIcons = new Icon[FULL_TAB_TITLES.length];

            buildGeneralTab();
            buildDataFilesTab();
            buildLogFilesTab();
            // buildOptionsTab fills slot 4 and buildFileGroupsTab slot 3; each writes a fixed
            // index, so their call order does not matter.
            buildOptionsTab();
            buildFileGroupsTab();
            if (mode == MODE_PROPERTIES) {
                // Space usage exists only in MODE_PROPERTIES; buildSpaceUsageTabs writes to
                // getTabCount() - 1, which is slot 5 in that mode.
                buildSpaceUsageTabs();
            }
        }
    }

    /**
     * Builds SQL Server slot 0: the name field and the read-only database, backup and maintenance
     * boxes. The collation combo is filled and shown only on 8.0 or later; on older servers it is
     * hidden and left out of the maintenance box.
     */
    private void buildGeneralTab() {
        // creating components
        tabPanels[0] = new JPanel();
        tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");
        nameField = new JTextField();
        collationCombo = new StrictComboBox();
        if (schemaObject.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_8_0_B)) {
            // COLLATION_DEFAULT goes first so getCollation can return null for it; the listed
            // collations follow in the order returned.
            ArrayList list = DbMetadata.getCollations(schemaObject, _conn);
            collationCombo.addItem(COLLATION_DEFAULT);
            for (int i = 0; i < list.size(); i++) {
                String collation = (String) list.get(i);
                collationCombo.addItem(collation);
            }
        } else {
            collationCombo.setVisible(false);
        }

        // name form
        JLabel[] labels = new JLabel[1];
        JComponent[] components = new JComponent[1];
        labels[0] = new JLabel(Messages.get("DatabaseDialog.Label-Name", "Name:"));
        components[0] = nameField;
        FormPanel form = new FormPanel(labels, components, new Dimension(140, 20), null);

        // read-only fields
        String unknown = Messages.get("DatabaseDialog.Label-Unknown", "(Unknown)");
        // All six database labels start as (Unknown); populateFields overwrites them outside
        // MODE_CREATE.
        statusLabel = new JLabel(unknown);
        ownerLabel = new JLabel(unknown);
        sizeLabel = new JLabel(unknown);
        spaceAvailableLabel = new JLabel(unknown);
        userCountLabel = new JLabel(unknown);
        dateCreatedLabel = new JLabel(unknown);

        // read-only information in db box
        labels = new JLabel[6];
        components = new JComponent[6];
        labels[0] = new JLabel(Messages.get("DatabaseDialog.Label-Status", "Status:"));
        labels[1] = new JLabel(Messages.get("DatabaseDialog.Label-Owner", "Owner:"));
        labels[2] = new JLabel(Messages.get("DatabaseDialog.Label-DateCreated", "Date Created:"));
        labels[3] = new JLabel(Messages.get("DatabaseDialog.Label-Size", "Size:"));
        labels[4] = new JLabel(Messages.get("DatabaseDialog.Label-SpaceAvailable", "Space Available:"));
        labels[5] = new JLabel(Messages.get("DatabaseDialog.Label-NumerOfUsers", "Number of Users:"));
        components[0] = statusLabel;
        components[1] = ownerLabel;
        components[2] = sizeLabel;
        components[3] = spaceAvailableLabel;
        components[4] = userCountLabel;
        components[5] = dateCreatedLabel;

        FormPanel form1 = new FormPanel(labels, components, new Dimension(140, 20), null);
        form1.setBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), Messages.get("DatabaseDialog.BorderTitle-Database", "Database")));

        // read-only box
        lastBackupLabel = new JLabel(Messages.get("DatabaseDialog.Label-BackupNone", "None"));
        lastLogBackupLabel = new JLabel(Messages.get("DatabaseDialog.Label-TransLogNone", "None"));
        labels = new JLabel[2];
        components = new JComponent[2];

        labels[0] = new JLabel(Messages.get("DatabaseDialog.Label-LastDatabaseBackup", "Last database backup:"));
        labels[1] = new JLabel(Messages.get("DatabaseDialog.Label-LastTransLogBackup", "Last transaction log backup:"));

        components[0] = lastBackupLabel;
        components[1] = lastLogBackupLabel;
        FormPanel form2 = new FormPanel(labels, components, new Dimension(140, 20), null);
        form2.setBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), Messages.get("DatabaseDialog.BorderTitle-Backup", "Backup")));

        // read-only box
        FormPanel form3;
        maintenancePlanLabel = new JLabel(Messages.get("DatabaseDialog.Label-MaintenancePlanNone", "None"));
        // From 8.0 the maintenance box also carries the collation combo, giving two rows; older
        // servers get one row.
        if (schemaObject.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_8_0_B)) {
            labels = new JLabel[2];
            components = new JComponent[2];
            labels[0] = new JLabel(Messages.get("DatabaseDialog.Label-MaintenancePlan2000", "Maintenance Plan:"));
            labels[1] = new JLabel(Messages.get("DatabaseDialog.Label-CollationName", "Collation name:"));
            components[0] = maintenancePlanLabel;
            components[1] = collationCombo;
        } else {
            labels = new JLabel[1];
            components = new JComponent[1];
            labels[0] = new JLabel(Messages.get("DatabaseDialog.Label-MaintenancePlan7", "Maintenance Plan:"));
            components[0] = maintenancePlanLabel;
        }
        form3 = new FormPanel(labels, components, new Dimension(140, 20), new Dimension(240, 20));
        form3.setBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), Messages.get("DatabaseDialog.BorderTitle-Maintenance", "Maintenance")));

        // stack the forms
        JComponent[] forms = {form, form1, form2, form3};
        // The four forms are stacked top to bottom in array order.
        ComponentGroup stack = new ComponentGroup(forms);
        tabPanels[0].setLayout(new BorderLayout());
        tabPanels[0].add(stack);
        tabPanels[0].setBorder(new EmptyBorder(10, 10, 10, 10));
    }

    /**
     * Builds SQL Server slot 1: the data file grid above a File Properties area whose growth
     * controls edit the selected row's FileSpec through saveDataFileGrowth.
     */
    private void buildDataFilesTab() {
        // creating components
        tabPanels[1] = new JPanel();
        tabIcons[1] = EditorResources.getIcon("MENU_DATAFILE");
        JPanel filePanel = new JPanel(new BorderLayout());
        filePanel.add(new JLabel(Messages.get("DatabaseDialog.Label-DatabaseFiles", "Database Files")), BorderLayout.NORTH);

        // The third argument is 0 here and 1 in buildLogFilesTab; the returned path is handed to
        // the file model together with the mode.
        String dbPath = SqlBatchRunner.getDefaultDbPath(schemaObject, _conn, 0);
        dataFilesModel = new DatabaseFilesModel(dbPath, mode);

        // create the grid
        dataFilesModel.setResizable(true);
        dataFilesModel.setReorderable(false);
        dataFilesGridPane = CustomizableTablePanel.create(dataFilesModel, true, dataFilesModel.getColumnModel());
        dataFilesTable = dataFilesGridPane.getMainTable();
        // The same key handler goes on both the row header table and the main table, and a
        // TableKeyNavigator is added to the main table.
        GridKeyHandler keyListener = new GridKeyHandler(dataFilesTable, dataFilesGridPane, dataFilesModel);
        dataFilesGridPane.getRowHeaderTable().addKeyListener(keyListener);
        dataFilesTable.addKeyListener(keyListener);
        TableKeyNavigator navigator = new TableKeyNavigator(dataFilesTable, dataFilesModel, null);
        dataFilesTable.addKeyListener(navigator);
        dataFilesTable.getSelectionModel().addListSelectionListener(new SelectedRowListener(this));

        // edit data file names
        JButton pressButton = new JButton("...");
        // Column 1 is drawn as a button and edited through a ButtonCellEditor whose secondary
        // listener is a FileChooserListener bound to this dialog and the editor.
        ButtonCellEditor buttonEditor = new ButtonCellEditor(pressButton);
        buttonEditor.addActionListener2(new FileChooserListener(this, buttonEditor));
        dataFilesTable.getColumnModel().getColumn(1).setCellRenderer(new TableButtonRenderer());
        dataFilesTable.getColumnModel().getColumn(1).setCellEditor(buttonEditor);

        // install custom table editors
        Object[] options;
        StrictComboBox sizeCombo;
        // Column 4 edits the size unit, limited to kilobytes and megabytes; getChangeScript later
        // sets every collected file spec to kilobytes.
        options = new Object[] {SizeUnit.SIZE_KBYTES, SizeUnit.SIZE_MBYTES};
        sizeCombo = new StrictComboBox(options);
        dataFilesTable.getColumnModel().getColumn(4).setCellEditor(new CellEditorHandler(dataFilesTable, sizeCombo, true));

        // install filegroup combo when filegroups exist
        if (editedDatabase.fileGroups != null && !editedDatabase.fileGroups.isEmpty()) {
            // Column 5 gets a filegroup combo only when editedDatabase already lists filegroups;
            // the constructors set editedDatabase before initComponents, so this sees the loaded
            // database. The combo holds each filegroup's key.
            StrictComboBox filegroupCombo = new StrictComboBox();
            filegroupCombo.setStrict(true);
            for (int i = 0; i < editedDatabase.fileGroups.size(); i++) {
                ConnectionSettings4 fg = (ConnectionSettings4) editedDatabase.fileGroups.get(i);
                filegroupCombo.addItem(fg.key);
            }
            dataFilesTable.getColumnModel().getColumn(5).setCellEditor(new CellEditorHandler(dataFilesTable, filegroupCombo));
        }
        dataFilesGridPane.getViewport().setBackground(Color.white);
        filePanel.add(dataFilesGridPane, BorderLayout.CENTER);

        // single button along the bottom
        JPanel buttonRow = new JPanel(new GridLayout(1, 5));
        // Five equal cells with four blank labels push the Delete button into the rightmost cell.
        for (int i = 0; i < 4; i++) {
            buttonRow.add(new JLabel(""));
        }
        deleteDataFileButton = new AutoSizeButton(Messages.get("DatabaseDialog.Button-DataFileDelete", "Delete"));
        deleteDataFileButton.addActionListener(new DeleteDataFileListener(this));
        buttonRow.add(deleteDataFileButton);
        filePanel.add(buttonRow, BorderLayout.SOUTH);

        // privately delegated listeners
        autoGrowDataCheck = new JCheckBox(Messages.get("DatabaseDialog.CheckBox-AutomaticallyGrowFile", "Automatically grow file"), true);
        autoGrowDataCheck.addActionListener(new ActionForwardListener(this));
        dataKbRadio = new JRadioButton(Messages.get("DatabaseDialog.RadioButton-InKilobytes", "In kilobytes:"));
        dataKbRadio.addItemListener(new DatabasePropertiesDialogItemStateHandler(this));
        // Defaults are growth on, by percent, unrestricted; the spinner states set here match that
        // choice until updateDataGrowthControls recomputes them.
        dataPercentRadio = new JRadioButton(Messages.get("DatabaseDialog.RadioButton-ByPercent", "By percent:"), true);
        dataPercentRadio.addItemListener(new ControlStateListener(this));
        dataGrowthKbSpinner = new JSpinner(new SpinnerNumberModel(1024, 0, null, 1));
        dataGrowthKbSpinner.setEnabled(false);
        dataGrowthKbSpinner.addChangeListener(new DatabasePropertiesDialogDataGrowthListener(this));
        dataGrowthPercentSpinner = new JSpinner(new SpinnerNumberModel(10, 0, 100, 1));
        dataGrowthPercentSpinner.addChangeListener(new EnabledChangeListener(this));

        // The two growth radios share a group, so choosing one clears the other.
        ButtonGroup group = new ButtonGroup();
        group.add(dataKbRadio);
        group.add(dataPercentRadio);

        // In TableLayout, -2.0 is PREFERRED and -1.0 is FILL; this grid has a preferred-width
        // radio column and an 80 pixel spinner column over two preferred-height rows. Cell strings
        // below read column,row.
        TableLayout layout = new TableLayout(new double[]{-2.0, 80}, new double[]{-2.0, -2.0});
        layout.setHGap(6);
        layout.setVGap(2);
        JPanel growthPanel = new JPanel(layout);
        growthPanel.setBorder(new CompoundBorder(
                new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), Messages.get("DatabaseDialog.BorderTitle-FileGrowth", "File Growth")),
                new EmptyBorder(0, 10, 10, 10)));
        growthPanel.add(dataKbRadio, "0,0");
        growthPanel.add(dataGrowthKbSpinner, "1,0");
        growthPanel.add(dataPercentRadio, "0,1");
        growthPanel.add(dataGrowthPercentSpinner, "1,1");

        // maximum file size
        unrestrictedGrowthRadio = new JRadioButton(Messages.get("DatabaseDialog.RadioButton-UnrestrictedFileGrowth", "Unrestricted file growth"), true);
        unrestrictedGrowthRadio.addItemListener(new ItemStateRelay(this));
        restrictGrowthRadio = new JRadioButton(Messages.get("DatabaseDialog.RadioButton-RestrictFileGrowth", "Restrict file growth (KB):"));
        restrictGrowthRadio.addItemListener(new EnableOnSelectListener(this));
        dataMaxSizeSpinner = new JSpinner(new SpinnerNumberModel(1024, 0, null, 1));
        dataMaxSizeSpinner.setEnabled(false);
        dataMaxSizeSpinner.addChangeListener(new ToggleChangeListener(this));
        ButtonGroup limitGroup = new ButtonGroup();
        limitGroup.add(unrestrictedGrowthRadio);
        limitGroup.add(restrictGrowthRadio);

        layout = new TableLayout(new double[]{-2.0, 80}, new double[]{-2.0, -2.0});
        layout.setHGap(6);
        layout.setVGap(2);
        JPanel growthLimitPanel = new JPanel(layout);
        growthLimitPanel.add(unrestrictedGrowthRadio, "0,0");
        growthLimitPanel.add(restrictGrowthRadio, "0,1");
        growthLimitPanel.add(dataMaxSizeSpinner, "1,1");
        growthLimitPanel.setBorder(new CompoundBorder(
                new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), Messages.get("DatabaseDialog.BorderTitle-MaximumFileSize", "Maximum File Size")),
                new EmptyBorder(0, 10, 10, 10)));

        // The growth and limit panels take their preferred widths side by side, and the third
        // column fills the remaining space.
        layout = new TableLayout(new double[]{-2.0, -2.0, -1.0}, new double[]{-1.0});
        JPanel growthBox = new JPanel(layout);
        growthBox.add(growthPanel, "0,0");
        growthBox.add(growthLimitPanel, "1,0");

        // group growth and limits into common stack
        JPanel filePropertiesPanel = new JPanel(new BorderLayout());
        filePropertiesPanel.setBorder(new CompoundBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), Messages.get("DatabaseDialog.BorderTitle-FileProperties", "File Properties")), new EmptyBorder(10, 10, 10, 10)));

        filePropertiesPanel.add(autoGrowDataCheck, BorderLayout.NORTH);
        filePropertiesPanel.add(growthBox, BorderLayout.CENTER);

        tabPanels[1].setLayout(new BorderLayout());
        tabPanels[1].add(filePanel, BorderLayout.CENTER);
        tabPanels[1].add(filePropertiesPanel, BorderLayout.SOUTH);
        tabPanels[1].setBorder(new EmptyBorder(10, 10, 10, 10));
    }

    /**
     * Builds SQL Server slot 2, the log file counterpart of the data file tab, laid out with
     * SizedGridPanel instead of TableLayout; its growth controls write through saveLogFileGrowth.
     */
    private void buildLogFilesTab() {
        // creating components
        tabPanels[2] = new JPanel();
        tabIcons[2] = EditorResources.getIcon("MENU_LOGFILE");
        JPanel filePanel = new JPanel(new BorderLayout());
        filePanel.add(new JLabel(Messages.get("DatabaseDialog.Label-TransactionLogFiles", "Transaction Log Files")), BorderLayout.NORTH);

        // 1 here versus 0 for the data file tab.
        String dbPath = SqlBatchRunner.getDefaultDbPath(schemaObject, _conn, 1);
        logFilesModel = new LogFilesTableModel(dbPath);

        // create the grid
        logFilesModel.setResizable(true);
        logFilesModel.setReorderable(false);
        logFilesGridPane = CustomizableTablePanel.create(logFilesModel, true, logFilesModel.getColumnModel());
        logFilesTable = logFilesGridPane.getMainTable();
        GridKeyHandler keyListener = new GridKeyHandler(logFilesTable, logFilesGridPane, logFilesModel);
        logFilesGridPane.getRowHeaderTable().addKeyListener(keyListener);
        logFilesTable.addKeyListener(keyListener);
        TableKeyNavigator navigator = new TableKeyNavigator(logFilesTable, logFilesModel, null);
        logFilesTable.addKeyListener(navigator);

        // custom table editors
        Object[] options;
        StrictComboBox sizeCombo;
        options = new Object[] {SizeUnit.SIZE_KBYTES, SizeUnit.SIZE_MBYTES};
        sizeCombo = new StrictComboBox(options);
        // Same size unit editor as the data file grid, on column 4.
        logFilesTable.getColumnModel().getColumn(4).setCellEditor(new CellEditorHandler(logFilesTable, sizeCombo, true));

        logFilesTable.getSelectionModel().addListSelectionListener(new DatabasePropertiesDialogLogFileSelectionListener(this));

        // naming the log file name
        AutoSizeButton pressButton = new AutoSizeButton("...");
        ButtonCellEditor buttonEditor;
        buttonEditor = new ButtonCellEditor(pressButton);
        buttonEditor.addActionListener2(new ShowFilePickerAction(this, buttonEditor));
        logFilesTable.getColumnModel().getColumn(1).setCellRenderer(new TableButtonRenderer());
        logFilesTable.getColumnModel().getColumn(1).setCellEditor(buttonEditor);
        logFilesGridPane.getViewport().setBackground(Color.white);
        filePanel.add(logFilesGridPane, BorderLayout.CENTER);

        // single button along the bottom
        JPanel buttonRow = new JPanel(new GridLayout(1, 5));
        for (int i = 0; i < 4; i++) {
            buttonRow.add(new JLabel(""));
        }
        deleteLogFileButton = new AutoSizeButton(Messages.get("DatabaseDialog.Button-TransLogDelete", "Delete"));
        deleteLogFileButton.addActionListener(new RemoveSelectedRowListener(this));
        buttonRow.add(deleteLogFileButton);
        filePanel.add(buttonRow, BorderLayout.SOUTH);

        // privately delegated listeners
        autoGrowLogCheck = new JCheckBox(Messages.get("DatabaseDialog.CheckBox-TransLogAutomaticallyGrowFile", "Automatically grow file"), true);
        autoGrowLogCheck.addActionListener(new PanelActionListener(this));
        logKbRadio = new JRadioButton(Messages.get("DatabaseDialog.RadioButton-TransLogInKilobytes", "In kilobytes:"));
        logKbRadio.addItemListener(new ToggleStateListener(this));
        logPercentRadio = new JRadioButton(Messages.get("DatabaseDialog.RadioButton-TransLogByPercent", "By percent:"), true);
        logPercentRadio.addItemListener(new DatabasePropertiesDialogLogGrowthTypeListener(this));
        logGrowthKbSpinner = new JSpinner(new SpinnerNumberModel(1024, 0, null, 1));
        logGrowthKbSpinner.setEnabled(false);
        logGrowthKbSpinner.addChangeListener(new DatabasePropertiesDialogLogGrowthKbListener(this));
        logGrowthPercentSpinner = new JSpinner(new SpinnerNumberModel(10, 0, 100, 1));
        logGrowthPercentSpinner.addChangeListener(new DatabasePropertiesDialogLogGrowthPercentListener(this));
        ButtonGroup group = new ButtonGroup();
        group.add(logKbRadio);
        group.add(logPercentRadio);

        // The first inner array holds the two radios and the second their spinners; growthWidths
        // supplies one size per inner array.
        JComponent[][] growthComps = {{logKbRadio, logPercentRadio}, {logGrowthKbSpinner, logGrowthPercentSpinner}};
        Dimension[] growthWidths = {new Dimension(90, 20), new Dimension(70, 20)};
        SizedGridPanel growthPanel = new SizedGridPanel(growthComps, growthWidths);
        growthPanel.setBorder(new CompoundBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), Messages.get("DatabaseDialog.BorderTitle-LogFileGrowth", "File Growth")), new EmptyBorder(0, 10, 10, 10)));

        // maximum file size
        logUnrestrictedRadio = new JRadioButton(Messages.get("DatabaseDialog.RadioButton-LogUnrestrictedFileGrowth", "Unrestricted file growth"), true);
        // Both limit radios get separate instances of the same listener class.
        logUnrestrictedRadio.addItemListener(new DatabasePropertiesDialogLogRestrictListener(this));
        logRestrictRadio = new JRadioButton(Messages.get("DatabaseDialog.RadioButton-LogRestrictFileGrowth", "Restrict file growth (KB):"));
        logRestrictRadio.addItemListener(new DatabasePropertiesDialogLogRestrictListener(this));
        logMaxSizeSpinner = new JSpinner(new SpinnerNumberModel(1024, 0, null, 1));
        logMaxSizeSpinner.setEnabled(false);
        logMaxSizeSpinner.addChangeListener(new EnabledStateListener(this));
        ButtonGroup limitGroup = new ButtonGroup();
        limitGroup.add(logUnrestrictedRadio);
        limitGroup.add(logRestrictRadio);

        // A blank label sits beside the unrestricted radio so the spinner lines up with the
        // restrict radio.
        JComponent[][] limitComps = {{logUnrestrictedRadio, logRestrictRadio}, {new JLabel(""), logMaxSizeSpinner}};
        Dimension[] limitWidths = {new Dimension(170, 20), new Dimension(100, 20)};
        SizedGridPanel restrictionPanel = new SizedGridPanel(limitComps, limitWidths);
        restrictionPanel.setBorder(new CompoundBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), Messages.get("DatabaseDialog.BorderTitle-LogMaximumFileSize", "Maximum File Size")), new EmptyBorder(0, 10, 10, 10)));

        // group growth and limits into common stack
        JComponent[][] compGrid = {{growthPanel}, {restrictionPanel}};
        Dimension[] compWidths = {new Dimension(215, 80), new Dimension(325, 80)};
        SizedGridPanel sizeBox = new SizedGridPanel(compGrid, compWidths);

        JPanel filePropertiesPanel = new JPanel(new BorderLayout());
        filePropertiesPanel.setBorder(new CompoundBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), Messages.get("DatabaseDialog.BorderTitle-LogFileProperties", "File Properties")), new EmptyBorder(10, 10, 10, 10)));

        filePropertiesPanel.add(autoGrowLogCheck, BorderLayout.NORTH);
        filePropertiesPanel.add(sizeBox, BorderLayout.CENTER);

        tabPanels[2].setLayout(new BorderLayout());
        tabPanels[2].add(filePanel, BorderLayout.CENTER);
        tabPanels[2].add(filePropertiesPanel, BorderLayout.SOUTH);
        tabPanels[2].setBorder(new EmptyBorder(10, 10, 10, 10));
    }

    /**
     * Builds SQL Server slot 3, a filegroup grid with a right-aligned Delete button; the model
     * starts empty and is loaded by populateFields.
     */
    private void buildFileGroupsTab() {
        // creating components
        tabPanels[3] = new JPanel(new BorderLayout());
        tabIcons[3] = EditorResources.getIcon("MENU_FILEGROUP");
        fileGroupsModel = new FilegroupTableModel(null, null);

        // create the grid
        fileGroupsGridPane = CustomizableTablePanel.create(fileGroupsModel, true, fileGroupsModel.getColumnModel());
        fileGroupsTable = fileGroupsGridPane.getMainTable();
        GridKeyHandler keyListener = new GridKeyHandler(fileGroupsTable, fileGroupsGridPane, fileGroupsModel);
        fileGroupsGridPane.getRowHeaderTable().addKeyListener(keyListener);
        fileGroupsTable.addKeyListener(keyListener);
        TableKeyNavigator navigator = new TableKeyNavigator(fileGroupsTable, fileGroupsModel, null);
        fileGroupsTable.addKeyListener(navigator);

        // separate button
        deleteFileGroupButton = new AutoSizeButton(Messages.get("DatabaseDialog.Button-FileGroups-Delete", "Delete"));
        deleteFileGroupButton.addActionListener(new DatabasePropertiesDialogRowDeleteListener(this));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(deleteFileGroupButton);
        fileGroupsGridPane.getViewport().setBackground(Color.white);

        // main panel
        tabPanels[3].add(fileGroupsGridPane, BorderLayout.CENTER);
        tabPanels[3].add(buttons, BorderLayout.SOUTH);
        tabPanels[3].setBorder(new EmptyBorder(10, 10, 10, 10));
    }

    /**
     * Builds SQL Server slot 4. sql7, sql8 and sql9 are exact version matches and sql10 means 10
     * or later. Example: on 9.0 the tab offers compatibility up to 90, all three page verify
     * modes, the recovery model combo and cross-database chaining; on 7.0 it offers up to 70, no
     * CHECKSUM, and the truncate-log and select-into checks in place of the recovery model and
     * chaining.
     */
    private void buildOptionsTab() {
        boolean sql7 = schemaObject.isSqlServerVersion(ConnectionProfile.VERSION_EQUAL, ConnectionProfile.VERSION_7_0_C);
        boolean sql8 = schemaObject.isSqlServerVersion(ConnectionProfile.VERSION_EQUAL, ConnectionProfile.VERSION_8_0_B);
        boolean sql9 = schemaObject.isSqlServerVersion(ConnectionProfile.VERSION_EQUAL, ConnectionProfile.VERSION_9_0_C);
        boolean sql10 = schemaObject.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_10_0);

        // restricted access
        restrictAccessCheck = new JCheckBox(Messages.get("DatabaseDialog.CheckBox-RestrictAccess", "Restrict access"));
        restrictAccessCheck.addActionListener(new DatabasePropertiesDialogAccessControlsListener(this));
        readOnlyCheck = new JCheckBox(Messages.get("DatabaseDialog.CheckBox-ReadOnly", "Read-only"));
        dbOwnerRadio = new JRadioButton(Messages.get("DatabaseDialog.RadioButton-MemberOfDBOwner", "Members of db_owner, dbcreator, or sysadmin"), true);
        singleUserRadio = new JRadioButton(Messages.get("DatabaseDialog.RadioButton-SingleUser", "Single user"));
        ButtonGroup group = new ButtonGroup();
        group.add(dbOwnerRadio);
        group.add(singleUserRadio);
        // The radios start disabled because the restrict check starts cleared;
        // updateAccessControls applies the same rule whenever the check changes.
        dbOwnerRadio.setEnabled(restrictAccessCheck.isSelected());
        singleUserRadio.setEnabled(restrictAccessCheck.isSelected());

        // settings
        ansiNullCheck = new JCheckBox(Messages.get("DatabaseDialog.CheckBox-ANSINULL", "ANSI NULL default"));
        recursiveTriggersCheck = new JCheckBox(Messages.get("DatabaseDialog.CheckBox-RecursiveTriggers", "Recursive triggers"));
        autoUpdateStatsCheck = new JCheckBox(Messages.get("DatabaseDialog.CheckBox-AutoUpdateStatistics", "Auto update statistics"), true);
        autoCloseCheck = new JCheckBox(Messages.get("DatabaseDialog.CheckBox-AutoClose", "Auto close"));
        autoShrinkCheck = new JCheckBox(Messages.get("DatabaseDialog.CheckBox-AutoShrink", "Auto shrink"));
        autoCreateStatsCheck = new JCheckBox(Messages.get("DatabaseDialog.CheckBox-AutoCreateStatistics", "Auto create statistics"), true);
        quotedIdentifiersCheck = new JCheckBox(Messages.get("DatabaseDialog.CheckBox-UseQuotedIdentifiers", "Use quoted identifiers"));

        // compatibility
        if (sql10) {
            compatibilityCombo = new StrictComboBox(new String[] {COMPAT_60, COMPAT_65, COMPAT_70, COMPAT_80, COMPAT_90, COMPAT_100});
        } else if (schemaObject.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_C)) {
            // Any version at or above 9.0 that sql10 does not match gets the list up to 90.
            compatibilityCombo = new StrictComboBox(new String[] {COMPAT_60, COMPAT_65, COMPAT_70, COMPAT_80, COMPAT_90});
        } else if (sql8) {
            compatibilityCombo = new StrictComboBox(new String[] {COMPAT_60, COMPAT_65, COMPAT_70, COMPAT_80});
        } else {
            compatibilityCombo = new StrictComboBox(new String[] {COMPAT_60, COMPAT_65, COMPAT_70});
        }

        crossDbChainingCheck = new JCheckBox(Messages.get("DatabaseDialog.CheckBox-AllowCrossDatabaseChaining", "Allow cross-database ownership chaining"));
        recoveryModelCombo = new StrictComboBox(RECOVERY_MODELS);
        truncateLogCheck = new JCheckBox(Messages.get("DatabaseDialog.CheckBox-TruncateLogOnCheckpoint", "Truncate log on checkpoint"));
        selectIntoCheck = new JCheckBox(Messages.get("DatabaseDialog.CheckBox-SelectIntoBulkCopy", "Select into / bulk copy"));

        pageVerifyCombo = new StrictComboBox();
        // CHECKSUM is offered only when sql9 or sql10 holds.
        if (sql10 || sql9) {
            pageVerifyCombo.addItemArray(PAGE_VERIFY_MODES);
        } else {
            pageVerifyCombo.addItemArray(PAGE_VERIFY_MODES_LIMITED);
        }

        // logically connected options
        JPanel p1 = new JPanel(new BorderLayout());
        p1.add(dbOwnerRadio);
        p1.setBorder(new EmptyBorder(0, 20, 0, 0));

        JPanel p2 = new JPanel(new BorderLayout());
        p2.add(singleUserRadio);
        p2.setBorder(new EmptyBorder(0, 20, 0, 0));

        // Two-cell recovery row: the left cell holds the recovery model on 8.0 and later or the
        // two 7.0 checks, the right cell the page verify combo.
        JPanel dp1 = new JPanel(new GridLayout(1, 2, 4, 4));
        JPanel dp2;
        JPanel dp3 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        if (sql8 || sql9 || sql10) {
            dp3.add(new JLabel(Messages.get("DatabaseDialog.label.recovery model", "Model")));
            dp3.add(recoveryModelCombo);
        }
        if (sql7) {
            dp3.add(truncateLogCheck);
            dp3.add(new JLabel("   "));
            dp3.add(selectIntoCheck);
        }
        dp2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        dp2.add(new JLabel(Messages.get("DatabaseDialog.label.recovery model page verify", "Page Verify")));
        dp2.add(pageVerifyCombo);
        dp1.add(dp3);
        dp1.add(dp2);
        dp1.setBorder(new CompoundBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), Messages.get("DatabaseDialog.BorderTitle-Recovery", "Recovery")), new EmptyBorder(5, 10, 10, 10)));

        // create the multi-column layout
        SizedGridPanel si;
        Dimension[] w4;
        // On 7.0 a blank label fills the slot that cross-database chaining takes on later
        // versions, so both grids keep the same shape.
        if (sql7) {
            JComponent[][] comps4 = {{ansiNullCheck, recursiveTriggersCheck, autoUpdateStatsCheck, new JLabel("")}, {autoCloseCheck, autoShrinkCheck, autoCreateStatsCheck, quotedIdentifiersCheck}};
            w4 = new Dimension[] {new Dimension(230, 20), new Dimension(180, 20)};
            si = new SizedGridPanel(comps4, w4, 0, 0);
        } else {
            JComponent[][] comps4 = {{ansiNullCheck, recursiveTriggersCheck, autoUpdateStatsCheck, crossDbChainingCheck}, {autoCloseCheck, autoShrinkCheck, autoCreateStatsCheck, quotedIdentifiersCheck}};
            w4 = new Dimension[] {new Dimension(230, 20), new Dimension(180, 20)};
            si = new SizedGridPanel(comps4, w4, 0, 0);
        }
        si.setBorder(new CompoundBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), Messages.get("DatabaseDialog.BorderTitle-Settings", "Settings")), new EmptyBorder(0, 10, 10, 10)));
        JPanel compatLayout = new JPanel(new FlowLayout(FlowLayout.LEFT));
        compatLayout.add(new JLabel(Messages.get("DatabaseDialog.Label-Level", "Level")));
        compatLayout.add(compatibilityCombo);
        compatLayout.setBorder(new CompoundBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), Messages.get("DatabaseDialog.BorderTitle-Compatibility", "Compatibility")), new EmptyBorder(5, 10, 10, 10)));

        JComponent[] accessData = {restrictAccessCheck, p1, p2, readOnlyCheck};
        ComponentGroup restrictAccessLayout = new ComponentGroup(accessData);
        restrictAccessLayout.setBorder(new CompoundBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), Messages.get("DatabaseDialog.BorderTitle-Access", "Access")), new EmptyBorder(0, 10, 0, 10)));

        JComponent[] formStack = {restrictAccessLayout, dp1, si, compatLayout};
        // A ComponentGroup goes straight into a JPanel slot, so it is a JPanel subtype; the stack
        // is access, recovery, settings and compatibility, top to bottom.
        tabPanels[4] = new ComponentGroup(formStack);
        tabIcons[4] = EditorResources.getIcon("MENU_OPTIONS");
        tabPanels[4].setBorder(new EmptyBorder(10, 10, 10, 10));
    }

    /**
     * Fills slot 5 with a grid over partitionModel.
     */
    private void buildSpaceUsageTab() {
        tabPanels[5] = new JPanel(new BorderLayout());
        tabIcons[5] = EditorResources.getIcon("TAB_GENERAL");
        partitionModel = new PermissionTableModel(null);
        partitionGridPane = DataTablePanel.create(partitionModel, true, partitionModel.getColumnModel());
        partitionTable = partitionGridPane.getMainTable();
        partitionGridPane.getViewport().setBackground(Color.white);
        tabPanels[5].add(partitionGridPane, BorderLayout.CENTER);
        tabPanels[5].setBorder(new EmptyBorder(10, 10, 10, 10));
    }

    private void buildSpaceUsageTabs() {
        // The space usage tab is the last one: in MODE_PROPERTIES getTabCount() is 6, so the index
        // is 5.
        int index = getTabCount() - 1;
        tabPanels[index] = new JPanel(new BorderLayout());
        tabIcons[index] = EditorResources.getIcon("MENU_DB_USAGE");

        // size unit selection
        JPanel comboBoxPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        sizeUnitsCombo = new StrictComboBox();
        SizeUnit.fillComboBox(sizeUnitsCombo);
        // Megabytes is selected before the borders below read getSelectedString, so their first
        // titles show that unit.
        sizeUnitsCombo.setSelectedItem(SizeUnit.SIZE_MBYTES);
        sizeUnitsCombo.addItemListener(new ItemChangeHandler(this));
        comboBoxPanel.add(new JLabel(Messages.get("DatabaseDialog.Label-MsSize", "Size:")));
        comboBoxPanel.add(sizeUnitsCombo);
        tabPanels[index].add(comboBoxPanel, BorderLayout.NORTH);

        // data usage and log usage side by side
        JPanel mainPanel = new JPanel(new GridLayout(1, 2, 10, 10));

        // Data Space Usage window
        dataSpacePanel = new JPanel(new BorderLayout());
        // {0} in the border title is replaced by the unit's text; updateSpaceUsageCharts rewrites
        // the title with the unit it is given.
        dataSpacePanel.setBorder(new EtchedTitledBorder(Messages.getFormatted("DatabaseDialog.BorderTitle-DataSpaceUsage", "Data Space Usage ({0})", sizeUnitsCombo.getSelectedString())));
        dataSpaceModel = new MssqlDataSpaceTableModel(null);
        dataSpaceChartPanel = new SpaceUsageInfoPanel(dataSpaceModel, null);
        dataSpaceChartPanel.setPreferredSize(new Dimension(150, 200));

        // chart
        dataSpaceChart = new Chart3DPanel(Messages.get("DatabaseDialog.ChartTitle-DataSpaceUsage", "Data Space Usage"),
                13);
        JPanel chartPanel = new JPanel(new GridLayout());
        chartPanel.setBorder(new EmptyBorder(11, 2, 7, 2));
        chartPanel.add(dataSpaceChart);
        // All three usage charts use the same view: X rotation 45, Y and Z rotation 0.
        dataSpaceChart.getTransform3D().setXRotation(45);
        dataSpaceChart.getTransform3D().setYRotation(0);
        dataSpaceChart.getTransform3D().setZRotation(0);

        dataSpacePanel.add(dataSpaceChartPanel, BorderLayout.WEST);
        dataSpacePanel.add(chartPanel, BorderLayout.CENTER);
        mainPanel.add(dataSpacePanel);

        // Log Space Usage window
        logSpacePanel = new JPanel(new BorderLayout());
        logSpacePanel.setBorder(new EtchedTitledBorder(Messages.getFormatted("DatabaseDialog.BorderTitle-LogSpaceUsage", "Log Space Usage ({0})", sizeUnitsCombo.getSelectedString())));
        logSpaceModel = new LogSpaceUsageModel(null);
        logSpaceChartPanel = new SpaceUsageInfoPanel(logSpaceModel, null);
        logSpaceChartPanel.setPreferredSize(new Dimension(150, 200));

        // chart
        logSpaceChart = new Chart3DPanel(Messages.get("DatabaseDialog.ChartTitle-LogSpaceUsage", "Log Space Usage"),
                13);
        chartPanel = new JPanel(new GridLayout());
        chartPanel.setBorder(new EmptyBorder(11, 2, 7, 2));
        chartPanel.add(logSpaceChart);
        logSpaceChart.getTransform3D().setXRotation(45);
        logSpaceChart.getTransform3D().setYRotation(0);
        logSpaceChart.getTransform3D().setZRotation(0);

        logSpacePanel.add(logSpaceChartPanel, BorderLayout.WEST);
        logSpacePanel.add(chartPanel, BorderLayout.CENTER);
        mainPanel.add(logSpacePanel);

        tabPanels[index].add(mainPanel, BorderLayout.CENTER);
    }

    /**
     * The radios follow the restrict check and are enabled only while it is selected.
     * populateFields calls this after setting the check and before choosing a radio.
     */
    final void updateAccessControls() {
        dbOwnerRadio.setEnabled(restrictAccessCheck.isSelected());
        singleUserRadio.setEnabled(restrictAccessCheck.isSelected());
    }

    /**
     * Stores the growth controls' values in the selected data file
     */
    final void saveDataFileGrowth() {
        // Returns early while a load is in progress or when no row is selected.
        if (suppressEvents) {
            return;
        }
        int row = dataFilesTable.getSelectedRow();
        if (row < 0) {
            return;
        }
        FileSpec spec = (FileSpec) editedDatabase.dataFiles.get(row);
        // growthText receives the maximum size and maxSizeText the growth step, matching how
        // loadDataFileGrowth reads them. Example: growth on, restrict 5000, by KB 2048 gives
        // growthText "5000", growthPolicy "KB", maxSizeText "2048", and the percent spinner is set
        // to 0. Unrestricted growth writes growthText "-8" and sets the maximum spinner to 0.
        if (autoGrowDataCheck.isSelected()) {
            if (restrictGrowthRadio.isSelected()) {
                spec.growthText = ((Integer) dataMaxSizeSpinner.getValue()).toString();
            } else {
                spec.growthText = "-8";
                dataMaxSizeSpinner.setValue(0);
            }
            if (dataKbRadio.isSelected()) {
                spec.growthPolicy = "KB";
                spec.maxSizeText = ((Integer) dataGrowthKbSpinner.getValue()).toString();
                dataGrowthPercentSpinner.setValue(0);
            } else {
                spec.growthPolicy = "%";
                spec.maxSizeText = ((Integer) dataGrowthPercentSpinner.getValue()).toString();
                dataGrowthKbSpinner.setValue(0);
            }
        } else {
            // Growth off stores 0 and 0 with an empty policy; loadDataFileGrowth reads the 0 in
            // maxSizeText as growth off.
            spec.growthText = "0";
            spec.maxSizeText = "0";
            spec.growthPolicy = "";
        }
        // The FileSpec was changed directly, so the matching row object is flagged as modified as
        // well.
        dataFilesModel.getRowObject(row).modified = true;
    }

    /**
     * Stores the growth controls' values in the selected log file
     */
    final void saveLogFileGrowth() {
        if (suppressEvents) {
            return;
        }
        int row = logFilesTable.getSelectedRow();
        if (row < 0) {
            return;
        }
        FileSpec spec = (FileSpec) editedDatabase.logFiles.get(row);
        // Same mapping as saveDataFileGrowth: growthText takes the maximum size or "-8" for
        // unrestricted, maxSizeText the KB or percent step.
        if (autoGrowLogCheck.isSelected()) {
            if (logRestrictRadio.isSelected()) {
                spec.growthText = ((Integer) logMaxSizeSpinner.getValue()).toString();
            } else {
                logMaxSizeSpinner.setValue(0);
                spec.growthText = "-8";
            }
            if (logKbRadio.isSelected()) {
                spec.growthPolicy = "KB";
                spec.maxSizeText = ((Integer) logGrowthKbSpinner.getValue()).toString();
                logGrowthPercentSpinner.setValue(0);
            } else {
                spec.growthPolicy = "%";
                spec.maxSizeText = ((Integer) logGrowthPercentSpinner.getValue()).toString();
                logGrowthKbSpinner.setValue(0);
            }
        } else {
            spec.growthText = "0";
            spec.maxSizeText = "0";
            spec.growthPolicy = "";
        }
        logFilesModel.getRowObject(row).modified = true;
    }

    /**
     * Loads the growth controls from the given data file row
     */
    final void loadDataFileGrowth(int row) {
        // A negative row means no selection; nothing is loaded and suppressEvents is not touched.
        if (row < 0) {
            return;
        }

        // suppress listener updates while the controls are loaded
        suppressEvents = true;

        FileSpec spec = (FileSpec) editedDatabase.dataFiles.get(row);
        Integer ki;
        int i;
        try {
            // The data file's growthText goes through SqlAlterDatabase.toKilobytes with the spec's
            // sizeUnit before parsing; any failure gives 0, which later selects unrestricted
            // growth.
            ki = Integer.parseInt(SqlAlterDatabase.toKilobytes(spec.growthText, spec.sizeUnit));
            i = ki.intValue();
        } catch (Exception e) {
            i = 0;
        }
        int m;
        try {
            // maxSizeText holds the growth step; 0 or text that fails to parse means growth is
            // off.
            ki = Integer.parseInt(spec.maxSizeText);
            m = ki.intValue();
        } catch (Exception e) {
            m = 0;
        }

        // A zero step clears the growth check; otherwise the check is set and a positive maximum
        // selects restricted growth with that value, while zero or a negative value selects
        // unrestricted with the spinner at 0.
        if (m == 0) {
            autoGrowDataCheck.setSelected(false);
            dataMaxSizeSpinner.setValue(0);
            // updateDataGrowthControls runs while suppressEvents is set, so its closing save
            // returns early and only the enabled states change.
            updateDataGrowthControls();
        } else {
            autoGrowDataCheck.setSelected(true);
            updateDataGrowthControls();
            if (i > 0) {
                restrictGrowthRadio.setSelected(true);
                dataMaxSizeSpinner.setValue(i);
            } else {
                unrestrictedGrowthRadio.setSelected(true);
                dataMaxSizeSpinner.setValue(0);
            }
        }
        // A policy other than KB or % leaves the growth radios and spinners as they were, which is
        // the case after saving with growth off.
        if (spec.growthPolicy.equals("KB")) {
            ki = Integer.valueOf(spec.maxSizeText);
            dataKbRadio.setSelected(true);
            dataGrowthKbSpinner.setValue(ki);
            dataGrowthPercentSpinner.setValue(0);
        } else if (spec.growthPolicy.equals("%")) {
            ki = Integer.valueOf(spec.maxSizeText);
            dataPercentRadio.setSelected(true);
            dataGrowthPercentSpinner.setValue(ki);
            dataGrowthKbSpinner.setValue(0);
        }

        // Cleared at the end so later control changes are saved again.
        suppressEvents = false;
    }

    /**
     * Loads the growth controls from the given log file row
     */
    final void loadLogFileGrowth(int row) {
        if (row < 0) {
            return;
        }

        // suppress listener updates while the controls are loaded
        suppressEvents = true;

        FileSpec spec = (FileSpec) editedDatabase.logFiles.get(row);
        Integer ki;
        int i;
        try {
            // Unlike the data file version, growthText is parsed as stored, with no kilobyte
            // conversion.
            ki = Integer.parseInt(spec.growthText);
            i = ki.intValue();
        } catch (Exception e) {
            i = 0;
        }
        int m;
        try {
            ki = Integer.parseInt(spec.maxSizeText);
            m = ki.intValue();
        } catch (Exception e) {
            m = 0;
        }

        // Example: growthText "-8", maxSizeText "10" and policy "%" give m = 10, so growth is on;
        // i = -8 selects unrestricted with the maximum spinner at 0; then the percent radio is
        // chosen with 10 and the KB spinner set to 0.
        if (m == 0) {
            autoGrowLogCheck.setSelected(false);
            updateLogGrowthControls();
        } else {
            autoGrowLogCheck.setSelected(true);
            updateLogGrowthControls();
            if (i > 0) {
                logRestrictRadio.setSelected(true);
                logMaxSizeSpinner.setValue(i);
            } else {
                logUnrestrictedRadio.setSelected(true);
                logMaxSizeSpinner.setValue(0);
            }
        }
        if (spec.growthPolicy.equals("KB")) {
            ki = Integer.valueOf(spec.maxSizeText);
            logKbRadio.setSelected(true);
            logGrowthKbSpinner.setValue(ki);
            logGrowthPercentSpinner.setValue(0);
        } else if (spec.growthPolicy.equals("%")) {
            ki = Integer.valueOf(spec.maxSizeText);
            logPercentRadio.setSelected(true);
            logGrowthPercentSpinner.setValue(ki);
            logGrowthKbSpinner.setValue(0);
        }

        suppressEvents = false;
    }

    final void updateDataGrowthControls() {
        // Properties mode leaves the locked controls alone and saves nothing.
        if (mode == MODE_PROPERTIES) {
            return;
        }

        // With growth on, the KB or percent spinner matching the selected radio is enabled, and
        // the maximum spinner only when growth is restricted; with growth off every control below
        // the check is disabled.
        boolean selected = autoGrowDataCheck.isSelected();
        dataKbRadio.setEnabled(selected);
        dataPercentRadio.setEnabled(selected);
        unrestrictedGrowthRadio.setEnabled(selected);
        restrictGrowthRadio.setEnabled(selected);

        // enable relevant data spinners
        dataGrowthKbSpinner.setEnabled(false);
        dataGrowthPercentSpinner.setEnabled(false);
        if (dataKbRadio.isSelected()) {
            dataGrowthKbSpinner.setEnabled(selected);
        } else {
            dataGrowthPercentSpinner.setEnabled(selected);
        }
        if (unrestrictedGrowthRadio.isSelected()) {
            dataMaxSizeSpinner.setEnabled(false);
        } else {
            dataMaxSizeSpinner.setEnabled(selected);
        }

        // apply user settings to the data model
        saveDataFileGrowth();
    }

    /**
     * Log counterpart of updateDataGrowthControls with the same enabling rules, ending in
     * saveLogFileGrowth.
     */
    final void updateLogGrowthControls() {
        if (mode == MODE_PROPERTIES) {
            return;
        }

        boolean selected = autoGrowLogCheck.isSelected();
        logKbRadio.setEnabled(selected);
        logPercentRadio.setEnabled(selected);
        logUnrestrictedRadio.setEnabled(selected);
        logRestrictRadio.setEnabled(selected);
        logGrowthKbSpinner.setEnabled(false);
        logGrowthPercentSpinner.setEnabled(false);
        if (logKbRadio.isSelected()) {
            logGrowthKbSpinner.setEnabled(selected);
        } else {
            logGrowthPercentSpinner.setEnabled(selected);
        }
        if (logUnrestrictedRadio.isSelected()) {
            logMaxSizeSpinner.setEnabled(false);
        } else {
            logMaxSizeSpinner.setEnabled(selected);
        }

        // apply user settings to the data model
        saveLogFileGrowth();
    }

    /**
     * Wraps originalDatabase in a one-element list, passes it to
     * DatabaseInfoQuery.fillStorageSizes, and takes the first entry returned as the new
     * originalDatabase before loading the data and log usage models. An empty result leaves the
     * baseline and both models as they were.
     */
    private void reloadSpaceUsage() {
        if (originalDatabase != null) {
            ArrayList list = new ArrayList();
            list.add(originalDatabase);
            list = DatabaseInfoQuery.fillStorageSizes(schemaObject, _conn, list);
            if (!list.isEmpty()) {
                originalDatabase = (DatabaseInfo) list.get(0);
                dataSpaceModel.loadUsage(originalDatabase);
                logSpaceModel.updateUsage(originalDatabase);
            }
        }
    }

    /**
     * Reads the unit from sizeUnitsCombo, retitles both usage borders, refreshes both info panels
     * and gives each chart a new MapTableModel over its usage model in that unit. It should follow
     * reloadSpaceUsage so the models hold data.
     */
    final void updateSpaceUsageCharts() {
        // the selected size unit changes the space chart content
        SizeUnit unit = (SizeUnit) sizeUnitsCombo.getSelectedItem();
        dataSpacePanel.setBorder(new EtchedTitledBorder(Messages.getFormatted("DatabaseDialog.BorderTitle-DataSpaceUsageRefresh", "Data Space Usage ({0})", unit)));
        dataSpaceChartPanel.refresh(unit);
        dataSpaceChart.setDataSource(new MapTableModel(dataSpaceModel, unit));

        logSpacePanel.setBorder(new EtchedTitledBorder(Messages.getFormatted("DatabaseDialog.BorderTitle-LogSpaceUsageRefresh", "Log Space Usage ({0})", unit)));
        logSpaceChartPanel.refresh(unit);
        logSpaceChart.setDataSource(new MapTableModel(logSpaceModel, unit));
    }


    /**
     * Build the tabs for Sybase Anywhere
     */
    private void buildAnyTabs() {
        // Anywhere gets general and settings tabs in slots 0 and 1. tabPanels has three slots and
        // tabIcons four, but getTabCount returns 2 for Anywhere, so only the first two are read.
        tabPanels = new JPanel[LIMITED_TAB_TITLES.length];
        tabIcons = new Icon[LIMITED_TAB_TITLES.length + 1];
        tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");
        tabIcons[1] = EditorResources.getIcon("MENU_OPTIONS");

        buildAnyGeneralTab();
        buildAnySettingsTab();
    }

    /**
     * Builds Anywhere slot 0: three rows, each a label or check, a text field and a browse button.
     */
    private void buildAnyGeneralTab() {
        JPanel general = new JPanel(new GridLayout(3, 1, 4, 4));
        general.setBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), Messages.get("DatabaseDialog.BorderTitle-Any-Database", "Database")));

        // create components
        maintainLogCheck = new JCheckBox(Messages.get("DatabaseDialog.CheckBox-Any-MaintenanceTransLogFile", "Maintain Transaction Log File: "), true);
        mirrorLogCheck = new JCheckBox(Messages.get("DatabaseDialog.CheckBox-Any-MaintainMirrorLogFile", "Maintain Mirror Log File: "), false);
        nameField = new JTextField();
        logFileField = new JTextField();
        mirrorFileField = new JTextField();
        nameBrowseButton = new AutoSizeButton("...");
        logBrowseButton = new AutoSizeButton("...");
        mirrorBrowseButton = new AutoSizeButton("...");
        // Called only once all six controls exist, since it enables and disables them: the log row
        // starts enabled because maintainLogCheck starts selected, and the mirror field and button
        // start disabled because mirrorLogCheck starts cleared.
        updateAnyFileControls();

        Dimension[] widths1 = {new Dimension(100, 20), new Dimension(300, 20)};
        Dimension[] widths2 = {new Dimension(180, 20), new Dimension(220, 20), new Dimension(40, 20)};

        ComponentPanel row = new ComponentPanel(new JComponent[] {
            new JLabel(Messages.get("DatabaseDialog.Label-AnyName", "Name:  ")), nameField, nameBrowseButton}, widths2);
        general.add(row);

        row = new ComponentPanel(new JComponent[] {
            maintainLogCheck, logFileField, logBrowseButton}, widths2);
        general.add(row);

        row = new ComponentPanel(new JComponent[] {
            mirrorLogCheck, mirrorFileField, mirrorBrowseButton}, widths2);
        general.add(row);

        // connect listeners
        nameBrowseButton.addActionListener(new ControllerActionListener(this));
        // Each browse button and check gets its own listener instance bound to this dialog.
        logBrowseButton.addActionListener(new ActionTargetListener(this));
        mirrorBrowseButton.addActionListener(new DatabasePropertiesDialogMirrorBrowseListener(this));
        maintainLogCheck.addActionListener(new DatabasePropertiesDialogFileControlsListener(this));
        mirrorLogCheck.addActionListener(new DatabasePropertiesDialogMirrorLogListener(this));

        // add to tabpane
        tabPanels[0] = new JPanel(new BorderLayout());
        tabPanels[0].add(general, BorderLayout.NORTH);
        tabPanels[0].setBorder(new EmptyBorder(10, 10, 10, 10));
    }

    /**
     * Builds Anywhere slot 1: page size and collation, encryption, and settings boxes.
     */
    private void buildAnySettingsTab() {
        // create components
        pageSizeCombo = new StrictComboBox();
        // Items are added as Integers; 2048 sits at index 1, so that index ends up selected.
        for (int i = 0; i < PAGE_SIZES.length; i++) {
            pageSizeCombo.addItem(PAGE_SIZES[i]);
            if (PAGE_SIZES[i] == 2048) {
                pageSizeCombo.setSelectedIndex(i);
            }
        }

        // get a combo with all the collation sequences
        collationCombo = new StrictComboBox();
        // Same collation source and COLLATION_DEFAULT first entry as the SQL Server general tab.
        ArrayList list = DbMetadata.getCollations(schemaObject, _conn);
        collationCombo.addItem(COLLATION_DEFAULT);
        for (int i = 0; i < list.size(); i++) {
            String collation = (String) list.get(i);
            collationCombo.addItem(collation);
        }

        // panel #1
        JPanel upper = new JPanel(new GridLayout(2, 1, 4, 4));
        upper.setBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), Messages.get("DatabaseDialog.BorderTitle-Any-PageSizeCollation", "Page Size and Collation")));
        Dimension[] widths2 = {new Dimension(100, 20), new Dimension(200, 20)};

        ComponentPanel row = new ComponentPanel(new JComponent[] {
            new JLabel(Messages.get("DatabaseDialog.Label-Any-PageSize", "Page Size (bytes):  ")), pageSizeCombo}, widths2);
        upper.add(row);

        row = new ComponentPanel(new JComponent[] {
            new JLabel(Messages.get("DatabaseDialog.Label-Any-CollationName", "Collation name:  ")), collationCombo}, widths2);
        upper.add(row);

        // panel #2
        JPanel center = new JPanel(new GridLayout(5, 1, 4, 4));
        center.setBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), Messages.get("DatabaseDialog.BorderTitle-Any-Encryption", "Encryption")));
        encryptCheck = new JCheckBox(Messages.get("DatabaseDialog.CheckBox-EncryptTheDatabase", "Encrypt the database"));
        // Encryption starts on with simple encryption, so updateEncryptionControls leaves the key
        // fields disabled; they open only for strong encryption.
        encryptCheck.setSelected(true);
        simpleEncryptRadio = new JRadioButton(Messages.get("DatabaseDialog.RadioButton-Any-UseSimpleEncryption", "Use simple encryption"));
        strongEncryptRadio = new JRadioButton(Messages.get("DatabaseDialog.RadioButton-Any-UseStrongEncryption", "Use strong encryption"));
        // Simple encryption is the default choice
        encryptionGroup = new ButtonGroup();
        encryptionGroup.add(simpleEncryptRadio);
        encryptionGroup.add(strongEncryptRadio);
        simpleEncryptRadio.setSelected(true);

        encryptionKeyField = new JTextField();
        confirmKeyField = new JTextField();
        // Must run after both key fields exist, since it enables or disables them.
        updateEncryptionControls();
        center.add(encryptCheck);
        center.add(simpleEncryptRadio);
        center.add(strongEncryptRadio);
        Dimension[] widths = {new Dimension(140, 20), new Dimension(280, 20)};

        row = new ComponentPanel(new JComponent[] {
            new JLabel(Messages.get("DatabaseDialog.Label-Any-EncryptionKey", "Encryption key:  ")), encryptionKeyField}, widths);
        center.add(row);

        row = new ComponentPanel(new JComponent[] {
            new JLabel(Messages.get("DatabaseDialog.Label-Any-ConfirmEncryptionKey", "Confirm encryption key:  ")), confirmKeyField}, widths);
        center.add(row);

        // panel #3
        JPanel lower = new JPanel(new GridLayout(5, 1, 4, 4));
        lower.setBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), Messages.get("DatabaseDialog.BorderTitle-Any-Settings", "Settings")));
        ignoreBlanksCheck = new JCheckBox(Messages.get("DatabaseDialog.CheckBox-Any-IgnoreTrailingBlanks", "Ignore trailing blanks in string comparisons"), false);
        caseSensitiveStringsCheck = new JCheckBox(Messages.get("DatabaseDialog.CheckBox-Any-CaseSensitivityStrings", "Case sensitivity for string comparisons"), false);
        caseSensitivePasswordCheck = new JCheckBox(Messages.get("DatabaseDialog.CheckBox-Any-CaseSensitivityPassword", "Case sensitivity for passwords"), false);
        createSysViewsCheck = new JCheckBox(Messages.get("DatabaseDialog.CheckBox-Any-CreateSysColumnsIndexes", "Create SYSCOLUMNS and SYSINDEXES views"), true);
        checksumCheck = new JCheckBox(Messages.get("DatabaseDialog.CheckBox-Any-CreateChecksum", "Create checksum with each database page"), false);
        lower.add(ignoreBlanksCheck);
        lower.add(caseSensitiveStringsCheck);
        lower.add(caseSensitivePasswordCheck);
        lower.add(checksumCheck);
        lower.add(createSysViewsCheck);

        // the system views checkbox is hidden and unselected
        createSysViewsCheck.setEnabled(false);
        // Kept in the grid but hidden, disabled and cleared, so the system view batches are not
        // added unless it is selected.
        createSysViewsCheck.setVisible(false);
        createSysViewsCheck.setSelected(false);

        // some related options are dependent on server version
        if (schemaObject.isSybaseAnywhereVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_10_0_B)) {
            // Version 10 or later disables the password case check; 8.0 or earlier disables it and
            // the checksum check; versions in between keep both enabled. Disabled checks are
            // skipped by applyFieldsTo.
            caseSensitivePasswordCheck.setEnabled(false);
        } else if (schemaObject.isSybaseAnywhereVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_8_0_C)) {
            caseSensitivePasswordCheck.setEnabled(false);
            checksumCheck.setEnabled(false);
        }

        // listeners control the encryption key fields
        encryptCheck.addActionListener(new DatabasePropertiesDialogEncryptListener(this));
        simpleEncryptRadio.addActionListener(new DatabasePropertiesDialogEncryptionListener(this));
        strongEncryptRadio.addActionListener(new ActionDelegateListener(this));

        // stack the panels
        tabPanels[1] = new JPanel(new BorderLayout());
        JComponent[] comps = {upper, center, lower};
        ComponentGroup layout = new ComponentGroup(comps);
        tabPanels[1].setLayout(new BorderLayout());
        tabPanels[1].add(layout);
        tabPanels[1].setBorder(new EmptyBorder(10, 10, 10, 10));
    }

    /**
     * Set whether the log and mirror components may be edited
     */
    final void updateAnyFileControls() {
        // While maintainLogCheck is cleared, the mirror check is disabled along with the log field
        // and button; updateAnyMirrorControls then applies the combined rule to the mirror field.
        if (!maintainLogCheck.isSelected()) {
            logFileField.setEnabled(false);
            logBrowseButton.setEnabled(false);
            mirrorLogCheck.setEnabled(false);
        } else {
            logFileField.setEnabled(true);
            logBrowseButton.setEnabled(true);
            mirrorLogCheck.setEnabled(true);
        }

        updateAnyMirrorControls();
    }

    /**
     * Set whether the mirror file controls may be edited
     */
    final void updateAnyMirrorControls() {
        // The mirror field and button need both checks selected; maintain off with mirror on still
        // disables them.
        mirrorFileField.setEnabled(maintainLogCheck.isSelected() && mirrorLogCheck.isSelected());
        mirrorBrowseButton.setEnabled(maintainLogCheck.isSelected() && mirrorLogCheck.isSelected());
    }

    /**
     * User requested browsing for a database file name
     */
    final void browseForFile(int field) {
        // Files only; a cancelled dialog changes nothing, and a field number other than 0, 1 or 2
        // is ignored.
        JFileChooser chooser = new JFileChooser();
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        if (chooser.showDialog(this, Messages.get("DatabaseDialog.FileDialogTitle-Select", "Select")) == JFileChooser.APPROVE_OPTION) {
            String s = chooser.getSelectedFile().getAbsolutePath();
            if (field == 0) {
                nameField.setText(s);
            } else if (field == 1) {
                logFileField.setText(s);
            } else if (field == 2) {
                mirrorFileField.setText(s);
            }
        }
    }

    /**
     * User changed the state of encryption controls
     */
    final void updateEncryptionControls() {
        // Encryption off disables all four controls; encryption on enables both radios and opens
        // the key fields only while strong encryption is selected.
        if (!encryptCheck.isSelected()) {
            simpleEncryptRadio.setEnabled(false);
            strongEncryptRadio.setEnabled(false);
            encryptionKeyField.setEnabled(false);
            confirmKeyField.setEnabled(false);
        } else {
            simpleEncryptRadio.setEnabled(true);
            strongEncryptRadio.setEnabled(true);
            encryptionKeyField.setEnabled(strongEncryptRadio.isSelected());
            confirmKeyField.setEnabled(strongEncryptRadio.isSelected());
        }
    }

    /**
     * Build the tabs for Sybase Adaptive Server Enterprise
     */
    private void buildAseTabs() {
        // ASE tabs: general in slot 0, options in slot 1, space usage in slot 2 only in
        // MODE_PROPERTIES. The slot 2 icon is set in every mode, but getTabCount returns 2 outside
        // MODE_PROPERTIES, so it is read only when the tab exists.
        tabPanels = new JPanel[LIMITED_TAB_TITLES.length];
        tabIcons = new Icon[LIMITED_TAB_TITLES.length + 1];
        tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");
        tabIcons[1] = EditorResources.getIcon("MENU_OPTIONS");
        tabIcons[2] = EditorResources.getIcon("MENU_DB_USAGE");

        buildAseGeneralTab();
        buildAseOptionsTab();
        if (mode == MODE_PROPERTIES) {
            buildAseSpaceTab();
        }
    }

    /**
     * Builds ASE slot 0: the name, a device grid, and the WITH OVERRIDE and FOR LOAD checks.
     */
    private void buildAseGeneralTab() {
        // creating components
        nameField = new JTextField();
        JLabel[] labels = new JLabel[1];
        JComponent[] components = new JComponent[1];
        labels[0] = new JLabel(Messages.get("DatabaseDialog.Label-ASE-Name", "Name:"));
        components[0] = nameField;

        // main database content
        FormPanel form = new FormPanel(labels, components, null, null);
        JPanel filePanel = new JPanel(new BorderLayout());

        // device grid
        deviceModel = new StorageTableModel();
        deviceModel.setReorderable(false);
        deviceModel.setResizable(false);
        deviceGridPane = CustomizableTablePanel.create(deviceModel, true, deviceModel.getColumnModel());
        deviceTable = deviceGridPane.getMainTable();
        GridKeyHandler keyListener = new GridKeyHandler(deviceTable, deviceGridPane, deviceModel);
        deviceGridPane.getRowHeaderTable().addKeyListener(keyListener);
        deviceTable.addKeyListener(keyListener);
        TableKeyNavigator navigator = new TableKeyNavigator(deviceTable, deviceModel, null);
        deviceTable.addKeyListener(navigator);

        // custom table editors
        StrictComboBox dataFlag = new StrictComboBox(StorageTableModel.storageTypes);
        dataFlag.setBorder(null);

        deviceCombo = new StrictComboBox();
        deviceCombo.setBorder(null);

        StrictComboBox sizeCombo = new StrictComboBox(new Object[] {SizeUnit.SIZE_KBYTES, SizeUnit.SIZE_MBYTES});
        sizeCombo.setBorder(null);

        // Column 0 picks the device from deviceCombo, column 2 the size unit in kilobytes or
        // megabytes, and column 3 the storage type from StorageTableModel.storageTypes.
        deviceTable.getColumnModel().getColumn(0).setCellEditor(new CellEditorHandler(deviceTable, deviceCombo));
        deviceTable.getColumnModel().getColumn(2).setCellEditor(new CellEditorHandler(deviceTable, sizeCombo, true));
        deviceTable.getColumnModel().getColumn(3).setCellEditor(new CellEditorHandler(deviceTable, dataFlag));

        // glue the components together
        filePanel.add(new JLabel(Messages.get("DatabaseDialog.Label-ASE-DeviceStorage", "Device Storage")), BorderLayout.NORTH);
        deviceGridPane.getViewport().setBackground(Color.white);
        filePanel.add(deviceGridPane, BorderLayout.CENTER);

        // create options along the bottom
        withOverrideCheck = new JCheckBox("WITH OVERRIDE");
        // Both checks are labelled with the literal clause names; in MODE_ALTER the constructor
        // makes them read-only.
        forLoadCheck = new JCheckBox("FOR LOAD");

        JComponent[] options = {withOverrideCheck, forLoadCheck};
        ComponentGroup optionsBox = new ComponentGroup(options);
        optionsBox.setBorder(new EmptyBorder(10, 10, 10, 10));

        tabPanels[0] = new JPanel(new BorderLayout());
        tabPanels[0].add(form, BorderLayout.NORTH);
        tabPanels[0].add(filePanel, BorderLayout.CENTER);
        tabPanels[0].add(optionsBox, BorderLayout.SOUTH);
        tabPanels[0].setBorder(new EmptyBorder(10, 10, 10, 10));
    }

    /**
     * Builds ASE slot 1. The grid has 16 / 2 + 1 = 9 rows of two columns, room for all 16 option
     * checkboxes.
     */
    private void buildAseOptionsTab() {
        int entries = SET_OPTION_LABELS.length;
        tabPanels[1] = new JPanel(new BorderLayout());
        tabPanels[1].setBorder(new EmptyBorder(10, 10, 10, 10));
        JPanel grid = new JPanel(new GridLayout(entries / 2 + 1, 2, 2, 2));
        grid.setBorder(new EtchedTitledBorder(Messages.get("DatabaseDialog.BorderTitle-ASE-SetOptions", "Set options")));

        // create the list of initial options using the order in the option text array
        originalOptionValues.put(SET_OPTION_LABELS[0], originalDatabase.encrypted);
        // Values come from originalDatabase by position in SET_OPTION_LABELS, and index 6, delayed
        // commit, gets no entry. Every other label needs one, because the loop below unboxes
        // originalOptionValues.get for each of them.
        originalOptionValues.put(SET_OPTION_LABELS[1], originalDatabase.ansiWarnings);
        originalOptionValues.put(SET_OPTION_LABELS[2], originalDatabase.isSubscribed);
        originalOptionValues.put(SET_OPTION_LABELS[3], originalDatabase.autoCreateStatistics);
        originalOptionValues.put(SET_OPTION_LABELS[4], originalDatabase.snapshotIsolation);
        originalOptionValues.put(SET_OPTION_LABELS[5], originalDatabase.parameterization);
        originalOptionValues.put(SET_OPTION_LABELS[7], originalDatabase.isReplicated);
        originalOptionValues.put(SET_OPTION_LABELS[8], originalDatabase.autoCreateIncremental);
        originalOptionValues.put(SET_OPTION_LABELS[9], originalDatabase.dbChaining);
        originalOptionValues.put(SET_OPTION_LABELS[10], originalDatabase.autoUpdateStatistics);
        originalOptionValues.put(SET_OPTION_LABELS[11], originalDatabase._readOnly);
        originalOptionValues.put(SET_OPTION_LABELS[12], originalDatabase.trustworthy);
        originalOptionValues.put(SET_OPTION_LABELS[13], originalDatabase.readCommittedSnapshot);
        originalOptionValues.put(SET_OPTION_LABELS[14], originalDatabase.dateCorrelation);
        originalOptionValues.put(SET_OPTION_LABELS[15], originalDatabase.isPublished);

        for (int i = 0; i < entries; i++) {
            optionCheckBoxes[i] = new JCheckBox(SET_OPTION_LABELS[i]);
            grid.add(optionCheckBoxes[i]);
            String key = optionCheckBoxes[i].getText();

            // #delayed commit is permanently disabled
            if (optionCheckBoxes[i].getText().equals(OPTION_DELAYED_COMMIT)) {
                // Left unselected as well; getChangeScript only looks at enabled boxes, so delayed
                // commit never reaches changedOptions.
                optionCheckBoxes[i].setEnabled(false);
            } else {
                optionCheckBoxes[i].setSelected(originalOptionValues.get(key).booleanValue());
            }
        }
        tabPanels[1].add(grid, BorderLayout.CENTER);
    }

    /**
     * Builds ASE slot 2: unit and segment combos above a usage panel and a 3D chart.
     */
    private void buildAseSpaceTab() {
        tabPanels[2] = new JPanel(new BorderLayout());

        // size unit and segment selection
        JPanel comboBoxPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        sizeUnitsCombo = new StrictComboBox();
        SizeUnit.fillComboBox(sizeUnitsCombo);
        sizeUnitsCombo.setSelectedItem(SizeUnit.SIZE_MBYTES);
        sizeUnitsCombo.addItemListener(new DatabasePropertiesDialogSizeUnitComboListener(this));

        // list the segments of the database
        segmentCombo = new StrictComboBox();
        // ALL comes first, then the name of each segment SegmentQueries.listSegments returns for
        // the text currently in nameField.
        ArrayList segments = SegmentQueries.listSegments(schemaObject, _conn, nameField.getText());
        segmentCombo.addItem(ALL);
        for (SegmentItem segment : (ArrayList<SegmentItem>) segments) {
            segmentCombo.addItem(segment._name);
        }
        segmentCombo.addItemListener(new ToggleItemListener(this));

        comboBoxPanel.add(new JLabel(Messages.get("DatabaseDialog.Label-ASE-Size", "Size:")));
        comboBoxPanel.add(sizeUnitsCombo);
        comboBoxPanel.add(new JLabel(Messages.get("DatabaseDialog.Label-ASE-Segment", "Segment:")));
        comboBoxPanel.add(segmentCombo);
        tabPanels[2].add(comboBoxPanel, BorderLayout.NORTH);

        // data shown in chart and text report
        JPanel usagePanel = new JPanel(new BorderLayout());
        segmentModel = new SegmentUsageTableModel(null);
        segmentChartPanel = new SpaceUsageInfoPanel(segmentModel, null);
        segmentChartPanel.setPreferredSize(new Dimension(200, 200));
        segmentChartPanel.setBorder(new EtchedTitledBorder(Messages.getFormatted("DatabaseDialog.BorderTitle-ASE-SegmentUsage", "Segment Usage ({0})", sizeUnitsCombo.getSelectedString())));

        segmentChart = new Chart3DPanel(Messages.get("DatabaseDialog.BorderTitle-ASE-DistributionOfSegmentSpace", "Distribution of Segment Space"), 13);
        JPanel chartPanel = new JPanel(new GridLayout());
        chartPanel.setBorder(new EmptyBorder(11, 2, 7, 2));
        chartPanel.add(segmentChart);
        segmentChart.getTransform3D().setXRotation(45);
        segmentChart.getTransform3D().setYRotation(0);
        segmentChart.getTransform3D().setZRotation(0);
        usagePanel.add(segmentChartPanel, BorderLayout.WEST);
        usagePanel.add(chartPanel, BorderLayout.CENTER);

        tabPanels[2].add(usagePanel, BorderLayout.CENTER);
    }

    /**
     * Fills deviceCombo with the list DbMetadata.getRoleNames returns; initComponents calls it
     * after buildAseTabs, so the combo already exists.
     */
    private void loadAseDevices() {
        ArrayList list = DbMetadata.getRoleNames(schemaObject, _conn);
        deviceCombo.addItemList(list);
    }

    /**
     * Loads the segment selected in the segment combo
     */
    final void resolveSegment() {
        // ALL becomes SegmentItem(-1, ALL, 0) instead of a lookup; any other value, including
        // null, is passed to SegmentQueries.getSegment. Either result then goes through
        // fillSpaceUsage, whose return value becomes selectedSegment.
        String selected = (String) segmentCombo.getSelectedItem();
        String database = nameField.getText();
        if (selected != null && selected.equals(ALL)) {
            selectedSegment = new SegmentItem(-1, selected, 0);
        } else {
            selectedSegment = SegmentQueries.getSegment(schemaObject, _conn, database, selected);
        }
        selectedSegment = SegmentQueries.fillSpaceUsage(schemaObject, _conn, database, selectedSegment);
    }

    /**
     * Shows the usage of the selected segment in the selected size unit
     */
    final void refreshSegmentUsage() {
        // Retitles the usage border with the unit, loads selectedSegment into the model when there
        // is one, then refreshes the panel and gives the chart a new MapTableModel in that unit.
        // With no segment, the model keeps what it held.
        SizeUnit unit = (SizeUnit) sizeUnitsCombo.getSelectedItem();
        segmentChartPanel.setBorder(new EtchedTitledBorder(Messages.getFormatted("DatabaseDialog.BorderTitle-SegmentUsage", "Segment Usage ({0})", unit)));
        if (selectedSegment != null) {
            segmentModel.setSegmentUsage(selectedSegment);
        }
        segmentChartPanel.refresh(unit);
        segmentChart.setDataSource(new MapTableModel(segmentModel, unit));
    }

    /**
     * Builds the tabs for Informix
     */
    private void buildIfxTabs() {
        // Builds the single Informix tab: name, a spaces combo from TablespaceQuery, and three
        // logging radios with Log selected by default.
        tabPanels = new JPanel[titles.length];
        tabIcons = new Icon[titles.length];
        tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");

        // components
        nameField = new JTextField();
        spacesCombo = new StrictComboBox();
        ArrayList list = TablespaceQuery.listTablespaceNames(schemaObject, _conn);
        for (int i = 0; i < list.size(); i++) {
            // Each entry is the storageClass of a TablespaceInfo; with no entries the combo stays
            // empty, and MODE_CREATE then stops with the space-required message.
            String space = ((TablespaceInfo) list.get(i)).storageClass;
            spacesCombo.addItem(space);
        }

        // name form
        JLabel[] labels = new JLabel[1];
        JComponent[] components = new JComponent[1];
        labels[0] = new JLabel(Messages.get("DatabaseDialog.Label-Ifx-Name", "Name:"));
        components[0] = nameField;
        FormPanel form = new FormPanel(labels, components, null, null);

        // spaces form
        labels = new JLabel[1];
        components = new JComponent[1];
        labels[0] = new JLabel(Messages.get("DatabaseDialog.Label-Ifx-Spaces", "Spaces:"));
        components[0] = spacesCombo;
        FormPanel spacesForm = new FormPanel(labels, components, null, null);
        spacesForm.setBorder(new CompoundBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), Messages.get("DatabaseDialog.BorderTitle-Ifx-In", "In")), new EmptyBorder(0, 10, 10, 10)));

        // logging choices
        logRadio = new JRadioButton(Messages.get("DatabaseDialog.RadioButton-Ifx-Log", "Log"), true);
        bufferedLogRadio = new JRadioButton(Messages.get("DatabaseDialog.RadioButton-Ifx-BufferedLog", "Buffered Log"));
        logModeAnsiRadio = new JRadioButton(Messages.get("DatabaseDialog.RadioButton-Ifx-LogModeANSI", "Log Mode ANSI"));
        ButtonGroup group = new ButtonGroup();
        group.add(logRadio);
        group.add(bufferedLogRadio);
        group.add(logModeAnsiRadio);
        JComponent[] logging = {logRadio, bufferedLogRadio, logModeAnsiRadio};
        ComponentGroup loggingPanel = new ComponentGroup(logging);
        loggingPanel.setBorder(new CompoundBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), Messages.get("DatabaseDialog.BorderTitle-Ifx-Logging", "Logging")), new EmptyBorder(0, 10, 0, 10)));

        JComponent[] forms = {form, spacesForm, loggingPanel};
        tabPanels[0] = new ComponentGroup(forms);
        tabPanels[0].setBorder(new EmptyBorder(10, 10, 10, 10));
    }

    /**
     * Builds the tabs for PostgreSQL
     */
    private void buildPgTabs() {
        // Builds the single PostgreSQL tab: name, location and a template combo.
        tabPanels = new JPanel[titles.length];
        tabPanels[0] = new JPanel();
        tabIcons = new Icon[titles.length];
        tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");

        // components
        nameField = new JTextField();
        locationField = new JTextField();
        templateCombo = new StrictComboBox();
        tablespaceCombo = new StrictComboBox();

        // form panel
        JComponent[] labels = {new JLabel(Messages.get("DatabaseDialog.Label-PG-Name", "Name:")),
                new JLabel(Messages.get("DatabaseDialog.Label-PG-Location", "Location:")),
                new JLabel(Messages.get("DatabaseDialog.Label-PG-Template", "Template:"))};
        JComponent[] fields = {nameField, locationField, templateCombo};
        FormPanel form = new FormPanel(labels, fields, null, new Dimension(300, 20));

        // existing databases serve as templates
        ArrayList list = DatabaseInfoQuery.listDatabases(schemaObject, _conn);
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                DatabaseInfo db = (DatabaseInfo) list.get(i);
                templateCombo.addItem(db._database);
            }
        }
        // template0 is preselected only when at least one database was listed.
        if (list != null && list.size() > 0) {
            templateCombo.selectText("template0");
        }
        tabPanels[0].setLayout(new BorderLayout());
        tabPanels[0].add(form);
        tabPanels[0].setBorder(new EmptyBorder(10, 10, 10, 10));
    }

    /**
     * Builds the tabs for nCluster
     */
    private void buildNClusterTabs() {
        // Builds the single nCluster tab: name and an encoding combo offering the server default
        // or UTF8, stored in recoveryInfo.
        tabPanels = new JPanel[titles.length];
        tabPanels[0] = new JPanel();
        tabIcons = new Icon[titles.length];
        tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");

        // components
        nameField = new JTextField();
        charsetCombo = new StrictComboBox();
        charsetCombo.addItem(DatabaseInfo.SERVER_DEFAULT);
        charsetCombo.addItem("UTF8");

        // form panel
        JLabel[] labels = new JLabel[2];
        JComponent[] components = new JComponent[2];
        labels[0] = new JLabel(Messages.get("DatabaseDialog.Label-NCluster-Name", "Name:"));
        labels[1] = new JLabel(Messages.get("DatabaseDialog.Label-NCluster-Encoding", "Encoding:"));
        components[0] = nameField;
        components[1] = charsetCombo;

        FormPanel form = new FormPanel(labels, components, null, null);
        tabPanels[0].setLayout(new BorderLayout());
        tabPanels[0].add(form);
        tabPanels[0].setBorder(new EmptyBorder(10, 10, 10, 10));
    }

    /**
     * Builds the tabs for MySQL
     */
    private void buildMyTabs() {
        // Builds the single MySQL tab: name plus charset and collation combos, each starting with
        // DatabaseInfo.SERVER_DEFAULT followed by the server's list.
        tabPanels = new JPanel[titles.length];
        tabPanels[0] = new JPanel();
        tabIcons = new Icon[titles.length];
        tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");

        // components
        nameField = new JTextField();
        collationCombo2 = new StrictComboBox();
        charsetCombo = new StrictComboBox();
        ArrayList list = ServerInfoQueries.getCollations(schemaObject, _conn);
        collationCombo2.addItem(DatabaseInfo.SERVER_DEFAULT);
        collationCombo2.addItemList(list);
        list = ServerInfoQueries.getCharacterSets(schemaObject, _conn);
        charsetCombo.addItem(DatabaseInfo.SERVER_DEFAULT);
        charsetCombo.addItemList(list);

        // forms panel
        JLabel[] labels = new JLabel[3];
        JComponent[] components = new JComponent[3];
        labels[0] = new JLabel(Messages.get("DatabaseDialog.Label-My-Name", "Name:"));
        labels[1] = new JLabel(Messages.get("DatabaseDialog.Label-My-Charset", "Charset:"));
        labels[2] = new JLabel(Messages.get("DatabaseDialog.Label-My-Collation", "Collation:"));
        components[0] = nameField;
        components[1] = charsetCombo;
        components[2] = collationCombo2;

        FormPanel form = new FormPanel(labels, components, null, null);
        tabPanels[0].setLayout(new BorderLayout());
        tabPanels[0].add(form);
        tabPanels[0].setBorder(new EmptyBorder(10, 10, 10, 10));
    }

    /**
     * Place the controls in a read-only state
     */
    private void lockControls() {
        // The array names the controls of every server type, and those not built for the current
        // one are null. Table models are locked separately through disableEditing, and the ASE,
        // MySQL and nCluster controls left out of the array are disabled below.
        setReadOnly(new JComponent[] {nameField, spacesCombo, collationCombo,
                    deleteDataFileButton, autoGrowDataCheck, dataKbRadio, dataPercentRadio, unrestrictedGrowthRadio,
                    restrictGrowthRadio, dataGrowthKbSpinner, dataGrowthPercentSpinner, dataMaxSizeSpinner,
                    deleteLogFileButton, autoGrowLogCheck, logKbRadio, logPercentRadio, logUnrestrictedRadio,
                    logRestrictRadio, logGrowthKbSpinner, logGrowthPercentSpinner, logMaxSizeSpinner, locationField,
                    templateCombo, tablespaceCombo, logRadio, bufferedLogRadio, logModeAnsiRadio,
                    withOverrideCheck, forLoadCheck, restrictAccessCheck, readOnlyCheck,
                    dbOwnerRadio, singleUserRadio, ansiNullCheck, recursiveTriggersCheck, autoUpdateStatsCheck,
                    autoCloseCheck, autoShrinkCheck, autoCreateStatsCheck, quotedIdentifiersCheck,
                    recoveryModelCombo, pageVerifyCombo, compatibilityCombo,
                    deleteFileGroupButton, crossDbChainingCheck, truncateLogCheck, selectIntoCheck});
        if (deviceModel != null) {
            deviceModel.disableEditing();
        }
        if (dataFilesModel != null) {
            dataFilesModel.disableEditing();
        }
        if (logFilesModel != null) {
            logFilesModel.disableEditing();
        }
        if (partitionModel != null) {
            partitionModel.disableEditing();
        }
        if (fileGroupsModel != null) {
            fileGroupsModel.disableEditing();
        }
        // optionCheckBoxes is always allocated, but its entries exist only once buildAseOptionsTab
        // has run.
        if (schemaObject.isSybaseAse() && optionCheckBoxes != null) {
            for (int i = 0; i < optionCheckBoxes.length; i++) {
                if (optionCheckBoxes[i] != null) {
                    optionCheckBoxes[i].setEnabled(false);
                }
            }
        } else if (schemaObject.isMySql()) {
            charsetCombo.setEnabled(false);
            collationCombo2.setEnabled(false);
        } else if (schemaObject.isNCluster()) {
            charsetCombo.setEnabled(false);
        }
    }

    /**
     * Returns "master" for SQL Server and Sybase ASE, otherwise null
     */
    @Override
    public String getExtraSql() {
        if (schemaObject.isSybaseAse() || schemaObject.isSqlServer()) {
            return "master";
        } else {
            return null;
        }
    }

    /**
     * Map the structure content to the GUI
     */
    private void populateFields(DatabaseInfo info) {
        // A null info leaves the controls untouched.
        if (info == null) {
            return;
        }

        if (schemaObject.isSqlServer()) {
            nameField.setText(info._database);

            // count the data files in each filegroup
            int[] filegroupCounts = new int[info.fileGroups.size()];
            // Counts the non-empty data files whose name equals each non-empty filegroup's key and
            // stores the count as text in that filegroup's databaseName. Example: filegroups A and
            // B with data files named A, A and B give "2" and "1"; an empty filegroup entry gets
            // "0". Both lists must be non-null.
            for (int i = 0; i < info.dataFiles.size(); i++) {
                FileSpec spec = (FileSpec) info.dataFiles.get(i);
                if (spec.isEmpty()) {
                    continue;
                }
                for (int j = 0; j < info.fileGroups.size(); j++) {
                    ConnectionSettings4 entry = (ConnectionSettings4) info.fileGroups.get(j);
                    if (entry.isEmpty()) {
                        continue;
                    }
                    if (spec.name.equals(entry.key)) {
                        filegroupCounts[j]++;
                    }
                }
            }
            for (int i = 0; i < filegroupCounts.length; i++) {
                ConnectionSettings4 entry = (ConnectionSettings4) info.fileGroups.get(i);
                entry.databaseName = Integer.toString(filegroupCounts[i]);
            }

            // Each grid gets the baseline and the working copy, then its first row is selected
            // when it has any rows.
            if (dataFilesModel != null) {
                dataFilesModel.setData(originalDatabase, info);
                if (dataFilesModel.getRowCount() > 0) {
                    dataFilesTable.setRowSelectionInterval(0, 0);
                }
            }
            if (logFilesModel != null) {
                logFilesModel.setData(originalDatabase, info);
                if (logFilesModel.getRowCount() > 0) {
                    logFilesTable.setRowSelectionInterval(0, 0);
                }
            }
            if (fileGroupsModel != null) {
                fileGroupsModel.setFilegroups(originalDatabase, info);
                if (fileGroupsModel.getRowCount() > 0) {
                    fileGroupsTable.setRowSelectionInterval(0, 0);
                }
            }
            // The read-only labels and the options tab exist only outside create mode, since
            // buildOptionsTab does not run for MODE_CREATE.
            if (mode == MODE_ALTER || mode == MODE_PROPERTIES) {
                statusLabel.setText(info.status.toString());
                ownerLabel.setText(info.collation);
                if (info.createTime != null) {
                    sizeLabel.setText(info.createTime.toString());
                } else {
                    sizeLabel.setText(Messages.get("DatabaseDialog.Text-CreatedSize-Unkown", "(Unknown)"));
                }
                spaceAvailableLabel.setText(info.recoveryText);
                userCountLabel.setText(info.userAccessText);
                dateCreatedLabel.setText(info.stateText);
                lastBackupLabel.setText(info.ansiNullDefault);
                lastLogBackupLabel.setText(info.ansiNulls);
                maintenancePlanLabel.setText(info.ansiPadding);

                // Options tab settings
                if (info.restrictMode == DatabaseInfo.RESTRICT_NONE) {
                    // RESTRICT_NONE clears the check; otherwise the check is set,
                    // updateAccessControls enables the radios, and RESTRICT_DBA_ONLY or
                    // RESTRICT_SINGLE_USER picks the radio. Any other restrictMode value leaves
                    // the default radio selected.
                    restrictAccessCheck.setSelected(false);
                    updateAccessControls();
                } else {
                    restrictAccessCheck.setSelected(true);
                    updateAccessControls();
                    if (info.restrictMode == DatabaseInfo.RESTRICT_DBA_ONLY) {
                        dbOwnerRadio.setSelected(true);
                    } else if (info.restrictMode == DatabaseInfo.RESTRICT_SINGLE_USER) {
                        singleUserRadio.setSelected(true);
                    }
                }
                // Only ever sets the check; a false value leaves it cleared, as it was built.
                if (info._readOnly) {
                    readOnlyCheck.setSelected(true);
                }
                if (info.owner != null) {
                    // A stored BULK_LOGGED shows as BULK-LOGGED in the combo, while FULL or SIMPLE
                    // are selected as they are.
                    if (info.owner.equalsIgnoreCase("BULK_LOGGED")) {
                        recoveryModelCombo.selectText("BULK-LOGGED");
                    } else {
                        recoveryModelCombo.selectText(info.owner);
                    }
                }
                if (info.userName != null) {
                    pageVerifyCombo.selectText(info.userName);
                }
                ansiNullCheck.setSelected(info.ansiWarnings);
                recursiveTriggersCheck.setSelected(info.arithAbort);
                autoUpdateStatsCheck.setSelected(info.concatNullYieldsNull);
                autoCloseCheck.setSelected(info.cursorCloseOnCommit);
                autoShrinkCheck.setSelected(info.numericRoundAbort);
                autoCreateStatsCheck.setSelected(info.quotedIdentifier);
                quotedIdentifiersCheck.setSelected(info.recursiveTriggers);
                selectIntoCheck.setSelected(info.trustworthy);
                truncateLogCheck.setSelected(info.dateCorrelation);
                crossDbChainingCheck.setSelected(info.brokerEnabled);
                String compat = (String) compatibilityCombo.getSelectedItem();
                if (compat == null) {
                    compat = "";
                }
                // collationName carries the compatibility level as text, so "90" selects
                // COMPAT_90; a value outside 60 to 100 matches no branch and leaves the combo as
                // it was.
                if (info.collationName.equals("100")) {
                    compatibilityCombo.selectText(COMPAT_100);
                } else if (info.collationName.equals("90")) {
                    compatibilityCombo.selectText(COMPAT_90);
                } else if (info.collationName.equals("80")) {
                    compatibilityCombo.selectText(COMPAT_80);
                } else if (info.collationName.equals("70")) {
                    compatibilityCombo.selectText(COMPAT_70);
                } else if (info.collationName.equals("65")) {
                    compatibilityCombo.selectText(COMPAT_65);
                } else if (info.collationName.equals("60")) {
                    compatibilityCombo.selectText(COMPAT_60);
                }
            }
            // The collation is selected only for a non-empty collationDefault, in every mode
            // including MODE_CREATE.
            if (info.collationDefault != null && info.collationDefault.length() > 0) {
                collationCombo.selectText(info.collationDefault);
            }
            // Space usage is loaded only in properties mode, with sizes fetched before the charts
            // read the models.
            if (mode == MODE_PROPERTIES) {
                // space usage tab
                reloadSpaceUsage();
                updateSpaceUsageCharts();
            }
        } else if (schemaObject.isSybaseAse()) {
            nameField.setText(info._database);
            if (deviceModel != null) {
                deviceModel.setModels(originalDatabase, info);
            }
            // withOverrideCheck shows autoCreateStats and forLoadCheck shows autoUpdateStats, the
            // same pairs applyFieldsTo writes back.
            withOverrideCheck.setSelected(info.autoCreateStats);
            forLoadCheck.setSelected(info.autoUpdateStats);

            // The segment is resolved before the chart is refreshed, since refreshSegmentUsage
            // reads selectedSegment.
            if (mode == MODE_PROPERTIES) {
                resolveSegment();
                refreshSegmentUsage();
            }
        } else if (schemaObject.isInformix()) {
            nameField.setText(info._database);
            if (info.dataFileLocation != null) {
                spacesCombo.selectText(info.dataFileLocation);
            }
            // The radios share a ButtonGroup, and in Swing setSelected(false) cannot clear the
            // selected radio of a group. So a true flag selects its radio, false flags change
            // nothing, and when several flags are true the last one set, bufferedLogRadio, wins;
            // all false keeps the current choice.
            logRadio.setSelected(info.autoGrow);
            logModeAnsiRadio.setSelected(info.autoClose);
            bufferedLogRadio.setSelected(info.autoShrink);
        } else if (schemaObject.isPostgres()) {
            // Only the name and location are filled; the template combo keeps the choice made when
            // it was built.
            nameField.setText(info._database);
            locationField.setText(info._location);
        } else if (schemaObject.isMySql()) {
            nameField.setText(info._database);
            collationCombo2.selectText(info.collationDefault);
            charsetCombo.selectText(info._charset);
        } else if (schemaObject.isNCluster()) {
            nameField.setText(info._database);
            charsetCombo.selectText(info.recoveryInfo);
        }
    }

    /**
     * Returns the selected collation, or null for the server default
     */
    protected String getCollation() {
        // Server types whose builders never create collationCombo get null.
        if (collationCombo == null) {
            return null;
        }

        String selected = collationCombo.getSelectedString();
        if (COLLATION_DEFAULT.equals(selected)) {
            return null;
        }
        return selected;
    }

    /**
     * Map the GUI content into the structure
     */
    private void applyFieldsTo(DatabaseInfo info) {
        // A null info is left alone. Each server branch writes only the fields its controls cover,
        // so other fields keep the values the given DatabaseInfo already had.
        if (info == null) {
            return;
        }

        if (schemaObject.isSqlServer()) {
            info._database = nameField.getText();
            info.dataFiles = dataFilesModel.getDeletedRows(true);
            info.logFiles = logFilesModel.collectDeletedRows(true);
            // Filegroups, access, recovery and option settings are read only in MODE_ALTER.
            // Create takes just the name, files and collation.
            if (mode == MODE_ALTER) {
                // In this block the filegroup names, restrict mode, recovery and page verify text,
                // option flags and compatibility level are read from the options and filegroup
                // tabs.
                info.fileGroupNames = fileGroupsModel.getFilegroups();
                /* access restriction */
                if (!restrictAccessCheck.isSelected()) {
                    // A cleared check gives RESTRICT_NONE; otherwise the db_owner radio gives
                    // RESTRICT_DBA_ONLY and anything else RESTRICT_SINGLE_USER.
                    info.restrictMode = DatabaseInfo.RESTRICT_NONE;
                } else if (dbOwnerRadio.isSelected()) {
                    info.restrictMode = DatabaseInfo.RESTRICT_DBA_ONLY;
                } else {
                    info.restrictMode = DatabaseInfo.RESTRICT_SINGLE_USER;
                }
                info._readOnly = readOnlyCheck.isSelected();

                /* apply all database options */
                String recovery = (String) recoveryModelCombo.getSelectedItem();
                // BULK-LOGGED is written back as BULK_LOGGED, the form populateFields reads; a
                // null selection stays null.
                if (recovery != null && recovery.equalsIgnoreCase("BULK-LOGGED")) {
                    info.owner = "BULK_LOGGED";
                } else {
                    info.owner = recovery;
                }
                info.userName = (String) pageVerifyCombo.getSelectedItem();
                info.ansiWarnings = ansiNullCheck.isSelected();
                info.arithAbort = recursiveTriggersCheck.isSelected();
                info.concatNullYieldsNull = autoUpdateStatsCheck.isSelected();
                info.cursorCloseOnCommit = autoCloseCheck.isSelected();
                info.numericRoundAbort = autoShrinkCheck.isSelected();
                info.quotedIdentifier = autoCreateStatsCheck.isSelected();
                info.recursiveTriggers = quotedIdentifiersCheck.isSelected();
                info.trustworthy = selectIntoCheck.isSelected();
                info.dateCorrelation = truncateLogCheck.isSelected();
                info.brokerEnabled = crossDbChainingCheck.isSelected();
                // Example: COMPAT_80 stores "80". A null or unrecognised text matches no constant,
                // so collationName keeps the value it already had.
                String compat = (String) compatibilityCombo.getSelectedItem();
                if (compat == null) {
                    compat = "";
                }
                if (compat.equals(COMPAT_100)) {
                    info.collationName = "100";
                } else if (compat.equals(COMPAT_90)) {
                    info.collationName = "90";
                } else if (compat.equals(COMPAT_80)) {
                    info.collationName = "80";
                } else if (compat.equals(COMPAT_70)) {
                    info.collationName = "70";
                } else if (compat.equals(COMPAT_65)) {
                    info.collationName = "65";
                } else if (compat.equals(COMPAT_60)) {
                    info.collationName = "60";
                }
            }

            /*set the collation if the element is on this page */
            if (collationCombo != null) {
                info.collationDefault = getCollation();
            }
        } else if (schemaObject.isSybaseAse()) {
            info._database = nameField.getText();
            info.autoCreateStats = withOverrideCheck.isSelected();
            info.autoUpdateStats = forLoadCheck.isSelected();

            // The rows from deviceModel.collectDeletedRows(true) are sorted into the data and log
            // lists by type through addDeviceRows.
            addDeviceRows(info, deviceModel.collectDeletedRows(true));
        } else if (schemaObject.isSybaseAnywhere()) {
            info._database = nameField.getText();
            // The log file name is taken only while a log is maintained, and the mirror name only
            // when mirroring too; otherwise both fields keep their prior values.
            if (maintainLogCheck.isSelected()) {
                info.compatibilityLevel = logFileField.getText();
                if (mirrorLogCheck.isSelected()) {
                    info.filestreamDirectory = mirrorFileField.getText();
                }
            }

            // database creation options
            try {
                // Page size text such as "2048" parses to 2048; a parse failure is caught and
                // leaves defaultFileSize unchanged.
                info.defaultFileSize = Integer.parseInt(pageSizeCombo.getSelectedString());
            } catch (Exception e) {
            }
            info.collationDefault = getCollation();
            // isActive records whether to encrypt; the key and its confirmation are stored only
            // for strong encryption.
            info.isActive = encryptCheck.isSelected();
            if (encryptCheck.isSelected() && strongEncryptRadio.isSelected()) {
                info.description = encryptionKeyField.getText();
                info.serviceBrokerGuid = confirmKeyField.getText();
            }

            // options disabled for the server version are skipped
            if (ignoreBlanksCheck.isEnabled()) {
                info.hasDiskUsage = ignoreBlanksCheck.isSelected();
            }
            if (caseSensitiveStringsCheck.isEnabled()) {
                info.isEnabled = caseSensitiveStringsCheck.isSelected();
            }
            if (caseSensitivePasswordCheck.isEnabled()) {
                info.isHidden = caseSensitivePasswordCheck.isSelected();
            }
            if (checksumCheck.isEnabled()) {
                info.isSystem = checksumCheck.isSelected();
            }
        } else if (schemaObject.isInformix()) {
            info._database = nameField.getText();
            // One of the three grouped radios is always selected, so one of autoClose, autoShrink
            // and autoGrow ends up true.
            info.dataFileLocation = (String) spacesCombo.getSelectedItem();
            info.autoClose = logModeAnsiRadio.isSelected();
            info.autoShrink = bufferedLogRadio.isSelected();
            info.autoGrow = logRadio.isSelected();
        } else if (schemaObject.isPostgres()) {
            info._database = nameField.getText();
            // The location is trimmed but the name is not; the template choice is stored in
            // logFileLocation.
            info._location = locationField.getText().trim();
            info.logFileLocation = (String) templateCombo.getSelectedItem();
        } else if (schemaObject.isMySql()) {
            info._database = nameField.getText();
            info.collationDefault = collationCombo2.getSelectedString();
            info._charset = charsetCombo.getSelectedString();
        } else if (schemaObject.isNCluster()) {
            info._database = nameField.getText();
            info.recoveryInfo = charsetCombo.getSelectedString();
        }
    }

    /**
     * Add the entries into the data and log file lists by their type
     */
    private DatabaseInfo addDeviceRows(DatabaseInfo info, ArrayList list) {
        // A null list returns info unchanged. TYPE_DATA and TYPE_DATA_AND_LOG go to dataFiles and
        // set hasPrimaryFiles, TYPE_LOG goes to logFiles and sets hasLogFiles, and any other type
        // is dropped. info's two lists must be non-null, and the same info object is returned.
        if (list == null) {
            return info;
        }

        for (int i = 0; i < list.size(); i++) {
            FileSpec spec = (FileSpec) list.get(i);
            if (spec.type == FileSpec.TYPE_DATA || spec.type == FileSpec.TYPE_DATA_AND_LOG) {
                info.dataFiles.add(spec);
                info.hasPrimaryFiles = true;
            } else if (spec.type == FileSpec.TYPE_LOG) {
                info.logFiles.add(spec);
                info.hasLogFiles = true;
            }
        }
        return info;
    }

    /**
     * Result codes: sequence 2 is a validation failure with the message in objectName, a script
     * comment in ownerName, the tab to show in index and the control to focus in component;
     * sequence 0 means no changes; sequence 1 is success with the script in ownerName. Checks run
     * in order, name first, then per-mode requirements, then the no-change test, and the first
     * failure returns.
     */
    @Override
    public ScriptInfo getChangeScript() {
        // create the target version of the object using form values
        DatabaseInfo current = new DatabaseInfo("", "", true, true, true);
        // current is built from the controls alone, so fields the active server branch does not
        // write keep the values of the new DatabaseInfo.
        applyFieldsTo(current);

        ScriptInfo componentInfo = new ScriptInfo();
        ArrayList deleted = null;
        ArrayList[] modifiedPairs = null;
        ArrayList added = null;
        ArrayList logDeleted = null;
        ArrayList[] modifiedLogPairs = null;
        ArrayList logModified = null;
        ArrayList fileGroupDeleted = null;
        ArrayList fileGroupAdded = null;

        // update information from the appropriate model
        if (schemaObject.isSqlServer()) {
            // For SQL Server all six lists are filled, but the filegroup lists only in
            // MODE_ALTER. For ASE only the three device lists are filled. The alter branches
            // below read these lists without null checks, so they rely on this.
            deleted = dataFilesModel.getDeletedRows(true);
            // getModifiedRows returns a two-element array of lists.
            modifiedPairs = dataFilesModel.getModifiedRows(true);
            added = dataFilesModel.getNewRows(true);
            logDeleted = logFilesModel.collectDeletedRows(true);
            modifiedLogPairs = logFilesModel.collectChangedRows(true);
            logModified = logFilesModel.collectUpdatedRows(true);

            if (mode == MODE_ALTER) {
                // The filegroup lists are collected only in MODE_ALTER, the only mode whose script
                // reads them.
                fileGroupDeleted = fileGroupsModel.collectRemoved(true);
                fileGroupAdded = fileGroupsModel.collectAdded(true);
            }
        } else if (schemaObject.isSybaseAse()) {
            deleted = deviceModel.collectDeletedRows(true);
            modifiedPairs = deviceModel.collectChangedPairs(true);
            added = deviceModel.collectNewRows(true);
        }

        // file sizes are scripted in kilobytes
        if (deleted != null) {
            for (int i = 0; i < deleted.size(); i++) {
                FileSpec spec = (FileSpec) deleted.get(i);
                spec.sizeUnit = SizeUnit.SIZE_KBYTES;
            }
        }
        if (modifiedPairs != null) {
            // Index 0 holds the original specs and index 1 the updated ones, paired by position,
            // so the updated list needs at least as many entries as the original list.
            ArrayList original = modifiedPairs[0];
            ArrayList updated = modifiedPairs[1];
            for (int i = 0; i < original.size(); i++) {
                FileSpec spec = (FileSpec) original.get(i);
                spec.sizeUnit = SizeUnit.SIZE_KBYTES;
                spec = (FileSpec) updated.get(i);
                spec.sizeUnit = SizeUnit.SIZE_KBYTES;

            }
        }
        if (added != null) {
            for (int i = 0; i < added.size(); i++) {
                FileSpec spec = (FileSpec) added.get(i);
                spec.sizeUnit = SizeUnit.SIZE_KBYTES;
            }
        }
        if (logDeleted != null) {
            for (int i = 0; i < logDeleted.size(); i++) {
                FileSpec spec = (FileSpec) logDeleted.get(i);
                spec.sizeUnit = SizeUnit.SIZE_KBYTES;
            }
        }
        if (modifiedLogPairs != null) {
            ArrayList original = modifiedLogPairs[0];
            ArrayList updated = modifiedLogPairs[1];
            for (int i = 0; i < original.size(); i++) {
                FileSpec spec = (FileSpec) original.get(i);
                spec.sizeUnit = SizeUnit.SIZE_KBYTES;
                spec = (FileSpec) updated.get(i);
                spec.sizeUnit = SizeUnit.SIZE_KBYTES;

            }
        }
        if (logModified != null) {
            for (int i = 0; i < logModified.size(); i++) {
                FileSpec spec = (FileSpec) logModified.get(i);
                spec.sizeUnit = SizeUnit.SIZE_KBYTES;
            }
        }

        // a database name is required
        if (current._database.length() == 0) {
            // An empty name is reported on tab 0 with nameField focused.
            componentInfo.sequence = 2;
            componentInfo.objectName = Messages.get("DatabaseDialog.Msg-DatabaseNameRequired", "You must specify a database name.");
            componentInfo.ownerName = Messages.get("DatabaseDialog.Msg-RequiredDatabaseName", "/* Required: Database name */");
            componentInfo.index = 0;
            componentInfo.component = nameField;
            return componentInfo;
        } else if (InputValidator.containsAngleBrackets(current._database)) {
            // Names with angle brackets are refused, which also catches the NEW placeholder when
            // it keeps its default text.
            componentInfo.sequence = 2;
            componentInfo.objectName = Messages.get("DatabaseDialog.Msg-DatabaseNameInvalidChars", "Database name has invalid characters.");
            componentInfo.ownerName = Messages.get("DatabaseDialog.Msg-InvalidCharsDatabaseName", "/* Invalid: Database name has invalid characters */");
            componentInfo.index = 0;
            componentInfo.component = nameField;
            return componentInfo;
        }

        // Names are compared after trimming, so added leading or trailing spaces do not count as a
        // rename.
        boolean nameUnchanged = current._database.trim().equals(originalDatabase._database.trim());

        // creating any database requires at least one file in the correct file type
        if (mode == MODE_CREATE) {
            // SQL Server needs a data file, reported on tab 1, then a log file, reported on tab 2.
            if (schemaObject.isSqlServer()) {
                if (current.dataFiles.size() < 1) {
                    componentInfo.sequence = 2;
                    componentInfo.objectName = Messages.get("DatabaseDialog.Msg-DatafileRequired", "At least one datafile is required.");
                    componentInfo.ownerName = Messages.get("DatabaseDialog.Msg-RequiredDatafile", "/* Required: Datafile required */");
                    componentInfo.index = 1;
                    componentInfo.component = dataFilesTable;
                    return componentInfo;
                } else if (current.logFiles.size() < 1) {
                    componentInfo.sequence = 2;
                    componentInfo.objectName = Messages.get("DatabaseDialog.Msg-LogfileRequired", "At least one logfile is required.");
                    componentInfo.ownerName = Messages.get("DatabaseDialog.Msg-RequiredLogfile", "/* Required: Logfile required */");
                    componentInfo.index = 2;
                    componentInfo.component = logFilesTable;
                    return componentInfo;
                }
            } else if (schemaObject.isSybaseAse()) {
                // For ASE, current.dataFiles holds the rows addDeviceRows filed as data or
                // data-and-log, and it must not be empty.
                if (current.dataFiles.size() < 1) {
                    componentInfo.sequence = 2;
                    componentInfo.objectName = Messages.get("DatabaseDialog.Msg-StorageDeviceRequired", "At least one storage device is required.");
                    componentInfo.ownerName = Messages.get("DatabaseDialog.Msg-RequiredStorageDevice", "/* Required: Storage device required */");
                    componentInfo.index = 1;
                    componentInfo.component = dataFilesTable;
                    return componentInfo;
                }
            } else if (schemaObject.isInformix()) {
                if (current.dataFileLocation == null || current.dataFileLocation.length() < 1) {
                    componentInfo.sequence = 2;
                    componentInfo.objectName = Messages.get("DatabaseDialog.Msg-SpaceRequired", "A database space must be specified.");
                    componentInfo.ownerName = Messages.get("DatabaseDialog.Msg-RequiredSpace", "/* Required: Database space */");
                    componentInfo.index = 0;
                    componentInfo.component = spacesCombo;
                    return componentInfo;
                }
            } else if (schemaObject.isSybaseAnywhere()) {
                // Strong encryption needs a non-empty key that equals its confirmation, both
                // reported on tab 1.
                if (encryptCheck.isSelected() && strongEncryptRadio.isSelected()) {
                    if (current.description.equals("")) {
                        componentInfo.sequence = 2;
                        componentInfo.objectName = Messages.get("DatabaseDialog.Msg-EncryptionKeyRequired", "An encryption key must be specified.");
                        componentInfo.ownerName = Messages.get("DatabaseDialog.Msg-RequiredEncryptionKey", "/* Required: Encryption key */");
                        componentInfo.index = 1;
                        componentInfo.component = encryptionKeyField;
                        return componentInfo;
                    } else if (!current.description.equals(current.serviceBrokerGuid)) {
                        componentInfo.sequence = 2;
                        componentInfo.objectName = Messages.get("DatabaseDialog.Msg-EncryptionKeyDontMatch", "Encryption keys don't match.");
                        componentInfo.ownerName = Messages.get("DatabaseDialog.Msg-DontMatchEncryptionKey", "/* Required: Matching Encryption keys */");
                        componentInfo.index = 1;
                        componentInfo.component = confirmKeyField;
                        return componentInfo;

                    }
                }
                // A maintained log needs a log file name, and a mirrored log also a mirror name;
                // both are reported on tab 0.
                if (maintainLogCheck.isSelected()) {
                    if (current.compatibilityLevel == null || current.compatibilityLevel.length() == 0) {
                        componentInfo.sequence = 2;
                        componentInfo.objectName = Messages.get("DatabaseDialog.Msg-LogFileRequired", "You must specify a log file name.");
                        componentInfo.ownerName = Messages.get("DatabaseDialog.Msg-RequiredLogFile", "/* Required: Log file name */");
                        componentInfo.index = 0;
                        componentInfo.component = logFileField;
                        return componentInfo;
                    } else if (mirrorLogCheck.isSelected() && (current.filestreamDirectory == null || current.filestreamDirectory.length() == 0)) {
                        componentInfo.sequence = 2;
                        componentInfo.objectName = Messages.get("DatabaseDialog.Msg-MirrorLogFileRequired", "You must specify a mirror log file name.");
                        componentInfo.ownerName = Messages.get("DatabaseDialog.Msg-RequiredMirrorLogFile", "/* Required: Mirror log file name */");
                        componentInfo.index = 0;
                        componentInfo.component = mirrorFileField;
                        return componentInfo;
                    }
                }
            }
        } else if (mode == MODE_ALTER) {
            // report when nothing has changed
            if (schemaObject.isSqlServer()) {
                // Non-short-circuit | evaluates every operand, so every list here must be
                // non-null. In MODE_ALTER for SQL Server all of them, including the two filegroup
                // lists, were collected above.
                boolean hasChanges = !nameUnchanged
                        | (deleted.size() > 0)
                        | (modifiedPairs[1].size() > 0)
                        | (added.size() > 0)
                        | (logDeleted.size() > 0)
                        | (modifiedLogPairs[1].size() > 0)
                        | (logModified.size() > 0)
                        | (fileGroupDeleted.size() > 0)
                        | (fileGroupAdded.size() > 0);
                // Version-specific options: from 8.0, chaining, recovery model and page verify are
                // compared; before 8.0, truncate log, select into and page verify. The text
                // comparisons count a change only when the original value is non-null.
                if (schemaObject.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_8_0_B)) {
                    hasChanges |= (originalDatabase.brokerEnabled != current.brokerEnabled)
                            | (originalDatabase.owner != null && !originalDatabase.owner.equalsIgnoreCase(current.owner))
                            | (originalDatabase.userName != null && !originalDatabase.userName.equalsIgnoreCase(current.userName));
                } else {
                    hasChanges |= (originalDatabase.dateCorrelation != current.dateCorrelation)
                            | (originalDatabase.trustworthy != current.trustworthy)
                            | (originalDatabase.userName != null && !originalDatabase.userName.equalsIgnoreCase(current.userName));
                }
                // Options compared for every version, using the same field pairs that
                // applyFieldsTo writes.
                hasChanges |= (originalDatabase.restrictMode != current.restrictMode)
                        | (originalDatabase._readOnly != current._readOnly)
                        | (originalDatabase.ansiWarnings != current.ansiWarnings)
                        | (originalDatabase.cursorCloseOnCommit != current.cursorCloseOnCommit)
                        | (originalDatabase.recursiveTriggers != current.recursiveTriggers)
                        | (originalDatabase.arithAbort != current.arithAbort)
                        | (originalDatabase.numericRoundAbort != current.numericRoundAbort)
                        | (originalDatabase.collationName != null && !originalDatabase.collationName.equalsIgnoreCase(current.collationName))
                        | (originalDatabase.concatNullYieldsNull != current.concatNullYieldsNull)
                        | (originalDatabase.quotedIdentifier != current.quotedIdentifier);
                // The default filegroup is read from editedDatabase, not current, because
                // applyFieldsTo copies only filegroup names into current. A change counts only
                // when both defaults and their keys are non-null and the keys differ.
                ConnectionSettings4 originalDefault = originalDatabase.getDefaultFileGroup();
                ConnectionSettings4 currentDefault = editedDatabase.getDefaultFileGroup();
                if ((originalDefault != null && currentDefault != null)
                        && (originalDefault.key != null && currentDefault.key != null)
                        && !originalDefault.key.equals(currentDefault.key)) {
                    hasChanges = true;
                }

                // sequence 0 with index -1 and no component reports that there is nothing to do.
                if (!hasChanges) {
                    componentInfo.sequence = 0;
                    componentInfo.objectName = Messages.get("DatabaseDialog.Msg-FileGroupNoChangesMade", "No changes have been made.");
                    componentInfo.ownerName = Messages.get("DatabaseDialog.Msg-FileGroupMadeNoChanges", "/* No changes have been made */");
                    componentInfo.index = -1;
                    componentInfo.component = null;
                    return componentInfo;
                }
            } else if (schemaObject.isSybaseAse()) {
                // The XOR of checkbox state and baseline finds changes, and disabled boxes are
                // skipped. Example: read only false in the baseline and checked now gives
                // changedOptions {read only=true}.
                changedOptions = new HashMap<String, Boolean>();
                for (int i = 0; i < optionCheckBoxes.length; i++) {
                    // detect a difference in the recorded database options
                    if (optionCheckBoxes[i].isEnabled() && (optionCheckBoxes[i].isSelected() ^ originalOptionValues.get(optionCheckBoxes[i].getText()).booleanValue())) {
                        changedOptions.put(optionCheckBoxes[i].getText(), optionCheckBoxes[i].isSelected());
                    }
                }

                // Nothing to do when the name is unchanged, current.dataFiles is empty and no
                // option changed.
                if (nameUnchanged && current.dataFiles.size() < 1 && changedOptions.size() < 1) {
                    componentInfo.sequence = 0;
                    componentInfo.objectName = Messages.get("DatabaseDialog.Msg-DataFileNoChangesMade", "No changes have been made.");
                    componentInfo.ownerName = Messages.get("DatabaseDialog.Msg-DataFileMadeNoChanges", "/* No changes have been made */");
                    componentInfo.index = -1;
                    componentInfo.component = null;
                    return componentInfo;
                }
            } else if (schemaObject.isInformix() || schemaObject.isMySql() || schemaObject.isPostgres()) {
                // Only a rename is scripted for these servers, so an unchanged name means nothing
                // to do, reported on nameField.
                if (nameUnchanged) {
                    componentInfo.sequence = 0;
                    componentInfo.objectName = Messages.get("DatabaseDialog.Msg-RenameNoChangesMade", "No changes have been made.");
                    componentInfo.ownerName = Messages.get("DatabaseDialog.Msg-RenameMadeNoChanges", "/* No changes have been made */");
                    componentInfo.index = 0;
                    componentInfo.component = nameField;
                    return componentInfo;
                }
            }
        }

        String sql = "";
        String createScript;
        // Create: every file spec is set to kilobytes and the create script is built with a
        // newline-tab indent, after which ASE options or Anywhere system views may follow.
        if (mode == MODE_CREATE) {
            // file sizes are scripted in kilobytes
            ArrayList dataFiles = current.dataFiles;
            for (int i = 0; i < dataFiles.size(); i++) {
                ((FileSpec) dataFiles.get(i)).sizeUnit = SizeUnit.SIZE_KBYTES;
            }
            ArrayList logFiles = current.logFiles;
            for (int i = 0; i < logFiles.size(); i++) {
                ((FileSpec) logFiles.get(i)).sizeUnit = SizeUnit.SIZE_KBYTES;
            }

            createScript = DatabaseScriptBuilder.createDatabaseScript(schemaObject, current, "\n\t", ownerName, tableName, true);
            sql = createScript;

            if (schemaObject.isSybaseAse()) {
                // collect the selected options
                changedOptions = new HashMap<String, Boolean>();
                // In create mode every enabled, checked option is scripted as TRUE, since there is
                // no earlier state to compare with.
                for (int i = 0; i < optionCheckBoxes.length; i++) {
                    if (optionCheckBoxes[i].isEnabled() && optionCheckBoxes[i].isSelected()) {
                        changedOptions.put(optionCheckBoxes[i].getText(), Boolean.TRUE);
                    }
                }

                // Options follow in their own batch; the separator before them is added only when
                // current has data files.
                if (changedOptions.size() > 0) {
                    // the options go in a separate batch
                    if (current.dataFiles.size() > 0) {
                        sql += "\n" + batchSeparator + "\n";
                    }
                    sql += DatabaseScriptBuilder.setDatabaseOptionsScript(schemaObject, current, changedOptions, batchSeparator, ownerName, tableName, true);
                }
            } else if (schemaObject.isSybaseAnywhere() && createSysViewsCheck.isSelected()) {
                // each view goes in its own batch
                sql += "\n" + batchSeparator + "\n";
                // Each of the two view scripts is preceded by its own batch separator, so the
                // script ends up as the create batch plus two view batches.
                sql += DatabaseScriptBuilder.createSysCatalogViewScript("\n\t");
                sql += "\n" + batchSeparator + "\n";
                sql += DatabaseScriptBuilder.createSysIndexesViewScript("\n\t");
            }
        } else if (mode == MODE_ALTER) {
            // A rename comes first in its own batch; a null script from renameDatabaseScript adds
            // nothing.
            if (!nameUnchanged) {
                createScript = DatabaseScriptBuilder.renameDatabaseScript(schemaObject, originalDatabase, current, ownerName, tableName, true);
                if (createScript != null) {
                    sql += createScript;
                    sql += "\n" + batchSeparator + "\n";
                }
            }

            // Each SQL Server change below is a separate statement followed by a literal GO line
            // rather than batchSeparator.
            if (schemaObject.isSqlServer()) {
                // data files
                for (int i = 0; i < deleted.size(); i++) {
                    FileSpec spec = (FileSpec) deleted.get(i);
                    createScript = SqlAlterDatabase.addFileScript(schemaObject, current, spec, "\n\t", ownerName, tableName, true);
                    sql += createScript;
                    sql += "\nGO\n";
                }

                for (int i = 0; i < modifiedPairs[0].size(); i++) {
                    FileSpec original = (FileSpec) modifiedPairs[0].get(i);
                    FileSpec updated = (FileSpec) modifiedPairs[1].get(i);
                    FileSpec[] pair = {original, updated};
                    createScript = SqlAlterDatabase.modifyFileScript(schemaObject, current, pair, "\n\t", ownerName, tableName, true);
                    sql += createScript;
                    sql += "\nGO\n";
                }

                for (int i = 0; i < added.size(); i++) {
                    FileSpec spec = (FileSpec) added.get(i);
                    createScript = SqlAlterDatabase.removeFileScript(schemaObject, current, spec, "\n\t", ownerName, tableName, true);
                    sql += createScript;
                    sql += "\nGO\n";
                }

                // log files
                for (int i = 0; i < logDeleted.size(); i++) {
                    FileSpec spec = (FileSpec) logDeleted.get(i);
                    createScript = SqlAlterDatabase.addLogFileScript(schemaObject, current, spec, "\n\t", ownerName, tableName, true);
                    sql += createScript;
                    sql += "\nGO\n";
                }

                for (int i = 0; i < modifiedLogPairs[0].size(); i++) {
                    FileSpec original = (FileSpec) modifiedLogPairs[0].get(i);
                    FileSpec updated = (FileSpec) modifiedLogPairs[1].get(i);
                    FileSpec[] pair = {original, updated};
                    createScript = SqlAlterDatabase.modifyFileScript(schemaObject, current, pair, "\n\t", ownerName, tableName, true);
                    sql += createScript;
                    sql += "\nGO\n";
                }

                for (int i = 0; i < logModified.size(); i++) {
                    FileSpec spec = (FileSpec) logModified.get(i);
                    createScript = SqlAlterDatabase.removeFileScript(schemaObject, current, spec, "\n\t", ownerName, tableName, true);
                    sql += createScript;
                    sql += "\nGO\n";
                }

                // filegroups
                for (int i = 0; i < fileGroupDeleted.size(); i++) {
                    ConnectionSettings4 entry = (ConnectionSettings4) fileGroupDeleted.get(i);
                    createScript = SqlAlterDatabase.addFileGroupScript(schemaObject, current, entry.key, "\n\t", ownerName, tableName, true);
                    sql += createScript;
                    sql += "\nGO\n";
                }

                for (int i = 0; i < fileGroupAdded.size(); i++) {
                    ConnectionSettings4 entry = (ConnectionSettings4) fileGroupAdded.get(i);
                    createScript = SqlAlterDatabase.removeFileGroupScript(schemaObject, current, entry.key, "\n\t", ownerName, tableName, true);
                    sql += createScript;
                    sql += "\nGO\n";
                }

                // database options
                if (schemaObject.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_8_0_B)) {
                    // sp_dboption takes the database name, the option name and the text of
                    // Boolean.toString. Example: enabling chaining on Sales gives sp_dboption
                    // N'Sales', N'db chaining', N'true'.
                    if (originalDatabase.brokerEnabled != current.brokerEnabled) {
                        sql += "sp_dboption N'" + current._database + "', " + "N'db chaining', N'" + Boolean.toString(current.brokerEnabled) + "'";
                        sql += "\nGO\n";
                    }

                    if (originalDatabase.owner != null && !originalDatabase.owner.equalsIgnoreCase(current.owner)) {
                        // The recovery model comes from owner, so a bulk-logged choice is scripted
                        // as SET RECOVERY BULK_LOGGED.
                        sql += "ALTER DATABASE [" + current._database + "] SET RECOVERY " + current.owner;
                        sql += "\nGO\n";
                    }

                    if (schemaObject.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_C)) {
                        sql += "ALTER DATABASE [" + current._database + "] SET PAGE_VERIFY " + current.userName + " WITH NO_WAIT";
                        sql += "\nGO\n";
                    }
                } else {
                    if (originalDatabase.dateCorrelation != current.dateCorrelation) {
                        sql += "sp_dboption N'" + current._database + "', " + "N'trunc. log on chkpt.', N'" + Boolean.toString(current.dateCorrelation) + "'";
                        sql += "\nGO\n";
                    }

                    if (originalDatabase.trustworthy != current.trustworthy) {
                        sql += "sp_dboption N'" + current._database + "', " + "N'select into/bulkcopy', N'" + Boolean.toString(current.trustworthy) + "'";
                        sql += "\nGO\n";
                    }
                }

                // access restriction via "dbo use" and "single user"
                String toDboUse = "exec sp_dboption N'" + current._database + "', " + "N'dbo use', ";
                String toSingleUse = "exec sp_dboption N'" + current._database + "', " + "N'single user', ";

                // Moves between access modes clear the old option before setting the new one: NONE
                // to DBA_ONLY sets dbo use true, NONE to SINGLE_USER sets single user true,
                // DBA_ONLY to NONE sets dbo use false, DBA_ONLY to SINGLE_USER sets dbo use false
                // then single user true, and SINGLE_USER to NONE or DBA_ONLY clears single user
                // first, then sets dbo use true for DBA_ONLY.
                if (originalDatabase.restrictMode != current.restrictMode) {
                    if (originalDatabase.restrictMode == DatabaseInfo.RESTRICT_NONE) {
                        if (current.restrictMode == DatabaseInfo.RESTRICT_DBA_ONLY) {
                            sql += toDboUse + "N'true'";
                            sql += "\nGO\n";
                        } else {
                            sql += toSingleUse + "N'true'";
                            sql += "\nGO\n";
                        }
                    } else if (originalDatabase.restrictMode == DatabaseInfo.RESTRICT_DBA_ONLY) {
                        sql += toDboUse + "N'false'";
                        sql += "\nGO\n";

                        if (current.restrictMode == DatabaseInfo.RESTRICT_SINGLE_USER) {
                            sql += toSingleUse + "N'true'";
                            sql += "\nGO\n";
                        }
                    } else if (originalDatabase.restrictMode == DatabaseInfo.RESTRICT_SINGLE_USER) {
                        sql += toSingleUse + "N'false'";
                        sql += "\nGO\n";

                        if (current.restrictMode == DatabaseInfo.RESTRICT_DBA_ONLY) {
                            sql += toDboUse + "N'true'";
                            sql += "\nGO\n";
                        }
                    }
                }

                // read-only state altered via script
                if (originalDatabase._readOnly != current._readOnly) {
                    sql += "sp_dboption N'" + current._database + "', " + "N'read only', N'" + Boolean.toString(current._readOnly) + "'";
                    sql += "\nGO\n";
                }

                if (originalDatabase.ansiWarnings != current.ansiWarnings) {
                    sql += "sp_dboption N'" + current._database + "', " + "N'ANSI null default', N'" + Boolean.toString(current.ansiWarnings) + "'";
                    sql += "\nGO\n";
                }

                if (originalDatabase.cursorCloseOnCommit != current.cursorCloseOnCommit) {
                    sql += "sp_dboption N'" + current._database + "', " + "N'autoclose', N'" + Boolean.toString(current.cursorCloseOnCommit) + "'";
                    sql += "\nGO\n";
                }

                if (originalDatabase.arithAbort != current.arithAbort) {
                    sql += "sp_dboption N'" + current._database + "', " + "N'recursive triggers', N'" + Boolean.toString(current.arithAbort) + "'";
                    sql += "\nGO\n";
                }

                if (originalDatabase.numericRoundAbort != current.numericRoundAbort) {
                    sql += "sp_dboption N'" + current._database + "', " + "N'autoshrink', N'" + Boolean.toString(current.numericRoundAbort) + "'";
                    sql += "\nGO\n";
                }

                // Up to 8.0, page verify is expressed through torn page detection: NONE sets it
                // FALSE and TORN_PAGE_DETECTION sets it TRUE.
                if (schemaObject.isSqlServerVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_8_0_B)) {
                    if (current.userName != null && !current.userName.equalsIgnoreCase(originalDatabase.userName)) {
                        if (current.userName.equalsIgnoreCase("NONE")) {
                            sql += "sp_dboption N'" + current._database + "', " + "N'torn page detection', N'FALSE'";
                        } else if (current.userName.equalsIgnoreCase("TORN_PAGE_DETECTION")) {
                            sql += "sp_dboption N'" + current._database + "', " + "N'torn page detection', N'TRUE'";
                        }
                        sql += "\nGO\n";
                    }
                }

                if (originalDatabase.recursiveTriggers != current.recursiveTriggers) {
                    sql += "sp_dboption N'" + current._database + "', " + "N'quoted identifier', N'" + Boolean.toString(current.recursiveTriggers) + "'";
                    sql += "\nGO\n";
                }

                // The compatibility level comes from collationName, for example sp_dbcmptlevel
                // N'Sales', 90.
                if (originalDatabase.collationName != null && !originalDatabase.collationName.equalsIgnoreCase(current.collationName)) {
                    sql += "sp_dbcmptlevel N'" + current._database + "', " + current.collationName;
                    sql += "\nGO\n";
                }

                if (originalDatabase.concatNullYieldsNull != current.concatNullYieldsNull) {
                    sql += "sp_dboption N'" + current._database + "', " + "N'auto update statistics', N'" + Boolean.toString(current.concatNullYieldsNull) + "'";
                    sql += "\nGO\n";
                }

                if (originalDatabase.quotedIdentifier != current.quotedIdentifier) {
                    sql += "sp_dboption N'" + current._database + "', " + "N'auto create statistics', N'" + Boolean.toString(current.quotedIdentifier) + "'";
                    sql += "\nGO\n";
                }

                // default filegroup change
                ConnectionSettings4 originalDefault = originalDatabase.getDefaultFileGroup();
                // Same default filegroup test as the change check above; the script names
                // currentDefault as the new default.
                ConnectionSettings4 currentDefault = editedDatabase.getDefaultFileGroup();
                if ((originalDefault != null && currentDefault != null)
                        && (originalDefault.key != null && currentDefault.key != null)
                        && !originalDefault.key.equals(currentDefault.key)) {
                    sql += DatabaseScriptBuilder.setDefaultFileGroupScript(schemaObject, current, currentDefault, "\n\t", ownerName, tableName, true);
                    sql += "\nGO\n";
                }
            } else if (schemaObject.isSybaseAse()) {
                // file sizes are scripted in kilobytes
                if (current.dataFiles != null) {
                    // Data file units are set to kilobytes before alterDatabaseFilesScript runs;
                    // current.dataFiles must be non-null for the size test below.
                    for (int i = 0; i < current.dataFiles.size(); i++) {
                        ((FileSpec) current.dataFiles.get(i)).sizeUnit = SizeUnit.SIZE_KBYTES;
                    }
                }

                if (current.dataFiles.size() > 0) {
                    sql += DatabaseScriptBuilder.alterDatabaseFilesScript(schemaObject, current, "\n\t", ownerName, tableName, true);
                }

                // changedOptions was rebuilt by the change check above; a separator divides it
                // from the file script only when there are data files.
                if (changedOptions.size() > 0) {
                    // the options go in a separate batch
                    if (current.dataFiles.size() > 0) {
                        sql += "\n" + batchSeparator + "\n";
                    }
                    sql += DatabaseScriptBuilder.setDatabaseOptionsScript(schemaObject, current, changedOptions, batchSeparator, ownerName, tableName, true);
                }
            }
        } else {
            // Properties mode produces an empty script.
            sql = "";
        }

        // Success: the script, possibly empty, travels in ownerName.
        componentInfo.sequence = 1;
        componentInfo.ownerName = sql;
        return componentInfo;
    }


    /**
     * Must agree with the builders: SQL Server 3 in MODE_CREATE, 6 in MODE_PROPERTIES, 5
     * otherwise; ASE 3 in MODE_PROPERTIES, 2 otherwise; Anywhere 2; other server types 1.
     */
    @Override
    public int getTabCount() {
        if (schemaObject.isSqlServer()) {
            if (mode == MODE_CREATE) {
                return 3;
            } else if (mode == MODE_PROPERTIES) {
                return FULL_TAB_TITLES.length;
            } else {
                return FULL_TAB_TITLES.length - 1;
            }
        } else if (schemaObject.isSybaseAse()) {
            if (mode == MODE_PROPERTIES) {
                return LIMITED_TAB_TITLES.length;
            } else {
                return LIMITED_TAB_TITLES.length - 1;
            }
        } else if (schemaObject.isSybaseAnywhere()) {
            return titles.length + 1;
        } else {
            return titles.length;
        }
    }

    @Override
    public String getTabTitle(int i) {
        // The tab position indexes the title array directly, so SQL Server's shorter create and
        // alter tab sets use the first three or five titles.
        if (schemaObject.isSqlServer()) {
            return FULL_TAB_TITLES[i];
        } else if (schemaObject.isSybaseAse() || schemaObject.isSybaseAnywhere()) {
            return LIMITED_TAB_TITLES[i];
        } else {
            return titles[i];
        }
    }

    @Override
    public JPanel getTabPanel(int i) {
        // No bounds check; the index must be below getTabCount.
        return tabPanels[i];
    }

    @Override
    public Icon getTabIcon(int i) {
        return tabIcons[i];
    }


    /**
     * Returns the name as typed, which in MODE_CREATE may still be the NEW placeholder.
     */
    public String getDatabaseName() {
        return nameField.getText();
    }

    /**
     * Sets whether the database name may be edited
     */
    public void setNameEditable(boolean toggle) {
        nameField.setEditable(toggle);
    }

    /**
     * Does this database server version allow its databases to be renamed?
     */
    private boolean supportsRename() {
        // True for Informix, SQL Server 8.0 or later, MySQL 6.0 or later and ASE; PostgreSQL,
        // nCluster, Anywhere and older SQL Server or MySQL versions get false.
        boolean rename = false;
        ConnectionProfile profile = this.schemaObject;

        if (profile.isInformix() || profile.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_8_0_B) || profile.isMySqlVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_6_0) || profile.isSybaseAse()) {
            rename = true;
        }
        return rename;
    }
}
