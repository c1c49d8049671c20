/*
 * Builds a one-tab dialog that creates, edits or shows a database user and turns the form into a
 * SQL script. The constructor builds the name field, three authority check boxes and a
 * role-membership table whose state column cycles through three icons. It copies the given user
 * into the controls, then loads one row per database principal, matched against the user's
 * existing entries. getChangeScript is meant to follow prepareChanges so an open cell edit is
 * committed. It validates the name and authorities, then joins the create or change script with
 * grant or change statements for changed rows, using the batch separator.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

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

/**
 * Dialog for creating, editing or viewing a database user, with connect/resource/DBA authorities
 * and role membership. It turns edits into a script.
 */
public class IfxUserDialog extends CommonSchemaDialog {
  /**
   * Placeholder put into the name field for a new user. getChangeScript checks whatever text
   * remains.
   */
  private static final String NEW = Messages.get("IfxUserDialog.newUserName", "<NEW_USER_NAME>");

  /**
   * Its length sizes panels and icons and is the tab count.
   */
  private static final String[] titles = { Messages.get("IfxUserDialog.tabGeneral", "General") };

  /**
   * Filled by initComponents, with indexes matching titles. It stays null until then.
   */
  private JPanel[] panels = null;

  private Icon[] icons = null;

  private JTextField nameField;

  /**
   * The three authority boxes map one-to-one to the UserObject connect, resource and dba flags.
   * getChangeScript needs at least one of them selected.
   */
  private JCheckBox connectCheck;

  private JCheckBox resourceCheck;

  private JCheckBox dbaCheck;

  /**
   * Holds one LoginEntry3 row per principal. splitSelected reports the changed rows as old and new
   * lists.
   */
  private RoleMembershipModel permissionModel;

  private DataTablePanel permissionPanel;

  /**
   * The table shown by permissionPanel. prepareChanges stops its editor.
   */
  private JTable permissionTable;

  /**
   * The user given to the constructor, null for a new user. It is the old state for
   * buildUserChangeScript.
   */
  UserObject originalUser = null;

  private UserObject userObject = null;

  /**
   * Set from originalUser before loadPermissions, which loads existing entries only when this is
   * non-null.
   */
  protected String originalName = null;

  /**
   * Passed as the object-type argument to every grant and change statement. The constructor fixes
   * it at 0.
   */
  protected int tabIndex;

  /**
   * Database name for both queries, returned by getExtraSql.
   */
  String _database;

  public IfxUserDialog(Frame frame, ConnectionProfile server, Connection connection,
                     String database, UserObject user, int nMode) {
    // The base constructor receives the mode. createComponents reads mode during initComponents,
    // so it must already be set.
    super(frame, Messages.get("IfxUserDialog.titleUser", "User"), 525, 580, server, connection, nMode);
    originalUser = user;
    _database = database;

    initComponents();
    // This must follow initComponents, because it writes into fields created there. A null user
    // leaves the fields at their defaults.
    fillFromUser(originalUser);
    if (originalUser != null) {
      originalName = originalUser.name;
    }
    tabIndex = 0;
    // This runs after originalName is set, since existing memberships load only for a named user.
    // It also runs before the NEW placeholder is written. New-user rows therefore carry the name
    // text from before that point, and getChangeScript overwrites it.
    loadPermissions();

    // mode 1: new user, 3: view only, 2: edit
    if (mode == MODE_CREATE) {
      nameField.setText(NEW);
    } else if (mode == MODE_PROPERTIES) {
      // View mode locks the name, the authorities and the row order. getChangeScript builds no SQL
      // in this mode.
      lockForView();
    } else if (mode == MODE_ALTER) {
      // The user cannot rename here, so the form copy keeps the loaded name.
      nameField.setEditable(false);
    }
  }

  @Override
  public void initComponents() {
    panels = new JPanel[titles.length];
    icons = new Icon[titles.length];

    panels[0] = new JPanel();
    icons[0] = EditorResources.getIcon("TAB_GENERAL");

    // Must run before super.initComponents and the close handler, since it creates nameField and
    // fills panels[0].
    createComponents();

    super.initComponents();
    addWindowCloseHandler(nameField);
  }

