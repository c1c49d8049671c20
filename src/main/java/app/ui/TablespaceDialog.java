/*
 * Swing dialog that creates, alters or shows a tablespace on an Oracle, DB2 LUW or PostgreSQL
 * 8.0-and-later connection, with a different set of tab panels for each dialect. The constructor
 * builds the widgets for the connected dialect and makes a deep copy of the given TablespaceInfo
 * to edit. It loads that copy into the widgets with populateFields, then disables the controls the
 * current mode does not allow. When a script is requested, prepareChanges first commits any grid
 * cell still being edited. getChangeScript then copies the widgets into a fresh TablespaceInfo
 * through copyFieldsTo and compares it, plus the grid's inserted, changed and deleted rows, with
 * the original. It returns a validation message, a no-change notice, or SQL statements separated
 * by GO lines.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellEditor;

/**
 * Every method below branches on the inherited schemaObject dialect and mode, and every SQL
 * builder call also receives the inherited ownerName and tableName strings.
 */
public final class TablespaceDialog extends CommonSchemaDialog {

    /**
     * Placeholder name put in the name field in create mode; its default text contains angle
     * brackets, so getChangeScript rejects it through containsAngleBrackets when the user leaves
     * it unchanged.
     */
    private static final String NEW                = Messages.get("TablespaceDialog.newTablespaceName", "<NEW_TABLESPACE_NAME>");
    private static final String msgNoChanges       = Messages.get("TablespaceDialog.msgNoChanges", "No changes have been made.");
    private static final String msgNoChangesComment = Messages.get("TablespaceDialog.msgNoChangesMade", "/* No changes have been made */");
    /**
     * First entry of the PostgreSQL owner combo. populateFields selects it when pathPrefix is null
     * or empty, and copyFieldsTo turns it back into an empty pathPrefix.
     */
    private static final String defaultOwnerLabel  = Messages.get("TablespaceDialog.defaultOwner", "<default>");

    /**
     * Titles for DB2 LUW, and for Oracle outside properties mode. getTabTitle also answers
     * PostgreSQL from this array, whose index 0 is the single tab that dialect builds.
     */
    private static final String[] titles = {Messages.get("TablespaceDialog.tabGeneral", "General"), Messages.get("TablespaceDialog.tabStorage", "Storage")};
    /**
     * Oracle titles, used only in properties mode, where buildUsageTab fills the third panel.
     */
    private static final String[] oraTabTitles = {Messages.get("TablespaceDialog.tabOraGeneral", "General"), Messages.get("TablespaceDialog.tabOraStorage", "Storage"), Messages.get("TablespaceDialog.tabOraSpaceUsage", "Space Usage")};
    /**
     * Its length of one is what getTabCount returns for PostgreSQL.
     */
    private static final String[] pgTabTitles = {Messages.get("TablespaceDialog.tabPGGeneral", "General")};
    /**
     * Sized in initComponents from the title array of the connected dialect and read by index in
     * getTabPanel and getTabIcon. For Oracle outside properties mode the third slot stays null,
     * but getTabCount then reports only two tabs.
     */
    private JPanel[] tabPanels = null;
    private Icon[] tabIcons = null;

    /**
     * Choices of the Oracle offline mode combo; the selected string goes to alterTablespaceOnline
     * when an online or read-only tablespace is taken offline.
     */
    private static final String[] offlineModes = {
            "NORMAL",
            "TEMPORARY",
            "IMMEDIATE",
            "FOR RECOVER"
    };

    // first entry is replaced by the database block size for Oracle
    private static final String[] blockSizes = {
            "8192 Bytes"
    };

    /**
     * Choices of the DB2 LUW prefetch size combo. populateFields selects maxSize in it and
     * copyFieldsTo reads the selection back into maxSize.
     */
    private static final String[] pageSizes = {
            "4",
            "8",
            "16",
            "64",
            "96",
            "128",
            "160",
            "192",
            "224",
            "256",
            "288",
            "320"
    };

    /**
     * One instance shared by all dialects; each tab builder places this same field in its own name
     * panel, and the constructor and getChangeScript read it directly.
     */
    private JTextField nameField = new JTextField();
    /**
     * Created only by buildPostgresGeneralTab, so it and locationField are null for the other
     * dialects.
     */
    private StrictComboBox ownerCombo;
    private JTextField locationField;

    // Oracle - File Page
    private TablespaceFileModel oraDatafileGrid;
    /**
     * Oracle datafile grid, panel and table; all three stay null for the other dialects, which is
     * why prepareChanges checks oraDatafileTable for null.
     */
    private CustomizableTablePanel oraDatafileScroll;
    private JTable oraDatafileTable;

    // Oracle - Status Panel
    private JRadioButton onlineButton;
    private JRadioButton offlineButton;
    private JCheckBox readOnlyCheck;
    private StrictComboBox offlineModeCombo;

    // Oracle - Type Panel
    private JRadioButton permanentButton;
    private JRadioButton temporaryButton;
    private JRadioButton undoButton;
    private JCheckBox defaultTempCheck;

    // Oracle - General: Extent Management
    private JRadioButton localManageButton;
    private JRadioButton dictionaryManageButton;

    // Oracle - General: Allocation
    private JRadioButton autoAllocButton;
    /**
     * These three have package access rather than private, so other classes in app.ui can reach
     * them; they are created only by buildOracleStorageTab.
     */
    JRadioButton uniformAllocButton;
    JTextField uniformSizeField;
    StrictComboBox uniformSizeUnit;
    /**
     * Couples uniformSizeField with uniformSizeUnit, so the uniform extent size is set and read as
     * a byte count through setBytes and getBytes.
     */
    private SizeTextField uniformSizeEditor;

    // Oracle - General: Segment Management
    private JRadioButton autoSegButton;
    private JRadioButton manualSegButton;

    // Oracle - Storage: Logging
    private JRadioButton loggingButton;
    private JRadioButton nologgingButton;

    // Oracle - Storage: Blocks
    private StrictComboBox blockSizeCombo;

    // Oracle - Space Usage
    private TablespaceUsageTableModel usageTableModel = null;
    /**
     * Usage tab widgets, created only by buildUsageTab in Oracle properties mode and null in every
     * other case.
     */
    private JPanel usagePanel = null;
    private SpaceUsageInfoPanel usageLegend = null;
    private Chart3DPanel usageChart = null;
    private StrictComboBox usageSizeCombo = null;

    /**
     * Show the raw status and contents strings on the usage tab; populateFields fills them in
     * properties mode.
     */
    private JLabel statusLabel = null;
    private JLabel contentsLabel = null;
    private TablespaceInfo unusedTablespaceInfo = null;

    // Containers
    TablespaceFileTableModel containerGrid;
    /**
     * DB2 LUW container panel and table paired with containerGrid; all three are null for the
     * other dialects.
     */
    private CustomizableTablePanel containerScroll;
    private JTable containerTable;

    // General - Type Panel
    private JRadioButton regularButton;
    private JRadioButton largeButton;
    private JRadioButton sysTempButton;
    private JRadioButton userTempButton;
    private StrictComboBox bufferPoolCombo;
    private JTextField pageSizeField;

    // General - Space Management
    JRadioButton systemManagedButton;
    private JRadioButton dbManagedButton;

    // Container Storage
    private JTextField extentSizeField;
    private StrictComboBox prefetchSizeCombo;
    private JTextField overheadField;
    private JTextField transferRateField;

    /**
     * dropRecoveryCheck is enabled only while Regular is selected (see updateRecoveryCheck).
     * autoOnlineCheck is hidden in DB2 create mode, and in alter mode a ticked box always counts
     * as a change.
     */
    private JCheckBox dropRecoveryCheck;
    private JCheckBox autoOnlineCheck;

    /**
     * Reference object that alter mode compares against, and whose children feed the usage totals;
     * refreshUsageTotal replaces it with the object returned by fillTotalSpace.
     */
    TablespaceInfo originalTablespace;
    /**
     * Deep copy of the original, or a fresh object in create mode. populateFields loads it, and
     * the grids receive it as their working copy next to the original.
     */
    TablespaceInfo editedTablespace;

    public TablespaceDialog(JFrame father, ConnectionProfile connectionProfile, Connection conn,
                            TablespaceInfo originalTablespace, int mode) {
        super(father, Messages.get("TablespaceDialog.titleTablespace", "Tablespace"), 700, 620, connectionProfile, conn,
                mode);

        // For Oracle, the block size query runs before initComponents because
        // buildOracleStorageTab builds its combo from blockSizes. The array is static, so the
        // queried value remains in it for dialogs opened later. PostgreSQL 8.0-and-later
        // connections instead shrink the window to 560 by 300.
        if (connectionProfile.isOracle()) {
            blockSizes[0] = DbSupport.queryString(conn,
                    "select value from v$parameter where name = 'db_block_size'",
                    1);
        } else if (connectionProfile.isPostgresVersion(4, ConnectionProfile.VERSION_8_0)) {
            reSize(father, 560, 300);
        }

        // Widgets must exist before the mode checks and populateFields below touch them.
        initComponents();

        // Editing a deep copy leaves the original untouched, so the grids and getChangeScript can
        // diff edited values against it. When no tablespace is given, the original and the edited
        // copy are two separate empty TablespaceInfo objects.
        if (originalTablespace != null) {
            this.originalTablespace = originalTablespace;
            this.editedTablespace = this.originalTablespace.deepCopy();
        } else {
            this.originalTablespace = new TablespaceInfo();
            this.editedTablespace = new TablespaceInfo();
        }
        // Properties mode disables every input for the dialect. The alter branch below locks only
        // the type, management and size attributes, none of which the alter part of
        // getChangeScript ever turns into SQL.
        if (this.mode == MODE_PROPERTIES)
            setViewOnly();
        // In create mode the auto-online box is hidden, because only the DB2 alter branch of
        // getChangeScript reads it.
        if (this.mode == MODE_CREATE) {
            if (schemaObject.isDb2Luw()) {
                autoOnlineCheck.setVisible(false);
            }
        } else if (this.mode == MODE_ALTER) {
            nameField.setEditable(false);

            // An existing Oracle tablespace keeps its type, extent management, allocation, segment
            // management and block size; in alter mode, status, read-only, logging and datafiles
            // stay editable.
            if (schemaObject.isOracle()) {

                // General Page
                permanentButton.setEnabled(false);
                temporaryButton.setEnabled(false);
                undoButton.setEnabled(false);
                defaultTempCheck.setEnabled(false);
                localManageButton.setEnabled(false);
                dictionaryManageButton.setEnabled(false);
                autoAllocButton.setEnabled(false);
                uniformAllocButton.setEnabled(false);
                uniformSizeField.setEditable(false);
                uniformSizeUnit.setEnabled(false);
                autoSegButton.setEnabled(false);
                manualSegButton.setEnabled(false);

                // Storage page
                blockSizeCombo.setEnabled(false);

            } else if (schemaObject.isDb2Luw()) {
                // DB2 alter mode locks the type, space management, page size and extent size,
                // while buffer pool, prefetch, overhead, transfer rate, recovery and containers
                // stay editable.
                regularButton.setEnabled(false);
                largeButton.setEnabled(false);
                sysTempButton.setEnabled(false);
                userTempButton.setEnabled(false);

                systemManagedButton.setEnabled(false);
                dbManagedButton.setEnabled(false);

                pageSizeField.setEnabled(false);
                extentSizeField.setEnabled(false);
                // system-managed containers cannot be rearranged
                if (this.originalTablespace.status.equals("S")) {
                    containerGrid.setHeaderVisible(false);
                    containerGrid.setResizable(false);
                    containerGrid.setReorderable(false);
                }

            }

        }

        // Loading runs after the lock-down and before the mode overrides below, so the create-mode
        // placeholder wins over the empty loaded name.
        populateFields(editedTablespace);

        if (this.mode == MODE_CREATE) {
            // The placeholder has to be replaced by the user, since getChangeScript refuses names
            // with angle brackets.
            this.nameField.setText(NEW);

        } else if (this.mode == MODE_ALTER) {
            if (schemaObject.isOracle()) {
                // When an Oracle tablespace loads as offline, the mode combo is greyed out;
                // getChangeScript reads it only when going from online or read-only to offline.
                if (offlineButton.isSelected()) {
                    offlineModeCombo.setEnabled(false);
                }
            } else if (schemaObject
                    .isPostgresVersion(4, ConnectionProfile.VERSION_8_0)) {
                // The PostgreSQL location is fixed in alter mode; the alter branch of
                // getChangeScript only looks at the owner.
                locationField.setEnabled(false);
            }
        }

        // Enablement is derived from the loaded radio selections, so it must follow
        // populateFields. Oracle properties mode skips updateOracleStorageState because that
        // method would re-enable controls that setViewOnly disabled.
        if (schemaObject.isDb2Luw()) {
            updateRecoveryCheck();
        } else if (schemaObject.isOracle() && this.mode != MODE_PROPERTIES)
            updateOracleStorageState();
    }

