/*
 * Shows a server user's properties in three read-only tabs: general settings, server role
 * membership, and access per database. The constructor builds every tab's components and then
 * disables editing. loadObject copies a ServerUser into the general fields, then queries role
 * memberships and database users over the stored connection and loads them into the two table
 * models. The create methods fill the shared tabPanels and tabIcons arrays, which the getTab
 * methods read back by index, so initComponents must run before anything touches those arrays.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.DefaultListSelectionModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

public class UserPropertiesPanel extends TabbedPanelBase
{
	/**
	 * Three titles fix the tab count; index 0, 1 and 2 line up with the same slots in tabPanels
	 * and tabIcons.
	 */
	private static final String[] titles = { DbaStrings.generalTab, DbaStrings.roleMembershipTab, DbaStrings.securityTab };

	/**
	 * Both arrays stay null until initComponents allocates them with the length of titles.
	 */
	private JPanel[] tabPanels = null;
	private Icon[] tabIcons = null;

	// General tab
	private JTextField           userNameField;
	private JPasswordField       extraPasswordField;
	private JPasswordField       passwordField;
	private JPasswordField       confirmPasswordField;

	/**
	 * Its items are the server's database names, added by loadDatabaseRights.
	 */
	private StrictComboBox defaultDatabaseBox;
	private StrictComboBox languageBox;
	private JCheckBox            enabledCheckBox;

	// Role memberships tab
	private ServerRoleMembershipModel           roleModel;
	private DataTablePanel                   roleScrollPane;
	private JTable                               roleTable;
	private FilterableTableField                       roleToolbar;

	// Security tab
	private JTextField           hostField;
	private JButton              actionButton;
	/**
	 * Created with no rows; loadDatabaseRights supplies one entry per database.
	 */
	private UserDatabaseTableModel      securityModel;

	private DataTablePanel           	    securityScrollPane;
	private JTable                               securityTable;
	private FilterableTableField                       securityToolbar;

	// fields used by all sub-panels
	protected String      userName;
	protected int         selectedTab;

	private ServerUser          user;
	private WorkspaceFrame              connectionInfo;
	private ConnectionProfile                         session;
	private Connection                    _conn;

	/**
	 * Fills the panel for a new user; newUser must not be null, because its name is read before
	 * populateFields gets to check it. populateFields, loadServerRoles and loadDatabaseRights run
	 * in that order.
	 */
	@Override
	public void loadObject(ServerUser newUser)
	{
		this.user = newUser;
		this.userName = this.user._name;
		populateFields(newUser);
		loadServerRoles();
		loadDatabaseRights();
	}

	/**
	 * initComponents must come before lockFields, which calls methods on roleModel and
	 * securityModel and so needs both models to exist.
	 */
	public UserPropertiesPanel(WorkspaceFrame connInfo, ConnectionProfile session2, Connection conn)
	{
		super();

		this.connectionInfo = connInfo;
		this.session = session2;
		this._conn = conn;

		selectedTab = 0;
		
		initComponents();
		lockFields();
	}

	/**
	 * The arrays are allocated first because each create method writes its own slot. The general
	 * icon is set here, while the roles and security icons are set inside their create methods.
	 * addTab then reads slots 0 to 2 after all three are filled.
	 */
	public void initComponents()
	{

		// set tabPanels and tabIcons for generating tabs
		tabPanels = new JPanel[titles.length];
		tabIcons = new Icon[titles.length];

		// create general panel
		tabPanels[0] = new JPanel();
		tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");
		createGeneralPanel();

		// create roles panel
		createRolesPanel();

		// create security panel
		createSecurityPanel();

		// construct tabbed pane
		PaddedTabbedPane tabbedPane = new PaddedTabbedPane();
		tabbedPane.addTab(titles[0], tabIcons[0], tabPanels[0]);
		tabbedPane.addTab(titles[1], tabIcons[1], tabPanels[1]);
		tabbedPane.addTab(titles[2], tabIcons[2], tabPanels[2]);

		setLayout(new BorderLayout());
		add(tabbedPane, BorderLayout.CENTER);
	}



	public void createGeneralPanel()
	{

		// Replaces the placeholder panel stored in slot 0 by initComponents.
		tabPanels[0] = new JPanel(new BorderLayout());
		tabPanels[0].setBorder(new EmptyBorder(10, 10, 10, 10));

		// general fields
		JLabel userNameLabel = new JLabel(DbaStrings.userNameLabel);
		userNameField = new JTextField();

		JLabel extraPasswordLabel = new JLabel(DbaStrings.extraPasswordLabel);
		extraPasswordField = new JPasswordField();

		JLabel passwordLabel = new JLabel(DbaStrings.passwordLabel);
		passwordField = new JPasswordField();

		JLabel confirmPasswordLabel = new JLabel(DbaStrings.confirmPasswordLabel);
		confirmPasswordField = new JPasswordField();

		JLabel defaultDatabaseLabel = new JLabel(DbaStrings.defaultDatabaseLabel);
		defaultDatabaseBox = new StrictComboBox();

		JLabel languageLabel = new JLabel(DbaStrings.languageLabel);
		languageBox = new StrictComboBox();
		// Only two choices are offered; saveFields turns the DEFAULT entry into a null language
		// and the other into its key.
		LabeledOption[] languages = new LabeledOption[]
		{ new LabeledOption(LabeledOption.DEFAULT, LabeledOption.DEFAULT),
				new LabeledOption("us_english", "us_english") };

		languageBox.addItemArray(languages);

		enabledCheckBox = new JCheckBox(DbaStrings.enabledLabel);
		enabledCheckBox.setHorizontalTextPosition(JCheckBox.LEFT);

		// create general panel for login
		JComponent[][] namePanelComps = new JComponent[][]
		{
			{ userNameLabel },
			{ userNameField } 
        };
		
		Dimension[] namePanelDims = new Dimension[]
		{ new Dimension(100, 20), new Dimension(200, 20) };

		SizedGridPanel namePanel = new SizedGridPanel(namePanelComps, namePanelDims, 0, 5);
		namePanel.setBorder(new CompoundBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED),
				DbaStrings.nameBorderTitle), new EmptyBorder(10, 10, 10, 10)));

		// create password panel
		JComponent[][] passwordPanelComps = new JComponent[][]
		{
			{ extraPasswordLabel, passwordLabel, confirmPasswordLabel },
			{ extraPasswordField, passwordField, confirmPasswordField } };

		Dimension[] passwordPanelDims = new Dimension[]
		{ new Dimension(100, 20), new Dimension(200, 20) };

		SizedGridPanel passwordPanel = new SizedGridPanel(passwordPanelComps, passwordPanelDims, 0, 5);
		passwordPanel.setBorder(new EmptyBorder(0, 0, 0, 0));

		// The enabled checkbox sits under the password grid inside the same titled border.
		JComponent[] passwordContainerComps = { passwordPanel, enabledCheckBox};

		ComponentGroup passwordContainerPanel = new ComponentGroup(passwordContainerComps);
		passwordContainerPanel.setBorder(new CompoundBorder(new TitledPaddedBorder(new EtchedBorder(
				EtchedBorder.LOWERED), DbaStrings.passwordBorderTitle), new EmptyBorder(10, 10, 10, 10)));

		// create default database panel
		JPanel defaultDatabasePanel = new JPanel(new BorderLayout());
		defaultDatabasePanel.setBorder(new CompoundBorder(new TitledPaddedBorder(new EtchedBorder(
				EtchedBorder.LOWERED), DbaStrings.defaultDatabaseBorderTitle), new EmptyBorder(10, 10, 10, 10)));

		JLabel defaultDatabaseInfoLabel = new JLabel(DbaStrings.defaultDatabaseHint);

		JComponent[] labelComps = new JComponent[] { defaultDatabaseLabel, languageLabel };
		JComponent[] fieldComps = new JComponent[] { defaultDatabaseBox, languageBox };

		FormPanel defaultDataBaseFormPanel = new FormPanel(labelComps, fieldComps, new Dimension(120, 20),
				new Dimension(250, 20));

		defaultDatabasePanel.add(defaultDatabaseInfoLabel, BorderLayout.NORTH);
		defaultDatabasePanel.add(defaultDataBaseFormPanel, BorderLayout.CENTER);

		// create vertical form panel for general tab and add it to tabPanels[0]
		JComponent[] generalPanelComps = new JComponent[]
		{
				namePanel, new JLabel(" "), 
				passwordContainerPanel, new JLabel(" "), 
				defaultDatabasePanel 
		};
		
		ComponentGroup generalPanel = new ComponentGroup(generalPanelComps);
		tabPanels[0].add(generalPanel, BorderLayout.CENTER);

    }

	/**
	 * Column 1 of the role table uses a toggle button whose icon pair is revoke at index 0 and
	 * grant at index 1, with separate "modified" icons. The editor and renderer get separate
	 * button instances, because a Swing renderer is reused to paint every cell while the editor
	 * stays attached to the one cell being edited.
	 */
	public void createRolesPanel()
	{
		tabPanels[1] = new JPanel(new BorderLayout());
		tabIcons[1] = EditorResources.getIcon("TAB_ROLEMEMBERSHIP");

		// create server rolePanel
		JPanel roleContainerPanel = new JPanel(new BorderLayout());
		roleContainerPanel.setBorder(new CompoundBorder(new EmptyBorder(10, 10, 10, 10),
				new CompoundBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED),
						Messages.get("SybaseLoginPanel.BorderTitle-ServerRoles", " Server Roles ")),
						new EmptyBorder(10, 10, 10, 10))));

		JLabel roleLabel = new JLabel(DbaStrings.serverRolesHint);

		roleModel = new ServerRoleMembershipModel(null);
		roleScrollPane = DataTablePanel.create(roleModel, true, roleModel.getColumnModel());
		roleTable = roleScrollPane.getMainTable();
		roleTable.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
		
		// The bundle supplies the row-count panel placed above the table.
		roleToolbar = roleScrollPane.getModelBundle();

		ImageIcon[] icons = new ImageIcon[] { EditorResources.getIcon("DIALOG_REVOKE"),
				EditorResources.getIcon("DIALOG_GRANT") };
		ImageIcon[] modifiedIcons = new ImageIcon[] { EditorResources.getIcon("DIALOG_REVOKE_MOD"),
				EditorResources.getIcon("DIALOG_GRANT_MOD") };
		IconToggleButton toggleEditor = new IconToggleButton(2, 0, icons, modifiedIcons);
		TableColumn toggleColumn = roleTable.getColumnModel().getColumn(1);
		toggleColumn.setCellEditor(new CellEditorHandler(roleTable, toggleEditor));
		// set cell renderer

		IconToggleButton toggleRenderer = new IconToggleButton(2, 0, icons, modifiedIcons);
		toggleColumn.setCellRenderer(new ColoredTableCellRenderer(toggleRenderer));

		roleScrollPane.getViewport().setBackground(Color.white);

		JPanel roleTablePanel = new JPanel(new BorderLayout());

		JPanel rowCountPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		rowCountPanel.add(roleToolbar.createCountPanel());

		roleTablePanel.add(rowCountPanel, BorderLayout.NORTH);
		roleTablePanel.add(roleScrollPane, BorderLayout.CENTER);

		roleContainerPanel.add(roleLabel, BorderLayout.NORTH);
		roleContainerPanel.add(roleTablePanel, BorderLayout.CENTER);

		// add panel to tabPanels[1]
		tabPanels[1].add(roleContainerPanel, BorderLayout.CENTER);

	}

	public void createSecurityPanel()
	{
		// Follows the same layout as the roles tab, except the hint label goes directly at the top
		// of the tab rather than inside a titled border.
		tabPanels[2] = new JPanel(new BorderLayout());
		tabPanels[2].setBorder(new EmptyBorder(10, 10, 10, 10));

		tabIcons[2] = EditorResources.getIcon("TAB_SECURITY");

		// create database table
		JLabel securityLabel = new JLabel(DbaStrings.databaseAccessHint);

		securityModel = new UserDatabaseTableModel(null);
		securityScrollPane = DataTablePanel.create(securityModel, true,
				securityModel.getColumnModel());
		securityTable = securityScrollPane.getMainTable();
		securityTable.setSelectionMode(DefaultListSelectionModel.SINGLE_SELECTION);
		securityToolbar = securityScrollPane.getModelBundle();

		ImageIcon[] icons = new ImageIcon[] { EditorResources.getIcon("DIALOG_REVOKE"),
				EditorResources.getIcon("DIALOG_GRANT") };
		ImageIcon[] modifiedIcons = new ImageIcon[] { EditorResources.getIcon("DIALOG_REVOKE_MOD"),
				EditorResources.getIcon("DIALOG_GRANT_MOD") };
		IconToggleButton toggleEditor = new IconToggleButton(2, 0, icons, modifiedIcons);
		TableColumn toggleColumn = securityTable.getColumnModel().getColumn(1);
		toggleColumn.setCellEditor(new CellEditorHandler(securityTable, toggleEditor));
		// set cell renderer

		IconToggleButton toggleRenderer = new IconToggleButton(2, 0, icons, modifiedIcons);
		toggleColumn.setCellRenderer(new ColoredTableCellRenderer(toggleRenderer));

		securityScrollPane.getViewport().setBackground(Color.white);

		JPanel securityTablePanel = new JPanel(new BorderLayout());

		JPanel rowCountPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		rowCountPanel.add(securityToolbar.createCountPanel());

		securityTablePanel.add(rowCountPanel, BorderLayout.NORTH);
		securityTablePanel.add(securityScrollPane, BorderLayout.CENTER);

		// add to tabPanels[2]
		tabPanels[2].add(securityLabel, BorderLayout.NORTH);
		tabPanels[2].add(securityTablePanel, BorderLayout.CENTER);

	}

	/**
	 * Commits any cell edit still in progress in either table. getCellEditor returns null when no
	 * cell is being edited, and the table checks allow calls before the tables exist.
	 */
	public void stopEditing()
	{
		if (securityTable != null)
		{
			TableCellEditor securityEditor = securityTable.getCellEditor();
			if (securityEditor != null)
				securityEditor.stopCellEditing();
		}

		if (roleTable != null)
		{
			TableCellEditor roleEditor = roleTable.getCellEditor();
			if (roleEditor != null)
				roleEditor.stopCellEditing();
		}

	}

	// methods for initializing property panel
	private void loadServerRoles()
	{
		// The user's memberships in "master" are first keyed by role text; each server principal
		// then becomes one RoleEntry whose membership field is null when the user lacks that role.
		// Example: principals A and B with the user in B give (A, null) and (B, field). If two
		// memberships share a text, the later one replaces the earlier.
		ArrayList rows = new ArrayList();
		HashMap hashrole = new HashMap();

		if(userName != null)
		{		
			ArrayList roles = RoleMemberQuery.listRoleMembers(session, _conn, "master", userName);
			for (int i = 0; i < roles.size(); i++)
			{
				FormField role  = (FormField) roles.get(i);
				hashrole.put(role.text , role);
				
			}
		}
		
		ArrayList allRoles = DbPrincipalQuery.listAllPrincipals(session, _conn);
		for (int i = 0; i < allRoles.size(); i++)
		{
			ServerRole role = (ServerRole)allRoles.get(i);
			FormField listedRole = (FormField) hashrole.get(role._name);
			RoleEntry entry = new RoleEntry(userName, role._name, listedRole);
			rows.add(entry);
			
		}

		// fireTableDataChanged makes the table redraw with the new rows.
		roleModel.loadRows(rows);
		roleModel.fireTableDataChanged();
	}

	private void loadDatabaseRights()
	{
		// Works like loadServerRoles, keyed by each database user's database name; every database
		// on the server becomes one UserConnection.
		ArrayList listedDBs = new ArrayList();
		HashMap userDBHash = new HashMap();
		
		if(userName != null)
		{
			ArrayList securityRoles = DatabaseUserLoader.loadDatabaseUsers(session, _conn, userName);
			for (int i = 0; i < securityRoles.size(); i++) 
			{
				DatabaseUser role = (DatabaseUser) securityRoles.get(i);
				userDBHash.put(role._database, role);
			}
		}
		ArrayList allDBs = DbMetadata.getDatabases(session, _conn);
		// Also fills the default-database choices with every database name.
		defaultDatabaseBox.addItemList(allDBs);
		
		for (int i = 0; i < allDBs.size(); i++)
		{
			String database = (String) allDBs.get(i);
			DatabaseUser dbUser = (DatabaseUser) userDBHash.get(database);
			if(dbUser != null)
			{
				UserConnection connection = new UserConnection(database, dbUser._alias, dbUser);
				listedDBs.add(connection);
			}
			else
			{
				// In this branch dbUser is null, so the connection has an empty alias and no user
				// record. Example: databases X and Y with a user only in Y give X with alias ""
				// and Y with that user's alias.
				UserConnection connection = new UserConnection(database, "" , dbUser);
				listedDBs.add(connection);
			}
		}

		securityModel.setRows(listedDBs);
		securityModel.fireTableDataChanged();
	}

	/**
	 * Makes the panel view-only: table rows cannot be reordered and every general field is passed
	 * to disableComponents.
	 */
	private void lockFields()
	{
		// disable editing of tables
		roleModel.setReorderable(false);
		securityModel.setReorderable(false);

		// set fields to not be editable
		ConnectionToolPanel.disableComponents(new JComponent[]
		{ userNameField, extraPasswordField, passwordField, confirmPasswordField, defaultDatabaseBox, languageBox,
				enabledCheckBox, hostField });
	}

	/**
	 * sets the fields on this pane
	 * 
	 */
	private void populateFields(ServerUser user)
	{
		// A null user leaves the fields unchanged. The password appears in both password fields;
		// the extra password field is not filled.
		if (user == null)
			return;

		userNameField.setText(user._name);
		passwordField.setText(user._password);
		confirmPasswordField.setText(user._password);
		defaultDatabaseBox.selectText(user.defaultDatabase);
		languageBox.selectText(user.defaultLanguage);
		enabledCheckBox.setSelected(user.enabled);

	}

	/**
	 * saves the fields in this pane
	 * 
	 */
	private void saveFields(ServerUser entity8)
	{
		// Copies the fields back into the user, the reverse of populateFields, and also reads the
		// extra password field. No selected language, or the DEFAULT entry, stores null; choosing
		// us_english stores its key. The selected default database is cast to String.
		if (entity8 == null)
			return;

		entity8._name = userNameField.getText();
		entity8._password = new String(passwordField.getPassword());
		entity8.yourPassword = new String(extraPasswordField.getPassword());
		entity8.defaultDatabase = (String) defaultDatabaseBox.getSelectedItem();
		entity8.enabled = enabledCheckBox.isSelected();
		LabeledOption item = (LabeledOption) languageBox.getSelectedItem();

		if (item == null)
			entity8.defaultLanguage = null;
		else if (item.toString().equals(LabeledOption.DEFAULT))
			entity8.defaultLanguage = null;
		else
			entity8.defaultLanguage = item.key;
	}
	
    /**
     * The four getters accept index 0 to 2 only; other values throw
     * ArrayIndexOutOfBoundsException, and the panel and icon getters depend on initComponents
     * having filled the arrays.
     */
    public int getTabCount()
	    {
	    	return titles.length;
	    }
	
	    public String getTabTitle(int index)
	    {
	    	return titles[index];
	    }
	
	    public JPanel getTabPanel(int index)
	    {
	    	return tabPanels[index];
	    }
	
	    public Icon getTabIcon(int index)
	    {
	    	return tabIcons[index];
	    }
	

}
