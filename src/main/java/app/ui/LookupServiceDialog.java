/*
 * Dialog for entering or viewing a lookup service's name, driver class, URL, user name and
 * password. The constructor copies any given settings into the fields and builds a single
 * "General" tab. OK succeeds only when every field is filled and both passwords match; it then
 * sets the confirmed flag and closes the dialog. A caller checks isOk and calls buildLookupService
 * to get a new settings object from the fields. View mode disables editing and hides OK.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.KeyEvent;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRootPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;

public class LookupServiceDialog extends BaseDialog2 {

  /**
   * Title of the dialog in new mode and of every validation warning, whatever the mode.
   */
  private static final String registerTitle = Messages.get("LookupServiceDialog.titleRegisterLookupService","Register Lookup Service");
  /**
   * A mode value other than these three gets a generic title but is otherwise editable.
   */
  public static final int MODE_NEW = 1;
  public static final int MODE_EDIT = 2;
  public static final int MODE_VIEW = 3;

  /**
   * Its length sets the size of the tab panel and icon arrays.
   */
  private static final String tabNames[] = new String[] {
      Messages.get("LookupServiceDialog.tabGeneral","General")
  };

  private JLabel nameLabel = new JLabel(Messages.get("LookupServiceDialog.lblName","Name: "));
  /**
   * Package-private, unlike the other fields, so classes in the same package can reach it.
   */
  JTextField nameField = new JTextField();
  private JLabel driverLabel = new JLabel(Messages.get("LookupServiceDialog.lblDriver","Driver: "));
  private JTextField driverField = new JTextField();
  private JButton driverBrowseButton = new AutoSizeButton("...");
  private JLabel urlLabel =
      new JLabel(Messages.get("LookupServiceDialog.lblURL","URL: "));
  private JTextField urlField = new JTextField();
  private JLabel userNameLabel = new JLabel(Messages.get("LookupServiceDialog.lblUserName","User Name: "));
  private JTextField userNameField = new JTextField();
  private JLabel passwordLabel = new JLabel(Messages.get("LookupServiceDialog.lblPassw","Password: "));
  private JPasswordField passwordField = new JPasswordField();
  private JLabel confirmPasswordLabel = new JLabel(Messages.get("LookupServiceDialog.lblConfirmPassw","Confirm Password: "));
  private JPasswordField confirmPasswordField = new JPasswordField();

  private int mode;

  private PaddedTabbedPane tabbedPane = null;

  private JPanel[] tabPanels = null;

  private Icon tabIcons[] = null;

  private JButton okButton = new AutoSizeButton(ButtonStrings.OK);

  private JButton cancelButton = new AutoSizeButton(ButtonStrings.CANCEL);

  /**
   * Becomes true only in onOk after validation passes.
   */
  private boolean confirmed = false;

  public LookupServiceDialog(JDialog owner, ConnectionSettings3 connectSettings,
      int mode) {
    // The title starts empty and is set from the mode just below.
    super(owner, "", 550, 320);
    if (mode == MODE_NEW) {
      super.setTitle(registerTitle);
    } else if (mode == MODE_EDIT) {
      super.setTitle(Messages.get("LookupServiceDialog.titleEditLookupService", "Edit Lookup Service"));
    } else if (mode == MODE_VIEW) {
      super.setTitle(Messages.get("LookupServiceDialog.titleViewLookupService", "View Lookup Service"));
    } else {
      super.setTitle(Messages.get("LookupServiceDialog.titleLookupService","Lookup Service"));
    }

    this.mode = mode;
    // The fields are filled before init builds the panels that hold them.
    loadFrom(connectSettings);

    init();
  }

  /**
   * The arrays must exist before buildGeneralPanel writes tab 0, and that panel must exist before
   * initComponents adds it; the extra icon slot stays null.
   */
  public void init() {
    addWindowListener(new LookupServiceDialogFocusOnOpenListener(this));
    tabPanels = new JPanel[tabNames.length];
    tabIcons = new Icon[tabNames.length + 1];
    tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");
    buildGeneralPanel();
    initComponents();
  }

  /**
   * In view mode only a Close button remains; icons are shown only for tabs that have one.
   */
  public void initComponents() {
    if (mode == MODE_VIEW) {
      okButton.setVisible(false);
      cancelButton.setText(ButtonStrings.CLOSE);
    }
    ButtonPanel bp = new ButtonPanel(okButton, cancelButton);
    okButton.addActionListener(new LookupServiceDialogOkButtonListener(this));
    cancelButton.addActionListener(new LookupServiceDialogCancelListener(this));
    tabbedPane = new PaddedTabbedPane();
    int count = getTabCount();
    for (int i = 0; i < count; i++) {
      if (getTabIcon(i) != null) {
        tabbedPane.addTab(getTabName(i), getTabIcon(i), getTabPanel(i));
      } else {
        tabbedPane.addTab(getTabName(i), getTabPanel(i));
      }
    }
    EmptyBorder et = new EmptyBorder(10, 10, 10, 10);
    tabbedPane.setBorder(et);

    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(tabbedPane, "Center");
    getContentPane().add(bp, "South");
  }

  /**
   * Two six-row grids keep each label on the same row as its field, so the add order of labels and
   * fields must match.
   */
  private void buildGeneralPanel() {
    JPanel labelPanel = new JPanel(new GridLayout(6, 1, 10, 10));
    labelPanel.add(nameLabel);
    labelPanel.add(driverLabel);
    labelPanel.add(urlLabel);
    labelPanel.add(userNameLabel);
    labelPanel.add(passwordLabel);
    labelPanel.add(confirmPasswordLabel);
    JPanel fieldPanel = new JPanel(new GridLayout(6, 1, 10, 10));
    fieldPanel.add(nameField);
    JPanel driverPanel = new JPanel(new BorderLayout());
    driverBrowseButton.setPreferredSize(new Dimension(40, 20));
    driverPanel.add(driverField, "Center");
    driverPanel.add(driverBrowseButton, "East");
    fieldPanel.add(driverPanel);
    fieldPanel.add(urlField);
    fieldPanel.add(userNameField);
    fieldPanel.add(passwordField);
    fieldPanel.add(confirmPasswordField);
    driverBrowseButton.addActionListener(new LookupServiceDialogBrowseDriverListener(this));
    JPanel generalPanel = new JPanel(new BorderLayout());
    generalPanel.add(labelPanel, "West");
    generalPanel.add(fieldPanel, "Center");
    generalPanel.setPreferredSize(new Dimension(getWidth(), 180));
    if (mode == MODE_VIEW) {
      nameField.setEnabled(false);
      driverField.setEnabled(false);
      driverBrowseButton.setEnabled(false);
      urlField.setEnabled(false);
      userNameField.setEnabled(false);
      passwordField.setEnabled(false);
      // The confirm field is made read-only, while the other fields are disabled.
      confirmPasswordField.setEditable(false);
    }

    tabPanels[0] = new JPanel(new BorderLayout());
    tabPanels[0].add(generalPanel, "North");
    tabPanels[0].setBorder(new EmptyBorder(10, 10, 10, 10));
  }

  /**
   * On OK the driver field gets the chosen provider's runtime class name, and the URL is replaced
   * by that provider's default URL, overwriting anything typed.
   */
  final void browseDriver() {
    LookupServiceDriverDialog lookupServiceDriverDialog 
      = new LookupServiceDriverDialog(this);
    lookupServiceDriverDialog.setVisible(true);
    if (lookupServiceDriverDialog.isOk()) {
      DriverProvider driver = lookupServiceDriverDialog.getSelectedDriver();
      String className = driver.getClass().getName();
      driverField.setText(className);
      urlField.setText(driver.getDefaultDriverUrl());
    }
  }

  /**
   * The empty-field check comes first, so a blank URL warns about empty fields even when the
   * passwords also differ.
   */
  final void onOk() {
    if (!validateFields()) {
      DialogUtils.showMessageWithTitle(this,
          Messages.get("LookupServiceDialog.msgEmptyFields","Some of the fields are empty"), registerTitle, JOptionPane.WARNING_MESSAGE);
    } else if (!passwordsMatch()) {
      DialogUtils.showMessageWithTitle(this,
          Messages.get("LookupServiceDialog.msgPasswdsDontMatch","Passwords provided don't match"), registerTitle, JOptionPane.WARNING_MESSAGE);
    } else {
      confirmed = true;
      dispose();
    }
  }

  /**
   * Leaves the confirmed flag false, so isOk reports a cancel.
   */
  final void onCancel() {
    dispose();
  }

  public boolean isOk() {
    return confirmed;
  }

  /**
   * Any character counts, so a field holding only spaces passes.
   */
  private boolean validateFields() {
    return nameField.getText().length() > 0
        && driverField.getText().length() > 0
        && urlField.getText().length() > 0
        && userNameField.getText().length() > 0
        && passwordField.getPassword().length > 0
        && confirmPasswordField.getPassword().length > 0;
  }

  private boolean passwordsMatch() {
    return new String(passwordField.getPassword()).equals(new String(
            confirmPasswordField.getPassword()));
  }

  /**
   * With null settings the fields stay empty; the confirm field is never filled, so an edit must
   * retype the password there to pass onOk.
   */
  private void loadFrom(ConnectionSettings3 lookupServiceSettings) {
    if (lookupServiceSettings != null) {
      nameField.setText(lookupServiceSettings._name);
      driverField.setText(lookupServiceSettings.driverClass);
      urlField.setText(lookupServiceSettings._url);
      userNameField.setText(lookupServiceSettings.userName);
      passwordField.setText(lookupServiceSettings._password);
    }
  }

  /**
   * Copies the five edited values back; the password is stored as a String.
   */
  private void saveTo(ConnectionSettings3 lookupServiceSettings) {
    if (lookupServiceSettings != null) {
      lookupServiceSettings._name = nameField.getText();
      lookupServiceSettings.driverClass = driverField.getText();
      lookupServiceSettings._url = urlField.getText();
      lookupServiceSettings.userName = userNameField.getText();
      lookupServiceSettings._password = passwordField.getText();
    }
  }

  /**
   * Only the values held by the dialog are set on the fresh settings object.
   */
  public ConnectionSettings3 buildLookupService() {
    ConnectionSettings3 s = new ConnectionSettings3();
    saveTo(s);
    return s;
  }

  /**
   * Fixed at 1 to match the single entry in tabNames.
   */
  public int getTabCount() {
    return 1;
  }

  public JPanel getTabPanel(int index) {
    return tabPanels[index];
  }

  public Icon getTabIcon(int index) {
    return tabIcons[index];
  }

  public String getTabName(int index) {
    return tabNames[index];
  }

  /**
   * Binds plain Enter, with no modifiers, to the OK action and Escape to the cancel action; each
   * key string must match between the input map and the action map.
   */
  @Override
  protected JRootPane createRootPane() {
    KeyStroke ctrlEnterKey = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
    KeyStroke ctrlEscKey = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
    LookupServiceDialogCancelAction ctrlEscAction = new LookupServiceDialogCancelAction(this, "ESC_CANCEL");

    LookupServiceDialogOkAction ctrlEnterAction = new LookupServiceDialogOkAction(this, "ENTER_OK");

    JRootPane rp = new JRootPane();
    // The keys work wherever focus is inside the dialog.
    rp.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(ctrlEscKey, "ESC_CANCEL");
    rp.getActionMap().put("ESC_CANCEL", ctrlEscAction);

    rp.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(ctrlEnterKey, "ENTER_OK");
    rp.getActionMap().put("ENTER_OK", ctrlEnterAction);

    return rp;
  }
}
