/*
 * Dialog for creating, altering or viewing a server role, with a General tab (role name plus a
 * login membership table) and a Permissions tab (list of commands). The constructor builds the
 * widgets, fills in the name and records the original name. Only then does it load members and
 * privileges, because both loaders skip their queries while originalName is null. The mode then
 * decides whether the name gets a placeholder, becomes read-only or is locked. getChangeScript
 * later reads the name field and the table's matching pairs and returns a validation message, a
 * no-change notice or the SQL script in a ScriptInfo.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableColumn;

public class ServerRoleDialog 
extends CommonSchemaDialog
{
	
	/**
	 * Placeholder put into the name field in create mode; it is set after the logins are loaded,
	 * so the LoginEntry rows never carry it.
	 */
	private static final String 	NEW = Messages.get("SQLServerServerRoleDialog.NEW_SERVER_ROLE_NAME", "<NEW_SERVER_ROLE_NAME>");
	
	/**
	 * Tab order is fixed by this array: index 0 is General and index 1 is Permissions, and its
	 * length sizes tabPanels and tabIcons and is what getTabCount returns.
	 */
	private static final String[]	titles = {Messages.get("SQLServerServerRoleDialog.TabTitle-General", "General"), Messages.get("SQLServerServerRoleDialog.TabTitle-Permissions", "Permissions")};
    
    private JPanel[]				tabPanels = null;
    private Icon[]					tabIcons = null;
    
    private JTextField				nameField;                          // Role name
    private ServerUserTableModel	loginSelector;                      // List of logins
    private DataTablePanel loginTablePanel;                    // Table wrapper for login list
    private JTable					mainTable;                          // Table element for login list
    private FilterableTableField	loginToolbar;                       // Toolbar for login list
    
    private JList<Object>			commandList;                        // List of commands for the role
    
    /**
     * Role passed in by the caller; a null role leaves the name field untouched and originalName
     * null, so no members or commands are queried.
     */
    private ServerRole				role = null;
    private ServerRole				previousRole = null;
    /**
     * Name of the role as it was when the dialog opened; it is the key for the member and
     * privilege queries and stays null for a null role.
     */
    protected String 				originalName = null;
    protected int 					scriptMode;                 // Script mode passed to the membership scripts
    
    public ServerRoleDialog(Frame parent, ConnectionProfile profile, Connection conn, ServerRole role, int mode) 
    {
    	super(parent, Messages.get("SQLServerServerRoleDialog.DialogTitle-ServerRole", "Server Role"), 525, 500, profile, conn, mode);
    	
    	this.role = role;                               		// Server role
    	
    	// initComponents must run first, because populateName, loadLogins and setReadOnly all use
    	// nameField or loginSelector, which exist only after the tabs are built.
    	initComponents();                               		// Draw the dialog
    	populateName(this.role);                              	// Enter the role name
    	// originalName must be set before the two loaders below, since each queries the server
    	// only when it is non-null.
    	if(this.role != null)
    	{
    		originalName = this.role._name;                        	// Initialize original name
    	}
    	
    	// Fixed at 1 before any script is built; getChangeScript passes it unchanged to every
    	// membership SQL call.
    	scriptMode = 1;
    	loadLogins();                                   		// Populate the login list
    	loadCommands();
    	
     	// Mode handling comes after loading, so in create mode the placeholder replaces the name
     	// only after the login rows were built from the field's earlier text. Properties mode
     	// locks the name and table reordering; alter mode locks only the name.
     	if (this.mode == MODE_CREATE) 
     	{
    		nameField.setText(NEW);
    	}
    	else if (this.mode == MODE_PROPERTIES) 
    	{
    		setReadOnly();
    	}
    	else if (this.mode == MODE_ALTER) 
    	{
    		nameField.setEditable(false);
    	}
    }
    
    @Override
    public void initComponents() 
    {
    	// Both arrays are sized from titles (two entries); tabPanels[0] and its icon are set here
    	// and then replaced by createGeneralTab.
    	tabPanels = new JPanel[titles.length];
    	tabIcons = new Icon[titles.length];
    	tabPanels[0] = new JPanel();
    	tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");
    	createGeneralTab();
    	createPermissionsTab();
    	// The superclass setup runs after both tab builders, so the tab accessors already return
    	// built panels. The close handler is attached to nameField, which exists only once
    	// createGeneralTab has run.
    	super.initComponents();
        addWindowCloseHandler(nameField);
    }

    public void createGeneralTab() 
    {
        tabPanels[0] = new JPanel(new BorderLayout());
        tabPanels[0].setBorder(new EmptyBorder(10,10,10,10));
        tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");
                
    	JLabel nameLbl = new JLabel(Messages.get("SQLServerServerRoleDialog.Label-Name", "Name:"));
    	nameField = new JTextField();
    	JComponent[] leftComponents = {nameLbl};
    	JComponent[] rightComponents = {nameField};
    	FormPanel roleNamePanel = new FormPanel(leftComponents, rightComponents, new Dimension(50, 20), null);
    	roleNamePanel.setBorder(new CompoundBorder(new EmptyBorder(0, 0, 10, 0), new CompoundBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), Messages.get("SQLServerServerRoleDialog.BorderTitle-ServerRole", " Server Role ")), new EmptyBorder(10, 10, 10, 10))));
        
    	JPanel loginPanel = new JPanel(new BorderLayout());
        JLabel loginPanelTitle = new JLabel(Messages.get("SQLServerServerRoleDialog.Label-SpecifyLogins", "Specify which logins are members of this security role:"));
        // The model starts with no users; loadLogins fills it later through setUsers.
        loginSelector = new ServerUserTableModel(null);
        
        // Initialize the remaining tables down here
        
        loginTablePanel = DataTablePanel.create(loginSelector, true, loginSelector.getColumnModel());
        mainTable = loginTablePanel.getMainTable();
        // Single selection keeps at most one login row selected at a time.
        mainTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        loginToolbar = loginTablePanel.getModelBundle();
        
        // Each two-icon set lists the revoke image before the grant image; the special set uses
        // the _MOD variants.
        ImageIcon[] regularImages = 
        {
        	EditorResources.getIcon("DIALOG_REVOKE"),
        	EditorResources.getIcon("DIALOG_GRANT"),
        };
        
        ImageIcon[] specialImages = 
        {
        	EditorResources.getIcon("DIALOG_REVOKE_MOD"),
        	EditorResources.getIcon("DIALOG_GRANT_MOD"),
        };
        
        // Column 1 is the membership column; the editor and the renderer each get their own toggle
        // button instance built from the same image sets.
        IconToggleButton btn = new IconToggleButton(2, 0, regularImages, specialImages);
        TableColumn membershipColumn = mainTable.getColumnModel().getColumn(1);
        membershipColumn.setCellEditor(new CellEditorHandler(mainTable, btn));
        
        IconToggleButton rendererBtn = new IconToggleButton(2, 0, regularImages, specialImages);
        membershipColumn.setCellRenderer(new ColoredTableCellRenderer(rendererBtn));
        loginTablePanel.setMinimumSize(new Dimension(100, 200));
        
        JPanel tablePanel = new JPanel(new BorderLayout());
        // Right-aligned row count from the model bundle, placed above the table.
        JPanel statusPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        statusPanel.add(loginToolbar.createCountPanel());
        tablePanel.add(statusPanel, BorderLayout.NORTH);
        tablePanel.add(loginTablePanel, BorderLayout.CENTER);
        // The table panel's own border is kept as the inner border, with 5-pixel padding above and
        // below.
        tablePanel.setBorder(new CompoundBorder(new EmptyBorder(5,0,5,0), loginTablePanel.getBorder()));

        loginPanel.add(loginPanelTitle, BorderLayout.NORTH);
        loginPanel.add(tablePanel, BorderLayout.CENTER);

        tabPanels[0].add(roleNamePanel, BorderLayout.NORTH);
        tabPanels[0].add(loginPanel, BorderLayout.CENTER);
    }

    public void createPermissionsTab() 
    {
        // Second tab: a label above a scrollable command list that loadCommands fills only for an
        // existing role.
        tabPanels[1] = new JPanel(new BorderLayout());
        tabPanels[1].setBorder(new EmptyBorder(10,10,10,10));
        tabIcons[1] = EditorResources.getIcon("TAB_SECURITY"); 
        
        JLabel commandListLabel = new JLabel(Messages.get("SQLServerServerRoleDialog.Label-ExecuteCommands", "This server role can execute the following commands:"));
        commandList = new JList<Object>();
        JScrollPane commandListScroller = new JScrollPane(commandList);
        
        tabPanels[1].add(commandListLabel, BorderLayout.NORTH);
        tabPanels[1].add(commandListScroller, BorderLayout.CENTER);
        
    }
    
    /**
     * Builds one LoginEntry per server user and pairs each with that user's membership record when
     * there is one. Members are read from the master database and keyed by label; users are
     * matched by name, and a user with no match gets null. Example: users a, b, c with member b
     * give (a, null), (b, record of b), (c, null). Duplicate labels keep the last record read.
     */
    private void loadLogins() 
    {
    	ArrayList<LoginEntry> items = new ArrayList<LoginEntry>();
    	HashMap<String, FormField> mapping = new HashMap<String, FormField>();
        FormField current;
         
        // With no original name the map stays empty, so every entry gets a null record.
        if (originalName != null)
        {
            ArrayList<?> members = RoleMemberQuery2.loadRoleMembers(schemaObject, _conn, "master", originalName);
            for (int i=0; i<members.size(); i++) 
            {
                current = (FormField)(members.get(i));
                mapping.put(current.label, current);
            }
        }
        
    	ServerUser tempUser = null;
        ArrayList<?> users = UserListLoader.listUsers(schemaObject, _conn);
        for (int i=0; i<users.size(); i++) 
        {
            tempUser = (ServerUser) users.get(i);
            current = (mapping.get(tempUser._name)); 
            // The role name stored in each entry is the name field's text at load time.
            items.add(new LoginEntry(tempUser._name, nameField.getText(), current));
        }
        loginSelector.setUsers(items);
    }
    
    /**
     * For an existing role, lists its privileges in the connection's current database and shows
     * each privilege's objectType as one list item; with a null original name the list stays
     * empty.
     */
    private void loadCommands()
    {
        if(originalName != null)
        {
            ArrayList<?> commands = PrivilegeQuery.listPrivileges(schemaObject, _conn, "", schemaObject.getCurrentDatabaseName(_conn), originalName);
            Vector<Object> commandVec = new Vector<Object>();
            for(int i = 0; i < commands.size(); i++)
            {
                DbObjectRef2 currentCommand = (DbObjectRef2) commands.get(i);
                commandVec.add(currentCommand.objectType);
            }
            commandList.setListData(commandVec);
        }
    }

    /**
     * Used for properties mode: the name is locked and the login model is told not to allow
     * reordering.
     */
    private void setReadOnly() 
    {
        nameField.setEditable(false);
        loginSelector.setReorderable(false);
    }
    
    private void populateName(ServerRole role) 
    {
        if(role == null) return;      
        nameField.setText(role._name);
    }

    /**
     * Copies the current name field text into the given role and ignores a null role;
     * getChangeScript passes a freshly made role here, so the role object given to the constructor
     * is not changed.
     */
    private void copyNameTo(ServerRole previousRole2) 
    {
        if(previousRole2 == null) return;
        previousRole2._name = nameField.getText();
    }
    
    /**
     * Returns a ScriptInfo in one of four shapes. Sequence 2 with a message and nameField as the
     * component to fix comes back when the name is empty or fails the angle-bracket check.
     * Sequence 0 with index -1 means nothing changed, and sequence 1 carries the SQL in ownerName.
     * Validation runs before any SQL is built, so an invalid name never produces a script.
     */
    @Override
    public ScriptInfo getChangeScript() 
    {
        boolean present = false;                                        
        // Scratch role holding only the typed name; the SQL builders below read the role name from
        // it.
        ServerRole previousRole2 = new ServerRole("");
        copyNameTo(previousRole2);
        int i;
        ScriptInfo result;
        // In alter mode element 0 supplies the current records and element 1 the new ones, paired
        // by index; create mode reads only element 1.
        ArrayList<?>[] newMembership = loginSelector.getMatchingPairs();
        result = new ScriptInfo();

        // A non-empty first list marks the result as changed on its own, even if no SQL is
        // generated later.
        if(newMembership != null && newMembership[0] != null && newMembership[0].size() > 0)
        {
            present = true;
        }

        // The role name must be specified
        if (previousRole2._name.length() == 0)
        {
            // Sequence 2 marks a validation failure: objectName holds the message, ownerName holds
            // SQL comment text for the script view, and component names the field to fix.
            result.sequence = 2;
            result.objectName = Messages.get("SQLServerServerRoleDialog.Msg-SpecifyRoleName", "You must specify a role name.");
            result.ownerName = Messages.get("SQLServerServerRoleDialog.Msg-RequireRoleName", "/* Required: Role name */");
            result.index = 0;
            result.component = nameField;
            return result;
        } 
        else if(InputValidator.containsAngleBrackets(previousRole2._name))
        {
        	// Same failure shape as the empty-name case, for a name the validator flags as
        	// containing angle brackets.
        	result.sequence = 2;
            result.objectName = Messages.get("SQLServerServerRoleDialog.Msg-InvalidCharacters", "Role name has invalid characters.");
            result.ownerName = Messages.get("SQLServerServerRoleDialog.Msg-RoleHasInvalidChars", "/* Invalid: Role name has invalid characters */");
            result.index = 0;
            result.component = nameField;
            return result;
        }
    
        String script = "";
        
        // If a new role is being created, then script the role creation
        if (mode == MODE_CREATE) 
        {

        	// Create mode: the role's create statement comes first, then one grant per entry in
        	// the second list, each piece separated by a line holding batchSeparator.
        	script = SecuritySqlBuilder.buildCreateSql(schemaObject, previousRole2, "\n\t", ownerName, tableName, true);
        	
            // Script the role members
            FormField grant;
            // The guard tests the first list while the loop walks the second list.
            if(newMembership != null && newMembership[0] != null && newMembership[0].size() > 0)
            {
                for (i=0; i<newMembership[1].size(); i++) 
                {
                    grant = ((LoginEntry)newMembership[1].get(i)).toRecord();
                    // The record's text is overwritten with the typed role name, so each grant
                    // names the role as entered now rather than the name stored in the entry at
                    // load time.
                    grant.text = previousRole2._name;
                    // A separator line is added only between pieces, never before the first.
                    if (script.length() > 0) script += "\n" + batchSeparator + "\n";
                    script += RoleMembershipSql.grantSql(schemaObject, grant, scriptMode, batchSeparator, ownerName, tableName, true);
                }
            }
        } 
        // Changing an existing role
        else if (mode == MODE_ALTER) 
        {
        	
        	// Alter mode produces no create statement; only membership changes between each
        	// index-matched current and new record are scripted.
        	script = "";
            // Script out the role changes
            String temp;
            FormField current, newRole;
            if(newMembership != null && newMembership[0] != null && newMembership[0].size() > 0)
            {
                for (i=0; i<newMembership[1].size(); i++) 
                {
                    current = ((LoginEntry)newMembership[0].get(i)).toRecord();
                    newRole = ((LoginEntry)newMembership[1].get(i)).toRecord();
                    temp = RoleMembershipSql.changeRoleSql(schemaObject, current, newRole, scriptMode, batchSeparator, ownerName, tableName, true);
                    // A null or empty result means that pair needs no change and is skipped, so
                    // with separator S the pieces A, empty, B join as A, a line S, then B.
                    if (temp != null && temp.length() > 0) 
                    {
                        if (script.length() > 0) script += "\n" + batchSeparator + "\n";
                        script += temp;
                    }
                }
            }
        }
        // Properties mode builds no SQL, so its outcome rests only on the first-list check above.
        if (script.length() > 0) present = true;
        if (present == false) 
        {
        	result.sequence = 0;
            result.objectName = Messages.get("SQLServerServerRoleDialog.Msg-NoChanges", "No changes have been made.");
            result.ownerName = Messages.get("SQLServerServerRoleDialog.Msg-ChangesNone", "/* No changes have been made */");
            result.index = -1;
            result.component = null;
            return result;
        }
        // On success the whole script travels in ownerName with sequence 1.
        result.sequence = 1;
        result.ownerName = script;
        return result;
    }


	@Override
	public int getTabCount() {
		// Valid tab indexes run from 0 to titles.length - 1; the accessors below index the arrays
		// directly, so any other index throws ArrayIndexOutOfBoundsException.
		return titles.length;
	}

	@Override
	public String getTabTitle(int tab) {
		return titles[tab];
	}

	@Override
	public JPanel getTabPanel(int tab) {
		return tabPanels[tab];
	}

	@Override
	public Icon getTabIcon(int tab) {
		return (tabIcons[tab]);
	}

    /**
     * Returns the live field text, so in create mode an untouched name is the placeholder.
     */
    public String getRoleName()
    {
        return nameField.getText();
    }
}
