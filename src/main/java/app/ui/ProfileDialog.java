/*
 * Edits a server profile's resource and password limits in a two-tab dialog and turns the edits
 * into SQL. The constructor builds both tabs, fills every combo box with preset choices, loads the
 * given profile into the fields, then adjusts editability by mode. getChangeScript copies the
 * current field values into a fresh ServerProfile through saveToProfile, checks the name and asks
 * ProfileSqlBuilder for create or alter SQL. The result comes back in a ScriptInfo whose sequence
 * tells an error, no change or a script apart. tabPanels and tabIcons are filled in initComponents
 * and read by the tab getter overrides.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.sql.Connection;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

public final class ProfileDialog
  extends CommonSchemaDialog
{
  /**
   * These seven boxes are created in the constructor body, unlike the private boxes below, which
   * are created at declaration; either way all of them exist before initComponents lays them out.
   */
  StrictComboBox passwordLifeBox;
  StrictComboBox passwordLockBox;
  StrictComboBox passwordKeepBox;
  StrictComboBox passwordKeepForBox;
  StrictComboBox complexityFunctionBox;
  StrictComboBox failedLogonBox;
  StrictComboBox lockTimeBox;
  /**
   * The profile handed to the constructor; it may be null, and then loadProfile leaves every field
   * as initComponents and initComboItems set it.
   */
  ServerProfile profile;
  ServerProfile profileCopy;
  /**
   * The length of this array fixes the tab count and the sizes of tabPanels and tabIcons; index 0
   * is filled by buildGeneralTab and index 1 by buildSecurityTab.
   */
  private static final String[] titles = { Messages.get("OraProfileDialog.tabGeneral", "General"), Messages.get("OraProfileDialog.tabPassword", "Password") };
  
  /**
   * Both stay null until initComponents allocates them, so the tab getters can only be used after
   * it has run.
   */
  private JPanel[] tabPanels = null;
  private Icon[] tabIcons = null;
  
  /**
   * Text put into the name field in create mode, replacing any name loaded from the profile.
   */
  private static final String NEW = Messages.get("OraProfileDialog.newProfileName", "<NEW_PROFILE_NAME>");
  private JTextField profileNameField;
  private StrictComboBox cpuPerSessionBox = new StrictComboBox();
  private StrictComboBox cpuPerCallBox = new StrictComboBox();
  private StrictComboBox connectTimeBox = new StrictComboBox();
  private StrictComboBox idleTimeBox = new StrictComboBox();
  private StrictComboBox concurrentSessionsBox = new StrictComboBox();
  private StrictComboBox readsPerSessionBox = new StrictComboBox();
  private StrictComboBox readsPerCallBox = new StrictComboBox();
  private StrictComboBox privateSgaBox = new StrictComboBox();
  private StrictComboBox compositeLimitBox = new StrictComboBox();
  

  /**
   * Each password group sits in a CheckedPanel with its own checkbox; buildSecurityTab attaches a
   * listener to each one that is given this dialog.
   */
  private CheckedPanel passwordExpirePanel;
  
  private CheckedPanel passwordHistoryPanel;
  
  private CheckedPanel passwordComplexityPanel;
  
  private CheckedPanel accountLockPanel;
  private JCheckBox expireCheckBox;
  private JCheckBox lifeCheckBox;
  private JCheckBox keepCheckBox;
  private JCheckBox complexityCheckBox;
  
  /**
   * Order matters: initComponents places the boxes, initComboItems then gives them their entries,
   * and only after that can loadProfile select the profile's values with selectText. The mode
   * branch runs last so it can override what loading put in the name field.
   */
  public ProfileDialog(JFrame parent, ConnectionProfile connProfile, Connection conn, ServerProfile profile, int mode)
  {
    super(parent, Messages.get("OraProfileDialog.titleProfile", "Profile"), 525, 580, connProfile, conn, mode);
    
    passwordLifeBox = new StrictComboBox();
    passwordLockBox = new StrictComboBox();
    
    passwordKeepBox = new StrictComboBox();
    passwordKeepForBox = new StrictComboBox();
    
    complexityFunctionBox = new StrictComboBox();
    failedLogonBox = new StrictComboBox();
    lockTimeBox = new StrictComboBox();
    
    initComponents();
    
    initComboItems();
    
    this.profile = profile;
    loadProfile(this.profile);
    
    // In create mode a loaded profile's limits are kept but its name is replaced by the
    // placeholder; properties mode makes everything read-only; alter mode locks only the name and
    // leaves every limit box editable.
    if (this.mode == MODE_CREATE) {
      profileNameField.setText(NEW);
    }
    else if (this.mode == MODE_PROPERTIES) {
      disableFields();
    } else if (this.mode == MODE_ALTER) {
      profileNameField.setEditable(false);
    }
  }
  
  /**
   * Besides making the listed fields read-only, the checkboxes of all four CheckedPanels are
   * disabled so the password groups cannot be switched on or off.
   */
  private void disableFields()
  {
    setReadOnly(new JComponent[] { profileNameField, cpuPerSessionBox, cpuPerCallBox, connectTimeBox, idleTimeBox, concurrentSessionsBox, readsPerSessionBox, readsPerCallBox, privateSgaBox, compositeLimitBox, expireCheckBox, passwordLifeBox, passwordLockBox, lifeCheckBox, passwordKeepBox, passwordKeepForBox, keepCheckBox, complexityFunctionBox, complexityCheckBox, failedLogonBox, lockTimeBox });
    
    passwordExpirePanel.setCheckBoxEnabled(false);
    passwordHistoryPanel.setCheckBoxEnabled(false);
    passwordComplexityPanel.setCheckBoxEnabled(false);
    accountLockPanel.setCheckBoxEnabled(false);
  }
  
  /**
   * tabPanels and tabIcons are sized from titles before the build methods write indices 0 and 1
   * into them, and both tabs are built before super.initComponents runs.
   */
  @Override
  public void initComponents()
  {
    tabPanels = new JPanel[titles.length];
    tabIcons = new Icon[titles.length];
    
    buildGeneralTab();
    buildSecurityTab();
    
    super.initComponents();
    
    addWindowCloseHandler(profileNameField);
  }
  
  /**
   * Builds tab 0: the name form, then the Details grid of CPU and time limits, then the Database
   * Services grid, grouped in a ComponentGroup placed in the center of the tab.
   */
  private void buildGeneralTab() {
    tabPanels[0] = new JPanel(new BorderLayout());
    tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");
    

    profileNameField = new JTextField();
    JComponent[] labels = { new JLabel(Messages.get("OraProfileDialog.lblName", "Name:")) };
    JComponent[] fields = { profileNameField };
    FormPanel fp = new FormPanel(labels, fields, new Dimension(120, 20), null);
    fp.setBorder(new CompoundBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), Messages.get("OraProfileDialog.borderProfile", " Profile ")), new EmptyBorder(10, 10, 10, 10)));
    

    // All sixteen limit boxes are switched to non-strict here, including the password tab's boxes
    // that buildSecurityTab lays out later.
    cpuPerSessionBox.setStrict(false);
    cpuPerCallBox.setStrict(false);
    connectTimeBox.setStrict(false);
    idleTimeBox.setStrict(false);
    concurrentSessionsBox.setStrict(false);
    
    readsPerSessionBox.setStrict(false);
    readsPerCallBox.setStrict(false);
    privateSgaBox.setStrict(false);
    compositeLimitBox.setStrict(false);
    
    passwordLifeBox.setStrict(false);
    passwordLockBox.setStrict(false);
    
    passwordKeepBox.setStrict(false);
    passwordKeepForBox.setStrict(false);
    
    complexityFunctionBox.setStrict(false);
    failedLogonBox.setStrict(false);
    lockTimeBox.setStrict(false);
    

    // Each inner array pairs by index with an entry of widths: labels 120, boxes 110, an all-null
    // spacer 5 and unit labels 80. The units give the presets their meaning, for example 1000 in
    // CPU/Session is 1000 hundredths of a second, that is 10 seconds.
    JComponent[][] comps = { {new JLabel(Messages.get("OraProfileDialog.lblCPUSession", "CPU/Session:")), new JLabel(Messages.get("OraProfileDialog.lblCPUCall", "CPU/Call:")), new JLabel(Messages.get("OraProfileDialog.lblConnectTime", "Connect Time:")), new JLabel(Messages.get("OraProfileDialog.lblIdleTime", "Idle Time:")) }, { cpuPerSessionBox, cpuPerCallBox, connectTimeBox, idleTimeBox }, { null, null, null, null }, { new JLabel(Messages.get("OraProfileDialog.lblSessSec", "Sec./100")), new JLabel(Messages.get("OraProfileDialog.lblCallSec", "Sec./100")), new JLabel(Messages.get("OraProfileDialog.lblMinConn", "Minutes")), new JLabel(Messages.get("OraProfileDialog.lblMinIdleTime", "Minutes")) } };
    

    Dimension[] widths = { new Dimension(120, 20), new Dimension(110, 20), new Dimension(5, 20), new Dimension(80, 20) };
    

    SizedGridPanel secgp = new SizedGridPanel(comps, widths);
    secgp.setBorder(new CompoundBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), Messages.get("OraProfileDialog.borderDetails", " Details ")), new EmptyBorder(10, 10, 10, 10)));
    

    // Each inner array here has five entries instead of four, but the same four-entry width
    // pattern is used, again one width per inner array.
    JComponent[][] serviceComps = { {new JLabel(Messages.get("OraProfileDialog.lblConcurrentSess", "Concurrent Sessions:")), new JLabel(Messages.get("OraProfileDialog.lblReadsSess", "Reads/Session:")), new JLabel(Messages.get("OraProfileDialog.lblReadsCall", "Reads/Call:")), new JLabel(Messages.get("OraProfileDialog.lblPrivateSGA", "Private SGA:")), new JLabel(Messages.get("OraProfileDialog.lblCompositeLimit", "Composite Limit:")) }, { concurrentSessionsBox, readsPerSessionBox, readsPerCallBox, privateSgaBox, compositeLimitBox }, { null, null, null, null, null }, { new JLabel(Messages.get("OraProfileDialog.lblPerUser", "Per User")), new JLabel(Messages.get("OraProfileDialog.lblSessionBlocks", "Blocks")), new JLabel(Messages.get("OraProfileDialog.lblCallBlocks", "Blocks")), new JLabel(Messages.get("OraProfileDialog.lblKBytes", "KBytes")), new JLabel(Messages.get("OraProfileDialog.lblServiceUnits", "Service Units")) } };
    

    Dimension[] serviceWidths = { new Dimension(120, 20), new Dimension(110, 20), new Dimension(5, 20), new Dimension(80, 20) };
    

    SizedGridPanel servicesGridPanel = new SizedGridPanel(serviceComps, serviceWidths);
    servicesGridPanel.setBorder(new CompoundBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), Messages.get("OraProfileDialog.borderDatabaseServices", " Database Services ")), new EmptyBorder(10, 10, 10, 10)));
    

    JComponent[] alignmentComponents = { fp, secgp, servicesGridPanel };
    
    ComponentGroup vertPanel = new ComponentGroup(alignmentComponents);
    
    tabPanels[0].add(vertPanel, "Center");
    tabPanels[0].setBorder(new EmptyBorder(10, 10, 10, 10));
  }
  
  /**
   * Builds tab 1 from four CheckedPanels, each wrapping a SizedGridPanel of label, box, spacer and
   * unit arrays laid out with the same widths pattern as the general tab.
   */
  private void buildSecurityTab() {
    tabPanels[1] = new JPanel(new BorderLayout());
    tabIcons[1] = EditorResources.getIcon("TAB_SECURITY");
    
    JComponent[][] comps = { {new JLabel(Messages.get("OraProfileDialog.lblExpireIn", "Expire In:")), new JLabel(Messages.get("OraProfileDialog.lblLock", "Lock:")) }, { passwordLifeBox, passwordLockBox }, { null, null }, { new JLabel(Messages.get("OraProfileDialog.lblExpireDays", "days")), new JLabel(Messages.get("OraProfileDialog.lblDaysExpir", "days past expiration")) } };
    

    Dimension[] widths = { new Dimension(120, 20), new Dimension(80, 20), new Dimension(5, 20), new Dimension(120, 20) };
    

    SizedGridPanel secgp1 = new SizedGridPanel(comps, widths);
    

    passwordExpirePanel = new CheckedPanel(Messages.get("OraProfileDialog.panelExpirePassw", "Expire Password"));
    passwordExpirePanel.setContentLayout(new BorderLayout());
    passwordExpirePanel.addComponent(secgp1);
    passwordExpirePanel.addCheckListener(new UnlimitedListener(this));
    
    comps = new JComponent[][] { { new JLabel(Messages.get("OraProfileDialog.lblKeep", "Keep:")), new JLabel(Messages.get("OraProfileDialog.lblKeepFor", "Keep for:")) }, { passwordKeepBox, passwordKeepForBox }, { null, null }, { new JLabel(Messages.get("OraProfileDialog.lblPasswds", "passwords")), new JLabel(Messages.get("OraProfileDialog.lblKeepDays", "days")) } };
    

    widths = new Dimension[] { new Dimension(120, 20), new Dimension(80, 20), new Dimension(5, 20), new Dimension(120, 20) };
    

    SizedGridPanel keepsgp = new SizedGridPanel(comps, widths);
    passwordHistoryPanel = new CheckedPanel(Messages.get("OraProfileDialog.panelKeepPasswHistory", "Keep Password History"));
    passwordHistoryPanel.setContentLayout(new BorderLayout());
    passwordHistoryPanel.addComponent(keepsgp);
    passwordHistoryPanel.addCheckListener(new ProfileDialogPasswordHistoryListener(this));
    
    // The complexity grid has only a label array and a box array, with no spacer or unit, so its
    // widths array has just two entries and the box gets 200.
    comps = new JComponent[][] { { new JLabel(Messages.get("OraProfileDialog.lblComplexityFunction", "Complexity Function:")) }, { complexityFunctionBox } };
    

    widths = new Dimension[] { new Dimension(120, 20), new Dimension(200, 20) };
    

    SizedGridPanel comgp = new SizedGridPanel(comps, widths);
    passwordComplexityPanel = new CheckedPanel(Messages.get("OraProfileDialog.panelEnforcePasswComplexity", "Enforce Password Complexity"));
    passwordComplexityPanel.setContentLayout(new BorderLayout());
    passwordComplexityPanel.addComponent(comgp);
    passwordComplexityPanel.addCheckListener(new NullSelectionListener(this));
    
    comps = new JComponent[][] { { new JLabel(Messages.get("OraProfileDialog.lblLockAfter", "Lock after:")), new JLabel(Messages.get("OraProfileDialog.lblLockFor", "Lock for:")) }, { failedLogonBox, lockTimeBox }, { null, null }, { new JLabel(Messages.get("OraProfileDialog.lblFailedLogonAttempts", "failed logon attempts")), new JLabel(Messages.get("OraProfileDialog.lblLockDays", "days")) } };
    

    // The last width is 140 here, not 120, for the longer "failed logon attempts" unit label.
    widths = new Dimension[] { new Dimension(120, 20), new Dimension(80, 20), new Dimension(5, 20), new Dimension(140, 20) };
    

    SizedGridPanel lockgp = new SizedGridPanel(comps, widths);
    accountLockPanel = new CheckedPanel(Messages.get("OraProfileDialog.panelLockAccount", "Lock account on failed logon"));
    accountLockPanel.setContentLayout(new BorderLayout());
    accountLockPanel.addComponent(lockgp);
    accountLockPanel.addCheckListener(new ProfileDialogAccountLockListener(this));
    

    JComponent[] alignmentComponents = { passwordExpirePanel, passwordHistoryPanel, passwordComplexityPanel, accountLockPanel };
    

    ComponentGroup vertPanel = new ComponentGroup(alignmentComponents);
    tabPanels[1].add(vertPanel, "Center");
    tabPanels[1].setBorder(new EmptyBorder(10, 10, 10, 10));
  }
  
  /**
   * Every list starts with DEFAULT; all but the complexity list follow it with UNLIMITED and three
   * numeric presets. For example, connectTimeBox offers 30, 60 and 120, read as minutes by its
   * unit label.
   */
  private void initComboItems() {
    String[] combo1 = { "DEFAULT", "UNLIMITED", "1000", "6000", "36000" };
    
    String[] combo2 = { "DEFAULT", "UNLIMITED", "1000", "6000", "36000" };
    
    String[] combo3 = { "DEFAULT", "UNLIMITED", "30", "60", "120" };
    String[] combo4 = { "DEFAULT", "UNLIMITED", "1", "15", "60" };
    String[] combo5 = { "DEFAULT", "UNLIMITED", "1", "2", "10" };
    String[] combo6 = { "DEFAULT", "UNLIMITED", "1000", "5000", "10000" };
    
    String[] combo7 = { "DEFAULT", "UNLIMITED", "1000", "5000", "10000" };
    
    String[] combo8 = { "DEFAULT", "UNLIMITED", "4", "16", "256" };
    String[] combo9 = { "DEFAULT", "UNLIMITED", "1000000", "5000000", "10000000" };
    

    String[] combo10 = { "DEFAULT", "UNLIMITED", "30", "60", "120" };
    String[] combo11 = { "DEFAULT", "UNLIMITED", "30", "60", "120" };
    
    String[] combo12 = { "DEFAULT", "UNLIMITED", "1", "2", "10" };
    String[] combo13 = { "DEFAULT", "UNLIMITED", "30", "60", "120" };
    
    // The complexity list has only DEFAULT and NULL; loadProfile selects NULL when the profile has
    // no verify function or UNLIMITED, so those two cases always match a preset.
    String[] combo14 = { "DEFAULT", "NULL" };
    String[] combo15 = { "DEFAULT", "UNLIMITED", "3", "6", "10" };
    String[] combo16 = { "DEFAULT", "UNLIMITED", "5", "10", "20" };
    

    cpuPerSessionBox.addItemArray(combo1);
    cpuPerCallBox.addItemArray(combo2);
    connectTimeBox.addItemArray(combo3);
    idleTimeBox.addItemArray(combo4);
    concurrentSessionsBox.addItemArray(combo5);
    
    readsPerSessionBox.addItemArray(combo6);
    readsPerCallBox.addItemArray(combo7);
    privateSgaBox.addItemArray(combo8);
    compositeLimitBox.addItemArray(combo9);
    
    passwordLifeBox.addItemArray(combo10);
    passwordLockBox.addItemArray(combo11);
    
    passwordKeepBox.addItemArray(combo12);
    passwordKeepForBox.addItemArray(combo13);
    
    complexityFunctionBox.addItemArray(combo14);
    failedLogonBox.addItemArray(combo15);
    lockTimeBox.addItemArray(combo16);
  }
  
  /**
   * Boxes map to the numbered fields out of numeric order, for example compositeLimitBox to
   * defaultOption01 and concurrentSessionsBox to defaultOption02; saveToProfile must use exactly
   * the same pairing. A null profile leaves the fields untouched.
   */
  private void loadProfile(ServerProfile profile)
  {
    if (profile == null) {
      return;
    }
    
    profileNameField.setText(profile.name);
    cpuPerSessionBox.selectText(profile.defaultOption03);
    cpuPerCallBox.selectText(profile.defaultOption04);
    connectTimeBox.selectText(profile.defaultOption08);
    idleTimeBox.selectText(profile.defaultOption07);
    concurrentSessionsBox.selectText(profile.defaultOption02);
    readsPerSessionBox.selectText(profile.defaultOption05);
    
    readsPerCallBox.selectText(profile.defaultOption06);
    privateSgaBox.selectText(profile.defaultOption09);
    compositeLimitBox.selectText(profile.defaultOption01);
    passwordLifeBox.selectText(profile.defaultOption11);
    passwordLockBox.selectText(profile.defaultOption16);
    
    passwordKeepBox.selectText(profile.defaultOption13);
    passwordKeepForBox.selectText(profile.defaultOption12);
    
    // a missing or UNLIMITED verify function is shown as NULL
    if ((profile.defaultOption14 == null) || (profile.defaultOption14.equals("UNLIMITED"))) {
      complexityFunctionBox.selectText("NULL");
    }
    else {
      complexityFunctionBox.selectText(profile.defaultOption14);
    }
    failedLogonBox.selectText(profile.defaultOption10);
    lockTimeBox.selectText(profile.defaultOption15);
  }
  
  /**
   * Mirror of loadProfile with the same box-to-field pairing. The complexity box writes its text
   * back as is, so a profile loaded with UNLIMITED for defaultOption14 is saved with "NULL" unless
   * the user changes the box.
   */
  private void saveToProfile(ServerProfile profile) {
    if (profile == null) {
      return;
    }
    
    profile.name = profileNameField.getText();
    profile.defaultOption03 = ((String)cpuPerSessionBox.getSelectedItem());
    profile.defaultOption04 = ((String)cpuPerCallBox.getSelectedItem());
    profile.defaultOption08 = ((String)connectTimeBox.getSelectedItem());
    profile.defaultOption07 = ((String)idleTimeBox.getSelectedItem());
    profile.defaultOption02 = ((String)concurrentSessionsBox.getSelectedItem());
    
    profile.defaultOption05 = ((String)readsPerSessionBox.getSelectedItem());
    profile.defaultOption06 = ((String)readsPerCallBox.getSelectedItem());
    profile.defaultOption09 = ((String)privateSgaBox.getSelectedItem());
    profile.defaultOption01 = ((String)compositeLimitBox.getSelectedItem());
    profile.defaultOption11 = ((String)passwordLifeBox.getSelectedItem());
    
    profile.defaultOption16 = ((String)passwordLockBox.getSelectedItem());
    profile.defaultOption13 = ((String)passwordKeepBox.getSelectedItem());
    profile.defaultOption12 = ((String)passwordKeepForBox.getSelectedItem());
    profile.defaultOption14 = ((String)complexityFunctionBox.getSelectedItem());
    
    profile.defaultOption10 = ((String)failedLogonBox.getSelectedItem());
    profile.defaultOption15 = ((String)lockTimeBox.getSelectedItem());
  }
  
  /**
   * Works on a new ServerProfile filled from the fields, so the profile passed to the constructor
   * is never changed here. Sequence 2 means invalid input, with the message in objectName, an SQL
   * comment in ownerName and the field to focus in component; 0 means no changes; 1 means success,
   * with the script in ownerName.
   */
  @Override
  public ScriptInfo getChangeScript()
  {
    boolean hasChanges = false;
    ServerProfile pcopy = new ServerProfile();
    saveToProfile(pcopy);
    String script = "";
    
    ScriptInfo error = new ScriptInfo();
    
    // The name is not trimmed, so a name of three spaces has length 3 and passes this check.
    if (pcopy.name.length() == 0) {
      error.sequence = 2;
      error.objectName = Messages.get("OraProfileDialog.msgSpecifyProfileName", "You must specify a profile name.");
      error.ownerName = Messages.get("OraProfileDialog.msgRequiredProfileName", "/* Required: Profile name */");
      error.index = 0;
      error.component = profileNameField;
      return error;
    }
    if (InputValidator.containsAngleBrackets(pcopy.name)) {
      error.sequence = 2;
      error.objectName = Messages.get("OraProfileDialog.msgProfileNameChars", "Profile name has invalid characters.");
      error.ownerName = Messages.get("OraProfileDialog.msgInvalidProfileName", "/* Invalid: Profile name has invalid characters */");
      error.index = 0;
      error.component = profileNameField;
      return error;
    }
    
    // In properties mode, or any other mode, script stays empty and the method falls through to
    // the no-changes result. Both branches pass "\n\t" as the separator and the inherited
    // schemaObject, ownerName and tableName.
    if (mode == MODE_CREATE) {
      String newLine = "\n\t";
      
      script = ProfileSqlBuilder.createProfileSql(schemaObject, pcopy, newLine, ownerName, tableName, true);
    }
    else if (mode == MODE_ALTER) {
      String newLine = "\n\t";
      
      script = ProfileSqlBuilder.alterProfileSql(schemaObject, pcopy, newLine, ownerName, tableName, true);
    }
    
    // Only the length of the generated text is tested; whether an alter with untouched fields
    // gives an empty script depends on what ProfileSqlBuilder returns.
    if (script.length() > 0) {
      hasChanges = true;
    }
    
    if (!hasChanges) {
      error.sequence = 0;
      error.objectName = Messages.get("OraProfileDialog.msgDialogNoChanges", "No changes have been made.");
      error.ownerName = Messages.get("OraProfileDialog.msgSQLNoChanges", "/* No changes have been made */");
      error.index = -1;
      error.component = null;
      return error;
    }
    

    // On success only sequence and ownerName are set; objectName, index and component keep the
    // values a new ScriptInfo starts with.
    error.sequence = 1;
    error.ownerName = script;
    return error;
  }
  
  @Override
  public int getTabCount()
  {
    return titles.length;
  }
  
  @Override
  public String getTabTitle(int tabId)
  {
    // tabId is used as a raw array index, so only 0 and 1 are valid; anything else throws
    // ArrayIndexOutOfBoundsException.
    return titles[tabId];
  }
  
  @Override
  public JPanel getTabPanel(int tabId)
  {
    return tabPanels[tabId];
  }
  
  @Override
  public Icon getTabIcon(int tabId)
  {
    return tabIcons[tabId];
  }
  
  public String getProfileName()
  {
    // Returns the live text of the field, which in create mode is the placeholder until the user
    // edits it.
    return profileNameField.getText();
  }
}
