/*
 * Edits a database role across three tabs: name and authentication on the first, role memberships
 * and system privileges in two grids. The constructor builds the tabs and loads both grids from
 * the role's current grants, all known principals and all privilege types. It then fills the
 * fields and applies the mode. Before a script is read, prepareChanges commits open cell edits.
 * getChangeScript then copies the fields into a fresh role, validates the name and password, and
 * joins the role statement with one grant or change statement per changed grid row.
 */
package app.ui;

import ui.RoleGrantSqlWriter;
import java.awt.BorderLayout;
import java.awt.CardLayout;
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
 * Tabbed dialog for a role. Mode 1 builds a CREATE script and fills the name with a placeholder.
 * Mode 2 builds an ALTER script and keeps the name read-only. Mode 3 makes the fields read-only.
 */
public class OraRoleDialog extends CommonSchemaDialog {

    /**
     * In mode 1 this text goes into the name field. The default text is bracketed, and
     * getChangeScript rejects names that fail InputValidator.containsAngleBrackets.
     */
    private static final String NEW = Messages.get("OraRoleDialog.newRoleName", "<NEW_ROLE_NAME>");
    /**
     * Tab order. getTabCount and getTabTitle index this array, and tabPanels and tabIcons are
     * sized from it.
     */
    private static final String[] titles = new String[] {
            Messages.get("OraRoleDialog.tabGeneral", "General"),
            Messages.get("OraRoleDialog.tabRole", "Role"),
            Messages.get("OraRoleDialog.tabSystem", "System")};

    /**
     * These four labels are what the combo shows; populateFields and copyFieldsFrom map them to
     * and from the codes NONE, PASSWORD, EXTERNAL and GLOBAL.
     */
    public static final String NONE = Messages.get("OraRoleDialog.stringNone", "None");
    public static final String PASSWORD = Messages.get("OraRoleDialog.stringPassw", "Password");
    public static final String EXTERNAL_LABEL = Messages.get("OraRoleDialog.stringExtern", "External");
    public static final String GLOBAL_LABEL = Messages.get("OraRoleDialog.stringGlobal", "Global");
    /**
     * Each label is also the card name in the authentication card panel, so combo items and cards
     * must keep the same strings.
     */
    private static final String[] AUTH_OPTIONS = new String[] { NONE, PASSWORD, EXTERNAL_LABEL, GLOBAL_LABEL };

    /**
     * Filled by initComponents before the superclass builds the tabs from them.
     */
    private JPanel[] tabPanels = null;
    private Icon[] tabIcons = null;

    private JTextField nameField;
    StrictComboBox authTypeCombo;
    private JPasswordField passwordField;
    private JPasswordField confirmPasswordField;

    /**
     * Rows come from loadRoleGrants; getChangeScript asks it for the changed rows.
     */
    private ServerRoleTableModel roleMembershipModel;
    private DataTablePanel roleMembershipPanel;
    private JTable roleMembershipTable;
    private FilterableTableField roleMembershipToolbar;

    /**
     * Does for system privileges what the membership model does for principals.
     */
    private SystemPrivilegeTableModel securityModel;
    private DataTablePanel securityPanel;
    private JTable securityTable;
    private FilterableTableField securityToolbar;

    /**
     * The role passed in. When it is null, originalRoleName stays null and every grid row starts
     * without a grant.
     */
    ServerRole originalRole = null;
    private ServerRole pendingRole = null;

    protected String originalRoleName = null;
    protected int scriptOption;
    /**
     * The database name passed to the role member query.
     */
    String _database;

    public OraRoleDialog(Frame owner, ConnectionProfile profile, Connection conn, String database, ServerRole role, int mode) {
        // mode is stored by the superclass; the checks below and getChangeScript read it back.
        super(owner, Messages.get("OraRoleDialog.titleRole", "Role"), 525, 580, profile, conn, mode);
        originalRole = role;
        _database = database;
        // Passed unchanged to every grant and change SQL generator in getChangeScript.
        scriptOption = 1;
        // Without a role the name stays null, which loadRoleGrants treats as a role with no
        // existing grants.
        if (originalRole != null)
            originalRoleName = originalRole._name;

        // The table models are created here, so this must run before loadRoleGrants fills them.
        initComponents();

        loadRoleGrants();
        // This runs before the mode switch, so in mode 1 the placeholder replaces any name copied
        // from the role.
        populateFields(originalRole);

        if (this.mode == MODE_CREATE) {
            nameField.setText(NEW);
        } else if (this.mode == MODE_PROPERTIES) {
            disableEditing();
        } else if (this.mode == MODE_ALTER) {
            // In mode 2 the name cannot be typed over; the other general fields stay editable.
            nameField.setEditable(false);
        }
    }

