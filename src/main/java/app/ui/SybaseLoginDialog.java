/*
 * Tabbed dialog for creating, viewing or altering a Sybase server login. It has a General tab
 * (name, passwords, default database and language, lock flag), a Server Roles tab and a Database
 * Access tab, each of the last two with a toggle column per row. The constructor builds the tabs,
 * loads all server principals and databases, marks those the login already has, fills the fields,
 * and then sets editability by mode. getChangeScript reads the fields into a fresh ServerUser and
 * validates them. It then builds a SQL script whose statements are joined by the batch separator
 * and returns a ScriptInfo whose sequence is 0 for no change, 1 for success and 2 for error.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;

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
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

//---------------------------------------------------------------------

public class SybaseLoginDialog extends CommonSchemaDialog
{
    /**
     * Placeholder put in the name field in create mode. The default text contains angle brackets,
     * so if the user leaves it unchanged, the containsAngleBrackets check in getChangeScript
     * rejects it.
     */
    private static final String NEW = Messages.get("SybaseLoginDialog.newLoginName", "<NEW_LOGIN_NAME>");
    /**
     * Tab titles. Their length sets the tab count and sizes tabPanels and tabIcons, so index 0 is
     * General, 1 is Server Roles and 2 is Database Access everywhere.
     */
    private static final String[] titles = {
		Messages.get("SybaseLoginDialog.tabGeneral", "General"),
		Messages.get("SybaseLoginDialog.tabServerRoles", "Server Roles"),
		Messages.get("SybaseLoginDialog.tabDatabaseAccess", "Database Access")};
    /**
     * Both arrays stay null until initComponents allocates them and the builders fill slots 0 to
     * 2.
     */
    private JPanel tabPanels[] = null;
    private Icon   tabIcons[] = null;

    // General tab
    private JTextField nameField;
    /**
     * Password of the user running the dialog. It is disabled in create mode and copied to
     * ServerUser.yourPassword by readFields.
     */
    private JPasswordField yourPasswordField;
    private JPasswordField passwordField;
    private JPasswordField confirmPasswordField;
    private StrictComboBox defaultDatabaseBox;
    private StrictComboBox defaultLanguageBox;
    private JCheckBox accountLockedBox;

    // Server Roles tab
    private DataTablePanel serverRolesPanel;
    private FilterableTableField serverRolesToolbar;
    private JTable serverRolesTable;
    private ServerRoleMembershipModel serverRolesModel;
    private JTextField extraField;
    private JButton extraButton;

    // Database Access tab
    private DataTablePanel databaseAccessPanel;
    private FilterableTableField databaseAccessToolbar;
    private JTable databaseAccessTable;
    private UserDatabaseTableModel databaseAccessModel;

    /**
     * The login passed in, kept as the before state that buildAlter compares with the edited copy.
     */
    private ServerUser originalLogin = null;
    private ServerUser currentLogin = null;

    /**
     * Name of the existing login, null when no login is passed. The loaders query current
     * memberships only when it is set, and alter scripts use it as the login name.
     */
    protected String loginName = null;
    /**
     * Set to 0 by the constructor and passed unchanged to the role-membership SQL builders.
     */
    protected int mode2;

//---------------------------------------------------------------------

    public SybaseLoginDialog(Frame parent, ConnectionProfile profile, Connection conn,
	    ServerUser login, int mode)
    {
	super(parent, Messages.get("SybaseLoginDialog.titleLogin", "Login"), 525, 580, profile, conn, mode);

	originalLogin = login;
	if (originalLogin != null)
	    loginName = originalLogin._name;

	mode2 = 0;

	// Components must exist before loading. The loaders fill table models created in the tab
	// builders, and loadDatabaseAccess also fills defaultDatabaseBox.
	initComponents();

	loadServerRoles();
	loadDatabaseAccess();

	// Runs after loading, so selectText can find the login's default database among the items just
	// added.
	fillFields(originalLogin);

	// Create mode overwrites the name with the placeholder and disables the your-password field.
	// Properties mode makes everything read-only. Alter mode locks only the name, which keeps
	// loginName equal to the edited name.
	if (this.mode == MODE_CREATE)		// create
	{
	    nameField.setText(NEW);
	    yourPasswordField.setEnabled(false);
	}
	else if (this.mode == MODE_PROPERTIES)	// show
	    disableEditing();
	else if (this.mode == MODE_ALTER)	// alter
	    nameField.setEditable(false);
    }

