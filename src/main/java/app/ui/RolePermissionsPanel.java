/*
 * Shows a server role in two tabs. The General tab holds the role's read-only name and a grid of
 * every server user, marked by membership in the role; the Security tab lists the object types of
 * the role's privileges. The constructor builds the widgets. populate then takes a ServerRole,
 * stores its name in objectName, and fills the schema list, the user grid and the name field,
 * querying through the connection and profile given to the constructor.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.table.TableColumn;

public class RolePermissionsPanel extends BasePanel
{
    /**
     * The tab count and the valid index range of the tab accessors come from this array, so only
     * indices 0 and 1 exist.
     */
    private static final String titles[] = { UiStrings.TAB_GENERAL_TITLE, UiStrings.TAB_SECURITY_TITLE };
    /**
     * Filled by initComponents; tabPanels and tabIcons stay null until the constructor has called
     * it.
     */
    private JPanel tabPanels[] = null;
    private Icon tabIcons[] = null;
    
    protected String objectName = null;
    protected int initialTab;
    
    private ServerRole target = null;
    private WorkspaceFrame context = null;
    private ConnectionProfile session = null;
    private Connection _conn = null;
    
    private ServerUserTableModel permissionModel;
    private DataTablePanel permissionGrid;
    private JTable mainTable;
    
    private JList schemaList;
    
    private JTextField nameField;
    
    @Override
    public void populate(ServerRole role)
    {
        // objectName must be set before the loaders run, because both read it.
        target = role;
        objectName = role._name;
        
        loadSchemaList();
        loadPermissions();
        populateName(target);
    }
    
    public RolePermissionsPanel(WorkspaceFrame context, ConnectionProfile connectionSpec, Connection conn)
    {
        this.context = context;
        _conn = conn;
        this.session = connectionSpec;
        
        // initComponents must come before configureFields, because configureFields uses nameField
        // and permissionModel, which the tab builders create.
        initComponents();
        initialTab = 1;        
        
        configureFields();
    }
    
    public void initComponents()
    {
        tabPanels = new JPanel[titles.length];
        tabIcons = new Icon[titles.length];
        
        // buildGeneralTab replaces both of these values with its own panel and the same icon.
        tabPanels[0] = new JPanel();
        tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");
        buildGeneralTab();
        // Both builders must run before addTab, because buildSecurityTab is the only code that
        // fills index 1 of tabPanels and tabIcons.
        buildSecurityTab();
        PaddedTabbedPane tabs = new PaddedTabbedPane();
        tabs.addTab(titles[0], tabIcons[0], tabPanels[0]);
        tabs.addTab(titles[1], tabIcons[1], tabPanels[1]);
        
        setLayout(new BorderLayout());
        add(tabs, BorderLayout.CENTER);
    }
    
    public void buildGeneralTab()
    {
        tabPanels[0] = new JPanel(new BorderLayout());
        tabPanels[0].setBorder(new EmptyBorder(10, 10, 10, 10));
        tabIcons[0] = EditorResources.getIcon("TAB_GENERAL");
        
        JLabel nameLabel = new JLabel(UiStrings.NAME_LABEL);
        nameField = new JTextField();
        
        JComponent[] labels = { nameLabel };
        JComponent[] fields = { nameField };
        
        FormPanel form = new FormPanel(labels, fields, new Dimension(50, 20), null);
        form.setBorder(new CompoundBorder(new EmptyBorder(0,0,10,0), new CompoundBorder(new TitledPaddedBorder(new EtchedBorder(EtchedBorder.LOWERED), UiStrings.GENERAL_GROUP_TITLE), new EmptyBorder(10, 10, 10, 10))));
        
        JPanel panel = new JPanel(new BorderLayout());
        JLabel permissionLabel = new JLabel(UiStrings.PERMISSIONS_LABEL);
        // The model starts with no users; loadPermissions supplies them when populate runs.
        permissionModel = new ServerUserTableModel(null);
        
        permissionGrid = DataTablePanel.create(permissionModel, true, permissionModel.getColumnModel());
        mainTable = permissionGrid.getMainTable();
        mainTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        ImageIcon[] icons = new ImageIcon[] {EditorResources.getIcon("DIALOG_REVOKE"), EditorResources.getIcon("DIALOG_GRANT")};
        ImageIcon[] modicons = new ImageIcon[] {EditorResources.getIcon("DIALOG_REVOKE_MOD"), EditorResources.getIcon("DIALOG_GRANT_MOD")};
        
        IconToggleButton iconTglBtn = new IconToggleButton(2, 0, icons, modicons);
        // Column 1 is the membership column. Its editor and renderer each use a two-state icon
        // toggle, with the revoke icon first and the grant icon second, and a second icon set
        // passed alongside.
        TableColumn c = mainTable.getColumnModel().getColumn(1);
        c.setCellEditor(new CellEditorHandler(mainTable, iconTglBtn));
        IconToggleButton iconLabel = new IconToggleButton(2, 0, icons, modicons);
        c.setCellRenderer(new PermissionCellRenderer(iconLabel));
        
        permissionGrid.setMinimumSize(new Dimension(100, 200));   
        
        panel.add(permissionLabel, BorderLayout.NORTH);
        panel.add(permissionGrid, BorderLayout.CENTER);
        
        tabPanels[0].add(form, BorderLayout.NORTH);
        tabPanels[0].add(panel, BorderLayout.CENTER);
    }
    
    public void buildSecurityTab()
    {
        tabPanels[1] = new JPanel(new BorderLayout());
        tabPanels[1].setBorder(new EmptyBorder(10, 10, 10, 10));
        tabIcons[1] = EditorResources.getIcon("TAB_SECURITY");
        
        JLabel schemaLabel = new JLabel(UiStrings.SCHEMAS_LABEL);
        
        schemaList = new JList();
        JScrollPane scroller = new JScrollPane(schemaList);
        
        tabPanels[1].add(schemaLabel, BorderLayout.NORTH);
        tabPanels[1].add(scroller, BorderLayout.CENTER);
    }
    
    // Fill in users list and tick/X which roles user belongs to
    private void loadPermissions()
    {
        ArrayList users = new ArrayList();
        HashMap map = new HashMap();
        
        // Map each role member's name to its entry
        if (objectName != null)
        {
            // Members are read from the "master" database for the role named objectName.
            ArrayList grants = RoleMemberQuery2.loadRoleMembers(session, _conn, "master", objectName);
            for (int i=0;i<grants.size();i++)
            {
                FormField entry = (FormField) grants.get(i);
                // Keyed by the member's label. If two members share a label, the later one
                // replaces the earlier one.
                map.put(entry.label, entry);
            }
        }
        
        ArrayList list = UserListLoader.listUsers(session, _conn);
        for (Iterator it = list.iterator(); it.hasNext();)
        {
            ServerUser user = (ServerUser) it.next();
            // A user who is not a member gets null here, so every server user still gets a row.
            // For example, users A, B and C with member B give three rows, and only B's row
            // carries a FormField.
            FormField tmp = (FormField) map.get(user._name);
            
            LoginEntry entry = new LoginEntry(user._name, objectName, tmp);
            users.add(entry);
        }
        
        // Firing the data-change event makes the grid redraw with the new rows.
        permissionModel.setUsers(users);
        permissionModel.fireTableDataChanged();
    }
    
    // Fill in the schema list for the role
    private void loadSchemaList()
    {
        // With no role name, the list keeps its previous contents.
        if (objectName != null)
        {
            // Privileges are listed for the connection's current database, with an empty string as
            // the third argument.
            ArrayList result = PrivilegeQuery.listPrivileges(session, _conn, "", session.getCurrentDatabaseName(_conn), objectName);
            Vector v = new Vector();
            for (int i=0;i<result.size();i++)
            {
                DbObjectRef2 p = (DbObjectRef2) result.get(i);
                // Only each privilege's objectType is shown, so a type that occurs in several
                // privileges appears as several entries.
                v.add(p.objectType);
            }
            
            schemaList.setListData(v);
        }        
    }
    
    private void configureFields()
    {
        nameField.setEditable(false);
        permissionModel.setReorderable(false);
    }
    
    private void populateName(ServerRole target)
    {
        if (target == null)
            return;
        
        nameField.setText(target._name);
    }
    
    /**
     * Copies the field text back into the role, and ignores a null role. Because configureFields
     * makes nameField read-only, the text is whatever populateName last set.
     */
    private void applyName(ServerRole target)
    {
        if (target == null)
            return;
        
        target._name = nameField.getText();
    }
    
    public int getTabCount()
    {
        return titles.length;
    }
    
    public String getTabTitle(int index)
    {
        // An index outside 0 to 1 throws ArrayIndexOutOfBoundsException; getTabPanel and
        // getTabIcon behave the same way.
        return titles[index];
    }

    public JPanel getTabPanel(int index)
    {
        return tabPanels[index];
    }
    
    public Icon getTabIcon(int index)
    {
        return tabIcons[index];
    }  
}
