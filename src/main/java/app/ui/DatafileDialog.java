/*
 * Builds a tabbed Swing dialog that creates, alters or shows a datafile for an Oracle or a DB2 LUW
 * tablespace, with tabs and fields chosen by the connection's database type. The constructor
 * builds the widgets first, then loadFromDatafile copies the given ColumnInfo2 into them.
 * getChangeScript copies the form into a fresh ColumnInfo2 through saveToDatafile, drops unchanged
 * settings in Oracle alter mode, validates the input and asks TablespaceSqlBuilder2 for the SQL.
 * ColumnInfo2 fields serve as slots: for Oracle, minValue holds the size, length the increment,
 * scale the maximum size and targetName the autoextend flag; for DB2, catalog holds the container
 * type and table holds the size as text. Errors and the "no changes" case come back inside the
 * returned ScriptInfo rather than as exceptions.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * **********************************************************************************
 * DatafileDialog.java - This dialog edits attributes for an Oracle or DB2
 * Datafile.
 * **********************************************************************************
 */
public final class DatafileDialog extends CommonSchemaDialog {
    /**
     * Placeholder put into the name field in create mode. Its fallback text contains angle
     * brackets, so if the user leaves it unedited it trips the containsAngleBrackets check in
     * getChangeScript.
     */
    private static final String NEW = Messages.get("DatafileDialog.newDatafile", "<NEW_DATAFILE_NAME>");
    /**
     * This message and the comment below are returned together in a ScriptInfo with sequence 0
     * when an alter changes nothing.
     */
    private static final String noChangesMessage = Messages.get("DatafileDialog.msgNoChanges", "No changes have been made.");
    private static final String noChangesComment = Messages.get("DatafileDialog.msgNoChangesMade",
            "/* No changes have been made */");
    /**
     * The lengths of these two arrays set how many tab panels and icons initComponents allocates
     * and what getTabCount reports: one tab for DB2, two for Oracle. Index 1, Storage, exists only
     * for Oracle.
     */
    private static final String[] db2TabNames = { Messages.get("DatafileDialog.tabOraGeneral", "General") };
    private static final String[] oracleTabNames = { Messages.get("DatafileDialog.tabDB2General", "General"),
            Messages.get("DatafileDialog.tabDB2Storage", "Storage") };
    /**
     * The same two choices feed every unit combo in the dialog. Each combo starts on kilobytes.
     */
    private static final Object[] sizeUnits = { SizeUnit.SIZE_KBYTES, SizeUnit.SIZE_MBYTES };

    // Tab work variables
    private JPanel[] tabPanels = null;
    /**
     * Parallel to tabPanels; the icon at index i belongs to the panel at index i.
     */
    private Icon[] tabIcons = null;

    // General Tab
    private JTextField nameField;
    /**
     * Filled from DbMetadata.getQualifiedNames when the tab is built. In create mode the
     * constructor may preselect an entry or lock the combo.
     */
    private StrictComboBox tablespaceCombo;
    private JTextField sizeField;
    private StrictComboBox sizeUnitCombo;
    /**
     * Pairs sizeField with sizeUnitCombo so the size can be read and written in bytes through
     * getBytes and setBytes, whichever unit is shown.
     */
    private SizeTextField sizeBinding;
    /**
     * Created only by buildOracleGeneralTab. Its state is saved into ColumnInfo2.nullable.
     */
    private JCheckBox reuseCheck;
    /**
     * fileRadio and deviceRadio are created only by buildDb2GeneralTab, so they stay null in the
     * Oracle layout.
     */
    private JRadioButton fileRadio;
    private JRadioButton deviceRadio;

    // STORAGE TAB
    JCheckBox autoExtendCheck;
    private JTextField incrementField;
    private StrictComboBox incrementUnitCombo;
    private SizeTextField incrementBinding;
    private JRadioButton unlimitedRadio;
    JRadioButton valueRadio;
    JTextField maxSizeField;
    StrictComboBox maxSizeUnitCombo;
    /**
     * Like sizeBinding, incrementBinding and maxSizeBinding convert between the shown unit and a
     * byte count. A null byte count stands for "no value".
     */
    private SizeTextField maxSizeBinding;

