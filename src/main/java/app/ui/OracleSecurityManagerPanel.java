/*
 * Oracle security manager: a tabbed panel whose first tab shows a tree of users, roles and
 * profiles beside a card deck of detail editors, followed by one filterable table per entity type.
 * init builds models, tables and components in a fixed order, and focusRow(0) reloads all three
 * entity lists from the database into a NodeTree; the three tables then copy the children of its
 * group nodes. Popup items, toolbar buttons and key bindings all reach actionPerformed by command
 * string and run create, alter, drop or view dialogs, after which the tree and the matching table
 * are patched in place. Column and tree settings pass through four bindings to SettingsStore
 * properties.
 */
package app.ui;

import com.jidesoft.grid.ExpandableRow;
import com.jidesoft.grid.FilterableTableModel;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.tree.TreePath;

/**
 * Oracle security manager panel: users, roles and profiles shown as a tree
 * with a detail view and as one table per entity type.
 */
public class OracleSecurityManagerPanel extends AdminToolDialog {

    // ─────────────────────────────────────────────────────────────────────────────
    // SECTION 1  Constants and static resources
    // ─────────────────────────────────────────────────────────────────────────────

    public static final int TAB_TREE     = 0;
    /**
     * These indices must follow the order in which initComponents adds the tabs: tree, users,
     * roles, profiles. getHeaderInfo, getRowCountInfo, getSelectedNode and rebuildToolBar test the
     * selected index against them.
     */
    public static final int TAB_USERS    = 1;
    public static final int TAB_ROLES    = 2;
    public static final int TAB_PROFILES = 3;

    /**
     * getSystemObjects hands out this array itself, not a copy. A caller that writes into it
     * changes what every later caller sees.
     */
    private static TableSpec2[] SYSTEM_OBJECTS = new TableSpec2[]{
        new TableSpec2(false, "SYS", "DBA_USERS"),
        new TableSpec2(false, "SYS", "DBA_ROLES"),
        new TableSpec2(false, "SYS", "DBA_PROFILES")
    };

    /**
     * Each command is shared by a popup item and a toolbar button and is matched with equals in
     * actionPerformed. The values must stay distinct, because a duplicate would always run the
     * earlier branch.
     */
    private static final String ACTION_EXPAND_ALL     = "EXPAND_ALL";
    private static final String ACTION_COLLAPSE_ALL   = "COLLAPSE_ALL";
    private static final String ACTION_CREATE_USER    = "CREATE_USER";
    private static final String ACTION_ALTER_USER     = "ALTER_USER";
    private static final String ACTION_DROP_USER      = "DROP_USER";
    private static final String ACTION_VIEW_USER      = "VIEW_USER";
    private static final String ACTION_CREATE_ROLE    = "CREATE_ROLE";
    private static final String ACTION_ALTER_ROLE     = "ALTER_ROLE";
    private static final String ACTION_DROP_ROLE      = "DROP_ROLE";
    private static final String ACTION_VIEW_ROLE      = "VIEW_ROLE";
    private static final String ACTION_CREATE_PROFILE = "CREATE_PROFILE";
    private static final String ACTION_ALTER_PROFILE  = "ALTER_PROFILE";
    private static final String ACTION_DROP_PROFILE   = "DROP_PROFILE";
    private static final String ACTION_VIEW_PROFILE   = "VIEW_PROFILE";

    /** Card-layout deck names of the detail panels. */
    private static final String[] TAB_TITLES = { "Empty", "User", "Role", "Profile" };

    // ─────────────────────────────────────────────────────────────────────────────
    // SECTION 2  Fields
    // ─────────────────────────────────────────────────────────────────────────────

    // ── Tree tab state ────────────────────────────────────────────────────────────
    TreeGrid       treeTable;
    /**
     * Table model over rootNode. refreshTree creates it on its first call and afterwards only
     * gives it a new source and a data-changed event.
     */
    private       NodeTreeTableModel    treeModel;
    /**
     * Assigned in refreshTree and null before that, so getRowCountInfo returns null for the tree
     * tab until the tree is built.
     */
    private       ResultScrollPane           treeTableAdapter;
    /**
     * Set only by the first refreshTree call, so it stays null until initComponents has run.
     */
    private       FilterableTableModel        displayModel   = null;
    /**
     * Wraps treeModel and supplies displayModel; rebuildToolBar also hands it to addFilterToolbar
     * as the tree tab's filter source.
     */
    private       FilterableTableField       treeDisplayAdapter;
    /**
     * Created inside refreshTree, later than the three table bindings made in initTables. The
     * preference loops skip it while it is null.
     */
    private       SettingsBinding      treePreferences;
    /**
     * Holds the tree root, hands out node ids through nextId and keeps the registry that register
     * adds to. focusRow clears and refills this same object, so references to it stay valid across
     * reloads.
     */
    private       NodeTree     rootNode;
    /**
     * Left side of the split pane. refreshTree fills it on its first call, and later calls leave
     * its content in place.
     */
    private       JPanel         treePanel;

    // ── Users tab state ──────────────────────────────────────────────────────────
    private       IndexedValueProvider    userModel;
    /**
     * The visible users table; getSelectedNode reads its selected view row, and initComponents
     * gives it date and time renderers.
     */
    private       JTable                   userTable;
    /**
     * Wraps userTable with its quick filter; getActualRowAt on it maps a view row to a model row.
     */
    private       DataTablePanel      userTablePanel;
    private       FilterableTableField         userTableAdapter;
    private       SettingsBinding       userPreferences;

    // ── Roles tab state ───────────────────────────────────────────────────────────
    private       OraRoleSecurityTableModel          roleModel;
    private       JTable                   roleTable;
    private       DataTablePanel      rolePanel;
    private       FilterableTableField         roleTableAdapter;
    private       SettingsBinding       rolePreferences;

    // ── Profiles tab state ────────────────────────────────────────────────────────
    private       OracleProfileTableModel     profileModel;
    private       JTable                   profileTable;
    private       DataTablePanel      profilePanel;
    private       FilterableTableField         profileTableAdapter;
    private       SettingsBinding       profilePreferences;

    /**
     * Shows one of the TAB_TITLES cards in cardPanel; showDetailForSelection picks which.
     */
    private       CardLayout               cardLayout;
    /**
     * Right side of the split pane, holding the empty card and the three scrolled detail views.
     */
    private       JPanel                   cardPanel;

    // ── Detail views (one per entity type) ───────────────────────────────────────
    private       TabbedPanelBase     userDetailView;
    /**
     * Each detail view receives the panel's frame, profile, connection and verbose flag in
     * initComponents and is filled by showDetailForSelection with the selected entity.
     */
    private       BasePanel           roleDetailView;
    private       ContentPanel2      profileDetailView;

    // ── Context menus ────────────────────────────────────────────────────────────
    WrappingPopupMenu userPopupMenu;
    /**
     * These three menus are package-private, so other app.ui classes can reach them;
     * createPopupMenus builds them before initComponents hands them to the table panels.
     */
    WrappingPopupMenu rolePopupMenu;
    WrappingPopupMenu profilePopupMenu;

    // ── Toolbar ───────────────────────────────────────────────────────────────────
    private       ButtonToolBar     toolBar    = getToolBar();

    /** Key of the entity last shown in the detail view. */
    private       String      lastSelectionKey = "";

    // ─────────────────────────────────────────────────────────────────────────────
    // SECTION 3  Constructors
    // ─────────────────────────────────────────────────────────────────────────────

    /**
     * Creates the Security Manager with a connection profile.
     *
     * @param profile the connection profile
     */
    public OracleSecurityManagerPanel(ConnectionProfile profile) {
        // Only passes state to the superclass; nothing is built until init runs.
        super(profile);
    }

    /**
     * Creates the Security Manager with a profile and an open connection.
     *
     * @param profile    the connection profile
     * @param connection the open database connection
     */
    public OracleSecurityManagerPanel(ConnectionProfile profile, Connection connection) {
        super(profile, connection);
    }

    /**
     * Creates the Security Manager with an explicit verbose flag.
     *
     * @param profile    the connection profile
     * @param connection the open database connection
     * @param verbose    the verbose flag
     */
    public OracleSecurityManagerPanel(ConnectionProfile profile, Connection connection, boolean verbose) {
        super(profile, connection, verbose);
    }

    /**
     * Returns a model with no rows; focusRow later installs the user nodes through setList in
     * refreshUserTable.
     */
    public IndexedValueProvider createUserTableModel() {
        // Called from initModels, so overriding it changes the users tab model. Any replacement
        // must still return SecurityNode rows from getItem, because getSelectedNode casts
        // them.
        return new OraUserSecurityTableModel(null);
    }

    /** Builds the panel and applies the stored preferences. */
    @Override
    public void init() {
        // Order matters. initModels must run before initTables, which wraps each model in a panel,
        // and initTables must run before initComponents, which uses userTable and the three
        // panels.
        initTabListeners();
        initModels();
        initTables();
        // This is the first pass, where only the three table bindings exist. treePreferences is
        // created by refreshTree inside initComponents, so it is still null here and is skipped.
        loadPreferences();
        initComponents();
        // This is the second pass, after the tree is built, so treePreferences is now included.
        // The table bindings receive the settings a second time.
        loadPreferences();
        // By this point treeTable, the three tables and the detail views all exist, so refreshAll
        // can use any of them.
        refreshAll();
    }

    // ─────────────────────────────────────────────────────────────────────────────
    // SECTION 4  Initialisation
    // ─────────────────────────────────────────────────────────────────────────────

