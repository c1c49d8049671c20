/*
 * Shows the storage of one database server in seven tabs: a tree of databases and their files,
 * flat database and file tables taken from that tree, an objects tab filtered by database, segment
 * and object type, and tables of database devices, dump devices and caches. Loading runs per tab
 * in two steps called by the base class: selectRow fetches rows into list fields, and focusRow
 * pushes them into the models. The tree step also refills the database, file, device, dump device
 * and cache tables. Menu items and toolbar buttons send command strings to actionPerformed, whose
 * handlers open dialogs or run scripts and then reload what changed.
 */
package app.ui;

import com.jidesoft.grid.ExpandableRow;
import com.jidesoft.grid.FilterableTableModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreePath;

/**
 * The panel is the ActionListener of every menu item and toolbar button it builds, since each one
 * is created with this as its listener and a command string; actionPerformed picks the handler by
 * that string. Keyboard shortcuts go through separate action objects that hold the panel.
 */
public class SybaseStorageManagerPanel extends AbstractRendererSetup implements ActionListener {
    /**
     * A zero-length array shared by all callers; having no elements, it cannot be altered.
     */
    private static TableSpec2[] emptyItems = new TableSpec2[0];

    /**
     * Tab indexes. These are the positions at which initComponents adds the tabs. They are also
     * the row numbers the refresh callbacks receive, because countRows returns the tab count.
     * Reordering the create calls breaks every switch on these values.
     */
    public static final int TREE_TAB = 0;
    public static final int DATABASE_TAB = 1;
    public static final int FILE_TAB = 2;
    public static final int DBA_OBJECTS_TAB = 3;
    public static final int DATABASE_DEVICE_TAB = 4;
    public static final int DUMP_DEVICE_TAB = 5;
    public static final int CACHE_TAB = 6;
    /**
     * Text of the first entry of the database combo. getSelectedDatabase maps this entry to null,
     * and refreshDatabaseCombo always adds it first, so index 0 is the fallback selection.
     */
    private static final String ALL_ITEM_LABEL = UiStrings.ALL_DATABASES;
    /**
     * Commands of the common toolbar buttons and of the tree expand and collapse buttons.
     * actionPerformed compares with equals, so a button only works if its command string is
     * exactly one of these.
     */
    private static final String ACTION_REFRESH_CMD = "REFRESH";
    private static final String ACTION_RECONNECT_CMD = "RECONNECT";
    private static final String ACTION_COPY_HEADER_CMD = "COPY_ALL_HEADER_ROWCOUNT";
    private static final String ACTION_EXPAND_CMD = "EXPAND_ALL";
    private static final String ACTION_COLLAPSE_CMD = "COLLAPSE_ALL";

    /**
     * Database commands. The popup menu item and the toolbar button for the same task carry the
     * same string, so both reach the same handler.
     */
    private static final String CREATE_DATABASE_CMD = "CREATE_DATABASE";
    private static final String ALTER_DATABASE_CMD = "ALTER_DATABASE";
    private static final String DROP_DATABASE_CMD = "DROP_DATABASE";
    private static final String VIEW_DATABASE_CMD = "VIEW_DATABASE";
    private static final String DBCC_CMD = "DBCC";
    private static final String MOVE_LOG_CMD = "MOVE_LOG";
    private static final String CHECKPOINT_CMD = "CHECKPOINT";
    private static final String SET_ONLINE_CMD = "SET_ONLINE";

    /**
     * Device, dump device and cache commands. Dump devices have create, drop and view only, so
     * their menu and toolbar offer three tasks.
     */
    private static final String CREATE_DATABASE_DEVICE_CMD = "CREATE_DATABASE_DEVICE";
    private static final String ALTER_DATABASE_DEVICE_CMD = "ALTER_DATABASE_DEVICE";
    private static final String DROP_DATABASE_DEVICE_CMD = "DROP_DATABASE_DEVICE";
    private static final String VIEW_DATABASE_DEVICE_CMD = "VIEW_DATABASE_DEVICE";
    private static final String REINIT_DATABASE_DEVICE_CMD = "REINIT_DATABASE_DEVICE";
    private static final String CREATE_DUMP_DEVICE_CMD = "CREATE_DUMP_DEVICE";
    private static final String DROP_DUMP_DEVICE_CMD = "DROP_DUMP_DEVICE";
    private static final String VIEW_DUMP_DEVICE_CMD = "VIEW_DUMP_DEVICE";
    private static final String CREATE_CACHE_CMD = "CREATE_CACHE";
    private static final String ALTER_CACHE_CMD = "ALTER_CACHE";
    private static final String DROP_CACHE_CMD = "DROP_CACHE";
    private static final String VIEW_CACHE_CMD = "VIEW_CACHE";

    /**
     * Four separate percent renderers, all built with the same argument: one each for the tree,
     * the databases table and the files table at column 5, and one for the devices table at column
     * 3.
     */
    private PercentCellRenderer treeRenderer = new PercentCellRenderer(95);
    private PercentCellRenderer fileRenderer = new PercentCellRenderer(95);
    private PercentCellRenderer databaseRenderer = new PercentCellRenderer(95);
    private PercentCellRenderer deviceRenderer = new PercentCellRenderer(95);
    /**
     * Shared as cell renderer by the numeric columns that showTreeView and applyRenderers list;
     * the percent columns get their own renderers instead.
     */
    SybaseStorageRoot defaultRenderer = new SybaseStorageRoot();

    /**
     * The pattern 00.00 gives at least two integer digits and exactly two decimals, e.g. 5.5
     * becomes 05.50 and 123.456 becomes 123.46.
     */
    private DecimalFormat sizeFormat;

    // module: database tree panel
    DatabaseTree treeModel;
    /**
     * treeModel holds the nodes and hands out their ids; treeTableModel is the model the tree
     * table reads. showTreeView assigns treeTableModel on its first run, wrapping treeModel, and
     * later runs keep that instance and swap its source.
     */
    ObjectTreeModel treeTableModel;
    /**
     * treeTable and resultPane are built once by showTreeView; a non-null treeTable is how
     * showTreeView tells a first run from a reload.
     */
    FilterableResultTable treeTable;
    ResultScrollPane resultPane;
    private TreeTableProperties treeProperties;

    /**
     * Display model taken from treeFilter; both the tree table and the result pane are built on
     * it.
     */
    private FilterableTableModel displayModel = null;

    private FilterableTableField treeFilter;

    private ContentPane treeTab;
    private ContentPane databaseTab;
    private ContentPane fileTab;
    private ContentPane objectTab;
    private ContentPane deviceTab;
    private ContentPane dumpTab;
    private ContentPane cacheTab;
    /**
     * Lists fetched by selectRow or by the load methods and handed to the models by focusRow and
     * the refresh methods. Each stays null until its first fetch.
     */
    private ArrayList databases;
    private ArrayList tableRows;
    private ArrayList deviceRows;
    private ArrayList dumpDeviceRows;
    private ArrayList cacheRows;

    /**
     * Names for the database combo, fetched in selectRow separately from databases.
     * refreshDatabaseCombo sorts this list in place.
     */
    private ArrayList<String> databaseNames;
    /**
     * Written by refreshDeviceSelection: null while all databases are selected, otherwise the
     * looked-up or locally built segment with its space usage filled in.
     */
    private SegmentItem selectedSegment;

    /**
     * Holder of the tree view. showTreeView empties it and adds the result pane on its first run
     * only.
     */
    private JPanel treeHolder;

    // module: database+file panel
    private SybaseDatabaseTableModel databaseModel;

    /**
     * Built by createDatabaseTab. The table comes from the panel, and the filter field from its
     * model bundle; getSelectedNode reads the table's selection and maps it through
     * databaseScroll.
     */
    private JTable databaseTable = null;
    private DataTablePanel databaseScroll = null;
    private FilterableTableField databaseFilter;
    /**
     * Column layout of the databases table, exchanged with the settings under its own key by
     * applyProperties and saveProperties.
     */
    private ColumnHeaderState databaseHeaderState;

    /**
     * Model of the files table; its rows are the file nodes of every database, flattened by
     * collectDatabaseChildren.
     */
    private SybaseDatabaseFilesModel fileModel;

    private JTable fileTable = null;
    private DataTablePanel fileScroll = null;
    private FilterableTableField fileFilter;
    private ColumnHeaderState fileHeaderState;

    private TableCellAggregator aggregator = getPlaceholderLabel();

    // module: object panel
    private SybaseObjectIndexTableModel objectIndexModel;

    /**
     * Two tables for the objects tab that receive the same row list. refreshObjectTab puts only
     * one of them on screen, chosen by the object type combo.
     */
    private JTable objectIndexTable;
    private DataTablePanel objectIndexScroll;
    private FilterableTableField objectIndexFilter;
    private ColumnHeaderState objectIndexState;
    private SybaseObjectTableModel objectTableModel;
    private JTable objectTable;
    private DataTablePanel objectTableScroll;
    private FilterableTableField objectTableFilter;
    private ColumnHeaderState objectTableState;

    // module: device panel
    private SybaseDeviceTableModel deviceModel;

    /**
     * Built by createDeviceTab; getSelectedDevice reads deviceTable's selection and maps it
     * through deviceScroll before indexing deviceModel.
     */
    private JTable deviceTable = null;
    private DataTablePanel deviceScroll = null;
    private FilterableTableField deviceFilter;
    private ColumnHeaderState deviceState;

    private DumpDeviceModel dumpModel;

    /**
     * Built by createDumpTab. Unlike the other header states, dumpState is created without a
     * setExactMatch(false) call.
     */
    private JTable dumpTable = null;
    private DataTablePanel dumpScroll = null;
    private FilterableTableField dumpFilter;
    private ColumnHeaderState dumpState;

    // module: cache panel
    private SybaseCacheTableModel cacheModel;

    /**
     * Built by createCacheTab; getSelectedCache uses the same view-to-model mapping as the other
     * tables.
     */
    private JTable cacheTable = null;
    private DataTablePanel cacheScroll = null;
    private FilterableTableField cacheFilter;
    private ColumnHeaderState cacheState;

    /**
     * Popup menus built by buildMenus before the tabs. The databases, devices, dump devices and
     * caches tables each get one; databaseMenu is package-visible, unlike the other three.
     */
    private WrappingPopupMenu deviceMenu;
    WrappingPopupMenu databaseMenu;
    private WrappingPopupMenu dumpMenu;
    private WrappingPopupMenu cacheMenu;

    /**
     * One toolbar for all tabs. rebuildToolbar empties and refills it on every tab change, so its
     * contents always belong to the selected tab.
     */
    private ButtonToolBar toolBar = new ButtonToolBar();
    /**
     * These three buttons are created lazily by their getters during the first toolbar build and
     * reused on every later build, so setBusy always reaches the instances on screen.
     */
    private JButton refreshButton = null;

    private JButton reconnectButton = null;
    private JButton copyHeaderButton = null;
    /**
     * Holds SizeUnit entries; every reader casts its selection to SizeUnit. The selection is saved
     * and loaded under the sizebytes key.
     */
    StrictComboBox serverCombo = null;
    /**
     * Field initializers run in declaration order. The field is still null when
     * getDatabaseSelector runs, so it creates the combo, and the same instance is assigned back.
     * segmentCombo and aggregator rely on the same pattern.
     */
    private JComboBox databaseCombo = getDatabaseSelector();
    private JComboBox segmentCombo = getSegmentSelector();
    private StrictComboBox objectTypeCombo = StorageObjectTypes.buildTypeOptions();

    private JPanel objectPanel;

    /**
     * Raised by refreshDatabaseCombo only while it re-adds the all-databases entry.
     */
    boolean suppressChange;

    protected boolean refreshEnabled = true;

    /**
     * The three constructors differ only in how the base class gets its connection; each then runs
     * init.
     */
    public SybaseStorageManagerPanel(ConnectionProfile connectProfile) {
        super(false, true);
        openConnection(connectProfile);
        init();
    }

    /**
     * Works on the given connection instead of opening one from the profile.
     */
    public SybaseStorageManagerPanel(ConnectionProfile connectProfile, Connection conn) {
        super(false, true);
        attach(connectProfile, conn);
        init();
    }

    /**
     * Same as the two-argument form, with the shared flag passed to attachShared.
     */
    public SybaseStorageManagerPanel(ConnectionProfile connectProfile, Connection conn, boolean shared) {
        super(false, true);
        attachShared(connectProfile, conn, shared);
        init();
    }

