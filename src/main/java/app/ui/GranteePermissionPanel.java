/*
 * A Swing panel that lists grantees' privileges on one object type and gathers column-level
 * permission edits into SQL. Subclasses supply the grantee-type names, the grantee names, the row
 * entries and the column dialog. This base class builds the layout and fills the grantor choice
 * for each server type. It loads rows through a PrivilegeLoader thread, showing the searching view
 * while the load runs. buildGranteeList merges the grantees with any privileges already stored,
 * unless the panel is in create mode. Edits saved in the column dialog are stored per grantee key
 * in permissionsByObject, which hasPendingChanges and buildSql read.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.OverlayLayout;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public abstract class GranteePermissionPanel extends JPanel {
	protected static final String columnsDialogTitle = (Messages.get("GranteePermissionPanel.dlgColumns", "Column Permissions"));
	protected static final String emptyColumnsMessage = (Messages.get("GranteePermissionPanel.msgEmptyColumns", "You must define table name and at least one column"));
	protected static final String usersTypeLabel = Messages.get("GranteePermissionPanel.typeUsers", "Users");
	protected static final String rolesTypeLabel = Messages.get("GranteePermissionPanel.typeRoles", "Roles");
	protected static final String groupsTypeLabel = Messages.get("GranteePermissionPanel.typeGroups", "Groups");
	public static final String defaultGrantorLabel = Messages.get("GranteePermissionPanel.grantorDefault", "[Default]");
	/**
	 * Maps whose values are per-object maps of RowEntry; getChangedPermissions walks the values of
	 * columnPermissionMap.
	 */
	HashMap tablePermissionMap = new HashMap();
	HashMap columnPermissionMap = new HashMap();
	protected HashMap<String, ArrayList> columnListsByKey = new HashMap();
	protected HashMap<String, HashMap> columnMapsByKey = new HashMap();
	protected HashMap<String, String> grantorByKey = new HashMap();
	protected StrictComboBox granteeTypeCombo = new StrictComboBox();
	protected JLabel grantorLabel = new JLabel(Messages.get("UserPermissionPanel.lblGrantRevokeAs", "Grant/Revoke As: "));
	protected StrictComboBox grantorCombo = new StrictComboBox();
	protected PrivilegeTableModel model;
	protected DataTablePanel tablePane;
	protected JTable grantTable;
	private JPanel searchingPanel = new JPanel(new BorderLayout());
	JPanel resultPanel;
	private JButton columnsButton = new AutoSizeButton(Messages.get("UserPermissionPanel.btnColumns", "Columns..."));
	protected ConnectionProfile serverInfo;
	protected Connection _conn;
	protected String _database;
	protected String schema = null;
	protected String ownerSchema = null;
	protected String objectType;
	/**
	 * Stays 0 unless the server is Oracle; see the version bucketing in the constructor.
	 */
	protected int _version = 0;
	/**
	 * Compared with CommonSchemaDialog.MODE_VIEW (read-only) and MODE_CREATE (no existing
	 * privileges are read).
	 */
	protected int granteeMode;
	protected CommonSchemaDialog parentWindow;
	protected HashMap<String, ObjectPermissionScriptGenerator> permissionsByObject = new HashMap();
	private static ServiceLogger log = ServiceLogger.getCallerLogger();

	public GranteePermissionPanel(ConnectionProfile conn, Connection dbConn, CommonSchemaDialog owner, String database, String schema, String objectOwner, String type, int usePermsMode) {
		serverInfo = conn;
		_conn = dbConn;
		_database = database;
		this.schema = schema;
		ownerSchema = objectOwner;
		objectType = type;
		granteeMode = usePermsMode;
		parentWindow = owner;

		// Checks run from the oldest version up, so a server at or below 8.0 gets 8 before the 9.0
		// test is reached; a version between 9.0 and 10.0 keeps 0.
		if (conn.isOracle()) {
			if (conn.isOracleVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_8_0_E))
				_version = 8;
			else if (conn.isOracleVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_9_0_F))
				_version = 9;
			else if (conn.isOracleVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_10_0_D))
				_version = 10;
		}

		init();
	}

	public GranteePermissionPanel(ConnectionProfile conn, Connection dbConn, CommonSchemaDialog owner, String database, String schema, String type, int usePermsMode) {
		this(conn, dbConn, owner, database, schema, null, type, usePermsMode);
	}

	private void init() {
		// Components must exist before setReadOnly, because it uses the model created in
		// initComponents.
		initComponents();
		initBindings();
		updateColumnButton();
		if (granteeMode == CommonSchemaDialog.MODE_VIEW)
			setReadOnly();
	}

	private void initComponents() {
		model = new PrivilegeTableModel(null, null, null);
		tablePane = DataTablePanel.create(model, true, model.getColumnModel(), true);
		grantTable = tablePane.getMainTable();
		loadObjectTypes();
		loadGrantors();

		// Layout constraints below are "column,row" cells in this grid.
		ScrollablePanel topPanel = new ScrollablePanel(new double[] {-2, -2, -1, -2}, new double[] {-2, -2});
		topPanel.setVerticalGap(10);
		topPanel.setHorizontalGap(5);
		JLabel permissionsForLbl = new JLabel(Messages.get("GranteePermissionPanel.lblObjectsPerm", "Permissions for Grantee Type:"));
		topPanel.add("0,0", permissionsForLbl);
		topPanel.add("1,0", granteeTypeCombo);
		topPanel.add("3,0", tablePane.getModelBundle());
		topPanel.add("0,1", grantorLabel);
		topPanel.add("1,1", grantorCombo);

		GranteeTypeListener granteeTypeListener = new GranteeTypeListener(this);
		granteeTypeCombo.addItemListener(granteeTypeListener);
		grantTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		tablePane.getViewport().setBackground(Color.white);
		resultPanel = new JPanel(new BorderLayout());
		resultPanel.add(tablePane);
		JPanel centerPanel = new JPanel();
		// OverlayLayout stacks the searching text and the result table in the same area;
		// showSearching and showResults choose which one is visible.
		centerPanel.setLayout(new OverlayLayout(centerPanel));
		JTextArea searchingPane = new JTextArea(Messages.get("GranteePermissionPanel.txtSearching", "Searching..."));
		searchingPane.setBackground(Color.white);
		searchingPane.setEditable(false);
		JScrollPane scrollPane = new JScrollPane(searchingPane);
		searchingPanel.add(scrollPane, "Center");
		centerPanel.add(searchingPanel, -1);
		centerPanel.add(resultPanel, -1);
		// Starts in the results view, with the grantee-type combo enabled.
		showResults();
		columnsButton.addActionListener(new EditColumnPermissionsListener(this));
		JPanel bottomPanel = new JPanel(new BorderLayout());
		JPanel columnsPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		columnsPanel.add(columnsButton);


		ScrollablePanel iconPanel = new ScrollablePanel(new double[] {-2, -2, -2}, new double[] {-2, -2});
		iconPanel.setHorizontalGap(5);
		iconPanel.setVerticalGap(10);
		iconPanel.add("0,0", new JLabel(Messages.get("GranteePermissionPanel.lblGrant", "Grant"), EditorResources.getIcon("DIALOG_GRANT"), SwingConstants.LEFT));
		iconPanel.add("0,1", new JLabel(Messages.get("GranteePermissionPanel.lblAddGrant", "Add Grant"), EditorResources.getIcon("DIALOG_GRANT_MOD"), SwingConstants.LEFT));
		iconPanel.add("1,0", new JLabel(Messages.get("GranteePermissionPanel.lblGrantWithGrant", "Grant with Grant Option"), EditorResources.getIcon("DIALOG_GRANTGRANT"), SwingConstants.LEFT));
		iconPanel.add("1,1", new JLabel(Messages.get("GranteePermissionPanel.lblAddGrantWithGrant", "Add Grant with Grant Option"), EditorResources.getIcon("DIALOG_GRANTGRANT_MOD"), SwingConstants.LEFT));
		iconPanel.add("2,0", new JLabel(Messages.get("GranteePermissionPanel.lblNone", "None"), EditorResources.getIcon("DIALOG_REVOKE"), SwingConstants.LEFT));
		iconPanel.add("2,1", new JLabel(Messages.get("GranteePermissionPanel.lblRevoke", "Revoke"), EditorResources.getIcon("DIALOG_REVOKE_MOD"), SwingConstants.LEFT));

		bottomPanel.add(columnsPanel, "West");
		bottomPanel.add(iconPanel, "East");
		setBorder(new EmptyBorder(10, 10, 10, 10));

		setLayout(new BorderLayout(5, 5));
		add(topPanel, "North");
		add(centerPanel, "Center");
		add(bottomPanel, "South");
	}

	protected void loadObjectTypes() {
		String[] objectTypes = getObjectNames();
		granteeTypeCombo.addItemArray(objectTypes);
	}

	/**
	 * Zero preferred sizes are set as well as hiding, so the hidden label and combo ask for no
	 * space in the top panel.
	 */
	protected void hideGrantorControls() {
		grantorCombo.setVisible(false);
		grantorLabel.setVisible(false);
		grantorCombo.setPreferredSize(new Dimension(0, 0));
		grantorLabel.setPreferredSize(new Dimension(0, 0));
	}

	protected void loadGrantors() {
		ArrayList authList = null;
		grantorCombo.removeAllItems();
		// The default label is always the first entry, so getGrantor returns it unless another
		// grantor is chosen.
		grantorCombo.addItem(defaultGrantorLabel);

		// Only SQL Server and Informix fill the grantor list with database users; the listed
		// server types hide the controls, and any other type keeps them visible with only the
		// default entry.
		if (serverInfo.isDb2Luw()) {
			hideGrantorControls();
		} else if (serverInfo.isOracle()) {
			hideGrantorControls();
		} else if (serverInfo.isSqlServer()) {
			authList = DbUserLister.listUsers(serverInfo, _conn, _database, null);
		} else if (serverInfo.isSybaseAse()) {
			hideGrantorControls();
		} else if (serverInfo.isSybaseAnywhere()) {
			hideGrantorControls();
		} else if (serverInfo.isSybaseIq()) {
			hideGrantorControls();
		} else if (serverInfo.isInformix()) {
			authList = DbUserLister.listUsers(serverInfo, _conn, _database, null);
		} else if (serverInfo.isPostgres()) {
			hideGrantorControls();
		} else if (serverInfo.isMySql()) {
			hideGrantorControls();
		}

		if (authList != null) {
			for (int i = 0; i < authList.size(); i++) {
				Object a = authList.get(i);

				// Lister results may be UserObject or ServerUser, so both name fields are handled;
				// other element types are skipped.
				if (a instanceof UserObject) {
					UserObject grantor = (UserObject) a;
					grantorCombo.addItem(grantor.name);
				} else if (a instanceof ServerUser) {
					ServerUser au = (ServerUser) a;
					grantorCombo.addItem(au._name);
				}
			}
		}
	}

	private void initBindings() {}

	/**
	 * The Columns button is shown only for object types that isColumnPermissionType accepts for
	 * this server.
	 */
	private void updateColumnButton() {
		if (objectType != null && isColumnPermissionType(serverInfo, objectType))
			columnsButton.setVisible(true);
		else
			columnsButton.setVisible(false);
	}

	/**
	 * Null type gives false. Tables qualify except on Postgres. Views qualify except on Postgres,
	 * DB2 LUW, Sybase Anywhere and Sybase IQ. "Functions (Tabular)" qualifies only when
	 * isSqlServerVersion(VERSION_GREATER_OR_EQUAL, VERSION_9_0_C) holds.
	 */
	public boolean isColumnPermissionType(ConnectionProfile serverInfo, String type) {
		if (type == null)
			return false;

		boolean isSybaseAnywhere = serverInfo.isSybaseAnywhere();
		boolean isSybaseIq = serverInfo.isSybaseIq();
		boolean isPostgres = serverInfo.isPostgres();
		boolean isDb2 = serverInfo.isDb2Luw();
		boolean isSQLServer9 = serverInfo.isSqlServerVersion(ConnectionProfile.VERSION_GREATER_OR_EQUAL, ConnectionProfile.VERSION_9_0_C);

		if (type.equals("Tables") && !isPostgres)
			return true;
		else if (type.equals("Views") && !isPostgres && !isDb2 && !isSybaseAnywhere && !isSybaseIq)
			return true;
		else if (type.equals("Functions (Tabular)") && isSQLServer9)
			return true;

		return false;
	}

	/**
	 * Works only when a row is selected and the parent is a TableDialog; for any other parent the
	 * method does nothing. The dialog is modal in use: its results are read right after setVisible
	 * returns.
	 */
	protected void editColumnPermissions(int granteeIndex) {
		int selectedRow = grantTable.getSelectedRow();

		if (selectedRow >= 0) {
			int actualRow = tablePane.getActualRowAt(selectedRow);
			boolean isView = false;
			boolean isFunction = false;

			if (objectType.equals("Views"))
				isView = true;

			if (objectType.equals("Functions (Tabular)"))
				isFunction = true;

			ObjectPrivilege node = (ObjectPrivilege) model.getRowObject2(actualRow);
			DbRole ssm = node.getOwner();
			String key = node.getObjectType();
			String host = node.getHostName();

			if (parentWindow instanceof TableDialog) {
				String schema = ((TableDialog) parentWindow).getSchemaName();
				String table = ((TableDialog) parentWindow).getTableName();
				ArrayList columnsToAdd = ((TableDialog) parentWindow).getNewColumns();
				// The row's DbRole is pointed at the dialog's current schema and table before the
				// check below.
				ssm._schemaName = schema;
				ssm.roleName = table;

				// An unnamed table or a table with no new columns stops here with a warning, and
				// no dialog opens.
				if (table == null || table.length() == 0 || columnsToAdd == null || columnsToAdd.isEmpty()) {
					DialogUtils.showMessageWithTitle(parentWindow, GranteePermissionPanel.emptyColumnsMessage, GranteePermissionPanel.columnsDialogTitle, JOptionPane.WARNING_MESSAGE);
					return;
				}

				// For example, type key "Views" with host "h1" gives "Views@h1"; with a null or
				// empty host the key is just "Views".
				String safeKey = key + (host != null && host.length()!= 0 ? '@' + host : "");
				ArrayList columns = columnListsByKey.get(safeKey);

				// On first use for this key, fresh empty state is passed; later openings get the
				// list and map saved last time.
				if (columns == null)
					columns = new ArrayList();

				HashMap permissionMap = columnMapsByKey.get(safeKey);

				if (permissionMap == null)
					permissionMap = new HashMap();

				String currentGrantor = grantorByKey.get(safeKey);
				ArrayList columnList = ((TableDialog)parentWindow).getColumns();
				ArrayList droppedColumns = ((TableDialog)parentWindow).getDroppedColumns();
				ArrayList[] changes = ((TableDialog)parentWindow).getColumnChanges();
				ColumnPermissionDialogBase perm = createPermissionDialog(ssm, host, schema, table, columnsToAdd, key, granteeIndex, columns, permissionMap, columnList, droppedColumns, changes, currentGrantor, isView, isFunction);
				perm.setVisible(true);

				// Nothing is stored when the dialog is cancelled, so earlier saved state for the
				// key stays as it was.
				if (perm.hasBeenSaved()) {
					ColumnPermissionModel objectModel = perm.getPermissionModel();
					String selectedGrantor = perm.getGrantor();
					ObjectPermissionScriptGenerator permissions = permissionsByObject.get(safeKey);

					// One generator per key: the first save creates it, and later saves reload the
					// same instance with the new model and grantor.
					if (permissions == null)
						permissionsByObject.put(safeKey, new ObjectPermissionScriptGenerator(objectModel, selectedGrantor, ssm, getGranteeTypeIndex()));
					else
						permissions.load(objectModel, selectedGrantor, ssm, getGranteeTypeIndex());

					columnListsByKey.put(safeKey, perm.getColumnList());
					columnMapsByKey.put(safeKey, perm.getPermissionMap());
					grantorByKey.put(safeKey, selectedGrantor);
				}
			}
		} else {
			DialogUtils.showMessageWithTitle( this, Messages.get("GranteePermissionPanel.msgSelectUser", "Please select a user in order to view/change Column Permissions" ) , Messages.get("GranteePermissionPanel.titleSelectUser", "Select User" ), JOptionPane.ERROR_MESSAGE);
		}
	}

	public abstract  String[] getObjectNames();

	public abstract  ArrayList<String> getNamesForType(int granteeIdx);

	protected abstract ColumnPermissionDialogBase createPermissionDialog(DbRole role, String grantee, String schema, String objectName, ArrayList columnsToAdd, String key, int granteeTypeIndex, ArrayList columns, HashMap permissionMap, ArrayList columnList, ArrayList droppedColumns, ArrayList[] changes, String currentGrantor, boolean isView, boolean isFunction);

	public abstract ObjectPrivilege createPermissionEntry(String schema, String ownerSchema, DbRole usage, int granteeTypeIndex, String grantee, String host);

	public abstract ObjectPrivilege createDefaultEntry(int granteeTypeIndex);

	/**
	 * "Users" maps to 0, and "Roles" or "Groups" map to 1; a null selection or any other label
	 * gives -1, which the name loaders treat as empty.
	 */
	public int getGranteeTypeIndex() {
		String granteeType = (String) granteeTypeCombo.getSelectedItem();
		int granteeTypeIndex = -1;

		if (granteeType != null) {
			if (granteeType.equals(GranteePermissionPanel.usersTypeLabel))
				granteeTypeIndex = 0;
			else if (granteeType.equals(GranteePermissionPanel.rolesTypeLabel) || granteeType.equals(GranteePermissionPanel.groupsTypeLabel))
				granteeTypeIndex = 1;
		}

		return granteeTypeIndex;
	}

	/**
	 * The type index is read here on the calling thread before the loader starts; the combo stays
	 * disabled until showResults runs.
	 */
	public void refreshGrantees() {
		showSearching();
		resultPanel.removeAll();
		int granteeTypeIndex = getGranteeTypeIndex();
		Thread listLoader = new Thread(new PrivilegeLoader(this, granteeTypeIndex, _database));
		listLoader.start();
	}

	/**
	 * Returns an empty list when no object type is set; rows for which createPermissionEntry
	 * returns null are left out in both modes.
	 */
	public ArrayList buildGranteeList(int granteeTypeIndex) {
		ArrayList granteeList = new ArrayList();

		if (objectType == null)
			return granteeList;

		String objectSchema = schema;

		// On MySQL, entries are built without a schema.
		if (serverInfo.isMySql())
			objectSchema = null;

		ArrayList<String> granteeNames = getNamesForType(granteeTypeIndex);

		if (granteeMode == CommonSchemaDialog.MODE_CREATE) {
			for (String grantee : granteeNames) {
				String name = grantee;
				String host = null;
				DbRole definition = null;

				if (grantee != null) {
					// Only a name with exactly one '@' is split: "bob@%" gives name "bob" and host
					// "%", while "a@b@c" or "bob" stay whole with a null host.
					String[] nameandhost = grantee.split("@");

					if (nameandhost.length == 2) {
						name = nameandhost[0];
						host = nameandhost[1];
					}
				}

				ObjectPrivilege tableEntry = createPermissionEntry(objectSchema, null, new DbRole(ownerSchema, schema, objectType, name, granteeTypeIndex), granteeTypeIndex, name, host);

				if (tableEntry != null)
					granteeList.add(tableEntry);
			}
		} else {
			// Existing privileges are keyed by object name, with "@host" added on MySQL, which
			// matches the "name@host" user strings built in loadUserNames.
			ArrayList permissions = PrivilegeReader.listPrivilegesWithTarget(serverInfo, _conn, _database, objectType, objectSchema, ownerSchema, null);
			HashMap permissionMap = new HashMap();
			//populate permission map keyed by grantee name
			for (Iterator i = permissions.iterator(); i.hasNext();) {
				DbRole ssm = (DbRole) i.next();
				permissionMap.put(ssm.objectName + (serverInfo.isMySql() ? '@' + ssm._hostName : ""), ssm);
			}

			//use permission map to help render rows
			for (String grantee : granteeNames) {
				String name = grantee;
				String host = null;
				DbRole ssm = null;

				if (grantee != null) {
					// The name is trimmed before both the split and the map lookup, so surrounding
					// spaces still match.
					grantee = grantee.trim();
					String[] nameandhost = grantee.split("@");

					if (nameandhost.length == 2) {
						name = nameandhost[0];
						host = nameandhost[1];
					}
				}

				// A grantee with stored privileges gets its DbRole and the owner schema; otherwise
				// it gets a blank DbRole and a null owner, the same as in create mode.
				if ((ssm = (DbRole) permissionMap.get(grantee)) != null) {
					ObjectPrivilege tableEntry = createPermissionEntry(objectSchema, ownerSchema, ssm, granteeTypeIndex, name, host);

					if (tableEntry != null)
						granteeList.add(tableEntry);
				} else {
					//no existing permissions for grantee
					ObjectPrivilege tableEntry = createPermissionEntry(objectSchema, null, new DbRole(ownerSchema, schema, objectType, name, granteeTypeIndex), granteeTypeIndex, name, host);

					if (tableEntry != null)
						granteeList.add(tableEntry);
				}
			}
		}
		return granteeList;
	}

	protected ArrayList loadUserNames(int granteeTypeIndex) {
		ArrayList users = new ArrayList();

		// Index 0 lists server users, with "@host" appended on MySQL; index 1 lists all
		// principals; any other index gives an empty list.
		if (granteeTypeIndex == 0) {
			ArrayList userList = UserListLoader.listUsersDetailed(serverInfo, _conn, false);

			for (Iterator i = userList.iterator(); i.hasNext();) {
				ServerUser user = (ServerUser) i.next();
				users.add(user._name + (serverInfo.isMySql() ? '@' + user.host : ""));
			}
		} else if (granteeTypeIndex == 1) {
			try {
				ArrayList roles = DbPrincipalQuery.listAllPrincipals(serverInfo, _conn);

				for (Iterator i = roles.iterator(); i.hasNext();) {
					ServerRole rolei = (ServerRole) i.next();
					users.add(rolei._name);
				}
			} catch (Exception ex) {
				log.logError(ex);
			}
		}

		return users;
	}

	/**
	 * Unlike loadUserNames, both lists here are limited to the panel's database and schema.
	 */
	protected ArrayList loadRoleNames(int granteeTypeIndex) {
		ArrayList roles = new ArrayList();

		if (granteeTypeIndex == 0) {
			ArrayList userList = DbUserLister.listUsers(serverInfo, _conn, _database, schema);

			for (Iterator i = userList.iterator(); i.hasNext();) {
				UserObject role = (UserObject) i.next();
				roles.add(role.name);
			}
		} else if (granteeTypeIndex == 1) {
			ArrayList groupList = PrincipalQuery.listPrincipals(serverInfo, _conn, _database, schema);

			for (Iterator i = groupList.iterator(); i.hasNext();) {
				RoleItem gi = (RoleItem) i.next();
				roles.add(gi.name);
			}
		}

		return roles;
	}

	public String getGrantor() {
		return grantorCombo.getSelectedString();
	}

	/**
	 * Index 0 of the result holds the original entries and index 1 the edited ones, in matching
	 * order, for each RowEntry whose privileges differ.
	 */
	public ArrayList[] getChangedPermissions() {
		ArrayList removals = new ArrayList();
		ArrayList additions = new ArrayList();
		ArrayList[] changesArray = new ArrayList[] {removals, additions};

		for (Iterator i = columnPermissionMap.values().iterator(); i.hasNext();) {
			HashMap columns = (HashMap) i.next();

			for (Iterator j = columns.values().iterator(); j.hasNext();) {
				RowEntry rowEntry = (RowEntry) j.next();

				if (ObjectPrivilege.hasDifferentPrivileges((ObjectPrivilege) rowEntry.getOriginal(), (ObjectPrivilege) rowEntry.getObject())) {
					additions.add(rowEntry.getObject());
					removals.add(rowEntry.getOriginal());
				}
			}
		}

		return changesArray;
	}

	/**
	 * Returns true as soon as any stored generator reports resolved columns; with no saved column
	 * edits it returns false.
	 */
	public boolean hasPendingChanges() {
		boolean pendingChanges = false;
		Collection c = permissionsByObject.values();
		Iterator i = c.iterator();

		while (i.hasNext()) {
			ObjectPermissionScriptGenerator p = (ObjectPermissionScriptGenerator)i.next();

			if (p.hasResolvedColumns()) {
				pendingChanges = true;
				break;
			}
		}

		return pendingChanges;
	}

	/**
	 * Concatenates each stored generator's script in HashMap iteration order, which does not
	 * follow the order the edits were saved; with no edits the builder is empty.
	 */
	public StringBuilder buildSql(String quoteXi, String quoteYi, String grantor, boolean useQualifiedName, HashMap options) {
		StringBuilder sql = new StringBuilder();

		Collection c = permissionsByObject.values();
		Iterator i = c.iterator();

		while (i.hasNext()) {
			ObjectPermissionScriptGenerator p = (ObjectPermissionScriptGenerator)i.next();
			sql.append(p.generateScript(serverInfo, quoteXi, quoteYi, grantor, useQualifiedName, options));
		}

		return sql;
	}

	/**
	 * Only the grantor combo and row reordering are locked here.
	 */
	public void setReadOnly() {
		grantorCombo.setEnabled(false);
		model.setReorderable(false);
	}

	private void showSearching() {
		resultPanel.setVisible(false);
		searchingPanel.setVisible(true);
		granteeTypeCombo.setEnabled(false);
	}

	final void showResults() {
		searchingPanel.setVisible(false);
		resultPanel.setVisible(true);
		granteeTypeCombo.setEnabled(true);
	}
}
