package app.ui;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.sql.Connection;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * Asks for confirmation to detach a database and builds the detach script
 * from the selected options.
 */
public class DetachDatabaseDialog extends CommonSchemaDialog
{
  /**
   * Titles are resolved once, when the class loads. Their length sets the tab count and the size
   * of the tab arrays, so one entry means one tab.
   */
  private static final String[] titles =
    { Messages.get("MssqlDetachDialog.tabGeneral", "General") };

  private JPanel[] tabPanels = null;
  private Icon[] tabIcons = null;

  private JLabel iconLabel = new JLabel();
  private JLabel messageLabel = new JLabel();
  private JCheckBox skipChecksBox = new JCheckBox(
    Messages.get("MssqlDetachDialog.cboxSkipChecks", "Skip checks"));
  private JCheckBox keepCatalogBox = new JCheckBox(
    Messages.get("MssqlDetachDialog.cboxKeepCatalog"
      , "Keep full text catalog"));
  private String note = ""; // the note
  private DatabaseInfo databaseInfo = null;

  /**
   * Creates a new <code>DetachDatabaseDialog</code> instance.
   *
   * @param  parent a <code>JFrame</code> value
   * @param  profile a <code>ConnectionProfile</code> value
   * @param  connection a <code>java.sql.Connection</code> value
   *
   * @param  _databaseInfo a <code>DatabaseInfo</code> value
   */
  public DetachDatabaseDialog(JFrame parent, ConnectionProfile profile
     , Connection connection, DatabaseInfo _databaseInfo)
  {
    super(parent, Messages.get("MssqlDetachDialog.titleDetachDatabase"
    , "Detach Database"), 480, 250, profile, connection, MODE_SCRIPT);

    databaseInfo = _databaseInfo;

    // Called before the message text and icon are set. The labels are already placed in the tab
    // panel, so the later updates still show.
    initComponents();

    messageLabel.setBorder(new EmptyBorder(0, 15, 0, 0));

    // The database name is shown in quotes, for example "Detach database 'sales'?".
    messageLabel.setText(Messages.getFormatted(
      "MssqlDetachDialog.lblDetachDatabase"
      , "Detach database '{0}'?", databaseInfo._database));

    iconLabel.setIcon(EditorResources.getIcon("CORE_QUESTION"));
  }

  @Override
  public boolean isPreviewEnabled() { return false; }

  /**
   * Method <code>setNote</code> sets the note.
   *
   * @param noteToSet a <code>String</code> value
   */
  public void setNote(String noteToSet)
  {
    note = noteToSet;
  }
    /**
   * Method <code>initComponents</code> initialises dialog components.
   *
   */
  @Override
  public void initComponents()
  {

    // Both arrays are sized from titles, so 0 is the only valid index for getTabTitle, getTabPanel
    // and getTabIcon.
    tabPanels = new JPanel[titles.length];
    tabIcons = new Icon[titles.length];

    tabPanels[0] = new JPanel(new BorderLayout());
    tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");

    tabPanels[0].setBorder(new EmptyBorder(20, 20, 20, 20));
    tabPanels[0].add(iconLabel, BorderLayout.WEST);
    tabPanels[0].add(messageLabel, BorderLayout.CENTER);

    JPanel pnl = new JPanel(new GridLayout(2, 1, 2, 2));

    pnl.add(skipChecksBox);
    pnl.add(keepCatalogBox);

    // When this version check holds, only the keep catalog option is disabled; skip checks stays
    // available.
    if (schemaObject.isSqlServerVersion(ConnectionProfile.VERSION_LESS_OR_EQUAL, ConnectionProfile.VERSION_8_0_B))
    {
      keepCatalogBox.setEnabled(false);
    }

    tabPanels[0].add(pnl, BorderLayout.SOUTH);

    // Called last, after tabPanels and tabIcons are filled. Before this method runs, getTabPanel
    // and getTabIcon would fail on the null arrays.
    super.initComponents();
  }

  private boolean isSkipChecksSelected()
  {
    return skipChecksBox.isSelected();
  }

  private boolean isKeepCatalogSelected()
  {
    return keepCatalogBox.isSelected();
  }

  @Override
  public ScriptInfo getChangeScript()
  {
    ScriptInfo scriptInfo = new ScriptInfo();
    scriptInfo.sequence = 1;

    // The checkbox states are read each time the script is built, so every call reflects the
    // current selection.
    boolean skipChecks = isSkipChecksSelected();
    boolean keepCatalog = isKeepCatalogSelected();

    scriptInfo.ownerName = DatabaseScriptBuilder.detachDatabaseScript(
      schemaObject, databaseInfo, skipChecks, keepCatalog
      , batchSeparator, ownerName, tableName, true);
    return scriptInfo;
  }

  /**
   * Method <code>getTabCount</code> returns number of tabs that are to be
   * displayed.
   *
   * @return an <code>int</code> value
   */
  @Override
  public int getTabCount()
  {
    return titles.length;
  }
  /**
   * Method <code>getTabTitle</code> returns title of a tab.
   *
   * @param  index an <code>int</code> value
   * @return a <code>String</code> value
   */
  @Override
  public String getTabTitle(int index)
  {
    return titles[index];
  }
  /**
   * Method <code>getTabPanel</code> returns panel that should be
   * displayed on a tab.
   *
   * @param  index an <code>int</code> value
   * @return a <code>JPanel</code> value
   */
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
