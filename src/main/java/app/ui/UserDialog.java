/*
 * Lets the user create, alter or view a server user through one General tab. The tab holds the
 * name, two password fields, two authority checkboxes and a role membership table. The constructor
 * builds the components, copies the given user into them, remembers the user's name and loads one
 * role row per principal from the database. getChangeScript reads the fields back into a fresh
 * ServerUser, validates them and returns SQL, an error or a no-change result, which the ScriptInfo
 * sequence tells apart. An edit still open in the role table reaches the model only after
 * prepareChanges stops it.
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
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

/**
 * Dialog used to create, modify or view a server user.
 */
public class UserDialog extends CommonSchemaDialog {
	/**
	 * Written into the name field only after refreshRoleList has run, so in create mode the role
	 * entries are built with the empty field text, and the grants take the name from newUser
	 * instead.
	 */
	private static final String NEW = Messages.get("SyIQUserDialog.newUserName", "<NEW_USER_NAME>"); //used for new user name

	/** titles for dialog tabs */
	private static final String[] titles = {
		Messages.get("SyIQUserDialog.tabGeneral", "General"),
	};

	/** panels for dialog tabs */
	private JPanel panels[] = null;

	/** user defined icons for dialog tabs */
	private Icon tabIcons[] = null;

	// Create UI components.

	private JTextField userNameField = new JTextField();
	private JPasswordField passwordField = new JPasswordField();
	private JPasswordField confirmPasswordField = new JPasswordField();
	/**
	 * Selected exactly when the loaded user's dbAuthority is "Y"; saveUser writes it back as "Y"
	 * or "N".
	 */
	private JCheckBox dbaCheckBox = new JCheckBox(Messages.get("SyIQUserDialog.chkDBA", "DBA (can fully administer the database)"));
	/**
	 * Same mapping as the DBA box, read from and written to resourceAuthority.
	 */
	private JCheckBox resourceCheckBox = new JCheckBox(Messages.get("SyIQUserDialog.chkResource", "Resource (can create database objects)"));

	/**
	 * Created empty and filled by refreshRoleList. Field initializers run top to bottom, so the
	 * model exists before the panel and table below are derived from it. Its splitSelected result
	 * drives the role part of getChangeScript.
	 */
	private ServerRoleMembershipModel roleMembershipModel = new ServerRoleMembershipModel(null);
	private DataTablePanel roleTablePane = DataTablePanel.create(roleMembershipModel, true, roleMembershipModel.getColumnModel());
	private JTable roleTable = roleTablePane.getMainTable();

	/** User or null if create new request */
	ServerUser user = null;
	private ServerUser pendingUser = null;
	/**
	 * Null when no user was passed, which makes refreshRoleList skip the membership query and
	 * treat every role as not joined.
	 */
	protected String originalUserName = null;

	/**
	 * Set to 0 in the constructor and handed unchanged to the role SQL builders.
	 */
	protected int selectedIndex;
	String _database;

	/**
	 * The steps must stay in this order: the components exist before loadUser fills them, and
	 * originalUserName is set before refreshRoleList, which needs it to fetch existing
	 * memberships. The mode is applied last, after all fields hold their loaded values.
	 */
	public UserDialog(Frame parent, ConnectionProfile profile, Connection connection, String database, ServerUser user, int mode) {
		super(parent, Messages.get("SyIQUserDialog.titleUser", "User"), 525, 580, profile, connection, mode);
		this.user = user;
		_database = database;

		initComponents();
		loadUser(this.user);

		if (this.user != null) {
			originalUserName = this.user._name;
		}
		selectedIndex = 0;

		// Load the role membership list.
		refreshRoleList();

		// Mode 1 creates a user, 3 shows it read only, 2 edits it.
		if (this.mode == MODE_CREATE) {
			userNameField.setText(NEW);
		} else if (this.mode == MODE_PROPERTIES) {
			setReadOnly();
		} else {
			// Modes other than create, properties and alter leave every field editable.
			if (this.mode == MODE_ALTER) {
        	    // Locking the name keeps what saveUser reads equal to the name the role rows were
        	    // loaded for.
        	    userNameField.setEditable(false);
			}
		}
	}

