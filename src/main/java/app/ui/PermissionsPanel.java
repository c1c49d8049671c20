package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;

/**
 * This form edits the information for user in the DBMS.
 */

public class PermissionsPanel extends RoleItemPanel {

  // Attributes: Tab Management
  // ----------------------------------------------------------------------

  /**
   * A constant that contains the titles of the tabs.
   */
  private static final String[] titles = {UiText.GENERAL_TAB};

  /**
   * The individual form panels for each tab.
   */
  private JPanel[] tabPanels = null;

  /**
   * The individual icons for each tab.
   */
  private Icon[] tabIcons = null;

  private JTextField nameField;

  // Attributes: Components
  // ----------------------------------------------------------------------
  /**
   * The scroll pane that contains all the check boxes.
   */
  private DataTablePanel grantPane;

  /**
   * The table that contains all the check boxes.
   */
  private JTable table;

  // Attributes: Table Management
  // ----------------------------------------------------------------------
  /**
   * The model that represents the table of users.
   */
  private UserMemberTableModel model;

  // Attributes: Parent Information
  // ----------------------------------------------------------------------
  /**
   * The name of the item this panel is currently managing.
   */
  protected String procedureName = null;

  /**
   * Indicates the current mode of this panel.
   */
  protected int mode;

  RoleItem target = null;

  WorkspaceFrame host = null;
  ConnectionProfile context = null;
  Connection _conn = null;
  String _database = null;

  @Override
  public void loadModel(RoleItem model) {
    this.target = model;
    this.procedureName = this.target.name;
    // fillFields must run before reloadRows, which copies nameField's text into every row.
    // procedureName must also be set first, or no existing principals are loaded.
    fillFields(model);
    reloadRows();
  }

  /**
   * Initializes a new permissions panel instance.
   *
   * @param host    The owning workspace frame.
   * @param profile The active profile.
   * @param conn    The connection to the database.
   */
  public PermissionsPanel(WorkspaceFrame host, ConnectionProfile profile,
    Connection conn) {

    super();

    // Save the connection information.
    this.host = host;
    this.context = profile;
    this._conn = conn;

    // Remember a few things, and set the initial mode.
    this.setCaption(this.context.getDatabase());
    // initComponents creates nameField and the model, so it must run before resetState, which uses
    // both. setCaption only stores the database name.
    initComponents();
    this.mode = 1;

    resetState();
  }

  /**
   * @param database The database this panel works with.
   */
  @Override
  public void setCaption(String database) {
    this._database = database;
  }

  /**
   * Initializes the components of this panel. This method takes no action on
   * the panel itself as the user's preferences (and in turn, the way the
   * panel should be built) are not known at this time.
   */
  public void initComponents() {
    // Create the tabs panel for the dialog.
    tabPanels = new JPanel[titles.length];
    tabIcons = new Icon[titles.length];
    tabPanels[0] = new JPanel();

    // Set the icons.
    tabIcons[0] = EditorResources.getIcon("TAB_GENERAL"); //NO__NLS

    // Perform construction of the panels.
    buildPanel();

    // Add the tabs to a tabbed pane.
    PaddedTabbedPane tabbedPane = new PaddedTabbedPane();
    // The panel has a single tab; titles, tabPanels and tabIcons all use index 0.
    tabbedPane.addTab(titles[0], tabIcons[0], tabPanels[0]);

    // Build this panel: General Tab.
    this.setLayout(new BorderLayout());
    this.add(tabbedPane, BorderLayout.CENTER);
  }

