/*
 * Dialog for creating, viewing or altering a database user: a General tab holds the name and nine
 * authority checkboxes, and a Database Access tab holds schema and tablespace privilege tables.
 * The constructor builds both tabs, copies the user's authority flags into the checkboxes, then
 * fills both tables from the privilege reader using the name the user had when the dialog opened.
 * getChangeScript reverses this: it copies the controls into a fresh ServerUser and validates it.
 * It then builds CREATE plus GRANT statements, or ALTER plus revoke-and-grant statements, joined
 * by the batch separator, and returns the result in a ScriptInfo. Components must exist before
 * loading, so construction order matters.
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

public class UserPrivilegesDialog extends CommonSchemaDialog
{
    /**
     * Placeholder written into the name field in create mode so the user has something to
     * overwrite.
     */
    private static final String NEW = Messages.get("DB2UserDialog.newUserName", "<NEW_USER_NAME>");

    /**
     * The order of these titles fixes the tab indices: 0 is General, 1 is Database Access,
     * matching the slots filled in initComponents.
     */
    private static final String[] titles =
        {
            Messages.get("DB2UserDialog.tabGeneral", "General"),
            Messages.get("DB2UserDialog.tabDatabaseAccess", "Database Access")
        };

    private JTextField nameField;
    private JCheckBox connectCheck;
    private JCheckBox createTablesCheck;
    private JCheckBox createPackagesCheck;
    private JCheckBox registerRoutinesCheck;
    private JCheckBox dbAdminCheck;
    private JCheckBox createSchemasCheck;
    private JCheckBox loadUtilCheck;
    private JCheckBox externalRoutinesCheck;
    private JCheckBox quiescedCheck;

    /**
     * The user as loaded; in alter mode it is the "before" state handed to buildAlter, while a
     * fresh ServerUser built from the controls is the "after" state.
     */
    ServerUser user = null;
    private ServerUser spareUser = null;

    private ObjectPrivilegeTableModel schemaModel;
    private DataTablePanel schemaPane;
    private JTable schemaTable;

    private ObjectPrivilegeTableModel tablespaceModel;
    private DataTablePanel tablespacePane;
    private JTable tablespaceTable;

    /**
     * Passed to the table models in setData; the models manage their contents.
     */
    private HashMap schemaPrivMap = new HashMap();
    private HashMap tablespacePrivMap = new HashMap();

    /**
     * Name at open time, or null when no user was given; the privilege loaders only query existing
     * grants when it is set.
     */
    protected String originalName = null;
    /**
     * Set to 0 in the constructor and passed unchanged to the privilege reader, the privilege
     * nodes and the SQL writers.
     */
    protected int mode4;
    
    private JPanel[] tabPanels = null; // panel for tab contents
    private Icon[] tabIcons = null; // tab icons
    
    /**
     * Database name passed to the privilege, schema and tablespace listings.
     */
    String _database;

    /*------------------------------------------------------------*/
    /* Constructors                                               */
    /*------------------------------------------------------------*/

    public UserPrivilegesDialog(
        JFrame owner,
        ConnectionProfile o,
        Connection connection,
        String database,
        ServerUser user,
        int mode)
    {
        super(
            owner,
            Messages.get("DB2UserDialog.titleUser", "User"),
            525,
            475,
            o,
            connection,
            mode);
        this.user = user;
        _database = database;
        
        // Must run before loadUser and the privilege loaders, which dereference nameField, the
        // checkboxes and both JTables.
        initComponents();

        loadUser(this.user);

        // Captured after loadUser but before the privilege loaders, because they use it to look up
        // existing grants; with a null user both tables list every object with no grants.
        if (this.user != null)
            originalName = this.user._name;
        mode4 = 0;

        loadSchemaPrivileges();
        loadTablespacePrivileges();

        // Mode-specific finishing: create replaces the name with the placeholder, properties
        // disables all inputs, and alter locks only the name.
        if(this.mode == MODE_CREATE) // create
            nameField.setText(NEW);
        else if (this.mode == MODE_PROPERTIES) // view
            setReadOnly();
        else if(this.mode == MODE_ALTER) // alter
            nameField.setEditable(false);
    }

    //----------------------------------------
    // Tab instantiation
    //------------------------------------------
    @Override
  	public void initComponents(){
  		
  	    // Both arrays are sized from titles, but only slots 0 and 1 are filled below, so titles
  	    // must keep exactly two entries.
  	    tabPanels = new JPanel[titles.length];
	    tabIcons = new Icon[titles.length]; 
	    //--- create tab panels and other required objects ---- 
	    
	    tabPanels[0]=new JPanel();
	    tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");
	    tabPanels[1]=new JPanel();
	    tabIcons[1] = EditorResources.getIcon("TAB_SECURITY");

        // The tab panels are filled before handing over to the base class setup.
        buildGeneralTab();
        buildAccessTab();
	    super.initComponents();
    
	    addWindowCloseHandler(nameField);
	}

    /*-----------------------------*/
    /* GUI                         */
    /*-----------------------------*/
    public void buildGeneralTab()
    {
        nameField = new JTextField();

        connectCheck =
            new JCheckBox(
                Messages.get("DB2UserDialog.chkConnectDatabase", "Connect to database"));

        createTablesCheck =
            new JCheckBox(Messages.get("DB2UserDialog.chkCreateTables", "Create tables"));

        createPackagesCheck =
            new JCheckBox(
                Messages.get("DB2UserDialog.chkCreatePackages", "Create packages"));

        registerRoutinesCheck =
            new JCheckBox(
                Messages.get(
                    "DB2UserDialog.chkRegisterRoutines",
                    "Register routines to execute in database manager's process"));

        dbAdminCheck =
            new JCheckBox(
                Messages.get(
                    "DB2UserDialog.chkDatabaseAdminAuth",
                    "Database administrator authority"));

        createSchemasCheck =
            new JCheckBox(
                Messages.get(
                    "DB2UserDialog.chkCreateSchemasImpl",
                    "Create schemas implicitly"));

        loadUtilCheck =
            new JCheckBox(
                Messages.get(
                    "DB2UserDialog.chkAccessLoadUtil",
                    "Access to the load utility"));

        externalRoutinesCheck =
            new JCheckBox(
                Messages.get("DB2UserDialog.chkCreateExternRoutines", "Create external routines"));

        quiescedCheck =
            new JCheckBox(
                Messages.get("DB2UserDialog.chkConnectQuiscedDatabase", "Connect to quiesced database"));

        // Four pixels of padding on every side keep the checkboxes from crowding each other in the
        // group.
        connectCheck.setBorder(new EmptyBorder(4, 4, 4, 4));
        createTablesCheck.setBorder(new EmptyBorder(4, 4, 4, 4));
        createPackagesCheck.setBorder(new EmptyBorder(4, 4, 4, 4));
        registerRoutinesCheck.setBorder(new EmptyBorder(4, 4, 4, 4));
        dbAdminCheck.setBorder(new EmptyBorder(4, 4, 4, 4));
        createSchemasCheck.setBorder(new EmptyBorder(4, 4, 4, 4));
        loadUtilCheck.setBorder(new EmptyBorder(4, 4, 4, 4));
        externalRoutinesCheck.setBorder(new EmptyBorder(4, 4, 4, 4));
        quiescedCheck.setBorder(new EmptyBorder(4, 4, 4, 4));

        JComponent[][] formData =
            {
                { new JLabel(Messages.get("DB2UserDialog.lblName", "Name:"))},
                { nameField }
            };

        Dimension[] formSizes =
            new Dimension[] { new Dimension(60, 20), new Dimension(275, 20)
        };

        // Label on one row and the field on the next, sized 60x20 and 275x20 respectively.
        SizedGridPanel formPanel = new SizedGridPanel(formData, formSizes);
        formPanel.setBorder(
            new CompoundBorder(
                new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), 
                    Messages.get("DB2UserDialog.borderUser", " User ")),
                new EmptyBorder(10, 10, 10, 10)));

        ComponentGroup formPanel2 = null;
        // When this version test is true, externalRoutinesCheck and quiescedCheck are left off the
        // form, though loadUser, saveUser and the all-"N" check in getChangeScript still read and
        // write them.
        if(schemaObject.isDb2LuwVersion(5, ConnectionProfile.VERSION_7_0)) {
            JComponent[] checkItem =
                { connectCheck, createTablesCheck, createPackagesCheck, 
                    registerRoutinesCheck, dbAdminCheck, createSchemasCheck, loadUtilCheck };
            formPanel2 = new ComponentGroup(checkItem);
        }
        else {
            JComponent[] checkItem =
                { connectCheck, createTablesCheck, createPackagesCheck, 
                    registerRoutinesCheck, dbAdminCheck, createSchemasCheck, loadUtilCheck, externalRoutinesCheck, quiescedCheck };
            formPanel2 = new ComponentGroup(checkItem);
        }

        formPanel2.setBorder(
            new CompoundBorder(
                new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), 
                    Messages.get("DB2UserDialog.borderAuth", " Authorities ")),
                new EmptyBorder(10, 10, 10, 10)));

        // Object Permissions is offered only outside create mode, since a user being created has
        // no existing name to browse.
        JButton btnObjectPerms = new AutoSizeButton(Messages.get("DB2UserDialog.btnObjectPerms", "Object Permissions"));
        btnObjectPerms.addActionListener(new UserPrivilegesDialogShowObjectBrowserListener(this));

        JButton btnLegend = new AutoSizeButton(Messages.get("DB2UserDialog.btnLegend", "Legend"));
        btnLegend.addActionListener(new UserPrivilegesDialogLegendListener(this));

        JPanel btnPanel = new JPanel(new BorderLayout());
        // In create mode btnPanel stays empty, so the third row of the tab shows nothing.
        if (mode != MODE_CREATE) // not in create mode
        {
            JPanel btnPanel1 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
            JPanel btnPanel2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
            btnPanel1.add(btnObjectPerms);
            btnPanel.add(btnPanel2, BorderLayout.WEST);
            btnPanel.add(btnPanel1, BorderLayout.EAST);

        }

        // Stacks the name form, the authority group and the button row, in that order.
        JComponent[] dialogItem = { formPanel, formPanel2, btnPanel };
        ComponentGroup dialogPanel = new ComponentGroup(dialogItem);
        dialogPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
     
        tabPanels[0].setLayout(new BorderLayout());
        tabPanels[0].add(dialogPanel,BorderLayout.CENTER);
    }

    /**
     * Both tables start from empty models; their columns, editors, renderers and rows are set up
     * later by the two load methods.
     */
    private void buildAccessTab()
    {
        schemaModel = new ObjectPrivilegeTableModel(null, null, null);

        schemaPane = DataTablePanel.create(schemaModel, true, schemaModel.getColumnModel());
        schemaTable = schemaPane.getMainTable();
        schemaTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        tablespaceModel = new ObjectPrivilegeTableModel(null, null, null);

        tablespacePane = DataTablePanel.create(tablespaceModel, true, tablespaceModel.getColumnModel());
        tablespaceTable = tablespacePane.getMainTable();
        tablespaceTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        schemaPane.getViewport().setBackground(Color.white);
        JPanel privPanel1 = new JPanel(new BorderLayout());
        privPanel1.add(
            new JLabel(
                Messages.get("DB2UserDialog.lblSchemaPrivs", "Schema Privileges"),
                SwingConstants.LEFT),
            BorderLayout.NORTH);
        privPanel1.add(schemaPane, BorderLayout.CENTER);

        tablespacePane.getViewport().setBackground(Color.white);
        JPanel privPanel2 = new JPanel(new BorderLayout());
        privPanel2.add(
            new JLabel(
                Messages.get("DB2UserDialog.lblTablespacePriv", "Tablespace Privileges"),
                SwingConstants.LEFT),
            BorderLayout.NORTH);
        privPanel2.add(tablespacePane, BorderLayout.CENTER);

        // Two equal rows; tablespace privileges are added first, so they appear above schema
        // privileges.
        tabPanels[1].setLayout(new GridLayout(2, 1));
        tabPanels[1].setBorder(new EmptyBorder(10, 10, 10, 10));
        tabPanels[1].add(privPanel2);
        tabPanels[1].add(privPanel1);
    }

    /*-----------------------------*/
    /* Helpers                     */
    /*-----------------------------*/

    private void setReadOnly()
    {
        // Tables only lose reordering here; the listed name field and checkboxes go to the base
        // class's read-only handling.
        schemaModel.setReorderable(false);
        tablespaceModel.setReorderable(false);

        JComponent[] items =
            {
                nameField,
                connectCheck,
                createTablesCheck,
                createPackagesCheck,
                registerRoutinesCheck,
                dbAdminCheck,
                createSchemasCheck,
                loadUtilCheck,
                externalRoutinesCheck,
                quiescedCheck
        };

        setReadOnly(items);
    }

    /**
     * Stopping the editors commits any value still being edited into the models, so
     * getChangedPairs sees the user's last click.
     */
    @Override
    public void prepareChanges() {
        // Stop any editing in the tables.
        if(schemaTable != null) {
            TableCellEditor schemaEditor = schemaTable.getCellEditor();
            if(schemaEditor != null)
                schemaEditor.stopCellEditing();
        }
        if(tablespaceTable != null) {
            TableCellEditor tablespaceEditor = tablespaceTable.getCellEditor();
            if(tablespaceEditor != null)
                tablespaceEditor.stopCellEditing();
        }
    }

    //====================================
    // Dialog Loading
    //====================================
    private void loadSchemaPrivileges()
    {
        // list the schemas
        ArrayList schemaList = new ArrayList();
        HashMap hash = new HashMap();

        // Any open edit is ended before the columns are rebuilt below, which would otherwise drop
        // it.
        TableCellEditor ce = schemaTable.getCellEditor();
        if (ce != null)
            ce.stopCellEditing();

        // Existing grants are keyed by roleName, which is matched against schema names; a later
        // entry with the same key replaces an earlier one.
        if(originalName != null) {
            // get any privileges for this user
            ArrayList privList = PrivilegeReader.listPrivileges(schemaObject, _conn, _database, "Schemas", originalName, mode4);

            for (int i = 0; i < privList.size(); i++)
            {
                DbRole op = (DbRole) privList.get(i);
                hash.put(op.roleName, op);
            }
        }

        // Every schema from this listing becomes a row; schemas missing from the grant map get a
        // null owner.
        ArrayList globalSchemas = SchemaTableLister.listSchemas(schemaObject, _conn, _database, false);

        // Every schema gets a row, even if no privileges are set.
        for (int i = 0; i < globalSchemas.size(); i++) {
            SchemaGroup schema = (SchemaGroup) globalSchemas.get(i);
            DbRole owner = (DbRole)hash.get(schema._name);
            ScriptActionsNode n = new ScriptActionsNode(
                schema, owner, originalName, mode4);
                schemaList.add(n);
        }

        // An empty node serves as the prototype that defines the columns and each column's
        // privilege mode.
        ScriptActionsNode an = new ScriptActionsNode();
        schemaModel.buildColumns(an);
        // Signals that the column set changed before widths, editors and renderers are attached to
        // the columns.
        schemaModel.fireTableStructureChanged();

        // Three states per cell, ordered by resource key as revoke, grant, and grant with grant
        // option; the _MOD set is the matching look for changed cells.
        ImageIcon[] icons = {
            EditorResources.getIcon("DIALOG_REVOKE"),
            EditorResources.getIcon("DIALOG_GRANT"),
            EditorResources.getIcon("DIALOG_GRANTGRANT")
        };
        ImageIcon[] modIcons = {
            EditorResources.getIcon("DIALOG_REVOKE_MOD"),
            EditorResources.getIcon("DIALOG_GRANT_MOD"),
            EditorResources.getIcon("DIALOG_GRANTGRANT_MOD")
        };

        // The first fixedOffset columns only receive widths; each later column maps to privilege
        // index i minus fixedOffset, so with one fixed column, column 3 uses privilege 2.
        int colCount = schemaModel.getColumnCount();
        int fixedOffset = schemaModel.getFixedColumnCount();
        TableColumnModel tcm = schemaTable.getColumnModel();
        TableColumnModel modelCM = schemaModel.getColumnModel();
        for(int i=0; i <fixedOffset; i++) {
            tcm.getColumn(i).setPreferredWidth(modelCM.getColumn(i).getPreferredWidth());
        }

        for(int i=fixedOffset; i <colCount; i++) {
            tcm.getColumn(i).setPreferredWidth(modelCM.getColumn(i).getPreferredWidth());
            IconToggleButton checkBox1;
                    
            // Editor and renderer each get their own toggle button so painting other cells never
            // alters the component being edited.
            checkBox1 = new IconToggleButton(an.getPrivilegeMode(i-fixedOffset), 
                0, icons, modIcons);
            TableColumn column = tcm.getColumn(i);
            column.setCellEditor(new CellEditorHandler(schemaTable, checkBox1));

            IconToggleButton checkBox2 = new IconToggleButton(an.getPrivilegeMode(i-fixedOffset), 
                0, icons, modIcons);
            column.setCellRenderer(new PermissionCellRenderer(checkBox2));
        }

        // Rows are installed last, after every column has its editor and renderer.
        schemaModel.setData(schemaPrivMap, an, schemaList);
        schemaModel.fireTableDataChanged();
    }

    /**
     * Same steps as loadSchemaPrivileges, but grants are matched to tablespace names and rows are
     * tablespace nodes.
     */
    private void loadTablespacePrivileges()
    {
        // list the tablespaces
        ArrayList tablespaceList = new ArrayList();
        HashMap hash = new HashMap();

        TableCellEditor ce = tablespaceTable.getCellEditor();
        if (ce != null)
            ce.stopCellEditing();

        // Only a user that already existed when the dialog opened has grants to look up.
        if(originalName != null) {
            // get any privileges for this user
            ArrayList privList = PrivilegeReader.listPrivileges(schemaObject, _conn, _database, "Tablespaces", originalName, mode4);

            for (int i = 0; i < privList.size(); i++)
            {
                DbRole op = (DbRole)privList.get(i);
                hash.put(op.roleName, op);
            }
        }

        // Every tablespace gets a row, even if no privileges are set.
        ArrayList globalTablespaces = TablespaceQuery.listTablespaces(schemaObject, _conn);
        // Every listed tablespace gets a row; without a matching grant its owner is null.
        for (int i = 0; i < globalTablespaces.size(); i++) {
            TablespaceInfo tablespace = (TablespaceInfo)globalTablespaces.get(i);
            DbRole owner = (DbRole)hash.get(tablespace.name);
            DB2TablespacePrivilegeNode n = new DB2TablespacePrivilegeNode(
                tablespace, owner, originalName, mode4);
            tablespaceList.add(n);
        }

        DB2TablespacePrivilegeNode an = new DB2TablespacePrivilegeNode();

        // Columns come from an empty prototype node, as for schemas.
        tablespaceModel.buildColumns(an);
        tablespaceModel.fireTableStructureChanged();

        ImageIcon[] icons = {
            EditorResources.getIcon("DIALOG_REVOKE"),
            EditorResources.getIcon("DIALOG_GRANT"),
            EditorResources.getIcon("DIALOG_GRANTGRANT")
        };
        ImageIcon[] modIcons = {
            EditorResources.getIcon("DIALOG_REVOKE_MOD"),
            EditorResources.getIcon("DIALOG_GRANT_MOD"),
            EditorResources.getIcon("DIALOG_GRANTGRANT_MOD")
        };

        // Same column split as for schemas: fixed columns get widths only, the rest get toggle
        // editors and renderers.
        int colCount = tablespaceModel.getColumnCount();
        int fixedOffset = tablespaceModel.getFixedColumnCount();
        TableColumnModel tcm = tablespaceTable.getColumnModel();
        TableColumnModel modelCM = tablespaceModel.getColumnModel();
        for(int i=0; i <fixedOffset; i++) {
            tcm.getColumn(i).setPreferredWidth(modelCM.getColumn(i).getPreferredWidth());
        }

        for(int i=fixedOffset; i <colCount; i++) {
            tcm.getColumn(i).setPreferredWidth(modelCM.getColumn(i).getPreferredWidth());
            IconToggleButton checkBox1 = new IconToggleButton(
                an.getPrivilegeMode(i-fixedOffset),
                0,
                icons, modIcons);

            TableColumn column = tcm.getColumn(i);
            column.setCellEditor(new CellEditorHandler(tablespaceTable, checkBox1));

            IconToggleButton checkBox2 = new IconToggleButton(
                an.getPrivilegeMode(i-fixedOffset),
                0,
                icons, modIcons);

            column.setCellRenderer(new PermissionCellRenderer(checkBox2));
        }

        // Data goes in only after the columns are fully configured.
        tablespaceModel.setData(tablespacePrivMap, an, tablespaceList);
        tablespaceModel.fireTableDataChanged();
    }

    /**
     * Load the dialog using the given object.
     */
    private void loadUser(ServerUser u)
    {
        // A null user leaves every checkbox in its initial unchecked state and the name empty.
        if (u == null)
            return;

        nameField.setText(u._name);

        // Only the exact value "Y" checks a box; null or any other value leaves it unchecked.
        if (u.connectAuth != null && u.connectAuth.equals("Y"))
            connectCheck.setSelected(true);
        else
            connectCheck.setSelected(false);

        if (u.createTableAuth != null && u.createTableAuth.equals("Y"))
            createTablesCheck.setSelected(true);
        else
            createTablesCheck.setSelected(false);

        if (u.bindAddAuth != null && u.bindAddAuth.equals("Y"))
            createPackagesCheck.setSelected(true);
        else
            createPackagesCheck.setSelected(false);

        if (u.noFenceAuth != null && u.noFenceAuth.equals("Y"))
            registerRoutinesCheck.setSelected(true);
        else
            registerRoutinesCheck.setSelected(false);

        if (u.dbAdmAuth != null && u.dbAdmAuth.equals("Y"))
            dbAdminCheck.setSelected(true);
        else
            dbAdminCheck.setSelected(false);

        if (u.implicitSchemaAuth != null && u.implicitSchemaAuth.equals("Y"))
            createSchemasCheck.setSelected(true);
        else
            createSchemasCheck.setSelected(false);

        if (u.loadAuth != null && u.loadAuth.equals("Y"))
            loadUtilCheck.setSelected(true);
        else
            loadUtilCheck.setSelected(false);

        if (u.externalRoutineAuth != null && u.externalRoutineAuth.equals("Y"))
            externalRoutinesCheck.setSelected(true);
        else
            externalRoutinesCheck.setSelected(false);

        if (u.quiesceConnectAuth != null && u.quiesceConnectAuth.equals("Y"))
            quiescedCheck.setSelected(true);
        else
            quiescedCheck.setSelected(false);
    }

    /*------------------------------------------------------------*/
    /* Generating the script is unique to the dialog, so do       */
    /* it here.                                                   */
    /*------------------------------------------------------------*/

    private void saveUser(ServerUser u)
    {
        // Writes "Y" or "N" into every flag, so after this call none of the nine fields is null,
        // which the equals checks in getChangeScript rely on.
        if (u == null)
            return;

        u._name = nameField.getText();

        if (connectCheck.isSelected())
            u.connectAuth = "Y";
        else
            u.connectAuth = "N";

        if (createTablesCheck.isSelected())
            u.createTableAuth = "Y";
        else
            u.createTableAuth = "N";

        if (createPackagesCheck.isSelected())
            u.bindAddAuth = "Y";
        else
            u.bindAddAuth = "N";

        if (registerRoutinesCheck.isSelected())
            u.noFenceAuth = "Y";
        else
            u.noFenceAuth = "N";

        if (dbAdminCheck.isSelected())
            u.dbAdmAuth = "Y";
        else
            u.dbAdmAuth = "N";

        if (createSchemasCheck.isSelected())
            u.implicitSchemaAuth = "Y";
        else
            u.implicitSchemaAuth = "N";

        if (loadUtilCheck.isSelected())
            u.loadAuth = "Y";
        else
            u.loadAuth = "N";

        if (externalRoutinesCheck.isSelected())
            u.externalRoutineAuth = "Y";
        else
            u.externalRoutineAuth = "N";

        if (quiescedCheck.isSelected())
            u.quiesceConnectAuth = "Y";
        else
            u.quiesceConnectAuth = "N";
    }

    @Override
    public ScriptInfo getChangeScript()
    {
        boolean okay = false;

        // Starts with an empty name; saveUser replaces it with the field text.
        ServerUser u = new ServerUser("");
        saveUser(u);

        // Each result holds two parallel lists: index 0 holds the original privilege entries and
        // index 1 the edited ones, matched by position.
        ArrayList[] pairs1 = tablespaceModel.getChangedPairs();
        ArrayList[] pairs2 = schemaModel.getChangedPairs();

        ScriptInfo scriptInfo = new ScriptInfo();

        // Changed privileges alone count as a change, even when the authority flags are untouched.
        if (pairs1 != null && pairs1[0] != null && pairs1[0].size() > 0)
        {
            okay = true;
        }

        if (pairs2 != null && pairs2[0] != null && pairs2[0].size() > 0)
        {
            okay = true;
        }

        // Validation runs in order (empty name, angle brackets, no authority) and returns at the
        // first failure. Sequence 2 marks an error, objectName carries the message, ownerName a
        // SQL comment, and component the field to focus.
        if (u._name.length() == 0)
        {
            scriptInfo.sequence = 2; // validation error
            scriptInfo.objectName = Messages.get("DB2UserDialog.msgSpecifyUserName", "You must specify a user name.");
            scriptInfo.ownerName = Messages.get("DB2UserDialog.msgRequiredUserName", "/* Required: User name */");
            scriptInfo.index = 0;
            scriptInfo.component = nameField;
            return scriptInfo;
        }

        if (InputValidator.containsAngleBrackets(u._name)) {
            scriptInfo.sequence=2; // validation error
            scriptInfo.objectName = 
                Messages.get("DB2UserDialog.msgUserNameChars", "User name has invalid characters.");
            scriptInfo.ownerName = 
                Messages.get("DB2UserDialog.msgInvalidUserName", "/* Invalid: User name has invalid characters */");
            scriptInfo.index = 0;
            scriptInfo.component = nameField;
            return scriptInfo;
        }

        // All nine flags are checked, including the two that older versions do not show, and this
        // check applies even when only table privileges were changed.
        if (u.connectAuth.equals("N") &&
            u.createTableAuth.equals("N") &&
            u.bindAddAuth.equals("N") &&
            u.noFenceAuth.equals("N") &&
            u.dbAdmAuth.equals("N") &&
            u.implicitSchemaAuth.equals("N") &&
            u.loadAuth.equals("N") &&
            u.externalRoutineAuth.equals("N") &&
            u.quiesceConnectAuth.equals("N"))
        {
            scriptInfo.sequence = 2; // validation error
            scriptInfo.objectName = Messages.get("DB2UserDialog.msgGrantAuth", "You must grant one or more authorities.");
            scriptInfo.ownerName = Messages.get("DB2UserDialog.msgRequiredAuth", "/* Required: One or more authorities */");
            scriptInfo.index = 0;
            scriptInfo.component = null;
            return scriptInfo;
        }

        // create the script
        String script = "";
        // Create: the CREATE statement comes first, then one GRANT per edited entry. Each grant's
        // objectName is set to the new name first. For one tablespace and one schema grant the
        // text is CREATE, separator, GRANT, separator, GRANT.
        if (mode == MODE_CREATE) // create
        {
            script = UserSqlBuilder.buildCreate(
                    schemaObject, u, batchSeparator, ownerName, tableName, true);
            if (pairs1 != null && pairs1[0] != null && pairs1[0].size() > 0)
            {
                for(int i=0; i <pairs1[1].size(); i++) {
                    ObjectPrivilege obp = (ObjectPrivilege)pairs1[1].get(i);
                    DbRole op = obp.getOwner();
                    op.objectName = u._name;
                    // A separator is inserted only between statements, never before the first.
                    if (script.length() > 0)
                        script += "\n" + batchSeparator + "\n";
                    script += RoleSqlWriter.buildGrantSql(
                        schemaObject, op, mode4, batchSeparator,
                        ownerName, tableName, true);
                }
            }

            if (pairs2 != null && pairs2[0] != null && pairs2[0].size() > 0)
            {
                for(int i=0; i <pairs2[1].size(); i++) {
                    ObjectPrivilege obp = (ObjectPrivilege)pairs2[1].get(i);
                    DbRole op = obp.getOwner();
                    op.objectName = u._name;
                    if (script.length() > 0)
                        script += "\n" + batchSeparator + "\n";
                    script += RoleSqlWriter.buildGrantSql(
                        schemaObject, op, mode4, batchSeparator,
                                ownerName, tableName, true);
                }
            }
        }
        else if (mode == MODE_ALTER) // alter
        {
            // Alter: buildAlter compares the loaded user with the edited copy; the name cannot
            // differ because the field is locked in this mode.
            script =
                UserSqlBuilder.buildAlter(
                    schemaObject, user, u, batchSeparator,
                    ownerName, tableName, true);

            if (pairs1 != null && pairs1[0] != null && pairs1[0].size() > 0)
            {
                for(int i=0; i < pairs1[1].size(); i++) {
                    ObjectPrivilege obp1 = (ObjectPrivilege)pairs1[0].get(i);
                    ObjectPrivilege obp2 = (ObjectPrivilege)pairs1[1].get(i);
                    DbRole op1 = obp1.getOwner();
                    DbRole op2 = obp2.getOwner();
                    // Each original/edited pair yields a revoke-and-grant string; empty or null
                    // results add nothing, not even a separator.
                    String s = RoleSqlWriter.buildRevokeAndGrantSql(
                            schemaObject, op1, op2, mode4, null, batchSeparator, 
                            ownerName, tableName, true);
                    if (s != null && s.length() > 0) {
                        if (script.length() > 0)
                            script += "\n" + batchSeparator + "\n";
                        script += s;
                    }

                }
            }

            if (pairs2 != null && pairs2[0] != null && pairs2[0].size() > 0)
            {
                for(int i=0; i < pairs2[1].size(); i++) {
                    ObjectPrivilege obp1 = (ObjectPrivilege)pairs2[0].get(i);
                    ObjectPrivilege obp2 = (ObjectPrivilege)pairs2[1].get(i);
                    DbRole op1 = obp1.getOwner();
                    DbRole op2 = obp2.getOwner();
                    String s = RoleSqlWriter.buildRevokeAndGrantSql(
                            schemaObject, op1, op2, mode4, null, batchSeparator, 
                            ownerName, tableName, true);
                    if (s != null && s.length() > 0) {
                        if (script.length() > 0)
                            script += "\n" + batchSeparator + "\n";
                        script += s;
                    }

                }
            }
        }

        // Properties mode reaches here with an empty script, so only changed table pairs could
        // still set okay.
        if (script.length() > 0)
            okay = true;

        if (!okay)
        {
            // Sequence 0 is informational; index -1 points to no tab.
            scriptInfo.sequence = 0; // informational
            scriptInfo.objectName = Messages.get("DB2UserDialog.msgDialogNoChanges", "No changes have been made.");
            scriptInfo.ownerName = Messages.get("DB2UserDialog.msgSQLNoChanges", "/* No changes have been made */");
            scriptInfo.index = -1;
            scriptInfo.component = null;
            return scriptInfo;
        }

        // On success ownerName carries the finished SQL rather than a message.
        scriptInfo.sequence = 1; // script ready
        scriptInfo.ownerName = script;
        return scriptInfo;
    }

    @Override
    public int getTabCount()
    {
        // Tab accessors index straight into the arrays, so an index outside 0..1 throws.
        return titles.length;
    }

    @Override
    public String getTabTitle(int tabIdx)
    {
        return titles[tabIdx];
    }

    @Override
    public JPanel getTabPanel(int tabIdx)
    {
        return tabPanels[tabIdx];
    }

    @Override
    public Icon getTabIcon(int tabIdx)
    {
        return tabIcons[tabIdx];
    }

    /**
     * Return user name specified in 'nameField'
     */
    public String getUserName() {
        // Returns the raw field text, which in create mode may still be the placeholder.
        return nameField.getText();
    }
}
