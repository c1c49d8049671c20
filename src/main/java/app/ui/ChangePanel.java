/*
 * Builds a seven-tab panel: a tree of server logins and server roles, tables of each, a tree of
 * one database's users and two kinds of role, and tables of those. reloadServerNodes and
 * reloadDatabaseNodes query the connection into two NodeTree objects, the load*Tree methods wrap
 * them in tree-table models, and the refresh*Table methods copy each group node's sorted children
 * into a table model. Menu items and toolbar buttons send command strings to actionPerformed,
 * which opens dialogs or runs drop scripts, then patches trees and tables in place. The selected
 * tab decides which component getSelectedNode reads; the database combo names the database.
 */
package app.ui;

import com.jidesoft.grid.ExpandableRow;
import com.jidesoft.grid.FilterableTableModel;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import javax.swing.Icon;
import javax.swing.JComboBox;
import javax.swing.JComponent;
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

/**
 * Every branch on tabs.getSelectedIndex in this class compares against the tab constants below, so
 * they hold only while initComponents adds the seven tabs in this same order.
 */
public class ChangePanel extends AdminToolDialog {
   /**
    * GROUP_TAB (5) shows groupTable, titled DATABASE_ROLES_PANE, and ROLE_TAB (6) shows roleTable,
    * titled GROUPS_PANE.
    */
   public static final int TREE_TAB = 0;
   public static final int LOGIN_TAB = 1;
   public static final int SERVER_ROLE_TAB = 2;
   public static final int DATABASE_TREE_TAB = 3;
   public static final int USER_TAB = 4;
   public static final int GROUP_TAB = 5;
   public static final int ROLE_TAB = 6;
   /**
    * Private and static, so one array is shared by every panel; getTreeRoots returns this same
    * empty array, as nothing in the class reassigns it.
    */
   private static TableSpec2[] treeRoots = new TableSpec2[0];
   /**
    * actionPerformed, createContextMenus and the toolbar builders compare or pass the literal
    * strings rather than these constants, so a value changed here must be changed in those places
    * as well.
    */
   private static final String EXPAND_ALL_COMMAND = "EXPAND_ALL";
   private static final String COLLAPSE_ALL_COMMAND = "COLLAPSE_ALL";
   private static final String CREATE_SERVER_USER_COMMAND = "CREATE_SERVER_USER";
   private static final String ALTER_SERVER_USER_COMMAND = "ALTER_SERVER_USER";
   private static final String DROP_SERVER_USER_COMMAND = "DROP_SERVER_USER";
   private static final String VIEW_SERVER_USER_COMMAND = "VIEW_SERVER_USER";
   private static final String ALTER_SERVER_ROLE_COMMAND = "ALTER_SERVER_ROLE";
   private static final String VIEW_SERVER_ROLE_COMMAND = "VIEW_SERVER_ROLE";
   private static final String CREATE_USER_COMMAND = "CREATE_USER";
   private static final String ALTER_USER_COMMAND = "ALTER_USER";
   private static final String DROP_USER_COMMAND = "DROP_USER";
   private static final String VIEW_USER_COMMAND = "VIEW_USER";
   private static final String CREATE_ROLE_COMMAND = "CREATE_ROLE";
   private static final String ALTER_ROLE_COMMAND = "ALTER_ROLE";
   private static final String DROP_ROLE_COMMAND = "DROP_ROLE";
   private static final String VIEW_ROLE_COMMAND = "VIEW_ROLE";
   /**
    * Card keys for both card panels: index 0 names a blank card for no selection or a group node,
    * 1 the user detail card and 2 the role detail card; the same names are reused in leftCardPanel
    * and rightCardPanel.
    */
   private static final String[] CARD_NAMES = new String[]{"Empty", "User", "Role"};
   /**
    * Server tree-table; null until loadServerTree's first call, and that null check is what makes
    * loadServerTree build components once and only refresh them afterwards.
    */
   TreeGrid serverTree;
   private NodeTreeTableModel serverTreeModel;
   private NodeTree serverNodeTree;
   private JPanel serverPanel;
   private ResultScrollPane serverScrollPane;
   /**
    * Filtered view taken from serverFilter; serverTree and serverScrollPane are built on this
    * model rather than on serverTreeModel directly.
    */
   private FilterableTableModel serverDisplayModel = null;
   private FilterableTableField serverFilter;
   /**
    * Column-state binding for the server tree, created in loadServerTree and so still null during
    * the first loadProperties pass in init.
    */
   private SettingsBinding serverProperties;
   /**
    * Database-side counterparts of the server fields above, built by loadDatabaseTree in the same
    * way.
    */
   private FilterableTableModel databaseDisplayModel = null;
   private FilterableTableField databaseFilter;
   TreeGrid databaseTree;
   private NodeTreeTableModel databaseTreeModel;
   private NodeTree databaseNodeTree;
   private JPanel databasePanel;
   private SettingsBinding databaseProperties;
   private ResultScrollPane databaseScrollPane;
   /**
    * Each flat tab keeps five fields: its model, the JTable inside the DataTablePanel, the panel,
    * the panel's filter field and a column-state binding; createTableModels fills the model and
    * createTables the other four.
    */
   private IndexedValueProvider loginTableModel;
   private JTable loginMainTable;
   private DataTablePanel loginTable;
   private FilterableTableField loginFilter;
   private SettingsBinding loginProperties;
   private IndexedValueProvider userTableModel;
   private JTable userMainTable;
   private DataTablePanel userTable;
   private FilterableTableField userFilter;
   private SettingsBinding userProperties;
   private ListTableModel serverRoleTableModel;
   private JTable serverRoleMainTable;
   private DataTablePanel serverRoleTable;
   private FilterableTableField serverRoleFilter;
   private SettingsBinding serverRoleProperties;
   private ListTableModel groupTableModel;
   private JTable groupMainTable;
   private DataTablePanel groupTable;
   private FilterableTableField groupFilter;
   private SettingsBinding groupProperties;
   private ListTableModel roleTableModel;
   private JTable roleMainTable;
   private DataTablePanel roleTable;
   private FilterableTableField roleFilter;
   private SettingsBinding roleProperties;
   /**
    * leftCardPanel sits beside the server tree and rightCardPanel beside the database tree;
    * updateLeftPanel and updateRightPanel flip them by card name.
    */
   private CardLayout leftCardLayout;
   private JPanel leftCardPanel;
   private TabbedPanelBase userDetailView;
   private BasePanel roleDetailView;
   private CardLayout rightCardLayout;
   private JPanel rightCardPanel;
   /**
    * Detail editors placed on the right card panel's user and role cards; updateRightPanel calls
    * load and loadModel on them.
    */
   LoadablePanel userSourcePanel;
   RoleItemPanel groupEditPanel;
   /**
    * Cleared while refreshDatabaseList rebuilds the combo's items and set again afterwards, so it
    * is false exactly while the item list is being replaced.
    */
   boolean comboReady = false;
   /**
    * Popup menus built in createContextMenus; loginMenu and serverRoleMenu go on the login and
    * server-role tables, userMenu on userTable and roleMenu on groupTable.
    */
   WrappingPopupMenu loginMenu;
   WrappingPopupMenu serverRoleMenu;
   WrappingPopupMenu userMenu;
   WrappingPopupMenu roleMenu;
   /**
    * Field initializers run after the superclass constructor; getToolBar finds toolBar still null,
    * creates the bar and stores it, and this assignment stores the same instance again.
    */
   private ButtonToolBar toolBar = this.getToolBar();
   /**
    * Same lazy path as toolBar: getRoleComboBox creates the combo here, and every later call
    * returns this one instance.
    */
   private JComboBox roleComboBox = this.getRoleComboBox();
   /**
    * Prefix plus name of the last entry loaded into a detail view, shared by both card panels; for
    * a name reports, a login gives USER:reports and a database user DBUSER:reports, so the two
    * never match each other.
    */
   private String lastSelectionKey = "";

   public ChangePanel(ConnectionProfile owner) {
      super(owner);
   }

   public ChangePanel(ConnectionProfile owner, Connection conn) {
      super(owner, conn);
   }

   /**
    * The jdbc3 flag goes to the superclass unchanged; all three constructors leave component setup
    * to init.
    */
   public ChangePanel(ConnectionProfile owner, Connection conn, boolean jdbc3) {
      super(owner, conn, jdbc3);
   }

   /**
    * Order matters: createTables needs the models from createTableModels, and loadProperties runs
    * twice because the tree bindings exist only after initComponents has called loadServerTree and
    * loadDatabaseTree, so the first pass reaches just the five table bindings and skips the two
    * null ones.
    */
   @Override
   public void init() {
      this.addTabListeners();
      this.createTableModels();
      this.createTables();
      this.loadProperties();
      this.initComponents();
      this.loadProperties();
      this.refreshAll();
   }

   /**
    * Returns the shared static array itself, not a copy, so a caller that writes into it changes
    * it for every panel.
    */
   public static TableSpec2[] getTreeRoots() {
      return treeRoots;
   }

   /**
    * Runs the superclass check, then persists column state and closes the connection; the result
    * is CLOSE whatever the arguments and whatever the superclass call returned.
    */
   @Override
   public int queryState(boolean lc, boolean rc, boolean ec) {
      super.queryState(lc, rc, ec);
      this.saveProperties();
      this.closeConnection();
      return CLOSE;
   }

   /**
    * Every model starts with a null argument and gets its rows later from the refresh*Table
    * methods; groupTableModel and roleTableModel are two separate RoleListModel instances.
    */
   protected void createTableModels() {
      this.loginTableModel = new LoginSecurityTableModel(null);
      this.userTableModel = new UserListTableModel(null);
      this.serverRoleTableModel = new SybaseServerRoleSecurityModel(null);
      this.groupTableModel = new RoleListModel(null);
      this.roleTableModel = new RoleListModel(null);
   }

   /**
    * The five blocks differ only in model and settings key: each builds the panel with the model's
    * own column model, takes its JTable and filter field, wires the quick filter, installs date
    * and time renderers and binds column state under its own key.
    */
   protected void createTables() {
      this.loginTable = DataTablePanel.create(this.loginTableModel, true, this.loginTableModel.getColumnModel());
      this.loginMainTable = this.loginTable.getMainTable();
      this.loginFilter = this.loginTable.getModelBundle();
      bindQuickFilter(this.loginMainTable, this.loginFilter);
      DateTimeCellRenderer.installRenderers(this.loginMainTable);
      this.loginProperties = new ColumnHeaderState("dbatools.sybase.security.table.serveruser", this.loginTable);
      this.userTable = DataTablePanel.create(this.userTableModel, true, this.userTableModel.getColumnModel());
      this.userMainTable = this.userTable.getMainTable();
      this.userFilter = this.userTable.getModelBundle();
      bindQuickFilter(this.userMainTable, this.userFilter);
      DateTimeCellRenderer.installRenderers(this.userMainTable);
      this.userProperties = new ColumnHeaderState("dbatools.sybase.security.table.user", this.userTable);
      this.serverRoleTable = DataTablePanel.create(this.serverRoleTableModel, true, this.serverRoleTableModel.getColumnModel());
      this.serverRoleMainTable = this.serverRoleTable.getMainTable();
      this.serverRoleFilter = this.serverRoleTable.getModelBundle();
      bindQuickFilter(this.serverRoleMainTable, this.serverRoleFilter);
      DateTimeCellRenderer.installRenderers(this.serverRoleMainTable);
      this.serverRoleProperties = new ColumnHeaderState("dbatools.sybase.security.table.serverrole", this.serverRoleTable);
      this.groupTable = DataTablePanel.create(this.groupTableModel, true, this.groupTableModel.getColumnModel());
      this.groupMainTable = this.groupTable.getMainTable();
      this.groupFilter = this.groupTable.getModelBundle();
      bindQuickFilter(this.groupMainTable, this.groupFilter);
      DateTimeCellRenderer.installRenderers(this.groupMainTable);
      this.groupProperties = new ColumnHeaderState("dbatools.sybase.security.table.group", this.groupTable);
      this.roleTable = DataTablePanel.create(this.roleTableModel, true, this.roleTableModel.getColumnModel());
      this.roleMainTable = this.roleTable.getMainTable();
      this.roleFilter = this.roleTable.getModelBundle();
      bindQuickFilter(this.roleMainTable, this.roleFilter);
      DateTimeCellRenderer.installRenderers(this.roleMainTable);
      this.roleProperties = new ColumnHeaderState("dbatools.sybase.security.table.role", this.roleTable);
   }

