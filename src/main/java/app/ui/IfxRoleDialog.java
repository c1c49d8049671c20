/*
 * Builds a single-tab dialog that creates, edits or shows a database role and turns the edits into
 * a SQL script. The constructor calls initComponents to lay out the name field and a user-members
 * table whose rights column cycles through three icon states. It then copies the given role into
 * the form and loads one table row per listed user, matched against the role's existing
 * privileges. getChangeScript expects prepareChanges to have committed any open cell edit. It
 * validates the name, then joins a create or no-op role script with grant or change statements for
 * each altered row, using the batch separator. The tab accessors report the one title, panel and
 * icon built here.
 */
package app.ui;

import java.awt.BorderLayout;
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
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Role dialog with one General tab holding the name field and a user-members permission table.
 * Mode 1 creates a role from a placeholder name, mode 2 edits it with the name locked, and mode 3
 * shows it read-only.
 */
public class IfxRoleDialog extends CommonSchemaDialog {

    /**
     * Placeholder written into the name field in create mode. Its default text has angle brackets,
     * so leaving it unchanged fails the containsAngleBrackets check in getChangeScript.
     */
    private static final String NEW = Messages.get("IfxRoleDialog.newRoleName", "<NEW_ROLE_NAME>");
    /**
     * One entry per tab. Its length sizes tabPanels and tabIcons and is the tab count.
     */
    private static final String[] titles = new String[]{Messages.get("IfxRoleDialog.tabGeneral", "General")};
    /**
     * Filled by initComponents, with indexes matching titles. The arrays stay null until then.
     */
    private JPanel[] tabPanels = null;
    private Icon[] tabIcons = null;

    private JTextField nameField;

    /* permissions component */
    private UserMemberTableModel permissionModel;
    /**
     * Wraps mainTable. It is created over permissionModel in buildComponents.
     */
    private DataTablePanel permissionPanel;
    /**
     * The table inside permissionPanel. prepareChanges stops its cell editor before the script is
     * read.
     */
    private JTable mainTable;

    /**
     * The role given to the constructor, null when none was passed. It is the old state for the
     * alter script, and the object-permissions listener reads its name.
     */
    RoleItem originalRole = null;
    private RoleItem unusedRole = null;

    protected String roleName = null;
    /**
     * Passed as the object-type argument to every grant and change statement. The constructor
     * fixes it at 1.
     */
    protected int objectType;
    /**
     * Database name handed to both queries and the object browser, and returned by getExtraSql.
     */
    String _database;

    public IfxRoleDialog(Frame frame, ConnectionProfile profile, Connection conn, String db, RoleItem object, int mode) {
        // The base constructor receives the mode. buildComponents reads mode during initComponents
        // below, so it must already be set by then.
        super(frame, Messages.get("IfxRoleDialog.titleRole", "Role"), 525, 500, profile, conn, mode);
        originalRole = object;
        _database = db;

        // This must run first, because populateFields and loadData both use nameField and
        // permissionModel, which it creates.
        initComponents();

        // With a null role this returns at once, and the name stays empty until the create-mode
        // placeholder is written.
        populateFields(originalRole);

        // extract the roleName, if any
        if (originalRole != null) {
            // roleName is set only here, after populateFields, and loadData reads it. With no
            // original role, no existing privileges are loaded.
            roleName = originalRole.name;
        }

        objectType = 1;

        // Rows take the name field's text as it stands now, before the mode 1 placeholder is
        // written below.
        loadData();

        if (this.mode == MODE_CREATE) {
            // The rows loaded above already hold the earlier, empty text. Create-mode grants in
            // getChangeScript replace it with the entered name.
            nameField.setText(NEW);
        } else if (this.mode == MODE_PROPERTIES) {
            // set all fields to read-only
            makeReadOnly();
        } else if (this.mode == MODE_ALTER) {
            // The user cannot rename the role in alter mode, so the form copy keeps the loaded
            // name.
            nameField.setEditable(false);
        }
    }

    @Override
    public void initComponents() {
        // Both arrays get one slot per entry in titles.
        tabPanels = new JPanel[titles.length];
        tabIcons = new Icon[titles.length];

        tabPanels[0] = new JPanel();
        tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");

        // buildComponents creates nameField and fills tabPanels[0], so it runs after the arrays
        // are allocated and before the close handler is attached to nameField.
        buildComponents();
        super.initComponents();

        addWindowCloseHandler(nameField);
    }

