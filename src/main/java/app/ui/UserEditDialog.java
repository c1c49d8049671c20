/*
 * Builds the two-tab dialog for creating, viewing or altering a server user: a General tab with
 * login fields and a Database Access tab with a privilege grid per database. The constructor
 * builds the widgets, applies the mode, fills the database combo, loads privileges for the
 * selected database and copies any existing user into the fields. Grant rows and their edit maps
 * are cached per database name. getChangeScript validates the fields, then joins user SQL and
 * grant SQL built from collectChanges into one script.
 */
package app.ui;

import ui.RoleGrantSqlWriter;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JViewport;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class UserEditDialog extends CommonSchemaDialog {

	/**
	 * Placeholder put in the name field in create mode. readFields copies it as-is, so it becomes
	 * the user name unless edited; the English default contains angle brackets, which
	 * getChangeScript rejects.
	 */
	private static final String NEW = Messages.get("MyUserDialog.newUserName", "<NEW_USER_NAME>");

	/**
	 * Tab order is fixed: index 0 is General and index 1 is Database Access. initComponents sizes
	 * tabPanels and tabIcons from this array and fills both slots by index.
	 */
	private static final String[] titles = new String[] { Messages.get("MyUserDialog.tabGeneral", "General"),
			Messages.get("MyUserDialog.tabDatabasePriv", "Database Access") };
	private JPanel[] tabPanels = null;
	private Icon[] tabIcons = null;

	private JTextField nameField = new JTextField();
	private JTextField hostField = new JTextField();
	private JPasswordField passwordField = new JPasswordField();
	private JPasswordField confirmPasswordField = new JPasswordField();
	private JTextField userNameCheckField = new JTextField();
	private JTextField hostCheckField = new JTextField();
	private JTextField passwordCheckField = new JTextField();
	private JTextField extraField1 = new JTextField();
	private JTextField extraField2 = new JTextField();
	private JTextField extraField3 = new JTextField();
	private JTextField extraField4 = new JTextField();

	/**
	 * Keyed by database name, it caches the PrivilegeGrant rows built by loadPrivileges, so
	 * switching databases back and forth does not query again.
	 */
	private HashMap listsByDatabase = new HashMap();
	/**
	 * Keyed by database name. Each value is the map handed to the privilege model for that
	 * database, and collectChanges scans all of them, so edits made under several databases are
	 * all scripted.
	 */
	private HashMap mapsByDatabase = new HashMap();

	StrictComboBox databaseCombo = new StrictComboBox();
	private SystemPrivilegeTableModel privilegeModel = new SystemPrivilegeTableModel(null, null);
	/**
	 * Field initializers run in order, so privilegeModel exists before this panel wraps it, and
	 * privilegeTable is then taken from the panel.
	 */
	private DataTablePanel privilegeScrollPane = DataTablePanel.create(privilegeModel, true,
			privilegeModel.getColumnModel());
	private JTable privilegeTable = privilegeScrollPane.getMainTable();

	/**
	 * Properties and alter modes read its _name and host in the constructor, so it must not be
	 * null there.
	 */
	ServerUser existingUser = null;

	private ServerUser originalUser = null;

	private String userName;
	String _database;

	String _host;
	private int serverId = 0;

	public UserEditDialog(Frame theFrame, ConnectionProfile theProfile, Connection conn, String database,
			ServerUser existing, int action) {
		super(theFrame, Messages.get("MyUserDialog.titleUser", "User"), 525, 475, theProfile, conn, action);
		this.existingUser = existing;
		this._database = database;

		initComponents();

		// Runs before loadDatabases and loadPrivileges because loadPrivileges queries existing
		// grants with userName and _host. In properties and alter modes those two are set only
		// here.
		if (this.mode == MODE_CREATE) {
			nameField.setText(NEW);
		} else if (this.mode == MODE_PROPERTIES) {
			this.userName = existing._name;
			this._host = existing.host;
			makeReadOnly();
		} else if (this.mode == MODE_ALTER) {
			this.userName = existing._name;
			this._host = existing.host;
			nameField.setEditable(false);
			hostField.setEditable(false);
		}

		loadDatabases();

		String db = (String) this.databaseCombo.getSelectedItem();
		loadPrivileges(db);
		// When no existing user is given, fillFields returns at once, so in create mode the
		// placeholder stays.
		fillFields(existingUser);
	}

	@Override
	public String getExtraSql() {
		return "mysql";
	}

	@Override
	public void initComponents() {
		// Both panels and icons are filled before super.initComponents, so getTabPanel and
		// getTabIcon already return content during the base setup.
		this.tabPanels = new JPanel[titles.length];
		this.tabIcons = new Icon[titles.length];

		tabPanels[0] = new JPanel(new BorderLayout());
		tabPanels[0].setBorder(new EmptyBorder(10, 10, 10, 10));
		tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");
		tabPanels[1] = new JPanel(new BorderLayout());
		tabPanels[1].setBorder(new EmptyBorder(10, 10, 10, 10));
		tabIcons[1] = EditorResources.getIcon("TAB_SECURITY");

		buildLoginPanel();
		buildPrivilegesPanel();

		super.initComponents();

		addWindowCloseHandler(nameField);
	}

	public void buildLoginPanel() {
		Dimension labelDims = new Dimension(120, 20);
		Dimension controlDims = new Dimension(240, 20);

		JComponent[] labels = new JComponent[] { new JLabel(Messages.get("MyUserDialog.lblUser", "User:")),
				new JLabel(Messages.get("MyUserDialog.lblHost", "Host:")),
				new JLabel(Messages.get("MyUserDialog.lblPassw", "Password:")),
				new JLabel(Messages.get("MyUserDialog.lblConfirmPassw", "Confirm password:")) };

		JComponent[] controls = new JComponent[] { nameField, hostField, passwordField, confirmPasswordField };

		FormPanel formPanel1 = new FormPanel(labels, controls, labelDims, controlDims);
		formPanel1.setBorder(new CompoundBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED),
				Messages.get("MyUserDialog.borderLoginInfo", " Login Information ")), new EmptyBorder(10, 10, 10, 10)));

		JButton btnObjectPermissions = new AutoSizeButton(
				Messages.get("MyUserDialog.btnObjectPerms", "Object Permissions"));
		btnObjectPermissions.addActionListener(new UserEditDialogOpenObjectPermissionsListener(this));
		JButton btnLegend = new AutoSizeButton(Messages.get("MyUserDialog.btnLegend", "Legend"));
		btnLegend.addActionListener(new LegendListener(this));

		JPanel panel2 = new JPanel(new BorderLayout());

		// In create mode panel2 stays empty, so the Object Permissions button appears only for a
		// user that already exists.
		if (this.mode != MODE_CREATE) {
			// The button stays at the right edge.
			JPanel panel3 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
			JPanel panel4 = new JPanel(new FlowLayout(FlowLayout.LEFT));

			panel3.add(btnObjectPermissions);

			panel2.add(panel4, "West");
			panel2.add(panel3, "East");
		}

		JPanel[] panels = new JPanel[] { formPanel1, panel2 };
		ComponentGroup verticalPanel = new ComponentGroup(panels);

		this.tabPanels[0].add(verticalPanel, "Center");
	}

	public void buildPrivilegesPanel() {
		UserEditDialogDatabaseComboListener comboListener = new UserEditDialogDatabaseComboListener(this);
		this.databaseCombo.addItemListener(comboListener);

		JComponent[] labels2 = new JComponent[] { new JLabel(Messages.get("MyUserDialog.lblDatabase", "Database:")) };

		JComponent[] controls2 = new JComponent[] { this.databaseCombo };

		FormPanel formPanel2 = new FormPanel(labels2, controls2, null, null);
		JPanel panel5 = new JPanel(new BorderLayout());
		panel5.add(formPanel2, "North");
		panel5.add(new JSeparator(), "South");
		panel5.setBorder(new EmptyBorder(0, 0, 10, 0));

		JLabel lblPrivileges = new JLabel(Messages.get("MyUserDialog.lblPrivs", "Privileges"));
		lblPrivileges.setBorder(new EmptyBorder(3, 3, 3, 3));

		// Icons run revoke, grant, grant-grant, matching the rollover array entry by entry.
		ImageIcon[] privIcons = new ImageIcon[] { EditorResources.getIcon("DIALOG_REVOKE"),
				EditorResources.getIcon("DIALOG_GRANT"), EditorResources.getIcon("DIALOG_GRANTGRANT") };

		ImageIcon[] privRolloverIcons = new ImageIcon[] { EditorResources.getIcon("DIALOG_REVOKE_MOD"),
				EditorResources.getIcon("DIALOG_GRANT_MOD"), EditorResources.getIcon("DIALOG_GRANTGRANT_MOD") };

		TableColumnModel cm4;
		IconToggleButton button4;

		cm4 = this.privilegeTable.getColumnModel();
		button4 = new IconToggleButton(2, 0, privIcons, privRolloverIcons);
		TableColumn col4 = cm4.getColumn(1);
		col4.setCellEditor(new CellEditorHandler(this.privilegeTable, button4));
		// A separate button for the renderer is needed because a Swing renderer component is
		// reused to paint every cell, while the editor button lives in the cell being edited;
		// sharing one would mix the two states.
		button4 = new IconToggleButton(2, 0, privIcons, privRolloverIcons);
		col4.setCellRenderer(new ColoredTableCellRenderer(button4));

		JViewport viewport1 = this.privilegeScrollPane.getViewport();
		viewport1.setBackground(Color.white);

		JPanel panel6 = new JPanel(new BorderLayout());
		panel6.add(lblPrivileges, "North");
		panel6.add(this.privilegeScrollPane, "Center");

		this.tabPanels[1].add(panel5, "North");
		this.tabPanels[1].add(panel6, "Center");
	}

	@Override
	public void prepareChanges() {
		// Commits a cell edit still in progress, so the last toggle is in the model before changes
		// are collected.
		if (privilegeTable != null) {
			TableCellEditor ed = privilegeTable.getCellEditor();
			if (ed != null)
				ed.stopCellEditing();
		}
	}

	private void loadDatabases() {
		ArrayList aliases = DbMetadata.getDatabases(this.schemaObject, this._conn);
		this.databaseCombo.addItem(DbObjectRef2.ALL_DATABASES);
		this.databaseCombo.addItemList(aliases);
	}

	final void loadPrivileges(String database) {
		if (database == null)
			return;

		ArrayList aliases = null;

		aliases = (ArrayList) this.listsByDatabase.get(database);
		if (aliases == null) {
			aliases = new ArrayList();
			ArrayList privs = PrivilegeQuery.listAllPrivileges(this.schemaObject, database);

			ArrayList existingPrivs = null;
			HashMap existingMap = new HashMap();
			// Create mode skips the server query because the user does not exist yet. Every grant
			// then starts with no existing privilege.
			if (this.mode != MODE_CREATE) {
				existingPrivs = PrivilegeQuery.listPrivileges(this.schemaObject, this._conn, this._host, database,
						this.userName);

				for (int i = 0; i < existingPrivs.size(); i++) {
					DbObjectRef2 existingPriv = (DbObjectRef2) existingPrivs.get(i);
					// The key joins object type and database with a dot, so type SELECT in
					// database shop gives "SELECT.shop". A later entry with the same key replaces
					// an earlier one.
					existingMap.put(existingPriv.objectType + "." + existingPriv._database, existingPriv);
				}

			}

			for (int i = 0; i < privs.size(); i++) {
				DbObjectRef2 pr = (DbObjectRef2) privs.get(i);
				// Catalogue entries with no matching key get a null existing privilege.
				Object t = existingMap.get(pr.objectType + "." + pr._database);
				Object t2;
				if (t == null) {
					t2 = null;
				} else {
					t2 = (DbObjectRef2) t;
				}

				PrivilegeGrant grant = new PrivilegeGrant(this.userName, pr.objectType, (DbObjectRef2) t2);

				grant._database = database;
				aliases.add(grant);
			}
			this.listsByDatabase.put(database, aliases);
		}

		// Commits a running edit before setData swaps the rows, so the pending value lands in the
		// previous database's rows rather than the new ones.
		TableCellEditor ed = privilegeTable.getCellEditor();
		if (ed != null) {
			ed.stopCellEditing();
		}

		// Created once per database and kept, so edits survive switching away and back.
		HashMap map2 = (HashMap) this.mapsByDatabase.get(database);
		if (map2 == null) {
			map2 = new HashMap();
			this.mapsByDatabase.put(database, map2);
		}
		this.privilegeModel.setData(map2, aliases);

		this.privilegeModel.fireTableDataChanged();
	}

	/**
	 * Stops text entry in every field and the combo. The privilege grid is only made
	 * non-reorderable here.
	 */
	private void makeReadOnly() {
		this.privilegeModel.setReorderable(false);
		this.nameField.setEditable(false);
		this.hostField.setEditable(false);
		this.passwordField.setEditable(false);
		this.confirmPasswordField.setEditable(false);
		this.userNameCheckField.setEditable(false);
		this.hostCheckField.setEditable(false);
		this.passwordCheckField.setEditable(false);
		this.extraField1.setEditable(false);
		this.extraField2.setEditable(false);
		this.extraField3.setEditable(false);
		this.extraField4.setEditable(false);
		this.databaseCombo.setEditable(false);
	}

	/**
	 * Puts the stored password in both boxes, so the confirmation check in getChangeScript passes
	 * unless one box is edited.
	 */
	private void fillFields(ServerUser user) {
		if (user == null) {
			return;
		}

		this.nameField.setText(user._name);
		this.hostField.setText(user.host);
		this.passwordField.setText(user._password);
		this.confirmPasswordField.setText(user._password);
	}

	/**
	 * The confirmation field is not copied; getChangeScript only compares it.
	 */
	private void readFields(ServerUser user) {
		if (user == null) {
			return;
		}

		user._name = nameField.getText();
		user.host = hostField.getText();
		user._password = new String(this.passwordField.getPassword());
	}

	public ServerUser createUserFromFields() {
		ServerUser fu = new ServerUser("");
		readFields(fu);
		return fu;
	}

	/**
	 * Returns two parallel lists: index 0 holds originals and index 1 the edited grants, added in
	 * pairs. Only rows that differsInMode reports as changed are added. It scans every database's
	 * map, not just the selected one.
	 */
	public ArrayList[] collectChanges() {
		ArrayList changed = new ArrayList();
		ArrayList sel = new ArrayList();
		ArrayList[] retVal = new ArrayList[] { changed, sel };

		Iterator it = this.mapsByDatabase.values().iterator();
		HashMap databaseMap;
		while (it.hasNext()) {
			databaseMap = (HashMap) it.next();

			for (Object o : databaseMap.values()) {
				RowEntry ch = (RowEntry) o;
				if (PrivilegeGrant.differsInMode((PrivilegeGrant) ch.getOriginal(),
						(PrivilegeGrant) ch.getObject())) {
					sel.add(ch.getObject());
					changed.add(ch.getOriginal());
				}
			}

		}

		return retVal;
	}

	/**
	 * Checks run in order (empty name, angle brackets, empty password, mismatch) and the first
	 * failure returns sequence 2 with a message, a SQL comment and the field to point at. No SQL
	 * gives sequence 0; otherwise sequence 1 carries the script in ownerName.
	 */
	@Override
	public ScriptInfo getChangeScript() {
		ServerUser nu = new ServerUser("");
		readFields(nu);

		ArrayList[] changes = collectChanges();

		ScriptInfo result = new ScriptInfo();

		if (nu._name.length() == 0) {
			result.sequence = 2;
			result.objectName = Messages.get("MyUserDialog.msgSpecifyUserName", "You must specify a user name.");
			result.ownerName = Messages.get("MyUserDialog.msgRequiredUserName", "/* Required: User name */");
			result.index = 0;
			result.component = this.userNameCheckField;

			return result;
		}

		if (InputValidator.containsAngleBrackets(nu._name)) {
			result.sequence = 2;
			result.objectName = Messages.get("MyUserDialog.msgUserNameChars", "User name has invalid characters.");
			result.ownerName = Messages.get("MyUserDialog.msgInvalidUserName",
					"/* Invalid: User name has invalid characters */");

			result.index = 0;
			result.component = this.userNameCheckField;

			return result;
		}

		String password = new String(this.passwordField.getPassword());
		String confirmPassword = new String(this.confirmPasswordField.getPassword());

		if (password.length() == 0) {
			result.sequence = 2;
			result.objectName = Messages.get("MyUserDialog.msgDialogPasswRequired", "Password is required.");
			result.ownerName = Messages.get("MyUserDialog.msgSQLPasswRequired", "/* Required: Password is required */");
			result.index = 0;
			result.component = this.passwordField;

			return result;
		}

		if (!password.equals(confirmPassword)) {
			result.sequence = 2;
			result.objectName = Messages.get("MyUserDialog.msgPasswNotEquals",
					"Password does not equal the password confirmation.");
			result.ownerName = Messages.get("MyUserDialog.msgInvalidPasswConfirmation",
					"/* Invalid password confirmation: Confirm password */");
			result.index = 0;
			result.component = this.passwordField;

			return result;
		}

		String sql = "";

		if (this.mode == MODE_CREATE) {
			sql = UserSqlBuilder.buildCreate(this.schemaObject, nu, this.batchSeparator, this.ownerName, this.tableName,
					true);
			// The size check on changes[0] also covers changes[1], since collectChanges fills both
			// lists in pairs. Each grant is joined by newline, batch separator, newline.
			if ((changes != null) && (changes[0] != null) && (changes[0].size() > 0)) {
				for (int i = 0; i < changes[1].size(); i++) {
					PrivilegeGrant gr = (PrivilegeGrant) changes[1].get(i);
					DbObjectRef2 detail = gr.toDetails();
					detail._name = nu._name;

					if (sql.length() > 0) {
						sql = sql + "\n" + this.batchSeparator + "\n";
					}
					sql = sql + RoleGrantSqlWriter.grantSql(this.schemaObject, nu, detail, this.serverId,
							this.batchSeparator, this.ownerName, this.tableName, true);
				}
			}

		} else if (this.mode == MODE_ALTER) {
			sql = UserSqlBuilder.buildAlter(this.schemaObject, this.existingUser, nu, this.batchSeparator, this.ownerName,
					this.tableName, true);
			// Pair i of original and edited grant yields one transition statement. Null or empty
			// results are skipped, so no stray separator is added.
			if ((changes != null) && (changes[0] != null) && (changes[0].size() > 0)) {
				for (int i = 0; i < changes[1].size(); i++) {
					PrivilegeGrant gr = (PrivilegeGrant) changes[0].get(i);
					DbObjectRef2 detailOrig = gr.toDetails();
					gr = (PrivilegeGrant) changes[1].get(i);
					DbObjectRef2 detail = gr.toDetails();

					String s = RoleGrantSqlWriter.grantTransitionSql(this.schemaObject, nu, detailOrig, detail,
							this.serverId, this.batchSeparator, this.ownerName, this.tableName, true);
					if ((s != null) && (s.length() > 0)) {
						if (sql.length() > 0) {
							sql = sql + "\n" + this.batchSeparator + "\n";
						}
						sql = sql + s;
					}
				}
			}
		}

		// After trimming, a script of only whitespace counts as no change.
		sql = sql.trim();
		if (sql.length() == 0) {
			result.sequence = 0;
			result.objectName = Messages.get("MyUserDialog.msgDialogNoChangesMade", "No changes have been made.");
			result.ownerName = Messages.get("MyUserDialog.msgSQLNoChangesMade", "/* No changes have been made */");
			result.index = -1;
			result.component = null;
		} else {
			result.sequence = 1;
			result.ownerName = sql;
		}

		return result;
	}

	@Override
	public int getTabCount() {
		return titles.length;
	}

	@Override
	public String getTabTitle(int index) {
		return titles[index];
	}

	@Override
	public JPanel getTabPanel(int index) {
		return this.tabPanels[index];
	}

	@Override
	public Icon getTabIcon(int index) {
		return this.tabIcons[index];
	}

}
