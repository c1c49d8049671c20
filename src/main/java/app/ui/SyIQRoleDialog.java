/*
 * Edits a server role in a dialog and turns the edits into a SQL script. The constructor builds
 * the single tab, copies the given role into the fields and loads one LoginEntry per server user
 * into the membership table. It then applies the mode: a placeholder name for create, read-only
 * fields for view, and a fixed name for alter. Before the script is built, prepareChanges commits
 * any open cell edit. getChangeScript then reads the fields into a new ServerRole, checks the name
 * and password, and joins the create or alter SQL with one statement per changed membership. It
 * returns a ScriptInfo whose sequence marks an error, no change or a runnable script.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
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
 * Dialog to create (mode 1), alter (mode 2) or view (mode 3) a server role. It holds the name, the
 * password, the DBA and resource flags, and a table of every user with a toggle for membership in
 * this role.
 */
public class SyIQRoleDialog
  extends CommonSchemaDialog
{
  /**
   * Shown as the name in create mode. With this default text, an untouched name fails the
   * angle-bracket check in getChangeScript.
   */
  private static final String NEW = Messages.get("SyIQRoleDialog.newRoleName", "<NEW_ROLE_NAME>");
  /**
   * A single title, so the dialog has one tab. getTabCount and getTabTitle read this array, and
   * tabPanels and tabIcons are sized from it.
   */
  private static final String[] titles = { Messages.get("SyIQRoleDialog.tabGeneral", "General") };
  private JPanel[] tabPanels = null;
  private Icon[] tabIcons = null;
  
  private JTextField roleNameField = new JTextField();
  private JPasswordField passwordField = new JPasswordField();
  private JPasswordField confirmPasswordField = new JPasswordField();
  private JCheckBox dbaCheckBox = new JCheckBox(Messages.get("SyIQRoleDialog.lblDBA", "DBA (can fully administer the database)"));
  private JCheckBox resourceCheckBox = new JCheckBox(Messages.get("SyIQRoleDialog.chkResource", "Resource (can create database objects)"));
  

  /**
   * Created with no rows and filled by loadPrivileges in the constructor. The panel and table
   * below are built from this model during field initialisation, before the constructor body runs.
   */
  private ServerUserTableModel privilegeModel = new ServerUserTableModel(null);
  private DataTablePanel privilegeScrollPane = DataTablePanel.create(privilegeModel, true, privilegeModel.getColumnModel());
  private JTable privilegeTable = privilegeScrollPane.getMainTable();
  

  /**
   * readFields is only ever called on a fresh copy, so this object keeps the loaded values that
   * buildAlterSql compares against.
   */
  ServerRole role = null;
  private ServerRole previousRole = null;
  

  protected String roleName = null;
  /**
   * Always 1 here. It is passed unchanged to every membership SQL builder.
   */
  protected int dbVersion;
  
  /**
   * The database passed to the member query in loadPrivileges.
   */
  String _database;
  

  public SyIQRoleDialog(Frame frame, ConnectionProfile profile, Connection connection, String database, ServerRole serverRole, int dialogMode)
  {
    super(frame, Messages.get("SyIQRoleDialog.titleRole", "Role"), 525, 580, profile, connection, dialogMode);
    
    role = serverRole;
    _database = database;
    
    // Tab panels must exist before fillFields and loadPrivileges touch the fields they hold.
    initComponents();
    // Must run before loadPrivileges, because each LoginEntry copies the name field's text at load
    // time.
    fillFields(role);
    

    if (role != null) {
      // roleName stays null when no role is given, which makes loadPrivileges skip the member
      // query.
      roleName = role._name;
    }
    dbVersion = 1;
    

    // Runs before the create-mode placeholder is set, so with no role given the entries carry an
    // empty name. getChangeScript replaces it with the typed name.
    loadPrivileges();
    
    if (mode == MODE_CREATE) {
      roleNameField.setText(NEW);
    } else if (mode == MODE_PROPERTIES) {
      setViewMode();
    } else if (mode == MODE_ALTER)
    {

      // When altering, the name is fixed, and buildAlterSql compares the loaded role against the
      // edited copy.
      roleNameField.setEditable(false);
    }
  }
  
  @Override
  public void initComponents()
  {
    // Arrays are sized from titles, but only index 0 is filled, so there is a single tab.
    tabPanels = new JPanel[titles.length];
    tabIcons = new Icon[titles.length];
    tabPanels[0] = new JPanel();
    tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");
    buildGeneralTab();
    
    super.initComponents();
    
    addWindowCloseHandler(roleNameField);
  }
  
  public void buildGeneralTab() {
    // One user row can be selected at a time.
    privilegeTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    


    // Index 0 is revoke and 1 is grant. The modified set below keeps the same order.
    ImageIcon[] grantIcons = { EditorResources.getIcon("DIALOG_REVOKE"), EditorResources.getIcon("DIALOG_GRANT") };
    

    ImageIcon[] modifiedGrantIcons = { EditorResources.getIcon("DIALOG_REVOKE_MOD"), EditorResources.getIcon("DIALOG_GRANT_MOD") };
    


    IconToggleButton editorToggle = new IconToggleButton(2, 0, grantIcons, modifiedGrantIcons);
    // Column 1 of the user table holds the membership toggle. The custom editor and renderer are
    // set only on that column.
    TableColumn grantColumn = privilegeTable.getColumnModel().getColumn(1);
    grantColumn.setCellEditor(new CellEditorHandler(privilegeTable, editorToggle));
    

    // The renderer gets its own toggle, so painting other cells cannot change the state of the
    // cell being edited.
    IconToggleButton rendererToggle = new IconToggleButton(2, 0, grantIcons, modifiedGrantIcons);
    grantColumn.setCellRenderer(new ColoredTableCellRenderer(rendererToggle));
    
    JLabel roleLabel = new JLabel(Messages.get("SyIQRoleDialog.lblRole", "Role:"));
    
    JComponent[][] roleComponents = { { roleLabel }, { roleNameField } };
    Dimension[] roleSizes = { new Dimension(100, 20), new Dimension(275, 20) };
    // Each grid takes its components as a label column and a field column, with one size per
    // column.
    SizedGridPanel roleGrid = new SizedGridPanel(roleComponents, roleSizes);
    

    JLabel passwordLabel = new JLabel(Messages.get("SyIQRoleDialog.lblPassw", "Password:"));
    JLabel confirmPasswordLabel = new JLabel(Messages.get("SyIQRoleDialog.lblConfirmPassw", "Confirm password:"));
    
    JComponent[][] passwordComponents = { { passwordLabel, confirmPasswordLabel }, { passwordField, confirmPasswordField } };
    Dimension[] passwordSizes = { new Dimension(100, 20), new Dimension(275, 20) };
    SizedGridPanel passwordGrid = new SizedGridPanel(passwordComponents, passwordSizes);
    

    JComponent[] roleSectionComponents = { roleGrid, passwordGrid };
    ComponentGroup roleSection = new ComponentGroup(roleSectionComponents);
    roleSection.setBorder(new CompoundBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), Messages.get("SyIQRoleDialog.borderRole", " Role ")), new EmptyBorder(10, 10, 10, 10)));
    



    JComponent[] authorityComponents = { dbaCheckBox, resourceCheckBox };
    ComponentGroup authoritySection = new ComponentGroup(authorityComponents);
    authoritySection.setBorder(new CompoundBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), Messages.get("SyIQRoleDialog.borderAuth", " Which authorities do you want to assign to this role? ")), new EmptyBorder(10, 10, 10, 10)));
    

    JPanel headerPanel = new JPanel(new BorderLayout());
    headerPanel.add(roleSection, "North");
    headerPanel.add(authoritySection, "South");
    
    JLabel membersLabel = new JLabel(Messages.get("SyIQRoleDialog.lblUserMembers", "User Members"));
    membersLabel.setBorder(new EmptyBorder(3, 3, 3, 3));
    
    // Paints the area below the last row white.
    privilegeScrollPane.getViewport().setBackground(Color.white);
    

    AutoSizeButton objectPermsButton = new AutoSizeButton(Messages.get("SyIQRoleDialog.btnObjectPerms", "Object Permissions"));
    // The listener is given this dialog.
    objectPermsButton.addActionListener(new OpenEditorListener(this));
    
    AutoSizeButton legendButton = new AutoSizeButton(Messages.get("SyIQRoleDialog.btnLegend", "Legend"));
    legendButton.addActionListener(new SyIQRoleDialogOpenLegendListener(this));
    
    JPanel buttonBar = new JPanel(new BorderLayout());
    // Object permissions need an existing role, so the button bar stays empty while creating.
    if (mode != MODE_CREATE) {
      JPanel rightButtons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
      JPanel leftButtons = new JPanel(new FlowLayout(FlowLayout.LEFT));
      
      rightButtons.add(objectPermsButton);
      
      buttonBar.add(leftButtons, "West");
      buttonBar.add(rightButtons, "East");
    }
    

    JPanel membersPanel = new JPanel(new BorderLayout());
    membersPanel.add(membersLabel, "North");
    membersPanel.add(privilegeScrollPane, "Center");
    membersPanel.add(buttonBar, "South");
    

    tabPanels[0].setLayout(new BorderLayout());
    tabPanels[0].add(headerPanel, "North");
    tabPanels[0].add(membersPanel, "Center");
    tabPanels[0].setBorder(new EmptyBorder(10, 10, 10, 10));
  }
  
  @Override
  public void prepareChanges()
  {
    // Commits an edit still open in the grant column, so getMatchingPairs sees it.
    if (privilegeTable != null) {
      // getCellEditor is non-null only while a cell is being edited.
      TableCellEditor cellEditor = privilegeTable.getCellEditor();
      if (cellEditor != null) {
        cellEditor.stopCellEditing();
      }
    }
  }
  
  /**
   * Builds one row per server user, with the membership attached where the user already belongs to
   * this role.
   */
  private void loadPrivileges() {
    ArrayList entries = new ArrayList();
    HashMap membershipsByUser = new HashMap();
    


    // A new role has no name yet, so there are no members to query.
    if (roleName != null) {
      // The label of each returned FormField is matched against user._name in the loop below.
      ArrayList members = RoleMemberQuery2.loadRoleMembers(schemaObject, _conn, _database, roleName);
      

      int i = 0;
      while (i < members.size())
      {
        FormField membership = (FormField)members.get(i);
        // Keyed by label. A repeated label keeps the last membership.
        membershipsByUser.put(membership.label, membership);i++;
      }
    }
    

    // Every server user gets a row, member or not, so the table lists all users.
    ArrayList users = UserListLoader.listUsers(schemaObject, _conn);
    
    for (ServerUser user : (ArrayList<ServerUser>) users)
    {
      // Null for users who are not members of the role.
      FormField membership = (FormField)membershipsByUser.get(user._name);
      
      LoginEntry entry = new LoginEntry(user._name, roleNameField.getText(), membership);
      
      entries.add(entry);
    }
    
    // The model receives the whole list at once, after every user has an entry.
    privilegeModel.setUsers(entries);
  }
  
  private void setViewMode()
  {
    privilegeModel.setReorderable(false);
    // The membership toggles are not in this list.
    setReadOnly(new JComponent[] { roleNameField, passwordField, confirmPasswordField, dbaCheckBox, resourceCheckBox });
  }
  

  private void fillFields(ServerRole serverRole)
  {
    // A null role leaves the fields empty, which is the create case.
    if (serverRole == null) {
      return;
    }
    
    // In alter mode the field is later made non-editable, so this loaded name is what readFields
    // reads back.
    roleNameField.setText(serverRole._name);
    

    // Both fields get the stored password, so an unchanged password passes the confirmation check.
    passwordField.setText(serverRole._password);
    confirmPasswordField.setText(serverRole._password);
    


    // The flags must be non-null. Any value other than "Y" leaves the box unchecked.
    if (serverRole.dbaAuthIq.equals("Y")) {
      dbaCheckBox.setSelected(true);
    } else {
      dbaCheckBox.setSelected(false);
    }
    
    if (serverRole.resourceAuthIq.equals("Y")) {
      resourceCheckBox.setSelected(true);
    } else {
      resourceCheckBox.setSelected(false);
    }
  }
  
  /**
   * Inverse of fillFields. It writes the flags back strictly as "Y" or "N".
   */
  private void readFields(ServerRole serverRole)
  {
    if (serverRole == null) {
      return;
    }
    
    serverRole._name = roleNameField.getText();
    
    // getPassword returns a char array, and a String is built from it for the ServerRole.
    serverRole._password = new String(passwordField.getPassword());
    
    if (dbaCheckBox.isSelected()) {
      serverRole.dbaAuthIq = "Y";
    } else {
      serverRole.dbaAuthIq = "N";
    }
    if (resourceCheckBox.isSelected()) {
      serverRole.resourceAuthIq = "Y";
    } else {
      serverRole.resourceAuthIq = "N";
    }
  }
  
  @Override
  public ScriptInfo getChangeScript()
  {
    boolean changed = false;
    


    // The empty name is only a start value; readFields overwrites it.
    ServerRole editedRole = new ServerRole("");
    readFields(editedRole);
    
    // Index 0 holds the old entries and 1 the new ones, paired by position.
    ArrayList[] memberChanges = privilegeModel.getMatchingPairs();
    
    ScriptInfo scriptInfo = new ScriptInfo();
    
    // A membership change alone marks the dialog as changed, even when the role fields are
    // untouched.
    if ((memberChanges != null) && (memberChanges[0] != null) && (memberChanges[0].size() > 0)) {
      changed = true;
    }
    

    // Checks run in this order. The first failure returns sequence 2 with a dialog message, a
    // SQL-comment text and the field to focus.
    if (editedRole._name.length() == 0) {
      scriptInfo.sequence = 2;
      scriptInfo.objectName = Messages.get("SyIQRoleDialog.msgSpecifyRoleName", "You must specify a role name.");
      scriptInfo.ownerName = Messages.get("SyIQRoleDialog.msgRequiredRoleName", "/* Required: Role name */");
      scriptInfo.index = 0;
      scriptInfo.component = roleNameField;
      return scriptInfo;
    }
    
    if (InputValidator.containsAngleBrackets(editedRole._name)) {
      scriptInfo.sequence = 2;
      scriptInfo.objectName = Messages.get("SyIQRoleDialog.msgRoleNameChars", "Role name has invalid characters.");
      scriptInfo.ownerName = Messages.get("SyIQRoleDialog.msgInvalidRoleName", "/* Invalid: Role name has invalid characters */");
      
      scriptInfo.index = 0;
      scriptInfo.component = roleNameField;
      return scriptInfo;
    }
    
    // The password checks run only after both name checks pass, so a missing name is reported
    // first.
    String password = new String(passwordField.getPassword());
    String confirmation = new String(confirmPasswordField.getPassword());
    
    // A password is required in alter mode too, not only on create.
    if (password.length() == 0) {
      scriptInfo.sequence = 2;
      scriptInfo.objectName = Messages.get("SyIQRoleDialog.msgDialogPasswRequired", "Password is required.");
      scriptInfo.ownerName = Messages.get("SyIQRoleDialog.msgSQLPasswRequired", "/* Required: Password is required */");
      
      scriptInfo.index = 0;
      scriptInfo.component = passwordField;
      return scriptInfo;
    }
    
    // Compared with String.equals, so case and spaces count. For example, "abc" and "abc " fail.
    if (!password.equals(confirmation)) {
      scriptInfo.sequence = 2;
      scriptInfo.objectName = Messages.get("SyIQRoleDialog.msgPasswNotEqual", "Password does not equal the password confirmation.");
      scriptInfo.ownerName = Messages.get("SyIQRoleDialog.msgInvalidPasswConfirm", "/* Invalid password confirmation: Confirm password */");
      

      scriptInfo.index = 0;
      scriptInfo.component = passwordField;
      return scriptInfo;
    }
    

    String sql = "";
    
    // Statements are joined as "A\nS\nB", where S is batchSeparator.
    if (mode == MODE_CREATE) {
      // The create statement comes first. Grants follow only if some membership changed.
      sql = SecuritySqlBuilder.buildCreateSql(schemaObject, editedRole, batchSeparator, ownerName, tableName, true);
      


      if ((memberChanges != null) && (memberChanges[0] != null) && (memberChanges[0].size() > 0)) {
        // When creating, only the new entries at index 1 are used. Each one becomes a grant.
        for (int i = 0; i < memberChanges[1].size(); i++) {
          FormField membership = ((LoginEntry)memberChanges[1].get(i)).toRecord();
          
          // Entries were loaded with the name field's text at that time, so the typed name is set
          // here.
          membership.text = editedRole._name;
          if (sql.length() > 0) {
            sql = sql + "\n" + batchSeparator + "\n";
          }
          sql = sql + RoleMembershipSql.grantSql(schemaObject, membership, dbVersion, batchSeparator, ownerName, tableName, true);
        }
      }
    }
    else if (mode == MODE_ALTER) {
      // The loaded role is the before state and the edited copy is the after state.
      sql = SecuritySqlBuilder.buildAlterSql(schemaObject, role, editedRole, batchSeparator, ownerName, tableName, true);
      


      if ((memberChanges != null) && (memberChanges[0] != null) && (memberChanges[0].size() > 0)) {
        // Reads index j from both lists, so both lists must be the same length.
        for (int j = 0; j < memberChanges[1].size(); j++) {
          FormField oldMembership = ((LoginEntry)memberChanges[0].get(j)).toRecord();
          FormField newMembership = ((LoginEntry)memberChanges[1].get(j)).toRecord();
          

          // Each pair of old and new entries becomes one change statement, which may be empty when
          // the pair did not differ.
          String changeSql = RoleMembershipSql.changeRoleSql(schemaObject, oldMembership, newMembership, dbVersion, batchSeparator, ownerName, tableName, true);
          

          // Skips empty results, so no blank batch appears between separators.
          if ((changeSql != null) && (changeSql.length() > 0))
          {
            if (sql.length() > 0) {
              sql = sql + "\n" + batchSeparator + "\n";
            }
            sql = sql + changeSql;
          }
        }
      }
    }
    
    // Any non-empty SQL also counts as a change, so in create mode a script results whenever
    // buildCreateSql returns text.
    if (sql.length() > 0) {
      changed = true;
    }
    

    if (!changed) {
      // Sequence 0 means nothing to run. There is no field to focus, hence index -1.
      scriptInfo.sequence = 0;
      scriptInfo.objectName = Messages.get("SyIQRoleDialog.msgDialogNoChange", "No changes have been made.");
      scriptInfo.ownerName = Messages.get("SyIQRoleDialog.msgSQLNoChange", "/* No changes have been made */");
      scriptInfo.index = -1;
      scriptInfo.component = null;
      
      return scriptInfo;
    }
    
    // On success the SQL script is carried in ownerName.
    scriptInfo.sequence = 1;
    scriptInfo.ownerName = sql;
    
    return scriptInfo;
  }
  
  @Override
  public int getTabCount() {
    // Always 1.
    return titles.length;
  }
  
  @Override
  public String getTabTitle(int index) {
    // The index must be 0. Any other value throws ArrayIndexOutOfBoundsException, and getTabPanel
    // and getTabIcon behave the same way.
    return titles[index];
  }
  
  @Override
  public JPanel getTabPanel(int index) {
    return tabPanels[index];
  }
  
  @Override
  public Icon getTabIcon(int index) {
    return tabIcons[index];
  }
}
