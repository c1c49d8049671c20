/*
 * Read-only panel with a single General tab that shows a database role. It holds the role name, an
 * info text, a table of database users with a grant or revoke toggle in column 1, and a password
 * or no-password choice. The constructor builds every component and then disables the inputs.
 * loadModel fills the fields from a RoleItem and queries the role's members over the given
 * Connection to fill the table. The tab accessors expose the panel's single tab to its container.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

public class RoleGeneralPanel extends RoleItemPanel{
	/**
	 * One title, so the tab arrays have length 1 and getTabCount returns 1.
	 */
	private static final String[] titles = {Texts.GENERAL_TAB};
	private JPanel tabPanels[] = null;
	private Icon tabIcons[] = null;

	/**
	 * The "<HTML>" prefix makes the JLabel render the info text as HTML.
	 */
	private String infoText = "<HTML>"+Texts.ROLE_INFO;

	private JTextField roleNameField;
	JPasswordField passwordField;
	UserMemberTableModel roleModel;
	private DataTablePanel permissionsPane;
	private JTable permissionsTable;
	JRadioButton noPasswordRadio;
	JRadioButton passwordRadio;

	/**
	 * Stays null until loadModel runs; while it is null, loadMembers skips the member query.
	 */
	protected String roleName = null;
	protected int roleKind;
	RoleItem roleInfo = null;

	/**
	 * info must be non-null because its name is read directly. roleName must be set before
	 * loadMembers runs, since it drives the member lookup.
	 */
	@Override
	public void loadModel(RoleItem info){
		roleInfo = info;
		roleName = roleInfo.name;
		populateFields(roleInfo);
		loadMembers();		
	}

	WorkspaceFrame owner = null;
	ConnectionProfile connectionInfo = null;
	Connection _conn = null;
	String _database = null;

	public RoleGeneralPanel(WorkspaceFrame owner,ConnectionProfile connectionInfo,Connection conn){
		this.owner = owner;
		this.connectionInfo = connectionInfo;
		_conn = conn;
		// The database name is only stored in _database; setCaption here does not display it.
		setCaption(connectionInfo.getDatabase());
		
		roleKind = 1;
		// initComponents must come first: lockFields uses roleModel and the fields that
		// createLayout creates.
		initComponents();
		lockFields();
	}

	@Override
	public void setCaption(String s) {
		_database = s;
	}

	public void initComponents(){
		tabPanels = new JPanel[titles.length];
		tabIcons = new Icon[titles.length];

		tabPanels[0] = new JPanel();
		tabPanels[0].setBorder(new EmptyBorder(10, 10, 10, 10));

		tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");
		
		// createLayout fills tabPanels[0], so that panel must exist before this call.
		createLayout();

		PaddedTabbedPane tabbedPane = new PaddedTabbedPane();
		tabbedPane.addTab(titles[0],tabIcons[0],tabPanels[0]);
		setLayout(new BorderLayout());
		add(tabbedPane,BorderLayout.CENTER);
	}
	
	public void createLayout(){
		
		JLabel roleNameLabel = new JLabel(Texts.ROLE_NAME);
		roleNameField = new JTextField();
		
		JComponent col1[] = {roleNameLabel};
		JComponent col2[] = {roleNameField};
		FormPanel fPanel = new FormPanel(col1,col2,new Dimension(50,20),new Dimension(150,20));
		fPanel.setBorder(new CompoundBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED),Texts.ROLE_BORDER),new EmptyBorder(10,10,10,10)));
		
		JPanel spacingPanel = new JPanel(new BorderLayout());
		JSeparator sep = new JSeparator();
		spacingPanel.add(sep,BorderLayout.CENTER);
		spacingPanel.setBorder(new EmptyBorder(10, 0, 10, 0));

		JPanel topPanel = new JPanel(new BorderLayout());
		topPanel.add(fPanel,BorderLayout.NORTH);
		topPanel.add(spacingPanel,BorderLayout.CENTER);
		topPanel.add(new JLabel(infoText),BorderLayout.SOUTH);		
		topPanel.setBorder(new EmptyBorder(0,0,10,0));

		JButton okBtn = new AutoSizeButton(Texts.OK);
		okBtn.addActionListener(new ObjectBrowserOpener(this));

		// the help button is created but not placed in the button bar
		JButton helpBtn = new AutoSizeButton(Texts.HELP);
		helpBtn.addActionListener(new ObjectBrowserOpener(this));

		JPanel bp = new JPanel(new BorderLayout());
		JPanel p1 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		JPanel p2 = new JPanel(new FlowLayout(FlowLayout.LEFT));
		p1.add(okBtn);
		bp.add(p2,BorderLayout.WEST);
		bp.add(p1,BorderLayout.EAST);

		// Starts with no rows; loadMembers fills it later.
		roleModel = new UserMemberTableModel(null);
		
		permissionsPane = DataTablePanel.create(roleModel,true,roleModel.getColumnModel());
		permissionsTable = permissionsPane.getMainTable();
		permissionsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		
		ImageIcon revokeIcon = EditorResources.getIcon("DIALOG_REVOKE");
		ImageIcon grantIcon = EditorResources.getIcon("DIALOG_GRANT");

		ImageIcon revokeDisabledIcon = EditorResources.getIcon("DIALOG_REVOKE_MOD");
		ImageIcon grantDisabledIcon = EditorResources.getIcon("DIALOG_GRANT_MOD");
		

		ImageIcon icons[] = {revokeIcon,grantIcon};

		ImageIcon disabledIcons[] = {revokeDisabledIcon,grantDisabledIcon};

		IconToggleButton button = new IconToggleButton(2,0,icons,disabledIcons);

		// Column 1 holds the grant or revoke state, drawn with the revoke icon at position 0 and
		// the grant icon at position 1.
		TableColumn column = permissionsTable.getColumnModel().getColumn(1);
		column.setCellEditor(new CellEditorHandler(permissionsTable,button));


		// The renderer uses its own button instance, so painting other cells does not disturb the
		// cell being edited.
		IconToggleButton button2 = new IconToggleButton(2,0,icons,disabledIcons);
		column.setCellRenderer(new PermissionCellRenderer(button2));
		
		// Adds a 20-pixel left indent around the table's existing border.
		permissionsPane.setBorder(new CompoundBorder(new EmptyBorder(5,20,5,0),permissionsPane.getBorder()));
		permissionsPane.setMinimumSize(new Dimension(70,80));

		JLabel passwordLabel = new JLabel(Texts.PASSWORD);
		JComponent col7[] = {passwordLabel};
		passwordField = new JPasswordField();
		JComponent col8[] = {passwordField};
		FormPanel fPanel1 = new FormPanel(col7,col8,new Dimension(60,20),new Dimension(150,20));
		fPanel1.setBorder(new EmptyBorder(0,20,0,0));

		noPasswordRadio = new JRadioButton(Texts.NO_PASSWORD,true);
		passwordRadio = new JRadioButton(Texts.WITH_PASSWORD,false);
		ButtonGroup permissionsGroup = new ButtonGroup();
		permissionsGroup.add(noPasswordRadio);
		permissionsGroup.add(passwordRadio);

		ToggleEnabledListener listener = new ToggleEnabledListener(this,passwordLabel);
		noPasswordRadio.addItemListener(listener);
		passwordRadio.addItemListener(listener);

		// Starts disabled to match the default no-password selection; the shared item listener
		// toggles it afterwards.
		passwordField.setEnabled(false);
		passwordLabel.setEnabled(false);

		JComponent md2[] = {noPasswordRadio,permissionsPane,passwordRadio,fPanel1};
		ComponentGroup cg = new ComponentGroup(md2);

		JPanel dbPermissionsPanel = new JPanel(new BorderLayout());
		dbPermissionsPanel.setBorder(new CompoundBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED),
				Messages.get("MssqlRolePanel.borderDatabaseRoleType","Database Role Type")),
				new EmptyBorder(10,10,10,10)));
		dbPermissionsPanel.add(cg);		

		tabPanels[0].setLayout(new BorderLayout());
		tabPanels[0].add(topPanel,BorderLayout.NORTH);
		tabPanels[0].add(dbPermissionsPanel,BorderLayout.CENTER);
		tabPanels[0].add(bp,BorderLayout.SOUTH);

	}	
	
	/**
	 * Calling stopCellEditing asks the active editor to commit its value to the model, so a
	 * pending toggle is not lost when the panel is read or closed.
	 */
	public void stopTableEditing(){
		
		if(permissionsTable!=null){
			TableCellEditor editor = permissionsTable.getCellEditor();
			if(editor!=null){
				editor.stopCellEditing();
			}
		}
	}
	
	/**
	 * Lists every user of the database, each paired with its PriorityLabel in this role, or null if
	 * the user is not a member. When roleName is null no members are queried, so every row gets
	 * null. If two members share a name, the later one replaces the earlier in the map.
	 */
	private void loadMembers(){
		
		// load role members
		ArrayList rows = new ArrayList();
		
		// Keyed by member.key and looked up by user name below, so a user counts as a member only
		// when the key equals that name.
		HashMap roleMap = new HashMap();
		if (this.roleName != null) {
		ArrayList loginMembers = PrincipalQuery2.loadPrincipals(this.connectionInfo,_conn,this.connectionInfo.getDatabase(),this.roleName);
		for(int i=0;i<loginMembers.size();i++){
			PriorityLabel member = (PriorityLabel)loginMembers.get(i);
			roleMap.put(member.key,member);
		}
		}
		
		ArrayList users = DbUserLister.listUsers(this.connectionInfo,_conn,this.connectionInfo.getDatabase(),"");
		for (Iterator iter = users.iterator(); iter.hasNext();) {
			UserObject schema = (UserObject) iter.next();
			PriorityLabel member = (PriorityLabel)roleMap.get(schema.name);
			LoginTableEntry entry =  new LoginTableEntry(schema.name,this.roleName,member);
			rows.add(entry);
		}
		

		// fireTableDataChanged makes the table drop its cached view and repaint the new rows.
		roleModel.setRows(rows);
		roleModel.fireTableDataChanged();
	}
	
	/**
	 * Disables reordering and every input, so the panel only shows the role.
	 */
	private void lockFields(){
		this.roleModel.setReorderable(false);
		ConnectionToolPanel.disableComponents(new JComponent[]{roleNameField,passwordField,noPasswordRadio,passwordRadio});
	}
	
	/**
	 * A null info leaves the fields unchanged. The password itself is never loaded; only the radio
	 * choice follows info.selected, and the ButtonGroup clears the other radio.
	 */
	private void populateFields(RoleItem info){
		
		if(info==null){
			return;
		}

		roleNameField.setText(info.name);


		if(info.selected){
			passwordRadio.setSelected(true);
		}else{
			noPasswordRadio.setSelected(true);
		}

	}

	/**
	 * With a password chosen, the password text is stored in info.comment; otherwise comment is
	 * cleared to null and selected set to false.
	 */
	private void saveFields(RoleItem info){
		
		if(info==null){
			return;
		}

		info.name = roleNameField.getText();
		
		if(noPasswordRadio.isSelected()){
			info.selected = false;
			info.comment = null;	
		}else{
			info.selected = true;
			info.comment = new String(passwordField.getPassword());		
		}
	}

	public int getTabCount() {
		return titles.length;
	}

	/**
	 * The tab accessors index arrays of length 1, so any index other than 0 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public String getTabTitle(int i) {
		return titles[i];
	}

	public JPanel getTabPanel(int i) {
		return tabPanels[i];
	}

	public Icon getTabIcon(int i) {
		return tabIcons[i];
	}

	/**
	 * Reads the text field rather than roleName, so it returns whatever the field currently holds.
	 */
	public String getRoleName(){
		return roleNameField.getText();
	}

}
