/*
 * Builds a three-tab Swing dialog for creating, altering or viewing a server login: a general tab
 * (name, authentication method, domain, grant/deny, passwords, default database and language), a
 * server-role membership table and a per-database user table. The constructor builds the widgets,
 * fills both tables from metadata queries keyed by the existing login's name, and copies that
 * login into the form before applying the mode. getChangeScript reads the form into a fresh
 * ServerUser and validates name, password and database user names. It then joins the SQL from the
 * builder classes with the batch separator and returns it in a ScriptInfo whose sequence is 2 for
 * a validation failure, 0 for no change or 1 for a ready script.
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

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

/**
 * Tabs are exposed to the superclass through getTabCount, getTabTitle, getTabPanel and getTabIcon,
 * all indexed 0 to 2 in the order of titles.
 */
public class SqlServerLoginDialog extends CommonSchemaDialog {
   /**
    * Placed in the name field in create mode; its default text is wrapped in angle brackets, the
    * characters getChangeScript checks the name for before building any script.
    */
   private static final String NEW = Messages.get("SQLServerLoginDialog.newLoginName", "<NEW_LOGIN_NAME>"); 
   /**
    * The order here fixes the tab indexes: 0 general, 1 server roles, 2 database access; the index
    * values 0 and 2 set in getChangeScript match the tabs of the components they point at.
    */
   private static final String[] titles = {Messages.get("SQLServerLoginDialog.tabGeneral", "General"), Messages.get("SQLServerLoginDialog.tabServerRoles", "Server Roles"), Messages.get("SQLServerLoginDialog.tabDatabaseAccess", "Database Access")};
   /**
    * Both arrays are sized to titles.length in initComponents and stay null until then, so the tab
    * getters must not run before it.
    */
   private JPanel[] panels = null;
   private Icon[] icons = null;
   private JTextField nameField;
   private JLabel passwordLabel;
   private JLabel confirmLabel;
   private JPasswordField passwordField;
   private JPasswordField confirmPasswordField;
   private JRadioButton windowsAuthButton;
   private JLabel domainLabel;
   private StrictComboBox domainCombo;
   private JLabel accessLabel;
   private JRadioButton grantButton;
   private JRadioButton denyButton;
   private JRadioButton sqlAuthButton;
   private StrictComboBox databaseCombo;
   private StrictComboBox languageCombo;
   private DataTablePanel serverRolesPanel;
   private JTable serverRolesTable;
   private ServerRoleMembershipModel serverRolesModel;
   private FilterableTableField serverRolesToolbar;
   private JTextField extraField;
   private JButton extraButton;
   private UserDatabaseTableModel databaseAccessModel;
   private DataTablePanel databaseAccessPanel;
   private JTable databaseAccessTable;
   private FilterableTableField databaseAccessToolbar;
   
   /**
    * The login the dialog was opened on, or null; alter mode passes it to
    * UserSqlBuilder.buildAlter as the state being changed, while the form's values go into a
    * separate ServerUser.
    */
   private ServerUser loginInfo = null;
   private ServerUser pendingLogin = null;
   /**
    * Key for the role and database-access queries; it stays null when no login is given, so both
    * tables then list every role and database with nothing marked active.
    */
   protected String loginName = null;
   /**
    * Passed unchanged to RoleMembershipSql when role statements are built.
    */
   protected int scriptMode;

   /**
    * Steps run in a fixed order: initComponents creates the table models and combos that the two
    * load methods and populateFields fill, and the mode settings come last so they override what
    * populateFields set.
    */
   public SqlServerLoginDialog(Frame owner, ConnectionProfile cp, Connection conn, ServerUser login, int mode) {
      super(owner, Messages.get("SQLServerLoginDialog.titleLogin", "Login"), 525, 590, cp, conn, mode);
      this.loginInfo = login;
      if (loginInfo != null)
         this.loginName = this.loginInfo._name;

      this.scriptMode = 0;
      this.initComponents();
      this.loadServerRoles();
      this.loadDatabaseAccess();
      this.populateFields(this.loginInfo);

      // In create mode the placeholder replaces any name populateFields wrote; in alter mode the
      // name and authentication method are locked while passwords, defaults and both tables stay
      // editable.
      if (this.mode == MODE_CREATE) {
         this.nameField.setText(NEW);
      } else if (this.mode == MODE_PROPERTIES) {
         this.setViewMode();
      } else if (this.mode == MODE_ALTER) {
         this.nameField.setEditable(false);
         this.sqlAuthButton.setEnabled(false);
         this.windowsAuthButton.setEnabled(false);
         this.domainCombo.setEnabled(false);
      }

   }
   
