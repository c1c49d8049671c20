/*
 * Shows a single-tab dialog for moving a database log: the database name is read-only and a combo
 * lists device names fetched from the server when the dialog is built. The constructor stores the
 * database info, profile and connection before initComponents runs, because that method reads all
 * three to fill the field and query the devices. getChangeScript yields the log device script only
 * when the database is in single-user mode; otherwise it returns a ScriptInfo carrying a message
 * instead.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class SybaseMoveLogDialog extends CommonSchemaDialog {
  /**
   * The length of this array sets the tab count and the sizes of panels and icons, so tab index 0
   * is the only valid one.
   */
  private static final String[] titles = { Messages.get("SybaseMoveLogDialog.tabGeneral", "General") };

  private JPanel[] panels = null;

  private Icon[] icons = null;

  private JLabel databaseLabel = new JLabel(Messages.get("SybaseMoveLogDialog.lblDatabase", "Database"));

  private JLabel newDeviceLabel = new JLabel(Messages.get("SybaseMoveLogDialog.lblNewDevice", "New Device"));

  private JTextField databaseField = new JTextField();

  private StrictComboBox deviceCombo = new StrictComboBox();

  private ComboBoxModel deviceModel = null;

  private DatabaseInfo dbInfo;

  private ConnectionProfile serverInfo;

  private Connection _conn;

  public SybaseMoveLogDialog(JFrame frame, ConnectionProfile serverInfo,
                             Connection _conn, DatabaseInfo dbInfo) {
    super(frame, Messages.get("SybaseMoveLogDialog.titleMoveLog", "Move Log"), 510, 300, serverInfo, _conn, 5);
    this.dbInfo = dbInfo;
    this.serverInfo = serverInfo;
    this._conn = _conn;
    initComponents();
    afterInit();
  }

  private void afterInit() {
  }

  @Override
  public void initComponents() {
    panels = new JPanel[titles.length];
    icons = new Icon[titles.length];

    panels[0] = new JPanel(new BorderLayout());
    icons[0] = EditorResources.getIcon("TAB_GENERAL");

    // Each label and its input share the same position in the two inner arrays.
    JComponent[][] components = {
      {databaseLabel, newDeviceLabel },
      {databaseField, deviceCombo }
    };

    Dimension[] dimensions = { new Dimension(100, 20), new Dimension(140, 20) };
    SizedGridPanel grid = new SizedGridPanel(components, dimensions);
    grid.setBorder(new EtchedTitledBorder(Messages.get("SybaseMoveLogDialog.borderMoveLog", "Move log")));

    databaseField.setText(dbInfo._database);
    databaseField.setEditable(false);

    // Device names are queried through the dialog's connection for this database at build time and
    // copied into a Vector for the combo model.
    ArrayList list = SybaseDeviceQuery.listDeviceNames(serverInfo, _conn, dbInfo._database);
    deviceModel = new DefaultComboBoxModel(new Vector(list));
    deviceCombo.setModel(deviceModel);

    panels[0].setBorder(new EmptyBorder(20, 20, 20, 20));
    panels[0].add(grid, "Center");

    // Runs only after panels and icons are filled, since the getTabPanel and getTabIcon overrides
    // read those arrays.
    super.initComponents();
  }

  @Override
  public ScriptInfo getChangeScript() {
    ScriptInfo info = new ScriptInfo();

    // Any mode other than single-user returns sequence 2 with the user message in objectName and a
    // SQL comment in ownerName, so no move script is produced.
    if (dbInfo.restrictMode != DatabaseInfo.RESTRICT_SINGLE_USER) {
      info.sequence = 2;
      info.objectName = Messages.get("SybaseMoveLogDialog.msgSingleUserMode", "You have to put the database into the Single User mode before performing this operation");
      info.ownerName = Messages.get("SybaseMoveLogDialog.msgInvalidMode", "/* Invalid: database must be in the single user mode for this operation*/");
      info.index = 0;
      return info;
    }

    // The generated script is returned in ownerName with sequence 1; ownerName and tableName
    // passed to the builder are fields not declared in this class.
    info.sequence = 1;
    info.ownerName = DatabaseScriptBuilder.logDeviceScript(serverInfo, dbInfo,
                                                           deviceCombo.getSelectedString(),
                                                           ownerName, tableName);
    return info;
  }

  @Override
  public int getTabCount() {
    return titles.length;
  }

  @Override
  public String getTabTitle(int tab) {
    // A tab index other than 0 throws ArrayIndexOutOfBoundsException here and in the two accessors
    // below.
    return titles[tab];
  }

  @Override
  public JPanel getTabPanel(int tab) {
    return panels[tab];
  }

  @Override
  public Icon getTabIcon(int tab) {
    return icons[tab];
  }
}
