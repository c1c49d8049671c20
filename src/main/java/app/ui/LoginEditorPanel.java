package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

/**
 * The main panel for the login editor displayed in a
 * properties dock.
 */
public class LoginEditorPanel extends TabbedPanelBase {

	/**
	 * This array sets the tab order. tabPanels and tabIcons are sized from it and use the same
	 * indices 0 to 2. The getTab* methods index these arrays directly and throw on an out-of-range
	 * index.
	 */
	private static final String[] titles = {
		LoginTexts.TAB_GENERAL,
		LoginTexts.TAB_ROLES,
		LoginTexts.TAB_SECURITY
	};

	private JPanel[] tabPanels = null;

	private Icon[] tabIcons = null;


	// fields for the general tab

	/* 1. Login name text field */
	private JTextField userNameField;

	/* 2.1 Sql authentication selection radio button */
	private JRadioButton sqlAuthRadio;

	/* 2.1 Password label for the sql authentication password text field */
	private JLabel passwordLabel;

	/* 2.2 Confirm label for the sql authentication password text field */
	private JLabel confirmLabel;

	/* 2.2 Password text field */
	private JPasswordField passwordField;

	/* 2.3 Confirm password text field */
	private JPasswordField confirmField;

	/* 3.1 Windows authentication selection radio box */
	private JRadioButton windowsAuthRadio;

	/* 3. Domain prefix label */
	private JLabel domainLabel;

	/* 3. Domain prefix combo box */
	private StrictComboBox domainCombo;

	/* 3. Role act label */
	private JLabel roleLabel;

	/* 3. Grant role act radio box */
	private JRadioButton grantRadio;

	/* 4. Deny role act radio box */
	private JRadioButton denyRadio;

	/* 3. Default database selection combo box */
	private StrictComboBox defaultDatabaseCombo;

	/* 3. Default language selection combo box */
	private StrictComboBox defaultLanguageCombo;

	// model and view component for the role tab
	private ServerRoleMembershipModel roleModel;

	/** The scroll plane for the role table. */
	private DataTablePanel roleScroll;

	/** The role table. */
	private JTable roleTable;

	private JTextField unusedField;

	private JButton unusedButton;

	// model and view compnent for the security tab
	private UserDatabaseTableModel databaseModel;

	/** The scroll plane for the database table. */
	private DataTablePanel databaseScroll;

	/** The database table. */
	private JTable databaseTable;

	/** The login name this editor is showing. */
	protected String loginName = null;

	/** The active tab index. */
	protected int tabIndex;

	private ServerUser loginInfo = null;

	private Frame owner = null;

	private ConnectionProfile serverInfo = null;

	private Connection connection = null;

	/**
	 * item must not be null, because item._name is read here even though loadFields accepts null.
	 * loginName is set before the two loaders run because both query by it.
	 */
	@Override
	public void loadObject(ServerUser item) {
		this.loginInfo = item;
		this.loginName = item._name;

		loadFields(item);
		loadRolesInLogin();
		loadLoginInRoles();
	}

	/**
	 * initComponents queries the connection for domains, databases and languages. disableEditing
	 * must follow it because it needs the table models created there. The panel starts read-only.
	 */
	public LoginEditorPanel(Frame owner, ConnectionProfile serverInfo, Connection connection) {
		this.owner = owner;
		this.serverInfo = serverInfo;
		this.connection = connection;
		tabIndex = 0;

		initComponents();
		disableEditing();
	}

	/**
	 * Each init*Tab method replaces its own panel and icon slot, including the slot 0 values set
	 * here. All tabs must be built before addTab reads the slots.
	 */
	public void initComponents() {

		// create tab structure
		tabPanels = new JPanel[titles.length];
		tabIcons = new Icon[titles.length];

		tabPanels[0] = new JPanel();
		tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");

		// assemble the tabs
		initGeneralTab();

		// role tab
		initRoleTab();

		// security tab
		initSecurityTab();

		PaddedTabbedPane tabbedPane = new PaddedTabbedPane();

		tabbedPane.addTab(titles[0], tabIcons[0], tabPanels[0]);
		tabbedPane.addTab(titles[1], tabIcons[1], tabPanels[1]);
		tabbedPane.addTab(titles[2], tabIcons[2], tabPanels[2]);

		setLayout(new BorderLayout());
		add(tabbedPane, BorderLayout.CENTER);
	}

