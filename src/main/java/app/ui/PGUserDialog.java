/*
 * Builds a two-tab dialog for creating, altering or viewing a PostgreSQL user and turns its edits
 * into a SQL script. The General tab holds the name, user ID, password and confirm fields, two
 * permission check boxes and a group-membership table. The Database Access tab holds database and
 * schema privilege tables, plus a tablespace table when a version test passes. The constructor
 * builds the components, copies the original user into the fields, loads each table from catalog
 * queries, then applies the mode. getChangeScript reads the form, validates it, collects changed
 * cell pairs from each table model and joins the generated statements with batchSeparator.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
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
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * schemaObject, _conn, mode, batchSeparator, ownerName and tableName are not declared here and
 * come from CommonSchemaDialog. The four tab overrides at the end give the base class the titles,
 * panels and icons built here.
 */
public class PGUserDialog extends CommonSchemaDialog
{
  /**
   * The default placeholder text contains angle brackets, which the name check in getChangeScript
   * rejects. A new user therefore cannot be saved until the placeholder is replaced.
   */
  private static final String NEW_USER_NAME=Messages.get("PGUserDialog.newUserName","<NEW_USER_NAME>");
  /**
   * Entry order sets tab order: index 0 is General and index 1 is Database Access, matching
   * tabPanels and tabIcons.
   */
  private static final String titles[]={
    Messages.get("PGUserDialog.tabGeneral","General"),
    Messages.get("PGUserDialog.tabDatabaseAccess","Database Access")
  };

  private JPanel[] tabPanels=null;
  private Icon[] tabIcons=null;

  private JTextField nameField;
  private JTextField userIdField;
  private JPasswordField passwordField;
  private JPasswordField confirmField;
  private JCheckBox   canCreateDbBox;
  private JCheckBox   canCreateUsersBox;

  private ServerRoleMembershipModel  privsModel;
  private DataTablePanel privsScroll;
  private JTable                    privsTable;

  /**
   * The user being edited, or null when there is none, in which case the fields stay blank. In
   * alter mode, buildAlter compares it with the form.
   */
  ServerUser original = null;
  private ServerUser updated = null;

  private ObjectPrivilegeTableModel schemaModel;
  private DataTablePanel schemaScroll;
  private JTable                    schemaTable;

  private ObjectPrivilegeTableModel databaseModel;
  private DataTablePanel databaseScroll;
  private JTable                    databaseTable;

  private ObjectPrivilegeTableModel tablespaceModel;
  private DataTablePanel tablespaceScroll;
  private JTable                    tablespaceTable;

  /**
   * Each map is created once with the dialog and handed to its model's setData when the rows are
   * loaded.
   */
  private HashMap schemaEntries = new HashMap();
  private HashMap databaseEntries = new HashMap();

  private HashMap tablespaceEntries = new HashMap();

  /**
   * Null when there is no original user. The three privilege loaders and loadRolePrivileges then
   * skip their queries, so every row starts with no existing grant or membership.
   */
  protected String originalName = null;
  protected int objectKind;
  /**
   * The current database. It labels the schema table and goes to the membership, schema and
   * privilege queries.
   */
  String _database;
  
  // Constructor
  public PGUserDialog(Frame frame, ConnectionProfile profile, Connection conn, String database,
		  			 ServerUser original, int mode)
  {
	  super(frame, Messages.get("PGUserDialog.titleUser","User"), 525, 550, profile, conn, mode);

    this.original = original;

    _database = database;
    // initFields reads mode to decide whether the Object Permissions button is placed, and
    // initPrivilegeTabs reads schemaObject for the version test. The base constructor must have
    // set both already.
    initComponents();
    // Runs after the fields exist. With a null original nothing is written, so nameField is still
    // empty when loadRolePrivileges reads it.
    populateFields(this.original);

    if (this.original != null) {
      originalName = this.original._name;
    }
    // This is passed unchanged to every privilege query, row object and SQL builder below.
    objectKind=0;


    // The loaders run after originalName and objectKind are set, because both go into the
    // privilege queries and the row objects. Role rows copy nameField's text as it is now, which
    // is before the mode 1 placeholder is written below.
    loadRolePrivileges();

    // Schema and database rows come from full catalog lists, each joined by name to this user's
    // existing privileges.
    loadSchemaPrivileges();

    loadDatabasePrivileges();

    // This must stay in step with the same version test in initPrivilegeTabs and getChangeScript.
    // Otherwise the tablespace panel is shown without rows, or its changes are read from a table
    // that was never loaded.
    if(schemaObject.isPostgresVersion(4, ConnectionProfile.VERSION_8_0_D)){
      loadTablespacePrivileges();
    }

    // Mode 1 creates a user and mode 2 alters one with the name and user ID fixed. Mode 3 makes
    // the user fields read-only. Any other value leaves every field editable.
    if (this.mode == MODE_CREATE) {
      nameField.setText(NEW_USER_NAME);
    } else if (this.mode == MODE_PROPERTIES) {
      // lockForEdit runs last, after every table model has its rows.
      lockForEdit();
    } else if (this.mode == MODE_ALTER) {
      nameField.setEditable(false);
      userIdField.setEditable(false);
    }
  }

  // Builds the tab panels and their components
  @Override
  public void initComponents()
  {

    // Both arrays are sized from titles and filled before initFields and initPrivilegeTabs add
    // into tabPanels[0] and tabPanels[1]. The getTab overrides read them by the same index.
    tabPanels=new JPanel[titles.length];
    tabIcons=new Icon[titles.length];

    tabPanels[0]=new JPanel();
    tabIcons[0]=EditorResources.getIcon("TAB_GENERAL");

    tabPanels[1]=new JPanel();
    tabIcons[1]=EditorResources.getIcon("TAB_SECURITY");

    initFields();
    initPrivilegeTabs();
    // super.initComponents runs only after both tab panels have their contents.
    super.initComponents();
    addWindowCloseHandler(nameField);

  }

