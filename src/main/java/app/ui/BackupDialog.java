/*
 * Builds a one-tab dialog for creating, renaming or viewing a backup device, and turns its fields
 * into a script. The constructor lets the superclass set the mode and size, calls initComponents,
 * copies the passed device into the fields with loadBackup, and then makes controls read-only for
 * the current mode. initGeneralTab builds only the name and location rows in create mode; in alter
 * and properties modes it also adds media labels and a media table. getChangeScript copies the
 * fields into a fresh BackupDevice through saveToBackup and checks them in create mode. It then
 * returns a ScriptInfo carrying either sequence 2 with an error message and the control to focus,
 * or sequence 1 with the generated script in ownerName.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.sql.Connection;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellEditor;

public final class BackupDialog extends CommonSchemaDialog {
    /**
     * Put in the name field in create mode. Its fallback text contains angle brackets, and
     * getChangeScript checks the name with InputValidator.containsAngleBrackets before building a
     * script.
     */
    private static final String NEW = Messages.get("BackupDialog.newBackupName", "<NEW_BACKUP_NAME>");
    /**
     * Holds one title, so getTabCount returns 1 and initComponents sizes tabPanels and tabIcons to
     * one slot each.
     */
    private static final String[] titles =
            {
                    Messages.get("BackupDialog.tabGeneral", "General")
            };

    /**
     * Both arrays use the same index as titles. They stay null until initComponents runs, so the
     * tab getters depend on that call having happened.
     */
    private JPanel tabPanels[] = null;
    private Icon tabIcons[] = null;

    private JTextField nameField;
    private JRadioButton tapeDriveRadio;
    private JRadioButton fileNameRadio;
    private StrictComboBox tapeDeviceCombo;
    private JTextField filePathField;
    private JLabel mediaNameLabel;
    private JLabel mediaDescriptionLabel;
    private JLabel mediaSequenceLabel;
    /**
     * The table model, its panel and mainTable are only created in alter and properties modes and
     * stay null in create mode; loadBackup and prepareChanges check for null for that reason.
     */
    private BackupTableModel backupTableModel;
    private DataTablePanel mediaTablePanel;
    private JTable mainTable;
    /**
     * backup is the device passed in and shown. newBackup is replaced with a new object on every
     * buildBackup or getChangeScript call.
     */
    BackupDevice backup;
    BackupDevice newBackup;

    /**
     * The argument named newBackup is stored in the backup field, not in the newBackup field.
     */
    public BackupDialog(JFrame frame, ConnectionProfile profile, Connection conn, BackupDevice newBackup, int dialogMode) {
        super(frame, Messages.get("BackupDialog.titleBackup", "Backup"), 580, 510, profile, conn, dialogMode);

        // mode 1 = create, 2 = rename, 3 = view
        if (mode == MODE_CREATE) {
            // Create mode shrinks the height from 510 to 350 because initGeneralTab adds no media
            // rows or table in that mode.
            setSize(580, 350);
        }

        // Must run before loadBackup, which writes into the fields created here. mode is already
        // set by the superclass, and initGeneralTab branches on it.
        initComponents();

        backup = newBackup;
        loadBackup(backup);

        if (mode == MODE_CREATE) {
            // Create-mode defaults overwrite whatever loadBackup copied into the name and path
            // fields.
            nameField.setText(NEW);
            filePathField.setText(SqlBatchRunner.getBackupPath(schemaObject, _conn));
        }

        // Properties mode is view-only: every input control is read-only and table editing is
        // turned off.
        if (mode == MODE_PROPERTIES) {
            JComponent list[] =
                    {
                            nameField,
                            tapeDriveRadio,
                            fileNameRadio,
                            tapeDeviceCombo,
                            filePathField
                    };
            backupTableModel.disableEditing();
            setReadOnly(list);
        }

        // Alter mode leaves nameField editable, so the name is the only value a rename can change;
        // the location controls and media labels are locked.
        if (mode == MODE_ALTER) {
            JComponent list[] =
                    {
                            tapeDriveRadio,
                            fileNameRadio,
                            tapeDeviceCombo,
                            filePathField,
                            mediaNameLabel,
                            mediaDescriptionLabel,
                            mediaSequenceLabel
                    };
            backupTableModel.disableEditing();
            setReadOnly(list);
            setTitle(Messages.get("BackupDialog.titleRenameBackup", "Rename Backup"));
        }
    }

    @Override
    public void prepareChanges() {
        // Stops any cell edit in progress so the typed value reaches the model before changes are
        // read. mainTable is null in create mode.
        if (mainTable != null) {
            TableCellEditor cellEditor = mainTable.getCellEditor();
            if (cellEditor != null) {
                cellEditor.stopCellEditing();
            }
        }
    }

    @Override
    public void initComponents() {
        // The arrays must exist before initGeneralTab fills slot 0, and before
        // super.initComponents runs.
        tabPanels = new JPanel[titles.length];
        tabIcons = new Icon[titles.length];
        initGeneralTab();
        super.initComponents();
        addWindowCloseHandler(filePathField);
    }

    final void setTapeDeviceEnabled(boolean aValue) {
        tapeDeviceCombo.setEnabled(aValue);
    }

    final void setFilePathEnabled(boolean aValue) {
        filePathField.setEnabled(aValue);
    }

    private void initGeneralTab() {
        tabPanels[0] = new JPanel(new BorderLayout());
        tabPanels[0].setBorder(new EmptyBorder(10, 10, 10, 10));
        tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");

        tapeDriveRadio = new JRadioButton(Messages.get("BackupDialog.radioTapeDriveName", "Tape drive name:"), false);
        // The tape radio starts disabled and unselected, so file name is the default location
        // type.
        tapeDriveRadio.addActionListener(new ConnectionSwitchAction(this));
        tapeDriveRadio.setEnabled(false);

        fileNameRadio = new JRadioButton(Messages.get("BackupDialog.radioFileName", "File name:"), true);
        fileNameRadio.addActionListener(new EnableModeListener(this));

        ButtonGroup group = new ButtonGroup();
        group.add(fileNameRadio);
        group.add(tapeDriveRadio);

        tapeDeviceCombo = new StrictComboBox();
        tapeDeviceCombo.setStrict(false);
        // Fills the combo with the first column of each row returned by the extended procedure on
        // the current connection.
        String tapeDevices[] = DbSupport.queryStringList(_conn, "EXECUTE master.dbo.xp_get_tape_devices", 1);
        tapeDeviceCombo.addItemArray(tapeDevices);

        filePathField = new JTextField();
        // Matches the starting radio state: the path field is enabled and the tape combo is
        // disabled.
        setTapeDeviceEnabled(false);
        setFilePathEnabled(true);

        nameField = new JTextField();
        mediaNameLabel = new JLabel();
        mediaDescriptionLabel = new JLabel();
        mediaSequenceLabel = new JLabel();

        JComponent param[][] =
                {
                        {new JLabel(Messages.get("BackupDialog.lblName", "Name:"))},
                        {nameField}
                };
        Dimension dim[] =
                {
                        new Dimension(115, 20), new Dimension(365, 20)
                };
        SizedGridPanel panel1 = new SizedGridPanel(param, dim);

        JComponent param2[][] =
                {
                        {tapeDriveRadio, fileNameRadio},
                        {tapeDeviceCombo, filePathField}
                };
        Dimension dim2[] =
                {
                        new Dimension(115, 20), new Dimension(365, 20)
                };
        SizedGridPanel panel2 = new SizedGridPanel(param2, dim2);

        // Create mode shows only the name and location rows. The other two modes add the media
        // labels and put the media table in CENTER, where it takes the remaining height.
        if (mode == MODE_CREATE) {
            JComponent list2[] =
                    {
                            panel1, new JSeparator(), panel2
                    };
            ComponentGroup generalPanel = new ComponentGroup(list2);
            tabPanels[0].add(generalPanel, BorderLayout.NORTH);
        } else if (mode == MODE_ALTER || mode == MODE_PROPERTIES) {
            JComponent param3[][] =
                    {
                            {new JLabel(Messages.get("BackupDialog.lblMediaName", "Media Name:")),
                                    new JLabel(Messages.get("BackupDialog.lblMediaDescription", "Media Description:")),
                                    new JLabel(Messages.get("BackupDialog.lblMediaSeq", "Media Sequence:"))},
                            {mediaNameLabel, mediaDescriptionLabel, mediaSequenceLabel}
                    };
            Dimension dim3[] =
                    {
                            new Dimension(100, 20), new Dimension(350, 20)
                    };

            SizedGridPanel panel3 = new SizedGridPanel(param3, dim3);
            backupTableModel = new BackupTableModel();
            mediaTablePanel = DataTablePanel.create(backupTableModel, true, backupTableModel.getColumnModel());
            mainTable = mediaTablePanel.getMainTable();

            JComponent list2[] =
                    {
                            panel1, new JSeparator(), panel2, panel3, new JSeparator()
                    };
            ComponentGroup generalPanel = new ComponentGroup(list2);
            tabPanels[0].add(generalPanel, BorderLayout.NORTH);
            tabPanels[0].add(mediaTablePanel, BorderLayout.CENTER);
        }
        addWindowCloseHandler(nameField);
    }

    /**
     * Copies a device into the controls. A null device leaves them at their defaults.
     */
    private void loadBackup(BackupDevice backup) {
        if (backup == null)
            return;

        nameField.setText(backup._name);
        // type 5 = tape drive, 2 = disk file
        if (backup.typeCode == BackupDevice.TYPE_TAPE) {
            tapeDriveRadio.setSelected(true);
        } else {
            fileNameRadio.setSelected(true);
            filePathField.setText(backup.description);
        }

        if (backupTableModel != null)
            backupTableModel.setSession(backup);
        // A null path shows the localized "[None]" text.
        if (backup.path == null)
            mediaNameLabel.setText(Messages.get("BackupDialog.stringNone", "[None]"));
        else
            mediaNameLabel.setText(backup.path);
        mediaDescriptionLabel.setText(backup.owner);

        // Builds text from whichever parts are present. For example, mode "1" and group "2" give "
        // Family 1 Media 2"; if both are null, the label is cleared to "".
        String sequence = "";
        if (backup.mode != null) {
            sequence += Messages.get("BackupDialog.lblFamily", " Family ") + backup.mode;
        }
        if (backup.group != null) {
            sequence += Messages.get("BackupDialog.lblMedia", " Media ") + backup.group;
        }
        mediaSequenceLabel.setText(sequence);
    }

    /**
     * The reverse of loadBackup for the name and location. The selected radio decides whether
     * description comes from the path field or from the combo selection.
     */
    private void saveToBackup(BackupDevice backup) {
        if (backup == null)
            return;

        backup._name = nameField.getText();
        if (fileNameRadio.isSelected()) {
            backup.typeCode = BackupDevice.TYPE_DISK;
            backup.description = filePathField.getText();
        } else {
            backup.typeCode = BackupDevice.TYPE_TAPE;
            backup.description = (String) tapeDeviceCombo.getSelectedItem();
        }
    }

    /**
     * Each call returns a new device, so a device returned earlier is not changed by later edits.
     */
    public BackupDevice buildBackup() {
        newBackup = new BackupDevice("", "", 0, 0);
        saveToBackup(newBackup);
        return newBackup;
    }

    @Override
    public ScriptInfo getChangeScript() {
        // Create-mode checks run in a fixed order, and the first one that fails returns at once
        // with sequence 2. The order is: empty name, name with angle brackets, then either empty
        // path or a path ending in a backslash, or empty tape device or BackupDevice.NONE. For
        // example, a path of C:\Backups\ fails the directory check.
        newBackup = new BackupDevice("", "", 0, 0);
        saveToBackup(newBackup);
        ScriptInfo ret = new ScriptInfo();

        if (mode == MODE_CREATE) {
            if (nameField.getText().length() == 0) {
                ret.sequence = 2;
                ret.objectName = Messages.get("BackupDialog.msgSpecifyBAckupName", "You must specify a backup name.");
                ret.ownerName = Messages.get("BackupDialog.msgRequiredBackupName", "/* Required: Backup name */");
                ret.index = 0;
                ret.component = nameField;
                return ret;
            }
            else if (InputValidator.containsAngleBrackets(nameField.getText())) {
                ret.sequence = 2;
                ret.objectName = Messages.get("BackupDialog.msgBackupNameChars", "Backup name has invalid characters.");
                ret.ownerName = Messages.get("BackupDialog.msgInvalidBackupName", "/* Invalid: Backup name has invalid characters */");
                ret.index = 0;
                ret.component = nameField;
                return ret;
            }
            if (fileNameRadio.isSelected()) {
                String filePath = filePathField.getText();
                if (filePath.length() == 0) {
                    ret.sequence = 2;
                    ret.objectName = Messages.get("BackupDialog.msgSpecifyFilePath", "You must specify a file path.");
                    ret.ownerName = Messages.get("BackupDialog.msgRequiredFilePath", "/* Required: File path */");;
                    ret.index = 0;
                    ret.component = filePathField;
                    return ret;
                }
                else if (filePath.charAt(filePath.length() - 1) == '\\') {
                    ret.sequence = 2;
                    ret.objectName = Messages.get("BackupDialog.msgSpecifyNotDirectory", "You must specify a file path, not a directory.");
                    ret.ownerName = Messages.get("BackupDialog.msgInvalidFilePath", "/* Required: File path, not a directory */");
                    ret.index = 0;
                    ret.component = filePathField;
                    return ret;
                }
            } else {
                String tapeDevice = (String) tapeDeviceCombo.getSelectedItem();
                if (tapeDevice.length() == 0) {
                    ret.sequence = 2;
                    ret.objectName = Messages.get("BackupDialog.msgSpecifyTapeDevice", "You must specify a tape device.");
                    ret.ownerName = Messages.get("BackupDialog.msgRequiredTapeDevice", "/* Required: Tape device */");
                    ret.index = 0;
                    ret.component = nameField;
                    return ret;
                } else if (tapeDevice.equals(BackupDevice.NONE)) {
                    ret.sequence = 2;
                    ret.objectName = Messages.get("BackupDialog.msgSpecifyValidTapeDevice", "You must specify a valid tape device.");
                    ret.ownerName = Messages.get("BackupDialog.msgInvalidTapeDevice", "/* Invalid: Invalid tape device */");
                    ret.index = 0;
                    ret.component = nameField;
                    return ret;
                }
            }
        } else if (mode == MODE_ALTER) {

        }

        String ownerNames = "";
        String script = "";
        // Only create mode produces script text; in alter mode the returned script is an empty
        // string with sequence 1.
        if (mode == MODE_CREATE) {
            script = ScriptTextBuilder.addDumpDeviceScript
                    (schemaObject, newBackup, "\n\t", ownerName, tableName, true);
        }

        // On success the script travels in ownerName, and sequence 1 marks it as a script rather
        // than an error.
        ret.sequence = 1;
        ret.ownerName = script;

        return ret;
    }

    @Override
    public int getTabCount() {
        // Only index 0 is valid for these tab getters, because each array has titles.length
        // entries.
        return titles.length;
    }

    @Override
    public String getTabTitle(int index) {
        return titles[index];
    }

    @Override
    public JPanel getTabPanel(int index) {
        return tabPanels[index];
    }

    @Override
    public Icon getTabIcon(int index) {
        return tabIcons[index];
    }
}
