/*
 * Dialog for creating or viewing a dump device, with a single General tab holding name, path, a
 * disk or tape choice and a capacity. The constructor builds the components, copies any given
 * device into the fields, then applies the mode. Create mode seeds a placeholder name and a
 * default path, and properties mode makes every input read-only. getChangeScript copies the fields
 * into a fresh DumpDevice and checks them in a fixed order. It returns a ScriptInfo for the first
 * problem found, or one carrying the generated DDL in create mode.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.sql.Connection;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

public final class DumpDeviceDialog extends CommonSchemaDialog {

    /**
     * Placeholder put into the name field when the dialog opens in create mode.
     */
    private static final String NEW = Messages.get("DumpDeviceDialog.newDumpDeviceName", "<NEW_DUMPDEVICE_NAME>");

    /**
     * One title per tab; its length sizes the panels and icons arrays and is what getTabCount
     * reports, so a new tab needs a title here and a builder for its panel.
     */
    private static final String[] titles = new String[]{
            Messages.get("DumpDeviceDialog.tabGeneral", "General")
    };

    /**
     * Filled by initComponents and index-aligned with titles; the getTab methods read all three
     * arrays by the same index.
     */
    private JPanel[] panels = null;
    private Icon[] icons = null;

    private JTextField nameField;
    private JTextField pathField;
    private JButton browseButton;
    private JRadioButton diskButton;
    JRadioButton tapeButton;
    JTextField capacityField;

    /**
     * device is the object being shown; newDevice is rebuilt from the fields on each
     * getChangeScript call, and the dialog writes only to that copy.
     */
    DumpDevice device;
    DumpDevice newDevice;

    // ========== CONSTRUCTOR ==========

    public DumpDeviceDialog(JFrame owner, ConnectionProfile profile, Connection connection,
                            DumpDevice device, int mode) {
        super(owner, Messages.get("DumpDeviceDialog.titleDumpDevice", "Dump Device"),
                525, 305, profile, connection, mode);
        // The components must exist before populateFields and the mode checks below write into
        // them.
        initComponents();
        this.device = device;

        populateFields(this.device);

        // Create mode replaces any name and path copied from a device with the placeholder and a
        // default path taken from the profile and connection.
        if (this.mode == MODE_CREATE) {
            nameField.setText(NEW);
            pathField.setText(SqlBatchRunner.getDefaultDbPath(profile, connection, 0));
        }

        // Properties mode only displays: all six inputs, including the browse button and both
        // radio buttons, are handed to setReadOnly.
        if (this.mode == MODE_PROPERTIES) {
            setReadOnly(new JComponent[]{nameField, pathField, browseButton,
                    diskButton, tapeButton, capacityField});
        }
    }

    // ========== INITIALIZE ==========

    @Override
    public void initComponents() {
        // The arrays are sized from titles before the tab builder fills slot 0, so the tab panels
        // exist by the time the base class's initComponents runs.
        panels = new JPanel[titles.length];
        icons = new Icon[titles.length];

        buildGeneralTab();

        super.initComponents();
        addWindowCloseHandler(nameField);
    }

    // ========== BUILD GENERAL TAB ==========

    private void buildGeneralTab() {
        panels[0] = new JPanel(new BorderLayout());
        panels[0].setBorder(new EmptyBorder(10, 10, 10, 10));
        icons[0] = EditorResources.getIcon("TAB_GENERAL");

        nameField = new JTextField();
        pathField = new JTextField();

        browseButton = new AutoSizeButton("...");
        browseButton.addActionListener(new DumpDeviceDialogBrowseListener(this));

        // The outer array's three groups line up by position with the three dimensions below; null
        // leaves the cell beside the name row empty, so the browse button sits only by the path.
        JComponent[][] components = new JComponent[][]{
                new JComponent[]{
                        new JLabel(Messages.get("DumpDeviceDialog.lblDeviceName", "Device Name:")),
                        new JLabel(Messages.get("DumpDeviceDialog.lblDumpDevicePath", "Path for dump device:"))
                },
                new JComponent[]{nameField, pathField},
                new JComponent[]{null, browseButton}
        };

        Dimension[] dimensions = new Dimension[]{
                new Dimension(120, 20),
                new Dimension(250, 20),
                new Dimension(25, 20)
        };

        SizedGridPanel generalPanel = new SizedGridPanel(components, dimensions);

        // Disk starts selected, which matches capacityField starting disabled.
        diskButton = new JRadioButton(Messages.get("DumpDeviceDialog.radioDisk", "Disk dump device"), true);
        tapeButton = new JRadioButton(Messages.get("DumpDeviceDialog.radioTape", "Tape dump device"));

        SelectionEnabledListener radioListener = new SelectionEnabledListener(this);
        diskButton.addItemListener(radioListener);
        tapeButton.addItemListener(radioListener);

        // The group makes the two choices exclusive, and with disk preselected exactly one of them
        // is always on.
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(diskButton);
        buttonGroup.add(tapeButton);

        // Starts disabled to match the initial disk choice; the radio listener registered above
        // receives later selection changes.
        capacityField = new JTextField();
        capacityField.setEnabled(false);

        JComponent[][] capacityComponents = new JComponent[][]{
                new JComponent[]{
                        new JLabel(Messages.get("DumpDeviceDialog.lblCapacity", "Capacity:"))
                },
                new JComponent[]{capacityField},
                new JComponent[]{
                        new JLabel(Messages.get("DumpDeviceDialog.lblMB", "MB"))
                }
        };

        Dimension[] capacityDims = new Dimension[]{
                new Dimension(65, 20),
                new Dimension(75, 20),
                new Dimension(30, 20)
        };

        SizedGridPanel capacityPanel = new SizedGridPanel(capacityComponents, capacityDims);

        JPanel radioPanel = new JPanel(new GridLayout(2, 1));
        radioPanel.setBorder(new EmptyBorder(0, 10, 0, 0));
        radioPanel.add(diskButton);
        radioPanel.add(tapeButton);

        JPanel typePanel = new JPanel(new BorderLayout());
        typePanel.add(radioPanel, "Center");
        typePanel.add(capacityPanel, "South");

        String typeLabel = Messages.get("DumpDeviceDialog.borderDeviceType", " Type of Device to Create ");
        typePanel.setBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), typeLabel));

        JComponent[] generalComponents = new JComponent[]{generalPanel, typePanel};
        ComponentGroup formPanel = new ComponentGroup(generalComponents);

        panels[0].add(formPanel);
    }

    // ========== POPULATE FIELDS ==========

    private void populateFields(DumpDevice device) {
        // A null device leaves the fields at the defaults set when they were built.
        if (device == null) {
            return;
        }

        nameField.setText(device.name);
        pathField.setText(device.physicalName);

        // Any device that isDisk rejects is shown as tape.
        if (device.isDisk()) {
            diskButton.setSelected(true);
        } else {
            tapeButton.setSelected(true);
        }

        // Capacity is filled whatever the device type, e.g. 0 megabytes shows as "0".
        capacityField.setText(String.valueOf(device.megabytes));
    }

    // ========== SAVE FIELDS ==========

    private void saveFields(DumpDevice device) {
        if (device == null) {
            return;
        }

        device.name = nameField.getText();
        device.physicalName = pathField.getText();

        // Disk is stored as control type "2" and tape as "3".
        if (diskButton.isSelected()) {
            device.controlType = "2";
        } else {
            device.controlType = "3";
        }

        // An empty or non-numeric capacity makes parseInt throw, which leaves megabytes at
        // whatever the DumpDevice already held.
        try {
            device.megabytes = Integer.parseInt(capacityField.getText());
        } catch (Exception ex) {
            // Keep previous value
        }
    }

    // ========== GET CHANGE SCRIPT ==========

    @Override
    public ScriptInfo getChangeScript() {
        // A fresh object on every call keeps repeated attempts from carrying state over;
        // saveFields overwrites the empty name.
        newDevice = new DumpDevice("");
        saveFields(newDevice);

        // Each check below returns at its first failure: sequence 2, the message in objectName, a
        // comment-style note in ownerName, index 0 and the field to focus in component.
        ScriptInfo info = new ScriptInfo();

        // Validate device name
        if (nameField.getText().length() == 0) {
            info.sequence = 2;
            info.objectName = Messages.get("DumpDeviceDialog.msgSpecifyDeviceName", "You must specify a device name.");
            info.ownerName = Messages.get("DumpDeviceDialog.msgRequiredDeviceName", "/* Required: Device name */");
            info.index = 0;
            info.component = nameField;
            return info;
        }

        // Validate device name characters
        if (InputValidator.containsAngleBrackets(nameField.getText())) {
            info.sequence = 2;
            info.objectName = Messages.get("DumpDeviceDialog.msgDeviceNameChars", "Device name has invalid characters.");
            info.ownerName = Messages.get("DumpDeviceDialog.msgInvalidDeviceName", "/* Invalid: Device name has invalid characters */");
            info.index = 0;
            info.component = nameField;
            return info;
        }

        // Validate path
        if (pathField.getText().length() == 0) {
            info.sequence = 2;
            info.objectName = Messages.get("DumpDeviceDialog.msgSpecifyDevicePath", "You must specify a device path.");
            info.ownerName = Messages.get("DumpDeviceDialog.msgRequiredDevicePath", "/* Required: Device path */");
            info.index = 0;
            info.component = pathField;
            return info;
        }

        // Validate capacity for tape devices
        if (tapeButton.isSelected()) {
            if (capacityField.getText().length() == 0) {
                info.sequence = 2;
                info.objectName = Messages.get("DumpDeviceDialog.msgSpecifyCapacity", "You must specify a capacity for the device.");
                info.ownerName = Messages.get("DumpDeviceDialog.msgRequiredCapacity", "/* Required: Device capacity */");
                info.index = 0;
                info.component = capacityField;
                return info;
            }

            if (!InputValidator.isNumeric(capacityField.getText())) {
                info.sequence = 2;
                info.objectName = Messages.get("DumpDeviceDialog.msgSpecifyNumericSize", "You must specify a numeric device size.");
                info.ownerName = Messages.get("DumpDeviceDialog.msgRequiredNumericSize", "/* Required: Numeric device size */");
                info.index = 0;
                info.component = capacityField;
                return info;
            }
        }

        // Outside create mode no script is built, so a successful result carries an empty string.
        String ddl = "";

        if (mode == MODE_CREATE) {
            // The script is built from newDevice, the copy just filled from the fields, together
            // with state held by the base dialog.
            ddl = MssqlDeviceScripts.createDeviceScript(schemaObject, newDevice, "\n\t", ownerName, tableName, true);
        }

        // Sequence 1 sets success apart from the value 2 that every failure above uses.
        info.sequence = 1;
        info.ownerName = ddl;
        return info;
    }

    // ========== BROWSE FOR PATH ==========

    final void browsePath() {
        // Opens a file chooser owned by this dialog; cancelling leaves the path field as it was.
        JFileChooser chooser = new JFileChooser();
        // Directories cannot be chosen.
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

        String selectText = Messages.get("DumpDeviceDialog.chooserSelect", "Select");
        int result = chooser.showDialog(this, selectText);

        if (result == JFileChooser.APPROVE_OPTION) {
            String path = chooser.getSelectedFile().getAbsolutePath();
            pathField.setText(path);
        }
    }

    // ========== TAB RETRIEVAL METHODS ==========

    @Override
    public int getTabCount() {
        // These accessors index titles, panels and icons, which share one length; an index outside
        // it throws ArrayIndexOutOfBoundsException.
        return titles.length;
    }

    @Override
    public String getTabTitle(int index) {
        return titles[index];
    }

    @Override
    public JPanel getTabPanel(int index) {
        return panels[index];
    }

    @Override
    public Icon getTabIcon(int index) {
        return icons[index];
    }
}
