/*
 * Builds a two-tab Swing dialog that collects options for backing up a database to a device and
 * turns them into a script. The constructor runs initComponents, which fills tabPanels and
 * tabIcons for General and Options before the base class's initComponents runs, and then copies
 * the given settings into the form. Listener classes in this package read the package-visible
 * check boxes and call the package-visible set...Enabled methods, so each check box or radio
 * switches its dependent inputs on and off. getChangeScript writes the form into a fresh
 * BackupDevice and passes it to ScriptTextBuilder.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.sql.Connection;
import java.util.Calendar;
import java.util.Date;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerDateModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EmptyBorder;

/**
 * Two-tab dialog. titles, tabPanels and tabIcons share indexes: 0 is General and 1 is Options.
 */
public class BackupToDeviceDialog extends CommonSchemaDialog
{
  /**
   * These are static, so the localized titles are looked up once when the class loads and later
   * language changes don't reach them.
   */
  private static final String[] titles = new String[]
  {
    Messages.get("BackupDatabaseDialog.tabGeneral", "General"),
    Messages.get("BackupDatabaseDialog.tabOptions", "Options"),
  };

  /**
   * Both arrays stay null until initComponents sizes them, and the tab accessors index them
   * directly, so calling those accessors earlier throws NullPointerException.
   */
  private JPanel[] tabPanels = null;
  private Icon[] tabIcons = null;

  // general tab
  private StrictComboBox databaseCombo;
  /**
   * The only control whose text moves to and from a BackupDevice, through loadSettings and
   * saveSettings.
   */
  private JTextField nameField;
  private JTextField descriptionField;
  private JRadioButton completeRadio;
  private JRadioButton diffRadio;
  private JRadioButton logRadio;
  private JRadioButton fileRadio;
  private JTextField fileField;
  private JButton fileBrowseButton;
  private JRadioButton tapeRadio;
  private JRadioButton diskRadio;
  private JList mediaList;
  private JButton addButton;
  private JButton removeButton;
  private JButton contentsButton;
  private JRadioButton appendRadio;
  private JRadioButton overwriteRadio;
  /**
   * Package-visible, unlike most controls here, so a listener class in the same package can reach
   * it.
   */
  JCheckBox scheduleCheck;
  private JTextField scheduleField;
  private JButton scheduleBrowseButton;

  // options tab
  private JCheckBox verifyCheck;
  private JCheckBox ejectCheck;
  private JCheckBox removeInactiveCheck;
  /**
   * Package-visible so BackupToDeviceDialogMediaNameListener can read its state on each click.
   */
  JCheckBox mediaCheck;
  private JLabel mediaNameLabel;
  private JTextField mediaNameField;
  /**
   * Read by BackupToDeviceDialogExpireListener to decide whether setExpireEnabled turns the expiry
   * inputs on.
   */
  JCheckBox expireCheck;
  /**
   * afterRadio and onRadio are package-visible, and setExpireEnabled reads which one is selected
   * to pick the active input.
   */
  JRadioButton afterRadio;
  private JLabel daysLabel;
  private JSpinner daysSpinner;
  JRadioButton onRadio;
  private JSpinner dateSpinner;
  /**
   * Read by BackupToDeviceDialogInitListener to drive setInitEnabled.
   */
  JCheckBox initCheck;
  private JLabel initNameLabel;
  private JLabel initDescLabel;
  private JTextField initNameField;
  private JTextField initDescField;

  /**
   * The caller's object, possibly null. loadSettings only reads its _name, and nothing in this
   * class writes to it.
   */
  BackupDevice settings;

  /**
   * Replaced on every getChangeScript call, so it holds the values behind the most recent script;
   * it is null before the first call.
   */
  BackupDevice scriptSettings;

  public BackupToDeviceDialog(
    JFrame frame, ConnectionProfile profile, Connection con, BackupDevice settings)
  {
    // The empty title given here is replaced by the localized one set just below.
    super(frame, "", 500, 585, profile, con, MODE_CREATE);

    setTitle(Messages.get("BackupDatabaseDialog.titleBackupDatabase", "Backup Database"));

    // This must run before loadSettings, which writes into nameField; swapping the two would hit a
    // null field.
    initComponents();

    this.settings = settings;

    // A null settings object leaves every control at its built-in default.
    loadSettings(this.settings);
  }