    @Override
    public boolean isTransactional() {

        // PostgreSQL runs tablespace statements outside a transaction, whatever the superclass
        // returns.
        if (schemaObject.isPostgresVersion(4, ConnectionProfile.VERSION_8_0)) {
            return false;
        }

        return super.isTransactional();
    }

    /**
     * Stops any open cell editor in the DB2 container table or the Oracle datafile table, so text
     * still being typed is committed to the grid model before getChangeScript reads inserted and
     * changed rows. Each table is null on dialects that do not build it.
     */
    @Override
    public void prepareChanges() {
        if (this.containerTable != null) {
            TableCellEditor currEditing = this.containerTable.getCellEditor();
            if (currEditing != null) {
                currEditing.stopCellEditing();
            }
        }
        if (this.oraDatafileTable != null) {
            TableCellEditor currEditing = this.oraDatafileTable.getCellEditor();
            if (currEditing != null) {
                currEditing.stopCellEditing();
            }
        }
    }

    /**
     * Sizes tabPanels and tabIcons from the dialect's title array before calling the builders,
     * because each builder writes to fixed indexes 0, 1 or 2. The dialect panels exist before the
     * inherited initComponents runs.
     */
    @Override
    public void initComponents() {
        if (schemaObject.isOracle()) {
            tabPanels = new JPanel[oraTabTitles.length];
            tabIcons = new Icon[oraTabTitles.length];
            buildOracleGeneralTab();
            buildOracleStorageTab();
            // The usage tab, index 2, is built only in Oracle properties mode; getTabCount reports
            // three tabs only in that same case.
            if (mode == MODE_PROPERTIES) {
                buildUsageTab();
            }
        } else if (schemaObject.isDb2Luw()) {
            tabPanels = new JPanel[titles.length];
            tabIcons = new Icon[titles.length];
            buildContainerGeneralTab();
            buildContainerStorageTab();
        } else if (schemaObject.isPostgresVersion(4, ConnectionProfile.VERSION_8_0)) {
            tabPanels = new JPanel[pgTabTitles.length];
            tabIcons = new Icon[pgTabTitles.length];
            buildPostgresGeneralTab();
        }

        super.initComponents();

        addWindowCloseHandler(this.nameField);
    }

    /**
     * Turns off every editable control of the connected dialect and disables grid editing. The
     * constructor calls it only in properties mode, after initComponents has created these
     * controls.
     */
    private void setViewOnly() {
        if (schemaObject.isOracle()) {
            // General
            nameField.setEditable(false);
            oraDatafileGrid.disableEditing();
            onlineButton.setEnabled(false);
            offlineButton.setEnabled(false);
            readOnlyCheck.setEnabled(false);
            offlineModeCombo.setEnabled(false);
            // Type
            permanentButton.setEnabled(false);
            temporaryButton.setEnabled(false);
            undoButton.setEnabled(false);
            defaultTempCheck.setEnabled(false);
            localManageButton.setEnabled(false);
            dictionaryManageButton.setEnabled(false);
            autoAllocButton.setEnabled(false);
            uniformAllocButton.setEnabled(false);
            uniformSizeField.setEditable(false);
            uniformSizeUnit.setEnabled(false);
            autoSegButton.setEnabled(false);
            manualSegButton.setEnabled(false);
            // Storage
            loggingButton.setEnabled(false);
            nologgingButton.setEnabled(false);
            blockSizeCombo.setEnabled(false);

        } else if (schemaObject.isDb2Luw()) {
            // General page
            nameField.setEditable(false);
            containerGrid.disableEditing();
            // container type
            regularButton.setEnabled(false);
            largeButton.setEnabled(false);
            sysTempButton.setEnabled(false);
            userTempButton.setEnabled(false);
            bufferPoolCombo.setEnabled(false);
            // management
            systemManagedButton.setEnabled(false);
            dbManagedButton.setEnabled(false);
            // Storage page
            extentSizeField.setEnabled(false);
            prefetchSizeCombo.setEnabled(false);
            overheadField.setEnabled(false);
            transferRateField.setEnabled(false);
            pageSizeField.setEnabled(false);
            dropRecoveryCheck.setEnabled(false);
            autoOnlineCheck.setEnabled(false);

        } else if (schemaObject.isPostgresVersion(4, ConnectionProfile.VERSION_8_0)) {
            nameField.setEditable(false);
            locationField.setEditable(false);
            ownerCombo.setEnabled(false);
        }
    }

