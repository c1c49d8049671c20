/*
 * Swing dialog for defining, viewing or enlarging a database device through one General tab
 * holding name, physical path, mirror path, device number, size and starting address. The
 * constructor builds the components and copies any given device into them. It then fills create
 * defaults or makes fields read-only, depending on the mode. getChangeScript copies the fields
 * into a fresh ColumnDefinition3, validates them and returns a ScriptInfo: sequence 2 carries a
 * message, a comment-style note and the component at fault, and sequence 1 carries
 * DiskScriptGenerator SQL in ownerName. ColumnDefinition3 fields are reused: prefix is the path,
 * suffix the mirror path, catalog the device number, minValue the size in bytes, length the
 * starting address.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.math.BigInteger;
import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

public final class DatabaseDeviceDialog extends CommonSchemaDialog
{private static final String NEW = Messages.get("DatabaseDeviceDialog.newDeviceName", "<NEW_DEVICE_NAME>");
  /**
   * There is a single tab, so tabPanels and tabIcons have length 1 and only index 0 is filled.
   */
  final String[] titles = {Messages.get("DatabaseDeviceDialog.tabGeneral", "General")};
  private JPanel[] tabPanels = null;
  private Icon[] tabIcons = null;

  final Object[] sizeUnits = {
      SizeUnit.SIZE_KBYTES,
      SizeUnit.SIZE_MBYTES};
  private JTextField nameField;
  private JTextField pathField;
  private JButton browseButton;
  private StrictComboBox deviceNumberBox;
  private JButton lookupButton;
  private JTextField sizeField;
  private StrictComboBox sizeUnitBox;
  /**
   * Links sizeField and sizeUnitBox to a byte count, which is read by getBytes and written by
   * setBytes.
   */
  private SizeTextField sizeController;
  private JTextField startingAddressField;
  JCheckBox dataSyncCheck;
  JCheckBox mirrorCheck;
  JTextField mirrorPathField;
  JButton mirrorBrowseButton;
  /**
   * Device passed to the constructor; it is null when nothing is loaded. In alter mode its
   * minValue is the baseline that the entered size is measured against.
   */
  ColumnDefinition3 originalDevice;
  ColumnDefinition3 workingDevice;
  ConnectionProfile context;

  public DatabaseDeviceDialog(JFrame parentFrame, ConnectionProfile context, Connection conn, ColumnDefinition3 device, int mode)
  {
    super(parentFrame, Messages.get("DatabaseDeviceDialog.titleDatabaseDevice", "Database Device"), 525, 390, context, conn, mode);
    // Must be set before initComponents, because buildGeneralTab passes context to DbMetadata.
    this.context = context;
    initComponents();
    // The fields exist only after initComponents, so loading the device has to follow it.
    originalDevice = device;
    loadFromDevice(originalDevice);
    if (this.mode == MODE_CREATE)
    {
      nameField.setText(NEW);
      pathField.setText(SqlBatchRunner.getDefaultDbPath(context, conn, 0));
    }
    if (this.mode == MODE_PROPERTIES)
    {
      setReadOnly(new JComponent[] {nameField, pathField, browseButton, deviceNumberBox, lookupButton, sizeField, sizeUnitBox, startingAddressField, dataSyncCheck, mirrorCheck, mirrorPathField, mirrorBrowseButton});
    }
    // Alter mode locks everything except sizeField and sizeUnitBox, the only inputs an enlargement
    // uses.
    if (this.mode == MODE_ALTER) {
      setReadOnly(new JComponent[] { nameField, pathField, browseButton, deviceNumberBox,
        lookupButton, startingAddressField, dataSyncCheck,
        mirrorCheck, mirrorPathField, mirrorBrowseButton });
    }

    this.context = context;
  }

  @Override
  public void initComponents()
  {
    // The arrays are sized before buildGeneralTab writes index 0.
    tabPanels = new JPanel[titles.length];
    tabIcons = new Icon[titles.length];

    buildGeneralTab();

    super.initComponents();

    // Runs after buildGeneralTab has created deviceNumberBox.
    populateDeviceNumbers();

    addWindowCloseHandler(nameField);
  }

  private void buildGeneralTab()
  {
    tabPanels[0] = new JPanel(new BorderLayout());
    tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");
    nameField = new JTextField();
    pathField = new JTextField();
    deviceNumberBox = new StrictComboBox();
    lookupButton = new AutoSizeButton(Messages.get("DatabaseDeviceDialog.btnLookup", "Lookup..."));
    lookupButton.addActionListener(new DatabaseDeviceDialogLookupListener(this));
    // Default size is 4096 in kilobytes, the unit selected just below.
    sizeField = new JTextField("4096");
    sizeUnitBox = new StrictComboBox(sizeUnits);
    sizeUnitBox.setSelectedItem(SizeUnit.SIZE_KBYTES);
    sizeController = new SizeTextField(sizeField, sizeUnitBox, SizeUnit.SIZE_KBYTES, DbMetadata.getMaxQueryLength(context, _conn));
    startingAddressField = new JTextField("0");
    mirrorPathField = new JTextField();
    // Each inner array pairs with the width at the same index in widths; null entries leave a cell
    // empty.
    JComponent[][] layout1 = { { new JLabel(Messages.get("DatabaseDeviceDialog.lblDeviceName", "Device Name:")), new JLabel(Messages.get("DatabaseDeviceDialog.lblPathName", "Path name for device:")), new JLabel(Messages.get("DatabaseDeviceDialog.lblDuplicatePath", "Path for duplicate device:")) },
{ nameField, pathField, mirrorPathField }, { null, browseButton, mirrorBrowseButton } };
    Dimension[] widths = { new Dimension(140, 20), new Dimension(250, 20), new Dimension(25, 20) };
    SizedGridPanel topPanel = new SizedGridPanel(layout1, widths);
    JComponent[][] layout2 = { { new JLabel(Messages.get("DatabaseDeviceDialog.lblDeviceNumber", "Device number:")), new JLabel(Messages.get("DatabaseDeviceDialog.lblSize", "Size:")), new JLabel(Messages.get("DatabaseDeviceDialog.lblStartingAddress", "Starting address:")) },
{ deviceNumberBox, sizeField, startingAddressField }, { lookupButton, sizeUnitBox, null } };
    Dimension[] widths2 = { new Dimension(120, 20), new Dimension(200, 20), new Dimension(100, 20) };
    SizedGridPanel sizePanel = new SizedGridPanel(layout2, widths2);
    sizePanel.setBorder(new CompoundBorder(new EmptyBorder(10, 10, 10, 10), new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), Messages.get("DatabaseDeviceDialog.borderStorage", " Storage "))));
    dataSyncCheck = new JCheckBox(Messages.get("DatabaseDeviceDialog.chkDataSync", "Check here to utilize the file system's write-through (data synchronization) capability."));
    mirrorCheck = new JCheckBox(Messages.get("DatabaseDeviceDialog.chkMirror", "Mirror the database device"));
    JPanel cp = new JPanel(new BorderLayout());
    cp.add(mirrorCheck, "North");
    cp.setBorder(new EmptyBorder(0, 10, 0, 0));
    JPanel topPanel2 = new JPanel(new BorderLayout());
    topPanel2.add(topPanel, "Center");
    topPanel2.add(cp, "South");
    topPanel2.setBorder(new CompoundBorder(new EmptyBorder(10, 10, 10, 10), new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), Messages.get("DatabaseDeviceDialog.borderDevice", " Device "))));

    JComponent[] comps = { topPanel2, sizePanel };
    ComponentGroup innerPanel = new ComponentGroup(comps);

    tabPanels[0].add(innerPanel);
    mirrorCheck.addActionListener(new EnableTogglingListener(this));
    // The mirror path controls and the data-sync box start disabled. The null check skips the
    // mirror browse button when it is unset.
    mirrorCheck.setSelected(false);
    dataSyncCheck.setEnabled(false);
    mirrorPathField.setEnabled(false);
    if (mirrorBrowseButton != null)
      mirrorBrowseButton.setEnabled(false); 
  }

  @Override
  public String getExtraSql() {
    return "master";
  }

  private void populateDeviceNumbers() {
    // Offers device numbers 0 through 99 as Integers.
    ArrayList<Integer> deviceNumbers = new ArrayList();
    for (int i = 0; i < 100; i++)
      deviceNumbers.add(Integer.valueOf(i));
    deviceNumberBox.addItemList(deviceNumbers);
  }

  final void chooseExistingDevice()
  {
    // Each row shown is {name, catalog}, where catalog holds the device number. A confirmed choice
    // selects the returned number in deviceNumberBox.
    ArrayList devices = SybaseDeviceQuery.listDevices(context, _conn);
    ArrayList availList = new ArrayList();
    for (int i = 0; i < devices.size(); i++)
    {
      ColumnDefinition3 device = (ColumnDefinition3)devices.get(i);

      String[] deviceLine = { device.name, device.catalog };

      availList.add(deviceLine);
    }
    DeviceNumberDialog dd = new DeviceNumberDialog(this, availList);
    dd.setVisible(true);
    if (dd.isConfirmed())
    {
      deviceNumberBox.setSelectedItem(dd.getSelectedNumber());
    }
  }

  private void browseDevicePath()
  {
    JFileChooser chooser = new JFileChooser();
    // FILES_ONLY keeps directories from being chosen; on approval the absolute path replaces the
    // field text.
    chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
    if (chooser.showDialog(this, Messages.get("DatabaseDeviceDialog.actionSelectBrowse", "Select")) == JFileChooser.APPROVE_OPTION)
    {
      String fileName = chooser.getSelectedFile().getAbsolutePath();
      pathField.setText(fileName);
    }
  }

  private void browseMirrorPath()
  {
    JFileChooser chooser = new JFileChooser();
    chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
    if (chooser.showDialog(this, Messages.get("DatabaseDeviceDialog.actionSelectBrowseDup", "Select")) == JFileChooser.APPROVE_OPTION)
    {
      String fileName = chooser.getSelectedFile().getAbsolutePath();
      mirrorPathField.setText(fileName);
    }
  }

  private void loadFromDevice(ColumnDefinition3 device) {
    // A null device keeps the defaults set in buildGeneralTab. The mirror box is ticked only when
    // the suffix is non-empty.
    if (device == null)
      return;
    nameField.setText(device.name);
    pathField.setText(device.prefix);
    mirrorPathField.setText(device.suffix);
    deviceNumberBox.selectText(device.catalog);
    sizeController.setBytes(device.minValue);
    if ((device.suffix != null) && (device.suffix.length() > 0))
      mirrorCheck.setSelected(true);
  }

  private void saveToDevice(ColumnDefinition3 device)
  {
    if (device == null)
      return;
    device.name = nameField.getText();
    device.prefix = pathField.getText();
    // suffix is written only when mirroring is ticked; otherwise it keeps the target's existing
    // value.
    if (mirrorCheck.isSelected())
    {
      device.suffix = mirrorPathField.getText();
    }
    try {
      // In alter mode minValue holds the increase, not the total: an original of 8388608 bytes and
      // an entry of 10485760 give 2097152. A failing conversion leaves minValue untouched.
      if (mode == MODE_ALTER) {
        device.minValue = sizeController.getBytes().subtract(originalDevice.minValue);
      }
      else
        device.minValue = sizeController.getBytes();
    }
    catch (Exception e)
    {
    }
    try
    {
      // A starting address that does not parse as a long becomes -1.
      device.length = Long.parseLong(startingAddressField.getText());
    }
    catch (Exception e) {
      device.length = -1L;
    }
    device.catalog = deviceNumberBox.getSelectedItem().toString();
  }

  @Override
  public ScriptInfo getChangeScript() {
    // A new device is built on each call, so values from an earlier call never carry over.
    workingDevice = new ColumnDefinition3("");
    saveToDevice(workingDevice);
    ScriptInfo si = new ScriptInfo();
    // Create-mode checks run in order: empty name, angle brackets, empty path, then mirror ticked
    // without a path. The first failure is returned along with the component to focus.
    if (mode == MODE_CREATE)
    {
      if (nameField.getText().length() == 0) {
        si.sequence = 2;
        si.objectName = Messages.get("DatabaseDeviceDialog.msgSpecifyDeviceName", "You must specify a database device name.");
        si.ownerName = Messages.get("DatabaseDeviceDialog.msgRequiredDeviceName", "/* Required: Database device name */");
        si.index = 0;
        si.component = nameField;
        return si;
      }if (InputValidator.containsAngleBrackets(nameField.getText())) {
        si.sequence = 2;
        si.objectName = Messages.get("DatabaseDeviceDialog.msgDeviceNameChars", "Database device name has invalid characters.");
        si.ownerName = Messages.get("DatabaseDeviceDialog.msgInvalidDeviceName", "/* Invalid: Database device name has invalid characters */");
        si.index = 0;
        si.component = nameField;
        return si;
      }

      if (pathField.getText().length() == 0) {
        si.sequence = 2;
        si.objectName = Messages.get("DatabaseDeviceDialog.msgSpecifyPhysPath", "You must specify a physical path.");
        si.ownerName = Messages.get("DatabaseDeviceDialog.msgRequiredPhysPath", "/* Required: Physical path */");
        si.index = 0;
        si.component = pathField;
        return si;
      }

      if ((mirrorCheck.isSelected()) && (mirrorPathField.getText().length() == 0)) {
        si.sequence = 2;
        si.objectName = Messages.get("DatabaseDeviceDialog.msgSpecifyMirrPath", "You must specify a mirrored physical path.");
        si.ownerName = Messages.get("DatabaseDeviceDialog.msgRequiredMirrPath", "/* Required: Mirrored physical path */");
        si.index = 0;
        si.component = mirrorPathField;
        return si;
      }
    }
    else
    {
      if (mode == MODE_ALTER);
    }
    String sql = "";
    if (mode == MODE_CREATE) {
      sql = DiskScriptGenerator.initDiskScript(context, workingDevice, "\n\t", ownerName, tableName, true);
    }
    else if (mode == MODE_ALTER) {
      // Requires minValue / 2048 - 1 >= 0, that is, an increase of at least 2048 bytes. An
      // increase of 1048576 gives 512 - 1 = 511 and passes; 2047 gives 0 - 1 = -1 and fails.
      if (workingDevice.minValue.divide(new BigInteger("2048")).subtract(BigInteger.ONE).compareTo(BigInteger.ZERO) < 0) {
        si.sequence = 2;
        si.objectName = Messages.get("DatabaseDeviceDialog.msgSpecifyDeviceSizeIncrease", "You must specify device size increase >= 512 device pages (1M)");
        si.ownerName = Messages.get("DatabaseDeviceDialog.msgInvalidDeviceSizeIncrease", "/* Invalid: Device size increase must be bigger than 1M */");
        si.index = 0;
        si.component = sizeField;
        return si;
      }
      sql = DiskScriptGenerator.resizeDiskScript(context, workingDevice, "\n\t", ownerName, tableName, true);
    }
    else
    {
      sql = "";
    }
    // On success the result has sequence 1 and the SQL in ownerName; properties mode returns an
    // empty script.
    si.sequence = 1;
    si.ownerName = sql;
    return si;
  }

  @Override
  public int getTabCount()
  {
    return titles.length;
  }

  @Override
  public String getTabTitle(int i) {
    return titles[i];
  }

  @Override
  public JPanel getTabPanel(int i) {
    return tabPanels[i];
  }

  @Override
  public Icon getTabIcon(int i) {
    return tabIcons[i];
  }

  public String getDeviceName()
  {
    return nameField.getText();
  }
}