  /**
   * The tab arrays are sized from titles before the builders fill slots 0 and 1. A new title needs
   * its own build step, or its slot stays null.
   */
  @Override
  public void initComponents()
  {
    tabPanels = new JPanel[titles.length];
    tabIcons = new Icon[titles.length];

    // Each builder writes only its own slot, 0 for General and 1 for Options, and its own fields,
    // so the two calls do not depend on each other's order.
    buildGeneralTab();
    buildOptionsTab();

    // This runs after both tabs exist, so any getTabPanel or getTabIcon call it makes finds them
    // built.
    super.initComponents();

    // nameField is created in buildGeneralTab, so this call must follow the builders or it would
    // be passed null.
    addWindowCloseHandler(nameField);
  }

  private void buildGeneralTab()
  {
    tabPanels[0] = new JPanel(new BorderLayout());
    tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");

    JLabel databaseLabel = new JLabel(
      Messages.get("BackupDatabaseDialog.lblDatabase", "Database:"));
    databaseCombo = new StrictComboBox();

    JLabel nameLabel = new JLabel(
      Messages.get("BackupDatabaseDialog.lblName", "Name:"));
    nameField = new JTextField();

    JLabel descriptionLabel = new JLabel(
      Messages.get("BackupDatabaseDialog.lblDescription", "Description:"));
    descriptionField = new JTextField();

    // backup type
    completeRadio = new JRadioButton(Messages.get(
      "BackupDatabaseDialog.radioComplete", "Database - complete"), true);
    // The complete, differential and log listeners each disable the file field and browse button,
    // and the file listener enables them. Those inputs are therefore on only after fileRadio is
    // picked.
    completeRadio.addActionListener(new BackupToDeviceDialogCompleteRadioListener(this));

    diffRadio = new JRadioButton(Messages.get(
      "BackupDatabaseDialog.radioDiff", "Database - differential"));
    diffRadio.addActionListener(new BackupToDeviceDialogDiffRadioListener(this));

    logRadio = new JRadioButton(Messages.get("BackupDatabaseDialog.radioLog", "Transaction log"));
    logRadio.addActionListener(new BackupToDeviceDialogLogRadioListener(this));

    fileRadio = new JRadioButton(Messages.get(
      "BackupDatabaseDialog.radioFileFilegroup", "File and filegroup:"));
    fileRadio.addActionListener(new BackupToDeviceDialogFileRadioListener(this));

    // bg1 makes the four type radios mutually exclusive. The radio that loses its selection fires
    // no action event, so each radio's own listener has to set the file state when it is clicked.
    ButtonGroup bg1 = new ButtonGroup();
    bg1.add(completeRadio);
    bg1.add(diffRadio);
    bg1.add(logRadio);
    bg1.add(fileRadio);

    fileField = new JTextField();

    fileBrowseButton = new AutoSizeButton("...");

    // The file controls start disabled to match completeRadio being the initial selection in bg1.
    setFileEnabled(false);

    // backup destination (media, device)
    JLabel destinationLabel = new JLabel(Messages.get(
      "BackupDatabaseDialog.lblBackupTo", "Backup to:"));

    tapeRadio = new JRadioButton(Messages.get("BackupDatabaseDialog.radioTape", "Tape"));
    // Disk starts selected, and bg2 keeps tape and disk exclusive.
    diskRadio = new JRadioButton(Messages.get("BackupDatabaseDialog.radioDisk", "Disk"), true);
    ButtonGroup bg2 = new ButtonGroup();
    bg2.add(tapeRadio);
    bg2.add(diskRadio);

    mediaList = new JList();
    new JScrollPane(mediaList);

    addButton = new AutoSizeButton(Messages.get(
      "BackupDatabaseDialog.btnAdd", "Add..."));

    removeButton = new AutoSizeButton(Messages.get(
      "BackupDatabaseDialog.btnRemove", "Remove"));

    // device contents
    contentsButton = new AutoSizeButton(Messages.get(
      "BackupDatabaseDialog.btnContents", "Contents..."));

    // overwrite media
    appendRadio = new JRadioButton(Messages.get(
      "BackupDatabaseDialog.radioAppendToMedia", "Append to media"), true);
    overwriteRadio = new JRadioButton(Messages.get(
      "BackupDatabaseDialog.radioOverwrite", "Overwrite existing media"));
    ButtonGroup bg3 = new ButtonGroup();
    bg3.add(appendRadio);
    bg3.add(overwriteRadio);

    // schedule
    scheduleCheck = new JCheckBox(Messages.get(
      "BackupDatabaseDialog.chkSchedule", "Schedule:"));
    scheduleCheck.addActionListener(new SelectionToggleListener(this));

    scheduleField = new JTextField();

    scheduleBrowseButton = new AutoSizeButton("...");

    // The schedule controls start disabled to match scheduleCheck starting unchecked.
    setScheduleEnabled(false);

    // Each inner array is paired by position with one Dimension in colSizes, so the two lengths
    // match, two here; every grid below keeps the same pairing.
    JComponent[][] rowsA = new JComponent[][]
    {
      {databaseLabel, nameLabel, descriptionLabel},
      {databaseCombo, nameField, descriptionField}
    };

    Dimension[] colSizes = new Dimension[]
    {
      new Dimension(75, 20), new Dimension(200, 20),
    };

    SizedGridPanel panelA = new SizedGridPanel(rowsA, colSizes);

    // type of backup
    JComponent[][] rowsB = new JComponent[][]
    {
      {fileField},
      {fileBrowseButton}
    };

    Dimension[] colSizes2 = new Dimension[]
    {
      new Dimension(160, 20), new Dimension(25, 20)
    };

    SizedGridPanel panelN = new SizedGridPanel(rowsB, colSizes2, 0, 0);

    // The nulls give the first three radios no companion in the second row; only the file radio
    // gets the field and browse button.
    JComponent[][] rowsC = new JComponent[][]
    {
      {completeRadio, diffRadio, logRadio, fileRadio},
      {null, null, null, panelN}
    };

    Dimension[] colSizes3 = new Dimension[]
    {
      new Dimension(135, 20), new Dimension(200, 20)
    };

    SizedGridPanel panelO = new SizedGridPanel(rowsC, colSizes3);
    // EmptyBorder takes top, left, bottom and right, so the 20 indents this block from the left
    // edge; the other section panels use the same inset.
    panelO.setBorder(new EmptyBorder(0, 20, 0, 0));

    // destination
    JComponent[][] rowsD = new JComponent[][]
    {
      {destinationLabel},
      {tapeRadio},
      {diskRadio},
    };

    Dimension[] colSizes4 = new Dimension[]
    {
      new Dimension(75, 20), new Dimension(75, 20), new Dimension(75, 20)
    };

    SizedGridPanel panelP = new SizedGridPanel(rowsD, colSizes4);

    panelP.setBorder(new EmptyBorder(0, 20, 0, 0));

    // destination buttons
    JPanel panelBN = new JPanel(new GridLayout(3, 1));
    // The 3-by-1 grid stacks the three buttons at equal size, in the order they are added.
    panelBN.add(addButton);
    panelBN.add(removeButton);
    panelBN.add(contentsButton);

    JComponent[][] rowsE = new JComponent[][]
    {
      {mediaList},
      {panelBN}
    };

    Dimension[] colSizes5 = new Dimension[]
    {
      new Dimension(200, 80), new Dimension(85, 80)
    };

    SizedGridPanel panelQ = new SizedGridPanel(rowsE, colSizes5);
    panelQ.setBorder(new EmptyBorder(0, 20, 0, 0));

    // overwrite
    JPanel panelR = new JPanel(new GridLayout(2, 1));
    // The 2-by-1 grid stacks the append radio above the overwrite radio, in the order they are
    // added.
    panelR.add(appendRadio);
    panelR.add(overwriteRadio);
    // The 25 left inset is a little deeper than the 20 used by the other sections.
    panelR.setBorder(new EmptyBorder(0, 25, 0, 0));

    // schedule
    JComponent[][] rowsF = new JComponent[][]
    {
      {scheduleCheck},
      {scheduleField},
      {scheduleBrowseButton},
    };

    Dimension[] colSizes6 = new Dimension[]
    {
      new Dimension(85, 20), new Dimension(200, 20), new Dimension(25, 20)
    };

    SizedGridPanel panelS = new SizedGridPanel(rowsF, colSizes6);
    panelS.setBorder(new EmptyBorder(0, 20, 0, 0));

    // Each SeparatorPanel comes just before the panels of its section: Backup before panelO,
    // Destination before panelP and panelQ, Overwrite before panelR, and Schedule before panelS.
    // panelA, with the name fields, comes first with no separator.
    JComponent[] components = new JComponent[]
    {
      panelA, new SeparatorPanel(Messages.get("BackupDatabaseDialog.sepBackup", "Backup")), panelO,
      new SeparatorPanel(Messages.get("BackupDatabaseDialog.sepDestination", "Destination")),
      panelP, panelQ, new SeparatorPanel(Messages.get("BackupDatabaseDialog.sepOverwrite", "Overwrite")),
      panelR, new SeparatorPanel(Messages.get("BackupDatabaseDialog.sepSchedule", "Schedule")),
      panelS,
    };

    ComponentGroup panelT = new ComponentGroup(components);

    tabPanels[0].add(panelT, BorderLayout.CENTER);

    // An inset of 10 on every side keeps the whole tab's content off the panel edges.
    tabPanels[0].setBorder(new EmptyBorder(10, 10, 10, 10));
  }

