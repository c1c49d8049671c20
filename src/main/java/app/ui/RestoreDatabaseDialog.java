/*
 * Dialog that gathers options for restoring a database from backup history or from a backup
 * device, and turns them into a restore script. Two tabs hold the controls; listeners call back
 * into the package-private methods, which share the mode, sourceType and pointInTimeValue fields
 * and reload the backup set and file tables whenever one of these changes. The constructor must
 * load the database list, combo model and backup folder before initComponents, because building
 * the panels already runs the first load. getChangeScript reads only enabled controls, validates
 * the name and the checked sets, and passes the rest to the script builder.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.sql.Connection;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class RestoreDatabaseDialog extends CommonSchemaDialog {
   private static final String[] titles = new String[] {Messages.get("MssqlRestoreDatabaseDialog.tabGeneral", "General"),
		   Messages.get("MssqlRestoreDatabaseDialog.tabOptions", "Options")};

   /**
    * Filled in initComponents, one panel and one icon per entry of titles, and handed to the base
    * class through the tab getters.
    */
   private JPanel[] tabPanels = null;
   private Icon[] tabIcons = null;

   private JRadioButton databaseRadio = new JRadioButton(Messages.get("MssqlRestoreDatabaseDialog.btnDatabase", "Database"));
   private JRadioButton filesRadio = new JRadioButton(Messages.get("MssqlRestoreDatabaseDialog.btnFileFilegroups", "Files and File Groups"));
   private JRadioButton logRadio = new JRadioButton(Messages.get("MssqlRestoreDatabaseDialog.btnLog", "Transaction Log"));

   private ButtonGroup restoreTypeGroup = new ButtonGroup();

   JTextField databaseNameField = new JTextField();
   private JRadioButton pointInTimeRadio = new JRadioButton(Messages.get("MssqlRestoreDatabaseDialog.radioPointInTime", "To a point in time:"));
   private JTextField pointInTimeField = new JTextField();
   private JButton pointInTimeButton = new AutoSizeButton(Messages.get("MssqlRestoreDatabaseDialog.btnPointInTime", "Select time point"));
   /**
    * The chooser dialogs are created fresh each time they are shown and stored here; each one
    * receives this dialog as its listener or callback.
    */
   private PointInTimeDialog pointInTimeDialog = null;
   private JRadioButton markedTransactionRadio = new JRadioButton(Messages.get("MssqlRestoreDatabaseDialog.radioMarkedTransaction", "Marked Transaction:"));
   private JTextField markedTransactionField = new JTextField();
   private JButton markedTransactionButton = new AutoSizeButton(Messages.get("MssqlRestoreDatabaseDialog.btnMarkedTransaction", "Select time point"));
   private MarkedTransactionDialog markedTransactionDialog = null;
   private ButtonGroup pointInTimeGroup = new ButtonGroup();

   private JRadioButton databaseSourceRadio = new JRadioButton(Messages.get("MssqlRestoreDatabaseDialog.radioFromDatabase", "From database:"));
   private ComboBoxModel databaseModel = null;
   private JComboBox<String> databaseCombo = new JComboBox<String>();
   private JRadioButton deviceRadio = new JRadioButton(Messages.get("MssqlRestoreDatabaseDialog.radioFromDevice", "From device:"));
   private JTextField deviceField = new JTextField();
   private JButton deviceButton = new AutoSizeButton(Messages.get("MssqlRestoreDatabaseDialog.btnSelectDevice", "Select device"));
   private MssqlBackupDeviceDialog deviceDialog = null;
   private ButtonGroup sourceGroup = new ButtonGroup();

   /**
    * Replaced by a new model of a different class whenever the restore type changes, so code must
    * read this field each time rather than keep a reference.
    */
   private CheckedRowsModel backupSetModel = new BackupSetTableModel(null);
   private DataTablePanel backupSetPanel;
   private JTable backupSetTable;

   private JCheckBox overwriteCheck = new JCheckBox(Messages.get("MssqlRestoreDatabaseDialog.cboxOverwrite", "Overwrite the existing database"));
   private JCheckBox preserveReplCheck = new JCheckBox(Messages.get("MssqlRestoreDatabaseDialog.cboxPreserveRepl", "Preserve replication settings"));
   private JCheckBox promptCheck = new JCheckBox(Messages.get("MssqlRestoreDatabaseDialog.cboxPrompt", "Prompt before restoring each backup"));
   private JCheckBox restrictCheck = new JCheckBox(Messages.get("MssqlRestoreDatabaseDialog.cboxRestrict", "Restrict access to the restored database"));

   /**
    * Target file rows: column 1 holds the path that onDatabaseNameChanged rewrites, and column 2
    * the browse button cell.
    */
   RestoreFilesModel fileModel = new RestoreFilesModel(null);
   private DataTablePanel fileTablePanel;
   JTable fileTable;

   private JRadioButton recoveryRadio = new JRadioButton(Messages.get("MssqlRestoreDatabaseDialog.btnWithRecovery", "Restore with recovery"));
   private JRadioButton noRecoveryRadio = new JRadioButton(Messages.get("MssqlRestoreDatabaseDialog.btnWithNoRecovery", "Restore with norecovery"));
   private JRadioButton standbyRadio = new JRadioButton(Messages.get("MssqlRestoreDatabaseDialog.btnWithStandby", "Restore with standby"));
   private ButtonGroup recoveryGroup = new ButtonGroup();
   private JTextField standbyField = new JTextField();
   private JButton standbyButton = new AutoSizeButton(Messages.get("MssqlRestoreDatabaseDialog.btnSelectStandbyFile", "Select standby file"));
   private RemoteDirBrowseDialog standbyFileDialog = null;
   private JButton standbyBrowseButton = new AutoSizeButton("...");
   ButtonCellEditor fileCellEditor = null;

   /**
    * Empty means no point in time was chosen; setPointInTime writes it as MM/dd/yyyy HH:mm:ss so
    * that loadBackupSetsFromDevice can parse it with dateFormat.
    */
   private String pointInTimeValue = "";
   private String markedTransactionName = "";
   private String markedTransactionMark = "";
   private boolean stopAtMark = false;

   /**
    * Replaced by selectDatabase when the typed name matches a known database; its status decides
    * whether log restore is offered.
    */
   private DatabaseInfo selectedDatabase = null;
   /**
    * databaseNames lists the names for the source combo in the current mode; backupSets holds the
    * DatabaseInfo entries from listDatabases, which selectDatabase searches.
    */
   private ArrayList databaseNames = null;
   private ArrayList backupSets = null;
   ConnectionProfile connectionInfo = null;
   Connection conn = null;

   private JFrame owner;
   private String backupFolder = "";
   /**
    * The pattern setPointInTime uses for pointInTimeValue and that loadBackupSetsFromDevice parses
    * back.
    */
   public static final DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
   /**
    * This field is kept apart from getSourceType, which reads the radios; setDeviceFile overwrites
    * it with the device type it receives.
    */
   private int sourceType = SOURCE_DATABASE;
   private int mode = MODE_DATABASE;

   /**
    * The MODE_* values follow the restore type radios and are passed to the backup queries and to
    * the script builder.
    */
   public static final int MODE_DATABASE = 0;
   public static final int MODE_FILES = 1;
   public static final int MODE_LOG = 2;
   public static final String[] BACKUP_TYPE_CODES = new String[] {"D", "I", "F", "L"};

   public static final int SOURCE_DATABASE = 0;
   public static final int SOURCE_DEVICE = 1;

   public static final int DEFAULT_POINT = 0;
   public static final int POINT_MARKED = 1;

   /**
    * RECOVERY_* are the values getRecoveryState returns for the three recovery radios.
    */
   public static final int RECOVERY_RECOVERY = 0;
   public static final int RECOVERY_NORECOVERY = 1;
   public static final int RECOVERY_STANDBY = 2;

   public RestoreDatabaseDialog(JFrame owner, ConnectionProfile connectionInfo,
         Connection connection, DatabaseInfo db) {
      super(owner, Messages.get("MssqlRestoreDatabaseDialog.titleRestoreDatabase", "Restore Database"), 740, 500, connectionInfo, connection,
            5);
      this.owner = owner;
      this.selectedDatabase = db;
      this.connectionInfo = connectionInfo;
      this.conn = connection;
      // The full database list is loaded only here, once, and searched later by selectDatabase.
      this.backupSets = DatabaseInfoQuery.listDatabases(this.connectionInfo, conn);

      // mode is still MODE_DATABASE at this point, so the combo starts with the names
      // listBackupDatabases returns for that mode.
      databaseNames = BackupQueries.listBackupDatabases(this.connectionInfo, conn, mode);
      this.databaseModel = new DefaultComboBoxModel<String>(new Vector<String>(databaseNames));
      if (selectedDatabase != null) {
         // The given database is preselected only if it appears in that list; otherwise the model
         // keeps its default selection.
         if (databaseNames.contains(db._database)) {
            databaseModel.setSelectedItem(db._database);
         }
      }
      databaseCombo.setModel(databaseModel);

      backupFolder = SqlBatchRunner.getBackupPath(connectionInfo, connection);
      if (selectedDatabase != null) {
         // No separator is inserted, so the folder string is used exactly as returned; with folder
         // bk/ and database Sales the default becomes bk/ROLLBACK_UNDO_Sales.bak.
         String rollbackFile = backupFolder + "ROLLBACK_UNDO_" + selectedDatabase._database + ".bak";
         standbyField.setText(rollbackFile);
         // Putting the caret at 0 keeps the start of a long path visible.
         standbyField.setCaretPosition(0);
         standbyField.setToolTipText(rollbackFile);
      }

      // Must follow the loading above, because building the panels calls onSourceChanged, which
      // reads the combo model and fileModel.
      initComponents();
      addWindowCloseHandler(databaseNameField);
   }

   @Override
   public void initComponents() {
      // Both arrays are sized from titles, so a new tab needs a new title and a panel and icon
      // filled at its index here.
      tabPanels = new JPanel[titles.length];
      tabIcons = new Icon[titles.length];

      tabPanels[0] = new JPanel(new BorderLayout());
      tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");
      tabPanels[0].setBorder(new EmptyBorder(10, 10, 10, 10));

      tabPanels[1] = new JPanel(new BorderLayout());
      tabPanels[1].setBorder(new EmptyBorder(10, 10, 10, 10));
      tabIcons[1] = EditorResources.getIcon("MENU_OPTIONS");

      // The general tab is built first; its initial load runs before fileTable exists, which
      // refreshFileTableRenderer allows for.
      buildRestoreTaskPanel();
      buildOptionsPanel();

      // The base initComponents runs only after both tab panels are filled.
      super.initComponents();
   }

   private void buildRestoreTaskPanel() {
      JPanel restoreTypePanel = new JPanel(new GridLayout(1, 3, 2, 2));
      restoreTypePanel.setPreferredSize(new Dimension(620, 60));
      restoreTypePanel.setBorder(new EtchedTitledBorder(Messages.get("MssqlRestoreDatabaseDialog.borderRestoreTask", "Restore Task")));
      restoreTypePanel.add(databaseRadio);
      restoreTypePanel.add(filesRadio);
      restoreTypePanel.add(logRadio);

      restoreTypeGroup.add(databaseRadio);
      restoreTypeGroup.add(filesRadio);
      restoreTypeGroup.add(logRadio);
      databaseRadio.setSelected(true);

      // Log restore is offered only for a selected database whose status is Loading.
      if (selectedDatabase != null && selectedDatabase.status == DatabaseState.Loading) {
         logRadio.setEnabled(true);
      } else {
         logRadio.setEnabled(false);
      }

      databaseRadio.addActionListener(new RestoreDatabaseDialogDatabaseRadioListener(this));
      filesRadio.addActionListener(new RestoreDatabaseDialogFilesRadioListener(this));
      logRadio.addActionListener(new RestoreDatabaseDialogLogRadioListener(this));

      // --- restore mode options panel ---
      JPanel restoreModePanel = new JPanel(new GridLayout(1, 2, 2, 2));
      restoreModePanel.setPreferredSize(new Dimension(620, 140));

      // restore to
      JPanel restoreToPanel = new JPanel(new GridLayout(3, 1, 2, 2));
      restoreToPanel.setBorder(new EtchedTitledBorder(Messages.get("MssqlRestoreDatabaseDialog.borderDestinationToRestore", "Destination to restore")));
      Dimension[] sizes = new Dimension[] { new Dimension(130, 20), new Dimension(160, 20) };
      restoreToPanel.add(new ComponentPanel(new JComponent[] { new JLabel(Messages.get("MssqlRestoreDatabaseDialog.lblToDatabase", "To database:")), databaseNameField },
            sizes));
      if (selectedDatabase != null) {
         this.databaseNameField.setText(selectedDatabase._database);
      }

      Dimension[] rowSizes = new Dimension[] { new Dimension(130, 20), new Dimension(140, 20), new Dimension(20, 20) };
      restoreToPanel.add(new ComponentPanel(new JComponent[] { pointInTimeRadio, pointInTimeField,
            pointInTimeButton }, rowSizes));
      pointInTimeField.setEditable(false);

      restoreToPanel.add(new ComponentPanel(new JComponent[] { markedTransactionRadio,
            markedTransactionField, markedTransactionButton }, rowSizes));
      markedTransactionField.setEditable(false);
      pointInTimeGroup.add(pointInTimeRadio);
      pointInTimeGroup.add(markedTransactionRadio);
      pointInTimeRadio.setSelected(true);
      // Marked transaction stays disabled until log mode is chosen; updatePointInTimeState then
      // enables one of the two buttons according to the selected radio.
      markedTransactionRadio.setEnabled(false);
      markedTransactionField.setEnabled(false);
      markedTransactionButton.setEnabled(false);
      updatePointInTimeState();

      databaseNameField.getDocument().addDocumentListener(new TextFieldChangeListener(this));
      pointInTimeButton.addActionListener(new RestoreDatabaseDialogShowPointInTimeListener(this));
      markedTransactionButton.addActionListener(new RestoreDatabaseDialogMarkedTransactionListener(this));
      pointInTimeRadio.addActionListener(new RestoreDatabaseDialogPointInTimeRadioListener(this));
      markedTransactionRadio.addActionListener(new RestoreDatabaseDialogPointInTimeListener(this));

      // restore from
      JPanel restoreFromPanel = new JPanel(new GridLayout(3, 1, 2, 2));
      restoreFromPanel.setBorder(new EtchedTitledBorder(Messages.get("MssqlRestoreDatabaseDialog.borderSourceForRestore", "Source for restore")));
      restoreFromPanel.add(new ComponentPanel(new JComponent[] { databaseSourceRadio, databaseCombo }, sizes));
      sizes = new Dimension[] { new Dimension(110, 20) };
      restoreFromPanel.add(new ComponentPanel(new JComponent[] { deviceRadio }, sizes));
      sizes = new Dimension[] { new Dimension(270, 20), new Dimension(20, 20) };
      restoreFromPanel.add(new ComponentPanel(new JComponent[] { deviceField, deviceButton },
            sizes));
      sourceGroup.add(databaseSourceRadio);
      sourceGroup.add(deviceRadio);
      databaseSourceRadio.setSelected(true);
      deviceField.setEditable(false);
      // Performs the first backup set and file load for the database source; the listeners below
      // are attached only afterwards.
      onSourceChanged();

      databaseCombo.addActionListener(new RestoreDatabaseDialogReloadBackupSetsListener(this));
      databaseSourceRadio.addActionListener(new RestoreDatabaseDialogDatabaseSourceListener(this));
      deviceRadio.addActionListener(new ReloadListener(this));
      deviceButton.addActionListener(new RefreshActionListener(this));

      restoreModePanel.add(restoreToPanel);
      restoreModePanel.add(restoreFromPanel);

      // backup set panel
      JPanel backupSetPanel = new JPanel(new GridLayout(1, 1, 2, 2));
      backupSetPanel.setBorder(new EtchedTitledBorder(Messages.get("MssqlRestoreDatabaseDialog.borderBackupToRestore", "Backup set to restore")));

      // The field now refers to the table panel, while the local bordered panel becomes its
      // parent; onRestoreTypeChanged later swaps the child inside that parent.
      this.backupSetPanel = DataTablePanel.create(backupSetModel, true, backupSetModel.getColumnModel());
      this.backupSetTable = this.backupSetPanel.getMainTable();
      this.backupSetPanel.setPreferredSize(new Dimension(600, 120));
      backupSetPanel.add(this.backupSetPanel);
      backupSetModel.onSelectionReset();

      // --- combine three panels ---
      JPanel generalPanel = new JPanel(new BorderLayout());
      generalPanel.add(restoreTypePanel, BorderLayout.NORTH);
      generalPanel.add(restoreModePanel, BorderLayout.CENTER);

      tabPanels[0].add(generalPanel, BorderLayout.NORTH);
      tabPanels[0].add(backupSetPanel, BorderLayout.CENTER);
   }

   private void buildOptionsPanel() {
      // upper part of the options tab
      JPanel optionsPanel = new JPanel(new GridLayout(1, 2, 2, 2));
      optionsPanel.setPreferredSize(new Dimension(600, 200));

      JPanel restoreOptionsPanel = new JPanel(new GridLayout(4, 1, 2, 2));
      restoreOptionsPanel.setBorder(new EtchedTitledBorder(Messages.get("MssqlRestoreDatabaseDialog.borderRestoreOptions", "Restore options")));
      restoreOptionsPanel.add(overwriteCheck);
      restoreOptionsPanel.add(preserveReplCheck);
      restoreOptionsPanel.add(promptCheck);
      restoreOptionsPanel.add(restrictCheck);

      JPanel recoveryOptionsPanel = new JPanel(new GridLayout(5, 1, 2, 2));
      recoveryOptionsPanel.setBorder(new EtchedTitledBorder(Messages.get("MssqlRestoreDatabaseDialog.borderRecoveryState", "Recovery state")));
      recoveryOptionsPanel.add(recoveryRadio);
      recoveryOptionsPanel.add(noRecoveryRadio);
      recoveryOptionsPanel.add(standbyRadio);
      recoveryGroup.add(recoveryRadio);
      recoveryGroup.add(noRecoveryRadio);
      recoveryGroup.add(standbyRadio);
      recoveryRadio.setSelected(true);
      recoveryOptionsPanel.add(new JLabel(Messages.get("MssqlRestoreDatabaseDialog.lblStandbyFile", "Standby file:")));
      Dimension[] sizes = new Dimension[] { new Dimension(270, 20), new Dimension(20, 20) };
      recoveryOptionsPanel.add(new ComponentPanel(new JComponent[] { standbyField, standbyButton },
            sizes));
      // Applies the standby enablement for the initial with-recovery selection, so the standby
      // field and button start disabled.
      updateStandbyState();

      optionsPanel.add(restoreOptionsPanel);
      optionsPanel.add(recoveryOptionsPanel);

      recoveryRadio.addActionListener(new ButtonActionListener(this));
      noRecoveryRadio.addActionListener(new RestoreDatabaseDialogNoRecoveryListener(this));
      standbyRadio.addActionListener(new RestoreDatabaseDialogStandbyListener(this));
      standbyButton.addActionListener(new StandbyFileListener(this));

      // restore file names/path panel
      JPanel restoreFilesPanel = new JPanel(new GridLayout(1, 1, 2, 2));
      restoreFilesPanel.setBorder(new EtchedTitledBorder(Messages.get("MssqlRestoreDatabaseDialog.borderRestoreDatabaseFiles", "Restore database files as")));
      // Name mode 0 matches the database source selected at start; onSourceChanged later switches
      // between 0 and 1.
      fileModel.setNameMode(0);
      this.fileTablePanel = DataTablePanel.create(fileModel, true, fileModel.getColumnModel());
      this.fileTable = this.fileTablePanel.getMainTable();
      this.fileTablePanel.setPreferredSize(new Dimension(600, 140));
      restoreFilesPanel.add(this.fileTablePanel);

      // One editor instance serves every row of column 2; onDatabaseNameChanged also writes new
      // paths through it.
      fileCellEditor = new ButtonCellEditor(standbyBrowseButton);
      fileCellEditor.addActionListener2(new BrowseFileListener(this));
      this.fileTable.getColumnModel().getColumn(2).setCellRenderer(new TableButtonRenderer());
      this.fileTable.getColumnModel().getColumn(2).setCellEditor(fileCellEditor);

      tabPanels[1].add(optionsPanel, BorderLayout.NORTH);
      tabPanels[1].add(restoreFilesPanel, BorderLayout.CENTER);
   }

   /**
    * Rebuilds the dialog for the selected restore type. It sets mode, enables the controls that
    * type allows, creates a backup set model and panel of the matching class and swaps them in,
    * requeries the database combo for the new mode, shows or hides the file table, and reloads
    * backup sets from the current source.
    */
   final void onRestoreTypeChanged() {
      // Kept so that the old panel can still be found in its parent and removed after the field is
      // replaced.
      DataTablePanel oldBackupSetPanel = backupSetPanel;
      if (databaseRadio.isSelected()) {
         mode = MODE_DATABASE;
         pointInTimeRadio.setEnabled(true);
         pointInTimeField.setEnabled(true);
         pointInTimeButton.setEnabled(true);
         markedTransactionRadio.setEnabled(false);
         markedTransactionField.setEnabled(false);
         markedTransactionButton.setEnabled(false);
         overwriteCheck.setEnabled(true);
         databaseNameField.setEditable(true);
         // In database mode, preserve replication depends on the recovery option; files mode
         // always disables it.
         updateReplicationState();

         backupSetModel = new BackupSetTableModel(null);
         backupSetPanel = DataTablePanel.create((BackupSetTableModel) backupSetModel, true,
               ((BackupSetTableModel) backupSetModel).getColumnModel());
         backupSetTable = backupSetPanel.getMainTable();
      } else if (filesRadio.isSelected()) {
         mode = MODE_FILES;
         pointInTimeRadio.setEnabled(false);
         pointInTimeField.setEnabled(false);
         pointInTimeButton.setEnabled(false);
         markedTransactionRadio.setEnabled(false);
         markedTransactionField.setEnabled(false);
         markedTransactionButton.setEnabled(false);
         overwriteCheck.setEnabled(true);
         preserveReplCheck.setEnabled(false);
         databaseNameField.setEditable(true);

         backupSetModel = new FilesBackupSetTableModel(null);
         backupSetPanel = DataTablePanel.create((FilesBackupSetTableModel) backupSetModel, true,
               ((FilesBackupSetTableModel) backupSetModel).getColumnModel());
         backupSetTable = backupSetPanel.getMainTable();
      } else {
         mode = MODE_LOG;
         pointInTimeRadio.setEnabled(true);
         pointInTimeField.setEnabled(true);
         pointInTimeButton.setEnabled(true);
         markedTransactionRadio.setEnabled(true);
         // Log mode re-enables only the radio; updatePointInTimeState then decides which of the
         // two buttons is active from the radio selection.
         updatePointInTimeState();
         overwriteCheck.setEnabled(false);
         // A log restore keeps the target name fixed and cannot overwrite.
         databaseNameField.setEditable(false);
         updateReplicationState();

         backupSetModel = new CheckedRowsTableModel(null);
         backupSetPanel = DataTablePanel.create((CheckedRowsTableModel) backupSetModel, true,
               ((CheckedRowsTableModel) backupSetModel).getColumnModel());
         backupSetTable = backupSetPanel.getMainTable();
      }

      // Needs the old panel to have a parent, which is true once buildRestoreTaskPanel has run.
      Container backupSetHolder = oldBackupSetPanel.getParent();
      backupSetHolder.remove(oldBackupSetPanel);
      backupSetPanel.setPreferredSize(new Dimension(600, 120));
      backupSetHolder.add(backupSetPanel);
      // revalidate and repaint are needed for Swing to lay out and draw the replaced child.
      backupSetHolder.revalidate();
      backupSetHolder.repaint();

      // The combo list depends on mode, so it is requeried after every type change; the earlier
      // selected database stays selected only if it is still listed.
      databaseNames = BackupQueries.listBackupDatabases(connectionInfo, conn, mode);
      this.databaseModel = new DefaultComboBoxModel<String>(new Vector(databaseNames));
      if (selectedDatabase != null && selectedDatabase._database != null) {
         if (databaseNames.contains(selectedDatabase._database)) {
            databaseModel.setSelectedItem(selectedDatabase._database);
         }
      }
      this.databaseCombo.setModel(databaseModel);

      if (logRadio.isSelected()) {
         // Hides the container three parents above the file table, so the whole file list
         // disappears in log mode and comes back in the other modes.
         this.fileTable.getParent().getParent().getParent().setVisible(false);
      } else {
         this.fileTable.getParent().getParent().getParent().setVisible(true);
      }

      // Which loader runs follows the source radios, not the sourceType field.
      if (getSourceType() == SOURCE_DATABASE) {
         loadBackupSets();
      } else {
         loadBackupSetsFromDevice();
      }
   }

   /**
    * Switches between database history and a device file as the source. The database branch resets
    * sourceType, reloads history and reruns the name check so that file target paths are
    * recomputed. The device branch leaves sourceType as setDeviceFile last set it and loads from
    * the device field, which clears both tables when that field is empty.
    */
   final void onSourceChanged() {
      if (this.getSourceType() == SOURCE_DATABASE) {
         databaseCombo.setEnabled(true);
         deviceField.setEnabled(false);
         deviceButton.setEnabled(false);

         fileModel.setNameMode(0);
         sourceType = SOURCE_DATABASE;
         loadBackupSets();
         onDatabaseNameChanged(databaseNameField.getText());
      } else {
         databaseCombo.setEnabled(false);
         deviceField.setEnabled(true);
         deviceButton.setEnabled(true);

         fileModel.setNameMode(1);
         loadBackupSetsFromDevice();
      }
   }

   /**
    * Linear, case-sensitive search of backupSets by database name. On a match it also replaces
    * selectedDatabase, which later decides log restore and is passed to the chooser dialogs;
    * backupSets must not be null.
    */
   public boolean selectDatabase(String db) {
      int size = this.backupSets.size();
      for (int x = 0; x < size; x++) {
         DatabaseInfo dbInfo = (DatabaseInfo) backupSets.get(x);
         if (dbInfo._database.equals(db)) {
            this.selectedDatabase = dbInfo;
            return true;
         }
      }
      return false;
   }

   /**
    * Queries with the stored pointInTimeValue, so a chosen time also filters the file list.
    */
   private void loadFileList(String selDatabase) {
      ArrayList fileList = BackupQueries.getBackupFiles(connectionInfo, conn, selDatabase, pointInTimeValue);
      this.fileModel.clearAll();
      this.fileModel.setList(fileList);
      refreshFileTableRenderer();
   }

   /**
    * Reacts to the target name. A non-empty name that matches no known database is treated as a
    * new database: the path in column 1 of each file row is rewritten with that name through
    * replaceQualifier, and log restore is turned off. Any other name reloads the file list for the
    * combo's database and offers log restore only when the selected database is Loading.
    */
   final void onDatabaseNameChanged(String newName) {
      // selectDatabase runs only for non-empty names and, on a match, switches selectedDatabase
      // before the else branch reads it.
      if (newName != null && !newName.equals("") && !selectDatabase(newName)) {
         for (int x = 0; x < this.fileModel.getRowCount(); x++) {
            String temp = newName;
            // Example: the name Sales with three file rows gives Sales, Sales_1 and Sales_2, so
            // each row gets a distinct name.
            if (x > 0) { // append the file index to the name
               temp += "_" + String.valueOf(x);
            }
            temp = SqlValueUtils.replaceQualifier((String) this.fileModel.getValueAt(x, 1), temp, "\\");
            fileCellEditor.setValue(temp);
            // The editor value is set before editing is stopped, so a cell that is open in the
            // editor commits the new path instead of its old text.
            fileCellEditor.stopCellEditing();
            this.fileModel.setValueAt(temp, x, 1);
            this.fileModel.fireTableDataChanged();
            // With zero file rows the loop body never runs, so the log radio is left as it was.
            logRadio.setEnabled(false);
            if (logRadio.isSelected()) {
               databaseRadio.setSelected(true);
               // Falling back from log mode also rebuilds the panels and reloads the sets.
               onRestoreTypeChanged();
            }
         }

      } else {
         this.loadFileList((String) databaseCombo.getSelectedItem());
         if (selectedDatabase != null && selectedDatabase.status == DatabaseState.Loading) {
            logRadio.setEnabled(true);
         } else {
            logRadio.setEnabled(false);
            if (logRadio.isSelected()) {
               databaseRadio.setSelected(true);
               onRestoreTypeChanged();
            }
         }
      }
   }

   /**
    * Preserve replication is enabled only in database or log mode with recovery selected;
    * isPreserveReplication ignores the box while it is disabled.
    */
   final void updateReplicationState() {
      if ((databaseRadio.isSelected() || logRadio.isSelected()) && recoveryRadio.isSelected()) {
         preserveReplCheck.setEnabled(true);
      } else {
         preserveReplCheck.setEnabled(false);
      }
   }

   final void updateStandbyState() {
      if (standbyRadio.isSelected()) {
         this.standbyField.setEnabled(true);
         this.standbyButton.setEnabled(true);
      } else {
         this.standbyField.setEnabled(false);
         this.standbyButton.setEnabled(false);
      }
   }

   /**
    * Reapplies the button renderer and editor to column 2 after the file list is reloaded. The
    * null check matters because the first load runs from buildRestoreTaskPanel, before
    * buildOptionsPanel creates fileTable.
    */
   private void refreshFileTableRenderer() {
      if (this.fileTable != null) {
         this.fileTable.getColumnModel().getColumn(2).setCellRenderer(new TableButtonRenderer());
         this.fileTable.getColumnModel().getColumn(2).setCellEditor(fileCellEditor);
      }
   }

   final void updatePointInTimeState() {
      if (pointInTimeRadio.isSelected()) {
         pointInTimeButton.setEnabled(true);
         markedTransactionButton.setEnabled(false);
      } else {
         pointInTimeButton.setEnabled(false);
         markedTransactionButton.setEnabled(true);
      }
   }

   final void showPointInTimeDialog() {
      pointInTimeDialog = new PointInTimeDialog(owner, true);
      // Registers this dialog as the listener; setPointInTime is the public method that accepts a
      // chosen time and reloads the sets.
      pointInTimeDialog.setListener(this);
      pointInTimeDialog.setVisible(true);
   }

   final void showMarkedTransactionDialog() {
      // The LSN range runs from the first selected set's lastLsn to the last selected set's
      // checkpointLsn, in the order getSelectedRows returns them; with no selection both ends stay
      // "0".
      String startLSN = "0";
      String endLSN = "0";
      ArrayList selectedSets = this.backupSetModel.getSelectedRows();
      if (!selectedSets.isEmpty()) {
         BackupSetInfo firstItem = (BackupSetInfo) selectedSets.get(0);
         BackupSetInfo lastItem = (BackupSetInfo) selectedSets.get(selectedSets.size() - 1);
         if (firstItem != null) {
            startLSN = firstItem.lastLsn;
         }
         if (lastItem != null) {
            endLSN = lastItem.checkpointLsn;
         }
      }
      markedTransactionDialog = new MarkedTransactionDialog(owner, true, connectionInfo, conn, this.selectedDatabase,
            startLSN, endLSN);
      markedTransactionDialog.setListener(this);
      markedTransactionDialog.setVisible(true);
   }

   final void showDeviceDialog() {
      deviceDialog = new MssqlBackupDeviceDialog(owner, true, connectionInfo, conn, this.selectedDatabase);
      // setDeviceFile is the public method that takes a chosen device and its type back and
      // reloads from it.
      deviceDialog.setCallback(this);
      deviceDialog.setVisible(true);
   }

   /**
    * Loads backup history for the combo's database, the current mode and the point in time, then
    * the file list for that database. The selection is reset afterwards only in database and log
    * modes.
    */
   final void loadBackupSets() {
      String tempPointInTime = "";
      // A null point in time is turned into "" before the query.
      if (!(pointInTimeValue == null || pointInTimeValue.equals(""))) {
         tempPointInTime = pointInTimeValue;
      }
      String tempDatabase = (String) databaseCombo.getSelectedItem();
      ArrayList sets = BackupQueries.getBackupHistory(connectionInfo, conn, tempDatabase, tempPointInTime, mode);
      this.backupSetModel.setList(sets);
      if (this.backupSetTable != null) {
      }
      loadFileList(tempDatabase);
      this.backupSetModel.clearAll();
      if (mode == MODE_DATABASE || mode == MODE_LOG) {
         this.backupSetModel.onSelectionReset();
      }
   }

   /**
    * Loads backup sets and files from the device named in deviceField, and clears both tables when
    * that name is empty.
    */
   private void loadBackupSetsFromDevice() {
      this.backupSetModel.clearAll();
      String deviceName = deviceField.getText();
      if (deviceName.equals("")) {
         this.backupSetModel.setList(null);
         fileModel.setList(null);
      } else {
         ArrayList sets = new ArrayList();
         // With no point in time, or one that fails to parse, the current time is passed to the
         // query.
         Date date = new Date();
         if (!(pointInTimeValue == null || pointInTimeValue.equals(""))) {
            try {
               date = dateFormat.parse(pointInTimeValue);
            } catch (Exception e) {
            }
         }

         // This tests the sourceType field, the device type last given to setDeviceFile, not the
         // radios: SOURCE_DATABASE uses listBackupsFromDisk and SOURCE_DEVICE uses
         // listBackupsByDate, while any other value leaves an empty list.
         if (sourceType == SOURCE_DATABASE) {
            sets = BackupReader.listBackupsFromDisk(connectionInfo, conn, deviceName, date.getTime(), mode);
         } else if (sourceType == SOURCE_DEVICE) {
            sets = BackupReader.listBackupsByDate(connectionInfo, conn, deviceName, date.getTime(), mode);
         }
         this.backupSetModel.setList(sets);

         // The file list is read from the same device with the same sourceType.
         ArrayList fileList = BackupFileLister.listBackupFiles(connectionInfo, conn, deviceName, sourceType);
         this.fileModel.setList(fileList);
      }

      if (this.backupSetTable != null) {
      }
      this.refreshFileTableRenderer();
   }

   /**
    * Opens a remote directory browser on the backup folder and copies the chosen path into the
    * standby field only when the browser reports isOk.
    */
   public void showStandbyFileDialog() {
      standbyFileDialog = new RemoteDirBrowseDialog(this, connectionInfo, this.conn, this.backupFolder, true);
      standbyFileDialog.setVisible(true);
      if (standbyFileDialog.isOk()) {
         setStandbyFile(standbyFileDialog.getFilePath());
      }
   }

   /**
    * Stores the chosen point in time and reloads from the current source. Most recent possible
    * clears pointInTimeValue. Otherwise the field shows a 12-hour time while the stored value uses
    * 24-hour time: 2:05:09 PM is shown but 14:05:09 is stored, matching dateFormat. The date and
    * the time come from two separate Date objects.
    */
   public void setPointInTime(boolean mostRecentPossible, Date pointInTimeDate, Date pointInTimeTime) {
      if (mostRecentPossible) {
         pointInTimeValue = "";
         pointInTimeField.setText(Messages.get("MssqlRestoreDatabaseDialog.txtMostRecentPossible", "Most recent possible"));
      } else {
         DateFormat dFormat = new SimpleDateFormat("MM/dd/yyyy");
         DateFormat tFormat = new SimpleDateFormat("h:mm:ss a");
         DateFormat tFormat2 = new SimpleDateFormat("HH:mm:ss");

         String tString = tFormat.format(pointInTimeTime);
         pointInTimeField.setText(dFormat.format(pointInTimeDate) + " " + tString);
         pointInTimeValue = dFormat.format(pointInTimeDate) + " " + tFormat2.format(pointInTimeTime);
      }
      if (getSourceType() == SOURCE_DATABASE) {
         loadBackupSets();
      } else {
         loadBackupSetsFromDevice();
      }
   }

   /**
    * A null transaction changes nothing. The name and the formatted timestamp are kept for the
    * script, while the field shows schemaName and createdTime joined by a hyphen.
    */
   public void setMarkedTransaction(ScriptRecord trans, boolean stopAt) {
      if (trans != null) {
         this.markedTransactionName = trans.schemaName;
         this.markedTransactionMark = trans.formatTimestamp();
         String msg = trans.schemaName + "-" + trans.createdTime;
         this.markedTransactionField.setText(msg);
         this.markedTransactionField.setToolTipText(msg);
         this.markedTransactionField.setCaretPosition(0);
         this.stopAtMark = stopAt;
      }
   }

   /**
    * An empty name leaves the current standby file in place.
    */
   public void setStandbyFile(String fileName) {
      if (!fileName.equals("")) {
         this.standbyField.setText(fileName);
         standbyField.setToolTipText(fileName);
      }
   }

   /**
    * Sets the device and its type, then reloads; loadBackupSetsFromDevice uses that type to pick
    * its query.
    */
   public void setDeviceFile(String deviceName, int deviceType) {
      this.deviceField.setText(deviceName);
      this.deviceField.setToolTipText(deviceName);
      this.sourceType = deviceType;
      loadBackupSetsFromDevice();
   }

   /**
    * The tab getters index into titles, tabPanels and tabIcons, so the valid indexes are 0 and 1.
    */
   @Override
   public int getTabCount() {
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

   public String getDbName() {
      return this.databaseNameField.getText();
   }

   /**
    * Returns the DatabaseInfo list loaded in the constructor, not the checked backup sets.
    */
   public ArrayList getBackupSets() {
      return this.backupSets;
   }

   // ---- utility functions ----

   private String getPointInTimeValue() {
      // Files mode disables the field, so in that mode no point in time reaches the script.
      if (this.pointInTimeField.isEnabled()) {
         return pointInTimeValue;
      }
      return "";
   }

   /**
    * Falls back to SOURCE_DATABASE when neither radio is selected.
    */
   private int getSourceType() {
      if (this.databaseSourceRadio.isSelected()) {
         return SOURCE_DATABASE;
      } else if (this.deviceRadio.isSelected()) {
         return SOURCE_DEVICE;
      }
      return SOURCE_DATABASE;
   }

   /**
    * Returns the checked backup set rows after filling in each one's physical device path from the
    * server; with the device radio selected, each row also gets the device's file list. The row
    * objects are changed in place.
    */
   private ArrayList collectSourceBackupSets() {
      ArrayList selectedSets = this.backupSetModel.getSelectedRows();
      HashMap removeableDevices = new HashMap();
      for (int x = 0; x < selectedSets.size(); x++) {
         BackupSetInfo info = (BackupSetInfo) selectedSets.get(x);

         BackupQueries.fillPhysicalDevicePath(connectionInfo, conn, info);

         if (this.deviceRadio.isSelected()) {
            info.files = BackupFileLister.listBackupFiles(connectionInfo, conn, this.deviceField.getText(),
                  sourceType);
         }
      }
      return selectedSets;
   }

   private String getDeviceFile() {
      if (this.deviceField.isEnabled()) {
         return this.deviceField.getText();
      }
      return "";
   }

   /**
    * Marked transaction values reach the script only when the radio is both enabled and selected,
    * which can happen only in log mode.
    */
   private String getMarkedTransactionName() {
      if (this.markedTransactionRadio.isEnabled() && this.markedTransactionRadio.isSelected()) {
         return this.markedTransactionName;
      }
      return "";
   }

   private String getMarkedTransactionMark() {
      if (this.markedTransactionRadio.isEnabled() && this.markedTransactionRadio.isSelected()) {
         return this.markedTransactionMark;
      }
      return "";
   }

   private HashMap getFileRelocations() {
      return this.fileModel.getChangedRestoreMap();
   }
   /**
    * Falls back to RECOVERY_RECOVERY when no recovery radio is selected.
    */
   private int getRecoveryState() {
      if (this.recoveryRadio.isSelected()) {
         return RestoreDatabaseDialog.RECOVERY_RECOVERY;
      } else if (this.noRecoveryRadio.isSelected()) {
         return RestoreDatabaseDialog.RECOVERY_NORECOVERY;
      } else if (this.standbyRadio.isSelected()) {
         return RestoreDatabaseDialog.RECOVERY_STANDBY;
      }
      return RestoreDatabaseDialog.RECOVERY_RECOVERY;
   }

   /**
    * The standby path is returned whether or not the standby radio is selected.
    */
   private String getStandbyFile() {
      return this.standbyField.getText();
   }

   /**
    * The four option getters count a checkbox only while it is enabled, so options that the
    * current mode disables are sent as false.
    */
   private boolean isOverwrite() {
      return this.overwriteCheck.isEnabled() && this.overwriteCheck.isSelected();
   }

   private boolean isPreserveReplication() {
      return this.preserveReplCheck.isEnabled() && this.preserveReplCheck.isSelected();
   }

   private boolean isRestrict() {
      return this.restrictCheck.isEnabled() && this.restrictCheck.isSelected();
   }

   private boolean isPrompt() {
      return this.promptCheck.isEnabled() && this.promptCheck.isSelected();
   }

   private boolean getUnusedFlag() {
      return false;
   }

   // ---- CommonSchemaDialog methods ----

   @Override
   public ScriptInfo getChangeScript() {
      // Validation failures return sequence 2 with a message in objectName, a script comment in
      // ownerName and the component concerned; success returns sequence 1 with the generated
      // script in ownerName.
      ScriptInfo oldScript = new ScriptInfo();

      String dbName = getDbName();
      // The name is checked first, so an empty name is reported even when no sets are checked.
      if (dbName == null || dbName.equals("")) {
         oldScript.sequence = 2;
         oldScript.objectName = Messages.get("MssqlRestoreDatabaseDialog.msgSpecifyDatabaseName", "Please specify a database name to restore");
         oldScript.ownerName = Messages.get("MssqlRestoreDatabaseDialog.msgRequiredDatabaseName", "/* Required: Database name is required */");
         oldScript.index = 0;
         oldScript.component = this.databaseNameField;
         return oldScript;
      }
      String pitValue = getPointInTimeValue();
      // Device paths are queried for the checked sets before this empty check; with none checked
      // no query runs.
      ArrayList sourceBackupSets = collectSourceBackupSets();
      if (sourceBackupSets.isEmpty()) {
         oldScript.sequence = 2;
         oldScript.objectName = Messages
               .get("MssqlRestoreDatabaseDialog.msgSelectRestoreSource", "Please select a restore source");
         oldScript.ownerName = Messages.get("MssqlRestoreDatabaseDialog.msgRequiredSource", "/* Required: Source required */");
         oldScript.index = 0;
         oldScript.component = this.backupSetTable;
         return oldScript;
      }
      String deviceFile = getDeviceFile();
      HashMap fileRelocations = getFileRelocations();
      int recState = getRecoveryState();
      String standbyFile = getStandbyFile();
      // getUnusedFlag always gives false, so the builder's flag in this position is never set from
      // this dialog.
      boolean markedTransaction = getUnusedFlag();
      boolean overwrite = isOverwrite();
      boolean preserveReplication = isPreserveReplication();
      boolean restrict = isRestrict();
      String markedName = getMarkedTransactionName();
      String markedMark = getMarkedTransactionMark();
      oldScript.sequence = 1;
      // batchSeparator, ownerName and tableName are not declared in this class and come from
      // CommonSchemaDialog.
      oldScript.ownerName = DatabaseScriptBuilder.restoreDatabaseScript(connectionInfo, dbName, mode,
            sourceBackupSets, sourceType, deviceFile, fileRelocations, pitValue, markedName, markedMark, stopAtMark,
            recState, standbyFile, overwrite, preserveReplication, restrict, markedTransaction, batchSeparator,
            ownerName, tableName, true);

      return oldScript;
   }
}