    @Override
    public void initComponents()
    {
        // getTabPanel and getTabIcon read these arrays, so all three tabs are built before
        // super.initComponents.
        tabPanels = new JPanel[titles.length];
        tabIcons = new Icon[titles.length];
        tabPanels[0] = new JPanel();
        tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");
        createGeneralTab();
        createRoleMembershipTab();    
        createSecurityTab();
        super.initComponents();
        // Registered once nameField exists, which createGeneralTab guarantees.
        addWindowCloseHandler(nameField);
    }

    public void createGeneralTab() {

        tabPanels[0] = new JPanel(new BorderLayout());
        tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");

        JLabel nameLabel_1 = new JLabel(Messages.get("OraRoleDialog.lblName", "Name:"));
        nameField = new JTextField();
        authTypeCombo = new StrictComboBox(AUTH_OPTIONS, true);
        passwordField = new JPasswordField();
        confirmPasswordField = new JPasswordField();

        JComponent[] nameRow = new JComponent[] { nameLabel_1 };
        JComponent[] nameFieldRow = new JComponent[] { nameField };
        
        FormPanel namePanel = new FormPanel(nameRow, nameFieldRow, new Dimension(60, 20), null);
        namePanel.setBorder(new CompoundBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), Messages.get("OraRoleDialog.borderRole", " Role ")),
                new EmptyBorder(10, 10, 10, 10)));

        JComponent[][] authRows = {{new JLabel(Messages.get("OraRoleDialog.lblAuth", "Authentication:")) },{ authTypeCombo }};
        Dimension[] authWidths = { new Dimension(100,20), new Dimension(140,20) };
        SizedGridPanel authPanel = new SizedGridPanel(authRows, authWidths, 0, 5);
        authPanel.setBorder(new EmptyBorder(0, 10, 0, 0));

        JComponent[][] passwRows = {{
                new JLabel(Messages.get("OraRoleDialog.lblEnterPassw", "Enter Password:") ), 
                new JLabel(Messages.get("OraRoleDialog.lblConfirmPassw", "Confirm Password:")) },{ passwordField,confirmPasswordField }};
        Dimension[] passwWidths = { new Dimension(100,20), new Dimension(140,20) };
        SizedGridPanel passwordPanel = new SizedGridPanel(passwRows, passwWidths, 0, 5);

        JPanel authOS = new JPanel(new BorderLayout());
        authOS.add(new JLabel(Messages.get("OraRoleDialog.lblPasswAuthOS", "Password authenticated by the operating system.")), BorderLayout.NORTH);

        JPanel identGlobal = new JPanel(new BorderLayout());
        identGlobal.add(new JLabel(Messages.get("OraRoleDialog.lblIdentifiedGlobally", "Identified Globally.")), BorderLayout.NORTH);

        JPanel anyAuth = new JPanel(new BorderLayout());
        anyAuth.add(new JLabel(Messages.get("OraRoleDialog.lblNoAuth", "No authentication.")), BorderLayout.NORTH);

        JPanel authCardPanel = new JPanel(new CardLayout());
        authCardPanel.setBorder(new EmptyBorder(0, 10, 0, 0));
        // Cards are keyed by the combo labels, and the panel starts on the None card.
        authCardPanel.add(AUTH_OPTIONS[0], anyAuth);
        authCardPanel.add(AUTH_OPTIONS[1], passwordPanel);
        authCardPanel.add(AUTH_OPTIONS[2], authOS);
        authCardPanel.add(AUTH_OPTIONS[3], identGlobal);
        ((CardLayout) authCardPanel.getLayout()).show(authCardPanel, AUTH_OPTIONS[0]);
        
        // Changing the selected authentication type shows the card with the same label.
        authTypeCombo.addItemListener(new OraRoleDialogAuthTypeListener(this, authCardPanel));
        
        JPanel authContainer = new JPanel(new BorderLayout());
        authContainer.add(authPanel,BorderLayout.NORTH);
        authContainer.add(authCardPanel,BorderLayout.CENTER);
        authContainer.setBorder(new CompoundBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), Messages.get("OraRoleDialog.borderAuth", " Authentication ")),
                new EmptyBorder(0, 10, 0, 10)));

        JButton btnObjPerms = new AutoSizeButton(Messages.get("OraRoleDialog.btnObjectPerms", "Object Permissions"));
        btnObjPerms.addActionListener(new OraRoleDialogOpenObjectPermissionsListener(this));

        JButton btnLegend = new AutoSizeButton(Messages.get("OraRoleDialog.btnLegend", "Legend"));
        btnLegend.addActionListener(new OraRoleDialogOpenLegendListener(this));

        JPanel dialogButtonsPanel = new JPanel(new BorderLayout());
        // The Object Permissions button is added only outside mode 1. In mode 1 this panel stays
        // empty.
        if (mode != MODE_CREATE) {
            JPanel btnRight = new JPanel(new FlowLayout(FlowLayout.RIGHT));
            JPanel btnLeft = new JPanel(new FlowLayout(FlowLayout.LEFT));
            btnRight.add(btnObjPerms);
            dialogButtonsPanel.add(btnLeft,BorderLayout.WEST);
            dialogButtonsPanel.add(btnRight,BorderLayout.EAST);
        }

        // The rows stack top to bottom: name, authentication, then the button row.
        JComponent[] generalRows = { namePanel, authContainer, dialogButtonsPanel };
        ComponentGroup generalTabPanel = new ComponentGroup(generalRows);
        tabPanels[0].add(generalTabPanel);
        tabPanels[0].setBorder(new EmptyBorder(10, 10, 10, 10));
    }

    public void createRoleMembershipTab() {
        tabPanels[1] = new JPanel(new BorderLayout());
        tabIcons[1] = EditorResources.getIcon("TAB_ROLEMEMBERSHIP");

        // Created with no rows; loadRoleGrants fills it later through setRoles.
        roleMembershipModel = new ServerRoleTableModel(null);
        // The panel is built with the model's own column model, so the column fetched below
        // belongs to that model.
        roleMembershipPanel = DataTablePanel.create(roleMembershipModel, true, roleMembershipModel.getColumnModel());
        roleMembershipTable = roleMembershipPanel.getMainTable();
        roleMembershipTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        roleMembershipToolbar = roleMembershipPanel.getModelBundle();

        // The two arrays are index-aligned: entry i of activeIcons pairs with entry i of
        // selectedIcons, and the buttons below are built with 3 states to match.
        ImageIcon[] activeIcons = new ImageIcon[] { EditorResources.getIcon("DIALOG_REVOKE"), EditorResources.getIcon("DIALOG_GRANT"), EditorResources.getIcon("DIALOG_GRANTGRANT") };
        ImageIcon[] selectedIcons = new ImageIcon[] { EditorResources.getIcon("DIALOG_REVOKE_MOD"), EditorResources.getIcon("DIALOG_GRANT_MOD"), EditorResources.getIcon("DIALOG_GRANTGRANT_MOD") };

        // Column 1 gets a toggle button with one state per icon pair. The editor and the renderer
        // get separate button instances, because Swing reuses the renderer's component to paint
        // every cell and it must not be the one being edited.
        IconToggleButton memberButton1 = new IconToggleButton(3, 0, activeIcons, selectedIcons);
        TableColumn memberColumn = roleMembershipTable.getColumnModel().getColumn(1);
        memberColumn.setCellEditor(new CellEditorHandler(roleMembershipTable, memberButton1));

        IconToggleButton memberButton2 = new IconToggleButton(3, 0, activeIcons, selectedIcons);
        memberColumn.setCellRenderer(new ColoredTableCellRenderer(memberButton2));

        roleMembershipPanel.getViewport().setBackground(Color.white);

        JPanel membershipPanel = new JPanel(new BorderLayout());
        JPanel countPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        countPanel.add(roleMembershipToolbar.createCountPanel());
        membershipPanel.add(countPanel, BorderLayout.NORTH);
        membershipPanel.add(roleMembershipPanel, BorderLayout.CENTER);

        tabPanels[1].add(membershipPanel, BorderLayout.CENTER);
        tabPanels[1].setBorder(new EmptyBorder(10, 10, 10, 10));
    }

    public void createSecurityTab() {
        tabPanels[2] = new JPanel(new BorderLayout());
        tabIcons[2] = EditorResources.getIcon("TAB_SECURITY");

        // Created empty; loadRoleGrants fills it later through loadRows.
        securityModel = new SystemPrivilegeTableModel(null, null);
        securityPanel = DataTablePanel.create(securityModel, true, securityModel.getColumnModel());
        securityTable = securityPanel.getMainTable();
        securityTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        securityToolbar = securityPanel.getModelBundle();

        ImageIcon[] activeIcons = new ImageIcon[] { EditorResources.getIcon("DIALOG_REVOKE"), EditorResources.getIcon("DIALOG_GRANT"), EditorResources.getIcon("DIALOG_GRANTGRANT") };
        ImageIcon[] selectedIcons = new ImageIcon[] { EditorResources.getIcon("DIALOG_REVOKE_MOD"), EditorResources.getIcon("DIALOG_GRANT_MOD"), EditorResources.getIcon("DIALOG_GRANTGRANT_MOD") };

        // Only column 1 gets the toggle editor and renderer.
        for (int col = 1; col < 2; col++) {
            IconToggleButton privButton1 = new IconToggleButton(3, 0, activeIcons, selectedIcons);
            TableColumn privColumn = securityTable.getColumnModel().getColumn(col);
            privColumn.setCellEditor(new CellEditorHandler(securityTable, privButton1));

            IconToggleButton privButton2 = new IconToggleButton(3, 0, activeIcons, selectedIcons);
            privColumn.setCellRenderer(new ColoredTableCellRenderer(privButton2));
        }

        securityPanel.getViewport().setBackground(Color.white);

        JPanel securityTabPanel = new JPanel(new BorderLayout());
        JPanel countPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        countPanel.add(securityToolbar.createCountPanel());
        securityTabPanel.add(countPanel, BorderLayout.NORTH);
        securityTabPanel.add(securityPanel, BorderLayout.CENTER);

        tabPanels[2].add(securityTabPanel, BorderLayout.CENTER);
        tabPanels[2].setBorder(new EmptyBorder(10, 10, 10, 10));
    }

    @Override
    public void prepareChanges() {
        // Ends any cell edit in progress so its value reaches the model before getChangeScript
        // reads the changes; without this the last toggled cell could be left out. The null checks
        // cover a call before the tabs exist.
        if (securityTable != null) {
            TableCellEditor editor = securityTable.getCellEditor();
            if (editor != null) editor.stopCellEditing();
        }
        if (roleMembershipTable != null) {
            TableCellEditor editor = roleMembershipTable.getCellEditor();
            if (editor != null) editor.stopCellEditing();
        }
    }

    /**
     * Builds one membership row per principal and one privilege row per privilege type. Each row
     * is joined with the role's existing grant by name or object type, or null when there is none.
     * With no original role name, every row starts with a null grant. If a key appears twice, the
     * later grant wins.
     */
    private void loadRoleGrants() {
        ArrayList<LoginEntry> roleGrants = new ArrayList<LoginEntry>();
        HashMap<String, FormField> lookupTable = new HashMap<String, FormField>();
        if (originalRoleName != null) {
            // Keyed by grant.text, which is matched below against each principal's _name.
            ArrayList<FormField> grants = RoleMemberQuery.listRoleMembers(
                    schemaObject, _conn, _database, originalRoleName);
            for (int i = 0; i < grants.size(); i++) {
                FormField grant = grants.get(i);
                lookupTable.put(grant.text, grant);
            }
        }
        ArrayList<ServerRole> logins = DbPrincipalQuery.listAllPrincipals(schemaObject, _conn);
        // For principals A and B with an existing grant for B only, the rows are A with a null
        // grant and B with that grant.
        for (ServerRole serverLogin : logins) {
            FormField grant = lookupTable.get(serverLogin._name);
            roleGrants.add(new LoginEntry(originalRoleName, serverLogin._name, grant));
        }
        roleMembershipModel.setRoles(roleGrants);

        ArrayList<PrivilegeGrant> privilegeEntries = new ArrayList<PrivilegeGrant>();
        HashMap<String, DbObjectRef2> privilegeLookup = new HashMap<String, DbObjectRef2>();
        if (originalRoleName != null) {
            ArrayList<DbObjectRef2> grants = PrivilegeQuery.listPrivileges(
                    schemaObject, _conn, "", schemaObject.getCurrentDatabaseName(_conn), originalRoleName);
            for (int i = 0; i < grants.size(); i++) {
                DbObjectRef2 grant = grants.get(i);
                // Keyed by objectType, which is matched below against each privilege type's
                // objectType.
                privilegeLookup.put(grant.objectType, grant);
            }
        }
        ArrayList<DbObjectRef2> permissionTypes = PrivilegeQuery.listAllPrivileges(schemaObject, schemaObject.getCurrentDatabaseName(_conn));
        for (DbObjectRef2 permType : permissionTypes) {
            DbObjectRef2 grant = privilegeLookup.get(permType.objectType);
            privilegeEntries.add(new PrivilegeGrant(originalRoleName, permType.objectType, grant));
        }
        securityModel.loadRows(privilegeEntries);
    }

    private void disableEditing() {
        // Locks both grids and the four general fields; it is called only from the constructor, in
        // mode 3.
        roleMembershipModel.setReorderable(false);
        securityModel.setReorderable(false);
        setReadOnly(new JComponent[] {nameField, authTypeCombo, passwordField, confirmPasswordField});
    }

    /**
     * A null role leaves the defaults in place. An auth code other than the four known ones, or
     * null, leaves the combo unchanged.
     */
    private void populateFields(ServerRole role) {
        if (role == null) return;

        nameField.setText(role._name);
        // The password fills both fields, so an unchanged form passes the confirmation check.
        passwordField.setText(role._password);
        confirmPasswordField.setText(role._password);

        // A null code selects the None label, the same as the code NONE.
        if (role.authType == null) {
            authTypeCombo.selectText(NONE);
        } else if (role.authType.equals("NONE")) {
            authTypeCombo.selectText(NONE);
        } else if (role.authType.equals("PASSWORD")) {
            authTypeCombo.selectText(PASSWORD);
        } else if (role.authType.equals("GLOBAL")) {
            authTypeCombo.selectText(GLOBAL_LABEL);
        } else if (role.authType.equals("EXTERNAL")) {
            authTypeCombo.selectText(EXTERNAL_LABEL);
        }
    }

    /**
     * This is the reverse of populateFields, and the two label-to-code mappings must stay in step.
     * A null selection is stored as NONE.
     */
    private void copyFieldsFrom(ServerRole role) {
        if (role == null) return;
        
        role._name = nameField.getText();
        // Only the first password field is copied; the confirmation is compared later in
        // getChangeScript.
        role._password = new String(passwordField.getPassword());

        // A selected label that is not one of the four leaves role.authType as it was.
        String authText = (String) authTypeCombo.getSelectedItem();

        if (authText == null) {
            role.authType = "NONE";
        } else if (authText.equals(GLOBAL_LABEL)) {
            role.authType = "GLOBAL";
        } else if (authText.equals(EXTERNAL_LABEL)) {
            role.authType = "EXTERNAL";
        } else if (authText.equals(NONE)) {
            role.authType = "NONE";
        } else if (authText.equals(PASSWORD)) {
            role.authType = "PASSWORD";
        }
    }

    @Override
    public ScriptInfo getChangeScript() {
        // A fresh role receives the form values, so the original role stays as loaded for the
        // ALTER comparison.
        ServerRole currentRole = new ServerRole("");

        copyFieldsFrom(currentRole);

        // Index 0 holds the original entries and index 1 the current entries. Mode 2 pairs them by
        // position, so both lists must have the same length and order.
        ArrayList[] membershipChanges = roleMembershipModel.partitionChanges();
        // The two models expose differently named methods, but both return the pair of lists
        // described above.
        ArrayList[] privilegeChanges = securityModel.partitionMatches();

        ScriptInfo result = new ScriptInfo();

        boolean hasChanges = false;
        // Only index 0 is tested for entries; a null or empty pair leaves hasChanges false here.
        if (membershipChanges != null && membershipChanges[0] != null && membershipChanges[0].size() > 0) hasChanges = true;
        if (privilegeChanges != null && privilegeChanges[0] != null && privilegeChanges[0].size() > 0) hasChanges = true;

        // Checks run in order: empty name, bracketed name, then password, and the first failure
        // returns at once.
        if (currentRole._name.length() == 0) {
            // sequence 2 marks a failed check. objectName gets the plain message, ownerName the
            // same message as an SQL comment, and component the field it concerns.
            result.sequence = 2;
            result.objectName = Messages.get("OraRoleDialog.msgSpecifyRoleName", "You must specify a role name.");
            result.ownerName = Messages.get("OraRoleDialog.msgRequiredRoleName", "/* Required: Role name */");
            result.index = 0;
            result.component = nameField;
            return result;
        }

        if (InputValidator.containsAngleBrackets(currentRole._name)) {
            result.sequence = 2;
            result.objectName = Messages.get("OraRoleDialog.msgRoleNameChars", "Role name has invalid characters.");
            result.ownerName = Messages.get("OraRoleDialog.msgInvalidRoleName", "/* Invalid: Role name has invalid characters */");
            result.index = 0;
            result.component = nameField;
            return result;
        }

        // Password and confirmation are checked only for PASSWORD authentication.
        if (currentRole.authType.equals("PASSWORD")) {
            // getPassword returns a char array, so each is wrapped in a String for the length and
            // equals tests.
            String password1 = new String(passwordField.getPassword());
            String password2 = new String(confirmPasswordField.getPassword());

            // An empty password fails before the match test, so two empty fields give the Required
            // message, not the mismatch one.
            if (password1.length() == 0) {
                result.sequence = 2;
                result.objectName = Messages.get("OraRoleDialog.msgDialogPasswRequired", "Password is required.");
                result.ownerName = Messages.get("OraRoleDialog.msgSQLPasswRequired", "/* Required: Password is required */");
                result.index = 0;
                result.component = passwordField;
                return result;
            }

            // Compared with equals, so case and trailing spaces count as differences.
            if (!password1.equals(password2)) {
                result.sequence = 2;
                result.objectName = Messages.get("OraRoleDialog.msgPasswNotEqual", "Password does not equal the password confirmation.");
                result.ownerName = Messages.get("OraRoleDialog.msgInvalidPasswConfirm", "/* Invalid password confirmation: Confirm password */");
                result.index = 0;
                result.component = passwordField;
                return result;
            }
        }

        String script = "";

        if (mode == MODE_CREATE) {
            // The CREATE statement comes first; grant statements are appended after it.
            script = SecuritySqlBuilder.buildCreateSql(schemaObject, currentRole, batchSeparator, ownerName, tableName, true);
            // Membership rows were built with the original role name, which is null for a new
            // role, so each grant is relabelled with the entered name.
            if (membershipChanges != null && membershipChanges[0] != null && membershipChanges[0].size() > 0) {
                // Only index 1, the current entries, is used when creating, since a new role has
                // no earlier grant to compare with.
                for (int i = 0; i < membershipChanges[1].size(); i++) {
                    LoginEntry entry = (LoginEntry) membershipChanges[1].get(i);
                    FormField grant = entry.toRecord();
                    grant.label = currentRole._name;
                    // Statements are joined with the batch separator on its own line, and only
                    // between non-empty pieces. For example, "A" and "B" become "A\n<sep>\nB".
                    if (script.length() > 0) script += "\n" + batchSeparator + "\n";
                    script += RoleMembershipSql.grantSql(schemaObject, grant, scriptOption, batchSeparator, ownerName, tableName, true);
                }
            }
            if (privilegeChanges != null && privilegeChanges[0] != null && privilegeChanges[0].size() > 0) {
                for (int i = 0; i < privilegeChanges[1].size(); i++) {
                    PrivilegeGrant entry = (PrivilegeGrant) privilegeChanges[1].get(i);
                    DbObjectRef2 perm = entry.toDetails();
                    // Same reason as the relabelling above: privilege rows carry the original role
                    // name, which a new role lacks.
                    perm._name = currentRole._name;
                    if (script.length() > 0) script += "\n" + batchSeparator + "\n";
                    script += RoleGrantSqlWriter.grantSql(schemaObject, null, perm, scriptOption, batchSeparator, ownerName, tableName, true);
                }
            }
        } else if (mode == MODE_ALTER) {
            script = SecuritySqlBuilder.buildAlterSql(schemaObject, originalRole, currentRole, batchSeparator, ownerName, tableName, true);
            if (membershipChanges != null && membershipChanges[0] != null && membershipChanges[0].size() > 0) {
                for (int i = 0; i < membershipChanges[1].size(); i++) {
                    LoginEntry origEntry = (LoginEntry) membershipChanges[0].get(i);
                    LoginEntry currEntry = (LoginEntry) membershipChanges[1].get(i);
                    FormField origGrant = origEntry.toRecord();
                    FormField currGrant = currEntry.toRecord();
                    String changeScript = RoleMembershipSql.changeRoleSql(schemaObject, origGrant, currGrant, scriptOption, batchSeparator, ownerName, tableName, true);
                    // A pair with no effective difference can yield null or empty SQL. Such a pair
                    // is skipped so that no stray separator is added.
                    if (changeScript != null && changeScript.length() > 0) {
                        if (script.length() > 0) script += "\n" + batchSeparator + "\n";
                        script += changeScript;
                    }
                }
            }
            if (privilegeChanges != null && privilegeChanges[0] != null && privilegeChanges[0].size() > 0) {
                for (int i = 0; i < privilegeChanges[1].size(); i++) {
                    PrivilegeGrant origEntry = (PrivilegeGrant) privilegeChanges[0].get(i);
                    PrivilegeGrant currEntry = (PrivilegeGrant) privilegeChanges[1].get(i);
                    DbObjectRef2 origPerm = origEntry.toDetails();
                    DbObjectRef2 currPerm = currEntry.toDetails();
                    String changeScript = RoleGrantSqlWriter.grantTransitionSql(schemaObject, null, origPerm, currPerm, scriptOption, batchSeparator, ownerName, tableName, true);
                    if (changeScript != null && changeScript.length() > 0) {
                        if (script.length() > 0) script += "\n" + batchSeparator + "\n";
                        script += changeScript;
                    }
                }
            }
        }

        // A non-empty CREATE or ALTER statement counts as a change even when neither grid changed.
        if (script.length() > 0) hasChanges = true;

        // In mode 3 neither branch runs and script stays empty, so only grid changes can make
        // hasChanges true.
        if (!hasChanges) {
            result.sequence = 0;
            result.objectName = Messages.get("OraRoleDialog.msgDialogNoChanges", "No changes have been made.");
            result.ownerName = Messages.get("OraRoleDialog.msgSQLNoChanges", "/* No changes have been made */");
            // Unlike the failed checks, no field is named here: index is -1 and component is null.
            result.index = -1;
            result.component = null;
        } else {
            // sequence 1 carries the joined script in ownerName.
            result.sequence = 1;
            result.ownerName = script;
        }

        return result;
    }

    @Override
    public int getTabCount() { return titles.length; }
    @Override
    public String getTabTitle(int tabIndex) { return titles[tabIndex]; }
    @Override
    public JPanel getTabPanel(int tabIndex) { return tabPanels[tabIndex]; }
    @Override
    public Icon getTabIcon(int tabIndex) { return tabIcons[tabIndex]; }

    /**
     * Reads the live field, so it returns any unsaved typing and, in mode 1, the placeholder until
     * the user replaces it.
     */
    public String getRoleName() { return nameField.getText(); }
}
