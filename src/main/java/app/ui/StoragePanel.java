/*
 * Shows a MySQL server's storage information in four tabs: databases, storage engines, the table
 * status of one chosen database, and open tables. Each tab pairs a table model with a filterable
 * view inside a ContentPane, which can show either a loading placeholder or the content. Loading
 * works per tab index: selectRow queries the connection and stores the result in a field, and
 * focusRow later hands that field to the tab's model, so a tab's fetch must come before its
 * display. One shared toolbar is rebuilt on every tab change. Menu items, toolbar buttons and key
 * bindings send command strings to actionPerformed, which opens dialogs or runs drop scripts and
 * then reloads the affected tabs.
 */
package app.ui;

import com.torsalor.aquaeditor.bridge.PaneFactory;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;

public class StoragePanel extends AbstractRendererSetup implements ActionListener {
    /**
     * These tab indexes also serve as the row numbers passed to selectRow, focusRow, onRefreshRow
     * and refreshRows. They match the order in which initComponents adds the four tabs, so
     * reordering those addTab calls would break every branch that compares against them.
     */
    public static final int TAB_DATABASE = 0;
    public static final int TAB_ENGINE = 1;
    public static final int TAB_DBA_OBJECTS = 2;
    public static final int TAB_DBA_TABLE_OPEN = 3;

    /**
     * Shared zero-length array returned by getItems, so each call gets the same instance and no
     * new allocation.
     */
    private static TableSpec2[] NO_ITEMS = new TableSpec2[0];

    /**
     * actionPerformed compares these command strings with equals. A popup item and a toolbar
     * button that carry the same string trigger the same action.
     */
    private final static String ACTION_REFRESH_CMD = "REFRESH";

    private final static String ACTION_RECONNECT_CMD = "RECONNECT";

    private final static String ACTION_COPY_HEADER_CMD = "COPY_ALL_HEADER_ROWCOUNT";

    private final static String ACTION_CREATE_DATABASE_CMD = "CREATE_DATABASE";
    private final static String ACTION_DROP_DATABASE_CMD = "DROP_DATABASE";
    private final static String ACTION_VIEW_DATABASE_CMD = "VIEW_DATABASE";

    private final static String ACTION_CREATE_TABLE_CMD = "CREATE_TABLE";

    private final static String ACTION_ALTER_TABLE_CMD = "ALTER_TABLE";

    private final static String ACTION_DROP_TABLE_CMD = "DROP_TABLE";

    private final static String ACTION_VIEW_TABLE_CMD = "VIEW_TABLE";

    /**
     * These fields are filled by selectRow and read by focusRow. They stay null until their tab's
     * first fetch, and setDatabaseList and the other setters pass them to the models unchanged.
     */
    private ArrayList              databases;
    private ArrayList              engines;
    /**
     * Elements are ObjectInfo; getSelectedTable reads tableName from the selected element to build
     * a TableInfo2.
     */
    private ArrayList<ObjectInfo>  _tables;
    private ArrayList              openTables;

    private DatabaseTableModel databaseModel;
    private DataTablePanel                databaseView;
    private JTable                        databaseTable;
    private FilterableTableField              databaseFilter;

    private MyEngineTableModel engineModel;
    private DataTablePanel                engineView;
    private JTable                        engineTable;
    private FilterableTableField              engineFilter;

    private PaddedTabbedPane                     detailTabs;
    private SqlEditorPane2              statusEditor;
    private DataTablePanel                tableStatusView;
    private JTable                        tableStatusTable;
    private EngineTableModel engineStatusList;

    private JSplitPane                    splitPane;
    /**
     * Guards adjustDivider so the proportional divider position is applied only the first time the
     * engine tab is shown. After that, the user's own divider position is kept.
     */
    private boolean                       dividerSet;

    private TableStatusModel tableModel;
    private DataTablePanel                tableView;
    private JTable                        tableTable;
    private FilterableTableField              tableFilter;

    private OpenTableListModel openTablesModel;
    private DataTablePanel                openTablesView;
    private JTable                        openTablesTable;
    private FilterableTableField              openTablesFilter;

    /**
     * One column-header state per view, each tied to a settings key. mutexOption is created only
     * under the same version check that builds the mutex tab, so every use of it checks for null.
     */
    private ColumnHeaderState             databaseOption;
    private ColumnHeaderState             engineOption;
    private ColumnHeaderState             mutexOption;
    private ColumnHeaderState             tableOption;
    private ColumnHeaderState             openTablesOption;

    private ContentPane                   databasePane;
    private ContentPane                   enginePane;
    private ContentPane                   tablePane;
    private ContentPane                   openTablesPane;

    /**
     * Built in createMenus and attached to their views in initComponents, which must run
     * createMenus first or null menus would be attached.
     */
    private WrappingPopupMenu                    databaseMenu    = null;
    private WrappingPopupMenu                    tableMenu       = null;
    private WrappingPopupMenu                    openTablesMenu  = null;

    /**
     * Passed to applyRenderer by hideColumns for the column indexes listed in setupViews.
     */
    SybaseStorageRoot columnHolder = new SybaseStorageRoot();

    /**
     * The single toolbar instance: updateToolBar empties and refills it on every tab change, and
     * initComponents places it above the tabs.
     */
    private ButtonToolBar                 toolBar         = new ButtonToolBar();

    // Common Toolbar items
    private JButton                       refreshButton   = null;
    /**
     * Created lazily and then reused across toolbar rebuilds, so setBusy always toggles the same
     * buttons. setBusy dereferences all three, which relies on buildToolBar having run once, as
     * initTabs does.
     */
    private JButton                       reconnectButton = null;
    private JButton                       copyButton      = null;

    // Size unit selector
    StrictComboBox                   databaseCombo   = null;

    // Schema selector for the table status tab
    private StrictComboBox                table_schema_combo      = new StrictComboBox();

    // Server Open Tables
    private StrictComboBox                open_tables_schema_combo  = new StrictComboBox();

    /* Constructor */
    public StoragePanel(ConnectionProfile profile)
    {
        super(false, true);

        // init ends by loading all four tabs through _conn, so the connection has to be opened
        // here, before init.
        openConnection(profile);

        init();
    }