    /** Creates the user, role and profile table models. */
    protected void initModels() {
        // Must run before initTables, which reads getColumnModel from each of these models.
        userModel    = createUserTableModel();
        // Both start with no rows, like the user model; refreshRoleTable and refreshProfileTable
        // fill them from the tree.
        roleModel    = new OraRoleSecurityTableModel(null);
        profileModel = new OracleProfileTableModel(null);
    }

    /**
     * Wraps the initialised models into {@link DataTablePanel} instances with
     * quick-filter bars, and sets up the preference objects for each table.
     */
    protected void initTables() {
        // Each table gets its own settings key, so the bindings keep their stored settings apart.
        // Reusing a key would let one table overwrite another's settings.
        userTablePanel = DataTablePanel.create(userModel, true,
            userModel.getColumnModel());
        // getSelectedNode reads the selected view row of this table, and initComponents installs
        // its date renderers.
        userTable = userTablePanel.getMainTable();
        // The filterable model bundle of the users panel; rebuildToolBar passes it to
        // addFilterToolbar when the users tab is selected.
        userTableAdapter = userTablePanel.getModelBundle();
        bindQuickFilter(userTable, userTableAdapter);
        userPreferences = new ColumnHeaderState(
            "dbatools.oracle.security.table.user", userTablePanel);

        rolePanel = DataTablePanel.create(roleModel, true,
            roleModel.getColumnModel());
        roleTable = rolePanel.getMainTable();
        roleTableAdapter = rolePanel.getModelBundle();
        bindQuickFilter(roleTable, roleTableAdapter);
        rolePreferences = new ColumnHeaderState(
            "dbatools.oracle.security.table.role", rolePanel);

        profilePanel = DataTablePanel.create(profileModel, true,
            profileModel.getColumnModel());
        profileTable = profilePanel.getMainTable();
        profileTableAdapter = profilePanel.getModelBundle();
        bindQuickFilter(profileTable, profileTableAdapter);
        profilePreferences = new ColumnHeaderState(
            "dbatools.oracle.security.table.profile", profilePanel);
    }

    /**
     * Returns the system objects this panel reads from.
     *
     * @return the system-object name array
     */
    public static TableSpec2[] getSystemObjects() {
        return SYSTEM_OBJECTS;
    }

    /**
     * Stores the preferences and closes the underlying connection.
     *
     * @return {@code 1} always
     */
    @Override
    public int queryState(boolean showThat, boolean reset, boolean stopped) {
        // The superclass runs first, then the bindings store their state, and only then is the
        // connection closed. The result is CLOSE in every case.
        super.queryState(showThat, reset, stopped);
        savePreferences();
        closeConnection();
        return CLOSE;
    }

    /**
     * Builds the full GUI: creates panels, wires key bindings, populates the
     * root tree node, and adds all four tabs to the {@link #tabs} pane.
     */
    private void initComponents() {
        // The root is set twice during startup: here, and again in refreshTree. refreshTree takes
        // its build branch on this first call because treeTable is still null.
        this.rootNode  = new NodeTree();
        // Created before refreshTree runs, since its first call clears and fills this panel.
        this.treePanel = new JPanel(new BorderLayout());
        this.cardLayout = new CardLayout();
        // cardPanel owns cardLayout; showDetailForSelection uses both to switch the detail card.
        this.cardPanel = new JPanel(this.cardLayout);

        // F5 and the two Ctrl key bindings below fire whenever any descendant of this panel has
        // focus, not only when the panel itself has focus.
        this.getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
            .put(KeyStroke.getKeyStroke("F5"), "refresh");
        // The action map keys refresh, expand and collapse link each keystroke to its action; each
        // action object is built with this panel.
        this.getActionMap().put("refresh", new RefreshAllAction(this));
        this.getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
            .put(KeyStroke.getKeyStroke(KeyEvent.VK_EQUALS, InputEvent.CTRL_MASK, false), "expand");
        this.getActionMap().put("expand", new RunCommandAction(this));
        this.getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
            .put(KeyStroke.getKeyStroke(KeyEvent.VK_MINUS, InputEvent.CTRL_MASK, false), "collapse");
        this.getActionMap().put("collapse", new CollapseTreeAction(this));

        // Only the users table gets date and time renderers; the role and profile tables keep
        // their default renderers.
        this.userTable.setDefaultRenderer(Date.class,      new DateTimeCellRenderer());
        this.userTable.setDefaultRenderer(Time.class,      new DateTimeCellRenderer());
        this.userTable.setDefaultRenderer(Timestamp.class, new DateTimeCellRenderer());
        this.rootNode.setRoot(new SecurityNode(
            -1, null, SecurityNode.TYPE_LOGIN, SecurityNode.TYPE_USER,
            new ServerUser("Users, Roles and Profiles")));
        // The menus are created before the setPopupMenu calls below. Reversing the order would
        // hand null menus to the three panels.
        this.createPopupMenus();
        // treePanel must already exist here, because the first refreshTree fills it with the tree
        // table.
        this.refreshTree();

        // Right-click menus for the three table tabs; the tree gets its mouse listeners in
        // refreshTree instead.
        this.userTablePanel.addPopupMenu(this.userPopupMenu);
        this.rolePanel.addPopupMenu(this.rolePopupMenu);
        this.profilePanel.addPopupMenu(this.profilePopupMenu);
        // Paints the empty area below the last row white in all three table tabs.
        this.userTablePanel.getViewport().setBackground(Color.WHITE);
        this.rolePanel.getViewport().setBackground(Color.WHITE);
        this.profilePanel.getViewport().setBackground(Color.WHITE);

        // ── Detail views ─────────────────────────────────────────────────────────
        this.userDetailView    = new OraUserPropertiesPanel(this.frame, this.profile, this._conn, this.verbose);
        this.roleDetailView    = new OraRolePropertiesPanel(this.frame, this.profile, this._conn, this.verbose);
        this.profileDetailView = new ConnectionPropertiesPanel(this.frame, this.profile, this._conn, this.verbose);

        JScrollPane userDetailScroller    = new JScrollPane(this.userDetailView);
        JScrollPane roleDetailScroller    = new JScrollPane(this.roleDetailView);
        JScrollPane profileDetailScroller = new JScrollPane(this.profileDetailView);

        // ── Card layout: Empty / User / Role / Profile detail panels ─────────────
        this.cardPanel.add(TAB_TITLES[0], new JPanel());
        this.cardPanel.add(TAB_TITLES[1], userDetailScroller);
        this.cardPanel.add(TAB_TITLES[2], roleDetailScroller);
        this.cardPanel.add(TAB_TITLES[3], profileDetailScroller);
        // The empty card is shown at start and again whenever the selection is missing or is a
        // group node.
        this.cardLayout.show(this.cardPanel, TAB_TITLES[0]);

        // ── Split pane: tree (left) | card panel (right) ─────────────────────────
        JSplitPane splitPane = new JSplitPane(
            JSplitPane.HORIZONTAL_SPLIT, this.treePanel, this.cardPanel);
        // Initial width in pixels of the tree side of the split.
        splitPane.setDividerLocation(400);

        // ── Register panel in tabs ───────────────────────────────────────────────
        this.tabs.addTab(Labels.TAB_TREE,
            EditorResources.getIcon("TAB_TREE"), splitPane);
        this.tabs.addTab(Labels.TAB_USERS,
            EditorResources.getIcon("TAB_USERS"), this.userTablePanel);
        this.tabs.addTab(Labels.TAB_ROLES,
            EditorResources.getIcon("TAB_ROLES"), this.rolePanel);
        this.tabs.addTab(Labels.TAB_PROFILES,
            EditorResources.getIcon("TAB_PROFILES"), this.profilePanel);
        this.setLayout(new BorderLayout());
        // getToolBar returns the same cached bar that rebuildToolBar empties and refills.
        this.add(this.getToolBar(), "North");
        this.add(this.tabs, "Center");
    }

    // ─────────────────────────────────────────────────────────────────────────────
    // SECTION 5  Data loading & tree management
    // ─────────────────────────────────────────────────────────────────────────────

    /** Repaints the tab pane. */
    @Override
    public void onRowsRefreshed() {
        this.tabs.repaint();
    }

    /**
     * Marks this panel as busy or idle.
     *
     * @param busy {@code true} to mark busy; {@code false} to clear
     */
    @Override
    public void setBusy(boolean busy) {
        super.setBusy(busy);
    }

    // ── Tree management ──────────────────────────────────────────────────────────

