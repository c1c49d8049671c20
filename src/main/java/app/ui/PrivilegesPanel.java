/*
 * Edits a ServerUser in two tabs. The general tab shows the user's name and password in fields
 * that setupEditing disables. The security tab pairs a combo of database names with a table of
 * privilege rows. loadObject is the entry point: it stores the user, fills the fields, refills the
 * combo, clears the grant cache and loads grants for the selected database. loadGrantsFor merges
 * the database's full privilege list with the user's current grants and caches the rows per
 * database name, so later loads of the same database skip both queries.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class PrivilegesPanel extends TabbedPanelBase
{  
   private static final String[] titles   = { UiStrings.GENERAL_TAB, UiStrings.SECURITY_TAB };
   private JPanel[]              tabPanels = null;
   private Icon[]                tabIcons  = null;
   private JTextField nameField, passwordField;
   /**
    * Filled by reloadUsers with DbObjectRef2.DEFAULT_ENTRY followed by the database names; its
    * selected item is the name loadObject passes to loadGrantsFor.
    */
   StrictComboBox userCombo = new StrictComboBox();
   private SystemPrivilegeTableModel grantTableModel = new SystemPrivilegeTableModel(null,null);

   /**
    * Field initializers run top to bottom, so grantTableModel exists before tablePane wraps it and
    * grantTable is taken from tablePane.
    */
   private DataTablePanel tablePane = DataTablePanel.create(grantTableModel,true, grantTableModel.getColumnModel());
   private JTable grantTable = tablePane.getMainTable();
   /**
    * Maps a database name to the PrivilegeGrant list built for currentSelection; the rows hold
    * that user's name and grants.
    */
   private HashMap grantCache = new HashMap();

   ServerUser              currentSelection = null;
   WorkspaceFrame                mainFrame        = null;
   ConnectionProfile              connData         = null;
   Connection                    _conn            = null;

   public PrivilegesPanel(WorkspaceFrame frame,ConnectionProfile data,Connection conn)
   {
      mainFrame = frame;
      connData  = data;
      _conn     = conn;
      // initComponents must run first, because buildGeneralTab creates nameField and
      // passwordField, which setupEditing then disables.
      initComponents();
      setupEditing();
   }
   
   @Override
   public void loadObject(ServerUser user)
   {
      // Set this before loadGrantsFor, which reads currentSelection's name and host whenever
      // the cache misses.
      currentSelection = user;
      fillFields(user);
      
      reloadUsers();
      // Cached rows belong to the previous user, so without this clear a new user would be shown
      // the old user's grants for any database already loaded.
      grantCache.clear();
      // A null selection makes loadGrantsFor return at once and leaves the table as it was.
      loadGrantsFor((String)userCombo.getSelectedItem());
   }

   public void initComponents()
   {
      // Index 0 is the general tab and index 1 the security tab, matching the order of titles.
      tabPanels = new JPanel[titles.length];
      tabIcons  = new Icon[titles.length];

      tabPanels[0] = new JPanel();
      tabIcons[0]  = EditorResources.getIcon("TAB_GENERAL");

      tabPanels[1] = new JPanel();
      tabIcons[1]  = EditorResources.getIcon("TAB_SECURITY");

      // Both builders add into tabPanels[0] and tabPanels[1], so the panels must exist before they
      // run.
      buildGeneralTab();
      buildSecurityTab();

      PaddedTabbedPane tabbedPane = new PaddedTabbedPane();
      tabbedPane.addTab(titles[0],tabIcons[0],tabPanels[0]);
      tabbedPane.addTab(titles[1],tabIcons[1],tabPanels[1]);

      this.setLayout(new BorderLayout());
      this.add(tabbedPane, BorderLayout.CENTER);
   }
   
   public void buildGeneralTab()
   {
      JLabel label1 = new JLabel(UiStrings.NAME_LABEL);
      JLabel label2 = new JLabel(UiStrings.PASSWORD_LABEL);
      nameField     = new JTextField();
      passwordField = new JTextField();
      
      JComponent[][] labels = { { label1, label2     }, 
                                { nameField, passwordField } };
      Dimension[] dims      = { new Dimension(60,20), new Dimension(275,20)  };
      SizedGridPanel grid   = new SizedGridPanel(labels, dims);
      TitledPaddedBorder titledBorder = new TitledPaddedBorder((new EtchedBorder(EtchedBorder.LOWERED)),
                                                         UiStrings.GENERAL_BORDER_TITLE );
      grid.setBorder(new CompoundBorder(titledBorder,new EmptyBorder(10,10,10,10)));

      JButton okButton = new AutoSizeButton(UiStrings.OK_BUTTON);
      okButton.addActionListener(new OpenObjectListener(this));

      // the cancel button gets a listener but is never placed in the panel
      JButton cancelButton = new AutoSizeButton(UiStrings.CANCEL_BUTTON);
      cancelButton.addActionListener(new PrivilegesPanelOpenLegendListener(this));
      JPanel buttonPanel = new JPanel(new BorderLayout());
      
      JPanel rightPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
      JPanel leftPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
      rightPanel.add(okButton);
      buttonPanel.add(leftPanel,BorderLayout.WEST);
      // The empty left panel fills the west side, which keeps the OK button pinned to the east.
      buttonPanel.add(rightPanel,BorderLayout.EAST);
      
      JComponent[] components = { grid, buttonPanel };
      ComponentGroup formPanel = new ComponentGroup(components);
      
      formPanel.setBorder(new EmptyBorder(10,10,10,10));
      tabPanels[0].setLayout(new BorderLayout());
      tabPanels[0].add(formPanel,BorderLayout.CENTER);
   }
   
   public void buildSecurityTab()
   {
      PrivilegesPanelUserComboListener listener = new PrivilegesPanelUserComboListener(this);
      
      userCombo.addItemListener(listener);
      
      JLabel label1 = new JLabel(UiStrings.DATABASE_LABEL);
      JComponent[] labels1 = { label1 };
      JComponent[] comp1 = { userCombo  };
      FormPanel usersPanel = new FormPanel(labels1,comp1,null,null);

      JPanel northPanel = new JPanel(new BorderLayout());
      northPanel.add(usersPanel,BorderLayout.NORTH);
      northPanel.add(new JSeparator(),BorderLayout.SOUTH);
      northPanel.setBorder(new EmptyBorder(0,0,10,0));

      JLabel tableLabel = new JLabel(UiStrings.PRIVILEGES_LABEL);
      tableLabel.setBorder(new EmptyBorder(3,3,3,3));

      ImageIcon[] icons    = { EditorResources.getIcon("DIALOG_REVOKE")   , EditorResources.getIcon("DIALOG_GRANT")   , EditorResources.getIcon("DIALOG_GRANTGRANT")    };
      ImageIcon[] pressed  = { EditorResources.getIcon("DIALOG_REVOKE_MOD"), EditorResources.getIcon("DIALOG_GRANT_MOD"), EditorResources.getIcon("DIALOG_GRANTGRANT_MOD") };
   
      TableColumnModel model = grantTable.getColumnModel();
      // The editor and the renderer each get their own button with the same icon sets, so painting
      // other cells cannot change the button the editor is showing.
      IconToggleButton editToggle = new IconToggleButton(2,0,icons,pressed);
      // Only the column at index 1 gets the toggle editor and renderer; the other columns keep the
      // table's defaults.
      TableColumn column = model.getColumn(1);
      
      column.setCellEditor     ( new CellEditorHandler(grantTable, editToggle) );
      IconToggleButton rendererToggle = new IconToggleButton(2,0,icons,pressed);
      column.setCellRenderer   ( new ColoredTableCellRenderer(rendererToggle));

      tablePane.getViewport().setBackground(Color.white);

      JPanel tablePanel = new JPanel(new BorderLayout());
      tablePanel.add(tableLabel,BorderLayout.NORTH);
      tablePanel.add(tablePane,BorderLayout.CENTER);

      tabPanels[1].setLayout(new BorderLayout());
      tabPanels[1].add(northPanel, BorderLayout.NORTH);
      tabPanels[1].add(tablePanel, BorderLayout.CENTER);
   }

   private void reloadUsers()
   {
      userCombo.removeAllItems();
      ArrayList users = DbMetadata.getDatabases(connData,_conn);
      userCombo.addItem( DbObjectRef2.DEFAULT_ENTRY );
      userCombo.addItemList(users);
   }

   private void fillFields(ServerUser user)
   {
      if(user == null) return;

      // A null user leaves both fields with their previous text.
      nameField.setText(user._name);
      passwordField.setText(user._password);
   }

   private void writeFields(ServerUser user)
   {
      if(user == null) return;
      // Reverse of fillFields: copies the field text back into the user's name and password.
      user._name = nameField.getText();
      user._password = passwordField.getText();
   }

   private void setupEditing()
   {
      grantTableModel.setReorderable(false);

      ConnectionToolPanel.disableComponents(new JComponent[] { nameField,passwordField } );
   }

   final void loadGrantsFor(String databaseName)
   {
      // No name means no query; the table keeps its current rows.
      if(databaseName == null) return;
      ArrayList grants = (ArrayList)grantCache.get(databaseName);
      
      if(grants == null)
      {
         grants = new ArrayList();

         // The complete privilege list for the database supplies the rows. The second query
         // supplies only the grants the selected user already holds.
         ArrayList grantList = PrivilegeQuery.listAllPrivileges(connData, databaseName);
         HashMap currentSettings = new HashMap();

         // currentSelection must be set before this runs, as loadObject ensures; a null selection
         // throws NullPointerException here.
         ArrayList current = PrivilegeQuery.listPrivileges(connData,_conn,currentSelection.host,databaseName,currentSelection._name);
         for(int i=0;i<current.size();i++)
         {
            DbObjectRef2 grantEntry = (DbObjectRef2)current.get(i);
            // The key joins object type and database name, for example objectType SELECT and
            // database sales give SELECT.sales. A later grant with the same key replaces an
            // earlier one.
            currentSettings.put(grantEntry.objectType + "." + grantEntry._database,grantEntry);
         }

         for(int i=0;i<grantList.size();i++)
         {
            DbObjectRef2 select_grant_entry = (DbObjectRef2)grantList.get(i);
            DbObjectRef2 cGrant = null;
            // cGrant stays null when the user holds nothing for this entry, and the row is still
            // added with that null.
            cGrant = (DbObjectRef2)currentSettings.get(select_grant_entry.objectType + "." + select_grant_entry._database);

            PrivilegeGrant entry = new PrivilegeGrant(currentSelection._name,select_grant_entry.objectType,cGrant);
            // Each row is stamped with the requested database name, whatever database its key
            // named.
            entry._database = databaseName;

            grants.add(entry);
         }

         grantCache.put(databaseName,grants);
      }

      // The pending edit is committed before the data is swapped. Otherwise stopCellEditing would
      // write the value into whatever row of the new list sits at the editing index.
      TableCellEditor editor = grantTable.getCellEditor();
      if(editor != null) editor.stopCellEditing();
      grantTableModel.setData(null,grants);
      grantTableModel.fireTableDataChanged();
   }

   /**
    * Valid indexes are 0 and 1; any other index throws ArrayIndexOutOfBoundsException.
    */
   public int getTabCount() { return titles.length; }
   public String getTabTitle(int index) { return titles[index]; }
   public JPanel getTabPanel(int index) { return tabPanels[index]; }
   public Icon getTabIcon(int index) { return tabIcons[index]; }
}
