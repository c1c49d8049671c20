/*
 * Builds and fills a four-tab view of one database user: a General form, granted roles, system
 * privileges and tablespace quotas. The constructor runs initComponents, which builds every tab
 * through createTabs and then disables the General inputs and row reordering. loadObject must come
 * after that, because loadUserData fills the combos and the three table models that the build
 * methods created. loadUserData runs one query per data set over the stored profile and connection
 * and can time each one. A granted UNLIMITED TABLESPACE privilege is routed through propertyChange
 * to show the quota warning, and the listener classes for the radios, auth combo and buttons are
 * each given this panel.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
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
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Tabbed view of a database user with General, Roles, Security and Quota tabs. setControlsEnabled
 * passes every General-tab input to disableComponents.
 */
public class OraUserPropertiesPanel extends TabbedPanelBase {
  /**
   * Its length sizes tabPanels and tabIcons. The order must match indices 0 to 3 used by the build
   * methods and initComponents.
   */
  private static final String[] titles = { UserStrings.GENERAL_TITLE,
      UserStrings.ROLES_TITLE, UserStrings.SECURITY_TITLE,
      UserStrings.QUOTA_TITLE };

  /**
   * Each entry is both a combo item and a CardLayout card name, so the two must stay identical.
   * Index 0 is the card shown first.
   */
  private static final String[] authModes = { UserStrings.AUTH_PASSWORD,
      UserStrings.AUTH_EXTERNAL, UserStrings.AUTH_GLOBAL };

  /**
   * Indexed 0 to 3 in the order of titles. initComponents adds each panel to the tabbed pane, and
   * propertyChange lays out index 3.
   */
  private JPanel[] tabPanels = null;
  private Icon[] tabIcons = null;
  private JTextField nameField;
  private StrictComboBox serverCombo;
  /**
   * Package-private like several fields below, so other classes in app.ui, including the listeners
   * given this panel, can reach it.
   */
  StrictComboBox authCombo;
  private JLabel passwordLabel;
  private JPasswordField passwordField;
  private JPasswordField confirmField;
  private JCheckBox lockCheck;
  JRadioButton defaultRadio;
  JRadioButton globalRadio;
  JTextField quotaField;
  StrictComboBox tablespaceCombo;
  JTextField quotaSizeField;
  JTextField unlimitedField;
  JTextField limitField;
  JTextField extraField;
  JTextField profileField;
  /**
   * loadUserData fills both of these with every tablespace name before loadObject selects the
   * user's own.
   */
  private StrictComboBox defaultTableCombo;
  private StrictComboBox tempTableCombo;
  private JRadioButton profileRadio;
  private JRadioButton noProfileRadio;
  private GrantedRolesModel rolesModel;
  private DataTablePanel rolesPane;
  private JTable rolesTable;
  private FilterableTableField rolesToolbar;
  private SystemPrivilegeTableModel securityModel;
  private DataTablePanel securityPane;
  private JTable securityTable;
  private FilterableTableField securityToolbar;
  private QuotaTableModel quotaModel;
  private DataTablePanel quotaPane;
  private JTable quotaTable;
  private FilterableTableField quotaToolbar;
  /**
   * Only buildQuotaTab uses this field. buildGeneralTab declares a local of the same name that
   * shadows it.
   */
  private JPanel quotaPanel = new JPanel(new BorderLayout());
  private JLabel quotaWarningLabel = new JLabel(UserStrings.QUOTA_WARNING);
  /**
   * Set by loadObject to the user being shown.
   */
  ServerUser currentUser = null;
  WorkspaceFrame server = null;
  /**
   * serverInfo and _conn are passed to every query in loadUserData, and this class never closes
   * the connection.
   */
  ConnectionProfile serverInfo = null;
  Connection _conn = null;
  /**
   * Passed to the PerformanceTimer created in loadUserData.
   */
  private boolean timing = false;

  public OraUserPropertiesPanel(WorkspaceFrame server,
      ConnectionProfile serverInfo, Connection conn, boolean timing) {
    // Stored before initComponents, though building the tabs runs no query; data only arrive later
    // through loadObject.
    this.server = server;
    this.serverInfo = serverInfo;
    this._conn = conn;
    this.timing = timing;
    initComponents();
  }