  /**
   * Called with false at build time and by the four type-radio listeners. It leaves the type
   * radios themselves untouched.
   */
  final void setFileEnabled(boolean enable)
  {
    fileField.setEnabled(enable);
    fileBrowseButton.setEnabled(enable);
  }

  /**
   * Switches only the schedule field and its browse button; scheduleCheck itself stays enabled so
   * it can turn them back on.
   */
  final void setScheduleEnabled(boolean enable)
  {
    scheduleField.setEnabled(enable);
    scheduleBrowseButton.setEnabled(enable);
  }

  private void buildOptionsTab()
  {
    tabPanels[1] = new JPanel(new BorderLayout());
    tabIcons[1] = EditorResources.getIcon("TAB_PREVIEWSQL");

    // Reliability
    JLabel verifyLabel = new JLabel("<HTML>" + Messages.get(
      "BackupDatabaseDialog.msgVerifyingBackup",
      "Verifying the backup will read the entire backup and check for <br>"
      + "media integrity.  Checking the identity and expiration of the media <br>"
      + "prevents accidental overwrites."));

    verifyCheck = new JCheckBox(Messages.get(
      "BackupDatabaseDialog.chkVerifyBackupCompletion", "Verify backup upon completion"));

    ejectCheck = new JCheckBox(Messages.get(
      "BackupDatabaseDialog.chkEjectTape", "Eject tape after backup"));

    removeInactiveCheck = new JCheckBox(Messages.get(
      "BackupDatabaseDialog.chkRemove", "Remove inactive entries from transaction log"));

    mediaCheck = new JCheckBox(Messages.get(
      "BackupDatabaseDialog.chkCheckMedia", "Check media set name and backup set expiration"));

    mediaNameLabel = new JLabel(Messages.get(
      "BackupDatabaseDialog.lblMedia", "Media set name:"));

    mediaNameField = new JTextField("");

    // The media name controls start disabled while mediaCheck starts unchecked.
    setMediaNameEnabled(false);

    mediaCheck.addActionListener(new BackupToDeviceDialogMediaNameListener(this));

    expireCheck = new JCheckBox(Messages.get(
      "BackupDatabaseDialog.chkBackup", "Backup set will expire:"));
    // Ticking expireCheck later re-enables only the input of whichever of afterRadio and onRadio
    // is selected, as worked out in setExpireEnabled.
    expireCheck.addActionListener(new BackupToDeviceDialogExpireListener(this));

    afterRadio = new JRadioButton(Messages.get("BackupDatabaseDialog.radioAfter", "After:"), true);

    daysLabel = new JLabel(Messages.get(
      "BackupDatabaseDialog.lblDays", "days"));

    // Whole days from 1 to 365, starting at 1 and stepping by 1.
    daysSpinner = new JSpinner(new SpinnerNumberModel(1, 1, 365, 1));

    afterRadio.addActionListener(new ToggleOptionsListener(this));

    onRadio = new JRadioButton(Messages.get("BackupDatabaseDialog.radioOn", "On:"));

    // The date starts at today with no lower or upper bound. The arrows move it by one day, and it
    // is shown as MM/dd/yyyy.
    dateSpinner = new JSpinner(new SpinnerDateModel(new Date(), null, null, Calendar.DAY_OF_MONTH));
    // The format only controls how the date is shown and typed; the model still holds a full Date.
    JSpinner.DateEditor dateEditor = new JSpinner.DateEditor(dateSpinner, "MM/dd/yyyy");
    dateSpinner.setEditor(dateEditor);

    onRadio.addActionListener(new OwnerToggleListener(this));

    // This is called before bg4 exists, which is fine because it only reads each radio's own
    // selected state.
    setExpireEnabled(false);

    // bg4 keeps after and on exclusive. As with bg1, the radio that loses its selection fires no
    // action event.
    ButtonGroup bg4 = new ButtonGroup();
    bg4.add(afterRadio);
    bg4.add(onRadio);

    // The <html> prefix makes Swing render the text as HTML, so the <br> tags break lines. The
    // verify label above relies on the same thing.
    JLabel initLabel = new JLabel("<html>" + Messages.get(
      "BackupDatabaseDialog.lblSetLabels",
      "Initializing tape or disk media set erases the previous contents of <br>"
      + "the media and labels the media set with a name and description."));

    initCheck = new JCheckBox(Messages.get("BackupDatabaseDialog.chkInitialize", "Initialize and label media"));
    initCheck.addActionListener(new BackupToDeviceDialogInitListener(this));

    initNameLabel = new JLabel(Messages.get(
      "BackupDatabaseDialog.lblInitMedia", "Media set name:"));

    initNameField = new JTextField("");

    initDescLabel = new JLabel(Messages.get(
      "BackupDatabaseDialog.lblInitDesc", "Media set description:"));

    initDescField = new JTextField("");

    // The init controls start disabled while initCheck starts unchecked.
    setInitEnabled(false);

    JComponent[][] rows1 = new JComponent[][]
    {
      {mediaNameLabel},
      {mediaNameField}
    };

    Dimension[] sizes = new Dimension[]
    {
      new Dimension(140, 20), new Dimension(160, 20),
    };

    // This panelT is local to this method and separate from the ComponentGroup of the same name in
    // buildGeneralTab.
    SizedGridPanel panelT = new SizedGridPanel(rows1, sizes);
    panelT.setBorder(new EmptyBorder(0, 20, 0, 0));

    // expire
    JPanel panelO = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
    panelO.add(daysSpinner);
    // The blank label keeps the spinner and "days" apart, since the flow layout uses zero gaps.
    panelO.add(new JLabel(" "));
    panelO.add(daysLabel);

    JComponent[][] rows2 = new JComponent[][]
    {
      {afterRadio, onRadio},
      {panelO, dateSpinner},
    };

    Dimension[] sizes2 = new Dimension[]
    {
      new Dimension(60, 20), new Dimension(120, 20)
    };

    SizedGridPanel panelU = new SizedGridPanel(rows2, sizes2);
    panelU.setBorder(new EmptyBorder(0, 20, 0, 0));

    // init labels
    JComponent[][] rows3 = new JComponent[][]
    {
      {initNameLabel, initDescLabel},
      {initNameField, initDescField},
    };

    Dimension[] sizes3 = new Dimension[]
    {
      new Dimension(140, 20), new Dimension(160, 20)
    };

    SizedGridPanel panelV = new SizedGridPanel(rows3, sizes3);
    panelV.setBorder(new EmptyBorder(0, 20, 0, 0));

    // The blank JLabel after verifyLabel puts one empty line between the explanation and the check
    // boxes.
    JComponent[] group1Components = new JComponent[]
    {
      verifyLabel, new JLabel(" "), verifyCheck, ejectCheck, removeInactiveCheck,
      mediaCheck, panelT, expireCheck, panelU,
    };

    ComponentGroup group1 = new ComponentGroup(group1Components);
    group1.setBorder(new EmptyBorder(0, 20, 0, 0));

    JComponent[] group2Components = new JComponent[]
    {
      initCheck, panelV,
    };

    ComponentGroup group2 = new ComponentGroup(group2Components);
    group2.setBorder(new EmptyBorder(0, 20, 0, 0));

    JComponent[] components = new JComponent[]
    {
      new SeparatorPanel(Messages.get("BackupDatabaseDialog.sepOptions", "Options")), group1,
      new SeparatorPanel(Messages.get("BackupDatabaseDialog.sepMediaSetLabels", "Media set labels")), group2,
    };

    ComponentGroup panelW = new ComponentGroup(components);

    tabPanels[1].add(panelW, BorderLayout.CENTER);

    tabPanels[1].setBorder(new EmptyBorder(10, 10, 10, 10));
  }

