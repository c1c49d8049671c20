/*
 * Shows the storage of one database connection in a tree tab plus database, file, object and
 * backup-device tabs, and runs database and backup-device actions from the toolbar, popup menus
 * and key bindings. The superclass drives loading through countRows, selectRow and focusRow,
 * treating each tab index as a row. For TREE_TAB, selectRow queries the databases, their storage
 * sizes and the backup devices, and focusRow rebuilds the ObjectTree and copies its nodes into the
 * database and file tables. Those two tables hold the tree root's StorageTreeNode objects, so they
 * are rebuilt from the tree after every node is added, reloaded or removed. actionPerformed maps
 * command strings to show* methods, and each of these opens a dialog and, on confirmation, updates
 * nodes or backup rows.
 */
package app.ui;

import com.jidesoft.grid.ExpandableRow;
import com.jidesoft.grid.FilterableTableModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.tree.TreePath;

/**
 * Storage panel with five tabs: tree, databases, files, objects and backup devices. The superclass
 * calls selectRow to fetch data and focusRow to fill the views, once per tab index. The tab index
 * doubles as the superclass's "row" number.
 */
public class MssqlStorageManagerPanel extends AbstractRendererSetup

    implements ActionListener
{
    /**
     * These indices must match the order of the addTab calls in initComponents.
     */
    public static final int TREE_TAB = 0;
    public static final int DATABASE_TAB = 1;
    public static final int FILE_TAB = 2;
    public static final int OBJECT_TAB = 3;
    public static final int BACKUP_TAB = 4;

    /**
     * getObjectNames returns this shared static array, which starts out empty.
     */
    private static TableSpec2[] objectNames = new TableSpec2[0];
    /**
     * This is always the first item of databaseCombo. getSelectedDatabaseName maps it to null,
     * meaning no single database is chosen.
     */
    private static final String ALL_DATABASES = Labels.ALL_DATABASES;

    /**
     * Buttons and menu items carry these command strings, and actionPerformed matches them with
     * equals, so every value must stay distinct.
     */
    private static final String REFRESH_COMMAND = "REFRESH";
    private static final String RECONNECT_COMMAND = "RECONNECT";
    private static final String COPY_HEADER_ROWCOUNT_COMMAND = "COPY_ALL_HEADER_ROWCOUNT";
    private static final String EXPAND_ALL_COMMAND = "EXPAND_ALL";
    private static final String COLLAPSE_ALL_COMMAND = "COLLAPSE_ALL";

    private static final String CREATE_DATABASE_COMMAND = "CREATE_DATABASE";
    private static final String ALTER_DATABASE_COMMAND = "ALTER_DATABASE";
    private static final String DROP_DATABASE_COMMAND = "DROP_DATABASE";
    private static final String VIEW_DATABASE_COMMAND = "VIEW_DATABASE";

    private static final String CREATE_DATABASE_FILE_COMMAND = "CREATE_DATABASEFILE";
    private static final String ALTER_DATABASE_FILE_COMMAND = "ALTER_DATABASEFILE";
    private static final String VIEW_DATABASE_FILE_COMMAND = "VIEW_DATABASEFILE";

    private static final String CREATE_BACKUP_COMMAND = "CREATE_BACKUP";
    private static final String DROP_BACKUP_COMMAND = "DROP_BACKUP";
    private static final String VIEW_BACKUP_COMMAND = "VIEW_BACKUP";
    
    private static final String BACKUP_DATABASE_COMMAND = "BACKUP_DATABASE";
    private static final String RESTORE_DATABASE_COMMAND = "RESTORE_DATABASE";
    private static final String ATTACH_COMMAND = "ATTACH";
    private static final String DETACH_COMMAND = "DETACH";
    private static final String DBCC_COMMAND = "DBCC";
    private static final String UPDATE_STATS_COMMAND = "UPDATE_STATS";
    
    private static final String CHECKPOINT_COMMAND = "CHECKPOINT";
    private static final String SHRINK_COMMAND = "SHRINK";
    private static final String SET_ONLINE_COMMAND = "SET_ONLINE";

    /**
     * All eight renderers are built with the same constructor argument. createTables and
     * setTreeModel give the size, usage and free columns of the tree, database and file tables
     * their own instances.
     */
    private PercentCellRenderer defaultRenderer = 
        new PercentCellRenderer(95);

    private PercentCellRenderer treeSizeRenderer = 
        new PercentCellRenderer(95);

    private PercentCellRenderer treeUsageRenderer = 
        new PercentCellRenderer(95);

    private PercentCellRenderer treeFreeRenderer = 
        new PercentCellRenderer(95);

    private PercentCellRenderer databaseSizeRenderer = 
        new PercentCellRenderer(95);

    private PercentCellRenderer databaseUsageRenderer = 
        new PercentCellRenderer(95);

    private PercentCellRenderer databaseFreeRenderer = 
        new PercentCellRenderer(95);

    private PercentCellRenderer fileSizeRenderer = 
        new PercentCellRenderer(95);

    /**
     * applyRenderer shares this one instance across the plain numeric columns of the database,
     * file, index and object tables and the tree view.
     */
    SybaseStorageRoot storageRoot = new SybaseStorageRoot();

    private DecimalFormat sizeFormat;

    /**
     * Every StorageTreeNode is registered here. getSelectedDatabase and removeSelectedNode look up
     * a file node's database with treeModel.get(node.maxValue), and removeDatabaseNode finds nodes
     * by name through findByDatabase.
     */
    ObjectTree treeModel;
    /**
     * Only setTreeModel assigns this. Until then it is null, so the root node built in
     * initComponents receives a null model.
     */
    ObjectTreeModel treeTableModel;
    /**
     * This stays null until the first setTreeModel call, and that null is how setTreeModel tells
     * first-time setup from a later source swap.
     */
    FilterableResultTable objectTree;
    ResultScrollPane resultPane;

    private TreeTableProperties treeTableProperties;

    private FilterableTableModel displayModel = null;
    private FilterableTableField treeFilter;

    private SearchOverlayPanel treeOverlay;
    private SearchOverlayPanel databaseOverlay;
    private SearchOverlayPanel fileOverlay;
    private SearchOverlayPanel objectOverlay;
    private SearchOverlayPanel backupOverlay;

    /**
     * selectRow fills this on the tree tab's loading pass. focusRow and refreshDatabaseSelector
     * read it, and it is null before the first load.
     */
    private ArrayList databaseList;
    /**
     * selectRow sets this for the objects tab, to null when no single database or no object type
     * is chosen. focusRow hands the same list to both the index and object models.
     */
    private ArrayList objectList;
    private ArrayList backupList;

    private boolean initialized = false;
    private boolean refreshing = false;
    private boolean filtering = false;
    private boolean sorting = false;

    private JPanel treePanel;

    private DatabaseListModel databaseModel;
    private JTable databaseTable = null;
    private DataTablePanel databaseScrollPane = null;
    private FilterableTableField databaseFilter;

    private DatabaseFileTableModel fileModel;
    private JTable databaseFileTable = null;
    private DataTablePanel databaseFileScrollPane = null;
    private FilterableTableField fileFilter;

    private ObjectIndexTableModel2 indexModel;
    private JTable indexTable;
    private DataTablePanel indexScrollPane;
    private FilterableTableField indexFilter;
    
    private MssqlObjectTableModel objectModel;
    private JTable objectTable;
    private DataTablePanel objectScrollPane;
    private FilterableTableField objectFilter;


    private SqlServerBackupTableModel backupModel;
    private JTable backupTable = null;
    private DataTablePanel backupScrollPane = null;
    private FilterableTableField backupFilter;

    private JSplitPane detailSplitPane;
    /**
     * adjustDetailDivider sets this after its first run, so the divider is moved only on the first
     * visit to the backup tab. A position the user later drags to is kept.
     */
    private boolean detailAdjusted;
    private BackupDetailTableModel backupDetailModel;
    private JTable backupDetailTable;
    private DataTablePanel backupDetailScrollPane;

    private ColumnHeaderState databaseColumnState;
    private ColumnHeaderState fileColumnState;
    private ColumnHeaderState indexColumnState;
    private ColumnHeaderState objectColumnState;
    private ColumnHeaderState backupColumnState;
    private ColumnHeaderState backupDetailColumnState;

    private WrappingPopupMenu dataFileMenu;
    WrappingPopupMenu databaseMenu;
    private WrappingPopupMenu backupMenu;

    /**
     * There is one toolbar instance, and updateToolBar clears and refills it on every tab change.
     */
    private ButtonToolBar toolBar = new ButtonToolBar();
    private JButton refreshButton = null;
    private JButton reconnectButton = null;
    private JButton copyHeaderButton = null;
    /**
     * getDatabaseSelector creates this lazily, on first use rather than at construction.
     */
    StrictComboBox sizeUnitCombo = null;
    /**
     * Holds ALL_DATABASES followed by the sorted database names. selectRow reads it for the
     * objects tab to decide which database to query.
     */
    private StrictComboBox databaseCombo = new StrictComboBox();
    private StrictComboBox objectTypeCombo = StorageObjectTypes.buildTypeOptions();
    private JPanel objectPanel;
    boolean updatingCombo;

    /**
     * openConnection is called before init, because init ends with refreshRows, which runs the tab
     * queries on _conn.
     */
    public MssqlStorageManagerPanel(ConnectionProfile connectionProfile)
    {
        super(false, true);
        openConnection(connectionProfile);
        init();
    }

    /**
     * Uses the given connection through attach instead of opening a new one, then runs the same
     * init.
     */
    public MssqlStorageManagerPanel(ConnectionProfile connectionProfile,
        Connection connection)
    {
        super(false, true);
        attach(connectionProfile, connection);
        init();
    }

    /**
     * attachShared receives the shared flag together with the connection before init runs.
     */
    public MssqlStorageManagerPanel(ConnectionProfile connectionProfile,
        Connection connection, boolean shared)
    {
        super(false, true);
        attachShared(connectionProfile, connection, shared);

        init();
    }

    /**
     * The order matters. Tables wrap the models, and column states wrap the tables' scroll panes.
     * initComponents creates sizeUnitCombo, which loadSizeSetting needs. Listeners are added only
     * after the stored size unit is applied.
     */
    private void init()
    {
        createModels();
        createTables();
        createColumnStates();
        initComponents();
        // This first call runs after the column states and the tree properties exist, and before
        // the stored size unit is applied.
        loadSettings();
        loadSizeSetting();
        initListeners();
        // The second call runs after the listeners are in place, so any change it causes reaches
        // them.
        loadSettings();
        // refreshRows starts the superclass's load pass over the indices from allRowIndices.
        // countRows reports tabs.getTabCount(), which is five once initComponents has added the
        // tabs.
        refreshRows(allRowIndices());
    }


    /**
     * Every model starts with a null list. Rows arrive later through setList in focusRow,
     * refreshDatabaseTable, refreshFileTable and selectRow for the backup devices.
     */
    protected void createModels()
    {
        databaseModel = new DatabaseListModel(null);
        fileModel = new DatabaseFileTableModel(null);
        indexModel = new ObjectIndexTableModel2(null);
        objectModel = new MssqlObjectTableModel(null);
        backupModel = new SqlServerBackupTableModel(null);
        backupDetailModel = new BackupDetailTableModel(null);
    }

    /**
     * Each table is built by DataTablePanel.create from its model. The panel supplies the JTable
     * and its filter field, and bindQuickFilter links the two. The column renderers below are set
     * after installNumericRenderers, so they are the last ones applied to those columns.
     */
    protected void createTables()
    {
        databaseScrollPane =
            DataTablePanel.create(databaseModel,
                true, databaseModel.getColumnModel());
        databaseTable = databaseScrollPane.getMainTable();
        databaseFilter = databaseScrollPane.getModelBundle();
        bindQuickFilter(databaseTable, databaseFilter);

        TableRenderers.installNumericRenderers(databaseScrollPane);

        // Column indices refer to the database model's column layout. Columns 6 to 8 get dedicated
        // renderers, and the listed columns share the storage root renderer.
        TableColumnModel dbr = databaseTable.getColumnModel();
        dbr.getColumn(6).setCellRenderer(databaseSizeRenderer);
        dbr.getColumn(7).setCellRenderer(databaseUsageRenderer);
        dbr.getColumn(8).setCellRenderer(databaseFreeRenderer);
        int[] databaseRenderers =
            new int[] { 4, 5, 9, 10, 11, 12, 13, 14, 15 };
        // Every listed column of the database table gets the shared storageRoot renderer.
        applyDefaultRenderer(databaseTable, databaseRenderers);

        databaseFileScrollPane =
            DataTablePanel.create(fileModel,
                true, fileModel.getColumnModel());
        databaseFileTable = databaseFileScrollPane.getMainTable();
        fileFilter = databaseFileScrollPane.getModelBundle();
        bindQuickFilter(databaseFileTable, fileFilter);

        TableRenderers.installNumericRenderers(databaseFileScrollPane);

        // This local shadows the fileModel field. From here on, fileModel means the file table's
        // column model.
        TableColumnModel fileModel = databaseFileTable.getColumnModel();
        TableColumn fsc = fileModel.getColumn(6);

        fsc.setCellRenderer(fileSizeRenderer);

        int[] databaseFileRenderers = 
            new int[] { 4, 5 };
        // On the file table only columns 4 and 5 share storageRoot. Column 6 has fileSizeRenderer.
        applyDefaultRenderer(databaseFileTable, databaseFileRenderers);

        indexScrollPane =
            DataTablePanel.create(indexModel,
                true, indexModel.getColumnModel());
        indexTable = indexScrollPane.getMainTable();
        indexFilter = indexScrollPane.getModelBundle();
        bindQuickFilter(indexTable, indexFilter);

        TableRenderers.installNumericRenderers(indexScrollPane);

        int[] indexRenderers = new int[] { 7, 6, 8 };
        // The index table has no dedicated percent renderers. Columns 6, 7 and 8 share
        // storageRoot.
        applyDefaultRenderer(indexTable, indexRenderers);
        
        objectScrollPane =
            DataTablePanel.create(objectModel,
                true, objectModel.getColumnModel());
        objectTable = objectScrollPane.getMainTable();
        objectFilter = objectScrollPane.getModelBundle();
        bindQuickFilter(objectTable, objectFilter);

        TableRenderers.installNumericRenderers(objectScrollPane);

        int[] objectRenderers = new int[] { 4, 2, 3, 5 };
        // The object table's columns 2 to 5 share storageRoot. The backup table below gets only
        // the numeric renderers.
        applyDefaultRenderer(objectTable, objectRenderers);
        backupScrollPane =
            DataTablePanel.create(backupModel,
                true, backupModel.getColumnModel());
        backupTable = backupScrollPane.getMainTable();
        backupFilter = backupScrollPane.getModelBundle();
        bindQuickFilter(backupTable, backupFilter);

        TableRenderers.installNumericRenderers(backupScrollPane);

        // The detail table gets no quick filter and no column renderers. It only shows the rows
        // loaded by loadBackupDetails.
        backupDetailScrollPane =
            DataTablePanel.create(backupDetailModel,
                true, backupDetailModel.getColumnModel());
        backupDetailTable = backupDetailScrollPane.getMainTable();

        TableRenderers.installNumericRenderers(backupDetailScrollPane);

    }
    /**
     * Each ColumnHeaderState gets a settings key and the panel whose columns it tracks, so it
     * needs the scroll panes from createTables. Exact matching is turned off for all states except
     * the two backup ones.
     */
    private void createColumnStates()
    {
        databaseColumnState =
            new ColumnHeaderState("dbatools.sqlserver.storage.table.database",
                databaseScrollPane);
        databaseColumnState.setExactMatch(false);
        fileColumnState =
            new ColumnHeaderState("dbatools.sqlserver.storage.table.databasefile",
                databaseFileScrollPane);
        fileColumnState.setExactMatch(false);
        indexColumnState =
            new ColumnHeaderState("dbatools.sqlserver.storage.table.objectindex",
                indexScrollPane);
        indexColumnState.setExactMatch(false);
        
        objectColumnState =
            new ColumnHeaderState("dbatools.sqlserver.storage.table.objecttable",
                objectScrollPane);
        objectColumnState.setExactMatch(false);
        backupColumnState =
            new ColumnHeaderState("dbatools.sqlserver.storage.table.backup",
                backupScrollPane);
        backupDetailColumnState =
            new ColumnHeaderState("dbatools.sqlserver.storage.table.backupdetail",
                backupDetailScrollPane);
    }
    /**
     * This is a shorthand for applyRenderer with the shared storageRoot renderer.
     */
    private void applyDefaultRenderer(JTable table, int[] cols)
    {
        applyRenderer(table, cols, storageRoot);
    }


    public static TableSpec2[] getObjectNames()
    {
        return objectNames;
    }

    /**
     * The selection is stored under the same key loadSizeSetting reads, and then the settings
     * store is written.
     */
    final void saveSizeSetting()
    {
        SizeUnit.saveSelection(sizeUnitCombo, "dbatools.sqlserver.storage.sizebytes");
        SettingsStore.saveProperties();
    }

    /**
     * "MB" is passed as the fallback for when no unit is stored under the key. The combo must
     * already exist, which initComponents ensures through initToolBar.
     */
    private void loadSizeSetting()
    {
        SizeUnit.loadSelection
            (sizeUnitCombo, "dbatools.sqlserver.storage.sizebytes", "MB");
    }

    /**
     * The superclass calls this per tab while it loads. MODE_LOAD switches that tab's overlay to
     * showSearching, and MODE_RELOAD switches it back to showDiagram. Any other mode leaves the
     * overlay as it is.
     */
    @Override
    public void onRefreshRow(int row, int mode)
    {

        if (mode == MODE_LOAD)
        {
            showTabLeft(row);
        }
        else if (mode == MODE_RELOAD)
        {
            showTabRight(row);
        }
    }
    /**
     * A tab index outside 0 to 4 matches no case and changes nothing.
     */
    public void showTabLeft(int tab)
    {
        switch (tab)
        {

            case TREE_TAB:
                treeOverlay.showSearching();
                break;

            case DATABASE_TAB:
                databaseOverlay.showSearching();
                break;

            case FILE_TAB:
                fileOverlay.showSearching();
                break;

            case OBJECT_TAB:
                objectOverlay.showSearching();
                break;

            case BACKUP_TAB:
                backupOverlay.showSearching();
                break;
        }
    }

    /**
     * This mirrors showTabLeft. initComponents also starts each overlay with showDiagram.
     */
    public void showTabRight(int tab)
    {
        switch (tab)
        {

            case TREE_TAB:
                treeOverlay.showDiagram();
                break;

            case DATABASE_TAB:
                databaseOverlay.showDiagram();
                break;

            case FILE_TAB:
                fileOverlay.showDiagram();
                break;

            case OBJECT_TAB:
                objectOverlay.showDiagram();
                break;

            case BACKUP_TAB:
                backupOverlay.showDiagram();
                break;
        }
    }
    /**
     * After the superclass finishes a load pass, only the tab pane is repainted. The data was
     * already placed by focusRow.
     */
    @Override
    public void onRowsRefreshed()
    {
        tabs.repaint();
    }

    /**
     * Only the three shared toolbar buttons and both selector combos are toggled here. The per-tab
     * buttons that updateToolBar creates anew each time are not touched. The three buttons come
     * from the first updateToolBar, so this must not run before initComponents.
     */
    @Override
    public void setBusy(boolean busy)
    {
        super.setBusy(busy);

        refreshButton.setEnabled(!busy);
        reconnectButton.setEnabled(!busy);
        copyHeaderButton.setEnabled(!busy);
        databaseCombo.setEnabled(!busy);
        objectTypeCombo.setEnabled(!busy);

    }

    /**
     * Every tab is reported editable, whatever the index.
     */
    @Override
    public boolean isRowEditable(int row)
    {
        return true;
    }


    /**
     * Whatever the flags, the column layout is stored and the connection is closed, and the method
     * always returns CLOSE.
     */
    @Override
    public int queryState(boolean change, boolean valid,
        boolean save)
    {
        super.queryState(change, valid, save);

        saveSettings();

        closeConnection();
        return CLOSE;
    }

    /**
     * Builds one database node and one child node per data file and log file, with one
     * treeModel.nextId call per node. A database with two data files and one log file therefore
     * takes four ids, the database's first. Each file node gets the database node's id as its
     * second constructor argument. Every node is registered in treeModel, but the caller must add
     * the returned node to the root.
     */
    private StorageTreeNode buildTreeNode(DatabaseInfo profile)
    {
        int nodeId = treeModel.nextId();
        StorageTreeNode serverNode =
            new StorageTreeNode(nodeId, -1, treeTableModel);

        serverNode.setDatabase(profile);
        treeModel.addNode(serverNode);

        // Either file list may be null. The database node then simply gets no children of that
        // kind.
        if (profile.dataFiles != null)
        {
            for (FileSpec argInfo : (ArrayList<FileSpec>) profile.dataFiles)
            {
                StorageTreeNode node =
                    new StorageTreeNode(treeModel.nextId(),
                        nodeId, treeTableModel);
                node.setFile(argInfo);
                // The conversion writes back into the FileSpec's fileGroup, so after this call the
                // FileSpec holds the value in bytes.
                argInfo.fileGroup = SizeUnit.format(argInfo.sizeUnit, 
                    argInfo.fileGroup, SizeUnit.SIZE_BYTES, null);
                serverNode.add(node);
                treeModel.addNode(node);
            }
        }

        if (profile.logFiles != null)
        {
            // Log file nodes go under the same database node, after the data files.
            for (FileSpec argInfo : (ArrayList<FileSpec>) profile.logFiles)
            {
                argInfo.fileGroup = SizeUnit.format(argInfo.sizeUnit, 
                    argInfo.fileGroup, SizeUnit.SIZE_BYTES, null);
                StorageTreeNode node =
                    new StorageTreeNode(treeModel.nextId(),
                        nodeId, treeTableModel);
                node.setFile(argInfo);
                serverNode.add(node);
                treeModel.addNode(node);
            }
        }
        return serverNode;
    }

    /**
     * Reads one database by name, adds its storage sizes when it is accessible, builds its node
     * and inserts it into the root's children in sorted order. No table events are fired here, and
     * addDatabaseNode does that.
     */
    private StorageTreeNode loadDatabaseNode(String databaseName)
    {
        DatabaseInfo profile =
            DatabaseInfoQuery.getDatabase(this.profile, _conn, databaseName);

        // This list is used only to pass the single database through fillStorageSizes.
        ArrayList profileList = new ArrayList<Object>();

        // An inaccessible database is not asked for storage sizes. Its node is built from the
        // basic info only.
        if (profile.status.isInaccessible() == false)
        {
            profileList.add(profile);
            // fillStorageSizes returns a list whose first element replaces profile below, so the
            // node carries the sized data.
            profileList =
                DatabaseInfoQuery.fillStorageSizes(this.profile, _conn,
                    profileList);
        }

        // For an inaccessible database the list stays empty, and the unsized profile from
        // getDatabase is used.
        if (profileList.isEmpty() == false)
        {
            profile = (DatabaseInfo)profileList.get(0);
        }

        StorageTreeNode node = buildTreeNode(profile);

        StorageTreeNode root = treeModel.getDataSource();

        root.getChildren().add(node);    
        // The root's children are re-sorted after every insert. Indices taken from
        // root.getChildren() are therefore valid only after this sort.
        Collections.sort(root.getChildren(), new DatabaseNameComparator3(this));


        return node;
    }

    /**
     * Flattens the children of every database node into one list, which feeds the file table. For
     * database A with files a1 and a2 and database B with file b1, the list holds a1, a2 and b1
     * before DatabaseNameComparator4 sorts it.
     */
    private ArrayList collectFileNodes(ExpandableRow root)
    {
        ArrayList list = new ArrayList();

        for (StorageTreeNode node : (List<StorageTreeNode>) root.getChildren())
        {
            list.addAll(node.getChildren());
        }
        Collections.sort(list, new DatabaseNameComparator4(this));
        return list;
    }

    /**
     * There is one superclass row per tab, so with five tabs selectRow and focusRow receive
     * indices 0 to 4.
     */
    @Override
    public int countRows()
    {
        return tabs.getTabCount();
    }

    /**
     * Runs the server queries for one tab, and focusRow then places the results in the views. The
     * database, file and backup tabs have no queries of their own, because the tree tab's pass
     * fetches their data. A refresh pass (isRefresh true) queries nothing.
     */
    @Override
    public void selectRow(int row, boolean isRefresh)
    {
        PerformanceTimer timer = new PerformanceTimer(verbose);

        if (row == TREE_TAB)
        {
            if (isRefresh == false)
            {
                timer.start();
                databaseList = 
                    DatabaseInfoQuery.listDatabasesDetailed(this.profile, _conn);
                // fillStorageSizes returns the list that replaces databaseList, so focusRow reads
                // the sized list.
                databaseList = 
                    DatabaseInfoQuery.fillStorageSizes(this.profile, _conn, 
                        databaseList);

                // The backup devices load with the tree tab, and the backup model is filled here
                // directly rather than in focusRow.
                backupList =
                    BackupReader.listDevices(this.profile, _conn, 
                        null, true);
                backupModel.setList(backupList);
                backupModel.fireTableDataChanged();
                
                timer.stop();
                timer.print("StorageManager :: ExtractDatabase.getDatabases()");
            }
        }
        else if (row == DATABASE_TAB)
        {
            ;
        }
        else if (row == FILE_TAB)
        {
            ;
        }
        else if (row == OBJECT_TAB)
        {
            if (isRefresh == false)
            {
                // With ALL selected the name is null, so objectList becomes null instead of
                // running a query.
                String database = getSelectedDatabaseName();
                DbObjectKind objectType = 
                    StorageObjectTypes.getObjectType(objectTypeCombo);
                if ((database != null) && (objectType != null))
                {
                    objectList =
                        TablespaceQueries.queryByKind(this.profile, _conn,
                            database, "", objectType);
                }
                else
                {
                    objectList = null;
                }
            }

        }
    }

    /**
     * Places selectRow's results in the views. As in selectRow, only the tree and objects tabs do
     * anything, and only when isRefresh is false.
     */
    @Override
    public void focusRow(int row, boolean isRefresh)
    {
        PerformanceTimer timer = new PerformanceTimer(verbose);

        if (row == TREE_TAB)
        {
            if (isRefresh == false)
            {
                // The tree is rebuilt from scratch: it is cleared, given a new root, and then gets
                // one node per database in databaseList order.
                treeModel.clear();

                StorageTreeNode root =
                    new StorageTreeNode(-1, null, treeTableModel);
                root.setGroupName(Labels.ROOT_GROUP);
                treeModel.addNode(root);
                treeModel.setRoot(root);

                if (databaseList != null)
                {
                    for (DatabaseInfo profile : (ArrayList<DatabaseInfo>) databaseList)
                    {

                        StorageTreeNode node = buildTreeNode(profile);
                        root.getChildren().add(node);
                    }
                }

                // The order matters here. refreshDatabaseSelector reads databaseList, and
                // setTreeModel installs the rebuilt tree in treeTableModel. Only after that can
                // refreshDatabaseTable and refreshFileTable read the new root through
                // treeTableModel.getRoot().
                refreshDatabaseSelector();
                setTreeModel(treeModel);
                refreshDatabaseTable();
                refreshFileTable();
            }
        }
        else if (row == DATABASE_TAB)
        {
            ;
        }
        else if (row == FILE_TAB)
        {
            ;
        }
        else if (row == OBJECT_TAB)
        {
            if (isRefresh == false)
            {
                // Both models get the same list, and updateTableSelectionPanel decides which of
                // the two tables is shown.
                indexModel.setList(objectList);
                objectModel.setList(objectList);
            }
        }
    }

    /**
     * Refills databaseCombo from databaseList and keeps the previous choice when that name is
     * still listed. For example, if "sales" was selected and the new list holds only "hr" and
     * "ops", the combo ends up on ALL.
     */
    private void refreshDatabaseSelector()
    {
        JComboBox combo = databaseCombo;

        // The current name is read before the items are removed, so the selection can be restored
        // by name afterwards.
        String catName = getSelectedDatabaseName();
        combo.removeAllItems();
        // updatingCombo is true only while the ALL entry is added, and only when a specific
        // database was selected before. This lets listeners on databaseCombo tell this transient
        // change from a user choice.
        updatingCombo = ((catName != null) && (catName.equals(ALL_DATABASES) == false));
        combo.addItem(ALL_DATABASES);
        updatingCombo = false;

        if (databaseList != null)
        {
            // These are database names, collected so that they can be sorted apart from the ALL
            // entry.
            List<String> tableNames = new ArrayList<String>();

            for (DatabaseInfo profile : (ArrayList<DatabaseInfo>) databaseList)
            {
                tableNames.add(profile.getName());
            }

            // Database names are sorted, but ALL stays first because it is added before the sorted
            // names.
            Collections.sort(tableNames);

            for (String name : tableNames)
            {
                combo.addItem(name);
            }
        }

        if (catName != null)
        {
            combo.setSelectedItem(catName);
        }

        // If the previous name is gone from the list, nothing gets selected. The selection then
        // falls back to index 0, the ALL entry.
        if (combo.getSelectedIndex() < 0)
        {
            combo.setSelectedIndex(0);
        }
    }

    /**
     * Returns the name of the selected database.
     * 
     * @return null if the selection is ALL
     */
    final String getSelectedDatabaseName()
    {
        // The cast requires every item of databaseCombo to be a String.
        String name = 
            (String)databaseCombo.getSelectedItem();

        if (name != null && name.equals(ALL_DATABASES))
        {
            name = null;
        }
        return name;
    }

    final void onSelectionChanged()
    {
    }

    /**
     * Builds the data-file, database and backup popup menus. Each item uses the same command
     * string as the matching toolbar button, so both routes end in actionPerformed.
     */
    private void createMenus()
    {
        dataFileMenu = new WrappingPopupMenu();
        databaseMenu = new WrappingPopupMenu();


        AcceleratedMenuItem newDatabaseFileMenuItem =
            new AcceleratedMenuItem(Labels.NEW_DATAFILE,
                EditorResources.getIcon("MENU_DATAFILE_NEW"),
                this, CREATE_DATABASE_FILE_COMMAND);

        AcceleratedMenuItem alterDatabaseFileMenuItem =
            new AcceleratedMenuItem(Labels.EDIT_DATAFILE,
                EditorResources.getIcon("MENU_DATAFILE_EDIT"),
                this, ALTER_DATABASE_FILE_COMMAND);

        AcceleratedMenuItem dataFilePropertiesMenuItem =
            new AcceleratedMenuItem(Labels.DATAFILE_PROPERTIES,
                EditorResources.getIcon("MENU_DATAFILE_PROPERTIES"),
                this, VIEW_DATABASE_FILE_COMMAND);

        // The separator splits the data-file menu into editing items and the properties item.
        dataFileMenu.add(newDatabaseFileMenuItem);
        dataFileMenu.add(alterDatabaseFileMenuItem);
        dataFileMenu.addSeparator();
        dataFileMenu.add(dataFilePropertiesMenuItem);

        AcceleratedMenuItem newDatabaseMenuItem =
            new AcceleratedMenuItem(Labels.NEW_DATABASE,
                EditorResources.getIcon("MENU_SCHEMA_DATABASE_NEW"),
                this, CREATE_DATABASE_COMMAND);
        
        AcceleratedMenuItem alterDatabaseMenuItem =
            new AcceleratedMenuItem(Labels.EDIT_DATABASE,
                EditorResources.getIcon("MENU_SCHEMA_DATABASE_EDIT"),
                this, ALTER_DATABASE_COMMAND);

        AcceleratedMenuItem dropDatabaseMenuItem =
            new AcceleratedMenuItem(Labels.DROP_DATABASE,
                EditorResources.getIcon("MENU_SCHEMA_DATABASE_DROP"),
                this, DROP_DATABASE_COMMAND);

        AcceleratedMenuItem viewDatabaseMenuItem =
            new AcceleratedMenuItem(Labels.DATABASE_PROPERTIES,
                EditorResources.getIcon("MENU_SCHEMA_DATABASE_PROPERTIES"),
                this, VIEW_DATABASE_COMMAND);

        AcceleratedMenuItem backupDatabaseMenuItem =
            new AcceleratedMenuItem(Labels.BACKUP_DATABASE,
                EditorResources.getIcon("MENU_DBA_BACKUPDATABASE"),
                this, BACKUP_DATABASE_COMMAND);

        AcceleratedMenuItem restoreDatabaseMenuItem =
            new AcceleratedMenuItem(Labels.RESTORE_DATABASE,
                EditorResources.getIcon("MENU_DBA_RESTOREDATABASE"),
                this, RESTORE_DATABASE_COMMAND);

        AcceleratedMenuItem attachMenuItem =
            new AcceleratedMenuItem(Labels.ATTACH_DATABASE,
                EditorResources.getIcon("MENU_DBA_ATTACHDATABASE"),
                this, ATTACH_COMMAND);

        AcceleratedMenuItem detachMenuItem =
            new AcceleratedMenuItem(Labels.DETACH_DATABASE,
                EditorResources.getIcon("MENU_DBA_DETACHDATABASE"),
                this, DETACH_COMMAND);

        AcceleratedMenuItem dbccMenuItem =
            new AcceleratedMenuItem(Labels.DBCC,
                EditorResources.getIcon("MENU_DBA_DBCC"), 
                this, DBCC_COMMAND);

        AcceleratedMenuItem updateStatsMenuItem = 
            new AcceleratedMenuItem(Labels.UPDATE_STATISTICS,
                EditorResources.getIcon("MENU_DBA_UPDATESTATISTICS"),
                this, UPDATE_STATS_COMMAND);
                
        AcceleratedMenuItem checkpointMenuItem = 
            new AcceleratedMenuItem(Labels.CHECKPOINT,
                EditorResources.getIcon("MENU_DBA_CHECKPOINT"),
                this, CHECKPOINT_COMMAND);
        
        AcceleratedMenuItem shrinkMenuItem =
            new AcceleratedMenuItem(Labels.SHRINK_DATABASE,
                EditorResources.getIcon("MENU_DBA_SHRINKDATABASE"),
                this, SHRINK_COMMAND);
                
        AcceleratedMenuItem setOnlineMenuItem =
            new AcceleratedMenuItem(Labels.SET_ONLINE,
                EditorResources.getIcon("MENU_DBA_SETONLINE"),
                this, SET_ONLINE_COMMAND);
                
        // Separators split the database menu into groups: create, alter and drop; properties;
        // backup and restore; attach and detach; then the maintenance commands.
        databaseMenu.add(newDatabaseMenuItem);
        databaseMenu.add(alterDatabaseMenuItem);
        databaseMenu.add(dropDatabaseMenuItem);
        databaseMenu.addSeparator();
        databaseMenu.add(viewDatabaseMenuItem);
        
        databaseMenu.addSeparator();
        databaseMenu.add(backupDatabaseMenuItem);
        databaseMenu.add(restoreDatabaseMenuItem);

        databaseMenu.addSeparator();
        databaseMenu.add(attachMenuItem);
        databaseMenu.add(detachMenuItem);

        databaseMenu.addSeparator();
        databaseMenu.add(dbccMenuItem);
        databaseMenu.add(updateStatsMenuItem);
        databaseMenu.add(checkpointMenuItem);
        databaseMenu.add(shrinkMenuItem);
        databaseMenu.add(setOnlineMenuItem);

        backupMenu = new WrappingPopupMenu();

        AcceleratedMenuItem newBackupMenuItem =
            new AcceleratedMenuItem(Labels.NEW_BACKUP_DEVICE,
                EditorResources.getIcon("MENU_SCHEMA_BACKUPDEV_NEW"),
                this, CREATE_BACKUP_COMMAND);
        AcceleratedMenuItem dropBackupMenuItem =
            new AcceleratedMenuItem(Labels.DROP_BACKUP_DEVICE,
                EditorResources.getIcon("MENU_SCHEMA_BACKUPDEV_DROP"),
                this, DROP_BACKUP_COMMAND);
        AcceleratedMenuItem viewBackupMenuItem =
            new AcceleratedMenuItem(Labels.BACKUP_DEVICE_PROPERTIES,
                EditorResources.getIcon("MENU_SCHEMA_BACKUPDEV_PROPERTIES"),
                this, VIEW_BACKUP_COMMAND);

        backupMenu.add(newBackupMenuItem);
        backupMenu.add(dropBackupMenuItem);
        backupMenu.add(viewBackupMenuItem);
    }

    void setTreeModel(ObjectTree tree)
    {
        // The first call builds the tree view, its renderers and its listeners. Later calls only
        // swap the source tree and reapply the size unit, so listeners are never added twice.
        if (objectTree == null)
        {
            // This makes sure sizeUnitCombo exists before its selection is read.
            getDatabaseSelector();

            // This is null when the combo has no selection, and then setSizeUnit is skipped.
            SizeUnit sizeDisplay =
                (SizeUnit)sizeUnitCombo.getSelectedItem();

            // Clears whatever the tree panel held before the result pane is added at the end of
            // this branch.
            treePanel.removeAll();
            treeTableModel = new StorageTreeModel(this, tree);

            if (sizeDisplay != null)
            {
                treeTableModel.setSizeUnit(sizeDisplay);
            }

            // The filter wraps treeTableModel, and both objectTree and resultPane are built on the
            // display model it returns.
            treeFilter =
                ResultScrollPane.createTreeTableModel(treeTableModel);
            displayModel = treeFilter.getDisplayTableModel();


            objectTree = new FilterableResultTable(profile,displayModel,false);

            resultPane = new OwnerTableModel(this,displayModel);
            resultPane.setTreeTableModel(treeFilter);
            TableRenderers.installNumericResultRenderers(resultPane);

            // Column indices refer to the tree table's column layout. Columns 6 to 8 get their own
            // renderers, and 4, 5 and 9 share the default.
            resultPane.setColumnRenderer(6, treeSizeRenderer);
            resultPane.setColumnRenderer(7, treeUsageRenderer);
            resultPane.setColumnRenderer(8, treeFreeRenderer);

            int[] cols =
                new int[] { 4, 5, 9 };
            applyRenderer(resultPane, cols, storageRoot);

            Properties props = SettingsStore.getProperties();
            // treeTableProperties stays null until this point, which is why loadSettings and
            // saveSettings test it for null.
            treeTableProperties =
                new TreeTableProperties("dbatools.sqlserver.storage.table.tree",
                    resultPane, StorageTreeNode.columnTitles);
            treeTableProperties.setExactMatch(false);
            treeTableProperties.saveProperties(props);
            objectTree.getSelectionModel().setSelectionMode(
                ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

            // The selection listener, the popup listeners and OwnerPopupProvider are attached only
            // in this first-time branch, so each is attached once.
            objectTree.getSelectionModel().addListSelectionListener(
                new SelectionChangeListener(this));
            objectTree.addMouseListener(
                new MssqlStorageManagerPanelTablePopupListener(this));
            new OwnerPopupProvider(this,objectTree);



            // The same popup listener class is also attached to the result pane's data table, not
            // only to objectTree.
            resultPane.getDataTable().addMouseListener(
                new MssqlStorageManagerPanelTablePopupListener(this));

            objectTree.expandAll();

            treePanel.add(resultPane, BorderLayout.CENTER);
            tabs.repaint();

            // The focus request is queued on the event thread so it runs after the new tree view
            // is added and laid out.
            SwingUtilities.invokeLater(
                new MssqlStorageManagerPanelFocusRequester(this));
        }
        else
        {
            treeTableModel.setSource(tree);
            // The size unit is read again on every swap, so a unit chosen since the first build is
            // applied to the new source.
            treeTableModel.setSizeUnit(
                (SizeUnit)sizeUnitCombo.getSelectedItem());
            treeTableModel.fireTableDataChanged();
            objectTree.expandAll();
        }
    }

    /**
     * Returns the StorageTreeNode selected on the current tab. It returns null on the objects and
     * backup tabs, when nothing is selected, or when the selected item is not a node. For the
     * tables, getSelectedRow gives the lowest selected row, so with several rows selected only the
     * first one counts.
     */
    private StorageTreeNode getSelectedNode()
    {
        StorageTreeNode node = null;
        int tabIndex = tabs.getSelectedIndex();

        if (tabIndex == TREE_TAB)
        {
            TreePath path = 
                objectTree.getSelectedPath();

            if (path != null)
            {
                Object obj = path.getLastPathComponent();

                if (obj instanceof StorageTreeNode)
                {
                    node = (StorageTreeNode) obj;
                }

            }
        }
        else if (tabIndex == DATABASE_TAB)
        {
            int tableRow = 
                databaseTable.getSelectedRow();

            if (tableRow > -1)
            {
                // The view row is mapped to the model row because the table can be sorted and
                // filtered.
                int modelRow =
                    databaseScrollPane.getActualRowAt(tableRow);
                Object obj = databaseModel.getItem(modelRow);
                if (obj instanceof StorageTreeNode)
                {
                    node = (StorageTreeNode) obj;
                }
            }
        }
        else if (tabIndex == FILE_TAB)
        {
            int tableRow = 
                databaseFileTable.getSelectedRow();

            if (tableRow > -1)
            {
                int modelRow = 
                    databaseFileScrollPane.getActualRowAt(tableRow);
                Object obj = fileModel.getItem(modelRow);
                if (obj instanceof StorageTreeNode)
                {
                    node = (StorageTreeNode) obj;
                }
            }
        }
        return node;
    }

    /**
     * This is true only when a node is selected and its hasDatabase reports true.
     */
    final boolean isSelectedNodeFlagged()
    {
        boolean flagged = false;
        StorageTreeNode node = getSelectedNode();

        if (node != null)
        {
            flagged = node.hasDatabase();
        }
        return flagged;
    }

    /**
     * This is false when nothing is selected, and otherwise it takes the node's isDataFile result.
     */
    private boolean isSelectedLeafNode()
    {
        boolean isLeaf = false;
        StorageTreeNode node = getSelectedNode();

        if (node != null)
        {
            isLeaf = node.isDataFile();
        }
        return isLeaf;
    }

    /**
     * Returns the database of the selected node, or null when nothing is selected. Every database
     * action starts here, so the actions behave the same from the tree, database and file tabs.
     */
    private DatabaseInfo getSelectedDatabase()
    {
        DatabaseInfo profile = null;
        StorageTreeNode node = getSelectedNode();

        // a selected file node stands for its parent database
        if ((node != null) && (node.isDataFile()))
        {
            node =
                (StorageTreeNode)treeModel.get(node.maxValue);
        }

        if (node != null)
        {
            profile = node.getDatabase();
        }

        return profile;
    }

    /**
     * Returns null for a selected database node as well as for no selection.
     */
    private FileSpec getSelectedFile()
    {
        FileSpec info = null;
        StorageTreeNode node = getSelectedNode();

        if ((node != null) && (node.isDataFile()))
        {
            info = node.getFile();
        }

        return info;
    }

    /**
     * Only the backup tab is considered, so null is returned on any other tab even if a backup row
     * is still selected.
     */
    private BackupDevice getSelectedBackup()
    {
        BackupDevice device = null;
        int selectedIndex = tabs.getSelectedIndex();

        if (selectedIndex == BACKUP_TAB)
        {
            int tableRow = 
                backupTable.getSelectedRow();

            if (tableRow > -1)
            {
                int modelRow =
                    backupScrollPane.getActualRowAt(tableRow);
                Object obj = backupModel.getRowObject(modelRow);
                if (obj instanceof BackupDevice)
                {
                    device = (BackupDevice)obj;
                }

            }
        }
        return device;
    }

    /**
     * Returns the positions 0 to size-1. A three-element list gives {0, 1, 2}, and an empty list
     * gives an empty array.
     */
    private int[] indexArray(List list)
    {
        int[] array = new int[list.size()];

        for (int i = 0; i < array.length; i++)
        {
            array[i] = i;
        }

        return array;
    }

    /**
     * Loads one database by name, inserts its node in sorted position, reports the insertion at
     * that position and rebuilds the database and file tables. If the comparator puts the new node
     * third among the root's children, index is 2 and row 2 is reported inserted and expanded.
     */
    private void addDatabaseNode(String databaseName)
    {
        

        StorageTreeNode node = 
            loadDatabaseNode(databaseName);
        
        StorageTreeNode root =
            treeModel.getDataSource();

        // The index is looked up after loadDatabaseNode has sorted the root's children. The insert
        // event then names the node's sorted position.
        int index = 
            root.getChildren().indexOf(node);
        List children = node.getChildren();
        Object[] changedRows = children.toArray(new Object[children.size()]);
        int[] changedIndices = indexArray(children);

        treeTableModel.fireTableRowsInserted(index, index);
        objectTree.expandRow(index, true);
        refreshDatabaseTable();
        refreshFileTable();
        treeTableModel.refresh();
        treeTableModel.expandAll();
    }

    // Reloads a database node by removing it and adding it again.
    private void removeDatabaseNode(String databaseName)
    {
        StorageTreeNode root =
            treeModel.getDataSource();

        // findByDatabase locates the node by name. The deletion is reported at the node's current
        // index before the node is taken out, and then addDatabaseNode re-queries the server and
        // inserts a fresh node.
        StorageTreeNode node =
            treeModel.findByDatabase(databaseName);

        int index = 
            root.getChildren().indexOf(node);

        treeTableModel.fireTableRowsDeleted(index, index);
        root.getChildren().remove(node);
        addDatabaseNode(databaseName);
        treeTableModel.refresh();
    }

    /**
     * The database table's rows are taken from the root's child list, the same StorageTreeNode
     * objects the tree shows. This must therefore run after every change to those children.
     */
    private void refreshDatabaseTable()
    {
        ExpandableRow root = 
            (ExpandableRow)treeTableModel.getRoot();

        databaseModel.setList(root.getChildren());
        databaseModel.fireTableDataChanged();
    }

    /**
     * The file table is rebuilt from the root's grandchildren through collectFileNodes.
     */
    private void refreshFileTable()
    {
        ExpandableRow root = 
            (ExpandableRow)treeTableModel.getRoot();

        fileModel.setList(collectFileNodes(root));
        fileModel.fireTableDataChanged();
    }

    private void removeSelectedNode()
    {
        // The node is removed by its position among the root's direct children. The database and
        // file tables are then rebuilt from the tree, so all three views drop it together.
        StorageTreeNode node = getSelectedNode();

        // a selected file node stands for its parent database
        if ((node != null) && (node.isDataFile()))
        {
            node =
                (StorageTreeNode)treeModel.get(node.maxValue);
        }

        // Wrapping the root in a TreePath and taking its last component gives the root itself.
        ExpandableRow root = (ExpandableRow)new TreePath(
                treeTableModel.getRoot()).getLastPathComponent();

        int index = root.getChildren().indexOf(node);

        treeTableModel.fireTableRowsDeleted(index, index);
        root.getChildren().remove(index);
        refreshDatabaseTable();
        refreshFileTable();
        treeTableModel.refresh();

    }

    /**
     * Create mode gets null instead of an existing database. On OK only the new name is taken from
     * the dialog, and addDatabaseNode reads the database back from the server.
     */
    private void showCreateDatabase()
    {
        DatabasePropertiesDialog dialog
            = new DatabasePropertiesDialog(frame, profile,
                _conn, null, CommonSchemaDialog.MODE_CREATE);


        dialog.setVisible(true);

        if (dialog.isOk())
        {
            addDatabaseNode(dialog.getDatabaseName());
        }
    }

    /**
     * The database and its file groups are re-read from the server before the dialog opens, rather
     * than taken from the copy the node holds. An inaccessible database gets a warning instead of
     * a dialog.
     */
    private void showAlterDatabase()
    {
        DatabaseInfo selectedDatabase = getSelectedDatabase();

        if (selectedDatabase != null)
        {
            if (selectedDatabase.status.isInaccessible() == false)
            {
                DatabaseInfo profile =
                    DatabaseInfoQuery.getDatabase(this.profile, _conn,
                        selectedDatabase._database);
                profile =
                    DatabaseInfoQuery.loadFileGroups(this.profile, _conn,
                        profile);


                // Mode 2 edits the database. On confirmation the node is reloaded from the server.
                DatabasePropertiesDialog dialog =
                    new DatabasePropertiesDialog(frame,
                        this.profile, _conn, profile, CommonSchemaDialog.MODE_ALTER);

                dialog.setVisible(true);

                if (dialog.isOk())
                {
                    // The node is reloaded by the name of the re-read profile.
                    removeDatabaseNode(profile._database);
                }
            }
            else
            {
                DialogUtils.showMessageWithTitle
                    (frame, Labels.MSG_DATABASE_INACCESSIBLE,
                        Labels.EDIT_DATABASE,
                        JOptionPane.WARNING_MESSAGE);
            }
        }
        else
        {
            DialogUtils.showMessageWithTitle
                (frame, Labels.MSG_SELECT_DATABASE_TO_EDIT,
                    Labels.EDIT_DATABASE,
                    JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Asks for confirmation, builds the drop script for the selected database and runs it. The
     * node is removed only when the script succeeds.
     */
    private void showDropDatabase()
    {
        DatabaseInfo selectedDatabase = getSelectedDatabase();

        if (selectedDatabase != null)
        {

            String databaseName = selectedDatabase._database;
            boolean isOffline = true;
            
            // isOffline is passed unchanged to SqlBatchRunner. It is false only when
            // profile.isVersion(4, VERSION_8_0_D) holds.
            if (profile.isVersion(4, 
                ConnectionProfile.VERSION_8_0_D))
            {
                isOffline = false;
            }

            int response =
                DialogUtils.showOptionDialog
                    (frame,
                        Messages.getFormatted("dbaTools.msgConfirmDropDatabase2",
                            "Are you sure you want to DROP the Database {0}?",
                            databaseName),
                        Labels.DROP_DATABASE,
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.QUESTION_MESSAGE);
            if (response == JOptionPane.YES_OPTION)
            {
                // quoteMarkers returns at least four strings: quote open and close, then regular
                // open and close. Only the first two are passed to the script builder.
                String[] queryMarkers =
                    SqlStatementUtil.quoteMarkers(profile);

                String quoteOpenMarker = queryMarkers[0];
                String quoteCloseMarker = queryMarkers[1];
                String regularOpenMarker = queryMarkers[2];
                String regularCloseMarker = queryMarkers[3];

                // The profile's statement separator is passed to the script builder as the
                // delimiter.
                String scriptDelimiter = profile.getStatementSeparator();

                String script =
                    DatabaseScriptBuilder.dropDatabaseScript(profile, selectedDatabase, scriptDelimiter, quoteOpenMarker, quoteCloseMarker, true, false);

                boolean success = 
                    SqlBatchRunner.runStatements(frame,
                        this.profile, _conn, 
                        isOffline, script);
                // If the script fails, the node is kept, so the tree still shows the database.
                if (success == false)
                {
                    return;
                }
                // removeSelectedNode reads the selection again rather than taking the dropped
                // database as an argument, so the selection must still point at it.
                removeSelectedNode();
            }
        }
        else
        {
            DialogUtils.showMessageWithTitle
                (frame, Labels.MSG_SELECT_DATABASE_TO_DROP,
                    Labels.DROP_DATABASE,
                    JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Does the same fresh read as showAlterDatabase, but in properties mode, and the tree is not
     * updated afterwards.
     */
    private void showViewDatabase()
    {
        DatabaseInfo selectedDatabase = getSelectedDatabase();

        if (selectedDatabase != null)
        {
            if (selectedDatabase.status.isInaccessible() == false)
            {
                DatabaseInfo profile =
                    DatabaseInfoQuery.getDatabase(this.profile, _conn,
                        selectedDatabase._database);
                profile =
                    DatabaseInfoQuery.loadFileGroups(this.profile, _conn,
                        profile);


                DatabasePropertiesDialog dialog =
                    new DatabasePropertiesDialog(frame,
                        this.profile, _conn, profile, CommonSchemaDialog.MODE_PROPERTIES);

                dialog.setVisible(true);
            }
            else
            {
                DialogUtils.showMessageWithTitle
                    (frame, Labels.MSG_DATABASE_INACCESSIBLE,
                        Labels.EDIT_DATABASE,
                        JOptionPane.WARNING_MESSAGE);
            }
        }
        else
        {
            DialogUtils.showMessageWithTitle
                (frame, Labels.MSG_SELECT_DATABASE_TO_VIEW,
                    Labels.DATABASE_PROPERTIES,
                    JOptionPane.WARNING_MESSAGE);
        }
    }

    private void showBackupDatabase()
    {
        DatabaseInfo selectedDatabase = getSelectedDatabase();

        if (selectedDatabase != null)
        {
            // A database in the Loading state cannot be backed up. Detach and shrink apply the
            // same check.
            if (selectedDatabase.status == DatabaseState.Loading)
            {
                DialogUtils.showMessageWithTitle
                    (frame, Labels.MSG_BACKUP_WHILE_LOADING,
                        Labels.BACKUP_DATABASE,
                        JOptionPane.WARNING_MESSAGE);
            }
            else
            {
                BackupDatabaseDialog dialog =
                    new BackupDatabaseDialog(frame, 
                        this.profile, _conn, selectedDatabase);

                dialog.setVisible(true);

                if (dialog.isOk())
                {
                    // After a confirmed backup the node is reloaded from the server.
                    removeDatabaseNode(selectedDatabase._database);
                }
            }
        }
        else
        {
            DialogUtils.showMessageWithTitle
                (frame, Labels.MSG_SELECT_DATABASE_TO_BACKUP,
                    Labels.BACKUP_DATABASE,
                    JOptionPane.WARNING_MESSAGE);
        }
    }


    private void showRestoreDatabase()
    {
        // The selection may be null here. Restore does not need an existing database.
        DatabaseInfo selectedDatabase = getSelectedDatabase();

        RestoreDatabaseDialog dialog =
            new RestoreDatabaseDialog(frame, 
                profile, _conn, selectedDatabase);

        dialog.setVisible(true);

        if (dialog.isOk())
        {   
            String databaseName = dialog.getDbName();
            
            // If the restored name already has a node, that node is reloaded. Otherwise a new node
            // is added.
            if (dialog.selectDatabase(databaseName))
            {
                removeDatabaseNode(databaseName);
            }
            else
            {
                addDatabaseNode(databaseName);
            }            
        }
    }

    /**
     * No selection is needed. Each name returned after a confirmed attach goes through
     * addDatabaseNode, which reports one insertion and rebuilds both tables per name.
     */
    private void showAttachDatabase()
    {

        DialogHost dialog =
            new DialogHost(frame, profile, _conn);

        dialog.setVisible(true);

        if (dialog.isOk())
        {
            Map databases = dialog.buildDatabaseFiles();

            // Each key of the returned map is a database name, and each one gets its own node.
            for (String name : (Set<String>)databases.keySet())
            {
                addDatabaseNode(name);
            }
        }
    }

    /**
     * A confirmed detach removes the selected node, or the database of a selected file node,
     * without querying the server again.
     */
    private void showDetachDatabase()
    {
        DatabaseInfo selectedDatabase = getSelectedDatabase();

        if (selectedDatabase != null)
        {
            if (selectedDatabase.status == DatabaseState.Loading)
            {
                DialogUtils.showMessageWithTitle
                    (frame, Labels.MSG_DETACH_WHILE_LOADING,
                        Labels.DETACH_DATABASE,
                        JOptionPane.WARNING_MESSAGE);
            }
            else
            {
                DetachDatabaseDialog dialog =
                    new DetachDatabaseDialog(frame, 
                        this.profile, _conn, selectedDatabase);
                dialog.setVisible(true);

                if (dialog.isOk())
                {
                    removeSelectedNode();
                }
            }
        }
        else
        {
            DialogUtils.showMessageWithTitle
                (frame, Labels.MSG_SELECT_DATABASE_TO_DETACH,
                    Labels.DETACH_DATABASE,
                    JOptionPane.WARNING_MESSAGE);
        }
    }


    /**
     * The database's status is not checked, and the tree is not changed after the dialog whatever
     * isOk returns.
     */
    private void showDbcc()
    {
        DatabaseInfo selectedDatabase = getSelectedDatabase();

        if (selectedDatabase != null)
        {
            MssqlDBCCDialog dialog =
                new MssqlDBCCDialog(frame, 
                    profile, _conn, selectedDatabase);
            dialog.setVisible(true);

            if (dialog.isOk())
            {
            }
        }
        else
        {
            DialogUtils.showMessageWithTitle
                (frame, Labels.MSG_SELECT_DATABASE_FOR_DBCC,
                    Labels.DBCC,
                    JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * As with DBCC, there is no status check and no tree update after the dialog.
     */
    private void showUpdateStatistics()
    {
        DatabaseInfo selectedDatabase = getSelectedDatabase();

        if (selectedDatabase != null)
        {
            MssqlUpdateStatisticsDialog dialog =
                new MssqlUpdateStatisticsDialog(frame, 
                    profile, _conn, selectedDatabase);
            dialog.setVisible(true);

            if (dialog.isOk())
            {
            }
        }
        else
        {
            DialogUtils.showMessageWithTitle
                (frame, Labels.MSG_SELECT_DATABASE_FOR_STATISTICS,
                    Labels.UPDATE_STATISTICS,
                    JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * As with DBCC, the dialog result changes nothing in the views.
     */
    private void showCheckpoint()
    {
        DatabaseInfo selectedDatabase = getSelectedDatabase();

        if (selectedDatabase != null)
        {
            MssqlCheckpointDialog dialog =
                new MssqlCheckpointDialog(frame, 
                    profile, _conn, selectedDatabase);
            dialog.setVisible(true);

            if (dialog.isOk())
            {
            }
        }
        else
        {
            DialogUtils.showMessageWithTitle
                (frame, Labels.MSG_SELECT_DATABASE_FOR_CHECKPOINT,
                    Labels.CHECKPOINT,
                    JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * The status is not checked, so the dialog is offered for an inaccessible database too. A
     * confirmed change reloads the node from the server.
     */
    private void showSetOnline()
    {
        DatabaseInfo selectedDatabase = getSelectedDatabase();

        if (selectedDatabase != null)
        {
            SetOnlineDialog dialog =
                new SetOnlineDialog(frame, 
                    profile, _conn, selectedDatabase);
            dialog.setVisible(true);

            if (dialog.isOk())
            {
                removeDatabaseNode(selectedDatabase._database);
            }
        }
        else
        {
            DialogUtils.showMessageWithTitle
                (frame, Labels.MSG_SELECT_DATABASE_TO_SET_ONLINE,
                    Labels.SET_ONLINE,
                    JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * The Loading state is checked before accessibility. The inaccessible warning reuses the
     * edit-database title, and a confirmed shrink does not reload the node.
     */
    private void showShrink()
    {
        DatabaseInfo selectedDatabase = getSelectedDatabase();

        if (selectedDatabase != null)
        {
            if (selectedDatabase.status == DatabaseState.Loading)
            {
                DialogUtils.showMessageWithTitle
                    (frame, Labels.MSG_SHRINK_WHILE_LOADING,
                        Labels.SHRINK_DATABASE,
                        JOptionPane.WARNING_MESSAGE);
            }
            else if (selectedDatabase.status.isInaccessible())
            {
                DialogUtils.showMessageWithTitle
                    (frame, Labels.MSG_DATABASE_INACCESSIBLE,
                        Labels.EDIT_DATABASE,
                        JOptionPane.WARNING_MESSAGE);
            }
            else
            {
                ShrinkDatabaseDialog dialog =
                    new ShrinkDatabaseDialog(frame, 
                        this.profile, _conn, selectedDatabase);
                dialog.setVisible(true);

                if (dialog.isOk())
                {
                }
            }
        }
        else
        {
            DialogUtils.showMessageWithTitle
                (frame, Labels.MSG_SELECT_DATABASE_TO_SHRINK,
                    Labels.SHRINK_DATABASE,
                    JOptionPane.WARNING_MESSAGE);
        }
    }

    private void showCreateBackup()
    {
        // After confirmation the new device is appended to the model directly. The device list is
        // not queried again.
        BackupDialog dialog =
            new BackupDialog(frame, 
                profile, _conn, null, CommonSchemaDialog.MODE_CREATE);


        dialog.setVisible(true);

        if (dialog.isOk())
        {
            // buildBackup supplies the new row from the dialog's input.
            backupModel.addRow(dialog.buildBackup());
            backupModel.fireTableDataChanged();

        }
    }

    /**
     * Asks for confirmation and runs the device drop script. runStatements gets true for its flag
     * here whatever the server version, and the model row is removed only on success.
     */
    private void showDropBackup()
    {
        BackupDevice selectedDevice = getSelectedBackup();

        if (selectedDevice != null)
        {

            int response =
                DialogUtils.showOptionDialog
                    (frame,
                        Messages.getFormatted("dbaTools.msgConfirmDropBackup",
                            "Are you sure you want to DROP the backup {0}?",
                            selectedDevice._name),
                        Labels.DROP_BACKUP_DEVICE,
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.QUESTION_MESSAGE);
            if (response == JOptionPane.YES_OPTION)
            {
                String[] queryMarkers =
                    SqlStatementUtil.quoteMarkers(profile);

                String quoteOpenMarker = queryMarkers[0];
                String quoteCloseMarker = queryMarkers[1];
                String regularOpenMarker = queryMarkers[2];
                String regularCloseMarker = queryMarkers[3];

                // Unlike the database drop, the statement delimiter here is always "GO", not the
                // profile's delimiter.
                String script =
                    ScriptTextBuilder.dropDeviceScript(
                        profile, selectedDevice, "GO", quoteOpenMarker, quoteCloseMarker, 
                        true, false);
                
                boolean success = 
                    SqlBatchRunner.runStatements(frame,
                        this.profile, _conn, true, script);
                if (success == false)
                {
                    return;
                }
                
                // The row is taken from the current selection again after the script runs. It is
                // mapped from view to model because the table can be sorted or filtered.
                int tableRow = backupTable.getSelectedRow();

                if (tableRow > -1)
                {
                    int modelRow =
                        backupScrollPane.getActualRowAt(tableRow);
                    backupModel.removeRow(modelRow);
                }
            }
        }
        else
        {
            DialogUtils.showMessageWithTitle
                (frame, Labels.MSG_SELECT_BACKUP_TO_DROP,
                    Labels.DROP_BACKUP_DEVICE,
                    JOptionPane.WARNING_MESSAGE);
        }
    }
    /**
     * Opens the selected device in properties mode. Nothing in the panel changes afterwards.
     */
    private void showViewBackup()
    {
        BackupDevice selectedDevice = getSelectedBackup();

        if (selectedDevice != null)
        {
            BackupDialog dialog =
                new BackupDialog(frame, 
                    this.profile, _conn, selectedDevice, CommonSchemaDialog.MODE_PROPERTIES);

            dialog.setVisible(true);
        }
        else
        {
            DialogUtils.showMessageWithTitle
                (frame, Labels.MSG_SELECT_BACKUP_TO_VIEW,
                    Labels.BACKUP_DEVICE_PROPERTIES,
                    JOptionPane.WARNING_MESSAGE);
        }
    }
    /**
     * Fills the toolbar for the current tab and adds a ModelChangeListener built with this panel
     * to the tab pane.
     */
    private void initToolBar()
    {
        updateToolBar();
        tabs.addChangeListener(new ModelChangeListener(this));
    }

    /**
     * Rebuilds the toolbar from scratch: first the shared buttons and the size combo, then the
     * current tab's own items and its filter field. On the file tab, for example, the bar holds
     * refresh, reconnect, copy-header, the size-unit panel and the file filter only. An index
     * outside 0 to 4, such as -1 before any tab exists, gets the shared items only.
     */
    final void updateToolBar()
    {
        int selection = tabs.getSelectedIndex();
        toolBar.removeAll();
        addMainToolBarItems(toolBar);

        if (selection == TREE_TAB)
        {
            addTreeToolBarItems(toolBar);
            addFilterToolbar(treeFilter, toolBar);
        }
        else if (selection == DATABASE_TAB)
        {
            addDatabaseToolBarItems(toolBar);
            addFilterToolbar(databaseFilter, toolBar);
        }
        else if (selection == FILE_TAB)
        {
            addFilterToolbar(fileFilter, toolBar);
        }
        else if (selection == OBJECT_TAB)
        {
            // On the objects tab the filter field depends on the object type: the index filter,
            // the object filter, or null for other types.
            addSelectorToolBarItems(toolBar);
            updateSearchPanel(); 
        }
        else if (selection == BACKUP_TAB)
        {
            addBackupToolBarItems(toolBar);
            addFilterToolbar(backupFilter, toolBar);
            // The first visit to the backup tab moves the detail divider to three quarters of the
            // height.
            adjustDetailDivider();
        }
        toolBar.revalidate();
        toolBar.repaint();
    }

    /**
     * Builds the toolbar, key bindings, root node, tree view, menus and the five tabs, whose
     * addTab calls must stay in TREE_TAB to BACKUP_TAB order. initToolBar runs first while the tab
     * pane is still empty, so only the shared items are added, and sizeUnitCombo is created there
     * for later use.
     */
    protected void initComponents()
    {
        initToolBar();
        // The pattern pads to two integer digits and two decimals. For example, 5.5 is shown as
        // "05.50" and 123.456 as "123.46".
        this.sizeFormat = new DecimalFormat("00.00");
        this.treeModel = new ObjectTree();
        this.treePanel = new JPanel(new BorderLayout());
        this.dataFileMenu = null;
        this.databaseMenu = null;
        // The backup table allows multiple intervals. Its listener is added here, once.
        backupTable.getSelectionModel().setSelectionMode(
            ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        this.backupTable.getSelectionModel().addListSelectionListener(
            new MssqlStorageManagerPanelTableSelectionListener(this));
        // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes these keys work while any child of the panel
        // has focus. The bindings are F5, Ctrl+=, Ctrl+- and F3.
        this.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
            KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "refresh");
        this.getActionMap().put("refresh", new RefreshAllAction(this));
        this.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
            KeyStroke.getKeyStroke(KeyEvent.VK_EQUALS,
                InputEvent.CTRL_MASK, false), "expand");
        this.getActionMap().put("expand", new RunCommandAction(this));
        this.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
            KeyStroke.getKeyStroke(KeyEvent.VK_MINUS,
                InputEvent.CTRL_MASK, false), "collapse");
        this.getActionMap().put("collapse", new CollapseTreeAction(this));
        this.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
            KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0), "alternatesize");
        this.getActionMap().put("alternatesize", new ConnectionToolPanelAlternateSizeAction(this));

        // treeTableModel is still null here, because setTreeModel below is what creates it.
        StorageTreeNode root =
            new StorageTreeNode(-1, null, treeTableModel);
        root.setGroupName(Labels.ROOT_GROUP);
        treeModel.addNode(root);
        treeModel.setRoot(root);

        // The menus must exist before they are set on the scroll panes below.
        createMenus();
        setTreeModel(treeModel);
        // refreshModelSelections reads sizeUnitCombo, which initToolBar has already created.
        refreshModelSelections();

        // Only the database and backup panels get popup menus here.
        databaseScrollPane.addPopupMenu(databaseMenu);
        backupScrollPane.addPopupMenu(backupMenu);

        databaseScrollPane.getViewport().setBackground(Color.WHITE);

        databaseFileScrollPane.getViewport().setBackground(Color.WHITE);

        indexScrollPane.getViewport().setBackground(Color.WHITE);
        objectScrollPane.getViewport().setBackground(Color.WHITE);
        backupScrollPane.getViewport().setBackground(Color.WHITE);

        backupDetailScrollPane.getViewport().setBackground(Color.WHITE);


        detailSplitPane = 
            new JSplitPane(JSplitPane.VERTICAL_SPLIT,
                backupScrollPane, backupDetailScrollPane);

        // The divider starts at a fixed 150 pixels, and adjustDetailDivider later moves it to 0.75
        // once.
        detailSplitPane.setDividerLocation(150);
        // A resize weight of 1.0 gives all extra height to the top pane, the device list.
        detailSplitPane.setResizeWeight(1.0d);


        // Each tab's content sits in a SearchOverlayPanel, which showTabLeft and showTabRight
        // switch during loads. Every overlay starts in showDiagram.
        treeOverlay = new SearchOverlayPanel(treePanel);
        treeOverlay.showDiagram();
        tabs.addTab(Labels.TAB_TREE,
            EditorResources.getIcon("TAB_TREE"), treeOverlay);

        databaseOverlay = new SearchOverlayPanel(databaseScrollPane);
        databaseOverlay.showDiagram();
        
        tabs.addTab(Labels.TAB_DATABASES,
            EditorResources.getIcon("TAB_DATABASE"), databaseOverlay);

        fileOverlay = new SearchOverlayPanel(databaseFileScrollPane);
        fileOverlay.showDiagram();
        
        tabs.addTab(Labels.TAB_FILES,
            EditorResources.getIcon("TAB_FILE"), fileOverlay);

        // objectPanel starts empty, and updateTableSelectionPanel later fills it with the index
        // table or the object table.
        objectPanel = new JPanel(new BorderLayout());
        objectOverlay = new SearchOverlayPanel(objectPanel);
        objectOverlay.showDiagram();
        tabs.addTab(Labels.TAB_OBJECTS,
            EditorResources.getIcon("TAB_DBA_OBJECTS"), objectOverlay);

        backupOverlay = new SearchOverlayPanel(detailSplitPane);
        backupOverlay.showDiagram();
        tabs.addTab(Labels.TAB_BACKUP_DEVICES,
            EditorResources.getIcon("TAB_BACKUPDEVICES"), backupOverlay);

        this.setLayout(new BorderLayout());
        this.add(toolBar, BorderLayout.NORTH);
        this.add(tabs, BorderLayout.CENTER);
    }

    /**
     * setDividerLocation(double) takes a share of the split pane's height, so a pane 400 pixels
     * high puts the divider near 300.
     */
    private void adjustDetailDivider()
    {
        if (detailAdjusted == false && detailSplitPane != null)
        {
            detailSplitPane.setDividerLocation(0.75d);
            detailAdjusted = true;
        }
    }

    /**
     * Reads the header of the lowest selected device from the server and shows its children in the
     * detail table. With no selection, the detail table keeps its previous rows.
     */
    final void loadBackupDetails()
    {

        int tableRow = backupTable.getSelectedRow();

        if (tableRow > -1)
        {
            int modelRow =
                backupScrollPane.getActualRowAt(tableRow);
            BackupDevice device = (BackupDevice)backupModel.getItem(modelRow);

            if (device != null)
            {
                // The device from the model is replaced by the object readHeaderOnly returns, and
                // its children become the detail rows.
                device = BackupReader.readHeaderOnly(profile, _conn,
                        device);
                backupDetailModel.setList(device.children);
            }
        }


    }

    /**
     * Visits startPath and then every descendant depth-first, each parent before its children.
     */
    public void expandSubtree(JTree tree, TreePath startPath)
    {

        StorageTreeNode node = (StorageTreeNode)startPath.getLastPathComponent();
        TreePath parentPath = startPath.getParentPath();
        StorageTreeNode parent = null;

        if (parentPath != null)
        {
            parentPath.getPath();
        }
        else
        {
            startPath.getPath();
        }
        treeTableModel.fireTableRowsInserted(0, 0);
        treeTableModel.refresh();
        objectTree.expandRow(0, true);
        if (node.getChildren().size() >= 0)
        {
            for (StorageTreeNode child : (List<StorageTreeNode>)node.getChildren())
            {
                TreePath subPath = startPath.pathByAddingChild(child);
                expandSubtree(tree, subPath);
            }
        }
    }

    /**
     * The tree model's root and every node below it must be StorageTreeNode objects, or the casts
     * fail.
     */
    public void expandAll(JTree tree, boolean expand)
    {
        StorageTreeNode root =
            (StorageTreeNode)tree.getModel().getRoot();
        expandAll(tree, new TreePath(root), expand);
    }

    /**
     * The tree is walked depth-first, and children are handled before their parent. The root
     * itself is never expanded or collapsed, only its descendants.
     */
    private void expandAll(JTree tree, TreePath parent, boolean expand)
    {
        StorageTreeNode node =
            (StorageTreeNode)parent.getLastPathComponent();


        if (node.getChildren().size() >= 0)
        {
            for (StorageTreeNode child : (List<StorageTreeNode>)node.getChildren())
            {
                TreePath subPath = parent.pathByAddingChild(child);
                expandAll(tree, subPath, expand);
            }
        }


        if (node != tree.getModel().getRoot())
        {
            if (expand)
            {
                tree.expandPath(parent);
            }
            else
            {
                tree.collapsePath(parent);
            }
        }
    }

    /**
     * Showing the panel expands the whole tree. EXPAND_ALL_COMMAND reuses this method.
     */
    @Override
    public void onShow()
    {
        objectTree.expandAll();
    }


    /**
     * COLLAPSE_ALL_COMMAND and the collapse key binding's command both come through here.
     */
    @Override
    public void collapseTree()
    {
        objectTree.collapseAll();
    }

    /**
     * sizeUnitCombo is passed to SizeUnit.release whenever the panel is hidden.
     */
    @Override
    public void onPanelHidden()
    {
        SizeUnit.release(sizeUnitCombo);
    }

    /**
     * The tree tab uses the result pane's own routine, and every other tab passes its table panel.
     * On the objects tab with a kind other than tables or indexes, pane is null and null is passed
     * on.
     */
    public void copyHeaderRowCount()
    {
        int selectedIndex = tabs.getSelectedIndex();

        if (selectedIndex == TREE_TAB)
        {
            TableRenderers.analyzeQuery(resultPane);
        }
        else
        {
            DataTablePanel pane = null;

            switch (selectedIndex)
            {
                case DATABASE_TAB:
                    pane = databaseScrollPane;
                    break;

                case FILE_TAB:
                    pane = databaseFileScrollPane;
                    break;

                // The objects tab copies either the object table or the index table, depending on
                // the object type combo. For any other type the pane is null.
                case OBJECT_TAB:

                    pane = getBackupTableForSelection();
                    break;

                case BACKUP_TAB:
                    pane = backupScrollPane;
                    break;
            }
            TableRenderers.analyzeTableQuery(pane);
        }
    }
    /**
     * Returns objectScrollPane for the three table kinds, indexScrollPane for INDEX and null for
     * any other kind. The backup pane is never returned.
     */
    private DataTablePanel getBackupTableForSelection()
    {
        DataTablePanel pane = null;
        if (isTableSelection())
        {
            pane = objectScrollPane;
        }
        else if (isIndexSelection())
        {
            pane = indexScrollPane;
        }
        return pane;
    }

    /**
     * Passes the shared settings properties to the tree properties, once they exist, and to all
     * six column states through saveProperties. init calls this both before and after
     * initListeners.
     */
    private void loadSettings()
    {
        Properties props =
            SettingsStore.getProperties();

        if (treeTableProperties != null)
        {
            treeTableProperties.saveProperties(props);
        }
        databaseColumnState.saveProperties(props);
        fileColumnState.saveProperties(props);
        indexColumnState.saveProperties(props);
        objectColumnState.saveProperties(props);
        backupColumnState.saveProperties(props);
        backupDetailColumnState.saveProperties(props);
    }

    /**
     * queryState calls this when the panel closes. It passes the same shared properties to the
     * tree properties and each column state through loadProperties.
     */
    private void saveSettings()
    {
        Properties props =
            SettingsStore.getProperties();

        if (treeTableProperties != null)
        {
            treeTableProperties.loadProperties(props);
        }

        databaseColumnState.loadProperties(props);
        fileColumnState.loadProperties(props);
        indexColumnState.loadProperties(props);
        objectColumnState.loadProperties(props);
        backupColumnState.loadProperties(props);
        backupDetailColumnState.loadProperties(props);
    }

    @Override
    public void actionPerformed(ActionEvent evt)
    {
        // Each command string must equal the one passed to the matching button or menu item.
        // Unknown commands are ignored.
        String actionCommand = evt.getActionCommand();

        if (actionCommand.equals(REFRESH_COMMAND))
        {
            refreshAll();
        }
        else if (actionCommand.equals(RECONNECT_COMMAND))
        {
            promptReconnect();
        }
        else if (actionCommand.equals(COPY_HEADER_ROWCOUNT_COMMAND))
        {
            copyHeaderRowCount();
        }
        else if (actionCommand.equals(EXPAND_ALL_COMMAND))
        {
            // Expand and collapse reuse onShow and collapseTree, which objectTree must already
            // exist for.
            this.onShow();
        }
        else if (actionCommand.equals(COLLAPSE_ALL_COMMAND))
        {
            this.collapseTree();
        }
        else if (actionCommand.equals(CREATE_DATABASE_COMMAND))
        {
            showCreateDatabase();
        }
        else if (actionCommand.equals(ALTER_DATABASE_COMMAND))
        {
            showAlterDatabase();
        }
        else if (actionCommand.equals(DROP_DATABASE_COMMAND))
        {
            showDropDatabase();
        }
        else if (actionCommand.equals(VIEW_DATABASE_COMMAND))
        {
            showViewDatabase();
        }
        else if (actionCommand.equals(BACKUP_DATABASE_COMMAND))
        {
            showBackupDatabase();
        }
        else if (actionCommand.equals(RESTORE_DATABASE_COMMAND))
        {
            showRestoreDatabase();
        }
        else if (actionCommand.equals(ATTACH_COMMAND))
        {
            showAttachDatabase();
        }
        else if (actionCommand.equals(DETACH_COMMAND))
        {
            showDetachDatabase();
        }
        else if (actionCommand.equals(DBCC_COMMAND))
        {
            showDbcc();
        }
        else if (actionCommand.equals(UPDATE_STATS_COMMAND))
        {
            showUpdateStatistics();
        }
        else if (actionCommand.equals(CHECKPOINT_COMMAND))
        {
            showCheckpoint();
        }
        else if (actionCommand.equals(SHRINK_COMMAND))
        {
            showShrink();
        }
        else if (actionCommand.equals(SET_ONLINE_COMMAND))
        {
            showSetOnline();
        }
        else if (actionCommand.equals(CREATE_BACKUP_COMMAND))
        {
            showCreateBackup();
        }
        else if (actionCommand.equals(DROP_BACKUP_COMMAND))
        {
            showDropBackup();
        }
        else if (actionCommand.equals(VIEW_BACKUP_COMMAND))
        {
            showViewBackup();
        }
    }
    /**
     * Only databaseCombo and objectTypeCombo get listeners here. sizeUnitCombo receives its
     * listener in getDatabaseSelector.
     */
    private void initListeners()
    {
        // Both combos get their listeners only after init has filled them and applied stored
        // settings.
        databaseCombo.addItemListener(
            new SelectedItemListener(this));
        objectTypeCombo.addItemListener(new ItemSelectListener(this));
    }

    private JButton createRefreshButton()
    {
        // Buttons are created once and reused. updateToolBar removes and re-adds them on each tab
        // change, and setBusy enables and disables these same instances.
        if (refreshButton == null)
        {
            refreshButton = new ShortcutButton(
                    EditorResources.getIcon("MENU_REFRESH"),
                    REFRESH_COMMAND, this,
                    Labels.ACTION_REFRESH);
        }
        return refreshButton;
    }

    private JButton createReconnectButton()
    {
        if (reconnectButton == null)
        {
            reconnectButton =
                new ShortcutButton(EditorResources.getIcon("MENU_RECONNECT"),
                    RECONNECT_COMMAND, this,
                    Labels.RECONNECT);
        }
        return reconnectButton;
    }

    private JButton createCopyHeaderButton()
    {
        if (copyHeaderButton == null)
        {
            copyHeaderButton =
                new ShortcutButton(EditorResources.getIcon("MENU_COPY_HEADROW"),
                    COPY_HEADER_ROWCOUNT_COMMAND, this,
                    Labels.COPY_HEADER_ROW);
        }
        return copyHeaderButton;
    }
    /**
     * Gives each of the five list models the current size unit together with its own panel.
     * sizeUnitCombo must already exist.
     */
    final void refreshModelSelections()
    {
        SizeUnit selectedUnit = (SizeUnit)sizeUnitCombo.getSelectedItem();
        databaseModel.refresh(selectedUnit, databaseScrollPane);
        fileModel.refresh(selectedUnit, this.databaseFileScrollPane);
        indexModel.refresh(selectedUnit, this.indexScrollPane);
        objectModel.refresh(selectedUnit, this.objectScrollPane);
        backupModel.refresh(selectedUnit, this.backupScrollPane);
    }    

    private StrictComboBox getDatabaseSelector()
    {
        // The size-unit combo is created lazily, once, and its listener is added only once.
        // Several callers reach it during start-up.
        if (sizeUnitCombo == null)
        {
            sizeUnitCombo = new StrictComboBox();
            SizeUnit.fillComboBox(sizeUnitCombo);
            // ComboSelectionListener is attached only here, once, when the combo is created.
            sizeUnitCombo.addItemListener(
                new ComboSelectionListener(this));
        }
        return sizeUnitCombo;
    }

    /**
     * The same three buttons and the size combo are re-added on every rebuild. A Swing component
     * added to a new container leaves its old one, so the combo moves into each new FlowPanel.
     */
    private ButtonToolBar addMainToolBarItems(ButtonToolBar bar)
    {
        bar.add(createRefreshButton());
        bar.add(createReconnectButton());
        bar.add(createCopyHeaderButton());
        bar.addSeparator();

        StrictComboBox sizeCombo = getDatabaseSelector();

        FlowPanel panel = new FlowPanel();
        panel.add(new JLabel(Labels.SIZE_UNIT_LABEL));
        panel.add(sizeCombo);

        bar.add(panel);
        return bar;
    }

    /**
     * The tree tab gets expand and collapse buttons and then every database button, so it returns
     * through addDatabaseToolBarItems.
     */
    private ButtonToolBar addTreeToolBarItems(ButtonToolBar bar)
    {
        bar.addSeparator();
        bar.add(new ShortcutButton(
                EditorResources.getIcon("MENU_TREE_EXPAND"),
                EXPAND_ALL_COMMAND, this,
                Labels.ACTION_EXPAND));

        bar.add(new ShortcutButton(
                EditorResources.getIcon("MENU_TREE_COLLAPSE"),
                COLLAPSE_ALL_COMMAND, this,
                Labels.ACTION_COLLAPSE));

        return addDatabaseToolBarItems(bar);
    }

    /**
     * These buttons are created anew on each rebuild, unlike the shared ones, so setBusy never
     * disables them.
     */
    private ButtonToolBar addDatabaseToolBarItems(ButtonToolBar bar)
    {
        bar.addSeparator();
        bar.add(new ShortcutButton(
                EditorResources.getIcon("MENU_SCHEMA_DATABASE_NEW"),
                CREATE_DATABASE_COMMAND, this,
                Labels.NEW_DATABASE));

        bar.add(new ShortcutButton(
                EditorResources.getIcon("MENU_SCHEMA_DATABASE_EDIT"),
                ALTER_DATABASE_COMMAND, this,
                Labels.EDIT_DATABASE));

        bar.add(new ShortcutButton(
                EditorResources.getIcon("MENU_SCHEMA_DATABASE_DROP"),
                DROP_DATABASE_COMMAND, this,
                Labels.DROP_DATABASE));

        bar.add(new ShortcutButton(
                EditorResources.getIcon("MENU_SCHEMA_DATABASE_PROPERTIES"),
                VIEW_DATABASE_COMMAND, this,
                Labels.DATABASE_PROPERTIES));

        bar.addSeparator();
        bar.add(new ShortcutButton(
                EditorResources.getIcon("MENU_DBA_BACKUPDATABASE"),
                BACKUP_DATABASE_COMMAND, this, Labels.BACKUP_DATABASE));

        bar.add(new ShortcutButton(
                EditorResources.getIcon("MENU_DBA_RESTOREDATABASE"),
                RESTORE_DATABASE_COMMAND, this, Labels.RESTORE_DATABASE));

        bar.addSeparator();
        bar.add(new ShortcutButton(
                EditorResources.getIcon("MENU_DBA_ATTACHDATABASE"),
                ATTACH_COMMAND, this, Labels.ATTACH_DATABASE));

        bar.add(new ShortcutButton(
                EditorResources.getIcon("MENU_DBA_DETACHDATABASE"),
                DETACH_COMMAND, this, Labels.DETACH_DATABASE));

        bar.addSeparator();
        bar.add(new ShortcutButton(
                EditorResources.getIcon("MENU_DBA_DBCC"), 
                DBCC_COMMAND, this, Labels.DBCC));
        bar.add(new ShortcutButton(
                EditorResources.getIcon("MENU_DBA_UPDATESTATISTICS"),
                UPDATE_STATS_COMMAND, this, 
                Labels.UPDATE_STATISTICS));
        bar.add(new ShortcutButton(
                EditorResources.getIcon("MENU_DBA_CHECKPOINT"),
                CHECKPOINT_COMMAND, this, Labels.CHECKPOINT));
        
        bar.add(new ShortcutButton(
            EditorResources.getIcon("MENU_DBA_SHRINKDATABASE"),
            SHRINK_COMMAND, this, Labels.SHRINK_DATABASE));

        bar.add(new ShortcutButton(
            EditorResources.getIcon("MENU_DBA_SETONLINE"),
            SET_ONLINE_COMMAND, this, Labels.SET_ONLINE));
            
        return bar;
    }


    /**
     * The database and object type selectors appear on the toolbar only on the objects tab.
     */
    private ButtonToolBar addSelectorToolBarItems(ButtonToolBar bar)
    {
        bar.addSeparator();
        FlowPanel panel = new FlowPanel();
        panel.add(new JLabel(Labels.DATABASE_LABEL));
        // Both combos move into a new panel on each rebuild of the objects tab's toolbar.
        panel.add(databaseCombo);
        panel.add(new JLabel(Labels.OBJECT_TYPE_LABEL));
        panel.add(objectTypeCombo);

        bar.add(panel);
        return bar;
    }

    /**
     * There is no leading separator, so these buttons follow the size-unit panel directly.
     */
    private ButtonToolBar addBackupToolBarItems(ButtonToolBar bar)
    {
        bar.add(new ShortcutButton(
                EditorResources.getIcon("MENU_SCHEMA_BACKUPDEV_NEW"),
                CREATE_BACKUP_COMMAND, this,
                Labels.NEW_BACKUP_DEVICE));

        bar.add(new ShortcutButton(
                EditorResources.getIcon("MENU_SCHEMA_BACKUPDEV_DROP"),
                DROP_BACKUP_COMMAND, this,
                Labels.DROP_BACKUP_DEVICE));

        bar.add(new ShortcutButton(
                EditorResources.getIcon("MENU_SCHEMA_BACKUPDEV_PROPERTIES"),
                VIEW_BACKUP_COMMAND, this,
                Labels.BACKUP_DEVICE_PROPERTIES));
        return bar;
    }
    
    @Override
    public String getDisplayName()
    {
        return Labels.STORAGE_TITLE;
    }

    @Override
    public Icon getIcon()
    {
        return EditorResources.getIcon("TAB_DBA_STORAGE");
    }

    @Override
    public void refresh()
    {
    }

    @Override
    public void setProperties(Properties p)
    {
    }    

    /**
     * TABLE_ALL, TABLE_USER and TABLE_SYSTEM count as tables. A null kind makes the enum switch
     * throw NullPointerException, and the catch turns that into false.
     */
    private boolean isTableSelection()
    {
        boolean isTable = false;
        DbObjectKind otype = 
            StorageObjectTypes.getObjectType(objectTypeCombo);
        
        try
        {
            switch (otype)
            {
                case TABLE_ALL:
                case TABLE_USER:
                case TABLE_SYSTEM:
                    isTable = true;
                    break;
            }            
        }
        catch (Exception ex)
        {
        }
        return isTable;
    }

    /**
     * Only INDEX counts. A null kind also yields false through the same catch.
     */
    private boolean isIndexSelection()
    {
        boolean isIndex = false;
        DbObjectKind otype = 
            StorageObjectTypes.getObjectType(objectTypeCombo);
        
        try
        {
            switch (otype)
            {
                case INDEX:
                    isIndex = true;
                    break;
            }            
        }
        catch (Exception ex)
        {
        }
        return isIndex;
    }
    
    /**
     * Kinds other than index and table pass null to addFilterToolbar.
     */
    private void updateSearchPanel()
    {
        FilterableTableField pnl = null;
        if (isIndexSelection())
        {
            pnl = indexFilter;
        }
        else if (isTableSelection())
        {
            pnl = objectFilter;
        }

        addFilterToolbar(pnl, toolBar);
    }

    private void updateTableSelectionPanel()
    {
        // The object panel shows the index table or the object table. For any other object type it
        // is left empty.
        objectPanel.removeAll();
        
        if (isIndexSelection())
        {
            objectPanel.add(indexScrollPane);
        }
        else if (isTableSelection())
        {
            objectPanel.add(objectScrollPane);
        }
        // revalidate and repaint are needed because the panel's child changes while it may already
        // be on screen.
        objectPanel.revalidate();
        objectPanel.repaint();
    }
    
    /**
     * Rebuilds the toolbar and then the object panel, and both follow the current object type.
     */
    final void refreshPanels()
    {
        updateToolBar();
        updateTableSelectionPanel();
    }    
    
}