  /**
   * Tabs must be built first. setControlsEnabled dereferences the three table models and the
   * General-tab fields, which are null until then.
   */
  private void initComponents() {
    createTabs();
    setControlsEnabled();
    // Titles and icons are passed again here, and the icon keys match those that createTabs stores
    // in tabIcons.
    PaddedTabbedPane tabbedPane = new PaddedTabbedPane();
    tabbedPane.addTab(UserStrings.GENERAL_TITLE, EditorResources
        .getIcon("TAB_GENERAL"), tabPanels[0]);
    tabbedPane.addTab(UserStrings.ROLES_TITLE, EditorResources
        .getIcon("TAB_ROLEMEMBERSHIP"), tabPanels[1]);
    tabbedPane.addTab(UserStrings.SECURITY_TITLE, EditorResources
        .getIcon("TAB_SECURITY"), tabPanels[2]);
    tabbedPane.addTab(UserStrings.QUOTA_TITLE, EditorResources.getIcon("TAB_QUOTA"),
        tabPanels[3]);
    this.setLayout(new BorderLayout());
    this.add(tabbedPane, BorderLayout.CENTER);
  }

  @Override
  public void loadObject(ServerUser user) {
    this.currentUser = user;
    // Runs first so the profile and tablespace combos hold their items before the selectText calls
    // below pick from them.
    loadUserData(user);
    // user must not be null, because loadUserData returns early on null but these lines read its
    // fields.
    nameField.setText(user._name);
    defaultTableCombo.selectText(user.defaultTablespace);
    tempTableCombo.selectText(user.tempTablespace);
    serverCombo.selectText(user.profile);
    passwordField.setText(user._password);
    // Both password fields get the same text, so they start in agreement.
    confirmField.setText(user._password); // always equal
    // With no external name the no-profile radio is selected, and with any external name the
    // profile radio; their ButtonGroup clears the other one.
    if (user.externalName == null) {
      noProfileRadio.setSelected(true);
    } else {
      profileRadio.setSelected(true);
    }
    if (user.externalName == null) {
      noProfileRadio.setSelected(true);
    } else {
      profileRadio.setSelected(true);
    }
    // The lock box is always cleared, whatever the user's state.
    lockCheck.setSelected(false);
    // GLOBAL also selects the global radio and shows externalName in profileField.
    if (user.authType.equals("GLOBAL")) {
      authCombo.selectText(UserStrings.AUTH_GLOBAL);
      globalRadio.setSelected(true);
      profileField.setText(user.externalName);
    } else if (user.authType.equals("EXTERNAL")) {
      authCombo.selectText(UserStrings.AUTH_EXTERNAL);
    } else if (user.authType.equals("PASSWORD")) {
      authCombo.selectText(UserStrings.AUTH_PASSWORD);
    } else if (user.authType.equals("ANONYMOUS")) {
      authCombo.selectText(UserStrings.AUTH_PASSWORD);
    }
  }

  /**
   * Both arrays hold four entries, one per title. The tabPanels[0] made here is replaced by
   * buildGeneralTab.
   */
  public void createTabs() {
    // Sized from titles, so there are four slots, and each build method fills the slot for its own
    // tab.
    tabPanels = new JPanel[titles.length];
    tabIcons = new Icon[titles.length];

    tabPanels[0] = new JPanel();
    tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");
    buildGeneralTab();
    buildRolesTab();
    buildSecurityTab();
    buildQuotaTab();
  }

