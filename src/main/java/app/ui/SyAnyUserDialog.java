/*
 * Swing dialog that edits one server user's name, password, two authority flags and role
 * memberships, then turns the edits into a SQL script. The constructor wraps the role model in a
 * table and builds the General tab through initComponents. It then copies the given user into the
 * fields, loads one role row per principal and finally applies the mode. getChangeScript validates
 * the fields, then joins a create or alter statement with per-role grant or change statements,
 * separated by the batch separator. The tab accessors expose the single tab to CommonSchemaDialog.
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
 * Dialog for creating, editing or viewing one server user, with a single General tab. Mode 1
 * starts with a placeholder name, mode 2 keeps the name read-only, and mode 3 locks every input.
 */
public class SyAnyUserDialog extends CommonSchemaDialog {
   /**
    * Placeholder text put in the name field only in create mode, after loadRoles has run; if the
    * user keeps it, getChangeScript treats it as the entered name.
    */
   private static final String NEW = Messages.get("SyAnyUserDialog.NEW_USER_NAME", "<NEW_USER_NAME>");
   /**
    * One title per tab. Its length sizes tabPanels and tabIcons and is what getTabCount returns,
    * so a second title needs a panel and icon filled in initComponents at the same index.
    */
   private static final String[] titles = new String[]{Messages.get("SyAnyUserDialog.TabTitle-General", "General")};
   /**
    * Null until initComponents creates both arrays; index 0 holds the General tab built by
    * buildGeneralTab.
    */
   private JPanel[] tabPanels = null;
   private Icon[] tabIcons = null;
   private JTextField userNameField = new JTextField();
   private JPasswordField passwordField = new JPasswordField();
   private JPasswordField confirmPasswordField = new JPasswordField();
   private JCheckBox dbaCheckBox = new JCheckBox(Messages.get("SyAnyUserDialog.CheckBox-DBA", "DBA (can fully administer the database)"));
   private JCheckBox resourceCheckBox = new JCheckBox(Messages.get("SyAnyUserDialog.CheckBox-Resource", "Resource (can create database objects)"));
   /**
    * Holds the RoleEntry rows: loadRoles fills it, and getChangeScript reads its original and
    * edited rows through splitSelected.
    */
   private ServerRoleMembershipModel rolesPanel = new ServerRoleMembershipModel(null);
   /**
    * Wraps rolesPanel with the model's own column model. membershipTable is its main table, where
    * the toggle editor is installed and any open edit is ended.
    */
   private DataTablePanel membershipScroll;
   private JTable membershipTable;
   /**
    * The user as passed in. Its name sets originalName, and it is given to buildAlter as the state
    * before the edits, while the edits go into a fresh ServerUser.
    */
   ServerUser originalUser;
   private ServerUser pendingUser;
   /**
    * Stays null when no user is passed, which makes loadRoles skip the membership lookup.
    */
   protected String originalName;
   /**
    * Set to 0 in the constructor and passed unchanged to every grantSql and changeRoleSql call.
    */
   protected int selectedIndex;
   /**
    * Database name passed to RoleMemberQuery.listRoleMembers when loading memberships.
    */
   String _database;

   public SyAnyUserDialog(Frame owner, ConnectionProfile pr, Connection conn, String database, ServerUser u, int mode) {
      // The mode passed here is read back as this.mode, both by buildGeneralTab during
      // initComponents and by the branch at the end of this constructor.
      super(owner, Messages.get("SyAnyUserDialog.DialogTitle", "User"), 525, 580, pr, conn, mode);
      // Must be set before initComponents, because buildGeneralTab configures membershipTable.
      this.membershipScroll = DataTablePanel.create(this.rolesPanel, true, this.rolesPanel.getColumnModel());
      this.membershipTable = this.membershipScroll.getMainTable();
      this.originalUser = null;
      this.pendingUser = null;
      this.originalName = null;
      // originalName is taken from this user and must be set before loadRoles, which looks up
      // memberships by it.
      this.originalUser = u;
      this._database = database;
      this.initComponents();
      // For an existing user this puts its name into the field before loadRoles, so each row
      // carries that name.
      this.populateFields(this.originalUser);
      if (this.originalUser != null) {
         this.originalName = this.originalUser._name;
      }

      this.selectedIndex = 0;
      // Rows are built from the name field's current text. For a new user that text is still
      // empty, because the placeholder is only set below.
      this.loadRoles();
      // Mode handling comes last: the placeholder must not reach the rows, and read-only settings
      // are applied to fields that already hold the user's values.
      if (this.mode == MODE_CREATE) {
         this.userNameField.setText(NEW);
      } else if (this.mode == MODE_PROPERTIES) {
         this.lockForView();
      } else if (this.mode == MODE_ALTER) {
         this.userNameField.setEditable(false);
      }

   }

