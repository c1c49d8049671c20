/*
 * Dialog that edits one server role: a name field above a grid of logins, each with a grant/revoke
 * toggle, and turns the edits into a SQL script. The constructor builds the grid and calls
 * initComponents, which lays out the single General tab served through the getTab methods. It then
 * copies the role name into the field, loads every login with its current membership, and applies
 * the mode. prepareChanges commits a pending cell edit before getChangeScript validates the name.
 * getChangeScript then builds either a create script with grants or, in alter mode, one change
 * statement per login pair, and returns the result in a ScriptInfo whose sequence tells the caller
 * what to do next.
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
 * Edits a server role name and its login members. Mode 1 shows the placeholder name, mode 2 locks
 * the name field and mode 3 makes the dialog read only.
 */
public class SybaseServerRoleDialog extends CommonSchemaDialog {

  private static final String NEW = Messages.get("SybaseServerRoleDialog.NEW_SERVER_ROLE_NAME", "<NEW_SERVER_ROLE_NAME>");

  /**
   * One title per tab. Its length sets the tab count and the size of tabPanels and tabIcons.
   */
  private static final String[] titles = {
		  Messages.get("SybaseServerRoleDialog.TabTitle-General", "General")
  };

  private JPanel[] tabPanels = null;

  private Icon[] tabIcons = null;

  private JTextField roleField;

  /**
   * Holds one LoginEntry per server login. It starts empty and is filled by loadMembers.
   */
  private ServerUserTableModel roleModel;

  private DataTablePanel grid;

  private JTable mainTable;

  private FilterableTableField toolbar;

  private ServerRole role = null;

  private ServerRole originalRole = null;

  protected String roleName = null;

  protected int scriptMode;

  public SybaseServerRoleDialog(Frame parentFrame, ConnectionProfile profile, Connection conn, ServerRole role, int mode) {
    super(parentFrame, Messages.get("SybaseServerRoleDialog.DialogTitle", "Server Role"), 525, 500, profile, conn, mode);

    // These are created before initComponents because buildGeneralTab configures mainTable and
    // places grid and toolbar in the layout.
    roleField = new JTextField();
    roleModel = new ServerUserTableModel(null);
    grid = DataTablePanel.create(roleModel, true, roleModel
        .getColumnModel());
    mainTable = grid.getMainTable();
    toolbar = grid.getModelBundle();

    // Must be set before initComponents and loadRole, which read the field contents and this role.
    this.role = role;

    initComponents();

    loadRole(this.role);

    // roleName stays null for a new role, so loadMembers skips the membership query and no login
    // starts as a member.
    if (this.role != null) {
      roleName = this.role._name;
    }

    // Passed through to grantSql and changeRoleSql.
    this.scriptMode = 1;
    // Entries capture the role field text as it is now, before the mode 1 placeholder is filled
    // in. Mode 1 later overwrites that name with the current one.
    loadMembers();

    if (this.mode == MODE_CREATE) {
      roleField.setText(NEW);
    } else if (this.mode == MODE_PROPERTIES) {
      disableEditing();
    } else if (this.mode == MODE_ALTER) {
      roleField.setEditable(false);
    }
  }

  @Override
  public void initComponents() {

    // buildGeneralTab allocates both arrays and tab 0 again, so the panel that ends up in use is
    // the BorderLayout panel it fills.
    tabPanels = new JPanel[titles.length];
    tabIcons = new Icon[titles.length];

    tabPanels[0] = new JPanel();
    tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");
    buildGeneralTab();

    // Runs after the General tab is filled, so getTabPanel and getTabIcon already return its panel
    // and icon.
    super.initComponents();

    addWindowCloseHandler(roleField);
  }