  /**
   * Builds the General tab. Also creates every field that showUser and setControlsEnabled later
   * touch.
   */
  public void buildGeneralTab() {
    // Replaces the placeholder from createTabs with a BorderLayout panel, which the NORTH, CENTER
    // and SOUTH sections added at the end need.
    tabPanels[0] = new JPanel(new BorderLayout());
    tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");
    // general panel
    JLabel nameLabel = new JLabel(UserStrings.NAME_LABEL);
    nameField = new JTextField();
    JLabel serverLabel = new JLabel(UserStrings.SERVER_LABEL);
    serverCombo = new StrictComboBox();
    FormPanel generalPanel = new FormPanel(new JComponent[] { nameLabel,
        serverLabel }, new JComponent[] { nameField, serverCombo },
        new Dimension(120, 20), null);
    generalPanel.setBorder(new CompoundBorder(new TitledPaddedBorder(
        new EtchedBorder(EtchedBorder.LOWERED), UserStrings.BORDER_GENERAL),
        new EmptyBorder(0, 10, 5, 10)));
    // authentication panel
    JLabel authLabel = new JLabel(UserStrings.AUTH_LABEL);
    // Built from authModes, so each combo item is also the name of a card in cardPanel below.
    authCombo = new StrictComboBox(authModes, true);
    FormPanel authPanel = new FormPanel(new JComponent[] { authLabel },
        new JComponent[] { authCombo }, new Dimension(120, 20), null);
    // tablespace quota panel
    JComponent[][] data = new JComponent[][] {
        { new JLabel(UserStrings.SIZE_LABEL), new JLabel(UserStrings.UNIT_LABEL),
            new JLabel(UserStrings.EXTRA_LABEL) },
        { quotaField = new JTextField(), tablespaceCombo = new StrictComboBox(),
            quotaSizeField = new JTextField() }, { null, null, null },
        { new JLabel(UserStrings.TABLESPACE_LABEL),
            new JLabel(UserStrings.LIMIT_LABEL),
            new JLabel(UserStrings.VALUE_LABEL) },
        { unlimitedField = new JTextField(), limitField = new JTextField(),
            extraField = new JTextField() } };
    Dimension[] dims = new Dimension[] { new Dimension(80, 20),
        new Dimension(100, 20), new Dimension(10, 20), new Dimension(80, 20),
        new Dimension(100, 20) };
    // Unlike the other combos here, this one is made non-strict.
    tablespaceCombo.setStrict(false);
    SizedGridPanel quotaPanel = new SizedGridPanel(data, dims);
    JPanel profilePanel = new JPanel(new BorderLayout());
    profilePanel.add(new JLabel("   "), BorderLayout.WEST);
    profilePanel.add(profileField = new JTextField(), BorderLayout.CENTER);
    // Holds the radios with their panels, and becomes the card for the third auth mode in
    // cardPanel below.
    ComponentGroup quotaLimitsPanel = new ComponentGroup(
        new JComponent[] { defaultRadio = new JRadioButton(
            UserStrings.DEFAULT_LABEL, true), quotaPanel,
            globalRadio = new JRadioButton(UserStrings.GLOBAL_LABEL, false),
            profilePanel });
    // One group keeps default and global mutually exclusive.
    ButtonGroup defGroup = new ButtonGroup();
    defGroup.add(defaultRadio);
    defGroup.add(globalRadio);
    // A single listener instance serves both radios and is given this panel.
    ItemListener enGroup = new OraUserPropertiesPanelEnableToggleListener(this);
    globalRadio.addItemListener(enGroup);
    defaultRadio.addItemListener(enGroup);
    // Called once with a null event so enabled states match the initial default selection before
    // any click. The listener must therefore accept null.
    enGroup.itemStateChanged(null);
    // password and locked panel
    JLabel confirmLabel = new JLabel(UserStrings.CONFIRM_LABEL);
    // The label column holds the password and confirm labels plus lockCheck, whose paired input is
    // an empty JLabel.
    FormPanel confPanel = new FormPanel(new JComponent[] { passwordLabel =
        new JLabel(UserStrings.PASSWORD_LABEL), confirmLabel,
        lockCheck = new JCheckBox(UserStrings.LOCK_LABEL) }, new JComponent[] {
        passwordField = new JPasswordField(),
        confirmField = new JPasswordField(), new JLabel() }, new Dimension(140,
        20), null);
    // Puts the lock label to the left of its box.
    lockCheck.setHorizontalTextPosition(SwingConstants.LEFT);
    // CardLayout shows one card at a time, and the three cards are added in authModes order.
    JPanel cardPanel = new JPanel(new CardLayout());
    JPanel extPanel = new JPanel(new BorderLayout());
    extPanel.add(new JLabel(UserStrings.EXTERNAL_NOTE), BorderLayout.NORTH);
    // Cards are named by authModes. The password card is shown until the combo changes.
    cardPanel.add(authModes[0], confPanel);
    cardPanel.add(authModes[1], extPanel);
    cardPanel.add(authModes[2], quotaLimitsPanel);
    ((CardLayout) cardPanel.getLayout()).show(cardPanel, authModes[0]);
    // The listener is given cardPanel, whose cards carry the same names as the combo items.
    authCombo.addItemListener(new OraUserPropertiesPanelAuthTypeListener(this, cardPanel));
    JPanel tablespacePanel = new JPanel(new BorderLayout());
    tablespacePanel.add(authPanel, BorderLayout.NORTH);
    tablespacePanel.add(cardPanel, BorderLayout.CENTER);
    tablespacePanel.setBorder(new CompoundBorder(new TitledPaddedBorder(
        new EtchedBorder(EtchedBorder.LOWERED), UserStrings.BORDER_AUTH),
        new EmptyBorder(0, 5, 0, 10)));
    // create tablespaces panel
    FormPanel tablespacesPanel = new FormPanel(new JComponent[] {
        new JLabel(UserStrings.DEFAULT_TS_LABEL), new JLabel(
            UserStrings.TEMP_TS_LABEL) }, new JComponent[] {
        defaultTableCombo = new StrictComboBox(), tempTableCombo = new StrictComboBox() },
        new Dimension(120, 20), null);
    tablespacesPanel.setBorder(new CompoundBorder(new TitledPaddedBorder(
        new EtchedBorder(EtchedBorder.LOWERED), UserStrings.BORDER_TABLESPACE),
        new EmptyBorder(10, 5, 10, 10)));
    // create profiles panel
    JPanel profilesPanel = new JPanel(new GridLayout(1, 2));
    profilesPanel.setBorder(new CompoundBorder(new TitledPaddedBorder(
        new EtchedBorder(EtchedBorder.LOWERED), UserStrings.BORDER_PROFILE),
        new EmptyBorder(10, 5, 10, 10)));
    // profileRadio starts selected, and loadObject later picks one of the pair from externalName.
    profilesPanel.add(profileRadio = new JRadioButton(UserStrings.PROFILE_LABEL,
        true));
    profilesPanel.add(noProfileRadio = new JRadioButton(
        UserStrings.NO_PROFILE_LABEL));
    // This group is separate from defGroup, so the profile pair and the default/global pair each
    // keep their own selection.
    ButtonGroup groupProfile = new ButtonGroup();
    groupProfile.add(profileRadio);
    groupProfile.add(noProfileRadio);
    // new / cancel buttons
    JButton bc = new AutoSizeButton(UserStrings.BUTTON_PRIMARY);
    bc.addActionListener(new OraUserPropertiesPanelOpenWindowListener(this));
    JButton bcan = new AutoSizeButton(UserStrings.BUTTON_SECONDARY);
    bcan.addActionListener(new OraUserPropertiesPanelOpenLegendListener(this));
    JPanel jpButton = new JPanel(new BorderLayout());
    JPanel jpSmall = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    JPanel jpLarge = new JPanel(new FlowLayout(FlowLayout.LEFT));
    jpSmall.add(bc);
    jpButton.add(jpLarge, BorderLayout.WEST);
    jpButton.add(jpSmall, BorderLayout.EAST);
    // profiles and buttons panel
    JPanel profilesAndButtonPanel = new JPanel(new BorderLayout());
    profilesAndButtonPanel.add(tablespacesPanel, BorderLayout.NORTH);
    profilesAndButtonPanel.add(profilesPanel, BorderLayout.CENTER);
    profilesAndButtonPanel.add(jpButton, BorderLayout.SOUTH);
    // add panels together
    tabPanels[0].add(generalPanel, BorderLayout.NORTH);
    tabPanels[0].add(tablespacePanel, BorderLayout.CENTER);
    tabPanels[0].add(profilesAndButtonPanel, BorderLayout.SOUTH);
    tabPanels[0].setBorder(new EmptyBorder(10, 10, 10, 10));
  }

