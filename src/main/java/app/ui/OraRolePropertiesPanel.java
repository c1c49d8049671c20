/*
 * Builds a read-only panel with three tabs that shows a database role's general settings, role
 * memberships and system privileges. The constructor builds every tab through initComponents and
 * then disables editing. populate later fills the panel for a chosen role: it stores the role's
 * name, reloads both tables and copies the name, password and authentication type into the general
 * tab. reloadPrivileges merges the full list of principals and the full list of privileges with
 * the role's own memberships and grants. It does this through hash maps keyed by principal name
 * and by object type. The authentication combo items and the card names of its card panel share
 * the authTitles texts.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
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
 *  Oracle user properties panel implementation
 */
public class OraRolePropertiesPanel extends BasePanel{
	/**
	 * The last role passed to populate, which may be null.
	 */
	ServerRole selectedRole = null;
	
	WorkspaceFrame serverConnection = null;
	/**
	 * Passed to every query in reloadPrivileges, and also asked for the current database name used
	 * by the privilege queries.
	 */
	ConnectionProfile dbState = null;
		
	/**
	 * The connection handed to the membership, principal and granted-privilege queries.
	 */
	Connection _conn = null;
	
	//member variables for UI components
	private final static String titles[] = {
		UserStrings.TAB_GENERAL_TITLE,
		UserStrings.TAB_ROLE_MEMBERSHIP_TITLE,
		UserStrings.TAB_SECURITY_TITLE
	};
	
	/**
	 * These texts serve as combo items, as CardLayout card names, and as the values populate
	 * selects. They must stay identical across all three uses, and cards are added by index in
	 * this order.
	 */
	private final static String authTitles[] = {
		UserStrings.AUTH_NONE,
		UserStrings.AUTH_PASSWORD,
		UserStrings.AUTH_EXTERNAL,
		UserStrings.AUTH_GLOBAL
	};
	
	/**
	 * Sized and filled in initComponents, with index 0 to 2 matching the tab order in titles.
	 */
	private JPanel tabPanels[] = null;
	private Icon tabIcons[] = null;

	private JTextField nameField;
	
	/**
	 * Package-visible, and disabled together with the name and password fields in disableEditing.
	 */
	StrictComboBox authCombo;
	private JPasswordField passwordField;
	private JPasswordField confirmPasswordField;

	private ServerRoleTableModel roleTableModel;
	private DataTablePanel roleTablePane;
	private JTable roleTable;
	private FilterableTableField roleTableTools;

	private SystemPrivilegeTableModel securityTableModel;
	private DataTablePanel securityTablePane;
	private JTable securityTable;
	private FilterableTableField securityTableTools;
	
	//member variables for storing row data
	protected String roleName = null;
	
	/**
	 * Set to 1 by every populate call.
	 */
	protected int state;
	/**
	 * Passed as the database argument of the membership query in reloadPrivileges.
	 */
	String _database;

	/**
	 * Copied from the constructor's tmp flag and handed to every PerformanceTimer, so one flag
	 * controls all query timings.
	 */
	private boolean timingEnabled = false;
	
	/**
	 * tmp turns the query timing printouts on or off. The whole UI is built here and left
	 * read-only.
	 */
	public OraRolePropertiesPanel(WorkspaceFrame serverConnection, ConnectionProfile dbState, Connection conn,boolean tmp) {
		super();
		this.serverConnection = serverConnection;
		this.dbState = dbState;
		this._conn = conn;
		this.timingEnabled = tmp;
		// All widgets and table models exist once the constructor returns, so populate can be
		// called right away.
		initComponents();
	}

	public void initComponents(){
		// Arrays are sized by titles.length and each create*Tab method fills its own index, so tab
		// order 0 to 2 must match titles. The panel made below for index 0 is replaced by
		// createGeneralTab.
		tabPanels = new JPanel[titles.length];
		tabIcons = new Icon[titles.length];
		
		tabPanels[0] = new JPanel(); tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");
		
		createGeneralTab();
		createRoleMembershipTab();
		createSecurityTab();
		
		// The tab titles and icon keys here repeat the ones in titles and in the create methods,
		// so a renamed tab must be changed in both places.
		PaddedTabbedPane tabs = new PaddedTabbedPane();
		tabs.addTab(UserStrings.TAB_GENERAL_TITLE,EditorResources.getIcon("TAB_GENERAL"), tabPanels[0]);
		tabs.addTab(UserStrings.TAB_ROLE_MEMBERSHIP_TITLE, EditorResources.getIcon("TAB_ROLEMEMBERSHIP"), tabPanels[1]);
		tabs.addTab(UserStrings.TAB_SECURITY_TITLE, EditorResources.getIcon("TAB_SECURITY"), tabPanels[2]);
		setLayout(new BorderLayout());
		add(tabs, BorderLayout.CENTER);
		// Must run after all three create methods, because it needs both table models and the
		// general-tab widgets.
		disableEditing();
	}