    // ---------------------------------------------------------------------------
    // Data
    // ---------------------------------------------------------------------------
    TablespaceInfo datafileInfo;
    /**
     * The values the dialog was opened with. Alter mode compares against them to decide which
     * settings changed.
     */
    ColumnInfo2 originalSpec;
    /**
     * Rebuilt from the form on every getChangeScript call, then trimmed down to the changed
     * settings in Oracle alter mode.
     */
    ColumnInfo2 editedSpec;

    public DatafileDialog(JFrame frame, ConnectionProfile profile, Connection currentConnection, TablespaceInfo tb,
            ColumnInfo2 spec, int mode) {

        super(frame, Messages.get("DatafileDialog.titleDatafile", "Datafile"), 510, 300, profile, currentConnection, mode);

        // Must run before the data is loaded, because loadFromDatafile and the tablespace
        // preselection below write into the widgets this call creates.
        initComponents();

        // Initialize Data
        originalSpec = spec;
        datafileInfo = tb;

        // mode 1: create
        if (this.mode == MODE_CREATE) {
            // Set before loadFromDatafile, so a non-null spec overwrites the placeholder with its
            // own name.
            nameField.setText(NEW);
        }

        loadFromDatafile(originalSpec);

        // Runs after loadFromDatafile and overrides whatever tablespace it selected. Oracle
        // selects by tableSpaceType; DB2 selects by name and then disables the combo.
        if (this.mode == MODE_CREATE && datafileInfo != null) {
            if (profile.isOracle()) {
                tablespaceCombo.selectText(datafileInfo.tableSpaceType);
            } else if (profile.isDb2Luw()) {
                tablespaceCombo.selectText(datafileInfo.name);
                tablespaceCombo.setEnabled(false); // For DB2, we force use of
                                                   // selected Tablespace

            }
        }
    }

    /**
     * Builds the tabs for the detected database type, then locks fields by mode. Properties mode
     * locks every input shown; alter mode locks only the identity fields (name, tablespace, reuse,
     * container type) and leaves size and storage editable. super.initComponents runs last, after
     * tabPanels and tabIcons are filled; getTabPanel and getTabIcon return those arrays.
     */
    @Override
    public void initComponents() {

        if (schemaObject.isOracle()) {
            tabPanels = new JPanel[oracleTabNames.length];
            tabIcons = new Icon[oracleTabNames.length];

            buildOracleGeneralTab();
            buildOracleStorageTab();
            setSize(510, 300);

            // mode 3: view only
            if (mode == MODE_PROPERTIES) {
                setReadOnly(new JComponent[] { nameField, tablespaceCombo, reuseCheck, sizeField, sizeUnitCombo, fileRadio, deviceRadio,
                             autoExtendCheck, incrementField, incrementUnitCombo, unlimitedRadio, valueRadio, maxSizeField,
                             maxSizeUnitCombo });
            }

            // Alter Mode : Disable Datafile, Table, and set mode
            // --------------------------------------------------
            if (mode == MODE_ALTER) {
                setReadOnly(new JComponent[] { nameField, tablespaceCombo, reuseCheck, fileRadio, deviceRadio

                });
            }

        } else if (schemaObject.isDb2Luw()) {
            tabPanels = new JPanel[db2TabNames.length];
            tabIcons = new Icon[db2TabNames.length];
            buildDb2GeneralTab();
            // Taller than the Oracle dialog because the DB2 general tab stacks three panels:
            // names, container type and size.
            setSize(510, 330); // Increase dialog size for DB2

            if (mode == MODE_PROPERTIES) {
                setReadOnly(new JComponent[] { nameField, tablespaceCombo, sizeField, sizeUnitCombo, fileRadio, deviceRadio });
            }

            if (mode == MODE_ALTER) {
                setReadOnly(new JComponent[] { nameField, tablespaceCombo, fileRadio, deviceRadio });
            }
        }

        super.initComponents();
        addWindowCloseHandler(nameField);
    }