    private void init() {
        initComponents();
        // Header states are restored once the components exist, and again after the saved size
        // unit is selected. Only then are the tabs queued for loading. applyProperties
        // dereferences every ColumnHeaderState without a null check, so initComponents has to run
        // first.
        applyProperties();
        initSizeUnit();
        applyProperties();
        // Queues the rows from allRowIndices for refresh; here a row is a tab, so the queued work
        // reaches selectRow and focusRow with tab indexes.
        refreshRows(allRowIndices());
    }

    /**
     * Returns the shared array itself; with zero elements there is nothing a caller could change
     * in it.
     */
    public static TableSpec2[] getEmptyItems() {
        return emptyItems;
    }

    /**
     * Stores the size combo's unit under the key initSizeUnit reads, then saves the settings right
     * away.
     */
    final void saveSizeUnit() {
        SizeUnit.saveSelection(serverCombo, "dbatools.sybase.storage.sizebytes");
        ProductSettings.saveSettings();
    }

    /**
     * Uses the same key as saveSizeUnit; MB is the fallback when nothing is stored.
     */
    private void initSizeUnit() {
        SizeUnit.loadSelection(serverCombo, "dbatools.sybase.storage.sizebytes",
                "MB");
    }

    /**
     * Load mode shows the loading view of the tab whose index equals row, and reload mode shows
     * its content again. Any other mode does nothing.
     */
    @Override
    public void onRefreshRow(int row, int mode) {
        if (mode == MODE_LOAD) {
            expandTabAt(row);
        } else if (mode == MODE_RELOAD) {
            collapseTabAt(row);
        }
    }

    /**
     * Any index outside TREE_TAB to CACHE_TAB matches no case and is ignored.
     */
    private void expandTabAt(int tabIndex) {
        switch (tabIndex) {
            case TREE_TAB:
                treeTab.showLoading();
                break;
            case DATABASE_TAB:
                databaseTab.showLoading();
                break;
            case FILE_TAB:
                fileTab.showLoading();
                break;
            case DBA_OBJECTS_TAB:
                objectTab.showLoading();
                break;
            case DATABASE_DEVICE_TAB:
                deviceTab.showLoading();
                break;
            case DUMP_DEVICE_TAB:
                dumpTab.showLoading();
                break;
            case CACHE_TAB:
                cacheTab.showLoading();
                break;
        }
    }

    /**
     * Mirror of expandTabAt: the same tab indexes, switching back to the content view.
     */
    private void collapseTabAt(int tabIndex) {
        switch (tabIndex) {
            case TREE_TAB:
                treeTab.showContent();
                break;
            case DATABASE_TAB:
                databaseTab.showContent();
                break;
            case FILE_TAB:
                fileTab.showContent();
                break;
            case DBA_OBJECTS_TAB:
                objectTab.showContent();
                break;
            case DATABASE_DEVICE_TAB:
                deviceTab.showContent();
                break;
            case DUMP_DEVICE_TAB:
                dumpTab.showContent();
                break;
            case CACHE_TAB:
                cacheTab.showContent();
                break;
        }
    }

    /**
     * Repaints the tab pane once a batch of rows has been refreshed, so the content and loading
     * views switched above show up.
     */
    @Override
    public void onRowsRefreshed() {
        tabs.repaint();
    }

    /**
     * The three common buttons and the three selector combos follow the busy state; the size unit
     * combo is left as it is.
     */
    @Override
    public void setBusy(boolean busy) {
        super.setBusy(busy);
        refreshButton.setEnabled(!busy);
        reconnectButton.setEnabled(!busy);
        copyHeaderButton.setEnabled(!busy);
        databaseCombo.setEnabled(!busy);
        segmentCombo.setEnabled(!busy);
        objectTypeCombo.setEnabled(!busy);
    }

    @Override
    public boolean isRowEditable(int row) {
        return true;
    }

    /**
     * The result of the base call is not used: each call stores the column layouts, closes the
     * connection and returns CLOSE, whatever the arguments.
     */
    @Override
    public int queryState(boolean imported, boolean conn, boolean busy) {
        super.queryState(imported, conn, busy);

        saveProperties();
        closeConnection();
        return CLOSE;
    }

    private SybaseStorageNode2 buildNode(DatabaseInfo database) {
        // Ids come from treeModel.nextId, so every node built here gets a fresh id; the file nodes
        // below store this database node's id and getSelectedDatabaseInfo uses it to climb back
        // up.
        int index = treeModel.nextId();
        // Database nodes get parent -1, and their file nodes get this node's id as parent. Every
        // node is registered with addNode so that getSelectedDatabaseInfo and removeSelectedNode
        // can look the database node up through treeModel.get.
        SybaseStorageNode2 node = new SybaseStorageNode2(index, -1, treeTableModel);
        node.setDatabase(database);
        treeModel.addNode(node);

        // A null file list adds no children, and an empty one adds none either, so a database
        // without files shows as a leaf.
        if (database.dataFiles != null) {
            for (Iterator it = database.dataFiles.iterator(); it.hasNext(); ) {
                FileSpec dataFile = (FileSpec) it.next();
                SybaseStorageNode2 dataNode = new SybaseStorageNode2(treeModel.nextId(), index, treeTableModel);
                dataNode.setFile(dataFile);
                // The converted value is written back into the FileSpec held by the DatabaseInfo.
                // Every call of buildNode on the same DatabaseInfo therefore converts that value
                // again, and focusRow calls buildNode for each fetched database on every display
                // pass.
                dataFile.fileGroup = SizeUnit.format(dataFile.sizeUnit,
                        dataFile.fileGroup, SizeUnit.SIZE_BYTES, null);
                node.add(dataNode);
                treeModel.addNode(dataNode);
            }
        }
        // Log files are appended after the data files, so under each database node all data file
        // rows come first.
        if (database.logFiles != null) {
            for (Iterator it = database.logFiles.iterator(); it.hasNext(); ) {
                FileSpec logFile = (FileSpec) it.next();
                logFile.fileGroup = SizeUnit.format(logFile.sizeUnit,
                        logFile.fileGroup, SizeUnit.SIZE_BYTES, null);
                SybaseStorageNode2 logNode = new SybaseStorageNode2(treeModel.nextId(), index, treeTableModel);
                logNode.setFile(logFile);
                node.add(logNode);
                treeModel.addNode(logNode);
            }
        }
        return node;
    }

    /**
     * Queries one database by name, fills its sizes, builds its node and appends it to the root's
     * children, then sorts those children by name. The node goes straight into the children list
     * rather than through root.add as in focusRow.
     */
    private SybaseStorageNode2 addDatabaseNode(String databaseName) {
        DatabaseInfo target = DatabaseInfoQuery.getDatabase(profile,
                _conn, databaseName);

        ArrayList list = new ArrayList();
        list.add(target);
        // fillStorageSizes takes and returns a list. On an empty result the unfilled DatabaseInfo
        // is kept.
        list = DatabaseInfoQuery.fillStorageSizes(profile,
                _conn, list);
        if (!list.isEmpty()) {
            target = (DatabaseInfo) list.get(0);
        }

        SybaseStorageNode2 node = buildNode(target);

        SybaseStorageNode2 root = treeModel.getDataSource();
        root.getChildren().add(node);
        // Sorting happens after the append, so the new node's row index is only known afterwards;
        // addDatabaseToTree looks it up with indexOf.
        Collections.sort(root.getChildren(), new DatabaseNameComparator(this));

        return node;
    }

    /**
     * Flattens the file nodes of all databases into one list for the files table, sorted with
     * DatabaseNameComparator2. Every child of root must be a SybaseStorageNode2.
     */
    private ArrayList collectDatabaseChildren(ExpandableRow root) {
        ArrayList items = new ArrayList();
        // Goes one level deep only: a database node's children are its file nodes, so the result
        // holds file rows and no database rows.
        for (Iterator it = root.getChildren().iterator(); it.hasNext(); ) {
            SybaseStorageNode2 databaseNode = (SybaseStorageNode2) it.next();
            items.addAll(databaseNode.getChildren());
        }
        Collections.sort(items, new DatabaseNameComparator2(this));

        return items;
    }

    @Override
    public int countRows() {
        return tabs.getTabCount();
    }

    private void clearSegmentPlaceholder() {
    }

    /**
     * Returns null both with no selection and for the all-databases entry, so null means no
     * specific database.
     */
    final String getSelectedDatabase() {
        // The cast relies on every combo item being a String; refreshDatabaseCombo adds only the
        // all-databases label and names from a List<String>.
        String database = ((String) getDatabaseSelector().getSelectedItem());
        if (database == null || database.equals(ALL_ITEM_LABEL)) {
            return null;
        }
        return database;
    }

    /**
     * Unlike getSelectedDatabase, the all-segments entry is returned as its label, not as null;
     * refreshSegmentCombo uses that to select it again after refilling.
     */
    private String getSegment() {
        String segment = ((String) getSegmentSelector().getSelectedItem());
        // An empty name counts as no segment.
        if (segment == null || segment.length() <= 0) {
            return null;
        }
        return segment;
    }

    private void refreshDatabaseCombo(List<String> databaseNames) {
        JComboBox cb = getDatabaseSelector();
        // Read before removeAllItems clears the selection.
        String database = getSelectedDatabase();
        // A null list still yields a combo holding the all-databases entry alone.
        List list = databaseNames == null ? new ArrayList() : databaseNames;
        cb.removeAllItems();
        // Adding the first item to an emptied Swing combo selects it and fires an item event. The
        // flag is raised only around that add, and only when a specific database was selected
        // before; that selection is restored below.
        suppressChange = database != null && !database.equals(ALL_ITEM_LABEL);
        cb.addItem(ALL_ITEM_LABEL);
        suppressChange = false;
        // Sorts the given list in place; from focusRow, that is the databaseNames field itself.
        Collections.sort(list);
        // Items are added after the sort, so the combo reads the all-databases entry followed by
        // the names in order, e.g. alpha, beta, gamma.
        for (Iterator it = list.iterator(); it.hasNext(); ) {
            cb.addItem(it.next());
        }
        // Swing ignores setSelectedItem for an item a non-editable combo does not list. The index
        // check below falls back to the first entry.
        if (database != null) {
            cb.setSelectedItem(database);
        }
        if (cb.getSelectedIndex() < 0) {
            cb.setSelectedIndex(0);
        }
    }

    final void refreshSegmentCombo() {
        JComboBox combo = getSegmentSelector();
        // Both selections are read before the combo is cleared. A null database, meaning the
        // all-databases entry, is passed to listSegments as is.
        String segment = getSegment();
        String database = getSelectedDatabase();
        // The result is iterated without a null check, so listSegments has to return a list, empty
        // when there are no segments.
        ArrayList list = SegmentQueries.listSegments(profile,
                _conn, database);
        combo.removeAllItems();

        // The all-segments entry always sits at index 0, which is the fallback selection below.
        combo.addItem(UiStrings.ALL_SEGMENTS);
        for (Iterator it = list.iterator(); it.hasNext(); ) {
            SegmentItem item = (SegmentItem) it.next();
            // Only the names go into the combo. The SegmentItem objects are dropped here, and
            // refreshDeviceSelection looks a segment up again by name.
            combo.addItem(item._name);
        }
        if (segment != null) {
            combo.setSelectedItem(segment);
        }
        if (combo.getSelectedIndex() < 0) {
            combo.setSelectedIndex(0);
        }
    }

    private void refreshDeviceSelection() {
        String database = getSelectedDatabase();
        if (database == null) {
            selectedSegment = null;
        } else {
            // Reads the raw combo item rather than getSegment, so the all-segments label is seen
            // here as a label and compared below.
            String segment = (String) getSegmentSelector().getSelectedItem();
            if (segment != null && segment.equals(UiStrings.ALL_SEGMENTS)) {
                // The all-segments entry is not looked up. A SegmentItem with id -1 is built
                // locally instead, and space usage is then filled for whichever item was chosen.
                // With all databases selected, nothing is queried and the field becomes null.
                selectedSegment = new SegmentItem(-1, segment, 0);
            } else {
                selectedSegment = SegmentQueries.getSegment(profile,
                        _conn, database, segment);
            }
            // fillSpaceUsage takes and returns the item, and its result replaces the field.
            selectedSegment = SegmentQueries.fillSpaceUsage(profile, _conn, database,
                    selectedSegment);
        }
    }

    private void refreshPlaceholder() {
    }

    private void loadTables() {
        String database = getSelectedDatabase();
        DbObjectKind type = StorageObjectTypes.getObjectType(objectTypeCombo);
        // With all databases selected, or no object type chosen, both object tables get a null row
        // list.
        if (database == null || type == null) {
            tableRows = null;
        } else {
            String segment = (String) getSegmentSelector().getSelectedItem();
            // The all-segments label is turned into a null segment before the query.
            if (segment != null && segment.equals(UiStrings.ALL_SEGMENTS)) {
                segment = null;
            }
            tableRows = TablespaceQueries.queryByKind(profile,
                    _conn, database, segment, type);
        }
    }