  public void buildGeneralTab() {

    tabPanels = new JPanel[titles.length];
    tabIcons = new Icon[titles.length];

    tabPanels[0] = new JPanel(new BorderLayout());
    tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");

    mainTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    // Both toggle buttons share these arrays, with the revoke icon first and the grant icon
    // second.
    ImageIcon icons[] = { EditorResources.getIcon("DIALOG_REVOKE"), EditorResources.getIcon("DIALOG_GRANT") };
    ImageIcon miniicons[] = { EditorResources.getIcon("DIALOG_REVOKE_MOD"), EditorResources.getIcon("DIALOG_GRANT_MOD") };

    IconToggleButton button = new IconToggleButton(2, 0, icons, miniicons);
    // Column 1 is the grant/revoke toggle. The renderer gets its own button so it never shares a
    // component with the active editor.
    TableColumn column = mainTable.getColumnModel().getColumn(1);
    column.setCellEditor(new CellEditorHandler(mainTable, button));

    IconToggleButton rendererButton = new IconToggleButton(2, 0, icons, miniicons);
    column.setCellRenderer(new PermissionCellRenderer(rendererButton));

    // Each inner array is one column of the grid, first the label column and then the field
    // column, and each is sized by the matching entry in widths.
    JComponent[][] comps = { { new JLabel(Messages.get("SybaseServerRoleDialog.Label-Role", "Role:")) }, { roleField } };

    Dimension[] widths = { new Dimension(100, 20), // label
        new Dimension(275, 20), // field
    };

    SizedGridPanel gridPanel = new SizedGridPanel(comps, widths);

    JLabel passwordLabel = new JLabel(Messages.get("SybaseServerRoleDialog.Label-Password", "Password:"));
    JLabel passwordAgainLabel = new JLabel(Messages.get("SybaseServerRoleDialog.Label-ConfirmPassword", "Confirm password:"));

    JComponent[] components = { gridPanel };

    ComponentGroup rolePanel = new ComponentGroup(components);

    // The titled etched border gets 10 pixels of inner padding on every side.
    rolePanel.setBorder(new CompoundBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), Messages.get("SybaseServerRoleDialog.BorderTitle-Role", " Role ")), new EmptyBorder(10, 10, 10, 10)));

    passwordLabel.setEnabled(false);
    passwordAgainLabel.setEnabled(false);

    JPanel lowerPanel = new JPanel(new BorderLayout());

    JLabel gridLabel = new JLabel(Messages.get("SybaseServerRoleDialog.Label-SpecifyLogin", "Specify which logins are" + " members of this security role:"));

    grid.setMinimumSize(new Dimension(100, 200));

    // add a tool bar panel
    JPanel toolPanel = new JPanel(new BorderLayout());
    JPanel innerPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    // The row count panel of the grid's filter field sits right-aligned above the grid.
    innerPanel.add(toolbar.createCountPanel());
    toolPanel.add(innerPanel, BorderLayout.NORTH);
    toolPanel.add(grid, BorderLayout.CENTER);
    // The grid's own border is kept and wrapped in 5 pixels of padding above and below.
    toolPanel.setBorder(new CompoundBorder(new EmptyBorder(5, 0, 5, 0), grid.getBorder()));

    lowerPanel.add(gridLabel, BorderLayout.NORTH);
    lowerPanel.add(toolPanel, BorderLayout.CENTER);
    lowerPanel.setBorder(new EmptyBorder(10, 0, 0, 0));

    tabPanels[0].setBorder(new EmptyBorder(10, 10, 10, 10));
    tabPanels[0].add(rolePanel, BorderLayout.NORTH);
    tabPanels[0].add(lowerPanel, BorderLayout.CENTER);

  }

  @Override
  public void prepareChanges() {
    // Commits an edit still in progress so the toggle being changed is in the model before
    // getChangeScript reads it.
    if (mainTable != null) {
      // getCellEditor is null when no cell is being edited, so in that case there is nothing to
      // commit.
      TableCellEditor cellEditor = mainTable.getCellEditor();
      if (cellEditor != null) {
        cellEditor.stopCellEditing();
      }
    }
  }

  private void loadMembers() {
    ArrayList entries = new ArrayList();

    // Members are keyed by login name. Logins with no match get a null record, i.e. not a member.
    HashMap members = new HashMap();

    if (roleName != null) {
      // Membership is read from the master database.
      ArrayList lt = RoleMemberQuery2.loadRoleMembers(schemaObject, _conn, "master", roleName);
      for (int j = 0; j < lt.size(); j++) {
        FormField t = (FormField) lt.get(j);
        // A second record with the same label overwrites the first, so the last one read wins.
        members.put(t.label, t);
      }
    }

    // Every login gets a row, member or not, in the order the loader returns them.
    ArrayList userList = UserListLoader.listUsers(schemaObject, _conn);
    for (int i = 0; i < userList.size(); i++) {
      ServerUser user = (ServerUser) userList.get(i);
      FormField t = (FormField) members.get(user._name);
      // t is null for logins outside the role. The role name stored in the entry is whatever the
      // field shows at this moment.
      LoginEntry entry = new LoginEntry(user._name, roleField.getText(), t);

      entries.add(entry);
    }

    roleModel.setUsers(entries);
  }

  private void disableEditing() {
    // Properties mode: rows cannot be reordered and the name field cannot be edited.
    roleModel.setReorderable(false);
    setReadOnly(new JComponent[] { roleField });
  }

  private void loadRole(ServerRole role) {
    if (role == null) {
      return;
    }

    // A null role, as in create mode, leaves the field empty until the constructor writes the
    // placeholder.
    roleField.setText(role._name);
  }

  private void saveRole(ServerRole role) {

    if (role == null) {
      return;
    }

    // The text is taken exactly as typed. The two name checks in getChangeScript see this same
    // string.
    role._name = roleField.getText();
  }

  /**
   * Sequence 2 reports a validation error and names the component to focus. Sequence 0 means
   * nothing changed, and sequence 1 carries the script in ownerName.
   */
  @Override
  public ScriptInfo getChangeScript() {

    boolean isModified = false;

    // A fresh role only carries the field text; the dialog's own role object is never modified
    // here.
    ServerRole role = new ServerRole("");
    saveRole(role);

    // pair[0] and pair[1] are read at the same index; mode 2 passes them to changeRoleSql as the
    // first and second record.
    ArrayList[] pair = roleModel.getMatchingPairs();

    ScriptInfo info = new ScriptInfo();

    // Any matching pair counts as a change, even if it later produces no SQL.
    if (pair != null && pair[0] != null && pair[0].size() > 0) {
      isModified = true;
    }

    // For example, an empty field gives sequence 2 with the required-name message, and no SQL is
    // built.
    if (role._name.length() == 0) {
      info.sequence = 2;
      info.objectName = Messages.get("SybaseServerRoleDialog.Msg-SpecifyRole", "You must specify a role name.");
      info.ownerName = Messages.get("SybaseServerRoleDialog.Msg-RoleNameSpecify", "/* Required: Role name */");
      info.index = 0;
      info.component = roleField;

      return info;
    }

    // The default placeholder contains angle brackets, so a new role whose name was never edited
    // is rejected here.
    if (InputValidator.containsAngleBrackets(role._name)) {
      info.sequence = 2;
      info.objectName = Messages.get("SybaseServerRoleDialog.Msg-InvalidChar", "Role name has invalid characters.");
      info.ownerName = Messages.get("SybaseServerRoleDialog.Msg-CharsInvalid", "/* Invalid: Role name has invalid characters */");
      info.index = 0;
      info.component = roleField;

      return info;
    }

    String createRole = "";
    // Create statement first, then one grant per entry. Each piece is separated by the batch
    // separator on its own line, e.g. "create…\ngo\ngrant…" when the separator is "go".
    if (mode == MODE_CREATE) {
      // The create statement gets "\n\t" as its separator argument, while the grants below are
      // joined with batchSeparator.
      createRole = SecuritySqlBuilder.buildCreateSql(schemaObject, role, "\n\t", ownerName, tableName, true);

      if (pair != null && pair[0] != null && pair[0].size() > 0) {
        // The loop walks pair[1], the entries as they are now, although the guard tests pair[0].
        for (int i = 0; i < pair[1].size(); i++) {
          LoginEntry le = (LoginEntry) pair[1].get(i);
          FormField lt = le.toRecord();
          // The entry still holds the name captured at load time, so the current field text is set
          // here.
          lt.text = role._name;
          if (createRole.length() > 0) {
            // With separator "go", one grant turns "create…" into "create…\ngo\ngrant…", and each
            // further grant appends another "\ngo\ngrant…".
            createRole += "\n" + batchSeparator + "\n";
          }
          createRole += RoleMembershipSql.grantSql(schemaObject, lt, scriptMode, batchSeparator, ownerName, tableName, true);

        }
      }
    } else if (mode == MODE_ALTER) {
      // The name cannot change in this mode, so only membership changes are scripted.
      createRole = "";
      if (pair != null && pair[0] != null && pair[0].size() > 0) {
        for (int i = 0; i < pair[1].size(); i++) {
          // pair[0] holds the entries as loaded and pair[1] as edited. Both are read at index i,
          // so pair[0] must have at least as many entries as pair[1].
          LoginEntry le1 = (LoginEntry) pair[0].get(i);
          LoginEntry le2 = (LoginEntry) pair[1].get(i);
          FormField lt1 = le1.toRecord();
          FormField lt2 = le2.toRecord();
          String changeSql = RoleMembershipSql.changeRoleSql(schemaObject, lt1, lt2, scriptMode, batchSeparator, ownerName, tableName, true);
          // Null or empty results are skipped so no separator is added without a statement.
          if (changeSql != null && changeSql.length() > 0) {
            if (createRole.length() > 0) {
              createRole += "\n" + batchSeparator + "\n";
            }
            createRole += changeSql;
          }

        }
      }
    }

    // Script text alone also counts as a change, for example a create statement with no member
    // grants.
    if (createRole.length() > 0) {
      isModified = true;
    }

    if (!isModified) {
      info.sequence = 0;
      info.objectName = Messages.get("SybaseServerRoleDialog.Msg-NoChanges", "No changes have been made.");
      info.ownerName = Messages.get("SybaseServerRoleDialog.Msg-ChangesNone", "/* No changes have been made */");
      info.index = -1;
      info.component = null;

      return info;
    }

    // objectName, index and component are not assigned on this success path.
    info.sequence = 1;
    // The generated script travels in ownerName.
    info.ownerName = createRole;

    return info;
  }

  @Override
  public int getTabCount() {
    // Always 1, for the General tab.
    return titles.length;
  }

  @Override
  public String getTabTitle(int index) {
    return titles[index];
  }

  @Override
  public JPanel getTabPanel(int index) {
    // The arrays are filled by initComponents. A tab getter called before that finds them null.
    return tabPanels[index];
  }

  @Override
  public Icon getTabIcon(int index) {
    return tabIcons[index];
  }

}