//---------------------------------------------------------------------

    @Override
    public void initComponents()
    {
	// Both arrays are sized from titles before the builders write indexes 0 to 2.
	tabPanels = new JPanel[titles.length];
	tabIcons = new Icon[titles.length];

	// This panel is replaced when buildGeneralTab creates its own.
	tabPanels[0] = new JPanel();

	tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");
	buildGeneralTab();

	buildRolesTab();

	buildSecurityTab();

	// Called only after all three builders have filled every slot returned by getTabPanel and
	// getTabIcon.
	super.initComponents();

	addWindowCloseHandler(nameField);
    }

//---------------------------------------------------------------------

    public void buildGeneralTab()
    {
	// Stacks three titled sections vertically: login name, authentication and defaults.
	tabPanels[0] = new JPanel(new BorderLayout());
	EmptyBorder b = new EmptyBorder(10, 10, 10, 10);
	tabPanels[0].setBorder(b);

	JLabel nameLabel = new JLabel(Messages.get("SybaseLoginDialog.lblName", "Name:"));
	nameField = new JTextField();

	JLabel yourPasswordLabel = new JLabel(Messages.get("SybaseLoginDialog.lblYourPassw", "Your Password:"));
	yourPasswordField = new JPasswordField();

	JLabel passwordLabel = new JLabel(Messages.get("SybaseLoginDialog.lblPassw", "Password:"));
	passwordField = new JPasswordField();

	JLabel confirmLabel = new JLabel(Messages.get("SybaseLoginDialog.lblConfirm", "Confirm:"));
	confirmPasswordField = new JPasswordField();

	JLabel defaultDatabaseLabel = new JLabel(Messages.get("SybaseLoginDialog.lblDefaultDatabase", "Default Database:"));
	defaultDatabaseBox = new StrictComboBox();

	JLabel defaultLanguageLabel = new JLabel(Messages.get("SybaseLoginDialog.lblDefaultLang", "Default Language:"));
	defaultLanguageBox = new StrictComboBox();
	// There are only two language choices: the default entry, which readFields turns into a null
	// language, and us_english.
	Object[] items = new Object[] {new LabeledOption(LabeledOption.DEFAULT, LabeledOption.DEFAULT), new LabeledOption("us_english", "us_english")};
	defaultLanguageBox.addItemArray(items);

	accountLockedBox = new JCheckBox(Messages.get("SybaseLoginDialog.chkAccountLocked", "Account Locked"));
	accountLockedBox.setHorizontalTextPosition(SwingConstants.LEFT);


	// Login name
	JComponent row0[] = new JComponent[]{nameField};
	JComponent row1[] = new JComponent[]{nameLabel};
	// grid[0] holds the labels and grid[1] the matching fields, and sizes[i] gives the cell size
	// for grid[i]. Labels get 100 by 20 and fields 200 by 20.
	JComponent grid[][] = new JComponent[2][];
	grid[0] = row1;
	grid[1] = row0;
	Dimension sizes[] = new Dimension[2];
	sizes[0] = new Dimension(100, 20);
	sizes[1] = new Dimension(200, 20);
	SizedGridPanel loginPanel = new SizedGridPanel(grid, sizes, 0, 5);
	CompoundBorder b1 = new CompoundBorder(
	    new TitledPaddedBorder(
		new EtchedBorder(EtchedBorder.LOWERED),
		Messages.get("SybaseLoginDialog.borderLogin", " Login ")),
	    new EmptyBorder(10, 10, 10, 10));
	loginPanel.setBorder(b1);

	// Password labels and fields
	JComponent row2[] = new JComponent[]{yourPasswordField,  passwordField, confirmPasswordField};
	// Labels are listed in the same order as the fields in row2, so each label lines up with its
	// password field.
	JComponent row3[] = new JComponent[]{yourPasswordLabel, passwordLabel, confirmLabel};
	JComponent grid2[][] = new JComponent[2][];
	grid2[0] = row3;
	grid2[1] = row2;
	Dimension sizes2[] = new Dimension[2];
	sizes2[0] = new Dimension(100, 20);
	sizes2[1] = new Dimension(200, 20);
	SizedGridPanel passwordPanel = new SizedGridPanel(grid2, sizes2, 0, 5);
	passwordPanel.setBorder(new EmptyBorder(0, 0, 0, 0));

	// Authentication fields and account lock
	JComponent authComps[] = new JComponent[]{passwordPanel, accountLockedBox};
	ComponentGroup authenticationPanel = new ComponentGroup(authComps);
	CompoundBorder b2 = new CompoundBorder(
	    new TitledPaddedBorder(
		new EtchedBorder(EtchedBorder.LOWERED),
		Messages.get("SybaseLoginDialog.BorderTitle-Authentication", " Authentication ")),
	    new EmptyBorder(10, 10, 10, 10));
	authenticationPanel.setBorder(b2);

	// Default database and language combos
	JPanel defaultPanel = new JPanel(new BorderLayout());
	CompoundBorder b3 = new CompoundBorder(
	    new TitledPaddedBorder(
		new EtchedBorder(EtchedBorder.LOWERED),
		Messages.get("SybaseLoginDialog.BorderTitle-Defaults", " Defaults ")),
	    new EmptyBorder(10, 10, 10, 10));
	defaultPanel.setBorder(b3);
	JLabel label = new JLabel(Messages.get("SybaseLoginDialog.lblSpecifyDefaultLang",
	    "Specify the default language and database for this login"));
	// grid and sizes are reused for the defaults form, with wider cells of 120 and 250.
	grid = new JComponent[2][];
	grid[0] = new JComponent[]{defaultDatabaseLabel, defaultLanguageLabel};
	grid[1] = new JComponent[]{defaultDatabaseBox, defaultLanguageBox};

	sizes = new Dimension[2];
	sizes[0] = new Dimension(120, 20);
	sizes[1] = new Dimension(250, 20);

	FormPanel combos = new FormPanel(grid[0], grid[1], sizes[0], sizes[1]);
	defaultPanel.add(label, BorderLayout.NORTH);
	defaultPanel.add(combos, BorderLayout.CENTER);

	// The blank labels act as spacers between the three sections.
	ComponentGroup bigPanel = new ComponentGroup(new JComponent[]{loginPanel, new JLabel(" "), authenticationPanel, new JLabel(" "), defaultPanel});
	tabPanels[0].add(bigPanel, BorderLayout.CENTER);

	addWindowCloseHandler(nameField);
    }

