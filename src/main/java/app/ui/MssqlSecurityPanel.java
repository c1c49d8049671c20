/*
 * Builds a six-tab security manager for a SQL Server connection: a tree of logins and server
 * roles, flat tables of those two groups, a tree of the users and roles of the database chosen in
 * a combo, and flat tables of those. Data is read into two NodeTree roots, and the four flat
 * tables are refilled from the tree groups' children, so a tree has to be rebuilt before its
 * tables are refreshed. Toolbar buttons, popup menus and key bindings send command strings to
 * actionPerformed, which opens create, alter or view dialogs or runs generated drop scripts. After
 * a change, the affected group node is patched in place and its table is rebuilt.
 */
package app.ui;

import com.jidesoft.grid.ExpandableRow;
import com.jidesoft.grid.FilterableTableModel;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;
import javax.swing.tree.TreePath;

// ==================================================
// MssqlSecurityPanel
// ------------------
// ==================================================
public class MssqlSecurityPanel extends AdminToolDialog
{

    // ~ Static Fields/Initializers
    // ----------------------------

    public static final int TAB_LOGIN_TREE = 0;
    /**
     * The TAB_ values are tab indexes and must match the order of the addTab calls in
     * initComponents: login tree 0, server users 1, server roles 2, database tree 3, users 4,
     * roles 5. getSelectedNode, refreshToolBar, actionPerformed and the header and row-count
     * getters all branch on these numbers, so reordering the tabs without renumbering here would
     * make them act on the wrong table.
     */
    public static final int TAB_SERVER_USERS = 1;
    public static final int TAB_SERVER_ROLES = 2;
    public static final int TAB_DATABASE_TREE = 3;
    public static final int TAB_USERS = 4;
    public static final int TAB_ROLES = 5;


    /**
     * A shared zero-length array that getRows hands out. Because it has no elements there is
     * nothing in it a caller could change, so one instance can serve every call.
     */
    private static TableSpec2[] emptyRows = new TableSpec2[0];

    /**
     * Sent by the expand and collapse toolbar buttons. actionPerformed applies them to loginTree
     * when tab 0 is selected and to userTree on any other tab.
     */
    private static final String ACTION_EXPAND_ALL = "EXPAND_ALL";
    private static final String ACTION_COLLAPSE_ALL = "COLLAPSE_ALL";

    /**
     * The server user commands are given both to the popup menu items in buildMenus and to the
     * toolbar ShortcutButtons. actionPerformed matches them with equals, so each string has to
     * stay distinct from the others.
     */
    private static final String ACTION_CREATE_SERVER_USER = "CREATE_SERVER_USER";
    private static final String ACTION_ALTER_SERVER_USER = "ALTER_SERVER_USER";
    private static final String ACTION_DROP_SERVER_USER = "DROP_SERVER_USER";
    private static final String ACTION_VIEW_SERVER_USER = "VIEW_SERVER_USER";

    /**
     * Server roles only have alter and view commands. No create or drop command is defined for
     * them, so neither the menus nor the toolbars offer those actions.
     */
    private static final String ACTION_ALTER_SERVER_ROLE = "ALTER_SERVER_ROLE";
    private static final String ACTION_VIEW_SERVER_ROLE = "VIEW_SERVER_ROLE";

    /**
     * Database user commands. Their handlers work against the database chosen in the combo, and
     * most of them warn and stop when the placeholder entry is selected.
     */
    private static final String ACTION_CREATE_USER = "CREATE_USER";
    private static final String ACTION_ALTER_USER = "ALTER_USER";
    private static final String ACTION_DROP_USER = "DROP_USER";
    private static final String ACTION_VIEW_USER = "VIEW_USER";

    /**
     * Database role commands, dispatched from actionPerformed to createRole, alterRole, dropRole
     * and viewRole.
     */
    private static final String ACTION_CREATE_ROLE = "CREATE_ROLE";
    private static final String ACTION_ALTER_ROLE = "ALTER_ROLE";
    private static final String ACTION_DROP_ROLE = "DROP_ROLE";
    private static final String ACTION_VIEW_ROLE = "VIEW_ROLE";

    /**
     * Both card panels register their cards under these names. Index 0 is a blank panel shown when
     * nothing or a group node is selected, index 1 holds the login or database user editor, and
     * index 2 holds the role panel. updateLoginDetail and updateUserDetail pick the card by index.
     */
    private static final String[] CARD_NAMES = new String[]{"Empty", "User", "Role"};


    //
    // Login Tab
    //
    TreeGrid loginTree;
    /**
     * Wraps loginRoot. It is created by the first call of buildLoginTree, and later calls only
     * give it a new source. getServerUserGroup and getServerRoleGroup read their root from this
     * model.
     */
    private NodeTreeTableModel loginTableModel;
    private NodeTree loginRoot;
    private JPanel loginTreePanel;
    private ResultScrollPane loginTreeView;
    /**
     * The filtered view produced by loginFilter. loginTree and loginTreeView both display this
     * model rather than loginTableModel directly.
     */
    private FilterableTableModel loginDisplayModel = null;
    private FilterableTableField loginFilter;
    /**
     * Stays null until buildLoginTree runs its first branch. applyTreeStates and saveTreeStates
     * skip null entries, so an early call does not fail on it.
     */
    private SettingsBinding loginTreeState;

    //
    // Users Tab
    //
    		private FilterableTableModel userDisplayModel = null;
        /**
         * The database-tree fields below mirror the login tab fields above, but they work on
         * userRoot and the currently selected database.
         */
        private FilterableTableField userFilter;
        TreeGrid userTree;
        private NodeTreeTableModel userTableModel;
        private NodeTree userRoot;
        private JPanel userTreePanel;
        private SettingsBinding userTreeState;
        private ResultScrollPane userTreeView;

    //
    // Server User Tab
    //
    private IndexedValueProvider serverUserTableModel;
    private JTable serverUserTable;
    private DataTablePanel serverUserPane;
    private FilterableTableField serverUserFilter;
    private SettingsBinding serverUserState;

    //
    // User Tab
    //
    private IndexedValueProvider serverRoleTableModel;
    private JTable userTable;
    private DataTablePanel userPane;
    private FilterableTableField userTableFilter;
    private SettingsBinding userTableState;

    //
    // Server Role Tab
    //
    private ListTableModel serverRoleTableModelX;
    private JTable serverRoleTable;
    private DataTablePanel serverRolePane;
    private FilterableTableField serverRoleFilter;
    private SettingsBinding serverRoleState;

    //
    // Role Tab
    //
    private ListTableModel roleTableModel;
    private JTable roleTable;
    private DataTablePanel rolePane;
    private FilterableTableField roleFilter;
    private SettingsBinding roleState;


    //
    // Login and User tab dialog details
    //

    private CardLayout loginCardLayout;
    /**
     * The login tab's detail area. Its CardLayout switches between the three CARD_NAMES cards as
     * the selection in the login tree changes.
     */
    private JPanel loginCardPanel;
    private TabbedPanelBase loginDetailPanel;
    private BasePanel roleDetailPanel;
    /**
     * The database tab's detail area, built the same way as the login one and driven by
     * updateUserDetail.
     */
    private CardLayout userCardLayout;
    private JPanel userCardPanel;
    /**
     * The user card is filled through load(UserObject) and the role card through
     * loadModel(RoleItem), both called from updateUserDetail.
     */
    LoadablePanel userDetailPanel;
    RoleItemPanel userRoleDetailPanel;


    /**
     * Cleared while loadDatabaseList repopulates the combo and set again once it is done.
     * initComponents also sets it to true after the tabs are built.
     */
    boolean databaseListReady = false;


    /**
     * Created in buildMenus and attached to the four DataTablePanels in initComponents. The two
     * trees use separate popup providers.
     */
    WrappingPopupMenu serverUserMenu;
    WrappingPopupMenu serverRoleMenu;
    WrappingPopupMenu userMenu;
    WrappingPopupMenu roleMenu;

    /**
     * Records which object is shown in a detail card, as a prefix plus a name, for example "USER:"
     * plus the login name. Both detail methods share this field; the prefixes USER:, ROLE:,
     * DBUSER: and DBROLE: keep a login and a database user with the same name apart. The empty
     * string means nothing is loaded.
     */
    private String selectedKey = "";


    /**
     * This initializer runs while toolBar is still null, so getToolBarPanel creates the
     * ButtonToolBar here. Every later call returns that same instance.
     */
    private ButtonToolBar toolBar = getToolBarPanel();

    /**
     * Uses the same lazy getter pattern as toolBar: the combo is created during field
     * initialization and then reused.
     */
    private JComboBox databaseCombo = getDatabaseCombo();

    /**
     * Looks up the tab title through Messages, which falls back to "Security Manager" when no
     * entry is found.
     */
    private static final String documentName = Messages.get("MssqlRolePanel.document name",
                                                                                            "Security Manager");

    // ~ Constructors
    // --------------

    /**
     * Creates a new MssqlSecurityPanel object.
     */
    public MssqlSecurityPanel(ConnectionProfile profile)
    {
        // The constructors only pass their arguments up to AdminToolDialog. No component is built
        // until init runs.
        super(profile);
    }


    /**
     * Creates a new MssqlSecurityPanel object.
     */
    public MssqlSecurityPanel(ConnectionProfile profile,
                                                        Connection conn)
    {
        super(profile, conn);
    }


    /**
     * Creates a new MssqlSecurityPanel object.
     */
    public MssqlSecurityPanel(ConnectionProfile profile,
                                                        Connection conn,
                                                        boolean beta)
    {
        super(profile, conn, beta);
    }


    // ~ Methods
    // ---------

    @Override
    public void init()
    {
        // The order of these steps matters. initListeners runs while the tab pane is still empty,
        // so refreshToolBar sees index -1 and adds only the common buttons. initTableModels has to
        // come before initTables, because initTables reads each model's column model. The first
        // applyTreeStates call reaches only the four table bindings; the second call, after
        // initComponents has built both trees, also reaches the tree bindings.
        initListeners();
        initTableModels();
        initTables();
        applyTreeStates();
        initComponents();
        applyTreeStates();
        refreshAll();
    }


    /**
     * Returns the shared empty array, so callers get zero rows.
     */
    public static TableSpec2[] getRows()
    {
        return emptyRows;
    }


    /**
     * Lets the superclass run first, then stores the view settings and closes the connection.
     * Whatever arguments are passed, it returns CLOSE once the superclass call returns.
     */
    @Override
    public int queryState(boolean close,
                                    boolean backup,
                                    boolean isClosing)
    {
        super.queryState(close, backup, isClosing);

        // The settings are stored before closeConnection runs.
        saveTreeStates();

        closeConnection();

        return CLOSE;
    }


    /**
     * Builds every visible component. It reloads the database combo, creates the tree roots and
     * card panels, binds the keys, builds both trees, adds the six tabs in TAB_ order, and finally
     * places the toolbar and the tab pane.
     */
    private void initComponents()
    {
        // Load Database Combo by default on Security Manager load
        loadDatabaseList();

        // Login Tab
        loginRoot = new NodeTree();
        // The tree root has to exist before buildLoginTree, which registers and replaces its root
        // node. The panel receives the tree view once that view is built.
        loginTreePanel = new JPanel(new BorderLayout());

        // User Tab
        userRoot = new NodeTree();
        // Prepares the database tab in the same way: buildUserTree later fills userRoot and adds
        // the view to this panel.
        userTreePanel = new JPanel(new BorderLayout());

        // Renderer for Date, Time, Datetime
        serverUserTable.setDefaultRenderer(Date.class, new DateTimeCellRenderer());
        // Date, Time and Timestamp columns of the server user and user tables are drawn by
        // DateTimeCellRenderer. Each registration gets its own renderer instance.
        serverUserTable.setDefaultRenderer(Time.class, new DateTimeCellRenderer());
        serverUserTable.setDefaultRenderer(Timestamp.class, new DateTimeCellRenderer());
        userTable.setDefaultRenderer(Date.class, new DateTimeCellRenderer());
        userTable.setDefaultRenderer(Time.class, new DateTimeCellRenderer());
        userTable.setDefaultRenderer(Timestamp.class, new DateTimeCellRenderer());


        loginCardLayout = new CardLayout();
        // The login card panel takes its cards later in this method, after the detail editors are
        // created.
        loginCardPanel = new JPanel(loginCardLayout);

        userCardLayout = new CardLayout();
        // The database card panel takes the user and role editors further down.
        userCardPanel = new JPanel(userCardLayout);


        // The key is placed in the WHEN_ANCESTOR_OF_FOCUSED_COMPONENT map, so F5 reaches
        // RefreshAllAction while focus is on any child of this panel, such as a table.
        getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("F5"), "refresh");
        getActionMap().put("refresh", new RefreshAllAction(this));