  /**
   * Called with false at build time and afterwards with mediaCheck's state through its listener;
   * the label and the field always change together.
   */
  final void setMediaNameEnabled(boolean enable)
  {
    mediaNameLabel.setEnabled(enable);
    mediaNameField.setEnabled(enable);
  }

  /**
   * Enabling turns on only the input for the selected radio; disabling turns off both inputs
   * whatever is selected. With afterRadio selected at start, enabling activates the days spinner
   * and leaves the date spinner off.
   */
  final void setExpireEnabled(boolean enable)
  {
    // The radios follow enable directly; only the inputs under them depend on which radio is
    // selected.
    afterRadio.setEnabled(enable);
    onRadio.setEnabled(enable);

    // For example, with expireCheck ticked and onRadio selected, this gives setDaysEnabled(false)
    // and setDateEnabled(true).
    if (enable)
    {
      setDaysEnabled(afterRadio.isSelected());
      setDateEnabled(onRadio.isSelected());
    }
    else
    {
      setDaysEnabled(enable);
      setDateEnabled(enable);
    }
  }

  final void setDaysEnabled(boolean enable)
  {
    daysLabel.setEnabled(enable);
    daysSpinner.setEnabled(enable);
  }

  /**
   * Both the name pair and the description pair follow the same flag, which initCheck drives
   * through its listener.
   */
  final void setInitEnabled(boolean enable)
  {
    initNameLabel.setEnabled(enable);
    initNameField.setEnabled(enable);

    initDescLabel.setEnabled(enable);
    initDescField.setEnabled(enable);
  }