//---------------------------------------------------------------------

    public void buildRolesTab()
    {
	tabPanels[1] = new JPanel(new BorderLayout());
	tabIcons[1] = EditorResources.getIcon("TAB_ROLEMEMBERSHIP");

	JPanel rightPanel = new JPanel(new BorderLayout());
	CompoundBorder b3 = new CompoundBorder(new EmptyBorder(10,10,10,10),
	    new CompoundBorder(
		    new TitledPaddedBorder(
			new EtchedBorder(EtchedBorder.LOWERED),
			Messages.get("SybaseLoginDialog.BorderTitle-ServerRoles", " Server Roles ")),
		    new EmptyBorder(10, 10, 10, 10)));
	rightPanel.setBorder(b3);

	JLabel label = new JLabel(Messages.get("SybaseLoginDialog.lblServerRolesUsed",
					 "Server roles are used to grant server-wide privileges to a login"));

	// The model starts empty, and loadServerRoles fills its rows after the tabs are built.
	serverRolesModel = new ServerRoleMembershipModel(null);
	serverRolesPanel = DataTablePanel.create(serverRolesModel, true, serverRolesModel.getColumnModel());
	serverRolesTable = serverRolesPanel.getMainTable();
	serverRolesTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	serverRolesToolbar = serverRolesPanel.getModelBundle();

	ImageIcon idle[] =
	{
	    EditorResources.getIcon("DIALOG_REVOKE"),
	    EditorResources.getIcon("DIALOG_GRANT")
	};
	ImageIcon onEnter[] =
	{
	    EditorResources.getIcon("DIALOG_REVOKE_MOD"),
	    EditorResources.getIcon("DIALOG_GRANT_MOD")
	};

	// Two-state toggle whose idle and hover icons are the revoke and grant images, in that order.
	IconToggleButton ittb = new IconToggleButton(2, 0, idle, onEnter);

	// grant column
	TableColumn column = serverRolesTable.getColumnModel().getColumn(1);
	TableCellEditor cellEditor = new CellEditorHandler(serverRolesTable, ittb);
	column.setCellEditor(cellEditor);

	IconToggleButton renderer = new IconToggleButton(2, 0, idle, onEnter);
	TableCellRenderer rendererWrapper = new ColoredTableCellRenderer(renderer);

	column.setCellRenderer(rendererWrapper);

	serverRolesPanel.getViewport().setBackground(Color.white);

	JPanel listPanel = new JPanel(new BorderLayout());
	JPanel countPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
	countPanel.add(serverRolesToolbar.createCountPanel());
	listPanel.add(countPanel, BorderLayout.NORTH);
	listPanel.add(serverRolesPanel, BorderLayout.CENTER);

	rightPanel.add(label, BorderLayout.NORTH);
	rightPanel.add(listPanel, BorderLayout.CENTER);



	tabPanels[1].add(rightPanel, BorderLayout.CENTER);
    }