    /**
     * Each load method replaces its whole list from the server; the matching refresh method has to
     * follow before the table shows the new rows.
     */
    private void loadDatabaseDevices() {
        deviceRows = SybaseDeviceQuery.listDevices(profile,
                _conn);
    }

    private void loadDumpDevices() {
        dumpDeviceRows = DumpDeviceLoader.listDumpDevices(profile,
                _conn);
    }

    private void loadCaches() {
        cacheRows = SqlServerMetadataLoader.loadAll(profile,
                _conn);
    }

    /**
     * Fetch step of the per-tab refresh; focusRow later pushes what is fetched here into the
     * models. Only the tree and objects tabs fetch anything. The databases and files tabs are
     * filled from the tree. A tree refresh also reloads devices, dump devices and caches, which is
     * why those tabs have no branch of their own. A silent call fetches nothing.
     */
    @Override
    public void selectRow(int row, boolean silent) {
        PerformanceTimer timer = new PerformanceTimer(verbose);

        if (row == TREE_TAB) {
            if (silent) {
                return;
            }

            timer.start();
            // fillStorageSizes returns the list to keep, and it replaces the detailed list just
            // fetched.
            databases = DatabaseInfoQuery.listDatabasesDetailed(profile, _conn);
            databases = DatabaseInfoQuery.fillStorageSizes(profile, _conn, databases);

            // The combo names come from their own metadata call, not from the databases list
            // above.
            databaseNames = DbMetadata.getDatabases(profile, _conn);
            loadDatabaseDevices();
            loadDumpDevices();
            loadCaches();
            timer.stop();
            timer.print("StorageManager :: ExtractDatabase.getDatabases()");
        } else if (row == DATABASE_TAB) {
        } else if (row == FILE_TAB) {
        } else if (row == DBA_OBJECTS_TAB) {
            if (silent) {
                return;
            }

            loadTables();
        } else if (row == DATABASE_DEVICE_TAB) {
        } else if (row == DUMP_DEVICE_TAB) {
        } else if (row == CACHE_TAB) {
        }
    }

    /**
     * Display step matching selectRow. It rebuilds the tree from the fetched databases and then
     * refills every table derived from it. A silent call leaves the views untouched.
     */
    @Override
    public void focusRow(int row, boolean silent) {
        PerformanceTimer timer = new PerformanceTimer(verbose);

        if (row == TREE_TAB) {
            if (silent) {
                return;
            }

            // Clearing drops every node of the previous pass before a new root is made; the root
            // takes id -1 and no parent.
            treeModel.clear();
            SybaseStorageNode2 root = new SybaseStorageNode2(-1, null, treeTableModel);
            root.setGroupName(UiStrings.DATABASES_ROOT);
            treeModel.addNode(root);
            treeModel.setRoot(root);
            if (databases != null) {
                for (Iterator it = databases.iterator(); it.hasNext(); ) {
                    DatabaseInfo db = (DatabaseInfo) it.next();
                    // Database nodes are appended in the order of the fetched list; only
                    // addDatabaseNode sorts the root's children.
                    root.add(buildNode(db));
                }
            }
            // Refills the database combo from the names fetched in selectRow, keeping the earlier
            // selection when that name is still listed.
            refreshDatabaseCombo(databaseNames);
            showTreeView(treeModel);
            // This must follow showTreeView, because both refresh methods read the root of
            // treeTableModel, which showTreeView points at treeModel. refreshTreeTable fills the
            // databases table with the root's children. refreshDatabaseTable fills the files table
            // with their children.
            refreshTreeTable();
            refreshDatabaseTable();
            refreshDeviceTable();
            refreshDumpTable();
            refreshCacheTable();
        } else if (row == DATABASE_TAB) {
        } else if (row == FILE_TAB) {
        } else if (row == DBA_OBJECTS_TAB) {
            if (silent) {
                return;
            }

            refreshPlaceholder();
            // Hands tableRows, as loadTables left it, to both object models.
            refreshTableTable();
        } else if (row == DATABASE_DEVICE_TAB) {
        } else if (row == DUMP_DEVICE_TAB) {
        } else if (row == CACHE_TAB) {
        }
    }

    final void clearPlaceholder() {
    }

    /**
     * Every item is built with this panel as listener and a command string, so a click arrives in
     * actionPerformed. The menus are only built here; the tab builders attach them to their
     * tables.
     */
    private void buildMenus() {
        databaseMenu = new WrappingPopupMenu();
        deviceMenu = new WrappingPopupMenu();
        dumpMenu = new WrappingPopupMenu();
        cacheMenu = new WrappingPopupMenu();

        AcceleratedMenuItem itemDeviceCreate = new AcceleratedMenuItem(
                UiStrings.NEW_DATABASE_DEVICE, EditorResources.getIcon(
                "MENU_SCHEMA_DBDEVICE_NEW"), this, CREATE_DATABASE_DEVICE_CMD);
        AcceleratedMenuItem itemDeviceAlter = new AcceleratedMenuItem(
                UiStrings.EDIT_DATABASE_DEVICE, EditorResources.getIcon(
                "MENU_SCHEMA_DBDEVICE_EDIT"), this, ALTER_DATABASE_DEVICE_CMD);
        AcceleratedMenuItem itemDeviceDrop = new AcceleratedMenuItem(
                UiStrings.DROP_DATABASE_DEVICE, EditorResources.getIcon(
                "MENU_SCHEMA_DBDEVICE_DROP"), this, DROP_DATABASE_DEVICE_CMD);
        AcceleratedMenuItem itemDeviceProperties = new AcceleratedMenuItem(
                UiStrings.DATABASE_DEVICE_PROPERTIES, EditorResources.getIcon(
                "MENU_SCHEMA_DBDEVICE_PROPERTIES"), this, VIEW_DATABASE_DEVICE_CMD);
        AcceleratedMenuItem itemDeviceReinitialize = new AcceleratedMenuItem(
                UiStrings.REINIT_DATABASE_DEVICE, EditorResources.getIcon(
                "MENU_DBA_REINITDATABASE"), this, REINIT_DATABASE_DEVICE_CMD);

        // Device menu order: create, then edit where the version check allows, drop, properties,
        // and reinitialize after its own separator.
        deviceMenu.add(itemDeviceCreate);
        // The edit item is added only for profiles passing isSybaseAseVersion(4, VERSION_12_0_B);
        // buildDeviceToolbar applies the same check.
        if (getProfile().isSybaseAseVersion(4, ConnectionProfile.VERSION_12_0_B))
            deviceMenu.add(itemDeviceAlter);
        deviceMenu.add(itemDeviceDrop);
        deviceMenu.addSeparator();
        deviceMenu.add(itemDeviceProperties);
        deviceMenu.addSeparator();
        deviceMenu.add(itemDeviceReinitialize);

        AcceleratedMenuItem itemDatabaseCreate = new AcceleratedMenuItem(
                UiStrings.NEW_DATABASE, EditorResources.getIcon(
                "MENU_SCHEMA_DATABASE_NEW"), this, CREATE_DATABASE_CMD);
        AcceleratedMenuItem itemDatabaseAlter = new AcceleratedMenuItem(
                UiStrings.EDIT_DATABASE, EditorResources.getIcon(
                "MENU_SCHEMA_DATABASE_EDIT"), this, ALTER_DATABASE_CMD);
        AcceleratedMenuItem itemDatabaseDrop = new AcceleratedMenuItem(
                UiStrings.DROP_DATABASE, EditorResources.getIcon(
                "MENU_SCHEMA_DATABASE_DROP"), this, DROP_DATABASE_CMD);
        AcceleratedMenuItem itemDatabaseProperties = new AcceleratedMenuItem(
                UiStrings.DATABASE_PROPERTIES, EditorResources.getIcon(
                "MENU_SCHEMA_DATABASE_PROPERTIES"), this, VIEW_DATABASE_CMD);

        AcceleratedMenuItem itemDatabaseDbcc = new AcceleratedMenuItem(
                UiStrings.DBCC, EditorResources.getIcon("MENU_DBA_DBCC"), this, DBCC_CMD);
        AcceleratedMenuItem itemDatabaseMoveLog = new AcceleratedMenuItem(
                UiStrings.MOVE_LOG, EditorResources.getIcon("MENU_DBA_MOVELOG"), this, MOVE_LOG_CMD);
        AcceleratedMenuItem itemDatabaseCheckpoint = new AcceleratedMenuItem(
                UiStrings.CHECKPOINT, EditorResources.getIcon(
                "MENU_DBA_CHECKPOINT"), this, CHECKPOINT_CMD);
        AcceleratedMenuItem itemDatabaseSetOnline = new AcceleratedMenuItem(
                UiStrings.SET_ONLINE, EditorResources.getIcon(
                "MENU_DBA_SETONLINE"), this, SET_ONLINE_CMD);

        // The database menu always includes its edit item, with no version check as on the device
        // menu.
        databaseMenu.add(itemDatabaseCreate);
        databaseMenu.add(itemDatabaseAlter);
        databaseMenu.add(itemDatabaseDrop);
        databaseMenu.addSeparator();
        databaseMenu.add(itemDatabaseProperties);
        databaseMenu.addSeparator();
        databaseMenu.add(itemDatabaseDbcc);
        databaseMenu.add(itemDatabaseMoveLog);
        databaseMenu.add(itemDatabaseCheckpoint);
        databaseMenu.add(itemDatabaseSetOnline);

        AcceleratedMenuItem itemDumpCreate = new AcceleratedMenuItem(
                UiStrings.NEW_DUMP_DEVICE, EditorResources.getIcon(
                "MENU_SCHEMA_BACKUPDEV_NEW"), this, CREATE_DUMP_DEVICE_CMD);
        AcceleratedMenuItem itemDumpDrop = new AcceleratedMenuItem(
                UiStrings.DROP_DUMP_DEVICE, EditorResources.getIcon(
                "MENU_SCHEMA_BACKUPDEV_DROP"), this, DROP_DUMP_DEVICE_CMD);
        AcceleratedMenuItem itemDumpProperties = new AcceleratedMenuItem(
                UiStrings.DUMP_DEVICE_PROPERTIES, EditorResources.getIcon(
                "MENU_SCHEMA_BACKUPDEV_PROPERTIES"), this, VIEW_DUMP_DEVICE_CMD);

        // Dump devices have no alter command, so this menu holds create, drop and properties.
        dumpMenu.add(itemDumpCreate);
        dumpMenu.add(itemDumpDrop);
        dumpMenu.addSeparator();
        dumpMenu.add(itemDumpProperties);

        AcceleratedMenuItem itemCacheCreate = new AcceleratedMenuItem(
                UiStrings.NEW_CACHE, EditorResources.getIcon(
                "MENU_SCHEMA_CACHE_NEW"), this, CREATE_CACHE_CMD);
        AcceleratedMenuItem itemCacheAlter = new AcceleratedMenuItem(
                UiStrings.EDIT_CACHE, EditorResources.getIcon(
                "MENU_SCHEMA_CACHE_EDIT"), this, ALTER_CACHE_CMD);
        AcceleratedMenuItem itemCacheDrop = new AcceleratedMenuItem(
                UiStrings.DROP_CACHE, EditorResources.getIcon(
                "MENU_SCHEMA_CACHE_DROP"), this, DROP_CACHE_CMD);
        AcceleratedMenuItem itemCacheProperties = new AcceleratedMenuItem(
                UiStrings.CACHE_PROPERTIES, EditorResources.getIcon(
                "MENU_SCHEMA_CACHE_PROPERTIES"), this, VIEW_CACHE_CMD);

        // The cache menu has all four tasks, with properties after a separator.
        cacheMenu.add(itemCacheCreate);
        cacheMenu.add(itemCacheAlter);
        cacheMenu.add(itemCacheDrop);
        cacheMenu.addSeparator();
        cacheMenu.add(itemCacheProperties);
    }