    /**
     * Creates nameField, the permissions model and the table, and lays them out in tabPanels[0].
     * It reads mode and writes tabPanels[0], so both must exist before it runs.
     */
    public void buildComponents() {

        nameField = new JTextField();

        JComponent[][] generalComponents =
                {{new JLabel(Messages.get("IfxRoleDialog.lblName", "Name:"))},
                        {nameField}};

        // One size per row of generalComponents: first the label row, then the field row.
        Dimension[] componentSizes =
                {new Dimension(60, 20),
                        new Dimension(275, 20)};

        SizedGridPanel generalPanel = new SizedGridPanel(generalComponents, componentSizes);
        generalPanel.setBorder(new CompoundBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), Messages.get("IfxRoleDialog.borderRole", " Role ")), new EmptyBorder(10, 10, 10, 10)));

        JButton objectPerms = new AutoSizeButton(Messages.get("IfxRoleDialog.btnObjectPerms", "Object Permissions"));
        // The listener reads this dialog's originalRole, mode, connection and database only when
        // clicked.
        objectPerms.addActionListener(new IfxRoleDialogObjectPermsListener(this));
        JButton aboutButton = new AutoSizeButton(Messages.get("IfxRoleDialog.btnLegend", "Legend"));
        aboutButton.addActionListener(new ShowDialogListener(this));

        JPanel buttonPanel = new JPanel(new BorderLayout());

        // The Object Permissions button appears only outside create mode. The left panel stays
        // empty.
        if (mode != MODE_CREATE) {
            JPanel buttonPanelRight = new JPanel(new FlowLayout(FlowLayout.RIGHT));
            JPanel buttonPanelLeft = new JPanel(new FlowLayout(FlowLayout.LEFT));
            buttonPanelRight.add(objectPerms);
            buttonPanel.add(buttonPanelLeft, BorderLayout.WEST);
            buttonPanel.add(buttonPanelRight, BorderLayout.EAST);
        }


        JPanel permPanel = new JPanel(new BorderLayout());
        // Built with no rows, and loadData fills it later through setRows. Its column model
        // supplies the table's columns, and column 1 must exist for the rights editor below.
        permissionModel = new UserMemberTableModel(null);
        permissionPanel = DataTablePanel.create(permissionModel, true, permissionModel.getColumnModel());
        mainTable = permissionPanel.getMainTable();
        mainTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // Both arrays list revoke, grant and grant-with-grant in the same order, so a state's
        // plain and _MOD icons share an index.
        ImageIcon[] iconsToUse = new ImageIcon[]{
                EditorResources.getIcon("DIALOG_REVOKE"),
                EditorResources.getIcon("DIALOG_GRANT"),
                EditorResources.getIcon("DIALOG_GRANTGRANT")};

        ImageIcon[] modifiedIcons = new ImageIcon[]{
                EditorResources.getIcon("DIALOG_REVOKE_MOD"),
                EditorResources.getIcon("DIALOG_GRANT_MOD"),
                EditorResources.getIcon("DIALOG_GRANTGRANT_MOD")};

        // Each rights cell cycles through three states, matching the three icons: revoke, grant,
        // and grant with grant option. The _MOD icons mark cells changed from their loaded value.
        IconToggleButton rightsEditor1 = new IconToggleButton(3, JLabel.CENTER, iconsToUse, modifiedIcons);

        // Column 1 holds the rights value. Editor and renderer use the same three-state button, so
        // editing and display show the same icons.
        TableColumn editorColumn1 = mainTable.getColumnModel().getColumn(1);
        TableCellEditor cellEditor1 = new CellEditorHandler(mainTable, rightsEditor1);

        editorColumn1.setCellEditor(cellEditor1);

        // A separate button instance does the rendering, so painting other cells does not disturb
        // the one being edited.
        IconToggleButton rightsRenderer1 = new IconToggleButton(3, JLabel.CENTER, iconsToUse, modifiedIcons);
        TableCellRenderer cellRenderer1 = new ColoredTableCellRenderer(rightsRenderer1);
        editorColumn1.setCellRenderer(cellRenderer1);


        permPanel.add(permissionPanel);
        permPanel.setBorder(new CompoundBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), Messages.get("IfxRoleDialog.borderUserMembers", " User Members ")), new EmptyBorder(10, 10, 10, 10)));

        JComponent[] fooComponents = new JComponent[]{generalPanel};

        ComponentGroup mainPanel = new ComponentGroup(fooComponents, permPanel);
        mainPanel.setBorder(new EmptyBorder(10, 10, 10, 10));
        tabPanels[0].setLayout(new BorderLayout());
        tabPanels[0].add(mainPanel, BorderLayout.CENTER);
        // The button panel sits at the bottom. In create mode it is an empty BorderLayout panel.
        tabPanels[0].add(buttonPanel, BorderLayout.SOUTH);
    }

    @Override
    public void prepareChanges() {
        // Commits any cell edit still in progress, so the model holds the last toggled value
        // before the script is built.
        if (mainTable != null) {
            // getCellEditor returns null when no cell is being edited, and then nothing is
            // committed.
            TableCellEditor cellEditor = mainTable.getCellEditor();
            if (cellEditor != null) {
                cellEditor.stopCellEditing();
            }
        }
    }

    /**
     * Queries the database twice: first the principals for roleName, then all users. Rows follow
     * the order that listUsers returns, and setRows replaces whatever the model held.
     */
    private void loadData() {

        ArrayList results = new ArrayList();

        // load permissions
        HashMap perm_map = new HashMap();

        if (roleName != null) {
            // Principals granted to this role, returned as PriorityLabel records.
            ArrayList perm = PrincipalQuery2.loadPrincipals(schemaObject, _conn, _database, roleName);

            for (int i = 0; i < perm.size(); i++) {
                PriorityLabel rec = (PriorityLabel) perm.get(i);
                // Entries are keyed by principal name, so a duplicate name keeps only the last
                // entry.
                perm_map.put(rec.key, rec);
            }
        }

        // load users
        ArrayList temp = DbUserLister.listUsers(schemaObject, _conn, _database, "");

        // There is one row per listed user, with a null entry when the user has no privilege.
        // Privileges for names missing from the user list get no row.
        for (UserObject o : (ArrayList<UserObject>) temp) {
            // The lookup is by exact user name, so a name spelled differently by the two queries
            // leaves the row with null.
            PriorityLabel rec = (PriorityLabel) perm_map.get(o.name);
            // Each row keeps the loaded privilege as its starting value, next to the user name and
            // the name field's current text.
            results.add(new LoginTableEntry(o.name, nameField.getText(), rec));
        }
        permissionModel.setRows(results);
    }

    /** The role name as typed in the form. */
    public String getRoleName() {
        // Unlike copyFieldsTo, this trims surrounding whitespace.
        return nameField.getText().trim();
    }

    /**
     * Used in mode 3. Only nameField goes to setReadOnly, while the table is limited through its
     * model.
     */
    private void makeReadOnly() {
        permissionModel.setReorderable(false);
        JComponent[] components =
                {nameField};
        setReadOnly(components);
    }

    @Override
    public String getExtraSql() {
        // Returns the database name given to the constructor, unchanged.
        return _database;
    }

    private void populateFields(RoleItem object) {
        if (object == null) {
            return;
        }

        nameField.setText(object.name);
    }

    private void copyFieldsTo(RoleItem object) {
        if (object == null) {
            return;
        }

        // Copies the raw, untrimmed text, which getChangeScript then validates.
        object.name = nameField.getText();
    }

    /**
     * sequence 2 is a validation error: the message is in objectName, the SQL text is in
     * ownerName, and component names the field to focus. sequence 0 means no changes; sequence 1
     * carries the script in ownerName.
     */
    @Override
    public ScriptInfo getChangeScript() {
        String script = "";
        boolean foundDiff = false;

        // A fresh object filled from the form is the new state, and originalRole stays the old
        // one.
        RoleItem object = new RoleItem("", "", "");
        copyFieldsTo(object);

        // perms[0] holds the old rows and perms[1] the new ones. They are read in parallel by
        // index, so both must have the same length.
        ArrayList[] perms = permissionModel.splitSelectedRows();

        ScriptInfo result = new ScriptInfo();


        // Any changed row counts as a difference, even when no SQL comes out of it.
        if ((perms != null) && (perms[0] != null) && (perms[0].size() > 0)) {
            foundDiff = true;
        }

        // Validation runs before any script is built, so an empty or bracketed name never reaches
        // the SQL builders.
        if (object.name.length() == 0) {
            result.sequence = 2;
            result.objectName = Messages.get("IfxRoleDialog.msgSpecifyRoleName", "You must specify a role name.");
            result.ownerName = Messages.get("IfxRoleDialog.msgRequiredRoleName", "/* Required: Role name */");
            // Index 0 selects the General tab, the only one.
            result.index = 0;
            result.component = nameField;
            return result;
        }
        if (InputValidator.containsAngleBrackets(object.name)) {
            result.sequence = 2;
            result.objectName = Messages.get("IfxRoleDialog.msgRoleNameChars", "Role name has invalid characters.");
            result.ownerName = Messages.get("IfxRoleDialog.msgInvalidRoleName", "/* Invalid: Role name has invalid characters */");
            result.index = 0;
            result.component = nameField;
            return result;
        }

        // catalog script
        String catalogScript = "";
        if (mode == MODE_CREATE) {
            catalogScript = RoleSqlBuilder.buildCreateRoleScript(schemaObject, object, batchSeparator, ownerName, tableName, true);
            if ((perms != null) && (perms[0] != null) && (perms[0].size() > 0)) {

                // Only rows in perms[1] are granted. perms[0] serves just as the test for whether
                // anything changed.
                for (int i = 0; i < perms[1].size(); i++) {
                    // toLoginRecord turns the row into the record that grantStatement reads.
                    PriorityLabel pr = ((LoginTableEntry) perms[1].get(i)).toLoginRecord();
                    // Each grant names the new role as its label.
                    pr.label = object.name;

                    // The separator goes only between statements, never before the first. Example:
                    // create script A plus two grants gives "A\n<sep>\nG1\n<sep>\nG2".
                    if (catalogScript.length() > 0) {
                        catalogScript += "\n" + batchSeparator + "\n";
                    }

                    catalogScript += PermissionScriptBuilder.grantStatement(schemaObject, pr, objectType, batchSeparator, ownerName, tableName, true);
                }
            }
        } else if (mode == MODE_ALTER) {
            // Receives the loaded role and the form copy as old and new state.
            catalogScript = RoleSqlBuilder.buildNoOpScript(schemaObject, originalRole, object, batchSeparator, ownerName, tableName, true);

            // check for possible permission changes
            if ((perms != null) && (perms[0] != null) && (perms[0].size() > 0)) {
                // add any modifications to the script
                for (int i = 0; i < perms[1].size(); i++) {
                    PriorityLabel oldPerm = ((LoginTableEntry) perms[0].get(i)).toLoginRecord();
                    PriorityLabel newPerm = ((LoginTableEntry) perms[1].get(i)).toLoginRecord();

                    // For example, with two changed rows where the first yields "R1", the second
                    // yields null and the role script is empty, the result is just "R1", with no
                    // separator.
                    String temp = PermissionScriptBuilder.changeScript(schemaObject, oldPerm, newPerm, objectType, batchSeparator, ownerName, tableName, true);

                    // changeScript may return null or empty for a row with nothing to emit. Such
                    // rows add no separator.
                    if ((temp != null) && (temp.length() > 0)) {
                        if (catalogScript.length() > 0) {
                            catalogScript += "\n" + batchSeparator + "\n";
                        }

                        catalogScript += temp;
                    }
                }
            }
        }

        // In mode 3 neither branch runs, so the script stays empty.
        script = catalogScript;

        if (script.length() > 0) {
            foundDiff = true;
        }

        // foundDiff is false only when no row changed and no script text came out.
        if (!foundDiff) {
            result.sequence = 0;
            result.objectName = Messages.get("IfxRoleDialog.msgDialogNoChanges", "No changes have been made.");
            result.ownerName = Messages.get("IfxRoleDialog.msgSQLNoChanges", "/* No changes have been made */");
            // Index -1 names no tab and component is null, so there is no field to focus.
            result.index = -1;
            result.component = null;
        } else {
            result.sequence = 1;
            // On success, objectName, index and component keep their ScriptInfo defaults.
            result.ownerName = script;
        }
        return result;
    }

    @Override
    public int getTabCount() {
        return titles.length;
    }

    @Override
    public String getTabTitle(int i) {
        // Only index 0 exists; any other index throws.
        return titles[i];
    }

    @Override
    public JPanel getTabPanel(int i) {
        // Same index range as getTabTitle. tabPanels is null before initComponents runs.
        return tabPanels[i];
    }

    @Override
    public Icon getTabIcon(int i) {
        return tabIcons[i];
    }
}
