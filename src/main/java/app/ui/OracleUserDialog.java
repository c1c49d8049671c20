package app.ui;

import ui.RoleGrantSqlWriter;
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.sql.Connection;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TreeMap;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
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
 * Tab dialog for creating or editing an ORACLE user.
 */
public class OracleUserDialog extends CommonSchemaDialog implements PropertyChangeListener {
  private static final String NEW = Messages.get("OraUserDialog.newUserName", "<NEW_USER_NAME>");
  // titles for the tabs
  private static final String[] titles = { Messages.get("OraUserDialog.tabGeneral", "General"),
    Messages.get("OraUserDialog.tabRole", "Role"),
    Messages.get("OraUserDialog.tabSystem", "System"), 
    Messages.get("OraUserDialog.tabQuota", "Quota") };
  // authentication types
  public static final String PASSWORD = Messages.get("OraUserDialog.stringPassw", "Password");
  
  public static final String EXTERNAL_LABEL = Messages.get("OraUserDialog.stringExtern", "External");
  
  public static final String GLOBAL_LABEL = Messages.get("OraUserDialog.stringGlobal", "Global");
  
  /**
   * The order matters. The authentication detail panel registers its cards under these same
   * strings, and its first card, PASSWORD, is the one shown at start.
   */
  private static final String[] AUTH_TYPES = { PASSWORD, EXTERNAL_LABEL, GLOBAL_LABEL };

  // contents of the tab panels
  private JPanel[] tabPanels = null;

  private Icon[] tabIcons = null;

  // fields for the general tab
  private JTextField nameField;

  private StrictComboBox profileCombo;

  StrictComboBox authCombo;

  private JLabel passwordLabel;

  private JPasswordField passwordField;

  private JPasswordField confirmPasswordField;

  private JCheckBox expirePasswordBox;

  // X.500 fields
  JRadioButton x500FixedRadio;

  JRadioButton x500AnyRadio;

  JTextField commonNameField;

  StrictComboBox countryCombo;

  JTextField organizationField;

  JTextField localityField;

  JTextField stateField;

  JTextField unitField;

  JTextField anyDnField;

  // tablespace fields
  private StrictComboBox defaultTablespaceCombo;

  private StrictComboBox tempTablespaceCombo;

  // account status radio buttons
  private JRadioButton lockedRadio;

  private JRadioButton unlockedRadio;

  // model and panel for the grant roles tab
  private GrantedRolesModel roleModel;

  private DataTablePanel rolePanel;

  private JTable roleTable;

  private FilterableTableField roleToolbar;

  // model and panel for the system privileges tab
  private SystemPrivilegeTableModel securityModel;

  private DataTablePanel securityPanel;

  private JTable securityTable;

  private FilterableTableField securityToolbar;

  // model and panel for the quota tab
  private QuotaTableModel quotaModel;

  private DataTablePanel quotaPanel;

  private JTable quotaTable;

  private FilterableTableField quotaToolbar;

  // other fields for the quota tab
  private JPanel quotaContent = new JPanel(new BorderLayout());

  private JLabel unlimitedLabel = new JLabel(
    Messages.get("OraUserDialog.lblUnlimitedTsPriv", "UNLIMITED TABLESPACE privilege has been granted to this user."));

  /**
   * The user shown in this dialog, or null for a new user.
   */
  ServerUser originalUser = null;

  private ServerUser pendingUser = null;

  /**
   * The original name of the user.
   */
  protected String originalName = null;

  protected int pendingKind;
  
  String _database;

  /**
   * Class constructor.
   * @param owner
   *          Owner frame of the dialog.
   * @param cProfile
   *          Connection profile to use.
   * @param conn
   *          Connection to use.
   * @param database
   *          Database name.
   * @param origObject
   *          The user being modified or NULL if we're creating a new user.
   * @param mode
   *          Mode of the dialog.
   */
  public OracleUserDialog(Frame owner, ConnectionProfile cProfile,
    Connection conn, String database, ServerUser origObject, int mode) {
    super(owner, Messages.get("OraUserDialog.titleUser", "User"), 525, 620, cProfile, conn, mode);
    // save the parameters for this dialog
    this.originalUser = origObject;
    _database = database;
    // create the components for this dialog
    initComponents();
    // if we are changing or copying an existing user
    if (this.originalUser != null) {
      // Must be set before loadData, which uses originalName to query existing quotas, role grants
      // and system privileges. It stays null for a new user, so those queries are skipped or
      // return nothing.
      this.originalName = this.originalUser._name;
    }
    // pendingKind stays 0 and is passed unchanged to every SQL builder in getChangeScript.
    this.pendingKind = 0;
    // load and fill the data for this dialog
    loadData();
    // Runs after loadData so the profile and tablespace combos already hold their items when the
    // user's values are selected. It also replaces the USERS/TEMP defaults chosen in loadData.
    fillFields(this.originalUser);
    // create
    if (this.mode == MODE_CREATE) {
      // The placeholder replaces any name filled from origObject, so a dialog opened in create
      // mode always starts with it in the name field.
      nameField.setText(NEW);
    }
    // view
    else if (this.mode == MODE_PROPERTIES) {
      setReadOnly();
    }
    // alter
    else if (this.mode == MODE_ALTER) {
      // the name of an existing user cannot be changed
      nameField.setEditable(false);
    }
  }

  /**
   * Create the components for this dialog.
   */
  @Override
  public void initComponents() {
    // Both arrays are sized from titles. The build methods fill fixed slots 0 to 3, which must
    // match the order of titles.
    tabPanels = new JPanel[titles.length];
    tabIcons = new Icon[titles.length];
    // create the tabs
    tabPanels[0] = new JPanel();
    tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");
    buildGeneralTab();
    buildRoleTab();
    buildSecurityTab();
    buildQuotaTab();
    // Must follow the four build calls, because getTabPanel and getTabIcon return entries of these
    // arrays, which are null until built.
    super.initComponents();
    addWindowCloseHandler(nameField);
  }