//---------------------------------------------------------------------

    public void buildSecurityTab()
    {
	tabPanels[2] = new JPanel(new BorderLayout());
	EmptyBorder b = new EmptyBorder(10, 10, 10, 10);
	tabPanels[2].setBorder(b);
	tabIcons[2] = EditorResources.getIcon("TAB_SECURITY");

	JLabel label = new JLabel(Messages.get("SybaseLoginDialog.lblSpecifyDatabasesAccessed",
	    "Specify which databases can be accessed by this login."));

	// Same structure as the roles tab. Column 1 toggles access per database, and
	// loadDatabaseAccess fills the rows.
	databaseAccessModel = new UserDatabaseTableModel(null);
	databaseAccessPanel = DataTablePanel.create(databaseAccessModel, true, databaseAccessModel.getColumnModel());
	databaseAccessTable = databaseAccessPanel.getMainTable();
	databaseAccessTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	databaseAccessToolbar = databaseAccessPanel.getModelBundle();

	ImageIcon idle[] =
	{
	    EditorResources.getIcon("DIALOG_REVOKE"),
	    EditorResources.getIcon("DIALOG_GRANT")
	};
	ImageIcon onEnter[] =
	{
	    EditorResources.getIcon("DIALOG_REVOKE_MOD"),
	    EditorResources.getIcon("DIALOG_GRANT_MOD")
	};

	IconToggleButton ittb = new IconToggleButton(2, 0, idle, onEnter);

	// grant column
	TableColumn column = databaseAccessTable.getColumnModel().getColumn(1);
	TableCellEditor cellEditor = new CellEditorHandler(databaseAccessTable, ittb);
	column.setCellEditor(cellEditor);

	IconToggleButton renderer = new IconToggleButton(2, 0, idle, onEnter);
	TableCellRenderer rendererWrapper = new ColoredTableCellRenderer(renderer);

	column.setCellRenderer(rendererWrapper);

	databaseAccessPanel.getViewport().setBackground(Color.white);

	JPanel listPanel = new JPanel(new BorderLayout());
	JPanel countPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
	countPanel.add(databaseAccessToolbar.createCountPanel());
	listPanel.add(countPanel, BorderLayout.NORTH);
	listPanel.add(databaseAccessPanel, BorderLayout.CENTER);

	tabPanels[2].add(label, BorderLayout.NORTH);
	tabPanels[2].add(listPanel, BorderLayout.CENTER);
    }

