/*
 * Shows one server user in two tabs: a General tab with the user's name and up to nine yes/no
 * authority check boxes, and a Security tab with grids of per-schema and per-tablespace
 * privileges. The constructor builds both tabs, then disables the name field and every check box.
 * loadObject stores the user, uses its name as schemaName, copies the user's "Y"/"N" flags into
 * the boxes and rebuilds both grids by querying the database through the stored connection.
 * saveFields copies the boxes back into a user. The two settings methods hand the shared settings
 * properties to whichever column header states are set.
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
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Tabbed panel showing a user's general privileges and the schema and
 * tablespace privileges granted to it.
 */

public class PrivilegesTabPanel extends TabbedPanelBase {
	/**
	 * Shows the given user and refreshes both privilege tables.
	 *
	 * @param newUserInfo	User to display.
	 */
	@Override
	public void loadObject(ServerUser newUserInfo) {

		// The name is read before populateFields runs, so the user passed in must not be null even
		// though populateFields would skip a null one.
		currentObject = newUserInfo;
		schemaName = currentObject._name;
		populateFields(newUserInfo);

		// Both grids are rebuilt from the database on every load, after the check boxes are
		// filled.
		refreshGrantTable();
		refreshTablespaceTable();
	}


	/**
	 * The frame, profile and JDBC connection are stored before any component is built, because
	 * buildGeneralTab reads the profile to choose which check boxes to place.
	 */
	public PrivilegesTabPanel(WorkspaceFrame parentFrm, ConnectionProfile newConnection, Connection newconn) {
		parentFrame = parentFrm;
		connection = newConnection;
		_conn = newconn;

		// initComponents must run before initTables, which sets options on the table models and
		// disables components that initComponents creates.
		initComponents();
		// This version is passed to every privilege query and row node, and this class does not
		// change it after setting it to 0 here.
		serverVersion = 0;

		initTables();
	}

	/**
	 * Both tab arrays are sized from titles, which has two entries, and the two panels must exist
	 * before the build methods add content to them.
	 */
	public void initComponents() {

		tabPanels = new JPanel[titles.length];
		tabIcons = new Icon[titles.length];
		tabPanels[0] = new JPanel();
		tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");
		tabPanels[1] = new JPanel();
		tabIcons[1] = EditorResources.getIcon("TAB_SECURITY");

		buildGeneralTab();
		buildSecurityTab();

		PaddedTabbedPane tabs = new PaddedTabbedPane();
		tabs.addTab(titles[0], tabIcons[0], tabPanels[0]);
		tabs.addTab(titles[1], tabIcons[1], tabPanels[1]);
		setLayout(new BorderLayout());
		add(tabs, BorderLayout.CENTER);
	}

