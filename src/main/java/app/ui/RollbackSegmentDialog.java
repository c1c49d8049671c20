/*
 * Dialog that creates, alters or shows a rollback segment on two tabs, General and Storage,
 * keeping each property in a generic ObjectRecord field. The constructor builds the tabs, copies
 * an existing record into the controls with populate, and then locks fields according to the mode.
 * getChangeScript fills a fresh record with applyTo, validates it, and assembles SQL through
 * RollbackSegmentSql, joining statements with GO lines. In alter mode, applyTo nulls storage
 * values that equal originalSegment, so only real changes reach the script.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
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

public final class RollbackSegmentDialog extends CommonSchemaDialog {
  /**
   * Placeholder name used in create mode; in its default text it contains angle brackets, so
   * getChangeScript rejects it if the user leaves it unchanged.
   */
  private static final String NEW = Messages.get("RollbackSegmentDialog.newRollbackSegName", "<NEW_ROLLBACK_SEGMENT_NAME>");

  /**
   * The tab order is fixed: index 0 is General and index 1 is Storage, matching the slots that
   * buildGeneralTab and buildStorageTab fill.
   */
  private static final String[] titles = new String[]{
    Messages.get("RollbackSegmentDialog.tabGeneral", "General"),
    Messages.get("RollbackSegmentDialog.tabStorage", "Storage")
  };
  private JPanel[] tabPanels = null;
  private Icon[] tabIcons = null;
  /**
   * Only kilobytes and megabytes are offered in each size unit combo.
   */
  private static final Object[] sizeUnits = new Object[]{
    SizeUnit.SIZE_KBYTES,
    SizeUnit.SIZE_MBYTES
  };

  // Controls in the General tab
  private JTextField nameField;
  private StrictComboBox tablespaceCombo;
  private JCheckBox publicCheck;
  private JRadioButton onlineRadio;
  private JRadioButton offlineRadio;

  // Controls in the Storage tab
  private JTextField initialSizeField;
  private JTextField nextSizeField;
  private JTextField optimalSizeField;
  private JTextField minNumberField;
  private StrictComboBox initialSizeUnit;
  private StrictComboBox nextSizeUnit;
  private StrictComboBox optimalSizeUnit;
  /**
   * Each binder ties a size text field to its unit combo; populate and applyTo move the sizes only
   * through the binders' setBytes and getBytes, as byte counts.
   */
  private SizeTextField initialSizeBinder;
  private SizeTextField nextSizeBinder;
  private SizeTextField optimalSizeBinder;

  private JRadioButton unlimitedRadio;
  JRadioButton valueRadio;
  JTextField maxValueField;

  // The segment the dialog was opened with and the one built from the current values.
  ObjectRecord originalSegment;
  /**
   * originalSegment must be non-null in alter mode, because applyTo and getChangeScript read its
   * type, createScript, remarks and grants there; editedSegment is rebuilt on each getChangeScript
   * call.
   */
  ObjectRecord editedSegment;

  // mode: 1 = create, 2 = modify, 3 = read only
  public RollbackSegmentDialog(JFrame parent, final ConnectionProfile profile, Connection conn, ObjectRecord segment, int mode) {
    super(parent, Messages.get("RollbackSegmentDialog.titleRollbackSeg", "Rollback Segment"), 500, 380, profile, conn, mode);
    // The controls are built before populate runs, because populate writes into them.
    initComponents();
    this.originalSegment = segment;
    this.populate(originalSegment);
    
    if(this.mode == MODE_CREATE) {
        nameField.setText(NEW);
    }
    // When altering, the name, tablespace, public flag, initial size and minimum number are
    // locked. The next size, optimal size, maximum number and status stay editable, which are
    // exactly the values that applyTo and getChangeScript compare against the original.
    if(this.mode == MODE_ALTER) {
        nameField.setEditable(false);
        tablespaceCombo.setEnabled(false);
        publicCheck.setEnabled(false);
        initialSizeField.setEditable(false);
        minNumberField.setEditable(false);
    } else if(this.mode == MODE_PROPERTIES) {
        setReadOnlyMode();
    }
  }

  @Override
  public void initComponents() {
    // Both arrays are sized from titles, so getTabCount and the per-index getters agree.
    tabPanels = new JPanel[titles.length];
    tabIcons = new Icon[titles.length];

    buildGeneralTab();
    buildStorageTab();

    // The tabs are built first, so the array entries behind getTabPanel and getTabIcon exist
    // before the base class initialisation runs.
    super.initComponents();

    this.addWindowCloseHandler(nameField);
  }

  /**
   * Makes every text field read-only and disables every radio button, as well as the tablespace
   * combo and the public check box.
   */
  public void setReadOnlyMode() {
    nameField.setEditable(false);
    tablespaceCombo.setEnabled(false);
    publicCheck.setEnabled(false);
    initialSizeField.setEditable(false);
    minNumberField.setEditable(false);
    nextSizeField.setEditable(false);
    optimalSizeField.setEditable(false);
    maxValueField.setEditable(false);
    unlimitedRadio.setEnabled(false);
    valueRadio.setEnabled(false);
    onlineRadio.setEnabled(false);
    offlineRadio.setEnabled(false);
  }

  private void buildGeneralTab() {
    tabPanels[0] = new JPanel(new BorderLayout());
    tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");

    JLabel lblName = new JLabel(Messages.get("RollbackSegmentDialog.lblName", "Name:"));
    nameField = new JTextField();

    JLabel lblTS = new JLabel(Messages.get("RollbackSegmentDialog.lblTablespace", "Tablespace:"));
    tablespaceCombo = new StrictComboBox();

    publicCheck = new JCheckBox(Messages.get("RollbackSegmentDialog.lblPublic", "Public"));

    // The tablespace choices come from the live connection, and each entry is cast to String, so
    // the list must hold only strings.
    ArrayList possibleTSs = DbMetadata.getQualifiedNames(schemaObject, _conn);
    for(int i = 0;i < possibleTSs.size();i++) {
        String fullName = (String)possibleTSs.get(i);
        tablespaceCombo.addItem(fullName);
    }

    // The two arrays are parallel with three entries each; the blank JLabel gives the Public check
    // box a partner with no text.
    JComponent[] visible = new JComponent[]{lblName, lblTS, new JLabel()};
    JComponent[] hidden = new JComponent[]{nameField, tablespaceCombo, publicCheck};
    FormPanel fp1 = new FormPanel(visible, hidden, new Dimension(120, 20), new Dimension(250, 20));

    // Online starts selected and the button group keeps the two status choices exclusive, so
    // create mode defaults to an online segment.
    onlineRadio = new JRadioButton(Messages.get("RollbackSegmentDialog.radioOnline", "Online"), true);
    offlineRadio = new JRadioButton(Messages.get("RollbackSegmentDialog.radioOffline", "Offline"));
    ButtonGroup bg = new ButtonGroup();
    bg.add(onlineRadio);
    bg.add(offlineRadio);
    JPanel statusPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
    statusPanel.setBorder(new CompoundBorder(
            new EmptyBorder(10, 10, 10, 10), new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), Messages.get("RollbackSegmentDialog.borderStatus", " Status "))
            ));
    statusPanel.add(onlineRadio);
    statusPanel.add(offlineRadio);

    // Add panels to layout.
    JComponent[] elements = new JComponent[]{fp1, statusPanel};
    ComponentGroup vfp = new ComponentGroup(elements);

    // Add field panels to main tab.
    tabPanels[0].add(vfp);
  }

  private void buildStorageTab() {
    tabPanels[1] = new JPanel(new BorderLayout());
    tabIcons[1] = EditorResources.getIcon("TAB_STORAGE");

    JLabel lblInitSize = new JLabel(Messages.get("RollbackSegmentDialog.lblInitSize", "Initial Size:"));
    JLabel lblNextSize = new JLabel(Messages.get("RollbackSegmentDialog.lblNextSize", "Next Size:"));
    JLabel lblOptSize = new JLabel(Messages.get("RollbackSegmentDialog.lblOptimalSize", "Optimal Size:"));
    JLabel lblMinNumber = new JLabel(Messages.get("RollbackSegmentDialog.lblMinNumber", "Minimum Number:"));

    initialSizeField = new JTextField();
    nextSizeField = new JTextField();
    optimalSizeField = new JTextField();
    minNumberField = new JTextField();

    // Each size row gets its own unit combo and binder, and all of them start in kilobytes.
    initialSizeUnit = new StrictComboBox(sizeUnits);
    nextSizeUnit = new StrictComboBox(sizeUnits);
    optimalSizeUnit = new StrictComboBox(sizeUnits);

    initialSizeBinder = new SizeTextField(initialSizeField, initialSizeUnit, SizeUnit.SIZE_KBYTES);
    nextSizeBinder = new SizeTextField(nextSizeField, nextSizeUnit, SizeUnit.SIZE_KBYTES);
    optimalSizeBinder = new SizeTextField(optimalSizeField, optimalSizeUnit, SizeUnit.SIZE_KBYTES);

    JPanel initPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    JPanel nextPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    JPanel optimalPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));

    initialSizeField.setPreferredSize(new Dimension(80, 20));
    nextSizeField.setPreferredSize(new Dimension(80, 20));
    optimalSizeField.setPreferredSize(new Dimension(80, 20));

    initialSizeUnit.setPreferredSize(new Dimension(100, 20));
    nextSizeUnit.setPreferredSize(new Dimension(100, 20));
    optimalSizeUnit.setPreferredSize(new Dimension(100, 20));

    initPanel.add(initialSizeField);
    initPanel.add(new JLabel("   "));
    initPanel.add(initialSizeUnit);

    nextPanel.add(nextSizeField);
    nextPanel.add(new JLabel("   "));
    nextPanel.add(nextSizeUnit);

    optimalPanel.add(optimalSizeField);
    optimalPanel.add(new JLabel("   "));
    optimalPanel.add(optimalSizeUnit);

    JComponent[] visible = new JComponent[]{lblInitSize, lblNextSize, lblOptSize, lblMinNumber};
    JComponent[] hidden = new JComponent[]{initPanel, nextPanel, optimalPanel, minNumberField};
    FormPanel fp1 = new FormPanel(visible, hidden, new Dimension(100, 20), new Dimension(200, 20));

    // Unlimited is the default maximum, so the value field starts disabled; both radios get item
    // listeners that are handed this dialog.
    unlimitedRadio = new JRadioButton(Messages.get("RollbackSegmentDialog.radioUnlimited", "Unlimited"), true);
    valueRadio = new JRadioButton(Messages.get("RollbackSegmentDialog.radioValue", "Value"));
    maxValueField = new JTextField();
    maxValueField.setEnabled(false);
    unlimitedRadio.addItemListener(new RollbackSegmentDialogEnableWhenSelectedListener(this));
    valueRadio.addItemListener(new ToggleEnableListener(this));

    ButtonGroup maxBG = new ButtonGroup();
    maxBG.add(unlimitedRadio);
    maxBG.add(valueRadio);

    // The blank JLabel pairs with Unlimited, which needs no entry, while maxValueField pairs with
    // Value.
    JComponent[] panel2Radios = new JComponent[]{unlimitedRadio, valueRadio};
    JComponent[] panel2Fields = new JComponent[]{new JLabel(), maxValueField};
    FormPanel maxPanel = new FormPanel(panel2Radios, panel2Fields, new Dimension(100, 20), new Dimension(100, 20));
    maxPanel.setBorder(new CompoundBorder(new EmptyBorder(10, 10, 10, 10), new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), Messages.get("RollbackSegmentDialog.borderMaxNumber", "Maximum Number:"))));

    // Add panels to layout.
    JComponent[] elements2 = new JComponent[]{fp1, maxPanel};
    ComponentGroup vfp = new ComponentGroup(elements2);
    vfp.setBorder(new CompoundBorder(new EmptyBorder(10, 10, 10, 10), new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), Messages.get("RollbackSegmentDialog.borderExtents", " Extents "))));

    // Add field panels to main tab.
    tabPanels[1].add(vfp);
  }

  /**
   * Maps the record onto the controls: name to the name field, body to the tablespace, owner
   * PUBLIC to the check box and type to the status. comment, createScript and remarks become the
   * initial, next and optimal sizes in bytes, grants the maximum number and dropScript the minimum
   * number. A null record leaves the defaults in place.
   */
  private void populate(ObjectRecord segment) {
    if(segment == null) {
        return;
    }
    nameField.setText(segment.name);
    tablespaceCombo.selectText(segment.body);
    if(segment.owner.equals("PUBLIC")) {
        publicCheck.setSelected(true);
    } else {
        publicCheck.setSelected(false);
    }
    // Any type other than exactly "ONLINE" selects Offline.
    if(segment.type.equals("ONLINE")) {
        onlineRadio.setSelected(true);
    } else {
        offlineRadio.setSelected(true);
    }
    
    // Each unit combo is set back to kilobytes before its size is loaded.
    initialSizeUnit.setSelectedItem(SizeUnit.SIZE_KBYTES);
    nextSizeUnit.setSelectedItem(SizeUnit.SIZE_KBYTES);
    optimalSizeUnit.setSelectedItem(SizeUnit.SIZE_KBYTES);
    // A size string that is null or not an integer makes BigInteger throw, and the empty catch
    // leaves that field as it was.
    try {
        BigInteger val = new BigInteger(segment.comment);
        initialSizeBinder.setBytes(val);
    } catch (Exception ex) {
    }
    try {
        BigInteger val = new BigInteger(segment.createScript);
        nextSizeBinder.setBytes(val);
    } catch (Exception ex) {
    }
    try {
        BigInteger val = new BigInteger(segment.remarks);
        optimalSizeBinder.setBytes(val);
    } catch (Exception ex) {
    }
    
    // The Value radio is always chosen here, and the maximum text is copied exactly as stored.
    valueRadio.setSelected(true);
    maxValueField.setText(segment.grants);
    minNumberField.setText(segment.dropScript);

  }

  /**
   * Reverses populate by reading the controls back into the same record fields; a binder that
   * throws leaves that record field untouched.
   */
  private void applyTo(ObjectRecord segment) {
    if(segment == null) {
        return;
    }

    // General
    segment.name = nameField.getText();
    segment.body = (String) tablespaceCombo.getSelectedItem();
    
    if(onlineRadio.isSelected()) {
        segment.type = "ONLINE";
    } else {
        segment.type = "OFFLINE";
    }
    // Public is stored as owner "PUBLIC" and non-public as an empty string, which matches the
    // check in populate.
    if(publicCheck.isSelected()) {
        segment.owner = "PUBLIC";
    } else {
        segment.owner = "";
    }
    try {
        segment.comment = initialSizeBinder.getBytes().toString();
    } catch(Exception ex) {
    }
    try {
        segment.remarks = optimalSizeBinder.getBytes().toString();
    } catch(Exception ex) {
    }
    try {
        segment.dropScript = minNumberField.getText();
    } catch(Exception ex) {
    }
    try {
        segment.createScript = nextSizeBinder.getBytes().toString();
    } catch(Exception ex) {
    }
    
    // grants becomes "UNLIMITED", the typed value, or null when Value is chosen and the field is
    // empty.
    if(unlimitedRadio.isSelected()) {
        segment.grants = "UNLIMITED";
    } else {
        if(maxValueField.getText().length() == 0) {
            segment.grants = null;
        } else {
            segment.grants = maxValueField.getText();
        }
    }

    // Storage values equal to the original are set to null so that getChangeScript can tell they
    // are unchanged. The comparison uses the byte strings from the binders, so a size re-entered
    // in a different unit but equal in bytes also counts as unchanged.
    if(mode == MODE_ALTER) {
        if(segment.createScript != null && originalSegment.createScript != null &&
        segment.createScript.equals(originalSegment.createScript) ) {
            // no change in create script
            segment.createScript = null;
        }
        if(segment.grants != null && originalSegment.grants != null &&
        segment.grants.equals(originalSegment.grants) ) {
            // no change in grants
            segment.grants = null;
        }
        if(segment.remarks != null && originalSegment.remarks != null &&
        segment.remarks.equals(originalSegment.remarks) ) {
            // no change in remarks
            segment.remarks = null;
        }
    }
  }

  /**
   * The ScriptInfo fields carry the outcome: sequence 2 means a validation error, 0 means nothing
   * to do and 1 means a script. objectName holds the message for the user and ownerName holds the
   * SQL or an SQL comment. index and component point at the field at fault (0 and nameField here,
   * -1 and null when none applies).
   */
  @Override
  public ScriptInfo getChangeScript() {

    // A new record is filled on every call, so repeated calls never see values from an earlier
    // attempt.
    editedSegment = new ObjectRecord();
    this.applyTo(editedSegment);

    ScriptInfo scriptInfo = new ScriptInfo();

    // Validate for required fields.
    if(mode == MODE_CREATE) {
        if(editedSegment.name.length() == 0) {
            scriptInfo.sequence = 2;
            scriptInfo.objectName = Messages.get("RollbackSegmentDialog.msgSpecifySegName", "You must specify a segment name.");
            scriptInfo.ownerName = Messages.get("RollbackSegmentDialog.msgRequiredSegName", "/* Required: Segment name */");
            scriptInfo.index = 0;
            scriptInfo.component = nameField;
            return scriptInfo;
        }
        if(InputValidator.containsAngleBrackets(editedSegment.name)) {
            scriptInfo.sequence = 2;
            scriptInfo.objectName = Messages.get("RollbackSegmentDialog.msgSegNameChars", "Segment name has invalid characters.");
            scriptInfo.ownerName = Messages.get("RollbackSegmentDialog.msgInvalidSegName", "/* Invalid: Segment name has invalid characters */");
            scriptInfo.index = 0;
            scriptInfo.component = nameField;
            return scriptInfo;
        } 
    } else if(mode == MODE_ALTER) {
        // Nothing has changed when the status radio matches the original type and applyTo has
        // nulled all three editable storage values.
        if(((onlineRadio.isSelected() && originalSegment.type.equals("ONLINE")) ||
        (offlineRadio.isSelected() && originalSegment.type.equals("OFFLINE"))) &&
            editedSegment.createScript == null &&
            editedSegment.remarks == null &&
            editedSegment.grants == null) {
                // No changes made.
                scriptInfo.sequence = 0;
                scriptInfo.objectName = Messages.get("RollbackSegmentDialog.msgDialogNoChanges", "No changes have been made.");
                scriptInfo.ownerName = Messages.get("RollbackSegmentDialog.msgSQLNoChanges", "/* No changes have been made */");
                scriptInfo.index = -1;
                scriptInfo.component = null;
                return scriptInfo;
        }
    }

    String fullAlterCommands = "";
    // Create emits the create script and, when Online is chosen, a GO line followed by an ONLINE
    // alter.
    if(mode == MODE_CREATE) {
        fullAlterCommands = RollbackSegmentSql.createRollbackSegmentSql(schemaObject, editedSegment, "\n\t", ownerName, tableName, true);
        if(onlineRadio.isSelected()) {
            fullAlterCommands += "\nGO\n";
            fullAlterCommands += RollbackSegmentSql.alterRollbackSegmentSql(schemaObject, editedSegment, "\n\t", ownerName, tableName, true, "ONLINE");
        }
    } else if(mode == MODE_ALTER) {
        // In alter mode a status switch comes first, and the storage alter follows with a GO line
        // between them only when a status statement was already written. For example, switching
        // from Offline to Online and changing the next size yields the ONLINE alter, then GO, then
        // the storage alter.
        if(onlineRadio.isSelected() && originalSegment.type.equals("OFFLINE")) {
            fullAlterCommands += RollbackSegmentSql.alterRollbackSegmentSql(schemaObject, editedSegment, "\n\t", ownerName, tableName, true, "ONLINE");
        } else if(offlineRadio.isSelected() && originalSegment.type.equals("ONLINE")) {
            fullAlterCommands += RollbackSegmentSql.alterRollbackSegmentSql(schemaObject, editedSegment, "\n\t", ownerName, tableName, true, "OFFLINE");
        }
        if(editedSegment.createScript != null || editedSegment.remarks != null || editedSegment.grants != null) {
            if(fullAlterCommands.length() > 0) {
                fullAlterCommands += "\nGO\n";
            }
            fullAlterCommands += RollbackSegmentSql.alterRollbackStorageSql(schemaObject, editedSegment, "\n\t", ownerName, tableName, true);
        }
    } else {
        // Properties mode produces an empty script but still reports sequence 1.
        fullAlterCommands = "";
    }
   
    scriptInfo.sequence = 1;
    scriptInfo.ownerName = fullAlterCommands;
    return scriptInfo;
  }

  @Override
  public int getTabCount() {
    return titles.length;
  }

  @Override
  public String getTabTitle(int index) {
    return titles[index];
  }

  @Override
  public JPanel getTabPanel(int i) {
    // Indexes other than 0 and 1 throw ArrayIndexOutOfBoundsException, and the same holds for
    // getTabTitle and getTabIcon.
    return tabPanels[i];
  }

  @Override
  public Icon getTabIcon(int i) {
    return tabIcons[i];
  }


}