//---------------------------------------------------------------------

    @Override
    public void prepareChanges()
    {
	// Stop current cell edit operation.
	if (databaseAccessTable != null)
	{
	    // Commits any toggle still being edited, so its value reaches the models before
	    // getChangeScript reads them. The null checks cover calls made before the tables exist.
	    TableCellEditor editor = databaseAccessTable.getCellEditor() ;
	    if (editor != null)
		editor.stopCellEditing();
	}

	// Stop current cell edit operation.
	if (serverRolesTable != null)
	{
	    TableCellEditor editor = serverRolesTable.getCellEditor() ;
	    if (editor != null)
		editor.stopCellEditing();
	}
    }

//---------------------------------------------------------------------

    private void loadServerRoles()
    {
	// Builds one RoleEntry for each principal, paired with the login's existing membership or with
	// null.
	ArrayList rows = new ArrayList();

	HashMap hash1 = new HashMap();

	// hash with existing roles
	if (loginName != null)
	{
	    // Memberships are looked up in master and keyed by their text, which is matched against
	    // principal names below. If two memberships share a text, the later one wins.
	    ArrayList rolesUsed = RoleMemberQuery.listRoleMembers(schemaObject, _conn, "master", loginName);
	    for (int i = 0; i < rolesUsed.size(); i++)
	    {
		FormField membership = (FormField)rolesUsed.get(i);
		hash1.put(membership.text, membership);
	    }
	}

	// list of all roles
	ArrayList allRoles = DbPrincipalQuery.listAllPrincipals(schemaObject, _conn);
	// Every principal becomes a row, so a principal the login is not a member of still appears,
	// with a null membership.
	for (int i = 0; i < allRoles.size(); i++)
	{
	    ServerRole role = (ServerRole)allRoles.get(i);
	    FormField membership = (FormField)hash1.get(role._name);
	    rows.add(new RoleEntry(loginName, role._name, membership));
	}

	serverRolesModel.loadRows(rows);
    }

//---------------------------------------------------------------------

    private void loadDatabaseAccess()
    {
	ArrayList rows = new ArrayList();

	HashMap hash1 = new HashMap();

	// hash with existing database users
	if (loginName != null)
	{
	    // Keyed by database name, so each database below can find the login's user in it.
	    ArrayList databaseUsers = DatabaseUserLoader.loadDatabaseUsers(schemaObject, _conn, loginName);
	    for (int i = 0; i < databaseUsers.size(); i++)
	    {
		DatabaseUser dUser = (DatabaseUser)databaseUsers.get(i);
		hash1.put(dUser._database, dUser);
	    }
	}

	ArrayList allDatabases = DbMetadata.getDatabases(schemaObject, _conn);

	// The same database list feeds the default-database combo, which is why fillFields must run
	// after this method.
	defaultDatabaseBox.addItemList(allDatabases);

	for (int i = 0; i < allDatabases.size(); i++)
	{
	    String name = (String)allDatabases.get(i);
	    DatabaseUser dUser = (DatabaseUser)hash1.get(name);
	    // A database where the login has no user gets an empty alias and a null DatabaseUser.
	    if (dUser != null)
		rows.add(new UserConnection(name, dUser._alias, dUser));
	    else
		rows.add(new UserConnection(name, "", dUser));
	}

	databaseAccessModel.setRows(rows);
    }

//---------------------------------------------------------------------

    private void disableEditing()
    {
	// Used in properties mode: both tables stop reordering and the listed fields become read-only.
	serverRolesModel.setReorderable(false);
	databaseAccessModel.setReorderable(false);
	JComponent components[] = new JComponent[]{nameField, yourPasswordField, passwordField, confirmPasswordField,
						   defaultDatabaseBox, defaultLanguageBox, accountLockedBox, extraField};
	setReadOnly(components);
    }