	public void buildGeneralTab() {
		nameField = new JTextField();
		privilegeBox1 = new JCheckBox(UserPrivilegeStrings.PRIVILEGE_1_LABEL);
		privilegeBox2 = new JCheckBox(UserPrivilegeStrings.PRIVILEGE_2_LABEL);
		privilegeBox3 = new JCheckBox(UserPrivilegeStrings.PRIVILEGE_3_LABEL);
		privilegeBox4 = new JCheckBox(UserPrivilegeStrings.PRIVILEGE_4_LABEL);
		privilegeBox5 = new JCheckBox(UserPrivilegeStrings.PRIVILEGE_5_LABEL);
		privilegeBox6 = new JCheckBox(UserPrivilegeStrings.PRIVILEGE_6_LABEL);
		privilegeBox7 = new JCheckBox(UserPrivilegeStrings.PRIVILEGE_7_LABEL);

		// Boxes 8 and 9 are created even when the version branch below leaves them off the panel,
		// because populateFields, saveFields and initTables use all nine.
		privilegeBox8 = new JCheckBox(UserPrivilegeStrings.PRIVILEGE_8_LABEL);
		privilegeBox9 = new JCheckBox(UserPrivilegeStrings.PRIVILEGE_9_LABEL);


		// Each box gets 4 pixels of padding on every side.
		privilegeBox1.setBorder(new EmptyBorder(4, 4, 4, 4));
		privilegeBox2.setBorder(new EmptyBorder(4, 4, 4, 4));
		privilegeBox3.setBorder(new EmptyBorder(4, 4, 4, 4));
		privilegeBox4.setBorder(new EmptyBorder(4, 4, 4, 4));
		privilegeBox5.setBorder(new EmptyBorder(4, 4, 4, 4));
		privilegeBox6.setBorder(new EmptyBorder(4, 4, 4, 4));
		privilegeBox7.setBorder(new EmptyBorder(4, 4, 4, 4));
		privilegeBox8.setBorder(new EmptyBorder(4, 4, 4, 4));
		privilegeBox9.setBorder(new EmptyBorder(4, 4, 4, 4));

		JComponent[][] nameRowComponents = {
			{new JLabel(UserPrivilegeStrings.NAME_LABEL)},
			{nameField}
		};
		Dimension[] nameRowDims = {
			new Dimension(60, 20),
			new Dimension(275, 20)
		};
        SizedGridPanel nameRows = new SizedGridPanel(nameRowComponents, nameRowDims);


		nameRows.setBorder(new CompoundBorder(
		                       new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), UserPrivilegeStrings.NAME_GROUP_TITLE),
		                       new EmptyBorder(10, 10, 10, 10)));

		ComponentGroup luwPrivilegeGroup = null;
		// For a profile whose DB2 LUW version is at most 7.0, only the first seven boxes are
		// placed; otherwise all nine are. Both branches assign a group, so setBorder below always
		// has one.
		if (connection.isDb2LuwVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_7_0)) {
			JComponent[] luwRows = {
				privilegeBox1,
				privilegeBox2,
				privilegeBox3,
				privilegeBox4,
				privilegeBox5,
				privilegeBox6,
				privilegeBox7
			};
			luwPrivilegeGroup = new ComponentGroup(luwRows);
		}
		else {
			JComponent[] z390Rows = {
				privilegeBox1,
				privilegeBox2,
				privilegeBox3,
				privilegeBox4,
				privilegeBox5,
				privilegeBox6,
				privilegeBox7,
				privilegeBox8,
				privilegeBox9
			};

			luwPrivilegeGroup = new ComponentGroup(z390Rows);

		}
		luwPrivilegeGroup.setBorder(new CompoundBorder(
		                                new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), UserPrivilegeStrings.PRIVILEGES_GROUP_TITLE),
		                                new EmptyBorder(10, 10, 10, 10)));

		JButton selectAllButton = new AutoSizeButton(UserPrivilegeStrings.SELECT_ALL_BUTTON);
		selectAllButton.addActionListener(new OpenTableListener(this));

		AutoSizeButton unselectAllButton = new AutoSizeButton(UserPrivilegeStrings.UNSELECT_ALL_BUTTON);
		unselectAllButton.addActionListener(new PrivilegesTabPanelOpenLegendListener(this));

		// The outer BorderLayout puts the left flow panel at the west edge and the right one,
		// holding Select All, at the east edge.
		JPanel selectionButtonPanel = new JPanel(new BorderLayout());
		JPanel rightButtonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JPanel leftButtonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
		rightButtonPanel.add(selectAllButton);

		selectionButtonPanel.add(leftButtonPanel, BorderLayout.WEST);
		selectionButtonPanel.add(rightButtonPanel, BorderLayout.EAST);

		// Rows stack top to bottom as the name group, the privilege group, then the button row.
		JComponent[] generalRows = { nameRows, luwPrivilegeGroup, selectionButtonPanel };
		ComponentGroup generalPanel = new ComponentGroup(generalRows);
		generalPanel.setBorder(new EmptyBorder(10, 10, 10, 10));

		// Build the panel
		tabPanels[0].setLayout(new BorderLayout());
		tabPanels[0].add(generalPanel, BorderLayout.CENTER);
	}

	/**
	 * Both grids start from models with no rows, and the refresh methods build their columns and
	 * rows once a user is loaded. Each grid allows only one selected row at a time.
	 */
	private void buildSecurityTab() {
		// Set up the data table to display the schema privileges to grant
		grantTableModel = new ObjectPrivilegeTableModel(null, null, null);
		grantScrollPane = DataTablePanel.create(grantTableModel, true, grantTableModel.getColumnModel());
		grantTable = grantScrollPane.getMainTable();
		grantTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		// Set up the data table to display the tablespace privileges to grant
		tablespaceTableModel = new ObjectPrivilegeTableModel(null, null, null);
		tablespaceScrollPane = DataTablePanel.create(tablespaceTableModel, true, tablespaceTableModel.getColumnModel());
		tablespaceTable = tablespaceScrollPane.getMainTable();
		tablespaceTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		// Build up the grant panel
		grantScrollPane.getViewport().setBackground(Color.white);
        JPanel grantPanel = new JPanel(new BorderLayout());
		JLabel grantLabel = new JLabel(UserPrivilegeStrings.GRANT_TABLE_LABEL, JLabel.LEFT);
		grantPanel.add(grantLabel, BorderLayout.NORTH);
        grantPanel.add(grantScrollPane, BorderLayout.CENTER);

		// Build up the tablespace panel
		tablespaceScrollPane.getViewport().setBackground(Color.white);
		JPanel tablespacePanel = new JPanel(new BorderLayout());

		JLabel tablespaceLabel = new JLabel(UserPrivilegeStrings.TABLESPACE_TABLE_LABEL, JLabel.LEFT);
		tablespacePanel.add(tablespaceLabel, BorderLayout.NORTH);
		tablespacePanel.add(tablespaceScrollPane, BorderLayout.CENTER);

		// GridLayout(2, 1) gives the two grids equal halves of the tab, with tablespaces on top
		// because that panel is added first.
		tabPanels[1].setLayout(new GridLayout(2, 1));
		tabPanels[1].setBorder(new EmptyBorder(10, 10, 10, 10));
		tabPanels[1].add(tablespacePanel);
		tabPanels[1].add(grantPanel);
	}

	/**
	 * Reordering is turned off on both models. The name field and all nine check boxes are
	 * disabled, and loadObject fills their values without enabling them again.
	 */
	private void initTables() {
		grantTableModel.setReorderable(false);
		tablespaceTableModel.setReorderable(false);

		// Disable all available components by default
		JComponent[] components = {
			nameField,
			privilegeBox1,
			privilegeBox2,
			privilegeBox3,
			privilegeBox4,
			privilegeBox5,
			privilegeBox6,
			privilegeBox7,
			privilegeBox8,
			privilegeBox9
		};
		ConnectionToolPanel.disableComponents(components);
	}


	/**
	 * Ends any cell edit in progress in either grid. Each table is checked for null first, so the
	 * call does nothing for a grid that has not been built.
	 */
	public void stopEditing() {
		if (grantTable != null) {
			// Stop any editing on the grant table
			TableCellEditor currentEditor = grantTable.getCellEditor();
			if (currentEditor != null) {
				currentEditor.stopCellEditing();
			}
		}
		if (tablespaceTable != null) {
			// Stop any editing on the tablespace table
			TableCellEditor currentEditor = tablespaceTable.getCellEditor();
			if (currentEditor != null) {
				currentEditor.stopCellEditing();
			}
		}
	}

	/**
	 * Rebuilds the schema grid: one row per schema in the connection's database, each paired with
	 * the privileges the grantee already holds on it, plus columns, editors and renderers derived
	 * from an empty node.
	 */
	private void refreshGrantTable()	{
		// Rows to display and the assigned privileges by role name
		ArrayList privilegesToDisplay = new ArrayList();
		HashMap privilegesByName = new HashMap();

		// Stop cell editing on the table
		TableCellEditor currentEditor = grantTable.getCellEditor();
		if (currentEditor != null) {
			currentEditor.stopCellEditing();
		}
		// Build the mapping of the privileges which are already assigned
		if (schemaName != null) {
            // This query runs only when a grantee name is set. With no name the map stays empty
            // and every schema row below gets null privileges.
            ArrayList privileges = PrivilegeReader.listPrivileges(connection, _conn, connection.getDatabase(), "Schemas", schemaName, serverVersion);

                for (int i = 0; i < privileges.size(); i++) {
				DbRole privs = (DbRole) privileges.get(i);
				// Entries are keyed by roleName, and a repeated name keeps only the last entry
				// because HashMap.put replaces the earlier value. The row loop looks up by schema
				// name, so a row matches only when roleName equals that schema's name.
				privilegesByName.put(privs.roleName, privs);
			}
		}

		// Make a row for every schema
        ArrayList schemas = SchemaTableLister.listSchemas(connection, _conn, connection.getDatabase(), false);
        for (int i = 0; i < schemas.size(); i++) {
			// A schema with no entry in the map gets a null DbRole but still appears as a row.
			SchemaGroup schema = (SchemaGroup) schemas.get(i);
			// Find the schemas assigned privileges
			DbRole objectPrivileges = (DbRole) privilegesByName.get(schema._name);
			// Make up the node to display
			ScriptActionsNode node = new ScriptActionsNode(schema, objectPrivileges, schemaName, serverVersion);
			privilegesToDisplay.add(node);
		}


		// Get the dummy node so that the table columns get generated
		ScriptActionsNode dummyNode = new ScriptActionsNode();
		// Columns come from an empty node rather than a data row, so the grid has its full column
		// set even when there are no schemas.
		grantTableModel.buildColumns(dummyNode);
		// The structure change is fired before the loops below, which read the table's rebuilt
		// column model by index.
		grantTableModel.fireTableStructureChanged();

		// Create the icons used for the privileges grid
		ImageIcon[] icons = {
			EditorResources.getIcon("DIALOG_REVOKE"),
			EditorResources.getIcon("DIALOG_GRANT"),
			EditorResources.getIcon("DIALOG_GRANTGRANT")
		};
		// The _MOD icons are passed with the plain icons in the same three-slot order, as the set
		// used for modified cells.
		ImageIcon[] modifiedIcons = {
			EditorResources.getIcon("DIALOG_REVOKE_MOD"),
			EditorResources.getIcon("DIALOG_GRANT_MOD"),
			EditorResources.getIcon("DIALOG_GRANTGRANT_MOD")
		};

		// Setup the fixed columns
		int columnCount = grantTableModel.getColumnCount();
		// The first fixedCount columns only copy their preferred widths from the model. For
		// example, with 2 fixed columns out of 5, indices 0 and 1 are handled here and indices 2
		// to 4 in the next loop.
		int fixedCount = grantTableModel.getFixedColumnCount();
		TableColumnModel destColumns = grantTable.getColumnModel();
		TableColumnModel sourceColumns = grantTableModel.getColumnModel();
		for (int i = 0; i < fixedCount; i++) {
			TableColumn destColumn = destColumns.getColumn(i);
			TableColumn sourceColumn = sourceColumns.getColumn(i);
			destColumn.setPreferredWidth(sourceColumn.getPreferredWidth());
		}

		// Setup the dynamic columns
		for (int i = fixedCount; i < columnCount; i++) {
			TableColumn destColumn = destColumns.getColumn(i);
			TableColumn sourceColumn = sourceColumns.getColumn(i);
			destColumn.setPreferredWidth(sourceColumn.getPreferredWidth());
			// i - fixedCount turns a table column index into a privilege index on the dummy node;
			// with 2 fixed columns, column 3 asks for privilege 1. The editor and the renderer get
			// separate IconToggleButton instances built the same way.
			IconToggleButton cellEditor = new IconToggleButton(dummyNode.getPrivilegeMode(i - fixedCount), 0, icons, modifiedIcons);
			TableColumn col = destColumns.getColumn(i);
			col.setCellEditor(new CellEditorHandler(grantTable, cellEditor));
			IconToggleButton cellRenderer = new IconToggleButton(dummyNode.getPrivilegeMode(i - fixedCount), 0, icons, modifiedIcons);
			col.setCellRenderer(new ColoredTableCellRenderer(cellRenderer));
		}

		// Populate the object model
		grantTableModel.setData(grantRowsByName, dummyNode, privilegesToDisplay);
		grantTableModel.fireTableDataChanged();
	}

	/**
	 * Follows the same steps as refreshGrantTable, but its rows come from the tablespace list, its
	 * privileges from the "Tablespaces" category, and each row is a DB2TablespacePrivilegeNode.
	 */
	private void refreshTablespaceTable()	{
		// Rows to display and the assigned privileges by role name
		ArrayList privilegesToDisplay = new ArrayList();
		HashMap privilegesByName = new HashMap();

		// Stop cell editing on the table
		TableCellEditor currentEditor = tablespaceTable.getCellEditor();
		if (currentEditor != null) {
			currentEditor.stopCellEditing();
		}

		// Build the mapping of the privileges which are already assigned
		if (schemaName != null) {
			// This query runs only when a grantee name is set; otherwise every tablespace row gets
			// null privileges.
			ArrayList privileges = PrivilegeReader.listPrivileges(connection, _conn, connection.getDatabase(), "Tablespaces", schemaName, serverVersion);
			for (int i = 0; i < privileges.size(); i++) {
				DbRole privs = (DbRole) privileges.get(i);
				privilegesByName.put(privs.roleName, privs);
			}
		}

		// Make a row for every tablespace
        ArrayList tablespaces = TablespaceQuery.listTablespaces(connection, _conn);
        for (int i = 0; i < tablespaces.size(); i++) {
			TablespaceInfo tablespace = (TablespaceInfo) tablespaces.get(i);

			// Find the tablespaces assigned privileges
			DbRole objectPrivileges = (DbRole) privilegesByName.get(tablespace.name);

			// Make up the node to display
			DB2TablespacePrivilegeNode node = new DB2TablespacePrivilegeNode(tablespace, objectPrivileges, schemaName, serverVersion);

			privilegesToDisplay.add(node);
		}

		// Get the dummy node for the tablespaces node so that the table columns get generated
		DB2TablespacePrivilegeNode dummyNode = new DB2TablespacePrivilegeNode();
		// Columns come from an empty tablespace node, so they exist even when no tablespaces are
		// returned.
		tablespaceTableModel.buildColumns(dummyNode);
		tablespaceTableModel.fireTableStructureChanged();

		// Create the icons used for the privileges grid
		ImageIcon[] icons = {
			EditorResources.getIcon("DIALOG_REVOKE"),
			EditorResources.getIcon("DIALOG_GRANT"),
			EditorResources.getIcon("DIALOG_GRANTGRANT")
		};
		ImageIcon[] modifiedIcons = {
			EditorResources.getIcon("DIALOG_REVOKE_MOD"),
			EditorResources.getIcon("DIALOG_GRANT_MOD"),
			EditorResources.getIcon("DIALOG_GRANTGRANT_MOD")
		};

		// Setup the fixed columns
		int columnCount = tablespaceTableModel.getColumnCount();
		int fixedCount = tablespaceTableModel.getFixedColumnCount();
		TableColumnModel destColumns = tablespaceTable.getColumnModel();
		TableColumnModel sourceColumns = tablespaceTableModel.getColumnModel();
		for (int i = 0; i < fixedCount; i++) {
			TableColumn destColumn = destColumns.getColumn(i);
			TableColumn sourceColumn = sourceColumns.getColumn(i);
			destColumn.setPreferredWidth(sourceColumn.getPreferredWidth());
		}

		// Setup the dynamic columns
		for (int i = fixedCount; i < columnCount; i++) {
			TableColumn destColumn = destColumns.getColumn(i);
			TableColumn sourceColumn = sourceColumns.getColumn(i);
			destColumn.setPreferredWidth(sourceColumn.getPreferredWidth());
			// As in the schema grid, i - fixedCount selects the privilege on the dummy node that
			// this column's editor and renderer toggle.
			IconToggleButton cellEditor = new IconToggleButton(dummyNode.getPrivilegeMode(i - fixedCount), 0, icons, modifiedIcons);
			TableColumn col = destColumns.getColumn(i);
			col.setCellEditor(new CellEditorHandler(tablespaceTable, cellEditor));
			IconToggleButton cellRenderer = new IconToggleButton(dummyNode.getPrivilegeMode(i - fixedCount), 0, icons, modifiedIcons);
			col.setCellRenderer(new ColoredTableCellRenderer(cellRenderer));
		}

		// Populate the object model
		tablespaceTableModel.setData(tablespaceRowsByName, dummyNode, privilegesToDisplay);
		tablespaceTableModel.fireTableDataChanged();
	}


	private void populateFields(ServerUser oldInfo) {

		// A null user leaves the name field and every box unchanged.
		if (oldInfo == null) {
			return;
		}

		// Each box is checked only when its flag equals the exact string "Y", so null, "N" or any
		// other value clears it.
		nameField.setText(oldInfo._name);
		if (oldInfo.connectAuth != null && oldInfo.connectAuth.equals("Y")) {
			privilegeBox1.setSelected(true);
		}
		else {
			privilegeBox1.setSelected(false);
		}
		if (oldInfo.createTableAuth != null && oldInfo.createTableAuth.equals("Y")) {
			privilegeBox2.setSelected(true);
		}
		else {
			privilegeBox2.setSelected(false);
		}
		if (oldInfo.bindAddAuth != null && oldInfo.bindAddAuth.equals("Y")) {
			privilegeBox3.setSelected(true);
		}
		else {
			privilegeBox3.setSelected(false);
		}
		if (oldInfo.noFenceAuth != null && oldInfo.noFenceAuth.equals("Y")) {
			privilegeBox4.setSelected(true);
		}
		else {
			privilegeBox4.setSelected(false);
		}
		if (oldInfo.dbAdmAuth != null && oldInfo.dbAdmAuth.equals("Y")) {
			privilegeBox5.setSelected(true);
		}
		else {
			privilegeBox5.setSelected(false);
		}
		if (oldInfo.implicitSchemaAuth != null && oldInfo.implicitSchemaAuth.equals("Y")) {
			privilegeBox6.setSelected(true);
		}
		else {
			privilegeBox6.setSelected(false);
		}
		if (oldInfo.loadAuth != null && oldInfo.loadAuth.equals("Y")) {
			privilegeBox7.setSelected(true);
		}
		else {
			privilegeBox7.setSelected(false);
		}

		// Flags 8 and 9 are copied even when their boxes are not on the panel.
		if (oldInfo.externalRoutineAuth != null && oldInfo.externalRoutineAuth.equals("Y")) {
			privilegeBox8.setSelected(true);
		}
		else {
			privilegeBox8.setSelected(false);
		}
		if (oldInfo.quiesceConnectAuth != null && oldInfo.quiesceConnectAuth.equals("Y")) {
			privilegeBox9.setSelected(true);
		}
		else {
			privilegeBox9.setSelected(false);
		}

	}

	/**
	 * Saves the name and privilege check boxes into the given user.
	 *
	 * @param newInfo	User to update.
	 */

	private void saveFields(ServerUser newInfo) {

		// A null user is skipped. Otherwise every flag is written as "Y" or "N", so a flag that
		// held null or any other value is saved as "N" when its box is clear.
		if (newInfo == null) {
			return;
		}
		// The name is copied from the field as typed, with no trimming or check for empty text.
		newInfo._name = nameField.getText();
		if (privilegeBox1.isSelected()) {
			newInfo.connectAuth = "Y";
		}
		else {
			newInfo.connectAuth = "N";
		}
		if (privilegeBox2.isSelected()) {
			newInfo.createTableAuth = "Y";
		}
		else {
			newInfo.createTableAuth = "N";
		}
		if (privilegeBox3.isSelected()) {
			newInfo.bindAddAuth = "Y";
		}
		else {
			newInfo.bindAddAuth = "N";
		}
		if (privilegeBox4.isSelected()) {
			newInfo.noFenceAuth = "Y";
		}
		else {
			newInfo.noFenceAuth = "N";
		}
		if (privilegeBox5.isSelected()) {
			newInfo.dbAdmAuth = "Y";
		}
		else {
			newInfo.dbAdmAuth = "N";
		}
		if (privilegeBox6.isSelected()) {
			newInfo.implicitSchemaAuth = "Y";
		}
		else {
			newInfo.implicitSchemaAuth = "N";
		}
		if (privilegeBox7.isSelected()) {
			newInfo.loadAuth = "Y";
		}
		else {
			newInfo.loadAuth = "N";
		}
		if (privilegeBox8.isSelected()) {
			newInfo.externalRoutineAuth = "Y";
		}
		else {
			newInfo.externalRoutineAuth = "N";
		}
		if (privilegeBox9.isSelected()) {
			newInfo.quiesceConnectAuth = "Y";
		}
		else {
			newInfo.quiesceConnectAuth = "N";
		}

	}


	/**
	 * Gets the number of tabs on this tabbed panel.
	 *
	 * @return		Number of tabs.
	 */
	public int getTabCount() {
		// Always 2, the length of titles.
		return titles.length;
	}

	/**
	 * Gets the tab title of the tab at the specified index position.
	 *
	 * @param index		Index position of tab whose title is to be returned.
	 */
	public String getTabTitle(int index) {
		// The index must be 0 or 1; any other value throws ArrayIndexOutOfBoundsException, and the
		// same holds for getTabPanel and getTabIcon.
		return titles[index];
	}

	/**
	 * Gets the JPanel on which to build the tab at the specified index position.
	 *
	 * @param index		Index position of the panel to retrieve.
	 */
	public JPanel getTabPanel(int index) {
		return tabPanels[index];
	}

	/**
	 * Gets the icon to show on the tab at the specified panel.
	 *
	 * @param index		Index position of the icon to be retrieved.
	 */
	public Icon getTabIcon(int index) {
		return tabIcons[index];
	}


	/**
	 * Passes the shared settings properties to each table state's save method.
	 */
	public void loadSettings() {
		// The shared properties are read once and passed to each table state that is set; a null
		// state is skipped.
		Properties settings = SettingsStore.getProperties();
		if (grantTableState != null) {
			grantTableState.saveProperties(settings);
		}
		if (tablespaceTableState != null) {
			tablespaceTableState.saveProperties(settings);
		}
	}

	/**
	 * Passes the shared settings properties to each table state's load method.
	 */
	public void saveSettings() {
		// The same shared properties object goes to each non-null table state.
		Properties settings = SettingsStore.getProperties();
		if (grantTableState != null) {
			grantTableState.loadProperties(settings);
		}
		if (tablespaceTableState != null) {
			tablespaceTableState.loadProperties(settings);
		}
	}

	/**
	 * Array order fixes tab positions: index 0 is General and index 1 is Security, matching the
	 * indexes of tabPanels and tabIcons.
	 */
	private static final String titles[] = {
		UserPrivilegeStrings.GENERAL_TAB_TITLE,
		UserPrivilegeStrings.SECURITY_TAB_TITLE
	};
	private JPanel tabPanels[] = null;
	private Icon tabIcons[] = null;

	// Panel fields
	private JTextField nameField;
	/**
	 * Box n stands for the nth authority flag: populateFields and saveFields map box 1 to
	 * connectAuth and so on through box 9 to quiesceConnectAuth.
	 */
	private JCheckBox privilegeBox1;
	private JCheckBox privilegeBox2;
	private JCheckBox privilegeBox3;
	private JCheckBox privilegeBox4;
	private JCheckBox privilegeBox5;
	private JCheckBox privilegeBox6;
	private JCheckBox privilegeBox7;
	private JCheckBox privilegeBox8;
	private JCheckBox privilegeBox9;

	private ObjectPrivilegeTableModel grantTableModel;
	private DataTablePanel grantScrollPane;
	private JTable grantTable;
	/**
	 * This field and tablespaceTableState are package-visible and are not assigned in this class,
	 * so they stay null until set from outside.
	 */
	ColumnHeaderState grantTableState;

	private ObjectPrivilegeTableModel tablespaceTableModel;
	private DataTablePanel tablespaceScrollPane;
	private JTable tablespaceTable;
	ColumnHeaderState tablespaceTableState;

	/**
	 * The same map instances are passed to setData on every refresh, for every user loaded.
	 */
	private HashMap grantRowsByName = new HashMap();
	private HashMap tablespaceRowsByName = new HashMap();

	/**
	 * Holds the loaded user's name, used as the grantee in both privilege queries; while it is
	 * null the refresh methods skip those queries.
	 */
	protected String schemaName = null;

	/** Version of the server we're communicating with. */
	protected int serverVersion;

	ServerUser currentObject = null;

	WorkspaceFrame parentFrame = null;
	/**
	 * The profile decides which check boxes are placed and supplies the database name, while the
	 * JDBC connection carries the queries.
	 */
	ConnectionProfile connection = null;
	Connection _conn = null;
}
