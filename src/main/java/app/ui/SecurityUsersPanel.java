package app.ui;

import com.jidesoft.grid.ExpandableRow;
import com.jidesoft.grid.FilterableTableModel;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;
import javax.swing.tree.TreePath;

/**
 * Security panel listing the server users in a tree, grouped either by user
 * name or by host.
 * <p>
 * The left side holds the user tree; the right side shows a card with the
 * selected user's privileges (via {@link PrivilegesPanel}), or an empty card
 * when no user is selected. Users can be created, altered, dropped and viewed.
 * </p>
 *
 * @see app.ui.AdminToolDialog
 * @see app.ui.PrivilegesPanel
 * @see app.ui.SecurityNode
 * @see app.ui.UserListLoader
 */
public class SecurityUsersPanel extends AdminToolDialog {

    /** Index of the tree tab within the tabbed pane. */
    public static final int TREE_TAB_INDEX = 0;

    private static TableSpec2[] targetObjects = new TableSpec2[] { new TableSpec2(false, "mysql", "user") };
    private static final String EXPAND_ALL_CMD = "EXPAND_ALL";
    private static final String COLLAPSE_ALL_CMD = "COLLAPSE_ALL";
    private static final String CREATE_USER_CMD = "CREATE_USER";
    private static final String ALTER_USER_CMD = "ALTER_USER";
    private static final String DROP_USER_CMD = "DROP_USER";
    private static final String VIEW_USER_CMD = "VIEW_USER";
    private static final String[] cardNames = new String[] { "Empty", "User" };

    /** The tree-table grid displaying the user hierarchy. */
    TreeGrid userTree;
    private NodeTreeTableModel userTreeModel;
    private ResultScrollPane contentPanel;
    private FilterableTableModel displayModel = null;
    private FilterableTableField tableModelWrapper;
    private SettingsBinding settingsStore;
    private NodeTree userTreeData;
    private JPanel treePanel;
    private CardLayout cardLayout;
    private JPanel cardPanel;
    private PrivilegesPanel userDetailPanel;

    /** Popup menu offering only user creation. */
    WrappingPopupMenu groupContextMenu;

    /** Popup menu with the create, alter, drop and properties actions. */
    WrappingPopupMenu userContextMenu;

    /**
     * Field initializers run in declaration order. toolBar is still null here, so getToolBar
     * creates the bar.
     */
    private ButtonToolBar toolBar = getToolBar();
    private String lastDetailKey = "";
    /**
     * Created eagerly so the item listener is attached before any toolbar uses the combo.
     */
    private StrictComboBox hostModeCombo = getHostModeCombo();

    /**
     * Creates a new SecurityUsersPanel with the specified connection profile.
     *
     * @param profile the connection profile for database access
     */
    public SecurityUsersPanel(ConnectionProfile profile) {
        super(profile);
    }

    /**
     * Creates a new SecurityUsersPanel with the specified connection profile and connection.
     *
     * @param profile    the connection profile for database access
     * @param connection the database connection
     */
    public SecurityUsersPanel(ConnectionProfile profile, Connection connection) {
        super(profile, connection);
    }

    /**
     * Creates a new SecurityUsersPanel with connection and toolbar flag.
     *
     * @param profile    the connection profile for database access
     * @param connection the database connection
     * @param showToolBar toolbar flag passed to the superclass
     */
    public SecurityUsersPanel(ConnectionProfile profile, Connection connection, boolean showToolBar) {
        super(profile, connection, showToolBar);
    }

    /**
     * Initializes the panel components and layout.
     * <p>
     * Sets up the tree browser panel, detail panel with card-layout switching,
     * toolbar buttons, and keyboard shortcuts (refresh, expand, collapse).
     * </p>
     */
    @Override
    public void init() {
        // Runs before initComponents, so rebuildToolBar sees a null tableModelWrapper at this
        // point.
        setupTabListeners();
        loadSettings();
        initComponents();
        // The first call finds settingsStore still null and skips it. This call hands the stored
        // properties to the table store that initComponents created.
        loadSettings();
        refreshAll();
    }