  public void initFields()
  {
    // All four text fields start empty; populateFields fills them later from the original user.
    nameField = new JTextField();
    userIdField = new JTextField();
    passwordField = new JPasswordField();
    confirmField = new JPasswordField();

    canCreateDbBox = new JCheckBox(Messages.get("PGUserDialog.chkUserCanCreateDatabases","User can create databases"));
    canCreateUsersBox = new JCheckBox(Messages.get("PGUserDialog.chkUserCanCreateUsers","User can create users"));

    // Labels and inputs are listed in matching order.
    JComponent[][] rows = {
	  							      { 
							        	new JLabel(Messages.get("PGUserDialog.lblName","Name:")),
							        	new JLabel(Messages.get("PGUserDialog.lblUserID","User ID:")),
							            new JLabel(Messages.get("PGUserDialog.lblPassword","Password:")),
							            new JLabel(Messages.get("PGUserDialog.lblPasswordConfirm","Password Confirm:")),
							          },
							          { 
							          	nameField,
							          	userIdField,
							            passwordField,
							            confirmField,
							          }
							       };

    // There is one size per inner array of rows: 100x20 for each label and 275x20 for each input.
    Dimension[] dimensions = { new Dimension(100, 20),
									           new Dimension(275, 20) };

    // formPanel contains Name, User Id, Password, Password Confirm
    SizedGridPanel formPanel = new SizedGridPanel(rows, dimensions);
    formPanel.setBorder(new CompoundBorder( 	 new TitledPaddedBorder(
    											 new EtchedBorder(EtchedBorder.LOWERED),
    											 Messages.get("PGUserDialog.borderUser"," User ")),
								                new EmptyBorder(10,10,10,10)
														));

    JComponent[] privs = { canCreateDbBox, canCreateUsersBox };
    
    // privPanel contains the create-database and create-users check boxes
    ComponentGroup privPanel = new ComponentGroup(privs);
    privPanel.setBorder(new CompoundBorder( 	new TitledPaddedBorder(
    											new EtchedBorder(EtchedBorder.LOWERED),
    											Messages.get("PGUserDialog.borderPrivs"," Privileges ")),
							                    new EmptyBorder(10,10,10,10)
											));

    // The button is created in every mode but placed on the panel only when the mode is not
    // create.
    JButton objectPermsButton = new AutoSizeButton(Messages.get("PGUserDialog.lblObjectPerms","Object Permissions"));
    objectPermsButton.addActionListener(new OpenWindowAction(this));

    JButton legendButton = new AutoSizeButton(Messages.get("PGUserDialog.btnLegend","Legend"));
    legendButton.addActionListener(new PGUserDialogOpenLegendListener(this));

    // In create mode buttonPanel stays empty, but it is still placed at the bottom of the tab.
    JPanel buttonPanel = new JPanel(new BorderLayout());
    JPanel rightButtons = null;
    JPanel leftButtons = null;
    // The Object Permissions button is left out in mode 1, where the user does not exist yet.
    if (mode != MODE_CREATE) 
    {
      rightButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
      leftButtons = new JPanel(new FlowLayout(FlowLayout.LEFT));
      rightButtons.add(objectPermsButton);
      buttonPanel.add(leftButtons, BorderLayout.WEST);
      buttonPanel.add(rightButtons, BorderLayout.EAST);
    }

    JPanel privsPanel = new JPanel(new BorderLayout());

    // Created with no rows; loadRolePrivileges later supplies them through loadRows.
    privsModel = new ServerRoleMembershipModel(null);
    privsScroll = DataTablePanel.create(privsModel, true,
                                                            privsModel.getColumnModel());
    privsTable = privsScroll.getMainTable();
    privsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    // Index 0 is the revoke icon and index 1 the grant icon. modIcons holds the _MOD variants at
    // the same indexes.
    ImageIcon[] nonModIcons = { EditorResources.getIcon("DIALOG_REVOKE"),
    					   EditorResources.getIcon("DIALOG_GRANT")};

    ImageIcon[] modIcons = { EditorResources.getIcon("DIALOG_REVOKE_MOD"),
    					EditorResources.getIcon("DIALOG_GRANT_MOD")};

    // The editor and the renderer get separate button instances. The renderer is reused to paint
    // every cell, while the editor holds the cell being changed.
    IconToggleButton editor = new IconToggleButton(2,
                                               0,
                                               nonModIcons,
                                               modIcons);

    // Only column 1 toggles, with two states whose icons are revoke and grant.
    TableColumn memberColumn = privsTable.getColumnModel().getColumn(1);
    memberColumn.setCellEditor(new CellEditorHandler(privsTable, editor));

    IconToggleButton renderer = new IconToggleButton(2,
													                       0,
												                         nonModIcons, modIcons);

    memberColumn.setCellRenderer(new ColoredTableCellRenderer(renderer));

    JLabel lblRoleMembership = new JLabel(Messages.get("PGUserDialog.lblGroupMembership","Group Membership"));
    lblRoleMembership.setBorder(new EmptyBorder(3,3,3,3));

    privsScroll.getViewport().setBackground(Color.white);

    JPanel privsHeaderPanel = new JPanel(new BorderLayout());
    privsHeaderPanel.add(lblRoleMembership, BorderLayout.NORTH);
    privsHeaderPanel.add(privsScroll, BorderLayout.CENTER);

    privsPanel.setLayout(new BorderLayout());
    privsPanel.add(privsHeaderPanel, BorderLayout.CENTER);

    JComponent[] components = { formPanel, privPanel };

    ComponentGroup general = new ComponentGroup(components);

    // The user form and the check boxes sit at the top, the membership table fills the centre and
    // the button row sits at the bottom.
    tabPanels[0].setLayout(new BorderLayout());
    tabPanels[0].add(general, BorderLayout.NORTH);
    tabPanels[0].add(privsPanel, BorderLayout.CENTER);
    tabPanels[0].add(buttonPanel, BorderLayout.SOUTH);
    tabPanels[0].setBorder(new EmptyBorder(10,10,10,10));
  }