  /**
   * Builds the Roles tab. Columns 1 and 2 get icon toggle buttons: three states for column 1, two
   * for column 2.
   */
  public void buildRolesTab() {
    tabPanels[1] = new JPanel(new BorderLayout());
    tabIcons[1] = EditorResources.getIcon("TAB_ROLEMEMBERSHIP");
    // build table panel
    rolesModel = new GrantedRolesModel(null);
    TableColumnModel columnModel = rolesModel.getColumnModel();
    rolesPane = DataTablePanel.create(rolesModel,
        true, columnModel);
    rolesTable = rolesPane.getMainTable();
    rolesTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    rolesToolbar = rolesPane.getModelBundle();
    // Plain icons and their _MOD variants, given to each button in matching order.
    ImageIcon[] images1 = { EditorResources.getIcon("DIALOG_REVOKE"),
        EditorResources.getIcon("DIALOG_GRANT"),
        EditorResources.getIcon("DIALOG_GRANTGRANT") };
    ImageIcon[] images2 = { EditorResources.getIcon("DIALOG_REVOKE_MOD"),
        EditorResources.getIcon("DIALOG_GRANT_MOD"),
        EditorResources.getIcon("DIALOG_GRANTGRANT_MOD") };
    // Only columns 1 and 2 are set up here: i = 1 gives size 3 and i = 2 gives size 2. Column 0
    // keeps whatever its column model gave it.
    for (int i = 1; i < 3; i++) {
      int size = 3;
      if (i == 2) {
        size = 2;
      }
      // Editor and renderer get separate buttons. Otherwise painting other cells would reset the
      // component being edited.
      IconToggleButton editorButton = new IconToggleButton(size,
          0, images1, images2);
      // The column comes from the table's own column model, the one passed to
      // DataTablePanel.create above.
      TableColumn tc = rolesTable.getColumnModel().getColumn(i);
      tc.setCellEditor(new CellEditorHandler(rolesTable, editorButton));
      IconToggleButton rendererButton = new IconToggleButton(size,
          0, images1, images2);
      tc.setCellRenderer(new PermissionCellRenderer(rendererButton));
    }
    // set up panel stuff
    rolesPane.getViewport().setBackground(Color.white);
    JPanel rolesPanel = new JPanel(new BorderLayout());
    JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    buttonPanel.add(rolesToolbar.createCountPanel());
    rolesPanel.add(buttonPanel, BorderLayout.NORTH);
    rolesPanel.add(rolesPane, BorderLayout.CENTER);

    tabPanels[1].add(rolesPanel, BorderLayout.CENTER);
    tabPanels[1].setBorder(new EmptyBorder(10, 10, 10, 10));
  }