    private void initComponents() {
        // Initialize the user tree data holder and package it into a panel
        userTreeData = new NodeTree();

        treePanel = new JPanel(new BorderLayout());

        // Set up the editor tool bar for tree maintenance actions
        toolBar = new ButtonToolBar();

        // Split layout: left = tree panel, right = card panel (empty / user detail)
        cardLayout = new CardLayout();
        cardPanel = new JPanel(cardLayout);

        // Bind F5 to the refresh action while focus is within the panel
        getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("F5"), "refresh");
        getActionMap().put("refresh", new RefreshAllAction(this));
        // Ctrl + = / Ctrl + - shortcuts to expand/collapse the entire tree
        getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_EQUALS, KeyEvent.CTRL_MASK, false),
                "expand");
        getActionMap().put("expand", new RunCommandAction(this));
        getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_MINUS, KeyEvent.CTRL_MASK, false),
                "collapse");
        getActionMap().put("collapse", new CollapseTreeAction(this));

        // Seed the empty tree with a root node labeled "Users and Hosts"
        userTreeData.setRoot(new SecurityNode(Integer.valueOf(-1), null, SecurityNode.TYPE_LOGIN,
                SecurityNode.TYPE_USER, new ServerUser("Users and Hosts")));

        // Pre-build the right-click popup menus used by the user tree
        buildPopupMenus();

        // Populate the tree and its table-model wrapper from the current data set
        refreshUserTree();

        // Create the detail panel (right side) and wrap it in a scroll pane
        userDetailPanel = new PrivilegesPanel(frame, profile, _conn);
        JScrollPane dp = new JScrollPane(userDetailPanel);

        // Two cards: "Empty" (no selection) and "User" (privilege editor)
        cardPanel.add(cardNames[0], new JPanel());
        // The empty card is shown before the user card is added, so the panel opens with no user
        // details.
        cardLayout.show(cardPanel, cardNames[0]);
        cardPanel.add(cardNames[1], dp);

        // Combine tree panel (left) and detail card panel (right) side-by-side
        JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, treePanel, cardPanel);
        // Fixed 400-pixel divider, giving the tree its initial width.
        split.setDividerLocation(400);
        tabs.addTab(UiStrings.TREE_TAB_TITLE, EditorResources.getIcon("TAB_TREE"), split);

        // Root window layout: toolbar on top, tabbed tree/details below
        setLayout(new BorderLayout());
        add(getToolBar(), BorderLayout.NORTH);
        add(tabs, BorderLayout.CENTER);
    }

    @Override
    public void onRowsRefreshed() {
        tabs.repaint();
    }

    /**
     * Returns the list of target database objects managed by this panel.
     * <p>
     * The static array is initialized at class-load time with a reference to
     * the {@code mysql.user} table metadata object.
     * </p>
     *
     * @return the list of target database objects managed by this panel
     */
    public static TableSpec2[] getTargetObjects() {
        return targetObjects;
    }

    /** Returns the toolbar, creating it on first access (lazy initialization). */
    private ButtonToolBar getToolBar() {
        if (toolBar == null) {
            toolBar = new ButtonToolBar();
        }

        return toolBar;
    }

    private void setupTabListeners() {
        rebuildToolBar();
        tabs.addChangeListener(new StateChangeRelay(this));
    }

    /**
     * The bar is cleared and refilled, so its items always match the selected tab. Tree and user
     * actions appear only on tab 0.
     */
    final void rebuildToolBar() {
        int selectedTab = tabs.getSelectedIndex();

        getToolBar().removeAll();

        // Add base toolbar items
        addBaseToolBarItems();

        // Tab-specific toolbar items
        if (selectedTab == TREE_TAB_INDEX) {
            addTreeMenuItems();
            addFilterToolbar(tableModelWrapper, toolBar);
        }

        toolBar.revalidate();
        toolBar.repaint();
    }

    private void addBaseToolBarItems() {
        toolBar.add(getRefreshButton());
        toolBar.add(getReconnectButton());
        toolBar.add(getCopyHeaderButton());
        toolBar.addSeparator();
        FlowPanel panel = new FlowPanel();

        panel.add(new JLabel(UiStrings.HOST_MODE_LABEL + ":"));
        panel.add(getHostModeCombo());
        getHostModeCombo().setPreferredSize(new Dimension(150, 22));
        toolBar.add(panel);
    }

    private void addTreeMenuItems() {
        toolBar.addSeparator();
        toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_TREE_EXPAND"), EXPAND_ALL_CMD, this,
                UiStrings.ACTION_EXPAND));
        toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_TREE_COLLAPSE"), COLLAPSE_ALL_CMD, this,
                UiStrings.ACTION_COLLAPSE));
        addUserMenuItems();
    }

    private void addUserMenuItems() {
        toolBar.addSeparator();
        toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_USER_NEW"), CREATE_USER_CMD, this,
                UiStrings.NEW_USER));
        toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_USER_EDIT"), ALTER_USER_CMD, this,
                UiStrings.EDIT_USER));
        toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_USER_DROP"), DROP_USER_CMD, this,
                UiStrings.DROP_USER));
        toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_USER_PROPERTIES"), VIEW_USER_CMD, this,
                UiStrings.USER_PROPERTIES));
    }

    private StrictComboBox getHostModeCombo() {
        if (hostModeCombo == null) {
            String[] list = { UiStrings.GROUP_BY_HOST, UiStrings.GROUP_BY_USER };

            hostModeCombo = new StrictComboBox(list);
            hostModeCombo.addItemListener(new SecurityUsersPanelHostModeComboListener(this));
        }

        return hostModeCombo;
    }

    private void buildPopupMenus() {
        userContextMenu = new WrappingPopupMenu();

        AcceleratedMenuItem add = new AcceleratedMenuItem(UiStrings.NEW_USER,
                EditorResources.getIcon("MENU_SCHEMA_USER_NEW"), this, CREATE_USER_CMD);
        AcceleratedMenuItem edit = new AcceleratedMenuItem(UiStrings.EDIT_USER,
                EditorResources.getIcon("MENU_SCHEMA_USER_EDIT"), this, ALTER_USER_CMD);
        AcceleratedMenuItem drop = new AcceleratedMenuItem(UiStrings.DROP_USER,
                EditorResources.getIcon("MENU_SCHEMA_USER_DROP"), this, DROP_USER_CMD);
        AcceleratedMenuItem properties = new AcceleratedMenuItem(UiStrings.USER_PROPERTIES,
                EditorResources.getIcon("MENU_SCHEMA_USER_PROPERTIES"), this, VIEW_USER_CMD);

        userContextMenu.add(add);
        userContextMenu.add(edit);
        userContextMenu.add(drop);
        userContextMenu.addSeparator();
        userContextMenu.add(properties);

        groupContextMenu = new WrappingPopupMenu();

        AcceleratedMenuItem add2 = new AcceleratedMenuItem(UiStrings.NEW_USER,
                EditorResources.getIcon("MENU_SCHEMA_USER_NEW"), this, CREATE_USER_CMD);

        groupContextMenu.add(add2);
    }

    /**
     * Returns the number of tabs in this panel.
     *
     * @return the tab count
     */
    @Override
    public int countRows() {
        // Reports tabs, not users. The tree tab is the only tab this class adds.
        return tabs.getTabCount();
    }

    @Override
    public void focusRow(int row, boolean focusOnly) {
        // Row 0 rebuilds the whole tree from the server user list. Other rows do nothing.
        if (row == TREE_TAB_INDEX) {
            userTreeData.clear();
            lastDetailKey = "";

            String type = getHostModeCombo().getSelectedString();
            ServerUser temp = new ServerUser("Users and Hosts");
            SecurityNode root = new SecurityNode(Integer.valueOf(-1), null, SecurityNode.TYPE_LOGIN,
                    SecurityNode.TYPE_USER, temp, true);

            userTreeData.register(root);
            userTreeData.setRoot(root);

            PerformanceTimer pt = new PerformanceTimer(verbose);

            pt.start();

            ArrayList<?> serverUsers = UserListLoader.listUsers(profile, _conn);

            pt.stop();
            pt.print("SecurityManager :: ExtractServerUser.getServerUsers()");

            if (serverUsers != null) {
                Iterator<?> itr = serverUsers.iterator();

                // When type is null, or matches neither grouping label, no groups are built and
                // the tree keeps only its root.
                if (type != null) {
                    HashMap<String, ArrayList<ServerUser>> groups = new HashMap<>();
                    int g1Type = -1;
                    int g2Type = -1;
                    int i1Type = -1;
                    int i2Type = -1;

                    // The two modes swap node types between levels. By user, groups are LOGIN/USER
                    // and members are OTHER/APP_ROLE. By host it is the reverse. isUserSelected
                    // accepts LOGIN or OTHER non-group nodes, so leaves count as users in both
                    // modes.
                    if (type.equals(UiStrings.GROUP_BY_USER)) {
                        g1Type = SecurityNode.TYPE_LOGIN;
                        g2Type = SecurityNode.TYPE_USER;
                        i1Type = SecurityNode.TYPE_OTHER;
                        i2Type = SecurityNode.TYPE_APP_ROLE;
                    } else if (type.equals(UiStrings.GROUP_BY_HOST)) {
                        g1Type = SecurityNode.TYPE_OTHER;
                        g2Type = SecurityNode.TYPE_APP_ROLE;
                        i1Type = SecurityNode.TYPE_LOGIN;
                        i2Type = SecurityNode.TYPE_USER;
                    }

                    // create data structure
                    while (itr.hasNext()) {
                        ServerUser user = (ServerUser) itr.next();

                        // Group key is the user name or the host. Entries "bob@%" and
                        // "bob@localhost" share one group by user, and fall into two groups by
                        // host.
                        if (type.equals(UiStrings.GROUP_BY_USER)) {
                            ArrayList<ServerUser> users = groups.get(user._name);

                            if (users == null) {
                                users = new ArrayList<>();
                                groups.put(user._name, users);
                            }

                            users.add(user);
                        } else if (type.equals(UiStrings.GROUP_BY_HOST)) {
                            ArrayList<ServerUser> hosts = groups.get(user.host);

                            if (hosts == null) {
                                hosts = new ArrayList<>();
                                groups.put(user.host, hosts);
                            }

                            hosts.add(user);
                        }
                    }

                    // build table model
                    Iterator<String> itr2 = groups.keySet().iterator();

                    while (itr2.hasNext()) {
                        // The group id is taken before its members' ids, and each member records
                        // it as its parent id. Groups point at -1, the root's id.
                        int id = userTreeData.nextId();
                        String key = itr2.next();
                        ArrayList<?> value = (ArrayList<?>) groups.get(key);
                        ServerUser data = null;

                        // A list is created only when a user is added to it, so value.get(0)
                        // supplies the group node's data: the first user of that group.
                        if (value.isEmpty()) {
                            data = new ServerUser(key);
                        } else {
                            data = (ServerUser) value.get(0);
                        }

                        SecurityNode node = new SecurityNode(Integer.valueOf(id), Integer.valueOf(-1), g1Type,
                                                             g2Type, data, true);

                        root.add(node);

                        Iterator<?> itr3 = value.iterator();

                        while (itr3.hasNext()) {
                            ServerUser user = (ServerUser) itr3.next();

                            node.add(new SecurityNode(Integer.valueOf(userTreeData.nextId()), Integer.valueOf(id),
                                                      i1Type, i2Type, user));
                        }
                    }
                }
            }

            // Runs after all nodes are added, so parent/child links cover the whole rebuilt set
            // before the model is refreshed.
            userTreeData.linkChildren();
            refreshUserTree();
        }
    }

    @Override
    public void setBusy(boolean busy) {
        super.setBusy(busy);
    }

    /**
     * Rebuilds the tree UI from current data.
     * <p>
     * On the first call, creates the {@link TreeGrid} and wires up the
     * filter / sort infrastructure. On subsequent calls, updates the existing
     * table model and repaints.
     * </p>
     */
    private void refreshUserTree() {
        // Once the grid exists, it and its filter wrapper stay in place. Only the model's source
        // is swapped and the grid is expanded again.
        if (userTree != null) // update existing tree
        {
            userTreeModel.setSource(userTreeData);
            userTreeModel.fireTableDataChanged();
            userTree.expandAll();
        } else // create table structure from scratch
        {
            treePanel.removeAll();

            // Registers a fresh root that replaces the one seeded in initComponents. Unlike the
            // root built in focusRow, it is constructed without the trailing flag.
            SecurityNode root = new SecurityNode(Integer.valueOf(-1), null, SecurityNode.TYPE_LOGIN,
                    SecurityNode.TYPE_USER, new ServerUser("Users and Hosts"));

            userTreeData.register(root);
            userTreeData.setRoot(root);

            userTreeModel = new NodeTreeTableModel(userTreeData);
            tableModelWrapper = ResultScrollPane.createTreeTableModel(userTreeModel);
            displayModel = tableModelWrapper.getDisplayTableModel();
            userTree = new FilterableResultTable(profile, displayModel, false);

            TableColumn col = null;

            // Column lookup is by header name, so every model column name must match a column in
            // the grid.
            for (int i = 0; i < userTreeModel.getColumnCount(); i++) {
                col = userTree.getColumn(userTreeModel.getColumnName(i));

                col.setPreferredWidth(userTreeModel.getColumnWidth(i));
            }

            userTree.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            userTree.getSelectionModel().addListSelectionListener(new SecurityUsersPanelUserTreeSelectionListener(this));
            contentPanel = new DocumentContext(this, displayModel);
            contentPanel.setTreeTableModel(tableModelWrapper);
            userTree.addMouseListener(new SecurityUsersPanelTablePopupListener(this));
            contentPanel.getDataTable().addMouseListener(new SecurityUsersPanelTablePopupListener(this));
            // The store is created here, so loadSettings and saveSettings only reach it after the
            // first tree build.
            settingsStore = new TreeTableProperties("dbatools.mysql.security.table.tree", contentPanel);
            settingsStore.saveProperties(SettingsStore.getProperties());
            userTree.expandAll();
            treePanel.add(contentPanel, BorderLayout.CENTER);
            tabs.repaint();
        }
    }

    final boolean isUserSelected() {
        SecurityNode selectedNode = getSelectedNode();

        return selectedNode != null && (selectedNode.isLogin() || selectedNode.isOther()) && !selectedNode.isGroup();
    }

    final boolean isGroupSelected() {
        SecurityNode selectedNode = getSelectedNode();

        return selectedNode != null && (selectedNode.isLogin() || selectedNode.isOther()) && selectedNode.isGroup();
    }

    private SecurityNode getSelectedNode() {
        SecurityNode node = null;

        // Returns a node only while the tree tab is selected. On any other tab every user action
        // gets null and shows its warning.
        if (tabs.getSelectedIndex() == 0) {
            TreePath path = userTree.getSelectedPath();

            if (path != null)// check if a node is selected
            {
                node = (SecurityNode) path.getLastPathComponent();
            }
        }

        return node;
    }

    final void updateDetailPanel() {
        SecurityNode selectedNode = getSelectedNode();

        // Group nodes and selections outside the tree tab fall through to the empty card.
        if (selectedNode != null && !selectedNode.isGroup()) {
            if (selectedNode.isLogin() || selectedNode.isOther()) {
                // The card is shown before the cache check. Returning to the same user after the
                // empty card shows the user card again without reloading it.
                cardLayout.show(cardPanel, cardNames[1]);

                ServerUser su = (ServerUser) selectedNode.getTarget();

                // The cache key includes the host only for MySQL profiles. For example, user "bob"
                // at host "%" gives "USER:bob@%". The initial empty key means the first selection
                // always loads.
                if (lastDetailKey.equals("USER:" + su._name + (profile.isMySql() ? "@" + su.host : ""))) {
                    return; // already on this user's card, skip reload
                }

                lastDetailKey = "USER:" + su._name + (profile.isMySql() ? "@" + su.host : "");

                userDetailPanel.loadObject(su);
            }
        } else {
            cardLayout.show(cardPanel, cardNames[0]);
        }
    }

    /**
     * Returns the name of this tool.
     */
    @Override
    public String getDisplayName() {
        return UiStrings.SECURITY_TOOL_ID;
    }

    /**
     * Returns the icon to display in the tab and window title bar.
     */
    @Override
    public Icon getIcon() {
        return EditorResources.getIcon("TAB_DBA_SECURITY");
    }

    /**
     * Refresh the panel's data. No-op in this security tree implementation.
     */
    @Override
    public void refresh() {
    }

    /**
     * Apply saved properties to the panel. No-op in this security tree
     * implementation.
     *
     * @param p the properties to apply
     */
    @Override
    public void setProperties(Properties p) {
    }

    private void showCreateUserDialog() {
        UserEditDialog uad = new UserEditDialog(frame, profile, _conn, profile.getDatabase(), null, CommonSchemaDialog.MODE_CREATE);

        uad.setVisible(true);

        // The tree is reloaded only if the dialog saved. Cancelling leaves it as is.
        if (uad.hasBeenSaved()) {
            focusRow(TREE_TAB_INDEX, false);
        }
    }

    private SecurityNode findNodeByName(String userName) {
        // Searches only the root's direct children, which are group nodes, and returns the first
        // name match. Returns null if nothing matches.
        for (Iterator<?> itr = ((List<?>) ((ExpandableRow) userTreeModel.getRoot()).getChildren()).iterator(); itr
                .hasNext();) {
            SecurityNode row = (SecurityNode) itr.next();

            if (row.getName().equals(userName)) {
                return row;
            }
        }

        return null;
    }

    private void dropSelectedUser() {
        SecurityNode selection = getSelectedNode();
        ServerUser user = null;

        // Any non-group node whose target is a ServerUser qualifies. A group node, whose
        // target is only the first user of its group, does not.
        if (selection != null) {
            if (selection.isLogin() && !selection.isGroup()) {
                user = (ServerUser) selection.getTarget();
            } else if (!selection.isGroup() && selection.getTarget() instanceof ServerUser) {
                user = (ServerUser) selection.getTarget();
            }
        }

        String userName;

        if (user == null) {
            DialogUtils.showMessageWithTitle(frame, UiStrings.SELECT_USER_TO_DROP, UiStrings.DROP_USER,
                    JOptionPane.WARNING_MESSAGE);
            return;
        } else {
            userName = user._name;
        }

        int res = DialogUtils.showOptionDialog(frame,
                Messages.getFormatted("dbaTools.msgDropUser2", "Are you sure you want to DROP the User {0}?", userName),
                UiStrings.DROP_USER, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);

        if (res == JOptionPane.YES_OPTION) {
            String[] markers = SqlStatementUtil.quoteMarkers(profile);
            String begin = markers[0];
            String end = markers[1];
            String mark = markers[2];
            String escape = markers[3];

            // Only the begin and end quote markers go into the statement.
            String stmt = UserSqlBuilder.buildDrop(profile, user, "GO", begin, end, true, false);

            // The tree is reloaded only when the statements succeed. A failed or declined drop
            // leaves the tree unchanged.
            boolean isSuccess = SqlBatchRunner.runStatements(frame, profile, _conn, true, stmt);

            if (isSuccess) {
                focusRow(TREE_TAB_INDEX, false);
            }
        }
    }

    private void showEditUserDialog() {
        SecurityNode selection = getSelectedNode();

        if (selection != null && (selection.isLogin() || selection.isOther()) && !selection.isGroup()) {
            ServerUser user = (ServerUser) selection.getTarget();

            // Looks up the user again by "name@host", so the dialog starts from the server's
            // current record rather than the tree row.
            user = UserListLoader.findUser(profile, _conn, user._name + "@" + user.host);

            UserEditDialog uad = new UserEditDialog(frame, profile, _conn, profile.getDatabase(), user, CommonSchemaDialog.MODE_ALTER);

            uad.setVisible(true);

            if (uad.hasBeenSaved()) {
                focusRow(TREE_TAB_INDEX, false);
            }
        } else {
            DialogUtils.showMessageWithTitle(frame, UiStrings.SELECT_USER_TO_EDIT, UiStrings.EDIT_USER,
                    JOptionPane.WARNING_MESSAGE);
        }
    }

    private void showUserProperties() {
        SecurityNode selection = getSelectedNode();

        if (selection != null && (selection.isLogin() || selection.isOther()) && !selection.isGroup()) {
            ServerUser user = (ServerUser) selection.getTarget();

            user = UserListLoader.findUser(profile, _conn, user._name + "@" + user.host);

            UserEditDialog uad = new UserEditDialog(frame, profile, _conn, profile.getDatabase(), user, CommonSchemaDialog.MODE_PROPERTIES);

            uad.setVisible(true);
        } else {
            DialogUtils.showMessageWithTitle(frame, UiStrings.SELECT_USER_TO_VIEW, UiStrings.USER_PROPERTIES,
                    JOptionPane.WARNING_MESSAGE);
        }
    }

    private SettingsBinding[] getSettingsStores() {
        SettingsBinding[] stores = new SettingsBinding[] { settingsStore };

        return stores;
    }

    /**
     * Each non-null store receives the shared properties through saveProperties. saveSettings
     * below does the reverse through loadProperties.
     */
    private void loadSettings() {
        Properties p = SettingsStore.getProperties();
        SettingsBinding[] stores = getSettingsStores();

        for (int i = 0; i < stores.length; i++) {
            if (stores[i] != null) {
                stores[i].saveProperties(p);
            }
        }
    }

    private void saveSettings() {
        Properties p = SettingsStore.getProperties();
        SettingsBinding[] stores = getSettingsStores();

        for (int i = 0; i < stores.length; i++) {
            if (stores[i] != null) {
                stores[i].loadProperties(p);
            }
        }
    }

    @Override
    public int queryState(boolean isScriptModeActive, boolean runOnly, boolean hasResults) {
        // The superclass result is ignored. Settings are written and the connection closed before
        // CLOSE is always returned.
        super.queryState(isScriptModeActive, runOnly, hasResults);

        saveSettings();
        closeConnection();

        return CLOSE;
    }

    @Override
    public ResultScrollPane getRowCountInfo() {
        ResultScrollPane ti = null;

        // Only the tree tab has a row count source. Other tabs get null.
        switch (tabs.getSelectedIndex()) {
            case TREE_TAB_INDEX :
                ti = contentPanel;

                break;

            default :
                ti = null;
        }

        return ti;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        super.actionPerformed(e);

        String cmd = e.getActionCommand();

        // Commands come from toolbar buttons and popup items that share these constants. An
        // unknown command is ignored here after the superclass has seen it.
        if (cmd.equals(EXPAND_ALL_CMD)) {
            userTree.expandAll();
        } else if (cmd.equals(COLLAPSE_ALL_CMD)) {
            userTree.collapseAll();
        } else if (cmd.equals(CREATE_USER_CMD)) {
            showCreateUserDialog();
        } else if (cmd.equals(ALTER_USER_CMD)) {
            showEditUserDialog();
        } else if (cmd.equals(DROP_USER_CMD)) {
            dropSelectedUser();
        } else if (cmd.equals(VIEW_USER_CMD)) {
            showUserProperties();
        }
    }
}