  /**
   * Creates the general panel field values.
   */
  public void buildPanel() {
    // Create the component that will hold the properties.
    JLabel generalNameLabel = new JLabel(UiText.NAME_LABEL);
    nameField = new JTextField();

    JLabel[] labels = new JLabel[]{generalNameLabel};
    JComponent[] fields = new JComponent[]{nameField};
    FormPanel generalPanel =
      new FormPanel(labels, fields, null, null);

    generalPanel.setBorder(new CompoundBorder(new TitledPaddedBorder(
      new EtchedBorder(EtchedBorder.LOWERED),
      UiText.DETAILS_TITLE),
      new EmptyBorder(10, 10, 10, 10)));

    // Create the component table that will hold the rights.
    model = new UserMemberTableModel(null);
    grantPane = DataTablePanel.create(model, true, model.getColumnModel());
    table = grantPane.getMainTable();
    table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    // Install the renderers.
    ImageIcon[] icons =
      new ImageIcon[]
    {EditorResources.getIcon("DIALOG_REVOKE"),
      EditorResources.getIcon("DIALOG_GRANT")
    };

    // Install the modified renderers.
    ImageIcon[] icons2 =
      new ImageIcon[]
    {EditorResources.getIcon("DIALOG_REVOKE_MOD"),
      EditorResources.getIcon("DIALOG_GRANT_MOD")
    };

    // Fill in the editor.
    IconToggleButton editorToggle =
      new IconToggleButton
        (2, 0, icons, icons2);

    // Install it in the column.
    TableColumn column = table.getColumnModel().getColumn(1);
    // Only column 1 is editable through the toggle. A second toggle built from the same icon
    // arrays does the rendering, so painting other cells leaves the edited cell's instance alone.
    column.setCellEditor(new CellEditorHandler(table, editorToggle));

    // Set the rendering to match the editor.
    IconToggleButton rendererToggle =
      new IconToggleButton
        (2, 0, icons, icons2);

    // Set the color, it'll be easier than fighting the editor.
    column.setCellRenderer(new PermissionCellRenderer(rendererToggle));

    // Push it all together.
    grantPane.setBorder(new CompoundBorder(
      new TitledPaddedBorder(new EtchedBorder
        (EtchedBorder.LOWERED), UiText.PERMISSIONS_TITLE),
      new CompoundBorder(new EmptyBorder(10, 10, 10, 10),
        grantPane.getBorder())));
    // A small minimum size lets the table shrink when the dialog is reduced.
    grantPane.setMinimumSize(new Dimension(100, 50));

    // Create a space for the buttons.
    JButton showButton = new AutoSizeButton(UiText.SHOW_BUTTON);
    showButton.addActionListener(new PermissionsPanelShowObjectBrowserListener(this));
    JButton hideButton = new AutoSizeButton(UiText.HIDE_BUTTON);
    hideButton.addActionListener(new PermissionsPanelOpenLegendListener(this));

    // Align it all to the right.
    JPanel pnl2 = new JPanel(new BorderLayout());
    JPanel pnl3 = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    JPanel pnl4 = new JPanel(new FlowLayout(FlowLayout.LEFT));
    pnl3.add(showButton);

    pnl2.add(pnl4, BorderLayout.WEST);
    pnl2.add(pnl3, BorderLayout.EAST);

    // Build this panel: General Tab.
    tabPanels[0].setLayout(new BorderLayout());
    tabPanels[0].add(generalPanel, BorderLayout.NORTH);
    tabPanels[0].add(grantPane, BorderLayout.CENTER);
    tabPanels[0].add(pnl2, BorderLayout.SOUTH);
    tabPanels[0].setBorder(new EmptyBorder(10, 10, 10, 10));
  }

  /**
   * Stops any cell editing in progress.
   */
  public void stopEditing() {
    // This is a no-op before the components are built. Stopping the editor commits any pending
    // toggle to the model.
    if (table == null) {
      return;
    }
    TableCellEditor editor = table.getCellEditor();
    if (editor != null) {
      editor.stopCellEditing();
    }
  }

  /**
   * Reloads the table rows from the database.
   */
  private void reloadRows() {
    ArrayList values = new ArrayList();
    HashMap existing = new HashMap();

    // Load in the current users.
    if (procedureName != null) {
      ArrayList temp =
        PrincipalQuery2.loadPrincipals(context, _conn, context.getDatabase(), procedureName);
      for (int i = 0; i < temp.size(); i++) {
        PriorityLabel ui = (PriorityLabel) temp.get(i);
        existing.put(ui.key, ui);
      }
    }

    // Load in the user list.
    ArrayList users = DbUserLister.listUsers(context, _conn, context.getDatabase(), "");
    for (Iterator i = users.iterator(); i.hasNext();) {
      UserObject user = (UserObject) i.next();
      PriorityLabel current = (PriorityLabel) existing.get(user.name);
      // current is null for users with no loaded principal entry. If several principals share a
      // userName, the last one loaded wins.
      values.add(new LoginTableEntry(user.name, nameField.getText(), current));
    }

    // Done, fire a change.
    model.setRows(values);
    model.fireTableDataChanged();
  }

  /**
   * Disables row reordering and the name field.
   */
  private void resetState() {
    model.setReorderable(false);
    // The name is for display only; it comes from the loaded item.
    ConnectionToolPanel.disableComponents(new JComponent[]{nameField});
  }

  /**
   * Fills the form fields from the given item.
   */
  private void fillFields(RoleItem proc) {
    // Set key information.
    if (proc == null) {
      // A null item leaves the name field unchanged.
      return;
    }
    nameField.setText(proc.name);
  }

  public int getTabCount() {
    return titles.length;
  }

  public String getTabTitle(int index) {
    return titles[index];
  }

  public JPanel getTabPanel(int index) {
    return tabPanels[index];
  }

  public Icon getTabIcon(int index) {
    return tabIcons[index];
  }

}

/* end of file */