   private void initComponents() {
      // Runs before any tree exists: it fills the combo with NO_DATABASE_LABEL followed by each
      // listed database, and with nothing selected beforehand the placeholder ends up selected.
      this.refreshDatabaseList();
      this.serverNodeTree = new NodeTree();
      this.serverPanel = new JPanel(new BorderLayout());
      this.databaseNodeTree = new NodeTree();
      this.databasePanel = new JPanel(new BorderLayout());
      // Sets date, time and timestamp renderers directly on the login and user tables, on top of
      // what installRenderers did in createTables; the other three tables keep only the installed
      // ones.
      this.loginMainTable.setDefaultRenderer(Date.class, new DateTimeCellRenderer());
      this.loginMainTable.setDefaultRenderer(Time.class, new DateTimeCellRenderer());
      this.loginMainTable.setDefaultRenderer(Timestamp.class, new DateTimeCellRenderer());
      this.userMainTable.setDefaultRenderer(Date.class, new DateTimeCellRenderer());
      this.userMainTable.setDefaultRenderer(Time.class, new DateTimeCellRenderer());
      this.userMainTable.setDefaultRenderer(Timestamp.class, new DateTimeCellRenderer());
      // Both card layouts are created before anything is added to them; the cards themselves are
      // added further down.
      this.leftCardLayout = new CardLayout();
      this.leftCardPanel = new JPanel(this.leftCardLayout);
      this.rightCardLayout = new CardLayout();
      this.rightCardPanel = new JPanel(this.rightCardLayout);
      // F5 works while focus is anywhere inside this panel.
      this.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("F5"), "refresh");
      this.getActionMap().put("refresh", new RefreshAllAction(this));
      // Ctrl+= is bound to expand and Ctrl+- to collapse in the WHEN_ANCESTOR_OF_FOCUSED_COMPONENT
      // map, so they also work from any focused descendant.
      this.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_EQUALS, InputEvent.CTRL_MASK, false), "expand");
      this.getActionMap().put("expand", new RunCommandAction(this));
      this.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_MINUS, InputEvent.CTRL_MASK, false), "collapse");
      this.getActionMap().put("collapse", new CollapseTreeAction(this));
      // Both NodeTrees get a placeholder root with id -1 and no parent before their tree-tables
      // are built, so the models created in loadServerTree and loadDatabaseTree start from a root;
      // data nodes come later from reloadServerNodes and reloadDatabaseNodes, which focusRow runs
      // for row 0.
      this.serverNodeTree.setRoot(new SecurityNode(Integer.valueOf(-1), null, SecurityNode.TYPE_LOGIN, SecurityNode.TYPE_LOGIN, new ServerUser("Logins and Server Roles")));
      this.databaseNodeTree.setRoot(new SecurityNode(Integer.valueOf(-1), null, SecurityNode.TYPE_USER, SecurityNode.TYPE_USER, new UserObject(null, null, "Users and Groups")));
      // Must precede the addPopupMenu calls below, which would otherwise receive null menus.
      this.createContextMenus();
      // First call, so serverTree is null and the full build branch runs, filling the serverPanel
      // created above.
      this.loadServerTree();
      this.loginTable.addPopupMenu(this.loginMenu);
      this.serverRoleTable.addPopupMenu(this.serverRoleMenu);
      this.loginTable.getViewport().setBackground(Color.WHITE);
      this.serverRoleTable.getViewport().setBackground(Color.WHITE);
      // Both detail views share this panel's frame, profile and connection, the same connection
      // queryState later closes.
      this.userDetailView = new UserPropertiesPanel(this.frame, this.profile, this._conn);
      this.roleDetailView = new PrivilegesPanel2(this.frame, this.profile, this._conn);
      JScrollPane userScroll = new JScrollPane(this.userDetailView);
      JScrollPane roleScroll = new JScrollPane(this.roleDetailView);
      // Card order matches CARD_NAMES; the blank card is shown first, before any selection exists.
      this.leftCardPanel.add(CARD_NAMES[0], new JPanel());
      this.leftCardPanel.add(CARD_NAMES[1], userScroll);
      this.leftCardPanel.add(CARD_NAMES[2], roleScroll);
      this.leftCardLayout.show(this.leftCardPanel, CARD_NAMES[0]);
      // The tree is on the left, the detail card on the right, and the divider sits at 400 pixels.
      JSplitPane leftSplit = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, this.serverPanel, this.leftCardPanel);
      leftSplit.setDividerLocation(400);
      // Built after the server side; like loadServerTree, its first call takes the build branch
      // and fills databasePanel.
      this.loadDatabaseTree();
      this.userTable.addPopupMenu(this.userMenu);
      // groupTable receives roleMenu with the role commands, while roleTable gets no popup menu at
      // all.
      this.groupTable.addPopupMenu(this.roleMenu);
      this.userTable.getViewport().setBackground(Color.WHITE);
      this.groupTable.getViewport().setBackground(Color.WHITE);
      this.roleTable.getViewport().setBackground(Color.WHITE);
      // The right-side detail editors mirror the left ones and also take frame, profile and
      // connection.
      this.userSourcePanel = new ListOwner(this.frame, this.profile, this._conn);
      this.groupEditPanel = new PermissionsPanel(this.frame, this.profile, this._conn);
      JScrollPane userEditScroll = new JScrollPane(this.userSourcePanel);
      JScrollPane groupEditScroll = new JScrollPane(this.groupEditPanel);
      // Same three card names as the left panel; names only need to be unique within one
      // CardLayout.
      this.rightCardPanel.add(CARD_NAMES[0], new JPanel());
      this.rightCardPanel.add(CARD_NAMES[1], userEditScroll);
      this.rightCardPanel.add(CARD_NAMES[2], groupEditScroll);
      this.rightCardLayout.show(this.rightCardPanel, CARD_NAMES[0]);
      JSplitPane rightSplit = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, this.databasePanel, this.rightCardPanel);
      rightSplit.setDividerLocation(400);
      // Insertion order defines the indexes TREE_TAB through ROLE_TAB; reordering these calls
      // breaks every index comparison in the class.
      this.tabs.addTab(UiStrings.TREE_PANE, EditorResources.getIcon("TAB_TREE"), leftSplit);
      this.tabs.addTab(UiStrings.LOGINS_PANE, EditorResources.getIcon("TREE_CONN_LOGINS"), this.loginTable);
      this.tabs.addTab(UiStrings.SERVER_ROLES_PANE, EditorResources.getIcon("TREE_CONN_SERVERROLES"), this.serverRoleTable);
      this.tabs.addTab(UiStrings.DATABASE_TREE_PANE, EditorResources.getIcon("TAB_TREE"), rightSplit);
      this.tabs.addTab(UiStrings.USERS_PANE, EditorResources.getIcon("TAB_USERS"), this.userTable);
      this.tabs.addTab(UiStrings.DATABASE_ROLES_PANE, EditorResources.getIcon("TAB_ROLES"), this.groupTable);
      this.tabs.addTab(UiStrings.GROUPS_PANE, EditorResources.getIcon("TAB_ROLES"), this.roleTable);
      // Second tab listener, added after the ChangePanelChangeForwarder registered in
      // addTabListeners.
      this.tabs.addChangeListener(new TabEnableListener(this));
      // The combo starts disabled, and its item listener is added only now, so the selection
      // changes made by refreshDatabaseList at the top of this method reach no listener.
      JComboBox combo = this.getRoleComboBox();
      combo.setEnabled(false);
      this.comboReady = true;
      combo.addItemListener(new ChangePanelSchemaSelectionListener(this));
      // Toolbar goes north and tabs fill the centre; the toolbar's content was built earlier by
      // addTabListeners through refreshToolBar.
      this.setLayout(new BorderLayout());
      this.add(this.getToolBar(), "North");
      this.add(this.tabs, "Center");
   }

   /**
    * Only the tab container is repainted; models and trees are left as they are.
    */
   @Override
   public void onRowsRefreshed() {
      this.tabs.repaint();
   }

   @Override
   public void setBusy(boolean b) {
      super.setBusy(b);
   }

   /**
    * First call builds the tree-table and its scroll pane; later calls reuse them and just rebind
    * the model to serverNodeTree. Callers such as focusRow rely on this to show nodes rebuilt by
    * reloadServerNodes.
    */
   private void loadServerTree() {
      if(this.serverTree != null) {
         // serverNodeTree is the same object each time, refilled by reloadServerNodes; setting it
         // again and firing a full data change makes the model re-read it, and expandAll reopens
         // every branch.
         this.serverTreeModel.setSource(this.serverNodeTree);
         this.serverTreeModel.fireTableDataChanged();
         this.serverTree.expandAll();
      } else {
         // Clears the panel so it ends up holding only the scroll pane added at the end of this
         // branch.
         this.serverPanel.removeAll();
         this.serverTreeModel = new NodeTreeTableModel(this.serverNodeTree);
         // The filter wraps the tree model, and the table and scroll pane are built on its display
         // model rather than on serverTreeModel.
         this.serverFilter = ResultScrollPane.createTreeTableModel(this.serverTreeModel);
         this.serverDisplayModel = this.serverFilter.getDisplayTableModel();
         this.serverTree = new FilterableResultTable(this.profile, this.serverDisplayModel, false);
         TableColumn column = null;

         // Columns are found by the tree model's column name and given the model's own preferred
         // width, so each name must be present in the table built from the display model.
         for(int i = 0; i < this.serverTreeModel.getColumnCount(); ++i) {
            column = this.serverTree.getColumn(this.serverTreeModel.getColumnName(i));
            column.setPreferredWidth(this.serverTreeModel.getColumnWidth(i));
         }

         // getSelectedNode reads just one path.
         this.serverTree.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
         // Selection changes go to ChangePanelServerTreeSelectionListener, which is given this
         // panel.
         this.serverTree.getSelectionModel().addListSelectionListener(new ChangePanelServerTreeSelectionListener(this));
         // The scroll pane is built on the display model and then receives the filter object as
         // its tree-table model.
         this.serverScrollPane = new ChangePanelServerScrollPane(this, this.serverDisplayModel);
         this.serverScrollPane.setTreeTableModel(this.serverFilter);
         // Mouse listeners go on both the tree and the scroll pane's own data table, so a click on
         // either reaches ResultsPopupListener.
         this.serverTree.addMouseListener(new ResultsPopupListener(this));
         this.serverScrollPane.getDataTable().addMouseListener(new ResultsPopupListener(this));
         // The binding is created here instead of in createTables and is handed the shared
         // settings at once, through the same saveProperties call loadProperties makes for every
         // binding.
         this.serverProperties = new TreeTableProperties("dbatools.sybase.security.table.tree", this.serverScrollPane);
         this.serverProperties.saveProperties(SettingsStore.getProperties());
         // Expanded at build time too, so the first view shows every group open.
         this.serverTree.expandAll();
         this.serverPanel.add(this.serverScrollPane, "Center");
         this.tabs.repaint();
      }

   }

   /**
    * Same two-branch pattern as loadServerTree, for the database node tree; it differs in its
    * selection listener, its popup listener class and its settings key.
    */
   private void loadDatabaseTree() {
      if(this.databaseTree != null) {
         this.databaseTreeModel.setSource(this.databaseNodeTree);
         this.databaseTreeModel.fireTableDataChanged();
         this.databaseTree.expandAll();
      } else {
         this.databasePanel.removeAll();
         this.databaseTreeModel = new NodeTreeTableModel(this.databaseNodeTree);
         this.databaseFilter = ResultScrollPane.createTreeTableModel(this.databaseTreeModel);
         this.databaseDisplayModel = this.databaseFilter.getDisplayTableModel();
         this.databaseTree = new FilterableResultTable(this.profile, this.databaseDisplayModel, false);
         TableColumn column = null;

         for(int i = 0; i < this.databaseTreeModel.getColumnCount(); ++i) {
            column = this.databaseTree.getColumn(this.databaseTreeModel.getColumnName(i));
            column.setPreferredWidth(this.databaseTreeModel.getColumnWidth(i));
         }

         // Single selection here too, since getSelectedNode reads one path from databaseTree.
         this.databaseTree.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
         this.databaseTree.getSelectionModel().addListSelectionListener(new ChangePanelDatabaseTreeSelectionListener(this));
         this.databaseScrollPane = new ChangePanelDatabaseScrollPane(this, this.databaseDisplayModel);
         this.databaseScrollPane.setTreeTableModel(this.databaseFilter);
         // Both tree and data table use ChangePanelTablePopupListener, where the server side uses
         // ResultsPopupListener.
         this.databaseTree.addMouseListener(new ChangePanelTablePopupListener(this));
         this.databaseScrollPane.getDataTable().addMouseListener(new ChangePanelTablePopupListener(this));
         this.databaseProperties = new TreeTableProperties("dbatools.sybase.security.table.database", this.databaseScrollPane);
         this.databaseProperties.saveProperties(SettingsStore.getProperties());
         this.databaseTree.expandAll();
         this.databasePanel.add(this.databaseScrollPane, "Center");
         this.tabs.repaint();
      }

   }

   /**
    * Every item passes this panel as listener plus a command string, so choosing it lands in
    * actionPerformed; the login, user and role menus have new, edit, drop and properties, while
    * serverRoleMenu has only edit and properties.
    */
   private void createContextMenus() {
      this.loginMenu = new WrappingPopupMenu();
      this.serverRoleMenu = new WrappingPopupMenu();
      this.roleMenu = new WrappingPopupMenu();
      this.userMenu = new WrappingPopupMenu();
      AcceleratedMenuItem userNewItem = new AcceleratedMenuItem(UiStrings.USER_NEW_LABEL, EditorResources.getIcon("MENU_SCHEMA_USER_NEW"), this, "CREATE_USER");
      AcceleratedMenuItem userEditItem = new AcceleratedMenuItem(UiStrings.USER_EDIT_LABEL, EditorResources.getIcon("MENU_SCHEMA_USER_EDIT"), this, "ALTER_USER");
      AcceleratedMenuItem userDropItem = new AcceleratedMenuItem(UiStrings.USER_DROP_LABEL, EditorResources.getIcon("MENU_SCHEMA_USER_DROP"), this, "DROP_USER");
      AcceleratedMenuItem userPropertiesItem = new AcceleratedMenuItem(UiStrings.USER_PROPERTIES_LABEL, EditorResources.getIcon("MENU_SCHEMA_USER_PROPERTIES"), this, "VIEW_USER");
      this.userMenu.add(userNewItem);
      this.userMenu.add(userEditItem);
      this.userMenu.add(userDropItem);
      this.userMenu.addSeparator();
      this.userMenu.add(userPropertiesItem);
      AcceleratedMenuItem roleNewItem = new AcceleratedMenuItem(UiStrings.ROLE_NEW_LABEL, EditorResources.getIcon("MENU_SCHEMA_ROLE_NEW"), this, "CREATE_ROLE");
      AcceleratedMenuItem roleEditItem = new AcceleratedMenuItem(UiStrings.ROLE_EDIT_LABEL, EditorResources.getIcon("MENU_SCHEMA_ROLE_EDIT"), this, "ALTER_ROLE");
      AcceleratedMenuItem roleDropItem = new AcceleratedMenuItem(UiStrings.ROLE_DROP_LABEL, EditorResources.getIcon("MENU_SCHEMA_ROLE_DROP"), this, "DROP_ROLE");
      AcceleratedMenuItem rolePropertiesItem = new AcceleratedMenuItem(UiStrings.ROLE_PROPERTIES_LABEL, EditorResources.getIcon("MENU_SCHEMA_ROLE_PROPERTIES"), this, "VIEW_ROLE");
      this.roleMenu.add(roleNewItem);
      this.roleMenu.add(roleEditItem);
      this.roleMenu.add(roleDropItem);
      this.roleMenu.addSeparator();
      this.roleMenu.add(rolePropertiesItem);
      AcceleratedMenuItem loginNewItem = new AcceleratedMenuItem(UiStrings.LOGIN_NEW_LABEL, EditorResources.getIcon("MENU_SCHEMA_LOGIN_NEW"), this, "CREATE_SERVER_USER");
      AcceleratedMenuItem loginEditItem = new AcceleratedMenuItem(UiStrings.LOGIN_EDIT_LABEL, EditorResources.getIcon("MENU_SCHEMA_LOGIN_EDIT"), this, "ALTER_SERVER_USER");
      AcceleratedMenuItem loginDropItem = new AcceleratedMenuItem(UiStrings.LOGIN_DROP_LABEL, EditorResources.getIcon("MENU_SCHEMA_LOGIN_DROP"), this, "DROP_SERVER_USER");
      AcceleratedMenuItem loginPropertiesItem = new AcceleratedMenuItem(UiStrings.LOGIN_PROPERTIES_LABEL, EditorResources.getIcon("MENU_SCHEMA_LOGIN_PROPERTIES"), this, "VIEW_SERVER_USER");
      this.loginMenu.add(loginNewItem);
      this.loginMenu.add(loginEditItem);
      this.loginMenu.add(loginDropItem);
      this.loginMenu.addSeparator();
      this.loginMenu.add(loginPropertiesItem);
      AcceleratedMenuItem serverRoleEditItem = new AcceleratedMenuItem(UiStrings.SERVER_ROLE_EDIT_LABEL, EditorResources.getIcon("MENU_SCHEMA_SERVERROLE_EDIT"), this, "ALTER_SERVER_ROLE");
      AcceleratedMenuItem serverRolePropertiesItem = new AcceleratedMenuItem(UiStrings.SERVER_ROLE_PROPERTIES_LABEL, EditorResources.getIcon("MENU_SCHEMA_SERVERROLE_PROPERTIES"), this, "VIEW_SERVER_ROLE");
      this.serverRoleMenu.add(serverRoleEditItem);
      this.serverRoleMenu.addSeparator();
      this.serverRoleMenu.add(serverRolePropertiesItem);
   }

   /**
    * Counts tabs, not table rows: seven once initComponents has run.
    */
   @Override
   public int countRows() {
      return this.tabs.getTabCount();
   }

   /**
    * Switches the connection to the selected database before a script runs. An SQLException is
    * only printed and gives false; the database-scoped drops then run no script.
    */
   private boolean useSelectedDatabase() {
      // getSelectedDatabaseName gives null when the placeholder is selected, and that null is
      // passed to useDatabase as it is.
      try {
         this.profile.useDatabase(this._conn, this.getSelectedDatabaseName());
         return true;
      } catch (SQLException e) {
         e.printStackTrace();
         return false;
      }

   }

   /**
    * Returns null both when nothing is selected and when NO_DATABASE_LABEL is; with the combo at
    * index 0 the result is null, with a database name selected it is that name.
    */
   private String getSelectedDatabaseName() {
      JComboBox container = this.getRoleComboBox();
      String db = (String)container.getSelectedItem();
      return db != null && !db.equals(UiStrings.NO_DATABASE_LABEL)?db:null;
   }

   private void refreshDatabaseList() {
      JComboBox container = this.getRoleComboBox();
      // Read before clearing, since removeAllItems drops the current selection.
      String keepDb = this.getSelectedDatabaseName();
      // Lowered while the items are replaced; removeAllItems, addItem and setSelectedItem can all
      // change the selection and fire item events.
      this.comboReady = false;
      ArrayList databases = DatabaseInfoQuery.listDatabases(this.profile, this._conn);
      container.removeAllItems();
      container.addItem(UiStrings.NO_DATABASE_LABEL);

      for(DatabaseInfo info : (ArrayList<DatabaseInfo>)databases) {
         container.addItem(info._database);
      }

      // Restores the previous database when it is still listed; when that name is gone, a
      // non-editable combo keeps its current selection.
      if(keepDb != null) {
         container.setSelectedItem(keepDb);
      }

      // Guarantees a valid index: if the combo reports -1, the placeholder at index 0 is chosen,
      // so getSelectedDatabaseName then yields null.
      if(container.getSelectedIndex() < 0) {
         container.setSelectedIndex(0);
      }

      this.comboReady = true;
   }

   /**
    * Rebuilds the server NodeTree from scratch: clear, a new root with id -1, two group nodes with
    * ids from nextId, then one child per login and per server role, each carrying its group's id
    * as parent id. If nextId handed out 1 and 2, logins would be group 1, server roles group 2,
    * and the first login node id 3 with parent 1.
    */
   public void reloadServerNodes() {
      this.serverNodeTree.clear();
      // Root and group nodes pass a sixth argument, true, which the per-login and per-role nodes
      // below leave out.
      SecurityNode serverRoot = new SecurityNode(Integer.valueOf(-1), null, SecurityNode.TYPE_LOGIN, SecurityNode.TYPE_LOGIN, new ServerUser("Logins and Server Roles"), true);
      // Only the root is registered here; the group and data nodes are attached with add.
      this.serverNodeTree.register(serverRoot);
      this.serverNodeTree.setRoot(serverRoot);
      int userTypeId = this.serverNodeTree.nextId();
      int roleTypeId = this.serverNodeTree.nextId();
      SecurityNode userType = new SecurityNode(Integer.valueOf(userTypeId), Integer.valueOf(-1), SecurityNode.TYPE_LOGIN, SecurityNode.TYPE_LOGIN, new ServerUser(UiStrings.LOGINS_LABEL), true);
      SecurityNode roleType = new SecurityNode(Integer.valueOf(roleTypeId), Integer.valueOf(-1), SecurityNode.TYPE_SERVER_ROLE, SecurityNode.TYPE_SERVER_ROLE, new ServerRole(UiStrings.SERVER_ROLES_LABEL), true);
      serverRoot.add(userType);
      serverRoot.add(roleType);
      // One timer measures each query separately: start, stop and print around the login query,
      // then again around the role query.
      PerformanceTimer timer = new PerformanceTimer(this.verbose);
      timer.start();
      ArrayList u = UserListLoader.listUsers(this.profile, this._conn);
      timer.stop();
      timer.print("SecurityManager :: ExtractServerUser.getServerUsers()");
      // A null result leaves the logins group empty instead of failing; the roles query below is
      // handled the same way.
      if(u != null) {
         for(ServerUser u1 : (ArrayList<ServerUser>)u) {
            userType.add(new SecurityNode(Integer.valueOf(this.serverNodeTree.nextId()), Integer.valueOf(userTypeId), SecurityNode.TYPE_LOGIN, SecurityNode.TYPE_LOGIN, u1));
         }
      }

      timer.start();
      ArrayList r = DbPrincipalQuery.listAllPrincipals(this.profile, this._conn);
      timer.stop();
      timer.print("SecurityManager :: ExtractServerRole.getServerRoles()");
      if(r != null) {
         for(ServerRole r1 : (ArrayList<ServerRole>)r) {
            roleType.add(new SecurityNode(Integer.valueOf(this.serverNodeTree.nextId()), Integer.valueOf(roleTypeId), SecurityNode.TYPE_SERVER_ROLE, SecurityNode.TYPE_SERVER_ROLE, r1));
         }
      }

      // Called once, after every node is in place.
      this.serverNodeTree.linkChildren();
   }

   /**
    * Same rebuild as reloadServerNodes, with three groups: users, roles from the query with true,
    * and the second kind from the query with false. With no database selected only the root and
    * the three empty groups remain.
    */
   public void reloadDatabaseNodes() {
      this.databaseNodeTree.clear();
      SecurityNode dbRoot = new SecurityNode(Integer.valueOf(-1), null, SecurityNode.TYPE_USER, SecurityNode.TYPE_USER, new UserObject(null, null, "Users and Groups"), true);
      this.databaseNodeTree.register(dbRoot);
      this.databaseNodeTree.setRoot(dbRoot);
      int userTypeId = this.databaseNodeTree.nextId();
      int roleTypeId = this.databaseNodeTree.nextId();
      int appRoleTypeId = this.databaseNodeTree.nextId();
      SecurityNode userType = new SecurityNode(Integer.valueOf(userTypeId), Integer.valueOf(-1), SecurityNode.TYPE_USER, SecurityNode.TYPE_USER, new UserObject(null, null, UiStrings.USERS_LABEL), true);
      SecurityNode roleType = new SecurityNode(Integer.valueOf(roleTypeId), Integer.valueOf(-1), SecurityNode.TYPE_ROLE, SecurityNode.TYPE_ROLE, new RoleItem(null, null, UiStrings.ROLES_LABEL), true);
      SecurityNode appRoleType = new SecurityNode(Integer.valueOf(appRoleTypeId), Integer.valueOf(-1), SecurityNode.TYPE_APP_ROLE, SecurityNode.TYPE_APP_ROLE, new RoleItem(null, null, UiStrings.GROUPS_LABEL), true);
      dbRoot.add(userType);
      dbRoot.add(roleType);
      dbRoot.add(appRoleType);
      // The database is read from the combo at this moment; the tree reflects whatever is selected
      // now.
      String db = this.getSelectedDatabaseName();
      if(db != null) {
         PerformanceTimer timer = new PerformanceTimer(this.verbose);
         timer.start();
         ArrayList u = DbUserLister.listUsers(this.profile, this._conn, db, null);
         timer.stop();
         timer.print("SecurityManager :: ExtractUser.getUsers()");
         if(u != null) {
            for(UserObject u1 : (ArrayList<UserObject>)u) {
               userType.add(new SecurityNode(Integer.valueOf(this.databaseNodeTree.nextId()), Integer.valueOf(userTypeId), SecurityNode.TYPE_USER, SecurityNode.TYPE_USER, u1));
            }
         }

         timer.start();
         // Both principal queries share one timing, so the printed time covers the two calls
         // together.
         ArrayList g = PrincipalQuery.listPrincipalsFiltered(this.profile, this._conn, db, null, true);
         ArrayList a = PrincipalQuery.listPrincipalsFiltered(this.profile, this._conn, db, null, false);
         timer.stop();
         timer.print("SecurityManager :: ExtractRole.getRoles()");
         if(g != null) {
            for(RoleItem r1 : (ArrayList<RoleItem>)g) {
               roleType.add(new SecurityNode(Integer.valueOf(this.databaseNodeTree.nextId()), Integer.valueOf(roleTypeId), SecurityNode.TYPE_ROLE, SecurityNode.TYPE_ROLE, r1));
            }
         }

         if(a != null) {
            for(RoleItem r1 : (ArrayList<RoleItem>)a) {
               appRoleType.add(new SecurityNode(Integer.valueOf(this.databaseNodeTree.nextId()), Integer.valueOf(appRoleTypeId), SecurityNode.TYPE_APP_ROLE, SecurityNode.TYPE_APP_ROLE, r1));
            }
         }
      }

      this.databaseNodeTree.linkChildren();
   }

   /**
    * Only row 0 reloads anything; other values are ignored. Order matters: each tree's nodes are
    * reloaded and its model rebound before the tables read their group nodes through that model's
    * root. refreshDatabaseList runs last, so the database tree is built from the selection that
    * existed before the combo was refilled.
    */
   @Override
   public void focusRow(int row, boolean b) {
      if(row == 0) {
         this.reloadServerNodes();
         this.loadServerTree();
         this.refreshLoginTable();
         this.refreshServerRoleTable();
         this.reloadDatabaseNodes();
         this.loadDatabaseTree();
         // refreshRoleTable fills groupTableModel from the role group, and refreshGroupTable fills
         // roleTableModel from the second role group.
         this.refreshRoleTable();
         this.refreshGroupTable();
         this.refreshUserTable();
         this.refreshDatabaseList();
      }

   }

   /**
    * Only the server tree is expanded on show; the database tree keeps its state.
    */
   @Override
   public void onShow() {
      this.serverTree.expandAll();
   }

   /**
    * Acts on the server tree alone, whichever tab is selected.
    */
   @Override
   public void collapseTree() {
      this.serverTree.collapseAll();
   }

   /**
    * Returns the DataTablePanel of the selected flat tab; both tree tabs and any unmatched index
    * give null.
    */
   @Override
   public DataTablePanel getHeaderInfo() {
      DataTablePanel result = null;
      switch(this.tabs.getSelectedIndex()) {
      case LOGIN_TAB:
         result = this.loginTable;
         break;
      case SERVER_ROLE_TAB:
         result = this.serverRoleTable;
         break;
      case USER_TAB:
         result = this.userTable;
         break;
      case GROUP_TAB:
         result = this.groupTable;
         break;
      case ROLE_TAB:
         result = this.roleTable;
      }

      return result;
   }

   /**
    * The opposite split to getHeaderInfo: only the two tree tabs return a scroll pane, every other
    * tab gives null.
    */
   @Override
   public ResultScrollPane getRowCountInfo() {
      ResultScrollPane result = null;
      switch(this.tabs.getSelectedIndex()) {
      case TREE_TAB:
         result = this.serverScrollPane;
         break;
      case DATABASE_TREE_TAB:
         result = this.databaseScrollPane;
      }

      return result;
   }

   /**
    * The superclass handles the action first; then the command string picks one branch. Expand and
    * collapse act on the server tree only from TREE_TAB and on the database tree from every other
    * tab. Commands not listed here fall through with no effect.
    */
   @Override
   public void actionPerformed(ActionEvent ae) {
      super.actionPerformed(ae);
      String command = ae.getActionCommand();
      int i = this.tabs.getSelectedIndex();
      if(command.equals("EXPAND_ALL")) {
         if(i == TREE_TAB) {
            this.serverTree.expandAll();
         } else {
            this.databaseTree.expandAll();
         }
      } else if(command.equals("COLLAPSE_ALL")) {
         if(i == TREE_TAB) {
            this.serverTree.collapseAll();
         } else {
            this.databaseTree.collapseAll();
         }
      } else if(command.equals("CREATE_SERVER_USER")) {
         this.createServerUser();
      } else if(command.equals("ALTER_SERVER_USER")) {
         this.alterServerUser();
      } else if(command.equals("DROP_SERVER_USER")) {
         this.dropServerUser();
      } else if(command.equals("VIEW_SERVER_USER")) {
         this.viewServerUser();
      } else if(command.equals("ALTER_SERVER_ROLE")) {
         this.alterServerRole();
      } else if(command.equals("VIEW_SERVER_ROLE")) {
         this.viewServerRole();
      } else if(command.equals("CREATE_USER")) {
         this.createUser();
      } else if(command.equals("ALTER_USER")) {
         this.alterUser();
      } else if(command.equals("DROP_USER")) {
         this.dropUser();
      } else if(command.equals("VIEW_USER")) {
         this.viewUser();
      } else if(command.equals("CREATE_ROLE")) {
         this.createRole();
      } else if(command.equals("ALTER_ROLE")) {
         this.alterRole();
      } else if(command.equals("DROP_ROLE")) {
         this.dropRole();
      } else if(command.equals("VIEW_ROLE")) {
         this.viewRole();
      }

   }

   /**
    * Walks from the model root; the root itself is never expanded or collapsed, only the paths
    * beneath it.
    */
   public void expandAll(JTree tree, boolean expand) {
      SecurityNode root = (SecurityNode)tree.getModel().getRoot();
      this.expandAll(tree, new TreePath(root), expand);
   }

   /**
    * Recurses into every child before acting on the node itself, so when collapsing the deepest
    * paths close first and when expanding the parents open last. Each node must be a SecurityNode,
    * or the cast fails.
    */
   private void expandAll(JTree tree, TreePath parent, boolean expand) {
      SecurityNode node = (SecurityNode)parent.getLastPathComponent();
      if(node.getChildren().size() >= 0) {
         for(SecurityNode child : (List<SecurityNode>)node.getChildren()) {
            this.expandAll(tree, parent.pathByAddingChild(child), expand);
         }
      }

      // Identity check against the model root skips the root path.
      if(node != tree.getModel().getRoot()) {
         if(expand) {
            tree.expandPath(parent);
         } else {
            tree.collapsePath(parent);
         }
      }

   }

   /**
    * Shows the card for the selected server-side entry. Null or a group node gives the blank card;
    * a login shows the user card and a server role the role card; any other kind of node leaves
    * the current card as it is.
    */
   final void updateLeftPanel() {
      SecurityNode snode = this.getSelectedNode();
      if(snode != null && !snode.isGroup()) {
         if(snode.isLogin()) {
            // The card is switched before the repeat check, so reselecting the same login still
            // brings its card to the front without reloading it.
            this.leftCardLayout.show(this.leftCardPanel, CARD_NAMES[1]);
            ServerUser user = (ServerUser)snode.getTarget();
            // skip reloading while the same entry stays selected
            if(this.lastSelectionKey.equals("USER:" + user._name)) {
               return;
            }

            // The key is set before loadObject, so a load that throws still leaves this login
            // marked as loaded.
            this.lastSelectionKey = "USER:" + user._name;
            this.userDetailView.loadObject(user);
         } else if(snode.isServerRole()) {
            this.leftCardLayout.show(this.leftCardPanel, CARD_NAMES[2]);
            ServerRole role = (ServerRole)snode.getTarget();
            // After login reports, selecting server role reports gives ROLE:reports, which differs
            // from USER:reports, so populate runs.
            if(this.lastSelectionKey.equals("ROLE:" + role._name)) {
               return;
            }

            this.lastSelectionKey = "ROLE:" + role._name;
            this.roleDetailView.populate(role);
         }
      } else {
         this.leftCardLayout.show(this.leftCardPanel, CARD_NAMES[0]);
      }

   }

   /**
    * Right-side counterpart for database nodes: null, a group and the second role kind (isAppRole)
    * all get the blank card, a user shows the user card and a role the role card.
    */
   final void updateRightPanel() {
      SecurityNode snode = this.getSelectedNode();
      if(snode != null && !snode.isGroup() && !snode.isAppRole()) {
         if(snode.isUser()) {
            this.rightCardLayout.show(this.rightCardPanel, CARD_NAMES[1]);
            UserObject user = (UserObject)snode.getTarget();
            // Same repeat check as the left panel, with DBUSER and GROUP prefixes; since
            // lastSelectionKey is shared, moving between the two trees always changes the prefix
            // and forces a load.
            if(this.lastSelectionKey.equals("DBUSER:" + user.name)) {
               return;
            }

            this.lastSelectionKey = "DBUSER:" + user.name;
            this.userSourcePanel.load(user);
         } else if(snode.isRole()) {
            this.rightCardLayout.show(this.rightCardPanel, CARD_NAMES[2]);
            RoleItem role = (RoleItem)snode.getTarget();
            if(this.lastSelectionKey.equals("GROUP:" + role.name)) {
               return;
            }

            this.lastSelectionKey = "GROUP:" + role.name;
            this.groupEditPanel.loadModel(role);
         }
      } else {
         this.rightCardLayout.show(this.rightCardPanel, CARD_NAMES[0]);
      }

   }

   /**
    * Reads the selection from whichever component the selected tab shows. Tree tabs take the last
    * component of the selected path; table tabs pass the selected view row through the panel's
    * getActualRowAt before asking the model for the item, and -1 means nothing selected. Any other
    * tab index returns null.
    */
   private SecurityNode getSelectedNode() {
      SecurityNode snode = null;
      // loginRow holds the selected tab index, not a row.
      int loginRow = this.tabs.getSelectedIndex();
      if(loginRow == TREE_TAB) {
         TreePath selectedRow = this.serverTree.getSelectedPath();
         if(selectedRow != null) {
            snode = (SecurityNode)selectedRow.getLastPathComponent();
         }
      } else {
         int selectedRow1;
         int ix;
         if(loginRow == LOGIN_TAB) {
            selectedRow1 = this.loginMainTable.getSelectedRow();
            if(selectedRow1 > -1) {
               ix = this.loginTable.getActualRowAt(selectedRow1);
               snode = (SecurityNode)this.loginTableModel.getItem(ix);
            }
         } else if(loginRow == SERVER_ROLE_TAB) {
            selectedRow1 = this.serverRoleMainTable.getSelectedRow();
            if(selectedRow1 > -1) {
               ix = this.serverRoleTable.getActualRowAt(selectedRow1);
               snode = (SecurityNode)this.serverRoleTableModel.getItem(ix);
            }
         } else if(loginRow == DATABASE_TREE_TAB) {
            TreePath selectedRow2 = this.databaseTree.getSelectedPath();
            if(selectedRow2 != null) {
               snode = (SecurityNode)selectedRow2.getLastPathComponent();
            }
         } else if(loginRow == USER_TAB) {
            selectedRow1 = this.userMainTable.getSelectedRow();
            if(selectedRow1 > -1) {
               ix = this.userTable.getActualRowAt(selectedRow1);
               snode = (SecurityNode)this.userTableModel.getItem(ix);
            }
         } else if(loginRow == GROUP_TAB) {
            selectedRow1 = this.groupMainTable.getSelectedRow();
            if(selectedRow1 > -1) {
               ix = this.groupTable.getActualRowAt(selectedRow1);
               snode = (SecurityNode)this.groupTableModel.getItem(ix);
            }
         } else if(loginRow == ROLE_TAB) {
            selectedRow1 = this.roleMainTable.getSelectedRow();
            if(selectedRow1 > -1) {
               ix = this.roleTable.getActualRowAt(selectedRow1);
               snode = (SecurityNode)this.roleTableModel.getItem(ix);
            }
         }
      }

      return snode;
   }

   /**
    * True for a login on the server side or a user on the database side.
    */
   final boolean isUserNodeSelected() {
      SecurityNode snode = this.getSelectedNode();
      return snode != null && (snode.isLogin() || snode.isUser());
   }

   /**
    * The second database role kind is not included, since only isServerRole and isRole are tested.
    */
   final boolean isRoleNodeSelected() {
      SecurityNode snode = this.getSelectedNode();
      return snode != null && (snode.isServerRole() || snode.isRole());
   }

   /**
    * Linear scan returning the first child whose _type equals type, or null when none does; the
    * double cast goes through a raw List.
    */
   private SecurityNode findChild(ExpandableRow node, int type) {
      for(SecurityNode child : (List<SecurityNode>)(List)node.getChildren()) {
         if(child._type == type) {
            return child;
         }
      }

      return null;
   }

   /**
    * Group lookups start from the tree-table model's root rather than from the NodeTree, so they
    * see nodes only after loadServerTree has bound the model.
    */
   private SecurityNode getServerLoginGroup() {
      ExpandableRow root = (ExpandableRow)this.serverTreeModel.getRoot();
      return this.findChild(root, SecurityNode.TYPE_LOGIN);
   }

   private SecurityNode getServerRoleGroup() {
      ExpandableRow root = (ExpandableRow)this.serverTreeModel.getRoot();
      return this.findChild(root, SecurityNode.TYPE_SERVER_ROLE);
   }

   /**
    * Database group lookups use databaseTreeModel's root the same way; with no database selected
    * the groups still exist but are empty.
    */
   private SecurityNode getDatabaseUserGroup() {
      ExpandableRow dbName = (ExpandableRow)this.databaseTreeModel.getRoot();
      return this.findChild(dbName, SecurityNode.TYPE_USER);
   }

   private SecurityNode getDatabaseRoleGroup() {
      ExpandableRow dbName = (ExpandableRow)this.databaseTreeModel.getRoot();
      return this.findChild(dbName, SecurityNode.TYPE_ROLE);
   }

   private SecurityNode getDatabaseGroupGroup() {
      ExpandableRow dbName = (ExpandableRow)this.databaseTreeModel.getRoot();
      return this.findChild(dbName, SecurityNode.TYPE_APP_ROLE);
   }

   /**
    * Copies the group's children into a fresh list before sorting, so the tree's own child order
    * is untouched; with no logins group found, the table keeps its previous rows.
    */
   private void refreshLoginTable() {
      ArrayList v = new ArrayList();
      SecurityNode group = this.getServerLoginGroup();
      if(group != null) {
         v.addAll(group.getChildren());
         Collections.sort(v, group.getComparator());
         this.loginTableModel.setList(v);
         this.loginTableModel.fireTableDataChanged();
      }

   }

   /**
    * Same copy, sort and publish steps for the users group.
    */
   private void refreshUserTable() {
      ArrayList v = new ArrayList();
      SecurityNode group = this.getDatabaseUserGroup();
      if(group != null) {
         v.addAll(group.getChildren());
         Collections.sort(v, group.getComparator());
         this.userTableModel.setList(v);
         this.userTableModel.fireTableDataChanged();
      }

   }

   private void refreshServerRoleTable() {
      ArrayList v = new ArrayList();
      SecurityNode group = this.getServerRoleGroup();
      if(group != null) {
         v.addAll(group.getChildren());
         Collections.sort(v, group.getComparator());
         this.serverRoleTableModel.setList(v);
         this.serverRoleTableModel.fireTableDataChanged();
      }

   }

   /**
    * Fills groupTableModel, shown on GROUP_TAB, from the TYPE_ROLE group.
    */
   private void refreshRoleTable() {
      ArrayList v = new ArrayList();
      SecurityNode group = this.getDatabaseRoleGroup();
      if(group != null) {
         v.addAll(group.getChildren());
         Collections.sort(v, group.getComparator());
         this.groupTableModel.setList(v);
         this.groupTableModel.fireTableDataChanged();
      }

   }

   /**
    * Fills roleTableModel, shown on ROLE_TAB, from the TYPE_APP_ROLE group.
    */
   private void refreshGroupTable() {
      ArrayList v = new ArrayList();
      SecurityNode group = this.getDatabaseGroupGroup();
      if(group != null) {
         v.addAll(group.getChildren());
         Collections.sort(v, group.getComparator());
         this.roleTableModel.setList(v);
         this.roleTableModel.fireTableDataChanged();
      }

   }

   /**
    * Re-reads the login by name, wraps it in a new node under the logins group and registers it.
    * Unlike the refresh methods, this sorts the group's own child list in place, so tree order
    * follows the comparator. The node's position among its siblings after sorting is the index
    * passed to fireTableRowsInserted and expandRow: if the comparator orders by name and the group
    * holds a and c, adding b gives index 1.
    */
   private void addServerUser(String userName) {
      ServerUser newUser = UserListLoader.findUser(this.profile, this._conn, userName);
      SecurityNode group = this.getServerLoginGroup();
      // The new node's parent id is the group's ownerId.
      SecurityNode newNode = new SecurityNode(Integer.valueOf(this.serverNodeTree.nextId()), group.ownerId, SecurityNode.TYPE_LOGIN, SecurityNode.TYPE_LOGIN, newUser);
      this.serverNodeTree.register(newNode);
      group.add(newNode);
      List treeModel = group.getChildren();
      Collections.sort(treeModel, group.getComparator());
      int index = treeModel.indexOf(newNode);
      this.serverNodeTree.getRoot();
      this.serverTreeModel.fireTableRowsInserted(index, index);
      this.serverTreeModel.refresh();
      this.serverTree.expandRow(index, true);
      this.serverTree.repaint();
      // The login table is rebuilt from the updated group at the end.
      this.refreshLoginTable();
   }

   /**
    * Replaces the selected login with a fresh copy: the delete event is fired for its position
    * before the node is removed, then addServerUser reloads it by name under a new id. It relies
    * on the selection still being the edited login when the dialog closes.
    */
   private void replaceServerUser() {
      SecurityNode item = this.getSelectedNode();
      SecurityNode group = this.getServerLoginGroup();
      int groupIx = group.getChildren().indexOf(item);
      this.serverTreeModel.fireTableRowsDeleted(groupIx, groupIx);
      group.getChildren().remove(item);
      ServerUser savedUser = (ServerUser)item.getTarget();
      this.serverTree.repaint();
      this.addServerUser(savedUser._name);
      this.serverTreeModel.refresh();
   }

   /**
    * Removes the selected login node from its group and rebuilds the login table; the server is
    * not touched here, callers run the drop script first.
    */
   private void removeServerUserNode() {
      SecurityNode item = this.getSelectedNode();
      SecurityNode group = this.getServerLoginGroup();
      int groupIx = group.getChildren().indexOf(item);
      this.serverTreeModel.fireTableRowsDeleted(groupIx, groupIx);
      group.getChildren().remove(item);
      this.serverTree.repaint();
      this.refreshLoginTable();
      this.serverTreeModel.refresh();
   }

   /**
    * Same insertion steps as addServerUser, for a server role looked up by name, ending with a
    * server-role table refresh.
    */
   private void addServerRole(String roleName) {
      ServerRole newRole = DbPrincipalQuery.findPrincipal(this.profile, this._conn, roleName);
      SecurityNode group = this.getServerRoleGroup();
      SecurityNode newNode = new SecurityNode(Integer.valueOf(this.serverNodeTree.nextId()), group.ownerId, SecurityNode.TYPE_SERVER_ROLE, SecurityNode.TYPE_SERVER_ROLE, newRole);
      this.serverNodeTree.register(newNode);
      group.add(newNode);
      List treeModel = group.getChildren();
      Collections.sort(treeModel, group.getComparator());
      int index = treeModel.indexOf(newNode);
      this.serverNodeTree.getRoot();
      this.serverTreeModel.fireTableRowsInserted(index, index);
      this.serverTreeModel.refresh();
      this.serverTree.expandRow(index, true);
      this.serverTree.repaint();
      this.refreshServerRoleTable();
   }

   /**
    * Same remove-and-reload pattern as replaceServerUser, for the selected server role.
    */
   private void replaceServerRole() {
      SecurityNode item = this.getSelectedNode();
      SecurityNode group = this.getServerRoleGroup();
      int groupIx = group.getChildren().indexOf(item);
      this.serverTreeModel.fireTableRowsDeleted(groupIx, groupIx);
      group.getChildren().remove(item);
      ServerRole savedRole = (ServerRole)item.getTarget();
      this.serverTree.repaint();
      this.addServerRole(savedRole._name);
      this.serverTreeModel.refresh();
   }

   private void removeServerRoleNode() {
      SecurityNode item = this.getSelectedNode();
      SecurityNode group = this.getServerRoleGroup();
      int groupIx = group.getChildren().indexOf(item);
      this.serverTreeModel.fireTableRowsDeleted(groupIx, groupIx);
      group.getChildren().remove(item);
      this.serverTree.repaint();
      this.refreshLoginTable();
      this.serverTreeModel.refresh();
   }

   /**
    * Looks the user up in the selected database before inserting; otherwise the same steps as
    * addServerUser, against the database tree.
    */
   private void addDatabaseUser(String userName) {
      UserObject newUser = DbUserLister.findUser(this.profile, this._conn, this.getSelectedDatabaseName(), null, userName);
      SecurityNode group = this.getDatabaseUserGroup();
      SecurityNode newNode = new SecurityNode(Integer.valueOf(this.databaseNodeTree.nextId()), group.ownerId, SecurityNode.TYPE_USER, SecurityNode.TYPE_USER, newUser);
      this.databaseNodeTree.register(newNode);
      group.add(newNode);
      List treeModel = group.getChildren();
      Collections.sort(treeModel, group.getComparator());
      int index = treeModel.indexOf(newNode);
      this.databaseNodeTree.getRoot();
      this.databaseTreeModel.fireTableRowsInserted(index, index);
      this.databaseTreeModel.refresh();
      this.databaseTree.expandRow(index, true);
      this.databaseTree.repaint();
      this.refreshUserTable();
   }

   private void replaceDatabaseUser() {
      SecurityNode item = this.getSelectedNode();
      SecurityNode group = this.getDatabaseUserGroup();
      int groupIx = group.getChildren().indexOf(item);
      this.databaseTreeModel.fireTableRowsDeleted(groupIx, groupIx);
      group.getChildren().remove(item);
      UserObject savedUser = (UserObject)item.getTarget();
      this.databaseTree.repaint();
      this.addDatabaseUser(savedUser.name);
      this.databaseTreeModel.refresh();
   }

   private void removeDatabaseUserNode() {
      SecurityNode item = this.getSelectedNode();
      SecurityNode group = this.getDatabaseUserGroup();
      int groupIx = group.getChildren().indexOf(item);
      this.databaseTreeModel.fireTableRowsDeleted(groupIx, groupIx);
      group.getChildren().remove(item);
      this.databaseTree.repaint();
      this.refreshUserTable();
      this.databaseTreeModel.refresh();
   }

   /**
    * The lookup passes true, the same flag reloadDatabaseNodes uses for the roles group.
    */
   private void addDatabaseRole(String roleName) {
      RoleItem newRole = PrincipalQuery.findPrincipalFiltered(this.profile, this._conn, this.getSelectedDatabaseName(), null, roleName, true);
      SecurityNode group = this.getDatabaseRoleGroup();
      SecurityNode newNode = new SecurityNode(Integer.valueOf(this.databaseNodeTree.nextId()), group.ownerId, SecurityNode.TYPE_ROLE, SecurityNode.TYPE_ROLE, newRole);
      this.databaseNodeTree.register(newNode);
      group.add(newNode);
      List treeModel = group.getChildren();
      Collections.sort(treeModel, group.getComparator());
      int index = treeModel.indexOf(newNode);
      this.databaseNodeTree.getRoot();
      this.databaseTreeModel.fireTableRowsInserted(index, index);
      this.databaseTreeModel.refresh();
      this.databaseTree.expandRow(index, true);
      this.databaseTree.repaint();
      this.refreshRoleTable();
   }

   /**
    * Passes false to the same lookup and inserts under the second role group, then refreshes that
    * group's table.
    */
   private void addAppRole(String roleName) {
      RoleItem newRole = PrincipalQuery.findPrincipalFiltered(this.profile, this._conn, this.getSelectedDatabaseName(), null, roleName, false);
      SecurityNode group = this.getDatabaseGroupGroup();
      SecurityNode newNode = new SecurityNode(Integer.valueOf(this.databaseNodeTree.nextId()), group.ownerId, SecurityNode.TYPE_APP_ROLE, SecurityNode.TYPE_APP_ROLE, newRole);
      this.databaseNodeTree.register(newNode);
      group.add(newNode);
      List treeModel = group.getChildren();
      Collections.sort(treeModel, group.getComparator());
      int index = treeModel.indexOf(newNode);
      this.databaseNodeTree.getRoot();
      this.databaseTreeModel.fireTableRowsInserted(index, index);
      this.databaseTreeModel.refresh();
      this.databaseTree.expandRow(index, true);
      this.databaseTree.repaint();
      this.refreshGroupTable();
   }

   /**
    * Remove-and-reload for a database role, reloaded by name from the selected database.
    */
   private void replaceDatabaseRole() {
      SecurityNode item = this.getSelectedNode();
      SecurityNode group = this.getDatabaseRoleGroup();
      int groupIx = group.getChildren().indexOf(item);
      this.databaseTreeModel.fireTableRowsDeleted(groupIx, groupIx);
      group.getChildren().remove(item);
      RoleItem savedRole = (RoleItem)item.getTarget();
      this.databaseTree.repaint();
      this.addDatabaseRole(savedRole.name);
      this.databaseTreeModel.refresh();
   }

   /**
    * After the role node is removed, both the user table and the role table are rebuilt.
    */
   private void removeDatabaseRoleNode() {
      SecurityNode item = this.getSelectedNode();
      SecurityNode group = this.getDatabaseRoleGroup();
      int groupIx = group.getChildren().indexOf(item);
      this.databaseTreeModel.fireTableRowsDeleted(groupIx, groupIx);
      group.getChildren().remove(item);
      this.databaseTree.repaint();
      this.refreshUserTable();
      this.refreshRoleTable();
      this.databaseTreeModel.refresh();
   }

   /**
    * With no user passed and create mode, the dialog starts empty; only when it reports a save is
    * the new login read back by the entered name and added.
    */
   private void createServerUser() {
      SybaseLoginDialog dialog = new SybaseLoginDialog(this.frame, this.profile, this._conn, null, CommonSchemaDialog.MODE_CREATE);
      dialog.setVisible(true);
      if(dialog.hasBeenSaved()) {
         this.addServerUser(dialog.getUserName());
      }

   }

   /**
    * With no database selected this returns without any message; otherwise the dialog targets the
    * selected database and a saved user is added to the database tree.
    */
   private void createUser() {
      if(this.getSelectedDatabaseName() != null) {
         SybaseUserDialog dialog = new SybaseUserDialog(this.frame, this.profile, this._conn, this.getSelectedDatabaseName(), null, CommonSchemaDialog.MODE_CREATE);
         dialog.setVisible(true);
         if(dialog.hasBeenSaved()) {
            this.addDatabaseUser(dialog.getUserName());
         }
      }

   }

   /**
    * Only a non-group login qualifies; anything else shows a warning. After a yes answer the drop
    * script is built with GO as batch separator and the first two quote markers, run on the
    * connection, and the node is removed only when the run reports success.
    */
   private void dropServerUser() {
      SecurityNode item = this.getSelectedNode();
      ServerUser user = null;
      if(item != null && item.isLogin() && !item.isGroup()) {
         user = (ServerUser)item.getTarget();
      }

      if(user == null) {
         DialogUtils.showMessageWithTitle(this.frame, UiStrings.SELECT_USER_MESSAGE, UiStrings.USER_DROP_LABEL, JOptionPane.WARNING_MESSAGE);
      } else {
         String userName = user._name;
         int answer = DialogUtils.showOptionDialog(this.frame, Messages.getFormatted("dbaTools.msgDropUser6", "Are you sure you want to DROP the User {0}?", userName), UiStrings.USER_DROP_LABEL, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
         if(answer == JOptionPane.YES_OPTION) {
            // The array is indexed up to 3, so quoteMarkers must return at least four entries;
            // only the first two reach the script builder.
            String[] stm = SqlStatementUtil.quoteMarkers(this.profile);
            String qobj = stm[0];
            String cobj = stm[1];
            String qid = stm[2];
            String cid = stm[3];
            String stmt = UserSqlBuilder.buildDrop(this.profile, user, "GO", qobj, cobj, true, false);
            this.useSelectedDatabase();
            boolean ok = SqlBatchRunner.runStatements(this.frame, this.profile, this._conn, false, stmt);
            if(!ok) {
               return;
            }

            this.removeServerUserNode();
         }
      }

   }

   /**
    * Checks the database before the selection, so with no database chosen the database warning
    * wins even when nothing is selected. A failed database switch stops the drop before any script
    * runs, and a failed script leaves the node in place.
    */
   private void dropUser() {
      SecurityNode item = this.getSelectedNode();
      UserObject user = null;
      if(item != null && item.isUser() && !item.isGroup()) {
         user = (UserObject)item.getTarget();
      }

      if(this.getSelectedDatabaseName() == null) {
         DialogUtils.showMessageWithTitle(this.frame, UiStrings.DATABASE_REQUIRED_MESSAGE, UiStrings.USER_DROP_LABEL, JOptionPane.WARNING_MESSAGE);
      } else if(user == null) {
         DialogUtils.showMessageWithTitle(this.frame, UiStrings.SELECT_USER_MESSAGE, UiStrings.USER_DROP_LABEL, JOptionPane.WARNING_MESSAGE);
      } else {
         String userName = user.name;
         int answer = DialogUtils.showOptionDialog(this.frame, Messages.getFormatted("dbaTools.msgDropUser7", "Are you sure you want to DROP the User {0}?", userName), UiStrings.USER_DROP_LABEL, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
         if(answer == JOptionPane.YES_OPTION) {
            String[] stm = SqlStatementUtil.quoteMarkers(this.profile);
            String qobj = stm[0];
            String cobj = stm[1];
            String qid = stm[2];
            String cid = stm[3];
            String stmt = UserScriptBuilder2.buildDropUserScript(this.profile, user, "GO", qobj, cobj, true, false);
            if(!this.useSelectedDatabase()) {
               return;
            }
            boolean ok = SqlBatchRunner.runStatements(this.frame, this.profile, this._conn, false, stmt);
            if(!ok) {
               return;
            }

            this.removeDatabaseUserNode();
         }
      }

   }

   /**
    * A null or group selection gets the warning; a non-login node such as a server role passes
    * that check but matches no branch, so nothing happens. The login is re-read before the dialog
    * opens, and a save replaces the node.
    */
   private void alterServerUser() {
      SecurityNode item = this.getSelectedNode();
      if(item == null || item.isGroup()) {
         DialogUtils.showMessageWithTitle(this.frame, UiStrings.SELECT_USER_EDIT_MESSAGE, UiStrings.USER_EDIT_LABEL, JOptionPane.WARNING_MESSAGE);
      } else if(item.isLogin()) {
         ServerUser origUser = (ServerUser)item.getTarget();
         ServerUser newUser = UserListLoader.findUser(this.profile, this._conn, origUser._name);
         SybaseLoginDialog dialog = new SybaseLoginDialog(this.frame, this.profile, this._conn, newUser, CommonSchemaDialog.MODE_ALTER);
         dialog.setVisible(true);
         if(dialog.hasBeenSaved()) {
            this.replaceServerUser();
         }
      }

   }

   /**
    * Database check first, then the selection must be a non-group user; the user is re-read from
    * the selected database so the dialog starts from current values.
    */
   private void alterUser() {
      SecurityNode item = this.getSelectedNode();
      if(this.getSelectedDatabaseName() == null) {
         DialogUtils.showMessageWithTitle(this.frame, UiStrings.DATABASE_REQUIRED_EDIT_MESSAGE, UiStrings.USER_EDIT_LABEL, JOptionPane.WARNING_MESSAGE);
      } else if(item != null && !item.isGroup() && item.isUser()) {
         UserObject origUser = (UserObject)item.getTarget();
         UserObject newUser = DbUserLister.findUser(this.profile, this._conn, this.getSelectedDatabaseName(), null, origUser.name);
         SybaseUserDialog dialog = new SybaseUserDialog(this.frame, this.profile, this._conn, this.getSelectedDatabaseName(), newUser, CommonSchemaDialog.MODE_ALTER);
         dialog.setVisible(true);
         if(dialog.hasBeenSaved()) {
            this.replaceDatabaseUser();
         }
      } else {
         DialogUtils.showMessageWithTitle(this.frame, UiStrings.SELECT_USER_EDIT_MESSAGE, UiStrings.USER_EDIT_LABEL, JOptionPane.WARNING_MESSAGE);
      }

   }

   /**
    * Properties mode only shows the re-read login; nothing in the trees or tables changes
    * afterwards.
    */
   private void viewServerUser() {
      SecurityNode item = this.getSelectedNode();
      if(item == null || !item.isLogin() || item.isGroup()) {
         DialogUtils.showMessageWithTitle(this.frame, UiStrings.SELECT_USER_VIEW_MESSAGE, UiStrings.USER_PROPERTIES_LABEL, JOptionPane.WARNING_MESSAGE);
      } else {
         ServerUser origUser = (ServerUser)item.getTarget();
         ServerUser newUser = UserListLoader.findUser(this.profile, this._conn, origUser._name);
         SybaseLoginDialog dialog = new SybaseLoginDialog(this.frame, this.profile, this._conn, newUser, CommonSchemaDialog.MODE_PROPERTIES);
         dialog.setVisible(true);
      }

   }

   /**
    * Same checks as alterUser, but the dialog opens in properties mode and no save is looked for.
    */
   private void viewUser() {
      if(this.getSelectedDatabaseName() == null) {
         DialogUtils.showMessageWithTitle(this.frame, UiStrings.DATABASE_REQUIRED_VIEW_MESSAGE, UiStrings.USER_PROPERTIES_LABEL, JOptionPane.WARNING_MESSAGE);
      } else {
         SecurityNode item = this.getSelectedNode();
         if(item != null && item.isUser() && !item.isGroup()) {
            UserObject origUser = (UserObject)item.getTarget();
            UserObject newUser = DbUserLister.findUser(this.profile, this._conn, this.getSelectedDatabaseName(), null, origUser.name);
            SybaseUserDialog dialog = new SybaseUserDialog(this.frame, this.profile, this._conn, this.getSelectedDatabaseName(), newUser, CommonSchemaDialog.MODE_PROPERTIES);
            dialog.setVisible(true);
         } else {
            DialogUtils.showMessageWithTitle(this.frame, UiStrings.SELECT_USER_VIEW_MESSAGE, UiStrings.USER_PROPERTIES_LABEL, JOptionPane.WARNING_MESSAGE);
         }

      }
   }

   /**
    * Requires a database; a saved role is read back by the name the dialog reports and added to
    * the roles group.
    */
   private void createRole() {
      if(this.getSelectedDatabaseName() == null) {
         DialogUtils.showMessageWithTitle(this.frame, UiStrings.DATABASE_REQUIRED_NEW_ROLE_MESSAGE, UiStrings.ROLE_NEW_LABEL, JOptionPane.WARNING_MESSAGE);
      } else {
         SybaseRoleDialog dialog = new SybaseRoleDialog(this.frame, this.profile, this._conn, this.getSelectedDatabaseName(), null, CommonSchemaDialog.MODE_CREATE);
         dialog.setVisible(true);
         if(dialog.hasBeenSaved()) {
            this.addDatabaseRole(dialog.getRoleName());
         }
      }

   }

   /**
    * Loads the role's members from the selected database and stores them on the role as grantees
    * before the drop script is built. runStatements receives true as its fourth argument here,
    * where the login and user drops pass false.
    */
   private void dropServerRole() {
      SecurityNode item = this.getSelectedNode();
      ServerRole role = null;
      if(item != null && item.isServerRole() && !item.isGroup()) {
         role = (ServerRole)item.getTarget();
      }

      if(role == null) {
         DialogUtils.showMessageWithTitle(this.frame, UiStrings.SELECT_SERVER_ROLE_MESSAGE, UiStrings.GROUP_DROP_LABEL, JOptionPane.WARNING_MESSAGE);
      } else {
         String roleName = role._name;
         boolean roleIsAppRole = true;
         ArrayList memberList = RoleMemberQuery2.loadRoleMembers(this.profile, this._conn, this.getSelectedDatabaseName(), roleName);
         role.setGrantees(memberList);
         int answer = DialogUtils.showOptionDialog(this.frame, Messages.getFormatted("dbaTools.msgConfirmDropRole5", "Are you sure you want to DROP the Role {0}?", roleName), UiStrings.GROUP_DROP_LABEL, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
         if(answer == JOptionPane.YES_OPTION) {
            String[] stm = SqlStatementUtil.quoteMarkers(this.profile);
            String qobj = stm[0];
            String cobj = stm[1];
            String qid = stm[2];
            String cid = stm[3];
            String stmt = SecuritySqlBuilder.buildDropSql(this.profile, role, "GO", qobj, cobj, true, false);
            this.useSelectedDatabase();
            boolean ok = SqlBatchRunner.runStatements(this.frame, this.profile, this._conn, roleIsAppRole, stmt);
            if(!ok) {
               return;
            }

            this.removeServerRoleNode();
         }
      }

   }

   /**
    * Re-reads the role from the selected database before confirming; if it can no longer be found
    * the method returns silently. The members are then attached to the fresh copy, and the
    * confirmation text calls it a group.
    */
   private void dropRole() {
      SecurityNode item = this.getSelectedNode();
      RoleItem role = null;
      if(this.getSelectedDatabaseName() == null) {
         DialogUtils.showMessageWithTitle(this.frame, UiStrings.DATABASE_REQUIRED_DROP_GROUP_MESSAGE, UiStrings.ROLE_DROP_LABEL, JOptionPane.WARNING_MESSAGE);
      } else {
         if(item != null && item.isRole() && !item.isGroup()) {
            role = (RoleItem)item.getTarget();
         }

         if(role == null) {
            DialogUtils.showMessageWithTitle(this.frame, UiStrings.SELECT_GROUP_DROP_MESSAGE, UiStrings.ROLE_DROP_LABEL, JOptionPane.WARNING_MESSAGE);
         } else {
            String roleName = role.name;
            boolean roleIsAppRole = true;
            RoleItem newRole = PrincipalQuery.findPrincipalFiltered(this.profile, this._conn, this.getSelectedDatabaseName(), null, roleName, true);
            if(newRole == null) {
               return;
            }

            ArrayList memberList = RoleMemberQuery2.loadRoleMembers(this.profile, this._conn, this.getSelectedDatabaseName(), roleName);
            newRole.setMembers(memberList);
            int answer = DialogUtils.showOptionDialog(this.frame, Messages.getFormatted("dbaTools.msgConfirmDropGroup", "Are you sure you want to DROP the Group {0}?", roleName), UiStrings.ROLE_DROP_LABEL, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            if(answer == JOptionPane.YES_OPTION) {
               String[] stm = SqlStatementUtil.quoteMarkers(this.profile);
               String qobj = stm[0];
               String cobj = stm[1];
               String qid = stm[2];
               String cid = stm[3];
               String stmt = RoleSqlBuilder.buildDropRoleScript(this.profile, newRole, "GO", qobj, cobj, true, false);
               // A failed database switch ends the drop before anything runs.
               if(!this.useSelectedDatabase()) {
                  return;
               }
               boolean ok = SqlBatchRunner.runStatements(this.frame, this.profile, this._conn, roleIsAppRole, stmt);
               if(!ok) {
                  return;
               }

               this.removeDatabaseRoleNode();
            }
         }

      }
   }

   /**
    * Re-reads the server role by name before opening the alter dialog, and after a save replaces
    * the node so the tree shows the new state.
    */
   private void alterServerRole() {
      SecurityNode item = this.getSelectedNode();
      if(item == null || !item.isServerRole() || item.isGroup()) {
         DialogUtils.showMessageWithTitle(this.frame, UiStrings.SELECT_SERVER_ROLE_EDIT_MESSAGE, UiStrings.GROUP_EDIT_LABEL, JOptionPane.WARNING_MESSAGE);
      } else {
         ServerRole origRole = (ServerRole)item.getTarget();
         ServerRole newRole = DbPrincipalQuery.findPrincipal(this.profile, this._conn, origRole._name);
         SybaseServerRoleDialog dialog = new SybaseServerRoleDialog(this.frame, this.profile, this._conn, newRole, CommonSchemaDialog.MODE_ALTER);
         dialog.setVisible(true);
         if(dialog.hasBeenSaved()) {
            this.replaceServerRole();
         }
      }

   }

   /**
    * Database required first, then a non-group role; this lookup uses findPrincipal, whereas the
    * add and drop paths use findPrincipalFiltered.
    */
   private void alterRole() {
      SecurityNode item = this.getSelectedNode();
      if(this.getSelectedDatabaseName() == null) {
         DialogUtils.showMessageWithTitle(this.frame, UiStrings.DATABASE_REQUIRED_EDIT_ROLE_MESSAGE, UiStrings.ROLE_EDIT_LABEL, JOptionPane.WARNING_MESSAGE);
      } else if(item != null && item.isRole() && !item.isGroup()) {
         RoleItem origRole = (RoleItem)item.getTarget();
         RoleItem newRole = PrincipalQuery.findPrincipal(this.profile, this._conn, this.getSelectedDatabaseName(), null, origRole.name);
         SybaseRoleDialog dialog = new SybaseRoleDialog(this.frame, this.profile, this._conn, this.getSelectedDatabaseName(), newRole, CommonSchemaDialog.MODE_ALTER);
         dialog.setVisible(true);
         if(dialog.hasBeenSaved()) {
            this.replaceDatabaseRole();
         }
      } else {
         DialogUtils.showMessageWithTitle(this.frame, UiStrings.SELECT_GROUP_EDIT_MESSAGE, UiStrings.ROLE_EDIT_LABEL, JOptionPane.WARNING_MESSAGE);
      }

   }

   /**
    * Read-only view of a re-fetched server role; a missing or wrong selection shows a warning.
    */
   private void viewServerRole() {
      SecurityNode item = this.getSelectedNode();
      if(item != null && item.isServerRole() && !item.isGroup()) {
         ServerRole origRole = (ServerRole)item.getTarget();
         ServerRole newRole = DbPrincipalQuery.findPrincipal(this.profile, this._conn, origRole._name);
         SybaseServerRoleDialog dialog = new SybaseServerRoleDialog(this.frame, this.profile, this._conn, newRole, CommonSchemaDialog.MODE_PROPERTIES);
         dialog.setVisible(true);
      } else {
         DialogUtils.showMessageWithTitle(this.frame, UiStrings.SELECT_SERVER_ROLE_VIEW_MESSAGE, UiStrings.SERVER_ROLE_VIEW_LABEL, JOptionPane.WARNING_MESSAGE);
      }

   }

   /**
    * Database-role counterpart of viewServerRole, requiring a selected database first.
    */
   private void viewRole() {
      SecurityNode item = this.getSelectedNode();
      if(this.getSelectedDatabaseName() == null) {
         DialogUtils.showMessageWithTitle(this.frame, UiStrings.DATABASE_REQUIRED_VIEW_ROLE_MESSAGE, UiStrings.ROLE_PROPERTIES_LABEL, JOptionPane.WARNING_MESSAGE);
      } else if(item != null && item.isRole() && !item.isGroup()) {
         RoleItem origRole = (RoleItem)item.getTarget();
         RoleItem newRole = PrincipalQuery.findPrincipal(this.profile, this._conn, this.getSelectedDatabaseName(), null, origRole.name);
         SybaseRoleDialog dialog = new SybaseRoleDialog(this.frame, this.profile, this._conn, this.getSelectedDatabaseName(), newRole, CommonSchemaDialog.MODE_PROPERTIES);
         dialog.setVisible(true);
      } else {
         DialogUtils.showMessageWithTitle(this.frame, UiStrings.SELECT_GROUP_VIEW_MESSAGE, UiStrings.ROLE_PROPERTIES_LABEL, JOptionPane.WARNING_MESSAGE);
      }

   }

   /**
    * Lazy accessor: creates the bar on first use and returns the same instance after.
    */
   private ButtonToolBar getToolBar() {
      if(this.toolBar == null) {
         this.toolBar = new ButtonToolBar();
      }

      return this.toolBar;
   }

   /**
    * Package-private and lazy, so the listener classes and this panel share one combo.
    */
   final JComboBox getRoleComboBox() {
      if(this.roleComboBox == null) {
         this.roleComboBox = new JComboBox();
      }

      return this.roleComboBox;
   }

   /**
    * Runs first in init, before initComponents adds this panel's tabs or builds the tree filters.
    */
   private void addTabListeners() {
      this.refreshToolBar();
      this.tabs.addChangeListener(new ChangePanelChangeForwarder(this));
   }

   /**
    * Rebuilds the toolbar from nothing on each call: clear, common buttons and database combo,
    * then the selected tab's buttons and its filter field. ROLE_TAB gets its filter only, no
    * buttons. revalidate and repaint are needed because components change after the bar was laid
    * out.
    */
   final void refreshToolBar() {
      int row = this.tabs.getSelectedIndex();
      this.getToolBar().removeAll();
      this.buildCommonToolBar();
      if(row == TREE_TAB) {
         this.buildServerToolBar();
         this.addFilterToolbar(this.serverFilter, this.toolBar);
      } else if(row == LOGIN_TAB) {
         this.buildLoginToolBar();
         this.addFilterToolbar(this.loginFilter, this.getToolBar());
      } else if(row == SERVER_ROLE_TAB) {
         this.buildServerRoleToolBar();
         this.addFilterToolbar(this.serverRoleFilter, this.getToolBar());
      } else if(row == DATABASE_TREE_TAB) {
         this.buildDatabaseToolBar();
         this.addFilterToolbar(this.databaseFilter, this.toolBar);
      } else if(row == USER_TAB) {
         this.buildUserToolBar();
         this.addFilterToolbar(this.userFilter, this.getToolBar());
      } else if(row == GROUP_TAB) {
         this.buildRoleToolBar();
         this.addFilterToolbar(this.groupFilter, this.getToolBar());
      } else if(row == ROLE_TAB) {
         this.addFilterToolbar(this.roleFilter, this.getToolBar());
      }

      this.toolBar.revalidate();
      this.toolBar.repaint();
   }

   /**
    * The combo goes into a new FlowPanel on every rebuild; a Swing component has one parent, so
    * adding it moves it out of the previous panel. Its preferred size is fixed at 180 by 22
    * pixels.
    */
   private ButtonToolBar buildCommonToolBar() {
      ButtonToolBar toolBar = this.getToolBar();
      toolBar.add(this.getRefreshButton());
      toolBar.add(this.getReconnectButton());
      toolBar.add(this.getCopyHeaderButton());
      toolBar.addSeparator();
      FlowPanel labelPanel = new FlowPanel();
      labelPanel.add(new JLabel(UiStrings.DATABASE_LABEL));
      labelPanel.add(this.getRoleComboBox());
      this.roleComboBox.setPreferredSize(new Dimension(180, 22));
      toolBar.add(labelPanel);
      return toolBar;
   }

   /**
    * Database tree tab: expand and collapse, the four user commands and the four role commands.
    */
   private ButtonToolBar buildDatabaseToolBar() {
      ButtonToolBar toolBar = this.getToolBar();
      toolBar.addSeparator();
      toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_TREE_EXPAND"), "EXPAND_ALL", this, UiStrings.ACTION_EXPAND));
      toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_TREE_COLLAPSE"), "COLLAPSE_ALL", this, UiStrings.ACTION_COLLAPSE));
      toolBar.addSeparator();
      toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_USER_NEW"), "CREATE_USER", this, UiStrings.USER_NEW_LABEL));
      toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_USER_EDIT"), "ALTER_USER", this, UiStrings.USER_EDIT_LABEL));
      toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_USER_DROP"), "DROP_USER", this, UiStrings.USER_DROP_LABEL));
      toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_USER_PROPERTIES"), "VIEW_USER", this, UiStrings.USER_PROPERTIES_LABEL));
      toolBar.addSeparator();
      toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_ROLE_NEW"), "CREATE_ROLE", this, UiStrings.ROLE_NEW_LABEL));
      toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_ROLE_EDIT"), "ALTER_ROLE", this, UiStrings.ROLE_EDIT_LABEL));
      toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_ROLE_DROP"), "DROP_ROLE", this, UiStrings.ROLE_DROP_LABEL));
      toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_ROLE_PROPERTIES"), "VIEW_ROLE", this, UiStrings.ROLE_PROPERTIES_LABEL));
      return toolBar;
   }

   /**
    * The users tab gets only the four user commands.
    */
   private ButtonToolBar buildUserToolBar() {
      ButtonToolBar toolBar = this.getToolBar();
      toolBar.addSeparator();
      toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_USER_NEW"), "CREATE_USER", this, UiStrings.USER_NEW_LABEL));
      toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_USER_EDIT"), "ALTER_USER", this, UiStrings.USER_EDIT_LABEL));
      toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_USER_DROP"), "DROP_USER", this, UiStrings.USER_DROP_LABEL));
      toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_USER_PROPERTIES"), "VIEW_USER", this, UiStrings.USER_PROPERTIES_LABEL));
      return toolBar;
   }

   /**
    * Shown on GROUP_TAB: the role commands with group labels, and a properties button labelled
    * with the user properties text.
    */
   private ButtonToolBar buildRoleToolBar() {
      ButtonToolBar toolBar = this.getToolBar();
      toolBar.addSeparator();
      toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_ROLE_NEW"), "CREATE_ROLE", this, UiStrings.GROUP_NEW_LABEL));
      toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_ROLE_EDIT"), "ALTER_ROLE", this, UiStrings.GROUP_EDIT_LABEL));
      toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_ROLE_DROP"), "DROP_ROLE", this, UiStrings.GROUP_DROP_LABEL));
      toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_ROLE_PROPERTIES"), "VIEW_ROLE", this, UiStrings.USER_PROPERTIES_LABEL));
      return toolBar;
   }

   /**
    * Server tree tab: expand, collapse, four login commands, then edit and properties for server
    * roles; there is no create or drop for server roles.
    */
   private ButtonToolBar buildServerToolBar() {
      ButtonToolBar toolBar = this.getToolBar();
      toolBar.addSeparator();
      toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_TREE_EXPAND"), "EXPAND_ALL", this, UiStrings.ACTION_EXPAND));
      toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_TREE_COLLAPSE"), "COLLAPSE_ALL", this, UiStrings.ACTION_COLLAPSE));
      toolBar.addSeparator();
      toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_LOGIN_NEW"), "CREATE_SERVER_USER", this, UiStrings.LOGIN_NEW_LABEL));
      toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_LOGIN_EDIT"), "ALTER_SERVER_USER", this, UiStrings.LOGIN_EDIT_LABEL));
      toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_LOGIN_DROP"), "DROP_SERVER_USER", this, UiStrings.LOGIN_DROP_LABEL));
      toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_LOGIN_PROPERTIES"), "VIEW_SERVER_USER", this, UiStrings.LOGIN_PROPERTIES_LABEL));
      toolBar.addSeparator();
      toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_SERVERROLE_EDIT"), "ALTER_SERVER_ROLE", this, UiStrings.SERVER_ROLE_EDIT_LABEL));
      toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_SERVERROLE_PROPERTIES"), "VIEW_SERVER_ROLE", this, UiStrings.SERVER_ROLE_PROPERTIES_LABEL));
      return toolBar;
   }

   private ButtonToolBar buildServerRoleToolBar() {
      ButtonToolBar toolBar = this.getToolBar();
      toolBar.addSeparator();
      toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_SERVERROLE_EDIT"), "ALTER_SERVER_ROLE", this, UiStrings.SERVER_ROLE_EDIT_LABEL));
      toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_SERVERROLE_PROPERTIES"), "VIEW_SERVER_ROLE", this, UiStrings.SERVER_ROLE_PROPERTIES_LABEL));
      return toolBar;
   }

   private ButtonToolBar buildLoginToolBar() {
      ButtonToolBar toolBar = this.getToolBar();
      toolBar.addSeparator();
      toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_LOGIN_NEW"), "CREATE_SERVER_USER", this, UiStrings.LOGIN_NEW_LABEL));
      toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_LOGIN_EDIT"), "ALTER_SERVER_USER", this, UiStrings.LOGIN_EDIT_LABEL));
      toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_LOGIN_DROP"), "DROP_SERVER_USER", this, UiStrings.LOGIN_DROP_LABEL));
      toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_LOGIN_PROPERTIES"), "VIEW_SERVER_USER", this, UiStrings.LOGIN_PROPERTIES_LABEL));
      return toolBar;
   }

   @Override
   public String getDisplayName() {
      return UiStrings.TITLE;
   }

   @Override
   public Icon getIcon() {
      return EditorResources.getIcon("TAB_DBA_SECURITY");
   }

   /**
    * Empty; the reload path in this class is focusRow with row 0.
    */
   @Override
   public void refresh() {
   }

   /**
    * Ignores the passed properties; column state comes from SettingsStore through loadProperties.
    */
   @Override
   public void setProperties(Properties p) {
   }

   /**
    * Fixed order: server tree, logins, server roles, database tree, users, group table, role
    * table; the two tree entries stay null until their trees are built.
    */
   private SettingsBinding[] getTableLikeObjects() {
      return new SettingsBinding[]{this.serverProperties, this.loginProperties, this.serverRoleProperties, this.databaseProperties, this.userProperties, this.groupProperties, this.roleProperties};
   }

   /**
    * Passes the shared settings to each binding's saveProperties, skipping null entries; init
    * calls it before and after the trees exist.
    */
   private void loadProperties() {
      Properties p = SettingsStore.getProperties();
      SettingsBinding[] tlos = this.getTableLikeObjects();

      for(SettingsBinding tlo : tlos) {
         if(tlo != null) {
            tlo.saveProperties(p);
         }
      }

   }

   /**
    * Mirror of loadProperties calling each binding's loadProperties; queryState calls it on close,
    * before the connection is closed.
    */
   private void saveProperties() {
      Properties p = SettingsStore.getProperties();
      SettingsBinding[] tlos = this.getTableLikeObjects();

      for(SettingsBinding tlo : tlos) {
         if(tlo != null) {
            tlo.loadProperties(p);
         }
      }

   }

}