    /**
     * The first call builds the tree table, its filter pane, renderers and saved layout. Later
     * calls only swap in the new data and keep the existing components, listeners and column
     * state.
     */
    void showTreeView(DatabaseTree treeModel) {
        if (treeTable != null) {
            // tree table already built: only reload its data
            treeTableModel.setSource(treeModel);
            treeTableModel.setSizeUnit((SizeUnit) serverCombo.getSelectedItem());
            treeTableModel.fireTableDataChanged();
            // Expanding after the data change opens the rebuilt database nodes, so their file rows
            // show.
            treeTable.expandAll();
        } else

        {
            // Called for its side effect: it creates serverCombo if it does not exist yet.
            getServerCombo();
            SizeUnit unit = (SizeUnit) serverCombo.getSelectedItem();

            treeHolder.removeAll();
            treeTableModel = new TokenSetConfig(this, treeModel);
            // With no selection in the size combo, no unit is set on the new model here.
            if (unit != null) {
                treeTableModel.setSizeUnit(unit);
            }
            // Wraps the tree table model in a filter field; its display model feeds both the tree
            // table and the result pane below.
            treeFilter = ResultScrollPane.createTreeTableModel(treeTableModel);
            displayModel = treeFilter.getDisplayTableModel();

            treeTable = new FilterableResultTable(profile, displayModel, false);

            resultPane = new FilterTableModelPane(this, displayModel);
            resultPane.setTreeTableModel(treeFilter);

            TableRenderers.installNumericResultRenderers(resultPane);

            // Same column positions as the databases table in createDatabaseTab: these columns get
            // defaultRenderer, and column 5 gets the percent renderer.
            int[] storageColumns = new int[]{3, 4, 6, 7, 8, 9};
            for (int col : storageColumns) {
                resultPane.setColumnRenderer(col, defaultRenderer);
            }
            resultPane.setColumnRenderer(5, treeRenderer);

            // install table properties
            Properties properties = ProductSettings.getProperties();
            // treeProperties exists only after this first build, which is why applyProperties and
            // saveProperties check it for null.
            treeProperties = new TreeTableProperties("dbatools.sybase.storage.table.tree", resultPane, SybaseStorageNode2.COLUMN_NAMES);
            treeProperties.setInnerExactMatch(false);
            // Same call that applyProperties makes, run here once for the new tree layout.
            treeProperties.saveProperties(properties);

            // Several rows may be selected, but every getSelected method reads one:
            // getSelectedPath for the tree, getSelectedRow for the tables.
            treeTable.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            // Selection changes and popup clicks go to helper objects that hold this panel; both
            // the tree table and the result pane's data table get a popup adapter.
            treeTable.getSelectionModel().addListSelectionListener(new SybaseStorageManagerPanelSelectionHandler(this));
            treeTable.addMouseListener(new SybaseStorageManagerPanelPopupMouseAdapter(this));
            resultPane.getDataTable().addMouseListener(new SybaseStorageManagerPanelPopupMouseAdapter(this));
            treeTable.expandAll();

            treeHolder.add(resultPane, BorderLayout.CENTER);

            tabs.repaint();
            // Deferred until the current event has been processed and the new pane is in place.
            SwingUtilities.invokeLater(new ComponentFocusRunnable(this));
        }
    }

    /**
     * Only the tree, databases and files tabs yield a node; any other tab returns null. A database
     * action started from another tab therefore shows the select-a-database warning.
     */
    private SybaseStorageNode2 getSelectedNode() {
        SybaseStorageNode2 node = null;
        int index = tabs.getSelectedIndex();
        if (index == TREE_TAB) {
            // The last component of the path is the node clicked: a database node, a file node or
            // the root.
            TreePath path = treeTable.getSelectedPath();
            if (path != null) {
                node = (SybaseStorageNode2) path.getLastPathComponent();
            }
        } else if (index == DATABASE_TAB) {
            int row = databaseTable.getSelectedRow();
            if (row > -1) {
                // The selected row is a view index. It is mapped through getActualRowAt before
                // indexing the model, because sorting or filtering reorders view rows. The same
                // mapping is used by every getSelected method.
                int selRow = databaseScroll.getActualRowAt(row);
                // Casts to SybaseStorageNode2 because refreshTreeTable fills this model with the
                // tree's database nodes.
                node = (SybaseStorageNode2) databaseModel.getItem(selRow);
            }
        } else if (index == FILE_TAB) {
            int row = fileTable.getSelectedRow();
            if (row > -1) {
                int selRow = fileScroll.getActualRowAt(row);
                // Rows of the files model are the tree's file nodes, as refreshDatabaseTable
                // builds them.
                node = (SybaseStorageNode2) fileModel.getItem(selRow);
            }
        }
        return node;
    }

    /**
     * True when the selected node carries a database; false when nothing is selected.
     */
    final boolean isSelectedNodeFlagged() {
        boolean database = false;
        SybaseStorageNode2 item = getSelectedNode();
        if (item != null) {
            database = item.hasDatabase();
        }
        return database;
    }

    /**
     * True only for a selected file node.
     */
    private boolean isSelectedNodeDerived() {
        boolean file = false;
        SybaseStorageNode2 item = getSelectedNode();
        if (item != null) {
            file = item.isDataFile();
        }

        return file;
    }

    private DatabaseInfo getSelectedDatabaseInfo() {
        DatabaseInfo info = null;
        SybaseStorageNode2 item = getSelectedNode();
        if (item != null) {
            // A file row resolves to its database node, found by maxValue in treeModel; a database
            // row is used as it is.
            if (item.isDataFile()) {
                item = (SybaseStorageNode2) treeModel.get(item.maxValue);
            }
        }
        // For example, a selected file row under database sales gives the DatabaseInfo held on the
        // sales node in the tree.
        if (item != null) {
            info = item.getDatabase();
        }

        return info;
    }

    /**
     * No selected row gives null, and every caller answers null with a warning dialog.
     */
    private ColumnDefinition3 getSelectedDevice() {
        ColumnDefinition3 device = null;
        int row = deviceTable.getSelectedRow();
        if (row > -1) {
            int selRow = deviceScroll.getActualRowAt(row);
            device = (ColumnDefinition3) deviceModel.getItem(selRow);
        }

        return device;
    }

    /**
     * Same view-to-model mapping as getSelectedDevice, for the dump devices table.
     */
    private DumpDevice getSelectedDumpDevice() {
        DumpDevice device = null;
        int row = dumpTable.getSelectedRow();
        if (row > -1) {
            int selRow = dumpScroll.getActualRowAt(row);
            device = (DumpDevice) dumpModel.getItem(selRow);
        }

        return device;
    }

    /**
     * Same mapping again, for the caches table.
     */
    private CacheSettings getSelectedCache() {
        CacheSettings cache = null;
        int row = cacheTable.getSelectedRow();
        if (row > -1) {
            int selRow = cacheScroll.getActualRowAt(row);
            cache = (CacheSettings) cacheModel.getItem(selRow);
        }

        return cache;
    }

    /**
     * Only file nodes yield a FileSpec; database nodes and the other tabs give null.
     */
    private FileSpec getSelectedSubItem() {
        FileSpec item = null;
        SybaseStorageNode2 node = getSelectedNode();
        if (node != null) {
            if (node.isDataFile()) {
                item = node.getFile();
            }
        }
        return item;
    }

    /**
     * Identity indexes, e.g. a three-item list gives {0, 1, 2}.
     */
    private int[] indexArray(List items) {
        int[] indice = new int[items.size()];
        for (int i = 0; i < indice.length; i++) {
            indice[i] = i;
        }
        return indice;
    }

    private void addDatabaseToTree(String databaseName) {
        SybaseStorageNode2 node = addDatabaseNode(databaseName);

        SybaseStorageNode2 root = treeModel.getDataSource();
        // The node is found at its sorted position, e.g. adding beta to the children alpha and
        // gamma gives index 1.
        int index = root.getChildren().indexOf(node);

        List list = node.getChildren();
        Object[] children = list.toArray(new Object[list.size()]);
        int[] indexes = indexArray(list);
        // Only the single database row is announced here. The two table refreshes and the model
        // refresh below bring the file rows and the derived tables up to date.
        treeTableModel.fireTableRowsInserted(index, index);
        treeTable.expandRow(index, true);

        // The databases table and the files table are rebuilt from the tree after it has changed.
        refreshTreeTable();
        refreshDatabaseTable();
        // refresh and expandAll run last so the tree table picks up the new node and shows its
        // files.
        treeTableModel.refresh();
        treeTableModel.expandAll();
    }

    /**
     * Reloads one database after a dialog has changed it. The old node is removed and
     * addDatabaseToTree rebuilds it from a fresh query, sorting it back into place. The delete
     * event fires while the node is still in the list, at the index it held.
     */
    private void removeDatabaseFromTree(String databaseName) {
        SybaseStorageNode2 root = treeModel.getDataSource();
        SybaseStorageNode2 node = treeModel.findChildByDatabase(databaseName);
        int index = root.getChildren().indexOf(node);

        treeTableModel.fireTableRowsDeleted(index, index);
        // Removal is by object; the index is used only for the event fired just before.
        root.getChildren().remove(node);
        addDatabaseToTree(databaseName);
        // A second refresh after addDatabaseToTree, which already ends with one.
        treeTableModel.refresh();
    }

    private void refreshTreeTable() {
        ExpandableRow root = (ExpandableRow) treeTableModel.getRoot();
        // Rows of the databases table are the tree's database nodes; getSelectedNode relies on
        // that when it casts them.
        databaseModel.setList(root.getChildren());
        databaseModel.fireTableDataChanged();
    }

    private void refreshDatabaseTable() {
        ExpandableRow root = (ExpandableRow) treeTableModel.getRoot();
        // File rows are the tree's file nodes, so getSelectedDatabaseInfo can climb from a file
        // row to its database through maxValue.
        fileModel.setList(collectDatabaseChildren(root));
        fileModel.fireTableDataChanged();
    }

    /**
     * Both object tables receive the same row list; which one is visible depends on the object
     * type.
     */
    private void refreshTableTable() {
        // The device, dump device and cache tables are refilled from their last fetched lists
        // below and do not depend on the tree.
        objectIndexModel.setList(tableRows);
        objectTableModel.setList(tableRows);
    }

    private void refreshDeviceTable() {
        deviceModel.setList(deviceRows);
        deviceModel.fireTableDataChanged();
    }

    private void refreshDumpTable() {
        dumpModel.setList(dumpDeviceRows);
        dumpModel.fireTableDataChanged();
    }

    private void refreshCacheTable() {
        cacheModel.setList(cacheRows);
        cacheModel.fireTableDataChanged();
    }

    /**
     * Removes the node of the database just dropped from the tree and from both derived tables.
     */
    private void removeSelectedNode() {
        SybaseStorageNode2 node = getSelectedNode();
        // a selected file row stands for its database
        if (node != null && node.isDataFile()) {
            node = (SybaseStorageNode2) treeModel.get(node.maxValue);
        }
        // A path holding only the root, so its last component is the root itself.
        TreePath treePath = new TreePath(new Object[]{treeTableModel.getRoot()});
        ExpandableRow root = (ExpandableRow) treePath.getLastPathComponent();
        // The index is looked up among the root's children, where database nodes live; a file row
        // was already replaced by its database node above.
        int index = root.getChildren().indexOf(node);

        // As in removeDatabaseFromTree, the delete event fires while the child is still at the
        // index it held, and only then is it removed.
        treeTableModel.fireTableRowsDeleted(index, index);
        root.getChildren().remove(index);

        refreshTreeTable();
        refreshDatabaseTable();
        treeTableModel.refresh();
    }

    private void createDatabase() {
        // Create mode with no existing DatabaseInfo. On OK, the new database is queried by the
        // name the dialog reports and added at its sorted place in the tree.
        DatabasePropertiesDialog dialog = new DatabasePropertiesDialog(this.frame, profile,
                _conn, null, CommonSchemaDialog.MODE_CREATE);
        dialog.setVisible(true);
        if (dialog.isOk()) {
            addDatabaseToTree(dialog.getDatabaseName());
        }
    }

    private void alterDatabase() {
        DatabaseInfo info = getSelectedDatabaseInfo();
        if (info != null) {
            // The dialog gets a freshly queried DatabaseInfo, not the one stored on the tree node.
            // A database no longer found on the server gives the not-found warning.
            DatabaseInfo db = DatabaseInfoQuery.getDatabase(profile,
                    _conn, info._database);
            if (db != null) {
                DatabasePropertiesDialog dialog = new DatabasePropertiesDialog(this.frame, profile,
                        _conn, db, CommonSchemaDialog.MODE_ALTER);
                dialog.setVisible(true);
                if (dialog.isOk()) {
                    // removeDatabaseFromTree reloads the node under the name held by the freshly
                    // queried copy.
                    removeDatabaseFromTree(db._database);
                }
            } else {
                DialogUtils.showMessageWithTitle(this.frame, UiStrings.DATABASE_NOT_FOUND, UiStrings.EDIT_DATABASE,
                        JOptionPane.WARNING_MESSAGE);
            }
        } else {
            DialogUtils.showMessageWithTitle(this.frame, UiStrings.SELECT_DATABASE_TO_EDIT, UiStrings.EDIT_DATABASE, JOptionPane.WARNING_MESSAGE);
        }
    }

