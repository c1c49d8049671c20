/*
 * Panel with one general tab that lists server users and, for a preselected role, each user's
 * membership entry. The constructor builds the layout, then resetFilter turns off table reordering
 * and passes the filter field to ConnectionToolPanel.disableComponents. populate stores the role,
 * copies its name into the filter field and calls reloadGrants. reloadGrants queries the role
 * members and the user list through the stored profile and connection, then pushes LoginEntry rows
 * into the table model. Column 1 uses icon toggle buttons, grant or revoke, as both its editor and
 * its renderer.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.Icon;
import javax.swing.ImageIcon;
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

public class PrivilegesPanel2 extends BasePanel
{
  // Main content panels
  private static final String titles[] = { PanelText.GENERAL_TAB };
  /**
   * Sized from titles, which has one entry; initComponents allocates both arrays, and
   * layoutComponents allocates them again.
   */
  private JPanel tabPanels[] = null;
  private Icon tabIcons[] = null;

  // Main components
  private JTextField filterField = new JTextField();
  private ServerUserTableModel tableModel =
      new ServerUserTableModel( null);
  /**
   * Field initializers run in declaration order, so tableModel must stay above tablePanel, which
   * wraps it and its column model, and mainTable must stay below tablePanel.
   */
  private DataTablePanel tablePanel =
          DataTablePanel.create( this.tableModel, true, this.tableModel.getColumnModel());
  private JTable mainTable = tablePanel.getMainTable();

  protected String objectName = null;
  protected int tabIndex;

  private ServerRole oPreselectedDatabaseRole = null;
  private WorkspaceFrame frame = null;
  private ConnectionProfile profile = null;
  private Connection _conn = null;

  /**
   * The role must be non-null, since its name is read before setFilterFromObject checks for null.
   * The filter text is set before reloadGrants because each LoginEntry copies the filter text when
   * it is created.
   */
  @Override
  public void populate(ServerRole dbRole)
  {
    this.oPreselectedDatabaseRole = dbRole;
    this.objectName = oPreselectedDatabaseRole._name;
    this.setFilterFromObject( this.oPreselectedDatabaseRole);
    reloadGrants();
  }

  public PrivilegesPanel2( WorkspaceFrame f,
                            ConnectionProfile profile, Connection conn)
    {
      frame = f;
      this.profile = profile;
      this._conn = conn;
      initComponents();

      tabIndex = 1;
      this.resetFilter();
    }

    // Initialize components
    public void initComponents()
    {
      // These arrays are replaced inside layoutComponents; the tab added afterwards uses the
      // BorderLayout panel built there.
      tabPanels = new JPanel[titles.length];
      tabIcons  = new Icon[titles.length];
      tabPanels[0]  = new JPanel();
      tabIcons[0]   = EditorResources.getIcon( "TAB_GENERAL");
      layoutComponents();
      PaddedTabbedPane tp = new PaddedTabbedPane();
      tp.addTab( titles[0], tabIcons[0], tabPanels[0]);
      setLayout( new BorderLayout());
      add( tp, BorderLayout.CENTER);
    }

    public void layoutComponents()
    {
      tabPanels = new JPanel[titles.length];
      tabIcons  = new Icon[titles.length];
      tabPanels[0]  = new JPanel( new BorderLayout());
      tabIcons[0]   = EditorResources.getIcon( "TAB_GENERAL");

      // Main table
      mainTable.setSelectionMode( ListSelectionModel.SINGLE_SELECTION);
      ImageIcon revokeIcon =
          EditorResources.getIcon( "DIALOG_REVOKE");
      ImageIcon grantIcon =
          EditorResources.getIcon( "DIALOG_GRANT");
      ImageIcon revokeMod =
          EditorResources.getIcon( "DIALOG_REVOKE_MOD");
      ImageIcon grantMod =
          EditorResources.getIcon( "DIALOG_GRANT_MOD");
      // Index 0 is revoke and index 1 is grant; iconsM holds the matching _MOD variants in the
      // same order. The editor and renderer get the same arrays but separate button instances, so
      // a cell looks the same whether or not it is being edited.
      ImageIcon[] icons = new ImageIcon[ 2];
      icons[ 0] = revokeIcon;
      icons[ 1] = grantIcon;
      ImageIcon[] iconsM = new ImageIcon[ 2];
      iconsM[ 0] = revokeMod;
      iconsM[ 1] = grantMod;
      IconToggleButton privCellEditor =
                new IconToggleButton( 2, 0, icons, iconsM);
      // Column 1 is the privilege column that receives the toggle editor and renderer.
      TableColumn col = mainTable.getColumnModel().getColumn( 1);
      col.setCellEditor( new CellEditorHandler( mainTable, privCellEditor));
      IconToggleButton privCellRenderer = new IconToggleButton( 2, 0, icons, iconsM);
      col.setCellRenderer( new ColoredTableCellRenderer( privCellRenderer));

      // Filter panel
      JComponent[][] components = {{ new JLabel( PanelText.FILTER_LABEL)}, {filterField}};
      // Widths of 100 and 275 pixels, both 20 pixels high, for the filter label and the filter
      // field.
      Dimension[]    sizes = {
        new Dimension(100, 20),
        new Dimension(275, 20)
      };
      SizedGridPanel filterPanel = new SizedGridPanel( components, sizes);

      JLabel nameLbl = new JLabel( PanelText.NAME_LABEL);
      JLabel infoLbl = new JLabel( PanelText.INFO_LABEL);

      JComponent[] panelContent = { filterPanel};
      ComponentGroup filterLabelPanel  = new ComponentGroup( panelContent);
      filterLabelPanel.setBorder( new CompoundBorder(
        new TitledPaddedBorder( new EtchedBorder( EtchedBorder.LOWERED), PanelText.FILTER_TITLE),
        new EmptyBorder( 10, 10, 10, 10)));

      // Disable the name and info labels
      nameLbl.setEnabled( false);
      infoLbl.setEnabled( false);

      // This local panel shadows the field; this.tablePanel is the DataTablePanel, and the local
      // panel wraps it with a caption above it.
      JPanel tablePanel = new JPanel( new BorderLayout());
      JLabel jLabel = new JLabel( PanelText.TABLE_LABEL);
      // Keeps the table panel's existing border and adds 5 pixels of padding above and below it.
      this.tablePanel.setBorder( new CompoundBorder(
          new EmptyBorder( 5, 0, 5, 0),
          this.tablePanel.getBorder()));
      this.tablePanel.setMinimumSize( new Dimension( 100, 100));

      tablePanel.add( jLabel, BorderLayout.NORTH);
      tablePanel.add( this.tablePanel, BorderLayout.CENTER);
      tablePanel.setBorder( new EmptyBorder(10, 0, 0, 0));

      tabPanels[0].setBorder( new EmptyBorder(10, 10, 10, 10));
      tabPanels[0].add( filterLabelPanel, BorderLayout.NORTH);
      tabPanels[0].add( tablePanel, BorderLayout.CENTER);

    }


    /**
     * Commits any cell edit in progress so the edited value reaches the model; does nothing when
     * no cell is being edited.
     */
    public void stopEditing()
    {
      if (mainTable != null)
      {
        TableCellEditor tce = mainTable.getCellEditor();
        if (tce != null)
          tce.stopCellEditing();
      }
    }

  private void reloadGrants()
  {

    ArrayList logins = new ArrayList();
    HashMap grantHashMap = new HashMap();
    // Without a role name the map stays empty, so every user gets a null entry. Members come from
    // the "master" database and are keyed by their label; if two members share a label, the later
    // one replaces the earlier.
    if (this.objectName != null) {
      ArrayList selected = RoleMemberQuery2.loadRoleMembers(
            this.profile, _conn, "master", this.objectName);
      // index the role members by name
      for (int i = 0; i < selected.size(); i++) {
        FormField aGrant = (FormField) selected.get(i);
        grantHashMap.put(aGrant.label, aGrant);
      }
    }

    LoginEntry aLogin;
    FormField aGrant;


    for (ServerUser user : (ArrayList<ServerUser>) UserListLoader.listUsers( this.profile, this._conn)) {

      // A user who is not a member of the role gets null here.
      aGrant = (FormField)grantHashMap.get(user._name);
      aLogin = new LoginEntry( user._name,
          filterField.getText(), aGrant);
      logins.add( aLogin);
    }

    tableModel.setUsers( logins);
    // Notifies the table that all rows may have changed, so it redraws from the new list.
    tableModel.fireTableDataChanged();
  }

  private void resetFilter()
  {
    tableModel.setReorderable( false);
    ConnectionToolPanel.disableComponents( new JComponent[]{ filterField});
  }

  private void setFilterFromObject( ServerRole oRole)
  {
    if (oRole == null)
      return;
    filterField.setText( oRole._name);
  }

  /**
   * Tab indexes run from 0 to titles.length - 1, so only 0 is valid here; any other index makes
   * the getters below throw ArrayIndexOutOfBoundsException.
   */
  public int getTabCount()
  {
    return titles.length;
  }

  public String getTabTitle( int i)
  {
    return titles[ i];
  }

  public JPanel getTabPanel( int i)
  {
    return tabPanels[ i];
  }

  public Icon getTabIcon( int i)
  {
    return tabIcons[ i];
  }


}
