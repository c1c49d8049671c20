/*
 * Builds a two-tab dialog for a database role and turns the user's edits into a SQL script. The
 * constructor stores the role and database name, builds both tabs, fills the text fields, then
 * loads every user with its membership plus the database, schema and, when the version check
 * passes, tablespace privilege tables; each load gives its table model rows and the dialog's own
 * change map. prepareChanges commits open cell edits, and getChangeScript compares the loaded role
 * and the models' old and new pairs with the form. It returns a ScriptInfo holding either a
 * validation message, a no-change notice or the joined statements.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Dialog for creating, altering or viewing a role. The General tab holds the name, the user ID and
 * user membership, and the Database Access tab holds the database, tablespace and schema privilege
 * tables. Mode 1 creates a role, mode 2 alters only privileges and members, and mode 3 is view
 * only.
 */
public class PGRoleDialog extends CommonSchemaDialog
{
	/** Text for a new role. */
	private static final String NEW = 
		Messages.get("PGRoleDialog.newRoleName", "<NEW_ROLE_NAME>");
	
	/** Titles for the RoleDialog's tabs. */
	private static final String[] titles = {
		Messages.get("PGRoleDialog.tabGeneral","General"),
		Messages.get("PGRoleDialog.tabDatabaseAccess","Database Access") 
	};

	/**
	 * One panel and one icon per entry of titles, created in initComponents; the getTab methods
	 * index both arrays directly.
	 */
	private JPanel tabPanels[] = null;
	private Icon tabIcons[] = null;
	
	/** Role's name. */
	private JTextField name;
	
	
	/** Current userid */
	private JTextField userid;
	
	/** Role's user members */
	private ServerUserTableModel userMembersModel;
	/**
	 * The JTable taken from userMembersPane after it is created; prepareChanges ends its edits.
	 */
	private JTable userMembersTable;
	private DataTablePanel userMembersPane;
	
	
	/** The role to edit/view. */
	ServerRole role = null;

	private ServerRole roleCopy = null;
	
	
	/** model for Schemas table and panel */
	private ObjectPrivilegeTableModel schemaModel;
	private JTable schemaTable;
	private DataTablePanel schemaPane;

	/** model for Database table and panel */
	private ObjectPrivilegeTableModel databaseModel; 
	private JTable databaseTable;
	private DataTablePanel databasePane;
	
	/** model for Tablespace table and panel */
	private ObjectPrivilegeTableModel tablespaceModel;
	private JTable tablespaceTable;
	private DataTablePanel tablespacePane;
	

	/** 
	 * The following three hashmaps store the changes the user
	 * has made so far.  They are used by the ObjectPrivilegeTableModel 
	 */
	private HashMap schemaChanges = new HashMap();
	private HashMap databaseChanges = new HashMap();
	private HashMap tablespaceChanges = new HashMap();
	


	/**
	 * Copied from role._name in the constructor, after populateFields and before the loads; it is
	 * the name every privilege and membership query below filters on.
	 */
	protected String roleName = null;
	/**
	 * Passed unchanged to every privilege query, node and SQL builder. The constructor fixes it at
	 * 1 before any load.
	 */
	protected int privilegeMode;
	
	/** Name of the current database. */
	String _database;
	
	/**
	 * RoleDialog constructor.
	 * 
	 * @param frame
	 *            Owner frame.
	 * @param profile
	 *            Connection profile.
	 * @param connection
	 *            Connection the role belongs to.
	 * @param currentDB
	 *            Name of the current database.
	 * @param role
	 *            The role to edit/view.
	 * @param mode
	 *            Dialog mode.
	 */
	public PGRoleDialog(Frame frame, ConnectionProfile profile, Connection connection, final String currentDB,
			ServerRole role, int mode) 
	{
		// Fixed size of 525 by 500. The mode is kept by the base class and read back as this.mode
		// below.
		super(frame, Messages.get("PGRoleDialog.titleRole","Role"),525, 500, profile, connection, mode);

		
		
		// Both must be set before initComponents, which builds the schema label from _database.
		this.role = role;
		_database = currentDB; 

		// Create the Dialog GUI components.
		initComponents();
		
		// populate the values into the components.
		populateFields(this.role);
		
		// If we have a role, remember its name for loading its privileges
		if (role != null)
			roleName = role._name;
		// Set before the loads below, which hand it to the privilege queries and nodes.
		privilegeMode = 1;
		
		
		
		
		
		// load the members and privileges
		loadUsers();
		// The loads need the tables built by initComponents and read roleName. For a new role
		// roleName stays null, so only the object lists load, with no existing privileges or
		// members.
		loadSchemaPrivs();
		loadDatabasePrivs();
		
		// The same version check decides whether the tablespace panel is shown and whether its
		// changes are collected in getChangeScript, so all three must agree.
		if ( schemaObject.isPostgresVersion(4,ConnectionProfile.VERSION_8_0_D) )
			loadTablespacePrivs();

		
		// Enable or disable controls depending on the dialog mode
		if (this.mode == MODE_CREATE)
		{
			// new role
			name.setText(NEW);
		}
		else if (this.mode == MODE_PROPERTIES)
		{
			// view only
			lockForView();
		}
		else if (this.mode == MODE_ALTER)
		{
			// Only allow editing of privileges and members
			name.setEditable(false);
			// In alter mode these two fields keep the values populateFields put there, so
			// applyFields gives newRole the loaded name and user ID when buildAlterSql compares it
			// with role.
			userid.setEditable(false);
		}		

	}

	/**
	 * Creates the tab panels and lays out the dialog.
	 */
	@Override
	public void initComponents() 
	{
		// Create an empty panel for every tab.
		tabPanels = new JPanel[titles.length];
		// Both arrays have one slot per title. Only slots 0 and 1 are filled below, so a new title
		// needs an icon here too.
		tabIcons= new Icon[titles.length];
		// Every tab gets an empty panel first, because createGeneralTab and createPrivilegeTabs
		// add to tabPanels[0] and tabPanels[1] and need them to exist.
		for (int i = 0; i < tabPanels.length; i++) 
		{
			tabPanels[i] = new JPanel();
		}
		
		tabIcons[0] =EditorResources.getIcon("TAB_GENERAL");
		tabIcons[1] =EditorResources.getIcon("TAB_SECURITY");

		
		
		// ----- create the components for each tab -----
		createGeneralTab();
		// Both tab panels are filled before the base class initComponents runs.
		createPrivilegeTabs();
		super.initComponents();

		

		addWindowCloseHandler(name);
	}