   @Override
   public boolean isTransactional() {
       // False only in alter mode (2), whose script runs sp_password, which cannot run inside a
       // user transaction. Create and view modes both answer true.
       if(this.mode ==MODE_ALTER){
           return false;
       }
       return true;
   }

   /**
    * The three tab builders must finish before super.initComponents, so that all panels and icons
    * exist when the superclass is set up.
    */
   @Override
   public void initComponents() {
      this.panels = new JPanel[titles.length];
      this.icons = new Icon[titles.length];
      // This first panel and icon are replaced straight away inside initGeneralTab.
      this.panels[0] = new JPanel();
      this.icons[0] = EditorResources.getIcon("TAB_GENERAL");
      this.initGeneralTab();
      this.initServerRolesTab();
      this.initDatabaseAccessTab();
      super.initComponents();
      this.addWindowCloseHandler(this.nameField);
   }

   /**
    * Strips any domain prefix up to the first backslash, then optionally prepends the selected
    * domain. Example: "CORP\bob" with append true and "DEV" selected gives "DEV\bob"; with append
    * false it gives "bob". The strip needs pos above 0, so a name that starts with a backslash
    * keeps it.
    */
   final void updateDomainPrefix(boolean append) {
      String currText = this.nameField.getText();
      int pos = currText.indexOf("\\");
      if (pos > 0) {
         currText = currText.substring(pos + 1);
      }

      if (append) {
         currText = (String) this.domainCombo.getSelectedItem() + "\\" + currText;
      }

      this.nameField.setText(currText);
   }