    /**
     * Rebuilds or updates the tree of users, roles and profiles.
     * If the tree table already exists, only the model source is replaced;
     * otherwise a new tree table is built from scratch.
     */
    private void refreshTree() {
        // After the first call, only the model source is swapped and the table notified. The tree
        // table, adapters and listeners built in the else branch are reused, so the listeners are
        // never added twice.
        if (this.treeTable != null) {
            // rootNode is the same object on every call; focusRow has cleared and refilled it, so
            // this source reset and the event below are what make the table read the new nodes.
            this.treeModel.setSource(this.rootNode);
            this.treeModel.fireTableDataChanged();
            this.treeTable.expandAll();
        } else {
            // Clears any earlier content, so the new scroll pane becomes the only child of
            // treePanel.
            this.treePanel.removeAll();
            SecurityNode rootTreeNode = new SecurityNode(
                -1, null, SecurityNode.TYPE_LOGIN, SecurityNode.TYPE_USER,
                new ServerUser("Users, Roles and Profiles"));
            // The root is registered before it becomes the root, the same order focusRow uses.
            this.rootNode.register(rootTreeNode);
            this.rootNode.setRoot(rootTreeNode);
            this.treeModel = new NodeTreeTableModel(this.rootNode);
            // The chain runs from treeModel through treeDisplayAdapter to displayModel, and the
            // visible table reads displayModel, so the tree tab shows the filtered view of
            // treeModel.
            this.treeDisplayAdapter = ResultScrollPane.createTreeTableModel(this.treeModel);
            this.displayModel = this.treeDisplayAdapter.getDisplayTableModel();
            this.treeTable = new FilterableResultTable(this.profile, this.displayModel, false);
            Object columnRef = null;
            // Preferred widths are looked up by column name, so every model column name must match
            // a column of the tree table.
            for (int it = 0; it < this.treeModel.getColumnCount(); ++it) {
                this.treeTable.getColumn(this.treeModel.getColumnName(it))
                    .setPreferredWidth(this.treeModel.getColumnWidth(it));
            }
            // Single selection keeps getSelectedNode down to at most one node.
            this.treeTable.getSelectionModel().setSelectionMode(
                ListSelectionModel.SINGLE_SELECTION);
            // Selection changes in the tree reach this panel through DeferredSelectionListener,
            // which is given the panel itself.
            this.treeTable.getSelectionModel()
                .addListSelectionListener(new DeferredSelectionListener(this));
            // ModelBridge is the scroll pane around the tree table; it is what treePanel shows and
            // what getRowCountInfo returns for the tree tab.
            this.treeTableAdapter = new ModelBridge(this, this.displayModel);
            this.treeTableAdapter.setTreeTableModel(this.treeDisplayAdapter);
            // Two popup listeners, one on the tree table and one on the bridge's data table, so a
            // click on either reaches a listener bound to this panel.
            this.treeTable.addMouseListener(new OracleSecurityManagerPanelTablePopupListener(this));
            this.treeTableAdapter.getDataTable()
                .addMouseListener(new OracleSecurityManagerPanelTablePopupListener(this));
            // The tree binding receives the shared settings as soon as it is built, through the
            // same call loadPreferences makes.
            this.treePreferences = new TreeTableProperties(
                "dbatools.oracle.security.table.tree", this.treeTableAdapter);
            this.treePreferences.saveProperties(SettingsStore.getProperties());
            // Every level starts expanded once the tree is built.
            this.treeTable.expandAll();
            this.treePanel.add(this.treeTableAdapter, "Center");
            this.tabs.repaint();
        }
    }

    // ── Popup menus ──────────────────────────────────────────────────────────────

    /**
     * Creates and populates the three context menus (User, Role, Profile).
     * Each menu has action items and a separated view-properties item.
     */
    private void createPopupMenus() {
        this.userPopupMenu = new WrappingPopupMenu();
        this.rolePopupMenu = new WrappingPopupMenu();
        this.profilePopupMenu = new WrappingPopupMenu();
        // Each item takes this panel as its listener together with a command constant, so a click
        // arrives at actionPerformed with that command.
        AcceleratedMenuItem um = new AcceleratedMenuItem(Labels.NEW_USER,
            EditorResources.getIcon("MENU_SCHEMA_USER_NEW"), this, ACTION_CREATE_USER);
        AcceleratedMenuItem um2 = new AcceleratedMenuItem(Labels.EDIT_USER,
            EditorResources.getIcon("MENU_SCHEMA_USER_EDIT"), this, ACTION_ALTER_USER);
        AcceleratedMenuItem um3 = new AcceleratedMenuItem(Labels.DROP_USER,
            EditorResources.getIcon("MENU_SCHEMA_USER_DROP"), this, ACTION_DROP_USER);
        AcceleratedMenuItem um4 = new AcceleratedMenuItem(Labels.USER_PROPERTIES,
            EditorResources.getIcon("MENU_SCHEMA_USER_PROPERTIES"), this, ACTION_VIEW_USER);
        this.userPopupMenu.add(um);
        this.userPopupMenu.add(um2);
        this.userPopupMenu.add(um3);
        // The separator sets the properties item apart from the three editing items; the role and
        // profile menus repeat the same layout.
        this.userPopupMenu.addSeparator();
        this.userPopupMenu.add(um4);
        AcceleratedMenuItem rm = new AcceleratedMenuItem(Labels.NEW_ROLE,
            EditorResources.getIcon("MENU_SCHEMA_ROLE_NEW"), this, ACTION_CREATE_ROLE);
        AcceleratedMenuItem rm2 = new AcceleratedMenuItem(Labels.EDIT_ROLE,
            EditorResources.getIcon("MENU_SCHEMA_ROLE_EDIT"), this, ACTION_ALTER_ROLE);
        AcceleratedMenuItem rm3 = new AcceleratedMenuItem(Labels.DROP_ROLE,
            EditorResources.getIcon("MENU_SCHEMA_ROLE_DROP"), this, ACTION_DROP_ROLE);
        AcceleratedMenuItem rm4 = new AcceleratedMenuItem(Labels.ROLE_PROPERTIES,
            EditorResources.getIcon("MENU_SCHEMA_ROLE_PROPERTIES"), this, ACTION_VIEW_ROLE);
        this.rolePopupMenu.add(rm);
        this.rolePopupMenu.add(rm2);
        this.rolePopupMenu.add(rm3);
        this.rolePopupMenu.addSeparator();
        this.rolePopupMenu.add(rm4);
        AcceleratedMenuItem pm = new AcceleratedMenuItem(Labels.NEW_PROFILE,
            EditorResources.getIcon("MENU_SCHEMA_PROFILE_NEW"), this, ACTION_CREATE_PROFILE);
        AcceleratedMenuItem pm2 = new AcceleratedMenuItem(Labels.EDIT_PROFILE,
            EditorResources.getIcon("MENU_SCHEMA_PROFILE_EDIT"), this, ACTION_ALTER_PROFILE);
        AcceleratedMenuItem pm3 = new AcceleratedMenuItem(Labels.DROP_PROFILE,
            EditorResources.getIcon("MENU_SCHEMA_PROFILE_DROP"), this, ACTION_DROP_PROFILE);
        AcceleratedMenuItem pm4 = new AcceleratedMenuItem(Labels.PROFILE_PROPERTIES,
            EditorResources.getIcon("MENU_SCHEMA_PROFILE_PROPERTIES"), this, ACTION_VIEW_PROFILE);
        this.profilePopupMenu.add(pm);
        this.profilePopupMenu.add(pm2);
        this.profilePopupMenu.add(pm3);
        this.profilePopupMenu.addSeparator();
        this.profilePopupMenu.add(pm4);
    }

    // ── AdminToolDialog overrides ────────────────────────────────────────────────

    /** {@inheritDoc} */
    @Override
    public int countRows() {
        // Rows here are tab indexes: four once initComponents has added the tabs, zero before.
        // Only row 0, the tree tab, does any work in focusRow.
        return this.tabs.getTabCount();
    }

    /**
     * {@inheritDoc}
     * For row 0, reloads users, roles and profiles from the database into the
     * tree and refreshes the tree and all three tables.
     */
    @Override
    public void focusRow(int row, boolean showThat) {
        // Only row 0 does any work, and it rebuilds the whole tree from the database. The root is
        // cleared, the three group nodes get parent -1 (the root's id), and each loaded entity
        // becomes a child of its group.
        if (row == TAB_TREE) {
            // Everything from the previous load is discarded before the new root is registered, so
            // a reload starts from an empty tree.
            this.rootNode.clear();
            SecurityNode rootTreeNode = new SecurityNode(-1, null,
                SecurityNode.TYPE_LOGIN, SecurityNode.TYPE_USER,
                new ServerUser("Users, Roles and Profiles"), true);
            this.rootNode.register(rootTreeNode);
            this.rootNode.setRoot(rootTreeNode);
            // The three group ids are drawn from the counter before any entity id. The entity
            // loops below then draw from the same counter.
            int usersGroupId = this.rootNode.nextId();
            int rolesGroupId = this.rootNode.nextId();
            int profilesGroupId = this.rootNode.nextId();
            SecurityNode usersNode = new SecurityNode(usersGroupId, -1,
                SecurityNode.TYPE_LOGIN, SecurityNode.TYPE_USER,
                new ServerUser(Labels.USERS), true);
            SecurityNode rolesNode = new SecurityNode(rolesGroupId, -1,
                SecurityNode.TYPE_SERVER_ROLE, SecurityNode.TYPE_APP_ROLE,
                new ServerRole(Labels.ROLES), true);
            SecurityNode profilesNode = new SecurityNode(profilesGroupId, -1,
                SecurityNode.TYPE_PROFILE, SecurityNode.TYPE_PROFILE,
                new ServerProfile(Labels.PROFILES), true);
            rootTreeNode.add(usersNode);
            rootTreeNode.add(rolesNode);
            rootTreeNode.add(profilesNode);
            // Each loader call is timed on its own: the timer restarts before the call and the
            // result is printed under its own label.
            PerformanceTimer diagnostics = new PerformanceTimer(this.verbose);
            diagnostics.start();
            // The three loaders run one after another on the calling thread, each query finishing
            // before the next one starts.
            ArrayList userList = UserListLoader.listUsers(
                this.profile, this._conn);
            diagnostics.stop();
            diagnostics.print("SecurityManager :: ExtractServerUser.getServerUsers()");
            // A null list leaves that group empty instead of failing, and the other two groups
            // still load.
            if (userList != null) {
                // This is an unchecked cast; the list must hold only ServerUser objects. Any other
                // element fails with ClassCastException here.
                for (ServerUser real : (ArrayList<ServerUser>) userList) {
                    // Each entity takes the next id from the shared counter and its group's id as
                    // owner. These nodes are not passed to register, unlike the root here and the
                    // nodes added later by addUserNode.
                    SecurityNode n = new SecurityNode(this.rootNode.nextId(),
                        usersGroupId, SecurityNode.TYPE_LOGIN,
                        SecurityNode.TYPE_USER, real);
                    usersNode.add(n);
                }
            }
            diagnostics.start();
            ArrayList roleList = DbPrincipalQuery.listAllPrincipals(
                this.profile, this._conn);
            diagnostics.stop();
            diagnostics.print("SecurityManager :: ExtractServerRole.getServerRoles()");
            if (roleList != null) {
                // Unchecked cast as for users; each element must be a ServerRole.
                for (ServerRole real : (ArrayList<ServerRole>) roleList) {
                    SecurityNode r = new SecurityNode(this.rootNode.nextId(),
                        rolesGroupId, SecurityNode.TYPE_SERVER_ROLE,
                        SecurityNode.TYPE_APP_ROLE, real);
                    rolesNode.add(r);
                }
            }
            diagnostics.start();
            ArrayList profileList = ProfileLoader.listProfiles(
                this.profile, this._conn);
            diagnostics.stop();
            diagnostics.print("SecurityManager :: ExtractServerProfile.getServerProfiles()");
            if (profileList != null) {
                // Unchecked cast as for users; each element must be a ServerProfile.
                for (ServerProfile real : (ArrayList<ServerProfile>) profileList) {
                    SecurityNode prof = new SecurityNode(this.rootNode.nextId(),
                        profilesGroupId, SecurityNode.TYPE_PROFILE,
                        SecurityNode.TYPE_PROFILE, real);
                    profilesNode.add(prof);
                }
            }
            // The tables are refreshed after the tree because they copy their rows from the group
            // nodes.
            this.rootNode.linkChildren();
            this.refreshTree();
            this.refreshUserTable();
            this.refreshRoleTable();
            this.refreshProfileTable();
        }
    }

