/*
 * Two-tab properties panel for a server role. The General tab shows the role name and up to nine
 * authority checkboxes, and the Security tab stacks a tablespace grant table over a schema grant
 * table. The constructor builds every component, then populate(role) fills the checkboxes and
 * rebuilds both grant tables from the connection, each by reading the role's grants, listing every
 * schema or tablespace, pairing each with its grant and installing toggle editors on the privilege
 * columns. Column-header settings are saved to and restored from the shared settings properties.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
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

public class SchemaPropertiesPanel extends BasePanel {
	/**
	 * Tab order is fixed here: index 0 is General, 1 is Security, and tabPanels and tabIcons are
	 * sized from this array so the getTab methods share its indexes.
	 */
	private static final String[] titles = new String[] { UiStrings.GENERAL_TAB_TITLE, UiStrings.SECURITY_TAB_TITLE };
	private JPanel[] tabPanels = null;
	private Icon[] tabIcons = null;
	private JTextField nameField;
	private JCheckBox flagCheckbox1;
	private JCheckBox flagCheckbox2;
	private JCheckBox flagCheckbox3;
	private JCheckBox flagCheckbox4;
	private JCheckBox flagCheckbox5;
	private JCheckBox flagCheckbox6;
	private JCheckBox flagCheckbox7;
	private JCheckBox flagCheckbox8;
	private JCheckBox flagCheckbox9;
	private ObjectPrivilegeTableModel schemaTableModel;
	private DataTablePanel schemaScrollPane;
	private JTable schemaTable;
	ColumnHeaderState schemaSettings;
	private ObjectPrivilegeTableModel tablespaceTableModel;
	private DataTablePanel tablespaceScrollPane;
	private JTable tablespaceTable;
	ColumnHeaderState tablespaceSettings;
	/**
	 * Each map is handed to its table model on every refresh and never replaced, so anything the
	 * model stores in it outlives one populate call.
	 */
	private HashMap schemaGrantMap = new HashMap();
	private HashMap tablespaceGrantMap = new HashMap();
	protected String schemaName = null;
	/**
	 * Set to 1 by the constructor and passed unchanged to PrivilegeReader and to every row node.
	 */
	protected int queryMode;
	/**
	 * The names don't match the types: schema holds the ServerRole, connectionProfile the
	 * WorkspaceFrame and database the ConnectionProfile.
	 */
	ServerRole schema = null;
	WorkspaceFrame connectionProfile = null;
	ConnectionProfile database = null;
	Connection _conn = null;

	/**
	 * role must not be null, since its name is read before loadSchema's own null check. schemaName
	 * is set first because both refreshes query grants by it.
	 */
	public void populate(ServerRole role) {
		this.schema = role;
		this.schemaName = this.schema._name;
		this.loadSchema(role);
		this.refreshSchemaGrants();
		this.refreshTablespaceGrants();
	}

	/**
	 * database must be assigned before initComponents, which consults it to pick how many
	 * checkboxes to show; initDefaults runs last because it uses the models and checkboxes that
	 * initComponents creates.
	 */
	public SchemaPropertiesPanel(WorkspaceFrame frame, ConnectionProfile profile, Connection connection) {
		this.connectionProfile = frame;
		this.database = profile;
		this._conn = connection;
		this.initComponents();
		this.queryMode = 1;
		this.initDefaults();
	}

	/**
	 * The tab panel arrays are filled before the two create methods run, since both add their
	 * content into tabPanels.
	 */
	public void initComponents() {
		this.tabPanels = new JPanel[titles.length];
		this.tabIcons = new Icon[titles.length];
		this.tabPanels[0] = new JPanel(new BorderLayout());
		this.tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");
		this.tabPanels[1] = new JPanel(new BorderLayout());
		this.tabIcons[1] = EditorResources.getIcon("TAB_SECURITY");
		this.createGeneralControls();
		this.createSecurityControls();
		PaddedTabbedPane tabbedPane = new PaddedTabbedPane();
		tabbedPane.addTab(titles[0], this.tabIcons[0], this.tabPanels[0]);
		tabbedPane.addTab(titles[1], this.tabIcons[1], this.tabPanels[1]);
		this.setLayout(new BorderLayout());
		this.add(tabbedPane, "Center");
	}

	public void createGeneralControls() {
		this.nameField = new JTextField();
		this.flagCheckbox1 = new JCheckBox(UiStrings.PRIVILEGE_FLAG_1_LABEL);
		this.flagCheckbox2 = new JCheckBox(UiStrings.PRIVILEGE_FLAG_2_LABEL);
		this.flagCheckbox3 = new JCheckBox(UiStrings.PRIVILEGE_FLAG_3_LABEL);
		this.flagCheckbox4 = new JCheckBox(UiStrings.PRIVILEGE_FLAG_4_LABEL);
		this.flagCheckbox5 = new JCheckBox(UiStrings.PRIVILEGE_FLAG_5_LABEL);
		this.flagCheckbox6 = new JCheckBox(UiStrings.PRIVILEGE_FLAG_6_LABEL);
		this.flagCheckbox7 = new JCheckBox(UiStrings.PRIVILEGE_FLAG_7_LABEL);
		this.flagCheckbox8 = new JCheckBox(UiStrings.PRIVILEGE_FLAG_8_LABEL);
		this.flagCheckbox9 = new JCheckBox(UiStrings.PRIVILEGE_FLAG_9_LABEL);
		this.flagCheckbox1.setBorder(new EmptyBorder(4, 4, 4, 4));
		this.flagCheckbox2.setBorder(new EmptyBorder(4, 4, 4, 4));
		this.flagCheckbox3.setBorder(new EmptyBorder(4, 4, 4, 4));
		this.flagCheckbox4.setBorder(new EmptyBorder(4, 4, 4, 4));
		this.flagCheckbox5.setBorder(new EmptyBorder(4, 4, 4, 4));
		this.flagCheckbox6.setBorder(new EmptyBorder(4, 4, 4, 4));
		this.flagCheckbox7.setBorder(new EmptyBorder(4, 4, 4, 4));
		this.flagCheckbox8.setBorder(new EmptyBorder(4, 4, 4, 4));
		this.flagCheckbox9.setBorder(new EmptyBorder(4, 4, 4, 4));
		JComponent[][] nameComponents = new JComponent[][] { { new JLabel(UiStrings.NAME_LABEL) }, { this.nameField } };
		Dimension[] nameSizes = new Dimension[] { new Dimension(60, 20), new Dimension(275, 20) };
		SizedGridPanel namePanel = new SizedGridPanel(nameComponents, nameSizes);
		namePanel.setBorder(new CompoundBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), UiStrings.NAME_GROUP_TITLE), new EmptyBorder(10, 10, 10, 10)));
		Object unusedValue = null;
		ComponentGroup flagsPanel;
		// Older versions show only the first seven flags
		if (this.database.isDb2LuwVersion(5, ConnectionProfile.VERSION_7_0)) {
			// In both branches checkboxes 8 and 9 exist; loadSchema and saveSchema still read and
			// write them when they are not shown.
			JComponent[] flagComponents = new JComponent[] { this.flagCheckbox1, this.flagCheckbox2, this.flagCheckbox3, this.flagCheckbox4, this.flagCheckbox5, this.flagCheckbox6, this.flagCheckbox7 };
			flagsPanel = new ComponentGroup(flagComponents);
		} else {
			JComponent[] flagComponents = new JComponent[] {
			               this.flagCheckbox1, this.flagCheckbox2, this.flagCheckbox3, this.flagCheckbox4, this.flagCheckbox5, this.flagCheckbox6, this.flagCheckbox7, this.flagCheckbox8,
			               this.flagCheckbox9
			};
			flagsPanel = new ComponentGroup(flagComponents);
		}

		flagsPanel.setBorder(new CompoundBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), UiStrings.PRIVILEGES_GROUP_TITLE), new EmptyBorder(10, 10, 10, 10)));
		JButton openWindowButton = new AutoSizeButton(UiStrings.OPEN_WINDOW_BUTTON);
		openWindowButton.addActionListener(new OpenObjectWindowListener(this));
		JButton openDialogButton = new AutoSizeButton(UiStrings.OPEN_DIALOG_BUTTON);
		openDialogButton.addActionListener(new OpenDialogActionListener(this));
		JPanel buttonPanel = new JPanel(new BorderLayout());
		// Only the open-window button is placed, on the right.
		JPanel rightButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JPanel leftButtons = new JPanel(new FlowLayout(FlowLayout.LEFT));
		rightButtons.add(openWindowButton);
		buttonPanel.add(leftButtons, "West");
		buttonPanel.add(rightButtons, "East");
		// Sections stack top to bottom as name, flags, buttons.
		JComponent[] sections = new JComponent[] { namePanel, flagsPanel, buttonPanel };
		ComponentGroup generalPanel = new ComponentGroup(sections);
		generalPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
		this.tabPanels[0].add(generalPanel, "Center");
	}

	private void createSecurityControls() {
		// Both models start with null arguments; columns and rows arrive on each refresh.
		this.schemaTableModel = new ObjectPrivilegeTableModel(null, null, null);
		this.schemaScrollPane = DataTablePanel.create(this.schemaTableModel, true);
		this.schemaTable = this.schemaScrollPane.getMainTable();
		// One grant row is selected at a time.
		this.schemaTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		this.tablespaceTableModel = new ObjectPrivilegeTableModel(null, null, null);
		this.tablespaceScrollPane = DataTablePanel.create(this.tablespaceTableModel, true);
		this.tablespaceTable = this.tablespaceScrollPane.getMainTable();
		this.tablespaceTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		this.schemaScrollPane.getViewport().setBackground(Color.white);
		JPanel schemaPanel = new JPanel(new BorderLayout());
		schemaPanel.add(new JLabel(UiStrings.SCHEMA_PRIVILEGES_LABEL, SwingConstants.LEFT), "North");
		schemaPanel.add(this.schemaScrollPane, "Center");
		this.tablespaceScrollPane.getViewport().setBackground(Color.white);
		JPanel tablespacePanel = new JPanel(new BorderLayout());
		tablespacePanel.add(new JLabel(UiStrings.TABLESPACE_PRIVILEGES_LABEL, SwingConstants.LEFT), "North");
		tablespacePanel.add(this.tablespaceScrollPane, "Center");
		// GridLayout gives the two tables equal height; the tablespace table is added first, so it
		// sits on top.
		this.tabPanels[1].setLayout(new GridLayout(2, 1));
		this.tabPanels[1].setBorder(new EmptyBorder(10, 10, 10, 10));
		this.tabPanels[1].add(tablespacePanel);
		this.tabPanels[1].add(schemaPanel);
	}

	private void initDefaults() {
		// Row reordering is turned off in both grant tables, and the name field and all nine
		// checkboxes are passed to ConnectionToolPanel.disableComponents.
		this.schemaTableModel.setReorderable(false);
		this.tablespaceTableModel.setReorderable(false);
		ConnectionToolPanel.disableComponents(new JComponent[] { this.nameField, this.flagCheckbox1, this.flagCheckbox2, this.flagCheckbox3, this.flagCheckbox4, this.flagCheckbox5, this.flagCheckbox6, this.flagCheckbox7, this.flagCheckbox8, this.flagCheckbox9 });
	}

	/**
	 * Ends any edit in progress in either grant table; each table is checked for null and for an
	 * active editor first.
	 */
	public void stopCellEditing() {
		if (this.schemaTable != null) {
			TableCellEditor editor = this.schemaTable.getCellEditor();
			if (editor != null) {
				editor.stopCellEditing();
			}
		}

		if (this.tablespaceTable != null) {
			TableCellEditor editor = this.tablespaceTable.getCellEditor();
			if (editor != null) {
				editor.stopCellEditing();
			}
		}

	}

	/**
	 * Rebuilds the schema grant table: reads this role's schema grants, makes one row per schema
	 * with its grant or null, regenerates columns from a blank header node, then puts a toggle
	 * editor and renderer on every privilege column before loading the rows.
	 */
	private void refreshSchemaGrants() {
		ArrayList rows = new ArrayList();
		HashMap rolesByName = new HashMap();
		// An open edit is stopped first, because the column structure is about to be replaced
		// under it.
		TableCellEditor editor = this.schemaTable.getCellEditor();
		if (editor != null) {
			editor.stopCellEditing();
		}

		// With no schemaName no grants are read and every row gets a null role.
		if (this.schemaName != null) {
			ArrayList privileges = PrivilegeReader.listPrivileges(this.database, this._conn, this.database.getDatabase(), "Schemas", this.schemaName, this.queryMode);

			for (int i = 0; i < privileges.size(); ++i) {
				DbRole role = (DbRole)privileges.get(i);
				// Keyed by role name; if two entries share a name, the later one wins.
				rolesByName.put(role.roleName, role);
			}
		}

		// Every schema gets a row, granted or not; the lookup yields null where no grant matched.
		ArrayList schemas = SchemaTableLister.listSchemas(this.database, this._conn, this.database.getDatabase(), false);
		Iterator iterator = schemas.iterator();

		while (iterator.hasNext()) {
			SchemaGroup group = (SchemaGroup)iterator.next();
			DbRole role = (DbRole)rolesByName.get(group._name);
			ScriptActionsNode node = new ScriptActionsNode(group, role, this.schemaName, this.queryMode);
			rows.add(node);
		}

		ScriptActionsNode header = new ScriptActionsNode();
		this.schemaTableModel.buildColumns(header);
		this.schemaScrollPane.setColumnModel(this.schemaTableModel.getColumnModel());
		this.schemaTableModel.fireTableStructureChanged();
		// Three-state icon sets, indexed alike, for the plain and the _MOD appearance of each
		// toggle.
		ImageIcon[] icons = new ImageIcon[] { EditorResources.getIcon("DIALOG_REVOKE"), EditorResources.getIcon("DIALOG_GRANT"), EditorResources.getIcon("DIALOG_GRANTGRANT") };
		ImageIcon[] modifiedIcons = new ImageIcon[] { EditorResources.getIcon("DIALOG_REVOKE_MOD"), EditorResources.getIcon("DIALOG_GRANT_MOD"), EditorResources.getIcon("DIALOG_GRANTGRANT_MOD") };
		int fixedColumnCount = this.schemaTableModel.getFixedColumnCount();
		int columnCount = this.schemaTableModel.getColumnCount();
		TableColumnModel tableColumns = this.schemaTable.getColumnModel();
		TableColumnModel modelColumns = this.schemaTableModel.getColumnModel();

		int i;
		// Fixed columns only copy the model's preferred width; the privilege columns after them
		// also get a toggle editor and renderer.
		for (i = 0; i < fixedColumnCount; ++i) {
			tableColumns.getColumn(i).setPreferredWidth(modelColumns.getColumn(i).getPreferredWidth());
		}

		for (i = fixedColumnCount; i < columnCount; ++i) {
			tableColumns.getColumn(i).setPreferredWidth(modelColumns.getColumn(i).getPreferredWidth());
			// The table column index minus the fixed count gives the header's privilege index:
			// with 2 fixed columns, column 4 uses privilege 2.
			IconToggleButton toggle = new IconToggleButton(header.getPrivilegeMode(i - fixedColumnCount), 0, icons, modifiedIcons);
			TableColumn column = tableColumns.getColumn(i);
			column.setCellEditor(new CellEditorHandler(this.schemaTable, toggle));
			// A second toggle is built so the renderer never paints with the same component the
			// editor is showing.
			toggle = new IconToggleButton(header.getPrivilegeMode(i - fixedColumnCount), 0, icons, modifiedIcons);
			column.setCellRenderer(new ColoredTableCellRenderer(toggle));
		}

		// Data is set only after columns, editors and renderers are in place, so the change notice
		// repaints the final layout.
		this.schemaTableModel.setData(this.schemaGrantMap, header, rows);
		this.schemaTableModel.fireTableDataChanged();
	}

	/**
	 * Same steps as refreshSchemaGrants, for the Tablespaces category, with rows from
	 * TablespaceQuery matched to grants by tablespace name.
	 */
	private void refreshTablespaceGrants() {
		ArrayList rows = new ArrayList();
		HashMap rolesByName = new HashMap();
		TableCellEditor editor = this.tablespaceTable.getCellEditor();
		if (editor != null) {
			editor.stopCellEditing();
		}

		if (this.schemaName != null) {
			ArrayList privileges = PrivilegeReader.listPrivileges(this.database, this._conn, this.database.getDatabase(), "Tablespaces", this.schemaName, this.queryMode);

			for (int i = 0; i < privileges.size(); ++i) {
				DbRole role = (DbRole)privileges.get(i);
				rolesByName.put(role.roleName, role);
			}
		}

		ArrayList tablespaces = TablespaceQuery.listTablespaces(this.database, this._conn);
		Iterator iterator = tablespaces.iterator();

		while (iterator.hasNext()) {
			TablespaceInfo tablespace = (TablespaceInfo)iterator.next();
			DbRole role = (DbRole)rolesByName.get(tablespace.name);
			DB2TablespacePrivilegeNode node = new DB2TablespacePrivilegeNode(tablespace, role, this.schemaName, this.queryMode);
			rows.add(node);
		}

		DB2TablespacePrivilegeNode header = new DB2TablespacePrivilegeNode();
		this.tablespaceTableModel.buildColumns(header);
		this.tablespaceScrollPane.setColumnModel(this.tablespaceTableModel.getColumnModel());
		this.tablespaceTableModel.fireTableStructureChanged();
		ImageIcon[] icons = new ImageIcon[] { EditorResources.getIcon("DIALOG_REVOKE"), EditorResources.getIcon("DIALOG_GRANT"), EditorResources.getIcon("DIALOG_GRANTGRANT") };
		ImageIcon[] modifiedIcons = new ImageIcon[] { EditorResources.getIcon("DIALOG_REVOKE_MOD"), EditorResources.getIcon("DIALOG_GRANT_MOD"), EditorResources.getIcon("DIALOG_GRANTGRANT_MOD") };
		int columnCount = this.tablespaceTableModel.getColumnCount();
		int fixedColumnCount = this.tablespaceTableModel.getFixedColumnCount();
		TableColumnModel modelColumns = this.tablespaceTableModel.getColumnModel();
		TableColumnModel tableColumns = this.tablespaceTable.getColumnModel();

		int i;
		for (i = 0; i < fixedColumnCount; ++i) {
			tableColumns.getColumn(i).setPreferredWidth(modelColumns.getColumn(i).getPreferredWidth());
		}

		for (i = fixedColumnCount; i < columnCount; ++i) {
			tableColumns.getColumn(i).setPreferredWidth(modelColumns.getColumn(i).getPreferredWidth());
			IconToggleButton toggle = new IconToggleButton(header.getPrivilegeMode(i - fixedColumnCount), 0, icons, modifiedIcons);
			TableColumn column = tableColumns.getColumn(i);
			column.setCellEditor(new CellEditorHandler(this.tablespaceTable, toggle));
			toggle = new IconToggleButton(header.getPrivilegeMode(i - fixedColumnCount), 0, icons, modifiedIcons);
			column.setCellRenderer(new ColoredTableCellRenderer(toggle));
		}

		this.tablespaceTableModel.setData(this.tablespaceGrantMap, header, rows);
		this.tablespaceTableModel.fireTableDataChanged();
	}

	/**
	 * Fills the General tab from the role; a flag is checked only for the exact string Y, so null,
	 * N or a lowercase y all leave it unchecked. A null role changes nothing.
	 */
	private void loadSchema(ServerRole role) {
		if(role == null) {
			return;
		}
		this.nameField.setText(role._name);
		if (role.dbAdminAuth != null && role.dbAdminAuth.equals("Y")) {
			this.flagCheckbox1.setSelected(true);
		} else {
			this.flagCheckbox1.setSelected(false);
		}

		if (role.createTableAuth != null && role.createTableAuth.equals("Y")) {
			this.flagCheckbox2.setSelected(true);
		} else {
			this.flagCheckbox2.setSelected(false);
		}

		if (role.bindAddAuth != null && role.bindAddAuth.equals("Y")) {
			this.flagCheckbox3.setSelected(true);
		} else {
			this.flagCheckbox3.setSelected(false);
		}

		if (role.connectAuth != null && role.connectAuth.equals("Y")) {
			this.flagCheckbox4.setSelected(true);
		} else {
			this.flagCheckbox4.setSelected(false);
		}

		if (role.noFenceAuth != null && role.noFenceAuth.equals("Y")) {
			this.flagCheckbox5.setSelected(true);
		} else {
			this.flagCheckbox5.setSelected(false);
		}

		if (role.implicitSchemaAuth != null && role.implicitSchemaAuth.equals("Y")) {
			this.flagCheckbox6.setSelected(true);
		} else {
			this.flagCheckbox6.setSelected(false);
		}

		if (role.loadAuth != null && role.loadAuth.equals("Y")) {
			this.flagCheckbox7.setSelected(true);
		} else {
			this.flagCheckbox7.setSelected(false);
		}

		if (role.externalRoutineAuth != null && role.externalRoutineAuth.equals("Y")) {
			this.flagCheckbox8.setSelected(true);
		} else {
			this.flagCheckbox8.setSelected(false);
		}

		if (role.quiesceConnectAuth != null && role.quiesceConnectAuth.equals("Y")) {
			this.flagCheckbox9.setSelected(true);
		} else {
			this.flagCheckbox9.setSelected(false);
		}

	}

	/**
	 * Copies the General tab back into the role: the name from the field and each flag as Y or N,
	 * so a flag that was null before loading comes back as N.
	 */
	private void saveSchema(ServerRole role) {
		if(role == null) {
			return;
		}
		role._name = this.nameField.getText();
		if (this.flagCheckbox1.isSelected()) {
			role.dbAdminAuth = "Y";
		} else {
			role.dbAdminAuth = "N";
		}

		if (this.flagCheckbox2.isSelected()) {
			role.createTableAuth = "Y";
		} else {
			role.createTableAuth = "N";
		}

		if (this.flagCheckbox3.isSelected()) {
			role.bindAddAuth = "Y";
		} else {
			role.bindAddAuth = "N";
		}

		if (this.flagCheckbox4.isSelected()) {
			role.connectAuth = "Y";
		} else {
			role.connectAuth = "N";
		}

		if (this.flagCheckbox5.isSelected()) {
			role.noFenceAuth = "Y";
		} else {
			role.noFenceAuth = "N";
		}

		if (this.flagCheckbox6.isSelected()) {
			role.implicitSchemaAuth = "Y";
		} else {
			role.implicitSchemaAuth = "N";
		}

		if (this.flagCheckbox7.isSelected()) {
			role.loadAuth = "Y";
		} else {
			role.loadAuth = "N";
		}

		if (this.flagCheckbox8.isSelected()) {
			role.externalRoutineAuth = "Y";
		} else {
			role.externalRoutineAuth = "N";
		}

		if (this.flagCheckbox9.isSelected()) {
			role.quiesceConnectAuth = "Y";
		} else {
			role.quiesceConnectAuth = "N";
		}

	}

	/**
	 * Tab accessors take index 0 or 1; other indexes go past the arrays and throw.
	 */
	public int getTabCount() {
		return titles.length;
	}

	public String getTabTitle(int index) {
		return titles[index];
	}

	public JPanel getTabPanel(int index) {
		return this.tabPanels[index];
	}

	public Icon getTabIcon(int index) {
		return this.tabIcons[index];
	}

	/**
	 * Writes both header states into the shared properties object; a state that was never set is
	 * skipped.
	 */
	public void saveSettings() {
		Properties properties = SettingsStore.getProperties();
		if (this.schemaSettings != null) {
			this.schemaSettings.saveProperties(properties);
		}

		if (this.tablespaceSettings != null) {
			this.tablespaceSettings.saveProperties(properties);
		}

	}

	/**
	 * Mirror of saveSettings, loading each set header state from the same properties.
	 */
	public void restoreSettings() {
		Properties properties = SettingsStore.getProperties();
		if (this.schemaSettings != null) {
			this.schemaSettings.loadProperties(properties);
		}

		if (this.tablespaceSettings != null) {
			this.tablespaceSettings.loadProperties(properties);
		}

	}
}