  /**
   * Prepare the "General" tab of this dialog.
   */
  public void buildGeneralTab() {
    tabPanels[0] = new JPanel(new BorderLayout());
    tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");
    // create the components for the general tab
    JLabel nameLabel = new JLabel(Messages.get("OraUserDialog.lblName", "Name:"));
    nameField = new JTextField();
    JLabel profileLabel = new JLabel(Messages.get("OraUserDialog.lblProfile", "Profile:"));
    profileCombo = new StrictComboBox();
    JLabel authLabel = new JLabel(Messages.get("OraUserDialog.lblAuth", "Authentication:"));
    authCombo = new StrictComboBox(AUTH_TYPES, true);
    passwordLabel = new JLabel(Messages.get("OraUserDialog.lblEnterPassw", "Enter Password:"));
    passwordField = new JPasswordField();
    JLabel confirmLabel = new JLabel(
      Messages.get("OraUserDialog.lblConfirmPassw", "Confirm Password:"));
    confirmPasswordField = new JPasswordField();
    expirePasswordBox = new JCheckBox(
      Messages.get("OraUserDialog.lblExpirePassw", "Expire Password Now"));
    // The checkbox sits in the label column of the password form, paired with an empty label, so
    // its text is placed on the left.
    expirePasswordBox.setHorizontalTextPosition(JCheckBox.LEFT);
    // X.500 (GLOBAL) fields
    commonNameField = new JTextField();
    countryCombo = new StrictComboBox();
    countryCombo.setStrict(false);
    organizationField = new JTextField();
    localityField = new JTextField();
    stateField = new JTextField();
    unitField = new JTextField();
    anyDnField = new JTextField();
    x500FixedRadio = new JRadioButton(
      Messages.get("OraUserDialog.radioX500Fixed", "X.500 Distinguished Name (Fixed Attributes)"), true);
    x500AnyRadio = new JRadioButton(
      Messages.get("OraUserDialog.radioX500Any", "Any X.500 Distinguished Name"), false);
    ButtonGroup group = new ButtonGroup();
    group.add(x500FixedRadio);
    group.add(x500AnyRadio);
    ItemListener l = new OracleUserDialogX500Listener(this);
    x500AnyRadio.addItemListener(l);
    x500FixedRadio.addItemListener(l);
    // initialize the component state
    l.itemStateChanged(null);
    // layout the components on the panel
    JComponent[] names = { nameLabel, profileLabel };
    JComponent[] fields = { nameField, profileCombo };
    // name panel
    FormPanel namePanel = new FormPanel(names, fields, new Dimension(120, 20), null);
    namePanel.setBorder(new CompoundBorder(new TitledPaddedBorder(new EtchedBorder(
      EtchedBorder.LOWERED), Messages.get("OraUserDialog.borderName", " Name ")), new EmptyBorder(0, 10, 5, 10)));
    // authentication panel
    JComponent[] names2 = { authLabel };
    JComponent[] fields2 = { authCombo };
    FormPanel authPanel1 = new FormPanel(names2, fields2, new Dimension(120, 20), null);
    // X.500 panel
    JComponent[][] fields3 = {
      { new JLabel(
        Messages.get("OraUserDialog.lblCommonName", "Common Name:")),
        new JLabel(Messages.get("OraUserDialog.lblCountry", "Country:")),
        new JLabel(Messages.get("OraUserDialog.lblOrganization", "Organization:")) },
      { commonNameField, countryCombo, organizationField },
      { null, null, null },
      { new JLabel(Messages.get("OraUserDialog.lblLocality", "Locality:")),
       new JLabel(Messages.get("OraUserDialog.lblState",	"State:")),
       new JLabel(Messages.get("OraUserDialog.lblUnit", "Unit:")) 
      }, { localityField, stateField, unitField } };
    // One size per row of fields3. The third entry belongs to the spacer row of nulls.
    Dimension[] sizes = { new Dimension(80, 20), new Dimension(100, 20),
        new Dimension(10, 20), new Dimension(80, 20), new Dimension(100, 20) };
    SizedGridPanel x500FixedPanel = new SizedGridPanel(fields3, sizes);
    JPanel arbitraryDNPanel = new JPanel(new BorderLayout());
    // The blank label indents the free-form DN field under its radio button.
    arbitraryDNPanel.add(new JLabel("   "), BorderLayout.WEST);
    arbitraryDNPanel.add(anyDnField, BorderLayout.CENTER);
    JComponent[] fields4 = { x500FixedRadio, x500FixedPanel, x500AnyRadio,
        arbitraryDNPanel };
    ComponentGroup x500Panel = new ComponentGroup(fields4);
    // password panel
    JComponent[] names3 = { passwordLabel, confirmLabel, expirePasswordBox };
    JComponent[] fields5 = { passwordField, confirmPasswordField,
        new JLabel() };
    FormPanel passwordPanel = new FormPanel(names3, fields5, new Dimension(140,	20), null);
    // authentication detail panels
    JPanel blankPanel = new JPanel(new BorderLayout());
    blankPanel.add(new JLabel(
      Messages.get("OraUserDialog.borderOSAuth", "Password authenticated by the operating system.")), BorderLayout.NORTH);
    // authentication detail panel
    JPanel authPanel2 = new JPanel(new CardLayout());
    authPanel2.add(AUTH_TYPES[0], passwordPanel);
    authPanel2.add(AUTH_TYPES[1], blankPanel);
    authPanel2.add(AUTH_TYPES[2], x500Panel);
    ((CardLayout) authPanel2.getLayout())
        .show(authPanel2, AUTH_TYPES[0]);
    authCombo.addItemListener(new OracleUserDialogAuthTypeListener(this, authPanel2));
    // combine the authentication panels
    JPanel authPanel = new JPanel(new BorderLayout());
    authPanel.add(authPanel1, BorderLayout.NORTH);
    authPanel.add(authPanel2, BorderLayout.CENTER);
    authPanel.setBorder(new CompoundBorder(new TitledPaddedBorder(new EtchedBorder(
      EtchedBorder.LOWERED), Messages.get("OraUserDialog.borderAuth", " Authentication ")), new EmptyBorder(0, 5, 0, 10)));
    // tablespace panel
    JLabel defaultLabel = new JLabel(Messages.get("OraUserDialog.lblDefault", "Default:"));
    defaultTablespaceCombo = new StrictComboBox();
    JLabel tempLabel = new JLabel(Messages.get("OraUserDialog.lblTemp", "Temporary:"));
    tempTablespaceCombo = new StrictComboBox();
    JComponent[] labels = { defaultLabel, tempLabel };
    JComponent[] fields6 = { defaultTablespaceCombo, tempTablespaceCombo };
    FormPanel tablespacePanel = new FormPanel(labels, fields6, new Dimension(120, 20), null);
    tablespacePanel.setBorder(new CompoundBorder(new TitledPaddedBorder(
      new EtchedBorder(EtchedBorder.LOWERED), Messages.get("OraUserDialog.borderTablespaces", " Tablespaces ")), new EmptyBorder(10, 5, 10, 10)));
    // status panel
    JPanel statusPanel = new JPanel(new GridLayout(1, 2));
    statusPanel.setBorder(new CompoundBorder(new TitledPaddedBorder(
      new EtchedBorder(EtchedBorder.LOWERED), Messages.get("OraUserDialog.borderStatus", " Status ")), new EmptyBorder(10, 5, 10, 10)));
    // Locked is the default for a new user. fillFields sets the real state for an existing one.
    lockedRadio = new JRadioButton(Messages.get("OraUserDialog.radioLocked", "Locked"), true);
    unlockedRadio = new JRadioButton(Messages.get("OraUserDialog.radioUnlocked", "Unlocked"));
    statusPanel.add(lockedRadio);
    statusPanel.add(unlockedRadio);
    ButtonGroup statusGroup = new ButtonGroup();
    statusGroup.add(lockedRadio);
    statusGroup.add(unlockedRadio);
    // action panel
    JButton butt = new AutoSizeButton(
      Messages.get("OraUserDialog.btnObjectPerms", "Object Permissions"));
    butt.addActionListener(new NewObjectDialogAction(this));
    JButton butt2 = new AutoSizeButton(
        Messages.get("OraUserDialog.btnLegend", "Legend"));
    butt2.addActionListener(new OracleUserDialogShowLegendListener(this));
    JPanel actionPanel = new JPanel(new BorderLayout());
    // not when creating a new user
    if (mode != MODE_CREATE) {
      JPanel rightPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
      JPanel leftPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
      rightPanel.add(butt);
      actionPanel.add(leftPanel, BorderLayout.WEST);
      actionPanel.add(rightPanel, BorderLayout.EAST);
    }
    // layout the panel for the tab
    JPanel bottomPanel = new JPanel(new BorderLayout());
    bottomPanel.add(tablespacePanel, BorderLayout.NORTH);
    bottomPanel.add(statusPanel, BorderLayout.CENTER);
    bottomPanel.add(actionPanel, BorderLayout.SOUTH);
    tabPanels[0].add(namePanel, BorderLayout.NORTH);
    tabPanels[0].add(authPanel, BorderLayout.CENTER);
    tabPanels[0].add(bottomPanel, BorderLayout.SOUTH);
    tabPanels[0].setBorder(new EmptyBorder(10, 10, 10, 10));
  }

