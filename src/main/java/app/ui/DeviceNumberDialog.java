package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;

/**
 * The <code>DeviceNumberDialog</code> class implements a dialog to allow
 * users to select a new device number that isn't in use.
 * <p>
 * This dialog will present a list of the current devices in use and a list
 * of device numbers that have not been allocated which users may select.  In
 * addition, there will be a brief description on how to restart a server to
 * reuse a device number once it has been allocated.
 * <p>
 * The overall style will be to show the devices in a table and to have the
 * the numbers in a combobox for the user to select a new device number.
 *
 */
public class DeviceNumberDialog extends BaseDialog2
{
  // -- instance members --
  private DeviceTableModel deviceModel;
  private DataTablePanel scrollPane;
  private JTable table;
  private StrictComboBox numberCombo;
  private JButton okButton;
  private JButton cancelButton;
  private boolean confirmed = false;

  /**
   * Each device is a String array holding its number at index 1. Device numbers are assumed listed
   * in ascending order from 0.
   */
  public DeviceNumberDialog(JDialog owner, ArrayList devices)
  {
    super(owner, Messages.get("DeviceLookupDialog.titleDeviceNumberDetails",
                              "Device Number Details"), 360, 375, true);

    // build the window components
    initComponents();

    int freeIndex = -1;
    ArrayList rows = new ArrayList();
    ArrayList devNumbers = new ArrayList();
    // The first position whose device number differs from its index is the first gap. For example,
    // numbers 0, 1, 3 give 2.
    for (int idx = 0; idx < devices.size(); idx++)
    {
      String[] device = (String[])devices.get(idx);
      Integer.toString(idx);

      rows.add(device);
      int deviceNumber = 0;
      try
      {
        // A number that cannot be parsed counts as 0.
        deviceNumber = Integer.parseInt(device[1]);
      }
      catch (Exception e) {}

      // always select the first number that is available
      if ((idx != deviceNumber) && (freeIndex == -1))
        freeIndex = idx;
    }
    deviceModel.setRows(rows);

    // now build the number selection combo
    for (int idx = 0; idx < 100; idx++)
      devNumbers.add(Integer.valueOf(idx));
    numberCombo.addItemList(devNumbers);

    // always select the first number that is available
    if (freeIndex == -1)
      freeIndex = devices.size();

    // A suggestion of 100 or more leaves the combo selection unchanged.
    if (freeIndex < devNumbers.size())
      numberCombo.setSelectedIndex(freeIndex);

    // always default focus to device number selection
    numberCombo.requestFocus();
  }

  private void initComponents()
  {
    JLabel deviceLabel = new JLabel(Messages.get("DeviceLookupDialog.msgNumbersInUse",
                                                 "The following are the device numbers currently in use:"));
    JLabel suggestionLabel = new JLabel(Messages.get("DeviceLookupDialog.lblSuggestedNumber",
                                                     "Suggested device number:"));
    JLabel reuseLabel = new JLabel("<HTML>" + Messages.get("DeviceLookupDialog.msgDeletedDeviceNumberReuse",
                                                           "When you have deleted a device from your server the device number cannot be reused unless you restart your server."));
    deviceModel = new DeviceTableModel();
    scrollPane = DataTablePanel.create(deviceModel, true, deviceModel.getColumnModel());
    table = scrollPane.getMainTable();
    numberCombo = new StrictComboBox();
    okButton = new AutoSizeButton(ButtonStrings.OK);
    okButton.addActionListener(new DeviceNumberDialogOkListener(this));
    cancelButton = new AutoSizeButton(ButtonStrings.CANCEL);
    cancelButton.addActionListener(new DeviceNumberDialogCancelListener(this));

    // customize the device selection table
    scrollPane.getViewport().setBackground(Color.white);
    // Width is taken from the dialog size given to the superclass, less room for the border.
    scrollPane.setPreferredSize(new Dimension(getWidth() - 20, 150));
    scrollPane.setMinimumSize(new Dimension(getWidth() - 20, 150));

    // force the suggested id to be low on the dialog
    JPanel idPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    idPanel.add(suggestionLabel);
    idPanel.add(new JLabel("  "));
    idPanel.add(numberCombo);

    // build the buttons
    ButtonPanel buttonPanel = new ButtonPanel(okButton, cancelButton);

    // now build the dialog
    JComponent[] fields = new JComponent[8];
    fields[0] = deviceLabel;
    fields[1] = new JLabel(" ");
    fields[2] = scrollPane;
    fields[3] = new JLabel(" ");
    fields[4] = new JLabel(" ");
    fields[5] = idPanel;
    fields[6] = new JLabel(" ");
    fields[7] = reuseLabel;
    ComponentGroup formPanel = new ComponentGroup(fields);
    JPanel workPanel = new JPanel(new BorderLayout());
    workPanel.add(formPanel, BorderLayout.CENTER);
    workPanel.add(buttonPanel, BorderLayout.SOUTH);
    workPanel.setBorder(new EmptyBorder(10, 10, 10, 10));

    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(workPanel);
  }

  /**
   * Only OK marks the dialog confirmed. Cancel just hides it, so isConfirmed stays false.
   */
  final void onOk()
  {
    confirmed = true;
    hide();
  }

  final void cancel()
  {
    hide();
  }

  public boolean isConfirmed()
  {
    return confirmed;
  }

  /**
   * Assumes an item is selected, since the selected item is cast and converted directly.
   */
  public String getSelectedNumber()
  {
    return ((Integer)numberCombo.getSelectedItem()).toString();
  }
}
