/*
 * Role editor that builds SQL to create or alter a database role, or only displays it: a name, a
 * password, two authority flags, and a table of users marking who belongs to the role. The
 * constructor lays out the single tab, copies an existing role into the fields, loads every user
 * with its current membership, then adjusts the fields for the mode. getChangeScript reads the
 * fields back into a fresh ServerRole, validates them, and joins create or alter SQL with per-user
 * membership SQL. It returns a validation message, a no-changes note or the script in a
 * ScriptInfo. The Swing fields are the state that populateFields, copyFieldsTo and getChangeScript
 * all go through.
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
import javax.swing.JButton;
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

public class RoleDialog extends CommonSchemaDialog {
    /**
     * Placeholder written into the name field in create mode; getChangeScript reads it like any
     * other typed name.
     */
    private static final String NEW = Messages.get("SyAnyRoleDialog.newRoleName", "<NEW_ROLE_NAME>"); //$NON-NLS-1$

    /**
     * One entry per tab; its length sizes tabPanels and tabIcons and is the count getTabCount
     * reports.
     */
    private static final String[] titles = new String[] {
        Messages.get("SyAnyRoleDialog.tabGeneral", "General")//$NON-NLS-2$  //$NON-NLS-1$
    };

    /**
     * Filled in initComponents, so these stay null until then, and index 0 is the only slot used.
     */
    private JPanel tabPanels[] = null;

    private Icon tabIcons[] = null;


    private JTextField roleNameField = new JTextField();

    private JPasswordField passwordField = new JPasswordField();

    private JPasswordField confirmPasswordField = new JPasswordField();

    private JCheckBox dbaCheckBox = new JCheckBox(Messages.get("SyAnyRoleDialog.chkDBA", "DBA (can fully administer the database)"));

    private JCheckBox resourceCheckBox = new JCheckBox(Messages.get("SyAnyRoleDialog.chkResource", "Resource (can create database objects)"));

    /**
     * Model behind the membership table; built with null and filled later by loadPermissions, then
     * read through getMatchingPairs in getChangeScript.
     */
    private ServerUserTableModel permissionsTable = new ServerUserTableModel( null );

    private DataTablePanel userMembersScroll = DataTablePanel.create( permissionsTable, true, permissionsTable.getColumnModel() );

    /**
     * Taken from userMembersScroll during field initialization, so it is the same table that shows
     * permissionsTable.
     */
    private JTable mainTable = userMembersScroll.getMainTable();


     /**
      * Role passed in by the caller, possibly null; in alter mode it is the before-state handed to
      * buildAlterSql.
      */
     ServerRole originalRole = null;

     private ServerRole backupRole = null;

     /**
      * Set only when originalRole is non-null; loadPermissions queries existing members only when
      * it is set.
      */
     protected String originalRoleName = null;


     /**
      * Set to 1 in the constructor and passed unchanged to both membership SQL builders.
      */
     protected int editMode;
     String _database;


    public RoleDialog( Frame frame,
           ConnectionProfile serverinfo,
           Connection connection,
           String database,
           ServerRole postRole,
        int _mode )
    {
        super(
                frame,
                Messages.get("SyAnyRoleDialog.titleRole", "Role"), //$NON-NLS-1$ //$NON-NLS-2$

                525, 580,

                serverinfo,
                connection,
                _mode

            );

        //initialize the role with the current role
        originalRole = postRole;
        _database = database;

        // buildComponents, reached through initComponents, reads mode to decide on the Object
        // Permissions button, so mode must already hold the value passed to super.
        initComponents();

        // Populate the fields with the original role.
        populateFields( originalRole );

        //If we are editing then get the role name
        if( originalRole != null ) {
            originalRoleName = originalRole._name;
        }

        editMode = 1;

        // Must run after originalRoleName is set, since existing members are loaded only for a
        // non-null name. It also stamps each entry with the name field's current text, which in
        // create mode is read before the placeholder is written below.
        loadPermissions();


        // set new md values if mode is 1 (new)
        if( mode == MODE_CREATE ) {
            // The entries loaded above keep the earlier text; getChangeScript sets the final name
            // on each membership record in create mode.
            roleNameField.setText(NEW);
        } else

        if( mode == MODE_PROPERTIES ) {
            // Properties mode makes the five input fields read-only and turns off table
            // reordering.
            setViewMode();
        } else

                // if this is an altered role then make sure the roleName is not editable
        if( mode == MODE_ALTER ) {
            // With the name locked, the name copied into standardRole in getChangeScript stays the
            // one populateFields wrote from originalRole.
            roleNameField.setEditable(false);
        }


    }


    @Override
    public void initComponents() {
        // Both arrays are sized from titles, and slot 0 is filled before buildComponents lays out
        // tabPanels[0] and before super.initComponents runs.
        tabPanels = new JPanel[titles.length];
        tabIcons = new Icon[titles.length];

        tabPanels[0] = new JPanel();
        tabIcons[0]  = EditorResources.getIcon("TAB_GENERAL"); //$NON-NLS-1$

        buildComponents();

        super.initComponents();
        addWindowCloseHandler( roleNameField );
    }


    //********************************************************
    //
    // Method: build Components
    //
    // Builds the complete UI.
    //
    //********************************************************
    public void buildComponents()
    {

        // SELECTION MODE
        mainTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // Set an jxacombo editor in the permissions col.

        ImageIcon[] combo_imgs = {EditorResources.getIcon("DIALOG_REVOKE"),EditorResources.getIcon("DIALOG_GRANT")};
        // Icon pairs for column 1 in revoke-then-grant order; combo_mobj_imgs holds the modified
        // variants of the same pair.
        ImageIcon[] combo_mobj_imgs = {EditorResources.getIcon("DIALOG_REVOKE_MOD"),EditorResources.getIcon("DIALOG_GRANT_MOD")};

        // create an icon combo for user dialog
        IconToggleButton combo =
            new IconToggleButton(2,0,combo_imgs, combo_mobj_imgs);
        // Set the user dialog table column 1 with it's own icon combo editor and renderer
        TableColumn col = mainTable.getColumnModel().getColumn(1);
        // Column 1 of the membership table gets a toggle button as its editor.
        col.setCellEditor( new CellEditorHandler(mainTable, combo ) );
        // A second IconToggleButton is built for the renderer, so editor and renderer do not share
        // one component instance.
        combo =
            new IconToggleButton(2,0,combo_imgs, combo_mobj_imgs);
        col.setCellRenderer( new ColoredTableCellRenderer(combo) );


        // Text fields
        JComponent[][] component_arrays = {
                {
                        new JLabel( Messages.get("SyAnyRoleDialog.lblRole", "Role:") ) //$NON-NLS-1$ //$NON-NLS-2$
                },
                {
                        roleNameField
                }
        };

        // One Dimension per inner array of component_arrays: the first for the label column, the
        // second for the field column.
        Dimension[] dimensions = {
                new Dimension( 100, 20 ),
                new Dimension( 275, 20 )
        };

        SizedGridPanel roleGrid1 = new SizedGridPanel( component_arrays, dimensions );

        JLabel lblPswd = new JLabel( Messages.get("SyAnyRoleDialog.lblPassword", "Password:") ); //$NON-NLS-1$ //$NON-NLS-2$
        JLabel lblPswdConfirm = new JLabel( Messages.get("SyAnyRoleDialog.lblConfirmPassw", "Confirm password:") );  //$NON-NLS-1$ //$NON-NLS-2$

        // Same two-array layout as roleGrid1: labels first, then the two password fields in
        // matching order.
        component_arrays = new JComponent[][] {
                {
                        lblPswd,
                        lblPswdConfirm
                },
                {
                        passwordField,
                        confirmPasswordField
                }
        };

        dimensions = new Dimension[] {
                new Dimension( 100, 20 ),
                new Dimension( 275, 20 )
        };

        SizedGridPanel roleGrid2 = new SizedGridPanel( component_arrays, dimensions );

        // The name grid and the password grid are stacked in one titled, padded group.
        JPanel roleGroupPnl = new ComponentGroup( new JComponent[] {
                roleGrid1,
                roleGrid2
        } );
        roleGroupPnl.setBorder(
                new CompoundBorder(
                        new TitledPaddedBorder(
                                new EtchedBorder(EtchedBorder.LOWERED),
                                Messages.get("SyAnyRoleDialog.borderRole", " Role ")), //$NON-NLS-1$ //$NON-NLS-2$
                        new EmptyBorder( 10, 10, 10, 10 ) ) );


        JPanel authorityGroupPnl = new ComponentGroup( new JComponent[] {
                dbaCheckBox,
                resourceCheckBox
        } );
        authorityGroupPnl.setBorder(
                new CompoundBorder(
                        new TitledPaddedBorder(
                                new EtchedBorder(EtchedBorder.LOWERED),
                                Messages.get("SyAnyRoleDialog.borderAuth", " Which authorities do you want to assign to this role? ")), //$NON-NLS-1$ //$NON-NLS-2$
                        new EmptyBorder( 10, 10, 10, 10 ) ) );

        // Role group above, authority checkboxes below, together forming the top area of the tab.
        JPanel topPnl = new JPanel( new BorderLayout() );
        topPnl.add(roleGroupPnl, BorderLayout.NORTH );
        topPnl.add(authorityGroupPnl, BorderLayout.SOUTH );


        JLabel lblUserMembers = new JLabel( Messages.get("SyAnyRoleDialog.lblUserMembers", "User Members") ); //$NON-NLS-1$ //$NON-NLS-2$
        lblUserMembers.setBorder(new EmptyBorder(3,3,3,3));
        // The viewport background shows below the last row, so an empty or short table gets a
        // white area there.
        userMembersScroll.getViewport().setBackground( Color.white );

        // Behavior buttons

        JButton btnObjPerms =
            new AutoSizeButton( Messages.get("SyAnyRoleDialog.ObjectPerms", "Object Permissions") ); //$NON-NLS-1$ //$NON-NLS-2$

        // ObjectDialogOpener receives this dialog; the button is placed in the layout only outside
        // create mode.
        btnObjPerms.addActionListener( new ObjectDialogOpener( this ) );

        JButton btnLegend   =
            new AutoSizeButton( Messages.get("SyAnyRoleDialog.btnLegend", "Legend") ); //$NON-NLS-1$ //$NON-NLS-2$

        btnLegend.addActionListener( new LegendListener(this));

        JPanel usersBtnPnl = new JPanel( new BorderLayout() );
        // In create mode usersBtnPnl stays empty, so the Object Permissions button appears only in
        // the other modes.
        if( mode!=MODE_CREATE )
        {
            JPanel easterButtonsPnl = new JPanel( new FlowLayout( FlowLayout.RIGHT ) );
            JPanel westButtonsPnl   = new JPanel( new FlowLayout( FlowLayout.LEFT ) );

            easterButtonsPnl.add( btnObjPerms );
            usersBtnPnl.add(westButtonsPnl, BorderLayout.WEST);
            usersBtnPnl.add(easterButtonsPnl, BorderLayout.EAST);
        }


        // Label on top, table filling the center, button row at the bottom.
        JPanel userMembersPnl   = new JPanel( new BorderLayout() );
        userMembersPnl.add(lblUserMembers,		BorderLayout.NORTH);
        userMembersPnl.add(userMembersScroll,	BorderLayout.CENTER);
        userMembersPnl.add(usersBtnPnl,			BorderLayout.SOUTH);

        // tabPanels[0] was created in initComponents; the role and authority groups sit at the top
        // and the membership table takes the remaining space.
        tabPanels[0].setLayout( new BorderLayout() );
        tabPanels[0].add(topPnl, BorderLayout.NORTH);
        tabPanels[0].add(userMembersPnl, BorderLayout.CENTER);

        tabPanels[0].setBorder(new EmptyBorder(10,10,10,10));


    }

    //********************************************************
    //
    // Method: Prpepare Changes
    //
    // Forces the table cell editor to stop editing.
    //
    //********************************************************
    @Override
    public void prepareChanges()
    {
        if( mainTable != null ) {
            TableCellEditor editor = mainTable.getCellEditor();
            if( editor != null ) {
                // Stopping the editor hands the value in an open toggle cell to the table model,
                // so getMatchingPairs sees it instead of the previous value.
                editor.stopCellEditing();
            }
        }
    }


    //********************************************************
    //
    // Priv method: loadPermissions
    //
    // Loads the users and their membership in this role
    // into the table
    //
    //********************************************************
    private void loadPermissions()
    {
        // Gets one LoginEntry per server user, in the order UserListLoader returns them.
        ArrayList users = new ArrayList();
        HashMap perms = new HashMap();

        // With no existing role name, no members are queried and every user gets a null membership
        // record.
        if(originalRoleName!=null)
        {
            ArrayList roleMembers = RoleMemberQuery2.loadRoleMembers(schemaObject,
                _conn, _database, originalRoleName);
            for( int i=0; i<roleMembers.size(); i++ )
            {
                FormField rm = (FormField)roleMembers.get(i);
                // Members are keyed by label; if two records share a label, the later one wins.
                perms.put(rm.label, rm);
            }
        }

        ArrayList col = UserListLoader.listUsers(schemaObject, _conn);
        for( int i=0; i<col.size(); i++ )
        {
            ServerUser db = (ServerUser)col.get(i);
            // Null when this user is not a member: users A, B and C with only B in perms give
            // entries A with null, B with its record, and C with null.
            FormField rm = (FormField)perms.get(db._name);
            // The role name stored in each entry is the field text at this moment, not
            // originalRoleName.
            LoginEntry lop = new LoginEntry(db._name, roleNameField.getText(), rm);
            users.add(lop);
        }

        permissionsTable.setUsers(users);
    }

    //********************************************************
    //
    // Priv method: setViewMode
    //
    //
    //********************************************************
    private void setViewMode() {

        permissionsTable.setReorderable(false);
        // The membership table is not in this list; only its reordering is switched off above.
        setReadOnly(new JComponent[]{
                roleNameField,
                passwordField,
                confirmPasswordField,
                dbaCheckBox,
                resourceCheckBox
        });

    }


    private void populateFields( ServerRole r )
    {
        // A null role leaves every field at its initial empty or unchecked state.
        if( r == null ) {
            return;
        }

        roleNameField.setText( r._name );
        // Both password fields get the stored password, so an untouched pair passes the
        // confirmation check in getChangeScript.
        passwordField.setText( r._password );
        confirmPasswordField.setText( r._password );
        // Only the exact string Y selects the box; any other value, including lowercase y, clears
        // it.
        if( r.dbaAuth.equals("Y") ) {
            dbaCheckBox.setSelected(true);
        } else {
            dbaCheckBox.setSelected(false);
        }

        if( r.resourceAuth.equals("Y") ) {
            resourceCheckBox.setSelected(true);
        } else {
            resourceCheckBox.setSelected(false);
        }

    }

    /**
     * Inverse of populateFields: each checkbox maps to Y or N, so a stored Y or N survives a round
     * trip, while any other stored value comes back as N.
     */
    private void copyFieldsTo( ServerRole r )
    {
        if( r == null ) {
            return;
        }

        r._name = roleNameField.getText();
        // Only the first password field is copied; the confirmation is compared separately in
        // getChangeScript.
        r._password = new String( passwordField.getPassword() );

        if( dbaCheckBox.isSelected() ) {
            r.dbaAuth = "Y";
        } else {
            r.dbaAuth = "N";
        }

        if( resourceCheckBox.isSelected() ) {
            r.resourceAuth = "Y";
        } else {
            r.resourceAuth = "N";
        }
    }


    //********************************************************
    //
    // Method: getChangeScript
    //
    // Validates the arguments and generates SQL to perform
    // the user action. SQL generation depends on the
    // following factors:
    //
    // 1. Role name exists or is required
    // 2. Password exists or is required
    // 3. Authorities are changed
    // 4. Users are changed
    //
    // Return value:
    // 		ScriptInfo with information field when a validation
    //		fails, or a SQL script when there are no errors.
    //
    //********************************************************
    @Override
    public ScriptInfo getChangeScript()
    {
        // Becomes true when the table reports old users or when any SQL text is generated.
        boolean usersChanged     = false;

        // used to generate diff SQL
        ServerRole standardRole = new ServerRole("");
        
        // standardRole holds the state typed into the fields; in alter mode it is compared with
        // originalRole.
        copyFieldsTo( standardRole );

        // Element 0 is the old list and element 1 the new list; the alter loop pairs them by
        // index, so both must have the same length.
        ArrayList[] users = permissionsTable.getMatchingPairs();

        ScriptInfo info = new ScriptInfo();

        // the first element is the OLD list and the
        // second element is the NEW list
        if( users != null && users[0] != null && users[0].size() > 0 ) {
            usersChanged = true;
        }

        // Required: Role name
        if( standardRole._name.length() == 0 ) {
            // Each validation failure returns at once with sequence 2, the dialog message in
            // objectName, a SQL comment in ownerName and the component to focus. Only the first
            // failing check is reported.
            info.sequence = 2;
            info.objectName	= Messages.get("SyAnyRoleDialog.msgSpecifyRoleName", "You must specify a role name.");  //$NON-NLS-1$ //$NON-NLS-2$
            info.ownerName	= Messages.get("SyAnyRoleDialog.msgRequiredRoleName", "/* Required: Role name */"); //$NON-NLS-1$ //$NON-NLS-2$
            info.index = 0;
            info.component	 = roleNameField;
            return info;
        }

        // Invalid: Role name has invalid characters
        if( InputValidator.containsAngleBrackets( standardRole._name ) ) {
            info.sequence = 2;
            info.objectName	= Messages.get("SyAnyRoleDialog.msgRoleNameChars", "Role name has invalid characters.");  //$NON-NLS-1$ //$NON-NLS-2$
            info.ownerName	= Messages.get("SyAnyRoleDialog.msgInvalidRoleName", "/* Invalid: Role name has invalid characters */");  //$NON-NLS-1$ //$NON-NLS-2$
            info.index = 0;
            info.component	 = roleNameField;
            return info;
        }


        // required: password
        String newPassword = new String( passwordField.getPassword() );
        // The match is checked only after the password is known to be non-empty, so an empty pair
        // reports the required message, not a mismatch.
        String confirmedPassword = new String( confirmPasswordField.getPassword() );

        if( newPassword.length() == 0 ) {
            info.sequence = 2;
            info.objectName	= Messages.get("SyAnyRoleDialog.msgDialogPasswRequired", "Password is required.");  //$NON-NLS-1$ //$NON-NLS-2$
            info.ownerName	= Messages.get("SyAnyRoleDialog.msgSQLPasswRequired", "/* Required: Password is required */");  //$NON-NLS-1$ //$NON-NLS-2$
            info.index = 0;
            info.component	 = passwordField;
            return info;
        }

        // invalid: password does not equal confirmed password
        if( !newPassword.equals( confirmedPassword )) {
            info.sequence = 2;
            info.objectName	= Messages.get("SyAnyRoleDialog.msgPasswNotEqual", "Password does not equal the password confirmation.");  //$NON-NLS-1$ //$NON-NLS-2$
            info.ownerName	= Messages.get("SyAnyRoleDialog.msgInvalidPasswConfirmation", "/* Invalid password confirmation: Confirm password */");  //$NON-NLS-1$ //$NON-NLS-2$
            info.index = 0;
            // A mismatch also sends focus to the first password field.
            info.component	 = passwordField;
            return info;
        }


        // In any other mode, such as properties, no SQL is built below and this stays empty.
        String role = "";
        // Generates new role
        if( mode == MODE_CREATE ) {

            //create the CREATE ROLE script
            role = SecuritySqlBuilder.buildCreateSql(schemaObject, standardRole, batchSeparator,
                ownerName, tableName, true);

            //append role membership stuff
            if( users != null && users[0] != null && users[0].size() > 0 ) {
                // In create mode the loop walks the new list, but only when the old list is
                // non-empty.
                for( int i=0; i<users[1].size(); i++ ) {
                    //point the membership at the new role name
                    FormField rn = ((LoginEntry)users[1].get(i)).toRecord();
                    // Each record's role name is replaced with the name typed into the field,
                    // because entries were built from the field text at load time.
                    rn.text = standardRole._name;
                    if( role.length() > 0 ) {
                        // Pieces are joined by the batch separator on its own line: create SQL A
                        // and grants B and C give A, separator, B, separator, C.
                        role += "\n" + batchSeparator + "\n";
                    }
                    role += RoleMembershipSql.grantSql( schemaObject, rn, editMode, batchSeparator,
                        ownerName, tableName, true );

                }
            }

        } else if( mode == MODE_ALTER ) {

            //create the ALTER ROLE script
            role = SecuritySqlBuilder.buildAlterSql(schemaObject, originalRole, standardRole, batchSeparator,
                ownerName, tableName, true);

            //append role membership stuff
            if( users != null && users[0] != null && users[0].size() > 0) {
                for( int i=0; i<users[1].size(); i++ ) {

                    // get the old and updated user members for this role and
                    // process the change
                    FormField ro = ((LoginEntry)users[0].get(i)).toRecord();
                    // Old and new entries at the same index describe the same user.
                    FormField rn = ((LoginEntry)users[1].get(i)).toRecord();

                    String roleMembershipUpdateSQL =
                            RoleMembershipSql.changeRoleSql(
                                schemaObject, ro, rn, editMode, batchSeparator,
                                ownerName, tableName, true);
                    // Users whose membership gives null or empty SQL are left out, so no empty
                    // batch or stray separator is added.
                    if( roleMembershipUpdateSQL != null && roleMembershipUpdateSQL.length() > 0 ) {
                        if( role.length() > 0 ) {
                            role += "\n" + batchSeparator + "\n";
                        }
                        role += roleMembershipUpdateSQL;
                    }
                }
            }

        }
        // Any generated text counts as a change, so create mode reports a change whenever
        // buildCreateSql returns text, even if no users were touched.
        if( role.length() > 0 ) {
            usersChanged = true;
        }

        // Reached only when the table reported no old users and no SQL text was produced; index -1
        // and a null component are set instead of a field to focus.
        if (!usersChanged) {
            info.sequence = 0;
            info.objectName = Messages.get("SyAnyRoleDialog.msgDialogNoChanges", "No changes have been made."); //$NON-NLS-1$ //$NON-NLS-2$
            info.ownerName	= Messages.get("SyAnyRoleDialog.msgSQLNoChanges", "/* No changes have been made */");  //$NON-NLS-1$ //$NON-NLS-2$
            info.index = -1;
            info.component = null;
            return info;
        }

        // On success the whole joined script is returned in ownerName.
        info.sequence = 1;

        info.ownerName = role;

        return info;
    }


    @Override
    public int getTabCount()
    {
        // Valid tab indexes run from 0 to this count minus 1; with one title that is only 0.
        return titles.length;
    }

    @Override
    public String getTabTitle( int index )
    {
        return titles[index];
    }

    @Override
    public JPanel getTabPanel( int index )
    {
        // Returns null if called before initComponents has created the arrays.
        return tabPanels[index];
    }

    @Override
    public Icon getTabIcon( int index )
    {
        return tabIcons[index];
    }

}
