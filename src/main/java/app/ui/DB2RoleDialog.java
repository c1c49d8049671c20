/*
 * Role dialog whose constructor runs in a fixed order: build both tabs, copy the loaded role into
 * the checkboxes, load the schema grid and then the tablespace grid, and finally adjust the fields
 * to the mode. setCheckboxesFromRole and applyToRole map the nine checkboxes one-to-one onto
 * ServerRole authority fields. The two ObjectPrivilegeTableModel grids keep their rows' state and
 * report changed before-and-after pairs. getChangeScript builds a fresh role from the form,
 * validates it, then writes CREATE or ALTER SQL followed by grant statements, and returns them in
 * a ScriptInfo whose sequence tells the caller the outcome.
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

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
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
 * Dialog for creating (mode 1), editing (mode 2) or viewing (mode 3) a role. The General tab holds
 * the authority checkboxes, and the Database Access tab holds the tablespace and schema privilege
 * grids. getChangeScript turns the form into SQL.
 */
public class DB2RoleDialog extends CommonSchemaDialog {

  /**
   * With the default text, this placeholder contains angle brackets. Leaving it in the name field
   * makes getChangeScript refuse the name.
   */
  private static final String NEW = Messages.get("DB2RoleDialog.newRoleName", "<NEW_ROLE_NAME>");
  /**
   * Tab order. Index 0 is General and index 1 is Database Access; tabPanels and tabIcons are
   * filled at the same indices.
   */
  private static final String titles[] = new String[] {
          Messages.get("DB2RoleDialog.tabGeneral", "General"),
          Messages.get("DB2RoleDialog.tabDatabaseAccess", "Database Access")
    };

  /**
   * Allocated and filled in initComponents at the same indices as titles; getTabPanel and
   * getTabIcon index into them directly.
   */
  private JPanel tabPanels[] = null;
  private Icon tabIcons[] = null;

  /**
   * applyToRole copies its raw text as the role name. Create mode fills it with NEW, alter mode
   * makes it uneditable, and properties mode makes it read-only.
   */
  private JTextField roleNameField;
  /**
   * Checked maps to "Y" and unchecked to "N" in ServerRole.connectAuth. The checkboxes below pair
   * with createTableAuth, bindAddAuth, noFenceAuth, dbAdminAuth, implicitSchemaAuth and loadAuth
   * in the same way.
   */
  private JCheckBox connectCheck;
  private JCheckBox createTablesCheck;
  private JCheckBox createPackagesCheck;
  private JCheckBox registerRoutinesCheck;
  private JCheckBox dbAdminCheck;
  private JCheckBox createSchemasCheck;
  private JCheckBox loadUtilityCheck;

  /**
   * These two map to externalRoutineAuth and quiesceConnectAuth. buildGeneralTab adds them to the
   * panel only when its version check fails, yet they are read and written in every case.
   */
  private JCheckBox externalRoutinesCheck;
  private JCheckBox quiescedCheck;

  /**
   * Row state handed to the table models in setData. The same map is passed again if a load runs a
   * second time.
   */
  private HashMap schemaStates = new HashMap();
  private HashMap tablespaceStates = new HashMap();

  /**
   * Null for a new role. When set, both loaders fetch the grants held under this name and pass it
   * to every row node.
   */
  protected String originalRoleName = null;
  /**
   * Set to 1 in the constructor and passed unchanged to PrivilegeReader, the row nodes and
   * RoleSqlWriter.
   */
  protected int objectKind;

  private UserMemberTableModel dialogHelper;
  private JTable objectTable;
  private DataTablePanel objectScroll;

  /**
   * Before-and-after row pairs from this model drive the schema grant statements in
   * getChangeScript. The tablespace model below does the same for tablespace grants.
   */
  private ObjectPrivilegeTableModel schemaModel;
  private JTable schemaTable;
  private DataTablePanel schemaScroll;
  private ObjectPrivilegeTableModel tablespaceModel;
  private JTable tablespaceTable;
  private DataTablePanel tablespaceScroll;

  /**
   * After the constructor it is only read: getChangeScript passes it to buildAlterSql together
   * with the role built from the form.
   */
  ServerRole originalRole = null;
  private ServerRole pendingRole = null;

  /**
   * Database name passed to PrivilegeReader and SchemaTableLister. The tablespace lister does not
   * take it.
   */
  String _database;