	// Main components on each panel for this dialog
	
	/**************************
	 * creates the main tab, General, with the role info
	 *****************************/
	public void createGeneralTab()
	{
		
		// ####
		// #### Name and Userid
		// ####		
		final SizedGridPanel nameAndUserid;
		{			
			JLabel namelabel = new JLabel(Messages.get("PGRoleDialog.lblName","Name:"));
			name = new JTextField();
			JLabel userLabel = new JLabel(Messages.get("PGRoleDialog.lblUserID","User ID:"));
			userid = new JTextField();
			
			// Row 0 holds the labels and row 1 the fields. Column i pairs components[0][i] with
			// components[1][i].
			JComponent components[][] = new JComponent[2][2];
			components[0][0] = namelabel;
			components[0][1] = userLabel;
			components[1][0] = name;
			components[1][1] = userid;

			// One size per row of components: 60 by 20 and 275 by 20.
			Dimension sizes[] = new Dimension[2];
			sizes[0] = new Dimension(60, 20);
			sizes[1] = new Dimension(275, 20);
			
			nameAndUserid = new SizedGridPanel(components, sizes);	
			
			// titled border around the fields
			CompoundBorder border = new CompoundBorder(
					new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED),
							Messages.get("PGRoleDialog.borderRole"," Role ")),
					new EmptyBorder(10,10,10,10));
			
