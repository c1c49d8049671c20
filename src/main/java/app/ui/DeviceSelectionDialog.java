/*
 * Dialog that offers the backup devices found on a server, minus the ones the caller passes in,
 * and reports the user's choice. The constructor lists devices over the given connection, filters
 * them by name and fills the combo box; init then builds the layout and wires the buttons. OK
 * records the result, hides the dialog and, if a listener was set, hands it the chosen name.
 * Callers can also read isOk and getSelectedDevice afterwards.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class DeviceSelectionDialog extends BaseDialog2 {
  /**
   * Stays false unless OK is pressed; cancel only hides the dialog.
   */
  private boolean ok = false;
  private JComboBox deviceCombo = new JComboBox();
  private DefaultComboBoxModel model = null;
  private JButton okButton = new AutoSizeButton(ButtonStrings.OK);
  private JButton cancelButton = new AutoSizeButton(ButtonStrings.CANCEL);
  private ConnectionProfile server = null;
  private Connection _conn = null;
  /**
   * Set through setListener. Without it, OK still closes the dialog but no device is added
   * anywhere.
   */
  private BackupDatabaseDialog listener = null;

  public DeviceSelectionDialog(JFrame frame, boolean modal,
      ConnectionProfile server, Connection connection, ArrayList ignoredDevices) {
    super(frame, Messages.get("MssqlAddSrcDeviceDialog.titleSelectBackupDevice", // DT_IGNORE
        "Select backup device"), // DT_IGNORE
        400, 200, modal);
    this.server = server;
    this._conn = connection;

    // Names found in ignoredDevices are skipped using contains on the name string, so the combo
    // offers only the remaining devices.
    ArrayList allDevices = BackupReader.listDevices(this.server,
        this._conn, null, false);
    Vector newDevices = new Vector();

    for (int i = 0; i < allDevices.size(); i++) {
      String deviceName = ((BackupDevice) allDevices.get(i))._name;

      if (!ignoredDevices.contains(deviceName)) {
        newDevices.add(deviceName);
      }
    }

    // A DefaultComboBoxModel built from a non-empty vector selects its first item, so OK starts
    // enabled whenever at least one device remains.
    model = new DefaultComboBoxModel(newDevices);
    deviceCombo.setModel(model);
    init();
  }

  public void init() {
    JPanel devicePanel = null;
    JPanel addPanel = null;

    Dimension[] sizes = null;

    addPanel = new JPanel(new BorderLayout());
    devicePanel = new JPanel(new GridLayout(1, 1, 2, 2));
    devicePanel.setBorder(new EtchedTitledBorder(Messages.get(
          "MssqlAddSrcDeviceDialog.borderSelectBackupDevice", // DT_IGNORE
          "Select the device that contains the backup")));

    sizes = new Dimension[] { new Dimension(80, 20), new Dimension(200, 20) };

    ComponentPanel tempPanel = new ComponentPanel(new JComponent[] {
          new JLabel(Messages.get("MssqlAddSrcDeviceDialog.lblBackupDevice", // DT_IGNORE
              "Backup device:")), deviceCombo }, sizes); // DT_IGNORE
    devicePanel.add(tempPanel);

    addPanel.add(devicePanel, BorderLayout.CENTER);
    addPanel.add(new ButtonPanel(okButton, cancelButton),
        BorderLayout.SOUTH);
    getContentPane().add(addPanel);
    okButton.addActionListener(new DeviceSelectionDialogOkButtonListener(this));
    cancelButton.addActionListener(new CancelActionListener(this));
    deviceCombo.addActionListener(new DeviceSelectionDialogUpdateEnabledListener(this));
    // Called after the listeners are attached, to set the initial OK state. With an empty list
    // nothing is selected and OK stays disabled.
    updateEnabled();
  }

  /**
   * OK is enabled only while a device is selected.
   */
  final void updateEnabled() {
    okButton.setEnabled(deviceCombo.getSelectedItem() != null);
  }

  public String getSelectedDevice() {
    String device = (String) deviceCombo.getSelectedItem();

    return device;
  }

  final void onCancel() {
    setVisible(false);
  }

  /**
   * The listener receives the device only after ok is true and the dialog is hidden.
   */
  final void onOk() {
    ok = true;
    setVisible(false);
    // The chosen backup device is named, so the listener lists it as MEDIA_TAPE like its other
    // named devices.
    if (listener != null) {
      listener.addDevice(getSelectedDevice(), BackupDatabaseDialog.MEDIA_TAPE);
    }
  }

  public void setListener(BackupDatabaseDialog listener) {
    this.listener = listener;
  }

  public boolean isOk() {
    return this.ok;
  }
}