   @Override
   public void initComponents() {
      // Both arrays are sized from titles and filled before super.initComponents is called, so any
      // call it makes to getTabPanel or getTabIcon finds them set.
      this.tabPanels = new JPanel[titles.length];
      this.tabIcons = new Icon[titles.length];
      this.tabPanels[0] = new JPanel();
      this.tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");
      this.buildGeneralTab();
      super.initComponents();
      this.addWindowCloseHandler(this.userNameField);
   }

   public void buildGeneralTab() {
      // At most one membership row is selected.
      this.membershipTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      // Parallel arrays: index 0 is the revoke image and index 1 the grant image, with the
      // modified variants in the same slots of dirty_icons.
      ImageIcon[] icons1 = new ImageIcon[]{EditorResources.getIcon("DIALOG_REVOKE"), EditorResources.getIcon("DIALOG_GRANT")};
      ImageIcon[] dirty_icons = new ImageIcon[]{EditorResources.getIcon("DIALOG_REVOKE_MOD"), EditorResources.getIcon("DIALOG_GRANT_MOD")};
      // The editor and the renderer each get their own toggle, so the component being edited is
      // never also used to paint other cells.
      IconToggleButton toggle = new IconToggleButton(2, 0, icons1, dirty_icons);
      // Only column 1 of the membership table gets the toggle editor and renderer.
      TableColumn column = this.membershipTable.getColumnModel().getColumn(1);
      column.setCellEditor(new CellEditorHandler(this.membershipTable, toggle));
      toggle = new IconToggleButton(2, 0, icons1, dirty_icons);
      column.setCellRenderer(new ColoredTableCellRenderer(toggle));
      JComponent[][] comps = new JComponent[][]{{new JLabel(Messages.get("SyAnyUserDialog.Label-User", "User:"))}, {this.userNameField}};
      // One Dimension per inner array of comps: 100 by 20 for the labels and 275 by 20 for the
      // fields, the same sizes the password grid below uses.
      Dimension[] cons = new Dimension[]{new Dimension(100, 20), new Dimension(275, 20)};
      SizedGridPanel userPanelTop = new SizedGridPanel(comps, cons);
      JLabel passwordLabel = new JLabel(Messages.get("SyAnyUserDialog.Label-Password", "Password:"));
      JLabel confPasswordLabel = new JLabel(Messages.get("SyAnyUserDialog.Label-ConfirmPassword", "Confirm password:"));
      comps = new JComponent[][]{{passwordLabel, confPasswordLabel}, {this.passwordField, this.confirmPasswordField}};
      cons = new Dimension[]{new Dimension(100, 20), new Dimension(275, 20)};
      SizedGridPanel userPanelBottom = new SizedGridPanel(comps, cons);
      JComponent[] panel1 = new JComponent[]{userPanelTop, userPanelBottom};
      ComponentGroup userPanel = new ComponentGroup(panel1);
      // The etched, titled border sits outside a 10-pixel empty border on every side, so the
      // contents are padded inside the frame.
      userPanel.setBorder(new CompoundBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), Messages.get("SyAnyUserDialog.BorderTitle-User", " User ")), new EmptyBorder(10, 10, 10, 10)));
      JPanel panel2 = new JPanel(new BorderLayout());
      // These two boxes map to dbAuthority and resourceAuthority through populateFields and
      // collectFields.
      JComponent[] authPanelDef = new JComponent[]{this.dbaCheckBox, this.resourceCheckBox};
      ComponentGroup authoritiesPanel = new ComponentGroup(authPanelDef);
      authoritiesPanel.setBorder(new CompoundBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), Messages.get("SyAnyUserDialog.BorderTitle-Authorities", " Which authorities do you want to assign to this user? ")), new EmptyBorder(10, 10, 10, 10)));
      // panel2 stacks the user group above the authority check boxes; it is later placed at the
      // top of the tab.
      panel2.add(userPanel, "North");
      panel2.add(authoritiesPanel, "South");
      JLabel label2 = new JLabel(Messages.get("SyAnyUserDialog.Label-RoleMembership", "Role Membership"));
      label2.setBorder(new EmptyBorder(3, 3, 3, 3));
      // Paints the part of the viewport not covered by rows white.
      this.membershipScroll.getViewport().setBackground(Color.white);
      AutoSizeButton objectButton = new AutoSizeButton(Messages.get("SyAnyUserDialog.Btn-ObjectPermission", "Object Permissions"));
      objectButton.addActionListener(new ObjectOpenListener(this));
      AutoSizeButton btnLegend = new AutoSizeButton(Messages.get("SyAnyUserDialog.Btn-Legend", "Legend"));
      btnLegend.addActionListener(new SyAnyUserDialogOpenLegendListener(this));
      // In create mode panel2bot stays empty but is still added below the table.
      JPanel panel2bot = new JPanel(new BorderLayout());
      // Object permissions need an existing user, so the button is only added when not creating
      // one.
      if (this.mode != MODE_CREATE) {
         JPanel rightBtnPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
         JPanel leftBtnPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
         rightBtnPanel.add(objectButton);
         panel2bot.add(leftBtnPanel, "West");
         panel2bot.add(rightBtnPanel, "East");
      }

      // The table sits in the center of panel3, and panel3 in the center of the tab, so
      // BorderLayout gives the membership table all the height left after panel2 and the button
      // row.
      JPanel panel3 = new JPanel(new BorderLayout());
      panel3.add(label2, "North");
      panel3.add(this.membershipScroll, "Center");
      panel3.add(panel2bot, "South");
      this.tabPanels[0].setLayout(new BorderLayout());
      this.tabPanels[0].add(panel2, "North");
      this.tabPanels[0].add(panel3, "Center");
      this.tabPanels[0].setBorder(new EmptyBorder(10, 10, 10, 10));
   }

   /**
    * Ends any edit in progress in the membership table, so the toggled value reaches the model
    * before getChangeScript reads it.
    */
   @Override
   public void prepareChanges() {
      if (this.membershipTable != null) {
         TableCellEditor cellEditor = this.membershipTable.getCellEditor();
         if (cellEditor != null) {
            cellEditor.stopCellEditing();
         }
      }

   }

   /**
    * Builds one row for every principal. The membership entry is null when the user is not a
    * member of that role.
    */
   private void loadRoles() {
      ArrayList rows = new ArrayList();
      HashMap currentRolesMap = new HashMap();
      // Without an original name (a new user) there is nothing to look up, and every row starts
      // with no membership.
      if (this.originalName != null) {
         ArrayList currentRolesList = RoleMemberQuery.listRoleMembers(this.schemaObject, this._conn, this._database, this.originalName);

         for(int i = 0; i < currentRolesList.size(); ++i) {
            FormField entry = (FormField)currentRolesList.get(i);
            // Keyed by entry text; if two entries share a text, the later one wins.
            currentRolesMap.put(entry.text, entry);
         }
      }

      // Every principal gets a row, member or not. A membership is found only when a role's _name
      // equals an entry's text exactly.
      ArrayList<ServerRole> roles = (ArrayList<ServerRole>) DbPrincipalQuery.listAllPrincipals(this.schemaObject, this._conn);

      for(ServerRole role : roles) {
         FormField entry = (FormField)currentRolesMap.get(role._name);
         RoleEntry e2 = new RoleEntry(this.userNameField.getText(), role._name, entry);
         rows.add(e2);
      }

      // Rows are handed over in the order the principal query returned them.
      this.rolesPanel.loadRows(rows);
   }

   private void lockForView() {
      // Only the five inputs listed next are made read-only; for the membership table this method
      // only calls setReorderable(false) on its model.
      this.rolesPanel.setReorderable(false);
      JComponent[] disable_comps = new JComponent[]{this.userNameField, this.passwordField, this.confirmPasswordField, this.dbaCheckBox, this.resourceCheckBox};
      this.setReadOnly(disable_comps);
   }

   /**
    * A null user leaves the fields blank. Both flags must be non-null, and any value other than
    * "Y" clears its box.
    */
   private void populateFields(ServerUser u) {
      if (u != null) {
         this.userNameField.setText(u._name);
         // Both password fields get the stored password, so the confirmation check in
         // getChangeScript passes until one of them is edited.
         this.passwordField.setText(u._password);
         this.confirmPasswordField.setText(u._password);
         if (u.dbAuthority.equals("Y")) {
            this.dbaCheckBox.setSelected(true);
         } else {
            this.dbaCheckBox.setSelected(false);
         }

         if (u.resourceAuthority.equals("Y")) {
            this.resourceCheckBox.setSelected(true);
         } else {
            this.resourceCheckBox.setSelected(false);
         }

      }
   }

   /**
    * Flags are always written back as "Y" or "N".
    */
   private void collectFields(ServerUser u) {
      if (u != null) {
         // The text is stored as typed, without trimming.
         u._name = this.userNameField.getText();
         // getPassword returns a char array, copied here into a String.
         u._password = new String(this.passwordField.getPassword());
         if (this.dbaCheckBox.isSelected()) {
            u.dbAuthority = "Y";
         } else {
            u.dbAuthority = "N";
         }

         if (this.resourceCheckBox.isSelected()) {
            u.resourceAuthority = "Y";
         } else {
            u.resourceAuthority = "N";
         }

      }
   }

   /**
    * Result codes: sequence 2 is a validation error, with objectName as the message, ownerName as
    * the script comment and component as the field to focus. Sequence 0 means no changes. Sequence
    * 1 carries the script in ownerName. Only the first failing check is reported.
    */
   @Override
   public ScriptInfo getChangeScript() {
      // Becomes true from either source: changed role rows or non-empty generated SQL.
      boolean hasChanges = false;
      // Built fresh on each call from the current field values; the pendingUser field is not
      // touched.
      ServerUser pendingUser = new ServerUser("");
      // collectFields sets name, password and the two flags; scheduleAuthority is left as the new
      // ServerUser has it.
      this.collectFields(pendingUser);
      // Used here as two parallel lists: [0] holds the rows as loaded and [1] the edited rows,
      // paired by index.
      ArrayList[] changedRoles = this.rolesPanel.splitSelected();
      // The same ScriptInfo object carries the error, no-change or success result.
      ScriptInfo failure = new ScriptInfo();
      // A changed role list counts as a change even if it produces no SQL.
      if (changedRoles != null && changedRoles[0] != null && changedRoles[0].size() > 0) {
         hasChanges = true;
      }

      // Checked in this order: empty name, angle brackets in the name, empty password, then a
      // mismatched confirmation.
      if (pendingUser._name.length() == 0) {
         failure.sequence = 2;
         failure.objectName = Messages.get("SyAnyUserDialog.Msg-SpecifyUserName", "You must specify a user name.");
         failure.ownerName = Messages.get("SyAnyUserDialog.Label-RequiredUserName", "/* Required: User name */");
         failure.index = 0;
         failure.component = this.userNameField;
         return failure;
      } else if (InputValidator.containsAngleBrackets(pendingUser._name)) {
         failure.sequence = 2;
         failure.objectName = Messages.get("SyAnyUserDialog.Msg-InvalidChars", "User name has invalid characters.");
         failure.ownerName = Messages.get("SyAnyUserDialog.Msg-CharsInvalid", "/* Invalid: User name has invalid characters */");
         failure.index = 0;
         failure.component = this.userNameField;
         return failure;
      } else {
         // The passwords are read again from the fields, since collectFields copies only the first
         // field into pendingUser.
         String password = new String(this.passwordField.getPassword());
         String confirmPassword = new String(this.confirmPasswordField.getPassword());
         // Checked in every mode, so in alter mode an empty stored password also fails unless a
         // new one is typed.
         if (password.length() == 0) {
            failure.sequence = 2;
            failure.objectName = Messages.get("SyAnyUserDialog.Msg-PasswordRequired", "Password is required.");
            failure.ownerName = Messages.get("SyAnyUserDialog.Msg-RequiredPassword", "/* Required: Password is required */");
            failure.index = 0;
            failure.component = this.passwordField;
            return failure;
         } else if (!password.equals(confirmPassword)) {
            failure.sequence = 2;
            failure.objectName = Messages.get("SyAnyUserDialog.Msg-PasswordConfirmation", "Password does not equal the password confirmation.");
            failure.ownerName = Messages.get("SyAnyUserDialog.Msg-InvalidPassword", "/* Invalid password confirmation: Confirm password */");
            failure.index = 0;
            failure.component = this.passwordField;
            return failure;
         } else {
            // Only create and alter modes generate SQL. In any other mode sql stays empty, and the
            // result depends only on the role check above.
            String sql = "";
            if (this.mode == MODE_CREATE) {
               sql = UserSqlBuilder.buildCreate(this.schemaObject, pendingUser, this.batchSeparator, this.ownerName, this.tableName, true);
               // Each grant is appended after the create statement. Statements are joined by
               // newline, separator, newline, so A and B become "A\n<sep>\nB".
               if (changedRoles != null && changedRoles[0] != null && changedRoles[0].size() > 0) {
                  // In create mode only the edited rows in changedRoles[1] are used; for example,
                  // two toggled roles append two grant statements after the create statement.
                  for(int i = 0; i < changedRoles[1].size(); ++i) {
                     RoleEntry lacc = (RoleEntry)changedRoles[1].get(i);
                     FormField memb = lacc.toRecord();
                     // The rows carry the name field text from load time, which is empty for a new
                     // user, so the label is replaced with the entered name.
                     memb.label = pendingUser._name;
                     // No separator is added before the first statement if buildCreate returned an
                     // empty string.
                     if (sql.length() > 0) {
                        sql = sql + "\n" + this.batchSeparator + "\n";
                     }

                     sql = sql + RoleMembershipSql.grantSql(this.schemaObject, memb, this.selectedIndex, this.batchSeparator, this.ownerName, this.tableName, true);
                  }
               }
            } else if (this.mode == MODE_ALTER) {
               // buildAlter receives the user as loaded and the edited copy.
               sql = UserSqlBuilder.buildAlter(this.schemaObject, this.originalUser, pendingUser, this.batchSeparator, this.ownerName, this.tableName, true);
               if (changedRoles != null && changedRoles[0] != null && changedRoles[0].size() > 0) {
                  for(int i = 0; i < changedRoles[1].size(); ++i) {
                     // Old and new rows at the same index describe the same role.
                     RoleEntry lacc = (RoleEntry)changedRoles[0].get(i);
                     FormField memb_old = lacc.toRecord();
                     lacc = (RoleEntry)changedRoles[1].get(i);
                     FormField memb_new = lacc.toRecord();
                     // changeRoleSql gets the loaded and edited record for the same role and may
                     // return null or an empty string.
                     String roleSql = RoleMembershipSql.changeRoleSql(this.schemaObject, memb_old, memb_new, this.selectedIndex, this.batchSeparator, this.ownerName, this.tableName, true);
                     // A pair that yields no SQL is skipped without adding a separator.
                     if (roleSql != null && roleSql.length() > 0) {
                        if (sql.length() > 0) {
                           sql = sql + "\n" + this.batchSeparator + "\n";
                        }

                        sql = sql + roleSql;
                     }
                  }
               }
            }

            // Any generated statement also counts as a change.
            if (sql.length() > 0) {
               hasChanges = true;
            }

            // With nothing to do, the result is sequence 0 with index -1 and no component to
            // focus.
            if (!hasChanges) {
               failure.sequence = 0;
               failure.objectName = Messages.get("SyAnyUserDialog.Msg-NoChanges", "No changes have been made.");
               failure.ownerName = Messages.get("SyAnyUserDialog.Msg-ChangesNone", "/* No changes have been made */");
               failure.index = -1;
               failure.component = null;
               return failure;
            } else {
               // On success the generated script travels in ownerName.
               failure.sequence = 1;
               failure.ownerName = sql;
               return failure;
            }
         }
      }
   }

   @Override
   public int getTabCount() {
      return titles.length;
   }

   @Override
   public String getTabTitle(int index) {
      // Only index 0 exists; any other index throws ArrayIndexOutOfBoundsException, as it does in
      // getTabPanel and getTabIcon.
      return titles[index];
   }

   @Override
   public JPanel getTabPanel(int index) {
      return this.tabPanels[index];
   }

   @Override
   public Icon getTabIcon(int index) {
      return this.tabIcons[index];
   }
}