  /**
   * Prepare the "Grant Roles" tab of this dialog.
   */
  public void buildRoleTab() {
    tabPanels[1] = new JPanel(new BorderLayout());
    tabIcons[1] = EditorResources.getIcon("TAB_ROLEMEMBERSHIP");
    // create the data table panel for the role membership tab
    roleModel = new GrantedRolesModel(null);
    rolePanel = DataTablePanel.create(roleModel, true, roleModel
      .getColumnModel());
    roleTable = rolePanel.getMainTable();
    roleTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    roleToolbar = rolePanel.getModelBundle();
    // add checkboxes to the data table
    ImageIcon[] icons = { EditorResources.getIcon("DIALOG_REVOKE"),
      EditorResources.getIcon("DIALOG_GRANT"),
      EditorResources.getIcon("DIALOG_GRANTGRANT") };
    ImageIcon[] iconsModified = {
      EditorResources.getIcon("DIALOG_REVOKE_MOD"),
      EditorResources.getIcon("DIALOG_GRANT_MOD"),
      EditorResources.getIcon("DIALOG_GRANTGRANT_MOD")
    };
    // Column 1 gets a toggle with max 3 and column 2 one with max 2. Both share the same three
    // icon sets.
    for (int i = 1; i < 3; i++) {
      int max = 3;
      if (i == 2) {
        max = 2;
      }
      IconToggleButton cbe = new IconToggleButton(max, 0, icons,
        iconsModified);
      TableColumn column = roleTable.getColumnModel().getColumn(i);
      column.setCellEditor(new CellEditorHandler(roleTable, cbe));
      // The renderer gets its own button instance, so painting other cells does not change the one
      // being edited.
      IconToggleButton cbr = new IconToggleButton(max, 0, icons,
        iconsModified);
      column.setCellRenderer(new PermissionCellRenderer(cbr));
    }
    // set the background color of the data table
    rolePanel.getViewport().setBackground(Color.white);
    // layout the tab
    JPanel mainPanel = new JPanel(new BorderLayout());
    JPanel southPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    southPanel.add(roleToolbar.createCountPanel());
    mainPanel.add(southPanel, BorderLayout.NORTH);
    mainPanel.add(rolePanel, BorderLayout.CENTER);
    tabPanels[1].add(mainPanel, BorderLayout.CENTER);
    tabPanels[1].setBorder(new EmptyBorder(10, 10, 10, 10));
  }