  /**
   * Builds the Security tab. Only column 1 gets the three-state toggle, since the loop runs once.
   */
  public void buildSecurityTab() {
    tabPanels[2] = new JPanel(new BorderLayout());
    tabIcons[2] = EditorResources.getIcon("TAB_SECURITY");
    // build table panel
    securityModel = new SystemPrivilegeTableModel(null, null);
    TableColumnModel columnModel = securityModel.getColumnModel();
    securityPane = DataTablePanel.create(securityModel,
        true, columnModel);
    securityTable = securityPane.getMainTable();
    securityTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    securityToolbar = securityPane.getModelBundle();
    ImageIcon[] images1 = { EditorResources.getIcon("DIALOG_REVOKE"),
        EditorResources.getIcon("DIALOG_GRANT"),
        EditorResources.getIcon("DIALOG_GRANTGRANT") };
    ImageIcon[] images2 = { EditorResources.getIcon("DIALOG_REVOKE_MOD"),
        EditorResources.getIcon("DIALOG_GRANT_MOD"),
        EditorResources.getIcon("DIALOG_GRANTGRANT_MOD") };
    for (int i = 1; i < 2; i++) {
      IconToggleButton editorButton = new IconToggleButton(3,
          0, images1, images2);
      TableColumn tc = securityTable.getColumnModel().getColumn(i);
      tc.setCellEditor(new CellEditorHandler(securityTable, editorButton));
      IconToggleButton rendererButton = new IconToggleButton(3,
          0, images1, images2);
      tc.setCellRenderer(new PermissionCellRenderer(rendererButton));
    }
    // set up panel stuff
    securityPane.getViewport().setBackground(Color.white);
    JPanel securityPanel = new JPanel(new BorderLayout());
    JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    buttonPanel.add(securityToolbar.createCountPanel());
    securityPanel.add(buttonPanel, BorderLayout.NORTH);
    securityPanel.add(securityPane, BorderLayout.CENTER);

    tabPanels[2].add(securityPanel, BorderLayout.CENTER);
    tabPanels[2].setBorder(new EmptyBorder(10, 10, 10, 10));
  }