//---------------------------------------------------------------------

    private void fillFields(ServerUser aLogin)
    {
	// Does nothing when no login is passed, which leaves the fields blank.
	if (aLogin == null)
	    return;

	nameField.setText(aLogin._name);

	// Both password fields get the stored password, so an alter that leaves them alone passes the
	// confirmation check.
	passwordField.setText(aLogin._password);
	confirmPasswordField.setText(aLogin._password);
	// selectText relies on the combos already holding their items.
	defaultDatabaseBox.selectText(aLogin.defaultDatabase);
	defaultLanguageBox.selectText(aLogin.defaultLanguage);
	accountLockedBox.setSelected(aLogin.accountLocked);
    }

//---------------------------------------------------------------------

    private void readFields(ServerUser aLogin)
    {
	if (aLogin == null)
	    return;

	// Copies every General field into aLogin. The database selection is cast to String because the
	// combo holds the names returned by getDatabases.
	aLogin._name = nameField.getText();
	aLogin._password = new String(passwordField.getPassword());
	aLogin.yourPassword = new String(yourPasswordField.getPassword());
	aLogin.defaultDatabase = (String)defaultDatabaseBox.getSelectedItem();
	aLogin.accountLocked = accountLockedBox.isSelected();

	// No selection, or the default option, gives a null language. Otherwise the option key is
	// stored, for example us_english.
	LabeledOption lo = (LabeledOption)defaultLanguageBox.getSelectedItem();
	if (lo == null)
	    aLogin.defaultLanguage = null;
	else if (lo.toString().equals(LabeledOption.DEFAULT))
	    aLogin.defaultLanguage = null;
	else
	    aLogin.defaultLanguage = lo.key;
    }