        // Ctrl and the equals key run the "expand" action, which is bound to a RunCommandAction
        // holding this panel.
        getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_EQUALS,
                                                                                                                                KeyEvent.CTRL_MASK,
                                                                                                                                false), "expand");
        getActionMap().put("expand", new RunCommandAction(this));


        // Ctrl and minus run the "collapse" action, which is bound to a CollapseTreeAction holding
        // this panel.
        getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
                                                                                        KeyStroke.getKeyStroke(KeyEvent.VK_MINUS,
                                                                                                                                KeyEvent.CTRL_MASK,
                                                                                                                                false), "collapse");
        getActionMap().put("collapse", new CollapseTreeAction(this));

        //
        // LOGIN TREE
        //
        loginRoot.setRoot(new SecurityNode(-1, null, SecurityNode.TYPE_LOGIN,
                                                                    SecurityNode.TYPE_LOGIN, new ServerUser("Logins and Server Roles")));

        //
        // USER TREE
        //
        userRoot.setRoot(new SecurityNode(-1, null, SecurityNode.TYPE_USER,
                                                                    SecurityNode.TYPE_USER, new UserObject(null, null,
                                                                                                                                            "Users and Roles")));


        // The menus have to exist before the addPopupMenu calls below; otherwise null fields would
        // be handed to the panes.
        buildMenus();

        // Login Tab
        buildLoginTree();
        // serverUserPane and serverRolePane were created in initTables, which init runs before
        // this method.
        serverUserPane.addPopupMenu(serverUserMenu);
        serverRolePane.addPopupMenu(serverRoleMenu);
        serverUserPane.getViewport().setBackground(Color.WHITE);
        serverRolePane.getViewport().setBackground(Color.WHITE);

        // Both login-tab editors share the panel's frame, profile and open connection.
        loginDetailPanel = new LoginEditorPanel(frame, profile, _conn);
        roleDetailPanel = new RolePermissionsPanel(frame, profile, _conn);

        JScrollPane loginSp = new JScrollPane(loginDetailPanel);
        JScrollPane roleSp = new JScrollPane(roleDetailPanel);

        // The cards are added under the names the detail methods use, and the blank card is shown
        // first because nothing is selected yet.
        loginCardPanel.add(CARD_NAMES[0], new JPanel());
        loginCardPanel.add(CARD_NAMES[1], loginSp);
        loginCardPanel.add(CARD_NAMES[2], roleSp);
        loginCardLayout.show(loginCardPanel, CARD_NAMES[0]);

        // Layout Splitter
        final JSplitPane loginSplitter = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, loginTreePanel,
                                                                                        loginCardPanel);
        // The tree gets 400 pixels on the left and the detail card takes the rest.
        loginSplitter.setDividerLocation(400);

        // User Tab
        buildUserTree();
        userPane.addPopupMenu(userMenu);
        rolePane.addPopupMenu(roleMenu);
        userPane.getViewport().setBackground(Color.WHITE);
        rolePane.getViewport().setBackground(Color.WHITE);
        // The database tab editors are created with the same frame, profile and connection as the
        // login tab editors.
        userDetailPanel = new ListOwner(frame, profile, _conn);
        userRoleDetailPanel = new RoleGeneralPanel(frame, profile, _conn);

        JScrollPane userSp = new JScrollPane(userDetailPanel);
        JScrollPane roleSp2 = new JScrollPane(userRoleDetailPanel);

        // The card setup mirrors the login tab, so CARD_NAMES indexes mean the same thing in both
        // card panels.
        userCardPanel.add(CARD_NAMES[0], new JPanel());
        userCardPanel.add(CARD_NAMES[1], userSp);
        userCardPanel.add(CARD_NAMES[2], roleSp2);
        userCardLayout.show(userCardPanel, CARD_NAMES[0]);

        // Layout Splitter
        final JSplitPane userSplitter = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, userTreePanel,
                                                                                        userCardPanel);
        // The same 400 pixel split as the login tab.
        userSplitter.setDividerLocation(400);



        // Wraps the database tree splitter. buildDatabaseToolBar appends its buttons to the shared
        // toolBar and returns that same instance, which is placed at the top of this panel.
        final JPanel usersTab = new JPanel(new BorderLayout());
        usersTab.add(buildDatabaseToolBar(), BorderLayout.NORTH);
        usersTab.add(userSplitter, BorderLayout.CENTER);

        // The order of these six addTab calls defines the tab indexes that the TAB_ constants
        // stand for.
        tabs.addTab(UiKeys.LOGIN_TREE_TAB, EditorResources.getIcon("TAB_TREE"), loginSplitter);
        tabs.addTab(UiKeys.SERVER_USERS_TAB, EditorResources.getIcon("TREE_CONN_LOGINS"), serverUserPane);
        tabs.addTab(UiKeys.SERVER_ROLES_TAB, EditorResources.getIcon("TREE_CONN_SERVERROLES"), serverRolePane);
        tabs.addTab(UiKeys.DATABASE_TREE_TAB, EditorResources.getIcon("TAB_TREE"), usersTab);
        tabs.addTab(UiKeys.USERS_TAB, EditorResources.getIcon("TAB_USERS"), userPane);
        tabs.addTab(UiKeys.ROLES_TAB, EditorResources.getIcon("TAB_ROLES"), rolePane);
        // A second change listener, next to the one initListeners installs, so a tab switch
        // notifies both.
        tabs.addChangeListener(new TabChangeListener(this));


        // db combo to a listener once the other components are ready
        databaseCombo.setEnabled(false);
        databaseListReady = true;
        databaseCombo.addItemListener(new MssqlSecurityPanelDatabaseComboListener(this));

        // The toolbar goes north and the tab pane fills the centre.
        setLayout(new BorderLayout());
        add(getToolBarPanel(), BorderLayout.NORTH);

        add(tabs, BorderLayout.CENTER);
    }


    /**
     * Every model starts with a null argument and stays empty until the refresh methods call
     * setList.
     */
    protected void initTableModels()
    {
        serverUserTableModel = new MssqlLoginSecurityModel(null);
        serverRoleTableModel = new UserSecurityTableModel(null);
        serverRoleTableModelX = new ServerRoleListModel(null);
        roleTableModel = new MssqlRoleSecurityModel(null);
    }


    /**
     * Wraps each of the four models in a DataTablePanel. Each one goes through the same steps:
     * take the main table, take the filter bundle, bind quick filtering, and create a
     * ColumnHeaderState under its own settings key. The keys have to stay distinct, or two tables
     * would share stored column settings.
     */
    protected void initTables()
    {
        //
        // Server Users
        //
        serverUserPane = DataTablePanel.create(serverUserTableModel, true,
                                                                                                serverUserTableModel.getColumnModel());

        serverUserTable = serverUserPane.getMainTable();
        // Attach filtering
        serverUserFilter = serverUserPane.getModelBundle();
        // Connects the table to its filter field, so typing in the filter narrows the rows shown.
        bindQuickFilter(serverUserTable, serverUserFilter);

        //
        // Save
        //
        serverUserState = new ColumnHeaderState("dbatools.sqlserver.security.table.serveruser", serverUserPane);

        //
        // User
        //

        userPane = DataTablePanel.create(serverRoleTableModel, true,
                                                                            serverRoleTableModel.getColumnModel());

        // The user table is built from serverRoleTableModel, which holds database user nodes.
        userTable = userPane.getMainTable();
        // Attach filtering
        userTableFilter = userPane.getModelBundle();
        // The same quick-filter hookup as the server user table.
        bindQuickFilter(userTable, userTableFilter);

        //
        // Save
        //
        userTableState = new ColumnHeaderState("dbatools.sqlserver.security.table.user", userPane);

        //
        // Server Role
        //
        serverRolePane = DataTablePanel.create(serverRoleTableModelX, true,
                                                                                                serverRoleTableModelX.getColumnModel());

        // The server role table, built on serverRoleTableModelX.
        serverRoleTable = serverRolePane.getMainTable();
        // Attach filtering
        serverRoleFilter = serverRolePane.getModelBundle();
        // The quick filter for server roles.
        bindQuickFilter(serverRoleTable, serverRoleFilter);

        //
        // Save
        //
        serverRoleState = new ColumnHeaderState("dbatools.sqlserver.security.table.serverrole", serverRolePane);

        //
        // Role
        //
        rolePane = DataTablePanel.create(roleTableModel, true, roleTableModel.getColumnModel());

        // The database role table, built on roleTableModel.
        roleTable = rolePane.getMainTable();
        // Attach filtering
        roleFilter = rolePane.getModelBundle();
        // The quick filter for database roles. After this, all four flat-table bindings exist, so
        // the first applyTreeStates call can reach them.
        bindQuickFilter(roleTable, roleFilter);

        //
        // Save
        //
        roleState = new ColumnHeaderState("dbatools.sqlserver.security.table.role", rolePane);
    }
    

    /**
     * Only repaints the tab pane; the data itself is refreshed by the table and tree models.
     */
    @Override
    public void onRowsRefreshed()
    {
        tabs.repaint();
    }





    @Override
    public void setBusy(boolean busySwitch)
    {
        super.setBusy(busySwitch);
    }


    /**
     * Build/Rebuild the tree and table models.
     *
     */
    private void buildLoginTree()
    {
        // The tree is built once. On later calls the existing model only takes the current
        // loginRoot as its source and tells listeners all data changed, so the filter, listeners
        // and settings binding made on the first call stay in place.
        if (loginTree != null)
        {
            loginTableModel.setSource(loginRoot);
            loginTableModel.fireTableDataChanged();
            loginTree.expandAll();
        }
        else
        {
            // First build: clears the panel, then creates the model, the filter, the table, the
            // view and the settings binding in that order, since each step uses the one before it.
            loginTreePanel.removeAll();

            // Add top-level root node
            SecurityNode rootNode = new SecurityNode(-1, null, SecurityNode.TYPE_LOGIN,
                                                                                            SecurityNode.TYPE_LOGIN,
                                                                                            new ServerUser("Logins and Server Roles"));

            // The root is registered with loginRoot before it becomes the root, matching the order
            // used in loadServerNodes.
            loginRoot.register(rootNode);
            loginRoot.setRoot(rootNode);

            // Tree Table Model
            loginTableModel = new NodeTreeTableModel(loginRoot);


            // Attach filtering
            loginFilter = ResultScrollPane.createTreeTableModel(loginTableModel);
            // loginTree is built on the display model rather than on loginTableModel, so it shows
            // rows after filtering.
            loginDisplayModel = loginFilter.getDisplayTableModel();

            loginTree = new FilterableResultTable(profile, loginDisplayModel, false);


            // Setup column layout
            TableColumn column = null;
            // Each column is looked up by the model's column name and given the model's width for
            // that index, for example column 0 gets getColumnWidth(0). This depends on the table's
            // column names matching the model's.
            for (int i = 0; i < loginTableModel.getColumnCount(); i++)
            {
                column = loginTree.getColumn(loginTableModel.getColumnName(i));

                column.setPreferredWidth(loginTableModel.getColumnWidth(i));
            }

            // Single selection means getSelectedNode sees at most one path, and the detail card
            // shows exactly one object.
            loginTree.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            // Selection changes are passed to a ListSelectionRefreshListener that holds this
            // panel.
            loginTree.getSelectionModel().addListSelectionListener(new ListSelectionRefreshListener(this));


            // The scrollable view around the display model. It is linked to the filter so the view
            // and the tree use the same filtering.
            loginTreeView = new WrappedTableModel(this, loginDisplayModel);

            loginTreeView.setTreeTableModel(loginFilter);


            // The listener is added to both loginTree and the view's data table, so a popup click
            // on either one reaches MssqlSecurityPanelTablePopupListener.
            loginTree.addMouseListener(new MssqlSecurityPanelTablePopupListener(this));
            // Attach popup menu provider
            new MssqlSecurityPanelLoginTreePopupMenuProvider(this, loginTree);

            // A second popup listener is placed on the view's own data table, so right-clicks
            // there are handled too.
            loginTreeView.getDataTable().addMouseListener(new MssqlSecurityPanelTablePopupListener(this)); // mouse listener on the scrollpane table

            //
            // Save State
            //
            loginTreeState = new TreeTableProperties("dbatools.sqlserver.security.table.tree", loginTreeView);
            // The binding is created under its own key and immediately given the current
            // SettingsStore properties.
            loginTreeState.saveProperties(SettingsStore.getProperties());

            // The tree starts fully expanded, then the view is placed in the login panel.
            loginTree.expandAll();
            loginTreePanel.add(loginTreeView, BorderLayout.CENTER);
            tabs.repaint();
        }
    }


    /**
     * Build/Rebuild the tree and table models.
     *
     */
    private void buildUserTree()
    {
        // Mirrors buildLoginTree for the database tree: the full setup happens on the first call,
        // and later calls only reset the source, fire a data change and expand.
        if (userTree != null)
        {
            userTableModel.setSource(userRoot);
            userTableModel.fireTableDataChanged();
            userTree.expandAll();
        }
        else
        {
            // First build of the database tree. Its steps run in the same order as the login
            // tree's, but on userRoot.
            userTreePanel.removeAll();

            // Add top-level root node
            SecurityNode rootNode = new SecurityNode(-1, null, SecurityNode.TYPE_USER,
                                                                                            SecurityNode.TYPE_USER,
                                                                                            new UserObject(null, null,
                                                                                                                    "Users and Roles"));

            // The root node is registered before setRoot, as in loadDatabaseNodes.
            userRoot.register(rootNode);
            userRoot.setRoot(rootNode);

            // Tree Table Model
            userTableModel = new NodeTreeTableModel(userRoot);

            // Attach filtering
            userFilter = ResultScrollPane.createTreeTableModel(userTableModel);
            // userTree displays the filtered model built from userTableModel.
            userDisplayModel = userFilter.getDisplayTableModel();

            userTree = new FilterableResultTable(profile, userDisplayModel, false);


            // Setup column layout
            TableColumn column = null;
            // Sets column widths from the model, looking each column up by name, the same way
            // buildLoginTree does.
            for (int i = 0; i < userTableModel.getColumnCount(); i++)
            {
                column =
                    userTree.getColumn(userTableModel.getColumnName(i));
                column.setPreferredWidth
                (userTableModel.getColumnWidth(i));

            }

            // Single selection, so updateUserDetail loads one user or role at a time.
            userTree.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            // Database tree selection changes are handled by a SelectionChangeHandler that holds
            // this panel.
            userTree.getSelectionModel().addListSelectionListener(new SelectionChangeHandler(this));


            // The view around the filtered database model, linked to userFilter.
            userTreeView = new DelegatingTableModel(this, userDisplayModel);

            userTreeView.setTreeTableModel(userFilter);


            // Right-clicks on the tree go to a RowSelectPopupListener, and the same listener type
            // is attached to the view's data table below.
            userTree.addMouseListener(new RowSelectPopupListener(this));
            // Attach popup menu provider
            new MssqlSecurityPanelUserTreePopupMenuProvider(this, userTree);

            userTreeView.getDataTable().addMouseListener(new RowSelectPopupListener(this)); // mouse listener on the scrollpane table

            //
            // Save State
            //
            userTreeState = new TreeTableProperties("dbatools.sqlserver.security.table.database", userTreeView);
            // The database tree state is stored under a key separate from the login tree's.
            userTreeState.saveProperties(SettingsStore.getProperties());

            userTree.expandAll();
            userTreePanel.add(userTreeView, BorderLayout.CENTER);
            tabs.repaint();
        }
    }

    /**
     * Builds the four popup menus. Each item names this panel as its listener together with one of
     * the ACTION_ strings, so every choice comes back through actionPerformed.
     */
    private void buildMenus()
    {
        serverRoleMenu = new WrappingPopupMenu();
        serverUserMenu = new WrappingPopupMenu();
        roleMenu = new WrappingPopupMenu();
        userMenu = new WrappingPopupMenu();

        //
        // User Menu
        //
        AcceleratedMenuItem newUserMenu =
            new AcceleratedMenuItem(UiKeys.CREATE_USER_KEY, EditorResources.getIcon("MENU_SCHEMA_USER_NEW"), this,
                                    ACTION_CREATE_USER);

        // The user menu items are created with their label keys, icons and commands; they are
        // added to the menu further down.
        AcceleratedMenuItem alterUserMenu =
            new AcceleratedMenuItem(UiKeys.ALTER_USER_KEY, EditorResources.getIcon("MENU_SCHEMA_USER_EDIT"), this,
                                    ACTION_ALTER_USER);

        AcceleratedMenuItem deleteUserMenu =
            new AcceleratedMenuItem(UiKeys.DROP_USER_KEY, EditorResources.getIcon("MENU_SCHEMA_USER_DROP"), this,
                                    ACTION_DROP_USER);

        AcceleratedMenuItem viewUserMenu =
            new AcceleratedMenuItem(UiKeys.VIEW_USER_KEY, EditorResources.getIcon("MENU_SCHEMA_USER_PROPERTIES"), this,
                                    ACTION_VIEW_USER);

        // The user menu order is create, alter, drop, a separator, then view.
        userMenu.add(newUserMenu);
        userMenu.add(alterUserMenu);
        userMenu.add(deleteUserMenu);
        userMenu.addSeparator();
        userMenu.add(viewUserMenu);



        //
        // Role Menu
        //
        AcceleratedMenuItem newRoleMenu =
            new AcceleratedMenuItem(UiKeys.CREATE_ROLE_KEY, EditorResources.getIcon("MENU_SCHEMA_ROLE_NEW"), this,
                                    ACTION_CREATE_ROLE);

        // Alter role item for the database role menu.
        AcceleratedMenuItem alterRoleMenu =
            new AcceleratedMenuItem(UiKeys.ALTER_ROLE_KEY, EditorResources.getIcon("MENU_SCHEMA_ROLE_EDIT"), this,
                                    ACTION_ALTER_ROLE);

        AcceleratedMenuItem deleteRoleMenu =
            new AcceleratedMenuItem(UiKeys.DROP_ROLE_KEY, EditorResources.getIcon("MENU_SCHEMA_ROLE_DROP"), this,
                                    ACTION_DROP_ROLE);

        AcceleratedMenuItem viewRoleMenu =
            new AcceleratedMenuItem(UiKeys.VIEW_ROLE_KEY, EditorResources.getIcon("MENU_SCHEMA_ROLE_PROPERTIES"), this,
                                    ACTION_VIEW_ROLE);

        // The role menu follows the same create, alter, drop, separator, view order as the user
        // menu.
        roleMenu.add(newRoleMenu);
        roleMenu.add(alterRoleMenu);
        roleMenu.add(deleteRoleMenu);
        roleMenu.addSeparator();
        roleMenu.add(viewRoleMenu);


        //
        // Server User Menu
        //
        AcceleratedMenuItem newLoginMenu =
            new AcceleratedMenuItem(UiKeys.CREATE_LOGIN_KEY, EditorResources.getIcon("MENU_SCHEMA_LOGIN_NEW"), this,
                                    ACTION_CREATE_SERVER_USER);

        // Login items use the login label keys but the server user commands.
        AcceleratedMenuItem alterLoginMenu =
            new AcceleratedMenuItem(UiKeys.ALTER_LOGIN_KEY, EditorResources.getIcon("MENU_SCHEMA_LOGIN_EDIT"), this,
                                    ACTION_ALTER_SERVER_USER);

        AcceleratedMenuItem deleteLoginMenu =
            new AcceleratedMenuItem(UiKeys.DROP_LOGIN_KEY, EditorResources.getIcon("MENU_SCHEMA_LOGIN_DROP"), this,
                                    ACTION_DROP_SERVER_USER);

        AcceleratedMenuItem viewLoginMenu =
            new AcceleratedMenuItem(UiKeys.VIEW_LOGIN_KEY, EditorResources.getIcon("MENU_SCHEMA_LOGIN_PROPERTIES"), this,
                                    ACTION_VIEW_SERVER_USER);

        // The server user menu follows the same layout as the user menu.
        serverUserMenu.add(newLoginMenu);
        serverUserMenu.add(alterLoginMenu);
        serverUserMenu.add(deleteLoginMenu);
        serverUserMenu.addSeparator();
        serverUserMenu.add(viewLoginMenu);


        //
        // Server Role Menu
        //
        AcceleratedMenuItem alterRoleMenu2 =
            new AcceleratedMenuItem(UiKeys.ALTER_ROLE_KEY, EditorResources.getIcon("MENU_SCHEMA_SERVERROLE_EDIT"), this,
                                    ACTION_ALTER_SERVER_ROLE);

        // The server role view item. It reuses the database role label keys with server-role icons
        // and commands.
        AcceleratedMenuItem viewRoleMenu2 =
            new AcceleratedMenuItem(UiKeys.VIEW_ROLE_KEY, EditorResources.getIcon("MENU_SCHEMA_SERVERROLE_PROPERTIES"), this,
                                    ACTION_VIEW_SERVER_ROLE);


        // The server role menu has only alter and view, matching the two server role commands.
        serverRoleMenu.add(alterRoleMenu2);
        serverRoleMenu.addSeparator();
        serverRoleMenu.add(viewRoleMenu2);
    }


    /**
     * Reports the number of tabs: six once initComponents has run, and zero before that.
     */
    @Override
    public int countRows()
    {
        return tabs.getTabCount();
    }

    /**
     * Switches the connection to the database chosen in the combo before a drop script runs. An
     * SQLException is printed and swallowed, so the script still runs on whatever database the
     * connection was already using.
     */
    private void refreshDatabaseData()
    {
        try
        {
            profile.useDatabase(_conn, getSelectedDatabase());
        }
        catch (SQLException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns the combo's selected name, or null when nothing is selected or the NO_DATABASE
     * placeholder is chosen. Callers use null to mean no database is active.
     */
    private String getSelectedDatabase()
    {
        String value = (String) getDatabaseCombo().getSelectedItem();
        
        if (value == null || value.equals(UiKeys.NO_DATABASE))
          return null;

        return value;
    }

    /**
     * Get the list of databases.
     *
     */
    private void loadDatabaseList()
    {
        // Save the selection 
        String currentDb =
            getSelectedDatabase();

        //
        // Reload the combo from the latest database list
        //
        databaseListReady = false;
        // Takes the current database list from the server.
        ArrayList<DatabaseInfo> databases =
            DatabaseInfoQuery.listDatabases(profile, _conn);

        JComboBox combo =
            getDatabaseCombo();
        // The combo is emptied and the placeholder goes first, so index 0 always means no
        // database.
        combo.removeAllItems();
        
        combo.addItem(UiKeys.NO_DATABASE);

        // Adds one entry for each database name, in the order the query returned them.
        for (DatabaseInfo di : databases)
            combo.addItem(di._database);

        // Restore selection if same database exists after reload
        if (currentDb != null)
            combo.setSelectedItem(currentDb);

        // When the earlier selection is not in the new list, or nothing was selected, this falls
        // back to the placeholder at index 0. For example, if "sales" was selected but no longer
        // exists, the combo shows NO_DATABASE.
        if (combo.getSelectedIndex() < 0)
            combo.setSelectedIndex(0);
        
        // The reload is finished, so the flag is set back.
        databaseListReady = true;
    }

    // Marks each login "Yes" or "No" depending on whether it is listed among the master database's members.
    private void markDatabaseAccess(ArrayList<ServerUser> serverUsers)
    {
        // The map is keyed by each member's label, so checking a login is one lookup instead of a
        // scan.
        HashMap<String, FormField> dbAccessMap = new HashMap<String, FormField>();

        // Lists the role members of the master database with no further filter.
        ArrayList<FormField> dbList = RoleMemberQuery.listRoleMembers(profile, _conn, "master", null);

        for (int i = 0; i < dbList.size(); i++)
        {
            FormField me = dbList.get(i);
            dbAccessMap.put(me.label, me);
        }

        // A login is marked "Yes" when its _name matches a label in the map and "No" otherwise.
        // For example, with labels {"app_login"}, login "app_login" gets "Yes" and "report_login"
        // gets "No". Names are compared exactly, including case.
        for (ServerUser su : serverUsers)
        {
            if (dbAccessMap.get(su._name) != null)
                su.masterAccess = "Yes";
            else
                su.masterAccess = "No";
        }
    }


    /**
     * Rebuilds the login tree data from the server: a root, a users group and a roles group, then
     * one node for each login and each server role. Each child records its group's id as parent,
     * and linkChildren runs last, after all nodes are added.
     */
    public void loadServerNodes()
    {

        // Clear existing values
        loginRoot.clear();

        //
        // Add top-level root node
        //
        SecurityNode rootNode = new SecurityNode(-1, null, SecurityNode.TYPE_LOGIN,
                                                                                        SecurityNode.TYPE_LOGIN,
                                                                                        new ServerUser("Server Users and Roles"),
                                                                                        true);
        // The new root replaces whatever clear left behind.
        loginRoot.register(rootNode);
        loginRoot.setRoot(rootNode);

        // 
        // Users Group Node
        //
        int id = loginRoot.nextId();
        // Both group ids are taken before any child ids, so the groups come first in nextId order
        // and the children use the ids that follow.
        int rid = loginRoot.nextId();

        // Both group nodes name -1, the root's id, as their parent. The users group uses
        // TYPE_LOGIN, which is the type getServerUserGroup searches for.
        SecurityNode userGroupNode = new SecurityNode(id, -1, SecurityNode.TYPE_LOGIN,
                                                                                                SecurityNode.TYPE_LOGIN,
                                                                                                new ServerUser(UiKeys.SERVER_USERS_LABEL),
                                                                                                true);

        // 
        // Server Roles Group Node
        //
        SecurityNode serverRoleNode =
            new SecurityNode(rid, -1, SecurityNode.TYPE_SERVER_ROLE, SecurityNode.TYPE_SERVER_ROLE,
                                      new ServerRole(UiKeys.SERVER_ROLES_LABEL), true);


        // attach all objects as a top level
        rootNode.add(userGroupNode);
        // The roles group is typed TYPE_SERVER_ROLE, which is what getServerRoleGroup looks for.
        rootNode.add(serverRoleNode);

        //
        // Populate Server User group
        //
        PerformanceTimer pt = new PerformanceTimer(verbose);
        // Only the login query and markDatabaseAccess are timed and printed. The verbose flag is
        // passed to the timer.
        pt.start();
        ArrayList<ServerUser> users = UserListLoader.listUsers(profile, _conn);
        // Marks master access on every loaded login before any tree node is created.
        markDatabaseAccess(users);        
        pt.stop();
        pt.print("SecurityManager :: ExtractServerUser.getServerUsers()");

        // A null list leaves the users group empty.
        if (users != null)
        {
            for (ServerUser user : users)
                userGroupNode.add(new SecurityNode( loginRoot.nextId(),  id,
                                                                          SecurityNode.TYPE_LOGIN,
                                                                          SecurityNode.TYPE_LOGIN,
                                                                          user));
        }

        //
        // Populate Server Role Group
        //
        pt.start();
        // Reads all server principals into ServerRole objects for the roles group.
        ArrayList<ServerRole> roles = DbPrincipalQuery.listAllPrincipals(profile, _conn);        
        pt.stop();
        pt.print("SecurityManager :: ExtractServerRole.getServerRoles()");

        // A null role list leaves the group with no children.
        if (roles != null)
        {
            for (ServerRole role : roles)
            {
                serverRoleNode.add(new SecurityNode(loginRoot.nextId(),
                                                                        rid,
                                                                        SecurityNode.TYPE_SERVER_ROLE,
                                                                        SecurityNode.TYPE_SERVER_ROLE,
                                                                        role));
            }
        }

        // Called after every node is in place, so it sees the complete tree.
        loginRoot.linkChildren();
    }

    /**
     * Rebuilds the database tree in the same shape as loadServerNodes. Users and roles are listed
     * only when a database is chosen; with the placeholder selected, the tree holds just the root
     * and its two empty groups.
     */
    public void loadDatabaseNodes()
    {

        // Clear existing values
        userRoot.clear();

        //
        // Add top-level root node
        //
        SecurityNode rootNode = new SecurityNode(-1, null, SecurityNode.TYPE_USER,
                                                                                        SecurityNode.TYPE_USER,
                                                                                        new UserObject(null, null,
                                                                                                                "Users and Roles"),
                                                                                        true);
        // Registers and installs the new root, as in loadServerNodes.
        userRoot.register(rootNode);
        userRoot.setRoot(rootNode);

        // 
        // Users Group Node
        //
        int id = userRoot.nextId();
        // The group ids are taken before any child ids, as in the login tree.
        int rid = userRoot.nextId();

        // The users group is TYPE_USER and the roles group is TYPE_APP_ROLE, the types
        // getDatabaseUserGroup and getDatabaseRoleGroup look for.
        SecurityNode userGroupNode = new SecurityNode(id, -1, SecurityNode.TYPE_USER,
                                                                                                SecurityNode.TYPE_USER,
                                                                                                new UserObject(null, null,
                                                                                                                            UiKeys.USERS_LABEL),
                                                                                                true);

        // 
        // Roles Group Node
        //
        SecurityNode serverRoleNode =
            new SecurityNode(rid, -1, SecurityNode.TYPE_APP_ROLE, SecurityNode.TYPE_APP_ROLE,
                                      new RoleItem(null, null, UiKeys.ROLES_LABEL), true);


        // attach all objects as a top level
        rootNode.add(userGroupNode);
        rootNode.add(serverRoleNode);


        //
        // Populate Users group - but only if database active
        //
        String currentDb =
            getSelectedDatabase();
        // The name is read from the combo as it is now. focusRow reloads the combo only after this
        // method, so this uses the selection from before that reload.
        if (currentDb != null)
        {
            //
            // Populate Users group
            //
            PerformanceTimer pt = new PerformanceTimer(verbose);
            pt.start();
            ArrayList<UserObject> users = null;
            // Any exception from the user query is caught and turned into an empty list, so the
            // tree still builds with an empty users group.
            try
            {
                users = DbUserLister.listUsers(profile, _conn, currentDb, null);
            }
            catch (Exception e)
            {
                users = new ArrayList<UserObject>();
            }
            pt.stop();
            pt.print("SecurityManager :: ExtractUser.getUsers()");

            if (users != null)
            {
                for (UserObject user : users)
                    userGroupNode.add(new SecurityNode(userRoot.nextId(),
                                                                             id,
                                                                             SecurityNode.TYPE_USER,
                                                                             SecurityNode.TYPE_USER,
                                                                             user));
            }

            //
            // Populate Roles group
            //
            pt.start();
            ArrayList<RoleItem> roles = null;
            try
            {
                // The role query is guarded the same way: a failure leaves the roles group empty
                // instead of stopping the rebuild.
                roles = PrincipalQuery.listPrincipals(profile, _conn, currentDb, null);
            }
            catch (Exception e)
            {
                roles = new ArrayList<RoleItem>();
            }
            pt.stop();
            pt.print("SecurityManager :: ExtractRole.getRoles()");

            if (roles != null)
            {
                for (RoleItem role : roles)
                {
                    serverRoleNode.add(new SecurityNode(userRoot.nextId(), rid,
                                                                              SecurityNode.TYPE_APP_ROLE,
                                                                              SecurityNode.TYPE_APP_ROLE,
                                                                              role));
                }
            }
        }

        // The children are linked after both groups are filled, as in loadServerNodes.
        userRoot.linkChildren();
    }


    /**
     * Only hash id 0 triggers a full reload; other values do nothing. Each tree is loaded and
     * rebuilt before its tables are refreshed, because the refresh methods read their groups
     * through loginTableModel and userTableModel. The combo is reloaded last.
     */
    @Override
    public void focusRow(int queryHashId,
                                   boolean isTable)
    {
        if (queryHashId == 0)
        {
            // The server side first: the node data, then the tree model, then the two server
            // tables.
            loadServerNodes();
            buildLoginTree();

            refreshServerUserTable();
            refreshServerRoleTable();

            // Then the database side, in the same order.
            loadDatabaseNodes();
            buildUserTree();

            refreshDatabaseRoleTable();
            refreshDatabaseUserTable();

            // The combo is reloaded after the database tree, so the tree was built with the
            // earlier selection.
            loadDatabaseList();
        }
    }


    /**
     * Expands only the login tree; the database tree keeps its current state.
     */
    @Override
    public void onShow()
    {
        loginTree.expandAll();
    }


    /**
     * Collapses only the login tree, whichever tab is selected.
     */
    @Override
    public void collapseTree()
    {
        loginTree.collapseAll();
    }


    /**
     * Returns the DataTablePanel behind the selected flat-table tab. The two tree tabs return
     * null.
     */
    @Override
    public DataTablePanel getHeaderInfo()
    {
        DataTablePanel sip = null;
        switch (tabs.getSelectedIndex())
        {
            case TAB_SERVER_USERS:
                sip = serverUserPane;
                break;
            case TAB_SERVER_ROLES:
                sip = serverRolePane;
                break;
            case TAB_USERS:
                sip = userPane;
                break;
            case TAB_ROLES:
                sip = rolePane;
                break;
            default:
                break;
        }
        return sip;
    }

    /**
     * Returns the tree view for tabs 0 and 3 and null for the flat-table tabs, which is the
     * opposite split from getHeaderInfo.
     */
    @Override
    public ResultScrollPane getRowCountInfo()
    {
        ResultScrollPane ir = null;
        switch (tabs.getSelectedIndex())
        {
            case TAB_LOGIN_TREE:
                ir = loginTreeView;
                break;
            case TAB_DATABASE_TREE:
                ir = userTreeView;
                break;
            default:
                break;
        }
        return ir;
    }






    /**
     * The superclass handles the event first. Then the command string is compared with each
     * ACTION_ value in turn, and an unknown command falls through without doing anything.
     */
    @Override
    public void actionPerformed(ActionEvent e)
    {
        super.actionPerformed(e);

        String cmd = e.getActionCommand();

        int tabIndex = tabs.getSelectedIndex();

        // Any tab other than the login tree applies expand and collapse to userTree, including the
        // flat-table tabs.
        if (cmd.equals(ACTION_EXPAND_ALL))
        {
            if (tabIndex == TAB_LOGIN_TREE)
                loginTree.expandAll();
            else
                userTree.expandAll();

        }
        else if (cmd.equals(ACTION_COLLAPSE_ALL))
        {
            if (tabIndex == TAB_LOGIN_TREE)
                loginTree.collapseAll();
            else
                userTree.collapseAll();

        }
        else if (cmd.equals(ACTION_CREATE_SERVER_USER))
        {
            // Each CRUD branch calls a private method that checks the selection and the database
            // itself.
            createServerUser();

        }
        else if (cmd.equals(ACTION_ALTER_SERVER_USER))
        {
            alterServerUser();

        }
        else if (cmd.equals(ACTION_DROP_SERVER_USER))
        {
            dropServerUser();

        }
        else if (cmd.equals(ACTION_VIEW_SERVER_USER))
        {
            viewServerUser();

        }
        else if (cmd.equals(ACTION_ALTER_SERVER_ROLE))
        {
            alterServerRole();

        }
        else if (cmd.equals(ACTION_VIEW_SERVER_ROLE))
        {
            viewServerRole();

        }
        else if (cmd.equals(ACTION_CREATE_USER))
        {
            createUser();

        }
        else if (cmd.equals(ACTION_ALTER_USER))
        {
            alterUser();

        }
        else if (cmd.equals(ACTION_DROP_USER))
        {
            dropUser();

        }
        else if (cmd.equals(ACTION_VIEW_USER))
        {
            viewUser();

        }
        else if (cmd.equals(ACTION_CREATE_ROLE))
        {
            createRole();

        }
        else if (cmd.equals(ACTION_ALTER_ROLE))
        {
            alterRole();

        }
        else if (cmd.equals(ACTION_DROP_ROLE))
        {
            dropRole();

        }
        else if (cmd.equals(ACTION_VIEW_ROLE))
        {
            viewRole();

        }

    }


    /**
     * Starts from the tree model's root, which must be a SecurityNode or the cast fails.
     */
    public void expandAll(final JTree tree,
                                    boolean expand)
    {
        // Casts the tree's model root to SecurityNode and starts the recursive walk from a path
        // that holds only the root.
        SecurityNode root = (SecurityNode) tree.getModel().getRoot();
        expandAll(tree, new TreePath(root), expand);
    }

    /**
     * Recursive helper. The path grows by one child at each level, so a node at depth 2 is reached
     * as [root, group, child].
     */
    private void expandAll(JTree tree,
                                     TreePath parent,
                                     boolean expand)
    {

        // Traverse children
        SecurityNode node = (SecurityNode) parent.getLastPathComponent();
        // Children are visited before their parent, so the deepest paths are expanded or collapsed
        // first. The root itself is not expanded or collapsed here.
        if (node.getChildren().size() >= 0)
            for (Iterator<SecurityNode> e =
                     ((List<SecurityNode>) node.getChildren()).iterator();
                 e.hasNext(); )
                expandAll(tree, parent.pathByAddingChild(e.next()), expand);

        // Expansion or collapse must be done bottom-up
        if (node != tree.getModel().getRoot())
            if (expand)
                tree.expandPath(parent);
            else
                tree.collapsePath(parent);
    }


    /**
     * Shows the detail card for the login tree selection. Nothing or a group node shows the blank
     * card and clears selectedKey. A login loads LoginEditorPanel, and a server role loads
     * RolePermissionsPanel; selecting the same object again skips the reload.
     */
    final void updateLoginDetail()
    {
        //
        // Get the selection
        //
        SecurityNode node = getSelectedNode();

        // Clearing selectedKey here means the next real selection always reloads its panel, even
        // if it is the same object as before.
        if (node == null || node.isGroup())
        {
            loginCardLayout.show(loginCardPanel, CARD_NAMES[0]);
            selectedKey = "";
            return;
        }

        //
        // Show the correct dialog view
        //
        if (node.isLogin())
        {
            // The card is switched before the reload check, so returning to an object already
            // loaded still shows its card.
            loginCardLayout.show(loginCardPanel, CARD_NAMES[1]);

            ServerUser serverUser = (ServerUser) node.getTarget();

            // Already loaded?
            if (selectedKey.equals("USER:" + serverUser._name))
                return;
            // For example, selecting login "app_login" stores "USER:app_login"; clicking it again
            // matches that key and returns without calling loadObject.
            selectedKey = "USER:" + serverUser._name;

            loginDetailPanel.loadObject(serverUser);

        }
        else if (node.isServerRole())
        {
            // Server roles use the "ROLE:" prefix, so a role and a login with the same name do not
            // count as the same selection.
            loginCardLayout.show(loginCardPanel, CARD_NAMES[2]);

            ServerRole serverRole = (ServerRole) node.getTarget();

            // Already loaded?
            if (selectedKey.equals("ROLE:" + serverRole._name))
                return;
            selectedKey = "ROLE:" + serverRole._name;

            roleDetailPanel.populate(serverRole);
        }
    }


    /**
     * The database tree version of updateLoginDetail. Users go to card 1 through load and
     * application roles go to card 2 through loadModel, keyed with the DBUSER: and DBROLE:
     * prefixes.
     */
    final void updateUserDetail()
    {
        //
        // Get the selection
        //
        SecurityNode node = getSelectedNode();

        if (node == null || node.isGroup())
        {
            userCardLayout.show(userCardPanel, CARD_NAMES[0]);
            selectedKey = "";
            return;
        }

        //
        // Show the correct dialog view
        //
        if (node.isUser())
        {
            userCardLayout.show(userCardPanel, CARD_NAMES[1]);

            UserObject dbUser = (UserObject) node.getTarget();

            // Already loaded?
            if (selectedKey.equals("DBUSER:" + dbUser.name))
                return;
            // Because of the prefix, a database user named like a login still reloads its panel,
            // since "DBUSER:x" differs from "USER:x".
            selectedKey = "DBUSER:" + dbUser.name;

            userDetailPanel.load(dbUser);

        }
        else if (node.isAppRole())
        {
            userCardLayout.show(userCardPanel, CARD_NAMES[2]);

            RoleItem dbRole = (RoleItem) node.getTarget();

            // Already loaded?
            if (selectedKey.equals("DBROLE:" + dbRole.name))
                return;

            // The role key is stored only after the reload check, so a role already shown is not
            // loaded again.
            selectedKey = "DBROLE:" + dbRole.name;

            userRoleDetailPanel.loadModel(dbRole);
        }
    }

    /**
     * Finds the selected SecurityNode on whichever tab is showing. Tree tabs read the last
     * component of the selected path; table tabs turn the view row into a model row and read the
     * item there. It returns null when nothing is selected.
     */
    private SecurityNode getSelectedNode()
    {
        SecurityNode node = null;
        int tabIndex = tabs.getSelectedIndex();

        // Login Tab
        if (tabIndex == TAB_LOGIN_TREE)
        {
            // A tree with no selection returns a null path, and the method then returns null.
            TreePath loginPath = loginTree.getSelectedPath();
            if (loginPath != null)
                node = (SecurityNode) loginPath.getLastPathComponent();
        }
        else if (tabIndex == TAB_SERVER_USERS)
        {
            int row = serverUserTable.getSelectedRow();
            if (row > -1)
            {
                // The view row is converted to the model's row first, so sorting or filtering does
                // not pick the wrong item. For example, view row 0 of a filtered table may be
                // model row 7.
                row = serverUserPane.getActualRowAt(row);
                node = (SecurityNode) serverUserTableModel.getItem(row);
            }
        }
        else if (tabIndex == TAB_SERVER_ROLES)
        {
            int row = serverRoleTable.getSelectedRow();
            if (row > -1)
            {
                row = serverRolePane.getActualRowAt(row);
                node = (SecurityNode) serverRoleTableModelX.getItem(row);
            }
        }
        // User Tab
        else if (tabIndex == TAB_DATABASE_TREE)
        {
            // The database tree is read the same way as the login tree.
            TreePath userPath = userTree.getSelectedPath();
            if (userPath != null)
                node = (SecurityNode) userPath.getLastPathComponent();
        }
        else if (tabIndex == TAB_USERS)
        {
            int row = userTable.getSelectedRow();
            if (row > -1)
            {
                row = userPane.getActualRowAt(row);
                // On the users tab the item comes from serverRoleTableModel, the model userPane
                // was built on.
                node = (SecurityNode) serverRoleTableModel.getItem(row);
            }
        }
        else if (tabIndex == TAB_ROLES)
        {
            int row = roleTable.getSelectedRow();
            if (row > -1)
            {
                row = rolePane.getActualRowAt(row);
                node = (SecurityNode) roleTableModel.getItem(row);
            }
        }

        return node;
    }

    /**
     * Counts both logins and database users, so the answer follows whichever tab is active.
     */
    final boolean isUserSelected()
    {
        SecurityNode node = getSelectedNode();
        return (node != null && (node.isLogin() || node.isUser()));
    }

    /**
     * Counts both server roles and application roles.
     */
    final boolean isRoleSelected()
    {
        SecurityNode node = getSelectedNode();
        return (node != null && (node.isServerRole() || node.isAppRole()));
    }

    /**
     * Returns the first direct child of the given parent whose _type equals targetType, or null if
     * none does. Only one level is searched, so group nodes match but their children are never
     * reached.
     */
    private SecurityNode findChildByType(ExpandableRow parent,
                                                                          int targetType)
    {
        for (SecurityNode child : (List<SecurityNode>) (List) parent.getChildren())
        {
            if (child._type == targetType)
                return child;
        }
        return null;
    }

    /**
     * The server user group is the root child typed TYPE_LOGIN, as created in loadServerNodes.
     */
    private SecurityNode getServerUserGroup()
    {
        ExpandableRow root = (ExpandableRow) loginTableModel.getRoot();
        return findChildByType(root, SecurityNode.TYPE_LOGIN);
    }

    /**
     * The server role group is the root child typed TYPE_SERVER_ROLE.
     */
    private SecurityNode getServerRoleGroup()
    {
        ExpandableRow root = (ExpandableRow) loginTableModel.getRoot();
        return findChildByType(root, SecurityNode.TYPE_SERVER_ROLE);
    }

    /**
     * The database user group is the userTableModel root child typed TYPE_USER.
     */
    private SecurityNode getDatabaseUserGroup()
    {
        ExpandableRow root = (ExpandableRow) userTableModel.getRoot();
        return findChildByType(root, SecurityNode.TYPE_USER);
    }

    /**
     * The database role group is the child typed TYPE_APP_ROLE.
     */
    private SecurityNode getDatabaseRoleGroup()
    {
        ExpandableRow root = (ExpandableRow) userTableModel.getRoot();
        return findChildByType(root, SecurityNode.TYPE_APP_ROLE);
    }

    /**
     * Copies the server user group's children into a new list, sorts it with the group's
     * comparator and hands it to the table model. When the group cannot be found, the table keeps
     * its old rows.
     */
    private void refreshServerUserTable()
    {
        ArrayList<SecurityNode> userList = new ArrayList<SecurityNode>();
        SecurityNode group = getServerUserGroup();
        if (group != null)
        {
            userList.addAll((List<SecurityNode>) group.getChildren());

            // Sorting the copy leaves the tree's own child order unchanged.
            Collections.sort(userList, group.getComparator());
            serverUserTableModel.setList(userList);
            serverUserTableModel.fireTableDataChanged();
        }
    }

    /**
     * Fills the users tab's model, serverRoleTableModel, from the database user group.
     */
    private void refreshDatabaseUserTable()
    {
        ArrayList<SecurityNode> userList = new ArrayList<SecurityNode>();
        SecurityNode group = getDatabaseUserGroup();
        if (group != null)
        {
            userList.addAll((List<SecurityNode>) group.getChildren());

            Collections.sort(userList, group.getComparator());
            serverRoleTableModel.setList(userList);
            serverRoleTableModel.fireTableDataChanged();
        }
    }


    /**
     * Fills serverRoleTableModelX from the server role group in the same way.
     */
    private void refreshServerRoleTable()
    {
        ArrayList<SecurityNode> userList = new ArrayList<SecurityNode>();
        SecurityNode group = getServerRoleGroup();
        if (group != null)
        {
            userList.addAll((List<SecurityNode>) group.getChildren());

            Collections.sort(userList, group.getComparator());            
            serverRoleTableModelX.setList(userList);
            serverRoleTableModelX.fireTableDataChanged();
        }
    }

    /**
     * Fills roleTableModel from the database role group.
     */
    private void refreshDatabaseRoleTable()
    {
        ArrayList<SecurityNode> userList = new ArrayList<SecurityNode>();
        SecurityNode group = getDatabaseRoleGroup();
        if (group != null)
        {
            userList.addAll((List<SecurityNode>) group.getChildren());

            Collections.sort(userList, group.getComparator());
            roleTableModel.setList(userList);
            roleTableModel.fireTableDataChanged();
        }
    }

    //
    // Basic CRUD Changes
    //

    private void addServerUser(String userId)
    {
        // Reads the login again from the server by name, so the new node carries the server's
        // current data rather than what the dialog held.
        ServerUser user =
            UserListLoader.findUser(profile, _conn, userId);

        SecurityNode group =
            getServerUserGroup();

        // The new node takes a fresh id from loginRoot and uses the group's ownerId as its parent
        // id.
        SecurityNode userNode =
            new SecurityNode(loginRoot.nextId(), group.ownerId,
                                         SecurityNode.TYPE_LOGIN,
                                         SecurityNode.TYPE_LOGIN,
                                         user);

        // Registers the node with loginRoot, then adds it under the group.
        loginRoot.register(userNode);
        group.add(userNode);

        List<SecurityNode> list =
            (List<SecurityNode>) group.getChildren();

        // Sorts the group's live child list, so the new node moves into its sorted place in the
        // tree.
        Collections.sort(list, group.getComparator());

        int index =
            list.indexOf(userNode);

        // Uses the node's position in the sorted group as the inserted row. For example, adding
        // "b" to [a, c] gives index 1.
        loginTableModel.fireTableRowsInserted(index, index);
        loginTableModel.refresh();

        // Expands the row at that same index, then repaints and refreshes the server user table
        // from the updated group.
        loginTree.expandRow(index, true);

        loginTree.repaint();
        refreshServerUserTable();
    }


    /**
     * Refreshes an edited login by removing the selected node and adding a new one built from the
     * server's current data. The index is taken before the removal, so the delete event names the
     * old position.
     */
    private void replaceServerUser()
    {
        SecurityNode selectedNode =
            getSelectedNode();

        SecurityNode group =
            getServerUserGroup();

        int index =
            group.getChildren().indexOf(selectedNode);

        // The delete event fires before the node is actually removed from the child list.
        loginTableModel.fireTableRowsDeleted(index, index);
        group.getChildren().remove(selectedNode);

        ServerUser user =
            (ServerUser) selectedNode.getTarget();

        loginTree.repaint();

        // Re-adds the login by name, which reloads it, re-sorts the group and refreshes the table.
        addServerUser(user._name);

        loginTableModel.refresh();
    }


    /**
     * Takes the selected login out of the tree after a successful drop and refreshes the server
     * user table. It expects the selection to be a child of the server user group.
     */
    private void removeServerUser()
    {
        SecurityNode selectedNode =
            getSelectedNode();

        SecurityNode group =
            getServerUserGroup();

        int index =
            group.getChildren().indexOf(selectedNode);

        loginTableModel.fireTableRowsDeleted(index, index);
        group.getChildren().remove(selectedNode);
        loginTree.repaint();
        refreshServerUserTable();
        loginTableModel.refresh();
    }

    /**
     * The server role version of addServerUser: it reloads the role by name, adds it under the
     * role group, re-sorts, fires the insert and refreshes the server role table.
     */
    private void addServerRole(String userId)
    {
        ServerRole user =
            DbPrincipalQuery.findPrincipal(profile,
                                                              _conn, userId);

        SecurityNode group =
            getServerRoleGroup();

        SecurityNode userNode =
            new SecurityNode(loginRoot.nextId(), group.ownerId,
                                         SecurityNode.TYPE_SERVER_ROLE,
                                         SecurityNode.TYPE_SERVER_ROLE,
                                         user);

        loginRoot.register(userNode);
        group.add(userNode);

        List<SecurityNode> list =
            (List<SecurityNode>) group.getChildren();

        Collections.sort(list, group.getComparator());


        int index =
            list.indexOf(userNode);

        loginTableModel.fireTableRowsInserted(index, index);
        loginTableModel.refresh();

        loginTree.expandRow(index, true);

        loginTree.repaint();
        refreshServerRoleTable();
    }


    /**
     * Replaces the selected server role with a freshly loaded copy, in the same steps as
     * replaceServerUser.
     */
    private void replaceServerRole()
    {
        SecurityNode selectedNode =
            getSelectedNode();

        SecurityNode group =
            getServerRoleGroup();

        int index =
            group.getChildren().indexOf(selectedNode);

        loginTableModel.fireTableRowsDeleted(index, index);
        group.getChildren().remove(selectedNode);

        ServerRole user =
            (ServerRole) selectedNode.getTarget();

        loginTree.repaint();

        addServerRole(user._name);

        loginTableModel.refresh();
    }


    /**
     * Removes the selected server role node and refreshes both the tree model and the server role
     * table.
     */
    private void removeServerRole()
    {
        SecurityNode selectedNode =
            getSelectedNode();

        SecurityNode group =
            getServerRoleGroup();

        int index =
            group.getChildren().indexOf(selectedNode);

        loginTableModel.fireTableRowsDeleted(index, index);
        group.getChildren().remove(selectedNode);
        loginTree.repaint();
        refreshServerRoleTable();
        loginTableModel.refresh();
    }

    /**
     * Adds a database user read from the database currently chosen in the combo. It changes only
     * userRoot and the users tab model.
     */
    private void addDatabaseUser(String userId)
    {
        UserObject user =
            DbUserLister.findUser(profile, _conn,
                                        getSelectedDatabase(), null, userId);

        SecurityNode group =
            getDatabaseUserGroup();

        SecurityNode userNode =
            new SecurityNode(userRoot.nextId(), group.ownerId,
                                         SecurityNode.TYPE_USER,
                                         SecurityNode.TYPE_USER,
                                         user);

        userRoot.register(userNode);
        group.add(userNode);

        List<SecurityNode> list =
            (List<SecurityNode>) group.getChildren();

        Collections.sort(list, group.getComparator());

        int index =
            list.indexOf(userNode);

        userTableModel.fireTableRowsInserted(index, index);
        userTableModel.refresh();

        userTree.expandRow(index, true);

        userTree.repaint();
        refreshDatabaseUserTable();
    }


    /**
     * Replaces the selected database user with a reloaded copy. The reload uses the name from the
     * old node's target.
     */
    private void replaceDatabaseUser()
    {
        SecurityNode selectedNode =
            getSelectedNode();

        SecurityNode group =
            getDatabaseUserGroup();

        int index =
            group.getChildren().indexOf(selectedNode);

        userTableModel.fireTableRowsDeleted(index, index);
        group.getChildren().remove(selectedNode);

        UserObject user =
            (UserObject) selectedNode.getTarget();

        userTree.repaint();

        addDatabaseUser(user.name);

        userTableModel.refresh();
    }


    /**
     * Removes the selected database user node after a successful drop and refreshes the users
     * table.
     */
    private void removeDatabaseUser()
    {
        SecurityNode selectedNode =
            getSelectedNode();

        SecurityNode group =
            getDatabaseUserGroup();

        int index =
            group.getChildren().indexOf(selectedNode);

        userTableModel.fireTableRowsDeleted(index, index);
        group.getChildren().remove(selectedNode);
        userTree.repaint();
        refreshDatabaseUserTable();
        userTableModel.refresh();
    }

    /**
     * Adds a database role loaded from the selected database, under the role group, in sorted
     * position.
     */
    private void addDatabaseRole(String id)
    {
        RoleItem user =
            PrincipalQuery.findPrincipal(profile,
                                                      _conn, getSelectedDatabase(), null,
                                                      id);

        SecurityNode group =
            getDatabaseRoleGroup();

        SecurityNode userNode =
            new SecurityNode(userRoot.nextId(), group.ownerId,
                                         SecurityNode.TYPE_APP_ROLE,
                                         SecurityNode.TYPE_APP_ROLE,
                                         user);

        userRoot.register(userNode);
        group.add(userNode);

        List<SecurityNode> list =
            (List<SecurityNode>) group.getChildren();

        Collections.sort(list, group.getComparator());

        int index =
            list.indexOf(userNode);
        userRoot.getRoot();
        userTableModel.fireTableRowsInserted(index, index);
        userTableModel.refresh();

        userTree.expandRow(index, true);

        userTree.repaint();
        refreshDatabaseRoleTable();
    }


    /**
     * Replaces the selected database role with a reloaded copy, in the same remove-then-add order
     * as the other replace methods.
     */
    private void replaceDatabaseRole()
    {
        SecurityNode selectedNode =
            getSelectedNode();

        SecurityNode group =
            getDatabaseRoleGroup();

        int index =
            group.getChildren().indexOf(selectedNode);

        userTableModel.fireTableRowsDeleted(index, index);
        group.getChildren().remove(selectedNode);

        RoleItem user =
            (RoleItem) selectedNode.getTarget();

        userTree.repaint();

        addDatabaseRole(user.name);

        userTableModel.refresh();
    }


    /**
     * Removes the selected database role node and refreshes the roles table.
     */
    private void removeDatabaseRole()
    {
        SecurityNode selectedNode =
            getSelectedNode();

        SecurityNode group =
            getDatabaseRoleGroup();

        int index =
            group.getChildren().indexOf(selectedNode);

        userTableModel.fireTableRowsDeleted(index, index);
        group.getChildren().remove(selectedNode);
        userTree.repaint();
        refreshDatabaseRoleTable();
        userTableModel.refresh();
    }

    /**
     * Opens the login dialog in create mode with no existing object. The code reads hasBeenSaved
     * as soon as setVisible returns.
     */
    private void createServerUser()
    {
        SqlServerLoginDialog newUserDialog =
            new SqlServerLoginDialog(frame, profile, _conn, null,
                                             CommonSchemaDialog.MODE_CREATE);
        newUserDialog.setVisible(true);

        // A saved login is added by the name the dialog reports and then reloaded from the server;
        // a cancelled dialog leaves the tree unchanged.
        if (newUserDialog.hasBeenSaved())
            addServerUser(newUserDialog.getUserName());

    }


    /**
     * With no database selected this returns without any message. Otherwise it opens the user
     * dialog in create mode for the chosen database.
     */
    private void createUser()
    {
        if (getSelectedDatabase() == null)
            return;

        SqlServerUserDialog newUserDialog =
            new SqlServerUserDialog(frame, profile, _conn,
                                            getSelectedDatabase(), null,
                                            CommonSchemaDialog.MODE_CREATE);
        newUserDialog.setVisible(true);

        if (newUserDialog.hasBeenSaved())
            addDatabaseUser(newUserDialog.getUserName());

    }


    /**
     * Drops the selected login after a confirmation. It builds a script with the quote markers and
     * a "GO" separator, switches the connection's database, runs the script with autoCommit false,
     * and removes the node only if the run succeeds.
     */
    private void dropServerUser()
    {
        ServerUser user =
            null;

        SecurityNode selectedNode =
            getSelectedNode();

        // Only a non-group login node counts as a selection. A role or a group node leaves user
        // null and leads to the warning.
        if (selectedNode != null &&
            selectedNode.isLogin() &&
            !selectedNode.isGroup())
            user = (ServerUser) selectedNode.getTarget();

        if (user == null)
        {
            DialogUtils.showMessageWithTitle(frame,
                                              UiKeys.SELECT_USER_MSG,
                                              UiKeys.DROP_USER_KEY,
                                              JOptionPane.WARNING_MESSAGE);
            return;
        }

        String userId =
            user._name;

        // Choosing anything other than Yes ends the method without running anything.
        int confirm =
            DialogUtils.showOptionDialog(frame,

                                          Messages.getFormatted("dbaTools.msgDropUser4",
                                                                "Are you sure you want to DROP the User {0}?",
                                                                userId),
                                          UiKeys.DROP_USER_KEY,
                                          JOptionPane.YES_NO_OPTION,
                                          JOptionPane.QUESTION_MESSAGE);

        if (confirm == JOptionPane.YES_OPTION)
        {

            // GENERATE drop statements
            String[] q = SqlStatementUtil.quoteMarkers(profile);
            String q1 = q[0];
            String q2 = q[1];
            String q3 = q[2];
            String q4 = q[3];
            String go = "GO";

            // Only the first two quote markers are passed to the script builder.
            String dropStatement = UserSqlBuilder.buildDrop(profile, user, go, q1, q2, true, false);


            //
            // Prepare to Execute Script
            //
            refreshDatabaseData();

            //
            // RUN COMMANDS
            //
            boolean autoCommit = false;
            // When the run reports failure, the tree and table keep the login.
            boolean success = SqlBatchRunner.runStatements(frame, profile, _conn, autoCommit, dropStatement );


            if (success == false)
                return;
            removeServerUser();
        }
    }


    /**
     * Drops the selected database user. The database check comes before the selection check, so
     * with no database chosen the user sees the no-database warning even when nothing is selected.
     */
    private void dropUser()
    {
        UserObject dbUser = null;

        SecurityNode selectedNode =
            getSelectedNode();

        if (selectedNode != null && selectedNode.isUser() && !selectedNode.isGroup())
            dbUser = (UserObject) selectedNode.getTarget();

        // A null database means the placeholder or nothing is selected in the combo.
        if(getSelectedDatabase() == null)
        {
            DialogUtils.showMessageWithTitle(frame,
                                              UiKeys.NO_DB_DROP_USER_MSG,
                                              UiKeys.DROP_USER_KEY,
                                              JOptionPane.WARNING_MESSAGE);
            return;     
        }

        if (dbUser == null)
        {
            DialogUtils.showMessageWithTitle(frame,
                                              UiKeys.SELECT_USER_MSG,
                                              UiKeys.DROP_USER_KEY,
                                              JOptionPane.WARNING_MESSAGE);
            return;
        }

        String userId =
            dbUser.name;

        int confirm =
            DialogUtils.showOptionDialog(frame,
                                          Messages.getFormatted("dbaTools.msgDropUser5",
                                                                "Are you sure you want to DROP the User {0}?",
                                                                userId),
                                          UiKeys.DROP_USER_KEY,
                                          JOptionPane.YES_NO_OPTION,
                                          JOptionPane.QUESTION_MESSAGE);

        if (confirm == JOptionPane.YES_OPTION)
        {
            // GENERATE drop statements
            String[] q = SqlStatementUtil.quoteMarkers(profile);
            String q1 = q[0];
            String q2 = q[1];
            String q3 = q[2];
            String q4 = q[3];

            String go = "GO";

            String statement =
                UserScriptBuilder2.buildDropUserScript(profile, dbUser, go, q1, q2, true, false);

            //
            // Execute Script
            //
            refreshDatabaseData();

            //
            // RUN COMMANDS
            //
            boolean autoCommit = false;
            // The drop runs with autoCommit false, the same as for logins, and the node is removed
            // only on success.
            boolean success =
                SqlBatchRunner.runStatements(frame, profile, _conn, autoCommit, statement);

            if (success == false)
                return;
            removeDatabaseUser();
        }
    }

    /**
     * Opens the login dialog in alter mode for a freshly loaded copy of the selected login. A
     * selected non-group node that is not a login, such as a server role, ends the method without
     * any message.
     */
    private void alterServerUser()
    {
        ServerUser user =
            null;

        SecurityNode selectedNode =
            getSelectedNode();

        if (selectedNode == null || selectedNode.isGroup())
        {
            DialogUtils.showMessageWithTitle(frame,
                                              UiKeys.ALTER_USER_KEY,
                                              UiKeys.ALTER_USER_KEY,
                                              JOptionPane.WARNING_MESSAGE);
            return;
        }

        if (selectedNode.isLogin())
        {
            user = (ServerUser) selectedNode.getTarget();
            // The login is read again by name, so the dialog opens on the server's current values.
            user = UserListLoader.findUser(profile, _conn, user._name);
            SqlServerLoginDialog alterUserDialog =
                new SqlServerLoginDialog(frame, profile, _conn, user,
                                                 CommonSchemaDialog.MODE_ALTER);
            alterUserDialog.setVisible(true);

            if (alterUserDialog.hasBeenSaved())
                replaceServerUser();

        }
    }


    /**
     * Checks the database first, then requires a non-group database user node. It reloads the user
     * by name from the selected database and replaces the tree node if the dialog saves.
     */
    private void alterUser()
    {
        SecurityNode selectedNode =
            getSelectedNode();

        if(getSelectedDatabase() == null)
        {
            DialogUtils.showMessageWithTitle(frame,
                                              UiKeys.NO_DB_ALTER_USER_MSG,
                                              UiKeys.ALTER_USER_KEY,
                                              JOptionPane.WARNING_MESSAGE);
            return;     
        }

        if (selectedNode == null || selectedNode.isGroup() ||
            !selectedNode.isUser())
        {
            DialogUtils.showMessageWithTitle(frame,
                                              UiKeys.SELECT_USER_ALTER_MSG,
                                              UiKeys.ALTER_USER_KEY,
                                              JOptionPane.WARNING_MESSAGE);
            return;
        }

        UserObject dbUser =
            (UserObject) selectedNode.getTarget();

        // Reloads the user from the selected database so the dialog shows its current state.
        dbUser =
            DbUserLister.findUser(profile, _conn, getSelectedDatabase(),
                                        null, dbUser.name);

        SqlServerUserDialog alterUserDialog =
            new SqlServerUserDialog(frame, profile, _conn,
                                            getSelectedDatabase(), dbUser,
                                            CommonSchemaDialog.MODE_ALTER);
        alterUserDialog.setVisible(true);

        if (alterUserDialog.hasBeenSaved())
            replaceDatabaseUser();

    }

    /**
     * Opens the login dialog in properties mode on a freshly loaded copy. Nothing in the tree
     * changes afterward.
     */
    private void viewServerUser()
    {
        ServerUser user =
            null;

        SecurityNode selectedNode =
            getSelectedNode();

        if (selectedNode == null || !selectedNode.isLogin() ||
            selectedNode.isGroup())
        {
            DialogUtils.showMessageWithTitle(frame,
                                              UiKeys.SELECT_USER_VIEW_MSG,
                                              UiKeys.VIEW_USER_KEY,
                                              JOptionPane.WARNING_MESSAGE);
            return;
        }

        user =
            (ServerUser) selectedNode.getTarget();
        user = UserListLoader.findUser(profile, _conn, user._name);

        SqlServerLoginDialog alterUserDialog =
            new SqlServerLoginDialog(frame, profile, _conn, user,
                                             CommonSchemaDialog.MODE_PROPERTIES);
        alterUserDialog.setVisible(true);

    }


    /**
     * Like viewServerUser, but for a database user in the selected database. It checks the
     * database before the selection.
     */
    private void viewUser()
    {
        if(getSelectedDatabase() == null)
        {
            DialogUtils.showMessageWithTitle(frame,
                                              UiKeys.NO_DB_VIEW_USER_MSG,
                                              UiKeys.VIEW_USER_KEY,
                                              JOptionPane.WARNING_MESSAGE);
            return;     
        }

        SecurityNode selectedNode =
            getSelectedNode();

        if (selectedNode == null || !selectedNode.isUser() ||
            selectedNode.isGroup())
        {
            DialogUtils.showMessageWithTitle(frame,
                                              UiKeys.SELECT_USER_VIEW_MSG,
                                              UiKeys.VIEW_USER_KEY,
                                              JOptionPane.WARNING_MESSAGE);
            return;
        }

        UserObject dbUser =
            (UserObject) selectedNode.getTarget();

        dbUser =
            DbUserLister.findUser(profile, _conn, getSelectedDatabase(),
                                        null, dbUser.name);

        SqlServerUserDialog alterUserDialog =
            new SqlServerUserDialog(frame, profile, _conn,
                                            getSelectedDatabase(), dbUser,
                                            CommonSchemaDialog.MODE_PROPERTIES);
        alterUserDialog.setVisible(true);

    }

    /**
     * Unlike createUser, this warns when no database is selected. A saved role is added by the
     * name getRoleName returns.
     */
    private void createRole()
    {
        if(getSelectedDatabase() == null)
        {
            DialogUtils.showMessageWithTitle(frame,
                                              UiKeys.NO_DB_CREATE_ROLE_MSG,
                                              UiKeys.CREATE_ROLE_KEY,
                                              JOptionPane.WARNING_MESSAGE);
            return;     
        }

        SqlServerRoleDialog newUserDialog =
            new SqlServerRoleDialog(frame, profile, _conn,
                                            getSelectedDatabase(), null,
                                            CommonSchemaDialog.MODE_CREATE);
        newUserDialog.setVisible(true);

        if (newUserDialog.hasBeenSaved())
            addDatabaseRole(newUserDialog.getRoleName());

    }

    // Not called from any action.
    private void dropServerRoleUnused()
    {
        ServerRole role = null;

        SecurityNode selectedNode =
            getSelectedNode();

        if (selectedNode != null &&
            selectedNode.isServerRole() &&
            !selectedNode.isGroup())
            role = (ServerRole) selectedNode.getTarget();

        if (role == null)
        {
            DialogUtils.showMessageWithTitle(frame,
                                              UiKeys.SELECT_ROLE_DROP_MSG,
                                              UiKeys.DROP_ROLE_KEY,
                                              JOptionPane.WARNING_MESSAGE);
            return;
        }

        String roleId =
            role._name;

        boolean autoCommit = true;

        //
        // Retrieve the grantees
        //
        ArrayList<PriorityLabel> grantees =
            PrincipalQuery2.loadPrincipals(profile, _conn, getSelectedDatabase(),
                                                      roleId);
        role.setGrantees(grantees);
        

        int confirm =
            DialogUtils.showOptionDialog(frame,
                                          Messages.getFormatted("dbaTools.msgConfirmDropRole3",
                                                                "Are you sure you want to DROP the Role {0}?",
                                                                roleId),
                                          UiKeys.DROP_ROLE_KEY,
                                          JOptionPane.YES_NO_OPTION,
                                          JOptionPane.QUESTION_MESSAGE);

        if (confirm == JOptionPane.YES_OPTION)
        {
            // GENERATE DROP STATEMENT
            String[] qwe = SqlStatementUtil.quoteMarkers(profile);

            String q1 = qwe[0];
            String q2 = qwe[1];
            String q3 = qwe[2];
            String q4 = qwe[3];
            String go = "GO";

            String statement =
                SecuritySqlBuilder.buildDropSql(profile, role, go, q1, q2, true, false);

            //
            // Prepare to Execute Script
            //
            refreshDatabaseData();

            boolean success =
                SqlBatchRunner.runStatements(frame, profile, _conn, autoCommit, statement);

            if (success == false)
                return;

            removeServerRole();

        }
    }


    /**
     * Drops the selected application role after checking the database and the selection. It
     * reloads the role by name and attaches its principals as members before building the script,
     * then runs it with autoCommit true and removes the node only on success.
     */
    private void dropRole()
    {
        RoleItem dbRole = null;

        SecurityNode selectedNode =
            getSelectedNode();

        if(getSelectedDatabase() == null)
        {
            DialogUtils.showMessageWithTitle(frame,
                                              UiKeys.NO_DB_DROP_ROLE_MSG,
                                              UiKeys.DROP_ROLE_KEY,
                                              JOptionPane.WARNING_MESSAGE);
            return;     
        }

        
        if (selectedNode != null && selectedNode.isAppRole() && !selectedNode.isGroup())
            dbRole = (RoleItem) selectedNode.getTarget();

        if (dbRole == null)
        {
            DialogUtils.showMessageWithTitle(frame,
                                              UiKeys.SELECT_ROLE_DROP_MSG,
                                              UiKeys.DROP_ROLE_KEY,
                                              JOptionPane.WARNING_MESSAGE);
            return;
        }

        String id =
            dbRole.name;

        // This drop runs with autoCommit true, while the user drops use false.
        boolean autoCommit = true;

        // If the role can no longer be found on the server, the method returns without a message
        // and the tree keeps the node.
        dbRole = PrincipalQuery.findPrincipal(profile, _conn, getSelectedDatabase(), null, id);
        if(dbRole==null)
          return;

        //
        // Retrieve the grantees
        //
        ArrayList<PriorityLabel> grantees =
            PrincipalQuery2
            .loadPrincipals(profile, _conn, getSelectedDatabase(), id);

        // The principals found for the role are attached to the reloaded object before the
        // confirmation and the script build.
        dbRole.setMembers(grantees);

        int confirm =
            DialogUtils
            .showOptionDialog(frame, Messages
                              .getFormatted("dbaTools.msgConfirmDropRole4",
                                            "Are you sure you want to DROP the Role {0}?", id),
                              UiKeys.DROP_ROLE_KEY, JOptionPane.YES_NO_OPTION,
                              JOptionPane.QUESTION_MESSAGE);

        if (confirm == JOptionPane.YES_OPTION)
        {
            // GENERATE DROP STATEMENT
            String[] qwe =
                SqlStatementUtil.quoteMarkers(profile);
            String q1 =
                qwe[0];
            String q2 =
                qwe[1];
            String q3 =
                qwe[2];
            String q4 =
                qwe[3];
            String go =
                "GO";

            String statement =
                RoleSqlBuilder.buildDropRoleScript(profile, dbRole, go, q1, q2, true, false);

            //
            // Prepare to Execute Script
            //
            refreshDatabaseData();

            // On failure the method returns and the roles group is left as it was.
            boolean success =
                SqlBatchRunner.runStatements(frame, profile, _conn, autoCommit, statement);

            if (success == false)
                return;
            removeDatabaseRole();

        }
    }

    /**
     * Requires a non-group server role node. It reloads the role by name, opens ServerRoleDialog
     * in alter mode, and replaces the node if the dialog saves.
     */
    private void alterServerRole()
    {
        ServerRole user =
            null;

        SecurityNode selectedNode =
            getSelectedNode();

        if (selectedNode == null ||
            !selectedNode.isServerRole() ||
            selectedNode.isGroup())
        {
            DialogUtils.showMessageWithTitle(frame,
                                              UiKeys.SELECT_ROLE_ALTER_MSG,
                                              UiKeys.ALTER_ROLE_KEY,
                                              JOptionPane.WARNING_MESSAGE);
            return;
        }

        {
            user =
                (ServerRole) selectedNode.getTarget();

            // The reload makes the dialog start from the server's current values rather than the
            // cached node.
            user =
                DbPrincipalQuery.findPrincipal(profile,
                                                                  _conn, user._name);

            ServerRoleDialog alterUserDialog =
                new ServerRoleDialog(frame, profile, _conn, user,
                                             CommonSchemaDialog.MODE_ALTER);
            alterUserDialog.setVisible(true);

            if (alterUserDialog.hasBeenSaved())
                replaceServerRole();
        }

    }


    /**
     * Checks the database, then requires a non-group application role. It reloads the role from
     * the selected database, opens it for altering, and replaces the node on save.
     */
    private void alterRole()
    {
        SecurityNode selectedNode =
            getSelectedNode();

        if(getSelectedDatabase() == null)
        {
            DialogUtils.showMessageWithTitle(frame,
                                              UiKeys.NO_DB_ALTER_ROLE_MSG,
                                              UiKeys.ALTER_ROLE_KEY,
                                              JOptionPane.WARNING_MESSAGE);
            return;     
        }


        if (selectedNode == null || !selectedNode.isAppRole() ||
            selectedNode.isGroup())
        {
            DialogUtils.showMessageWithTitle(frame,
                                              UiKeys.SELECT_ROLE_ALTER_MSG,
                                              UiKeys.ALTER_ROLE_KEY,
                                              JOptionPane.WARNING_MESSAGE);
            return;
        }

        {
            RoleItem dbRole = (RoleItem) selectedNode.getTarget();
            dbRole =
                PrincipalQuery.findPrincipal(profile, _conn,
                                                          getSelectedDatabase(),null,
                                                          dbRole.name);

            SqlServerRoleDialog alterUserDialog =
                new SqlServerRoleDialog(frame, profile, _conn,
                                                getSelectedDatabase(), dbRole,
                                                CommonSchemaDialog.MODE_ALTER);
            alterUserDialog.setVisible(true);

            if (alterUserDialog.hasBeenSaved())
                replaceDatabaseRole();
        }

    }

    /**
     * Shows a freshly loaded server role in properties mode without changing the tree.
     */
    private void viewServerRole()
    {
        ServerRole user =
            null;

        SecurityNode selectedNode =
            getSelectedNode();

        if (selectedNode == null ||
            !selectedNode.isServerRole() ||
            selectedNode.isGroup())
        {
            DialogUtils.showMessageWithTitle(frame,
                                              UiKeys.SELECT_ROLE_VIEW_MSG,
                                              UiKeys.VIEW_ROLE_KEY,
                                              JOptionPane.WARNING_MESSAGE);
            return;
        }

        user =
            (ServerRole) selectedNode.getTarget();

        user =
            DbPrincipalQuery.findPrincipal(profile,
                                                              _conn, user._name);

        ServerRoleDialog alterUserDialog =
            new ServerRoleDialog(frame, profile, _conn, user,
                                         CommonSchemaDialog.MODE_PROPERTIES);
        alterUserDialog.setVisible(true);

    }


    /**
     * Shows a freshly loaded database role in properties mode. It checks the database before the
     * selection, like viewUser.
     */
    private void viewRole()
    {
        SecurityNode selectedNode =
            getSelectedNode();

        if(getSelectedDatabase() == null)
        {
            DialogUtils.showMessageWithTitle(frame,
                                              UiKeys.NO_DB_VIEW_ROLE_MSG,
                                              UiKeys.VIEW_ROLE_KEY,
                                              JOptionPane.WARNING_MESSAGE);
            return;     
        }
        
        if (selectedNode == null || !selectedNode.isAppRole() ||
            selectedNode.isGroup())
        {
            DialogUtils.showMessageWithTitle(frame,
                                              UiKeys.SELECT_ROLE_VIEW_MSG,
                                              UiKeys.VIEW_ROLE_KEY,
                                              JOptionPane.WARNING_MESSAGE);
            return;
        }

        RoleItem dbRole =
            (RoleItem) selectedNode.getTarget();

        dbRole =
            PrincipalQuery.findPrincipal(profile, _conn,
                                                      getSelectedDatabase(),null,
                                                      dbRole.name);

        SqlServerRoleDialog alterUserDialog =
            new SqlServerRoleDialog(frame, profile, _conn,
                                            getSelectedDatabase(), dbRole,
                                            CommonSchemaDialog.MODE_PROPERTIES);
        alterUserDialog.setVisible(true);

    }

    //
    // TOOL BAR
    //


    /**
     * Returns the top right toolbar panel.
     *
     */
    private ButtonToolBar getToolBarPanel()
    {
        // Creates the toolbar on first use. The field initializer calls this while toolBar is
        // still null, and every later call returns that same instance.
        if (toolBar == null)
            toolBar = new ButtonToolBar();
        return toolBar;
    }

    /**
     * Returns the database combo box, creating it on first use.
     *
     */
    final JComboBox getDatabaseCombo()
    {
        // Creates the combo on first use and returns the same instance afterward.
        if (databaseCombo == null)
        {
            databaseCombo =
                new JComboBox();
        }

        return databaseCombo;
    }

    /**
     * Runs before any tab exists. The toolbar built here holds only the common part, and the tabs
     * listener rebuilds it on each switch.
     */
    private void initListeners()
    {

        //
        // Build the toolbar for the current tab
        //
        refreshToolBar();

        //
        // Rebuild the toolbar on tab change
        //
        tabs.addChangeListener(new MssqlSecurityPanelTabsListener(this));
    }


    /**
     * Rebuilds the shared toolbar from scratch: the common buttons first, then the selected tab's
     * buttons and its filter field. With no tab selected (index -1) only the common part is added.
     */
    final void refreshToolBar()
    {
        int tabIndex =
            tabs.getSelectedIndex();


        // Everything is removed first, so each rebuild replaces the old buttons instead of adding
        // to them.
        getToolBarPanel().removeAll();


        //
        // COMMON
        //
        buildCommonToolBar();

        //
        // SERVER - LOGIN AND ROLES
        //
        if (tabIndex == TAB_LOGIN_TREE)
        {
            // The login tree tab gets expand and collapse buttons plus both login and server role
            // actions, and the login tree's filter.
            buildServerToolBar();

            // loginFilter is set in buildLoginTree, so this branch relies on that tree having been
            // built.
            addFilterToolbar(loginFilter, toolBar);
        }

        //
        // SERVER - USERS
        //
        else if (tabIndex == TAB_SERVER_USERS)
        {
            buildServerUserToolBar();
            // Each flat-table tab gets the filter field of its own table.
            addFilterToolbar(serverUserFilter, getToolBarPanel());
        }
        //
        // SERVER - ROLES
        //
        else if (tabIndex == TAB_SERVER_ROLES)
        {
            buildServerRoleToolBar();
            addFilterToolbar(serverRoleFilter, getToolBarPanel());
        }
        //
        // DATABASE - USERS AND ROLES
        //
        else if (tabIndex == TAB_DATABASE_TREE)
        {
            // The database tree tab shows the combined user and role buttons together with the
            // tree filter.
            buildDatabaseToolBar();
            addFilterToolbar(userFilter, toolBar);
        }
        //
        // DATABASE - USERS
        //
        else if (tabIndex == TAB_USERS)
        {
            buildUserToolBar();
            addFilterToolbar(userTableFilter, getToolBarPanel());
        }
        //
        // DATABASE - ROLES
        //
        else if (tabIndex == TAB_ROLES)
        {
            buildRoleToolBar();
            addFilterToolbar(roleFilter, getToolBarPanel());
        }

        //
        // Refresh Display
        //
        toolBar.revalidate();
        toolBar.repaint();
    }


    /**
     * Adds refresh, reconnect and copy-header buttons, a separator, and a panel with the
     * "Database:" label and the combo. It returns the shared toolbar.
     */
    private ButtonToolBar buildCommonToolBar()
    {
        //
        // Make sure the database combo exists
        //
        getDatabaseCombo();

        //
        // REFRESH Button
        //
        getRefreshButton();

        // The three buttons come from getters, so each rebuild adds the same button objects again.
        toolBar.add(getRefreshButton());
        toolBar.add(getReconnectButton());
        toolBar.add(getCopyHeaderButton());
        toolBar.addSeparator();

        //
        // FlowPanel - Database label and combo
        //
        FlowPanel dbPanel =
            new FlowPanel();

        // The label and combo sit in their own FlowPanel so they stay together in the toolbar.
        dbPanel.add(new JLabel("Database:"));
        
        dbPanel.add(databaseCombo);


        // Widen the database combo
        databaseCombo.setPreferredSize(new Dimension(180, 22));
        toolBar.add(dbPanel);

        return toolBar;
    }

    //
    // Tab Specific Buttons
    //


    private ButtonToolBar buildServerToolBar()
    {
        // The login tree toolbar: expand and collapse, then four login actions, then the two
        // server role actions, split into groups by separators.
        toolBar.addSeparator();

        toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_TREE_EXPAND"), ACTION_EXPAND_ALL, this,
                                       ResourceStrings.menuDbaToolsExpandAll));

        toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_TREE_COLLAPSE"), ACTION_COLLAPSE_ALL, this,
                                       ResourceStrings.menuDbaToolsCollapseAll));

        toolBar.addSeparator();

        toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_LOGIN_NEW"), ACTION_CREATE_SERVER_USER, this,
                                       ResourceStrings.menuDbaToolsCreateLogin));

        toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_LOGIN_EDIT"), ACTION_ALTER_SERVER_USER, this,
                                       ResourceStrings.menuDbaToolsAlterLogin));

        toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_LOGIN_DROP"), ACTION_DROP_SERVER_USER, this,
                                       ResourceStrings.menuDbaToolsDropLogin));

        toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_LOGIN_PROPERTIES"), ACTION_VIEW_SERVER_USER, this,
                                       ResourceStrings.menuDbaToolsViewLogin));


        toolBar.addSeparator();

        toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_SERVERROLE_EDIT"), ACTION_ALTER_SERVER_ROLE, this,
                                       ResourceStrings.menuDbaToolsAlterServerRole));

        toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_SERVERROLE_PROPERTIES"), ACTION_VIEW_SERVER_ROLE, this,
                                       ResourceStrings.menuDbaToolsViewServerRole));

        return toolBar;
    }




    /**
     * The server roles tab offers only alter and view, because no other server role commands
     * exist.
     */
    private ButtonToolBar buildServerRoleToolBar()
    {
        toolBar.addSeparator();

        toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_SERVERROLE_EDIT"), ACTION_ALTER_SERVER_ROLE, this,
                                       ResourceStrings.menuDbaToolsAlterServerRole));

        toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_SERVERROLE_PROPERTIES"), ACTION_VIEW_SERVER_ROLE, this,
                                       ResourceStrings.menuDbaToolsViewServerRole));

        return toolBar;
    }

    /**
     * The server users tab gets the four login actions without the tree buttons.
     */
    private ButtonToolBar buildServerUserToolBar()
    {
        toolBar.addSeparator();

        toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_LOGIN_NEW"), ACTION_CREATE_SERVER_USER, this,
                                       ResourceStrings.menuDbaToolsCreateLogin));

        toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_LOGIN_EDIT"), ACTION_ALTER_SERVER_USER, this,
                                       ResourceStrings.menuDbaToolsAlterLogin));

        toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_LOGIN_DROP"), ACTION_DROP_SERVER_USER, this,
                                       ResourceStrings.menuDbaToolsDropLogin));

        toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_LOGIN_PROPERTIES"), ACTION_VIEW_SERVER_USER, this,
                                       ResourceStrings.menuDbaToolsViewLogin));

        return toolBar;
    }


    /**
     * The database tree toolbar, with the same layout as the login tree's but using the database
     * user and role commands. initComponents also calls it once to fill the shared toolbar.
     */
    private ButtonToolBar buildDatabaseToolBar()
    {
        toolBar.addSeparator();

        toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_TREE_EXPAND"), ACTION_EXPAND_ALL, this,
                                       ResourceStrings.menuDbaToolsExpandAll));

        toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_TREE_COLLAPSE"), ACTION_COLLAPSE_ALL, this,
                                       ResourceStrings.menuDbaToolsCollapseAll));

        toolBar.addSeparator();

        toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_USER_NEW"), ACTION_CREATE_USER, this,
                                       ResourceStrings.menuDbaToolsCreateUser));

        toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_USER_EDIT"), ACTION_ALTER_USER, this,
                                       ResourceStrings.menuDbaToolsAlterUser));

        toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_USER_DROP"), ACTION_DROP_USER, this,
                                       ResourceStrings.menuDbaToolsDropUser));

        toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_USER_PROPERTIES"), ACTION_VIEW_USER, this,
                                       ResourceStrings.menuDbaToolsViewUser));

        toolBar.addSeparator();

        toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_ROLE_NEW"), ACTION_CREATE_ROLE, this,
                                       ResourceStrings.menuDbaToolsCreateRole));

        toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_ROLE_EDIT"), ACTION_ALTER_ROLE, this,
                                       ResourceStrings.menuDbaToolsAlterRole));

        toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_ROLE_DROP"), ACTION_DROP_ROLE, this,
                                       ResourceStrings.menuDbaToolsDropRole));

        toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_ROLE_PROPERTIES"), ACTION_VIEW_ROLE, this,
                                       ResourceStrings.menuDbaToolsViewRole));

        return toolBar;
    }


    /**
     * The four database user actions for the users tab.
     */
    private ButtonToolBar buildUserToolBar()
    {
        toolBar.addSeparator();

        toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_USER_NEW"), ACTION_CREATE_USER, this,
                                       ResourceStrings.menuDbaToolsCreateUser));

        toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_USER_EDIT"), ACTION_ALTER_USER, this,
                                       ResourceStrings.menuDbaToolsAlterUser));

        toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_USER_DROP"), ACTION_DROP_USER, this,
                                       ResourceStrings.menuDbaToolsDropUser));

        toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_USER_PROPERTIES"), ACTION_VIEW_USER, this,
                                       ResourceStrings.menuDbaToolsViewUser));

        return toolBar;
    }

    /**
     * The four database role actions for the roles tab.
     */
    private ButtonToolBar buildRoleToolBar()
    {
        toolBar.addSeparator();

        toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_ROLE_NEW"), ACTION_CREATE_ROLE, this,
                                       ResourceStrings.menuDbaToolsCreateRole));

        toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_ROLE_EDIT"), ACTION_ALTER_ROLE, this,
                                       ResourceStrings.menuDbaToolsAlterRole));

        toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_ROLE_DROP"), ACTION_DROP_ROLE, this,
                                       ResourceStrings.menuDbaToolsDropRole));

        toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_ROLE_PROPERTIES"), ACTION_VIEW_ROLE, this,
                                       ResourceStrings.menuDbaToolsViewRole));

        return toolBar;
    }


    /**
     * The title comes from documentName, which is resolved once when the class loads.
     */
    @Override
    public String getDisplayName()
    {
        return documentName;
    }

    /**
     * The tab icon is looked up from EditorResources each time this is called.
     */
    @Override
    public Icon getIcon()
    {
        return EditorResources.getIcon("TAB_DBA_SECURITY");
    }

	@Override
	public void refresh() {
	}

	@Override
	public void setProperties(Properties p) {
	}

    /**
     * Builds a new array of the six bindings each time it is called, so it picks up bindings
     * created since the last call. Entries whose tree or table is not built yet are null.
     */
    private SettingsBinding[] getTreeStates()
    {
        return new SettingsBinding[]{loginTreeState,
                                                           serverUserState,
                                                           serverRoleState,
                                                           userTreeState,
                                                           userTableState,
                                                           roleState};
    }

    /**
     * Goes through the current bindings with the shared SettingsStore properties and skips null
     * entries. That is why init can call it both before and after the trees exist.
     */
    private void applyTreeStates()
    {
        Properties props = SettingsStore.getProperties();
        for (SettingsBinding ts : getTreeStates())
        {
            if (ts == null)
                continue;

            // setup
            ts.saveProperties(props);
        }
    }

    /**
     * Called from queryState before the connection is closed. It walks the same six bindings with
     * the shared properties and skips any that are still null.
     */
    private void saveTreeStates()
    {
        Properties props = SettingsStore.getProperties();
        for (SettingsBinding ts : getTreeStates())
        {
            if (ts == null)
                continue;

            // Store the state
            ts.loadProperties(props);
        }        
    }
}