  public DB2RoleDialog(JFrame owner, ConnectionProfile profile, 
                    Connection conn, String database, ServerRole _originalRole, int _mode)
  {
    // schemaObject and _conn, which buildGeneralTab and both loaders use, are inherited fields,
    // not ones declared in this class.
    super(owner, Messages.get("DB2RoleDialog.titleRole", "Role"), 525, 475, profile, conn, _mode);

    originalRole = _originalRole;

    // Set before the loaders run, since both pass it to their listers.
    _database = database;

    // The components must exist before setCheckboxesFromRole and the two loaders run, since those
    // dereference roleNameField, schemaTable and tablespaceTable.
    initComponents();
    // Does nothing for a null role, so a new role starts with every authority unchecked.
    setCheckboxesFromRole(originalRole);

    // Set before the loaders so they read the role's existing grants. For a new role this stays
    // null and the grids show no existing privileges.
    if (originalRole != null) {
      originalRoleName = originalRole._name;
    }

    // Passed to the privilege reader and the SQL writers, so it must be set before the loads
    // below.
    objectKind = 1;

    //Load Privileges
    loadSchemaPrivileges();
    // The loads run before setReadOnly, which touches the models they fill.
    loadTablespacePrivileges();

    //Adjust fields to the dialog mode
    if (mode == MODE_CREATE) {
      //Add defaults for new object
      roleNameField.setText(NEW);
    }
    else if (mode == MODE_PROPERTIES) {
      // Relies on schemaModel and tablespaceModel already being built by buildPrivilegeTabs.
      setReadOnly();
    }
    else if (mode == MODE_ALTER) {
      //Setting name to uneditable
      roleNameField.setEditable(false);
    }
  }

  /**
   * Initialize the High-Level Dialog
   */
  @Override
  public void initComponents() {
    // The arrays are sized from titles, but only indices 0 and 1 are filled below. A new title
    // needs a matching panel and icon, or the tab accessors return null.
    tabPanels = new JPanel[titles.length];
    tabIcons = new Icon[titles.length];

    // Both panels start with BorderLayout. buildPrivilegeTabs later gives panel 1 a two-row grid
    // instead.
    tabPanels[0] = new JPanel(new BorderLayout());
    tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");

    tabPanels[1] = new JPanel(new BorderLayout());
    tabIcons[1] = EditorResources.getIcon("TAB_SECURITY");

    // buildGeneralTab reads mode, so the superclass constructor must already have set it.
    buildGeneralTab();

    // Needs tabPanels[1] from above. It creates schemaTable and tablespaceTable, which the
    // constructor's loaders dereference.
    buildPrivilegeTabs();

    // Runs only after both tab panels are built, so the tab accessors return filled entries from
    // here on.
    super.initComponents();

    // Receives the name field that buildGeneralTab created; called any earlier, it would receive
    // null.
    addWindowCloseHandler(roleNameField);
  }