    /**
     * Lays out the Oracle general tab: a name and tablespace grid above a titled Size panel that
     * carries the reuse checkbox.
     */
    private void buildOracleGeneralTab() {

        tabPanels[0] = new JPanel(new BorderLayout());
        tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");
        tabPanels[0].setBorder(new EmptyBorder(10, 10, 10, 10));

        // 1 - Information Panel
        nameField = new JTextField();
        tablespaceCombo = new StrictComboBox();

        // Size of the file:
        // ----------------
        sizeField = new JTextField("5120");
        sizeUnitCombo = new StrictComboBox(sizeUnits);
        sizeUnitCombo.setSelectedItem(SizeUnit.SIZE_KBYTES);
        sizeBinding = new SizeTextField(sizeField, sizeUnitCombo, SizeUnit.SIZE_KBYTES);

        reuseCheck = new JCheckBox(Messages.get("DatafileDialog.chkReuseExistingFile", "Reuse Existing File"));

        // ADD TABLESPACE ENTRIES
        // ---------------------
        ArrayList list = DbMetadata.getQualifiedNames(schemaObject, _conn);

        for (int i = 0; i < list.size(); i++) {
            String tableSpaceName = (String) list.get(i);
            tablespaceCombo.addItem(tableSpaceName);
        }

        // Each inner array is matched with the Dimension at the same index below: the labels use
        // the first, the name and tablespace inputs the second.
        JComponent[][] components = { { new JLabel(Messages.get("DatafileDialog.lblOraName", "Name:")),

        new JLabel(Messages.get("DatafileDialog.lblOraTablespace", "Tablespace:")) }, { nameField, tablespaceCombo } };

        Dimension[] dimensions = { new Dimension(100, 20), new Dimension(340, 20) };

        SizedGridPanel cr = new SizedGridPanel(components, dimensions);

        // 2-b Setup SIZE panel
        // --------------------
        JComponent[][] components1 = { { new JLabel(Messages.get("DatafileDialog.lblOraFileSize", "File Size:")) },
                { sizeField },
                { sizeUnitCombo }

        };
        Dimension[] dimensions1 = { new Dimension(100, 20), new Dimension(150, 20), new Dimension(100, 20) };

        SizedGridPanel cr1 = new SizedGridPanel(components1, dimensions1);

        JPanel p11 = new JPanel(new BorderLayout());

        p11.add(cr1, BorderLayout.CENTER);
        p11.add(reuseCheck, BorderLayout.SOUTH);

        p11.setBorder(new CompoundBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), Messages.get(
                "DatafileDialog.borderOraSize", "Size")),

