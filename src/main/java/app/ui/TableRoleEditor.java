/*
 * The constructor runs a fixed sequence. initComponents builds the single General tab, loadMembers
 * fills the member table, populateFields copies the given RoleItem into the form, and the mode
 * then sets a placeholder name or locks fields. getChangeScript works the other way: applyFields
 * copies the form into a fresh RoleItem, and the name is validated. For create or alter mode,
 * statements are joined with the batch separator into a ScriptInfo whose sequence is 2 for an
 * input error, 1 for a script and 0 for no changes. In RoleItem, selected marks an application
 * role and comment holds its password.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

/**
 * This dialog is used to create and edit roles/application roles in SQL Server.
 */
public class TableRoleEditor extends CommonSchemaDialog {

    /**
     * Placeholder written into the name field in create mode, replacing any name populateFields
     * set.
     */
    private static final String NEW = Messages.get("SQLServerRoleDialog.newRoleName", "<NEW_ROLE_NAME>");

    /**
     * One entry per tab. Its length sizes panels and tabIcons and is the tab count, so index 0 is
     * the only valid tab.
     */
    private static final String[] titles =
        {
            Messages.get("SQLServerRoleDialog.tabGeneral", "General")
        };

    private JPanel[] panels = null;
    private Icon[] tabIcons = null;
    /**
     * The leading <HTML> makes the JLabel render the notice as HTML text.
     */
    private String roleNotice = "<HTML>" + Messages.get("SQLServerRoleDialog.msgRoleSupport", "SQL Server supports two types of database roles: " +
    "standard roles, which contain members, and application roles, which require a password.");

    private JTextField nameField;

    JPasswordField passwordField;

    UserMemberTableModel objectModel;

    private DataTablePanel permissionsPanel2;
    private JTable permissionsTable;
    private FilterableTableField permissionsToolbar;

    JRadioButton standardRoleButton;
    JRadioButton applicationRoleButton;

    /**
     * May be null. Then originalName stays null, no current members are loaded, and populateFields
     * leaves the form at its defaults.
     */
    RoleItem role = null;

    private RoleItem pendingRole = null;

    /**
     * Name the role had when the dialog opened. loadMembers uses it to fetch the role's current
     * members, and every member row carries it.
     */
    protected String originalName = null;

    /**
     * Set to 1 by the constructor and passed unchanged to every PermissionScriptBuilder call.
     */
    protected int roleKind;

    /**
     * Database the role belongs to. It is passed to the principal and user queries and is also
     * returned by getExtraSql.
     */
    String _database;

    public TableRoleEditor(Frame parent, ConnectionProfile profile,
        Connection connection, String database, RoleItem GroupInfo, int mode) {
        super(parent, Messages.get("SQLServerRoleDialog.titleRole", "Role"), 525, 600, profile, connection, mode);
        role = GroupInfo;
        _database = database;
        if (role != null) {
            originalName = role.name;
        }
        roleKind = 1;
        // Must run before loadMembers and populateFields, which use objectModel, nameField and the
        // radio buttons it creates.
        initComponents();
        loadMembers();
        populateFields(role);
        if (this.mode == MODE_CREATE) { // new role
            nameField.setText(NEW);
        }
        else if (this.mode == MODE_PROPERTIES) { // read-only
            setReadOnly();
        }
        else if (this.mode == MODE_ALTER) { // modify existing role
            // In alter mode only the member table stays editable; the name, the role type and the
            // password are frozen.
            nameField.setEditable(false);
            applicationRoleButton.setEnabled(false);
            standardRoleButton.setEnabled(false);
            passwordField.setEnabled(false);
        }
    }

    @Override
    public String getExtraSql() {
        return _database;
    }

    @Override
    public void initComponents() {
        // The arrays must exist before buildGeneralTab fills panels[0]. super.initComponents runs
        // only after that, so getTabPanel(0) already returns the finished panel.
        panels = new JPanel[titles.length];
        tabIcons = new Icon[titles.length];
        panels[0] = new JPanel();
        panels[0].setBorder(new EmptyBorder(10, 10, 10, 10));
        tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");
        buildGeneralTab();
        super.initComponents();
        addWindowCloseHandler(nameField);
    }

