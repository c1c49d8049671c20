/*
 * Dialog with one General tab for shrinking either a whole database or a single file, and for
 * producing the matching script. The constructor loads storage sizes into the database info before
 * building the controls, and initComponents copies that info's data files, log files and file
 * group names into fields the update methods read. A radio choice between database and file
 * shrinking drives updateEnabledState, which enables one side's controls and, in file mode,
 * cascades through updateFileNames, updateDataFileNames and updateFileDetails to fill the name
 * list, location, free space and shrink-to bounds. getChangeScript reads the selections and asks
 * DatabaseScriptBuilder for the script.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.sql.Connection;
import java.util.ArrayList;

import javax.swing.ButtonGroup;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.EmptyBorder;

public class ShrinkDatabaseDialog extends CommonSchemaDialog {

   /**
    * Option codes returned by getShrinkOption and passed to shrinkFileScript; RELEASE_UNUSED is
    * also the fallback when no file action button is selected.
    */
   public static final int RELEASE_UNUSED      = 0;
   public static final int REORGANIZE_PAGES    = 1;
   public static final int EMPTY_FILE          = 2;

   /**
    * A single title, so getTabCount reports one tab and initComponents sizes tabPanels and
    * tabIcons to one entry.
    */
   private static final String[] titles =   {Messages.get("MssqlShrinkDatabaseDialog.tabGeneral", "General")};
   private JPanel[]  tabPanels = null;
   private Icon[]    tabIcons  = null;

   private JLabel iconLabel        = new JLabel();
   private JLabel messageLabel     = new JLabel();

   private JRadioButton shrinkDatabaseButton = new JRadioButton(Messages.get("MssqlShrinkDatabaseDialog.btnDatabase", "Shrink Database"));
   private JRadioButton shrinkFilesButton = new JRadioButton(Messages.get("MssqlShrinkDatabaseDialog.btnFiles", "Shrink Files"));
   private ButtonGroup shrinkTypeGroup = new ButtonGroup();

   private JCheckBox reorganizeCheckBox = new JCheckBox(Messages.get("MssqlShrinkDatabaseDialog.chkReorganizeFiles", "Reorganize files before releasing unused space"));
   private JLabel availableSpaceLabel = new JLabel();
   /**
    * Integer model starting at 0, bounded 0 to 99 in steps of 1, which is why getMinFreeSpace can
    * cast its value to Integer.
    */
   private JSpinner minFreeSpaceSpinner = new JSpinner(new SpinnerNumberModel(0,0,99,1));

   /**
    * The file type entries are localized strings; updateFileNames and updateFileDetails compare
    * the selection with LOG by equals, so anything not equal to LOG is handled as data.
    */
   public static final String FILE_TYPE_DATA  = Messages.get("MssqlShrinkDatabaseDialog.stringData", "Data");
   public static final String LOG   = Messages.get("MssqlShrinkDatabaseDialog.stringLog", "Log");
   private JComboBox fileTypeCombo  = new JComboBox(new String[] {FILE_TYPE_DATA, LOG});
   private JComboBox fileGroupCombo = new JComboBox();
   private ComboBoxModel fileGroupModel = null;
   private JComboBox fileNameCombo  = new JComboBox();
   private ComboBoxModel fileNameModel = null;
   private JLabel freeSpaceLabel = new JLabel();
   private JTextField locationField = new JTextField();

   private JRadioButton releaseUnusedButton    = new JRadioButton(Messages.get("MssqlShrinkDatabaseDialog.radioReleaseUnusedSpace", "Release all unused space"));
   private JRadioButton reorganizePagesButton  = new JRadioButton(Messages.get("MssqlShrinkDatabaseDialog.radioReorganizePages", "Reorganize pages before releasing unused space"));
   /**
    * Starts with a default model; updateFileDetails swaps in shrinkToModel once a file is looked
    * up, and from then on the value is a Long.
    */
   private JSpinner shrinkToSpinner = new JSpinner(new SpinnerNumberModel());
   private JLabel minimumLabel  = new JLabel();
   /**
    * Reused and reconfigured on every updateFileDetails call rather than replaced.
    */
   private SpinnerNumberModel shrinkToModel = new SpinnerNumberModel();
   private JRadioButton emptyFileButton        = new JRadioButton(Messages.get("MssqlShrinkDatabaseDialog.radioEmptyFile", "Empty file by moving data to other files in the group"));

   private ButtonGroup fileActionGroup = new ButtonGroup();

   private String script = "";
   private DatabaseInfo databaseInfo = null;
   /**
    * Filled in initComponents from databaseInfo, which by then is the copy returned with storage
    * sizes.
    */
   private ArrayList dataFiles  = null;
   private ArrayList logFiles   = null;
   private ArrayList fileGroups = null;

   public ShrinkDatabaseDialog(JFrame p, ConnectionProfile profile, Connection conn, DatabaseInfo databaseInfo) {
      super(p, Messages.get("MssqlShrinkDatabaseDialog.titleShrinkDatabase", "Shrink Database"), 720, 580, profile, conn, 5);
      this.databaseInfo = databaseInfo;
      // fillStorageSizes works on a list, so the one database is wrapped in a list and element 0
      // of the result is taken back as the new databaseInfo.
      ArrayList ss = new ArrayList();
      ss.add(this.databaseInfo);

      // Load the storage sizes of the database
      this.databaseInfo = (DatabaseInfo)(DatabaseInfoQuery.fillStorageSizes(schemaObject, _conn, ss).get(0));

      // Must follow the storage size load, because initComponents reads dataFiles, logFiles and
      // fileGroupNames from databaseInfo.
      initComponents();

      messageLabel.setBorder(new EmptyBorder(0, 15, 0, 0));

      // Each size is divided by 1024 twice and rounded to two decimals; for example 3,670,016
      // gives 3.5, and 1.23456 becomes round(123.456) / 100 = 1.23.
      double  dataMBGb   = this.databaseInfo.dataSpaceUsed / 1024.0 / 1024.0;
      dataMBGb = Math.round(dataMBGb * 100) / 100.0;
      double  fileMBGb   = this.databaseInfo.fileSize / 1024.0 / 1024.0;
      fileMBGb = Math.round(fileMBGb * 100) / 100.0;
      // File size is divided by data space used; for example 10.0 over 4.0 gives 250, shown as the
      // percent beside the available space.
      double percent = fileMBGb / dataMBGb * 100;
      int percentInt = (int)Math.round(percent);

      messageLabel.setText(Messages.getFormatted("MssqlShrinkDatabaseDialog.lblShrinkDatabase", "Shrink database \"{0}\"? [Current size - {1}MB]", this.databaseInfo._database, dataMBGb));
      availableSpaceLabel.setText(Messages.getFormatted("MssqlShrinkDatabaseDialog.lblUnreservedSize", "{0}MB ({1}%)", fileMBGb, percentInt));

      iconLabel.setIcon(EditorResources.getIcon("CORE_QUESTION"));
   }

   public void setScript(String s) {
      script = s;
   }


   @Override
   public void initComponents() {

     // Arrays are sized from titles, and index 0 is the only tab filled here.
     this.tabPanels = new JPanel[titles.length];
     this.tabIcons  = new Icon[titles.length];

     this.tabPanels[0] = new JPanel(new BorderLayout());
     this.tabIcons[0]  = EditorResources.getIcon("TAB_GENERAL");

	 JPanel general_panel = new JPanel(new BorderLayout());

     // shrink task panel
     JPanel shrinkPanel = new JPanel(new GridLayout(1, 2, 2, 2));
     shrinkPanel.setBorder(new EtchedTitledBorder(Messages.get("MssqlShrinkDatabaseDialog.borderShrinkTask", "Shrink Task")));
     shrinkPanel.add(shrinkDatabaseButton);
     shrinkPanel.add(shrinkFilesButton);
     shrinkTypeGroup.add(shrinkDatabaseButton);
     shrinkTypeGroup.add(shrinkFilesButton);
     // Database mode is the default, so the updateEnabledState call below starts with the file
     // controls disabled.
     shrinkDatabaseButton.setSelected(true);
     shrinkPanel.setPreferredSize(new Dimension(480, 60));

     // options panel
     JPanel optionsPanel = new JPanel(new GridLayout(1, 2, 2, 2));

     // database panel
     JPanel databasePanel = new JPanel(new BorderLayout());
     databasePanel.setBorder(new EtchedTitledBorder(Messages.get("MssqlShrinkDatabaseDialog.borderDatabaseOptions", "Options")));

     Dimension [] databaseRowDim = { new Dimension(270, 20) };
     Dimension [] databaseRowDim1 = { new Dimension(180, 20), new Dimension(60, 20), new Dimension(20, 20) };
     Dimension [] databaseRowDim2 = { new Dimension(100, 20), new Dimension(180, 20), new Dimension(80, 20) };
     JPanel databaseGridPanel = new JPanel(new GridLayout(3, 1, 2, 2));

     databaseGridPanel.add(new ComponentPanel(new JComponent[] {new JLabel(Messages.get("MssqlShrinkDatabaseDialog.lblDatabaseAvailableSpace", "Available space: ")), availableSpaceLabel}, databaseRowDim2));
     databaseGridPanel.add(new ComponentPanel(new JComponent[] {reorganizeCheckBox}, databaseRowDim));
     databaseGridPanel.add(new ComponentPanel(new JComponent[] {new JLabel(Messages.get("MssqlShrinkDatabaseDialog.lblDatabaseSpaceAfterShrink", "Min free space in files after shrink")),
							minFreeSpaceSpinner, new JLabel("%")}, databaseRowDim1));

	 databaseGridPanel.setPreferredSize(new Dimension(220, 100));
     databasePanel.add(databaseGridPanel, BorderLayout.NORTH);

     // files panel
     JPanel filesPanel = new JPanel(new GridLayout(9, 1, 2, 2));
     filesPanel.setBorder(new EtchedTitledBorder(Messages.get("MssqlShrinkDatabaseDialog.borderFilesOptions", "Options")));

     Dimension [] fileRowDim1 = { new Dimension(300, 20) };
     Dimension [] fileRowDim2 = { new Dimension(80, 20), new Dimension(60, 20), new Dimension(20, 20), new Dimension(100, 20) };
     Dimension [] fileRowDim3 = { new Dimension(60, 20), new Dimension(200, 20) };
     filesPanel.add(new ComponentPanel(new JComponent[] {new JLabel(Messages.get("MssqlShrinkDatabaseDialog.lblFilesAvailableSpace", "Available space: ")), freeSpaceLabel}, databaseRowDim2));
     filesPanel.add(new ComponentPanel(new JComponent[] {new JLabel(Messages.get("MssqlShrinkDatabaseDialog.lblFilesFileType", "File Type:")), fileTypeCombo}, fileRowDim3));
     filesPanel.add(new ComponentPanel(new JComponent[] {new JLabel(Messages.get("MssqlShrinkDatabaseDialog.lblFilesFileGroup", "File Group:")), fileGroupCombo}, fileRowDim3));
     filesPanel.add(new ComponentPanel(new JComponent[] {new JLabel(Messages.get("MssqlShrinkDatabaseDialog.lblFilesFileName", "File Name:")), fileNameCombo}, fileRowDim3));
     filesPanel.add(new ComponentPanel(new JComponent[] {new JLabel(Messages.get("MssqlShrinkDatabaseDialog.lblFilesLocation", "Location:")), locationField}, fileRowDim3));
     filesPanel.add(new ComponentPanel(new JComponent[] {releaseUnusedButton}, fileRowDim1));
     filesPanel.add(new ComponentPanel(new JComponent[] {reorganizePagesButton}, fileRowDim1));
     filesPanel.add(new ComponentPanel(new JComponent[] {new JLabel(Messages.get("MssqlShrinkDatabaseDialog.lblFilesShrinkFileTo", " Shrink File To:")),
							shrinkToSpinner, new JLabel(Messages.get("MssqlShrinkDatabaseDialog.stringMB", "MB")), minimumLabel}, fileRowDim2));
     filesPanel.add(new ComponentPanel(new JComponent[] {emptyFileButton}, fileRowDim1));

     fileActionGroup.add(releaseUnusedButton);
     fileActionGroup.add(reorganizePagesButton);
     fileActionGroup.add(emptyFileButton);

     // Preselected so that getShrinkOption normally returns RELEASE_UNUSED.
     releaseUnusedButton.setSelected(true);

     // Display only; updateFileDetails writes the selected file's directory here.
     locationField.setEditable(false);

     dataFiles = this.databaseInfo.dataFiles;
     logFiles  = this.databaseInfo.logFiles;
     fileGroups = this.databaseInfo.fileGroupNames;
     // The group names become the combo entries; a new DefaultComboBoxModel selects the first one,
     // which updateDataFileNames later filters by.
     fileGroupModel = new DefaultComboBoxModel(fileGroups.toArray());
     fileGroupCombo.setModel(fileGroupModel);

     // Sets the starting enabled state for database mode before any listener below is attached.
     updateEnabledState();


     shrinkDatabaseButton.addActionListener(new ShrinkDatabaseDialogShrinkDatabaseListener(this));
     shrinkFilesButton.addActionListener(new ShrinkDatabaseDialogUpdateEnabledListener(this));

     reorganizeCheckBox.addActionListener(new ShrinkDatabaseDialogMinFreeSpaceListener(this));

     reorganizePagesButton.addActionListener(new ShrinkDatabaseDialogReorganizePagesListener(this));
     releaseUnusedButton.addActionListener(new ActionRunner(this));
     emptyFileButton.addActionListener(new ShrinkDatabaseDialogEmptyFileListener(this));

     fileTypeCombo.addActionListener(new ShrinkDatabaseDialogFileTypeListener(this));
     fileGroupCombo.addActionListener(new DataFileNamesUpdateListener(this));
     fileNameCombo.addActionListener(new ShrinkDatabaseDialogFileNameListener(this));


     optionsPanel.add(databasePanel);
     optionsPanel.add(filesPanel);

     general_panel.add(shrinkPanel, BorderLayout.NORTH);
     general_panel.add(optionsPanel, BorderLayout.CENTER);

     tabPanels[0].setBorder(new EmptyBorder(20, 20, 20, 20));
     tabPanels[0].add(iconLabel, BorderLayout.WEST);
     tabPanels[0].add(messageLabel, BorderLayout.CENTER);
     tabPanels[0].add(general_panel, BorderLayout.SOUTH);

     // The base setup runs only after every tab panel and icon is in place.
     super.initComponents();
   }

   /**
    * Database mode disables every file control and lets the minimum free space spinner follow the
    * reorganize checkbox; file mode enables the file controls, disables both database options,
    * lets the shrink-to spinner follow the reorganize-pages button and reloads the file names.
    */
   final void updateEnabledState() {
      if(shrinkDatabaseButton.isSelected()) {
	 fileTypeCombo.setEnabled(false);
	 fileGroupCombo.setEnabled(false);
	 fileNameCombo.setEnabled(false);
	 locationField.setEnabled(false);
	 releaseUnusedButton.setEnabled(false);
	 reorganizePagesButton.setEnabled(false);
	 shrinkToSpinner.setEnabled(false);
	 emptyFileButton.setEnabled(false);

	 reorganizeCheckBox.setEnabled(true);
	 updateMinFreeSpace();
      }
      else {
	 fileTypeCombo.setEnabled(true);
	 fileGroupCombo.setEnabled(true);
	 fileNameCombo.setEnabled(true);
	 locationField.setEnabled(true);
	 releaseUnusedButton.setEnabled(true);
	 reorganizePagesButton.setEnabled(true);
	 // The shrink-to spinner is not enabled outright; it follows whether reorganize pages is
	 // chosen.
	 updateShrinkToState();
	 emptyFileButton.setEnabled(true);

	 reorganizeCheckBox.setEnabled(false);
	 minFreeSpaceSpinner.setEnabled(false);
	 // File names are loaded only here, so the name list stays empty until file mode is first
	 // entered.
	 updateFileNames();
      }
   }

   /**
    * The spinner is usable only while the checkbox is checked, matching getMinFreeSpace, which
    * ignores its value otherwise.
    */
   public void updateMinFreeSpace() {
      if(reorganizeCheckBox.isSelected()) {
	 minFreeSpaceSpinner.setEnabled(true);
      }
      else {
	 minFreeSpaceSpinner.setEnabled(false);
      }
   }

   /**
    * The target size is editable only for the reorganize-pages option.
    */
   public void updateShrinkToState() {
      if(reorganizePagesButton.isSelected()) {
	 shrinkToSpinner.setEnabled(true);
      }
      else {
	 shrinkToSpinner.setEnabled(false);
      }
   }

   /**
    * For log files the group combo is disabled and every log file's logical name is listed without
    * group filtering; for data files the group combo is enabled and the list comes from
    * updateDataFileNames.
    */
   public void updateFileNames() {
      if(((String)fileTypeCombo.getSelectedItem()).equals(LOG)) {
	 fileGroupCombo.setEnabled(false);

	 ArrayList ss = new ArrayList();
	 int l = logFiles.size();
	 FileSpec fileSpec = null;
	 for(int i = 0; i < l; i++) {
	    fileSpec = (FileSpec)logFiles.get(i);
	    ss.add(fileSpec.logicalName);
	 }
	 // A fresh model selects its first name, if any, which updateFileDetails then looks up.
	 fileNameModel = new DefaultComboBoxModel(ss.toArray());
	 fileNameCombo.setModel(fileNameModel);

	 updateFileDetails();
      }
      else {
	 fileGroupCombo.setEnabled(true);
	 updateDataFileNames();
      }
   }

   public void updateDataFileNames() {
      // Keeps only data files whose name equals the selected group, listing them by logical name;
      // for example with group G selected, a file named G is listed. With no group selected the
      // value is null, nothing matches and the list is empty.
      String searchFileGroup = (String)fileGroupCombo.getSelectedItem();
      ArrayList ss = new ArrayList();
      int l = dataFiles.size();
      FileSpec fileSpec = null;
      for(int i = 0; i < l; i++) {
	 fileSpec = (FileSpec)dataFiles.get(i);
	 if(fileSpec.name.equals(searchFileGroup)) {
	    ss.add(fileSpec.logicalName);
	 }
      }
      fileNameModel = new DefaultComboBoxModel(ss.toArray());
      fileNameCombo.setModel(fileNameModel);
      updateFileDetails();
   }

   public void updateFileDetails() {
      // Searches the log or data list, chosen by the file type combo, for the selected logical
      // name and stops at the first match; with no match the location stays empty.
      String searchFileName = (String)fileNameCombo.getSelectedItem();
      String directory = "";
      FileSpec fileSpec = null;
      ArrayList arrayList = new ArrayList();
      ArrayList searchSpace = null;
      if(((String)fileTypeCombo.getSelectedItem()).equals(LOG))
	 searchSpace = logFiles;
      else
	 searchSpace = dataFiles;
      int l = searchSpace.size();
      for(int i = 0; i < l; i++) {
	 fileSpec = (FileSpec)searchSpace.get(i);
	 if(fileSpec.logicalName.equals(searchFileName)) {
	    directory = fileSpec.directory;
	    break;
	 }
      }
      locationField.setText(directory);
      locationField.setToolTipText(directory);
      // Caret set to 0 so a long path shows from its start.
      locationField.setCaretPosition(0);

      // Update shrinking
      if(fileSpec != null) {
	 // Sizes are switched to megabytes before reading. fileGroup holds the size as text, parsed
	 // and rounded for the spinner value, and growthAmount divided by 1024 twice and rounded up
	 // gives the minimum; for example a size string of 12.6 gives 13, and growthAmount 2,097,152
	 // gives 2.
	 fileSpec.changeUnit(SizeUnit.SIZE_MBYTES);
	 double fileSize = Double.parseDouble(fileSpec.fileGroup);
	 long fs = Math.round(fileSize);
	 long min = (long)Math.ceil((fileSpec.growthAmount / 1024 / 1024));
         // Value set as a Long and step as 1L, so the spinner holds Long values, which
         // getShrinkToSize casts.
         shrinkToModel.setValue(fs);
         shrinkToModel.setMinimum(min);
	 minimumLabel.setText(Messages.getFormatted("MssqlShrinkDatabaseDialog.lblMinSpace", "(Minimum is {0}MB)", min));
         // A null maximum leaves the target size unbounded above.
         shrinkToModel.setMaximum(null);
         shrinkToModel.setStepSize(1L);
         shrinkToSpinner.setModel(shrinkToModel);

	 // initialSize in megabytes, rounded to two decimals, is shown as free space with its share of
	 // the file size; for example 5 free out of 20 gives 25%.
	 double freeSpace = (fileSpec.initialSize / 1024 / 1024);
	 freeSpace = (double)Math.round(freeSpace * 100) / 100;
	 double percent = freeSpace / fileSize * 100;
	 int percentInt = (int)Math.round(percent);
	 freeSpaceLabel.setText(Messages.getFormatted("MssqlShrinkDatabaseDialog.lblFreeSpace", "{0}MB ({1}%)", freeSpace, percentInt));
      }
   }

   @Override
   public boolean isTransactional() {
      return false;
   }

   // Options
   //
   private int getMinFreeSpace() {
      // Returns the spinner value only while reorganizing is checked; otherwise 0 goes to the
      // script builder.
      if(reorganizeCheckBox.isSelected())
	 return (Integer)minFreeSpaceSpinner.getValue();
      return 0;
   }

   private String getFileName() {
      return (String)fileNameCombo.getSelectedItem();
   }

   private int getShrinkOption() {
      // Buttons are checked in order; if none is selected the result falls back to RELEASE_UNUSED.
      if(releaseUnusedButton.isSelected())
	 return RELEASE_UNUSED;
      if(reorganizePagesButton.isSelected())
	 return REORGANIZE_PAGES;
      if(emptyFileButton.isSelected())
	 return EMPTY_FILE;
      return RELEASE_UNUSED;
   }

   private long getShrinkToSize() {
      // The cast relies on updateFileDetails having installed shrinkToModel, whose values are
      // Long.
      return (Long)shrinkToSpinner.getValue();
   }

   @Override
   public ScriptInfo getChangeScript() {

      // Sequence is fixed at 1, and the generated script is stored in the result's ownerName
      // field.
      ScriptInfo si = new ScriptInfo();
      si.sequence = 1;

      // Database mode passes only the minimum free space percent; file mode passes the selected
      // logical name, the option code and the target size in megabytes.
      if(shrinkDatabaseButton.isSelected()) {
	 int minFreeSpacePercent = getMinFreeSpace();
	 si.ownerName = app.ui.DatabaseScriptBuilder.shrinkDatabaseScript(schemaObject, databaseInfo, minFreeSpacePercent, batchSeparator, ownerName, tableName, true);
      }
      else {
	 String fileName = getFileName();
	 int option = getShrinkOption();
	 long shrinkTo = getShrinkToSize();

	 si.ownerName = app.ui.DatabaseScriptBuilder.shrinkFileScript(schemaObject, databaseInfo, fileName, option, shrinkTo, batchSeparator, ownerName, tableName, true);
      }

      return si;
   }


   // Tab component access
   @Override
   public int getTabCount() {
      // One tab, so the index accessors below accept only 0 and throw for any other index.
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

}