    /** Expands all tree nodes. */
    @Override
    public void onShow() {
        // Needs treeTable, so this only works after initComponents has run.
        this.treeTable.expandAll();
    }

    /** Collapses all tree nodes. */
    @Override
    public void collapseTree() {
        this.treeTable.collapseAll();
    }

    /**
     * Returns the table panel of the currently selected table tab,
     * or {@code null} for the tree tab.
     *
     * @return the active {@link DataTablePanel}, or {@code null}
     */
    @Override
    public DataTablePanel getHeaderInfo() {
        // The tree tab and any unknown index leave the result null.
        DataTablePanel sbe = null;
        // Example: with the roles tab selected the index is 2, which matches TAB_ROLES, so
        // rolePanel is returned.
        switch (this.tabs.getSelectedIndex()) {
            case TAB_USERS: { sbe = this.userTablePanel;  break; }
            case TAB_ROLES: { sbe = this.rolePanel;  break; }
            case TAB_PROFILES: { sbe = this.profilePanel; break; }
        }
        return sbe;
    }

    /**
     * Returns the row-count scroll pane for the currently selected tab,
     * or {@code null} for tabs that do not have one.
     *
     * @return the active {@link ResultScrollPane}, or {@code null}
     */
    @Override
    public ResultScrollPane getRowCountInfo() {
        ResultScrollPane qpwv = null;
        // The switch tests only TAB_TREE, so the three table tabs and an index of -1 all keep the
        // null default.
        switch (this.tabs.getSelectedIndex()) {
            // Only the tree tab has a row-count pane; every other index returns null.
            case TAB_TREE: { qpwv = this.treeTableAdapter;  break; }
        }
        return qpwv;
    }

    /**
     * {@inheritDoc}
     * Dispatches context-menu and toolbar actions by string command.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // The superclass sees the event first. Commands not listed below fall through without
        // effect.
        super.actionPerformed(e);
        // cmd is dereferenced by equals below, so an event with a null command throws
        // NullPointerException here.
        String cmd = e.getActionCommand();
        int selectedTab = this.tabs.getSelectedIndex();

        // ── Tree actions ─────────────────────────────────────────────────────────
        if (cmd.equals(ACTION_EXPAND_ALL)) {
            // Expand and collapse act on treeTable whichever tab is selected.
            this.treeTable.expandAll();
        } else if (cmd.equals(ACTION_COLLAPSE_ALL)) {
            this.treeTable.collapseAll();
        // ── User actions ─────────────────────────────────────────────────────────
        } else if (cmd.equals(ACTION_CREATE_USER)) {
            // None of the CRUD helpers takes an argument; each reads the current selection itself
            // through getSelectedNode.
            this.createUser();
        } else if (cmd.equals(ACTION_ALTER_USER)) {
            this.alterUser();
        } else if (cmd.equals(ACTION_DROP_USER)) {
            this.dropUser();
        } else if (cmd.equals(ACTION_VIEW_USER)) {
            this.viewUser();
        // ── Role actions ─────────────────────────────────────────────────────────
        } else if (cmd.equals(ACTION_CREATE_ROLE)) {
            this.createRole();
        } else if (cmd.equals(ACTION_ALTER_ROLE)) {
            this.alterRole();
        } else if (cmd.equals(ACTION_DROP_ROLE)) {
            this.dropRole();
        } else if (cmd.equals(ACTION_VIEW_ROLE)) {
            this.viewRole();
        // ── Profile actions ──────────────────────────────────────────────────────
        } else if (cmd.equals(ACTION_CREATE_PROFILE)) {
            this.createProfile();
        } else if (cmd.equals(ACTION_ALTER_PROFILE)) {
            this.alterProfile();
        } else if (cmd.equals(ACTION_DROP_PROFILE)) {
            this.dropProfile();
        } else if (cmd.equals(ACTION_VIEW_PROFILE)) {
            this.viewProfile();
        }
    }

    /**
     * Expands or collapses every node in the given {@link JTree}.
     *
     * @param tree       the tree to process
     * @param expandAll  {@code true} to expand all nodes;
     *                   {@code false} to collapse all nodes
     */
    public void expandAll(JTree tree, boolean expandAll) {
        // The model root must be a SecurityNode; any other root type fails on this cast.
        SecurityNode root = (SecurityNode) tree.getModel().getRoot();
        // Starts the recursion from a path holding only the root.
        this.expandAll(tree, new TreePath(root), expandAll);
    }

    /**
     * Recursively expands or collapses the given path and all its descendants.
     * The root node itself is neither expanded nor collapsed.
     *
     * @param tree      the tree containing the path
     * @param parent    the path to process
     * @param expandAll  {@code true} to expand; {@code false} to collapse
     */
    private void expandAll(JTree tree, TreePath parent, boolean expandAll) {
        // Descendants are handled before their parent, so a collapse closes the innermost paths
        // first. An expand also opens each ancestor on the way back up.
        SecurityNode node = (SecurityNode) parent.getLastPathComponent();
        if (node.getChildren().size() >= 0) {
            // Unchecked cast: every child must be a SecurityNode, or the loop fails when it reads
            // that element.
            for (SecurityNode childNode : (List<SecurityNode>) node.getChildren()) {
                TreePath pathToChild = parent.pathByAddingChild(childNode);
                this.expandAll(tree, pathToChild, expandAll);
            }
        }
        // The root keeps its current state; only the paths below it are expanded or collapsed.
        if (node != tree.getModel().getRoot()) {
            if (expandAll) {
                tree.expandPath(parent);
            } else {
                tree.collapsePath(parent);
            }
        }
    }

    // ─────────────────────────────────────────────────────────────────────────────
    // SECTION 7  Detail view synchronisation
    // ─────────────────────────────────────────────────────────────────────────────

    /**
     * Determines the currently selected {@link SecurityNode} and displays the
     * matching detail panel in the right-hand {@link CardLayout} deck.
     * The detail view is only reloaded when the selected entity changed.
     */
    final void showDetailForSelection() {
        // A missing or group selection shows the empty card and leaves lastSelectionKey unchanged.
        SecurityNode node = this.getSelectedNode();
        if (node == null || node.isGroup()) {
            this.cardLayout.show(this.cardPanel, TAB_TITLES[0]);
            return;
        }
        // The card switches on every call, but the view reloads only when the type-prefixed key
        // changes. For example, "USER:A1" after "ROLE:A1" reloads even though the names match.
        // Because the key is not cleared for groups, going from user A1 to a group and back shows
        // the user card without a reload.
        if (node.isUser()) {
            this.cardLayout.show(this.cardPanel, TAB_TITLES[1]);
            // The target is cast by the node's kind: ServerUser for users, ServerRole for roles,
            // ServerProfile for profiles; a mismatch throws ClassCastException.
            ServerUser eu = (ServerUser) node.getTarget();
            if (this.lastSelectionKey.equals("USER:" + eu._name)) return;
            this.lastSelectionKey = "USER:" + eu._name;
            // The three detail views have different loader methods: loadObject for users, populate
            // for roles, bind for profiles.
            this.userDetailView.loadObject(eu);
        } else if (node.isRole()) {
            this.cardLayout.show(this.cardPanel, TAB_TITLES[2]);
            ServerRole er = (ServerRole) node.getTarget();
            if (this.lastSelectionKey.equals("ROLE:" + er._name)) return;
            this.lastSelectionKey = "ROLE:" + er._name;
            this.roleDetailView.populate(er);
        } else if (node.isProfile()) {
            this.cardLayout.show(this.cardPanel, TAB_TITLES[3]);
            ServerProfile pr = (ServerProfile) node.getTarget();
            if (this.lastSelectionKey.equals("PROFILE:" + pr.name)) return;
            this.lastSelectionKey = "PROFILE:" + pr.name;
            this.profileDetailView.bind(pr);
        }
    }