  /**
   * Builds the Quota tab. Column 2 edits with a none/unlimited combo, column 3 with a KB/MB unit
   * combo.
   */
  public void buildQuotaTab() {
    tabPanels[3] = new JPanel(new BorderLayout());
    tabIcons[3] = EditorResources.getIcon("TAB_QUOTA");
    // build table panel
    quotaModel = new QuotaTableModel(null);
    TableColumnModel columnModel = quotaModel.getColumnModel();
    quotaPane = DataTablePanel.create(quotaModel,
        true, columnModel);
    quotaTable = quotaPane.getMainTable();
    quotaTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    quotaToolbar = quotaPane.getModelBundle();
    String[] quotas = { SpaceQuota.NONE_LABEL, SpaceQuota.UNLIMITED_LABEL };
    // Offers only the two SpaceQuota labels as choices for column 2.
    StrictComboBox quotaCombo = new StrictComboBox(quotas, false);
    CellEditorHandler quotaEditor = new CellEditorHandler(quotaTable, quotaCombo);
    quotaTable.getColumnModel().getColumn(2).setCellEditor(quotaEditor);
    StrictComboBox sizePanel = new StrictComboBox(new Object[] {
        SizeUnit.SIZE_KBYTES, SizeUnit.SIZE_MBYTES
    }, true);
    CellEditorHandler sizeEditor = new CellEditorHandler(quotaTable, sizePanel,
        true);
    quotaTable.getColumnModel().getColumn(3).setCellEditor(sizeEditor);
    // set up panel stuff
    quotaPane.getViewport().setBackground(Color.white);
    // Stays hidden until propertyChange reports a granted UNLIMITED TABLESPACE.
    quotaWarningLabel.setVisible(false);
    JPanel warningPanel = new JPanel(new BorderLayout());
    warningPanel.add(quotaWarningLabel);
    warningPanel.setBorder(new EmptyBorder(5, 0, 5, 0));
    JPanel innerPanel = new JPanel(new BorderLayout());
    JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    buttonPanel.add(quotaToolbar.createCountPanel());
    innerPanel.add(buttonPanel, BorderLayout.NORTH);
    innerPanel.add(quotaPane, BorderLayout.CENTER);
    // This is the quotaPanel field, not the grid of the same name that buildGeneralTab builds.
    quotaPanel.add(warningPanel, BorderLayout.NORTH);
    quotaPanel.add(innerPanel, BorderLayout.CENTER);

    tabPanels[3].add(quotaPanel, BorderLayout.CENTER);
    tabPanels[3].setBorder(new EmptyBorder(10, 10, 10, 10));
  }