  private void initPrivilegeTabs()
  {
    // All three models start with no columns or rows. Each load method builds columns from a
    // placeholder node and then sets the data.
    schemaModel = new ObjectPrivilegeTableModel(null, null, null);
    schemaScroll = DataTablePanel.create(schemaModel,
                                                             true, schemaModel.getColumnModel());
    schemaTable = schemaScroll.getMainTable();
    schemaTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    databaseModel = new ObjectPrivilegeTableModel(null, null, null);
    databaseScroll = DataTablePanel.create(databaseModel,
                                                               true, databaseModel.getColumnModel());
    databaseTable = databaseScroll.getMainTable();
    databaseTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    // The tablespace table is always created, even when the version test keeps it off the tab, so
    // tablespaceTable is never null in prepareChanges.
    tablespaceModel = new ObjectPrivilegeTableModel(null, null, null);
    tablespaceScroll = DataTablePanel.create(tablespaceModel,
                                                                        true, tablespaceModel.getColumnModel());
    tablespaceTable = tablespaceScroll.getMainTable();
    tablespaceTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    schemaScroll.getViewport().setBackground(Color.white);
    JPanel schemaHeaderPanel = new JPanel(new BorderLayout());
    // The header names _database, the database whose schemas loadSchemaPrivileges lists.
    schemaHeaderPanel.add(new JLabel(Messages.getFormatted("PGUserDialog.lblSchemaPrivs",
									                         "Schema Privileges in {0} [Current Database]",
                                                             _database), SwingConstants.LEFT), BorderLayout.NORTH);

    schemaHeaderPanel.add(schemaScroll, BorderLayout.CENTER);

    databaseScroll.getViewport().setBackground(Color.white);
    JPanel databaseHeaderPanel = new JPanel(new BorderLayout());
    databaseHeaderPanel.add(new JLabel(Messages.get("PGUserDialog.lblDatabasePrivs","Database Access"),
                                                  SwingConstants.LEFT), BorderLayout.NORTH);
    databaseHeaderPanel.add(databaseScroll, BorderLayout.CENTER);

    // Stays null when the version test fails. Adding it below is guarded by the same test.
    JPanel tablespaceHeaderPanel = null;
    if(schemaObject.isPostgresVersion(4,ConnectionProfile.VERSION_8_0_D)){
      tablespaceScroll.getViewport().setBackground(Color.white);
      tablespaceHeaderPanel = new JPanel(new BorderLayout());
      tablespaceHeaderPanel.add(new JLabel(Messages.get("PGUserDialog.lblTablespace","Tablespace Privileges"),
                                                    SwingConstants.LEFT), BorderLayout.NORTH);
      tablespaceHeaderPanel.add(tablespaceScroll, BorderLayout.CENTER);
    }

    if(schemaObject.isPostgresVersion(4,ConnectionProfile.VERSION_8_0_D)){
        // The grid row count equals the number of panels added below. With the version test that
        // is database, tablespace and schema; without it, database and schema.
        tabPanels[1].setLayout(new GridLayout(3, 1));
    } else {
        tabPanels[1].setLayout(new GridLayout(2, 1));
    }
    tabPanels[1].setBorder(new EmptyBorder(10,10,10,10));
    // Panels stack top to bottom: database, then tablespace when present, then schema.
    tabPanels[1].add(databaseHeaderPanel);
    if(schemaObject.isPostgresVersion(4,ConnectionProfile.VERSION_8_0_D)){
      tabPanels[1].add(tablespaceHeaderPanel);
    }
    tabPanels[1].add(schemaHeaderPanel);
  }

  @Override
  public void prepareChanges()
  {
    // This commits any cell edit still open, so the models hold the last value when they are read
    // for the script.
    if (databaseTable != null) 
    {
      TableCellEditor editor = databaseTable.getCellEditor();
      if (editor != null) 
        editor.stopCellEditing();
    }

    if (schemaTable != null) 
    {
      TableCellEditor editor = schemaTable.getCellEditor();
      if (editor != null) 
        editor.stopCellEditing();
    }
    if (privsTable != null) 
    {
      TableCellEditor editor = privsTable.getCellEditor();
      if (editor != null) 
        editor.stopCellEditing();
    }
    if (tablespaceTable != null) 
    {
      TableCellEditor editor = tablespaceTable.getCellEditor();
      if (editor != null) 
        editor.stopCellEditing();
    }
  }

