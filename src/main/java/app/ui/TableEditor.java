/*
 * Dialog for creating, viewing or altering a database user. Its one General tab holds the user
 * name, a login combo, and a table of role memberships, each toggled between grant and revoke. The
 * constructor builds the widgets, fills the logins and roles from the connection, copies the given
 * user into the fields, and then sets editability by mode. getChangeScript reads the fields into a
 * fresh UserObject, checks the name, and builds a create or alter script from the user builders
 * plus per-role grant or change statements, joined by the batch separator. It returns a ScriptInfo
 * whose sequence marks an error, no change, or a script.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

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

public class TableEditor extends CommonSchemaDialog
{
    /**
     * Placeholder written into the name field in create mode.
     */
    private static final String NEW = Messages.get("SQLServerUserDialog.newUserName", "<NEW_USER_NAME>");
    /**
     * The array's length sizes both panels and tabIcons and is what getTabCount reports. Every tab
     * accessor indexes these arrays, so only index 0 is valid.
     */
    private static final String[] titles = 
    {
        Messages.get("SQLServerUserDialog.tabGeneral", "General")
    }; 

    private JPanel[] panels;

    private Icon tabIcons[];

    private JTextField nameField;

    private StrictComboBox loginField;

    private DataTablePanel scrollPane;

    private JTable permissionTable;

    private RoleMembershipModel roleModel;

    private FilterableTableField toolbar;
    
    /**
     * The user as passed in, used as the old state by the alter and rename builders. Alter mode
     * calls its methods without a null check, so it must be non-null in that mode.
     */
    UserObject user;
    
    private UserObject baseUser;
    
    /**
     * Name of the user as loaded. When it is null, loadRoles reads no existing memberships, so
     * every role row starts without a record.
     */
    protected String originalName;
    
    /**
     * Indent passed to PermissionScriptBuilder; it is set to 0 in the constructor.
     */
    protected int indent;
    
    String _database;
    private JButton permissionsButton;
    
    /**
     * initComponents must run before loadLogins, loadRoles and populateFields, because those fill
     * widgets that it creates. The mode adjustments come last so that they override the populated
     * values; in create mode, for example, the name field ends up holding NEW.
     */
    public TableEditor(Frame owner, ConnectionProfile profile, Connection conn, String param, UserObject user, int mode)
    {
        super(owner, Messages.get("SQLServerUserDialog.titleUser", "User"), 525, 580, profile, conn, mode);
        panels = null;
        tabIcons = null;
        nameField = null;
        loginField = null;
        roleModel = null;
        this.user = null;
        baseUser = null;
        originalName = null;
        this.user = user;
        _database = param;
        
        // Only a non-null user sets originalName, which decides whether loadRoles reads current
        // memberships.
        if(this.user != null){
            originalName = user.name;
        }
        indent = 0;
        initComponents();
        loadLogins();
        loadRoles();
        populateFields(user);
        if(this.mode == MODE_CREATE){
            nameField.setText(NEW);
        } else if(this.mode == MODE_PROPERTIES){
            lockFields();
        } else if(this.mode == MODE_ALTER){
            nameField.setEditable(false);
            loginField.setEnabled(false);
            // The name stays locked in alter mode unless profile.isSqlServerVersion(4,
            // VERSION_9_0_C) holds. In that case it is editable, and a changed name makes
            // getChangeScript add a rename script.
            if(profile.isSqlServerVersion(4, ConnectionProfile.VERSION_9_0_C))
                nameField.setEditable(true);
        }
        // Under the same version check, a user named INFORMATION_SCHEMA cannot open object
        // permissions.
        if(profile.isSqlServerVersion(4, ConnectionProfile.VERSION_9_0_C) && nameField.getText().equals("INFORMATION_SCHEMA"))
            permissionsButton.setEnabled(false);
    }

    /**
     * Returns the database name given to the constructor.
     */
    public String getExtraSql()
    {
        return _database;
    }

    /**
     * The General panel is built before super.initComponents runs, so panels[0] and tabIcons[0]
     * are already filled by then. The close handler is attached last, once nameField exists.
     */
    public void initComponents()
    {
        panels = new JPanel[titles.length];
        tabIcons = new Icon[titles.length];
        panels[0] = new JPanel();
        panels[0].setBorder(new EmptyBorder(10, 10, 10, 10));
        tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");
        buildGeneralTab();
        super.initComponents();
        addWindowCloseHandler(nameField);
    }

    public void buildGeneralTab()
    {
        nameField = new JTextField();
        loginField = new StrictComboBox();
        // The combo is editable, so readFields takes whatever getSelectedItem returns, including
        // text that is not in the loaded list.
        loginField.setStrict(false);
        loginField.setEditable(true);

        JComponent labels[] = 
        {
            new JLabel(Messages.get("SQLServerUserDialog.lblName", "Name:")), new JLabel(Messages.get("SQLServerUserDialog.lblLoginName", "Login name:"))
        };
        JComponent fields[] = 
        {
            nameField, loginField
        };
          FormPanel formPanel = new FormPanel(labels, fields, null, null);
        formPanel.setBorder(new CompoundBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), Messages.get("SQLServerUserDialog.borderUser", " User ")), new EmptyBorder(10, 10, 10, 10)));
        JPanel permissionPanel = new JPanel(new BorderLayout());
        permissionPanel.setBorder(new EmptyBorder(5, 0, 10, 0));
        // Starts with no rows; loadRoles supplies them through setRows once the dialog is built.
        roleModel = new RoleMembershipModel(null);
        scrollPane = DataTablePanel.create(roleModel, true, roleModel.getColumnModel());
        permissionTable = scrollPane.getMainTable();
        permissionTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        toolbar = scrollPane.getModelBundle();
        ImageIcon ungrant[] = 
        {
            EditorResources.getIcon("DIALOG_REVOKE"), EditorResources.getIcon("DIALOG_GRANT")
        };
        ImageIcon ungrantMod[] = 
        {
            EditorResources.getIcon("DIALOG_REVOKE_MOD"), EditorResources.getIcon("DIALOG_GRANT_MOD")
        };
        // Column 1 gets two IconToggleButton instances, one as the editor and one inside the
        // renderer. Each holds the revoke and grant icons along with their modified variants.
        IconToggleButton editor = new IconToggleButton(2, 0, ungrant, ungrantMod);
        TableColumn uColumn = permissionTable.getColumnModel().getColumn(1);
        uColumn.setCellEditor(new CellEditorHandler(permissionTable, editor));
        IconToggleButton renderer = new IconToggleButton(2, 0, ungrant, ungrantMod);
        uColumn.setCellRenderer(new ColoredTableCellRenderer(renderer));
        JLabel permissionsLabel = new JLabel(Messages.get("SQLServerUserDialog.lblDatabaseRoleMembership", "Database Role Membership"));
        permissionsLabel.setBorder(new EmptyBorder(3, 3, 3, 3));
        permissionPanel.add(permissionsLabel, "North");
        scrollPane.getViewport().setBackground(Color.white);
        JPanel tablePanel = new JPanel(new BorderLayout());
        JPanel tableToolbar = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        tableToolbar.add(toolbar.createCountPanel());
        tablePanel.add(tableToolbar, "North");
        tablePanel.add(scrollPane, "Center");
        tablePanel.setBorder(new CompoundBorder(new EmptyBorder(5, 0, 5, 0), scrollPane.getBorder()));
        permissionPanel.add(tablePanel, "Center");
        permissionsButton = new AutoSizeButton(Messages.get("SQLServerUserDialog.btnObjectPerms", "Object Permissions"));
        permissionsButton.addActionListener(new OpenDialogAction(this));
        JButton legendButton = new AutoSizeButton(Messages.get("SQLServerUserDialog.btnLegend", "Legend"));
        legendButton.addActionListener(new TableEditorOpenLegendListener(this));
        JPanel permissionsFooter = new JPanel(new BorderLayout());
        // In create mode the footer stays empty, so the Object Permissions button appears only for
        // an existing user.
        if(mode != MODE_CREATE){
            JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
            JPanel filler = new JPanel(new FlowLayout(FlowLayout.LEFT));
            buttons.add(permissionsButton);
            permissionsFooter.add(filler, "West");
            permissionsFooter.add(buttons, "East");
        }
        
        panels[0].setLayout(new BorderLayout());
        panels[0].add(formPanel, "North");
        panels[0].add(permissionPanel, "Center");
        panels[0].add(permissionsFooter, "South");
    }

    /**
     * Ends any toggle edit still open in the role table, so the model holds the latest choice
     * before the change script reads it.
     */
    public void prepareChanges()
    {
        if(permissionTable != null){
            TableCellEditor editor = permissionTable.getCellEditor();
            if(editor != null)
                editor.stopCellEditing();
        }
    }

    /**
     * Adds each ServerUser's _name to the login combo, in the order listUsers returns them.
     */
    private void loadLogins()
    {
    	ArrayList logins = UserListLoader.listUsers(schemaObject, _conn);

        for(int i = 0; i < logins.size(); i++)
        {
            ServerUser server = (ServerUser)logins.get(i);
            loginField.addItem(server._name);
        }

    }

    /**
     * Current memberships are keyed by label in map, which permMap aliases. Every principal
     * becomes one LoginEntry3 row paired with its matching record, or null when the user has none;
     * for example, a user in one of five roles gets five rows, one of which has a record.
     */
    private void loadRoles()
    {
        ArrayList entries = new ArrayList();
        HashMap map = new HashMap();
        HashMap permMap = map;
        if(originalName != null){
            // Current memberships are only read for an existing user, looked up by originalName.
            ArrayList permList = PrincipalQuery2.loadPrincipals(schemaObject, _conn, _database, originalName);
            for(int i = 0; i < permList.size(); i++)
            {
                PriorityLabel perm = (PriorityLabel)permList.get(i);
                permMap.put(perm.label, perm);
            }

        }
        ArrayList principals = PrincipalQuery.listPrincipals(schemaObject, _conn, _database, "");
        for(Iterator rIter = principals.iterator(); rIter.hasNext();)
        {
            RoleItem role = (RoleItem)rIter.next();
            PriorityLabel perm = (PriorityLabel)permMap.get(role.name);
            LoginEntry3 entry = new LoginEntry3(originalName, role.name, perm);
            entries.add(entry);
        }
        
        roleModel.setRows(entries);
    }

    /**
     * Stops row reordering in the role table and makes both the name and login fields read-only,
     * for properties mode.
     */
    private void lockFields()
    {
        roleModel.setReorderable(false);
        setReadOnly(new JComponent[] {
            nameField, loginField
        });
    }

    /**
     * The login name is kept in the user's description field, which selects the matching combo
     * entry.
     */
    private void populateFields(UserObject fromUser)
    {
        if(fromUser == null)
            return;
        UserObject userCopy = fromUser;
        nameField.setText(userCopy.name);
        loginField.selectText(userCopy.description);
    }

    /**
     * Writes the name field and the selected login back into the given object; a null target is
     * ignored.
     */
    private void readFields(UserObject toUser)
    {
        if(toUser == null)
            return;
        toUser.name = nameField.getText();
        toUser.description = (String)loginField.getSelectedItem();
    }

    /**
     * The ScriptInfo result uses sequence 2 for a validation error: objectName holds the message,
     * ownerName holds an SQL comment, and component holds the field to focus. Sequence 0 means no
     * change, and sequence 1 means ownerName holds the script.
     */
    public ScriptInfo getChangeScript()
    {
        boolean changed = false;
        UserObject pendingUser = new UserObject("", "", "");
        readFields(pendingUser);
        // splitSelected returns two lists, and a non-empty splits[0] counts as a role change even
        // when no script text results.
        ArrayList splits[] = roleModel.splitSelected();
        ScriptInfo result = new ScriptInfo();
        String queryText = "";
        if(splits != null && splits[0] != null && splits[0].size() > 0)
            changed = true;
        // The name is not trimmed here, so a name made only of spaces passes this check.
        if(pendingUser.name.length() == 0)
        {
            result.sequence = 2;
            result.objectName = Messages.get("SQLServerUserDialog.msgSpecifyUserName", "You must specify a user name.");
            result.ownerName = Messages.get("SQLServerUserDialog.msgRequiredUserName", "/* Required: User name */");
            result.index = 0;
            result.component = nameField;
            return result;
        }
        
        // Also rejects the untouched placeholder whenever it contains angle brackets, as its
        // default text does.
        if(InputValidator.containsAngleBrackets(pendingUser.name))
        {
            result.sequence = 2;
            result.objectName = Messages.get("SQLServerUserDialog.msgUserNameChars", "User name has invalid characters.");
            result.ownerName = Messages.get("SQLServerUserDialog.msgInvalidUserName", "/* Invalid: User name has invalid characters */");
            result.index = 0;
            result.component = nameField;
            return result;
        }
        
        String nl = "\n";
        String script = "";

        if(mode == MODE_CREATE)
        {
            // Builds the create script, then adds one grant for each entry in splits[1]. Every
            // piece added after the first is preceded by a newline, the batch separator and
            // another newline.
            script = UserScriptBuilder2.buildCreateUserScript(schemaObject, pendingUser, nl + "\t", ownerName, tableName, true);
            if(splits != null && splits[0] != null && splits[0].size() > 0)
            {
                for(int i = 0; i < splits[1].size(); i++)
                {
                    LoginEntry3 roleEntry = (LoginEntry3)splits[1].get(i);
                    PriorityLabel addOnly = roleEntry.toRecord();
                    // Each grant record is keyed to the new user's name.
                    addOnly.key = pendingUser.name;
                    if(script.length() > 0)
                        script += nl + batchSeparator + nl;
                    script += PermissionScriptBuilder.grantStatement(schemaObject, addOnly, indent, batchSeparator, ownerName, tableName, true);
                }

            }
        } else if(mode == MODE_ALTER)
        {
            // Element i of splits[0] is taken as the new record and element i of splits[1] as the
            // old one, for i up to the size of splits[1]. Pairs whose diff is null or empty add
            // nothing.
            script = UserScriptBuilder2.buildUserChangeScript(schemaObject, user, pendingUser, nl + "\t", ownerName, tableName, true);
            if(splits != null && splits[0] != null && splits[0].size() > 0)
            {
                for(int i = 0; i < splits[1].size(); i++)
                {
                    LoginEntry3 roleEntry = (LoginEntry3)splits[0].get(i);
                    PriorityLabel newEntry = roleEntry.toRecord();
                    roleEntry = (LoginEntry3)splits[1].get(i);
                    PriorityLabel oldEntry = roleEntry.toRecord();
                    String diff = PermissionScriptBuilder.changeScript(schemaObject, newEntry, oldEntry, indent, batchSeparator, ownerName, tableName, true);
                    if(diff != null && diff.length() > 0)
                    {
                        if(script.length() > 0)
                            script += nl + batchSeparator + nl;
                        script += diff;
                    }
                }

            }
            // A rename is scripted only when the trimmed names differ; for example, "bob " and
            // "bob" count as unchanged.
            if(!user.getName().trim().equals(pendingUser.getName().trim()))
            {
                String renameScript = UserScriptBuilder2.buildRenameScript(schemaObject, user, pendingUser, ownerName, tableName, true);
                if(renameScript != null)
                {
                    if(script.length() > 0)
                        script += nl + batchSeparator + nl;
                    script += renameScript;
                }
            }
        }
        // Any script text counts as a change, even when no role rows changed.
        if(script.length() > 0)
            changed = true;
        if(!changed)
        {
            result.sequence   = 0;
            result.objectName = Messages.get("SQLServerUserDialog.msgDialogNoChanges", "No changes have been made.");
            result.ownerName  = Messages.get("SQLServerUserDialog.msgSQLNoChanges", "/* No changes have been made */");
            result.index      = -1;
            result.component  = null;
            return result;
        } else
        {
            result.sequence = 1;
            result.ownerName = script;
            return result;
        }
    }

    public int getTabCount()
    {
        return titles.length;
    }

    public String getTabTitle(int index)
    {
        return titles[index];
    }

    public JPanel getTabPanel(int index)
    {
        return panels[index];
    }

    public Icon getTabIcon(int index)
    {
        return tabIcons[index];
    }

    /**
     * Returns the name field's current text, which can differ from the name of the loaded user.
     */
    public String getUserName()
    {
        return nameField.getText();
    }
}