  /**
   * Unlike setDaysEnabled there is no label to switch, so only the spinner changes.
   */
  final void setDateEnabled(boolean enable)
  {
    dateSpinner.setEnabled(enable);
  }

  private void loadSettings(BackupDevice settings)
  {
    // A null settings object is a no-op. Only _name passes between the object and the form.
    if (settings == null)
    {
      return;
    }

    nameField.setText(settings._name);
  }

  private void saveSettings(BackupDevice settings)
  {
    if (settings == null)
    {
      return;
    }

    // Only the name is written back; no other control changes settings.
    settings._name = nameField.getText();
  }

  @Override
  public ScriptInfo getChangeScript()
  {
    // A fresh object is built on each call, so the script reflects the current form and the
    // caller's settings are never altered.
    scriptSettings = new BackupDevice("", "", 0, 0);
    // saveSettings copies only the form's name into the new object; every other field keeps the
    // value given to its constructor.
    saveSettings(scriptSettings);

    ScriptInfo si = new ScriptInfo();

    String script = "";

    // Outside mode 1 the script stays empty.
    if (mode == MODE_CREATE)
    {
      script = ScriptTextBuilder.addDumpDeviceScript(
        schemaObject, scriptSettings, "\n\t", ownerName, tableName, true);
    }

    // determine the sequence
    si.sequence = 1;

    // save the script
    si.ownerName = script;

    return si;
  }

  @Override
  public int getTabCount()
  {
    // Returns 2, the length shared by titles, tabPanels and tabIcons.
    return titles.length;
  }

  /**
   * index must be below getTabCount(). Out of range throws ArrayIndexOutOfBoundsException, here
   * and in the two accessors below.
   */
  @Override
  public String getTabTitle(int index)
  {
    return titles[index];
  }

  @Override
  public JPanel getTabPanel(int index)
  {
    return tabPanels[index];
  }

  @Override
  public Icon getTabIcon(int index)
  {
    return tabIcons[index];
  }
}