  /**
   * This builds one row per principal. A principal the user already belongs to gets its
   * FormField and all others get null. Without originalName every row gets null.
   */
  private void loadRolePrivileges() {
    ArrayList data = new ArrayList();
	    HashMap privMap = new HashMap();
	    if (originalName != null) {
	      ArrayList memList = RoleMemberQuery.listRoleMembers(schemaObject, _conn, _database, originalName);
	      FormField mem;
	      for (int i = 0; i < memList.size(); i++) {
	      	 mem = (FormField) memList.get(i);
	    	  // Keyed by mem.text. A later entry with the same text replaces an earlier one.
	    	  privMap.put(mem.text, mem);
      
	      }
	    }
	    // Every principal becomes a row, whether or not the user belongs to it, in the order the
	    // query returns them.
	    ArrayList groups = DbPrincipalQuery.listAllPrincipals(schemaObject, _conn);
      
	    ServerRole group;
	    FormField roleMember = null;
	    for (int i = 0; i < groups.size(); i++) {
	      group = (ServerRole) groups.get(i);
	      roleMember = (FormField) privMap.get(group._name);
	      data.add(new RoleEntry(nameField.getText(), group._name, roleMember));
	    }
	 
	    privsModel.loadRows(data);
	  }

  private void loadSchemaPrivileges() 
  {
    ArrayList data = new ArrayList();

    HashMap privMap = new HashMap();

    // An open edit is stopped before the columns are rebuilt below.
    TableCellEditor editor = schemaTable.getCellEditor();
    if (editor != null) 
      editor.stopCellEditing();

    if (originalName != null) {
      // Existing schema grants for this user. The query uses the same objectKind that is later
      // passed to the SQL builders.
      ArrayList objPrivs = PrivilegeReader.listPrivileges(schemaObject, _conn, _database,
                                                          "Schemas", originalName,
                                                          objectKind);
      DbRole op;
      for (int i = 0; i < objPrivs.size(); i++) {
        op = (DbRole)objPrivs.get(i);
        // Keyed by roleName and looked up by schema._name below. A schema with no matching entry
        // gets a null op.
        privMap.put(op.roleName, op);
      }
    }

    // Every schema in _database gets a row, whether or not the user holds a grant on it.
    ArrayList schemas = SchemaTableLister.listSchemas(schemaObject, _conn, _database, false);
    SchemaGroup schema;
    DbRole op;
    for (int i = 0; i < schemas.size(); i++) {
      schema = (SchemaGroup)schemas.get(i);
      op = (DbRole)privMap.get(schema._name);
      data.add(new SchemaTreeNode(schema, op, originalName, objectKind));
    }

    // The placeholder node only defines the columns and the privilege modes; the real rows are in
    // data.
    SchemaTreeNode schemaPlaceHolder = new SchemaTreeNode();
    schemaModel.buildColumns(schemaPlaceHolder);
    // The table is told its structure changed before its column model is read below.
    schemaModel.fireTableStructureChanged();

    // Three icons per set here, against two for the membership column. The _MOD set mirrors the
    // plain one by index.
    ImageIcon[] nonModIcons = {
    					  EditorResources.getIcon("DIALOG_REVOKE"),
    					  EditorResources.getIcon("DIALOG_GRANT"),
    					  EditorResources.getIcon("DIALOG_GRANTGRANT")
    					};

    ImageIcon[] modIcons = {
    				   EditorResources.getIcon("DIALOG_REVOKE_MOD"),
    				   EditorResources.getIcon("DIALOG_GRANT_MOD"),
    				   EditorResources.getIcon("DIALOG_GRANTGRANT_MOD")
                      };

    // Both counts come from the columns just built from the placeholder.
    int columnCount = schemaModel.getColumnCount();
    int fixedColumnCount = schemaModel.getFixedColumnCount();
    // colModel belongs to the JTable and receives the widths, editors and renderers. dummyColModel
    // belongs to the model and is only read for widths.
    TableColumnModel colModel = schemaTable.getColumnModel();
    TableColumnModel dummyColModel = schemaModel.getColumnModel();

    // Fixed columns only take their widths from the model's column model.
    for(int i=0; i < fixedColumnCount; i++) 
    {
      colModel.getColumn(i).setPreferredWidth(dummyColModel.getColumn(i).
                                                      getPreferredWidth());
    }

    // Each privilege column gets its own editor and renderer, using the privilege mode at i -
    // fixedColumnCount. For example, with 2 fixed columns, column 4 uses privilege mode 2.
    for (int i = fixedColumnCount; i < columnCount; i++) 
    {
      colModel.getColumn(i).setPreferredWidth(dummyColModel.getColumn(i).
                                                      getPreferredWidth());
      // The editor and the renderer for a column are separate objects built from the same
      // privilege mode.
      IconToggleButton toggleEditor = new IconToggleButton(schemaPlaceHolder.getPrivilegeMode(
          i - fixedColumnCount), 0, nonModIcons,
                                    modIcons);
      TableColumn column = colModel.getColumn(i);
      column.setCellEditor(new CellEditorHandler(schemaTable, toggleEditor));
      IconToggleButton renderer = new IconToggleButton(schemaPlaceHolder.
          getPrivilegeMode(i - fixedColumnCount), 0,
                                                   nonModIcons, modIcons);
      ColoredTableCellRenderer tableRenderer = new ColoredTableCellRenderer(renderer);
      column.setCellRenderer(tableRenderer);
    }

    // Data is set only after the columns carry their editors and renderers.
    schemaModel.setData(schemaEntries, schemaPlaceHolder, data);
    schemaModel.fireTableDataChanged();
  }