	@Override
	public void initComponents() {
		// Both arrays are sized from titles, so every index the tab accessors accept has an entry.
		// panels[0] is created here because buildTabPanel lays its content straight into it.
		panels = new JPanel[titles.length];
		tabIcons = new Icon[titles.length];

		panels[0] = new JPanel();
		tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");

		buildTabPanel();

		super.initComponents();
		addWindowCloseHandler(userNameField);
	}

	public void buildTabPanel() {
	    roleTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

	    ImageIcon[] _grant = {EditorResources.getIcon("DIALOG_REVOKE"), EditorResources.getIcon("DIALOG_GRANT")};

	    ImageIcon[] _grant_mod = {EditorResources.getIcon("DIALOG_REVOKE_MOD"), EditorResources.getIcon("DIALOG_GRANT_MOD")};
	    IconToggleButton grantEditor = new IconToggleButton(2, 0, _grant, _grant_mod);

	    // Column 1 of the role table gets its editor and its renderer from two separate
	    // IconToggleButton instances built from the same icon arrays.
	    TableColumn dataCol = roleTable.getColumnModel().getColumn(1);
	    dataCol.setCellEditor(new CellEditorHandler(roleTable, grantEditor));

	    IconToggleButton grantRenderer = new IconToggleButton(2, 0, _grant, _grant_mod);
	    dataCol.setCellRenderer(new ColoredTableCellRenderer(grantRenderer));

	    JComponent[][] userComponentDescriptor = {
	        { new JLabel(Messages.get("SyIQUserDialog.lblUser", "User:")) },
	        { userNameField },
	    };

	    Dimension[] userRequisitions = {
	        new Dimension(100, 20), new Dimension(275, 20),
	    };
	    SizedGridPanel userPanel = new SizedGridPanel(userComponentDescriptor, userRequisitions);

	    JLabel passwordLabel = new JLabel(Messages.get("SyIQUserDialog.lblPassw", "Password:"));
	    JLabel confirmPasswordLabel = new JLabel(Messages.get("SyIQUserDialog.lblConfirmPassw", "Confirm password:"));
	    JComponent[][] authComponentDescriptor = {
	        { passwordLabel, confirmPasswordLabel },
	        { passwordField, confirmPasswordField },
	    };

	    Dimension[] authRequisitions = {
	        new Dimension(100, 20), new Dimension(275, 20),
	    };

	    SizedGridPanel authPanel = new SizedGridPanel(authComponentDescriptor, authRequisitions);

	    JComponent[] autheFormObjects = {userPanel, authPanel};
	    ComponentGroup authorityPanel = new ComponentGroup(autheFormObjects);
	    // The user grid and the password grid are stacked in one group inside an etched titled
	    // border, with 10 pixels of padding on each side inside it.
	    authorityPanel.setBorder(new CompoundBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED),
	        Messages.get("SyIQUserDialog.borderUser", " User ")),
	        new EmptyBorder(10, 10, 10, 10)));

	    JComponent[] globalPermissionFormObjects = {dbaCheckBox, resourceCheckBox};
	    ComponentGroup globalPermissionForm = new ComponentGroup(globalPermissionFormObjects);
	    globalPermissionForm.setBorder(new CompoundBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED),
	        Messages.get("SyIQUserDialog.borderAuth", " Which authorities do you want to assign to this user? ")),
	        new EmptyBorder(10, 10, 10, 10)));

	    JPanel formPanel = new JPanel();
	    formPanel.setLayout(new BorderLayout());
	    formPanel.add(authorityPanel, BorderLayout.NORTH);
	    formPanel.add(globalPermissionForm, BorderLayout.SOUTH);

		JLabel roleLabel = new JLabel(Messages.get("SyIQUserDialog.lblRoleMembership", "Role Membership"));
		roleLabel.setBorder(new EmptyBorder(3, 3, 3, 3));

		roleTablePane.getViewport().setBackground(Color.white);

		//Object Permissions button
		JButton scriptButton = new AutoSizeButton(Messages.get("SyIQUserDialog.btnObjectPerms", "Object Permissions"));
		scriptButton.addActionListener(new OpenScriptListener(this));

		//Legend button (not placed in the layout)
		JButton infoButton = new AutoSizeButton(Messages.get("SyIQUserDialog.btnLegend", "Legend"));
	    infoButton.addActionListener(new UserDialogOpenLegendListener(this));

	    JPanel infoPanel = new JPanel(new BorderLayout());
	    // Object Permissions is offered only outside create mode; in create mode infoPanel is
	    // added to the layout empty.
	    if(mode != MODE_CREATE) {
	    	JPanel e = new JPanel(new FlowLayout(FlowLayout.RIGHT));
	    	JPanel w = new JPanel(new FlowLayout(FlowLayout.LEFT));
	    	e.add(scriptButton);
			infoPanel.add(w, BorderLayout.WEST);
			infoPanel.add(e, BorderLayout.EAST);
		}

	    JPanel second = new JPanel(new BorderLayout());
	    second.add(roleLabel, BorderLayout.NORTH);
	    second.add(roleTablePane, BorderLayout.CENTER);
	    second.add(infoPanel, BorderLayout.SOUTH);

		// Relies on initComponents having created panels[0] first. The form sits at the top and
		// the role section fills the rest.
		panels[0].setLayout(new BorderLayout());
		panels[0].add(formPanel, BorderLayout.NORTH);
	    panels[0].add(second, BorderLayout.CENTER);
		panels[0].setBorder(new EmptyBorder(10, 10, 10, 10));
	}

	/**
	 * Prepares any pending changes to the role membership list to be
	 * inspected.
	 */
	@Override
	public void prepareChanges() {
		// Stopping the active editor pushes a toggled membership value into roleMembershipModel,
		// so splitSelected in getChangeScript sees the last click. With no table or no edit in
		// progress, nothing happens.
		if (roleTable != null) {
			TableCellEditor editor = roleTable.getCellEditor();
			if (editor != null) {
				editor.stopCellEditing();
			}
		}
	}


	/**
	 * Loads the role list from the database, including current membership.
	 */
	private void refreshRoleList() {
	    ArrayList roles;
	    ArrayList records;
	    ServerRole role;
	    FormField current;
	    RoleEntry entry;
	    int i;

	    // Create list of role entries (roles user is a member of).
	    records = new ArrayList();
	    // Keys the user's existing membership records by role name (FormField.text), so each
	    // principal below is matched with one lookup.
	    HashMap map = new HashMap();

	    // If the original name is null, this is for creation of a new user.
	    if(originalUserName != null) {
			roles = RoleMemberQuery.listRoleMembers(schemaObject, _conn, _database, originalUserName);
	        for (i = 0; i < roles.size(); i++) {
	            current = (FormField) roles.get(i);
	            map.put(current.text, current);
       		}
		}

	    // Get all roles and create an entry for each.
	    roles = DbPrincipalQuery.listAllPrincipals(schemaObject, _conn);
        for (i = 0; i < roles.size(); i++) {
            role = (ServerRole) roles.get(i);
            // A role the user does not belong to gives null, and the RoleEntry is built with that
            // null record.
            current = (FormField) map.get(role._name);
            // The name comes from the field, which is still empty in create mode because the
            // constructor writes the placeholder afterwards.
            entry = new RoleEntry(userNameField.getText(), role._name, current);
            records.add(entry);
        }

	    // Passes one entry per principal, in the order listAllPrincipals returned them.
	    roleMembershipModel.loadRows(records);
	}

	/**
	 * Changes this dialog to view mode (read only).
	 */
	private void setReadOnly() {
		JComponent[] components;

		// Role rows can no longer be reordered, and the five input components are handed to the
		// array form of setReadOnly.
		roleMembershipModel.setReorderable(false);

		components = new JComponent[] {
			userNameField,
			passwordField,
			confirmPasswordField,
			dbaCheckBox,
			resourceCheckBox,
		};
		setReadOnly(components);
	}

	/**
	 * Loads the server user into this dialog.
	 */
	private void loadUser(ServerUser user) {
		// Without a user, the fields keep their empty defaults and both checkboxes stay cleared.
		if(user == null) {
			return ;
		}

		userNameField.setText(user._name);
		// Both password fields get the stored password, so an untouched dialog passes the
		// confirmation check in getChangeScript.
		passwordField.setText(user._password);
		confirmPasswordField.setText(user._password);

		// Only the exact string "Y" selects a box. equals is called on the field itself, so
		// dbAuthority and resourceAuthority must not be null.
		if(user.dbAuthority.equals("Y")) {
			dbaCheckBox.setSelected(true);
		} else {
			dbaCheckBox.setSelected(false);
		}

		if(user.resourceAuthority.equals("Y")) {
			resourceCheckBox.setSelected(true);
		} else {
			resourceCheckBox.setSelected(false);
		}
	}

	/**
	 * Saves UI values into a server user object.
	 */
	private void saveUser(ServerUser user) {
		if(user == null) {
			return ;
		}

		// Values are copied without checks; getChangeScript validates the name and password after
		// this call.
		user._name = userNameField.getText();
		user._password = new String(passwordField.getPassword());

		if(dbaCheckBox.isSelected() == true) {
			user.dbAuthority = "Y";
		} else {
			user.dbAuthority = "N";
		}

		if(resourceCheckBox.isSelected() == true) {
			user.resourceAuthority = "Y";
		} else {
			user.resourceAuthority = "N";
		}
	}

	/**
	 * Builds the change script; sequence 2 marks an error, 0 no changes, 1 a script.
	 */
	@Override
	public ScriptInfo getChangeScript() {
		// Becomes 1 when the role model reports original entries or when any SQL is produced; it
		// decides between the no-change result and a script.
		int changed = 0;
		// A fresh user takes the dialog values, leaving the loaded user intact so buildAlter can
		// compare the old user against the new one.
		ServerUser newUser = new ServerUser("");

		// Save values to model user.
		saveUser(newUser);
		// The result holds two parallel lists, read pairwise in alter mode: element i of list 0 is
		// matched against element i of list 1, so list 0 must be at least as long as list 1.
		ArrayList[] splitLists = roleMembershipModel.splitSelected();
		ScriptInfo entry = new ScriptInfo();
		if ((splitLists != null) && (splitLists[0] != null) && (splitLists[0].size() > 0)) {
		    changed = 1;
		}

		// Check input for valid values.
		if (newUser._name.length() == 0) {
			entry.sequence = 2;
			entry.objectName = Messages.get("SyIQUserDialog.msgSpecifyUserName", "You must specify a user name.");
			entry.ownerName = Messages.get("SyIQUserDialog.msgRequiredUserName", "/* Required: User name */");
			entry.index = 0;
			entry.component = userNameField;
			return entry;
		}

        if (InputValidator.containsAngleBrackets(newUser._name)) {
        	entry.sequence = 2;
        	entry.objectName = Messages.get("SyIQUserDialog.msgUserNameChars", "User name has invalid characters.");
        	entry.ownerName = Messages.get("SyIQUserDialog.msgInvalidUserName", "/* Invalid: User name has invalid characters */");
        	entry.index = 0;
        	entry.component = userNameField;
        	return entry;
		}

		//input validation
		String password = new String(passwordField.getPassword());
		String confirmPassword = new String(confirmPasswordField.getPassword());

		// A password is required in every mode, so altering a user needs a password in the field;
		// loadUser puts the stored one there.
		if (password.length() == 0) {
			entry.sequence = 2;
			entry.objectName = Messages.get("SyIQUserDialog.msgDialogPasswRequired", "Password is required.");
			entry.ownerName = Messages.get("SyIQUserDialog.msgSQLPasswRequired", "/* Required: Password is required */");
			entry.index = 0;
			entry.component = passwordField;
			return entry;
		}

		if(password.equals(confirmPassword) == false) {
			entry.sequence = 2;
			entry.objectName = Messages.get("SyIQUserDialog.msgPasswNotEqual", "Password does not equal the password confirmation.");
			entry.ownerName = Messages.get("SyIQUserDialog.msgInvalidPasswConfirmation", "/* Invalid password confirmation: Confirm password */");
			entry.index = 0;
			entry.component = passwordField;
			return entry;
		}

		// Generate change script.
		String script = "";
		// In create mode the script is the create statement, then one grant per entry of list 1.
		// Each piece is joined to the text before it by a newline, the batch separator and another
		// newline.
		if (mode == MODE_CREATE) {
    		// Create user statement.
    		script = UserSqlBuilder.buildCreate(schemaObject, newUser, batchSeparator, ownerName, tableName, true);
			// Add grant(s) for roles.
    		if ((splitLists != null) && (splitLists[0] != null) && (splitLists[0].size() > 0)) {
    			for (int i = 0; i < splitLists[1].size(); i++) {
    			    // Add grant statement.
    			    RoleEntry roleEntry = (RoleEntry) splitLists[1].get(i);
    			    FormField relation = roleEntry.toRecord();

    				// The label is replaced with the validated name because the entry was built
    				// from the name field before the name was typed.
    				relation.label = newUser._name;
    				// No separator goes before the first statement: with statements A and B, the
    				// script is A, newline, separator, newline, B.
    				if (script.length() > 0) {
    					script += "\n" + batchSeparator + "\n";
    				}
    				script += RoleMembershipSql.grantSql(schemaObject, relation, selectedIndex, batchSeparator, ownerName, tableName, true);
    			}
    		}
		} else if (mode == MODE_ALTER) {
			// Generate alter statement.
			script = UserSqlBuilder.buildAlter(schemaObject, user, newUser, batchSeparator, ownerName, tableName, true);

			if ((splitLists != null) && (splitLists[0] != null) && (splitLists[0].size() > 0)) {
			    for (int i = 0; i < splitLists[1].size(); i++) {
			        // Add grant and/or revoke statement(s).
			        RoleEntry originalEntry = (RoleEntry) splitLists[0].get(i);
			        FormField original = originalEntry.toRecord();

			        RoleEntry newEntry = (RoleEntry) splitLists[1].get(i);
			        FormField modified = newEntry.toRecord();

			        String roleScript = RoleMembershipSql.changeRoleSql(schemaObject,
			            original,
			            modified,
			            selectedIndex,
			            batchSeparator, ownerName, tableName, true);
			        // A pair that yields no SQL (null or empty) adds nothing, not even a
			        // separator.
			        if ((roleScript != null) && (roleScript.length() > 0)) {
			            if (script.length() > 0) {
			                script += "\n" + batchSeparator + "\n";
			            }
			            script += roleScript;
			        }
			    }
			}
		}

		// In properties mode no SQL is built, so changed can only come from the role model. If the
		// model reported entries but no SQL resulted, an empty script is returned with sequence 1.
		if (script.length() > 0) {
		    changed = 1;
		}

		// The no-change result carries sequence 0, index -1 and no component to point at.
		if (changed == 0) {
			entry.sequence = 0;
			entry.objectName = Messages.get("SyIQUserDialog.msgDialogNoChanges", "No changes have been made.");
			entry.ownerName = Messages.get("SyIQUserDialog.msgSQLNoChanges", "/* No changes have been made */");
			entry.index = -1;
			entry.component = null;
			return entry;
		}

		// The SQL travels in ownerName; objectName keeps whatever value ScriptInfo was constructed
		// with.
		entry.sequence = 1;
		entry.ownerName = script;

		return entry;
	}

	/**
	 * Returns the number of tabs.
	 *
	 * @return the number of tabs in this dialog
	 */
	@Override
	public int getTabCount() {
		// There is one tab, since titles holds a single entry.
		return titles.length;
	}

	/**
	 * Returns the title of a tab.
	 *
	 * @param i   the index of the tab title requested
	 * @return the specified tab title
	 */
	@Override
	public String getTabTitle(int i) {
		// The index comes straight from the caller. Any index other than 0 throws
		// ArrayIndexOutOfBoundsException, and the same holds for the panel and icon accessors.
		return titles[i];
	}

	/**
	 * Returns the panel of a tab.
	 *
	 * @param i   the index of the tab panel requested
	 * @return the specified tab panel
	 */
	@Override
	public JPanel getTabPanel(int i) {
		return panels[i];
	}

	/**
	 * Returns the icon of a tab.
	 *
	 * @param i   the index of the tab icon requested
	 * @return the specified tab icon
	 */
	@Override
	public Icon getTabIcon(int i) {
		return tabIcons[i];
	}
}