    /**
     * Builds DB2 LUW tab 0: the name form and space-management radios at the top, the container
     * grid in the centre, and the type radios with buffer pool and page size at the bottom.
     */
    private void buildContainerGeneralTab() {
        JPanel spaceMgPanel;
        JPanel form2Panel;
        JPanel containerPanel;
        JPanel pageSizePanel;

        this.tabPanels[0] = new JPanel(new BorderLayout());
        this.tabPanels[0].setBorder(new EmptyBorder(10, 10, 10, 10));
        this.tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");

        // 0. Space Management Panel
        ButtonGroup spaceMgGrp = new ButtonGroup();
        // System-managed is selected by default; both buttons share one CheckBoxListener bound to
        // this dialog.
        spaceMgGrp.add(systemManagedButton =
                new JRadioButton(Messages.get("TablespaceDialog.radioSysManaged", "System-managed space (low maintenance)"), true));
        spaceMgGrp.add(dbManagedButton =
                new JRadioButton(Messages.get("TablespaceDialog.radioDBManaged", "Database-managed space (high performance)")));

        CheckBoxListener managementListener = new CheckBoxListener(this);
        systemManagedButton.addActionListener(managementListener);
        dbManagedButton.addActionListener(managementListener);

        JComponent[] radioPanel03 = new JComponent[] {
                systemManagedButton,
                dbManagedButton};
        spaceMgPanel = new ComponentGroup(radioPanel03);
        spaceMgPanel.setBorder(new CompoundBorder(
                new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED),
                        Messages.get("TablespaceDialog.BorderTitle-SpaceManagement", " Space Management ")),
                new EmptyBorder(5, 10, 0, 10)));

        // 1. Name Panel
        JLabel label03 = new JLabel(Messages.get("TablespaceDialog.lblName", "Name:"));

        JComponent[] colComps31 = new JComponent[] {label03};
        JComponent[] sizeComps = new JComponent[] {nameField};

        form2Panel = new FormPanel(colComps31, sizeComps, null, null);

        // 2. Containers Table
        String path = SqlBatchRunner.getDefaultDbPath(schemaObject, this._conn, 0);

        // The grid starts from the default database path returned for this connection and is made
        // non-reorderable; in alter mode the constructor may also hide its header.
        this.containerGrid = new TablespaceFileTableModel(path);
        this.containerGrid.setReorderable(false);
        this.containerScroll = CustomizableTablePanel.create(
                this.containerGrid, true,
                this.containerGrid.getColumnModel());
        this.containerTable = this.containerScroll.getMainTable();

        // The same GridKeyHandler listens on both the row header table and the main table, while
        // TableKeyNavigator is added to the main table only.
        GridKeyHandler tkh =
                new GridKeyHandler(this.containerTable, this.containerScroll, this.containerGrid);

        this.containerScroll.getRowHeaderTable().addKeyListener(tkh);
        this.containerTable.addKeyListener(tkh);

        TableKeyNavigator tkn =
                new TableKeyNavigator(this.containerTable, this.containerGrid, null);
        this.containerTable.addKeyListener(tkn);
        this.containerTable.setCellSelectionEnabled(true);

        // sets combo
        Object[] units = {
                SizeUnit.SIZE_MBYTES,
                SizeUnit.SIZE_KBYTES,
        };
        String[] fileTypes = {
                "FILE",
                "DEVICE"
        };
        // Column 1 of the container table edits the type (FILE or DEVICE) through typeCombo, and
        // column 3 edits the size unit through unitCombo. unitCombo lists megabytes before
        // kilobytes, the reverse of the Oracle datafile grid.
        StrictComboBox unitCombo = new StrictComboBox(units);
        StrictComboBox typeCombo = new StrictComboBox(fileTypes);
        // set editors:
        this.containerTable.getColumnModel().getColumn(1).setCellEditor(new CellEditorHandler(this.containerTable, typeCombo));
        this.containerTable.getColumnModel().getColumn(3).setCellEditor(new CellEditorHandler(this.containerTable, unitCombo, true));

        this.containerScroll.getViewport().setBackground(Color.white);

        containerPanel = new JPanel(new BorderLayout());

        containerPanel.setBorder(new CompoundBorder(
                new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED),
                        Messages.get("TablespaceDialog.borderContainers", " Containers ")),
                new EmptyBorder(10, 10, 10, 10)));

        containerPanel.add(this.containerScroll, BorderLayout.CENTER);

        // 3. Type panel

        ButtonGroup menuGrp = new ButtonGroup();
        menuGrp.add(regularButton =
                new JRadioButton(Messages.get("TablespaceDialog.radioRegular", "Regular"), true));
        menuGrp.add(largeButton =
                new JRadioButton(Messages.get("TablespaceDialog.radioLarge", "Large")));
        menuGrp.add(sysTempButton =
                new JRadioButton(Messages.get("TablespaceDialog.radioSysTemp", "System Temporary")));
        menuGrp.add(userTempButton =
                new JRadioButton(Messages.get("TablespaceDialog.radioUserTemp", "User Temporary")));

        Db2TypeListener typeListener = new Db2TypeListener(this);

        regularButton.addActionListener(typeListener);
        largeButton.addActionListener(typeListener);
        sysTempButton.addActionListener(typeListener);
        userTempButton.addActionListener(typeListener);

        JComponent[] radioPanel02 = new JComponent[] {
                regularButton,
                largeButton,
                sysTempButton,
                userTempButton};
        JPanel radioPanel = new ComponentGroup(radioPanel02);
        radioPanel.setBorder(new CompoundBorder(
                new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED),
                        Messages.get("TablespaceDialog.borderType", " Type ")),
                new EmptyBorder(5, 10, 0, 10)));

        // pageSizePanel
        JLabel label04 = new JLabel(Messages.get("TablespaceDialog.lblBufferPool", "Buffer Pool:"));
        // Filled with the label of each PoolEntry from listBufferPools. populateFields selects
        // maxExtents among these labels, and copyFieldsTo stores the selected label back into
        // maxExtents.
        bufferPoolCombo = new StrictComboBox();

        ArrayList pools = BufferPoolQueries.listBufferPools(schemaObject, this._conn);
        for (int i = 0; i < pools.size(); i++) {
            PoolEntry pool = (PoolEntry) pools.get(i);
            bufferPoolCombo.addItem(pool.label);
        }

        // Starts at "4", which populateFields then replaces with pctIncrease from the loaded
        // tablespace.
        pageSizeField = new JTextField("4");
        pageSizeField.setPreferredSize(new Dimension(75, 20));
        bufferPoolCombo.setPreferredSize(new Dimension(150, 20));
        pageSizePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pageSizePanel.add(label04);
        pageSizePanel.add(bufferPoolCombo);
        pageSizePanel.add(new JLabel("   " + Messages.get("TablespaceDialog.lblTsPageSize", "Table space page size:")));
        pageSizePanel.add(pageSizeField);
        pageSizePanel.add(new JLabel(Messages.get("TablespaceDialog.lblKBytes", "K Bytes")));
        pageSizePanel.setBorder(new EmptyBorder(10, 0, 10, 0));
        JPanel bottomPanel = new JPanel(new BorderLayout());
        bottomPanel.add(radioPanel, BorderLayout.CENTER);
        bottomPanel.add(pageSizePanel, BorderLayout.SOUTH);

        // 4. Put it all together
        JPanel panel2 = new JPanel(new BorderLayout());
        // The name form sits above the space-management radios in the north block; containers fill
        // the centre and the type and buffer-pool block the south.
        panel2.add(form2Panel, BorderLayout.NORTH);
        panel2.add(spaceMgPanel, BorderLayout.CENTER);
        this.tabPanels[0].add(panel2, BorderLayout.NORTH);
        this.tabPanels[0].add(containerPanel, BorderLayout.CENTER);
        this.tabPanels[0].add(bottomPanel, BorderLayout.SOUTH);

    }

    /**
     * Dropped-table recovery is offered only for the Regular type. copyFieldsTo writes quota "Y"
     * only when this box is both enabled and ticked, so switching from Regular to Large turns a
     * ticked box into quota "N".
     */
    final void updateRecoveryCheck() {
        this.dropRecoveryCheck.setEnabled(
                this.regularButton.isSelected());
    }

    /**
     * Builds DB2 LUW tab 1: a performance grid for extent size, prefetch size, overhead and
     * transfer rate, followed by the two option check boxes.
     */
    private void buildContainerStorageTab() {
        JPanel bottomPanel;

        this.tabPanels[1] = new JPanel(new BorderLayout());
        this.tabPanels[1].setBorder(new EmptyBorder(10, 10, 10, 10));
        this.tabIcons[1] = EditorResources.getIcon("TAB_STORAGE");

        // Tablespace Performance panel
        JLabel label02 =
                new JLabel(Messages.get("TablespaceDialog.lblExtSize", "Extent Size:"));
        JLabel label03 =
                new JLabel(Messages.get("TablespaceDialog.lblPrefetchSize", "Prefetch Size:"));
        JLabel label05 =
                new JLabel(Messages.get("TablespaceDialog.lblOverhead", "Overhead:"));
        JLabel label06 =
                new JLabel(Messages.get("TablespaceDialog.lblTransferRate", "Transfer Rate:"));
        JLabel label07 =
                new JLabel("");
        JLabel label08 =
                new JLabel("");
        JLabel label09 =
                new JLabel(Messages.get("TablespaceDialog.lblOverheadMs", "ms"));
        JLabel label10 =
                new JLabel(Messages.get("TablespaceDialog.lblTransferMs", "ms"));

        extentSizeField = new JTextField();
        // Offers the pageSizes values and is set non-strict; copyFieldsTo casts its selected item
        // to the maxSize string.
        prefetchSizeCombo = new StrictComboBox(pageSizes);
        prefetchSizeCombo.setStrict(false);
        overheadField = new JTextField();
        transferRateField = new JTextField();

        dropRecoveryCheck =
                new JCheckBox(Messages.get("TablespaceDialog.chkDropTableRecovery", "Enable dropped table recovery"));
        dropRecoveryCheck.setBorder(new EmptyBorder(10, 10, 10, 10));
        autoOnlineCheck =
                new JCheckBox(Messages.get("TablespaceDialog.chkPutOnline", "Automatically put table space online when containers become available"));
        autoOnlineCheck.setBorder(new EmptyBorder(0, 10, 10, 10));

        // Each inner array is a column: labels, then inputs, then unit labels. The first two unit
        // labels are empty, so only overhead and transfer rate show "ms". colSizes2 holds one
        // Dimension per column.
        JComponent[][] colComps2 = new JComponent[][] {
                {label02, label03, label05, label06},
                {extentSizeField, prefetchSizeCombo, overheadField, transferRateField},
                {label07, label08, label09, label10}
        };
        Dimension[] colSizes2 = new Dimension[] {
                new Dimension(100, 20),
                new Dimension(100, 20),
                new Dimension(60, 20)
        };

        SizedGridPanel gridPanel2 = new SizedGridPanel(colComps2, colSizes2);
        gridPanel2.setBorder(new CompoundBorder(
                new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED),
                        Messages.get("TablespaceDialog.borderPerformance", " Performance ")),
                new EmptyBorder(10, 10, 10, 10)));

        JComponent[] radioPanel02 = new JComponent[] {
                gridPanel2,
                dropRecoveryCheck,
                autoOnlineCheck};

        bottomPanel = new ComponentGroup(radioPanel02);
        tabPanels[1].add(bottomPanel, BorderLayout.CENTER);

    }

    /**
     * Builds Oracle tab 0: the name form at the top, the datafile grid in the centre, and a bottom
     * group with the status and type panels.
     */
    private void buildOracleGeneralTab() {
        JPanel statusPanel;     // Status
        JPanel typePanel;       // Type
        JPanel bottomPanel;     // Status + Type

        this.tabPanels[0] = new JPanel(new BorderLayout());
        this.tabPanels[0].setBorder(new EmptyBorder(10, 10, 10, 10));
        this.tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");

        // General Page
        // 1. Name Panel
        JLabel nameLabel = new JLabel(Messages.get("TablespaceDialog.lblOraName", "Name:"));

        JComponent[] colComps32 = new JComponent[] {nameLabel};
        JComponent[] calComps32Size = new JComponent[] {nameField};

        FormPanel namePanel = new FormPanel(colComps32, calComps32Size, null, null);

        // 2. Datafiles
        String path = SqlBatchRunner.getDefaultDbPath(schemaObject, this._conn, 0);
        // The datafile grid is seeded with the default database path for this connection and made
        // non-resizable.
        this.oraDatafileGrid = new TablespaceFileModel(path);

        this.oraDatafileGrid.setResizable(false);

        this.oraDatafileScroll = CustomizableTablePanel.create(
                oraDatafileGrid, true, oraDatafileGrid.getColumnModel()
                );

        this.oraDatafileTable = oraDatafileScroll.getMainTable();

        // As in the DB2 tab, one GridKeyHandler serves the row header and main tables, and
        // TableKeyNavigator is added to the main table.
        GridKeyHandler tkh = new GridKeyHandler(
                oraDatafileTable, oraDatafileScroll, oraDatafileGrid);
        oraDatafileScroll.getRowHeaderTable().addKeyListener(tkh);
        oraDatafileTable.addKeyListener(tkh);

        TableKeyNavigator tkn =
                new TableKeyNavigator(this.oraDatafileTable, this.oraDatafileGrid, null);

        oraDatafileTable.addKeyListener(tkn);

        this.oraDatafileScroll.getViewport().setBackground(Color.white);

        JPanel dataFilePanel = new JPanel(new BorderLayout());
        dataFilePanel.setBorder(new CompoundBorder(
                new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), Messages.get("TablespaceDialog.borderOraDatafiles", " Datafiles ")),
                new EmptyBorder(10, 10, 10, 10)));

        dataFilePanel.add(oraDatafileScroll, BorderLayout.CENTER);

        // Unit Combo box
        Object[] units = new Object[] {
                SizeUnit.SIZE_KBYTES,
                SizeUnit.SIZE_MBYTES};
        StrictComboBox unitCombo = new StrictComboBox(units);
        // Column 3 edits the size unit, with kilobytes listed before megabytes.
        this.oraDatafileTable.getColumnModel().getColumn(3).setCellEditor(new CellEditorHandler(this.oraDatafileTable, unitCombo, true));

        // 3. Status
        this.onlineButton =
                new JRadioButton(Messages.get("TablespaceDialog.radioOraOnline", "Online"), true);
        this.offlineButton =
                new JRadioButton(Messages.get("TablespaceDialog.radioOraOffline", "Offline"));
        this.readOnlyCheck =
                new JCheckBox(Messages.get("TablespaceDialog.chkOraReadOnly", "Read Only"));
        this.offlineModeCombo =
                new StrictComboBox(offlineModes);

        JComponent[] colComps2 = new JComponent[] {onlineButton, offlineButton};
        JComponent[] colComps22 = new JComponent[] {readOnlyCheck, offlineModeCombo};

        statusPanel = new FormPanel(colComps2, colComps22, null, null);
        statusPanel.setBorder(new CompoundBorder(
                new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), Messages.get("TablespaceDialog.borderOraStatus", " Status ")),
                new EmptyBorder(10, 10, 10, 10)));

        // Online and offline exclude each other. Read-only is an independent check box that
        // populateFields ticks, together with Online, for a READ ONLY tablespace.
        ButtonGroup statusGrp = new ButtonGroup();
        statusGrp.add(onlineButton);
        statusGrp.add(offlineButton);

        // 4. Type
        permanentButton =
                new JRadioButton(Messages.get("TablespaceDialog.radioOraPermanent", "Permanent"), true);
        temporaryButton =
                new JRadioButton(Messages.get("TablespaceDialog.radioOraTemp", "Temporary"));
        undoButton =
                new JRadioButton(Messages.get("TablespaceDialog.radioOraUndo", "Undo"));
        defaultTempCheck =
                new JCheckBox(Messages.get("TablespaceDialog.chkOraDefaultTemp", "Set as Default Temporary Tablespace"));
        // Starts disabled; updateOracleStorageState enables it only while Temporary is selected.
        defaultTempCheck.setEnabled(false);

        ButtonGroup typeGrp = new ButtonGroup();

        // All three type buttons share one TablespaceDialogTypeListener bound to this dialog.
        TablespaceDialogTypeListener ra1 = new TablespaceDialogTypeListener(this);
        permanentButton.addActionListener(ra1);
        temporaryButton.addActionListener(ra1);
        undoButton.addActionListener(ra1);

        JPanel defaultTmpPanel = new JPanel(new BorderLayout());
        defaultTmpPanel.setBorder(new EmptyBorder(0, 20, 0, 0));
        defaultTmpPanel.add(defaultTempCheck);

        // Four rows: Permanent and Temporary always, then the indented default-temporary check and
        // Undo only from Oracle 9.0.9 on. On older versions Undo never appears in the panel,
        // though it still joins the button group.
        typePanel = new JPanel(new GridLayout(4, 1));
        typePanel.setBorder(new CompoundBorder(
                new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), Messages.get("TablespaceDialog.borderOraType", " Type ")),
                new EmptyBorder(10, 10, 10, 10)));

        typePanel.add(permanentButton);
        typePanel.add(temporaryButton);
        if (schemaObject.isOracleVersion(4, ConnectionProfile.VERSION_9_0_9)) {
            typePanel.add(defaultTmpPanel);
            typePanel.add(undoButton);
        }

        typeGrp.add(permanentButton);
        typeGrp.add(temporaryButton);
        typeGrp.add(undoButton);

        JComponent[] componets = new JComponent[] {statusPanel, typePanel};
        bottomPanel = new ComponentGroup(componets);

        tabPanels[0].add(namePanel, BorderLayout.NORTH);
        tabPanels[0].add(dataFilePanel, BorderLayout.CENTER);
        tabPanels[0].add(bottomPanel, BorderLayout.SOUTH);
    }

    /**
     * Ties enablement to the type radios: the default-temporary box follows Temporary, and the
     * status and logging controls follow Permanent. For example, selecting Undo disables online,
     * offline, read-only, offline mode, logging, no-logging and default-temporary. The constructor
     * calls it after loading, outside properties mode.
     */
    final void updateOracleStorageState() {
        defaultTempCheck.setEnabled(temporaryButton.isSelected());
        onlineButton.setEnabled(permanentButton.isSelected());
        offlineButton.setEnabled(permanentButton.isSelected());
        readOnlyCheck.setEnabled(permanentButton.isSelected());
        offlineModeCombo.setEnabled(permanentButton.isSelected());
        loggingButton.setEnabled(permanentButton.isSelected());
        nologgingButton.setEnabled(permanentButton.isSelected());
    }

    /**
     * Builds Oracle tab 1: extent management, allocation and segment management in one bordered
     * group, then the logging radios and the block size row.
     */
    private void buildOracleStorageTab() {

        this.tabPanels[1] = new JPanel(new BorderLayout());
        this.tabPanels[1].setBorder(new EmptyBorder(10, 10, 10, 10));
        this.tabIcons[1] = EditorResources.getIcon("TAB_STORAGE");

        // Extents Management
        JLabel genTypeLabel =
                new JLabel(Messages.get("TablespaceDialog.lblOraExtentManagement", "Extent Management:"));
        // Locally managed is the default; populateFields changes it only for a mode of DICTIONARY.
        this.localManageButton =
                new JRadioButton(Messages.get("TablespaceDialog.radioOraLocalManage", "Locally managed"), true);
        this.dictionaryManageButton =
                new JRadioButton(Messages.get("TablespaceDialog.radioOraManageDictionary", "Managed in the dictionary"));

        ButtonGroup allocTypes = new ButtonGroup();
        allocTypes.add(this.localManageButton);
        allocTypes.add(this.dictionaryManageButton);

        JComponent[][] row1 = new JComponent[][] {
                {genTypeLabel},
                {this.localManageButton},
                {this.dictionaryManageButton}
        };
        Dimension[] colSize = new Dimension[] {
                new Dimension(120, 20),
                new Dimension(120, 20),
                new Dimension(180, 20)
        };
        SizedGridPanel genTypeGrid = new SizedGridPanel(row1, colSize);

        // Allocation
        this.autoAllocButton =
                new JRadioButton(Messages.get("TablespaceDialog.radioOraAutoAlloc", "Automatic Allocation"), true);
        // Add listener to set uniformSize fields
        CheckBoxEnableListener asi = new CheckBoxEnableListener(this);

        // Both allocation buttons share one CheckBoxEnableListener bound to this dialog.
        this.uniformAllocButton =
                new JRadioButton(Messages.get("TablespaceDialog.radioOraUniformAlloc", "Uniform Allocation"));
        this.uniformAllocButton.addActionListener(asi);
        this.autoAllocButton.addActionListener(asi);

        // Button Group
        ButtonGroup allocTypes2 = new ButtonGroup();
        allocTypes2.add(this.autoAllocButton);
        allocTypes2.add(this.uniformAllocButton);

        this.uniformSizeField = new JTextField();
        Object[] units = {
                SizeUnit.SIZE_KBYTES,
                SizeUnit.SIZE_MBYTES};
        this.uniformSizeUnit = new StrictComboBox(units);

        // Kilobytes is the editor's default unit.
        this.uniformSizeEditor = new SizeTextField(this.uniformSizeField, this.uniformSizeUnit, SizeUnit.SIZE_KBYTES);

        // The uniform size inputs start disabled, matching the Automatic Allocation default.
        this.uniformSizeField.setEnabled(false);
        this.uniformSizeUnit.setEnabled(false);

        JLabel sizeLabel =
                new JLabel(Messages.get("TablespaceDialog.lblOraSize", "Size:"));
        // Inner arrays are columns. The first stacks Automatic above Uniform, and the others put
        // the size label, field and unit on Uniform's row; null cells leave Automatic's row empty
        // beside it.
        JComponent[][] row2 = new JComponent[][] {
                {autoAllocButton, uniformAllocButton},
                {null, sizeLabel},
                {null, uniformSizeField},
                {null, uniformSizeUnit}
        };
        Dimension[] colSize2 = new Dimension[] {
                new Dimension(140, 20),
                new Dimension(50, 20),
                new Dimension(100, 20),
                new Dimension(100, 20)
        };
        SizedGridPanel allocationGrid = new SizedGridPanel(row2, colSize2);

        // Segment Management
        this.autoSegButton =
                new JRadioButton(Messages.get("TablespaceDialog.radioOraAutomatic", "Automatic"), true);
        this.manualSegButton =
                new JRadioButton(Messages.get("TablespaceDialog.radioOraManual", "Manual"));

        // ButtonGroup
        ButtonGroup segmentButtons = new ButtonGroup();
        segmentButtons.add(this.autoSegButton);
        segmentButtons.add(this.manualSegButton);

        // Five rows: the Automatic button, its description, a spacer, the Manual button and its
        // description. The rows are added only from Oracle 9.0.9 on; otherwise the panel stays
        // empty and unbordered, and copyFieldsTo still writes AUTO from the default selection.
        JPanel segmentPanel = new JPanel(new GridLayout(5, 1));

        if (schemaObject.isOracleVersion(4, ConnectionProfile.VERSION_9_0_9)) {
            segmentPanel.setBorder(new CompoundBorder(
                    new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), Messages.get("TablespaceDialog.borderOraSegSpaceManagement", " Segment Space Management ")),
                    new EmptyBorder(10, 10, 10, 10)));
            segmentPanel.add(this.autoSegButton);
            segmentPanel.add(new JLabel("<html>" + Messages.get("TablespaceDialog.lblOraAutoManage", "Objects in the tablespace automatically manage their free space.") + "<br>" + Messages.get("TablespaceDialog.lblOraHighPerformance", "It offers high performance for free space management.") + "</html>"));
            segmentPanel.add(new JLabel(""));
            segmentPanel.add(this.manualSegButton);
            segmentPanel.add(new JLabel("<html>" + Messages.get("TablespaceDialog.lblOraFreeListsManage", "Objects in the tablespace will manage their free space using free lists.") + "<br>" + Messages.get("TablespaceDialog.lblOraBackwardCompart", "It is provided for backward compatibility.") + "</html>"));
        }

        // Put it all together
        JComponent[] row3 = new JComponent[] {genTypeGrid, allocationGrid, segmentPanel};
        JPanel generalPanel = new ComponentGroup(row3);
        generalPanel.setBorder(new CompoundBorder(
                new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), ""),
                new EmptyBorder(10, 10, 10, 10)));

        // Logging
        this.loggingButton =
                new JRadioButton(Messages.get("TablespaceDialog.radioOraEnableLog", "Yes - Generates redo logs and recoverable"), true);
        this.nologgingButton =
                new JRadioButton(Messages.get("TablespaceDialog.radioOraDisableLog", "No - Faster updates, no redo logs generated and not recoverable"));

        // Button Group
        ButtonGroup forceLogging = new ButtonGroup();
        forceLogging.add(this.loggingButton);
        forceLogging.add(this.nologgingButton);

        JPanel lgPanel = new JPanel(new GridLayout(2, 1));
        lgPanel.setBorder(new CompoundBorder(
                new EmptyBorder(10, 0, 10, 0),
                new CompoundBorder(
                        new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), Messages.get("TablespaceDialog.lblOraEnableLogging", " Enable Logging ")),
                        new EmptyBorder(10, 10, 10, 10))));

        lgPanel.add(this.loggingButton);
        lgPanel.add(this.nologgingButton);

        // Blocks
        JLabel sizeLabel2 =
                new JLabel(Messages.get("TablespaceDialog.lblOraBlockSize", "Block Size:"));

        // Lists blockSizes, whose single entry for Oracle is the queried database block size;
        // populateFields selects the stored logging value when it is non-empty.
        this.blockSizeCombo = new StrictComboBox(blockSizes);

        JPanel bkPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        bkPanel.add(sizeLabel2);
        bkPanel.add(blockSizeCombo);
        bkPanel.add(new JLabel(Messages.get("TablespaceDialog.lblOraBytes", "Bytes")));

        // Storage Page
        JPanel[] storagePanels = new JPanel[] {generalPanel, lgPanel, bkPanel};

        ComponentGroup storagePanel = new ComponentGroup(storagePanels);

        tabPanels[1].add(storagePanel, BorderLayout.CENTER);

    }

    /**
     * Builds tab 2, used only in Oracle properties mode. It has a top row with the size unit,
     * status and contents, a legend on the left, and a 3D chart in the centre. The legend and
     * chart draw from the same usageTableModel.
     */
    private void buildUsageTab() {

        this.tabPanels[2] = new JPanel(new BorderLayout());
        this.tabIcons[2] = EditorResources.getIcon("MENU_DB_USAGE");

        JPanel usageSouth = new JPanel(new FlowLayout(FlowLayout.LEFT));
        // All size units are listed and megabytes is selected. Changing the unit fires a
        // RefreshOnItemListener bound to this dialog.
        this.usageSizeCombo = new StrictComboBox();
        SizeUnit.fillComboBox(this.usageSizeCombo);
        this.usageSizeCombo.setSelectedItem(SizeUnit.SIZE_MBYTES);
        this.usageSizeCombo.addItemListener(new RefreshOnItemListener(this));

        this.contentsLabel = new JLabel();
        this.statusLabel = new JLabel();

        usageSouth.add(new JLabel(Messages.get("TablespaceDialog.lblOraUsageSize", "Size:")));
        usageSouth.add(this.usageSizeCombo);
        usageSouth.add(new JLabel(Messages.get("TablespaceDialog.lblOraStatus", "Status:")));
        usageSouth.add(this.statusLabel);
        usageSouth.add(new JLabel(Messages.get("TablespaceDialog.lblOraContents", "Contents:")));
        usageSouth.add(this.contentsLabel);
        tabPanels[2].add(usageSouth, BorderLayout.NORTH);

        JPanel usageCenter = new JPanel(new BorderLayout());
        // The first border title uses the selected unit string under one message key;
        // refreshUsageChart later replaces it using a different key.
        this.usagePanel = new JPanel(new BorderLayout());
        this.usagePanel.setBorder(
                new EtchedTitledBorder(Messages.getFormatted("TablespaceDialog.borderOraTsUsage", "Tablespace Usage ({0})", this.usageSizeCombo.getSelectedString())));

        // Usage page
        this.usageTableModel = new TablespaceUsageTableModel(null);
        // The model starts without data; refreshUsageTotal fills it through setUsage.
        this.usageLegend = new SpaceUsageInfoPanel(this.usageTableModel, null);

        this.usageLegend.setPreferredSize(new Dimension(175, 200));

        this.usagePanel.add(this.usageLegend, BorderLayout.NORTH);

        this.usageChart =
                new Chart3DPanel(Messages.get("TablespaceDialog.cchartOraDistribution", "Distribution of Tablespace"), 13);
        JPanel chartPanel = new JPanel(new GridLayout());
        chartPanel.setBorder(new EmptyBorder(11, 2, 7, 2));
        chartPanel.add(usageChart);

        // The chart is tilted 45 degrees about the X axis, with no Y or Z rotation.
        this.usageChart.getTransform3D().setXRotation(45);
        this.usageChart.getTransform3D().setYRotation(0);
        this.usageChart.getTransform3D().setZRotation(0);

        usageCenter.add(this.usagePanel, BorderLayout.WEST);
        usageCenter.add(chartPanel, BorderLayout.CENTER);
        tabPanels[2].add(usageCenter, BorderLayout.CENTER);

    }

    /**
     * Builds the single PostgreSQL tab: the name form at the top and a bordered panel with the
     * owner combo and location field at the bottom.
     */
    private void buildPostgresGeneralTab() {

        this.tabPanels[0] = new JPanel(new BorderLayout());
        this.tabPanels[0].setBorder(new EmptyBorder(10, 10, 10, 10));
        this.tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");

        // 1. Name Panel
        JLabel nameLabel = new JLabel(Messages.get("TablespaceDialog.lblPostgersName", "Name:"));
        JComponent[] colComps32 = new JComponent[] {nameLabel};
        JComponent[] calComps32Size = new JComponent[] {this.nameField};

        FormPanel namePanel2 = new FormPanel(colComps32, calComps32Size, null, null);

        // 2. Location Panel
        ArrayList users = UserListLoader.listUsers(schemaObject, this._conn);
        // The owner combo lists the default label first, then the name of each ServerUser from
        // listUsers, and starts on the default label.
        this.ownerCombo = new StrictComboBox();
        this.locationField = new JTextField();

        this.ownerCombo.addItem(defaultOwnerLabel);
        for (int i = 0; i < users.size(); i++) {
            ServerUser owner = (ServerUser) users.get(i);
            this.ownerCombo.addItem(owner._name);
        }
        this.ownerCombo.selectText(defaultOwnerLabel);

        JComponent[] colComps43 = new JComponent[] {new JLabel(Messages.get("TablespaceDialog.lblPostgresOwner", "Owner:")), new JLabel(Messages.get("TablespaceDialog.lblPostgresLocation", "Location:"))};
        JComponent[] calComps44Size = new JComponent[] {ownerCombo, locationField};
        // The owner combo and location field are given a 350 by 20 size in the form.
        FormPanel locationPanel = new FormPanel(colComps43, calComps44Size, null, new Dimension(350, 20));

        locationPanel.setBorder(new CompoundBorder(
                new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), Messages.get("TablespaceDialog.borderPostgresTablespace", " Tablespace ")),
                new EmptyBorder(10, 10, 10, 10)));

        JComponent[] colComps55 = new JComponent[] {locationPanel};
        ComponentGroup pgPanel = new ComponentGroup(colComps55);

        // 3. Put it all together
        this.tabPanels[0].add(namePanel2, BorderLayout.NORTH);
        this.tabPanels[0].add(pgPanel, BorderLayout.SOUTH);
    }

    /**
     * Sums the non-null weight of each child of the original tablespace into avgSize; for example,
     * weights 100, null and 250 give 350. It then lets TablespaceQuery.fillTotalSpace complete the
     * object and passes the result to the usage model. With a null original it does nothing.
     */
    private void refreshUsageTotal() {
        if (this.originalTablespace != null) {
            ArrayList containerList = this.originalTablespace.children;
            BigDecimal total = BigDecimal.ZERO;
            for (ColumnInfo2 fileSet : (ArrayList<ColumnInfo2>) containerList) {
                if (fileSet.weight != null) {
                    total = total.add(fileSet.weight);
                }
            }
            this.originalTablespace.avgSize = total;

            // The object returned by fillTotalSpace becomes the new originalTablespace, and the
            // usage model is fed from it.
            this.originalTablespace = TablespaceQuery.fillTotalSpace(
                    schemaObject, this._conn, this.originalTablespace);
            this.usageTableModel.setUsage(this.originalTablespace);
        }
    }

    /**
     * Reads the selected SizeUnit, retitles the usage border with it, refreshes the legend in that
     * unit and gives the chart a new MapTableModel over usageTableModel. The usage fields exist
     * only after buildUsageTab, so this is meaningful in Oracle properties mode alone.
     */
    final void refreshUsageChart() {
        SizeUnit su = (SizeUnit) this.usageSizeCombo.getSelectedItem();
        this.usagePanel.setBorder
                (new EtchedTitledBorder
                        (Messages.getFormatted("TablespaceDialog.borderUsage", "Usage ({0})", su)));

        this.usageLegend.refresh(su);

        // update chart
        this.usageChart.setDataSource(
                new MapTableModel(this.usageTableModel, su));

    }

    /**
     * Loads a TablespaceInfo into the widgets of the connected dialect and does nothing for null.
     * Stored strings are matched exactly, so a value matching no case leaves the selection made
     * when the widgets were built.
     */
    private void populateFields(TablespaceInfo tablespace) {
        if (tablespace == null) {
            return;
        }

        if (schemaObject.isOracle()) {

            // For Oracle the name is read from tableSpaceType, and the datafile grid gets both the
            // original and the loaded object so it can tell edits from stored rows.
            this.nameField.setText(tablespace.tableSpaceType);

            this.oraDatafileGrid.setData(
                    originalTablespace, tablespace);

            // Status
            if (tablespace.description.equals("ONLINE")) {
                // Status mapping: ONLINE selects Online, OFFLINE selects Offline, and READ ONLY
                // selects Online and also ticks Read Only.
                this.onlineButton.setSelected(true);
            } else if (tablespace.description.equals("OFFLINE")) {
                this.offlineButton.setSelected(true);
            } else if (tablespace.description.equals("READ ONLY")) {
                this.onlineButton.setSelected(true);
                this.readOnlyCheck.setSelected(true);
            }

            // Type
            if (tablespace.fileCount.equals("PERMANENT")) {
                // Type mapping from fileCount: PERMANENT, TEMPORARY or UNDO select the matching
                // radio.
                this.permanentButton.setSelected(true);
            } else if (tablespace.fileCount.equals("TEMPORARY")) {
                this.temporaryButton.setSelected(true);
            } else if (tablespace.fileCount.equals("UNDO")) {
                this.undoButton.setSelected(true);
            }
            // General: Extent Management
            if (tablespace.mode.equals("LOCAL")) {
                this.localManageButton.setSelected(true);
            }
            // The two checks are independent; a mode matching neither keeps Locally managed
            // selected.
            if (tablespace.mode.equals("DICTIONARY")) {
                this.dictionaryManageButton.setSelected(true);
            }

            // General: Allocation
            if (tablespace.retention.equals("UNIFORM")) {
                // UNIFORM selects uniform allocation and parses readOnly as a byte count. A null
                // or unparseable value is caught, leaving the size field as it was. Any other
                // retention, including the empty string copyFieldsTo writes, selects automatic
                // allocation.
                this.uniformAllocButton.setSelected(true);
                try {
                    this.uniformSizeEditor.setBytes(
                            new BigInteger(tablespace.readOnly));
                } catch (Exception e) {
                    // unable to parse the uniform size
                }
            } else {
                this.autoAllocButton.setSelected(true);
            }

            // General: Segment Management
            if (schemaObject.isOracleVersion(4, ConnectionProfile.VERSION_9_0_9)) {
                // backupPath is read only from Oracle 9.0.9 on, matching the versions whose
                // segment panel is filled.
                if (tablespace.backupPath.equals("AUTO")) {
                    this.autoSegButton.setSelected(true);
                } else if (tablespace.backupPath.equals("MANUAL")) {
                    this.manualSegButton.setSelected(true);
                }
            }

            // Storage: Logging
            if (tablespace.freeSpace.equals("LOGGING")) {
                // Any freeSpace other than LOGGING selects No Logging.
                this.loggingButton.setSelected(true);
            } else {
                this.nologgingButton.setSelected(true);
            }

            // Storage: Block
            if ((tablespace.logging != null) && (tablespace.logging.length() > 0)) {
                // The block size is selected only when logging is non-empty; otherwise the combo
                // keeps its first entry.
                blockSizeCombo.setSelectedItem(tablespace.logging);
            }

            // Usage
            if (this.mode == MODE_PROPERTIES) {
                // In properties mode the raw status and type strings are shown. Totals are
                // computed before the chart is drawn, because refreshUsageChart reads the model
                // that refreshUsageTotal fills.
                this.statusLabel.setText(tablespace.description);
                this.contentsLabel.setText(tablespace.fileCount);
                this.refreshUsageTotal();
                this.refreshUsageChart();
            }
        } else if (schemaObject.isDb2Luw()) {

            // For DB2 LUW the name comes from name, the container grid gets both objects, and the
            // page size comes from pctIncrease.
            this.nameField.setText(tablespace.name);

            this.containerGrid.setFileSets(originalTablespace, tablespace);
            this.pageSizeField.setText(tablespace.pctIncrease);

            // Type
            if (tablespace.extent.equals("A")) {
                // Type codes in extent: A selects Regular, L Large, T System Temporary and U User
                // Temporary.
                this.regularButton.setSelected(true);
            } else if (tablespace.extent.equals("L")) {
                this.largeButton.setSelected(true);
            } else if (tablespace.extent.equals("T")) {
                this.sysTempButton.setSelected(true);
            } else if (tablespace.extent.equals("U")) {
                this.userTempButton.setSelected(true);
            }

            // S selects system-managed and puts the grid in directory mode, and D selects
            // database-managed with directory mode off. Any other status keeps the system-managed
            // default and also turns directory mode on.
            if (tablespace.status.equals("S")) {
                this.systemManagedButton.setSelected(true);
                this.containerGrid.setDirectoryMode(true);
            } else if (tablespace.status.equals("D")) {
                this.dbManagedButton.setSelected(true);
                this.containerGrid.setDirectoryMode(false);
            } else {
                this.containerGrid.setDirectoryMode(true);
            }

            // storage
            this.extentSizeField.setText(tablespace.autoExtend);
            // Storage fields: extent size comes from autoExtend, prefetch from maxSize, overhead
            // from blockSize and transfer rate from initialSize.
            this.prefetchSizeCombo.setSelectedItem(tablespace.maxSize);
            this.overheadField.setText(tablespace.blockSize);
            this.transferRateField.setText(tablespace.initialSize);

            // A null quota or "N" unticks recovery; any other value ticks it.
            if ((tablespace.quota == null) || tablespace.quota.equals("N")) {
                this.dropRecoveryCheck.setSelected(false);
            } else {
                this.dropRecoveryCheck.setSelected(true);
            }
            // Selects the buffer pool label equal to maxExtents.
            this.bufferPoolCombo.setSelectedItem(tablespace.maxExtents);

        } else if (schemaObject.isPostgresVersion(4, ConnectionProfile.VERSION_8_0)) {
            // For PostgreSQL the name comes from rawSetting, the owner from pathPrefix (the
            // default label when empty) and the location from ownerRole.
            this.nameField.setText(tablespace.rawSetting);
            if ((tablespace.pathPrefix == null)
                    || (tablespace.pathPrefix.length() == 0)) {
                this.ownerCombo.selectText(defaultOwnerLabel);
            } else {
                this.ownerCombo.selectText(tablespace.pathPrefix);
            }
            this.locationField.setText(tablespace.ownerRole);
        }
    }

    /**
     * Inverse of populateFields: writes the widget states into the given object using the same
     * fields and codes, and does nothing for null. getChangeScript calls it on a fresh
     * TablespaceInfo. Differences from loading: read-only is not written, automatic allocation
     * writes an empty retention, and the block size is written in kilobytes.
     */
    private void copyFieldsTo(TablespaceInfo tablespace) {

        if (tablespace == null) {
            return;
        }

        if (schemaObject.isOracle()) {

            // The Oracle name goes to tableSpaceType and the type code to fileCount; with no type
            // radio selected, fileCount is left as it was.
            tablespace.tableSpaceType = this.nameField.getText();

            // Type
            if (this.permanentButton.isSelected()) {
                tablespace.fileCount = "PERMANENT";
            } else if (this.temporaryButton.isSelected()) {
                tablespace.fileCount = "TEMPORARY";
            } else if (this.undoButton.isSelected()) {
                tablespace.fileCount = "UNDO";
            }

            // Storage: Logging
            if (this.loggingButton.isSelected()) {
                tablespace.freeSpace = "LOGGING";

            } else {
                tablespace.freeSpace = "NOLOGGING";
            }

            // General: Extent Management
            if (this.localManageButton.isSelected()) {
                tablespace.mode = "LOCAL";
            } else {
                tablespace.mode = "DICTIONARY";
            }

            // General: Allocation
            if (this.uniformAllocButton.isSelected()) {
                tablespace.retention = "UNIFORM";
                // A null from getBytes leaves readOnly unset, while retention is still UNIFORM.
                BigInteger bytes = this.uniformSizeEditor.getBytes();
                if (bytes != null) {
                    tablespace.readOnly = bytes.toString();
                }
            } else {
                // Automatic allocation writes an empty retention, which populateFields reads back
                // as automatic.
                tablespace.retention = "";
            }

            // Status
            if (this.onlineButton.isSelected()) {
                // Only ONLINE or OFFLINE is written. Read-only is never stored here;
                // getChangeScript compares the check box with the original description instead.
                tablespace.description = "ONLINE";
            } else {
                tablespace.description = "OFFLINE";
            }

            // General: Segment Management
            if (this.autoSegButton.isSelected()) {
                // MANUAL is written whenever Automatic is not selected. Before Oracle 9.0.9 the
                // hidden buttons keep their default, so AUTO is written.
                tablespace.backupPath = "AUTO";
            } else {
                tablespace.backupPath = "MANUAL";
            }

            // Storage: Block
            try {
                // Converts the selected block size to kilobytes with integer division; "8192"
                // gives 8192 / 1024 = 8, stored as "8". A selection that is not a plain integer
                // makes parseInt throw, and the empty catch leaves logging as it was.
                tablespace.logging =
                        String.valueOf(Integer.parseInt(
                                blockSizeCombo.getSelectedString()) / 1024);
            } catch (Exception ex) {
            }

            // children holds only rows inserted in the grid, so in create mode these are the rows
            // counted by the "at least one datafile" check.
            tablespace.children = this.oraDatafileGrid.getInsertedRows();
        } else if (schemaObject.isDb2Luw()) {

            tablespace.name = this.nameField.getText();

            // The same applies to DB2 containers, which getChangeScript requires at least one of
            // in create mode.
            tablespace.children = this.containerGrid.getInsertedRows();
            tablespace.pctIncrease = this.pageSizeField.getText();
            // Type
            if (this.regularButton.isSelected()) {
                // Type codes mirror populateFields: A, L, T, U; with none selected, extent is left
                // as it was.
                tablespace.extent = "A";
            } else if (this.largeButton.isSelected()) {
                tablespace.extent = "L";
            } else if (this.sysTempButton.isSelected()) {
                tablespace.extent = "T";
            } else if (this.userTempButton.isSelected()) {
                tablespace.extent = "U";
            }

            // Container Management
            if (this.systemManagedButton.isSelected()) {
                // Space management is written as S for system-managed and D otherwise.
                tablespace.status = "S";
            } else {
                tablespace.status = "D";
            }

            // Storage text goes back to the same fields it was loaded from: autoExtend, maxSize,
            // blockSize and initialSize.
            tablespace.autoExtend = this.extentSizeField.getText();
            tablespace.maxSize =
                    (String) this.prefetchSizeCombo.getSelectedItem();
            tablespace.blockSize = this.overheadField.getText();

            tablespace.initialSize = this.transferRateField.getText();

            // Recovery is Y only when the box is both enabled and ticked, so a ticked box on a
            // non-Regular type writes N.
            if (this.dropRecoveryCheck.isEnabled()
                    && this.dropRecoveryCheck.isSelected()) {
                tablespace.quota = "Y";
            } else {
                tablespace.quota = "N";
            }

            tablespace.maxExtents = (String) this.bufferPoolCombo.getSelectedItem();
        } else if (schemaObject.isPostgresVersion(4, ConnectionProfile.VERSION_8_0)) {
            tablespace.rawSetting = this.nameField.getText();
            // The owner is the selected combo text; the default label becomes the empty string,
            // which getChangeScript rejects in alter mode.
            tablespace.pathPrefix = (String) this.ownerCombo.getSelectedItem();
            if (tablespace.pathPrefix.equals(defaultOwnerLabel)) {
                tablespace.pathPrefix = ""; // empty = default
            }

            // Trimming means a location of only spaces counts as empty in the create-mode check.
            tablespace.ownerRole = this.locationField.getText().trim();
        }
    }

    /**
     * Builds the result shown to the user from a fresh copy of the widgets. sequence 2 is set on
     * validation failures, with a message in objectName, comment text in ownerName, index 0 and
     * the component to focus. sequence 0 marks no changes, with index -1 and no component.
     * Otherwise sequence is 1 and ownerName holds SQL whose statements are followed by "\nGO\n".
     */
    @Override
    public ScriptInfo getChangeScript() {

        TablespaceInfo theTablespace = new TablespaceInfo();

        copyFieldsTo(theTablespace);

        ScriptInfo info = new ScriptInfo();

        ArrayList added = null;
        ArrayList[] changed = null;
        ArrayList deleted = null;

        // Row lists come from the dialect's grid; for PostgreSQL they stay null, and every later
        // use sits inside an Oracle or DB2 branch.
        if (schemaObject.isOracle()) {
            added = this.oraDatafileGrid.getInsertedRows();
            changed = this.oraDatafileGrid.getChangedRows();
            deleted = this.oraDatafileGrid.getDeletedRows();
        } else if (schemaObject.isDb2Luw()) {
            added = this.containerGrid.getInsertedRows();
            changed = this.containerGrid.getChangedRows();
            deleted = this.containerGrid.getDeletedRows();
        }

        if (schemaObject.isOracle() || schemaObject.isDb2Luw()) {
            // changed[0] holds the original rows and changed[1] the edited ones. Size conversion
            // covers the inserted, edited and deleted rows, leaving the originals in changed[0] as
            // they are.
            ArrayList[] checkList = new ArrayList[] {added, changed[1], deleted};

            // convert the entered file sizes to bytes
            for (int i = 0; i < 3; i++) {
                ArrayList checkedArray = checkList[i];
                ColumnInfo2 info2 = null;
                for (int j = 0; j < checkedArray.size(); j++) {
                    info2 = (ColumnInfo2) checkedArray.get(j);
                    // Oracle rows get the byte count in minValue as a BigDecimal, and DB2 rows get
                    // it in table as a string; see convertSizeValue.
                    if (schemaObject.isOracle()) {
                        convertSizeValue(info2, 0);
                    } else {
                        convertSizeValue(info2, 1);
                    }
                }
            }
        }

        // Create-mode checks run in this order, and the first failure returns at once: empty name,
        // angle brackets in the name, no datafile or container, then an empty PostgreSQL location.
        if (mode == MODE_CREATE) {
            // verify that we have the necessary info
            if (nameField.getText().length() == 0) {
                // A blank name fails here and the name field receives focus.
                info.sequence = 2;
                info.objectName =
                        Messages.get("TablespaceDialog.msgSpecifyTsName", "You must specify a tablespace name.");
                info.ownerName =
                        Messages.get("TablespaceDialog.msgRequiredTsName", "/* Required: Tablespace name */");
                info.index = 0;
                info.component = nameField;
                return info;
            } else if (InputValidator.containsAngleBrackets(nameField.getText())) {
                // The untouched NEW placeholder fails this check because of its angle brackets.
                info.sequence = 2;
                info.objectName =
                        Messages.get("TablespaceDialog.msgTsNameChars", "Tablespace name has invalid characters.");
                info.ownerName =
                        Messages.get("TablespaceDialog.msgInvalidTsName", "/* Invalid: Tablespace name has invalid characters */");
                info.index = 0;
                info.component = nameField;
                return info;
            }

            if ((schemaObject.isOracle() || schemaObject.isDb2Luw())) {
                // children came from the grid's inserted rows in copyFieldsTo. With zero rows,
                // Oracle focuses the datafile table and DB2 the container table.
                if (theTablespace.children.size() < 1) {
                    if (schemaObject.isOracle()) {
                        info.sequence = 2;
                        info.objectName =
                                Messages.get("TablespaceDialog.msgProvideDatafile", "At least one datafile is required.");
                        info.ownerName =
                                Messages.get("TablespaceDialog.msgRequiredDatafile", "/* Required: Datafile required */");
                        info.index = 0;
                        info.component = oraDatafileTable;

                    } else if (schemaObject.isDb2Luw()) {
                        info.sequence = 2;
                        info.objectName =
                                Messages.get("TablespaceDialog.msgProvideContainer", "At least one container is required.");
                        info.ownerName =
                                Messages.get("TablespaceDialog.msgRequiredContainer", "/* Required: Container required */");
                        info.index = 0;
                        info.component = containerTable;
                    }
                    return info;
                }
            }
            if (schemaObject.isPostgresVersion(4, ConnectionProfile.VERSION_8_0)) {
                // The PostgreSQL location (ownerRole, trimmed) is required when creating; the name
                // field is the component given focus.
                if ((theTablespace.ownerRole == null)
                        || (theTablespace.ownerRole.length() == 0)) {
                    info.sequence = 2;
                    info.objectName =
                            Messages.get("TablespaceDialog.msgSpecifyPostgresTsName", "You must specify a tablespace name.");
                    info.ownerName =
                            Messages.get("TablespaceDialog.msgRequiredTsDirectoryPath", "/* Required: Tablespace directory location path */");
                    info.index = 0;
                    info.component = nameField;
                    return info;
                }
            }

        } else if (mode == MODE_ALTER) {
            // For Oracle, the widgets are examined for changes only when no datafile row was
            // added, changed or deleted; any grid change already counts as a change.
            if (schemaObject.isOracle()) {
                // was a change made?
                if ((added.size() == 0)
                        && (changed[0].size() == 0)
                        && (deleted.size() == 0)) {
                    int noChanges = 1;
                    // Any differing status clears noChanges. For example, an original READ ONLY
                    // with Offline now selected is a change, and so is an original OFFLINE with
                    // Online now selected.
                    if (this.onlineButton.isSelected() && originalTablespace.description.equals("OFFLINE")) {
                        noChanges = 0;
                    } else if (this.offlineButton.isSelected() && (originalTablespace.description.equals("ONLINE") || originalTablespace.description.equals("READ ONLY"))) {
                        noChanges = 0;
                    }
                    // Read-only counts as changed when ticked while Online and the original was
                    // not READ ONLY, or unticked while Online and the original was READ ONLY.
                    if (this.readOnlyCheck.isSelected() && this.onlineButton.isSelected() && !originalTablespace.description.equals("READ ONLY")) {
                        noChanges = 0;
                    } else if (!this.readOnlyCheck.isSelected() && originalTablespace.description.equals("READ ONLY") && this.onlineButton.isSelected()) {
                        noChanges = 0;
                    }
                    // Logging counts as changed when the selected radio disagrees with the
                    // original freeSpace.
                    if (this.loggingButton.isSelected() && originalTablespace.freeSpace.equals("NOLOGGING")) {
                        noChanges = 0;
                    } else if (this.nologgingButton.isSelected() && originalTablespace.freeSpace.equals("LOGGING")) {
                        noChanges = 0;
                    }
                    // When nothing differed, the no-change result is returned and no SQL is built.
                    if (noChanges == 1) {
                        info.sequence = 0;
                        info.objectName = msgNoChanges;
                        info.ownerName = msgNoChangesComment;
                        info.index = -1;
                        info.component = null;
                        return info;
                    }
                }
            } else if (schemaObject.isDb2Luw()) {
                // was a change made?
                if ((added.size() == 0)
                        && (changed[0].size() == 0)
                        && (deleted.size() == 0)) {
                    // For DB2, when no container row changed, any of the five option strings
                    // differing from the original counts as a change. A ticked auto-online box
                    // always counts.
                    int noChanges = 1;
                    if (TextComparison.differs(this.originalTablespace.maxExtents, theTablespace.maxExtents, false)) {
                        noChanges = 0;
                    }
                    if (TextComparison.differs(this.originalTablespace.maxSize, theTablespace.maxSize, false)) {
                        noChanges = 0;
                    }
                    if (TextComparison.differs(this.originalTablespace.blockSize, theTablespace.blockSize, false)) {
                        noChanges = 0;
                    }
                    if (TextComparison.differs(this.originalTablespace.initialSize, theTablespace.initialSize, false)) {
                        noChanges = 0;
                    }
                    if (TextComparison.differs(this.originalTablespace.quota, theTablespace.quota, false)) {
                        noChanges = 0;
                    }
                    if (this.autoOnlineCheck.isSelected()) {
                        noChanges = 0;
                    }
                    if (noChanges == 1) {
                        info.sequence = 0;
                        info.objectName = msgNoChanges;
                        info.ownerName = msgNoChangesComment;
                        info.index = -1;
                        info.component = null;
                        return info;
                    }
                }
            } else if (schemaObject.isPostgresVersion(4, ConnectionProfile.VERSION_8_0)) {
                // In PostgreSQL alter mode an owner is required. The only change detected is an
                // owner differing from the original pathPrefix, so an unchanged owner yields the
                // no-change result.
                if ((theTablespace.pathPrefix == null) || (theTablespace.pathPrefix.length() == 0)) {
                    info.sequence = 2;
                    info.objectName =
                            Messages.get("TablespaceDialog.msgSpecifyUserName", "You must specify a user name. Default is not acceptable.");
                    info.ownerName =
                            Messages.get("TablespaceDialog.msgInvlidUserName", "/* Invalid: Default user is an invalid option */");
                    info.index = 0;
                    info.component = nameField;
                    return info;
                }

                if (theTablespace.pathPrefix.equals(this.originalTablespace.pathPrefix)) {
                    info.sequence = 0;
                    info.objectName = msgNoChanges;
                    info.ownerName = msgNoChangesComment;
                    info.index = -1;
                    info.component = null;
                    return info;
                }
            }
        }

        // SQL is built only after every check above has passed.
        String sql = "";
        if (mode == MODE_CREATE) {
            // Create mode sends the copied object to createTablespace, with "\n\t" as the line
            // separator argument.
            sql =
                    TablespaceSqlBuilder.createTablespace(schemaObject, theTablespace, "\n\t",
                            ownerName, tableName, true);

            // From Oracle 9.0.9 on, a temporary tablespace marked default gets a second statement
            // after a GO line. It joins the name between the inherited ownerName and tableName
            // strings.
            if (schemaObject.isOracleVersion(4, ConnectionProfile.VERSION_9_0_9)
                    && this.temporaryButton.isSelected() && this.defaultTempCheck.isSelected()) {
                sql += "\nGO\n";
                sql +=
                        "ALTER DATABASE DEFAULT TEMPORARY"
                                + " TABLESPACE "
                                + ownerName +
                                this.nameField.getText() + tableName;
            }
        } else if (mode == MODE_ALTER) {
            if (schemaObject.isOracle()) {

                // Alter statements come in a fixed order: online or offline, then read-only or
                // read-write, then logging, then datafile additions, resizes and renames.
                if (this.onlineButton.isSelected() && originalTablespace.description.equals("OFFLINE")) {
                    sql +=
                            TablespaceSqlBuilder.alterTablespaceOnline(
                                    schemaObject, theTablespace, true, null, "\n\t", ownerName, tableName, true);
                    sql += "\nGO\n";
                } else if (this.offlineButton.isSelected() && (originalTablespace.description.equals("ONLINE") || originalTablespace.description.equals("READ ONLY"))) {
                    sql +=
                            TablespaceSqlBuilder.alterTablespaceOnline(
                                    schemaObject, theTablespace, false, (String) this.offlineModeCombo.getSelectedItem(), "\n\t", ownerName, tableName, true);
                    sql += "\nGO\n";
                }

                // These conditions match the read-only test used by the no-change check above, so
                // each case counted as a change emits its statement here.
                if (this.readOnlyCheck.isSelected() && this.onlineButton.isSelected() && !originalTablespace.description.equals("READ ONLY")) {
                    sql +=
                            TablespaceSqlBuilder.alterTablespaceReadWrite(
                                    schemaObject, theTablespace, true, "\n\t", ownerName, tableName, true);
                    sql += "\nGO\n";
                } else if (!this.readOnlyCheck.isSelected() && originalTablespace.description.equals("READ ONLY") && this.onlineButton.isSelected()) {
                    sql +=
                            TablespaceSqlBuilder.alterTablespaceReadWrite(
                                    schemaObject, theTablespace, false, "\n\t", ownerName, tableName, true);
                    sql += "\nGO\n";
                }
                if (this.loggingButton.isSelected() && originalTablespace.freeSpace.equals("NOLOGGING")) {
                    sql +=
                            TablespaceSqlBuilder.alterTablespaceLogging(
                                    schemaObject, theTablespace, true, "\n\t", ownerName, tableName, true);
                    sql += "\nGO\n";
                } else if (this.nologgingButton.isSelected() && originalTablespace.freeSpace.equals("LOGGING")) {
                    sql +=
                            TablespaceSqlBuilder.alterTablespaceLogging(
                                    schemaObject, theTablespace, false, "\n\t", ownerName, tableName, true);
                    sql += "\nGO\n";
                }

                // alter the datafiles
                ColumnInfo2 fileset1 = null;
                ColumnInfo2 fileset2 = null;
                // Each added datafile is tagged with the current name in remarks before
                // addDatafile.
                for (int i = 0; i < added.size(); i++) {
                    fileset1 = (ColumnInfo2) added.get(i);
                    // tag the file with the tablespace name
                    fileset1.remarks = this.nameField.getText();

                    sql +=
                            TablespaceSqlBuilder2.addDatafile(
                                    schemaObject, theTablespace, fileset1, "\n\t",
                                    ownerName, tableName, true);

                    sql += "\nGO\n";
                }

                // first of the change rows is the original, the second is the edited
                for (int i = 0; i < changed[0].size(); i++) {
                    // Original and edited rows are paired by index. A resize is emitted only when
                    // the edited minValue is non-null and differs from the original's.
                    fileset1 = (ColumnInfo2) changed[0].get(i);
                    fileset2 = (ColumnInfo2) changed[1].get(i);
                    fileset1.remarks = this.nameField.getText();
                    fileset2.remarks = this.nameField.getText();
                    if ((fileset2.minValue != null) && !fileset2.minValue.equals(fileset1.minValue)) {
                        sql +=
                                TablespaceSqlBuilder2.resizeDatafile(
                                        schemaObject, theTablespace,
                                        fileset1,
                                        fileset2.minValue.toBigInteger(),
                                        "\n\t",
                                        ownerName, tableName, true);

                        sql += "\nGO\n";
                    }
                }
                // Renames are a separate pass, so all resize statements come before any rename. A
                // rename is emitted when the display values of the pair differ.
                for (int i = 0; i < changed[0].size(); i++) {
                    fileset1 = (ColumnInfo2) changed[0].get(i);
                    fileset2 = (ColumnInfo2) changed[1].get(i);
                    fileset1.remarks = this.nameField.getText();
                    fileset2.remarks = this.nameField.getText();
                    if (!fileset1.getDisplayValue(schemaObject).equals(fileset2.getDisplayValue(schemaObject))) {
                        sql +=
                                TablespaceSqlBuilder2.renameDatafile(
                                        schemaObject, theTablespace,
                                        fileset1,
                                        fileset2.getDisplayValue(schemaObject),
                                        "\n\t",
                                        ownerName, tableName, true);

                        sql += "\nGO\n";
                    }
                }
            } else if (schemaObject.isDb2Luw()) {
                // Each DB2 option is passed to alterTablespaceOptions only when it differs from
                // the original; unchanged options stay null.
                ColumnInfo2 fileset1 = null;
                ColumnInfo2 fileset2 = null;
                ColumnInfo2 fileset3 = null;
                String maxExtents = null;
                String maxSize = null;
                String blockSize = null;
                String initialSize = null;
                Boolean quota = null;
                Boolean autoOnline = null;

                if (TextComparison.differs(this.originalTablespace.maxExtents, theTablespace.maxExtents, false)) {
                    maxExtents = theTablespace.maxExtents;
                }
                if (TextComparison.differs(this.originalTablespace.maxSize, theTablespace.maxSize, false)) {
                    maxSize = theTablespace.maxSize;
                }
                if (TextComparison.differs(this.originalTablespace.blockSize, theTablespace.blockSize, false)) {
                    blockSize = theTablespace.blockSize;
                }
                if (TextComparison.differs(this.originalTablespace.initialSize, theTablespace.initialSize, false)) {
                    initialSize = theTablespace.initialSize;
                }
                if (TextComparison.differs(this.originalTablespace.quota, theTablespace.quota, false)) {
                    // A changed quota becomes Boolean TRUE for "Y" and FALSE for anything else.
                    if (theTablespace.quota.equals("Y")) {
                        quota = Boolean.TRUE;
                    } else {
                        quota = Boolean.FALSE;
                    }
                }

                // autoOnline is only ever TRUE or null, so this statement can switch the option on
                // but never off.
                if (this.autoOnlineCheck.isSelected()) {
                    autoOnline = Boolean.TRUE;
                }

                // The options statement is emitted only when at least one option is non-null.
                if ((maxExtents != null) || (maxSize != null) || (blockSize != null) || (initialSize != null) || (quota != null) || (autoOnline != null)) {
                    sql +=
                            TablespaceSqlBuilder.alterTablespaceOptions(
                                    schemaObject,
                                    theTablespace, "\n\t",
                                    ownerName, tableName, maxExtents, maxSize,
                                    blockSize, initialSize, quota, autoOnline);
                    sql += "\nGO\n";
                }

                ColumnInfo2 fileset = null;
                // added containers
                for (int i = 0; i < added.size(); i++) {
                    // DB2 containers are tagged with the name in dataType, whereas Oracle
                    // datafiles use remarks.
                    fileset = (ColumnInfo2) added.get(i);
                    // tag the container with the tablespace name
                    fileset.dataType = this.nameField.getText();

                    sql +=
                            TablespaceSqlBuilder2.addDatafile(
                                    schemaObject, theTablespace, fileset, "\n\t",
                                    ownerName, tableName, true);

                    sql += "\nGO\n";
                }

                // changed the size of these containers
                for (int i = 0; i < changed[0].size(); i++) {
                    // Every changed DB2 pair is resized without comparing sizes. The new size is
                    // the edited row's table string, which convertSizeValue set to bytes.
                    fileset1 = (ColumnInfo2) changed[0].get(i);
                    fileset2 = (ColumnInfo2) changed[1].get(i);
                    fileset1.dataType = this.nameField.getText();
                    fileset2.dataType = this.nameField.getText();

                    sql +=
                            TablespaceSqlBuilder2.resizeDatafile(
                                    schemaObject, theTablespace,
                                    fileset1,
                                    new BigInteger(fileset2.table),
                                    "\n\t",
                                    ownerName, tableName, true);

                    sql += "\nGO\n";
                }

                // delete these containers
                for (int i = 0; i < deleted.size(); i++) {
                    // Deleted containers are dropped one statement each, tagged with the name,
                    // with false as the last builder argument.
                    fileset3 = (ColumnInfo2) deleted.get(i);
                    fileset3.dataType = this.nameField.getText();
                    sql +=
                            TablespaceSqlBuilder2.dropDatafile(
                                    schemaObject, fileset3, "\n\t",
                                    ownerName, tableName, true, false);

                    sql += "\nGO\n";
                }

            } else if (schemaObject.isPostgresVersion(4, ConnectionProfile.VERSION_8_0)) {

                // Reached only when the PostgreSQL owner changed; the builder receives both the
                // original and the edited object.
                sql +=
                        TablespaceSqlBuilder.alterTablespaceRename(
                                schemaObject, originalTablespace, theTablespace, "\n\t",
                                ownerName, tableName, true);

            }
        } else {
            // Properties mode and any other mode produce an empty script, still with sequence 1.
            sql = "";
        }

        info.sequence = 1;
        info.ownerName = sql;

        return info;
    }

    /**
     * Converts file.name from kilobytes to bytes using SizeUnit.convert. Mode 0, used for Oracle,
     * parses the result into minValue and sets minValue to null when it does not parse. Any other
     * mode stores the converted string in table.
     */
    private void convertSizeValue(ColumnInfo2 file, int mode) {

        if (mode == 0) {
            String min =
                    SizeUnit.convert(SizeUnit.SIZE_KBYTES,
                            file.name, SizeUnit.SIZE_BYTES);
            try {
                file.minValue = new BigDecimal(min);
            } catch (Exception ex) {
                file.minValue = null;
            }
        } else {
            String weig =
                    SizeUnit.convert(SizeUnit.SIZE_KBYTES,
                            file.name, SizeUnit.SIZE_BYTES);
            try {
                file.table = weig;
            } catch (Exception ex) {
                file.table = ")";
            }
        }

    }

    /**
     * Returns 1 for PostgreSQL 8.0 and later and 3 for Oracle in properties mode. Every other
     * case, including Oracle create and alter and DB2 LUW, gets 2.
     */
    @Override
    public int getTabCount() {
        if (schemaObject
                .isPostgresVersion(4, ConnectionProfile.VERSION_8_0)) {
            return pgTabTitles.length;
        } else if (schemaObject.isOracle() && this.mode == MODE_PROPERTIES) {
            return oraTabTitles.length;
        }

        return titles.length;
    }

    @Override
    public String getTabTitle(int index) {
        // Only Oracle in properties mode uses the three-entry Oracle titles; every other case
        // reads titles, including PostgreSQL at index 0.
        if (schemaObject.isOracle() && this.mode == MODE_PROPERTIES) {
            return oraTabTitles[index];
        } else {
            return titles[index];
        }
    }

    @Override
    public JPanel getTabPanel(int index) {
        // Panels come from the tab builders; a slot that no builder filled is null.
        return this.tabPanels[index];
    }

    @Override
    public Icon getTabIcon(int index) {
        return this.tabIcons[index];
    }

    /**
     * Returns the current name text as typed, which in create mode may still be the NEW
     * placeholder.
     */
    public String getNameText() {
        return nameField.getText();
    }
}