    /**
     * Returns the {@link SecurityNode} that corresponds to the current selection
     * in the active tab, or {@code null} if nothing is selected.
     *
     * <p>For tree selections, uses {@link TreePath#getLastPathComponent()} and
     * casts to {@link SecurityNode}.
     * For table selections, maps the view row through the panel's
     * {@code getActualRowAt()} to the model index, then calls {@code getItem()}.
     *
     * @return the selected node, or {@code null}
     */
    private SecurityNode getSelectedNode() {
        SecurityNode node = null;
        // Only the selected tab's widget is read; a selection left behind in another tab is
        // ignored.
        int selectedTab = this.tabs.getSelectedIndex();
        // A tree selection can be a group node; callers check isGroup themselves.
        if (selectedTab == TAB_TREE) {
            TreePath path = this.treeTable.getSelectedPath();
            if (path != null) {
                node = (SecurityNode) path.getLastPathComponent();
            }
        } else if (selectedTab == TAB_USERS) {
            int selectedRow = this.userTable.getSelectedRow();
            if (selectedRow > -1) {
                // The view row is mapped to the model row first, so sorting or filtering in the
                // table does not pick the wrong node.
                int actualRow = this.userTablePanel.getActualRowAt(selectedRow);
                // The table models hold the same SecurityNode instances as the group children,
                // because refreshUserTable copies them. A node picked here can therefore be found
                // in the tree with indexOf.
                node = (SecurityNode) this.userModel.getItem(actualRow);
            }
        } else if (selectedTab == TAB_ROLES) {
            int selectedRow = this.roleTable.getSelectedRow();
            if (selectedRow > -1) {
                // Example: if the roles table is sorted so that view row 0 shows model row 4,
                // getActualRowAt(0) gives 4 and getItem(4) returns that role's node.
                int actualRow = this.rolePanel.getActualRowAt(selectedRow);
                node = (SecurityNode) this.roleModel.getItem(actualRow);
            }
        } else if (selectedTab == TAB_PROFILES) {
            int selectedRow = this.profileTable.getSelectedRow();
            if (selectedRow > -1) {
                // Same view-to-model mapping as the users and roles tabs.
                int actualRow = this.profilePanel.getActualRowAt(selectedRow);
                node = (SecurityNode) this.profileModel.getItem(actualRow);
            }
        }
        return node;
    }

    /** Returns {@code true} if the selection is a user node. */
    final boolean isUserSelected() {
        // Unlike the alter, drop and view helpers, this check does not exclude group nodes.
        SecurityNode node = this.getSelectedNode();
        return node != null && node.isUser();
    }

    /** Returns {@code true} if the selection is a role node. */
    final boolean isRoleSelected() {
        SecurityNode node = this.getSelectedNode();
        return node != null && node.isRole();
    }

    /** Returns {@code true} if the selection is a profile node. */
    final boolean isProfileSelected() {
        SecurityNode node = this.getSelectedNode();
        return node != null && node.isProfile();
    }

    /** Returns the indices 0..size-1 of the given list. */
    private int[] allIndices(ArrayList list) {
        // An empty list yields an empty array; a list of three yields {0, 1, 2}.
        int[] indices = new int[list.size()];
        for (int i = 0; i < indices.length; i++) {
            indices[i] = i;
        }
        return indices;
    }

    /** Returns the top-level group node of the given node type, or {@code null}. */
    private SecurityNode findGroup(int type) {
        // Only direct children of the root are searched, which are the three groups built by
        // focusRow. Before that tree is loaded, nothing matches and the result is null.
        for (SecurityNode group : (List<SecurityNode>) (List) ((ExpandableRow) this.treeModel.getRoot()).getChildren()) {
            if (group._type == type) {
                return group;
            }
        }
        return null;
    }

    private SecurityNode getUserGroup() {
        // Groups are told apart by type: TYPE_LOGIN for users, TYPE_SERVER_ROLE for roles and
        // TYPE_PROFILE for profiles, as focusRow creates them.
        return this.findGroup(SecurityNode.TYPE_LOGIN);
    }

    private SecurityNode getRoleGroup() {
        return this.findGroup(SecurityNode.TYPE_SERVER_ROLE);
    }

    private SecurityNode getProfileGroup() {
        return this.findGroup(SecurityNode.TYPE_PROFILE);
    }

    // ─────────────────────────────────────────────────────────────────────────────
    // SECTION 8  User CRUD
    // ─────────────────────────────────────────────────────────────────────────────

    /** Opens the user creation dialog; adds the new user to the tree on save. */
    private void createUser() {
        // The create actions pass mode 1 with a null entity. Edit passes mode 2 and view passes
        // mode 3, each with a freshly loaded entity.
        OracleUserDialog dlg = new OracleUserDialog(this.frame,
            this.profile, this._conn, this.profile.getDatabase(), null, CommonSchemaDialog.MODE_CREATE);
        // Mode create with a null entity; the dialog returns the new name through getUserName when
        // it is saved.
        dlg.setVisible(true);
        // The tree changes only when the dialog reports a save; a cancelled dialog leaves it
        // untouched.
        if (dlg.hasBeenSaved()) {
            // The new node is built from a fresh database load by the name the dialog returns, not
            // from the dialog's own objects.
            this.addUserNode(dlg.getUserName());
        }
    }