			// The compound border draws the titled etched frame outside and leaves a 10-pixel
			// empty margin inside it.
			nameAndUserid.setBorder(border);
		}
		
		
		
		// ####
		// #### Buttons for object permissions & Legend
		// ####		
		final JButton btnObjectPerms;
		final JPanel jpSouth;
		{
			btnObjectPerms = new AutoSizeButton(
					Messages.get("PGRoleDialog.btnObjectPerms","Object Permissions"));
			btnObjectPerms.addActionListener(new OpenObjectFormAction(this));
			
			JButton btnHelp = new AutoSizeButton(
					Messages.get("PGRoleDialog.btnLegend","Legend"));
			btnHelp.addActionListener(new LegendButtonListener(this));
		
			jpSouth = new JPanel(new BorderLayout());
			
			// The Object Permissions button is added only for an existing role. A new role gets an
			// empty south panel.
			if (mode != MODE_CREATE)
			{
				// The west panel holds no components; the button sits in the right-aligned east
				// panel at the dialog's right edge.
				JPanel jpSouthWest = new JPanel(new FlowLayout(FlowLayout.LEFT));
				JPanel jpSouthEast = new JPanel(new FlowLayout(FlowLayout.RIGHT));

				jpSouthEast.add(btnObjectPerms);
				
				jpSouth.add(jpSouthWest, BorderLayout.WEST);
				jpSouth.add(jpSouthEast, BorderLayout.EAST);
			}
		}		
	
		// ****
		// **** Now layout the ALL of this in the center of the dialog
		// ****
		{
			JPanel jpCenter = new JPanel(new BorderLayout());


			// ####
			// #### Users
			// #### create the UserMembers model and controls for the Pane
			// ####		
			{
				// create the table structure for this pane
				userMembersModel = new ServerUserTableModel(null);
				// The model starts with no users; loadUsers fills it later through setUsers, after
				// the table and its column editor exist.
				userMembersPane = DataTablePanel.create( userMembersModel, true, 
						userMembersModel.getColumnModel() );
				// Editors and renderers are set on the JTable read back from the pane, which is
				// the table actually shown.
				userMembersTable= userMembersPane.getMainTable();
	 			userMembersTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

	 			
	 			{
	 				// set the permission icons
	 				ImageIcon defaultIcons[] = 
	 					{   EditorResources.getIcon("DIALOG_REVOKE"),
	 						EditorResources.getIcon("DIALOG_GRANT")
	 					};

	 				// same list, but toggled 
	 				ImageIcon defaultToggleIcons[] =
	 					{   EditorResources.getIcon("DIALOG_REVOKE_MOD"),
		 					EditorResources.getIcon("DIALOG_GRANT_MOD")	
	 					};

	 				// new cell toggle button
	 				IconToggleButton cellEditorButton = new IconToggleButton(
	 						2,
	 						0,
	 						defaultIcons, defaultToggleIcons);

	 				// Column 1 of the members table holds the membership toggle. This index
	 				// follows the column order of ServerUserTableModel.
	 				TableColumn col = userMembersTable.getColumnModel().getColumn(1);
	 				// Editor and renderer each get their own IconToggleButton, built with the same
	 				// arguments, because a renderer component is repainted for every cell and
	 				// sharing it would disturb the cell being edited.
	 				col.setCellEditor(new CellEditorHandler( userMembersTable, cellEditorButton));

	 				// new concrete renderer button (separate from above)
	 				IconToggleButton rendererButton = new IconToggleButton(
	 						2,
	 						0,
	 						defaultIcons, defaultToggleIcons);
	 				col.setCellRenderer(new PermissionCellRenderer(rendererButton));
	 				
	 			}
	 			
	 			
				JLabel tableTitle = new JLabel(
						Messages.get("PGRoleDialog.lblUserMembers","User Members"));
				tableTitle.setBorder(new EmptyBorder(3, 3, 3, 3));


				
	 			// layout the pane
				userMembersPane.getViewport().setBackground(Color.white);

				// Layout one table and its associated label in a panel.
				JPanel panel = new JPanel(new BorderLayout());
				panel.add(tableTitle, BorderLayout.NORTH);
				panel.add(userMembersPane, BorderLayout.CENTER);

				jpCenter.setLayout(new BorderLayout());
				jpCenter.add(panel, BorderLayout.CENTER);

			}
			
			
			
			
			
			
			
			// Tab 0 puts name and user ID on top, the members table in the middle and the buttons
			// at the bottom.
			tabPanels[0].setBorder(new EmptyBorder(10,10,10,10));
			tabPanels[0].setLayout(new BorderLayout());			
			tabPanels[0].add(nameAndUserid, BorderLayout.NORTH);
			tabPanels[0].add(jpCenter, BorderLayout.CENTER);
			tabPanels[0].add(jpSouth, BorderLayout.SOUTH);
				
		}
		
}

	
	
	/**
	 * Builds the three privilege tables. The tablespace model and table are always created, but
	 * their panel is added only when the version check passes.
	 */
	private void createPrivilegeTabs()
	{
		// ####
		// #### Schemas
		// #### create the schemas model and controls for the Pane
		// ####		
		{
			// create the table structure for this pane
			schemaModel = new ObjectPrivilegeTableModel(null, null, null);
			// Each model starts with null arguments and no rows; the load methods later call
			// buildColumns and setData on it.
			schemaPane = DataTablePanel.create( schemaModel, true, 
					schemaModel.getColumnModel() );
			schemaTable = schemaPane.getMainTable();
 			schemaTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

 			

		}
		
		// ####
		// #### Databases
		// #### create the database permissions model and controls for the Pane
		// ####		
		{
			// create the table structure
			databaseModel = new ObjectPrivilegeTableModel(null, null, null);
			databasePane = DataTablePanel.create( databaseModel, true, 
					databaseModel.getColumnModel() );
			databaseTable = databasePane.getMainTable();
 			databaseTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		
			
		}
		
		// ####
		// #### Tablespaces
		// #### create the tablespace permissions model and controls for the Pane
		// ####		
		{
			// create the table structure
			tablespaceModel = new ObjectPrivilegeTableModel(null, null, null);
			tablespacePane = DataTablePanel.create( tablespaceModel, true, 
					tablespaceModel.getColumnModel() );
			tablespaceTable = tablespacePane.getMainTable();
 			tablespaceTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			
		}

		
		// ===========================================

		// ####
		// #### Main Panel for Schema Permissions
		// ####		
		JPanel schemaPanel;
		{

			schemaPane.getViewport().setBackground(Color.white);
						
			// ####
			// #### create the schema jpanel, contains label and table
			// ####
			schemaPanel = new JPanel(new BorderLayout());
			
			// The label text uses _database, so that field has to be set before this runs.
			schemaPanel.add(new JLabel(
					Messages.getFormatted("PGRoleDialog.lblSchemaPrivs","Schema Privileges in {0} [Current Database]", _database) ,
					SwingConstants.LEFT),
					BorderLayout.NORTH);
			
			schemaPanel.add(schemaPane, BorderLayout.CENTER);
		}
		
		// ####
		// #### Main Panel for Database Permissions
		// ####		
		JPanel databasePanel = null;
		{
			databasePane.getViewport().setBackground(Color.white);
						
			// ####
			// #### create the Database jpanel, contains label and table
			// ####
			databasePanel = new JPanel(new BorderLayout());
			
			databasePanel.add(new JLabel(
					Messages.get("PGRoleDialog.lblDatabasePrivs","Database Access"),
					SwingConstants.LEFT),
					BorderLayout.NORTH);
			
			databasePanel.add(databasePane, BorderLayout.CENTER);
		}

		// ####
		// #### Main Panel for Tablespace Permissions
		// ####		
		JPanel tablespacePanel = null;
		if ( schemaObject.isPostgresVersion(4,ConnectionProfile.VERSION_8_0_D)  )
		{

			tablespacePane.getViewport().setBackground(Color.white);
						
			// ####
			// #### create the Tablespace jpanel, contains label and table
			// ####
			tablespacePanel = new JPanel(new BorderLayout());	
			
			tablespacePanel.add(new JLabel(
					Messages.get("PGRoleDialog.lblTablespacePrivs","Tablespace Privileges"),
					SwingConstants.LEFT),
					BorderLayout.NORTH);
			tablespacePanel.add(tablespacePane, BorderLayout.CENTER);		
		}
			
		// ###
		// ### Container for the Schema, Database, and Tablespace boxes
		// ###
		{
			// The grid row count must equal the number of panels added below: 3 with tablespaces,
			// 2 without.
			if ( schemaObject.isPostgresVersion(4,ConnectionProfile.VERSION_8_0_D)  )
				tabPanels[1].setLayout(new GridLayout(3, 1));
			else
				tabPanels[1].setLayout(new GridLayout(2, 1));

			
			// border
			tabPanels[1].setBorder(new EmptyBorder(10, 10, 10, 10));
			
			// add pane
			tabPanels[1].add(databasePanel);
			// Same check as above. tablespacePanel is null when it fails, so the two checks must
			// agree.
			if ( schemaObject.isPostgresVersion(4,ConnectionProfile.VERSION_8_0_D) )
				tabPanels[1].add(tablespacePanel);
			// Display order is databases, then tablespaces, then schemas.
			tabPanels[1].add(schemaPanel);
		}
		
	}

	/**
	 * Stops any active cell edits so that pending edits are incorporated
	 * into the models.
	 * <p>
	 * 
	 * @see app.ui.CommonSchemaDialog#prepareChanges()
	 */
	@Override
	public void prepareChanges() 
	{
		// getCellEditor is non-null only while a cell is being edited, and stopCellEditing hands
		// the edited value to the table's model. The tablespace table is checked too, since it
		// exists even when its panel is not shown.
		TableCellEditor editor;
		
		// if the editor is active, save those changes.
		if (databaseTable != null
				&& ((editor = databaseTable.getCellEditor()) != null))
			editor.stopCellEditing();

		if (schemaTable != null
				&& ((editor = schemaTable.getCellEditor()) != null))
			editor.stopCellEditing();

		if (userMembersTable != null
				&& ((editor = userMembersTable.getCellEditor()) != null))
			editor.stopCellEditing();

		if (tablespaceTable != null
				&& ((editor = tablespaceTable.getCellEditor()) != null))
			editor.stopCellEditing();
	}

	
	/****************************
	 * Loads the users and their membership in this role.
	 ****************************/
	private void loadUsers() 
	{
		// get information to load
		ArrayList model = new ArrayList();
		// Current members are keyed by their label. A user with no entry gets a null pair.
		HashMap users = new HashMap();
		
		// get the users assigned to this role
		{
			if (roleName != null) 
			{
				// Keys use ge.label and the lookup below uses user._name, so a user shows as a
				// member only when those two strings are equal.
				ArrayList existingMembers = RoleMemberQuery2.loadRoleMembers(schemaObject, _conn, _database, roleName);
				for (int i = 0; i < existingMembers.size(); i++) 
				{
					FormField ge = (FormField) existingMembers.get(i);
					users.put(ge.label, ge);
				}
			}
		}

		// add every user to the table
		{
			// Every user on the connection becomes a row, member or not, in the order listUsers
			// returns them; no database filter is applied.
			ArrayList allUsers = UserListLoader.listUsers(schemaObject,_conn);

			// load the users table with the user name, along with the membership
			for (int i = 0; i < allUsers.size(); i++) 
			{
				ServerUser user = (ServerUser)allUsers.get(i);

				FormField pair = (FormField)users.get(user._name);
				// Each entry also takes the name field's current text. For a new role this is
				// still empty, because the constructor sets the NEW text only after the loads.
				model.add(new LoginEntry(user._name,this.name.getText(),pair ));
			}

			// Load the table model
			userMembersModel.setUsers(model);
		}
		
	}


	/**
	 * Loads this role's schema privileges in _database. The steps are: end any edit, read existing
	 * privileges, list schemas, rebuild columns, attach editors and renderers, then set the data.
	 */
	private void loadSchemaPrivs()
	{

		// Load the existing privileges and collect them in a HashMap.
		ArrayList model = new ArrayList();
		// Existing privileges are keyed by ge.roleName and each schema is looked up by its name. A
		// schema with no entry gets a null pair.
		HashMap schemas = new HashMap();

		{
			// get out of edit mode
			{
				// Ends a pending edit first so it is not applied to rows that are about to be
				// replaced.
				TableCellEditor editor = schemaTable.getCellEditor();
				if (editor != null) 
				{
					editor.stopCellEditing();
				}
			}
		
			if (roleName != null) 
			{
				// get the schema privileges for this database/role, filter by mode
				ArrayList existingGlobal = PrivilegeReader.listPrivileges(schemaObject,_conn,_database,"Schemas", roleName, privilegeMode);
				
				// Add all current perms to the map
				for (int i = 0; i < existingGlobal.size(); i++) 
				{
					// A schema row finds its entry only when this roleName field equals the
					// schema's _name, since that is the lookup key used below.
					DbRole ge = (DbRole) existingGlobal.get(i);
					schemas.put(ge.roleName, ge);
				}
			}
		}

		// load the model for the table 
		{
			// load the schemas in the database
			ArrayList allSchemas = SchemaTableLister.listSchemas(schemaObject, _conn, _database, false);

			// load the table with the schema name, along with the permissions
			for (int i = 0; i < allSchemas.size(); i++) 
			{
				SchemaGroup schema = (SchemaGroup)allSchemas.get(i);

				DbRole pair = (DbRole) schemas.get(schema._name);
				model.add(new SchemaTreeNode(schema,pair,roleName, privilegeMode));
			}
			
			// build the columns from an inactive node
			SchemaTreeNode node = new SchemaTreeNode();
			// Columns come from a blank inactive node, so they do not depend on any loaded row and
			// exist even when no schema is listed.
			node.setActive(false);
			schemaModel.buildColumns( node );

			// Editors and renderers are attached only after this, since a structure change can
			// make the JTable rebuild its columns and drop ones set earlier.
			schemaModel.fireTableStructureChanged();

			// set the permission icons
			ImageIcon[] defaultIcons = 
 				{EditorResources.getIcon("DIALOG_REVOKE"),
				EditorResources.getIcon("DIALOG_GRANT"),
				EditorResources.getIcon("DIALOG_GRANTGRANT")};

			// same list, but toggled 
			ImageIcon[] defaultToggleIcons =
				{EditorResources.getIcon("DIALOG_REVOKE_MOD"),
				EditorResources.getIcon("DIALOG_GRANT_MOD"),	
				EditorResources.getIcon("DIALOG_GRANTGRANT_MOD")};

			
			// process the # of columns
			int cnt     = schemaModel.getColumnCount();
			// fixed is the number of leading columns that only get a width. Columns from fixed up
			// to cnt - 1 get toggle editors and renderers.
			int fixed   = schemaModel.getFixedColumnCount();
						
			// create the model for creating renderers/toggle logic for each cell
			TableColumnModel 	m 		= schemaModel.getColumnModel();
			// m is the model's column model and only supplies widths. fixedModel is the table's
			// own, whose columns receive them, so it needs at least cnt columns.
			TableColumnModel 	fixedModel  = schemaTable.getColumnModel();


			// size the fixed columns
			{
				// Index c names the same column in both column models, so widths are copied across
				// one to one.
				for (int c = 0; c<fixed; c++)
				{
					TableColumn fixedCol    = fixedModel.getColumn(c);
					fixedCol.setPreferredWidth(m.getColumn(c).getPreferredWidth());
				}
			}
			
			// size the privilege columns and set their editors and renderers
			for (int c = fixed; c<cnt; c++)
			{
				TableColumn col    = fixedModel.getColumn(c);

				// size the column
				col.setPreferredWidth(m.getColumn(c).getPreferredWidth());
				
				// The privilege index counts from the first non-fixed column: with fixed = 2,
				// column c = 3 is privilege 1.
				int columnIdx     = c - fixed;

				// Each column's mode comes from the template node and goes to both buttons of that
				// column.
				int columnPrivilegeMode   = node.getPrivilegeMode(columnIdx);
						
				{
					// new cell toggle button
					IconToggleButton cellEditorButton = new IconToggleButton( columnPrivilegeMode,
						0,
						defaultIcons, defaultToggleIcons);
					col.setCellEditor(new CellEditorHandler( schemaTable, cellEditorButton));
							
					// new concrete renderer button (separate from above)
					IconToggleButton rendererButton = new IconToggleButton(columnPrivilegeMode,
							0,
							defaultIcons, defaultToggleIcons);
					col.setCellRenderer(new PermissionCellRenderer(rendererButton));
				}
			}
			
			// Data is set last, after the columns are ready. The same schemaChanges map is handed
			// over on every load.
			schemaModel.setData(schemaChanges, node, model);
			// Signals the table to reread every row now that setData has replaced them.
			schemaModel.fireTableDataChanged();
		}			
	}

	// database is against the entire database 
	private void loadDatabasePrivs()
	{
		
		// Load the existing privileges and collect them in a HashMap.
		ArrayList model = new ArrayList();
		// Existing privileges are keyed by ge.roleName and each database is looked up by
		// dbInfo._database, with null for one that has no entry. Every database on the connection
		// is listed, not only _database.
		HashMap databases = new HashMap();

		{
			// get out of edit mode
			{
				// Ends a pending edit before the rows are replaced.
				TableCellEditor editor = databaseTable.getCellEditor();
				if (editor != null) 
				{
					editor.stopCellEditing();
				}
			}

			if (roleName != null) 
			{
				// get the database privileges for this database/role, filter by mode
				ArrayList existingGlobal = PrivilegeReader.listPrivileges(schemaObject,_conn,_database,"Databases", roleName, privilegeMode);

				// Add all current perms to the map
				for (int i = 0; i < existingGlobal.size(); i++) 
				{
					DbRole ge = (DbRole) existingGlobal.get(i);
					databases.put(ge.roleName, ge);
				}
			}
		}

		// load the model for the table 
		{
			// load the databases
			ArrayList allDatabases = DatabaseInfoQuery.listDatabases(schemaObject, _conn);

			// load the table with the database name, along with the permissions
			for (int i = 0; i < allDatabases.size(); i++) 
			{
				DatabaseInfo dbInfo = (DatabaseInfo)allDatabases.get(i);

				DbRole pair = (DbRole)databases.get(dbInfo._database);
				// Rows get the same roleName and privilegeMode as the schema rows, so both tables
				// describe the same role.
				model.add(new PGDatabasePrivilegeNode(dbInfo,
						pair,roleName, privilegeMode));
			}

			// build the columns from an inactive node
			PGDatabasePrivilegeNode node = new PGDatabasePrivilegeNode();
			node.setActive(false);
			// Built from a blank inactive node as for schemas; the icon arrays and loops below
			// repeat loadSchemaPrivs with databaseModel and databaseTable.
			databaseModel.buildColumns( node);

			// Editors and renderers are attached only after the structure change, for the same
			// reason as in loadSchemaPrivs.
			databaseModel.fireTableStructureChanged();

			// set the permission icons
			ImageIcon[] defaultIcons = 
 				{EditorResources.getIcon("DIALOG_REVOKE"),
				EditorResources.getIcon("DIALOG_GRANT"),
				EditorResources.getIcon("DIALOG_GRANTGRANT")};

			// same list, but toggled 
			ImageIcon[] defaultToggleIcons =
				{EditorResources.getIcon("DIALOG_REVOKE_MOD"),
				EditorResources.getIcon("DIALOG_GRANT_MOD"),	
				EditorResources.getIcon("DIALOG_GRANTGRANT_MOD")};


			// process the # of columns
			int cnt     = databaseModel.getColumnCount();
			// Both counts are read after buildColumns, so the loops follow the column layout of
			// the PGDatabasePrivilegeNode template.
			int fixed   = databaseModel.getFixedColumnCount();
			
			// create the model for creating renderers/toggle logic for each cell
			TableColumnModel 	m 		= databaseModel.getColumnModel();
			TableColumnModel 	fixedModel  = databaseTable.getColumnModel();


			// size the fixed columns
			{
				for (int c = 0; c<fixed; c++)
				{
					TableColumn fixedCol    = fixedModel.getColumn(c);
					fixedCol.setPreferredWidth(m.getColumn(c).getPreferredWidth());
				}
			}
			
			// size the privilege columns and set their editors and renderers
			for (int c = fixed; c<cnt; c++)
			{
				TableColumn col    = fixedModel.getColumn(c);

				// size the column
				col.setPreferredWidth(m.getColumn(c).getPreferredWidth());

				int columnIdx     = c - fixed;

				// The mode for privilege column columnIdx is passed as the first argument of both
				// toggle buttons of that column; index 0 is the first column after the fixed ones.
				int columnPrivilegeMode   = node.getPrivilegeMode(columnIdx);
						
				{
					// new cell toggle button
					IconToggleButton cellEditorButton = new IconToggleButton( columnPrivilegeMode,
						0,
						defaultIcons, defaultToggleIcons);
					col.setCellEditor(new CellEditorHandler( databaseTable, cellEditorButton));
							
					// new concrete renderer button (separate from above)
					IconToggleButton rendererButton = new IconToggleButton(columnPrivilegeMode,
							0,
							defaultIcons, defaultToggleIcons);
					col.setCellRenderer(new PermissionCellRenderer(rendererButton));
				}
			}

			
			
			// The same databaseChanges map is handed over on every load.
			databaseModel.setData(databaseChanges, node, model);
			databaseModel.fireTableDataChanged();
		}		
			
	}

	/**
	 * Follows the same steps as loadSchemaPrivs for the tablespace table. The constructor calls it
	 * only when the version check passes, so otherwise tablespaceModel keeps no columns or rows.
	 */
	private void loadTablespacePrivs()
	{

		// Load the existing privileges and collect them in a HashMap.
		ArrayList model = new ArrayList();
		// Keyed by ge.roleName and looked up by tablespaceInfo.rawSetting. A tablespace with no
		// entry gets a null pair.
		HashMap tablespace = new HashMap();

		{
			// get out of edit mode
			{
				// Ends a pending edit before the rows are replaced, as in the other loads.
				TableCellEditor editor = tablespaceTable.getCellEditor();
				if (editor != null) 
				{
					editor.stopCellEditing();
				}
			}

			if (roleName != null) 
			{
				// get the tablespace privileges for this database/role, filter by mode
				ArrayList existingGlobal = PrivilegeReader.listPrivileges(schemaObject,_conn,_database,"Tablespaces", roleName, privilegeMode);

				// Add all current perms to the map
				for (int i = 0; i < existingGlobal.size(); i++) 
				{
					DbRole ge = (DbRole) existingGlobal.get(i);
					tablespace.put(ge.roleName, ge);
				}
			}
		}

		// load the model for the table 
		{
			// load the tablespaces	
			{
				// load the table with the tablespace name, along with the permissions
				ArrayList allTablespace = TablespaceQuery.listTablespaces(schemaObject,_conn);
				// Every tablespace on the connection becomes a row; _database plays no part in
				// this listing.
				for (int i = 0; i < allTablespace.size(); i++) 
				{
					TablespaceInfo tablespaceInfo = (TablespaceInfo)allTablespace.get(i);
					DbRole pair = (DbRole)tablespace.get(tablespaceInfo.rawSetting);
					model.add(new PGTablespacePrivilegeNode(tablespaceInfo,
						pair,roleName, privilegeMode));
				}
			}

			// build the columns from an inactive node
			PGTablespacePrivilegeNode node = new PGTablespacePrivilegeNode();
			node.setActive(false);
			tablespaceModel.buildColumns( node);

			// Editors and renderers are attached only after the structure change.
			tablespaceModel.fireTableStructureChanged();

			
			// set the permission icons
			ImageIcon[] defaultIcons = 
 				{EditorResources.getIcon("DIALOG_REVOKE"),
				EditorResources.getIcon("DIALOG_GRANT"),
				EditorResources.getIcon("DIALOG_GRANTGRANT")};

			// same list, but toggled 
			ImageIcon[] defaultToggleIcons =
				{EditorResources.getIcon("DIALOG_REVOKE_MOD"),
				EditorResources.getIcon("DIALOG_GRANT_MOD"),	
				EditorResources.getIcon("DIALOG_GRANTGRANT_MOD")};


			// process the # of columns
			int cnt     = tablespaceModel.getColumnCount();
			int fixed   = tablespaceModel.getFixedColumnCount();

	
			
			// create the model for creating renderers/toggle logic for each cell
			TableColumnModel 	m 		= tablespaceModel.getColumnModel();
			TableColumnModel 	fixedModel  = tablespaceTable.getColumnModel();


			// size the fixed columns
			{
				for (int c = 0; c<fixed; c++)
				{
					TableColumn fixedCol    = fixedModel.getColumn(c);
					fixedCol.setPreferredWidth(m.getColumn(c).getPreferredWidth());
				}
			}
			
			// size the privilege columns and set their editors and renderers
			for (int c = fixed; c<cnt; c++)
			{
				TableColumn col    = fixedModel.getColumn(c);

				// size the column
				col.setPreferredWidth(m.getColumn(c).getPreferredWidth());

				int columnIdx     = c - fixed;

				int columnPrivilegeMode   = node.getPrivilegeMode(columnIdx);
						
				{
					// new cell toggle button
					IconToggleButton cellEditorButton = new IconToggleButton( columnPrivilegeMode,
						0,
						defaultIcons, defaultToggleIcons);
					col.setCellEditor(new CellEditorHandler( tablespaceTable, cellEditorButton));
							
					// new concrete renderer button (separate from above)
					IconToggleButton rendererButton = new IconToggleButton(columnPrivilegeMode,
							0,
							defaultIcons, defaultToggleIcons);
					col.setCellRenderer(new PermissionCellRenderer(rendererButton));
				}
			}


			
			tablespaceModel.setData(tablespaceChanges, node, model);
			tablespaceModel.fireTableDataChanged();

		}		
	}

	/**
	 * Sets components read-only for view mode.
	 */
	private void lockForView() 
	{
		// For view mode, the members, schema and database models stop reordering and the two text
		// fields become read-only.
		userMembersModel.setReorderable(false);
		schemaModel.setReorderable(false);
		databaseModel.setReorderable(false);

		this.setReadOnly(new JComponent[] { name, userid} );
	}

	// ####
	// #### POPULATE FIELDS
	// ####
	private void populateFields(ServerRole roleToPutInForm) 
	{
		// A null role leaves both fields at their initial empty text.
		if ( roleToPutInForm == null )
			return;
		
		name.setText(roleToPutInForm._name);
		// The user ID field shows defaultValue1, and applyFields writes it back there.
		userid.setText(roleToPutInForm.defaultValue1);
	}
	
 
	
	
	// ###
	// ### APPLY FIELDS TO ROLE OBJECT   - for use during compare
	// ###	

	private void applyFields(ServerRole roleToPutInForm) 
	{
		// A null target is ignored and nothing is copied.
		if ( roleToPutInForm == null )
			return;
		// Copies the fields into the role it is given. getChangeScript passes a fresh one, so the
		// loaded role stays intact for buildAlterSql to compare against.
		roleToPutInForm._name = name.getText(); 
		roleToPutInForm.defaultValue1 = userid.getText();		
	}
	
			
	/**
	 * Returns the SQL for the changes that the user has made to the role.
	 * 
	 * @return ScriptInfo Object containing the SQL statements that
	 *         represent the changes that have been made to the role.
	 */
	@Override
	public ScriptInfo getChangeScript() 
	{
		// Set by any model change or any generated SQL. If it stays false, the dialog reports no
		// changes.
		boolean changedAnything = false;
		
		userMembersModel.getMatchingPairs();

		// get the new values into a (shell) role object
		// This is used for comparing what is already there vs. what is in the GUI
		ServerRole newRole = new ServerRole("");
		// newRole starts with an empty name, so after applyFields its _name is exactly the name
		// field's text, which the two checks below test.
		applyFields(newRole);

		
		// get the model data
		ArrayList loginChangesModel[] = userMembersModel.getMatchingPairs();
		// Each result is a pair of parallel lists: [0] the old entries and [1] the new ones, with
		// entry p of both describing the same row.
		ArrayList databaseChangesModel[] = databaseModel.getChangedPairs();
		ArrayList tableChangesModel[] = schemaModel.getChangedPairs();
		// Stays null when the version check fails. Every later use tests for that.
		ArrayList tablespaceChangesModel [] = null;
		
		// get the tablespace privileges 
		if (schemaObject.isPostgresVersion(4, ConnectionProfile.VERSION_8_0_D) )		
			tablespaceChangesModel = tablespaceModel.getChangedPairs();
		
		
		ScriptInfo scriptInfo = new ScriptInfo();
		// A model counts as changed when its list [0] is not empty.
		if ( loginChangesModel != null && loginChangesModel[0] != null && loginChangesModel[0].size()> 0)
			changedAnything = true;
		if (  databaseChangesModel != null && databaseChangesModel[0] != null && databaseChangesModel[0].size()> 0)
			changedAnything = true;
		if (  tableChangesModel != null && tableChangesModel[0] != null && tableChangesModel[0].size()> 0)
			changedAnything = true;
		if (  tablespaceChangesModel != null && tablespaceChangesModel[0] != null && tablespaceChangesModel[0].size()> 0)
			changedAnything = true;

		
		// a role name is required
		if (newRole._name.length() == 0) 
		{
			// Validation result: sequence 2, the message in objectName, a SQL comment in
			// ownerName, and name as the component. It returns before any SQL is built, even when
			// other things changed.
			scriptInfo.sequence = 2;
			scriptInfo.objectName = Messages.get("PGRoleDialog.msgSpecifyRoleName","You must specify a role name.");
			scriptInfo.ownerName = Messages.get("PGRoleDialog.msgRequiredRoleName","/* Required: Role name */");
			scriptInfo.index = 0;
			scriptInfo.component = name;
			return scriptInfo;
		} 
		else if ( InputValidator.containsAngleBrackets(newRole._name) )
		{
			// Names containing angle brackets are rejected. With its fallback text the NEW
			// placeholder contains them, so a new role left with that name fails here.
			scriptInfo.sequence = 2;
			scriptInfo.objectName = Messages.get("PGRoleDialog.msgRoleNameChars","Role name has invalid characters.");
			scriptInfo.ownerName = Messages.get("PGRoleDialog.msgInvalidRoleName","/* Invalid: Role name has invalid characters */");
			scriptInfo.index = 0;
			scriptInfo.component = name;
			return scriptInfo;
		}

		// ###
		// ### Create the sql string to capture all the changes
		// ###
		String ruleSQL = "";

		// #### 
		// #### Create    NEW
		// ####
		if (mode == MODE_CREATE) 
		{
			
			
			// ###
			// ### Create the SQL for creating the role
			// ###
			ruleSQL = SecuritySqlBuilder.buildCreateSql(schemaObject,newRole,"\n\t",
					ownerName,
					tableName,
					true);


	
			// ###
			// ### Add the database privileges	
			// ###
			if ( databaseChangesModel != null && databaseChangesModel[0] != null && databaseChangesModel[0].size() > 0)
			{
				// Creating reads only list [1], granting each changed privilege to the new role.
				// Setting objectName changes the owner object held by the model row. Statements
				// come in this order: create, database, tablespace, schema, then membership
				// grants.
				for ( int p= 0; p<databaseChangesModel[1].size(); p++)
				{	
					// get the changes			
					DbRole changes = ((ObjectPrivilege)databaseChangesModel[1].get(p)).getOwner();

					// grant to the new role
					changes.objectName = newRole._name;

					// add an extra line feed
					if ( ruleSQL.length() > 0 )
						ruleSQL += "\n" + batchSeparator + "\n";
					
					// Statements are joined as "A" + "\n" + batchSeparator + "\n" + "B", with
					// nothing before the first one.
					ruleSQL += RoleSqlWriter.buildGrantSql(schemaObject,changes,privilegeMode,batchSeparator,
							ownerName,tableName,true);
				}
			}
			
		
			// ###
			// ### Add the tablespace privileges	
			// ###
			if ( tablespaceChangesModel != null && tablespaceChangesModel[0] != null && tablespaceChangesModel[0].size() > 0)
			{
				// Like the other create loops, this reads list [1] only; the check on list [0]
				// decides just whether the loop runs.
				for ( int p= 0; p<tablespaceChangesModel[1].size(); p++)
				{	
					// get the changes			
					DbRole changes = ((ObjectPrivilege)tablespaceChangesModel[1].get(p)).getOwner();

					// grant to the new role
					changes.objectName = newRole._name;
					
					// add an extra line feed
					if ( ruleSQL.length() > 0 )
						ruleSQL += "\n" + batchSeparator + "\n";
					
					ruleSQL += RoleSqlWriter.buildGrantSql(schemaObject,changes,privilegeMode,batchSeparator,
							ownerName,tableName,true);
				}
			}

			// ###
			// ### Add the schema privileges	
			// ###
			if ( tableChangesModel != null && tableChangesModel[0] != null && tableChangesModel[0].size() > 0)
			{
				for ( int p= 0; p<tableChangesModel[1].size(); p++)
				{	
					// get the changes			
					DbRole changes = ((ObjectPrivilege)tableChangesModel[1].get(p)).getOwner();

					// grant to the new role
					changes.objectName = newRole._name;
					
					// add an extra line feed
					if ( ruleSQL.length() > 0 )
						ruleSQL += "\n" + batchSeparator + "\n";
					
					ruleSQL += RoleSqlWriter.buildGrantSql(schemaObject,changes,privilegeMode,batchSeparator,
							ownerName,tableName,true);
				}
			}
			
			// ###
			// ### Grant the role to the users
			// ###
			if ( loginChangesModel != null && loginChangesModel[0] != null && loginChangesModel[0].size() > 0)
			{
				for ( int u= 0; u<loginChangesModel[1].size(); u++)
				{	
					// get the changes			
					FormField changes = ((LoginEntry)loginChangesModel[1].get(u)).toRecord();
					// The new role's name goes into text before the membership grant is built.
					changes.text = newRole._name;
					
					// add an extra line feed
					if ( ruleSQL.length() > 0 )
						ruleSQL += "\n" + batchSeparator + "\n";
					
					ruleSQL += RoleMembershipSql.grantSql(schemaObject,changes,privilegeMode,batchSeparator,
							ownerName,tableName,true);
				}
			}

			

		}
		// #### 
		// #### Ad hoc   ALTERATION
		// ####
		else if ( mode == MODE_ALTER )
		{
			// ###
		 	// ### Create SQL to alter the role     
			// ###
			ruleSQL = SecuritySqlBuilder.buildAlterSql(schemaObject,role,newRole,
					"\n\t",
					ownerName,
					tableName,
					true);	
			
			// ###
		 	// ### Create SQL to change the database privileges     
			// ###
			if (  databaseChangesModel != null && databaseChangesModel[0] != null && databaseChangesModel[0].size() > 0)
			{
				// Loops over list [1] and reads list [0] at the same p, so both lists must have
				// equal sizes.
				for ( int p= 0; p<databaseChangesModel[1].size(); p++)
				{					
					// get the changes			
					DbRole oldPriv = ((ObjectPrivilege)databaseChangesModel[0].get(p)).getOwner();
					// Both owners come from entry p of their lists, so old and new describe the
					// same database row, and buildRevokeAndGrantSql receives the pair to compare.
					DbRole newPriv = ((ObjectPrivilege)databaseChangesModel[1].get(p)).getOwner();
					
					// make the changes for this role
					String changeSql = RoleSqlWriter.buildRevokeAndGrantSql(schemaObject,oldPriv,newPriv,
							privilegeMode, null,batchSeparator,
							ownerName,tableName,true);

					// A null or empty result means nothing changes for that row, and no separator
					// is added.
					if (  changeSql != null && changeSql.length() > 0 )
					{

						// When buildAlterSql returned empty text, the first change here is added
						// with no leading separator; after that each non-empty piece is preceded
						// by a newline, batchSeparator and a newline.
						if (ruleSQL.length() > 0 )
							ruleSQL += "\n" + batchSeparator + "\n";

						ruleSQL += changeSql;
					}
				}
			}		

			// ###
		 	// ### Create SQL to change the tablespace permissions   
			// ###
			if (  tablespaceChangesModel != null && tablespaceChangesModel[0] != null && tablespaceChangesModel[0].size() > 0)
			{
				for ( int p= 0; p<tablespaceChangesModel[1].size(); p++)
				{					
					// get the changes			
					DbRole oldPriv = ((ObjectPrivilege)tablespaceChangesModel[0].get(p)).getOwner();
					DbRole newPriv = ((ObjectPrivilege)tablespaceChangesModel[1].get(p)).getOwner();
					
					// make the changes for this role
					String changeSql = RoleSqlWriter.buildRevokeAndGrantSql(schemaObject,oldPriv,newPriv,
							privilegeMode, null,batchSeparator,
							ownerName,tableName,true);

					if (  changeSql != null && changeSql.length() > 0 )
					{

						if (ruleSQL.length() > 0 )
							ruleSQL += "\n" + batchSeparator + "\n";

						ruleSQL += changeSql;
					}
				}
			}		
			
			// ###
		 	// ### Create SQL to change the schema permissions   
			// ###
			if (  tableChangesModel != null && tableChangesModel[0] != null && tableChangesModel[0].size() > 0)
			{
				for ( int p= 0; p<tableChangesModel[1].size(); p++)
				{					
					// get the changes			
					DbRole oldPriv = ((ObjectPrivilege)tableChangesModel[0].get(p)).getOwner();
					DbRole newPriv = ((ObjectPrivilege)tableChangesModel[1].get(p)).getOwner();
					
					// make the changes for this role
					String changeSql = RoleSqlWriter.buildRevokeAndGrantSql(schemaObject,oldPriv,newPriv,
							privilegeMode, null,batchSeparator,
							ownerName,tableName,true);

					if (  changeSql != null && changeSql.length() > 0 )
					{

						if (ruleSQL.length() > 0 )
							ruleSQL += "\n" + batchSeparator + "\n";

						ruleSQL += changeSql;
					}
				}
			}

			// ###
		 	// ### Create SQL to change users
			// ###
			if (  loginChangesModel != null && loginChangesModel[0] != null && loginChangesModel[0].size() > 0)
			{
				// Each user row yields an old and a new FormField through toRecord, and
				// changeRoleSql compares the two to decide what membership SQL, if any, to emit.
				for ( int p= 0; p<loginChangesModel[1].size(); p++)
				{					
					// the old membership on the left
					FormField oldUsers = ((LoginEntry)loginChangesModel[0].get(p)).toRecord();

					// the new membership on the right
					FormField newUsers = ((LoginEntry)loginChangesModel[1].get(p)).toRecord();
					
					// make the changes for this role
					String changeSql = RoleMembershipSql.changeRoleSql(schemaObject,oldUsers,newUsers,
							privilegeMode,batchSeparator,
							ownerName,tableName,true);

					if (  changeSql != null && changeSql.length() > 0 )
					{

						if (ruleSQL.length() > 0 )
							ruleSQL += "\n" + batchSeparator + "\n";

						ruleSQL += changeSql;
					}
				}
			}

			
			
		}

		// ###
		// ###  PROCESS THE SQL
		// ###
		if ( ruleSQL.length() > 0 )
			changedAnything = true;
		
		// Any mode other than 1 and 2 builds no SQL, so only model changes can mark the result as
		// changed.
		if (changedAnything  == false)
		{
			// No-change result: sequence 0, index -1 and no component.
			scriptInfo.sequence = 0;
			scriptInfo.objectName = Messages.get("PGRoleDialog.msgDialogNoChanges","No changes have been made.");
			scriptInfo.ownerName  =	Messages.get("PGRoleDialog.msgSQLNoChanges","/* No changes have been made */");
			scriptInfo.index = -1;
			scriptInfo.component = null;
			return scriptInfo;
		} 

		
			
		// add the change to the script object
		scriptInfo.sequence = 1;		
		// Success result: sequence 1 with the whole script in ownerName.
		scriptInfo.ownerName = ruleSQL;
				
		// Only sequence and ownerName are set on this path; objectName, index and component stay
		// as new ScriptInfo left them.
		return scriptInfo;
	}

	@Override
	public int getTabCount() {
		// The tab count follows titles. tabNum for the getters below must be 0 to titles.length -
		// 1, or the array access throws.
		return titles.length;
	}

	@Override
	public String getTabTitle(int tabNum) {
		// Index 0 is General and 1 is Database Access, in titles order.
		return titles[tabNum];
	}

	@Override
	public JPanel getTabPanel(int tabNum) {
		// tabPanels is null until initComponents runs, so calling this or getTabIcon earlier
		// throws NullPointerException.
		return tabPanels[tabNum];
	}
	
	@Override
	public Icon getTabIcon(int tabNum) {
		return tabIcons[tabNum];
	}
}
