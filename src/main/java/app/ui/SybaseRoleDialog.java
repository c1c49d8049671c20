/*
 * Builds a group dialog with one General tab that holds a name field and a table listing every
 * database user, each row with a grant toggle. The dialog then turns the user's edits into a SQL
 * script. The constructor runs initComponents, which lays out the tab, and then fills the name,
 * loads the members and applies the mode. getChangeScript checks the name and takes the original
 * and edited rows from the member model. It then builds either a create script followed by grants,
 * or a series of change statements joined by the batch separator. prepareChanges commits an open
 * cell edit, so calling it before getChangeScript keeps the last toggle in the script.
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
import javax.swing.table.TableColumn;

/**
 * Group dialog with a single General tab: a name field and a user-member table. Mode 1 creates and
 * pre-fills the name with the NEW placeholder, mode 2 edits with the name locked, and mode 3 is
 * read-only.
 */
public class SybaseRoleDialog
extends CommonSchemaDialog {

    private static final String NEW = Messages.get("SybaseRoleDialog.newRoleName", "<NEW_GROUP_NAME>");
    private static final String[] titles = new String[]{Messages.get("SybaseRoleDialog.tabGeneral", "General")};
    private JPanel[] tabPanels = null;
    private Icon[] tabIcons = null;
    private JTextField nameField;
    private DataTablePanel permTable;
    private JTable mainTable;
    private UserMemberTableModel memberModel;
    private FilterableTableField toolbar;
    RoleItem role = null;
    private RoleItem savedRole = null;
    protected String roleName = null;
    protected int roleMode;
    /**
     * Passed to both the principal query and the user listing, and also returned by getExtraSql.
     */
    String _database;

    public SybaseRoleDialog(Frame parent, ConnectionProfile profile, Connection conn, String database, RoleItem role, int mode) {
        // mode goes to the superclass, and the branches below read it back as this.mode.
        super(parent, Messages.get("SybaseRoleDialog.titleGroup", "Group"), 525, 530, profile, conn, mode);
        this.role = role;
        this._database = database;
        this.initComponents();
        // In create mode role is null. The name field then stays empty, roleName stays null and no
        // existing memberships are queried.
        this.fillFields(this.role);
        if (this.role != null) {
            this.roleName = this.role.name;
        }
        // Fixed at 1 and passed to every grant and change builder below.
        this.roleMode = 1;
        // Must follow fillFields, because each row takes the name field's current text. In create
        // mode NEW is set only after this call.
        this.loadMembers();
        if (this.mode == MODE_CREATE) {
            this.nameField.setText(NEW);
        } else if (this.mode == MODE_PROPERTIES) {
            this.setReadOnly();
        } else if (this.mode == MODE_ALTER) {
            this.nameField.setEditable(false);
        }
    }

    @Override
    public String getExtraSql() {
        return this._database;
    }

    @Override
    public void initComponents() {
        this.tabPanels = new JPanel[titles.length];
        this.tabIcons = new Icon[titles.length];
        // Panel 0 and its icon must exist before buildGeneralTab lays out into tabPanels[0].
        this.tabPanels[0] = new JPanel();
        this.tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");
        this.buildGeneralTab();
        super.initComponents();
        // Runs after buildGeneralTab, so nameField already exists when the handler is attached.
        this.addWindowCloseHandler(this.nameField);
    }

    public void buildGeneralTab() {
        JLabel nameLabel = new JLabel(Messages.get("SybaseRoleDialog.lblName", "Name:"));
        this.nameField = new JTextField();
        FormPanel general = new FormPanel(new JLabel[]{nameLabel}, new JComponent[]{this.nameField}, null, null);
        general.setBorder(new CompoundBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), Messages.get("SybaseRoleDialog.BorderTitle-Group", " Group ")), new EmptyBorder(10, 10, 10, 10)));
        this.memberModel = new UserMemberTableModel(null);
        // The member model starts with no rows. loadMembers fills it once the constructor has set
        // the name.
        this.permTable = DataTablePanel.create(this.memberModel, true, this.memberModel.getColumnModel());
        this.mainTable = this.permTable.getMainTable();
        this.mainTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.toolbar = this.permTable.getModelBundle();
        ImageIcon[] icons1 = new ImageIcon[]{EditorResources.getIcon("DIALOG_REVOKE"), EditorResources.getIcon("DIALOG_GRANT")};
        ImageIcon[] icons2 = new ImageIcon[]{EditorResources.getIcon("DIALOG_REVOKE_MOD"), EditorResources.getIcon("DIALOG_GRANT_MOD")};
        IconToggleButton toggle = new IconToggleButton(2, 0, icons1, icons2);
        // Column 1 of the member table holds the grant toggle. Both its editor and its renderer
        // are replaced here, using the same two icon sets.
        TableColumn itemCol = this.mainTable.getColumnModel().getColumn(1);
        itemCol.setCellEditor(new CellEditorHandler(this.mainTable, toggle));
        // The renderer gets its own toggle instance, so painting other cells does not disturb the
        // one being edited.
        toggle = new IconToggleButton(2, 0, icons1, icons2);
        itemCol.setCellRenderer(new ColoredTableCellRenderer(toggle));
        this.permTable.setMinimumSize(new Dimension(100, 200));
        JButton objectPermButton = new AutoSizeButton(Messages.get("SybaseRoleDialog.btnObjectPerms", "Object Permissions"));
        objectPermButton.addActionListener(new DialogOpenListener(this));
        AutoSizeButton legendButton = new AutoSizeButton(Messages.get("SybaseRoleDialog.btnLegend", "Legend"));
        legendButton.addActionListener(new ShowConnectionDialogListener(this));
        JPanel buttons1 = new JPanel(new BorderLayout());
        // The Object Permissions button is left out in create mode.
        if (this.mode != MODE_CREATE) {
            // The empty left panel only pads the West slot.
            JPanel buttons2 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
            JPanel buttons3 = new JPanel(new FlowLayout(FlowLayout.LEFT));
            buttons2.add(objectPermButton);
            buttons1.add(buttons3, "West");
            buttons1.add(buttons2, "East");
        }
        // A new outer panel for the table. The buttons3 declared inside the if block above is a
        // separate local variable that exists only in that block.
        JPanel buttons3 = new JPanel(new BorderLayout());
        JPanel buttons4 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        // The count panel above the table comes from the table's own bundle.
        buttons4.add(this.toolbar.createCountPanel());
        buttons3.add(buttons4, "North");
        buttons3.add(this.permTable, "Center");
        buttons3.setBorder(new CompoundBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), Messages.get("SybaseRoleDialog.BorderTitle-UserMembers", " User Members ")), new EmptyBorder(10, 10, 10, 10)));
        this.tabPanels[0].setLayout(new BorderLayout());
        this.tabPanels[0].add(general, "North");
        this.tabPanels[0].add(buttons3, "Center");
        this.tabPanels[0].add(buttons1, "South");
        this.tabPanels[0].setBorder(new EmptyBorder(10, 10, 10, 10));
    }

    @Override
    public void prepareChanges() {
        if (this.mainTable != null) {
            // stopCellEditing commits the toggle's current value to the model, so getChangeScript
            // reads the edited state rather than the state before the edit.
            TableCellEditor mte = this.mainTable.getCellEditor();
            if (mte != null) {
                mte.stopCellEditing();
            }
        }
    }

    private void loadMembers() {
        ArrayList data = new ArrayList();
        HashMap<String, PriorityLabel> memberPerms = new HashMap<String, PriorityLabel>();
        if (this.roleName != null) {
            // Each returned record is a PriorityLabel whose key names a member user.
            ArrayList rs = PrincipalQuery2.loadPrincipals(this.schemaObject, this._conn, this._database, this.roleName);
            for (int i = 0; i < rs.size(); ++i) {
                PriorityLabel rec = (PriorityLabel)rs.get(i);
                // Keyed by member name; a duplicate name keeps the last record.
                memberPerms.put(rec.key, rec);
            }
        }
        ArrayList<UserObject> users = (ArrayList<UserObject>)DbUserLister.listUsers(this.schemaObject, this._conn, this._database, "");
        // Every user gets a row. Users with no membership record get null permissions.
        for (UserObject user : users) {
            PriorityLabel perms = memberPerms.get(user.name);
            // A user listed twice gets two rows, and both rows carry the same permission record.
            data.add(new LoginTableEntry(user.name, this.nameField.getText(), perms));
        }
        this.memberModel.setRows(data);
    }

    private void setReadOnly() {
        // Called only in properties mode, after loadMembers, so the rows are already in place when
        // the table and the name field are locked.
        this.memberModel.setReorderable(false);
        this.setReadOnly(new JComponent[]{this.nameField});
    }

    private void fillFields(RoleItem role) {
        if (role == null) {
            return;
        }
        this.nameField.setText(role.name);
    }

    private void readFields(RoleItem role) {
        if (role == null) {
            return;
        }
        // The text is copied as typed, with no trimming, so a name made only of spaces passes the
        // empty check in getChangeScript.
        role.name = this.nameField.getText();
    }

    @Override
    public ScriptInfo getChangeScript() {
        boolean alter = false;
        // A blank RoleItem is filled from the name field, so the role passed to the constructor
        // is never modified.
        RoleItem mainRole = new RoleItem("", "", "");
        this.readFields(mainRole);
        // Index 0 holds the original rows and index 1 the edited rows, paired by position as the
        // mode 2 loop reads them.
        ArrayList[] groupData = this.memberModel.splitSelectedRows();
        ScriptInfo result = new ScriptInfo();
        // A non-empty list of original rows sets alter. Sequence 1 is then returned even if no
        // statement comes out of the branches below.
        if (groupData != null && groupData[0] != null && groupData[0].size() > 0) {
            alter = true;
        }
        // Sequence 2 marks a validation failure: objectName is the dialog message, ownerName the
        // SQL-pane text and component the field to focus.
        if (mainRole.name.length() == 0) {
            result.sequence = 2;
            result.objectName = Messages.get("SybaseRoleDialog.msgSpecifyRoleName", "You must specify a role name.");
            result.ownerName = Messages.get("SybaseRoleDialog.msgRequiredRoleName", "/* Required: Role name */");
            result.index = 0;
            result.component = this.nameField;
            return result;
        }
        // This also rejects the default NEW placeholder if the user never replaced it.
        if (InputValidator.containsAngleBrackets(mainRole.name)) {
            result.sequence = 2;
            result.objectName = Messages.get("SybaseRoleDialog.msgRoleNameChars", "Role name has invalid characters.");
            result.ownerName = Messages.get("SybaseRoleDialog.msgInvalidRoleName", "/* Invalid: Role name has invalid characters */");
            result.index = 0;
            result.component = this.nameField;
            return result;
        }
        String script = "";
        if (this.mode == MODE_CREATE) {
            // The create statement comes first, and each grant is appended after a separator.
            script = RoleSqlBuilder.buildCreateRoleScript(this.schemaObject, mainRole, "\n\t", this.ownerName, this.tableName, true);
            if (groupData != null && groupData[0] != null && groupData[0].size() > 0) {
                // Only the edited rows at index 1 are turned into grants. Index 0 serves here only
                // as the non-empty check.
                for (int i = 0; i < groupData[1].size(); ++i) {
                    LoginTableEntry r0 = (LoginTableEntry)groupData[1].get(i);
                    PriorityLabel rec = r0.toLoginRecord();
                    // Rows were built with the name text present at load time, so the label is
                    // overwritten with the name being created.
                    rec.label = mainRole.name;
                    // The separator goes only between statements, never leading or trailing.
                    if (script.length() > 0) {
                        script = script + "\n" + this.batchSeparator + "\n";
                    }
                    // For two edited rows the script reads: create, separator, grant 1, separator,
                    // grant 2.
                    script = script + PermissionScriptBuilder.grantStatement(this.schemaObject, rec, this.roleMode, this.batchSeparator, this.ownerName, this.tableName, true);
                }
            }
        } else if (this.mode == MODE_ALTER) {
            script = "";
            if (groupData != null && groupData[0] != null && groupData[0].size() > 0) {
                for (int i = 0; i < groupData[1].size(); ++i) {
                    // groupData[0] must be at least as long as groupData[1], because both are read
                    // at the same index i.
                    LoginTableEntry oldR = (LoginTableEntry)groupData[0].get(i);
                    LoginTableEntry newR = (LoginTableEntry)groupData[1].get(i);
                    PriorityLabel oldRec = oldR.toLoginRecord();
                    PriorityLabel newRec = newR.toLoginRecord();
                    String s = PermissionScriptBuilder.changeScript(this.schemaObject, oldRec, newRec, this.roleMode, this.batchSeparator, this.ownerName, this.tableName, true);
                    // Rows whose change produces no SQL add nothing, not even a separator.
                    if (s == null || s.length() <= 0) continue;
                    if (script.length() > 0) {
                        script = script + "\n" + this.batchSeparator + "\n";
                    }
                    // For three rows where the middle one yields nothing, the result is s1,
                    // separator, s3.
                    script = script + s;
                }
            }
        }
        if (script.length() > 0) {
            alter = true;
        }
        // No selected changes and no script yields sequence 0 with index -1 and no component.
        if (!alter) {
            result.sequence = 0;
            result.objectName = Messages.get("SybaseRoleDialog.msgDialogNoChanges", "No changes have been made.");
            result.ownerName = Messages.get("SybaseRoleDialog.msgSQLNoChanges", "/* No changes have been made */");
            result.index = -1;
            result.component = null;
            return result;
        }
        // On success ownerName carries the generated script, not an owner.
        result.sequence = 1;
        result.ownerName = script;
        return result;
    }

    @Override
    public int getTabCount() {
        return titles.length;
    }

    @Override
    public String getTabTitle(int i) {
        // This dialog has only tab 0. Any other index throws ArrayIndexOutOfBoundsException.
        return titles[i];
    }

    @Override
    public JPanel getTabPanel(int i) {
        return this.tabPanels[i];
    }

    @Override
    public Icon getTabIcon(int i) {
        return this.tabIcons[i];
    }

    /**
     * Returns the live field text, which may differ from the role passed in.
     */
    public String getRoleName() {
        return this.nameField.getText();
    }
}