  /**
   * This follows the same steps as loadSchemaPrivileges, keyed by db._database.
   */
  private void loadDatabasePrivileges() {
    ArrayList data = new ArrayList();

    HashMap privMap = new HashMap();

    TableCellEditor editor = databaseTable.getCellEditor();
    if (editor != null) editor.stopCellEditing();

    if (originalName != null) {
      // Uses the "Databases" category. Each grant's roleName is matched against a database's
      // _database below.
      ArrayList objPrivs = PrivilegeReader.listPrivileges(schemaObject, _conn, _database,
      									"Databases",
                                          originalName,
                                          objectKind);
      for (int i = 0; i < objPrivs.size(); i++) {
        DbRole op = (DbRole)objPrivs.get(i);
        privMap.put(op.roleName, op);
      }
    }
    
    // The list is not limited by _database: every database on the connection gets a row.
    ArrayList dbs = DatabaseInfoQuery.listDatabases(schemaObject, _conn);
    DbRole op;
    for (int i = 0; i < dbs.size(); i++) {
      DatabaseInfo db = (DatabaseInfo)dbs.get(i);
      op = (DbRole)privMap.get(db._database);
      data.add(new PGDatabasePrivilegeNode(db, op, originalName, objectKind));
    }

    // The placeholder's privilege modes set each column's toggle, as in the schema table.
    PGDatabasePrivilegeNode databasePlaceHolder = new PGDatabasePrivilegeNode();
    databaseModel.buildColumns(databasePlaceHolder);
    databaseModel.fireTableStructureChanged();

    ImageIcon[] nonModIcons = {
    					  EditorResources.getIcon("DIALOG_REVOKE"),
                          EditorResources.getIcon("DIALOG_GRANT"),
                          EditorResources.getIcon("DIALOG_GRANTGRANT")
    					};

    ImageIcon[] modIcons = {
    				   EditorResources.getIcon("DIALOG_REVOKE_MOD"),
    				   EditorResources.getIcon("DIALOG_GRANT_MOD"),
                       EditorResources.getIcon("DIALOG_GRANTGRANT_MOD")
                      };

    int columnCount = databaseModel.getColumnCount();
    int fixedColumnCount = databaseModel.getFixedColumnCount();
    TableColumnModel colModel = databaseTable.getColumnModel();
    TableColumnModel dummyColModel = databaseModel.getColumnModel();

    // set column widths in the table to match the model's column model

    for (int i = 0; i < fixedColumnCount; i++) {
      colModel.getColumn(i).setPreferredWidth(dummyColModel.getColumn(i).
                                                      getPreferredWidth());
    }

    for (int i = fixedColumnCount; i < columnCount; i++) {
      colModel.getColumn(i).setPreferredWidth(dummyColModel.getColumn(i).
                                                      getPreferredWidth());
      IconToggleButton toggleEditor = new IconToggleButton(databasePlaceHolder.getPrivilegeMode(
          i - fixedColumnCount), 0, nonModIcons,
                                    modIcons);
      TableColumn column = colModel.getColumn(i);
      column.setCellEditor(new CellEditorHandler(databaseTable, toggleEditor));
      IconToggleButton renderer = new IconToggleButton(databasePlaceHolder.
          getPrivilegeMode(i - fixedColumnCount), 0,
                                                   nonModIcons, modIcons);
      ColoredTableCellRenderer tableRenderer = new ColoredTableCellRenderer(renderer);
      column.setCellRenderer(tableRenderer);
    }

    databaseModel.setData(databaseEntries, databasePlaceHolder, data);
    databaseModel.fireTableDataChanged();
  }

  /**
   * This follows the same steps, keyed by rawSetting, and is called only when the version test
   * passes.
   */
  private void loadTablespacePrivileges() {
    ArrayList data = new ArrayList();

    HashMap privMap = new HashMap();

    TableCellEditor editor = tablespaceTable.getCellEditor();
    if (editor != null) editor.stopCellEditing();

    if (originalName != null) {
      // Uses the "Tablespaces" category. Each grant's roleName is matched against a tablespace's
      // rawSetting.
      ArrayList objPrivs = PrivilegeReader.listPrivileges(schemaObject, _conn, _database,
      									"Tablespaces",
                                          originalName,
                                          objectKind);
      for (int i = 0; i < objPrivs.size(); i++) {
        DbRole op = (DbRole)objPrivs.get(i);
        privMap.put(op.roleName, op);
      }
    }

    // dbs holds TablespaceInfo objects, one row per tablespace on the connection.
    ArrayList dbs = TablespaceQuery.listTablespaces(schemaObject,_conn);
    DbRole op;
    for (int i = 0; i < dbs.size(); i++) {
      TablespaceInfo db = (TablespaceInfo)dbs.get(i);
      op = (DbRole)privMap.get(db.rawSetting);
      // A tablespace with no matching grant passes a null op. Its node then keeps the Create flag
      // in the base class, and getOwner builds a fresh DbRole.
      data.add(new PGTablespacePrivilegeNode(db, op, originalName, objectKind));
    }

    PGTablespacePrivilegeNode tsPlaceHolder = new PGTablespacePrivilegeNode();
    tablespaceModel.buildColumns(tsPlaceHolder);
    tablespaceModel.fireTableStructureChanged();

    ImageIcon[] nonModIcons = {
			  EditorResources.getIcon("DIALOG_REVOKE"),
        			  EditorResources.getIcon("DIALOG_GRANT"),
        			  EditorResources.getIcon("DIALOG_GRANTGRANT")
			};

	ImageIcon[] modIcons = {
			   EditorResources.getIcon("DIALOG_REVOKE_MOD"),
			   EditorResources.getIcon("DIALOG_GRANT_MOD"),
        		   EditorResources.getIcon("DIALOG_GRANTGRANT_MOD")
             };

    int columnCount = tablespaceModel.getColumnCount();
    int fixedColumnCount = tablespaceModel.getFixedColumnCount();
    TableColumnModel colModel = tablespaceTable.getColumnModel();
    TableColumnModel dummyColModel = tablespaceModel.getColumnModel();

    // set column widths in the table to match the model's column model

    for (int i = 0; i < fixedColumnCount; i++) {
      colModel.getColumn(i).setPreferredWidth(dummyColModel.getColumn(i).
                                                      getPreferredWidth());
    }

    for (int i = fixedColumnCount; i < columnCount; i++) {
      colModel.getColumn(i).setPreferredWidth(dummyColModel.getColumn(i).
                                                      getPreferredWidth());
      IconToggleButton toggleEditor = new IconToggleButton(tsPlaceHolder.getPrivilegeMode(
          i - fixedColumnCount), 0, nonModIcons,
                                    modIcons);
      TableColumn column = colModel.getColumn(i);
      column.setCellEditor(new CellEditorHandler(tablespaceTable, toggleEditor));
      IconToggleButton renderer = new IconToggleButton(tsPlaceHolder.
          getPrivilegeMode(i - fixedColumnCount), 0,
                                                   nonModIcons, modIcons);
      ColoredTableCellRenderer tableRenderer = new ColoredTableCellRenderer(renderer);
      column.setCellRenderer(tableRenderer);
    }

    tablespaceModel.setData(tablespaceEntries, tsPlaceHolder, data);
    tablespaceModel.fireTableDataChanged();
  }