	/**
	 * Fills tabPanels[0] with a name form, an authentication block and a button row, stacked in a
	 * ComponentGroup.
	 */
	public void createGeneralTab(){
		tabPanels[0] = new JPanel(new BorderLayout());
		tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");

		// controls for top part of general panel
		JLabel nameLabel = new JLabel(UserStrings.NAME_LABEL);
		nameField = new JTextField();
		
		authCombo = new StrictComboBox(authTitles,true);
		passwordField = new JPasswordField();
		confirmPasswordField = new JPasswordField();
		
		JComponent genLeft[] = { nameLabel };
		JComponent genRight[] = { nameField };
		
		FormPanel genPanel = new FormPanel(genLeft, genRight, new Dimension(60,20), null);
		genPanel.setBorder(new CompoundBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), UserStrings.GENERAL_GROUP_TITLE), new EmptyBorder(10, 10, 10, 10)));
		
		// controls for bottom half of general panel
		JComponent[][] authLabels = {
			{ new JLabel(UserStrings.AUTH_LABEL) },
			{ authCombo }
		};
		
		// One size for each inner array of authLabels, in the same order; the password grid below
		// uses the same pair of sizes.
		Dimension[] authWidths = {
			new Dimension(100,20),
			new Dimension(140,20)
		};
		
		SizedGridPanel authLabeledRows = new SizedGridPanel(authLabels, authWidths, 0, 5);
		authLabeledRows.setBorder(new EmptyBorder(0, 10, 0, 0));
		
		JComponent[][] passwordLabels = {
			{ new JLabel(UserStrings.PASSWORD_LABEL), new JLabel(UserStrings.CONFIRM_PASSWORD_LABEL) },
			{ passwordField, confirmPasswordField }
		};
		Dimension[] passwordWidths = {
			new Dimension(100,20),
			new Dimension(140,20)
		};
		
		SizedGridPanel passwordLabeledRows = new SizedGridPanel(passwordLabels, passwordWidths, 0, 5);
				
		JPanel externalAuthPanel = new JPanel(new BorderLayout());
		externalAuthPanel.add(new JLabel(UserStrings.EXTERNAL_AUTH_TEXT), BorderLayout.NORTH);
		
		JPanel globalAuthPanel = new JPanel(new BorderLayout());
		globalAuthPanel.add(new JLabel(UserStrings.GLOBAL_AUTH_TEXT), BorderLayout.NORTH);
		
		JPanel noAuthPanel = new JPanel(new BorderLayout());
		noAuthPanel.add(new JLabel(UserStrings.NONE_AUTH_TEXT), BorderLayout.NORTH);
		
		// Holds one card per authentication choice; which card is visible depends only on the
		// combo selection.
		JPanel authChildPanel = new JPanel(new CardLayout());
        authChildPanel.setBorder(new EmptyBorder(0, 10, 0, 0));
        
        // Card names reuse the combo item texts, pairing each authentication choice with its own
        // card. The no-authentication card is shown first.
        authChildPanel.add(authTitles[0], noAuthPanel);
        authChildPanel.add(authTitles[1], passwordLabeledRows);
        authChildPanel.add(authTitles[2], externalAuthPanel);
        authChildPanel.add(authTitles[3], globalAuthPanel);
        
        ((CardLayout)authChildPanel.getLayout()).show(authChildPanel, authTitles[0]);
        
        // The listener is given the card panel whose card names are the authTitles texts, the same
        // strings the combo shows.
        authCombo.addItemListener(new AuthTypeItemListener(this, authChildPanel));
		
        JPanel authPanel = new JPanel(new BorderLayout());
        authPanel.add(authLabeledRows, BorderLayout.NORTH);
        authPanel.add(authChildPanel, BorderLayout.CENTER);
        
        authPanel.setBorder(new CompoundBorder(
                                            new TitledPaddedBorder(
                                                new EtchedBorder(EtchedBorder.LOWERED),
                                                Messages.get("OraRolePanel.borderAuth", "Authentication")
                                                ),
                                            new EmptyBorder(0, 10, 0, 10)
                                            ));
		
				
		JButton browseBtn = new AutoSizeButton(UserStrings.BROWSE_ODBC_BUTTON);
		// The listener gets this panel as its owner.
		browseBtn.addActionListener(new OraRolePropertiesPanelOpenObjectWindowListener(this));
		
		JButton detailsBtn = new AutoSizeButton(UserStrings.BROWSE_LOOKUP_BUTTON);
		detailsBtn.addActionListener(new OraRolePropertiesPanelShowLegendListener(this));

		JPanel btnPanel = new JPanel(new BorderLayout());
		JPanel btnPanelR = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JPanel btnPanelL = new JPanel(new FlowLayout(FlowLayout.LEFT));	
			
		btnPanelR.add(browseBtn);
		
		btnPanel.add(btnPanelL, BorderLayout.WEST);
		btnPanel.add(btnPanelR, BorderLayout.EAST);
		
		// Stacked top to bottom in this order: name form, authentication block, button row.
		JComponent[] comps = { genPanel, authPanel, btnPanel};
		
		ComponentGroup generalPanel = new ComponentGroup(comps);

		tabPanels[0].add(generalPanel);
		tabPanels[0].setBorder(new EmptyBorder(10, 10, 10, 10));
	}

	/**
	 * Builds tabPanels[1]: a single-selection role table with a row-count panel above it.
	 */
	public void createRoleMembershipTab(){
		tabPanels[1] = new JPanel(new BorderLayout());
		tabIcons[1] = EditorResources.getIcon("TAB_ROLEMEMBERSHIP");
		
		// Starts without rows; reloadPrivileges supplies them through setRoles.
		roleTableModel = new ServerRoleTableModel(null);
		roleTablePane = DataTablePanel.create(roleTableModel, true, roleTableModel.getColumnModel());
		roleTable = roleTablePane.getMainTable();
		roleTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
		roleTableTools = roleTablePane.getModelBundle();
		
		// set the buttons into each cell of the role column
		ImageIcon roleImages[] = {
			EditorResources.getIcon("DIALOG_REVOKE"),
			EditorResources.getIcon("DIALOG_GRANT"),
			EditorResources.getIcon("DIALOG_GRANTGRANT")		
		};
		ImageIcon roleRollovers[] = {
			EditorResources.getIcon("DIALOG_REVOKE_MOD"),
			EditorResources.getIcon("DIALOG_GRANT_MOD"),
			EditorResources.getIcon("DIALOG_GRANTGRANT_MOD")		
		};
		
		// The first argument equals the number of icons in each array: revoke, grant, grant with
		// grant option. Editor and renderer each get their own button instance, so painting other
		// cells does not disturb the one being edited.
		IconToggleButton roleButton = new IconToggleButton(3, 0, roleImages, roleRollovers);
		// Column 1 of the role table takes the toggle editor and renderer.
		TableColumn roleCol = roleTable.getColumnModel().getColumn(1);
		roleCol.setCellEditor(new CellEditorHandler(roleTable, roleButton));
		
		roleButton = new IconToggleButton(3, 0, roleImages, roleRollovers);
		roleCol.setCellRenderer(new ColoredTableCellRenderer(roleButton));
		
		roleTablePane.getViewport().setBackground(Color.white);
		
		JPanel countPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		// The count panel comes from the table's tools bundle, so it tracks the same model as the
		// table.
		countPanel.add(roleTableTools.createCountPanel());
		
		JPanel scrollPanel = new JPanel(new BorderLayout());
		scrollPanel.add(countPanel, BorderLayout.NORTH);
		scrollPanel.add(roleTablePane, BorderLayout.CENTER);
		
		tabPanels[1].add(scrollPanel, BorderLayout.CENTER);
		tabPanels[1].setBorder(new EmptyBorder(10, 10, 10, 10));
	}
	
	/**
	 * Builds tabPanels[2] the same way as the role tab, but over a system-privilege model.
	 */
	public void createSecurityTab(){
		tabPanels[2] = new JPanel(new BorderLayout());
		tabIcons[2] = EditorResources.getIcon("TAB_SECURITY");

		// Starts empty; reloadPrivileges fills it through loadRows.
		securityTableModel = new SystemPrivilegeTableModel(null, null);
		securityTablePane = DataTablePanel.create(securityTableModel, true, securityTableModel.getColumnModel());
		securityTable = securityTablePane.getMainTable();
		securityTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
		securityTableTools = securityTablePane.getModelBundle();
		
		// set the buttons into each cell of the role column
		ImageIcon images[] = {
			EditorResources.getIcon("DIALOG_REVOKE"),
			EditorResources.getIcon("DIALOG_GRANT"),
			EditorResources.getIcon("DIALOG_GRANTGRANT")		
		};
		ImageIcon rollovers[] = {
			EditorResources.getIcon("DIALOG_REVOKE_MOD"),
			EditorResources.getIcon("DIALOG_GRANT_MOD"),
			EditorResources.getIcon("DIALOG_GRANTGRANT_MOD")		
		};
		
		// The loop covers column 1 only.
		for(int i = 1; i < 2; i++){
			// As in the role tab, the editor and the renderer each get their own button with the
			// same three icons and rollovers.
			IconToggleButton iconButton = new IconToggleButton(3, 0, images, rollovers);
			TableColumn objectCol = securityTable.getColumnModel().getColumn(i);
			objectCol.setCellEditor(new CellEditorHandler(securityTable, iconButton));
			
			iconButton = new IconToggleButton(3, 0, images, rollovers);
			objectCol.setCellRenderer(new ColoredTableCellRenderer(iconButton));
		}
		
		securityTablePane.getViewport().setBackground(Color.white);

		JPanel countPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		countPanel.add(securityTableTools.createCountPanel());
		
		JPanel scrollPanel = new JPanel(new BorderLayout());
		scrollPanel.add(countPanel, BorderLayout.NORTH);
		scrollPanel.add(securityTablePane, BorderLayout.CENTER);
		
		tabPanels[2].add(scrollPanel, BorderLayout.CENTER);
		tabPanels[2].setBorder(new EmptyBorder(10, 10, 10, 10));
	}
	
	public void stopCellEditing(){
		// Commits any edit in progress in either table; the null checks allow calls before the
		// tables exist.
		TableCellEditor editor = null;
		if(securityTable != null){
			editor = securityTable.getCellEditor();
			if(editor != null) editor.stopCellEditing();
		}
		if(roleTable != null){
			editor = roleTable.getCellEditor();
			if(editor != null) editor.stopCellEditing();
		}
	}
	
	/**
	 * Builds one role-table row per principal and one security row per system privilege. With
	 * roleName null, no membership or grant is queried and every row gets a null entry. Matching
	 * uses exact strings: membership text against principal name, and grant object type against
	 * object type. On duplicate keys, HashMap.put keeps the later entry.
	 */
	private void reloadPrivileges() {
		// populate roleMembers table
		ArrayList curMemberships, roles;
		// Maps FormField.text to its membership, for lookup by principal name below.
		HashMap membershipMap = new HashMap();
		
		if(roleName != null){
			// Created only when a role name exists, so no membership timing is printed for a null
			// role.
			PerformanceTimer timer = new PerformanceTimer(timingEnabled);
			timer.start();
			curMemberships = RoleMemberQuery.listRoleMembers(dbState, _conn, _database, roleName);
			timer.stop();
			timer.print("SecurityManager :: ExtractServerRoleMembership.getRoleMemberships()");
			
			// map the memberships of the current server role by role name
			// for easier data integration
			for(int r = 0; r < curMemberships.size(); r++){
				FormField membership = (FormField)curMemberships.get(r);
				membershipMap.put(membership.text, membership);
			}
		}else{
			curMemberships = new ArrayList();
		}
		
		// This timer is reused for the privilege queries below; each start, stop and print
		// sequence times one query.
		PerformanceTimer timer = new PerformanceTimer(timingEnabled);
		timer.start();
		// Runs whether or not roleName is set, so the role table always lists every principal.
		roles = DbPrincipalQuery.listAllPrincipals(dbState, _conn);
		timer.stop();
		timer.print("SecurityManager :: ExtractServerRole.getServerRoles()");
		
		// create the tableNames of server roles, including membership information
		ArrayList tableNames = new ArrayList();
		for(Iterator i = roles.iterator(); i.hasNext();){
			ServerRole role = (ServerRole)i.next();
			// Example: memberships with texts A and principals A and B give rows (roleName, A,
			// that field) and (roleName, B, null).
			FormField membership = (FormField)membershipMap.get(role._name);
			// membership is null when no membership with this principal's name was returned.
			tableNames.add(new LoginEntry(roleName, role._name, membership));
		}

		// set the privileges in the role grid
		roleTableModel.setRoles(tableNames);
		// Setting the rows alone does not repaint; the change event tells the table to redraw.
		roleTableModel.fireTableDataChanged();
		
		// populate permissions table
		ArrayList curPermissions, permissions;
		// Maps each granted privilege's objectType to its DbObjectRef2, for lookup against the
		// full privilege list.
		HashMap permissionMap = new HashMap();
		
		// map the permissions of the current server role
		if(roleName != null){
			timer.start();
			// The database name is read from the connection through dbState here, while the
			// membership query above uses the _database field.
			curPermissions = PrivilegeQuery.listPrivileges(dbState, _conn, "", dbState.getCurrentDatabaseName(_conn), roleName);
			timer.stop();
			timer.print("SecurityManager :: ExtractSystemPermission.getSystemPrivileges()");
			
			// map the permissions of the current server role by type name
			// for easier data integration
			for(int r = 0; r < curPermissions.size(); r++){
				DbObjectRef2 permission = (DbObjectRef2)curPermissions.get(r);
				permissionMap.put(permission.objectType, permission);
			}
		}else{
			curPermissions = new ArrayList();
		}
		
		timer.start();		
		// Lists every privilege regardless of roleName; unlike the other queries, it gets no
		// connection argument.
		permissions = PrivilegeQuery.listAllPrivileges(dbState, dbState.getCurrentDatabaseName(_conn));
		timer.stop();
		timer.print("SecurityManager :: ExtractSystemPermission.getAllSystemPrivileges()");
		
		// create the tableNames of permissions
		tableNames = new ArrayList();
		for(Iterator i = permissions.iterator(); i.hasNext();){
			DbObjectRef2 grant = (DbObjectRef2)i.next();
			
			// get current permission information, if any
			DbObjectRef2 curPermission = (DbObjectRef2)permissionMap.get(grant.objectType);
			// curPermission is null for privileges the role does not hold.
			tableNames.add(new PrivilegeGrant(roleName, grant.objectType, curPermission));
		}
		securityTableModel.loadRows(tableNames);
		// As with the role table, the event makes the table redraw its new rows.
		securityTableModel.fireTableDataChanged();
	}
	
	
	private void disableEditing() {
		// Name, authentication and password controls are disabled and both table models made
		// non-reorderable, leaving the panel read-only.
		roleTableModel.setReorderable(false);
		securityTableModel.setReorderable(false);
		
		// Only the general-tab controls are disabled here; the tables stay enabled and are limited
		// only by the non-reorderable setting above.
		ConnectionToolPanel.disableComponents(new JComponent[] {
			nameField, authCombo, passwordField, confirmPasswordField
		});
	}
	
	@Override
	public void populate(ServerRole role){
		// state is set to 1 on every call.
		selectedRole = role;
		// update state
		state = 1;

		// With role null, roleName keeps its previous value. For example, populate(R1) then
		// populate(null) reloads both tables for R1 again.
		if(selectedRole != null)
			roleName = selectedRole._name;
		// Privileges are reloaded before the null check, so the tables refresh even when role is
		// null. The text fields are then left as they were.
		reloadPrivileges();
		if(role == null) return;
		
		// Reached only for a non-null role, so every setter below may read role's fields without a
		// check.
		nameField.setText(role._name);
		// Both password fields get the same stored value so they match on display.
		passwordField.setText(role._password);
		// Both password fields get the same stored value so they match on display.
		confirmPasswordField.setText(role._password);

		// Maps authType by exact, case-sensitive match. Null and NONE both select no
		// authentication; an unrecognised value leaves the combo selection unchanged.
		if(role.authType == null){
		     authCombo.selectText(UserStrings.AUTH_NONE);
		}
		else if( role.authType.equals("NONE")) {
		     authCombo.selectText(UserStrings.AUTH_NONE);
		}
		else if ( role.authType.equals("PASSWORD") ){
		     authCombo.selectText(UserStrings.AUTH_PASSWORD);
		}
		else if ( role.authType.equals("GLOBAL") ){
			authCombo.selectText(UserStrings.AUTH_GLOBAL);			
		}
		else if ( role.authType.equals("EXTERNAL") ){
			authCombo.selectText(UserStrings.AUTH_EXTERNAL);
		}
		
	}

}