  /**
   * A null user loads nothing. Each query is timed and printed under its label when timing is on.
   */
  private void loadUserData(ServerUser user) {
    if (user == null) {
      return;
    }
    // One timer is reused for every query: each query sits between start and stop, and print
    // follows with a fixed label.
    PerformanceTimer timer = new PerformanceTimer(timing);
    timer.start();
    // Profiles come first, so serverCombo is filled before any quota or role query runs.
    ArrayList serverProfiles = ProfileLoader.listProfiles(serverInfo, _conn);
    timer.stop();
    timer.print("SecurityManager :: ExtractServerProfile.getServerProfiles()");
    // Only each ServerProfile's name is added, so serverCombo holds plain strings that loadObject
    // matches against user.profile.
    for (int i = 0; i < serverProfiles.size(); i++) {
      ServerProfile profile = (ServerProfile) serverProfiles.get(i);
      String profileName = profile.name;
      // Profile names are appended to the combo without clearing it first.
      serverCombo.addItem(profileName);
    }
    // start quota table setup
    timer.start();
    ArrayList quotas = UserQuotaLoader.loadUserQuotas(serverInfo, _conn, user._name);
    timer.stop();
    timer.print("SecurityManager :: ExtractQuotaPermission.getQuotaPrivileges()");
    // map table space names to quotas
    HashMap quotaMap = new HashMap();
    for (int i = 0; i < quotas.size(); i++) {
      ColumnSpec tablespaceQuota = (ColumnSpec) quotas.get(i);
      quotaMap.put(tablespaceQuota.type, tablespaceQuota);
    }
    // enumerate all tablespaces to determine quota
    ArrayList quotaList = new ArrayList();
    timer.start();
    ArrayList tablespaces = DbMetadata.getQualifiedNames(serverInfo, _conn);
    timer.stop();
    timer.print("SecurityManager :: ConnectionMetaData.getTablespaces()");
    // Every tablespace gets a quota row, even with no quota (the quota is then null). Sizes are
    // read in bytes and shown in KB.
    for (int i = 0; i < tablespaces.size(); i++) {
      String tablespace = (String) tablespaces.get(i);
      // Both combos get every tablespace in the order the query returned them.
      defaultTableCombo.addItem(tablespace);
      tempTableCombo.addItem(tablespace);
      // A tablespace with no entry in quotaMap gives null here, and that null is still wrapped in
      // a SpaceQuota row.
      ColumnSpec quota = (ColumnSpec) quotaMap.get(tablespace);
      quotaList.add(new SpaceQuota(tablespace, quota, SizeUnit.SIZE_BYTES,
          SizeUnit.SIZE_KBYTES));
    }
    // The table is notified after the list is swapped, so it redraws all rows.
    quotaModel.setQuotas(quotaList);
    quotaModel.fireTableDataChanged();
    // Any exception while picking these defaults is ignored, and loading continues.
    try {
      // These are only starting picks, since loadObject calls selectText with the user's own
      // tablespaces after loadUserData returns.
      defaultTableCombo.selectText("USERS");
      tempTableCombo.selectText("TEMP");
    } catch (Exception ex) {
    }
    // end quota table setup
    // start roles table setup
    ArrayList grantData = new ArrayList();
    // Keyed by membership text. A TreeMap lets it be looked up by role name below.
    TreeMap privileges = new TreeMap();
    // Without a user name the membership query is skipped, so privileges stays empty and every
    // role below gets a null membership.
    if (user._name != null) {
      timer.start();
      ArrayList grants = RoleMemberQuery.listRoleMembers(serverInfo,  _conn, 
          serverInfo.getDatabase(), user._name);
      timer.stop();
      timer.print("SecurityManager :: ExtractServerRoleMembership.getRoleMemberships()");
      for (int i = 0; i < grants.size(); i++) {
        FormField membership = (FormField) grants.get(i);
        privileges.put(membership.text, membership);
      }
    }
    timer.start();
    ArrayList roles = DbPrincipalQuery.listAllPrincipals(serverInfo, _conn);
    timer.stop();
    timer.print("SecurityManager :: ExtractServerRole.getServerRoles()");
    // Every role is listed. Ungranted roles carry a null membership.
    for (Iterator i = roles.iterator(); i.hasNext();) {
      ServerRole role = (ServerRole) i.next();
      // The TreeMap compares role._name with the membership texts exactly, so, for example, role
      // DBA matches text DBA but not dba.
      FormField membership = (FormField) privileges.get(role._name);
      // Adds one LoginEntry per role, in the order listAllPrincipals returned them.
      grantData.add(new LoginEntry(user._name, role._name, membership));
    }
    // The grants are loaded before the change event, so the table reads the new rows when it
    // redraws.
    rolesModel.loadGrants(grantData);
    rolesModel.fireTableDataChanged();
    // end roles table setup
    // start security table setup
    ArrayList privilegeData = new ArrayList();
    HashMap systemPermissions = new HashMap();
    // Without a user name the grant query is skipped, so every privilege row below carries a null
    // grant.
    if (user._name != null) {
      timer.start();
      String username = "";
      ArrayList systemPrivileges = PrivilegeQuery.listPrivileges(serverInfo,  _conn, username,
          serverInfo.getCurrentDatabaseName(_conn), user._name);
      timer.stop();
      timer.print("SecurityManager :: ExtractSystemPermission.getSystemPrivileges()");
      for (int i = 0; i < systemPrivileges.size(); i++) {
        DbObjectRef2 grant = (DbObjectRef2) systemPrivileges.get(i);
        // Keyed by objectType. A repeated type keeps the last grant.
        systemPermissions.put(grant.objectType, grant);
      }
    }
    timer.start();
    ArrayList allPrivileges = PrivilegeQuery.listAllPrivileges(serverInfo, serverInfo.getCurrentDatabaseName(_conn));
    timer.stop();
    timer.print("SecurityManager :: ExtractSystemPermission.getAllSystemPrivileges()");
    // Every known privilege gets a row, paired with the user's grant or null.
    for (Iterator i = allPrivileges.iterator(); i.hasNext();) {
      DbObjectRef2 dbRoleGrant = (DbObjectRef2) i.next();
      // Looks up the user's grant by the same objectType key, and no match gives null.
      DbObjectRef2 userGrant = (DbObjectRef2) systemPermissions
          .get(dbRoleGrant.objectType);
      PrivilegeGrant privilegeGrant = new PrivilegeGrant(user._name, dbRoleGrant.objectType,
          userGrant);
      // Added before the check below, so the warning never changes which rows the table gets.
      privilegeData.add(privilegeGrant);
      // a granted unlimited tablespace privilege conflicts with quotas, so
      // raise the quota warning
      if (dbRoleGrant.objectType != null
          && dbRoleGrant.objectType.equals("UNLIMITED TABLESPACE"))
        if (privilegeGrant.mode > 0)
          propertyChange(new PropertyChangeEvent(this,
              "UNLIMITED TABLESPACE", -1000, privilegeGrant.mode));
    }
    // The rows are loaded before the change event, so the table redraws from the full privilege
    // list.
    securityModel.loadRows(privilegeData);
    securityModel.fireTableDataChanged();
    // end security table setup
  }