//---------------------------------------------------------------------

    @Override
    public ScriptInfo getChangeScript()
    {
	int countChanges = 0;

	// A fresh ServerUser holds the edited state, while originalLogin stays untouched for
	// comparison.
	ServerUser aLogin = new ServerUser("");
	readFields(aLogin);

	// Each model returns two lists. The code reads [0] and [1] at the same index i, passes them to
	// the change builders as first and second, and in create mode uses only [1].
	ArrayList unsavedRoles[] = serverRolesModel.splitSelected();
	ArrayList unsavedDatabases[] = databaseAccessModel.findMatchingPairs();
	ScriptInfo scriptInfo = new ScriptInfo();

	// A non-empty first list counts as a change even if no statement is produced for it later.
	if (unsavedRoles != null)
	    if (unsavedRoles[0] != null)
		if (unsavedRoles[0].size() > 0)
		    countChanges = 1;

	if (unsavedDatabases != null)
	    if (unsavedDatabases[0] != null)
		if (unsavedDatabases[0].size() > 0)
		    countChanges = 1;



	// Validation stops at the first failure. sequence 2 marks an error, objectName carries the
	// dialog message, ownerName a SQL comment, index the tab holding the bad input (0 General, 2
	// Database Access), and component the field to focus.
	if (aLogin._name.length() == 0)
	{
	    scriptInfo.sequence = 2;	// error
	    scriptInfo.objectName = Messages.get("SybaseLoginDialog.msgSpecifyLoginName", "You must specify a login name.");
	    scriptInfo.ownerName = Messages.get("SybaseLoginDialog.msgRequiredLoginName", "/* Required: Login name */");
	    scriptInfo.index = 0;
	    scriptInfo.component = nameField;
	    return scriptInfo;
	}

	if (InputValidator.containsAngleBrackets(aLogin._name))
	{
	    scriptInfo.sequence = 2;	// error
	    scriptInfo.objectName = Messages.get("SybaseLoginDialog.msgLoginNameChars", "Login name has invalid characters.");
	    scriptInfo.ownerName = Messages.get("SybaseLoginDialog.msgInvalidLoginName", "/* Invalid: Login name has invalid characters */");
	    scriptInfo.index = 0;
	    scriptInfo.component = nameField;
	    return scriptInfo;
	}

	String password = new String(passwordField.getPassword());
	String confirmPassword = new String(confirmPasswordField.getPassword());

	// A password is required in every mode, including alter.
	if (password.length() == 0)
	{
	    scriptInfo.sequence = 2;	// error
	    scriptInfo.objectName = Messages.get("SybaseLoginDialog.msgDialogPasswRequired", "Password is required.");
	    scriptInfo.ownerName = Messages.get("SybaseLoginDialog.msgRequiredPassw", "/* Required: Password is required */");
	    scriptInfo.index = 0;
	    scriptInfo.component = passwordField;
	    return scriptInfo;
	}
	else if (!password.equals(confirmPassword))
	{
	    scriptInfo.sequence = 2;	// error
	    scriptInfo.objectName = Messages.get("SybaseLoginDialog.msgPasswNotEqual", "Password does not equal the password confirmation.");
	    scriptInfo.ownerName = Messages.get("SybaseLoginDialog.msgInvalidPasswConfirm", "/* Invalid password confirmation: Confirm password */");
	    scriptInfo.index = 0;
	    scriptInfo.component = passwordField;
	    return scriptInfo;
	}


	// Rejects any changed database row whose second state has a non-zero type but an empty alias.
	if (unsavedDatabases != null)
	    if (unsavedDatabases[0] != null)
		if (unsavedDatabases[0].size() > 0)
		    for (int i = 0; i < unsavedDatabases[1].size(); i++)
		    {
			UserConnection uConn1 = (UserConnection)unsavedDatabases[0].get(i);
			DatabaseUser dUser1 = uConn1.toData();
			UserConnection uConn2 = (UserConnection)unsavedDatabases[1].get(i);
			DatabaseUser dUser2 = uConn2.toData();
			// access type set but no user name - error
			if (dUser2.type != 0 && dUser2._alias.length() == 0)
			{
			    scriptInfo.sequence = 2;	// error
			    scriptInfo.objectName = Messages.get("SybaseLoginDialog.msgProvideDatabaseUsername", "Database user names are required for all database access.");
			    scriptInfo.ownerName = Messages.get("SybaseLoginDialog.msgRequiredDatabaseUsername", "/* Required: Database user name */");
			    scriptInfo.index = 2;
			    scriptInfo.component = databaseAccessTable;
			    return scriptInfo;
			}
		    }

	// now build the script

	String result = "";


	// Create mode builds the login script first, then one grant per role entry and one add-user
	// per database entry, joining statements with newline, separator, newline. For example, one
	// role and one database give three statements separated twice.
	if (mode == MODE_CREATE)	// create
	{
	    result = UserSqlBuilder.buildCreate(schemaObject, aLogin, batchSeparator, ownerName, tableName, true);

	    // for all server roles selected - grant memberships
	    if (unsavedRoles != null)
		if (unsavedRoles[0] != null)
		    if (unsavedRoles[0].size() > 0)
			for (int i = 0; i < unsavedRoles[1].size(); i++)
			{
			    RoleEntry userRole = (RoleEntry)unsavedRoles[1].get(i);
			    FormField roleMembership = userRole.toRecord();
			    // The grant targets the edited name, because in create mode the entries were built
			    // with a null loginName.
			    roleMembership.label = aLogin._name;
			    if (result.length() > 0)
				result += "\n" + batchSeparator + "\n";
			    result += RoleMembershipSql.grantSql(schemaObject, roleMembership, mode2, batchSeparator, ownerName, tableName, true);
			}

	    // for all selected databases
	    if (unsavedDatabases != null)
		if (unsavedDatabases[0] != null)
		    if (unsavedDatabases[0].size() > 0)
			for (int i = 0; i < unsavedDatabases[1].size(); i++)
			{
			    UserConnection userConn = (UserConnection)unsavedDatabases[1].get(i);
			    DatabaseUser dUser = userConn.toData();
			    if (result.length() > 0)
				result += "\n" + batchSeparator + "\n";
			    result += UserScriptBuilder.buildAddUserScript(schemaObject, dUser, aLogin._name, batchSeparator, ownerName, tableName, true);
			}

	}

	else if (mode == MODE_ALTER)	// alter
	{
	    // Alter mode compares originalLogin with the edited copy. Role and database statements are
	    // appended only when their builders return non-empty text.
	    result = UserSqlBuilder.buildAlter(schemaObject, originalLogin, aLogin, batchSeparator, ownerName, tableName, true);

	    // for all changed server roles
	    if (unsavedRoles != null)
		if (unsavedRoles[0] != null)
		    if (unsavedRoles[0].size() > 0)
			for (int i = 0; i < unsavedRoles[1].size(); i++)
			{
			    FormField roleMembership1 = ((RoleEntry)unsavedRoles[0].get(i)).toRecord();
			    FormField roleMembership2 = ((RoleEntry)unsavedRoles[1].get(i)).toRecord();
			    String queryStatement = RoleMembershipSql.changeRoleSql(schemaObject, roleMembership1, roleMembership2, mode2, batchSeparator, ownerName, tableName, true);
			    // query could be empty
			    if (queryStatement != null && queryStatement.length() > 0)
			    {
				if (result.length() > 0)
				    result += "\n" + batchSeparator + "\n";
	    			result += queryStatement;
			    }
			}


	    // for all changed database access entries
	    if (unsavedDatabases != null)
		if (unsavedDatabases[0] != null)
		    if (unsavedDatabases[0].size() > 0)
			for (int i = 0; i < unsavedDatabases[1].size(); i++)
			{
			    UserConnection userConn1 = (UserConnection)unsavedDatabases[0].get(i);
			    DatabaseUser dUser1 = userConn1.toData();
			    UserConnection userConn2 = (UserConnection)unsavedDatabases[1].get(i);
			    DatabaseUser dUser2 = userConn2.toData();

			    // Passes loginName, the original name, which the locked name field keeps equal to
			    // the edited one.
			    String queryStatement = UserScriptBuilder.buildUserChangeScript(schemaObject, dUser1, dUser2, loginName, batchSeparator, ownerName, tableName, true);
			    // query could be empty
			    if (queryStatement != null && queryStatement.length() > 0)
			    {
				if (result.length() > 0)
				    result += "\n" + batchSeparator + "\n";
	    			result += queryStatement;
			    }
			}

	}


	// countChanges may already be 1 from the lists, so a non-empty change list still yields
	// sequence 1 even when the script is empty.
	if (result.length() > 0)
	    countChanges = 1;

	if (countChanges == 0)
	{
	    scriptInfo.sequence = 0;	// no changes
	    scriptInfo.objectName = Messages.get("SybaseLoginDialog.msgDialogNoChanges", "No changes have been made.");
	    scriptInfo.ownerName = Messages.get("SybaseLoginDialog.msgSQLNoChanges", "/* No changes have been made */");
	    scriptInfo.index = -1;
	    scriptInfo.component = null;
	    return scriptInfo;
	}
	else
	{
	    // On success, ownerName carries the script text and objectName is left unset.
	    scriptInfo.sequence = 1;	// success
	    scriptInfo.ownerName = result;
	    return scriptInfo;
	}

    }

//---------------------------------------------------------------------

    @Override
    public int getTabCount()
    {
	// The four tab accessors index the parallel arrays directly. Any index outside 0 to 2 throws
	// ArrayIndexOutOfBoundsException.
	return titles.length;
    }

    @Override
    public String getTabTitle(int index)
    {
	return titles[index];
    }

    @Override
    public JPanel getTabPanel(int index)
    {
	return tabPanels[index];
    }

    @Override
    public Icon getTabIcon(int index)
    {
	return tabIcons[index];
    }

//---------------------------------------------------------------------

    public String getUserName()
    {
	// Returns the current text, which in create mode may still be the placeholder.
	return nameField.getText();
    }

//---------------------------------------------------------------------

}
