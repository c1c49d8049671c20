/*
 * Builds a three-tab panel for the users and roles of the connected database: a tree with a detail
 * card beside it, a users table and a roles table. focusRow(TAB_TREE) loads users and roles
 * through UserListLoader and DbPrincipalQuery into SecurityNode objects under one root with two
 * group nodes. It then rebuilds the tree view and fills both tables from sorted copies of the
 * group children. Toolbar buttons, popup menu items and key bindings all send action commands to
 * actionPerformed, which dispatches to the create, alter, drop and view operations. Those
 * operations open dialogs or run DROP SQL, then change the tree and tables in place instead of
 * reloading everything. init must run models, then tables, then components, because each step
 * reads fields the step before it sets.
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
import javax.swing.JComponent;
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
* DB2 Database Security Manager
*
* This dialog will display the security hierarchy for the 
* currently connected database.
**/
@SuppressWarnings({"serial","unchecked"})
public class SecurityManagerPanel extends AdminToolDialog 
{	//-------------------------------------------------------------------------------------------
  // These indices follow the order in which initComponents adds the tabs (tree, users, roles), and
  // they are compared with tabs.getSelectedIndex() throughout the class, so both must change
  // together.
  public static final int TAB_TREE   = 0;
	public static final int TAB_USERS  = 1;
	public static final int TAB_ROLES  = 2;
	//-------------------------------------------------------------------------------------------
	private static TableSpec2[] EMPTY_NODES = new TableSpec2[0];
	//-------------------------------------------------------------------------------------------
	private static final String EXPAND_ALL_ACTION     = "EXPAND_ALL";
	// Action command strings shared by the menu items, the toolbar buttons and actionPerformed.
	// Dispatch compares them with equals, so each constant must be passed unchanged wherever a
	// component is wired to this panel.
	private static final String COLLAPSE_ALL_ACTION   = "COLLAPSE_ALL";
	private static final String CREATE_USER_ACTION   = "CREATE_USER";
	private static final String ALTER_USER_ACTION    = "ALTER_USER";
	private static final String DROP_USER_ACTION     = "DROP_USER";
	private static final String VIEW_USER_ACTION     = "VIEW_USER";
	private static final String CREATE_ROLE_ACTION   = "CREATE_ROLE";
	private static final String ALTER_ROLE_ACTION    = "ALTER_ROLE";
	private static final String DROP_ROLE_ACTION     = "DROP_ROLE";
	private static final String VIEW_ROLE_ACTION     = "VIEW_ROLE";
	//-------------------------------------------------------------------------------------------
	private static final String[] TAB_CARD_NAMES = { "Empty", "User", "Role" };	
	//-------------------------------------------------------------------------------------------
	TreeGrid treeTable;
	// Built once by the first refreshTree call; later calls only point it at rootNode again.
	private NodeTreeTableModel treeModel;
	private ResultScrollPane treeView;
	// Table model the tree table actually displays, taken from filterModel, which wraps treeModel.
	private FilterableTableModel displayModel = null;
	private FilterableTableField filterModel;
	private SettingsBinding treeState;
	//-----------------------------------
	private NodeTree rootNode;
	private JPanel treePanel;
	//-----------------------------------
	private IndexedValueProvider userModel;
	private JTable userTable;
	private DataTablePanel userScrollPane;
	private FilterableTableField userTableState;
	private SettingsBinding userTableHandler;
	//-----------------------------------
	private RoleTableModel roleModel;
	private JTable roleTable;
	private DataTablePanel roleScrollPane;
	private FilterableTableField roleTableState;
	private SettingsBinding roleTableHandler;
	//-----------------------------------
	private CardLayout cardLayout;
	private JPanel cardPanel;
	//----------------------------------
	private PrivilegesTabPanel userDetailPanel;
	private SchemaPropertiesPanel roleDetailPanel;
	//-----------------------------------
	WrappingPopupMenu treeMenu;
	WrappingPopupMenu roleMenu;
	//-----------------------------------
	private ButtonToolBar toolBar = getToolBar();
	
	// Holds "USER:" or "ROLE:" plus the object name of the detail last loaded. It starts empty, so
	// the first user or role selected always loads its detail panel.
	private String lastSelectionKey = "";
	//-----------------------------------
	public SecurityManagerPanel(ConnectionProfile profile) 
	{	super(profile);    
	}
  //-----------------------------------
  public SecurityManagerPanel(ConnectionProfile profile, Connection conn)
  {	super(profile, conn);
  }
	//-----------------------------------
  public SecurityManagerPanel(ConnectionProfile profile, Connection conn, boolean verbose)
  { super(profile, conn, verbose);
  }
  /**
   *  Creates the model of the users table; subclasses may override it.
   */
  public IndexedValueProvider createUserModel()
  {	return new Db2UserNameColumn(null);
  }
	//-------------------------------------------------------------------------------------------
	@Override
	public void init() 
	{	initTabListeners();
		
		// Models come first because initTables builds its table panels from them. Tables come
		// before initComponents, which sets renderers and popup menus on userTable, userScrollPane
		// and roleScrollPane. loadState skips null handlers, so the first call covers only the two
		// table handlers. The second call, after initComponents, also reaches treeState and the
		// detail panels.
		initModels();
		initTables();
		loadState();
		
		initComponents();
		loadState();
		
		refreshAll();
	}

	// The user model comes from the overridable createUserModel, so a subclass can supply its own;
	// the role model is always a RoleTableModel.
	protected void initModels()
	{ userModel = createUserModel();
	  roleModel = new RoleTableModel(null);
	}
	