    /**
     * Drops the currently selected user after a confirmation dialog.
     * The SQL is generated by {@link UserSqlBuilder#buildDrop}.
     */
    private void dropUser() {
        SecurityNode selection = this.getSelectedNode();
        ServerUser user = null;
        // A group node is rejected too, because its value is the group's title object, not a
        // database user.
        if (selection != null && selection.isUser() && !selection.isGroup()) {
            user = (ServerUser) selection.getTarget();
        }
        if (user == null) {
            DialogUtils.showMessageWithTitle(this.frame, Labels.NO_USER_TO_DROP,
                Labels.DROP_USER, JOptionPane.WARNING_MESSAGE);
            return;
        }
        // Read once and used in the confirmation text; the drop SQL is built from the whole user
        // object.
        String uname = user._name;
        boolean cascade = true;
        String msg = Messages.getFormatted("dbaTools.msgDropUser3",
            "Are you sure you want to DROP the User {0}?", uname);
        // Only Yes runs the drop; any other result leaves the database and the tree
        // unchanged.
        int check = DialogUtils.showOptionDialog(this.frame, msg,
            Labels.DROP_USER,
            JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        if (check == JOptionPane.YES_OPTION) {
            // The first two entries of the returned array are passed to buildDrop as beg and end,
            // along with a newline-and-tab separator.
            String[] id = SqlStatementUtil.quoteMarkers(this.profile);
            String beg = id[0];
            String end = id[1];
            String identifierDelimiter1 = id[2];
            String identifierDelimiter2 = id[3];
            String sql = UserSqlBuilder.buildDrop(this.profile, user, "\n\t",
                beg, end, true, false);
            // The node is removed only when the statements succeed. On failure the tree still
            // shows the user.
            if (!SqlBatchRunner.runStatements(this.frame, this.profile, this._conn, cascade, sql)) {
                return;
            }
            // removeUserNode reads the selection again, so it relies on the selection not having
            // moved while the dialogs were open.
            this.removeUserNode();
        }
    }

    /** Opens the user edit dialog for the selected user; reloads the node on save. */
    private void alterUser() {
        SecurityNode selection = this.getSelectedNode();
        // One test rejects three cases: nothing selected, a role or profile node, or a group node.
        if (selection == null || !selection.isUser() || selection.isGroup()) {
            DialogUtils.showMessageWithTitle(this.frame, Labels.NO_USER_TO_EDIT,
                Labels.EDIT_USER, JOptionPane.WARNING_MESSAGE);
            return;
        }
        ServerUser user = (ServerUser) selection.getTarget();
        // The user is reloaded by name, so the dialog starts from the current database state
        // rather than the cached node value.
        ServerUser freshUser = UserListLoader.findUser(
            this.profile, this._conn, user._name);
        OracleUserDialog dlg = new OracleUserDialog(this.frame,
            this.profile, this._conn, this.profile.getDatabase(), freshUser, CommonSchemaDialog.MODE_ALTER);
        dlg.setVisible(true);
        // A cancelled dialog leaves the tree and the users table as they were.
        if (dlg.hasBeenSaved()) {
            // renameUserNode reloads the user by the name held in the old node.
            this.renameUserNode();
        }
    }

    /** Opens the user properties (read-only) dialog for the selected user. */
    private void viewUser() {
        SecurityNode selection = this.getSelectedNode();
        if (selection == null || !selection.isUser() || selection.isGroup()) {
            DialogUtils.showMessageWithTitle(this.frame, Labels.NO_USER_TO_VIEW,
                Labels.USER_PROPERTIES, JOptionPane.WARNING_MESSAGE);
            return;
        }
        ServerUser user = (ServerUser) selection.getTarget();
        // Reloaded by name like alterUser, so the properties dialog shows current database values
        // rather than the cached node.
        ServerUser freshUser = UserListLoader.findUser(
            this.profile, this._conn, user._name);
        OracleUserDialog dlg = new OracleUserDialog(this.frame,
            this.profile, this._conn, this.profile.getDatabase(), freshUser, CommonSchemaDialog.MODE_PROPERTIES);
        // The dialog result is not checked, and the tree is never changed here.
        dlg.setVisible(true);
    }

    // ─────────────────────────────────────────────────────────────────────────────
    // SECTION 9  Role CRUD
    // ─────────────────────────────────────────────────────────────────────────────

    /** Opens the role creation dialog; adds the new role to the tree on save. */
    private void createRole() {
        // Same flow as createUser: create mode with no entity, then addRoleNode by the saved name.
        OraRoleDialog dlg = new OraRoleDialog(this.frame,
            this.profile, this._conn, this.profile.getDatabase(), null, CommonSchemaDialog.MODE_CREATE);
        dlg.setVisible(true);
        if (dlg.hasBeenSaved()) {
            this.addRoleNode(dlg.getRoleName());
        }
    }

    /** Drops the currently selected role after a confirmation dialog. */
    private void dropRole() {
        SecurityNode selection = this.getSelectedNode();
        ServerRole role = null;
        // Group nodes are rejected for the same reason as in dropUser.
        if (selection != null && selection.isRole() && !selection.isGroup()) {
            role = (ServerRole) selection.getTarget();
        }
        if (role == null) {
            DialogUtils.showMessageWithTitle(this.frame, Labels.NO_ROLE_TO_DROP,
                Labels.DROP_ROLE, JOptionPane.WARNING_MESSAGE);
            return;
        }
        String rname = role._name;
        boolean cascade = true;
        String msg = Messages.getFormatted("dbaTools.msgConfirmDropRole2",
            "Are you sure you want to DROP the Role {0}?", rname);
        int check = DialogUtils.showOptionDialog(this.frame, msg,
            Labels.DROP_ROLE,
            JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        // As with users, only Yes runs the drop.
        if (check == JOptionPane.YES_OPTION) {
            String[] id = SqlStatementUtil.quoteMarkers(this.profile);
            String beg = id[0];
            String end = id[1];
            String identifierDelimiter1 = id[2];
            String identifierDelimiter2 = id[3];
            // The role SQL comes from SecuritySqlBuilder, with the same separator, markers and
            // flags as the user drop.
            String sql = SecuritySqlBuilder.buildDropSql(
                this.profile, role, "\n\t", beg, end, true, false);
            // The role node is removed only after the statements succeed.
            if (!SqlBatchRunner.runStatements(this.frame, this.profile, this._conn, cascade, sql)) {
                return;
            }
            this.removeRoleNode();
        }
    }

    /** Opens the role edit dialog for the selected role. */
    private void alterRole() {
        SecurityNode selection = this.getSelectedNode();
        if (selection == null || !selection.isRole() || selection.isGroup()) {
            DialogUtils.showMessageWithTitle(this.frame, Labels.NO_ROLE_TO_EDIT,
                Labels.EDIT_ROLE, JOptionPane.WARNING_MESSAGE);
            return;
        }
        ServerRole role = (ServerRole) selection.getTarget();
        // findPrincipal is the same lookup that addRoleNode uses, so the dialog and the rebuilt
        // node read the role the same way.
        ServerRole freshRole = DbPrincipalQuery.findPrincipal(
            this.profile, this._conn, role._name);
        OraRoleDialog dlg = new OraRoleDialog(this.frame,
            this.profile, this._conn, this.profile.getDatabase(), freshRole, CommonSchemaDialog.MODE_ALTER);
        dlg.setVisible(true);
        if (dlg.hasBeenSaved()) {
            // Runs only on save; renameRoleNode reloads the role by the name held in the old node.
            this.renameRoleNode();
        }
    }

    /** Opens the role properties (read-only) dialog. */
    private void viewRole() {
        SecurityNode selection = this.getSelectedNode();
        if (selection == null || !selection.isRole() || selection.isGroup()) {
            DialogUtils.showMessageWithTitle(this.frame, Labels.NO_ROLE_TO_VIEW,
                Labels.ROLE_PROPERTIES, JOptionPane.WARNING_MESSAGE);
            return;
        }
        ServerRole role = (ServerRole) selection.getTarget();
        ServerRole freshRole = DbPrincipalQuery.findPrincipal(
            this.profile, this._conn, role._name);
        OraRoleDialog dlg = new OraRoleDialog(this.frame,
            this.profile, this._conn, this.profile.getDatabase(), freshRole, CommonSchemaDialog.MODE_PROPERTIES);
        // The dialog result is ignored, and the tree never changes here.
        dlg.setVisible(true);
    }

    // ─────────────────────────────────────────────────────────────────────────────
    // SECTION 10  Profile CRUD
    // ─────────────────────────────────────────────────────────────────────────────

    /** Opens the profile creation dialog; adds the new profile to the tree on save. */
    private void createProfile() {
        // Unlike the user and role dialogs, ProfileDialog takes no database argument.
        ProfileDialog dlg = new ProfileDialog(this.frame,
            this.profile, this._conn, null, CommonSchemaDialog.MODE_CREATE);
        dlg.setVisible(true);
        if (dlg.hasBeenSaved()) {
            this.addProfileNode(dlg.getProfileName());
        }
    }

    /** Drops the currently selected profile after a confirmation dialog. */
    private void dropProfile() {
        SecurityNode selection = this.getSelectedNode();
        ServerProfile profileObj = null;
        if (selection != null && selection.isProfile() && !selection.isGroup()) {
            profileObj = (ServerProfile) selection.getTarget();
        }
        if (profileObj == null) {
            DialogUtils.showMessageWithTitle(this.frame, Labels.NO_PROFILE_TO_DROP,
                Labels.DROP_PROFILE, JOptionPane.WARNING_MESSAGE);
            return;
        }
        // Profiles expose name, where users and roles expose _name.
        String pname = profileObj.name;
        boolean cascade = true;
        String msg = Messages.getFormatted("dbaTools.msgConfirmDropProfile",
            "Are you sure you want to DROP the Profile {0}?", pname);
        int check = DialogUtils.showOptionDialog(this.frame, msg,
            Labels.DROP_PROFILE,
            JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        // Only Yes runs the drop.
        if (check == JOptionPane.YES_OPTION) {
            String[] id = SqlStatementUtil.quoteMarkers(this.profile);
            String beg = id[0];
            String end = id[1];
            String identifierDelimiter1 = id[2];
            String identifierDelimiter2 = id[3];
            // The profile SQL comes from ProfileSqlBuilder, with the same separator, markers and
            // flags as the user and role drops.
            String sql = ProfileSqlBuilder.dropProfileSql(
                this.profile, profileObj, "\n\t", beg, end, true, false);
            // The profile node is removed only after the statements succeed.
            if (!SqlBatchRunner.runStatements(this.frame, this.profile, this._conn, cascade, sql)) {
                return;
            }
            this.removeProfileNode();
        }
    }

    /** Opens the profile edit dialog for the selected profile. */
    private void alterProfile() {
        SecurityNode selection = this.getSelectedNode();
        if (selection == null || !selection.isProfile() || selection.isGroup()) {
            DialogUtils.showMessageWithTitle(this.frame, Labels.NO_PROFILE_TO_EDIT,
                Labels.EDIT_PROFILE, JOptionPane.WARNING_MESSAGE);
            return;
        }
        ServerProfile sp = (ServerProfile) selection.getTarget();
        // Reloaded by name so the edit dialog starts from current database values.
        ServerProfile freshProfile = ProfileLoader.findProfile(
            this.profile, this._conn, sp.name);
        ProfileDialog dlg = new ProfileDialog(this.frame,
            this.profile, this._conn, freshProfile, CommonSchemaDialog.MODE_ALTER);
        dlg.setVisible(true);
        if (dlg.hasBeenSaved()) {
            // Runs only on save; renameProfileNode reloads the profile by the name held in the old
            // node.
            this.renameProfileNode();
        }
    }

    /** Opens the profile properties (read-only) dialog. */
    private void viewProfile() {
        SecurityNode selection = this.getSelectedNode();
        if (selection == null || !selection.isProfile() || selection.isGroup()) {
            DialogUtils.showMessageWithTitle(this.frame, Labels.NO_PROFILE_TO_VIEW,
                Labels.PROFILE_PROPERTIES, JOptionPane.WARNING_MESSAGE);
            return;
        }
        ServerProfile sp = (ServerProfile) selection.getTarget();
        // Reloaded by name as in alterProfile; the view never changes the tree.
        ServerProfile freshProfile = ProfileLoader.findProfile(
            this.profile, this._conn, sp.name);
        ProfileDialog dlg = new ProfileDialog(this.frame,
            this.profile, this._conn, freshProfile, CommonSchemaDialog.MODE_PROPERTIES);
        dlg.setVisible(true);
    }

    // ─────────────────────────────────────────────────────────────────────────────
    // SECTION 11  Table / tree refresh helpers
    // ─────────────────────────────────────────────────────────────────────────────

    /**
     * Refreshes the users tab from the in-memory tree.
     * Collects children from the USERS group node, sorts them by the group's
     * comparator, and replaces the model's backing list.
     */
    private void refreshUserTable() {
        // The rows are copied into a new list before sorting, so the group's own child order is
        // not touched. The elements are still the same node instances.
        ArrayList<SecurityNode> users = new ArrayList<SecurityNode>();
        SecurityNode uroot = this.getUserGroup();
        // Without a users group, for instance before focusRow(0) has run, the table keeps its
        // previous rows.
        if (uroot != null) {
            users.addAll(uroot.getChildren());
            Collections.sort(users, uroot.getComparator());
            this.userModel.setList(users);
            this.userModel.fireTableDataChanged();
        }
    }

    /** Refreshes the roles tab from the in-memory tree. */
    private void refreshRoleTable() {
        // Same copy, sort and replace steps as refreshUserTable, applied to the roles group.
        ArrayList<SecurityNode> roles = new ArrayList<SecurityNode>();
        SecurityNode rroot = this.getRoleGroup();
        if (rroot != null) {
            roles.addAll(rroot.getChildren());
            Collections.sort(roles, rroot.getComparator());
            this.roleModel.setList(roles);
            this.roleModel.fireTableDataChanged();
        }
    }

    /** Refreshes the profiles tab from the in-memory tree. */
    private void refreshProfileTable() {
        // Same copy, sort and replace steps as refreshUserTable, applied to the profiles group.
        ArrayList<SecurityNode> profiles = new ArrayList<SecurityNode>();
        SecurityNode proot = this.getProfileGroup();
        if (proot != null) {
            profiles.addAll(proot.getChildren());
            Collections.sort(profiles, proot.getComparator());
            this.profileModel.setList(profiles);
            this.profileModel.fireTableDataChanged();
        }
    }

    // ─────────────────────────────────────────────────────────────────────────────
    // SECTION 12  Tree helpers
    // ─────────────────────────────────────────────────────────────────────────────

    /**
     * Loads the named user from the database and inserts a new {@link SecurityNode}
     * under the USERS group; then refreshes both the tree and the users table.
     */
    private void addUserNode(String userName) {
        // Requires the users group to exist, which means the tree has been loaded by focusRow(0).
        ServerUser user = UserListLoader.findUser(this.profile, this._conn, userName);
        // The group is looked up after the database load, and its fields and children are used
        // directly below.
        SecurityNode userGroup = this.getUserGroup();
        SecurityNode child = new SecurityNode(this.rootNode.nextId(),
            userGroup.ownerId,
            SecurityNode.TYPE_LOGIN, SecurityNode.TYPE_USER, user);
        // Unlike the nodes built in focusRow, this one is registered with rootNode.
        this.rootNode.register(child);
        userGroup.add(child);
        List<SecurityNode> children = userGroup.getChildren();
        // The group's children are sorted in place, so the new node lands in comparator order in
        // the tree.
        Collections.sort(children, userGroup.getComparator());
        // row is the node's index within its group after sorting, and that index goes to the
        // insert event and to expandRow.
        int row = children.indexOf(child);
        // Example: if the comparator orders by name, adding B to a group holding A and C gives A,
        // B, C, so row is 1 and rows 1 to 1 are reported as inserted.
        this.treeModel.fireTableRowsInserted(row, row);
        this.treeModel.refresh();
        this.treeTable.expandRow(row, true);
        // The users table is rebuilt last, from the group's now sorted children, so it shows the
        // new user too.
        this.refreshUserTable();
    }

    /** Replaces the selected user node with one reloaded from the database. */
    private void renameUserNode() {
        // The selected node must be a child of the users group.
        SecurityNode child = this.getSelectedNode();
        // The node and group are both read from current state, so the edit dialog must leave the
        // same node selected.
        SecurityNode userGroup = this.getUserGroup();
        // The index is taken before removal, because the delete event must name the node's old
        // position.
        int row = userGroup.getChildren().indexOf(child);
        // If the selected node is not in the group, indexOf gives -1 and that value goes to the
        // delete event.
        this.treeModel.fireTableRowsDeleted(row, row);
        userGroup.getChildren().remove(child);
        // Only the old target's name is used, to reload the user from the database.
        ServerUser newUser = (ServerUser) child.getTarget();
        // The replacement is loaded by the old node's name and inserted in sorted position by
        // addUserNode.
        this.addUserNode(newUser._name);
        // A second refresh after addUserNode, which has already refreshed the model once.
        this.treeModel.refresh();
    }

    /**
     * Removes the selected user node from the USERS group and refreshes the table.
     * Called after a successful DROP USER.
     */
    private void removeUserNode() {
        // This runs after the drop, on the node that is still selected. The users table is rebuilt
        // from the group afterwards, so both views lose the node.
        SecurityNode child = this.getSelectedNode();
        SecurityNode userGroup = this.getUserGroup();
        // Example: with children A, B and C and B selected, row is 1, the event reports row 1
        // deleted and the group becomes A and C.
        int row = userGroup.getChildren().indexOf(child);
        this.treeModel.fireTableRowsDeleted(row, row);
        userGroup.getChildren().remove(child);
        this.refreshUserTable();
        this.treeModel.refresh();
    }

    /**
     * Loads the named role from the database and inserts a new
     * {@link SecurityNode} under the ROLES group; then refreshes tree and table.
     */
    private void addRoleNode(String roleName) {
        // Mirrors addUserNode with the role group, the role node types and the roles table.
        ServerRole role = DbPrincipalQuery.findPrincipal(this.profile, this._conn, roleName);
        SecurityNode roleGroup = this.getRoleGroup();
        SecurityNode child = new SecurityNode(this.rootNode.nextId(),
            roleGroup.ownerId,
            SecurityNode.TYPE_SERVER_ROLE, SecurityNode.TYPE_APP_ROLE, role);
        this.rootNode.register(child);
        roleGroup.add(child);
        List<SecurityNode> children = roleGroup.getChildren();
        Collections.sort(children, roleGroup.getComparator());
        int row = children.indexOf(child);
        this.treeModel.fireTableRowsInserted(row, row);
        this.treeModel.refresh();
        this.treeTable.expandRow(row, true);
        this.refreshRoleTable();
    }

    /**
     * Replaces the selected role node with one reloaded from the database.
     * Mirrors {@link #renameUserNode()}.
     */
    private void renameRoleNode() {
        SecurityNode child = this.getSelectedNode();
        SecurityNode roleGroup = this.getRoleGroup();
        // The index is taken before removal, as in renameUserNode.
        int row = roleGroup.getChildren().indexOf(child);
        this.treeModel.fireTableRowsDeleted(row, row);
        roleGroup.getChildren().remove(child);
        ServerRole newRole = (ServerRole) child.getTarget();
        // Only the old target's _name is used; the replacement is loaded fresh and placed by
        // addRoleNode.
        this.addRoleNode(newRole._name);
        this.treeModel.refresh();
    }

    /**
     * Removes the selected role node from the ROLES group and refreshes the table.
     * Called after a successful DROP ROLE.
     */
    private void removeRoleNode() {
        SecurityNode child = this.getSelectedNode();
        SecurityNode roleGroup = this.getRoleGroup();
        // Same removal steps as removeUserNode, on the roles group, followed by a rebuild of the
        // roles table.
        int row = roleGroup.getChildren().indexOf(child);
        this.treeModel.fireTableRowsDeleted(row, row);
        roleGroup.getChildren().remove(child);
        this.refreshRoleTable();
        this.treeModel.refresh();
    }

    /**
     * Loads the named profile from the database and inserts a new
     * {@link SecurityNode} under the PROFILES group; then refreshes tree and table.
     */
    private void addProfileNode(String profileName) {
        // The local profile variable shadows the connection profile field, so this.profile is
        // written out for the connection arguments.
        ServerProfile profile = ProfileLoader.findProfile(
            this.profile, this._conn, profileName);
        SecurityNode profileGroup = this.getProfileGroup();
        SecurityNode child = new SecurityNode(this.rootNode.nextId(),
            profileGroup.ownerId,
            SecurityNode.TYPE_PROFILE, SecurityNode.TYPE_PROFILE, profile);
        this.rootNode.register(child);
        profileGroup.add(child);
        List<SecurityNode> children = profileGroup.getChildren();
        Collections.sort(children, profileGroup.getComparator());
        int row = children.indexOf(child);
        this.treeModel.fireTableRowsInserted(row, row);
        this.treeModel.refresh();
        this.treeTable.expandRow(row, true);
        this.refreshProfileTable();
    }

    /**
     * Replaces the selected profile node with one reloaded from the database.
     * Mirrors {@link #renameUserNode()}.
     */
    private void renameProfileNode() {
        SecurityNode child = this.getSelectedNode();
        SecurityNode profileGroup = this.getProfileGroup();
        // The index is taken before removal, as in renameUserNode.
        int row = profileGroup.getChildren().indexOf(child);
        this.treeModel.fireTableRowsDeleted(row, row);
        profileGroup.getChildren().remove(child);
        ServerProfile newProfile = (ServerProfile) child.getTarget();
        // Profiles are reloaded by name, not _name.
        this.addProfileNode(newProfile.name);
        this.treeModel.refresh();
    }

    /**
     * Removes the selected profile node from the PROFILES group and refreshes the table.
     * Called after a successful DROP PROFILE.
     */
    private void removeProfileNode() {
        SecurityNode child = this.getSelectedNode();
        SecurityNode profileGroup = this.getProfileGroup();
        int row = profileGroup.getChildren().indexOf(child);
        this.treeModel.fireTableRowsDeleted(row, row);
        // Same removal steps as removeUserNode, on the profiles group, followed by a rebuild of
        // the profiles table.
        profileGroup.getChildren().remove(child);
        this.refreshProfileTable();
        this.treeModel.refresh();
    }

    // ─────────────────────────────────────────────────────────────────────────────
    // SECTION 13  UI construction
    // ─────────────────────────────────────────────────────────────────────────────

    /**
     * Returns the {@link ButtonToolBar}, creating and caching it if needed.
     *
     * @return the security manager toolbar container
     */
    private ButtonToolBar getToolBar() {
        // The field initializer already calls this while the field is null, so every later call
        // returns that same instance.
        if (this.toolBar == null) {
            this.toolBar = new ButtonToolBar();
        }
        return this.toolBar;
    }

    /** Builds the toolbar and adds the state-change listener to the tab pane. */
    private void initTabListeners() {
        // This runs before initModels, so the table and tree adapters are still null when the
        // toolbar is first built.
        this.rebuildToolBar();
        // The listener is added after the first rebuild and receives this panel, so only later tab
        // changes reach it.
        this.tabs.addChangeListener(new OracleSecurityManagerPanelTabsListener(this));
    }

    /** Rebuilds the toolbar to show the right set of buttons for the active tab. */
    final void rebuildToolBar() {
        // Each call starts from an empty bar; without removeAll the buttons would pile up on every
        // rebuild. If no tab is selected, the index is -1 and only the common buttons are added.
        int selectedIndex = this.tabs.getSelectedIndex();
        this.getToolBar().removeAll();
        // Common buttons come first on every tab, then the tab's own buttons starting with a
        // separator, then the filter field.
        this.addCommonButtons();
        if (selectedIndex == TAB_TREE) {
            this.addTreeButtons();
            // The tree tab filter uses treeDisplayAdapter, which stays null until refreshTree has
            // built the tree.
            this.addFilterToolbar(this.treeDisplayAdapter, this.toolBar);
        } else if (selectedIndex == TAB_USERS) {
            this.addUserButtons();
            // toolBar and getToolBar() give the same object here, since the field initializer has
            // already set toolBar.
            this.addFilterToolbar(this.userTableAdapter, this.getToolBar());
        } else if (selectedIndex == TAB_ROLES) {
            this.addRoleButtons();
            this.addFilterToolbar(this.roleTableAdapter, this.getToolBar());
        } else if (selectedIndex == TAB_PROFILES) {
            this.addProfileButtons();
            this.addFilterToolbar(this.profileTableAdapter, this.getToolBar());
        }
        // revalidate and repaint are needed because components were swapped after the bar was laid
        // out.
        this.toolBar.revalidate();
        this.toolBar.repaint();
    }

    /** Adds the common copy-header, reconnect and refresh buttons to the toolbar. */
    private ButtonToolBar addCommonButtons() {
        ButtonToolBar at = this.getToolBar();
        // The copy-header, reconnect and refresh buttons come from methods not defined in this
        // class, so they are inherited.
        at.add(this.getCopyHeaderButton());
        at.add(this.getReconnectButton());
        at.add(this.getRefreshButton());
        return at;
    }

    /** Adds tree expand/collapse and all entity creation/edit/drop buttons to the toolbar. */
    private ButtonToolBar addTreeButtons() {
        // The tree tab lists all three entity types, so it offers the buttons for all of them.
        ButtonToolBar at = this.getToolBar();
        at.addSeparator();
        // Each ShortcutButton carries the same command constant as the matching popup item, so
        // both reach the same branch of actionPerformed.
        at.add(new ShortcutButton(EditorResources.getIcon("MENU_TREE_EXPAND"),
            ACTION_EXPAND_ALL, this, Labels.ACTION_EXPAND));
        at.add(new ShortcutButton(EditorResources.getIcon("MENU_TREE_COLLAPSE"),
            ACTION_COLLAPSE_ALL, this, Labels.ACTION_COLLAPSE));
        at.addSeparator();
        at.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_USER_NEW"),
            ACTION_CREATE_USER, this, Labels.NEW_USER));
        at.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_USER_EDIT"),
            ACTION_ALTER_USER, this, Labels.EDIT_USER));
        at.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_USER_DROP"),
            ACTION_DROP_USER, this, Labels.DROP_USER));
        at.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_USER_PROPERTIES"),
            ACTION_VIEW_USER, this, Labels.USER_PROPERTIES));
        at.addSeparator();
        at.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_ROLE_NEW"),
            ACTION_CREATE_ROLE, this, Labels.NEW_ROLE));
        at.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_ROLE_EDIT"),
            ACTION_ALTER_ROLE, this, Labels.EDIT_ROLE));
        at.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_ROLE_DROP"),
            ACTION_DROP_ROLE, this, Labels.DROP_ROLE));
        at.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_ROLE_PROPERTIES"),
            ACTION_VIEW_ROLE, this, Labels.ROLE_PROPERTIES));
        at.addSeparator();
        at.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_PROFILE_NEW"),
            ACTION_CREATE_PROFILE, this, Labels.NEW_PROFILE));
        at.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_PROFILE_EDIT"),
            ACTION_ALTER_PROFILE, this, Labels.EDIT_PROFILE));
        at.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_PROFILE_DROP"),
            ACTION_DROP_PROFILE, this, Labels.DROP_PROFILE));
        at.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_PROFILE_PROPERTIES"),
            ACTION_VIEW_PROFILE, this, Labels.PROFILE_PROPERTIES));
        return at;
    }

    /** Adds user-entity CRUD buttons to the toolbar. */
    private ButtonToolBar addUserButtons() {
        ButtonToolBar at = this.getToolBar();
        // The same four user buttons as on the tree tab, without the tree and other entity
        // buttons.
        at.addSeparator();
        at.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_USER_NEW"),
            ACTION_CREATE_USER, this, Labels.NEW_USER));
        at.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_USER_EDIT"),
            ACTION_ALTER_USER, this, Labels.EDIT_USER));
        at.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_USER_DROP"),
            ACTION_DROP_USER, this, Labels.DROP_USER));
        at.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_USER_PROPERTIES"),
            ACTION_VIEW_USER, this, Labels.USER_PROPERTIES));
        return at;
    }

    /** Adds role-entity CRUD buttons to the toolbar. */
    private ButtonToolBar addRoleButtons() {
        ButtonToolBar at = this.getToolBar();
        // The same four role buttons as on the tree tab.
        at.addSeparator();
        at.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_ROLE_NEW"),
            ACTION_CREATE_ROLE, this, Labels.NEW_ROLE));
        at.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_ROLE_EDIT"),
            ACTION_ALTER_ROLE, this, Labels.EDIT_ROLE));
        at.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_ROLE_DROP"),
            ACTION_DROP_ROLE, this, Labels.DROP_ROLE));
        at.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_ROLE_PROPERTIES"),
            ACTION_VIEW_ROLE, this, Labels.ROLE_PROPERTIES));
        return at;
    }

    /** Adds profile-entity CRUD buttons to the toolbar. */
    private ButtonToolBar addProfileButtons() {
        ButtonToolBar at = this.getToolBar();
        // The same four profile buttons as on the tree tab.
        at.addSeparator();
        at.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_PROFILE_NEW"),
            ACTION_CREATE_PROFILE, this, Labels.NEW_PROFILE));
        at.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_PROFILE_EDIT"),
            ACTION_ALTER_PROFILE, this, Labels.EDIT_PROFILE));
        at.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_PROFILE_DROP"),
            ACTION_DROP_PROFILE, this, Labels.DROP_PROFILE));
        at.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_PROFILE_PROPERTIES"),
            ACTION_VIEW_PROFILE, this, Labels.PROFILE_PROPERTIES));
        return at;
    }

    // ─────────────────────────────────────────────────────────────────────────────
    // SECTION 14  Panel properties & preferences
    // ─────────────────────────────────────────────────────────────────────────────

    /** @return the panel name shown on the container tab */
    @Override
    public String getDisplayName() { return Labels.SECURITY_MANAGER; }

    /** @return the security manager icon */
    @Override
    public Icon getIcon() { return EditorResources.getIcon("TAB_DBA_SECURITY"); }

    /** Does nothing. */
    @Override
    public void refresh() {}

    /** Does nothing. */
    @Override
    public void setProperties(Properties props) {}

    /**
     * Returns the array of all preference objects:
     * [treePreferences, userPreferences, rolePreferences, profilePreferences].
     * Entries not yet created are {@code null}.
     *
     * @return a fresh four-element array of {@link SettingsBinding} references
     */
    private SettingsBinding[] getPreferenceObjects() {
        // The fixed order is tree, users, roles, profiles. The tree entry stays null until
        // refreshTree runs, hence the null checks in both loops.
        return new SettingsBinding[]{
            this.treePreferences, this.userPreferences, this.rolePreferences, this.profilePreferences
        };
    }

    /** Passes the shared settings to each existing preference binding's {@code saveProperties}. */
    private void loadPreferences() {
        // One Properties object from SettingsStore serves all bindings; each binding was given its
        // own key in initTables or refreshTree.
        Properties props = SettingsStore.getProperties();
        for (SettingsBinding pe : this.getPreferenceObjects()) {
            // Skips bindings not created yet.
            if (pe == null) continue;
            pe.saveProperties(props);
        }
    }

    /** Passes the shared settings to each existing preference binding's {@code loadProperties}. */
    private void savePreferences() {
        // Called from queryState when the panel closes, with the same shared Properties object
        // that loadPreferences uses.
        Properties props = SettingsStore.getProperties();
        for (SettingsBinding pe : this.getPreferenceObjects()) {
            if (pe == null) continue;
            pe.loadProperties(props);
        }
    }
}