  // Makes the user fields read-only and the privilege tables fixed
  private void lockForEdit() {
  		// Runs only for MODE_PROPERTIES, from the end of the constructor.
  		privsModel.setReorderable(false);
	    databaseModel.setReorderable(false);
	    schemaModel.setReorderable(false);

	    JComponent[] components = { nameField, userIdField, passwordField, confirmField,
	                              canCreateDbBox, canCreateUsersBox };
	    // The password and confirm fields are included, so they keep the values populateFields
	    // wrote.
	    setReadOnly(components);
  }

  /**
   * A null user leaves the fields as created. The confirm field gets the same password, so an
   * unchanged form passes the match check.
   */
  private void populateFields(ServerUser inc)
  {
    if(inc==null)
      return;

    nameField.setText(inc._name);
    userIdField.setText(inc.sysId);
    passwordField.setText(inc._password);
    confirmField.setText(inc._password);
    // Each box is set both ways, so a false flag clears a box that was selected.
    if(inc.createDb)
    	canCreateDbBox.setSelected(true);
    else
    	canCreateDbBox.setSelected(false);

    if(inc.createUser)
    	canCreateUsersBox.setSelected(true);
    else
    	canCreateUsersBox.setSelected(false);
  }

  /**
   * A null user is ignored. Name, password and ID are taken exactly as typed.
   */
  private void readFields(ServerUser user)
  {
    if (user == null)
      return;

    user._name  = nameField.getText();
    // getPassword returns a char array, which is copied into a new String for the user object.
    user._password  = new String(passwordField.getPassword());
    user.sysId  = userIdField.getText();
    
    if ( canCreateDbBox.isSelected() )
    	user.createDb = true;
    else
    	user.createDb = false;
    
    if ( canCreateUsersBox.isSelected() )
    	user.createUser = true;
    else
    	user.createUser = false;
    
  }