  /**
   * Tell all of the table cell editors to stop any edit that is in progress. As
   * an editor table is losing focus, any cell editor must have its changes
   * accepted.
   */
  @Override
  public void prepareChanges() {
    // Commits any cell still being edited into its table model. Without this, a value typed but
    // not confirmed would be missing from the differences read in getChangeScript.
    if (securityTable != null) {
      TableCellEditor ce = securityTable.getCellEditor();
      if (ce != null) ce.stopCellEditing();
    }
    if (quotaTable != null) {
      TableCellEditor ce = quotaTable.getCellEditor();
      if (ce != null) ce.stopCellEditing();
    }
    if (roleTable != null) {
      TableCellEditor ce = roleTable.getCellEditor();
      if (ce != null) ce.stopCellEditing();
    }
  }

  /**
   * Show or hide the UNLIMITED TABLESPACE message on the "Quota" tab.
   */
  @Override
  public void propertyChange(PropertyChangeEvent evt) {
    // The new value must be a non-null Integer, or the unboxing in the test throws. tabPanels[3]
    // must already exist, so this must not run before buildQuotaTab.
    Integer i = (Integer) evt.getNewValue();
    if (i > 0) {
      // show the UNLIMITED TABLESPACE message
      unlimitedLabel.setVisible(true);
      tabPanels[3].doLayout();
    }
    else {
      unlimitedLabel.setVisible(false);
      tabPanels[3].doLayout();
    }
  }

  /**
   * Create the components for the "System Privileges" tab.
   */
  public void buildSecurityTab() {
    tabPanels[2] = new JPanel(new BorderLayout());
    tabIcons[2] = EditorResources.getIcon("TAB_SECURITY");
    // create the data table panel for the system privileges tab
    securityModel = new SystemPrivilegeTableModel(null, null);
    securityPanel = DataTablePanel.create(securityModel, true,
      securityModel.getColumnModel());
    securityTable = securityPanel.getMainTable();
    securityTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    securityToolbar = securityPanel.getModelBundle();
    // The dialog hears changes to the system privileges so the UNLIMITED TABLESPACE message can
    // follow them.
    securityModel.addListener(this);
    // add checkboxes to the data table
    ImageIcon[] icons = { EditorResources.getIcon("DIALOG_REVOKE"),
      EditorResources.getIcon("DIALOG_GRANT"),
      EditorResources.getIcon("DIALOG_GRANTGRANT") };
    ImageIcon[] iconsModified = {
      EditorResources.getIcon("DIALOG_REVOKE_MOD"),
      EditorResources.getIcon("DIALOG_GRANT_MOD"),
      EditorResources.getIcon("DIALOG_GRANTGRANT_MOD") };
    // Only column 1 of the privileges table gets the toggle editor and renderer.
    for (int i = 1; i < 2; i++) {
      IconToggleButton cbe = new IconToggleButton(3, 0, icons,
        iconsModified);
      TableColumn column = securityTable.getColumnModel().getColumn(i);
      column.setCellEditor(new CellEditorHandler(securityTable, cbe));
      IconToggleButton cbr = new IconToggleButton(3, 0, icons,
        iconsModified);
      column.setCellRenderer(new PermissionCellRenderer(cbr));
    }
    // set the background color of the data table
    securityPanel.getViewport().setBackground(Color.white);
    // layout the tab
    JPanel mainPanel = new JPanel(new BorderLayout());
    JPanel southPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    southPanel.add(securityToolbar.createCountPanel());
    mainPanel.add(southPanel, BorderLayout.NORTH);
    mainPanel.add(securityPanel, BorderLayout.CENTER);
    tabPanels[2].add(mainPanel, BorderLayout.CENTER);
    tabPanels[2].setBorder(new EmptyBorder(10, 10, 10, 10));
  }

  /**
   * Build the "Quota" tab of this dialog.
   */
  public void buildQuotaTab() {
    tabPanels[3] = new JPanel(new BorderLayout());
    tabIcons[3] = EditorResources.getIcon("TAB_QUOTA");
    // create the quota data panel
    quotaModel = new QuotaTableModel(null);
    quotaPanel = DataTablePanel.create(quotaModel, true,
      quotaModel.getColumnModel());
    quotaTable = quotaPanel.getMainTable();
    quotaTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    quotaToolbar = quotaPanel.getModelBundle();
    // set the cell editors for the value columns of this data table
    String[] limits = { SpaceQuota.NONE_LABEL, SpaceQuota.UNLIMITED_LABEL };
    StrictComboBox limitCombo = new StrictComboBox(limits, false);
    limitCombo.setStrict(false);
    CellEditorHandler wce = new CellEditorHandler(quotaTable, limitCombo);
    // Column 2 takes a quota limit from NONE, UNLIMITED or typed text. Column 3 takes the size
    // unit.
    quotaTable.getColumnModel().getColumn(2).setCellEditor(wce);
    Object[] elements = { SizeUnit.SIZE_KBYTES, SizeUnit.SIZE_MBYTES };
    StrictComboBox comboEditor = new StrictComboBox(elements, true);
    CellEditorHandler comboCellEditor = new CellEditorHandler(quotaTable,
      comboEditor, true);
    quotaTable.getColumnModel().getColumn(3).setCellEditor(
      comboCellEditor);
    // set the background color of the data table
    quotaPanel.getViewport().setBackground(Color.white);
    // layout the tab
    JPanel mainPanel = new JPanel(new BorderLayout());
    JPanel southPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    southPanel.add(quotaToolbar.createCountPanel());
    mainPanel.add(southPanel, BorderLayout.NORTH);
    mainPanel.add(quotaPanel, BorderLayout.CENTER);
    // Starts hidden. propertyChange shows it when UNLIMITED TABLESPACE is granted.
    unlimitedLabel.setVisible(false);
    JPanel labelPanel = new JPanel(new BorderLayout());
    labelPanel.add(unlimitedLabel);
    labelPanel.setBorder(new EmptyBorder(5, 0, 5, 0));
    quotaContent.add(labelPanel, BorderLayout.NORTH);
    quotaContent.add(mainPanel, BorderLayout.CENTER);
    tabPanels[3].add(quotaContent, BorderLayout.CENTER);
    tabPanels[3].setBorder(new EmptyBorder(10, 10, 10, 10));
  }