  /**
   * Creates the name field and all nine authority checkboxes. It then lays out tab 0 as a name
   * panel, an authorities group and a button row whose content depends on mode.
   */
  public void buildGeneralTab() {

    //Role Information
    roleNameField = new JTextField();

    //general 1
    connectCheck = new JCheckBox(Messages.get("DB2RoleDialog.chkConnectDatabase", "Connect to database"));
    createTablesCheck = new JCheckBox(Messages.get("DB2RoleDialog.chkCreateTables", "Create tables"));
    createPackagesCheck = new JCheckBox(Messages.get("DB2RoleDialog.chkCreatePackages", "Create packages"));
    registerRoutinesCheck = new JCheckBox(Messages.get("DB2RoleDialog.chkRegisterRoutines",
				"Register routines to execute in database manager's process"));
    dbAdminCheck = new JCheckBox(Messages.get("DB2RoleDialog.chkDatabaseAdminAuth", "Database administrator authority"));
    createSchemasCheck = new JCheckBox(Messages.get("DB2RoleDialog.chkCreateSchemasImpl", "Create schemas implicitly"));
    loadUtilityCheck = new JCheckBox(Messages.get("DB2RoleDialog.chkAccessLoadUtility", "Access to the load utility"));

    //general 2
    externalRoutinesCheck = new JCheckBox(Messages.get("DB2RoleDialog.chkCreateExternRoutines", "Create external routines"));
    quiescedCheck = new JCheckBox(Messages.get("DB2RoleDialog.chkConnectQuiesced", "Connect to quiesced database"));

    //general 1
    connectCheck.setBorder(new EmptyBorder(4,4,4,4));
    createTablesCheck.setBorder(new EmptyBorder(4,4,4,4));
    createPackagesCheck.setBorder(new EmptyBorder(4,4,4,4));
    registerRoutinesCheck.setBorder(new EmptyBorder(4,4,4,4));
    dbAdminCheck.setBorder(new EmptyBorder(4,4,4,4));
    createSchemasCheck.setBorder(new EmptyBorder(4,4,4,4));
    loadUtilityCheck.setBorder(new EmptyBorder(4,4,4,4));

    //general 2
    externalRoutinesCheck.setBorder(new EmptyBorder(4,4,4,4));
    quiescedCheck.setBorder(new EmptyBorder(4,4,4,4));


    //Role Information Panel
    JComponent components[][] = {
                  {new JLabel(Messages.get("DB2RoleDialog.lblName", "Name:"))},
                  {roleNameField}
    };

    // Lengths of fields
    Dimension dimensions[] = {
                new Dimension(60, 20),
                new Dimension(275, 20)
    };

    // Components and dimensions are matched by index: the label gets 60 by 20 and the name field
    // 275 by 20.
    SizedGridPanel cr =
          new SizedGridPanel(components, dimensions);

    cr.setBorder(new CompoundBorder(
                    new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED),
            Messages.get("DB2RoleDialog.borderRole", "Role")), new EmptyBorder(10,10,10,10)));


    //Authorities
    ComponentGroup pl;
    // On versions matched here, the last two checkboxes are left off the panel. applyToRole still
    // reads them, so they give "N" unless the loaded role set them.
    if (schemaObject.isDb2LuwVersion(5, ConnectionProfile.VERSION_7_0)) {
      JComponent components1[] = new JComponent[] {
		  connectCheck, createTablesCheck, createPackagesCheck,
                  registerRoutinesCheck, dbAdminCheck,
                  createSchemasCheck, loadUtilityCheck};
      pl = new ComponentGroup(components1);
    } else {
      JComponent components1[] = new JComponent[] {
                  connectCheck, createTablesCheck, createPackagesCheck,
                  registerRoutinesCheck, dbAdminCheck,
                  createSchemasCheck, loadUtilityCheck,
                  externalRoutinesCheck, quiescedCheck};
      pl = new ComponentGroup(components1);
    }
    pl.setBorder(new CompoundBorder(
                     new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED),
                     Messages.get("DB2RoleDialog.borderAuth", "Authorities")),
                     new EmptyBorder(10,10,10,10)));

    JButton objectButton = new AutoSizeButton(Messages.get("DB2RoleDialog.btnObjectPermissions",
			"Object Permissions"));
    // The listener is wired in every mode, but the button is placed on screen only when mode is
    // not MODE_CREATE, below.
    objectButton.addActionListener(new OpenObjectBrowserListener(this));

    AutoSizeButton legend = new AutoSizeButton(Messages.get("DB2RoleDialog.btnLegend", "Legend"));
    legend.addActionListener(new DB2RoleDialogOpenLegendListener(this));

    JPanel southControlsPanel = new JPanel(new BorderLayout());

    // The Object Permissions button is only offered for an existing role. In mode 1 the south
    // panel stays empty.
    if (mode != MODE_CREATE) {
      JPanel southRightControlsPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
      JPanel southLeftControlsPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

      southRightControlsPanel.add(objectButton);

      // The left panel holds nothing, so the Object Permissions button sits at the east edge.
      southControlsPanel.add(southLeftControlsPanel, BorderLayout.WEST);
      southControlsPanel.add(southRightControlsPanel, BorderLayout.EAST);
    }

    // Tab 0 content, in this order: role name panel, authorities group, button row.
    JComponent components1[] = new JComponent[] {cr, pl, southControlsPanel};

    ComponentGroup pl1 = new ComponentGroup(components1);
    pl1.setBorder(new EmptyBorder(10,10,10,10));

    tabPanels[0].add(pl1, BorderLayout.CENTER);
  }

  /**
   * The models start empty. Columns and rows are filled later by loadSchemaPrivileges and
   * loadTablespacePrivileges.
   */
  private void buildPrivilegeTabs() {
    //Schema Objects

    schemaModel = new ObjectPrivilegeTableModel(null, null, null);
    // getMainTable returns the JTable that the schema loader later sizes and fits with editors and
    // renderers. The tablespace pair below is built the same way.
    schemaScroll = DataTablePanel.create(schemaModel, true);
    schemaTable = schemaScroll.getMainTable();
    schemaTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    //Tablespace Objects

    tablespaceModel = new ObjectPrivilegeTableModel(null, null, null);
    tablespaceScroll = DataTablePanel.create(tablespaceModel, true);
    tablespaceTable = tablespaceScroll.getMainTable();
    tablespaceTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    JPanel p1, p2;

    // Paints the part of the viewport not covered by rows white, which shows below the last row of
    // a short grid.
    schemaScroll.getViewport().setBackground(Color.white);
    p1 = new JPanel(new BorderLayout());
    p1.add(new JLabel(Messages.get("DB2RoleDialog.lblPriv", "Schema Privileges"), SwingConstants.LEFT), BorderLayout.NORTH);
    p1.add(schemaScroll, BorderLayout.CENTER);

    tablespaceScroll.getViewport().setBackground(Color.white);
    p2 = new JPanel(new BorderLayout());
    p2.add(new JLabel(Messages.get("DB2RoleDialog.lblTablespacePriv", "Tablespace Privileges"), SwingConstants.LEFT), BorderLayout.NORTH);
    p2.add(tablespaceScroll, BorderLayout.CENTER);


    // Two stacked rows in the order added below: tablespaces above schemas.
    tabPanels[1].setLayout(new GridLayout(2, 1));
    tabPanels[1].setBorder(new EmptyBorder(10, 10, 10, 10));

    tabPanels[1].add(p2);
    tabPanels[1].add(p1);
  }


  /**
   * Makes the tables and the general fields read-only.
   */
  private void setReadOnly() {
    // Column reordering is turned off in both grid models. The ten general components then go
    // through the inherited setReadOnly(JComponent[]).
    schemaModel.setReorderable(false);
    tablespaceModel.setReorderable(false);
    setReadOnly(new JComponent[] {roleNameField, connectCheck, createTablesCheck, createPackagesCheck,
				registerRoutinesCheck, dbAdminCheck, createSchemasCheck, loadUtilityCheck,
				externalRoutinesCheck, quiescedCheck });
  }

  /**
   * Force an edit cell to commit its value in the table.
   */
  @Override
  public void prepareChanges() {
    // Each table may be null. stopCellEditing commits a value still being edited so
    // getChangedPairs sees it.
    if (schemaTable != null) {
      TableCellEditor editor = schemaTable.getCellEditor();
      if (editor != null) {
        editor.stopCellEditing();
      }
    }
    if (tablespaceTable != null) {
      TableCellEditor editor = tablespaceTable.getCellEditor();
      if (editor != null) {
        editor.stopCellEditing();
      }
    }
    if (objectTable != null) {
      TableCellEditor editor = objectTable.getCellEditor();
      if (editor != null) {
        editor.stopCellEditing();
      }
    }
  }

  /**
   * Builds one row per schema. Existing grants are keyed by DbRole.roleName and matched against
   * the schema's _name. A schema with no match gets a null grant, and duplicate keys keep the last
   * entry.
   */
  private void loadSchemaPrivileges() {

    // Rows are added in the order listSchemas returns them.
    ArrayList nodes = new ArrayList();
    HashMap idMap = new HashMap();

    //Commit any pending changes
    TableCellEditor editor = schemaTable.getCellEditor();

    // Ends any open edit before buildColumns replaces the columns under it. On the first load no
    // editor exists, so nothing happens.
    if (editor != null) {
      editor.stopCellEditing();
    }

    // Skipped for a new role, so idMap stays empty and every row gets a null grant.
    if (originalRoleName != null) {
      ArrayList privileges = PrivilegeReader.listPrivileges(schemaObject, _conn, _database, "Schemas",
			originalRoleName, objectKind);

      //Load existing db objects into hash map
      for (int i = 0; i < privileges.size(); i++) {
        DbRole ap = (DbRole)(privileges.get(i));
        idMap.put(ap.roleName, ap);
      }
    }

    // Every schema gets a row, whether or not the role holds a grant on it.
    ArrayList schemas = SchemaTableLister.listSchemas(schemaObject, _conn, _database, false);

    for (int i = 0; i < schemas.size(); i++) {
      SchemaGroup ts = (SchemaGroup)(schemas.get(i));

      //Existing privilege for this schema, if any
      DbRole ap = (DbRole)(idMap.get(ts._name));

      //Make each row represent a schema, ie each row a top node...
      ScriptActionsNode newNode =
        new ScriptActionsNode(ts, ap, originalRoleName, objectKind);
      nodes.add(newNode);
    }

    //Fill columns
    ScriptActionsNode blankNode = new ScriptActionsNode();
    // Columns come from a blank node. Columns at or past getFixedColumnCount are privilege
    // columns, and their offset selects the privilege mode. For example, with 2 fixed columns,
    // column 3 uses getPrivilegeMode(1).
    schemaModel.buildColumns(blankNode);
    // The panel takes the rebuilt column model before the structure event fires, so the widths,
    // editors and renderers below land on the new columns.
    schemaScroll.setColumnModel(schemaModel.getColumnModel());
    schemaModel.fireTableStructureChanged();

    //Column attributes
    ImageIcon normal[] = new ImageIcon[] {
		EditorResources.getIcon("DIALOG_REVOKE"),
		EditorResources.getIcon("DIALOG_GRANT"),
		EditorResources.getIcon("DIALOG_GRANTGRANT"),
		};
    // The _MOD icons follow the same order as the normal set: revoke, grant, grant-with-grant.
    ImageIcon roll[] = new ImageIcon[] {
		EditorResources.getIcon("DIALOG_REVOKE_MOD"),
		EditorResources.getIcon("DIALOG_GRANT_MOD"),
		EditorResources.getIcon("DIALOG_GRANTGRANT_MOD"),
		};

    // Example: with 2 fixed columns and 5 in total, columns 0 and 1 only get their widths copied,
    // while columns 2, 3 and 4 also get an editor and a renderer built from privilege modes 0, 1
    // and 2.
    int startFixedColumn = schemaModel.getFixedColumnCount();
    int totalColumns = schemaModel.getColumnCount();

    //Correct sizes on scrollpane
    TableColumnModel styleColumn = schemaTable.getColumnModel();
    TableColumnModel dataColumn = schemaModel.getColumnModel();

    // Copies each preferred width from the model's column model onto the table's own column model.
    for (int i = 0; i < startFixedColumn; i++) {
      styleColumn.getColumn(i).setPreferredWidth(dataColumn.getColumn(i).getPreferredWidth());
    }
    // Starts where the fixed columns end, so only privilege columns receive editors and renderers.
    for (int i = startFixedColumn; i < totalColumns; i++) {
      styleColumn.getColumn(i).setPreferredWidth(dataColumn.getColumn(i).getPreferredWidth());

      //Add editors for other columns
      IconToggleButton button = new IconToggleButton(blankNode.getPrivilegeMode(i - startFixedColumn),
                                                     0, normal, roll);

      //Setup columns
      TableColumn column = styleColumn.getColumn(i);
      // CellEditorHandler ties the editor button to schemaTable. The editor and the renderer use
      // the same normal and roll icon sets.
      column.setCellEditor(new CellEditorHandler(schemaTable, button));

      //Setup renderer (used to mark changes)
      IconToggleButton button2 = new IconToggleButton(blankNode.getPrivilegeMode(i - startFixedColumn),
                                                     0, normal, roll);

      // The renderer gets its own button, separate from the editor's, so painting other cells
      // cannot disturb the cell being edited.
      DiffTableCellRenderer renderer = new DiffTableCellRenderer(button2);
      // Every privilege column gets its own new editor and renderer buttons, so no button is
      // shared between columns.
      column.setCellRenderer(renderer);
    }

    // Data is set only after the columns, editors and renderers exist, so rows bind to the rebuilt
    // columns.
    schemaModel.setData(schemaStates, blankNode, nodes);

    //Ensure the update
    schemaModel.fireTableDataChanged();
  }

  /**
   * Same steps as loadSchemaPrivileges, with rows keyed by the tablespace's name.
   */
  private void loadTablespacePrivileges() {
    ArrayList nodes3 = new ArrayList();
    HashMap idMap3 = new HashMap();

    //Commit any pending changes
    TableCellEditor editor = tablespaceTable.getCellEditor();

    if (editor != null) {
      editor.stopCellEditing();
    }

    if (originalRoleName != null) {
      ArrayList privileges = PrivilegeReader.listPrivileges(schemaObject, _conn, _database, "Tablespaces",
				originalRoleName, objectKind);

      //Load existing db objects into hash map
      for (int i = 0; i < privileges.size(); i++) {
        DbRole ap = (DbRole)(privileges.get(i));
        idMap3.put(ap.roleName, ap);
      }
    }

    // Listed from schemaObject and the connection only, without the database name used when
    // listing schemas.
    ArrayList tablespaces = TablespaceQuery.listTablespaces(schemaObject, _conn);

    for (int i = 0; i < tablespaces.size(); i++) {
      TablespaceInfo ts = (TablespaceInfo)(tablespaces.get(i));

      //Existing privilege for this tablespace, if any
      DbRole ap = (DbRole)(idMap3.get(ts.name));

      //Make each row represent a tablespace
      DB2TablespacePrivilegeNode newNode =
        new DB2TablespacePrivilegeNode(ts, ap, originalRoleName, objectKind);
      nodes3.add(newNode);
    }

    //Fill columns
    DB2TablespacePrivilegeNode blankNode3 = new DB2TablespacePrivilegeNode();
    tablespaceModel.buildColumns(blankNode3);
    // Same order as the schema loader: the column model is set first, then the structure event
    // fires.
    tablespaceScroll.setColumnModel(tablespaceModel.getColumnModel());
    tablespaceModel.fireTableStructureChanged();

    //Column attributes
    ImageIcon normal[] = new ImageIcon[] {
		EditorResources.getIcon("DIALOG_REVOKE"),
		EditorResources.getIcon("DIALOG_GRANT"),
		EditorResources.getIcon("DIALOG_GRANTGRANT"),
		};
    ImageIcon roll[] = new ImageIcon[] {
		EditorResources.getIcon("DIALOG_REVOKE_MOD"),
		EditorResources.getIcon("DIALOG_GRANT_MOD"),
		EditorResources.getIcon("DIALOG_GRANTGRANT_MOD"),
		};

    // Same split as the schema grid. Indexes below startFixedColumn3 only get widths, and the rest
    // also get an editor and a renderer for mode i - startFixedColumn3.
    int totalColumns3 = tablespaceModel.getColumnCount();
    int startFixedColumn3 = tablespaceModel.getFixedColumnCount();

    //Correct sizes on scrollpane
    TableColumnModel dataColumn3 = tablespaceModel.getColumnModel();
    TableColumnModel styleColumn3 = tablespaceTable.getColumnModel();

    for (int i = 0; i < startFixedColumn3; i++) {
      styleColumn3.getColumn(i).setPreferredWidth(dataColumn3.getColumn(i).getPreferredWidth());
    }
    for (int i = startFixedColumn3; i < totalColumns3; i++) {
      styleColumn3.getColumn(i).setPreferredWidth(dataColumn3.getColumn(i).getPreferredWidth());

      //Setup editor
      IconToggleButton button = new IconToggleButton(blankNode3.getPrivilegeMode(i - startFixedColumn3),
                                                     0, normal, roll);

      TableColumn column = styleColumn3.getColumn(i);
      column.setCellEditor(new CellEditorHandler(
                               tablespaceTable, button));

      //Setup renderer (for changes)
      IconToggleButton button2 = new IconToggleButton(blankNode3.getPrivilegeMode(i - startFixedColumn3),
                                                     0, normal, roll);

      DiffTableCellRenderer renderer = new DiffTableCellRenderer(button2);
      column.setCellRenderer(renderer);
    }

    tablespaceModel.setData(tablespaceStates, blankNode3, nodes3);
    //Ensure update
    tablespaceModel.fireTableDataChanged();
  }

  /**
   * Only an exact "Y" checks a box. A null or any other value leaves it unchecked. A null role
   * changes nothing.
   */
  private void setCheckboxesFromRole(ServerRole role) {
    if (role == null) {
      return;
    }

    // The name is copied as well. In create mode the constructor later overwrites it with NEW.
    roleNameField.setText(role._name);

    // Example: "Y" checks the box, while "y", "N" or null leave it unchecked.
    if (role.connectAuth != null && role.connectAuth.equals("Y")) {
      connectCheck.setSelected(true);
    } else {
      connectCheck.setSelected(false);
    }
    if (role.createTableAuth != null && role.createTableAuth.equals("Y")) {
      createTablesCheck.setSelected(true);
    } else {
      createTablesCheck.setSelected(false);
    }
    if (role.bindAddAuth != null && role.bindAddAuth.equals("Y")) {
      createPackagesCheck.setSelected(true);
    } else {
      createPackagesCheck.setSelected(false);
    }
    if (role.noFenceAuth != null && role.noFenceAuth.equals("Y")) {
      registerRoutinesCheck.setSelected(true);
    } else {
      registerRoutinesCheck.setSelected(false);
    }
    if (role.dbAdminAuth != null && role.dbAdminAuth.equals("Y")) {
      dbAdminCheck.setSelected(true);
    } else {
      dbAdminCheck.setSelected(false);
    }
    if (role.implicitSchemaAuth != null && role.implicitSchemaAuth.equals("Y")) {
      createSchemasCheck.setSelected(true);
    } else {
      createSchemasCheck.setSelected(false);
    }
    if (role.loadAuth != null && role.loadAuth.equals("Y")) {
      loadUtilityCheck.setSelected(true);
    } else {
      loadUtilityCheck.setSelected(false);
    }
    if (role.externalRoutineAuth != null && role.externalRoutineAuth.equals("Y")) {
      externalRoutinesCheck.setSelected(true);
    } else {
      externalRoutinesCheck.setSelected(false);
    }
    if (role.quiesceConnectAuth != null && role.quiesceConnectAuth.equals("Y")) {
      quiescedCheck.setSelected(true);
    } else {
      quiescedCheck.setSelected(false);
    }
  }


  /**
   * Writes "Y" or "N" to every authority field, so none is null afterwards. getChangeScript calls
   * equals("N") on them and relies on this.
   */
  private void applyToRole(ServerRole role) {
    if (role == null) {
      return;
    }

    // Copied untrimmed, so getChangeScript validates exactly what was typed.
    role._name = roleNameField.getText();

    if (connectCheck.isSelected()) {
      role.connectAuth = "Y";
    } else {
      role.connectAuth = "N";
    }
    if (createTablesCheck.isSelected()) {
      role.createTableAuth = "Y";
    } else {
      role.createTableAuth = "N";
    }
    if (createPackagesCheck.isSelected()) {
      role.bindAddAuth = "Y";
    } else {
      role.bindAddAuth = "N";
    }
    if (registerRoutinesCheck.isSelected()) {
      role.noFenceAuth = "Y";
    } else {
      role.noFenceAuth = "N";
    }
    if (dbAdminCheck.isSelected()) {
      role.dbAdminAuth = "Y";
    } else {
      role.dbAdminAuth = "N";
    }
    if (createSchemasCheck.isSelected()) {
      role.implicitSchemaAuth = "Y";
    } else {
      role.implicitSchemaAuth = "N";
    }
    if (loadUtilityCheck.isSelected()) {
      role.loadAuth = "Y";
    } else {
      role.loadAuth = "N";
    }
    if (externalRoutinesCheck.isSelected()) {
      role.externalRoutineAuth = "Y";
    } else {
      role.externalRoutineAuth = "N";
    }
    if (quiescedCheck.isSelected()) {
      role.quiesceConnectAuth = "Y";
    } else {
      role.quiesceConnectAuth = "N";
    }
  }

  /**
   * Result codes: sequence 2 is a validation error, with the component to focus if there is one.
   * Sequence 0 means no changes. Sequence 1 means ownerName carries the SQL script.
   */
  @Override
  public ScriptInfo getChangeScript() {
    // Becomes true when either grid reports changed rows or the script ends up non-empty.
    boolean changed = false;

    //Create a temporary role object
    ServerRole p = new ServerRole("");
    // Fills a fresh role from the form so originalRole stays as loaded, for the alter comparison.
    applyToRole(p);

    //Collect changed privilege rows
    ArrayList[] changedRows3 = tablespaceModel.getChangedPairs();
    // Each result holds the before rows at [0] and the after rows at [1]. In edit mode they are
    // read in parallel by the same index.
    ArrayList[] changedRows = schemaModel.getChangedPairs();
    ScriptInfo info = new ScriptInfo();

    // A grid counts as changed only when its before list [0] is non-null and non-empty; [1] is not
    // checked here.
    if (changedRows3 != null && changedRows3[0] != null && changedRows3[0].size() > 0) {
      changed = true;
    }
    if (changedRows != null && changedRows[0] != null && changedRows[0].size() > 0) {
      changed = true;
    }

    // Checks run in order: empty name, angle brackets, no authority; the first failure returns.
    // The name is not trimmed, so a name made only of spaces passes the empty check.
    if (p._name.length() == 0) {
      //name is missing
      info.sequence = 2;
      // objectName holds the message for the user, ownerName a SQL comment that stands in for the
      // script, and component the field to focus.
      info.objectName = Messages.get("DB2RoleDialog.msgSpecifyRoleName", "You must specify a role name.");
      info.ownerName = Messages.get("DB2RoleDialog.msgRequiredRoleName", "/* Required: Role name */");
      info.index = 0;
      info.component = roleNameField;
      return info;
    }
    else if (InputValidator.containsAngleBrackets(p._name)) {
      info.sequence = 2;
      info.objectName = Messages.get("DB2RoleDialog.msgRoleNameChars", "Role name has invalid characters.");
      info.ownerName = Messages.get("DB2RoleDialog.msgInvalidRoleName", "/* Invalid: Role name has invalid characters */");
      info.index = 0;
      info.component = roleNameField;
      return info;
    }
    else if (p.connectAuth.equals("N") && p.createTableAuth.equals("N") && p.bindAddAuth.equals("N") &&
		  p.noFenceAuth.equals("N") && p.dbAdminAuth.equals("N") && p.implicitSchemaAuth.equals("N") &&
                  p.loadAuth.equals("N") && p.externalRoutineAuth.equals("N") && p.quiesceConnectAuth.equals("N"))
    {
      //no authority selected
      info.sequence = 2;
      // Reached only when all nine authorities are "N". Checkboxes hidden on older versions count
      // too, since applyToRole sets all of them.
      info.objectName = Messages.get("DB2RoleDialog.msgProvideAuth", "You must grant one or more authorities.");
      info.ownerName = Messages.get("DB2RoleDialog.msgRequiresAuth", "/* Required: One or more authorities */");
      info.index = 0;
      // No component is given, because the failure concerns all nine checkboxes rather than one
      // field.
      info.component = null;
      return info;
    }

    //Name is fine, check others
    StringBuffer script = new StringBuffer(1024);

    // Only create and alter modes append SQL. In properties mode the script stays empty, and the
    // outcome rests on the changed-row checks alone.
    if (mode == MODE_CREATE) {
      //Create the new role
      script.append(SecuritySqlBuilder.buildCreateSql(schemaObject, p, batchSeparator, ownerName, tableName, true));

      //Tablespace has something to commit
      if (changedRows3 != null && changedRows3[0] != null && changedRows3[0].size() > 0) {
        // Create mode: the CREATE comes first, then one GRANT per changed row. Tablespace grants
        // come before schema grants.
        for (int i = 0; i < changedRows3[1].size(); i++) {
          // Create mode reads only the after rows in [1]; the before rows decide only whether the
          // loop runs.
          ObjectPrivilege p3 = (ObjectPrivilege)changedRows3[1].get(i);

          //Grant to new object
          DbRole rp = p3.getOwner();
          // Changes the DbRole held by the model row in place so the grant targets the new name.
          rp.objectName = p._name;

          // The separator goes only between statements, never before the first one.
          if (script.length() > 0) {
            script.append("\n" + batchSeparator + "\n");
          }
          script.append(RoleSqlWriter.buildGrantSql(schemaObject, rp, objectKind, batchSeparator, ownerName, tableName, true));
        }
      }
      //Schema Privileges
      if (changedRows != null && changedRows[0] != null && changedRows[0].size() > 0) {
        // Schema rows follow the same steps, with each owner renamed to the new role before its
        // grant is built.
        for (int i = 0; i < changedRows[1].size(); i++) {
          ObjectPrivilege p2 = (ObjectPrivilege)changedRows[1].get(i);

          //Grant to new object
          DbRole rp = p2.getOwner();
          rp.objectName = p._name;

          if (script.length() > 0) {
            script.append("\n" + batchSeparator + "\n");
          }
          script.append(RoleSqlWriter.buildGrantSql(schemaObject, rp, objectKind, batchSeparator, ownerName, tableName, true));
        }
      }
    } else if (mode == MODE_ALTER) {
      //Edit the role
      script.append(SecuritySqlBuilder.buildAlterSql(schemaObject, originalRole, p, batchSeparator, ownerName, tableName, true));
      //Tablespace Privileges
      if (changedRows3 != null && changedRows3[0] != null && changedRows3[0].size() > 0) {
        // Edit mode: the ALTER comes first, then a revoke-and-grant for each before/after pair of
        // rows.
        for (int i = 0; i < changedRows3[1].size(); i++) {
          // Both lists are read at index i, so [0] must hold at least as many rows as [1]. Pair i
          // is one row before and after its edit.
          ObjectPrivilege p2before = (ObjectPrivilege)changedRows3[0].get(i);
          ObjectPrivilege p2 = (ObjectPrivilege)changedRows3[1].get(i);

          //Get diff queries
          DbRole rp2before = p2before.getOwner();
          DbRole rp2 = p2.getOwner();

          // May return null or empty when a pair needs no SQL; such results are skipped below.
          String commitScript = RoleSqlWriter.buildRevokeAndGrantSql(schemaObject, 
                rp2before, rp2, objectKind, null, batchSeparator, ownerName, tableName, true);

          //Only place in if did generate SQL
          if (commitScript != null && commitScript.length() > 0) {
            //insert separator
            if (script.length() > 0) {
              script.append("\n" + batchSeparator + "\n");
            }
            script.append(commitScript);
          }
        }
      }
      //Schema Privileges
      if (changedRows != null && changedRows[0] != null && changedRows[0].size() > 0) {
        for (int i = 0; i < changedRows[1].size(); i++) {
          // Same before-and-after pairing as the tablespace loop above.
          ObjectPrivilege p2before = (ObjectPrivilege)changedRows[0].get(i);
          ObjectPrivilege p2 = (ObjectPrivilege)changedRows[1].get(i);

          //Get diff queries
          DbRole rp2before = p2before.getOwner();
          DbRole rp2 = p2.getOwner();

          String commitScript = RoleSqlWriter.buildRevokeAndGrantSql(schemaObject,
                  rp2before, rp2, objectKind, null, batchSeparator, ownerName, tableName, true);

          //Only place in if did generate SQL
          if (commitScript != null && commitScript.length() > 0) {
            //insert separator
            if (script.length() > 0) {
              script.append("\n" + batchSeparator + "\n");
            }
            script.append(commitScript);
          }
        }
      }
    }

    // A non-empty script counts as a change even when no rows changed.
    if (script.length() > 0) {
      changed = true;
    }

    // Example: with no changed rows and an empty script, the caller receives sequence 0 and index
    // -1.
    if (!changed) {
      //nothing changed
      info.sequence = 0;
      info.objectName = Messages.get("DB2RoleDialog.msgDialogNoChanges", "No changes have been made.");
      info.ownerName = Messages.get("DB2RoleDialog.msgSQLNoChanges", "/* No changes have been made */");
      info.index = -1;
      info.component = null;
      return info;
    }

    // On success, objectName, index and component are left unset.
    info.sequence = 1;
    // The generated script is returned in ownerName, not in a separate field.
    info.ownerName = script.toString();

    return info;
  }

  //Tabs
  @Override
  public int getTabCount() {
    // The index must be 0 or 1; any other value throws ArrayIndexOutOfBoundsException.
    return titles.length;
  }
  @Override
  public String getTabTitle(int index) {
    return titles[index];
  }
  @Override
  public JPanel getTabPanel(int index) {
    // tabPanels is null until initComponents runs, so calling this earlier throws
    // NullPointerException.
    return tabPanels[index];
  }
  @Override
  public Icon getTabIcon(int index) {
    return tabIcons[index];
  }

  /**
   * Returns the field text as typed: untrimmed, and possibly still the placeholder.
   */
  public String getRoleName() {
    return roleNameField.getText();
  }
}