   public void initGeneralTab() {
      this.panels[0] = new JPanel(new BorderLayout());
      this.panels[0].setBorder(new EmptyBorder(10, 10, 10, 10));
      this.icons[0] = EditorResources.getIcon("TAB_GENERAL");
      JLabel nameLabel = new JLabel(Messages.get("SQLServerLoginDialog.lblName", "Name:"));
      this.nameField = new JTextField();
      JComponent[] labels = new JComponent[]{nameLabel};
      JComponent[] fields = new JComponent[]{this.nameField};
      FormPanel namePanel = new FormPanel(labels, fields, (Dimension)null, (Dimension)null);
      namePanel.setBorder(
              new CompoundBorder(
              new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), Messages.get("SQLServerLoginDialog.borderLogin", " Login ")),
              new EmptyBorder(10, 10, 10, 10)));
      // SQL Server authentication is the initial choice; the enable calls further down grey out
      // the Windows fields to match.
      this.windowsAuthButton = new JRadioButton(Messages.get("SQLServerLoginDialog.radioWinAuth", "Windows Authentication"), false);
      this.sqlAuthButton = new JRadioButton(Messages.get("SQLServerLoginDialog.radioSQLServerAuth", "SQL Server Authentication"), true);
      ButtonGroup authMethodGroup = new ButtonGroup();
      authMethodGroup.add(this.windowsAuthButton);
      authMethodGroup.add(this.sqlAuthButton);
      // Domain names come from the open connection and fill the domain combo as given.
      ArrayList domains = DbMetadata.getDomains(schemaObject, _conn);
      this.domainLabel = new JLabel(Messages.get("SQLServerLoginDialog.lblDomain", "Domain:"));
      this.domainCombo = new StrictComboBox(domains);
      labels = new JComponent[]{this.domainLabel};
      fields = new JComponent[]{this.domainCombo};
      FormPanel domainPanel = new FormPanel(labels, fields, (Dimension)null, (Dimension)null);
      this.accessLabel = new JLabel(Messages.get("SQLServerLoginDialog.lblSecurityAccess", "Security Access:"));
      this.grantButton = new JRadioButton(Messages.get("SQLServerLoginDialog.lblGrantAccess", "Grant access"));
      this.denyButton = new JRadioButton(Messages.get("SQLServerLoginDialog.lblDenyAccess", "Deny access"));
      ButtonGroup accessTypeGroup = new ButtonGroup();
      accessTypeGroup.add(this.grantButton);
      accessTypeGroup.add(this.denyButton);
      JComponent[] adfields = new JComponent[]{domainPanel, this.accessLabel, this.grantButton, this.denyButton};
      ComponentGroup accessDetailPanel = new ComponentGroup(adfields);
      accessDetailPanel.setBorder(new EmptyBorder(3, 10, 3, 10));
      // Grant is the initial access choice, so readFields yields WINDOWS_GRANT unless deny is
      // picked.
      this.grantButton.setSelected(true);
      this.passwordLabel = new JLabel(Messages.get("SQLServerLoginDialog.lblPassword", "Password:"));
      this.confirmLabel = new JLabel(Messages.get("SQLServerLoginDialog.lblPasswordConfirm", "Password Confirm:"));
      this.passwordField = new JPasswordField();
      this.confirmPasswordField = new JPasswordField();
      JComponent[] pwlabels = new JComponent[]{this.passwordLabel, this.confirmLabel};
      JComponent[] pwfields = new JComponent[]{this.passwordField, this.confirmPasswordField};
      FormPanel passwordPanel = new FormPanel(pwlabels, pwfields, new Dimension(100, 20), (Dimension)null);
      passwordPanel.setBorder(new EmptyBorder(3, 10, 3, 10));
      // Each listener is handed this dialog; the authentication buttons and the domain combo are
      // the only widgets here with listeners.
      this.windowsAuthButton.addActionListener(new SqlServerLoginDialogWindowsAuthListener(this));
      this.sqlAuthButton.addActionListener(new ModeActionListener(this));
      this.domainCombo.addItemListener(new CheckboxSelectListener(this));
      // Start state matches the selected SQL authentication button: Windows-only fields off,
      // password fields on.
      this.setWindowsFieldsEnabled(false);
      this.setSqlFieldsEnabled(true);
      JPanel windowsDetailPanel = new JPanel(new BorderLayout());
      JPanel sqlDetailPanel = new JPanel(new BorderLayout());
      windowsDetailPanel.add(this.windowsAuthButton, "North");
      windowsDetailPanel.add(accessDetailPanel, "Center");
      sqlDetailPanel.add(this.sqlAuthButton, "North");
      sqlDetailPanel.add(passwordPanel, "Center");
      JComponent[] afields = new JComponent[]{windowsDetailPanel, sqlDetailPanel};
      ComponentGroup authPanel = new ComponentGroup(afields);
      authPanel.setBorder(
              new CompoundBorder(
              new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), Messages.get("SQLServerLoginDialog.BorderTitle-Authentication", " Authentication ")),
              new EmptyBorder(10, 10, 10, 10)));
      JPanel defaultsPanel = new JPanel(new BorderLayout());
      defaultsPanel.setBorder(
              new CompoundBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), Messages.get("SQLServerLoginDialog.BorderTitle-Defaults", " Defaults ")),
              new EmptyBorder(10, 10, 10, 10)));
      JLabel defaultsLabel = new JLabel(Messages.get("SQLServerLoginDialog.lblSpecifyDefLang", "Specify the default language and database for this login"));
      JLabel databaseLabel = new JLabel(Messages.get("SQLServerLoginDialog.lblDatabase", "Database:"));
      ArrayList databases = DbMetadata.getDatabases(schemaObject, _conn);
      this.databaseCombo = new StrictComboBox(databases);
      ArrayList languages = LanguageLister.listLanguages(schemaObject, _conn);
      JLabel languageLabel = new JLabel(Messages.get("SQLServerLoginDialog.lblLanguage", "Language:"));
      this.languageCombo = new StrictComboBox();
      // A DEFAULT entry heads the language list; readFields turns it back into a null
      // defaultLanguage instead of storing it as a language key.
      Object[] fieldItems = new Object[]{new LabeledOption(LabeledOption.DEFAULT, LabeledOption.DEFAULT)};
      this.languageCombo.addItemArray(fieldItems);
      this.languageCombo.addItemList(languages);
      JComponent[] dlabels = new JComponent[]{databaseLabel, languageLabel};
      JComponent[] dfields = new JComponent[]{this.databaseCombo, this.languageCombo};
      FormPanel dbDetailPanel = new FormPanel(dlabels, dfields, (Dimension)null, new Dimension(275, 20));
      defaultsPanel.add(defaultsLabel, "North");
      defaultsPanel.add(dbDetailPanel, "Center");
      JComponent[] gfields = new JComponent[]{namePanel, authPanel, defaultsPanel};
      ComponentGroup generalPanel = new ComponentGroup(gfields);
      this.panels[0].add(generalPanel, "Center");
   }

   /**
    * Switches the domain and grant/deny widgets as one group; callers always pair it with the
    * opposite call to setSqlFieldsEnabled.
    */
   final void setWindowsFieldsEnabled(boolean enabled) {
      this.domainLabel.setEnabled(enabled);
      this.accessLabel.setEnabled(enabled);
      this.domainCombo.setEnabled(enabled);
      this.grantButton.setEnabled(enabled);
      this.denyButton.setEnabled(enabled);
   }

   /**
    * Switches both password fields and their labels together, so the confirmation can never be
    * enabled alone.
    */
   final void setSqlFieldsEnabled(boolean enabled) {
      this.passwordLabel.setEnabled(enabled);
      this.passwordField.setEnabled(enabled);
      this.confirmLabel.setEnabled(enabled);
      this.confirmPasswordField.setEnabled(enabled);
   }

   /**
    * Builds the role-membership table; column 1 holds the grant/revoke toggle for each role.
    */
   public void initServerRolesTab() {
      this.panels[1] = new JPanel(new BorderLayout());
      this.icons[1] = EditorResources.getIcon("TAB_ROLEMEMBERSHIP");
      JPanel rolePanel = new JPanel(new BorderLayout());
      rolePanel.setBorder(
              new CompoundBorder(new EmptyBorder(10, 10, 10, 10),
              new CompoundBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), Messages.get("SQLServerLoginDialog.BorderTitle-ServerRoles", " Server Roles ")),
              new EmptyBorder(10, 10, 10, 10))));
      JLabel roleLabel = new JLabel(Messages.get("SQLServerLoginDialog.lblServerRolesUsed", "Server roles are used to grant server-wide privileges to a login"));
      this.serverRolesModel = new ServerRoleMembershipModel((ArrayList)null);
      this.serverRolesPanel = DataTablePanel.create(this.serverRolesModel, true, this.serverRolesModel.getColumnModel());
      this.serverRolesTable = this.serverRolesPanel.getMainTable();
      this.serverRolesTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      this.serverRolesToolbar = this.serverRolesPanel.getModelBundle();
      ImageIcon[] editorIcons = new ImageIcon[]{EditorResources.getIcon("DIALOG_REVOKE"), EditorResources.getIcon("DIALOG_GRANT")};
      ImageIcon[] pressedIcons = new ImageIcon[]{EditorResources.getIcon("DIALOG_REVOKE_MOD"), EditorResources.getIcon("DIALOG_GRANT_MOD")};
      // Editor and renderer each get their own toggle button built from the same icons, so the
      // button being edited is never the one painting other rows.
      IconToggleButton syntBtn = new IconToggleButton(2, 0, editorIcons, pressedIcons);
      TableColumn roleMemberColumn = this.serverRolesTable.getColumnModel().getColumn(1);
      roleMemberColumn.setCellEditor(new CellEditorHandler(this.serverRolesTable, syntBtn));
      IconToggleButton synsBtn = new IconToggleButton(2, 0, editorIcons, pressedIcons);
      roleMemberColumn.setCellRenderer(new ColoredTableCellRenderer(synsBtn));
      this.serverRolesPanel.getViewport().setBackground(Color.white);
      JPanel smallPanel = new JPanel(new BorderLayout());
      // The count panel stays right-aligned above the table.
      JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
      buttonPanel.add(this.serverRolesToolbar.createCountPanel());
      smallPanel.add(buttonPanel, "North");
      smallPanel.add(this.serverRolesPanel, "Center");
      rolePanel.add(roleLabel, "North");
      rolePanel.add(smallPanel, "Center");
      this.panels[1].add(rolePanel, "Center");
   }

   /**
    * Builds the database-access table in the same way as the roles tab; column 1 is the
    * per-database user column with its own toggle editor and renderer.
    */
   public void initDatabaseAccessTab() {
      this.panels[2] = new JPanel(new BorderLayout());
      this.panels[2].setBorder(new EmptyBorder(10, 10, 10, 10));
      this.icons[2] = EditorResources.getIcon("TAB_SECURITY");
      JLabel accessLabel = new JLabel(Messages.get("SQLServerLoginDialog.lblSpecifyDatabasesLogin", "Specify which databases can be accessed by this login."));
      this.databaseAccessModel = new UserDatabaseTableModel((ArrayList)null);
      this.databaseAccessPanel = DataTablePanel.create(this.databaseAccessModel, true, this.databaseAccessModel.getColumnModel());
      this.databaseAccessTable = this.databaseAccessPanel.getMainTable();
      this.databaseAccessTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      this.databaseAccessToolbar = this.databaseAccessPanel.getModelBundle();
      ImageIcon[] editorIcons = new ImageIcon[]{EditorResources.getIcon("DIALOG_REVOKE"), EditorResources.getIcon("DIALOG_GRANT")};
      ImageIcon[] pressedIcons = new ImageIcon[]{EditorResources.getIcon("DIALOG_REVOKE_MOD"), EditorResources.getIcon("DIALOG_GRANT_MOD")};
      IconToggleButton syntBtn = new IconToggleButton(2, 0, editorIcons, pressedIcons);
      TableColumn dbUserColumn = this.databaseAccessTable.getColumnModel().getColumn(1);
      dbUserColumn.setCellEditor(new CellEditorHandler(this.databaseAccessTable, syntBtn));
      IconToggleButton synsBtn = new IconToggleButton(2, 0, editorIcons, pressedIcons);
      dbUserColumn.setCellRenderer(new ColoredTableCellRenderer(synsBtn));
      this.databaseAccessPanel.getViewport().setBackground(Color.white);
      JPanel smallPanel = new JPanel(new BorderLayout());
      JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
      buttonPanel.add(this.databaseAccessToolbar.createCountPanel());
      smallPanel.add(buttonPanel, "North");
      smallPanel.add(this.databaseAccessPanel, "Center");
      this.panels[2].add(accessLabel, "North");
      this.panels[2].add(smallPanel, "Center");
   }

   /**
    * Builds one RoleEntry per principal from listAllPrincipals. Current memberships, queried
    * against "master", are indexed by their text, and a principal with no match gets a null entry.
    * Example: if the login is only in "sysadmin", that row gets its FormField and every other row
    * gets null. Duplicate texts keep the last one put in the map.
    */
   private void loadServerRoles() {
      ArrayList mapping = new ArrayList();
      HashMap actives = new HashMap();
      if (this.loginName != null) {
         ArrayList acts = RoleMemberQuery.listRoleMembers(this.schemaObject, this._conn, "master", this.loginName);

         for(int i = 0; i < acts.size(); ++i) {
            FormField role = (FormField)acts.get(i);
            actives.put(role.text, role);
         }
      }

      ArrayList roles = DbPrincipalQuery.listAllPrincipals(this.schemaObject, this._conn);

      for(int idx = 0; idx < roles.size(); ++idx) {
         ServerRole sv = (ServerRole)roles.get(idx);
         FormField actRole = (FormField)actives.get(sv._name);
         mapping.add(new RoleEntry(this.loginName, sv._name, actRole));
      }

      this.serverRolesModel.loadRows(mapping);
   }

   /**
    * Builds one UserConnection per database the connection lists. Where the login already has a
    * user in that database, the row carries its alias and record; otherwise the alias is empty.
    * Existing users are matched by their _database name.
    */
   private void loadDatabaseAccess() {
      ArrayList mapping = new ArrayList();
      HashMap actives = new HashMap();
      if (this.loginName != null) {
         ArrayList acts = DatabaseUserLoader.loadDatabaseUsers(this.schemaObject, this._conn, this.loginName);

         for(int i = 0; i < acts.size(); ++i) {
            DatabaseUser act = (DatabaseUser)acts.get(i);
            actives.put(act._database, act);
         }
      }

      ArrayList databases = DbMetadata.getDatabases(this.schemaObject, this._conn);

      for(int idx = 0; idx < databases.size(); ++idx) {
         String dbname = (String)databases.get(idx);
         DatabaseUser act = (DatabaseUser)actives.get(dbname);
         if (act != null) {
            mapping.add(new UserConnection(dbname, act._alias, act));
         } else {
            mapping.add(new UserConnection(dbname, "", act));
         }
      }

      this.databaseAccessModel.setRows(mapping);
   }

   /**
    * Makes both tables non-reorderable and hands every general-tab input to setReadOnly, so the
    * view mode can show values but not change them.
    */
   private void setViewMode() {
      this.serverRolesModel.setReorderable(false);
      this.databaseAccessModel.setReorderable(false);
      this.setReadOnly(
              new JComponent[]{
                 this.nameField, 
                 this.passwordField, 
                 this.confirmPasswordField, 
                 this.windowsAuthButton, 
                 this.domainCombo, 
                 this.grantButton, 
                 this.denyButton, 
                 this.sqlAuthButton, 
                 this.databaseCombo, 
                 this.languageCombo, 
                 this.extraField});
   }

   /**
    * Ends any cell edit still open in either table; JTable.stopCellEditing commits the editor's
    * value into the model, so splitSelected and findMatchingPairs read the last edit as well.
    */
   @Override
   public void prepareChanges() {
        TableCellEditor tce;
        if (this.databaseAccessTable != null) {
            tce = this.databaseAccessTable.getCellEditor();
            if (tce != null) {
                tce.stopCellEditing();
            }
        }

        if (this.serverRolesTable != null) {
            tce = this.serverRolesTable.getCellEditor();
            if (tce != null) {
                tce.stopCellEditing();
            }
        }
    }

   /**
    * A null login leaves the initial SQL-authentication state. An authType other than the three
    * handled strings changes only the name and the defaults. For Windows logins the text before
    * the first backslash selects the domain, so "CORP\alice" selects "CORP".
    */
   private void populateFields(ServerUser login) {
      if (login != null) {
         this.nameField.setText(login._name);
         this.databaseCombo.selectText(login.defaultDatabase);
         this.languageCombo.selectItem(login.defaultLanguage);
         String pos;
         if (login.authType.equals("SQLSERVER")) {
            this.setWindowsFieldsEnabled(false);
            this.setSqlFieldsEnabled(true);
            this.sqlAuthButton.setSelected(true);
            // Both fields get the stored password, so an unchanged form passes the confirmation
            // check in getChangeScript.
            this.passwordField.setText(login._password);
            this.confirmPasswordField.setText(login._password);
         } else {
            int r;
            if (login.authType.equals("WINDOWS_GRANT")) {
               r = login._name.indexOf("\\");
               if (r != -1) {
                  pos = login._name.substring(0, r);
                  this.domainCombo.selectText(pos);
               }

               this.setWindowsFieldsEnabled(true);
               this.setSqlFieldsEnabled(false);
               this.windowsAuthButton.setSelected(true);
               this.grantButton.setSelected(true);
            } else if (login.authType.equals("WINDOWS_DENY")) {
               r = login._name.indexOf("\\");
               if (r != -1) {
                  pos = login._name.substring(0, r);
                  this.domainCombo.selectText(pos);
               }

               this.setWindowsFieldsEnabled(true);
               this.setSqlFieldsEnabled(false);
               this.windowsAuthButton.setSelected(true);
               this.denyButton.setSelected(true);
            }
         }

      }
   }

   /**
    * Copies the form into the given login; a null login is left untouched.
    */
   private void readFields(ServerUser login) {
      if (login != null) {
         login._name = this.nameField.getText();
         login._password = new String(this.passwordField.getPassword());
         login.defaultDatabase = (String)this.databaseCombo.getSelectedItem();
         LabeledOption li = (LabeledOption)this.languageCombo.getSelectedItem();
         // No selection and the DEFAULT entry both store a null language; any other entry stores
         // its key rather than its label.
         if (li == null) {
            login.defaultLanguage = null;
         } else if (li.toString().equals(LabeledOption.DEFAULT)) {
            login.defaultLanguage = null;
         } else {
            login.defaultLanguage = li.key;
         }

         // SQL authentication wins; otherwise the grant button decides, so any state where neither
         // SQL nor grant is selected yields WINDOWS_DENY.
         if (this.sqlAuthButton.isSelected()) {
            login.authType = "SQLSERVER";
         } else if (this.grantButton.isSelected()) {
            login.authType = "WINDOWS_GRANT";
         } else {
            login.authType = "WINDOWS_DENY";
         }

      }
   }

   @Override
   public ScriptInfo getChangeScript() {
      // Builds a fresh ServerUser from the form each call, so loginInfo keeps the original values
      // that alter mode compares against.
      ServerUser login = new ServerUser("");
      this.readFields(login);
      // Each table returns a pair of lists; list 0 must be non-empty for a table to count as
      // changed, and in alter mode lists 0 and 1 are read side by side at the same index.
      ArrayList[] selectedServerRoles = this.serverRolesModel.splitSelected();
      ArrayList[] selectedDatabases = this.databaseAccessModel.findMatchingPairs();
      ScriptInfo result = new ScriptInfo();
      boolean rolesChanged = false;
      boolean databasesChanged = false;
      String passwd;
      String confirm;
      if (selectedServerRoles != null && selectedServerRoles[0] != null && selectedServerRoles[0].size() > 0) {
         rolesChanged = true;
      }

      if (selectedDatabases != null && selectedDatabases[0] != null && selectedDatabases[0].size() > 0) {
         databasesChanged = true;
      }

      // Checks run in a fixed order and the first failure returns: empty name, angle brackets in
      // the name, then the SQL password checks, then database user names. On failure objectName
      // holds the message, ownerName holds a SQL comment, index names the tab and component the
      // field at fault.
      if (login._name.length() == 0) {
         result.sequence = 2;
         result.objectName = Messages.get("SQLServerLoginDialog.msgSpecifyLoginName", "You must specify a login name.");
         result.ownerName = Messages.get("SQLServerLoginDialog.msgRequiresLoginName", "/* Required: Login name */");
         result.index = 0;
         result.component = this.nameField;
         return result;
      } else if (InputValidator.containsAngleBrackets(login._name)) {
         result.sequence = 2;
         result.objectName = Messages.get("SQLServerLoginDialog.msgLoginNameChars", "Login name has invalid characters.");
         result.ownerName = Messages.get("SQLServerLoginDialog.msgInvalidLoginName", "/* Invalid: Login name has invalid characters */");
         result.index = 0;
         result.component = this.nameField;
         return result;
      } else {
         // Passwords are only checked under SQL authentication; an empty password is refused in
         // alter mode too.
         if (this.sqlAuthButton.isSelected()) {
            passwd = new String(this.passwordField.getPassword());
            confirm = new String(this.confirmPasswordField.getPassword());
            if (passwd.length() == 0) {
               result.sequence = 2;
               result.objectName = Messages.get("SQLServerLoginDialog.msgDialogPasswdRequired", "Password is required.");
               result.ownerName = Messages.get("SQLServerLoginDialog.msgSQLPasswdRequired", "/* Required: Password is required */");
               result.index = 0;
               result.component = this.passwordField;
               return result;
            }

            if (!passwd.equals(confirm)) {
               result.sequence = 2;
               result.objectName = Messages.get("SQLServerLoginDialog.msgDialogPasswdNotEqual", "Password does not equal the password confirmation.");
               result.ownerName = Messages.get("SQLServerLoginDialog.msgSQLInvalidPasswdConfirmation", "/* Invalid password confirmation: Confirm password */");
               result.index = 0;
               result.component = this.passwordField;
               return result;
            }
         }

         int n;
         if (selectedDatabases != null && selectedDatabases[0] != null && selectedDatabases[0].size() > 0) {
            // Each row in list 1 whose type is not 0 needs a user name. Example: a row with type 1
            // and alias "" stops the script and points at the database-access tab (index 2).
            for(n = 0; n < selectedDatabases[1].size(); ++n) {
               ((UserConnection)selectedDatabases[0].get(n)).toData();
               UserConnection rec = (UserConnection)selectedDatabases[1].get(n);
               DatabaseUser node = rec.toData();
               if (node.type != 0 && node._alias.length() == 0) {
                  result.sequence = 2;
                  result.objectName = Messages.get("SQLServerLoginDialog.msgProvideDatabaseUser", "Database user names are required for all database access.");
                  result.ownerName = Messages.get("SQLServerLoginDialog.msgRequiredDatabaseUser", "/* Required: Database user name */");
                  result.index = 2;
                  result.component = this.databaseAccessTable;
                  return result;
               }
            }
         }

         // passwd is reused from here on to build the script text, not to hold a password.
         passwd = "";
         String stmt;
         // Create mode: the login statement first, then one grant per role row and one add-user
         // script per database row, each joined with a newline, the batch separator and another
         // newline only when text already exists. Example with separator "GO": "CREATE…" +
         // "\nGO\n" + grant.
         if (this.mode == MODE_CREATE) {
            passwd = UserSqlBuilder.buildCreate(this.schemaObject, login, this.batchSeparator, this.ownerName, this.tableName, true);
            if (selectedServerRoles != null && selectedServerRoles[0] != null && selectedServerRoles[0].size() > 0) {
               for(n = 0; n < selectedServerRoles[1].size(); ++n) {
                  FormField arm = ((RoleEntry)selectedServerRoles[1].get(n)).toRecord();
                  // Role rows were built with loginName, which is null in create mode, so the
                  // typed name is set on the record before the grant is built.
                  arm.label = login._name;
                  if (passwd.length() > 0) {
                     passwd = passwd + "\n" + this.batchSeparator + "\n";
                  }

                  stmt = RoleMembershipSql.grantSql(this.schemaObject, arm, this.scriptMode, this.batchSeparator, this.ownerName, this.tableName, true);
                  passwd = passwd + stmt;
               }
            }

            if (selectedDatabases != null && selectedDatabases[0] != null && selectedDatabases[0].size() > 0) {
               for(n = 0; n < selectedDatabases[1].size(); ++n) {
                  UserConnection as = (UserConnection)selectedDatabases[1].get(n);
                  DatabaseUser tur = as.toData();
                  if (passwd.length() > 0) {
                     passwd = passwd + "\n" + this.batchSeparator + "\n";
                  }

                  stmt = UserScriptBuilder.buildAddUserScript(this.schemaObject, tur, login._name, this.batchSeparator, this.ownerName, this.tableName, true);
                  passwd = passwd + stmt;
               }
            }
         } else if (this.mode == MODE_ALTER) {
            // Alter mode: the original and edited logins go to buildAlter, then each role and
            // database pair is turned into a change statement; a null or empty statement is
            // skipped and adds no separator.
            passwd = UserSqlBuilder.buildAlter(this.schemaObject, this.loginInfo, login, this.batchSeparator, this.ownerName, this.tableName, true);
            if (selectedServerRoles != null && selectedServerRoles[0] != null && selectedServerRoles[0].size() > 0) {
               for(n = 0; n < selectedServerRoles[1].size(); ++n) {
                  FormField arm = ((RoleEntry)selectedServerRoles[0].get(n)).toRecord();
                  FormField rma = ((RoleEntry)selectedServerRoles[1].get(n)).toRecord();
                  stmt = RoleMembershipSql.changeRoleSql(this.schemaObject, arm, rma, this.scriptMode, this.batchSeparator, this.ownerName, this.tableName, true);
                  if (stmt != null && stmt.length() > 0) {
                     if (passwd.length() > 0) {
                        passwd = passwd + "\n" + this.batchSeparator + "\n";
                     }

                     passwd = passwd + stmt;
                  }
               }
            }

            if (selectedDatabases != null && selectedDatabases[0] != null && selectedDatabases[0].size() > 0) {
               for(n = 0; n < selectedDatabases[1].size(); ++n) {
                  UserConnection acp = (UserConnection)selectedDatabases[0].get(n);
                  UserConnection nac = (UserConnection)selectedDatabases[1].get(n);
                  DatabaseUser adb = acp.toData();
                  DatabaseUser ndb = nac.toData();
                  // The original loginName is passed here; the name field is locked in alter mode,
                  // so it matches the typed name.
                  stmt = UserScriptBuilder.buildUserChangeScript(this.schemaObject, adb, ndb, this.loginName, this.batchSeparator, this.ownerName, this.tableName, true);
                  if (stmt != null && stmt.length() > 0) {
                     if (passwd.length() > 0) {
                        passwd = passwd + "\n" + this.batchSeparator + "\n";
                     }

                     passwd = passwd + stmt;
                  }
               }
            }
         }

         // Trimming means whitespace-only output counts as no change. View mode takes neither
         // branch above, so it always ends here with sequence 0 and index -1.
         passwd = passwd.trim();
         boolean hasScript = passwd.length() > 0;
         if (!hasScript) {
            result.sequence = 0;
            result.objectName = Messages.get("SQLServerLoginDialog.msgDialogNoChanges", "No changes have been made.");
            result.ownerName = Messages.get("SQLServerLoginDialog.msgSQLNoChanges", "/* No changes have been made */");
            result.index = -1;
            result.component = null;
            return result;
         } else {
            // On success the whole script travels in ownerName with sequence 1.
            result.sequence = 1;
            result.ownerName = passwd;
            return result;
         }
      }
   }

   /**
    * Tab count follows titles, which matches the size of the panels and icons arrays.
    */
   @Override
   public int getTabCount() {
      return titles.length;
   }

   @Override
   public String getTabTitle(int index) {
      return titles[index];
   }

   @Override
   public JPanel getTabPanel(int index) {
      return this.panels[index];
   }

   @Override
   public Icon getTabIcon(int index) {
      return this.icons[index];
   }

   /**
    * Returns the name as typed; in create mode this is the placeholder until the user replaces it.
    */
   public String getUserName() {
      return this.nameField.getText();
   }
}