  /**
   * Load the profiles, tablespaces, roles and system privileges for this dialog.
   */
  private void loadData() {
    // add the profile names
    ArrayList names = ProfileLoader.listProfiles(schemaObject, _conn);
    for (int i = 0; i < names.size(); i++) {
      ServerProfile profile = (ServerProfile) names.get(i);
      String name = profile.name;
      profileCombo.addItem(name);
    }
    // create a list of user quotas
    ArrayList quotas = UserQuotaLoader.loadUserQuotas(schemaObject, _conn, originalName);
    // create a hash map of the quotas by tablespace name
    HashMap quotaMap = new HashMap();
    for (int i = 0; i < quotas.size(); i++) {
      ColumnSpec quota = (ColumnSpec) quotas.get(i);
      // Quotas are keyed by tablespace name, so each tablespace row below can find its quota.
      quotaMap.put(quota.type, quota);
    }
    // the quota items for the tablespaces
    ArrayList quotaItems = new ArrayList();
    ArrayList names2 = DbMetadata.getQualifiedNames(schemaObject, _conn);
    // for each tablespace
    for (int i = 0; i < names2.size(); i++) {
      String item = (String) names2.get(i);
      defaultTablespaceCombo.addItem(item);
      tempTablespaceCombo.addItem(item);
      // the quota for the tablespace, if there is one
      ColumnSpec quota2 = (ColumnSpec) quotaMap.get(item);
      SpaceQuota space = new SpaceQuota(item, quota2, SizeUnit.SIZE_BYTES, SizeUnit.SIZE_KBYTES);
      // add the quota object
      quotaItems.add(space);
    }
    quotaModel.setQuotas(quotaItems);
    // Both selections share one try, so if selecting USERS throws, TEMP is not attempted. Any
    // exception is ignored and the combos keep whatever they already selected.
    try {
      defaultTablespaceCombo.selectText("USERS");
      tempTablespaceCombo.selectText("TEMP");
    }
    catch (Exception e) {
    }
    // create the data objects for the role membership tab
    ArrayList logins = new ArrayList();
    // create a list of the roles granted to the user
    TreeMap members = new TreeMap();
    if (originalName != null) {
      // get the list of roles granted to the user
      ArrayList list = RoleMemberQuery.listRoleMembers(
        schemaObject, _conn, _database, originalName);
      // add the role grants to the map
      for (int i = 0; i < list.size(); i++) {
        FormField roleMember = (FormField) list.get(i);
        // Role grants are keyed by role name. For a new user the map stays empty.
        members.put(roleMember.text, roleMember);
      }
    }
    // get the names of all of the roles
    ArrayList temp = DbPrincipalQuery.listAllPrincipals(schemaObject, _conn);
    // for each role that can be granted
    for (ServerRole role : (ArrayList<ServerRole>) temp) {
      // the grant for the role, if there is one
      FormField roleMember = (FormField) members.get(role._name);
      // Every role gets a row. roleMember is null when the role is not granted.
      LoginEntry roleLogin = new LoginEntry(originalName, role._name, roleMember);
      logins.add(roleLogin);
    }
    roleModel.loadGrants(logins);
    // create the data objects for the system privileges tab
    ArrayList systemPrivs = new ArrayList();
    // query for the system privileges granted to the user
    HashMap newMap = new HashMap();
    if (originalName != null) {
      ArrayList defaults = PrivilegeQuery.listPrivileges(schemaObject, _conn,
        "", schemaObject.getCurrentDatabaseName(_conn), originalName);
      // add the grant details to the hash map
      for (int i = 0; i < defaults.size(); i++) {
        DbObjectRef2 details = (DbObjectRef2) defaults.get(i);
        newMap.put(details.objectType, details);
      }
    }
    // get the names of all of the system privileges
    ArrayList temp2 = PrivilegeQuery.listAllPrivileges(
        schemaObject, schemaObject.getCurrentDatabaseName(_conn));
    // for each system privilege
    for (DbObjectRef2 privDet : (ArrayList<DbObjectRef2>) temp2) {
      // create the system privilege object, using the granted values
      DbObjectRef2 defaultValues = (DbObjectRef2) newMap.get(privDet.objectType);
      PrivilegeGrant grant = new PrivilegeGrant(originalName, privDet.objectType, defaultValues);
      systemPrivs.add(grant);
      // Shows the quota-tab message at load time when the user already holds UNLIMITED TABLESPACE.
      // propertyChange reads only the new value, so the -1000 old value has no effect.
      if (privDet.objectType != null && privDet.objectType.equals("UNLIMITED TABLESPACE") && grant.mode > 0) {
        propertyChange(new PropertyChangeEvent(this, "UNLIMITED TABLESPACE", -1000, grant.mode));
      }
    }
    securityModel.loadRows(systemPrivs);
  }

