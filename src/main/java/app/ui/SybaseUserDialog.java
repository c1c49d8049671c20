/*
 * Single-tab dialog for creating, viewing or altering a user with a name, a login chosen from the
 * server's users and a group chosen from the database's principals. The constructor builds the
 * controls, fills both combo boxes, copies the given user into the fields and then adjusts them
 * for the mode. getChangeScript reads the fields into a new user object and either reports a
 * validation problem or builds a create or change script. The login is kept in the user's
 * description and the group in its comment.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

public class SybaseUserDialog extends CommonSchemaDialog
{
	private static final String NEW = Messages.get("SybaseUserDialog.newUserName", "<NEW_USER_NAME>");
	private static final String[] titles = { Messages.get("SybaseUserDialog.tabGeneral", "General") };

	/**
	 * One panel and one icon per entry in titles, filled by initComponents.
	 */
	private JPanel tabPanels[] = null;
	private Icon[] tabIcons = null;

	private JTextField nameField = null;
	private StrictComboBox loginCombo = null;
	private StrictComboBox groupCombo = null;

	/**
	 * The user passed in, used as the baseline an alter script is compared against.
	 */
	UserObject user = null;
	private UserObject previousUser = null;
	protected String userName = null;
	protected int mode3;

	/**
	 * Database whose principals fill the group list; getExtraSql also returns it.
	 */
	String _database;

	public SybaseUserDialog(Frame parent, ConnectionProfile pProfile, Connection pConn, String pszDatabase, UserObject user, int mode)
	{
		super(parent, Messages.get("SybaseUserDialog.titleUser", "User"), 525, 325, pProfile, pConn, mode);

		this.user = user;
		_database = pszDatabase;
		// userName stays null when no user is given.
		if (this.user != null)
			userName = this.user.name;
		mode3 = 0;
		// Order matters: the controls must exist before loadData fills the combos and
		// populateFields selects values in them.
		initComponents();
		loadData();
		populateFields(this.user);
		// Create mode overwrites any copied name with the placeholder; properties mode makes every
		// field read-only; alter mode locks name and login but leaves the group editable.
		if (this.mode == MODE_CREATE)
			nameField.setText(NEW);
		else if (this.mode == MODE_PROPERTIES)
			disableFields();
		else if (this.mode == MODE_ALTER)
		{
			nameField.setEditable(false);
			loginCombo.setEnabled(false);
		}
	}

	@Override
	public String getExtraSql()
	{
		return _database;
	}

	private void loadData()
	{
		// Login choices are the names of all server users returned for this connection.
		ArrayList userList = UserListLoader.listUsers(schemaObject, _conn);
		for (int c = 0; c < userList.size(); c++)
		{
			ServerUser di = (ServerUser)userList.get(c);
			String v = di._name;
			loginCombo.addItem(v);
		}

		// Group choices are the principals of _database, listed with an empty string as the last
		// argument.
		ArrayList sbroles = PrincipalQuery.listPrincipals(schemaObject, _conn, _database, "");
		for (int c = 0; c < sbroles.size(); c++)
		{
			RoleItem role = (RoleItem)sbroles.get(c);
			String v = role.name;
			groupCombo.addItem(v);
		}
	}

	@Override
	public void initComponents()
	{
		// Tab arrays are sized from titles, so another title would also need a panel and icon set
		// here.
		tabPanels = new JPanel[titles.length];
		tabIcons = new Icon[titles.length];
		tabPanels[0] = new JPanel();
		tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");
		// buildComponents runs first so nameField and the tab panel exist before the inherited
		// setup and addWindowCloseHandler use them.
		buildComponents();
		super.initComponents();
		addWindowCloseHandler(nameField);
	}

	public void buildComponents()
	{
		nameField = new JTextField();
		loginCombo = new StrictComboBox();
		groupCombo = new StrictComboBox();

		// Labels and editors pair by index into a three-row form: name, login, group.
		JLabel[] leftArr = new JLabel[3];
		JComponent[] rightArr = new JComponent[3];
		leftArr[0] = new JLabel(Messages.get("SybaseUserDialog.lblName", "Name:"));
		leftArr[1] = new JLabel(Messages.get("SybaseUserDialog.lblLogin", "Login:"));
		leftArr[2] = new JLabel(Messages.get("SybaseUserDialog.lblGroup", "Group:"));
		rightArr[0] = nameField;
		rightArr[1] = loginCombo;
		rightArr[2] = groupCombo;

		FormPanel userPanel = new FormPanel(leftArr, rightArr, null, null);
		userPanel.setBorder(new CompoundBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), Messages.get("SybaseUserDialog.BorderTitle-User", " User ")), new EmptyBorder(10, 10, 10, 10)));

		final JButton objectPermissionsButton = new AutoSizeButton(Messages.get("SybaseUserDialog.btnObjectPerms", "Object Permissions"));
		objectPermissionsButton.addActionListener(new NodeOpenListener(this));

		final JButton legendButton = new AutoSizeButton(Messages.get("SybaseUserDialog.btnLegend", "Legend"));
		legendButton.addActionListener(new SybaseUserDialogOpenLegendListener(this));

		// Set the layout for the table panel
		JPanel TablePanel = new JPanel(new BorderLayout());

		// The object permissions button is added only for an existing user; in create mode the
		// bottom panel stays empty.
		if (mode != MODE_CREATE)
		{
			JPanel leftButtonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
			JPanel rightButtonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));

			rightButtonPanel.add(objectPermissionsButton);

			TablePanel.add(leftButtonPanel, BorderLayout.WEST);
			TablePanel.add(rightButtonPanel, BorderLayout.EAST);

		}

		tabPanels[0].setLayout(new BorderLayout());
		tabPanels[0].add(userPanel, BorderLayout.NORTH);
		tabPanels[0].add(new JPanel(), BorderLayout.CENTER);

		tabPanels[0].add(TablePanel, BorderLayout.SOUTH);
		tabPanels[0].setBorder(new EmptyBorder(10, 10, 10, 10));
	}
	
	private void disableFields()
	{
		setReadOnly(new JComponent[] { nameField, loginCombo, groupCombo } );
	}

	/**
	 * A null user leaves the fields as built.
	 */
	private void populateFields(UserObject userObject)
	{
		if (userObject == null)
			return;
		nameField.setText(userObject.name);
		loginCombo.selectText(userObject.description);
		groupCombo.selectText(userObject.comment);
	}

	private void readFields(UserObject userObject)
	{
		if (userObject == null)
			return;
		userObject.name = nameField.getText();
		// The combo selections are cast to String and are null when nothing is selected.
		userObject.description = (String)loginCombo.getSelectedItem();
		userObject.comment = (String)groupCombo.getSelectedItem();
	}

	@Override
	public ScriptInfo getChangeScript()
	{
		// Result codes: sequence 2 is a validation error with its message in objectName, a SQL
		// comment in ownerName and the offending field in component; 0 means no changes; 1 carries
		// the script in ownerName.
		boolean hasChanges = false;
		UserObject newUser = new UserObject("", "", "");
		readFields(newUser);

		ScriptInfo ndslt = new ScriptInfo();

		// An empty name is checked before the character check, so only a non-empty name reaches
		// the angle-bracket test.
		if (newUser.name.length() == 0)
		{
			ndslt.sequence = 2;
			ndslt.objectName =  Messages.get("SybaseUserDialog.msgSpecifyUserName", "You must specify a user name.");
			ndslt.ownerName =  Messages.get("SybaseUserDialog.msgRequiredUserName", "/* Required: User name */" );
			ndslt.index = 0;
			ndslt.component = nameField;
		}
		else if (InputValidator.containsAngleBrackets(newUser.name))
		{
			ndslt.sequence = 2;
			ndslt.objectName =  Messages.get("SybaseUserDialog.msgUserNameChars", "User name has invalid characters.");
			ndslt.ownerName =  Messages.get("SybaseUserDialog.msgInvalidUserName", "/* Invalid: User name has invalid characters */" );
			ndslt.index = 0;
			ndslt.component = nameField;
		}
		else
		{
			// In properties mode neither builder runs, so the script stays empty and the result
			// reports no changes.
			String strScript = "";

			if ((this.mode == MODE_CREATE))
				strScript = UserScriptBuilder2.buildCreateUserScript(schemaObject, newUser, "\n\t", ownerName, tableName, true);
			else if ((this.mode == MODE_ALTER))
				strScript = UserScriptBuilder2.buildUserChangeScript(schemaObject, user, newUser, "\n\t", ownerName, tableName, true);

			if (strScript.length() > 0)
				hasChanges = true;
			if (!hasChanges)
			{
				ndslt.sequence = 0;
				ndslt.objectName =  Messages.get("SybaseUserDialog.msgDialogNoChanges", "No changes have been made.");
				ndslt.ownerName =  Messages.get("SybaseUserDialog.msgSQLNoChanges", "/* No changes have been made */");
				// Index -1 and a null component mark that no field is at fault.
				ndslt.index = -1;
				ndslt.component = null;
			}
			else
			{
				ndslt.sequence = 1;
				ndslt.ownerName = strScript;
			}
		}

		return ndslt;
	}

	/**
	 * Always one tab, matching the single entry in titles.
	 */
	public int getTabCount()
	{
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

	/**
	 * Returns the current field text, which may differ from the userName captured at construction.
	 */
	public String getUserName()
	{
		return nameField.getText();
	}
}