  /**
   * Creates every control and lays out panels[0]: the name and authorities panels go in the
   * group's component array, the role table goes in as its second argument, and the action panel
   * sits at the bottom. It reads mode, so the base constructor must have set it.
   */
  public void createComponents() {
    nameField = new JTextField();
    connectCheck = new JCheckBox(Messages.get("IfxUserDialog.chkConnect", "Connect"));
    resourceCheck = new JCheckBox(Messages.get("IfxUserDialog.chkResource", "Resource"));
    dbaCheck = new JCheckBox(Messages.get("IfxUserDialog.chkDBA", "DBA"));

    connectCheck.setBorder(new EmptyBorder(4, 4, 4, 4));
    resourceCheck.setBorder(new EmptyBorder(4, 4, 4, 4));
    dbaCheck.setBorder(new EmptyBorder(4, 4, 4, 4));

    JComponent[][] objs1 = {
        { new JLabel(Messages.get("IfxUserDialog.lblName", "Name:")) }, { nameField }
    };

    // One size per row of objs1: first the label, then the field.
    Dimension[] dims1 = { new Dimension(60, 20), new Dimension(275, 20) };

    SizedGridPanel panelName = new SizedGridPanel(objs1, dims1);
    panelName.setBorder(new CompoundBorder(new TitledPaddedBorder(
        new EtchedBorder(EtchedBorder.LOWERED), Messages.get("IfxUserDialog.borderUser", " User ")), new EmptyBorder(
        10, 10, 10, 10)));

    // Authorities Frame
    JComponent[] auth = { connectCheck, resourceCheck, dbaCheck };
    ComponentGroup panelAuth = new ComponentGroup(auth);
    panelAuth.setBorder(new CompoundBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED),
        Messages.get("IfxUserDialog.borderAuthorities", " Authorities ")), new EmptyBorder(10, 10, 10, 10)));

    JButton btnPerm = new AutoSizeButton(Messages.get("IfxUserDialog.btnObjectPerms", "Object Permissions"));
    // The listener receives this dialog. The button is added to the layout only outside create
    // mode.
    btnPerm.addActionListener(new IfxUserDialogOpenObjectBrowserListener(this));

    JButton btnLegend = new AutoSizeButton(Messages.get("IfxUserDialog.btnLegend", "Legend"));
    btnLegend.addActionListener(new LegendListener(this));

    JPanel actionPanel = new JPanel(new BorderLayout());
    // The permissions button is shown only when not creating a user.
    if (mode != MODE_CREATE) {
      JPanel southPanel1 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
      JPanel southPanel2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
      southPanel1.add(btnPerm);
      // "West" and "East" are the BorderLayout constraint strings. The left panel stays empty.
      actionPanel.add(southPanel2, "West");
      actionPanel.add(southPanel1, "East");
    }

    JPanel mainPanel = new JPanel(new BorderLayout());
    
    // The model starts with no rows; loadPermissions fills it after construction.
    permissionModel = new RoleMembershipModel(null);
    // The model's own column model defines the table's columns.
    permissionPanel = DataTablePanel.create(permissionModel, true, permissionModel.getColumnModel());
    permissionTable = permissionPanel.getMainTable();
    permissionTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    // Plain icons and their _MOD forms, which mark cells changed from their loaded value. Both
    // sets keep the same revoke, grant, grant-with-grant order.
    ImageIcon revokeIcon = EditorResources.getIcon("DIALOG_REVOKE");
    ImageIcon grantIcon = EditorResources.getIcon("DIALOG_GRANT");
    ImageIcon grantGrantIcon = EditorResources.getIcon("DIALOG_GRANTGRANT");
    
    ImageIcon revokeModIcon = EditorResources.getIcon("DIALOG_REVOKE_MOD");
    ImageIcon grantModIcon = EditorResources.getIcon("DIALOG_GRANT_MOD");
    ImageIcon grantGrantModIcon = EditorResources.getIcon("DIALOG_GRANTGRANT_MOD");

    // The editor and renderer get separate toggle instances, so painting other cells does not
    // change the one being edited. 3 matches the three icons in each array.
    IconToggleButton toggleNone = new IconToggleButton(3, 0,
                                                        new ImageIcon[] { revokeIcon,
                                                                          grantIcon,
                                                                          grantGrantIcon },
                                                        new ImageIcon[] { revokeModIcon,
                                                                          grantModIcon,
                                                                          grantGrantModIcon });
    
    // The second argument 0 is the value of SwingConstants.CENTER.
    IconToggleButton toggleModified = new IconToggleButton(3, 0,
                                                            new ImageIcon[] { revokeIcon,
                                                                              grantIcon,
                                                                              grantGrantIcon },
                                                            new ImageIcon[] { revokeModIcon,
                                                                              grantModIcon,
                                                                              grantGrantModIcon });
    
    
    // Column 1 holds each row's grant state, so the model's column config must have at least two
    // columns.
    TableColumn column = permissionTable.getColumnModel().getColumn(1);
    // The editor uses toggleNone and the renderer uses toggleModified. Both are built from
    // identical arguments.
    column.setCellEditor(new CellEditorHandler(permissionTable, toggleNone));
    column.setCellRenderer(new ColoredTableCellRenderer(toggleModified));
    mainPanel.add(permissionPanel);

    mainPanel.setBorder(new CompoundBorder(new TitledPaddedBorder(new EtchedBorder(
        EtchedBorder.LOWERED), Messages.get("IfxUserDialog.borderRoleMembership", " Role Membership ")), new EmptyBorder(10, 10, 10, 10)));

    JComponent[] comps = { panelName, panelAuth };
    ComponentGroup allPanels = new ComponentGroup(comps, mainPanel);
    allPanels.setBorder(new EmptyBorder(10, 10, 10, 10));

    panels[0].setLayout(new BorderLayout());
    // "Center" and "South" are BorderLayout constraint strings. The action panel is empty in
    // create mode.
    panels[0].add(allPanels, "Center");
    panels[0].add(actionPanel, "South");
  }

  /**
   * View mode makes the name and authority controls read-only and stops row reordering.
   */
  private void lockForView() {
    permissionModel.setReorderable(false);

    JComponent[] components = { nameField, connectCheck, resourceCheck, dbaCheck };
    setReadOnly(components);
  }

  @Override
  public void prepareChanges() {
    // Commits a cell edit still in progress, so splitSelected sees the last toggled value.
    if (permissionTable != null) {
      // getCellEditor is null when no cell is being edited.
      TableCellEditor editor = permissionTable.getCellEditor();
      if (editor != null) {
        editor.stopCellEditing();
      }
    }
  }

  /**
   * Builds one row per principal in the database. A row gets the user's existing entry whose label
   * equals the principal name, or null if there is none. With duplicate labels, the later entry
   * wins.
   */
  private void loadPermissions() {

    ArrayList permList = new ArrayList();
    HashMap permList2 = new HashMap();
    ArrayList roleList = null;

    if (originalName != null) {
      // Entries already recorded for this user, keyed by their label in the map below.
      roleList = PrincipalQuery2.loadPrincipals(schemaObject, _conn, _database, originalName);
      for (int i = 0; i < roleList.size(); i++) {
        PriorityLabel item = (PriorityLabel)roleList.get(i);
        permList2.put(item.label, item);
      }
    }

    // Lists every principal in the database, and rows follow this order. An entry whose label
    // matches no listed principal gets no row.
    ArrayList grpList = PrincipalQuery.listPrincipals(schemaObject, _conn, _database, "");
    for (Iterator iter = grpList.iterator(); iter.hasNext(); ) {
      RoleItem grp = (RoleItem)iter.next();
      PriorityLabel perm = (PriorityLabel)permList2.get(grp.name);
      // Each row holds the name field's current text, the principal name, and the loaded entry or
      // null as its starting value.
      permList.add(new LoginEntry3(nameField.getText(), grp.name, perm));
    }
    permissionModel.setRows(permList);
  }

  @Override
  public String getExtraSql() {
    // Returns the constructor's database name, unchanged.
    return _database;
  }

  /**
   * Null leaves every control as created, which is the new-user case.
   */
  private void fillFromUser(UserObject userObject) {
    if (userObject == null)
      return;
    nameField.setText(userObject.name);
    // Each if/else sets the box to exactly the flag's value, overriding whatever state the box
    // had.
    if (userObject.connect) {
      connectCheck.setSelected(true);
    } else {
      connectCheck.setSelected(false);
    }
    if (userObject.resource) {
      resourceCheck.setSelected(true);
    } else {
      resourceCheck.setSelected(false);
    }
    if (userObject.dba) {
      dbaCheck.setSelected(true);
    } else {
      dbaCheck.setSelected(false);
    }
  }

  /**
   * Mirror of fillFromUser. It copies the untrimmed name and the three box states into the given
   * object, and does nothing on null.
   */
  private void saveToUser(UserObject userObject) {
    if (userObject == null)
      return;
    userObject.name = nameField.getText();
    if (connectCheck.isSelected()) {
      userObject.connect = true;
    } else {
      userObject.connect = false;
    }
    if (resourceCheck.isSelected()) {
      userObject.resource = true;
    } else {
      userObject.resource = false;
    }
    if (dbaCheck.isSelected()) {
      userObject.dba = true;
    } else {
      userObject.dba = false;
    }
  }

  @Override
  public ScriptInfo getChangeScript() {
    boolean bChanges = false;
    // A fresh object filled from the form is the new state, and originalUser stays the old one.
    UserObject newUser = new UserObject("", "", "");
    saveToUser(newUser);
    // Used as a pair: [0] holds the original rows and [1] the edited ones, matched by index. [1]
    // must not be longer than [0].
    ArrayList changes[] = permissionModel.splitSelected();

    ScriptInfo info = new ScriptInfo();

    // Membership changes alone count as a change, even if the user script comes out empty.
    if (changes != null && changes[0] != null && changes[0].size() > 0) {
      bChanges = true;
    }

    // Checks run in order and the first failure returns. Index 0 is the tab to show, and component
    // is the field to focus.
    if ((newUser.name).length() == 0) {
      info.sequence = 2;
      info.objectName = Messages.get("IfxUserDialog.msgSpecifyUserName", "You must specify a user name.");
      info.ownerName = Messages.get("IfxUserDialog.msgRequiredUserName", "/* Required: User name */");
      info.index = 0;
      info.component = nameField;
      return info;
    }

    // The NEW placeholder's default text has angle brackets, so a create-mode name left untouched
    // stops here.
    if (InputValidator.containsAngleBrackets(newUser.name)) {
      info.sequence = 2;
      info.objectName = Messages.get("IfxUserDialog.msgUserNameChars", "User name has invalid characters.");
      info.ownerName = Messages.get("IfxUserDialog.msgInvalidUserName",
                                    "/* Invalid: User name has invalid characters */");
      info.index = 0;
      info.component = nameField;
      return info;
    }

    // At least one of the three authorities must stay checked.
    if (!newUser.connect && !newUser.resource && !newUser.dba) {
      info.sequence = 2;
      info.objectName = Messages.get("IfxUserDialog.msgGrantAuth", "You must grant one or more authorities.");
      info.ownerName = Messages.get("IfxUserDialog.msgRequiredAuth", "/* Required: One or more authorities */");
      info.index = 0;
      // No single field to focus, because the rule spans three boxes.
      info.component = null;
      return info;
    }

    String sql = "";
    // For a new user: the create script first, then one grant per changed row. Each join inserts
    // newline, separator, newline, e.g. create + "\n<sep>\n" + grant1 + "\n<sep>\n" + grant2.
    if (mode == MODE_CREATE) {
      // Receives the new user, including its authority flags.
      sql = UserScriptBuilder2.buildCreateUserScript(schemaObject, newUser, batchSeparator, ownerName, tableName, true);
      
      if (changes != null && changes[0] != null && changes[0].size() > 0) {
        // Only rows in changes[1] are granted. changes[0] serves just as the test for whether
        // anything changed.
        for (int i = 0; i < changes[1].size(); i++) {
          LoginEntry3 addedPerm = (LoginEntry3)changes[1].get(i);
          PriorityLabel r = addedPerm.toRecord();
          // The row was built with the name text from load time, so the entered name replaces it
          // here.
          r.key = newUser.name;
          if (sql.length() > 0) {
            sql += "\n" + batchSeparator + "\n";
          }
          // tabIndex, fixed at 0, is the object type for the grant.
          sql += PermissionScriptBuilder.grantStatement(schemaObject, r, tabIndex, batchSeparator, ownerName, tableName, true);
        }
      }
    } else if (mode == MODE_ALTER) {
      // For an edit, each original/edited pair yields a statement; null or empty results mean no
      // change and are skipped.
      sql = UserScriptBuilder2.buildUserChangeScript(schemaObject,
                                                     originalUser,
                                                     newUser,
                                                     batchSeparator,
                                                     ownerName, 
                                                     tableName, true);

      if (changes != null && changes[0] != null && changes[0].size() > 0) {
        for (int i = 0; i < changes[1].size(); i++) {
          // For example, with rows A and B changed where only A yields "GA", sql becomes the
          // change script plus "\n<sep>\nGA", or just "GA" if the change script was empty.
          PriorityLabel origPerm = ((LoginEntry3)changes[0].get(i)).toRecord();
          PriorityLabel newPerm = ((LoginEntry3)changes[1].get(i)).toRecord();
          String stmt = PermissionScriptBuilder.changeScript(schemaObject, origPerm, newPerm, tabIndex, batchSeparator, ownerName, tableName, true);
          if (stmt != null && stmt.length() > 0) {
            if (sql.length() > 0) {
              sql += "\n" + batchSeparator + "\n";
            }
            sql += stmt;
          }
        }
      }
    }
    // In view mode sql stays empty, so only membership changes can set bChanges.
    if (sql.length() > 0) {
      bChanges = true;
    }

    // Sequence 0 with index -1 reports nothing to run.
    if (!bChanges) {
      info.sequence = 0;
      info.objectName = Messages.get("IfxUserDialog.msgDialogNoChanges", "No changes have been made.");
      info.ownerName = Messages.get("IfxUserDialog.msgSQLNoChanges", "/* No changes have been made */");
      info.index = -1;
      info.component = null;
      return info;
    }

    // Sequence 1 means ownerName carries the full script.
    info.sequence = 1;
    // objectName, index and component keep their ScriptInfo defaults here.
    info.ownerName = sql;
    return info;
  }

  @Override
  public int getTabCount() {
    return titles.length;
  }

  @Override
  public String getTabTitle(int tab) {
    // Only index 0 is valid, since titles has one entry.
    return titles[tab];
  }

  @Override
  public JPanel getTabPanel(int tab) {
    // panels is null until initComponents runs.
    return panels[tab];
  }

  @Override
  public Icon getTabIcon(int tab) {
    return icons[tab];
  }
}