  /**
   * Set the components of this dialog to read-only (for VIEW mode).
   */
  private void setReadOnly() {
    roleModel.setReorderable(false);
    securityModel.setReorderable(false);
    quotaModel.setReorderable(false);
    setReadOnly(new JComponent[] { nameField, profileCombo, authCombo, passwordField,
        confirmPasswordField, expirePasswordBox, x500FixedRadio,
        x500AnyRadio, commonNameField, countryCombo, organizationField,
        localityField, stateField, unitField, anyDnField, defaultTablespaceCombo,
        tempTablespaceCombo, lockedRadio, unlockedRadio });
  }

  /**
   * Fill the fields of this dialog with the information from a server user.
   * @param user
   *          Information for the user.
   */
  private void fillFields(ServerUser user) {
    // A null user means a new user, and the fields keep their defaults.
    if (user == null) {
      return;
    }
    nameField.setText(user._name);
    defaultTablespaceCombo.selectText(user.defaultTablespace);
    tempTablespaceCombo.selectText(user.tempTablespace);
    profileCombo.selectText(user.profile);
    passwordField.setText(user._password);
    confirmPasswordField.setText(user._password);
    // A null lockedAt means the account is unlocked. Any timestamp selects Locked.
    if (user.lockDate == null) {
      unlockedRadio.setSelected(true);
    }
    else {
      lockedRadio.setSelected(true);
    }
    if (user.lockDate == null) {
      unlockedRadio.setSelected(true);
    }
    else {
      lockedRadio.setSelected(true);
    }
    // Password expiry always starts unchecked, even for an existing user.
    expirePasswordBox.setSelected(false);
    // authType must be non-null here. A GLOBAL user's DN is loaded only into the free-form field,
    // and the fixed-attribute fields stay empty. Any other value leaves the combo at its first
    // item.
    if (user.authType.equals("GLOBAL")) {
      authCombo.selectText(GLOBAL_LABEL);
      x500AnyRadio.setSelected(true);
      anyDnField.setText(user.externalName);
    }
    else if (user.authType.equals("EXTERNAL")) {
      authCombo.selectText(EXTERNAL_LABEL);
    }
    else if (user.authType.equals("PASSWORD")) {
      authCombo.selectText(PASSWORD);
    }
    // ANONYMOUS is shown as password authentication
    else if (user.authType.equals("ANONYMOUS")) {  
      authCombo.selectText(PASSWORD);
    }
  }

  /**
   * Fill the members of a ServerUser object with the information from the
   * fields of this dialog.
   * @param user
   *          The server user object to be filled.
   */
  private void readFields(ServerUser user) {
    if (user == null) {
      return;
    }
    user._name = nameField.getText();
    user.defaultTablespace = (String) defaultTablespaceCombo.getSelectedItem();
    user.tempTablespace = (String) tempTablespaceCombo.getSelectedItem();
    user.profile = (String) profileCombo.getSelectedItem();
    // The password is read whatever the authentication type.
    user._password = new String(passwordField.getPassword());
    if (lockedRadio.isSelected()) {
      // The lock time is the moment the fields are read, not the user's original lock time.
      user.lockDate = new Timestamp(System.currentTimeMillis());
    }
    else {
      user.lockDate = null;
    }
    if (expirePasswordBox.isSelected()) {
      user.expiryDate = new Timestamp(System.currentTimeMillis());
    }
    else {
      user.expiryDate = null;
    }
    String auth = (String) authCombo.getSelectedItem();
    if (auth.equals(GLOBAL_LABEL)) {
      user.authType = "GLOBAL";
      if (x500AnyRadio.isSelected()) {
        user.externalName = anyDnField.getText();
      }
      else {
        String arg = "";
        // Builds the distinguished name in the order CN, OU, O, L, ST, C, skips empty fields and
        // adds a comma only between parts. For example, common name app1, unit Sales and country
        // US give "CN=app1, OU=Sales, C=US". If all fields are empty the result is "".
        if (commonNameField.getText().length() > 0) {
          if (arg.length() > 0) {
            arg += ", ";
          }
          arg += "CN=" + commonNameField.getText();
        }
        if (unitField.getText().length() > 0) {
          if (arg.length() > 0) {
            arg += ", ";
          }
          arg += "OU=" + unitField.getText();
        }
        if (organizationField.getText().length() > 0) {
          if (arg.length() > 0) {
            arg += ", ";
          }
          arg += "O=" + organizationField.getText();
        }
        if (localityField.getText().length() > 0) {
          if (arg.length() > 0) {
            arg += ", ";
          }
          arg += "L=" + localityField.getText();
        }
        if (stateField.getText().length() > 0) {
          if (arg.length() > 0) {
            arg += ", ";
          }
          arg += "ST=" + stateField.getText();
        }
        // A null country is treated as empty, so the country part is left out.
        String data = (String) countryCombo.getSelectedItem();
        if (data == null) {
          data = "";
        }
        if (data.length() > 0) {
          if (arg.length() > 0) {
            arg += ", ";
          }
          arg += "C=" + (String) countryCombo.getSelectedItem();
        }
        user.externalName = arg;
      }
    }
    else if (auth.equals(EXTERNAL_LABEL)) {
      user.authType = "EXTERNAL";
    }
    else if (auth.equals(PASSWORD)) {
      // If no label matches, authType keeps the value set by the ServerUser constructor.
      user.authType = "PASSWORD";
    }
  }