  /**
   * The new value must be an Integer, else the cast throws. The label is shown when it is above
   * zero and hidden otherwise.
   */
  public void propertyChange(PropertyChangeEvent pe) {
    // For example, a new value of 1 shows the warning, while 0 or -1 hides it.
    if (((Integer) pe.getNewValue()).intValue() > 0) {
      // the user has an unlimited tablespace priv so we cannot allow them to
      // set a quota
      quotaWarningLabel.setVisible(true);
      // Relays out the Quota tab so the label's visibility change shows.
      tabPanels[3].doLayout();
    } else {
      // user has no unlimited tablespace priv so they are free to add quotas
      quotaWarningLabel.setVisible(false);
      tabPanels[3].doLayout();
    }
  }

  /**
   * Needs every tab built. Turns off row reordering in all three tables.
   */
  private void setControlsEnabled() {
    rolesModel.setReorderable(false);
    securityModel.setReorderable(false);
    quotaModel.setReorderable(false);
    // The three tables are not passed here; only their reordering is turned off above.
    ConnectionToolPanel.disableComponents(new JComponent[] { nameField,
        serverCombo, authCombo, passwordField, confirmField, lockCheck,
        defaultRadio, globalRadio, quotaField, tablespaceCombo,
        quotaSizeField, unlimitedField, limitField, extraField, profileField,
        defaultTableCombo, tempTableCombo, profileRadio, noProfileRadio });
  }
}
