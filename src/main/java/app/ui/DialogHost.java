/*
 * Builds a one-tab dialog for choosing primary database files on a server connection and turning
 * them into an attach script. The upper table holds the chosen databases, and loadDetails fills
 * the lower table with the selected database's data and log files, filed under that database's
 * model row. Removals and path changes stay in the details model, keyed by that row. The buttons,
 * the two selection models and the two browse cell editors each get a listener built with this
 * dialog. buildDatabaseFiles merges both models into a map from database name to file paths, which
 * getChangeScript turns into script text or a prompt when nothing is chosen.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.border.EmptyBorder;

public class DialogHost extends CommonSchemaDialog {
  /**
   * Used as the title of every error box this dialog shows.
   */
  public static final String TITLE = Messages.get("MssqlAttachDialog.titleWarning", "Attach");
  /**
   * Holds one entry, so the tab arrays, getTabCount and the tab accessors all work with index 0
   * only.
   */
  private static final String[] titles = {Messages.get("MssqlAttachDialog.tabGeneral", "General")};
  private JPanel[] tabPanels = null;
  private Icon[] tabIcons = null;
  private DataTablePanel databasesPanel;
  private JTable databasesTable;
  private MssqlAttachDatabaseTableModel databasesModel = new MssqlAttachDatabaseTableModel(new ArrayList<>());
  private DataTablePanel detailsPanel;
  private JTable detailsTable;
  private MssqlAttachFileModel detailsModel = new MssqlAttachFileModel(new ArrayList<>());
  private JButton addButton = new AutoSizeButton(Messages.get("MssqlAttachDialog.btnAdd", "Add"));
  private JButton removeButton = new AutoSizeButton(Messages.get("MssqlAttachDialog.btnRemove", "Remove"));
  private JButton removeFileButton = new AutoSizeButton(Messages.get("MssqlAttachDialog.btnRemoveFile", "Remove"));
  private JButton browseButton = new AutoSizeButton("...");
  private ButtonCellEditor browseEditor = null;
  private JButton browseDetailsButton = new AutoSizeButton("...");
  private ButtonCellEditor browseDetailsEditor = null;
  private JFrame owner;
  private ConnectionProfile connectionInfo = null;
  private String defaultDirectory = "";
  /**
   * Kept alongside connectionInfo because the browse dialogs and the primary-file query all need
   * both.
   */
  private Connection _conn = null;

  public DialogHost(JFrame jframe, ConnectionProfile connectionprofile, Connection connection) {
    super(jframe, Messages.get("MssqlAttachDialog.titleAttachFiles", "Attach Database Files"), 600, 520, connectionprofile, connection, MODE_SCRIPT);
    owner = jframe;
    connectionInfo = connectionprofile;
    _conn = connection;
    // Computed before initComponents so the starting folder is ready before the first addDatabase
    // call.
    defaultDirectory = SqlBatchRunner.getDefaultDbPath(connectionInfo, connection, 0);
    initComponents();
  }

  @Override
  public void initComponents() {
    tabPanels = new JPanel[titles.length];
    tabIcons = new Icon[titles.length];
    // Slot 0 is the only slot, because titles has one entry.
    tabPanels[0] = new JPanel(new BorderLayout());
    tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");
    tabPanels[0].setBorder(new EmptyBorder(10, 10, 10, 10));
    // createPanels fills tabPanels[0] before the superclass's initComponents runs, so the tab
    // already has its content at that point.
    createPanels();
    super.initComponents();
  }

  public void createPanels() {
    JPanel p = new JPanel(new GridLayout(2, 1, 2, 2));
    JPanel attachPanel = new JPanel(new BorderLayout());
    attachPanel.setBorder(new EtchedTitledBorder(Messages.get("MssqlAttachDialog.borderAttachDatabases", "Databases to attach")));
    // The tables may show rows in a different order from their models, so every method below maps
    // a selected view row through getActualRowAt before reading the model, and uses the raw view
    // row only to set the selection again.
    databasesPanel = app.ui.DataTablePanel.create(databasesModel, true, databasesModel.getColumnModel());
    databasesTable = databasesPanel.getMainTable();
    databasesTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    databasesTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    databasesTable.getSelectionModel().addListSelectionListener(new GridSelectionListener(this));
    databasesPanel.setPreferredSize(new Dimension(560, 250));
    browseEditor = new ButtonCellEditor(browseButton);
    browseEditor.addActionListener2(new DialogHostChangeDatabaseFileListener(this));
    // Column 1 of the databases table and column 3 of the details table render as browse buttons;
    // initDatabasesRenderers and initDetailsRenderers apply the same renderer and editor again
    // after the data changes.
    databasesTable.getColumnModel().getColumn(1).setCellRenderer(new TableButtonRenderer());
    databasesTable.getColumnModel().getColumn(1).setCellEditor(browseEditor);
    attachPanel.add(databasesPanel, BorderLayout.CENTER);
    Dimension attachButtonSizes[] = {new Dimension(80, 20), new Dimension(80, 20)};
    attachPanel.add(new ComponentPanel(new JComponent[]{addButton, removeButton}, attachButtonSizes), BorderLayout.SOUTH);
    JPanel attachDetailsPanel = new JPanel(new BorderLayout());
    attachDetailsPanel.setBorder(new EtchedTitledBorder(Messages.get("MssqlAttachDialog.borderDatabaseDetails", "Database Details")));
    detailsPanel = app.ui.DataTablePanel.create(detailsModel, true, detailsModel.getColumnModel());
    detailsTable = detailsPanel.getMainTable();
    detailsTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    detailsTable.getSelectionModel().addListSelectionListener(new ListSelectionForwarder(this));
    detailsPanel.setPreferredSize(new Dimension(560, 250));
    browseDetailsEditor = new ButtonCellEditor(browseDetailsButton);
    browseDetailsEditor.addActionListener2(new DetailFileActionListener(this));
    detailsTable.getColumnModel().getColumn(3).setCellRenderer(new TableButtonRenderer());
    detailsTable.getColumnModel().getColumn(3).setCellEditor(browseDetailsEditor);
    attachDetailsPanel.add(detailsPanel, BorderLayout.CENTER);
    Dimension attachDetailsButtonSizes[] = {new Dimension(80, 20)};
    attachDetailsPanel.add(new ComponentPanel(new JComponent[]{removeFileButton}, attachDetailsButtonSizes), BorderLayout.SOUTH);
    addButton.addActionListener(new DialogHostAddDatabaseListener(this));
    removeButton.addActionListener(new DelegatingActionListener(this));
    removeFileButton.addActionListener(new DialogHostRemoveDetailListener(this));
    p.add(attachPanel);
    p.add(attachDetailsPanel);
    tabPanels[0].add(p, BorderLayout.CENTER);
  }

  /**
   * Called after each data change in the databases model; the null check covers any call made
   * before createPanels has built the table.
   */
  private void initDatabasesRenderers() {
    if (databasesTable != null) {
      databasesTable.getColumnModel().getColumn(1).setCellRenderer(new TableButtonRenderer());
      databasesTable.getColumnModel().getColumn(1).setCellEditor(browseEditor);
    }
  }

  private void initDetailsRenderers() {
    if (detailsTable != null) {
      detailsTable.getColumnModel().getColumn(3).setCellRenderer(new TableButtonRenderer());
      detailsTable.getColumnModel().getColumn(3).setCellEditor(browseDetailsEditor);
    }
  }

  /**
   * Only a file whose _status is 0 is removed, and any other status leaves the list as it is.
   * Afterwards the selection moves up one view row, so removing row 2 selects row 1; removing row
   * 0 selects the new first row if any row is left.
   */
  final void removeDetail() {
    int row = 0;
    if ((row = detailsTable.getSelectedRow()) < 0) {
      return;
    }
    int actualRow = detailsPanel.getActualRowAt(row);
    FileSpec f = (FileSpec) detailsModel.getItem(actualRow);
    if (f._status == 0) {
      detailsModel.removeRow(actualRow);
      detailsModel.fireTableDataChanged();
      if (row > 0) {
        detailsTable.setRowSelectionInterval(row - 1, row - 1);
      } else if (detailsModel.getRowCount() > 0) {
        detailsTable.setRowSelectionInterval(0, 0);
      }
    }
  }

  /**
   * Status 0 enables the remove button and status 1 disables it; any other status, a null item or
   * no selection leaves the button in its current state.
   */
  final void updateRemoveFileState() {
    int row = 0;
    if ((row = detailsTable.getSelectedRow()) < 0) {
      return;
    }
    int actualRow = detailsPanel.getActualRowAt(row);

    FileSpec f = (FileSpec) detailsModel.getItem(actualRow);
    if (f != null) {
      if (f._status == 0) {
        removeFileButton.setEnabled(true);
      } else if (f._status == 1) {
        removeFileButton.setEnabled(false);
      }
    }
  }

  /**
   * Data files come before log files in the combined list. setGroup receives the database's model
   * row before setList, so later removals and overrides are stored under the same index i that
   * buildDatabaseFiles reads back.
   */
  final void loadDetails() {
    int row = 0;
    if ((row = databasesTable.getSelectedRow()) < 0) {
      return;
    }
    int actualRow = databasesPanel.getActualRowAt(row);
    DatabaseInfo d = (DatabaseInfo) databasesModel.getItem(actualRow);
    if (d != null) {
      ArrayList fileList = new ArrayList(d.dataFiles);
      fileList.addAll(d.logFiles);
      detailsModel.setGroup(actualRow);
      detailsModel.setList(fileList);
      detailsModel.fireTableDataChanged();
      initDetailsRenderers();
      if (fileList.isEmpty() == false) {
        detailsTable.setRowSelectionInterval(0, 0);
      }
    }
  }

  /**
   * The modal browse dialog lists only mdf files. A null result from the primary-file query means
   * the file is not a primary file and shows an error; an SQLException shows the file-in-use
   * message instead. On success the new last row is selected, so with three databases row 2 is
   * selected.
   */
  final void addDatabase() {
    RemoteDirBrowseDialog dialog;
    String file = null;
    dialog = new RemoteDirBrowseDialog(this, connectionInfo, _conn, defaultDirectory, true, new ExtensionFileFilter("mdf"));
    dialog.setModal(true);
    dialog.setVisible(true);
    if (dialog.isOk()) {
      file = dialog.getFilePath();
      DatabaseInfo d = null;
      try {
        if ((d = DatabaseInfoQuery.loadDatabaseFromPrimaryFile(connectionInfo, _conn, file)) != null) {
          d.collation = connectionInfo.getDecodedUsername();
          databasesModel.addAttachment(d);
          databasesModel.fireTableDataChanged();
          initDatabasesRenderers();
          databasesTable.setRowSelectionInterval(databasesModel.getRowCount() - 1, databasesModel.getRowCount() - 1);
        } else {
          String msg = Messages.getFormatted("MssqlAttachDialog.msgNotPrimaryFile", "{0} is not a primary database file", file);
          DialogUtils.showMessageWithTitle(this, msg, TITLE, JOptionPane.ERROR_MESSAGE);
        }
      } catch (SQLException e) {
        DialogUtils.showMessageWithTitle(this, Messages.get("MssqlAttachDialog.msgFileInUse", "The file might be in use by another process"), TITLE, JOptionPane.ERROR_MESSAGE);
      }
    }
  }

  /**
   * The details group is dropped with the same model index before the database row goes, so the
   * two models keep matching indices. When no database is left, the details list is set to null so
   * the lower table shows nothing.
   */
  final void removeDatabase() {
    int row = 0;
    if ((row = databasesTable.getSelectedRow()) < 0) {
      return;
    }
    int actualRow = databasesPanel.getActualRowAt(row);
    detailsModel.removeGroup(actualRow);
    databasesModel.removeRow(actualRow);
    databasesModel.fireTableDataChanged();
    initDatabasesRenderers();
    if (row > 0) {
      databasesTable.setRowSelectionInterval(row - 1, row - 1);
    } else if (databasesModel.getRowCount() > 0) {
      databasesTable.setRowSelectionInterval(0, 0);
    } else {
      detailsModel.setList(null);
    }
  }

  /**
   * The current path is pushed into the browse editor and editing is stopped before the modal
   * dialog opens, and the chosen path is pushed the same way after OK.
   */
  final void changeDatabaseFile() {
    int row = 0;
    if ((row = databasesTable.getSelectedRow()) < 0) {
      return;
    }
    int actualRow = databasesPanel.getActualRowAt(row);
    String oldFile = (String) databasesModel.getValueAt(actualRow, 0);
    browseEditor.setValue(oldFile);
    browseEditor.stopCellEditing();
    RemoteDirBrowseDialog dialog;
    String newFile = null;
    dialog = new RemoteDirBrowseDialog(this, connectionInfo, _conn, oldFile, true, new ExtensionFileFilter("mdf"));
    dialog.setModal(true);
    dialog.setVisible(true);
    if (dialog.isOk()) {
      newFile = dialog.getFilePath();
      browseEditor.setValue(newFile);
      browseEditor.stopCellEditing();
      DatabaseInfo d = null;
      try {
        if ((d = DatabaseInfoQuery.loadDatabaseFromPrimaryFile(connectionInfo, _conn, newFile)) != null) {
          d.collation = connectionInfo.getDecodedUsername();
          // The selection is read again after the dialog and the query; the row is replaced only
          // if one is still selected. The old file edits stored under that index are then dropped
          // and the row is selected again.
          if ((row = databasesTable.getSelectedRow()) >= 0) {
            actualRow = databasesPanel.getActualRowAt(row);
            databasesModel.replaceAttachment(d, actualRow);
            databasesModel.fireTableDataChanged();
            detailsModel.removeGroup(actualRow);
            databasesTable.setRowSelectionInterval(row, row);
          }
        } else {
          String msg = Messages.getFormatted("MssqlAttachDialog.msgNotPrimaryFileChange", "{0} is not a primary database file", newFile);
          DialogUtils.showMessageWithTitle(this, msg, TITLE, JOptionPane.ERROR_MESSAGE);
        }
      } catch (SQLException e) {
        DialogUtils.showMessageWithTitle(this, Messages.get("MssqlAttachDialog.msgFileInUseChange", "The file might be in use by another process"), TITLE, JOptionPane.ERROR_MESSAGE);
      }
    }
  }

  /**
   * Column 2 of the details model holds the file path. This browse dialog has no extension filter,
   * so any file can be picked, and the chosen path is written straight back into column 2.
   */
  final void changeDetailFile() {
    int row = 0;
    if ((row = detailsTable.getSelectedRow()) < 0) {
      return;
    }
    int actualRow = detailsPanel.getActualRowAt(row);

    String oldFile = (String) detailsModel.getValueAt(actualRow, 2);
    browseDetailsEditor.setValue(oldFile);
    browseDetailsEditor.stopCellEditing();
    String file = null;
    RemoteDirBrowseDialog fileDlg = new RemoteDirBrowseDialog(this, connectionInfo, _conn, oldFile, true);
    fileDlg.setModal(true);
    fileDlg.setVisible(true);
    if (fileDlg.isOk()) {
      file = fileDlg.getFilePath();
      browseDetailsEditor.setValue(file);
      browseDetailsEditor.stopCellEditing();
      detailsModel.setValueAt(file, actualRow, 2);
      detailsModel.fireTableDataChanged();
    }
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
  public JPanel getTabPanel(int index) {
    return tabPanels[index];
  }

  @Override
  public Icon getTabIcon(int index) {
    return tabIcons[index];
  }

  // Maps each database name to its file paths, skipping removed files and using overridden locations
  public HashMap buildDatabaseFiles() {
    HashMap retval = new HashMap();
    List dbList = databasesModel.getList();
    // namesMap.get(i) boxes i to an Integer, so this map must be keyed by Integer model rows to
    // supply an attach-as name.
    HashMap namesMap = databasesModel.getAttachAsNames();
    int tabCount = dbList.size();
    for (int i = 0; i < tabCount; i++) {
      DatabaseInfo db = (DatabaseInfo) dbList.get(i);
      String newName = (String) namesMap.get(i);
      // The attach-as name, when present, replaces the database's own name as the key; two
      // databases that end with the same key leave only the later one in the map.
      String key = db._database;
      if (newName != null) {
        key = newName;
      }
      HashMap detailsMap = detailsModel.getOverridesMap(i);
      ArrayList removedFiles = detailsModel.getRemovedNames(i);
      ArrayList list = new ArrayList(db.dataFiles);
      list.addAll(db.logFiles);
      int fileCount = list.size();
      ArrayList fileList = new ArrayList();
      for (int j = 0; j < fileCount; j++) {
        FileSpec f = (FileSpec) list.get(j);
        // A file is skipped when its logical name is in the removed list; otherwise an override
        // keyed by logical name wins over f.directory. For example, data file A and log file B
        // with B removed and A overridden to path P give [P].
        if (removedFiles == null || !(removedFiles.contains(f.logicalName))) {
          if (detailsMap != null && detailsMap.containsKey(f.logicalName)) {
            fileList.add(detailsMap.get(f.logicalName));
          } else {
            fileList.add(f.directory);
          }
        }
      }
      retval.put(key, fileList);
    }
    return retval;
  }

  @Override
  public ScriptInfo getChangeScript() {
    ScriptInfo retval = new ScriptInfo();

    retval.sequence = 1;
    HashMap map = buildDatabaseFiles();
    // With no database chosen the method returns early: sequence 2, the prompt in objectName, a
    // placeholder comment in ownerName, index 0 and addButton as the component.
    if (map.isEmpty()) {
      retval.sequence = 2;
      retval.objectName = Messages.get("MssqlAttachDialog.msgSelectDatabases", "Please select databases to attach");
      retval.ownerName = Messages.get("MssqlAttachDialog.msgRequiredSource", "/* Required: Source required */");
      retval.index = 0;
      retval.component = addButton;
      return retval;
    }
    // batchSeparator, ownerName and tableName are inherited fields passed on unchanged to the
    // script builder.
    retval.ownerName = DatabaseScriptBuilder.attachDatabasesScript(connectionInfo, map, batchSeparator, ownerName, tableName, true);
    return retval;
  }
}