  @Override
  public ScriptInfo getChangeScript()
  {
	  // Set by any non-empty change list or, later, by a non-empty script.
	  boolean changesMade = false;
	  
    // The name stays empty until readFields copies the form into it.
    ServerUser toSave = new ServerUser("");
    // toSave holds only the form's values. original keeps the values the dialog opened with, for
    // buildAlter.
    readFields(toSave);

    // Each result holds old values in [0] and new values in [1], paired by index. Only a non-empty
    // [0] counts as a change here.
    ArrayList pendingPrivs[] = privsModel.splitSelected();
    // Database and schema changes come from getChangedPairs; memberships come from splitSelected.
    ArrayList pendingDbPrivs[] = databaseModel.getChangedPairs();
    ArrayList pendingSchemaPrivs[] = schemaModel.getChangedPairs();

    // This stays null when the version test fails, and every check below treats null as no
    // tablespace changes.
    ArrayList pendingTablespacePrivs[] = null;
    if(schemaObject.isPostgresVersion(4, ConnectionProfile.VERSION_8_0_D)){
        pendingTablespacePrivs = tablespaceModel.getChangedPairs();
    }

    // Returned on every path, carrying a validation message, the no-changes message or the script.
    ScriptInfo storeInfo = new ScriptInfo();

    if ((pendingPrivs != null && pendingPrivs[0] != null && pendingPrivs[0].size() > 0) )
    	changesMade = true;
    if ((pendingDbPrivs != null && pendingDbPrivs[0] != null && pendingDbPrivs[0].size() > 0) )
      	changesMade = true;
    if ((pendingSchemaPrivs != null && pendingSchemaPrivs[0] != null && pendingSchemaPrivs[0].size() > 0) )
      	changesMade = true;
    if ((pendingTablespacePrivs != null && pendingTablespacePrivs[0] != null && pendingTablespacePrivs[0].size() > 0) )
      	changesMade = true;
    
    // Validation runs in this order and returns at the first failure: empty name, angle brackets
    // in the name, empty password, password mismatch. It runs before the no-changes check, so an
    // empty password is reported even when nothing else was edited. Each failure uses sequence 2,
    // puts the message in objectName and an SQL comment in ownerName, and names the component to
    // focus.
    if (toSave._name.length() == 0)
    {
      storeInfo.sequence = 2;
      storeInfo.objectName =  Messages.get("PGUserDialog.msgSpecifyUserName","You must specify a user name.");
      storeInfo.ownerName = Messages.get("PGUserDialog.msgRequiredUserName","/* Required: User name */");
      storeInfo.index = 0;
      storeInfo.component = nameField;

      return storeInfo;
    }
    else if (InputValidator.containsAngleBrackets(toSave._name))
    {
      storeInfo.sequence = 2;
      storeInfo.objectName = Messages.get("PGUserDialog.msgUserNameChars","User name has invalid characters.");
      storeInfo.ownerName = Messages.get("PGUserDialog.msgInvalidUserName","/* Invalid: User name has invalid characters */");
      storeInfo.index = 0;
      storeInfo.component = nameField;

      return storeInfo;
    }
    
    String _pw = new String(passwordField.getPassword());
    String _cpw = new String(confirmField.getPassword());
    
    // Only emptiness is tested; no other rule is applied to the password's content.
    if ( ( _pw.length() == 0 ) )
    {
      storeInfo.sequence = 2;
      storeInfo.objectName =  Messages.get("PGUserDialog.msgProvidePassword","Password is required.");
      storeInfo.ownerName  =  Messages.get("PGUserDialog.msgRequiredPassword","/* Required: Password is required */");
      storeInfo.index      =  0;
      storeInfo.component  =  passwordField;

      return storeInfo;
    }
    else if (!_pw.equals(_cpw))
    {
      storeInfo.sequence   =  2;
      storeInfo.objectName =  Messages.get("PGUserDialog.msgPasswordsNoMatch","Password does not equal the password confirmation.");
      storeInfo.ownerName = Messages.get("PGUserDialog.msgInvalidPasswords","/* Invalid password confirmation: Confirm password */");
      storeInfo.index = 0;
      storeInfo.component = passwordField;

      return storeInfo;
    }
    

    // Pieces are joined with a newline, batchSeparator and a newline, and only when the script so
    // far is not empty. For example, with separator "GO", "A" followed by "B" gives "A\nGO\nB".
    String script = "";
    // Both branches emit statements in the same order: the user statement, then database,
    // tablespace and schema privileges, then group memberships. Any other mode, such as
    // MODE_PROPERTIES, builds no script.
    if (mode == MODE_CREATE) {
      // The create statement comes first because every grant after it names the new user.
      script = UserSqlBuilder.buildCreate(schemaObject, toSave, batchSeparator, ownerName, tableName, true);

      // apply db privileges
      if (pendingDbPrivs != null && pendingDbPrivs[0] != null &&
          pendingDbPrivs[0].size() > 0) {
        // Only the new rows in [1] become grants; [0] is used only in the guard.
        for (int i = 0; i < pendingDbPrivs[1].size();
             i++) {
          ObjectPrivilege op = (ObjectPrivilege)pendingDbPrivs[1].
                               get(i);
          DbRole op1 = op.getOwner();

        // Grant targets are set to the typed name, because the rows were built before the user had
        // one.
        op1.objectName = toSave._name;
          if (script.length() > 0) {
            script += '\n' + batchSeparator + '\n';
          }
          script += RoleSqlWriter.buildGrantSql(schemaObject, op1, objectKind,
                                                  batchSeparator, ownerName, tableName, true);
        }
      }
      
	// apply tablespace privileges
	if (pendingTablespacePrivs != null && pendingTablespacePrivs[0] != null &&
	pendingTablespacePrivs[0].size() > 0) {
	  for (int i = 0; i < pendingTablespacePrivs[1].size();
	     i++) {
	    ObjectPrivilege op = (ObjectPrivilege)pendingTablespacePrivs[1].
	                	         get(i);
	    // For a tablespace row without a DbRole, getOwner returns a freshly built role. Setting
	    // objectName on it affects only the statement built from it.
	    DbRole op1 = op.getOwner();

	    op1.objectName = toSave._name;
	    if (script.length() > 0) {
	    	script += '\n' + batchSeparator + '\n';
	    }
	    script += RoleSqlWriter.buildGrantSql(schemaObject, op1, objectKind,
	    		                        batchSeparator, ownerName, tableName, true);
	  }
      }

      // apply schema privileges
      if (pendingSchemaPrivs != null && pendingSchemaPrivs[0] != null &&
          pendingSchemaPrivs[0].size() > 0) {
        for (int i = 0; i < pendingSchemaPrivs[1].size();
             i++) {
          ObjectPrivilege op = (ObjectPrivilege)pendingSchemaPrivs[1].
                               get(i);
          DbRole op2 = op.getOwner();
          op2.objectName = toSave._name;
          if (script.length() > 0) script += '\n' + batchSeparator + '\n';
          script += RoleSqlWriter.buildGrantSql(schemaObject, op2, objectKind,
                                                  batchSeparator, ownerName, tableName, true);
        }
      }

      // add role memberships
      if (pendingPrivs != null &&
          pendingPrivs[0] != null &&
          pendingPrivs[0].size() > 0) {
        for (int i = 0; i < pendingPrivs[1].size(); i++) {
          RoleEntry mem = (RoleEntry)pendingPrivs[1].get(i);
          // Each new membership row becomes a record whose label is set to the typed name before
          // the grant is built.
          FormField newRecord = mem.toRecord();
          newRecord.label = toSave._name;
          if (script.length() > 0) script += '\n' + batchSeparator + '\n';
          script += RoleMembershipSql.grantSql(schemaObject, newRecord, objectKind,
                                               batchSeparator, ownerName, tableName, true);
        }
      }
    }
    else if (mode == MODE_ALTER) {
      // buildAlter compares original with the form. The loops below read [0] and [1] at the same
      // index, so both lists must have the same length. They skip null or empty results.
      script = UserSqlBuilder.buildAlter(schemaObject, original, toSave, batchSeparator, ownerName, tableName, true);

      if (pendingDbPrivs != null && pendingDbPrivs[0] != null &&
          pendingDbPrivs[0].size() > 0) {
        for (int i = 0; i < pendingDbPrivs[1].size();
             i++) {
          // The old and new rows at the same index become two roles passed together, so the
          // builder sees both states of the object.
          ObjectPrivilege op = (ObjectPrivilege)pendingDbPrivs[0].
                               get(i);
          DbRole op1 = op.getOwner();

          op = (ObjectPrivilege)pendingDbPrivs[1].get(i);

          DbRole op2 = op.getOwner();
          String sql = RoleSqlWriter.buildRevokeAndGrantSql(schemaObject,
          											  op1, op2,
                                                      objectKind, null,
                                                      batchSeparator, ownerName, tableName, true);
          // A null or empty result adds neither text nor a separator, so no empty batch appears.
          if (sql != null && sql.length() > 0) {
            if (script.length() > 0) {
              script += '\n' + batchSeparator + '\n';
            }
            script += sql;
          }
        }
      }

      if(pendingTablespacePrivs != null && pendingTablespacePrivs[0] != null && pendingTablespacePrivs[0].size() > 0){
        for (int i = 0; i < pendingTablespacePrivs[1].size();
        	i++) {
            ObjectPrivilege op = (ObjectPrivilege)pendingTablespacePrivs[0].
                     	          get(i);
            // For tablespace rows without a DbRole, getOwner builds a fresh role on each call from
            // the row's flag, so op1 and op2 are separate objects.
            DbRole op1 = op.getOwner(); 

            op = (ObjectPrivilege)pendingTablespacePrivs[1].get(i); 

            DbRole op2 = op.getOwner();
            String sql = RoleSqlWriter.buildRevokeAndGrantSql(schemaObject,
            											        op1, op2,
            											        objectKind, null,
            											        batchSeparator, ownerName, tableName, true);
            if (sql != null && sql.length() > 0) {
            	if (script.length() > 0) {
            		script += '\n' + batchSeparator + '\n';
            	}
            script += sql;
          }
        }
      }

      if (pendingSchemaPrivs != null && pendingSchemaPrivs[0] != null &&
          pendingSchemaPrivs[0].size() > 0) {
        for (int i = 0; i < pendingSchemaPrivs[1].size();
             i++) {
          ObjectPrivilege op = (ObjectPrivilege)pendingSchemaPrivs[0].get(i);
          DbRole op1 = op.getOwner();
          op = (ObjectPrivilege)pendingSchemaPrivs[1].get(i);
          DbRole op2 = op.getOwner();
          String sql = RoleSqlWriter.buildRevokeAndGrantSql(schemaObject,
          															   op1, op2,
                                                                  objectKind,
                                                                  null,
                                                                  batchSeparator, ownerName, tableName, true);
          if (sql != null && sql.length() > 0) {
            if (script.length() > 0) {
              script += '\n' + batchSeparator + '\n';
            }
            script += sql;
          }
        }
      }

      if (pendingPrivs != null && pendingPrivs[0] != null &&
          pendingPrivs[0].size() > 0) {
        for (int i = 0; i < pendingPrivs[1].size(); i++) {
          // Membership rows become records compared by changeRoleSql. Unlike the create branch,
          // the label is left as built. It is the name shown when the rows were loaded, since the
          // name field cannot be edited in this mode.
          RoleEntry mem = (RoleEntry)pendingPrivs[0].get(i);
          FormField oldRecord = mem.toRecord();
          mem = (RoleEntry)pendingPrivs[1].get(i);
          FormField newRecord = mem.toRecord();

          String sql = RoleMembershipSql.changeRoleSql(schemaObject,
                 										  oldRecord,
                 										  newRecord,
                                                          objectKind,
                                                          batchSeparator, ownerName, tableName, true);
          if (sql != null && sql.length() > 0) {
            if (script.length() > 0) {
              script += '\n' + batchSeparator + '\n';
            }
            script += sql;
          }
        }
      }
    }

    // A non-empty script counts as a change even when no privilege cell changed, for example an
    // alter produced by edited fields alone.
    if (script.length() > 0)  changesMade = true;
    // Reached only after every validation check has passed.
    if (changesMade == false) {
      storeInfo.sequence = 0;
      storeInfo.objectName =  Messages.get("PGUserDialog.msgDialogNoChanges","No changes have been made.");
      storeInfo.ownerName = Messages.get("PGUserDialog.msgSQLNoChanges","/* No changes have been made */");
      storeInfo.index = -1;
      storeInfo.component = null;

      return storeInfo;
    }

    // Sequence 1 carries the script in ownerName. Sequence 0 above means there is nothing to run,
    // with index -1 and no component.
    storeInfo.sequence = 1;
    storeInfo.ownerName = script;

    return storeInfo;
  }

  @Override
  public int getTabCount()
  {
    // Tab indexes run from 0 to titles.length - 1. Any other index throws
    // ArrayIndexOutOfBoundsException in the accessors below.
    return titles.length;
  }

  @Override
  public String getTabTitle(int tab)
  {
    // Index 0 gives the General title and index 1 the Database Access title.
    return titles[tab];
  }

  @Override
  public JPanel getTabPanel(int tab)
  {
    // Returns the panel built in initComponents, or null before that has run.
    return tabPanels[tab];
  }

  @Override
  public Icon getTabIcon(int tab)
  {
    return tabIcons[tab];
  }
}