        new EmptyBorder(0, 10, 10, 10)));

        // 3 - Combine panels
        // -------------------

        JPanel[] panels = { cr, p11, };

        // Stacks the names grid above the size panel to form the tab content.
        ComponentGroup pl = new ComponentGroup(panels);

        // 4 - Building Over-all Panel
        // ---------------------------
        tabPanels[0].add(pl);

    }

    /**
     * Lays out the Oracle storage tab: the autoextend checkbox, the increment row and the titled
     * Maximum Size panel. Both listeners receive this dialog. updateStorageEnabled has package
     * access, so helpers in app.ui can call it.
     */
    private void buildOracleStorageTab() {
        tabPanels[1] = new JPanel(new BorderLayout());
        tabPanels[1].setBorder(new EmptyBorder(10, 10, 10, 10));
        tabIcons[1] = EditorResources.getIcon("TAB_STORAGE");

        // AUTOEXTEND CHECKBOX
        // -------------------
        autoExtendCheck = new JCheckBox(Messages.get("DatafileDialog.chkAutoExtend",
                "Automatically extend datafile when full (AUTOEXTEND)"));

        JLabel incrementLabel = new JLabel(Messages.get("DatafileDialog.lblIncrement", "Increment:"));
        incrementField = new JTextField("5120");
        incrementUnitCombo = new StrictComboBox(sizeUnits);
        incrementUnitCombo.setSelectedItem(SizeUnit.SIZE_KBYTES);
        incrementBinding = new SizeTextField(incrementField, incrementUnitCombo, SizeUnit.SIZE_KBYTES);

        // Unlimited starts selected. The ButtonGroup makes Unlimited and Value mutually exclusive.
        unlimitedRadio = new JRadioButton(Messages.get("DatafileDialog.radioUnlimited", "Unlimited"), true);
        valueRadio = new JRadioButton(Messages.get("DatafileDialog.radioValue", "Value"));
        ButtonGroup Gp = new ButtonGroup();
        Gp.add(unlimitedRadio);
        Gp.add(valueRadio);

        maxSizeField = new JTextField("5120");
        maxSizeUnitCombo = new StrictComboBox(sizeUnits);
        maxSizeUnitCombo.setSelectedItem(SizeUnit.SIZE_KBYTES);
        maxSizeBinding = new SizeTextField(maxSizeField, maxSizeUnitCombo, SizeUnit.SIZE_KBYTES);

        JComponent[][] components = { { incrementLabel }, { incrementField }, { incrementUnitCombo } };

        Dimension[] dimensions = { new Dimension(100, 20), new Dimension(150, 20), new Dimension(100, 20) };

        SizedGridPanel cr = new SizedGridPanel(components, dimensions);

        // 2-b Setup Max Size Component
        // ----------------------------
        JComponent[][] components1 = { { unlimitedRadio, valueRadio }, { null, maxSizeField }, { null, maxSizeUnitCombo }

        };

        Dimension[] dimensions1 = { new Dimension(120, 20), new Dimension(150, 20), new Dimension(100, 20) };

        SizedGridPanel cr1 = new SizedGridPanel(components1, dimensions1);
        cr1.setBorder(new CompoundBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED),

        Messages.get("DatafileDialog.borderMaxSize", "Maximum Size")), new EmptyBorder(10, 10, 10, 10)));

        // 3 - Overall Panel
        // -------------------

        JComponent[] components2 = { autoExtendCheck, cr, cr1

        };

        ComponentGroup pl = new ComponentGroup(components2);

        autoExtendCheck.addActionListener(new ToggleActionListener(this, cr1));
        MaxSizeToggleListener listener = new MaxSizeToggleListener(this);
        unlimitedRadio.addActionListener(listener);
        valueRadio.addActionListener(listener);

        // Autoextend starts unchecked, so this first call disables the increment, the radios and
        // the max size inputs until the user ticks the box.
        updateStorageEnabled();

        // 4 - Building Storage Tab
        // ------------------------
        tabPanels[1].add(pl);
    }

    /**
     * Increment inputs and both radios are enabled only while autoextend is checked; the max size
     * inputs need autoextend and Value as well. For example, autoextend with Unlimited enables the
     * increment but leaves the max size disabled. It is called only on Oracle paths, because these
     * widgets exist only there.
     */
    final void updateStorageEnabled() {

        boolean enable = autoExtendCheck.isSelected();
        boolean enableLimit = valueRadio.isSelected();
        incrementField.setEnabled(enable);
        incrementUnitCombo.setEnabled(enable);
        unlimitedRadio.setEnabled(enable);
        valueRadio.setEnabled(enable);

        maxSizeField.setEnabled(enable && enableLimit);
        maxSizeUnitCombo.setEnabled(enable && enableLimit);

    }

    /**
     * Lays out the single DB2 tab. It is like the Oracle general tab, but it has no reuse checkbox
     * and it adds a File/Device container type panel between the names grid and the size panel.
     */
    private void buildDb2GeneralTab() {

        tabPanels[0] = new JPanel(new BorderLayout());
        tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");
        tabPanels[0].setBorder(new EmptyBorder(10, 10, 10, 10));

        // 1 - Information Panel
        nameField = new JTextField();
        tablespaceCombo = new StrictComboBox();

        // DB2 File / Device Panel
        // ------------------------
        fileRadio = new JRadioButton(Messages.get("DatafileDialog.radioFile", "File"), true);
        deviceRadio = new JRadioButton(Messages.get("DatafileDialog.radioDevice", "Device"));
        ButtonGroup Gp = new ButtonGroup();
        Gp.add(fileRadio);
        Gp.add(deviceRadio);
        JPanel p1 = new JPanel(new FlowLayout(FlowLayout.LEFT));
        p1.add(fileRadio);
        JLabel spacer = new JLabel();
        spacer.setMinimumSize(new Dimension(20, 20));
        p1.add(spacer);
        p1.add(deviceRadio);

        p1.setBorder(new CompoundBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), Messages.get(
                "DatafileDialog.borderContainerType", "Container Type")),

        new EmptyBorder(0, 10, 10, 10)));

        // Size of the file:
        // ----------------
        sizeField = new JTextField("5120");
        sizeUnitCombo = new StrictComboBox(sizeUnits);
        sizeUnitCombo.setSelectedItem(SizeUnit.SIZE_KBYTES);
        sizeBinding = new SizeTextField(sizeField, sizeUnitCombo, SizeUnit.SIZE_KBYTES);

        // ADD TABLESPACE ENTRIES
        // ---------------------
        ArrayList list = DbMetadata.getQualifiedNames(schemaObject, _conn);

        for (int i = 0; i < list.size(); i++) {
            String tableSpaceName = (String) list.get(i);
            tablespaceCombo.addItem(tableSpaceName);
        }

        JComponent[][] components = { { new JLabel(Messages.get("DatafileDialog.lblDB2Name", "Name:")),

        new JLabel(Messages.get("DatafileDialog.lblDB@Tablespace", "Tablespace:")) }, { nameField, tablespaceCombo } };
        Dimension[] dimensions = { new Dimension(100, 20), new Dimension(340, 20) };

        SizedGridPanel cr = new SizedGridPanel(components, dimensions);

        // 2-b Setup SIZE panel
        // --------------------
        JComponent[][] components1 = { { new JLabel(Messages.get("DatafileDialog.lblDB2FileSize", "File Size:")) },
                { sizeField },
                { sizeUnitCombo }

        };

        Dimension[] dimensions1 = { new Dimension(100, 20), new Dimension(150, 20), new Dimension(100, 20) };

        SizedGridPanel cr1 = new SizedGridPanel(components1, dimensions1);

        JPanel p11 = new JPanel(new BorderLayout());

        p11.add(cr1, BorderLayout.CENTER);
        p11.setBorder(new CompoundBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), Messages.get(
                "DatafileDialog.borderDB2Size", "Size")),

        new EmptyBorder(0, 10, 10, 10)));

        // 3 - Combine panels
        // -------------------

        JPanel[] panels = { cr, p1, p11 };

        ComponentGroup pl = new ComponentGroup(panels);

        // 4 - Building Over-all Panel
        // ---------------------------
        tabPanels[0].add(pl);

    }

    /**
     * A null spec returns at once, so the widgets keep their defaults. The Oracle and DB2 branches
     * read different ColumnInfo2 fields, matching what saveToDatafile writes.
     */
    private void loadFromDatafile(ColumnInfo2 x) {
        // ----------------------------------------------------------------
        // Load the tab panels with data in the provided ColumnInfo2 object
        // ----------------------------------------------------------------

        if (x == null) {
            return;
        }

        if (schemaObject.isOracle()) {

            nameField.setText(x.getDisplayValue(schemaObject));

            tablespaceCombo.selectText(x.remarks);

            // MIN VALUE === > DataFile SIZE
            // -------------------------------------
            if (mode != MODE_CREATE) {
                if (x.minValue != null) {
                    sizeBinding.setBytes(x.minValue.toBigInteger());
                } else {
                    sizeBinding.setBytes(null);
                }

                // AUTOEXTEND CHECKBOX
                // -------------------
                if (x.targetName != null) {
                    if (x.targetName.equals("YES")) {
                        autoExtendCheck.setSelected(true);
                    } else {
                        autoExtendCheck.setSelected(false);
                    }
                }

                // INCREMENT
                // > Assume bytes
                // DataLength ==> Increment
                // --------------------
                try {
                    if (x.length != null) {

                        incrementBinding.setBytes(x.length.toBigInteger());
                    } else {
                        incrementBinding.setBytes(null);
                    }
                } // END OF TRY BLOCK
                catch (Exception exn) {
                }

                // SCALE ===> UNLIMITED or VALUE
                // -------------------------
                if (x.scale != null) {
                    if (x.scale.longValue() < 0) {
                        unlimitedRadio.setSelected(true);
                    } else {
                        valueRadio.setSelected(true);
                        maxSizeBinding.setBytes(x.scale.toBigInteger());
                    }
                } else {
                    unlimitedRadio.setSelected(false);
                    valueRadio.setSelected(true);
                    maxSizeBinding.setBytes(null);
                }

            } // not create mode

            // setSelected on Swing buttons fires no ActionEvent, so the listeners do not run for
            // the values set above. This call brings the enabled states in line with the loaded
            // values.
            updateStorageEnabled();

        } else if (schemaObject.isDb2Luw()) {
            nameField.setText(x.displayValue);
            tablespaceCombo.selectText(x.dataType);
            // CONTAINER TYPE
            if (x.catalog.equals("DEVICE")) {
                deviceRadio.setSelected(true);
            } else {
                fileRadio.setSelected(true);
            }
            // x.table must hold a base-10 integer string. Otherwise the BigInteger constructor
            // throws NumberFormatException, or NullPointerException when it is null.
            sizeBinding.setBytes(new BigInteger(x.table));
        }
    }

    /**
     * Mirror of loadFromDatafile that writes the form into the same ColumnInfo2 slots. A null
     * target returns without writing anything.
     */
    private void saveToDatafile(ColumnInfo2 x) {

        if (x == null) {
            return;
        }

        if (schemaObject.isOracle()) {

            // DATAFILE NAME
            x.rawValue = nameField.getText();

            // TABLESPACE

            x.remarks = (String) tablespaceCombo.getSelectedItem();

            // MIN VALUE === > DataFile SIZE
            // -------------------------------------
            if (sizeBinding.getBytes() != null) {
                x.minValue = new BigDecimal(sizeBinding.getBytes());
            } else {
                x.minValue = null;
            }

            // AUTOEXTEND CHECKBOX
            // -------------------
            if (autoExtendCheck.isSelected()) {
                // Oracle always gets "YES" or "NO" here, so targetName is never null after saving.
                // getChangeScript relies on this when it calls equals on editedSpec.targetName.
                x.targetName = "YES";
            } else {
                x.targetName = "NO";
            }

            // INCREMENT
            // > Assume bytes
            // DataLength ==> Increment
            // --------------------
            try {
                x.length = new BigDecimal(incrementBinding.getBytes());

            } // END OF TRY BLOCK
            catch (Exception exn) {
            }

            // SCALE ===> UNLIMITED or VALUE in BYTES
            // -------------------------
            if (unlimitedRadio.isSelected()) {
                // -1 is the marker for Unlimited; loadFromDatafile treats any negative scale as
                // Unlimited.
                x.scale = new BigDecimal("-1");
            } else {
                if (maxSizeBinding.getBytes() != null) {
                    x.scale = new BigDecimal(maxSizeBinding.getBytes());
                } else {
                    x.scale = null;
                }
            }

            // REUSE CHECKBOX
            x.nullable = reuseCheck.isSelected();
        } // ORACLE
        else if (schemaObject.isDb2Luw()) {
            x.displayValue = nameField.getText();

            x.dataType = (String) tablespaceCombo.getSelectedItem();

            // CONTAINER TYPE
            if (deviceRadio.isSelected()) {
                x.catalog = "DEVICE";
            } else {
                x.catalog = "FILE";
            }

            // Datafile size
            try {
                // When the size is empty, getBytes is null, toString throws, and the catch stores
                // an empty string.
                x.table = sizeBinding.getBytes().toString();
            } catch (Exception e) {
                x.table = "";
            }
        }
    }

    /**
     * Results are encoded in ScriptInfo. Sequence 2 is an error: objectName holds the message,
     * ownerName a comment line, index the tab and component the field at fault. Sequence 0 means
     * no changes, with index -1. Sequence 1 means success, with the script in ownerName. Checks
     * run in a fixed order and the first failure returns.
     */
    @Override
    public ScriptInfo getChangeScript() {

        // A fresh spec each call keeps nulls set by an earlier call's diffing from leaking into
        // this one.
        editedSpec = new ColumnInfo2();

        // FROM FORM TO EDITEDSPEC OBJECT
        saveToDatafile(editedSpec);

        // mode 2: alter
        if ((mode == MODE_ALTER) && schemaObject.isOracle()) {

            // DISABLE AUTOEXTEND WILL BE TAKEN CARE
            // -------------------------------------
            if (editedSpec.targetName.equals("NO") && (originalSpec.targetName == null || originalSpec.targetName.equals("NO"))) {
                editedSpec.targetName = null;
            }

            // CHANGES IN MIN VALUE?
            // -> SIZE
            // -------------------------------------
            if (originalSpec.minValue == null) {
                if (editedSpec.minValue == null) {
                    editedSpec.minValue = null;
                }
            } else if (editedSpec.minValue != null) {

                if (!TextComparison.differs(originalSpec.minValue.toString(), editedSpec.minValue.toString(), false)) {
                    editedSpec.minValue = null;
                }
            }

            // CHANGES IN INCREMENT ==> DataLength ?
            // --------------------
            if (originalSpec.length == null) {
                if (editedSpec.length == null) {
                    editedSpec.length = null;
                }
            } else if (editedSpec.length != null) {

                if (!TextComparison.differs(originalSpec.length.toString(), editedSpec.length.toString(), false)) {
                    editedSpec.length = null;
                }
            }
            // CHANGES IN Max Size ==> SCALE ?
            // ------------------------
            if (originalSpec.scale == null) {
                if (editedSpec.scale == null) {
                    editedSpec.scale = null;
                }
            } else if (editedSpec.scale != null) {

                if (!TextComparison.differs(originalSpec.scale.toString(), editedSpec.scale.toString(), false)) {
                    editedSpec.scale = null;
                }
            }
            // TURNING OFF AUTOEXTEND ACTION
            // -----------------------------------------------------
            if (editedSpec.length == null && editedSpec.scale == null && (editedSpec.targetName != null)
                    && (editedSpec.targetName.equals("YES"))) {
                if ("YES".equals(originalSpec.targetName)) {
                    editedSpec.targetName = null;
                } else {
                    editedSpec.length = originalSpec.length;
                    editedSpec.scale = originalSpec.scale;
                }
            }
        } // ALTER MODE and ORACLE

        // Create Script information object
        // --------------------------------
        ScriptInfo s = new ScriptInfo();

        // Checks the raw text of the field rather than the byte count. This "required" check
        // applies only to create mode.
        if ((mode == MODE_CREATE) && (sizeField.getText().trim().length() == 0)) {
            s.sequence = 2; // Error
            s.objectName = Messages.get("DatafileDialog.msgSpecifyFileSize", "File size is required.");
            s.ownerName = Messages.get("DatafileDialog.msgFileSizeRequired", "/* Required: File size is required */");

            s.index = 0;
            s.component = sizeField;
            return s;
        } else if (sizeField.getText().trim().length() > 0 && !InputValidator.isNumeric(sizeField.getText())) {
            s.sequence = 2; // Error
            s.objectName = Messages.get("DatafileDialog.msgSpecifyNumericFileSize", "File size must be numeric.");
            s.ownerName = Messages.get("DatafileDialog.msgInvalidFileSize", "/* Invalid: File size must be numeric */");

            s.index = 0;
            s.component = sizeField;
            return s;

        }
        // Check NEW Objects
        // -----------------
        if (mode == MODE_CREATE) {
            // The length is taken without trimming, so a name made only of spaces passes this
            // check.
            if (nameField.getText().length() == 0) {
                s.sequence = 2; // Error
                s.objectName = Messages.get("DatafileDialog.msgSpecifyDatafileName", "You must specify a datafile name.");
                s.ownerName = Messages.get("DatafileDialog.msgRequiredDatafileName", "/* Required: Datafile name */");

                s.index = 0;
                s.component = nameField;
                return s;

            } else if (InputValidator.containsAngleBrackets(nameField.getText())) {
                s.sequence = 2; // Error
                s.objectName = Messages.get("DatafileDialog.msgDatafileNameInvalidChars",
                        "Datafile name has invalid characters.");
                s.ownerName = Messages.get("DatafileDialog.msgInvalidDatafileName",
                        "/* Invalid: Datafile name has invalid characters */");
                s.index = 0;
                s.component = nameField;
                return s;
            }

        }
        // Check code for Alter Objects
        // ----------------------------
        else if (mode == MODE_ALTER) {
            // The DB2 alter can change only the size. A null new size, or one whose text equals
            // the stored table string (for example "5242880" against 5242880), counts as no
            // change.
            if (schemaObject.isDb2Luw()) {
                BigInteger NewSize = sizeBinding.getBytes();
                if (NewSize == null || originalSpec.table.equals(NewSize.toString())) {
                    s.sequence = 0;
                    s.objectName = noChangesMessage;
                    s.ownerName = noChangesComment;
                    s.index = -1; // No Specific Location
                    s.component = null;
                    return s;
                }
            } else if (schemaObject.isOracle()) {
                BigInteger NewSize = sizeBinding.getBytes();

                // && binds tighter than ||. The size counts as equal when the new size is null, or when
                // the original exists and matches as text. Oracle then reports no changes only if
                // every setting was nulled above.
                if (NewSize == null || originalSpec.minValue != null
                        && originalSpec.minValue.toString().equals(NewSize.toString())) {

                    if (editedSpec.minValue == null && editedSpec.length == null && editedSpec.scale == null
                            && editedSpec.targetName == null) {
                        s.sequence = 0;
                        s.objectName = noChangesMessage;
                        s.ownerName = noChangesComment;
                        s.index = -1; // No Specific Location
                        s.component = null;
                        return s;
                    }
                }
            }
        }

        // CHECK DEPENDENT VALUES FOR ORACLE
        // ---------------------------------
        if (schemaObject.isOracle() && autoExtendCheck.isSelected()) {

            if (incrementField.getText().trim().length() == 0 && maxSizeField.getText().trim().length() == 0) {
                s.sequence = 2; // Error
                s.objectName = Messages.get("DatafileDialog.msgSpecifyIncrementSize",
                        "Either Increment size or Max size is required.");
                s.ownerName = Messages.get("DatafileDialog.msgRequiredIncrementSize",
                        "/* Required: Increment or max size is required */");
                // Index 1 points the error at the Storage tab, which exists only for Oracle.
                s.index = 1;
                s.component = incrementField;
                return s;

            } else {
                if (incrementField.getText().trim().length() > 0 && !InputValidator.isNumeric(incrementField.getText())) {
                    s.sequence = 2; // Error
                    s.objectName = Messages.get("DatafileDialog.msgNumericIncrementSize", "Increment size must be numeric.");
                    s.ownerName = Messages.get("DatafileDialog.msgInvalidIncrementSize",
                            "/* Invalid: Increment size must be numeric */");

                    s.index = 1;
                    s.component = incrementField;
                    return s;

                }
                if (maxSizeField.getText().trim().length() > 0 && !InputValidator.isNumeric(maxSizeField.getText())) {
                    s.sequence = 2; // Error
                    s.objectName = Messages.get("DatafileDialog.msgNumericMaxSize", "Max size must be numeric.");
                    s.ownerName = Messages.get("DatafileDialog.msgInvalidMaxSize", "/* Invalid: Max size must be numeric */");

                    s.index = 1;
                    s.component = maxSizeField;
                    return s;
                }
            }
        }

        // BUILD SCRIPT USING EDITED SPEC
        // -------------------------------------------------------
        String script = "";

        if (mode == MODE_CREATE) {

            // Adding a new Datafile
            // ----------------------------------------
            script = TablespaceSqlBuilder2.addDatafile(schemaObject, datafileInfo, editedSpec, "\n\t", ownerName, tableName,
                    true);

        } else if (mode == MODE_ALTER) {

            if (schemaObject.isDb2Luw()) {

                // Resizing an existing datafile (DB2 luw)
                // ---------------------------------------
                BigInteger NewSize = sizeBinding.getBytes();

                // Built for every DB2 alter that reaches this point, because an unchanged size has
                // already returned above.
                script = TablespaceSqlBuilder2.resizeDatafile(schemaObject, datafileInfo, editedSpec, NewSize, "\n\t", ownerName,
                        tableName, true);

            } else { // ORACLE

                // Resizing an existing datafile (Oracle)
                // --------------------------------------

                BigInteger NewSize = sizeBinding.getBytes();
                // RESIZE
                // -------
                if (editedSpec.minValue != null) {

                    String resizeScript = TablespaceSqlBuilder2.resizeDatafile(schemaObject, datafileInfo, editedSpec, NewSize,
                            "\n\t", ownerName, tableName, true);

                    script = resizeScript + "\nGO\n";

                }

                // AUTOEXTEND CHANGES
                // --------------------

                if (editedSpec.targetName != null) {
                    script = script
                            + TablespaceSqlBuilder2.alterAutoextend(schemaObject, datafileInfo, editedSpec, "\n\t", ownerName,
                                    tableName, true);
                }

            }
        } else {

            // VIEW Datafile Script
            // ------------------
           script = "";
        }

        // Error Checking and Finalize Script Object
        // ----------------------------------------
        s.sequence = 1;
        s.ownerName = script;
        return s;

    }

    // PUBlIC METHODS FOR CommonSchemaDialog Interface
    // ------------------------------------------------------------------
    @Override
    public int getTabCount() {
        // Any type other than Oracle uses the DB2 tab list. This matches initComponents, which
        // builds tabs only for those two types.
        if (schemaObject.isOracle()) {
            return oracleTabNames.length;
        } else {
            return db2TabNames.length;
        }
    }

    @Override
    public String getTabTitle(int i) {
        if (schemaObject.isOracle()) {
            return oracleTabNames[i];
        } else {
            return db2TabNames[i];
        }
    }

    @Override
    public JPanel getTabPanel(int i) {
        // i must be below getTabCount; tabPanels was sized from the same tab name array.
        return tabPanels[i];
    }

    @Override
    public Icon getTabIcon(int i) {
        return tabIcons[i];
    }

    // API EXTENSIONS
    // ----------------------------------------------------------------------------------------

    public String getTablespace() {
        // Returns the combo's current selection as a String, the same value saveToDatafile stores
        // as the tablespace.
        return (String) tablespaceCombo.getSelectedItem();
    }

}