  /**
   * Build the SQL statement(s) to carry out the changes that have been made to
   * this user.
   * @return A ScriptInfo object with the SQL statements.
   */
  @Override
  public ScriptInfo getChangeScript() {
    boolean changed = false;
    String _script = "";
    ServerUser user2 = new ServerUser("");
    readFields(user2);
    ArrayList privs = new ArrayList();
    // Each call returns a pair of lists, [0] holding old values and [1] new ones. Here roleModel
    // feeds privChanges and securityModel feeds roleChanges, so the variable names are crossed
    // with their sources.
    ArrayList[] privChanges = roleModel.getDifferences();
    ArrayList[] roleChanges = securityModel.partitionMatches();
    ArrayList[] quotaChanges = quotaModel.getCheckedPairLists();
    ScriptInfo info = new ScriptInfo();
    if (privChanges != null && privChanges[0] != null && privChanges[0].size() > 0) {
      changed = true;
    }
    if (roleChanges != null && roleChanges[0] != null && roleChanges[0].size() > 0) {
      changed = true;
    }
    if (quotaChanges != null && quotaChanges[0] != null && quotaChanges[0].size() > 0) {
      changed = true;
    }
    // verify that a name has been specified for the user
    if (user2._name.length() == 0) {
      info.sequence = 2;
      info.objectName = Messages.get("OraUserDialog.msgSpecifyUserName",	"You must specify a user name.");
      info.ownerName = Messages.get("OraUserDialog.msgRequiredUserName", "/* Required: User name */");
      info.index = 0;
      info.component = nameField;
      return info;
    }
    // validate the user name
    else if (InputValidator.containsAngleBrackets(user2._name)) {
      info.sequence = 2;
      info.objectName = Messages.get("OraUserDialog.msgUserNameChars", "User name has invalid characters.");
      info.ownerName = Messages.get("OraUserDialog.msgInvalidUserName", "/* Invalid: User name has invalid characters */");
      info.index = 0;
      info.component = nameField;
      return info;
    }
    else if (user2.authType.equals("PASSWORD") && !expirePasswordBox.isSelected()) {
      String password1 = new String(passwordField.getPassword());
      String password2 = new String(confirmPasswordField.getPassword());
      if (password1.length() == 0) {
        info.sequence = 2;
        info.objectName = Messages.get("OraUserDialog.msgDialogPasswRequired", "Password is required.");
        info.ownerName = Messages.get("OraUserDialog.msgSQLPasswRequired", "/* Required: Password is required */");
        info.index = 0;
        info.component = passwordField;
        return info;
      }
      else if (!password1.equals(password2)) {
        info.sequence = 2;
        info.objectName = Messages.get("OraUserDialog.msgPasswNotEqual", "Password does not equal the password confirmation.");
        info.ownerName = Messages.get("OraUserDialog.msgInvalidPasswConfirm", "/* Invalid password confirmation: Confirm password */");
        info.index = 0;
        info.component = passwordField;
        return info;
      }
    }
    // if we are creating a new user
    if (mode == MODE_CREATE) {
      _script = UserSqlBuilder.buildCreate(schemaObject, user2,
        batchSeparator, ownerName, tableName,
        true);
      if (privChanges != null && privChanges[0] != null && privChanges[0].size() > 0) {
        for (int i = 0; i < privChanges[1].size(); i++) {
          LoginEntry grant = (LoginEntry) privChanges[1].get(i);
          FormField newGrant = grant.toRecord();
          // New grant records carry the name typed for the new user, not originalName, which is
          // null in create mode.
          newGrant.label = user2._name;
          // A separator line goes between statements only, so the script never starts with one.
          if (_script.length() > 0) {
            _script += "\n" + batchSeparator + "\n";
          }
          _script += RoleMembershipSql.grantSql(schemaObject, newGrant,
            pendingKind, batchSeparator, ownerName,
            tableName, true);
        }
        // create the default role clause
        ArrayList logins = roleModel.getObjects();
        ArrayList data = new ArrayList();
        for (int i = 0; i < logins.size(); i++) {
          LoginEntry login = (LoginEntry) logins.get(i);
          FormField grant = login.toRecord();
          // Collects roles with a non-zero grantState whose _isDefault flag is false. The DEFAULT
          // ROLE statement is built from these names.
          if (grant.maxLength != 0 && !grant._isDefault) {
            data.add(grant.text);
          }
        }
        if (_script.length() > 0) {
          _script += "\n" + batchSeparator + "\n";
        }
        _script += UserSqlBuilder.buildDefaultRoles(schemaObject,
          user2, data, batchSeparator, ownerName,
          tableName, true);
      }
      // if any grants are now checked
      if (roleChanges != null && roleChanges[0] != null && roleChanges[0].size() > 0) {
        // add the SQL to grant the privileges
        for (int i = 0; i < roleChanges[1].size(); i++) {
          PrivilegeGrant pdet = (PrivilegeGrant) roleChanges[1].get(i);
          DbObjectRef2 newGrant = pdet.toDetails();
          newGrant._name = user2._name;
          if (_script.length() > 0) {
            _script += "\n" + batchSeparator + "\n";
          }
          _script += RoleGrantSqlWriter.grantSql(schemaObject, null,
            newGrant, pendingKind, batchSeparator, ownerName, tableName, true);
        }
      }
      // if any quota limits have been changed
      if (quotaChanges != null && quotaChanges[0] != null && quotaChanges[0].size() > 0) {
        // for each quota
        for (int i = 0; i < quotaChanges[1].size(); i++) {
          // All changed quotas are renamed to the new user and sent to one quota statement rather
          // than one statement per row.
          ColumnSpec qdet = ((SpaceQuota) quotaChanges[1].get(i)).toQuotaObject();
          qdet.name = user2._name;
          privs.add(qdet);
        }
        if (_script.length() > 0) {
          _script += "\n" + batchSeparator + "\n";
        }
        _script += ListSqlWriter.buildQuotaStatement(schemaObject,
          privs, pendingKind, batchSeparator,
          ownerName, tableName, true);
      }
    }
    // if we are altering an existing user
    else if (mode == MODE_ALTER) {
      // create the ALTER USER script
      _script = UserSqlBuilder.buildAlter(schemaObject, originalUser, user2,
        batchSeparator, ownerName, tableName, true);
      // if one or more roles are now checked
      if (privChanges != null && privChanges[0] != null && privChanges[0].size() > 0) {
        // add the SQL to grant or revoke the roles
        for (int i = 0; i < privChanges[1].size(); i++) {
          // In alter mode the old list [0] and new list [1] are paired by index, so both must be
          // the same length and in the same order. The loop is bounded by the new list.
          LoginEntry grant = (LoginEntry) privChanges[0].get(i);
          LoginEntry grant2 = (LoginEntry) privChanges[1].get(i);
          FormField oldValue = grant.toRecord();
          FormField newValue = grant2.toRecord();
          String sql3 = RoleMembershipSql.changeRoleSql(schemaObject,
            oldValue, newValue, pendingKind, batchSeparator,
            ownerName, tableName, true);
          // A null or empty result for a pair adds nothing, so unchanged pairs leave no separator
          // behind.
          if (sql3 != null && sql3.length() > 0) {
            if (_script.length() > 0) {
              _script += "\n" + batchSeparator + "\n";
            }
            _script += sql3;
          }
        }
        // create the default role clause
        ArrayList logins = roleModel.getObjects();
        ArrayList data = new ArrayList();
        for (int i = 0; i < logins.size(); i++) {
          LoginEntry login = (LoginEntry) logins.get(i);
          FormField grant = login.toRecord();
          if (grant.maxLength != 0 && !grant._isDefault) {
            data.add(grant.text);
          }
        }
        if (_script.length() > 0) {
          _script += "\n" + batchSeparator + "\n";
        }
        _script += UserSqlBuilder.buildDefaultRoles(schemaObject,
          user2, data, batchSeparator, ownerName,
          tableName, true);
      }
      // if any grants have been changed
      if (roleChanges != null && roleChanges[0] != null && roleChanges[0].size() > 0) {
        // add the SQL to grant or revoke the privileges
        for (int i = 0; i < roleChanges[1].size(); i++) {
          PrivilegeGrant pgrant1 = (PrivilegeGrant) roleChanges[0].get(i);
          PrivilegeGrant pgrant2 = (PrivilegeGrant) roleChanges[1].get(i);
          DbObjectRef2 oldValue = pgrant1.toDetails();
          DbObjectRef2 newValue = pgrant2.toDetails();
          String sql2 = RoleGrantSqlWriter.grantTransitionSql(
            schemaObject, null, oldValue, newValue, pendingKind,
            batchSeparator, ownerName, tableName, true);
          if (sql2 != null && sql2.length() > 0) {
            if (_script.length() > 0) {
              _script += "\n" + batchSeparator + "\n";
            }
            _script += sql2;
          }
        }
      }
      // if any quota limits have been changed
      if (quotaChanges != null && quotaChanges[0] != null && quotaChanges[0].size() > 0) {
        // add the quota details for each quota
        for (int i = 0; i < quotaChanges[1].size(); i++) {
          ColumnSpec qdet1 = ((SpaceQuota) quotaChanges[0].get(i)).toQuotaObject();
          ColumnSpec qdet2 = ((SpaceQuota) quotaChanges[1].get(i)).toQuotaObject();
          qdet1.name = originalName;
          qdet2.name = originalName;
          // Only the new quota values go into the ALTER quota statement.
          privs.add(qdet2);
        }
        // create the SQL to set the quotas
        String sql3 = ListSqlWriter.buildQuotaStatementAlt2(schemaObject,
          privs, pendingKind, batchSeparator, ownerName,
          tableName, true);
        if (sql3 != null && sql3.length() > 0) {
          if (_script.length() > 0) {
            _script += "\n" + batchSeparator + "\n";
          }
          _script += sql3;
        }
      }
    }
    // if the script has some statements
    if (_script.length() > 0) {
      changed = true;
    }
    if (!changed) {
      // report that no changes have been made
      info.sequence = 0;
      info.objectName = Messages.get("OraUserDialog.msgDialogNoChanges", "No changes have been made.");
      info.ownerName = Messages.get("OraUserDialog.msgSQLNoChanges", "/* No changes have been made */");
      info.index = -1;
      info.component = null;
      return info;
    }
    // On success the script travels in ownerName, not objectName.
    info.sequence = 1;
    info.ownerName = _script;
    return info;
  }

  /*
   * *************************** CommonSchemaDialog Methods
   * ********************************
   */
  /**
   * Return the number of tabs in this dialog.
   * @return The number of tabs.
   */
  @Override
  public int getTabCount() {
    return titles.length;
  }

  /**
   * Return the title of a tab.
   * @param index
   *          The index of the tab for which the title is needed.
   * @return The title of the tab.
   */
  @Override
  public String getTabTitle(int index) {
    // The index must be 0 to 3, matching titles.
    return titles[index];
  }

  /**
   * Get the content panel of a tab of this dialog.
   * @param index
   *          The index of the tab.
   * @return A JPanel with the content for the tab.
   */
  @Override
  public JPanel getTabPanel(int index) {
    return tabPanels[index];
  }

  /**
   * Get the icon for a tab of this dialog.
   * @param index
   *          The index of the tab.
   * @return The Icon for the tab.
   */
  @Override
  public Icon getTabIcon(int index) {
    return tabIcons[index];
  }
  
  /**
   * Return user name.
   */
  public String getUserName() {
  	// Returns the current text, which may still be the placeholder.
  	return nameField.getText();
  }
}