	/**
	 * Anything up to the first backslash is dropped, but only when the backslash is not the first
	 * character. When the flag is true, the selected domain is prepended. Example: "CORP\jdoe"
	 * with "LAB" selected gives "LAB\jdoe", and "jdoe" with the flag false. With no domain
	 * selected, string concatenation gives the prefix "null".
	 */
	final void updateUserName(boolean uppercase) {
		String userName = userNameField.getText();
		int index = userName.indexOf("\\");
		if (index > 0) {
			userName = userName.substring(index + 1);
		}

		// when requested, prefix the user name with the selected domain
		if (uppercase) {
			String domain = (String) domainCombo.getSelectedItem();
			userName = domain + "\\" + userName;
		}

		userNameField.setText(userName);
	}

	/**
	 * Assembles the general login properties tab: the login name,
	 * the authentication mode with domain or password fields and the
	 * default database and language selection.
	 */
	public void initGeneralTab() {
		tabPanels[0] = new JPanel(new BorderLayout());
		tabPanels[0].setBorder(new EmptyBorder(10, 10, 10, 10));
		tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");

		JLabel userNameLabel = new JLabel(LoginTexts.LOGIN_NAME);

		userNameField = new JTextField();

		// get the user name panel

		JComponent[] comp1 = {
			userNameLabel
		};

		JComponent[] comp2 = {
			userNameField
		};
		FormPanel userNamePanel = new FormPanel(comp1, comp2, null, null);

		userNamePanel.setBorder(
			new CompoundBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), LoginTexts.TITLE_LOGIN), new EmptyBorder(10, 10, 10, 10))
		);

		// radio buttons for authentication selection
		windowsAuthRadio = new JRadioButton(LoginTexts.WINDOWS_AUTHENTICATION, false);

		// SQL authentication is the initial choice, which the enabled states set below match.
		sqlAuthRadio = new JRadioButton(LoginTexts.SQL_AUTHENTICATION, true);

		ButtonGroup authGroup = new ButtonGroup();
		authGroup.add(windowsAuthRadio);
		authGroup.add(sqlAuthRadio);

		// domain combo box and role act radio buttons
		ArrayList<String> domainList = DbMetadata.getDomains(serverInfo, connection);

		domainLabel = new JLabel(LoginTexts.DOMAIN);

		domainCombo = new StrictComboBox(domainList);

		JComponent[] authorComp1 = {
			domainLabel
		};

		JComponent[] authorComp2 = {
			domainCombo
		};
		FormPanel authorPanel = new FormPanel(authorComp1, authorComp2, null, null);

		roleLabel = new JLabel(LoginTexts.ROLE_ACCESS);

		grantRadio = new JRadioButton(LoginTexts.GRANT_ACCESS);

		denyRadio = new JRadioButton(LoginTexts.DENY_ACCESS);

		ButtonGroup roleActGroup = new ButtonGroup();
		roleActGroup.add(grantRadio);
		roleActGroup.add(denyRadio);

		JComponent[] domainSelectionComp = { authorPanel, roleLabel, grantRadio, denyRadio };
		ComponentGroup domainSelectionPanel = new ComponentGroup(domainSelectionComp);
		domainSelectionPanel.setBorder(new EmptyBorder(3, 10, 3, 10));
		grantRadio.setSelected(true);

		// password text field
		passwordLabel = new JLabel(LoginTexts.PASSWORD);

		// confirm text field
		confirmLabel = new JLabel(LoginTexts.CONFIRM_PASSWORD);

		passwordField = new JPasswordField();

		confirmField = new JPasswordField();

		// comp array for the label and the text fields
		JComponent[] passwordComp1 = {
			passwordLabel,
			confirmLabel,
		};

		JComponent[] passwordComp2 = {
			passwordField,
			confirmField
		};
		FormPanel passwordPanel = new FormPanel(passwordComp1, passwordComp2, new Dimension(100, 20), null);

		passwordPanel.setBorder(new EmptyBorder(3, 10, 3, 10));

		windowsAuthRadio.addActionListener(new FlagSetListener(this));

		sqlAuthRadio.addActionListener(new ModeSelectListener(this));

		domainCombo.addItemListener(new CheckBoxToggleListener(this));

		// loadFields changes these states to match the loaded authType.
		setDomainFieldsEnabled(false);
		setSqlFieldsEnabled(true);

		// assemble the authentication and password section

		JPanel windowsModePanel = new JPanel(new BorderLayout());

		JPanel sqlModePanel = new JPanel(new BorderLayout());

		windowsModePanel.add(windowsAuthRadio, BorderLayout.NORTH);

		windowsModePanel.add(domainSelectionPanel, BorderLayout.CENTER);

		sqlModePanel.add(sqlAuthRadio, BorderLayout.NORTH);

		sqlModePanel.add(passwordPanel, BorderLayout.CENTER);

		JComponent[] modeComp = { windowsModePanel, sqlModePanel };
		ComponentGroup modePanel = new ComponentGroup(modeComp);
		modePanel.setBorder(
			new CompoundBorder(
				new TitledPaddedBorder(
					new EtchedBorder(EtchedBorder.LOWERED),
					LoginTexts.TITLE_AUTHENTICATION
				),
				new EmptyBorder(10, 10, 10, 10)
			)
		);

		// assemble the defaults section
		JPanel credentialsPanel = new JPanel(new BorderLayout());
		credentialsPanel.setBorder(
			new CompoundBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), LoginTexts.TITLE_DEFAULTS), new EmptyBorder(10, 10, 10, 10))
		);

		// language panel with default data base and language selection combo boxes
		JLabel databaseAndLanguageLabel = new JLabel(LoginTexts.DEFAULTS_HINT);

		JLabel defaultDatabaseLabel = new JLabel(LoginTexts.DEFAULT_DATABASE);

		// get a list of databases from the sql server
		ArrayList<String> databaseList = DbMetadata.getDatabases(serverInfo, connection);
		defaultDatabaseCombo = new StrictComboBox(databaseList);

		// language selection combo box
		ArrayList<LabeledOption> languageList = LanguageLister.listLanguages(serverInfo, connection);

		JLabel defaultLanguageLabel = new JLabel(LoginTexts.DEFAULT_LANGUAGE);
		defaultLanguageCombo = new StrictComboBox();

		// A DEFAULT entry comes first so there is a choice for no explicit language. saveFields
		// stores it as null.
		Object[] languageDefaultList = { new LabeledOption(LabeledOption.DEFAULT, LabeledOption.DEFAULT) };

		defaultLanguageCombo.addItemArray(languageDefaultList);

		defaultLanguageCombo.addItemList(languageList);

		// assemble labels and fields
		JComponent[] comps1 = { defaultDatabaseLabel, defaultLanguageLabel };
		JComponent[] comps2 = { defaultDatabaseCombo, defaultLanguageCombo };

		FormPanel defaultPanel = new FormPanel(comps1, comps2, null, new Dimension(275, 20));

		credentialsPanel.add(databaseAndLanguageLabel, BorderLayout.NORTH);

		credentialsPanel.add(defaultPanel, BorderLayout.CENTER);

		// add all fields to the panel
		JComponent[] components = { userNamePanel, modePanel, credentialsPanel };
		ComponentGroup componentsPanel = new ComponentGroup(components);

		// add fields to the general tab
		tabPanels[0].add(componentsPanel, BorderLayout.CENTER);

	}

	final void setDomainFieldsEnabled(boolean enabled) {
		domainLabel.setEnabled(enabled);
		roleLabel.setEnabled(enabled);
		domainCombo.setEnabled(enabled);
		grantRadio.setEnabled(enabled);
		denyRadio.setEnabled(enabled);
	}

	final void setSqlFieldsEnabled(boolean enabled) {
		passwordLabel.setEnabled(enabled);
		passwordField.setEnabled(enabled);
		confirmLabel.setEnabled(enabled);
		confirmField.setEnabled(enabled);
	}

	public void initRoleTab() {

		tabPanels[1] = new JPanel(new BorderLayout());
		tabIcons[1] = EditorResources.getIcon("TAB_ROLEMEMBERSHIP");

		JPanel rolePanel = new JPanel(new BorderLayout());
		rolePanel.setBorder(
			new CompoundBorder(
				new EmptyBorder(10, 10, 10, 10),
				new CompoundBorder(
					new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), LoginTexts.TITLE_ROLES),
					new EmptyBorder(10, 10, 10, 10)
				)
			)
		);

		// make label for the user role section
		JLabel roleLabel = new JLabel(LoginTexts.ROLES_HINT);

		// make the role table model and the table
		roleModel = new ServerRoleMembershipModel(null);
		roleScroll = DataTablePanel.create(
			roleModel,
			true,
			roleModel.getColumnModel()
		);
		roleTable = roleScroll.getMainTable();
		roleTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		// fill the table's editor and renderer with the revoke and grant icons
		ImageIcon[] icons = new ImageIcon[2];
		icons[0] = EditorResources.getIcon("DIALOG_REVOKE");
		icons[1] = EditorResources.getIcon("DIALOG_GRANT");
		ImageIcon[] iconsSelected = new ImageIcon[2];
		iconsSelected[0] = EditorResources.getIcon("DIALOG_REVOKE_MOD");
		iconsSelected[1] = EditorResources.getIcon("DIALOG_GRANT_MOD");

		IconToggleButton actionList = new IconToggleButton(2, 0, icons, iconsSelected);

		// Column 1 holds the grant or revoke flag, with icon 0 for revoke and 1 for grant. The
		// editor and renderer each get their own IconToggleButton built from the same icons.
		TableColumn column = roleTable.getColumnModel().getColumn(1);

		column.setCellEditor(new CellEditorHandler(roleTable, actionList));

		actionList = new IconToggleButton(2, 0, icons, iconsSelected);
		column.setCellRenderer(new PermissionCellRenderer(actionList));

		// set the background color to white
		roleScroll.getViewport().setBackground(Color.white);

		rolePanel.add(roleLabel, BorderLayout.NORTH);
		rolePanel.add(roleScroll, BorderLayout.CENTER);

		tabPanels[1].add(rolePanel, BorderLayout.CENTER);
	}

	public void initSecurityTab() {
		tabPanels[2] = new JPanel(new BorderLayout());
		tabPanels[2].setBorder(new EmptyBorder(10, 10, 10, 10));
		tabIcons[2] = EditorResources.getIcon("TAB_SECURITY");

		JLabel securablesLabel = new JLabel(LoginTexts.DATABASE_ACCESS_HINT);

		// make the database table model and the table
		databaseModel = new UserDatabaseTableModel(null);
		databaseScroll = DataTablePanel.create(databaseModel,
			true, databaseModel.getColumnModel());
		databaseTable = databaseScroll.getMainTable();
		databaseTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		// fill the table's editor and renderer with the revoke and grant icons
		ImageIcon[] icons = new ImageIcon[2];
		icons[0] = EditorResources.getIcon("DIALOG_REVOKE");
		icons[1] = EditorResources.getIcon("DIALOG_GRANT");
		ImageIcon[] iconsSelected = new ImageIcon[2];
		iconsSelected[0] = EditorResources.getIcon("DIALOG_REVOKE_MOD");
		iconsSelected[1] = EditorResources.getIcon("DIALOG_GRANT_MOD");

		IconToggleButton actionList = new IconToggleButton(2, 0, icons, iconsSelected);

		// This uses the same column layout and icon setup as the role tab.
		TableColumn columns = databaseTable.getColumnModel().getColumn(1);

		columns.setCellEditor(new CellEditorHandler(databaseTable, actionList));

		actionList = new IconToggleButton(2, 0, icons, iconsSelected);
		columns.setCellRenderer(new PermissionCellRenderer(actionList));

		// set the background color to white
		databaseScroll.getViewport().setBackground(Color.white);

		tabPanels[2].add(securablesLabel, BorderLayout.NORTH);
		tabPanels[2].add(databaseScroll, BorderLayout.CENTER);
	}

	/**
	 * There is one row for every server principal. Membership is looked up by name in "master". It
	 * is null when the login is not a member or no login is loaded. If two members share the same
	 * text, the later one wins.
	 */
	private void loadRolesInLogin() {

		ArrayList<RoleEntry> roles = new ArrayList<RoleEntry>();

		HashMap<String, FormField> memberships = new HashMap<String, FormField>();

		if (loginName != null) {
			ArrayList<FormField> memberList = RoleMemberQuery.listRoleMembers(serverInfo, connection, "master", loginName);
			for (int i = 0; i < memberList.size(); i++) {
				FormField member = memberList.get(i);
				memberships.put(member.text, member);
			}
		}

		ArrayList<ServerRole> principalList = DbPrincipalQuery.listAllPrincipals(serverInfo, connection);
		for (ServerRole pal : principalList) {
			FormField membership = memberships.get(pal._name);
			RoleEntry entry = new RoleEntry(loginName, pal._name, membership);
			roles.add(entry);
		}

		roleModel.loadRows(roles);
		roleModel.fireTableDataChanged();
	}

	/**
	 * There is one row per database. Databases where the login has no user get an empty alias and
	 * a null user. If two users share the same _database, the later one wins.
	 */
	private void loadLoginInRoles() {

		ArrayList<UserConnection> logins = new ArrayList<UserConnection>();

		HashMap<String, DatabaseUser> ul = new HashMap<String, DatabaseUser>();

		if (loginName != null) {
			ArrayList<DatabaseUser> userList = DatabaseUserLoader.loadDatabaseUsers(serverInfo, connection, loginName);
			for (int i = 0; i < userList.size(); i++) {
				DatabaseUser user = userList.get(i);
				ul.put(user._database, user);
			}
		}

		ArrayList<String> databaseList = DbMetadata.getDatabases(serverInfo, connection);

		for (String db : databaseList) {
			DatabaseUser user = ul.get(db);
			if (user != null) {
				logins.add(new UserConnection(db, user._alias, user));
			} else {
				logins.add(new UserConnection(db, "", user));
			}
		}

		databaseModel.setRows(logins);
		databaseModel.fireTableDataChanged();
	}

	private void disableEditing() {
		roleModel.setReorderable(false);
		databaseModel.setReorderable(false);

		ConnectionToolPanel.disableComponents(
			new JComponent[] {
				userNameField,
				passwordField,
				confirmField,
				windowsAuthRadio,
				domainCombo,
				grantRadio,
				denyRadio,
				sqlAuthRadio,
				defaultDatabaseCombo,
				defaultLanguageCombo,
				unusedField
		});
	}

	/**
	 * This pushes any value still in an open cell editor into the model. The null checks allow
	 * calling it before the tabs are built.
	 */
	public void stopEditing() {
		if (databaseTable != null) {
			TableCellEditor editor = databaseTable.getCellEditor();
			if (editor != null) {
				editor.stopCellEditing();
			}
		}
		if (roleTable != null) {
			TableCellEditor editor = roleTable.getCellEditor();
			if (editor != null) {
				editor.stopCellEditing();
			}
		}
	}

	/**
	 * A null user leaves the fields untouched. A null authType throws. An unrecognised authType
	 * changes no radio or enabled state.
	 */
	private void loadFields(ServerUser user) {
		if (user == null) {
			return;
		}

		userNameField.setText(user._name);
		defaultDatabaseCombo.selectText(user.defaultDatabase);
		defaultLanguageCombo.selectText(user.defaultLanguage);

		if (user.authType.equals("SQLSERVER")) {
			setDomainFieldsEnabled(false);
			setSqlFieldsEnabled(true);
			sqlAuthRadio.setSelected(true);
			passwordField.setText(user._password);
			confirmField.setText(user._password);

		} else if (user.authType.equals("WINDOWS_GRANT")) {
			// The domain is the text before the first backslash. Without one, the domain combo
			// keeps its current selection.
			int indexOf = user._name.indexOf("\\");
			if (indexOf != -1) {
				String domain = user._name.substring(0, indexOf);
				domainCombo.selectText(domain);
			}
			setDomainFieldsEnabled(true);
			setSqlFieldsEnabled(false);
			windowsAuthRadio.setSelected(true);
			grantRadio.setSelected(true);
		} else if (user.authType.equals("WINDOWS_DENY")) {
			int indexOf = user._name.indexOf("\\");
			if (indexOf != -1) {
				String domain = user._name.substring(0, indexOf);
				domainCombo.selectText(domain);
			}
			setDomainFieldsEnabled(true);
			setSqlFieldsEnabled(false);
			windowsAuthRadio.setSelected(true);
			denyRadio.setSelected(true);
		}

	}

	/**
	 * A null user is ignored. The password is copied out of the field's char array into a String.
	 */
	private void saveFields(ServerUser user) {
		if (user == null) {
			return;
		}

		user._name = userNameField.getText();
		user._password = new String(passwordField.getPassword());
		user.defaultDatabase = (String) defaultDatabaseCombo.getSelectedItem();

		LabeledOption language = (LabeledOption) defaultLanguageCombo.getSelectedItem();
		// Both an empty selection and the DEFAULT entry store null. The DEFAULT entry is
		// recognised by its toString text.
		if (language == null) {
			user.defaultLanguage = null;
		} else if (language.toString().equals(LabeledOption.DEFAULT)) {
			user.defaultLanguage = null;
		} else {
			user.defaultLanguage = language.key;
		}

		// SQL authentication takes precedence. Otherwise anything but a selected grant radio is
		// saved as WINDOWS_DENY.
		if (sqlAuthRadio.isSelected()) {
			user.authType = "SQLSERVER";
		} else if (grantRadio.isSelected()) {
			user.authType = "WINDOWS_GRANT";
		} else {
			user.authType = "WINDOWS_DENY";
		}
	}

	public int getTabCount() {
		return titles.length;
	}

	public String getTabTitle(int index) {
		return titles[index];
	}

	public JPanel getTabPanel(int index) {
		return tabPanels[index];
	}

	public Icon getTabIcon(int index) {
		return tabIcons[index];
	}
}