    public StoragePanel(ConnectionProfile profile, Connection connect)
    {
        super(false, true);

        // Uses the supplied connection instead of opening a new one; init then queries through it.
        attach(profile, connect);

        init();
    }

    public StoragePanel(ConnectionProfile profile, Connection connect, boolean opentx)
    {
        super(false, true);

        // Shared-connection variant; the opentx flag is passed straight to attachShared.
        attachShared(profile, connect, opentx);

        init();
    }

    private void init()
    {
        // Runs before any tab exists, so getSelectedIndex returns -1 and updateToolBar adds only
        // the common buttons and the size selector. This is also where databaseCombo gets created,
        // which initListeners and loadSizeSetting depend on later.
        initTabs();
        // Models must exist before setupViews wraps them in views, and views and filters must
        // exist before initComponents lays them out.
        createModels();
        setupViews();
        initComponents();
        initListeners();

        loadOptions();
        // Restores the saved size unit into the combo, which only exists if buildToolBar created
        // it.
        loadSizeSetting();
        loadOptions();

        // Loads all four tabs on construction, once every view and combo is in place.
        int[] indexArray = {TAB_DATABASE, TAB_ENGINE, TAB_DBA_OBJECTS, TAB_DBA_TABLE_OPEN};
        refreshRows(indexArray);
    }

    private void createModels()
    {
        // Models start with null lists; focusRow supplies the data later. The open-tables and
        // engine-status models get no profile.
        databaseModel    = new DatabaseTableModel(null, profile);
        engineModel      = new MyEngineTableModel(null, profile);
        engineStatusList = new EngineTableModel(null);
        tableModel       = new TableStatusModel(null, profile);
        openTablesModel  = new OpenTableListModel(null);
    }

    /**
     * Create the various views and table model components.
     */
    protected void setupViews()
    {
        // Each view is built from its model and that model's column model. getModelBundle returns
        // the filter field used both for the quick filter here and in the toolbar that
        // updateToolBar builds.
        databaseView = DataTablePanel.create(databaseModel, true, databaseModel.getColumnModel());
        databaseTable = databaseView.getMainTable();
        databaseFilter = databaseView.getModelBundle();
        bindQuickFilter(databaseTable, databaseFilter);
        DateTimeCellRenderer.installRenderers(databaseTable);
        TableRenderers.installNumericRenderers(databaseView);

        // Column index 3 of the database table goes to hideColumns; the engine and table-status
        // views below get their own index lists.
        int[] indexArray = {3};
        hideColumns(databaseTable, indexArray);

        engineView = DataTablePanel.create(engineModel, true, engineModel.getColumnModel());
        engineTable = engineView.getMainTable();
        engineFilter = engineView.getModelBundle();
        bindQuickFilter(engineTable, engineFilter);
        DateTimeCellRenderer.installRenderers(engineTable);
        TableRenderers.installNumericRenderers(engineView);

        int[] indexArray2 = {8, 9, 10};
        hideColumns(engineTable, indexArray2);

        tableView = DataTablePanel.create(tableModel, true, tableModel.getColumnModel());
        tableTable = tableView.getMainTable();
        tableFilter = tableView.getModelBundle();
        bindQuickFilter(tableTable, tableFilter);
        DateTimeCellRenderer.installRenderers(tableTable);
        TableRenderers.installNumericRenderers(tableView);

        int[] indexArray3 = {6, 7, 8, 9};
        hideColumns(tableTable, indexArray3);

        openTablesView = DataTablePanel.create(openTablesModel, true, openTablesModel.getColumnModel());
        openTablesTable = openTablesView.getMainTable();
        openTablesFilter = openTablesView.getModelBundle();
        bindQuickFilter(openTablesTable, openTablesFilter);
        DateTimeCellRenderer.installRenderers(openTablesTable);
        TableRenderers.installNumericRenderers(openTablesView);

        // The engine detail view gets renderers but no quick filter, and no filter appears in the
        // toolbar for it.
        tableStatusView = DataTablePanel.create(engineStatusList, true, engineStatusList.getColumnModel());
        tableStatusTable = tableStatusView.getMainTable();
        DateTimeCellRenderer.installRenderers(tableStatusTable);
        TableRenderers.installNumericRenderers(tableStatusView);

        // By default the keys carry the ".v4" suffix and exact matching is on. When
        // isMySqlVersion(4, VERSION_5_0) is true, the unsuffixed keys are used and exact matching
        // is off, so the two cases keep their column settings apart.
        String key40 = "dbatools.mysql.storage.table.database.v4";
        boolean set40 = true;
        String key41 = "dbatools.mysql.storage.table.engine.v4";
        boolean set41 = true;
        String key42 = "dbatools.mysql.storage.table.tablestatus.v4";
        boolean set42 = true;

        if (profile.isMySqlVersion(4,
                ConnectionProfile.VERSION_5_0))
        {
            key40 = "dbatools.mysql.storage.table.database";
            set40 = false;
            key41 = "dbatools.mysql.storage.table.engine";
            set41 = false;
            key42 = "dbatools.mysql.storage.table.tablestatus";
            set42 = false;
        }

        // Uses the same isMySqlVersion(2, VERSION_5_0) test as initComponents, so mutexOption
        // exists exactly when the mutex tab is built.
        if (profile.isMySqlVersion(2, ConnectionProfile.VERSION_5_0))
            mutexOption = new ColumnHeaderState("dbatools.mysql.storage.table.mutex", tableStatusView);

        databaseOption = new ColumnHeaderState(key40, databaseView);
        engineOption = new ColumnHeaderState(key41, engineView);
        tableOption = new ColumnHeaderState(key42, tableView);
        openTablesOption = new ColumnHeaderState("dbatools.mysql.storage.table.opentable", openTablesView);

        databaseOption.setExactMatch(set40);
        engineOption.setExactMatch(set41);
        tableOption.setExactMatch(set42);
    }

    /**
     * Applies the columnHolder renderer to the given column indexes of the table through the
     * inherited applyRenderer.
     */
    private void hideColumns(JTable table2, int[] indexArray) {
        applyRenderer(table2, indexArray, columnHolder);
    }