	protected void initTables()
	{ 
	  //-----------------------------------------------------------------------------------
		userScrollPane = DataTablePanel.create(userModel, true, userModel.getColumnModel());
		userTable = userScrollPane.getMainTable();
		userTableState = userScrollPane.getModelBundle();
		bindQuickFilter(userTable, userTableState);
		// Column header state is kept under a fixed settings key per table; changing the key stops
		// earlier saved layouts from being found.
		userTableHandler = new ColumnHeaderState("dbatools.db2.security.table.user", userScrollPane);
		//-----------------------------------------------------------------------------------
		roleScrollPane = DataTablePanel.create(roleModel, true, roleModel.getColumnModel());
		roleTable = roleScrollPane.getMainTable();
		roleTableState = roleScrollPane.getModelBundle();
		bindQuickFilter(roleTable, roleTableState);
		roleTableHandler = new ColumnHeaderState("dbatools.db2.security.table.role", roleScrollPane);
		
	}
	// Returns the same zero-length array on every call rather than a new one.
	public static TableSpec2[] getEmptyNodes()
	{	return EMPTY_NODES;
	}
	//-------------------------------------------------------------------------------------------
	@Override
	public int queryState(boolean loadHistory, boolean copyFilterToStore, boolean copyHistoryToStore) 
	{	super.queryState(loadHistory, copyFilterToStore, copyHistoryToStore);
		// State is written before the connection closes. The result of super is not used; this
		// method always returns CLOSE.
		saveState();
		closeConnection();
		return CLOSE;
	}
	//-------------------------------------------------------------------------------------------
	private void initComponents() 
	{
	  //----------------------------------------------------------
		rootNode = new NodeTree();
		treePanel = new JPanel(new BorderLayout());
		toolBar = new ButtonToolBar();
		cardLayout = new CardLayout();
		cardPanel = new JPanel(cardLayout);
		//---------------------------------------------------------
		this.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("F5"), "refresh");
		// The bindings use WHEN_ANCESTOR_OF_FOCUSED_COMPONENT, so they fire while focus is on any
		// component inside this panel, not only on the panel itself.
		this.getActionMap().put("refresh", new RefreshAllAction(this));
		