    public void buildGeneralTab() {

        JLabel nameLabel = new JLabel(Messages.get("SQLServerRoleDialog.lblName", "Name:"));
        nameField = new JTextField();
        FormPanel nameFormPanel = new FormPanel(new JComponent[]
            {
                nameLabel
            }, new JComponent[]
            {
                nameField
            }, new Dimension(50, 20), new Dimension(150, 20));
        nameFormPanel.setBorder(new CompoundBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED),
            Messages.get("SQLServerRoleDialog.BorderTitle-Role", " Role ")), new EmptyBorder(10, 10, 10, 10)));
        JPanel separatorPanel = new JPanel(new BorderLayout());
        separatorPanel.add(new JSeparator(), BorderLayout.CENTER);
        separatorPanel.setBorder(new EmptyBorder(10, 0, 10, 0));
        JPanel northPanel = new JPanel(new BorderLayout());
        northPanel.add(nameFormPanel, BorderLayout.NORTH);
        northPanel.add(separatorPanel, BorderLayout.CENTER);
        northPanel.add(new JLabel(roleNotice), BorderLayout.SOUTH);
        northPanel.setBorder(new EmptyBorder(0, 0, 10, 0));
        JButton permsButton = new AutoSizeButton(Messages.get("SQLServerRoleDialog.btnObjectPerms", "Object Permissions"));
        permsButton.addActionListener(new TableRoleEditorShowObjectBrowserListener(this));
        JButton legendButton = new AutoSizeButton(Messages.get("SQLServerRoleDialog.btnLegend", "Legend"));
        legendButton.addActionListener(new TableRoleEditorOpenLegendListener(this));
        JPanel buttonPanel = new JPanel(new BorderLayout());
        // Object permissions are offered only outside create mode, so a new role gets an empty
        // buttonPanel.
        if (mode != MODE_CREATE) {
            JPanel eastPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
            JPanel westPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
            eastPanel.add(permsButton);
            buttonPanel.add(westPanel, BorderLayout.WEST);
            buttonPanel.add(eastPanel, BorderLayout.EAST);
        }
        // The model starts without rows; loadMembers fills it once the constructor's
        // initComponents call has returned.
        objectModel = new UserMemberTableModel(null);
        permissionsPanel2 = DataTablePanel.create(objectModel, true, objectModel.getColumnModel());
        permissionsTable = permissionsPanel2.getMainTable();
        permissionsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        permissionsToolbar = permissionsPanel2.getModelBundle();

        // Both arrays hold the revoke icon first and the grant icon second; the second array is
        // passed as the selected icons.
        ImageIcon[] defaultIcons =
            {
                EditorResources.getIcon("DIALOG_REVOKE"), EditorResources.getIcon("DIALOG_GRANT")
            };
        ImageIcon[] selectedIcons =
            {
                EditorResources.getIcon("DIALOG_REVOKE_MOD"), EditorResources.getIcon("DIALOG_GRANT_MOD")
            };
        // The editor and the renderer of column 1 each get their own IconToggleButton, because a
        // Swing cell editor component must not also be the one stamped out for painting other
        // cells.
        IconToggleButton toggle = new IconToggleButton(2, 0,
            defaultIcons, selectedIcons);
        TableColumn statusColumn = permissionsTable.getColumnModel().getColumn(1);
        statusColumn.setCellEditor(new CellEditorHandler(permissionsTable, toggle));
        toggle = new IconToggleButton(2, 0, defaultIcons,
            selectedIcons);
        statusColumn.setCellRenderer(new PermissionCellRenderer(toggle));

        permissionsPanel2.setBorder(new CompoundBorder(new EmptyBorder(5, 20, 5, 0), permissionsPanel2.getBorder()));
        permissionsPanel2.setMinimumSize(new Dimension(100, 140));

        JPanel summaryPanel = new JPanel(new BorderLayout());
        JPanel countPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        countPanel.add(permissionsToolbar.createCountPanel());
        summaryPanel.add(countPanel, BorderLayout.NORTH);
        summaryPanel.add(permissionsPanel2, BorderLayout.CENTER);
        summaryPanel.setBorder(new CompoundBorder(new EmptyBorder(5, 0, 5, 0), permissionsPanel2.getBorder()));
        JLabel passwordLabel = new JLabel(Messages.get("SQLServerRoleDialog.lblPassword", "Password:"));
        // passwordField is created inline here, so it exists only after buildGeneralTab has run.
        FormPanel passwordPanel = new FormPanel(new JComponent[]
            {
                passwordLabel
            }, new JComponent[]
            {
                passwordField = new JPasswordField()
            }, new Dimension(60, 20), new Dimension(150, 20));
        passwordPanel.setBorder(new EmptyBorder(0, 20, 0, 0));

        standardRoleButton = new JRadioButton(Messages.get("SQLServerRoleDialog.radioStandardRole", "Standard role"), true);
        applicationRoleButton = new JRadioButton(Messages.get("SQLServerRoleDialog.radioApplicationRole", "Application role"), false);
        ButtonGroup group = new ButtonGroup();
        group.add(standardRoleButton);
        group.add(applicationRoleButton);
        // One listener on both radio buttons, given the password label, reacts to role-type
        // changes. The field and label start disabled to match the preselected standard role.
        EnableStateListener actionListener = new EnableStateListener(this, passwordLabel);
        standardRoleButton.addItemListener(actionListener);
        applicationRoleButton.addItemListener(actionListener);
        passwordField.setEnabled(false);
        passwordLabel.setEnabled(false);
        // Standard role is grouped with the member table and application role with the password
        // panel. This matches getChangeScript, which reads member changes only for a standard
        // role, and applyFields, which keeps a password only for an application role.
        ComponentGroup membershipPanel = new ComponentGroup(new JComponent[]
            {
                standardRoleButton,
                summaryPanel, applicationRoleButton, passwordPanel});
        JPanel rolePanel = new JPanel(new BorderLayout());
        rolePanel.setBorder(new CompoundBorder(
            new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED),
                Messages.get("SQLServerRoleDialog.BorderTitle-DatabaseRoleType", " Database Role Type ")),
            new EmptyBorder(10, 10, 10, 10)));
        rolePanel.add(membershipPanel);
        panels[0].setLayout(new BorderLayout());
        panels[0].add(northPanel, BorderLayout.NORTH);
        panels[0].add(rolePanel, BorderLayout.CENTER);
        panels[0].add(buttonPanel, BorderLayout.SOUTH);
    }

    @Override
    public void prepareChanges() {
        // Commits any cell edit still in progress into objectModel, so that later reads of the
        // rows include it.
        if (permissionsTable != null) {
            TableCellEditor editor = permissionsTable.getCellEditor();
            if (editor != null) {
                editor.stopCellEditing();
            }
        }
    }

    /**
     * Makes one row per database user, each carrying that user's PriorityLabel under the current
     * role, or null if the user has none.
     */
    private void loadMembers() {
        ArrayList data = new ArrayList();
        HashMap map = new HashMap();
        // For a new role originalName is null, so the map stays empty and every user row gets a
        // null entry.
        if (originalName != null) {
            ArrayList list = PrincipalQuery2.loadPrincipals(schemaObject, _conn, _database, originalName);
            for (int i = 0; i < list.size(); i++) {
                PriorityLabel entry = (PriorityLabel)list.get(i);
                // Keyed by entry.key and later looked up by user name; a later entry with the same
                // key replaces an earlier one.
                map.put(entry.key, entry);
            }
        }
        ArrayList users = DbUserLister.listUsers(schemaObject, _conn, _database, "");
        for (UserObject user : (ArrayList<UserObject>)users) {
            PriorityLabel entry = (PriorityLabel)map.get(user.name);
            data.add(new LoginTableEntry(user.name, originalName, entry));
        }
        objectModel.setRows(data);
    }

    /**
     * Puts the dialog in read-only mode: the member table is locked and the name field, the password field
     * and the role type radio buttons are disabled.
     */
    private void setReadOnly() {
        objectModel.setReorderable(false);
        setReadOnly(new JComponent[]
            {
                nameField, passwordField, standardRoleButton, applicationRoleButton
            });
    }

    /**
     * Copies the name and the role type into the form: selected true picks the application role.
     * The password field is not filled.
     */
    private void populateFields(RoleItem info) {
        if (info == null) {
            return;
        }
        nameField.setText(info.name);
        if (info.selected) {
            applicationRoleButton.setSelected(true);
        }
        else {
            standardRoleButton.setSelected(true);
        }
    }

    /**
     * Inverse of populateFields. For an application role the typed password is stored in comment;
     * for a standard role comment becomes null.
     */
    private void applyFields(RoleItem info) {
        if (info == null) {
            return;
        }
        info.name = nameField.getText();
        if (standardRoleButton.isSelected()) {
            info.selected = false;
            info.comment = null; // No password.
        }
        else {
            info.selected = true;
            info.comment = new String(passwordField.getPassword());
        }
    }

    @Override
    public ScriptInfo getChangeScript() {
        boolean nonEmpty = false;
        // A fresh RoleItem is filled from the form, so the role passed to the constructor is never
        // modified here.
        RoleItem info = new RoleItem("", "", "");
        applyFields(info);
        ArrayList[] changes = null;
        // Member changes are read only for a standard role; for an application role changes stays
        // null.
        if (!info.selected) {
            // changes[0] and changes[1] are used as paired lists. The alter loop reads both with
            // the same index, so they are expected to be the same length.
            changes = objectModel.splitSelectedRows();
        }
        ScriptInfo status = new ScriptInfo();
        // nonEmpty becomes true as soon as changes[0] has entries, even if no statement is
        // generated later.
        if (changes != null && changes[0] != null && changes[0].size() > 0) {
            nonEmpty = true;
        }
        // The name checks come first and return at once with sequence 2, the user message in
        // objectName, a placeholder comment in ownerName, tab 0 and the field to focus.
        if (info.name.length() == 0) {
            status.sequence = 2;
            status.objectName = Messages.get("SQLServerRoleDialog.msgSpecifyRoleName", "You must specify a role name.");
            status.ownerName = Messages.get("SQLServerRoleDialog.msgRequiredRoleName", "/* Required: Role name */");
            status.index = 0;
            status.component = nameField;
            return status;
        }
        else if (InputValidator.containsAngleBrackets(info.name)) {
            status.sequence = 2;
            status.objectName = Messages.get("SQLServerRoleDialog.msgRoleNameChars", "Role name has invalid characters.");
            status.ownerName = Messages.get("SQLServerRoleDialog.msgInvalidRoleName", "/* Invalid: Role name has invalid characters */");
            status.index = 0;
            status.component = nameField;
            return status;
        }
        String roleSql = "";
        // For a new role the create statement comes first, followed by one grant per entry of
        // changes[1]. With separator S and two members the text is create + "\nS\n" + grant1 +
        // "\nS\n" + grant2.
        if (mode == MODE_CREATE) {
            roleSql = RoleSqlBuilder.buildCreateRoleScript(schemaObject, info, "\n\t", ownerName, tableName, true);
            if (changes != null && changes[0] != null && changes[0].size() > 0) {
                for (int i = 0; i < changes[1].size(); i++) {
                    LoginTableEntry roleEntry = (LoginTableEntry)changes[1].get(i);
                    PriorityLabel newLogin = roleEntry.toLoginRecord();
                    // The grant names the role as typed in the dialog, since a new role has no
                    // original name.
                    newLogin.label = info.name;
                    // Keeps a separator from leading the script when the create statement is
                    // empty.
                    if (roleSql.length() > 0) {
                        roleSql += "\n" + batchSeparator + "\n";
                    }
                    roleSql += PermissionScriptBuilder.grantStatement(schemaObject, newLogin, roleKind, batchSeparator,
                        ownerName, tableName, true);
                }
            }
        }
        else if (mode == MODE_ALTER) {
            roleSql = "";
            // In alter mode only member changes produce SQL. A pair whose changeScript is null or
            // empty adds neither text nor a separator.
            if (changes != null && changes[0] != null && changes[0].size() > 0) {
                for (int i = 0; i < changes[1].size(); i++) {
                    LoginTableEntry roleEntry = (LoginTableEntry)changes[0].get(i);
                    PriorityLabel oldLogin = roleEntry.toLoginRecord();
                    roleEntry = (LoginTableEntry)changes[1].get(i);
                    PriorityLabel newLogin = roleEntry.toLoginRecord();
                    String sql = PermissionScriptBuilder.changeScript(schemaObject, oldLogin, newLogin, roleKind, batchSeparator,
                        ownerName, tableName, true);
                    if ((sql != null) && (sql.length() > 0)) {
                        if (roleSql.length() > 0) {
                            roleSql += "\n" + batchSeparator + "\n";
                        }
                        roleSql += sql;
                    }
                }
            }
        }
        // A nonempty script marks the dialog as changed. Otherwise the result has sequence 0, the
        // no-changes messages, index -1 and no component to focus.
        if (roleSql.length() > 0) {
            nonEmpty = true;
        }
        if (nonEmpty) {
            status.sequence = 1;
            status.ownerName = roleSql;
        }
        else {
            status.sequence = 0;
            status.objectName = Messages.get("SQLServerRoleDialog.msgDialogNoChanges", "No changes have been made.");
            status.ownerName = Messages.get("SQLServerRoleDialog.msgSQLNoChanges", "/* No changes have been made */");
            status.index = -1;
            status.component = null;
        }
        return status;
    }

    /*
     * Methods for handling the tabbed pane.
     */
    @Override
    public int getTabCount() {
        // The tab methods index arrays of length 1, so any index other than 0 throws
        // ArrayIndexOutOfBoundsException.
        return titles.length;
    }

    @Override
    public String getTabTitle(int index) {
        return titles[index];
    }

    @Override
    public JPanel getTabPanel(int index) {
        return panels[index];
    }

    @Override
    public Icon getTabIcon(int index) {
        return tabIcons[index];
    }

    public String getRoleName() {
        // Returns the field's current text, which may still be the create-mode placeholder or an
        // unsaved edit.
        return nameField.getText();
    }
}