    /*
     * Build the components needed for this panel.
     */
    protected void initComponents()
    {
        // WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes these keys work whenever focus is anywhere
        // inside this panel. F5, Ctrl+=, Ctrl+- and F3 are each mapped to an action object that
        // receives this panel.
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("F5"), "refresh");
        getActionMap().put("refresh", new RefreshAllAction(this));

        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_EQUALS, InputEvent.CTRL_MASK, false), "expand");
        getActionMap().put("expand", new RunCommandAction(this));

        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_MINUS, InputEvent.CTRL_MASK, false), "collapse");
        getActionMap().put("collapse", new CollapseTreeAction(this));

        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("F3"), "alternatesize");
        getActionMap().put("alternatesize", new ConnectionToolPanelAlternateSizeAction(this));

        createMenus();

        // Pushes the current size unit into the models before the first load. It returns early if
        // databaseCombo was never created.
        applyDatabaseSelection();
        databaseView.addPopupMenu(databaseMenu);
        tableView.addPopupMenu(tableMenu);
        openTablesView.addPopupMenu(openTablesMenu);

        /* Create the database Panel
         */
        databasePane = new ContentPane(databaseView);
        // Panes start with their content visible; onRefreshRow switches them to the loading
        // placeholder and back during reloads.
        databasePane.showContent();

        JPanel databasePanel = new JPanel(new BorderLayout());
        databasePanel.add(databaseToolItems(), BorderLayout.NORTH);
        databasePanel.add(databasePane, BorderLayout.CENTER);

        tabs.addTab(Labels.TAB_DATABASE,
                EditorResources.getIcon("TAB_DATABASE"),
                databasePanel);

        // Under this version test, the engine tab becomes a vertical split. The engine list is on
        // top, and below it are detail tabs: the read-only status text at index 0 and the mutex
        // table at index 1. updateEngineStatus depends on those two indexes.
        if (profile.isMySqlVersion(2, ConnectionProfile.VERSION_5_0))
        {
            JPanel detailsHolder = new JPanel(new BorderLayout());
            statusEditor = PaneFactory.createNBEditorPane("text/plain", true);
            statusEditor.buildContextMenu();
            statusEditor.setEditable(false);

            JComponent statusEditorWrapper = PaneFactory.getNBEditorWrapComponent(statusEditor);

            JPanel detailButtonPanel = new JPanel(new BorderLayout());

            detailTabs = new PaddedTabbedPane();
            detailTabs.addTab(Labels.TAB_ENGINE_STATUS,
                    EditorResources.getIcon("TAB_DETAILS"),
                    statusEditorWrapper);
            detailTabs.addTab(Labels.TAB_ENGINE_MUTEX,
                    EditorResources.getIcon("TAB_DETAILS"),
                    tableStatusView);
            detailButtonPanel.add(detailTabs);

            // Add the main views, sized in a simple split pane.
            splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT,
                    engineView,
                    detailButtonPanel);

            // Zero minimum sizes let the divider be dragged all the way to either edge.
            engineView.setMinimumSize(new Dimension(0, 0));
            detailButtonPanel.setMinimumSize(new Dimension(0, 0));

            // A fixed 300-pixel start, because a proportional location only takes effect once the
            // split pane has a size. adjustDivider applies 0.75 when the tab is first shown, and a
            // resize weight of 1.0 gives any extra height to the engine list.
            splitPane.setDividerLocation(300);
            splitPane.setResizeWeight(1.0);

            detailsHolder.add(splitPane, BorderLayout.CENTER);
            enginePane = new ContentPane(detailsHolder);

            detailTabs.getModel().addChangeListener(new StoragePanelRefreshOnChangeListener(this));

            // Single-interval selection. updateEngineStatus reads only getSelectedRow, which is
            // the first selected row.
            engineTable.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
            engineTable.getSelectionModel().addListSelectionListener(new StoragePanelListSelectionHandler(this));
        }
        else
        {
            // In this branch detailTabs, statusEditor and splitPane stay null. adjustDivider
            // checks for that, while updateEngineStatus uses detailTabs and statusEditor without a
            // check.
            enginePane = new ContentPane(engineView);

        }
        enginePane.showContent();

        JPanel enginePanel = new JPanel(new BorderLayout());
        enginePanel.add(engineToolItems(), BorderLayout.NORTH);
        enginePanel.add(enginePane, BorderLayout.CENTER);

        tabs.addTab(Labels.TAB_ENGINE,
                EditorResources.getIcon("TAB_ENGINE"),
                enginePanel);

        tablePane = new ContentPane(tableView);
        tablePane.showContent();

        JPanel tablePanel = new JPanel(new BorderLayout());
        tablePanel.add(tableToolItems(), BorderLayout.NORTH);
        tablePanel.add(tablePane, BorderLayout.CENTER);

        if (profile.isMySqlVersion(4, ConnectionProfile.VERSION_5_0))
            tabs.addTab(Labels.TAB_DBA_OBJECTS,
                    EditorResources.getIcon("TAB_DBA_OBJECTS"),
                    tablePanel);
        else
            tabs.addTab(Labels.TAB_DBA_OBJECTS,
                    EditorResources.getIcon("TAB_DBA_OBJECTS"),
                    tablePanel);

        openTablesPane = new ContentPane(openTablesView);
        openTablesPane.showContent();

        JPanel openTablesPanel = new JPanel(new BorderLayout());
        openTablesPanel.add(openTablesToolItems(), BorderLayout.NORTH);
        openTablesPanel.add(openTablesPane, BorderLayout.CENTER);

        tabs.addTab(Labels.TAB_DBA_TABLE_OPEN,
                EditorResources.getIcon("TAB_DBA_TABLE_OPEN"),
                openTablesPanel);

        // The shared toolbar sits above all tabs, so its contents have to follow the selected tab.
        setLayout(new BorderLayout());
        add(toolBar, BorderLayout.NORTH);
        add(tabs, BorderLayout.CENTER);
    }

    /**
     * Called from updateToolBar whenever the engine tab is selected; it does nothing when there is
     * no split pane.
     */
    private void adjustDivider()
    {
        if (splitPane != null && !dividerSet)
        {
            splitPane.setDividerLocation(.75);
            dividerSet = true;
        }
    }

    /**
     * The table and open-tables menus carry identical commands. getSelectedTable decides which
     * tab's selection the command acts on.
     */
    private void createMenus()
    {
        databaseMenu = new WrappingPopupMenu();
        tableMenu = new WrappingPopupMenu();
        openTablesMenu = new WrappingPopupMenu();

        // Popup menu for 'Databases'
        AcceleratedMenuItem item;

        item = new AcceleratedMenuItem(Labels.DATABASE_NEW,
                EditorResources.getIcon("MENU_SCHEMA_DATABASE_NEW"),
                this, ACTION_CREATE_DATABASE_CMD);
        databaseMenu.add(item);

        item = new AcceleratedMenuItem(Labels.DATABASE_DROP,
                EditorResources.getIcon("MENU_SCHEMA_DATABASE_DROP"),
                this, ACTION_DROP_DATABASE_CMD);
        databaseMenu.add(item);

        databaseMenu.addSeparator();

        item = new AcceleratedMenuItem(Labels.DATABASE_PROPERTIES,
                EditorResources.getIcon("MENU_SCHEMA_DATABASE_PROPERTIES"),
                this, ACTION_VIEW_DATABASE_CMD);
        databaseMenu.add(item);

        item = new AcceleratedMenuItem(Labels.TABLE_NEW,
                EditorResources.getIcon("MENU_SCHEMA_TABLE_NEW"),
                this, ACTION_CREATE_TABLE_CMD);
        tableMenu.add(item);

        item = new AcceleratedMenuItem(Labels.TABLE_EDIT,
                EditorResources.getIcon("MENU_SCHEMA_TABLE_EDIT"),
                this, ACTION_ALTER_TABLE_CMD);
        tableMenu.add(item);

        item = new AcceleratedMenuItem(Labels.TABLE_DROP,
                EditorResources.getIcon("MENU_SCHEMA_TABLE_DROP"),
                this, ACTION_DROP_TABLE_CMD);
        tableMenu.add(item);

        tableMenu.addSeparator();

        item = new AcceleratedMenuItem(Labels.PROPERTIES,
                EditorResources.getIcon("MENU_PROPERTIES"),
                this, ACTION_VIEW_TABLE_CMD);
        tableMenu.add(item);

        item = new AcceleratedMenuItem(Labels.TABLE_NEW,
                EditorResources.getIcon("MENU_SCHEMA_TABLE_NEW"),
                this, ACTION_CREATE_TABLE_CMD);
        openTablesMenu.add(item);

        item = new AcceleratedMenuItem(Labels.TABLE_EDIT,
                EditorResources.getIcon("MENU_SCHEMA_TABLE_EDIT"),
                this, ACTION_ALTER_TABLE_CMD);
        openTablesMenu.add(item);

        item = new AcceleratedMenuItem(Labels.TABLE_DROP,
                EditorResources.getIcon("MENU_SCHEMA_TABLE_DROP"),
                this, ACTION_DROP_TABLE_CMD);
        openTablesMenu.add(item);

        openTablesMenu.addSeparator();

        item = new AcceleratedMenuItem(Labels.PROPERTIES,
                EditorResources.getIcon("MENU_PROPERTIES"),
                this, ACTION_VIEW_TABLE_CMD);
        openTablesMenu.add(item);
    }

    /**
     * Builds the toolbar and rebuilds it whenever the selected tab changes.
     */
    private void initTabs()
    {
        updateToolBar();

        // Registered after the first updateToolBar, so later tab switches rebuild the toolbar
        // through this listener.
        tabs.addChangeListener(new ChangeDelegate(this));
    }

    /*
     * Method that rebuilds the toolbar depending upon which tab is currently active.
     */
    final void updateToolBar()
    {
        // Example: switching to tab 1 (engines) clears the toolbar, adds refresh, reconnect, copy
        // and the size selector, adds nothing engine-specific, appends the engine filter, and then
        // sets the divider once. Index -1 adds only the common part.
        int index = tabs.getSelectedIndex();

        // removeAll drops every item; the cached buttons and combos are simply added again. The
        // database tab's ShortcutButtons are created anew on each rebuild.
        toolBar.removeAll();
        buildToolBar();

        if (index == TAB_DATABASE)
        {
            databaseToolItems();
            addFilterToolbar(databaseFilter,toolBar);
        }

        else if (index == TAB_ENGINE)
        {
            engineToolItems();
            addFilterToolbar(engineFilter, toolBar);
            adjustDivider();
        }
        else if (index == TAB_DBA_OBJECTS)
        {
            tableToolItems();
            addFilterToolbar(tableFilter, toolBar);
        }
        else if (index == TAB_DBA_TABLE_OPEN)
        {
            openTablesToolItems();
            addFilterToolbar(openTablesFilter, toolBar);
        }

        // Needed after removeAll and add so Swing lays out and paints the new set of items.
        toolBar.revalidate();
        toolBar.repaint();
    }

    /**
     * Create the default toolbar
     *
     * @return ButtonToolBar
     */
    private ButtonToolBar buildToolBar()
    {
        toolBar.add(refreshItem());
        toolBar.add(reconnectItem());
        toolBar.add(copyItem());

        // The size selector appears only under this version test. getDatabaseCombo reuses one
        // combo, so its selection and listener survive toolbar rebuilds.
        if (profile.isMySqlVersion(4, ConnectionProfile.VERSION_5_0))
        {
            toolBar.addSeparator();

            FlowPanel sizePanel = new FlowPanel();
            sizePanel.add(new JLabel(Labels.SIZE_UNIT));

            sizePanel.add(getDatabaseCombo());

            toolBar.add(sizePanel);
        }       
        return toolBar;
    }

    /**
     * Add items to the toolbar when database tab is selected
     *
     * @return ButtonToolBar
     */
    private ButtonToolBar databaseToolItems()
    {
        toolBar.addSeparator();

        toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_DATABASE_NEW"), ACTION_CREATE_DATABASE_CMD, this, Labels.DATABASE_NEW));

        toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_DATABASE_DROP"), ACTION_DROP_DATABASE_CMD, this, Labels.DATABASE_DROP));

        toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_DATABASE_PROPERTIES"), ACTION_VIEW_DATABASE_CMD, this, Labels.DATABASE_PROPERTIES));

        return toolBar;
    }

    private ButtonToolBar engineToolItems()
    {
        return toolBar;
    }

    /**
     * Adds the same table_schema_combo instance each time, so its items and selection persist
     * across tab switches.
     */
    private ButtonToolBar tableToolItems()
    {
        toolBar.addSeparator();

        FlowPanel schemaPanel = new FlowPanel();
        schemaPanel.add(new JLabel(Labels.DATABASE + ":"));
        schemaPanel.add(table_schema_combo);
        toolBar.add(schemaPanel);

        return toolBar;
    }

    /**
     * Same pattern as tableToolItems, using the combo that selectRow reads for the open-tables
     * query.
     */
    private ButtonToolBar openTablesToolItems()
    {
        toolBar.addSeparator();

        FlowPanel schemaPanel = new FlowPanel();
        schemaPanel.add(new JLabel(Labels.DATABASE + ":"));
        schemaPanel.add(open_tables_schema_combo);
        toolBar.add(schemaPanel);

        return toolBar;
    }

    /**
     * Lazy creation means the button, its icon and its listener are built once, on first use.
     */
    private JButton refreshItem()
    {
        if (refreshButton == null)
            refreshButton = new ShortcutButton(EditorResources.getIcon("MENU_REFRESH"), ACTION_REFRESH_CMD, this, Labels.ACTION_REFRESH);

        return refreshButton;
    }

    private JButton reconnectItem()
    {
        if (reconnectButton == null)
            reconnectButton = new ShortcutButton(EditorResources.getIcon("MENU_RECONNECT"), ACTION_RECONNECT_CMD, this, Labels.ACTION_RECONNECT);

        return reconnectButton;
    }

    private JButton copyItem()
    {
        if (copyButton == null)
            copyButton = new ShortcutButton(EditorResources.getIcon("MENU_COPY_HEADROW"), ACTION_COPY_HEADER_CMD, this, Labels.ACTION_COPY_HEADROW);

        return copyButton;
    }

    /**
     * Created and filled with SizeUnit entries on first call only; later calls return the same
     * combo.
     */
    private StrictComboBox getDatabaseCombo()
    {
        if (databaseCombo == null)
        {
            databaseCombo = new StrictComboBox();
            SizeUnit.fillComboBox(databaseCombo);
        }
        return databaseCombo;
    }

    /**
     * Method that applies the size unit that has been selected by the user.
     */
    final void applyDatabaseSelection()
    {
        // Nothing to apply while the size combo does not exist.
        if (databaseCombo == null)
            return;

        // The selected item is cast to SizeUnit and given to the database, engine and table-status
        // models along with their views. The open-tables model gets no unit.
        SizeUnit item = (SizeUnit) databaseCombo.getSelectedItem();

        databaseModel.refresh(item, databaseView);
        engineModel.refresh(item, engineView);
        tableModel.refresh(item, tableView);
    }

    private void initListeners()
    {
        // The schema combos always get listeners. databaseCombo gets one only if buildToolBar
        // created it, which happens in initTabs before this method runs.
        table_schema_combo.addItemListener(new ItemSelectionListener(this));
        open_tables_schema_combo.addItemListener(new ItemStateListener(this));

        if (databaseCombo != null)
            databaseCombo.addItemListener(new StoragePanelSizeUnitComboListener(this));
    }

    @Override
    public int countRows()
    {
        return tabs.getTabCount();
    }

    @Override
    public void selectRow(int row, boolean force)
    {
        // A timer is built on every call but prints timings only according to verbose. When force
        // is true, the method returns before fetching anything.
        PerformanceTimer timer = new PerformanceTimer(verbose);

        if (force)
            return;

        if (row == TAB_DATABASE)
        {
            timer.start();

            databases = DatabaseInfoQuery.listDatabases(profile, _conn);

            timer.stop();
            timer.print("StorageManager :: ExtractDatabase.getDatabases()");
        }
        else if (row == TAB_ENGINE)
        {
            timer.start();

            engines = DatabaseInfoQuery.listStorageEngines(profile, _conn);

            timer.stop();
            timer.print("StorageManager :: ExtractDatabase.getEngines()");
        }
        else if (row == TAB_DBA_OBJECTS)
        {
            timer.start();

            // The placeholder entry or no selection yields an empty list instead of a query, so
            // setTableList clears the table-status view.
            String db = table_schema_combo.getSelectedString();

            if (db != null && !db.equals(Labels.SELECT_DATABASE))
            {
                _tables = SchemaTableLister.listTableStatus(profile, _conn, db);
            }
            else
            {
                _tables = new ArrayList<ObjectInfo>();
            }
            timer.stop();
            timer.print("StorageManager :: ExtractSchema.getTableStatus()");
        }
        else if (row == TAB_DBA_TABLE_OPEN)
        {
            timer.start();

            // Both "all databases" and no selection pass null as the database to listOpenTables;
            // any other entry passes that name.
            String db = open_tables_schema_combo.getSelectedString();

            if (db != null && !db.equals(Labels.ALL_DATABASES))
            {
                openTables = SchemaTableLister.listOpenTables(profile, _conn, db);
            }
            else
            {
                openTables = SchemaTableLister.listOpenTables(profile, _conn, null);
            }
            timer.stop();
            timer.print("StorageManager :: ExtractSchema.getOpenTables()");
        }
    }

    @Override
    public void focusRow(int row, boolean force)
    {
        PerformanceTimer timer = new PerformanceTimer(verbose);

        if (force)
            return;

        int index = tabs.getSelectedIndex();

        if (row == TAB_DATABASE)
        {
            if (databases != null)
            {
                boolean hadTable = false;
                boolean hadSchema = false;
                // Both current selections are read before removeAllItems, because clearing the
                // combos drops them.
                String catalog = table_schema_combo.getSelectedString();
                String db = open_tables_schema_combo.getSelectedString();
                DatabaseInfo element;
                String dbName;

                table_schema_combo.removeAllItems();
                open_tables_schema_combo.removeAllItems();

                // Each combo gets its placeholder first, then the sorted names, so the placeholder
                // always sits at index 0.
                table_schema_combo.addItem(Labels.SELECT_DATABASE);
                open_tables_schema_combo.addItem(Labels.ALL_DATABASES);

                List list = new ArrayList();
                Iterator it = databases.iterator();
                while (it.hasNext())
                {
                    element = (DatabaseInfo) it.next();

                    dbName = element._database;
                    list.add(dbName);

                    // Records whether each previous selection is still among the fetched
                    // databases, so that only existing names are selected again after the refill.
                    if (catalog != null && catalog.equals(dbName))
                        hadTable = true;

                    if (db != null && db.equals(dbName))
                        hadSchema = true;
                }

                // Natural String order, which is case-sensitive: "Sales" sorts before "archive"
                // because uppercase letters come first.
                Collections.sort(list);
                it = list.iterator();
                while (it.hasNext())
                {
                    dbName = (String) it.next();
                    table_schema_combo.addItem(dbName);
                    open_tables_schema_combo.addItem(dbName);
                }

                // Example: if "shop" was selected and is still in the list, it is selected again.
                // If it was dropped, no selectText call is made.
                if (hadTable)
                    table_schema_combo.selectText(catalog);

                if (hadSchema)
                    open_tables_schema_combo.selectText(db);
            }
            // Runs even when databases is null, passing null to the model.
            setDatabaseList();
        }
        else if (row == TAB_ENGINE)
            setEngineList();
        else if (row == TAB_DBA_OBJECTS)
            setTableList();
        else if (row == TAB_DBA_TABLE_OPEN)
            setOpenTableList();
    }

    /**
     * Method that is called to populate the database list.
     */
    private void setDatabaseList()
    {
        // focusRow calls these setters after selectRow has stored the data; each one passes the
        // stored field unchanged.
        databaseModel.setList(databases);
    }

    private void setEngineList()
    {
        engineModel.setList(engines);
    }

    private void setTableList()
    {
        tableModel.setList(_tables);
    }

    private void setOpenTableList()
    {
        openTablesModel.setList(openTables);
    }

    /**
     * Always returns the shared empty array.
     */
    public static TableSpec2[] getItems()
    {
        return NO_ITEMS;
    }

    /**
     * Stores the combo's selection under the size key, then writes the settings store. It does
     * nothing without a combo.
     */
    final void saveSizeSetting()
    {
        if (databaseCombo != null)
        {
            SizeUnit.saveSelection(databaseCombo, "dbatools.mysql.storage.sizebytes");

            SettingsStore.saveProperties();
        }
    }

    private void loadSizeSetting()
    {
        // Reads back the key that saveSizeSetting writes, with "MB" also passed to loadSelection.
        if (databaseCombo != null)
            SizeUnit.loadSelection(databaseCombo, "dbatools.mysql.storage.sizebytes", "MB");
    }

    private void loadOptions()
    {
        // Hands the shared settings Properties to each header state's saveProperties; mutexOption
        // takes part only when it exists.
        Properties props = SettingsStore.getProperties();

        databaseOption.saveProperties(props);
        engineOption.saveProperties(props);
        tableOption.saveProperties(props);
        openTablesOption.saveProperties(props);

        if (mutexOption != null)
            mutexOption.saveProperties(props);
    }

    private void saveOptions()
    {
        // Called from queryState when the panel closes; it calls loadProperties on each header
        // state with the same shared Properties.
        Properties props = SettingsStore.getProperties();

        databaseOption.loadProperties(props);
        engineOption.loadProperties(props);
        tableOption.loadProperties(props);
        openTablesOption.loadProperties(props);

        if (mutexOption != null)
            mutexOption.loadProperties(props);
    }

    @Override
    public int queryState(boolean warn, boolean checkEdit, boolean saveTabPosition)
    {
        // Whatever the superclass returns, the options are processed, the connection is closed,
        // and CLOSE is returned.
        int ok = super.queryState(warn, checkEdit, saveTabPosition);

        saveOptions();

        // Close our connection.
        closeConnection();

        return CLOSE;
    }

    public void copyAllHeaderRows()
    {
        DataTablePanel currentView = null;

        // Picks the view for the selected tab. An index that matches no case, such as -1, leaves
        // currentView null, and null is passed on.
        int index = tabs.getSelectedIndex();

        switch (index)
        {
            case TAB_DATABASE :
                currentView = databaseView;
                break;

            case TAB_ENGINE:
                currentView = engineView;
                break;

            case TAB_DBA_OBJECTS:
                currentView = tableView;
                break;

            case TAB_DBA_TABLE_OPEN:
                currentView = openTablesView;
                break;
        }

        TableRenderers.analyzeTableQuery(currentView);
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        // Commands not listed here are ignored.
        String actionCommand = e.getActionCommand();

        if (actionCommand.equals(ACTION_REFRESH_CMD))
            refreshAll();
        else if (actionCommand.equals(ACTION_RECONNECT_CMD))
            promptReconnect();
        else if (actionCommand.equals(ACTION_COPY_HEADER_CMD))
            copyAllHeaderRows();
        else if (actionCommand.equals(ACTION_CREATE_DATABASE_CMD))
            createDatabase();
        else if (actionCommand.equals(ACTION_DROP_DATABASE_CMD))
            dropDatabase();
        else if (actionCommand.equals(ACTION_VIEW_DATABASE_CMD))
            viewDatabase();
        else if (actionCommand.equals(ACTION_CREATE_TABLE_CMD))
            createTable();
        else if (actionCommand.equals(ACTION_ALTER_TABLE_CMD))
            alterTable();
        else if (actionCommand.equals(ACTION_DROP_TABLE_CMD))
            dropTable();
        else if (actionCommand.equals(ACTION_VIEW_TABLE_CMD))
            viewTable();
    }

    private DatabaseInfo getSelectedDatabase()
    {
        // Converts the selected view row to a model row through getActualRowAt, since sorting and
        // filtering change row order. With no selection, -1 goes through both calls; callers treat
        // a null result as "nothing selected".
        int index = databaseTable.getSelectedRow();
        index = databaseView.getActualRowAt(index);

        return (DatabaseInfo) databaseModel.getItem(index);
    }

    private void createDatabase()
    {
        // The local dialog variable shadows the frame field, and this.frame is the owner.
        // hasBeenSaved is read as soon as setVisible returns, and the list reloads only after a
        // save.
        DatabasePropertiesDialog frame = new DatabasePropertiesDialog(this.frame, profile, _conn, null, CommonSchemaDialog.MODE_CREATE);
        frame.setVisible(true);

        if (frame.hasBeenSaved())
            refreshDatabases();
    }

    private void dropDatabase()
    {
        DatabaseInfo db = getSelectedDatabase();

        if (db != null)
        {
            String dbName = db._database;
            boolean flg_continue = true;

            // The message key comes with an English default text, and the database name fills {0}.
            int selectedOption = DialogUtils.showOptionDialog(this.frame,
                    Messages.getFormatted("dbaTools.msgConfirmDropDatabase",
                    "Are you sure you want to DROP the Database {0}?",
                    dbName),

                    Labels.DATABASE_DROP,
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE);

            // Only Yes goes ahead; any other answer, including closing the dialog, cancels.
            if (selectedOption != JOptionPane.YES_OPTION)
                return;

            // Only the first two markers are passed to the script builder, together with the
            // profile's statement separator.
            String[] markers = SqlStatementUtil.quoteMarkers(profile);
            String q1 = markers[0];
            String q2 = markers[1];
            String like1 = markers[2];
            String like2 = markers[3];

            String termChar = profile.getStatementSeparator();
            String cmd = DatabaseScriptBuilder.dropDatabaseScript(profile, db, termChar, q1, q2, true, false);

            // If the statements fail, the method returns before refreshing, so the list stays as
            // it was.
            if (!SqlBatchRunner.runStatements(this.frame, profile, _conn, flg_continue, cmd))
                return;

            // Reloads only the database tab. Its focusRow also rebuilds both schema combos, so a
            // dropped database disappears from them too.
            refreshDatabases();
        }
        else
        {
            DialogUtils.showMessageWithTitle(this.frame, Labels.MSG_NO_DATABASE_TO_DROP, Labels.DATABASE_DROP, JOptionPane.WARNING_MESSAGE);
        }
    }

    private void refreshDatabases()
    {
        refreshRows(new int[]{TAB_DATABASE});
    }

    private void viewDatabase()
    {
        DatabaseInfo db = getSelectedDatabase();
        if (db != null)
        {
            // The selected row is only a summary, so the full database and its file groups are
            // queried before the properties dialog opens. Nothing is refreshed afterwards.
            db = DatabaseInfoQuery.getDatabase(profile, _conn, db._database);

            db = DatabaseInfoQuery.loadFileGroups(profile, _conn, db);
            DatabasePropertiesDialog frame = new DatabasePropertiesDialog(this.frame, profile, _conn, db, CommonSchemaDialog.MODE_PROPERTIES);
            frame.setVisible(true);
        }
        else
        {
            DialogUtils.showMessageWithTitle(this.frame, Labels.MSG_NO_DATABASE_TO_VIEW, Labels.DATABASE_PROPERTIES, JOptionPane.WARNING_MESSAGE);
        }
    }

    private TableInfo2 getSelectedTable()
    {
        TableInfo2 table = null;
        ObjectInfo md_table;

        // The result depends on the selected tab: other tabs, and tabs with no selected row,
        // return null, and callers then show a warning.
        int index = tabs.getSelectedIndex();

        if (index == TAB_DBA_OBJECTS)
        {
            String db = table_schema_combo.getSelectedString();
            if (db != null && !db.equals(Labels.ALL_DATABASES))
            {
                index = tableTable.getSelectedRow();

                if (index >= 0)
                {
                    index = tableView.getActualRowAt(index);
                    md_table = (ObjectInfo) tableModel.getItem(index);
                    // Builds the table identity from the combo's database name, an empty second
                    // part and the row's tableName.
                    table = new TableInfo2(db, "", md_table.tableName);
                }
            }
        }
        else if (index == TAB_DBA_TABLE_OPEN)
        {
            index = openTablesTable.getSelectedRow();
            if (index >= 0)
            {
                index = openTablesView.getActualRowAt(index);
                // Open-tables rows are already TableInfo2, so the model item is used directly.
                table = (TableInfo2) openTablesModel.getItem(index);
            }
        }

        return table;
    }

    private void createTable()
    {
        // The database is always taken from the table-status combo, even when the command comes
        // from the open-tables menu.
        String schema = table_schema_combo.getSelectedString();
        if (schema != null && !schema.equals(Labels.ALL_DATABASES))
        {
            TableDialog frame = new TableDialog(this.frame, profile, _conn, schema, CommonSchemaDialog.MODE_CREATE);
            frame.setVisible(true);

            if (frame.hasBeenSaved())
                refreshTables();
        }
        else
        {
            DialogUtils.showMessageWithTitle(this.frame, Labels.MSG_NO_DATABASE_FOR_TABLE, Labels.TABLE_NEW, JOptionPane.WARNING_MESSAGE);
        }
    }

    private void alterTable()
    {
        TableInfo2 table = getSelectedTable();

        if (table != null)
        {
            PerformanceTimer timer = new PerformanceTimer(verbose);

            timer.start();

            // Loads columns, then table options, then constraints. Each step returns the updated
            // TableInfo2 that the next step takes, and only the result goes to the dialog.
            table = ColumnLoader.queryColumnsByCase(profile, _conn, table._database, null, table._name, false, false);

            table = ColumnReader.loadTableOptions(profile, _conn, table);

            table = ConstraintLoader.resolveWithDba(profile, _conn, table);

            timer.stop();
            timer.print("StorageManager :: ExtractTable.getTable()");

            TableDialog frame = new TableDialog(this.frame, profile, _conn, table, CommonSchemaDialog.MODE_ALTER);
            frame.setVisible(true);

            // A saved change reloads both table tabs.
            if (frame.hasBeenSaved())
                refreshTables();
        }
        else
        {
            DialogUtils.showMessageWithTitle(this.frame, Labels.MSG_NO_TABLE_TO_ALTER, Labels.TABLE_EDIT, JOptionPane.WARNING_MESSAGE);
        }
    }

    private void dropTable()
    {
        TableInfo2 table = getSelectedTable();
        if (table != null)
        {
            boolean flg_continue = true;

            int selectedOption = DialogUtils.showOptionDialog(this.frame,
                    Messages.getFormatted("dbaTools.msgDropTable",
                    "Are you sure you want to DROP the Table {0}?",
                    table._name),

                    Labels.TABLE_DROP,
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE);

            // Anything but Yes, including closing the dialog, cancels the drop.
            if (selectedOption != JOptionPane.YES_OPTION)
                return;

            String[] markers = SqlStatementUtil.quoteMarkers(profile);
            String q1 = markers[0];
            String q2 = markers[1];
            String like1 = markers[2];
            String like2 = markers[3];

            String termChar = profile.getStatementSeparator();
            String cmd = SqlStatements.dropTable(profile, table, termChar, q1, q2, true, false);

            // On failure, no refresh is done and the table lists keep their old rows.
            if (!SqlBatchRunner.runStatements(this.frame, profile, _conn, flg_continue, cmd))
                return;

            refreshTables();
        }
        else
        {
            DialogUtils.showMessageWithTitle(this.frame, Labels.MSG_NO_TABLE_TO_DROP, Labels.TABLE_DROP, JOptionPane.WARNING_MESSAGE);
        }
    }

    private void refreshTables()
    {
        // Open tables can change along with the table status, so both tabs reload together.
        refreshRows(new int[]{TAB_DBA_OBJECTS, TAB_DBA_TABLE_OPEN});
    }

    private void viewTable()
    {
        TableInfo2 table = getSelectedTable();
        if (table != null)
        {
            PerformanceTimer timer = new PerformanceTimer(verbose);

            timer.start();

            // Same loading sequence as alterTable, but the dialog opens in properties mode; a save
            // there also reloads both table tabs.
            table = ColumnLoader.queryColumnsByCase(profile, _conn, table._database, null, table._name, false, false);

            table = ColumnReader.loadTableOptions(profile, _conn, table);

            table = ConstraintLoader.resolveWithDba(profile, _conn, table);

            timer.stop();
            timer.print("StorageManager :: ExtractTable.getTable()");

            TableDialog frame = new TableDialog(this.frame, profile, _conn, table, CommonSchemaDialog.MODE_PROPERTIES);
            frame.setVisible(true);

            if (frame.hasBeenSaved())
                refreshTables();
        }
        else
        {
            DialogUtils.showMessageWithTitle(this.frame, Labels.MSG_NO_TABLE_TO_VIEW, Labels.PROPERTIES, JOptionPane.WARNING_MESSAGE);
        }
    }

    final void updateEngineStatus()
    {
        PerformanceTimer timer = new PerformanceTimer(verbose);

        // Detail tab 0 shows the engine status text and tab 1 shows the mutex table; the query
        // matches the detail tab that is visible.
        int tab = detailTabs.getSelectedIndex();

        int index = engineTable.getSelectedRow();

        // With no engine row selected, the method returns and both detail views keep their
        // previous content.
        if (index < 0)
            return;

        index = engineView.getActualRowAt(index);
        MySqlEngine engine = (MySqlEngine) engineModel.getItem(index);

        // A null model item clears the status text and the mutex list.
        if (engine == null)
        {
            statusEditor.setText("");
            engineStatusList.setList(null);
        }
        else if (tab == 0)
        {
            timer.start();

            engine = DatabaseInfoQuery.loadEngineStatus(profile, _conn, engine);

            timer.stop();
            timer.print("StorageManager :: ExtractDatabase.getEngineStatus()");

            // If the status query returns null, the previous text stays in the editor.
            if (engine != null)
                statusEditor.setText(engine.notes.toString());
        }
        else if (tab == 1)
        {
            timer.start();

            ArrayList data = DatabaseInfoQuery.listEngineMutexes(profile, _conn, engine);

            timer.stop();
            timer.print("StorageManager :: ExtractDatabase.getEngineStatus()");

            // Replaces the mutex list with the query result.
            engineStatusList.setList(data);
        }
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

    @Override
    public String getDisplayName()
    {
        return Labels.TITLE_STORAGE;
    }

    @Override
    public void onRefreshRow(int row, int state)
    {
        // MODE_LOAD shows the tab's loading placeholder and MODE_RELOAD shows its content again;
        // other states change nothing.
        if (state == MODE_LOAD)
            detachPane(row);
        else if (state == MODE_RELOAD)
            attachPane(row);
    }

    private void detachPane(int row)
    {
        // Maps a row to its tab's pane; row numbers outside the four tabs are ignored.
        switch (row)
        {
            case TAB_DATABASE:
                databasePane.showLoading();
                break;
            case TAB_ENGINE:
                enginePane.showLoading();
                break;
            case TAB_DBA_OBJECTS:
                tablePane.showLoading();
                break;
            case TAB_DBA_TABLE_OPEN:
                openTablesPane.showLoading();
                break;
        }
    }

    private void attachPane(int row)
    {
        switch (row)
        {
            case TAB_DATABASE:
                databasePane.showContent();
                break;
            case TAB_ENGINE:
                enginePane.showContent();
                break;
            case TAB_DBA_OBJECTS:
                tablePane.showContent();
                break;
            case TAB_DBA_TABLE_OPEN:
                openTablesPane.showContent();
                break;
        }
    }

    @Override
    public void onRowsRefreshed()
    {
        // Repaints the tab strip after the inherited row refresh finishes.
        tabs.repaint();

    }

    @Override
    public void setBusy(boolean busy)
    {
        // While busy, refresh, reconnect, copy and both schema combos are disabled, so no new
        // query starts during a load. The size combo is left enabled.
        super.setBusy(busy);

        refreshButton.setEnabled(!busy);
        reconnectButton.setEnabled(!busy);
        copyButton.setEnabled(!busy);

        table_schema_combo.setEnabled(!busy);
        open_tables_schema_combo.setEnabled(!busy);
    }
}