    private void dropDatabase() {
        DatabaseInfo info = getSelectedDatabaseInfo();
        if (info != null) {
            String database = info._database;
            boolean commit = true;
            // commit is false only for profiles that pass isPostgresVersion(4, VERSION_8_0_D).
            // Every drop method in this class applies the same check.
            if (profile.isPostgresVersion(4, ConnectionProfile.VERSION_8_0_D)) {
                commit = false;
            }
            // The database name fills {0}, e.g. the default text becomes "Are you sure you want to
            // DROP the Database sales?".
            String text = Messages.getFormatted("dbaTools.msgConfirmDropDatabase3", "Are you sure you want to DROP the Database {0}?",
                    database);
            int result = DialogUtils.showOptionDialog(this.frame, text, UiStrings.DROP_DATABASE, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            // Any answer other than Yes, closing the dialog included, leaves the server and the
            // tree unchanged.
            if (result == JOptionPane.YES_OPTION) {
                // quoteMarkers gives the open and close identifier quote for the profile at index
                // 0 and 1.
                String[] quotes = SqlStatementUtil.quoteMarkers(profile);
                String openQuote = quotes[0];
                String closeQuote = quotes[1];
                String separator = profile.getStatementSeparator();
                // The database drop uses the profile's statement separator. The device, dump
                // device and cache drops pass fixed separators instead.
                String sql = DatabaseScriptBuilder.dropDatabaseScript(profile, info, separator, openQuote, closeQuote, true, false);
                // The tree changes only when runStatements reports success; on failure the node
                // stays.
                if (!SqlBatchRunner.runStatements(this.frame, profile, _conn, commit, sql)) {
                    return;
                }
                removeSelectedNode();
            }
        } else {
            DialogUtils.showMessageWithTitle(this.frame, UiStrings.SELECT_DATABASE_TO_DROP, UiStrings.DROP_DATABASE, JOptionPane.WARNING_MESSAGE);
        }
    }

    private void viewDatabase() {
        DatabaseInfo info = getSelectedDatabaseInfo();
        // The properties view opens on a freshly queried copy; nothing is reloaded afterwards.
        if (info != null) {
            DatabaseInfo database = DatabaseInfoQuery.getDatabase(profile,
                    _conn, info._database);
            DatabasePropertiesDialog dialog = new DatabasePropertiesDialog(this.frame, profile, _conn,
                    database, CommonSchemaDialog.MODE_PROPERTIES);
            dialog.setVisible(true);
        } else {
            DialogUtils.showMessageWithTitle(this.frame, UiStrings.SELECT_DATABASE_TO_VIEW, UiStrings.DATABASE_PROPERTIES, JOptionPane.WARNING_MESSAGE);
        }
    }

    private void openBackupDialog() {
        // Opens the backup dialog on a freshly queried copy of the selected database; nothing is
        // reloaded afterwards.
        DatabaseInfo info = getSelectedDatabaseInfo();
        if (info != null) {
            DatabaseInfo database = DatabaseInfoQuery.getDatabase(profile,
                    _conn, info._database);
            BackupDatabaseDialog dialog = new BackupDatabaseDialog(this.frame, profile, _conn, database);
            dialog.setVisible(true);
        } else {
            DialogUtils.showMessageWithTitle(this.frame, UiStrings.SELECT_DATABASE_TO_BACKUP, UiStrings.BACKUP_DATABASE, JOptionPane.WARNING_MESSAGE);
        }
    }

    private void openDatabaseDialog() {
        // Same pattern as openBackupDialog, with the restore dialog.
        DatabaseInfo info = getSelectedDatabaseInfo();
        if (info != null) {
            DatabaseInfo database = DatabaseInfoQuery.getDatabase(profile,
                    _conn, info._database);
            SybaseRestoreDatabaseDialog dialog = new SybaseRestoreDatabaseDialog(
                    this.frame, profile, _conn, database);
            dialog.setVisible(true);
        } else {
            DialogUtils.showMessageWithTitle(this.frame, UiStrings.SELECT_DATABASE_FOR_TASK, UiStrings.DATABASE_TASK, JOptionPane.WARNING_MESSAGE);
        }
    }

    private void runDbcc() {
        DatabaseInfo info = getSelectedDatabaseInfo();
        if (info != null) {
            // Unlike alterDatabase, this dialog gets the DatabaseInfo held on the tree node, not a
            // fresh query; moveLog, checkpointDatabase and setDatabaseOnline do the same.
            DbccDialog dialog = new DbccDialog(this.frame, profile, _conn, info);
            dialog.setVisible(true);
            // After a confirmed DBCC only the device rows are reloaded; the tree is left as it is.
            if (dialog.isOk()) {
                // refresh devices
                loadDatabaseDevices();
                refreshDeviceTable();
            }
        } else {
            DialogUtils.showMessageWithTitle(this.frame, UiStrings.SELECT_DATABASE_FOR_DBCC, UiStrings.DBCC, JOptionPane.WARNING_MESSAGE);
        }
    }

    private void moveLog() {
        DatabaseInfo info = getSelectedDatabaseInfo();
        if (info != null) {
            SybaseMoveLogDialog dialog = new SybaseMoveLogDialog(this.frame, profile, _conn, info);
            dialog.setVisible(true);
            if (dialog.isOk()) {
                // moveLog, checkpointDatabase and setDatabaseOnline all reload the affected
                // database in the tree after a confirmed dialog.
                removeDatabaseFromTree(info._database);
            }
        } else {
            DialogUtils.showMessageWithTitle(this.frame, UiStrings.SELECT_DATABASE_TO_MOVE_LOG, UiStrings.MOVE_LOG, JOptionPane.WARNING_MESSAGE);
        }
    }

    private void checkpointDatabase() {
        DatabaseInfo info = getSelectedDatabaseInfo();
        if (info != null) {
            CheckpointDialog dialog = new CheckpointDialog(this.frame, profile, _conn, info);
            dialog.setVisible(true);
            if (dialog.isOk()) {
                removeDatabaseFromTree(info._database);
            }
        } else {
            DialogUtils.showMessageWithTitle(this.frame, UiStrings.SELECT_DATABASE_TO_CHECKPOINT, UiStrings.CHECKPOINT, JOptionPane.WARNING_MESSAGE);
        }
    }

    private void setDatabaseOnline() {
        DatabaseInfo info = getSelectedDatabaseInfo();
        if (info != null) {
            SybaseSetOnlineDialog dialog = new SybaseSetOnlineDialog(this.frame, profile, _conn, info);
            dialog.setVisible(true);
            if (dialog.isOk()) {
                removeDatabaseFromTree(info._database);
            }
        } else {
            DialogUtils.showMessageWithTitle(this.frame, UiStrings.SELECT_DATABASE_TO_SET_ONLINE, UiStrings.SET_ONLINE, JOptionPane.WARNING_MESSAGE);
        }
    }

    private void reinitDatabaseDevice() {
        ColumnDefinition3 device = getSelectedDevice();
        if (device != null) {
            // The question ends with the device name in single quotes followed by " ? ". On OK the
            // whole device list is fetched again.
            DbObjectDialog dialog = new DbObjectDialog(this.frame, profile, _conn, device,
                    UiStrings.REINIT_DATABASE_DEVICE,
                    UiStrings.REINIT_DEVICE_QUESTION + " '" + device.name + "' ? ");
            dialog.setVisible(true);
            if (dialog.isOk()) {
                loadDatabaseDevices();
                refreshDeviceTable();
            }
        } else {
            DialogUtils.showMessageWithTitle(this.frame, UiStrings.SELECT_DEVICE_TO_REINIT, UiStrings.REINIT_DATABASE_DEVICE, JOptionPane.WARNING_MESSAGE);
        }
    }

    private void createDatabaseDevice() {
        // Needs no selection; on OK the whole device list is fetched again rather than one row
        // being added.
        DatabaseDeviceDialog dialog = new DatabaseDeviceDialog(this.frame, profile, _conn, null,
                CommonSchemaDialog.MODE_CREATE);
        dialog.setVisible(true);
        if (dialog.isOk()) {
            loadDatabaseDevices();
            refreshDeviceTable();
        }
    }

    private void alterDatabaseDevice() {
        ColumnDefinition3 source = getSelectedDevice();
        if (source != null) {
            // The device is read again by name, so the dialog starts from the server's definition
            // rather than the table row.
            ColumnDefinition3 device = SybaseDeviceQuery.findDevice(profile, _conn, source.name);
            DatabaseDeviceDialog dialog = new DatabaseDeviceDialog(this.frame, profile, _conn, device,
                    CommonSchemaDialog.MODE_ALTER);
            dialog.setVisible(true);
            if (dialog.isOk()) {
                loadDatabaseDevices();
                refreshDeviceTable();
            }
        } else {
            DialogUtils.showMessageWithTitle(this.frame, UiStrings.SELECT_DEVICE_TO_EDIT, UiStrings.EDIT_DATABASE_DEVICE, JOptionPane.WARNING_MESSAGE);
        }
    }

    private void dropDatabaseDevice() {
        ColumnDefinition3 device = getSelectedDevice();
        if (device != null) {
            String deviceName = device.name;
            boolean commit = true;
            if (profile.isPostgresVersion(4, ConnectionProfile.VERSION_8_0_D)) {
                commit = false;
            }

            String text = Messages.getFormatted("dbaTools.msgConfirmDropDatabaseDevice", "Are you sure you want to DROP the Database Device {0}?",
                    deviceName);
            int result = DialogUtils.showOptionDialog(this.frame, text, UiStrings.DROP_DATABASE_DEVICE, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            if (result == JOptionPane.YES_OPTION) {
                String[] quotes = SqlStatementUtil.quoteMarkers(profile);
                String openQuote = quotes[0];
                String closeQuote = quotes[1];
                // GO is passed as the batch separator of the device drop script.
                String sql = DiskScriptGenerator.dropDeviceScript(profile, device, "GO", openQuote, closeQuote, true, false);
                if (!SqlBatchRunner.runStatements(this.frame, profile, _conn, commit, sql)) {
                    return;
                }
                // After a successful drop the list is fetched from the server again, so the table
                // shows what the server now holds.
                loadDatabaseDevices();
                refreshDeviceTable();
            }
        } else {
            DialogUtils.showMessageWithTitle(this.frame, UiStrings.SELECT_DEVICE_TO_DROP, UiStrings.DROP_DATABASE_DEVICE, JOptionPane.WARNING_MESSAGE);
        }
    }

    private void viewDatabaseDevice() {
        ColumnDefinition3 source = getSelectedDevice();
        if (source != null) {
            ColumnDefinition3 device = SybaseDeviceQuery.findDevice(profile, _conn, source.name);
            DatabaseDeviceDialog dialog = new DatabaseDeviceDialog(this.frame, profile, _conn, device,
                    CommonSchemaDialog.MODE_PROPERTIES);
            dialog.setVisible(true);
        } else {
            DialogUtils.showMessageWithTitle(this.frame, UiStrings.SELECT_DEVICE_TO_VIEW, UiStrings.DATABASE_DEVICE_PROPERTIES, JOptionPane.WARNING_MESSAGE);
        }
    }

    private void createDumpDevice() {
        // Needs no selection; on OK the dump device list is fetched again.
        DumpDeviceDialog dialog = new DumpDeviceDialog(this.frame, profile, _conn, null,
                CommonSchemaDialog.MODE_CREATE);
        dialog.setVisible(true);
        if (dialog.isOk()) {
            loadDumpDevices();
            refreshDumpTable();
        }
    }

    private void dropDumpDevice() {
        DumpDevice device = getSelectedDumpDevice();
        if (device != null) {
            String deviceName = device.name;
            boolean commit = true;
            if (profile.isPostgresVersion(4, ConnectionProfile.VERSION_8_0_D)) {
                commit = false;
            }

            String text = Messages.getFormatted("dbaTools.msgConfirmDropDumpDevice", "Are you sure you want to DROP the Dump Device {0}?",
                    deviceName);
            int result = DialogUtils.showOptionDialog(this.frame, text, UiStrings.DROP_DUMP_DEVICE, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            if (result == JOptionPane.YES_OPTION) {
                String[] quotes = SqlStatementUtil.quoteMarkers(profile);
                String openQuote = quotes[0];
                String closeQuote = quotes[1];
                // Here the tab-indented newline is passed in the place where the device drop
                // passes GO.
                String sql = MssqlDeviceScripts.dropDeviceScript(profile, device, "\n\t", openQuote, closeQuote, true, false);
                if (!SqlBatchRunner.runStatements(this.frame, profile, _conn, commit, sql)) {
                    return;
                }
                loadDumpDevices();
                refreshDumpTable();
            }
        } else {
            DialogUtils.showMessageWithTitle(this.frame, UiStrings.SELECT_DUMP_DEVICE_TO_DROP, UiStrings.DROP_DUMP_DEVICE, JOptionPane.WARNING_MESSAGE);
        }
    }

    private void viewDumpDevice() {
        DumpDevice source = getSelectedDumpDevice();
        if (source != null) {
            // The dump device is read again by name before the properties dialog opens.
            DumpDevice backupDevice = DumpDeviceLoader.findDumpDevice(profile, _conn, source.name);
            DumpDeviceDialog dialog = new DumpDeviceDialog(this.frame, profile, _conn, backupDevice,
                    CommonSchemaDialog.MODE_PROPERTIES);
            dialog.setVisible(true);
        } else {
            DialogUtils.showMessageWithTitle(this.frame, UiStrings.SELECT_DUMP_DEVICE_TO_VIEW, UiStrings.DUMP_DEVICE_PROPERTIES, JOptionPane.WARNING_MESSAGE);
        }
    }

    private void createCache() {
        // Needs no selection; on OK the cache list is fetched again.
        CacheDialog dialog = new CacheDialog(this.frame, profile, _conn, null,
                CommonSchemaDialog.MODE_CREATE);
        dialog.setVisible(true);
        if (dialog.isOk()) {
            loadCaches();
            refreshCacheTable();
        }
    }

    private void alterCache() {
        CacheSettings cache = getSelectedCache();
        if (cache != null) {
            // The cache is re-read by name before editing, so the dialog starts from the server's
            // current settings rather than the table row.
            cache = SqlServerMetadataLoader.loadFirstMatching(profile, _conn, cache._name, true);
            CacheDialog dialog = new CacheDialog(this.frame, profile, _conn, cache,
                    CommonSchemaDialog.MODE_ALTER);
            dialog.setVisible(true);
            if (dialog.isOk()) {
                loadCaches();
                refreshCacheTable();
            }
        } else {
            DialogUtils.showMessageWithTitle(this.frame, UiStrings.SELECT_CACHE_TO_EDIT, UiStrings.EDIT_CACHE, JOptionPane.WARNING_MESSAGE);
        }
    }

    private void dropCache() {
        CacheSettings cache = getSelectedCache();
        if (cache != null) {
            String cacheName = cache._name;
            boolean commit = true;
            if (profile.isPostgresVersion(4, ConnectionProfile.VERSION_8_0_D)) {
                commit = false;
            }

            String text = Messages.getFormatted("dbaTools.msgConfirmDropCache", "Are you sure you want to DROP the Cache {0}?",
                    cacheName);
            int result = DialogUtils.showOptionDialog(this.frame, text, UiStrings.DROP_CACHE, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            if (result == JOptionPane.YES_OPTION) {
                String[] quotes = SqlStatementUtil.quoteMarkers(profile);
                String openQuote = quotes[0];
                String closeQuote = quotes[1];
                // The unbind script gets both the tab-indented newline and GO as separators.
                String sql = CacheScriptBuilder.generateUnbindScript(profile, cache, "\n\t", "GO", openQuote, closeQuote, true, false);
                if (!SqlBatchRunner.runStatements(this.frame, profile, _conn, commit, sql)) {
                    return;
                }

                loadCaches();
                refreshCacheTable();
            }
        } else {
            DialogUtils.showMessageWithTitle(this.frame, UiStrings.SELECT_CACHE_TO_DROP, UiStrings.DROP_CACHE, JOptionPane.WARNING_MESSAGE);
        }
    }

    private void viewCache() {
        CacheSettings cache = getSelectedCache();
        if (cache != null) {
            // Uses loadFirst here, where alterCache uses loadFirstMatching with a true flag.
            cache = SqlServerMetadataLoader.loadFirst(profile, _conn, cache._name);
            CacheDialog dialog = new CacheDialog(this.frame, profile, _conn, cache,
                    CommonSchemaDialog.MODE_PROPERTIES);
            dialog.setVisible(true);
        } else {
            DialogUtils.showMessageWithTitle(this.frame, UiStrings.SELECT_CACHE_TO_VIEW, UiStrings.CACHE_PROPERTIES, JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Created on the first toolbar build and reused afterwards; the button tooltip text comes from
     * UiStrings.
     */
    private JButton getRefreshButton() {
        if (refreshButton == null) {
            ShortcutButton button = new ShortcutButton(
                    EditorResources.getIcon("MENU_REFRESH"), ACTION_REFRESH_CMD, this, UiStrings.ACTION_REFRESH);
            refreshButton = button;
        }
        return refreshButton;
    }

    private JButton getReconnectButton() {
        if (reconnectButton == null) {
            ShortcutButton button = new ShortcutButton(
                    EditorResources.getIcon("MENU_RECONNECT"), ACTION_RECONNECT_CMD, this, UiStrings.RECONNECT);
            reconnectButton = button;
        }
        return reconnectButton;
    }

    private JButton getCopyHeaderButton() {
        if (copyHeaderButton == null) {
            ShortcutButton button = new ShortcutButton(
                    EditorResources.getIcon("MENU_COPY_HEADROW"), ACTION_COPY_HEADER_CMD, this, UiStrings.COPY_HEADER_ROW);
            copyHeaderButton = button;
        }
        return copyHeaderButton;
    }

    final void applyDatabaseSelection() {
        // serverCombo has to exist here; initComponents creates it through rebuildToolbar before
        // this runs. Each model is refreshed together with its panel.
        SizeUnit unit = (SizeUnit) serverCombo.getSelectedItem();
        databaseModel.refresh(unit, databaseScroll);
        fileModel.refresh(unit, fileScroll);
        objectIndexModel.refresh(unit, objectIndexScroll);
        objectTableModel.refresh(unit, objectTableScroll);
        clearSegmentPlaceholder();
        deviceModel.refresh(unit, deviceScroll);
        cacheModel.refresh(unit, cacheScroll);
    }

    /**
     * The combo is filled with the units and given its listener only on creation, so the listener
     * is attached once.
     */
    private StrictComboBox getServerCombo() {
        if (serverCombo == null) {
            serverCombo = new StrictComboBox();
            SizeUnit.fillComboBox(serverCombo);
            // Attached after the fill, so the items added above reach no listener; later selection
            // changes do.
            serverCombo.addItemListener(new ComboChangeListener(this));
        }
        return serverCombo;
    }

    /**
     * Also runs during field initialization, while the field is still null, which is when the
     * combo is created.
     */
    private JComboBox getDatabaseSelector() {
        if (databaseCombo == null) {
            databaseCombo = new StrictComboBox();
        }
        return databaseCombo;
    }

    final JComboBox getSegmentSelector() {
        if (segmentCombo == null) {
            segmentCombo = new StrictComboBox();
        }
        return segmentCombo;
    }

    private TableCellAggregator getPlaceholderLabel() {
        if (aggregator == null) {
            JLabel placeholderLabel = new JLabel();
            aggregator = new TableCellAggregator(placeholderLabel);
        }
        return aggregator;
    }

    private void installTabListener() {
        rebuildToolbar();
        // The first toolbar is built before the listener is attached; each later tab change goes
        // through SybaseStorageManagerPanelTabsListener.
        tabs.addChangeListener(new SybaseStorageManagerPanelTabsListener(this));
    }

    final void rebuildToolbar() {
        // Read before removeAll. The index is -1 while there are no tabs, which leaves only the
        // common controls.
        int index = tabs.getSelectedIndex();
        toolBar.removeAll();
        buildCommonToolbar();
        if (index == TREE_TAB) {
            buildTreeToolbar();
            // The tree tab also gets the database buttons, through buildTreeToolbar.
            addFilterToolbar(treeFilter, toolBar);
        } else if (index == DATABASE_TAB) {
            buildDatabaseToolbar();
            addFilterToolbar(databaseFilter, toolBar);
        } else if (index == FILE_TAB) {
            // The files tab has only its filter: no action buttons, just as it has no popup menu.
            addFilterToolbar(fileFilter, toolBar);
        } else if (index == DBA_OBJECTS_TAB) {
            // The objects tab shows the database, segment and object type selectors, then the
            // filter of the object table chosen by type.
            buildSegmentToolbar();
            buildObjectToolbar();
        } else if (index == DATABASE_DEVICE_TAB) {
            buildDeviceToolbar();
            addFilterToolbar(deviceFilter, toolBar);
        } else if (index == DUMP_DEVICE_TAB) {
            buildDumpToolbar();
            addFilterToolbar(dumpFilter, toolBar);
        } else if (index == CACHE_TAB) {
            buildCacheToolbar();
            addFilterToolbar(cacheFilter, toolBar);
        }
        // Components were removed and added on a displayed container, so Swing needs revalidate
        // and repaint to lay them out again.
        toolBar.revalidate();
        toolBar.repaint();
    }

    /**
     * Always added first, so refresh, reconnect, copy and the size unit selector stay at the left
     * on every tab. A new FlowPanel is built on each rebuild, while the combo inside it is reused.
     */
    private ButtonToolBar buildCommonToolbar() {
        JButton refreshButton = getRefreshButton();
        toolBar.add(refreshButton);
        JButton reconnectButton = getReconnectButton();
        toolBar.add(reconnectButton);
        JButton copyButton = getCopyHeaderButton();
        toolBar.add(copyButton);

        toolBar.addSeparator();
        StrictComboBox combo = getServerCombo();
        FlowPanel panel = new FlowPanel();
        panel.add(new JLabel(UiStrings.SIZE_UNIT_LABEL));
        panel.add(combo);
        toolBar.add(panel);
        return toolBar;
    }

    private ButtonToolBar buildTreeToolbar() {
        toolBar.addSeparator();

        // Expand and collapse reach onShow and collapseTree through actionPerformed.
        ShortcutButton button = new ShortcutButton(EditorResources.getIcon("MENU_TREE_EXPAND"), ACTION_EXPAND_CMD, this, UiStrings.ACTION_EXPAND);
        toolBar.add(button);
        button = new ShortcutButton(EditorResources.getIcon("MENU_TREE_COLLAPSE"), ACTION_COLLAPSE_CMD, this, UiStrings.ACTION_COLLAPSE);
        toolBar.add(button);

        buildDatabaseToolbar();
        return toolBar;
    }

    /**
     * The same eight commands as the database popup menu, in the same order, with a separator
     * before DBCC.
     */
    private void buildDatabaseToolbar() {
        toolBar.addSeparator();
        ShortcutButton button = new ShortcutButton(
                EditorResources.getIcon("MENU_SCHEMA_DATABASE_NEW"),
                CREATE_DATABASE_CMD, this, UiStrings.NEW_DATABASE);
        toolBar.add(button);
        button = new ShortcutButton(
                EditorResources.getIcon("MENU_SCHEMA_DATABASE_EDIT"),
                ALTER_DATABASE_CMD, this, UiStrings.EDIT_DATABASE);
        toolBar.add(button);
        button = new ShortcutButton(
                EditorResources.getIcon("MENU_SCHEMA_DATABASE_DROP"),
                DROP_DATABASE_CMD, this, UiStrings.DROP_DATABASE);
        toolBar.add(button);

        button = new ShortcutButton(
                EditorResources.getIcon("MENU_SCHEMA_DATABASE_PROPERTIES"),
                VIEW_DATABASE_CMD, this, UiStrings.DATABASE_PROPERTIES);
        toolBar.add(button);

        toolBar.addSeparator();

        button = new ShortcutButton(
                EditorResources.getIcon("MENU_DBA_DBCC"),
                DBCC_CMD, this, UiStrings.DBCC);
        toolBar.add(button);
        button = new ShortcutButton(
                EditorResources.getIcon("MENU_DBA_MOVELOG"),
                MOVE_LOG_CMD, this, UiStrings.MOVE_LOG);
        toolBar.add(button);
        button = new ShortcutButton(
                EditorResources.getIcon("MENU_DBA_CHECKPOINT"),
                CHECKPOINT_CMD, this, UiStrings.CHECKPOINT);
        toolBar.add(button);
        button = new ShortcutButton(
                EditorResources.getIcon("MENU_DBA_SETONLINE"),
                SET_ONLINE_CMD, this, UiStrings.SET_ONLINE);
        toolBar.add(button);
    }

    private void buildDeviceToolbar() {
        toolBar.addSeparator();
        ShortcutButton button = new ShortcutButton(
                EditorResources.getIcon("MENU_SCHEMA_DBDEVICE_NEW"),
                CREATE_DATABASE_DEVICE_CMD, this, UiStrings.NEW_DATABASE_DEVICE);
        toolBar.add(button);
        // Same condition as the device menu in buildMenus, so the edit button and the edit menu
        // item appear only together.
        if (getProfile().isSybaseAseVersion(4, ConnectionProfile.VERSION_12_0_B)) {
            button = new ShortcutButton(
                    EditorResources.getIcon("MENU_SCHEMA_DBDEVICE_EDIT"),
                    ALTER_DATABASE_DEVICE_CMD, this, UiStrings.EDIT_DATABASE_DEVICE);
            toolBar.add(button);
        }
        button = new ShortcutButton(
                EditorResources.getIcon("MENU_SCHEMA_DBDEVICE_DROP"),
                DROP_DATABASE_DEVICE_CMD, this, UiStrings.DROP_DATABASE_DEVICE);
        toolBar.add(button);
        button = new ShortcutButton(
                EditorResources.getIcon("MENU_SCHEMA_DBDEVICE_PROPERTIES"),
                VIEW_DATABASE_DEVICE_CMD, this, UiStrings.DATABASE_DEVICE_PROPERTIES);
        toolBar.add(button);

        toolBar.addSeparator();
        button = new ShortcutButton(
                EditorResources.getIcon("MENU_DBA_REINITDATABASE"),
                REINIT_DATABASE_DEVICE_CMD, this, UiStrings.REINIT_DATABASE_DEVICE);
        toolBar.add(button);
    }

    private void buildSegmentToolbar() {
        toolBar.addSeparator();
        // The combos are reused on every rebuild; only their preferred size is set here.
        segmentCombo.setPreferredSize(new Dimension(150, 22));
        databaseCombo.setPreferredSize(new Dimension(150, 22));
        FlowPanel panel = new FlowPanel();
        panel.add(new JLabel(UiStrings.DATABASE_LABEL + " "));
        panel.add(databaseCombo);
        panel.add(new JLabel(UiStrings.SEGMENT_LABEL + " "));
        panel.add(segmentCombo);
        panel.add(new JLabel(UiStrings.OBJECT_TYPE_LABEL));
        panel.add(objectTypeCombo);
        toolBar.add(panel);
    }

    private void buildDumpToolbar() {
        // Create, drop and properties only, matching the dump device menu.
        toolBar.addSeparator();
        ShortcutButton button = new ShortcutButton(
                EditorResources.getIcon("MENU_SCHEMA_BACKUPDEV_NEW"),
                CREATE_DUMP_DEVICE_CMD, this, UiStrings.NEW_DUMP_DEVICE);
        toolBar.add(button);
        button = new ShortcutButton(
                EditorResources.getIcon("MENU_SCHEMA_BACKUPDEV_DROP"),
                DROP_DUMP_DEVICE_CMD, this, UiStrings.DROP_DUMP_DEVICE);
        toolBar.add(button);
        button = new ShortcutButton(
                EditorResources.getIcon("MENU_SCHEMA_BACKUPDEV_PROPERTIES"),
                VIEW_DUMP_DEVICE_CMD, this, UiStrings.DUMP_DEVICE_PROPERTIES);
        toolBar.add(button);
    }

    private void buildCacheToolbar() {
        // All four cache tasks, matching the cache menu.
        toolBar.addSeparator();
        ShortcutButton button = new ShortcutButton(
                EditorResources.getIcon("MENU_SCHEMA_CACHE_NEW"),
                CREATE_CACHE_CMD, this, UiStrings.NEW_CACHE);
        toolBar.add(button);
        button = new ShortcutButton(
                EditorResources.getIcon("MENU_SCHEMA_CACHE_EDIT"),
                ALTER_CACHE_CMD, this, UiStrings.EDIT_CACHE);
        toolBar.add(button);
        button = new ShortcutButton(
                EditorResources.getIcon("MENU_SCHEMA_CACHE_DROP"),
                DROP_CACHE_CMD, this, UiStrings.DROP_CACHE);
        toolBar.add(button);

        button = new ShortcutButton(
                EditorResources.getIcon("MENU_SCHEMA_CACHE_PROPERTIES"),
                VIEW_CACHE_CMD, this, UiStrings.CACHE_PROPERTIES);
        toolBar.add(button);
    }

    // module: database tree tab
    private void createTreeTab() {
        treeHolder = new JPanel(new BorderLayout());
        // A first root for the initial build; focusRow later clears treeModel and sets a new root.
        SybaseStorageNode2 root = new SybaseStorageNode2(-1, null, treeTableModel);
        root.setGroupName(UiStrings.DATABASES_ROOT);
        treeModel.setRoot(root);
        // First call of showTreeView, so this is where the tree table, result pane and tree layout
        // state are built.
        showTreeView(treeModel);

        // The tab shows treeHolder, which showTreeView has just filled with the result pane.
        treeTab = new ContentPane(treeHolder);
        // Tabs start out not loading; onRefreshRow switches that state per tab.
        treeTab.showContent();
        tabs.addTab(UiStrings.TREE_TAB_TITLE, EditorResources.getIcon("TAB_TREE"), treeTab);
    }

    // module: database+file table tab
    private void createDatabaseTab() {
        // Models start with a null list; focusRow fills them after the first tree fetch.
        databaseModel = new SybaseDatabaseTableModel(null);
        databaseScroll = DataTablePanel.create(
                databaseModel, true, databaseModel.getColumnModel());
        databaseTable = databaseScroll.getMainTable();
        databaseFilter = databaseScroll.getModelBundle();
        bindQuickFilter(databaseTable, databaseFilter);
        // The database popup menu from buildMenus is attached here, so buildMenus has to run
        // first.
        databaseScroll.addPopupMenu(databaseMenu);
        databaseScroll.getViewport().setBackground(Color.WHITE);

        TableRenderers.installNumericRenderers(databaseScroll);

        int[] databaseColumns = new int[]{3, 4, 6, 7, 8, 9};
        applyRenderers(databaseTable, databaseColumns);

        // Column 5 is left out of the list above and gets the percent renderer here.
        databaseTable.getColumnModel().getColumn(5).setCellRenderer(databaseRenderer);

        databaseTab = new ContentPane(databaseScroll);
        databaseTab.showContent();
        tabs.addTab(UiStrings.DATABASES_TAB_TITLE, EditorResources.getIcon("TAB_DATABASE"), databaseTab);

        // Created after the tab is added; init passes it to applyProperties.
        databaseHeaderState = new ColumnHeaderState("dbatools.sybase.storage.table.database", databaseScroll);
        databaseHeaderState.setExactMatch(false);
    }

    private void createFileTab() {
        // The files table gets no popup menu, matching its toolbar, which holds only its filter.
        fileModel = new SybaseDatabaseFilesModel(null);
        fileScroll = DataTablePanel.create(
                fileModel, true, fileModel.getColumnModel());

        fileTable = fileScroll.getMainTable();
        fileFilter = fileScroll.getModelBundle();
        bindQuickFilter(fileTable, fileFilter);
        fileScroll.getViewport().setBackground(Color.WHITE);

        TableRenderers.installNumericRenderers(fileScroll);

        // Columns 3 and 4 get defaultRenderer, and column 5 gets the percent renderer below.
        int[] fileColumns = new int[]{3, 4};
        applyRenderers(fileTable, fileColumns);

        fileTable.getColumnModel().getColumn(5).setCellRenderer(fileRenderer);

        fileTab = new ContentPane(fileScroll);
        fileTab.showContent();
        tabs.addTab(UiStrings.FILES_TAB_TITLE, EditorResources.getIcon("TAB_FILE"), fileTab);

        fileHeaderState = new ColumnHeaderState("dbatools.sybase.storage.table.databasefile", fileScroll);
        fileHeaderState.setExactMatch(false);
    }

    private void createObjectTab() {
        // object index
        objectIndexModel = new SybaseObjectIndexTableModel(null);
        objectIndexScroll = DataTablePanel.create(
                objectIndexModel, true, objectIndexModel.getColumnModel());
        objectIndexTable = objectIndexScroll.getMainTable();
        objectIndexFilter = objectIndexScroll.getModelBundle();
        bindQuickFilter(objectIndexTable, objectIndexFilter);
        TableRenderers.installNumericRenderers(objectIndexScroll);

        // The order of the listed columns does not matter, since applyRenderers sets each column
        // on its own.
        int[] objectIndexColumns = new int[]{8, 6, 7, 9};
        applyRenderers(objectIndexTable, objectIndexColumns);

        // object table
        objectTableModel = new SybaseObjectTableModel(null);
        objectTableScroll = DataTablePanel.create(
                objectTableModel, true, objectTableModel.getColumnModel());
        objectTable = objectTableScroll.getMainTable();
        objectTableFilter = objectTableScroll.getModelBundle();
        bindQuickFilter(objectTable, objectTableFilter);
        TableRenderers.installNumericRenderers(objectTableScroll);

        int[] objectTableColumns = new int[]{6, 5, 4, 7};
        applyRenderers(objectTable, objectTableColumns);

        // objectPanel starts empty; refreshObjectTab later puts one of the two object tables in
        // it.
        objectPanel = new JPanel(new BorderLayout());
        objectTab = new ContentPane(objectPanel);
        objectTab.showContent();
        tabs.addTab(UiStrings.OBJECTS_TAB_TITLE, EditorResources.getIcon("TAB_DBA_OBJECTS"), objectTab);
        objectIndexState = new ColumnHeaderState("dbatools.sybase.storage.table.objectindex", objectIndexScroll);
        objectIndexState.setExactMatch(false);
        objectTableState = new ColumnHeaderState("dbatools.sybase.storage.table.objecttable", objectTableScroll);
        objectTableState.setExactMatch(false);
    }

    private void createDeviceTab() {
        deviceModel = new SybaseDeviceTableModel(null);
        deviceScroll = DataTablePanel.create(
                deviceModel, true, deviceModel.getColumnModel());
        deviceTable = deviceScroll.getMainTable();
        deviceFilter = deviceScroll.getModelBundle();
        bindQuickFilter(deviceTable, deviceFilter);
        deviceScroll.addPopupMenu(deviceMenu);
        deviceScroll.getViewport().setBackground(Color.WHITE);

        TableRenderers.installNumericRenderers(deviceScroll);

        int[] deviceColumns = new int[]{1, 2};
        applyRenderers(deviceTable, deviceColumns);

        // The device table's percent column is 3, not 5 as in the database and file tables.
        deviceTable.getColumnModel().getColumn(3).setCellRenderer(deviceRenderer);

        deviceTab = new ContentPane(deviceScroll);
        deviceTab.showContent();
        tabs.addTab(UiStrings.DATABASE_DEVICES_TAB_TITLE, EditorResources.getIcon("TAB_DATABASEDEVICES"), deviceTab);

        deviceState = new ColumnHeaderState("dbatools.sybase.storage.table.databasedevice", deviceScroll);
        deviceState.setExactMatch(false);
    }

    private void createDumpTab() {
        dumpModel = new DumpDeviceModel(null);
        dumpScroll = DataTablePanel.create(
                dumpModel, true, dumpModel.getColumnModel());
        dumpTable = dumpScroll.getMainTable();
        dumpFilter = dumpScroll.getModelBundle();
        bindQuickFilter(dumpTable, dumpFilter);
        // The dump devices table gets only the numeric renderers, with no call to applyRenderers.
        TableRenderers.installNumericRenderers(dumpScroll);
        dumpScroll.addPopupMenu(dumpMenu);
        dumpScroll.getViewport().setBackground(Color.WHITE);

        dumpTab = new ContentPane(dumpScroll);
        dumpTab.showContent();
        tabs.addTab(UiStrings.DUMP_DEVICES_TAB_TITLE, EditorResources.getIcon("TAB_DUMPDEVICES"), dumpTab);

        dumpState = new ColumnHeaderState("dbatools.sybase.storage.table.dumpdevice", dumpScroll);
    }

    private void createCacheTab() {
        cacheModel = new SybaseCacheTableModel(null);
        cacheScroll = DataTablePanel.create(
                cacheModel, true, cacheModel.getColumnModel());
        cacheTable = cacheScroll.getMainTable();
        cacheFilter = cacheScroll.getModelBundle();
        bindQuickFilter(cacheTable, cacheFilter);
        TableRenderers.installNumericRenderers(cacheScroll);
        // Columns 3 to 5 get defaultRenderer; the cache table has no percent column.
        int[] cacheColumns = new int[]{3, 4, 5};
        applyRenderers(cacheTable, cacheColumns);
        cacheScroll.addPopupMenu(cacheMenu);
        cacheScroll.getViewport().setBackground(Color.WHITE);

        cacheTab = new ContentPane(cacheScroll);
        cacheTab.showContent();
        tabs.addTab(UiStrings.CACHES_TAB_TITLE, EditorResources.getIcon("TAB_CACHES"), cacheTab);

        cacheState = new ColumnHeaderState("dbatools.sybase.storage.table.cache", cacheScroll);
        cacheState.setExactMatch(false);
    }

    /**
     * Every listed column gets defaultRenderer; each caller sets its percent column separately.
     */
    private void applyRenderers(JTable table, int[] columns) {
        Object renderer = null;
        for (int col : columns) {
            table.getColumnModel().getColumn(col).setCellRenderer(defaultRenderer);
        }
    }

    protected void initComponents() {
        // No tab exists yet when this runs, so getSelectedIndex() is -1 and rebuildToolbar adds
        // only the common controls. That call also creates refreshButton, reconnectButton,
        // copyHeaderButton and serverCombo. setBusy and showTreeView later use them without null
        // checks.
        installTabListener();
        sizeFormat = new DecimalFormat("00.00");
        // treeModel has to exist before createTreeTab, which sets its root and hands it to
        // showTreeView.
        treeModel = new DatabaseTree();
        // The menus must exist before the tab builders call setPopupMenu, otherwise those tables
        // get null popups.
        buildMenus();

        // The order of these create calls sets the tab indexes and must match TREE_TAB through
        // CACHE_TAB.
        createTreeTab();
        createDatabaseTab();
        createFileTab();
        createObjectTab();

        createDeviceTab();
        createDumpTab();
        createCacheTab();

        // This needs every table model and scroll pane built above, because it passes the selected
        // size unit to each of them.
        applyDatabaseSelection();
        // These bindings apply to the whole panel while any descendant has focus. F5 maps to
        // refresh, Ctrl+= and Ctrl+- to the expand and collapse actions, and F3 to alternatesize.
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("F5"), "refresh");
        // F5 runs RefreshAllAction, which holds this panel.
        getActionMap().put("refresh", new RefreshAllAction(this));

        // expand/collapse tree keys
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_EQUALS, InputEvent.CTRL_MASK, false), "expand");
        // Ctrl+= runs RunCommandAction and Ctrl+- runs CollapseTreeAction, both holding this
        // panel.
        getActionMap().put("expand", new RunCommandAction(this));
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_MINUS, InputEvent.CTRL_MASK, false), "collapse");
        getActionMap().put("collapse", new CollapseTreeAction(this));

        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("F3"), "alternatesize");
        getActionMap().put("alternatesize", new ConnectionToolPanelAlternateSizeAction(this));

        // objectTypeCombo is filled during field initialization, before its listener is added
        // here, so that initial fill reaches no listener.
        getDatabaseSelector().addItemListener(new SybaseStorageManagerPanelDatabaseComboListener(this));
        // The database and segment combos get their listeners only now, after the field
        // initializers created them empty.
        getSegmentSelector().addItemListener(new SelectionStateListener(this));
        objectTypeCombo.addItemListener(new ModeItemListener(this));

        // Toolbar along the top and the tab pane filling the rest.
        this.setLayout(new BorderLayout());
        this.add(toolBar, BorderLayout.NORTH);
        this.add(tabs, BorderLayout.CENTER);
    }

    /**
     * Walks every node under parent depth-first. For each node visited it fires an insert event
     * for row 0, refreshes the model and expands row 0 of the tree table, then recurses into the
     * children; the tree argument is only passed along.
     */
    public void populateTree(JTree tree, TreePath parent) {
        SybaseStorageNode2 node = (SybaseStorageNode2) parent.getLastPathComponent();
        TreePath path = parent.getParentPath();
        Object parentNode = null;
        if (path != null) {
            Object[] objects = path.getPath();
        } else {
            Object[] objects = parent.getPath();
        }
        treeTableModel.fireTableRowsInserted(0, 0);
        treeTableModel.refresh();
        treeTable.expandRow(0, true);

        if (node.getChildren().size() >= 0) {
            for (Object element : node.getChildren()) {
                SybaseStorageNode2 n = (SybaseStorageNode2) element;
                TreePath child = parent.pathByAddingChild(n);
                populateTree(tree, child);
            }
        }
    }

    public void expandAll(JTree tree, boolean expand) {
        SybaseStorageNode2 root = (SybaseStorageNode2) tree.getModel().getRoot();
        // Starts the recursion at the model root of the given JTree; every node in that tree must
        // be a SybaseStorageNode2.
        expandAll(tree, new TreePath(root), expand);
    }

    /**
     * Depth-first: children are handled before their parent, and the root itself is never expanded
     * or collapsed.
     */
    private void expandAll(JTree tree, TreePath parent, boolean expand) {
        SybaseStorageNode2 node = (SybaseStorageNode2) parent.getLastPathComponent();
        if (node.getChildren().size() >= 0) {
            for (Object element : node.getChildren()) {
                SybaseStorageNode2 n = (SybaseStorageNode2) element;
                TreePath path = parent.pathByAddingChild(n);
                expandAll(tree, path, expand);
            }

        }
        if (node != tree.getModel().getRoot()) {
            if (expand) {
                tree.expandPath(parent);
            } else {
                tree.collapsePath(parent);
            }
        }
    }

    @Override
    public void onShow() {
        // Also the handler of the expand toolbar command.
        treeTable.expandAll();
    }

    @Override
    public void collapseTree() {
        // Also the handler of the collapse toolbar command.
        treeTable.collapseAll();
    }

    @Override
    public void onPanelHidden() {
        // Hands the size unit combo to SizeUnit.release when the panel is hidden.
        SizeUnit.release(serverCombo);
    }

    public void copyHeaderRowCount() {
        // Works on the visible tab's table. On the objects tab the table depends on the object
        // type, so scroll can be null there.
        int index = tabs.getSelectedIndex();
        if (index == TREE_TAB) {
            // The tree tab has a result pane rather than a DataTablePanel, so it uses a separate
            // call.
            TableRenderers.analyzeQuery(resultPane);
        } else {
            DataTablePanel scroll = null;
            switch (index) {
                case DATABASE_TAB:
                    scroll = databaseScroll;
                    break;

                case FILE_TAB:
                    scroll = fileScroll;
                    break;

                case DBA_OBJECTS_TAB:
                    scroll = getSelectedObjectTable();
                    break;

                case DUMP_DEVICE_TAB:
                    scroll = dumpScroll;
                    break;

                case DATABASE_DEVICE_TAB:
                    scroll = deviceScroll;
                    break;

                case CACHE_TAB:
                    scroll = cacheScroll;
                    break;
            }
            TableRenderers.analyzeTableQuery(scroll);
        }
    }

    private DataTablePanel getSelectedObjectTable() {
        DataTablePanel scroll = null;

        // Table kinds are checked before index kinds here, while buildObjectToolbar and
        // refreshObjectTab check index first; no kind is both, so the choice is the same.
        if (isTableType())
            scroll = objectTableScroll;
        else if (isIndexType())
            scroll = objectIndexScroll;
        return scroll;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        // Commands are compared with equals. An unknown command matches no branch and is ignored.
        String command = evt.getActionCommand();
        if (command.equals(ACTION_REFRESH_CMD)) {
            // refreshAll is inherited and reloads through the same per-tab refresh.
            refreshAll();
        } else if (command.equals(ACTION_RECONNECT_CMD)) {
            // promptReconnect is inherited; the panel does nothing else on this command.
            promptReconnect();
        } else if (command.equals(ACTION_COPY_HEADER_CMD)) {
            copyHeaderRowCount();
        } else if (command.equals(ACTION_EXPAND_CMD)) {
            onShow();
        } else if (command.equals(ACTION_COLLAPSE_CMD)) {
            collapseTree();
        } else if (command.equals(CREATE_DATABASE_CMD)) {
            createDatabase();
        } else if (command.equals(ALTER_DATABASE_CMD)) {
            alterDatabase();
        } else if (command.equals(DROP_DATABASE_CMD)) {
            dropDatabase();
        } else if (command.equals(VIEW_DATABASE_CMD)) {
            viewDatabase();
        } else if (command.equals(DBCC_CMD)) {
            runDbcc();
        } else if (command.equals(MOVE_LOG_CMD)) {
            moveLog();
        } else if (command.equals(SET_ONLINE_CMD)) {
            setDatabaseOnline();
        } else if (command.equals(CHECKPOINT_CMD)) {
            checkpointDatabase();
        } else if (command.equals(CREATE_DATABASE_DEVICE_CMD)) {
            createDatabaseDevice();
        } else if (command.equals(ALTER_DATABASE_DEVICE_CMD)) {
            alterDatabaseDevice();
        } else if (command.equals(DROP_DATABASE_DEVICE_CMD)) {
            dropDatabaseDevice();
        } else if (command.equals(VIEW_DATABASE_DEVICE_CMD)) {
            viewDatabaseDevice();
        } else if (command.equals(REINIT_DATABASE_DEVICE_CMD)) {
            reinitDatabaseDevice();
        } else if (command.equals(CREATE_DUMP_DEVICE_CMD)) {
            createDumpDevice();
        } else if (command.equals(DROP_DUMP_DEVICE_CMD)) {
            dropDumpDevice();
        } else if (command.equals(VIEW_DUMP_DEVICE_CMD)) {
            viewDumpDevice();
        } else if (command.equals(CREATE_CACHE_CMD)) {
            createCache();
        } else if (command.equals(ALTER_CACHE_CMD)) {
            alterCache();
        } else if (command.equals(DROP_CACHE_CMD)) {
            dropCache();
        } else if (command.equals(VIEW_CACHE_CMD)) {
            viewCache();
        }
    }

    @Override
    public String getDisplayName() {
        return UiStrings.STORAGE_TITLE;
    }

    @Override
    public Icon getIcon() {
        return EditorResources.getIcon("TAB_DBA_STORAGE");
    }

    @Override
    public void refresh() {
    }

    @Override
    public void setProperties(Properties properties) {
    }

    private void applyProperties() {
        // Hands the shared Properties to the saveProperties method of each header state. The tree
        // state takes part only once showTreeView has created it.
        Properties properties = ProductSettings.getProperties();
        if (treeProperties != null)
            treeProperties.saveProperties(properties);
        databaseHeaderState.saveProperties(properties);
        fileHeaderState.saveProperties(properties);
        objectIndexState.saveProperties(properties);
        objectTableState.saveProperties(properties);
        deviceState.saveProperties(properties);
        dumpState.saveProperties(properties);
        cacheState.saveProperties(properties);
    }

    /**
     * This only updates the object from ProductSettings.getProperties(); unlike saveSizeUnit, it does
     * not call ProductSettings.saveSettings.
     */
    private void saveProperties() {
        // Calls loadProperties on each state with the same Properties object; queryState runs this
        // before closing the connection.
        Properties properties = ProductSettings.getProperties();
        if (treeProperties != null)
            treeProperties.loadProperties(properties);
        databaseHeaderState.loadProperties(properties);
        fileHeaderState.loadProperties(properties);
        objectIndexState.loadProperties(properties);
        objectTableState.loadProperties(properties);
        deviceState.loadProperties(properties);
        dumpState.loadProperties(properties);
        cacheState.loadProperties(properties);
    }

    private boolean isTableType() {
        DbObjectKind type = StorageObjectTypes.getObjectType(objectTypeCombo);
        boolean table = false;
        try {
            // A null type makes the enum switch throw NullPointerException, and the catch turns
            // that into false.
            switch (type) {
                // All three table kinds, all, user and system, count as table types.
                case TABLE_ALL:
                case TABLE_USER:
                case TABLE_SYSTEM:
                    table = true;
                    break;
            }
        } catch (Exception e) {
        }
        return table;
    }

    private boolean isIndexType() {
        DbObjectKind type = StorageObjectTypes.getObjectType(objectTypeCombo);
        boolean index = false;
        try {
            // As in isTableType, a null type ends up as false.
            switch (type) {
                // INDEX is the only kind that counts as an index type.
                case INDEX:

                    index = true;
                    break;
            }
        } catch (Exception e) {
        }
        return index;
    }

    private void buildObjectToolbar() {
        // filter stays null when the object type is neither a table nor an index kind.
        FilterableTableField filter = null;
        if (isIndexType())
            filter = objectIndexFilter;
        else if (isTableType())
            filter = objectTableFilter;

        addFilterToolbar(filter, toolBar);
    }

    private void refreshObjectTab() {
        // Exactly one of the two object tables is shown, chosen by object type; for any other type
        // the panel stays empty.
        objectPanel.removeAll();
        if (isIndexType()) {
            objectPanel.add(objectIndexScroll);
        } else if (isTableType()) {
            objectPanel.add(objectTableScroll);
        }
        // revalidate and repaint are needed because a child was removed and added on a panel that
        // may be on screen.
        objectPanel.revalidate();
        objectPanel.repaint();
    }

    final void refreshObjectView() {
        // The toolbar is rebuilt first, so its filter matches the table shown next.
        rebuildToolbar();
        refreshObjectTab();
    }
}