		// Ctrl plus the equals key and Ctrl plus the minus key are bound with onKeyRelease set to
		// false, so they act on key press.
		this.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_EQUALS, InputEvent.CTRL_MASK, false), "expand");
		this.getActionMap().put("expand", new RunCommandAction(this));
		
		this.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_MINUS, InputEvent.CTRL_MASK, false), "collapse");
		this.getActionMap().put("collapse", new CollapseTreeAction(this));
		
	  // Only the users table gets the date and time renderers; the roles table keeps its defaults.
	  userTable.setDefaultRenderer(Date.class, DateTimeCellRenderer.DEFAULT);
		userTable.setDefaultRenderer(Time.class, DateTimeCellRenderer.DEFAULT);
		userTable.setDefaultRenderer(Timestamp.class, DateTimeCellRenderer.DEFAULT);
		//-------------------------------------------------------------
		rootNode.setRoot(new SecurityNode(Integer.valueOf(-1), null, SecurityNode.TYPE_LOGIN, SecurityNode.TYPE_USER, new ServerUser("Users and Roles")));
		// createMenus must run before the addPopupMenu calls below, which would otherwise receive
		// null menus. Because treeTable is still null here, refreshTree takes its first-time path
		// and builds treeModel, treeTable and treeView.
		createMenus();
		refreshTree();
		// The menu holding the user items goes on the users table, and the role items go on the
		// roles table.
		userScrollPane.addPopupMenu(treeMenu);
		roleScrollPane.addPopupMenu(roleMenu);
		
		userScrollPane.getViewport().setBackground(Color.WHITE);
		roleScrollPane.getViewport().setBackground(Color.WHITE);
		
		// Both detail panels share the frame, profile and connection of this panel, so they work
		// through the same database session.
		userDetailPanel = new PrivilegesTabPanel(frame, profile, _conn);
		roleDetailPanel = new SchemaPropertiesPanel(frame, profile, _conn);
		JScrollPane s = new JScrollPane(userDetailPanel);
		JScrollPane r = new JScrollPane(roleDetailPanel);

		// Card 0 is an empty placeholder, shown when nothing is selected or a group node is
		// selected. Cards 1 and 2 hold the user and role detail panels. The order must match the
		// indices used in updateDetailCard.
		cardPanel.add(TAB_CARD_NAMES[0], new JPanel());
		cardPanel.add(TAB_CARD_NAMES[1], s);
		cardPanel.add(TAB_CARD_NAMES[2], r);
		cardLayout.show(cardPanel, TAB_CARD_NAMES[0]);
		// tree view panel
		JSplitPane treeTabPanel = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, treePanel, cardPanel);
		// The tree takes the left 400 pixels and the detail card fills the rest.
		treeTabPanel.setDividerLocation(400);
		
		// The order of these addTab calls defines TAB_TREE, TAB_USERS and TAB_ROLES.
		tabs.addTab(DialogTexts.treeTabTitle, EditorResources.getIcon("TAB_TREE"), treeTabPanel);			
		tabs.addTab(DialogTexts.usersTabTitle, EditorResources.getIcon("TAB_USERS"), userScrollPane);
		tabs.addTab(DialogTexts.rolesTabTitle, EditorResources.getIcon("TAB_ROLES"), roleScrollPane);
		this.setLayout(new BorderLayout());
		// getToolBar returns the existing toolBar field here; it only creates one when the field
		// is null.
		this.add(getToolBar(), BorderLayout.NORTH);
		this.add(tabs, BorderLayout.CENTER);
	}
	
  //-----------------------------------------------------------------------------------------------
	@Override
	public void onRowsRefreshed()
	{	tabs.repaint();
	}

	// Adds no behaviour of its own; it only delegates to the superclass.
	@Override
	public void setBusy(boolean value) 
	{	super.setBusy(value);
	}
	
  //-----------------------------------------------------------------------------------------------
	private void refreshTree()
	{ //---------------------------------------------------------------------------------------------
		// Two paths: once treeTable exists, the existing model is pointed at rootNode and redrawn.
		// Otherwise the whole tree view is built from scratch.
		if (treeTable != null)
		{	//-----------------------------------------------------------------------
			// fireTableDataChanged after setSource makes the table re-read every row. expandAll
			// then reopens every node, because a full data change can leave rows collapsed.
			treeModel.setSource(rootNode);
			treeModel.fireTableDataChanged();
			treeTable.expandAll();
		}
		//------------------------------------------------------------------------------------------
		else
		{	//-----------------------------------------------------------
			// First-time path: clears the holder panel, then creates the root node, the models,
			// the table and the scroll view.
			treePanel.removeAll();
			//-----------------------------------------------------------
			SecurityNode root = new SecurityNode(Integer.valueOf(-1), null, SecurityNode.TYPE_LOGIN, SecurityNode.TYPE_USER, new ServerUser("Users and Roles"));
      // The root is registered with rootNode before setRoot, so it is known to rootNode's index as
      // well as being the tree's root.
      rootNode.register(root);
			
			rootNode.setRoot(root);
			treeModel = new NodeTreeTableModel(rootNode);
			// The filter layer wraps treeModel, and the table is built on the filter's display
			// model. Filtering therefore changes what is shown without touching treeModel.
			filterModel = ResultScrollPane.createTreeTableModel(treeModel);
			displayModel = filterModel.getDisplayTableModel();
			treeTable = new FilterableResultTable(profile, displayModel, false);
			Object expand = null;
			//--------------------------------------------------------------
			for (int i = 0; i < treeModel.getColumnCount(); i++)
			{	treeTable.getColumn(treeModel.getColumnName(i)).setPreferredWidth(treeModel.getColumnWidth(i));
			}
			//--------------------------------------------------------------
			treeTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			// Single selection keeps getSelectedNode down to one path. The listener is handed this
			// panel so that it can call back into it.
			treeTable.getSelectionModel().addListSelectionListener(new SecurityManagerPanelTreeTableSelectionListener(this));
			// treeView is the component placed in treePanel and returned by getRowCountInfo for
			// the tree tab.
			treeView  = new ProxyTableModel(this, displayModel);
			treeView.setTreeTableModel(filterModel);
			// The popup mouse adapter is attached both to treeTable and to the view's data table,
			// so right-clicks on either one reach this panel.
			treeTable.addMouseListener(new TablePopupMouseAdapter(this));
			treeView.getDataTable().addMouseListener(new TablePopupMouseAdapter(this));
			//--------------------------------------------------------------
			treeState = new TreeTableProperties("dbatools.db2.security.table.tree", treeView);
			treeState.saveProperties(SettingsStore.getProperties());
			treeTable.expandAll();
			//
			treePanel.add(treeView, BorderLayout.CENTER);
			// Repaints the tabs so the newly built tree view appears without waiting for another
			// event.
			tabs.repaint();
		}
		//---------------------------------------------------------------------------------------------	
	}
	//-------------------------------------------------------------------------
	private void createMenus()
	{
	  // treeMenu carries the user items and is attached to the users table; roleMenu carries the
	  // role items and is attached to the roles table.
	  roleMenu = new WrappingPopupMenu();
	  treeMenu = new WrappingPopupMenu();
	  AcceleratedMenuItem createUser, alterUser, dropUser, viewUser;
		AcceleratedMenuItem createRole, alterRole, dropRole, viewRole;
		//-----------------------------------------------------
		createUser = new AcceleratedMenuItem(ResourceStrings.menuDbaToolsCreateUser, EditorResources.getIcon("MENU_SCHEMA_USER_NEW") , this, CREATE_USER_ACTION);
		alterUser = new AcceleratedMenuItem(ResourceStrings.menuDbaToolsAlterUser, EditorResources.getIcon("MENU_SCHEMA_USER_EDIT") , this, ALTER_USER_ACTION);
		dropUser = new AcceleratedMenuItem(ResourceStrings.menuDbaToolsDropUser, EditorResources.getIcon("MENU_SCHEMA_USER_DROP") , this, DROP_USER_ACTION);
		viewUser = new AcceleratedMenuItem(ResourceStrings.menuDbaToolsViewUser, EditorResources.getIcon("MENU_SCHEMA_USER_PROPERTIES") , this, VIEW_USER_ACTION);
		
		// Menu order is create, alter, drop, then a separator, then view.
		treeMenu.add(createUser);
		treeMenu.add(alterUser);
		treeMenu.add(dropUser);

		treeMenu.addSeparator();

		treeMenu.add(viewUser);
		//-----------------------------------------------------
		createRole = new AcceleratedMenuItem(ResourceStrings.menuDbaToolsCreateRole, EditorResources.getIcon("MENU_SCHEMA_ROLE_NEW") , this, CREATE_ROLE_ACTION);
		alterRole = new AcceleratedMenuItem(ResourceStrings.menuDbaToolsAlterRole, EditorResources.getIcon("MENU_SCHEMA_ROLE_EDIT") , this, ALTER_ROLE_ACTION);
		dropRole = new AcceleratedMenuItem(ResourceStrings.menuDbaToolsDropRole, EditorResources.getIcon("MENU_SCHEMA_ROLE_DROP") , this, DROP_ROLE_ACTION);
		viewRole = new AcceleratedMenuItem(ResourceStrings.menuDbaToolsViewRole, EditorResources.getIcon("MENU_SCHEMA_ROLE_PROPERTIES") , this, VIEW_ROLE_ACTION);
		
		// Same layout as the user menu: create, alter, drop, a separator, then view.
		roleMenu.add(createRole);
		roleMenu.add(alterRole);
		roleMenu.add(dropRole);

		roleMenu.addSeparator();

		roleMenu.add(viewRole);
	}
  //-----------------------------------------------------------------------------------------------
	@Override
	public int countRows()
	{	return tabs.getTabCount();
	}
  //-----------------------------------------------------------------------------------------------
	@Override
	public void focusRow(int rowIndex, boolean setFocus)
	{ //-----------------------------------------------------------------------------------------
		// Only the tree tab index triggers a load; any other index leaves everything unchanged.
		// The one load fills the tree and both tables together.
		if (rowIndex == TAB_TREE)
		{	//-------------------------------------------------------------------------------------
			// The old nodes are cleared before a new root is built, so a repeated call does not
			// stack old and new entries.
			rootNode.clear();
			// The root uses id -1. Both groups below pass -1 as their parent id, which ties them
			// to this root.
			SecurityNode rootNode1 = new SecurityNode(Integer.valueOf(-1), null, SecurityNode.TYPE_LOGIN, SecurityNode.TYPE_USER, new ServerUser("Users and Roles"), true);
      rootNode.register(rootNode1);
      
			rootNode.setRoot(rootNode1);
			// Ids come from successive nextId calls: the two groups first, then each user, then
			// each role. If nextId counts up by one from 1, the user group gets 1, the role group
			// 2, and three users get 3, 4 and 5; roles then continue at 6.
			int userGroupId = rootNode.nextId();
  		int roleGroupId = rootNode.nextId();
			
			// The two group nodes get the extra true flag that the user and role leaf nodes below
			// do not get.
			SecurityNode userGroup = new SecurityNode(Integer.valueOf(userGroupId), Integer.valueOf(-1), SecurityNode.TYPE_LOGIN, SecurityNode.TYPE_USER, new ServerUser(DialogTexts.defaultUserName), true);
			SecurityNode roleGroup = new SecurityNode(Integer.valueOf(roleGroupId), Integer.valueOf(-1), SecurityNode.TYPE_SERVER_ROLE, SecurityNode.TYPE_APP_ROLE, new ServerRole(DialogTexts.defaultRoleName), true);
			rootNode1.add(userGroup);
			rootNode1.add(roleGroup);
			//-------------------------------------------------------------------------------------
			PerformanceTimer timer = new PerformanceTimer(verbose);
			timer.start();
			//-------------------------------------------------------------------------------------
			ArrayList<ServerUser> users = UserListLoader.listUsers(profile, _conn);
			timer.stop();
			timer.print("SecurityManager :: ExtractServerUser.getServerUsers()");
			//-------------------------------------------------------------------------------------
			if (users != null)
			{	int userId;
				for (ServerUser user : users)
				{	userId = rootNode.nextId();
					// Each user node records userGroupId as its parent id and keeps the ServerUser
					// as its target, which updateDetailCard and the user operations later read
					// back.
					userGroup.add(new SecurityNode(Integer.valueOf(userId), Integer.valueOf(userGroupId), SecurityNode.TYPE_LOGIN, SecurityNode.TYPE_USER, user));
				}
			}
			//-------------------------------------------------------------------------------------
			timer.start();
			// Roles load the same way; a null result leaves the role group empty.
			ArrayList<ServerRole> roles = DbPrincipalQuery.listAllPrincipals(profile, _conn);
			timer.stop();
			timer.print("SecurityManager :: ExtractServerRole.getServerRoles()");
			//-------------------------------------------------------------------------------------
			if (roles != null)
			{	int roleId;
				for (ServerRole role : roles)
				{	roleId = rootNode.nextId();
					roleGroup.add(new SecurityNode(Integer.valueOf(roleId), Integer.valueOf(roleGroupId), SecurityNode.TYPE_SERVER_ROLE, SecurityNode.TYPE_APP_ROLE, role));
				}	
			}
			//-------------------------------------------------------------------------------------
			rootNode.linkChildren();
			refreshTree();
			refreshUserTable();
			refreshRoleTable();
		}
		//-----------------------------------------------------------------------------------------
	}
  //-----------------------------------------------------------------------------------------------
	@Override
	public void onShow() 
	{	treeTable.expandAll();
	}
	
	// Collapses every row of the tree table.
	@Override
	public void collapseTree()
	{	treeTable.collapseAll();
	}
	//-------------------------------------------------------------------------------------------
	@Override
	public DataTablePanel getHeaderInfo()
	{ //-----------------------------------------------------------------------------------<off>-
		// The users and roles tabs return their table panels; the tree tab gets null.
		DataTablePanel value = null;
		switch (tabs.getSelectedIndex())
		{
	  	case TAB_USERS: value = userScrollPane; break;
	  	case TAB_ROLES: value = roleScrollPane; break;
	  	//------------------------------------------
		}
		//---------------------------------------------------------------------------------</off>-
		return value;
	}
  //-----------------------------------------------------------------------------------------------
	@Override
	public ResultScrollPane getRowCountInfo()
	{	ResultScrollPane value = null;
		// Only the tree tab supplies a row count source; the other tabs get null.
		switch (tabs.getSelectedIndex())
		{	case TAB_TREE:	value = treeView; break;
		}
		return value;
	}
	//---------------------------------------------------------------------------
	@Override
	public void actionPerformed(ActionEvent event)
	{	super.actionPerformed(event);
		// The superclass sees every event first. A command matching none of the constants below is
		// ignored here.
		String action = event.getActionCommand();
		//------------------------------------------------------------------------------------------
		if (action.equals(EXPAND_ALL_ACTION))
		{	treeTable.expandAll();
		}
		//------------------------------------------------------------------------------------------
		else if (action.equals(COLLAPSE_ALL_ACTION))
		{	treeTable.collapseAll();
		}
		//------------------------------------------------------------------------------------------
		else if (action.equals(CREATE_USER_ACTION))
    {	createUser();}
		//-------------------------------
    else if (action.equals(ALTER_USER_ACTION))
    {	alterUser();}
		//-------------------------------
    else if (action.equals(DROP_USER_ACTION))
    {	dropUser();}		
		//-------------------------------
    else if (action.equals(VIEW_USER_ACTION))
    {	viewUser();}
		//-------------------------------
    else if (action.equals(CREATE_ROLE_ACTION))
    {	createRole();}
		//-------------------------------
    else if (action.equals(ALTER_ROLE_ACTION))
    {	alterRole();}
		//-------------------------------
    else if (action.equals(DROP_ROLE_ACTION))
    {	dropRole();}		
		//-------------------------------
    else if (action.equals(VIEW_ROLE_ACTION))
    {	viewRole();}
 	  //------------------------------------------------------------------------------------------
	}
	//---------------------------------------------------------------------------
	public void expandAll(JTree tree, boolean expand) 
	{	//---------------------------------------------------------------------------
	  // The root is cast to SecurityNode, so this works only on a tree whose model holds
	  // SecurityNode objects.
	  SecurityNode root = (SecurityNode)tree.getModel().getRoot();
	  //---------------------------------------------------------------------------
	  expandAll(tree, new TreePath(root), expand);
	  //---------------------------------------------------------------------------
	}
	//---------------------------------------------------------------------------
	private void expandAll(JTree tree, TreePath parent, boolean expand) 
	{	SecurityNode node = (SecurityNode)parent.getLastPathComponent();
    // Children are walked depth first, each before its parent's own path is expanded or collapsed.
    // The root's own path is never expanded or collapsed.
    if (node.getChildren().size() >= 0) 
    {	java.util.List<SecurityNode> children = node.getChildren();
    	for (SecurityNode child : children)
    	{	TreePath path = parent.pathByAddingChild(child);
      	expandAll(tree, path, expand);
    	}
    }
    //-------------------------------------------------------------------------
    // Expansion or collapse must be done bottom-up
    if (node != (SecurityNode)tree.getModel().getRoot())
    {	if (expand) 
        tree.expandPath(parent);
      else 
        tree.collapsePath(parent);
    }
    //-------------------------------------------------------------------------
	}
	//---------------------------------------------------------------------------
	final void updateDetailCard()
	{	SecurityNode node = getSelectedNode();
		//-------------------------------------------------------------------------------
		if (node == null || node.isGroup())
		{	cardLayout.show(cardPanel, TAB_CARD_NAMES[0]);
			return;
		}
		// A group node or no selection shows the empty card and returns before either of these is
		// set.
		ServerUser u=null;
		ServerRole r=null;
		
		// The card switches before the reload check, so choosing the same user again still brings
		// the user card forward.
		if(node.isLogin())
		{	cardLayout.show(cardPanel, TAB_CARD_NAMES[1]);
			u = (ServerUser)node.getTarget();
			// Example: selecting user A sets the key to "USER:A" and loads it; selecting A again
			// returns here without reloading. A role also named A produces "ROLE:A", which
			// differs, so the prefix keeps users and roles of the same name apart.
			if (lastSelectionKey.equals("USER:" + u._name))
				return;

			lastSelectionKey = "USER:" + u._name;
			// Users load through loadObject and roles through populate; these are the only places
			// the detail panels receive data.
			userDetailPanel.loadObject(u);
		}
		else if(node.isServerRole())
		{	cardLayout.show(cardPanel, TAB_CARD_NAMES[2]);
			// The role branch follows the user branch: switch card, compare key, then reload only
			// on change.
			r = (ServerRole) node.getTarget();
			if (lastSelectionKey.equals("ROLE:" + r._name))
				return;
			
			lastSelectionKey = "ROLE:" + r._name;
			roleDetailPanel.populate(r);
		}
	}

	// Each tab resolves the selection from its own component. Any other tab index gives null.
	private SecurityNode getSelectedNode()
	{	SecurityNode node = null;
		int tabIndex = tabs.getSelectedIndex();
		
		if(tabIndex == TAB_TREE)
		{
			// A missing path (nothing selected) leaves node null.
			TreePath path = treeTable.getSelectedPath();
			if (path != null) 
				node = (SecurityNode) path.getLastPathComponent();			
		}
		else if(tabIndex == TAB_USERS)
		{	int row = userTable.getSelectedRow();
			// JTable reports -1 when no row is selected, so null is returned in that case.
			if (row > -1)
			{	int i = userScrollPane.getActualRowAt(row);
				node = (SecurityNode) userModel.getItem(i);
			}
		}
		else if(tabIndex == TAB_ROLES)
		{	int row = roleTable.getSelectedRow();
			if (row > -1)
			{ int i = roleScrollPane.getActualRowAt(row);
				node = (SecurityNode) roleModel.getItem(i);
			}					
		}
		return node;
	}
	
	final boolean isUserSelected()
	{	SecurityNode node = getSelectedNode();	
		// A null node counts as not selected, so callers need no null check.
		return node !=  null ? node.isLogin() : false;
	}

	final boolean isRoleSelected()
	{	SecurityNode node = getSelectedNode();	
		return node !=  null ? node.isServerRole() : false;
	}
	
	// Returns the first direct child of the model root with the given _type, or null if none
	// matches. The user and role groups use different types, so each lookup finds its own group.
	private SecurityNode findRootChild(int type)
	{	SecurityNode child;
		// The children list is raw and is cast per element, so every root child must be a
		// SecurityNode.
		for(ExpandableRow row : (List<ExpandableRow>) ((ExpandableRow)treeModel.getRoot()).getChildren())
		{	child = (SecurityNode) row;
			if (child._type == type)
				return child;
		}
		return null;
	}
	
	private SecurityNode getUserGroup()
	{	return findRootChild(SecurityNode.TYPE_LOGIN);
	}

	private SecurityNode getRoleGroup()
	{	return findRootChild(SecurityNode.TYPE_SERVER_ROLE);
	}
	
	/**
	 * Refresh the model associated with the user table
	 */
	private void refreshUserTable()
	{	List<SecurityNode> nodes = new ArrayList<SecurityNode>();
		// The group's children are copied into a new list before sorting, so the tree's own child
		// order stays unchanged. Without a group the table model is left as it was.
		SecurityNode row = getUserGroup();
		if (row != null )
		{	nodes.addAll(row.getChildren());
			Collections.sort(nodes, row.getComparator()); 
			userModel.setList(nodes);
			userModel.fireTableDataChanged();
		}
	}

	/**
	 * Refresh the model associated with the role table
	 */
	private void refreshRoleTable()
	{	List<SecurityNode> nodes = new ArrayList<SecurityNode>();
		SecurityNode row = getRoleGroup();
		
		if (row != null )
		{	nodes.addAll(row.getChildren());
			Collections.sort(nodes, row.getComparator()); 
			roleModel.setList(nodes);
			roleModel.fireTableDataChanged();
		}
	}
	/**
	 * add a node to the tree model
	 */
	private void addUserNode(String name)
	{	ServerUser user = UserListLoader.findUser(profile, _conn, name);
		SecurityNode group = getUserGroup();
		//--------------------------------------------------------------------------------------------------------------------
		SecurityNode userNode = new SecurityNode(Integer.valueOf(rootNode.nextId()), group.ownerId, SecurityNode.TYPE_LOGIN, SecurityNode.TYPE_USER, user);
		rootNode.register(userNode);
		
		// Unlike refreshUserTable, this sorts the group's own children in place, so the tree shows
		// the new user at its sorted position. row is that position inside the group.
		group.add(userNode);
			
		java.util.List<SecurityNode> nodes = group.getChildren();
		java.util.Collections.sort(nodes, group.getComparator());
		int row = nodes.indexOf(userNode);
		// The index is rebuilt after the sort, so it reflects the new child order.
		rootNode.rebuildIndex();
		//-------------------------------------------------------------------------------------------------------------------- 
		treeModel.fireTableRowsInserted(row, row);
		treeModel.refresh();
		// The inserted row is announced and then expanded. refreshUserTable then copies the
		// updated children into the users table.
		treeTable.expandRow(row, true);
		refreshUserTable();
	 }
	//--------------------------------------------------------------------------------------------------------------------
 /**
	* Replace the selected node of the user folder with a reloaded one
	*/
	private void removeUserNode()
	{	SecurityNode selected = getSelectedNode();
	  SecurityNode group = getUserGroup();	
		//-----------------------------------------------------------------------------------------------------------------
		int row = group.getChildren().indexOf(selected);
		// The deletion event uses the node's position before removal, so it is fired before the
		// child list changes.
		treeModel.fireTableRowsDeleted(row, row);
		
		group.getChildren().remove(selected);
		//------------------------------------------
		addUserNode(((ServerUser)selected.getTarget())._name);
		//------------------------------------------
		treeModel.refresh();
	}
	//--------------------------------------------------------------------------------------------------------------------
	private void removeUserFromTable()
	{	SecurityNode selected = getSelectedNode();
		SecurityNode group = getUserGroup();
		//----------------------------------------------------------------
		int row = group.getChildren().indexOf(selected);
		treeModel.fireTableRowsDeleted(row, row);	
		//----------------------------------------------------------------
		group.getChildren().remove(selected);
		// The users table is refilled from the group after the removal, so the dropped user
		// disappears from both views.
		refreshUserTable();
		treeModel.refresh();
	}
  //--------------------------------------------------------------------------------------------------------------------
  private void addRoleNode(String name)
  {	ServerRole role = DbPrincipalQuery.findPrincipal(profile, _conn, name);
		SecurityNode group = getRoleGroup();
		
		SecurityNode roleNode = new SecurityNode(Integer.valueOf(rootNode.nextId()), group.ownerId, SecurityNode.TYPE_SERVER_ROLE, SecurityNode.TYPE_APP_ROLE, role);
		rootNode.register(roleNode);
		
		group.add(roleNode);
			
		java.util.List<SecurityNode> nodes = group.getChildren();
		java.util.Collections.sort(nodes, group.getComparator());
		//-------------------------------------------------------------------------------------------------------------------- 
		int row = nodes.indexOf(roleNode);
		rootNode.rebuildIndex();

		treeModel.fireTableRowsInserted(row, row);
		treeModel.refresh();
		treeTable.expandRow(row, true);
		// Besides expanding the row by index, the new role node is also marked expanded by
		// reference.
		treeTable.setRowExpanded(roleNode, true);
		refreshRoleTable();
	}
	//--------------------------------------------------------------------------------------------------------------------
 /**
	* Replace the selected node of the role folder with a reloaded one
	*/
	private void removeRoleNode()
	{	SecurityNode selected = getSelectedNode();
		SecurityNode group = getRoleGroup();
		//-----------------------------------------------------------------------------------------------------------------
	  int row = group.getChildren().indexOf(selected);
		treeModel.fireTableRowsDeleted(row, row);
		
		group.getChildren().remove(selected);
		//------------------------------------------
		addRoleNode(((ServerRole)selected.getTarget())._name);
		//------------------------------------------
		treeModel.refresh();
	}
	//--------------------------------------------------------------------------------------------------------------------
	private void removeRoleFromTable()
	{	SecurityNode selected = getSelectedNode();
		SecurityNode group = getRoleGroup();
		//----------------------------------------------------------------
		int row = group.getChildren().indexOf(selected);
		treeModel.fireTableRowsDeleted(row, row);	
		//----------------------------------------------------------------
		group.getChildren().remove(selected);
		refreshRoleTable();
		treeModel.refresh();
	}
	
	//===========================================================================************
	// Operational Utilities //
	//===========================================================================************
	//-------------------------------------------------------------------------
	// User Operations //
	//-------------------------------------------------------------------------
	private void createUser() 
	{	//---------------------------------------------------------------------------------------
		// No user and MODE_CREATE open the dialog empty. hasBeenSaved is read once setVisible
		// returns.
		UserPrivilegesDialog dialog = new UserPrivilegesDialog(frame, profile, _conn, profile.getDatabase(), null, CommonSchemaDialog.MODE_CREATE);
		dialog.setVisible(true);
		// Only a saved dialog adds a node, loaded by the name the dialog reports.
		if (dialog.hasBeenSaved())
		{	addUserNode(dialog.getUserName());
		}
	}
	//-------------------------------------------------------------------------
	private void dropUser()
	{	ServerUser user = null;
		//-------------------------------------------------------------------------------------------
		SecurityNode entry = getSelectedNode();
		// The user group is also a login node, so the isGroup check keeps the folder itself from
		// being taken as a user.
		if(entry != null && entry.isLogin() && !entry.isGroup())
		{	user = (ServerUser)entry.getTarget();
		}
		//-------------------------------------------------------------------------------------------
		if(user == null)
		{	DialogUtils.showMessageWithTitle(frame, DialogTexts.dropUserNotSelectedMessage, DialogTexts.dropUserTitle, JOptionPane.WARNING_MESSAGE);
			return;
		}
		//-------------------------------------------------------------------------------------------
		String uname = user._name;
		// shouldRedo is passed to SqlBatchRunner unchanged.
		boolean shouldRedo = true; 
		// The message key has a default text; {0} is replaced by the user name.
		String text = Messages.getFormatted("dbaTools.msgDropUser", "Are you sure you want to DROP the User {0}?", uname);
		
		// Any answer other than Yes leaves both the database and the tree untouched.
		int action = DialogUtils.showOptionDialog(frame, text, DialogTexts.dropUserTitle, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
		
		if(action == JOptionPane.YES_OPTION)
		{	String qc[] = SqlStatementUtil.quoteMarkers(profile);
			
			// The quote markers come from the profile; only the first two are passed to the SQL
			// builder below.
			String lqc = qc[0];	// left quote char
			String rqc = qc[1];	// right quote char
			String lsc = qc[2];	// left strval char
			String rsc = qc[3];	// right strval char
			
			// The DROP statement is built from the ServerUser, with "\n\t" as its line separator.
			String sql = UserSqlBuilder.buildDrop(profile, user, "\n\t", lqc, rqc, true, false);
	
			// A false result returns before the tree changes, so the node stays when the statement
			// did not run.
			if (SqlBatchRunner.runStatements(frame, profile, _conn, shouldRedo, sql) == false)
			{	return;
			}
			
			// Runs only after the statement succeeded, and removes the node without reloading from
			// the database.
			removeUserFromTable();
			 
		}
		 
	}
	//-------------------------------------------------------------------------
	private void alterUser()
	{	ServerUser user = null;
		//-------------------------------------------------------------------------------------------
		SecurityNode entry = getSelectedNode();
		// Alter accepts only a user leaf node; anything else shows a warning and stops.
		if(entry != null && entry.isLogin() && !entry.isGroup())
		{	user = (ServerUser)entry.getTarget();
		}
		else
		{	DialogUtils.showMessageWithTitle(frame, DialogTexts.alterUserNotSelectedMessage, DialogTexts.alterUserTitle, JOptionPane.WARNING_MESSAGE);
			return;
		}
		//-------------------------------------------------------------------------------------------
		user = UserListLoader.findUser(profile, _conn, user._name);
		
		// The dialog gets the user as reloaded by name, not the object stored in the node.
		UserPrivilegesDialog dialog = new UserPrivilegesDialog(frame, profile, _conn, profile.getDatabase(), user, CommonSchemaDialog.MODE_ALTER);
		dialog.setVisible(true);
		// A saved alter swaps the selected node for a freshly loaded one.
		if (dialog.hasBeenSaved())
		{	removeUserNode();
		}
	}
	//-------------------------------------------------------------------------
	private void viewUser()
	{	ServerUser user = null;
		//-------------------------------------------------------------------------------------------
		SecurityNode entry = getSelectedNode();
		// Same selection guard as alterUser.
		if(entry != null && entry.isLogin() && !entry.isGroup())
		{	user = (ServerUser)entry.getTarget();
		}
		else
		{	DialogUtils.showMessageWithTitle(frame, DialogTexts.viewUserNotSelectedMessage, DialogTexts.viewUserTitle, JOptionPane.WARNING_MESSAGE);
			return;
		}
		//-------------------------------------------------------------------------------------------
		user = UserListLoader.findUser(profile, _conn, user._name);
		
		// Properties mode only displays the user; nothing in the tree changes afterwards.
		UserPrivilegesDialog dialog = new UserPrivilegesDialog(frame, profile, _conn, profile.getDatabase(), user, CommonSchemaDialog.MODE_PROPERTIES);
		dialog.setVisible(true);
	}
	//-------------------------------------------------------------------------
	// Role Operations //
	//-------------------------------------------------------------------------
	private void createRole()
	{	//---------------------------------------------------------------------------------------
		// Role creation mirrors createUser: a null role and MODE_CREATE, then a check of
		// hasBeenSaved.
		DB2RoleDialog dialog = new DB2RoleDialog(frame, profile, _conn, profile.getDatabase(), null, CommonSchemaDialog.MODE_CREATE);
		dialog.setVisible(true);
		
		if (dialog.hasBeenSaved())
			addRoleNode(dialog.getRoleName());
	
	}
	//-------------------------------------------------------------------------
	private void dropRole()
	{	ServerRole role = null;
		//-------------------------------------------------------------------------------------------
		SecurityNode entry = getSelectedNode();
		// The role group is also a server role node, so isGroup keeps the folder out.
		if (entry != null && entry.isServerRole() && !entry.isGroup())
		{	role = (ServerRole)entry.getTarget();
		}
	//-------------------------------------------------------------------------------------------
		if (role == null)
		{	DialogUtils.showMessageWithTitle(frame, DialogTexts.dropRoleNotSelectedMessage, DialogTexts.dropRoleTitle, JOptionPane.WARNING_MESSAGE);
			return;
		}
		//-------------------------------------------------------------------------------------------
		String uname = role._name;
		boolean shouldRedo = true; 
		// The message key has a default text; {0} is replaced by the role name.
		String text = Messages.getFormatted("dbaTools.msgConfirmDropRole", "Are you sure you want to DROP the Role {0}?", uname);
		
		int action = DialogUtils.showOptionDialog(frame, text, DialogTexts.dropRoleTitle, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
		
		// Only Yes builds and runs the DROP statement.
		if(action == JOptionPane.YES_OPTION)
		{	String qc[] = SqlStatementUtil.quoteMarkers(profile);
			String lqc = qc[0];	// left quote char
			String rqc = qc[1];	// right quote char
			String lsc = qc[2];	// left strval char
			String rsc = qc[3];	// right strval char
			
			// The role DROP comes from SecuritySqlBuilder, with the same separator and quote
			// markers as the user drop.
			String sql = SecuritySqlBuilder.buildDropSql(profile, role, "\n\t", lqc, rqc, true, false);
			
			// A false result returns before the node is removed.
			if (SqlBatchRunner.runStatements(frame, profile, _conn, shouldRedo, sql) == false)
			{	return;
			}

			// Removes the role node only after the DROP ran.
			removeRoleFromTable();
		}
	}
	//-------------------------------------------------------------------------
	private void alterRole()
	{	ServerRole role = null;
		//-------------------------------------------------------------------------------------------
		SecurityNode entry = getSelectedNode();
		// Alter accepts only a role leaf node and reloads it by name before opening the dialog.
		if(entry != null && entry.isServerRole() && !entry.isGroup())
		{	role = (ServerRole) entry.getTarget();
		}
		else
		{	DialogUtils.showMessageWithTitle(frame, DialogTexts.alterRoleNotSelectedMessage, DialogTexts.alterRoleTitle, JOptionPane.WARNING_MESSAGE);
			return;
		}
		//-------------------------------------------------------------------------------------------
		role = DbPrincipalQuery.findPrincipal(profile, _conn, role._name);
		//-------------------------------------------------------------------------------------------
		DB2RoleDialog dialog = new DB2RoleDialog(frame, profile, _conn, profile.getDatabase(), role, CommonSchemaDialog.MODE_ALTER);
		// The saved flag is checked once setVisible returns.
		dialog.setVisible(true);
		
		// A saved alter replaces the node through removeRoleNode.
		if (dialog.hasBeenSaved())
		{	removeRoleNode();
		}
	}
	//-------------------------------------------------------------------------
	private void viewRole()
	{	ServerRole role = null;
		//-------------------------------------------------------------------------------------------
		SecurityNode entry = getSelectedNode();
		// Same selection guard as alterRole.
		if(entry != null && entry.isServerRole() && !entry.isGroup())
		{	role = (ServerRole) entry.getTarget();
		}
		else
		{	DialogUtils.showMessageWithTitle(frame, DialogTexts.viewRoleNotSelectedMessage, DialogTexts.viewRoleTitle, JOptionPane.WARNING_MESSAGE);
			return;
		}
		//-------------------------------------------------------------------------------------------
		role = DbPrincipalQuery.findPrincipal(profile, _conn, role._name);
		//-------------------------------------------------------------------------------------------
		DB2RoleDialog dialog = new DB2RoleDialog(frame, profile, _conn, profile.getDatabase(), role, CommonSchemaDialog.MODE_PROPERTIES);
		// Properties mode only displays the role and leaves the tree unchanged.
		dialog.setVisible(true);
	}
	//-------------------------------------------------------------------------
	private ButtonToolBar getToolBar()
	{	if (toolBar == null)
		{	toolBar = new ButtonToolBar();
		}
		// The field initializer calls this while toolBar is still null, so the first call creates
		// the bar; later calls return it.
		return toolBar;
	}
	//-------------------------------------------------------------------------
	private void initTabListeners() 
	{	//-------------------------------------------------------------------------------------------
		// Builds the toolbar once for the tab selected at start, then rebuilds it on each tab
		// change through the listener.
		updateToolBar();
		//-------------------------------------------------------------------------------------------
		tabs.addChangeListener(new ForwardingChangeListener(this));
	}
	//-----------------------------------------------------------------------------------------------
	// This method updates the button toolbar each time the user selects a different tab.
	// Common buttons display on all tab views. Table-specific buttons 
	// will display based on the current tab selection.
	//-----------------------------------------------------------------------------------------------
	final void updateToolBar() 
	{	int i = tabs.getSelectedIndex();
		// The toolbar is cleared and rebuilt on each call, so buttons from the previous tab never
		// remain.
		getToolBar().removeAll();
		//-------------------------------------------------------------------------------------------
		addCommonButtons();
		//-------------------------------------------------------------------------------------------
		if(i == TAB_TREE)
		{	addTreeButtons();
		  // Each tab hooks its own filter state into the toolbar: filterModel for the tree, and
		  // each table panel's state for the users and roles tabs.
		  addFilterToolbar(this.filterModel, toolBar);
		}
		else if (i == TAB_USERS)
		{	addUserButtons();
			addFilterToolbar(userTableState, getToolBar());
		} 
		else if (i == TAB_ROLES)
		{	addRoleButtons();
		  addFilterToolbar(roleTableState, getToolBar());
		}
		//-------------------------------------------------------------------------------------------
		toolBar.revalidate();
		// revalidate then repaint makes the changed button set show right away.
		toolBar.repaint();
	  //-------------------------------------------------------------------------------------------
	}
	
	/**
	 * buttons to display on every tab in the component
	 */
	private void addCommonButtons()
	{	toolBar.add(getRefreshButton()); // refresh; reconnect; copy to clipboard
		// Refresh, reconnect and copy-header buttons appear first on every tab.
		toolBar.add(getReconnectButton());
		toolBar.add(getCopyHeaderButton());
	}
	
	/**
	 * Create the buttons associated with the tree table view
	 */
	private void addTreeButtons()
	{	//-------------------------
		// The tree tab shows expand and collapse plus both the user and role buttons, since it
		// holds both groups.
		toolBar.addSeparator(); //--
		//-------------------------
		toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_TREE_EXPAND") , EXPAND_ALL_ACTION, this, UiConstants.ACTION_EXPAND));
		toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_TREE_COLLAPSE"), COLLAPSE_ALL_ACTION, this, UiConstants.ACTION_COLLAPSE));
		//-----------------------------
		addUserButtons();
		addRoleButtons();
	}
	
	/**
	 * Create buttons associated with the users tab and the users node
	 */
	private void addUserButtons()
	{	//-----------------------------------------------------
		// Each group of buttons starts with a separator, so the tree tab shows three separated
		// groups after the common buttons.
		toolBar.addSeparator(); //----------------------------
		//-----------------------------------------------------
		toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_USER_NEW") , CREATE_USER_ACTION, this, DialogTexts.createUserTooltip));
		toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_USER_EDIT") , ALTER_USER_ACTION, this, DialogTexts.alterUserTitle));
		toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_USER_DROP") , DROP_USER_ACTION, this, DialogTexts.dropUserTitle));
		toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_USER_PROPERTIES"), VIEW_USER_ACTION, this, DialogTexts.viewUserTitle));
	}
	
	/**
	 * Create the panel buttons associated with the roles tab. 
	 */
	private void addRoleButtons()
	{	//-----------------------------------------------------
		toolBar.addSeparator(); //----------------------------
		//-----------------------------------------------------
		toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_ROLE_NEW") , CREATE_ROLE_ACTION, this, DialogTexts.createRoleTooltip));
		// On the toolbar, drop comes before alter for roles, while the role popup menu lists alter
		// before drop.
		toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_ROLE_DROP") , DROP_ROLE_ACTION, this, DialogTexts.dropRoleTitle));
		toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_ROLE_EDIT") , ALTER_ROLE_ACTION, this, DialogTexts.alterRoleTitle));
		toolBar.add(new ShortcutButton(EditorResources.getIcon("MENU_SCHEMA_ROLE_PROPERTIES"), VIEW_ROLE_ACTION, this, DialogTexts.viewRoleTitle));
	}
	
	//-------------------------------------------------------------------
	@Override
	public String getDisplayName() 
	{	return DialogTexts.titleKey;
	}
	//-----------------------------------
	@Override
	public Icon getIcon()		
	{ return EditorResources.getIcon("TAB_DBA_SECURITY");
	}
	//-----------------------------------------------------------------------------------------------
	@Override
	public void refresh()
	{
  }
	//-----------------------------------------------------------------------------------------------
	@Override
	public void setProperties(Properties props) {}
	//-----------------------------------------------------------------------------------------------
	private SettingsBinding[]getStateHandlers()
	{ return new SettingsBinding[] { treeState, userTableHandler, roleTableHandler };
	}
	//-----------------------------------------------------------------------------------------------
	private void loadState()
	{	Properties props = SettingsStore.getProperties();
		//-------------------------------------------------------------
		for(SettingsBinding peh : getStateHandlers())
		{	if (peh != null) peh.saveProperties(props);
		}
		//-------------------------------------
		if (userDetailPanel != null)
		{	userDetailPanel.loadSettings();
			roleDetailPanel.saveSettings();
		}
	}
	//-----------------------------------------------------------------------------------------------
	private void saveState()
	{	Properties props = SettingsStore.getProperties();
		//-------------------------------------------------------------
		for(SettingsBinding peh : getStateHandlers())
		{	if (peh != null) peh.loadProperties(props);
		}
		//-------------------------------------
		if (userDetailPanel != null)
		{	userDetailPanel.saveSettings();
			roleDetailPanel.restoreSettings();
		}
	}
	//-----------------------------------------------------------------------------------------------
}
